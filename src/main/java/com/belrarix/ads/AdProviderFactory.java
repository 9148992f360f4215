package com.belrarix.ads;

import android.content.Context;

public class AdProviderFactory {

    /**
     * Creates the ad provider.
     *
     * @param context
     * @return an InterstitialAdProvider object.
     */
    public static AdProvider createAdProvider(Context context) {
        // Always returns the interstitial implementation; the context goes to its constructor.
        return new InterstitialAdProvider(context);
    }
}
