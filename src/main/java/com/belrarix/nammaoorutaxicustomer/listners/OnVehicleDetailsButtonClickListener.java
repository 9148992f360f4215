/*
 * Button actions on vehicle details: call, with a flag choosing whether to open the dialer, and
 * share.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;

public interface OnVehicleDetailsButtonClickListener {
    void onVehicleDetailsCallClick(VehicleDetailsData vehicleDetailsData, boolean openDialer);

    void onVehicleDetailsShareClick(VehicleDetailsData vehicleDetailsData);
}
