package com.belrarix.ads;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class InterstitialAdProvider implements AdProvider {

    private static final String TAG = "com.belrarix.ads.c";

    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private String deviceId;
    public static boolean isSdkInitialized;
    private AdListener adListener;
    private String adUnitId;

    /**
     * Assigns the callback to the AdListener for different events
     */
    com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback interstitialLoadCallback = new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.i(TAG, loadAdError.getMessage());
            interstitialAd = null;
            if (adListener != null)
                adListener.onAdFailed(loadAdError.getCode());
        }

        @Override
        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {

            interstitialAd = ad;
            ad.setFullScreenContentCallback(fullScreenCallback);
            if (adListener != null)
                adListener.onAdLoaded();
        }
    };

    /**
     * Assigns the callback to the AdListener for different events
     */
    FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            interstitialAd = null;
            if (adListener != null)
                adListener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
            interstitialAd = null;
            Log.i(TAG, adError.getMessage());
        }

        @Override
        public void onAdShowedFullScreenContent() {
            if (adListener != null)
                adListener.onAdOpened();
        }
    };


    /**
     * The SDK configuration runs once per process because isSdkInitialized is static.
     */
    public InterstitialAdProvider(Context context) {
        initializeSdk(context);
    }

    /**
     * Builds the ad request, using the location if one is given.
     *
     * @param context
     * @param location
     * @return AdRequest
     */
    private com.google.android.gms.ads.AdRequest buildAdRequest(Context context, Location location) {

        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        if (location != null) {
            adRequestBuilder.setLocation(location);
        }

        return adRequestBuilder.build();
    }

    /**
     * Sets the custom listener for the different events that occur during the ad view loading
     * mechanism.
     *
     * @param listener
     */
    @Override
    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * Shows the loaded interstitial if any
     *
     * @param activity
     */
    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }

    }

    /**
     * @return interstitialAd is not null
     */
    @Override
    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    /**
     * @param adUnitId
     */
    @Override
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads an interstitial ad
     *
     * @param context
     * @param location
     */
    @Override
    public void loadAd(Context context, Location location) {
        // Does not clear an ad already held; the callback replaces it when the new load finishes.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                context,
                adUnitId,
                buildAdRequest(context, location),
                interstitialLoadCallback);
    }


    /**
     * Registers the hashed device id as a test device, once
     *
     * @param context
     */
    public void initializeSdk(Context context) {

        // A later instance skips this step and so never sets its own deviceId.
        if (isSdkInitialized) return;

        if (deviceId == null)
            deviceId = DeviceIdHasher.getHashedAndroidId(context);
        // The device's own hashed id is registered as a test device, so ads on it are served as
        // test ads.
        List<String> testDeviceIds = Arrays.asList(deviceId);
        RequestConfiguration.Builder configuration = new RequestConfiguration.Builder();
        configuration.setTestDeviceIds(testDeviceIds);
        MobileAds.setRequestConfiguration(configuration.build());
        isSdkInitialized = true;
    }
}
