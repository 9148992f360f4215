package com.lanvenor.nenativemap;

/**
 * Instance of CameraUpdate is returned by CameraUpdateFactory
 *
 * @see CameraUpdateFactory
 */
public class CameraUpdate {
    /**
     * Stays 256 unless a factory method sets it: newLatLngBounds sets 128 and newLatLngZoom sets
     * 3.
     */
    int type = 256;
    /**
     * Set only by newLatLngBounds, as left, top, right, bottom. It stays null for other updates.
     */
    int[] padding;
    float duration;
    /**
     * Map zoom level
     */
    float zoom;
    /**
     * Map bearing
     */
    float bearing;
    /**
     * Map tilt
     */
    float pitch;
    /**
     * Minimum zoom value
     */
    float minZoom;
    /**
     * Maximum zoom value
     */
    float maxZoom;
    /**
     * Longitude of the map center
     */
    double longitude;
    /**
     * Latitude of the map center
     */
    double latitude;
    /**
     * Defines West edge of the map bounding box
     */
    double westLongitude;
    /**
     * Defines South edge of the map bounding box
     */
    double southLatitude;
    /**
     * Defines East edge of the map bounding box
     */
    double eastLongitude;
    /**
     * Defines North edge of the map bounding box
     */
    double northLatitude;

    CameraUpdate() {
    }
}
