/*
 * Success and failure callbacks for a driver request, with the driver passed untyped.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

public interface OnTaxiDriverRequestListener {
    void onDriverRequestSuccess(Object driver);

    void onDriverRequestFailure(Object driver);
}
