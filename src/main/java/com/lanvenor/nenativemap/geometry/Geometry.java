package com.lanvenor.nenativemap.geometry;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * A shape handed to the renderer as flat arrays: lng,lat pairs, ring sizes and key,value
 * properties.
 */
@Keep
public abstract class Geometry {
    protected double[] coordinates;
    protected int[] rings;
    protected String[] properties;

    /** {k1, v1, k2, v2, ...} in the map's iteration order. */
    protected String[] getStringMapAsArray(Map<String, String> properties) {
        String[] out = new String[properties.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            out[i++] = entry.getKey();
            out[i++] = entry.getValue();
        }
        return out;
    }
}
