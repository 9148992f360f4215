/*
 * Follows one app-open ad through the process lifecycle. The ad is created with the application
 * and an ad unit id. It must be ready, but not yet shown, once the first activity is up. It must
 * be shown and then dismissed when the activity comes back after the process has stopped.
 */
package com.belrarix.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app-open ad: loaded when the process first starts, shown when it comes to the front again. */
@RunWith(RobolectricTestRunner.class)
public class VMAppOpenAdsTest {

    @Test
    public void loadsAtTheFirstStartAndShowsAtTheNext() {
        // The host starts ProcessLifecycleOwner's initializer before the app runs.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        List<String> events = new ArrayList<>();
        VMAppOpenAds appOpenAds = new VMAppOpenAds(RuntimeEnvironment.getApplication(), "ca-app-pub-0000000000000000/0000000002");
        // The callback is set directly on the field so that each show and dismiss is recorded in
        // order.
        appOpenAds.fullScreenContentCallback = new FullScreenContentCallback() {
            @Override public void onAdShowedFullScreenContent() { events.add("shown"); }
            @Override public void onAdDismissedFullScreenContent() { events.add("dismissed"); }
        };

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(getMainLooper()).idle();
        // After the first start the ad is loaded, and the empty list confirms it has not been
        // shown.
        assertTrue(appOpenAds.isAdAvailable());
        assertTrue(events.isEmpty());

        screen.pause().stop();
        // ProcessLifecycleOwner sends ON_STOP only after a short delay, so a plain idle would not
        // reach it, but one second of looper time does.
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS); // the process reaches ON_STOP
        // Coming back to the front after the stop is what triggers the show.
        screen.start().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("shown", "dismissed"), events);
    }
}
