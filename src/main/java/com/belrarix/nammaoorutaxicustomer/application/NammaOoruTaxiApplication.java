package com.belrarix.nammaoorutaxicustomer.application;

import android.app.Application;

import services.core.config.util.AppConfig;

import com.lanvenor.nenativemap.init.MapInitializer;
import com.gartelor.directions.DirectionUtils;
import com.gartelor.geocoding.SearchUtils;
import com.belrarix.ads.AdsInitializer;

import io.branch.referral.Branch;

public class NammaOoruTaxiApplication extends Application {
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    private static String PROPERTY_ID;

    public static int GENERAL_TRACKER = 0;

    /**
     * Start-up order: AppConfig is initialised before its value is passed to the map initialiser. The
     * direction, search and Branch setup follow, and ads come last, set up only once per process.
     */
    @Override public void onCreate() {
        super.onCreate();
         AppConfig.init(this);
         MapInitializer.initialize(getApplicationContext(), AppConfig.getAccessToken());
        DirectionUtils.getInstance().setUpDirectionFrameWork(this);
        SearchUtils.getInstance().setUpSearchFrameWork(this);
        Branch.enableLogging();
        Branch.getAutoInstance(this);
        // Ads Initialize
        if(!AdsInitializer.isInitialized()) {
            AdsInitializer.initialize(this);
        }
    }
}
