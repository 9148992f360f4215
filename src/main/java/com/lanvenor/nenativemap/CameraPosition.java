package com.lanvenor.nenativemap;

/**
 * Describes a camera position on the map
 *
 * @see com.lanvenor.nenativemap.CameraUpdateFactory
 */
public class CameraPosition {

    /**
     * Longitude of the map center
     */
    public double longitude;
    /**
     * Latitude of the map center
     */
    public double latitude;
    /**
     * Map zoom level
     */
    public float zoom;
    /**
     * Map bearing
     */
    public float bearing;
    /**
     * Map tilt
     */
    public float tilt;

    /**
     * Return a copy of the LngLat of this camera position
     */
    public LngLat getLngLat() {
        // A new LngLat is built on each call, so changing the result never changes this camera
        // position.
        return fillLngLat(new LngLat());
    }

    /**
     * Set the given LngLat to this camera position
     *
     * @param lngLat a LngLat to set the values of
     * @return lngLat parameter
     */
    public LngLat fillLngLat(LngLat lngLat) {
        lngLat.set(longitude, latitude);
        return lngLat;
    }

    /**
     * Returns the map bearing.
     *
     * @return bearing of this camera position.
     */
    public float getBearing() {
        return bearing;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact class, so a subclass instance is never equal to a CameraPosition.
        if (object == null || CameraPosition.class != object.getClass()) {
            return false;
        }

        CameraPosition other = (CameraPosition) object;

        // Double.compare and Float.compare count NaN as equal to NaN and 0.0 as different from
        // -0.0, which is not what == does.
        return Double.compare(other.longitude, longitude) == 0
                && Double.compare(other.latitude, latitude) == 0
                && Float.compare(other.zoom, zoom) == 0
                && Float.compare(other.bearing, bearing) == 0
                && Float.compare(other.tilt, tilt) == 0;

    }

}
