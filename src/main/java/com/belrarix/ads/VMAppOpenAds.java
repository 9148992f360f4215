/*
 * Loads an app-open ad and shows it whenever the app process comes to the foreground. The
 * constructor registers this object for activity callbacks, which track the activity to show in,
 * and for the process lifecycle, whose ON_START calls showAdIfAvailable. A loaded ad stays usable
 * for four hours after its load time. When no usable ad exists or one is already showing, a show
 * attempt starts a new load instead, so a later foreground event can find an ad ready.
 */
package com.belrarix.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.Date;

public class VMAppOpenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private Application application;
    private Activity currentActivity;
    private com.google.android.gms.ads.appopen.AppOpenAd appOpenAd = null;
    private com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private static boolean isAdShowing = false;
    /**
     * Epoch milliseconds of the last successful load; it stays 0 until the first ad arrives.
     */
    private long loadTime = 0;
    private String adUnitId;

    FullScreenContentCallback fullScreenContentCallback;
    private boolean isDisabled;

    public VMAppOpenAds(Application application, String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private com.google.android.gms.ads.AdRequest createAdRequest() {
        return new com.google.android.gms.ads.AdRequest.Builder().build();
    }


    /**
     * For hours = 4 the limit is 4 * 3600000 = 14,400,000 ms: an ad loaded 3 h 59 min ago passes,
     * one loaded 4 h ago fails.
     */
    private boolean wasLoadedWithinHours(long hours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * hours));
    }

    public void loadAd() {

        if (isDisabled)
            return;

        // A still-fresh cached ad makes a new request unnecessary, so the call returns without
        // loading.
        if (isAdAvailable()) {
            return;
        }

        // A fresh callback is built for each load; on success it replaces any cached ad.
        loadCallback =
                new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd ad) {
                        appOpenAd = ad;
                        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        // Restarts the four-hour freshness window used by isAdAvailable.
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("AppOpenManager", "Ad Failed To Load, Reason:" + loadAdError.getResponseInfo());
                    }
                };

        com.google.android.gms.ads.AdRequest request = createAdRequest();
        com.google.android.gms.ads.appopen.AppOpenAd.load(
                application, adUnitId, request, 1, loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // Both conditions are needed: an ad older than four hours stays referenced but counts as
        // unavailable, which lets loadAd fetch a replacement.
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    /**
     * Shows the ad if available
     */
    public void showAdIfAvailable() {

        if (isDisabled)
            return;

        // If the app open ad is already showing, do not show the ad again.
        if (isAdShowing || !isAdAvailable()) {
            // Failing to show is not final; the reload below prepares an ad for the next
            // foreground event.
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
            return;
        }

        Log.d("AppOpenManager", "Will show ad.");

        // Shows in the activity most recently started or resumed, as tracked by the callbacks
        // below.
        appOpenAd.show(currentActivity);
    }

    /**
     * Runs on each process ON_START, when the app returns to the foreground, through the generated
     * lifecycle adapter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Keeps the foreground activity current so showAdIfAvailable has somewhere to display.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, even one that is not the current
        // activity.
        currentActivity = null;
    }
}
