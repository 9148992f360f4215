/*
 * Feeds broadcast intents straight into AppUpdateReceiver.onReceive and checks, through
 * Robolectric's shadow of the application, which service start the receiver requested, if any. The
 * first test expects a version check of AppUpdateBackgroundService after a package replacement.
 * The second sets the activity manager and connectivity shadows so that each of three states in
 * turn leaves the receiver starting nothing.
 */
package com.belrarix.bundle_downloader.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belrarix.bundle_downloader.service.AppUpdateBackgroundService;
import com.belrarix.bundle_downloader.service.OfflineMapDownloadService;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppUpdateReceiver, given the broadcasts Android sends it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateReceiverTest {

    private Application app;
    private final AppUpdateReceiver receiver = new AppUpdateReceiver();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aReplacedPackageStartsTheVersionCheck() {
        receiver.onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));

        // getNextStartedService removes the oldest recorded start, so each check sees only the
        // starts made by the onReceive just before it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppUpdateBackgroundService.class.getName(), started.getComponent().getClassName());
        assertEquals("versionCheck", started.getStringExtra("serviceType"));
    }

    @Test
    public void noVersionCheckWhileADownloadRunsWithoutNetworkOrForTheCustomActionInTheBackground() {
        ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningServiceInfo download = new ActivityManager.RunningServiceInfo();
        // The receiver counts a download as running when a running-service entry names
        // OfflineMapDownloadService; setServices replaces the whole list.
        download.service = new ComponentName(app, OfflineMapDownloadService.class);
        shadowOf(activities).setServices(Collections.singletonList(download));
        receiver.onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(shadowOf(app).getNextStartedService());

        // The running download is cleared first, so in this step only the empty process list,
        // meaning the app is not in the foreground, can keep the custom action from starting
        // anything.
        shadowOf(activities).setServices(Collections.emptyList());
        shadowOf(activities).setProcesses(Collections.emptyList()); // the app is not in the foreground
        receiver.onReceive(app, new Intent("com.belrarix.intent.action.OMN_BACKGROUND_FILE_UPDATE"));
        assertNull(shadowOf(app).getNextStartedService());

        // The service and process lists are still empty from the step above, and with no active
        // network the package-replaced broadcast must also start nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        receiver.onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
