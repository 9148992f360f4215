/*
 * Drives InterstitialAdController under Robolectric the way a screen does and records each
 * listener callback in order, so the tests check both what happened and in which sequence. After
 * each load and each show, the main looper is run until idle so that posted callbacks arrive
 * before the assertions.
 */
package com.belrarix.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial slot as a screen uses it: unit id, listener, load, then show. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdControllerTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own activity
     * and an empty event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Before
    public void deviceHasAnAndroidId() {
        // Every device has one; the provider registers its hash as a test device.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c1b7d4e6a08");
    }

    private InterstitialAdController controller(String adUnitId) {
        InterstitialAdController controller = new InterstitialAdController(activity);
        controller.setAdUnitId(adUnitId);
        // Each callback adds a short label, with the error code for a failure, so the list shows
        // the exact sequence of callbacks.
        controller.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdOpened() { events.add("opened"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdFailed(int error) { events.add("failed " + error); }
        });
        return controller;
    }

    @Test
    public void loadsThenShowsTheAdAndTellsTheListener() {
        InterstitialAdController controller = controller("ca-app-pub-0000000000000000/0000000001");
        controller.loadAd(activity, null);
        // Runs what the load posted to the main thread, so its result has arrived before it is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(controller.isAdLoaded());

        controller.showAd(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "opened", "closed"), events);
        assertFalse("a dismissed ad is not shown again", controller.isAdLoaded());
    }

    @Test
    public void aFailedLoadIsReportedWithItsCodeAndNothingShows() {
        // An empty ad unit id makes the load fail.
        InterstitialAdController controller = controller("");
        controller.loadAd(activity, null);
        shadowOf(getMainLooper()).idle();
        assertFalse(controller.isAdLoaded());

        // Showing after a failed load must add no events, so the only one recorded is the failure
        // with code 1.
        controller.showAd(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("failed 1"), events);
    }
}
