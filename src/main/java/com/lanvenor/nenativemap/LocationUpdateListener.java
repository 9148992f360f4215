/*
 * Adapts a location-engine ResultCallback to OnLocationChangedListener. A successful result's
 * location is handed to the wrapped listener, and a failure is written both to the Android log and
 * to the app Logger.
 */
package com.lanvenor.nenativemap;

import android.util.Log;

import androidx.annotation.NonNull;

import services.core.config.util.Logger;
import core.platform.location.engine.LocationResult;
import core.platform.location.engine.ResultCallback;

public class LocationUpdateListener implements ResultCallback<LocationResult> {

    private OnLocationChangedListener listener;

    public LocationUpdateListener(OnLocationChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(LocationResult result) {
        // The location is passed on unchanged, with no filtering or throttling.
        listener.onLocationChanged(result.getLocation());
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.d("Current Location", " Failure : " + e);
        // The line number comes from an entry in the current thread's stack trace, so it reflects
        // the call depth at this point.
        Logger.log(Thread.currentThread().getStackTrace()[2].getLineNumber(),
                LocationUpdateListener.class.getSimpleName(),
                "location onFailure() ", e.getMessage());
    }
}
