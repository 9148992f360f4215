/*
 * Starts the Mobile Ads SDK and records a process-wide flag that callers can check with
 * isInitialized.
 */
package com.belrarix.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Class to handle the ads sdk initialization
 */
public class AdsInitializer {

    private static boolean initialized;


    public static void initialize(Context context) {
        MobileAds.initialize(context, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
            }
        });
        // The flag is set as soon as initialize returns, before the completion callback runs, so
        // true means a start was requested, not that it finished.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
