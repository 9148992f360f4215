/*
 * Actions on a chosen VehicleDetailsData entry: view its fare details or call its driver.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;

public interface OnTaxiDriverSelectListener {
    void onViewFareDetails(VehicleDetailsData driver);

    void onDriverCall(VehicleDetailsData driver);

}
