/*
 * Drives OfflineMapDownloadService the way the app does. A region is taken from the catalog that
 * OfflineManager downloads and is added to the download queue. The service intent that
 * OfflineManager asks Android to start is then read back from Robolectric and run by hand. One
 * test follows a region that the server has a bundle for all the way to its unpacked files, its
 * place in the downloaded list and the service stopping. The other follows a region with no bundle
 * through its retries, the failure notification and that notification's Retry action.
 */
package com.belrarix.bundle_downloader.service;

import static com.belrarix.bundle_downloader.OfflineTestHost.await;
import static com.belrarix.bundle_downloader.OfflineTestHost.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belrarix.bundle_downloader.OfflineTestHost;
import com.belrarix.bundle_downloader.receiver.NotificationReceiver;
import com.google.gson.Gson;

import java.io.File;

import app.offline.OfflineManager;
import app.offline.download.DownloadPhase;
import app.offline.download.OfflineFiles;
import map.callback.TileCallback;
import region.catalog.Country;
import region.catalog.MapCatalog;
import region.catalog.MapEntry;
import region.catalog.Region;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Queued regions downloaded by OfflineMapDownloadService from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapDownloadServiceTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = OfflineTestHost.start();
    }

    /** Downloads the region catalog as the SDK does and picks one region of it. */
    private MapEntry fromCatalog(String code) throws Exception {
        // The callback cannot assign to a local variable, so it sets a one-element array that the
        // await lambda reads.
        boolean[] done = new boolean[1];
        OfflineManager.getInstance().downloadRegions(context, false, new TileCallback() {
            @Override
            public void onStart(String error) {
                fail(error);
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }

            @Override
            public void onItem(int percent, DownloadPhase phase, String message) {
            }
        });
        await(() -> done[0]);
        // The catalog that downloadRegions saved is parsed with Gson. Only the first continent's
        // countries are searched, and countries whose region list is null are skipped.
        MapCatalog catalog = new Gson().fromJson(read(context, "regions/regionsresponse.json"), MapCatalog.class);
        for (Country country : catalog.getContinents().get(0).getCountries()) {
            if (country.getRegions() != null) {
                for (Region region : country.getRegions()) {
                    if (region.getCode().equals(code)) return new MapEntry(region);
                }
            }
        }
        // This is reached when no region of the first continent has the code, so a mistyped code
        // fails here instead of leading to a null entry.
        throw new AssertionError("no region " + code);
    }

    /** Queues the region and runs the service that OfflineManager starts, as Android would. */
    private void queueAndStart(MapEntry region) {
        // The first call queues the entry; the second reads the queue and requests the service
        // start, which Robolectric records instead of running.
        OfflineManager.getInstance().addDownloadedFile(context, region);
        OfflineManager.getInstance().startNextDownloadService(context);
        Intent started = shadowOf((Application) context).getNextStartedService();
        assertEquals(OfflineMapDownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(OfflineMapDownloadService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void aRegionChosenFromTheCatalogIsDownloadedUnpackedAndMarkedDownloaded() throws Exception {
        queueAndStart(fromCatalog("tn"));
        // This is checked before the looper has run, so the entry has already left the queue
        // before any of its download work was processed.
        assertTrue(OfflineFiles.getInstance().getDownloadQueue(context).isEmpty());

        // The downloaded list stays null until a region is recorded, so a non-null value marks the
        // end of the download.
        await(() -> OfflineFiles.getInstance().getDownloadedRegions(context) != null);
        assertEquals("tn", OfflineFiles.getInstance().getDownloadedRegions(context).get(0).getCode());
        assertEquals("2", read(context, "india/tamilnadu/offline/version.txt"));
        assertEquals("2", read(context, "india/tamilnadu/offline/directions/version.txt"));
        assertEquals("region: india/tamilnadu", read(context, "india/tamilnadu/offline/maps/tiles.yaml"));
        assertFalse(new File(context.getFilesDir(), "india/tamilnadu/offline/offline.zip").exists());
        // the queue is empty, so the service stops
        assertEquals(OfflineMapDownloadService.class.getName(),
                shadowOf((Application) context).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aFailedDownloadIsRetriedThreeTimesThenReportedWithARetryButton() throws Exception {
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        queueAndStart(fromCatalog("kl")); // in the catalog, but the server has no bundle for it

        await(() -> shadowOf(notifications).getNotification(4) != null);
        // retryCount is static, so after the failure it still holds the count of the last run:
        // three attempts before the notice.
        assertEquals(3, OfflineMapDownloadService.retryCount);
        Notification failed = shadowOf(notifications).getNotification(4);
        assertEquals("Download failed (kerala maps)", failed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // No region was recorded as downloaded, so the list is still null rather than empty.
        assertNull(OfflineFiles.getInstance().getDownloadedRegions(context));

        // Retry reaches this app's receiver, which queues the region again and restarts the service
        Intent retry = shadowOf(failed.actions[0].actionIntent).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), retry.getComponent().getClassName());
        new NotificationReceiver().onReceive(context, retry);
        Intent restarted = shadowOf((Application) context).getNextStartedService();
        // The restarted service's intent carries the same MapEntry, stored as a Serializable extra
        // under SELECTED_FILE.
        assertEquals("kl", ((MapEntry) restarted.getSerializableExtra("SELECTED_FILE")).getCode());
        // The receiver also cancels the failure notice when it queues the region again.
        assertNull(shadowOf(notifications).getNotification(4));
    }
}
