/*
 * Declares an empty class with no fields or methods.
 */
package com.belrarix.nammaoorutaxicustomer.data;

public class RentalPackageFareDetails {
}
