package com.gartelor.directions.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

/** The kind of surroundings a leg passes through from a point ("from" is [lon, lat]). */
public class RoadEnvironment {

    @SerializedName("from")
    private double[] from;

    public Point fromCoordinates() {
        return Point.fromLngLat(from[0], from[1]);
    }
}
