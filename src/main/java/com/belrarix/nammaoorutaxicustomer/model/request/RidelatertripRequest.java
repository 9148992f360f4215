/*
 * Empty class with no fields; an instance carries no data.
 */
package com.belrarix.nammaoorutaxicustomer.model.request;

public class RidelatertripRequest {
}
