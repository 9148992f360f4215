/*
 * Geocoding result callback: an Address list on success, or a failure reported either as a message
 * or as a LngLat.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

import android.location.Address;

import com.lanvenor.nenativemap.LngLat;

import java.util.List;

public interface OnGeoCodeAddressListner {
    void onSuccess(List<Address> addresses);

    void onFail(String error);

    void onFail(LngLat location);
}
