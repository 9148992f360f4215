/*
 * Reverse geocoding callback: a PlaceItem list together with the LngLat on success, or that LngLat
 * with an error message on failure.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

import com.geosearch.core.model.PlaceItem;

import com.lanvenor.nenativemap.LngLat;

import java.util.List;

public interface ReverseGeoCodingCallback {

    void onReverseSuccess(List<PlaceItem> placeItems, LngLat location);

    void onReverseFailed(LngLat location, String err);
}
