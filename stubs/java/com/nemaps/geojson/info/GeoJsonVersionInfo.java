package com.nemaps.geojson.info;

/**
 * Stand-in for the version holder of the SDKs' GeoJSON library (a renamed copy of Mapbox GeoJSON,
 * not served; the build uses com.mapbox.mapboxsdk:mapbox-sdk-geojson in its place). It reports
 * the version of that library.
 */
public final class GeoJsonVersionInfo {

    private static final GeoJsonVersionInfo INSTANCE = new GeoJsonVersionInfo();

    private GeoJsonVersionInfo() {
    }

    public static GeoJsonVersionInfo getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return "5.8.0";
    }
}
