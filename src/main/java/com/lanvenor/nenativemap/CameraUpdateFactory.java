package com.lanvenor.nenativemap;

import android.graphics.Rect;

/***
 * Factory class to construct different CameraUpdate instances
 *
 * @see CameraUpdate
 */
public class CameraUpdateFactory {

    /**
     * Returns a CameraUpdate that specifies that the camera should be "fitted" to
     * a specific bounding box.
     *
     * @param southwest Point representing the southwest corner of the map view
     * @param northeast Point representing the northeast corner of the map view
     * @param padding   padding for the bounding box view fit
     * @return CameraUpdate instance
     */
    public static CameraUpdate newLatLngBounds(LngLat southwest, LngLat northeast, Rect padding) {
        // The two corners become four edges: west and south come from southwest, east and north
        // from northeast. Null corners or a null padding throw NullPointerException.
        CameraUpdate update = new CameraUpdate();
        update.type = 128;
        update.westLongitude = southwest.longitude;
        update.southLatitude = southwest.latitude;
        update.eastLongitude = northeast.longitude;
        update.northLatitude = northeast.latitude;

        // The order here, left, top, right, bottom, must match whatever reads
        // CameraUpdate.padding.
        update.padding = new int[]{padding.left, padding.top, padding.right, padding.bottom};

        return update;
    }

    /**
     * Returns a CameraUpdate that specifies that the camera should be centered at particular
     * latitude/longitude with the given zoom.
     *
     * @param latLng LngLat center
     * @return CameraUpdate instance
     */
    public static CameraUpdate newLatLngZoom(LngLat latLng, float zoom) {
        CameraUpdate update = new CameraUpdate();
        // Only the center and zoom are set. Bearing, pitch and the bounds keep their default 0.
        update.type = 3;
        update.longitude = latLng.longitude;
        update.latitude = latLng.latitude;
        update.zoom = zoom;
        return update;
    }


}
