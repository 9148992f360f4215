package com.gartelor.directions.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

/** The name of the street a leg runs on from a point ("from" is [lon, lat]). */
public class StreetName {

    private String streetName;
    @SerializedName("from")
    private double[] from;

    public String streetName() {
        return streetName;
    }

    public Point fromCoordinates() {
        return Point.fromLngLat(from[0], from[1]);
    }
}
