package com.belrarix.ads;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

/**
 * Contract for one ad slot: set a unit id and a listener, load, then show once loaded.
 */
public interface AdProvider {

    /**
     * Sets the AdListener to check various callback events during the ad loading.
     *
     * @param adListener
     */
    void setAdListener(AdListener adListener);

    /**
     * If ad is available shows the ad.
     *
     * @param activity
     */
    void showAd(Activity activity);

    /**
     * returns true if ad has been loaded
     *
     * @return boolean
     */
    boolean isAdLoaded();

    /**
     * Sets the adunitId
     *
     * @param adUnitId
     */
    void setAdUnitId(String adUnitId);

    /**
     * Starts pre loading the ad.
     *
     * @param context
     * @param location
     */
    void loadAd(Context context, Location location);
}
