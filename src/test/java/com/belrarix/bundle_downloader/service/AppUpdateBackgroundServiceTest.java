/*
 * Runs AppUpdateBackgroundService's version check in Robolectric against the StubServer that
 * OfflineTestHost.start launches. Before the run, a saved region code and older version files are
 * laid out as an earlier install would have them. The test then follows the offer notification the
 * check posts: it replays that notification's first action through NotificationReceiver, takes the
 * service intent the receiver asks for, and runs a second service instance with it until the
 * bundle is unpacked. The system property set in setUp is cleared after each test so it cannot
 * reach other test classes in the same JVM.
 */
package com.belrarix.bundle_downloader.service;

import static com.belrarix.bundle_downloader.OfflineTestHost.await;
import static com.belrarix.bundle_downloader.OfflineTestHost.read;
import static com.belrarix.bundle_downloader.OfflineTestHost.write;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.belrarix.bundle_downloader.OfflineTestHost;
import com.belrarix.bundle_downloader.receiver.NotificationReceiver;

import java.io.File;

import app.offline.StringIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The version check of AppUpdateBackgroundService against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateBackgroundServiceTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = OfflineTestHost.start();
        System.setProperty("sdk.region", "NE"); // the region whose check offers each bundle by notification
    }

    @After
    public void tearDown() {
        System.clearProperty("sdk.region");
    }

    @Test
    public void theVersionCheckFetchesTheNewerBaseAndOffersTheNewerBundleWhoseUpdateDownloadsIt() throws Exception {
        // an older base and an older offline bundle of the selected region are on the device
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(StringIds.code), "india/tamilnadu").commit();
        // Every version.txt holds 1, below the 2 the asserts expect afterwards, so the check finds
        // each part older and acts on it.
        write(context, "base/day.yaml", "old");
        write(context, "base/version.txt", "1");
        write(context, "india/tamilnadu/offline/version.txt", "1");
        write(context, "india/tamilnadu/offline/maps/version.txt", "1");
        write(context, "india/tamilnadu/offline/directions/version.txt", "1");
        write(context, "india/tamilnadu/offline/search/searchdb.sqlite", "");

        Intent check = new Intent(context, AppUpdateBackgroundService.class).putExtra("serviceType", "versionCheck");
        // startCommand(0, 1) passes flags 0 and start id 1; the work carries on asynchronously,
        // which is why the test then runs the looper until a result appears.
        Robolectric.buildService(AppUpdateBackgroundService.class, check).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test waits on notification 13 rather than on files; by the time the offer is posted,
        // the base has already been replaced, as the next two asserts check.
        await(() -> shadowOf(notifications).getNotification(13) != null);
        assertEquals("2", read(context, "base/version.txt"));
        // The device had no common/images version file, so this one was fetched during the same
        // check.
        assertEquals("1", read(context, "common/images/version.txt"));
        Notification offer = shadowOf(notifications).getNotification(13);
        assertEquals(context.getString(StringIds.bundleUpdateTitle), offer.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // its Update action starts the bundle download
        new NotificationReceiver().onReceive(context, shadowOf(offer.actions[0].actionIntent).getSavedIntent());
        // Robolectric only records the start that the receiver requests, so the test builds and
        // runs the service itself with that intent.
        Intent download = shadowOf((Application) context).getNextStartedService();
        assertEquals("offlineBundleDownloadITC", download.getStringExtra("serviceType"));
        Robolectric.buildService(AppUpdateBackgroundService.class, download).create().startCommand(0, 1);

        File zip = new File(context.getFilesDir(), "india/tamilnadu/offline/offline.zip");
        // Finishing needs both conditions: the zip removed after unpacking and tiles.yaml holding
        // the unpacked content. Checking only one could pass partway through the work.
        await(() -> !zip.exists() && "region: india/tamilnadu".equals(read(context, "india/tamilnadu/offline/maps/tiles.yaml")));
        assertEquals("2", read(context, "india/tamilnadu/offline/version.txt"));
        assertEquals("2", read(context, "india/tamilnadu/offline/search/version.txt"));
    }
}
