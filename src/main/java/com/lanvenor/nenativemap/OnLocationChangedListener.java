package com.lanvenor.nenativemap;

import android.location.Location;

/**
 * Receives each location passed on by LocationUpdateListener.
 */
public interface OnLocationChangedListener {

    /**
     * Called when location update is received
     * @param location new location
     */
    void onLocationChanged(Location location);
}
