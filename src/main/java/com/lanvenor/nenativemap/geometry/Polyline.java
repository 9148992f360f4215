/*
 * Flattens an ordered list of LngLat points into one coordinate array of longitude, latitude
 * pairs, so n points give 2n doubles, and stores the optional properties map through the inherited
 * conversion helper.
 */
package com.lanvenor.nenativemap.geometry;

import androidx.annotation.Keep;

import com.lanvenor.nenativemap.LngLat;

import java.util.List;
import java.util.Map;

/**
 * Polyline from a list of LngLat points, flattened as lng,lat pairs.
 */
@Keep
public class Polyline extends Geometry {
    public Polyline(List<LngLat> coordinates, Map<String, String> properties) {
        int i = 0;
        this.coordinates = new double[coordinates.size() * 2];
        for (LngLat coord : coordinates) {
            this.coordinates[i++] = coord.longitude;
            this.coordinates[i++] = coord.latitude;
        }
        if (properties != null) {
            this.properties = getStringMapAsArray(properties);
        }
    }
}
