/*
 * Pairs a picked marker with the coordinates where it was picked. Only package code can construct
 * it, and callers read it through its getters.
 */
package com.lanvenor.nenativemap;

import androidx.annotation.Keep;

@Keep
public class MarkerPickResult {
    private LngLat coordinates;
    private Marker marker;

    /**
     * The raw longitude and latitude are wrapped in a new LngLat for each result.
     */
    MarkerPickResult(Marker marker, double longitude, double latitude) {
        this.marker = marker;
        this.coordinates = new LngLat(longitude, latitude);
    }

    public LngLat getCoordinates() {
        return coordinates;
    }

    public Marker getMarker() {
        return marker;
    }
}
