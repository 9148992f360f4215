package com.belrarix.nammaoorutaxicustomer.gpsutils;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Checks whether device location settings meet a high-accuracy request and asks the user to change
 * them if not.
 */
public class VMToolsGPSUtilsManager {

    /**
     * Values expected in alertFrom, matching cases 1 and 0 in the result handling below. alertFrom
     * is never assigned here, so it stays 0.
     */
    public static int FromStartUpAlert = 1;
    public static int FromDefaultAlert = 0;
    protected static final String TAG = "VMToolsGPSUtilsManager";
    private final Activity currentActivity;
    protected GoogleApiClient mGoogleApiClient;
    protected LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Constant used in the location settings dialog.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1;

    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 0;

    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    public VMToolsGPSUtilsManager(Activity currentActivity) {
        this.currentActivity = currentActivity;
        buildGoogleApiClient();
        // Order matters: the location request must exist before buildLocationSettingsRequest adds
        // it to the settings request.
        createLocationRequest();
        buildLocationSettingsRequest();
    }

    public synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder apiClientBuilder =
                new GoogleApiClient.Builder(currentActivity);
        apiClientBuilder.addConnectionCallbacks(onConnectionCallback);
        apiClientBuilder.addOnConnectionFailedListener(onCConnectionFailedListener);
        apiClientBuilder.addApi(LocationServices.API);
        mGoogleApiClient = apiClientBuilder.build();
    }

    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.setAlwaysShow(true);
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private int alertFrom;

    /**
     * Check if the device's location settings are adequate for the app's needs using the
     * {@link com.google.android.gms.location.SettingsApi#checkLocationSettings(GoogleApiClient, LocationSettingsRequest)} method, with the results provided through
     * a {@code PendingResult}.
     */
    public void checkLocationSettings() {
        // The client should be connected first, through connectGoogleApiClient; the result is
        // handled in onResultCallback.
        LocationServices.SettingsApi.checkLocationSettings(
                mGoogleApiClient,
                mLocationSettingsRequest
        ).setResultCallback(onResultCallback);
    }

    public void connectGoogleApiClient() {
        mGoogleApiClient.connect();
    }

    /**
     * Sets up the location request with the update intervals and a high accuracy priority.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.

        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public void disconnectGoogleApiClient() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    public boolean isGoogleApiClientConnected() {
        if (mGoogleApiClient != null) {
            return mGoogleApiClient.isConnected();
        }
        return false;
    }

    GoogleApiClient.ConnectionCallbacks onConnectionCallback = new GoogleApiClient.ConnectionCallbacks() {
        /**
         * Runs when a GoogleApiClient object successfully connects.
         */
        @Override
        public void onConnected(Bundle connectionHint) {
        }

        @Override
        public void onConnectionSuspended(int i) {
        }
    };

    GoogleApiClient.OnConnectionFailedListener onCConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
        }
    };

    /**
     * The callback invoked when
     * {@link com.google.android.gms.location.SettingsApi#checkLocationSettings(GoogleApiClient, LocationSettingsRequest)} is called. Examines the
     * {@link com.google.android.gms.location.LocationSettingsResult} object and determines if
     * location settings are adequate. If they are not, begins the process of presenting a location
     * settings dialog to the user.
     */
    ResultCallback<LocationSettingsResult> onResultCallback = new ResultCallback<LocationSettingsResult>() {
        @Override
        public void onResult(LocationSettingsResult locationSettingsResult) {
            final Status status = locationSettingsResult.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    /**
                     * Location settings are turned ON
                     */
                    break;
                // The resolution result goes to the hosting activity's onActivityResult with
                // REQUEST_CHECK_SETTINGS, not to the anonymous Activity field below.
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        // Show the dialog by calling startResolutionForResult(), and check the result
                        // in onActivityResult().
                        status.startResolutionForResult(currentActivity, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                    }
                    break;
                // The settings cannot be fixed by a dialog here, so no action is taken.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    /**
                     * Location settings are NOT turned ON / NOT AVAILABLE
                     */
                    break;
            }
        }
    };


    /**
     * This instance is never started by the system, so this callback is not reached by
     * startResolutionForResult. Every branch is empty.
     */
    Activity onActivityResult = new Activity() {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            switch (requestCode) {
                // Check for the integer request code originally supplied to startResolutionForResult().
                case REQUEST_CHECK_SETTINGS:
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            switch (alertFrom) {
                                case 1: // From Start up alert
                                    break;
                                case 0: // From Default alert
                                    break;
                            }

                            break;
                        case Activity.RESULT_CANCELED:
                            switch (alertFrom) {
                                case 1:
                                    break;
                                case 0:
                                    break;
                            }
                            break;
                    }
                    break;
            }
        }
    };

}
