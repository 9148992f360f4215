package com.lanvenor.nenativemap.init;

import android.content.Context;

import com.lanvenor.nenativemap.MapUtils;

/**
 * The map SDK's start-up, run once by the Application: records the SDK's version in the app's
 * files (version/mapSdkVersions.txt, the previous one kept), which the offline bundle checks send.
 * The access token is the one the SDK configuration already holds (services.core.config.util).
 */
public final class MapInitializer {

    private MapInitializer() {
    }

    public static void initialize(Context context, String accessToken) {
        MapUtils.updateSdkVersion(context.getApplicationContext());
    }
}
