package com.lanvenor.nenativemap;

import androidx.annotation.Keep;

/**
 * LngLat is a class that represents a pair of latitude and longitude coordinates.
 */
@Keep
public class LngLat {

    /**
     * The longitude value given in degrees.
     */
    public double longitude;
    /**
     * The latitude value given in degrees.
     */
    public double latitude;

    /**
     * Creates a default LngLat whose values are 0.0.
     */
    public LngLat() {
        // Zero for both values is a real coordinate, not a marker for "unset".
        this(0.0, 0.0);
    }

    /**
     * Creates a new LngLat.
     *
     * @param longitude The value for longitude given in degrees.
     * @param latitude  The value for latitude given in degrees.
     */
    public LngLat(double longitude, double latitude) {
        set(longitude, latitude);
    }

    /**
     * Creates a new LngLat.
     *
     * @param lngLat The original LngLat object.
     */
    public LngLat(LngLat lngLat) {
        set(lngLat);
    }

    /**
     * Set the longitude and latitude value of this LngLat.
     *
     * @param longitude The value for longitude given in degrees.
     * @param latitude  The value for latitude given in degrees.
     * @return A reference to the object which invoked this method
     */
    public LngLat set(double longitude, double latitude) {
        // Values are stored as given, with no range check or wrapping.
        this.longitude = longitude;
        this.latitude = latitude;
        return this;
    }

    /**
     * Set the longitude and latitude values of this LngLat with the values from another LngLat object.
     *
     * @param lngLat The original LngLat object.
     * @return A reference to the object which invoked this method
     */
    public LngLat set(LngLat lngLat) {
        set(lngLat.longitude, lngLat.latitude);
        // Returns this so calls can be chained.
        return this;
    }

    /**
     * Verifies whether the longitude and latitude values of this LngLat are equal with the values of another LngLat object.
     *
     * @return true, if this LngLat has equivalent longitude and latitude values as o
     */
    @Override
    public boolean equals(Object o) {
        // Exact double comparison, so 0.0 and -0.0 count as equal but NaN never equals itself;
        // hashCode is not overridden, so hash-based collections do not honour this equality.
        return o instanceof LngLat
                && (longitude == ((LngLat) o).longitude)
                && (latitude == ((LngLat) o).latitude);
    }
}
