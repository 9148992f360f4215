package com.belrarix.ads;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

/**
 * Every method checks for a null provider and does nothing when none exists.
 */
public class InterstitialAdController {

    private AdProvider adProvider;

    public InterstitialAdController(Context context) {
        // Always true inside the constructor, so a provider is created on each new controller.
        if (adProvider == null)
            adProvider = AdProviderFactory.createAdProvider(context);
    }

    public boolean isAdLoaded() {
        return (adProvider != null) && adProvider.isAdLoaded();
    }

    /**
     * Will start pre fetching the ad
     *
     * @param context
     * @param location
     */
    public void loadAd(Context context, Location location) {
        if (adProvider != null)
            adProvider.loadAd(context, location);
    }

    /**
     * Will set the adunitid
     *
     * @param adUnitId
     */
    public void setAdUnitId(String adUnitId) {
        if (adProvider != null)
            adProvider.setAdUnitId(adUnitId);
    }


    /**
     * Will set the adListeners
     *
     * @param adListener
     */
    public void setAdListener(AdListener adListener) {
        if (adProvider != null)
            adProvider.setAdListener(adListener);
    }

    /**
     * Will start showing the interstitial
     *
     * @param activity
     */
    public void showAd(Activity activity) {
        if (adProvider != null)
            adProvider.showAd(activity);
    }
}
