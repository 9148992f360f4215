/*
 * Enumerates three kinds of autocomplete result: street, address or point of interest.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

public enum AutocompleteResultType {
    TYPE_STREET,
    TYPE_ADDRESS,
    TYPE_POI
}
