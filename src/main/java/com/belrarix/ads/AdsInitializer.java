package com.belrarix.ads;

import android.content.Context;

import com.google.android.gms.ads.o;

/**
 * Class to handle the ads sdk initialization
 */
public class AdsInitializer {

    private static boolean initialized;


    /**
     * The completion callback is ignored, so initialized becomes true before the SDK has finished.
     */
    public static void initialize(Context context) {
        o.a(context, new com.google.android.gms.ads.a0.c_2() {
            @Override
            public void a(com.google.android.gms.ads.a0.b_2 initializationStatus) {
            }
        });
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
