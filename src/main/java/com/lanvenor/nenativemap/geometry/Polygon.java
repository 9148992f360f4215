package com.lanvenor.nenativemap.geometry;

import androidx.annotation.Keep;

import com.lanvenor.nenativemap.LngLat;

import java.util.List;
import java.util.Map;

/**
 * Polygon built from a list of rings of LngLat coordinates.
 * The ring sizes are stored in rings, the coordinates are flattened as lng,lat pairs.
 */
@Keep
public class Polygon extends Geometry {
    /**
     * rings[k] is the point count of ring k, and coordinates holds two doubles per point in ring
     * order. Rings of 4 and 3 points give rings {4, 3} and 14 doubles. Null properties leave the
     * field unset.
     */
    public Polygon(List<List<LngLat>> coordinates, Map<String, String> properties) {
        int l = 0;
        int i = 0;
        this.rings = new int[coordinates.size()];
        for (List<LngLat> list : coordinates) {
            l += list.size();
            rings[i] = list.size();
            i++;
        }
        this.coordinates = new double[l * 2];
        i = 0;
        for (List<LngLat> list : coordinates) {
            for (LngLat coord : list) {
                this.coordinates[i++] = coord.longitude;
                this.coordinates[i++] = coord.latitude;
            }
        }
        if (properties != null) {
            this.properties = getStringMapAsArray(properties);
        }
    }
}
