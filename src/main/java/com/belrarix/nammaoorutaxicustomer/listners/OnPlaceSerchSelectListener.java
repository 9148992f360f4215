/*
 * Receives a chosen place as coordinates plus address text, with separate methods for the source
 * and the destination.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

import com.google.android.gms.maps.model.LatLng;

public interface OnPlaceSerchSelectListener {
    void onSourceLocationSelected(LatLng latLng, String address);

    void onDestinationLocationSeleted(LatLng latLng, String Address);
}
