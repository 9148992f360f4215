/*
 * Checks that PublicAnnouncementServices polls the stub server near a simulated location. The test
 * grants location permissions, simulates a fix at 13.06, 80.25, and builds the service with
 * Robolectric. It reaches the instance through its LocalBinder and starts it with a 1000 ms
 * interval and a listener that collects every announcement. nextPoll then steps the paused main
 * looper one interval at a time. The first poll should deliver one announcement, and the second
 * should deliver null because there is nothing new.
 */
package com.lanvenor.nenativemap.publicAnnouncement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.lanvenor.nenativemap.publicAnnouncement.model.Announcement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/** Announcements near the last known location, polled by the bound service from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PublicAnnouncementServicesTest {

    /** Runs the next poll (one interval on) and waits for its reply, one request at a time. */
    private void nextPoll(List<?> list, int size) throws InterruptedException {
        // The 1000 ms step matches the interval passed to start, so exactly one poll falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The loop gives up after 500 waits of 10 ms, about 5 seconds, so a poll with no reply
        // fails at the assertions instead of hanging the test.
        for (int i = 0; i < 500 && list.size() < size; i++) {
            Thread.sleep(10);
            // Work posted to Robolectric's paused main looper runs only when the looper is idled,
            // so each wait is followed by an idle to deliver a reply that has arrived.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pollsAnnouncementsNearTheLastLocationOnceEach() throws Exception {
        StubServer.startFromSetting();
        // Both location permissions are granted before the fix is simulated and the service is
        // created.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location chennai = new Location(LocationManager.GPS_PROVIDER);
        chennai.setLatitude(13.06);
        chennai.setLongitude(80.25);
        chennai.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(chennai);

        // create() runs the service's onCreate; onBind returns the binder that a bound client
        // would get.
        PublicAnnouncementServices created = Robolectric.buildService(PublicAnnouncementServices.class).create().get();
        PublicAnnouncementServices service = ((PublicAnnouncementServices.LocalBinder) created.onBind(new Intent())).getService();
        // The list is copy-on-write so the test can read its size while the listener may be adding
        // to it from another thread.
        final List<Announcement> received = new CopyOnWriteArrayList<>();
        service.start(new AnnouncementListener() {
            @Override
            public void onAnnouncement(Announcement announcement) {
                received.add(announcement);
            }
        }, 1000, "app-key");

        nextPoll(received, 1);
        assertEquals(1, received.size());
        assertEquals("a-chennai-marathon", received.get(0).getId());

        nextPoll(received, 2);
        // The listener was called with null on the second poll, and the list records that null as
        // a second entry.
        assertEquals("a second poll finds nothing new", 2, received.size());
        assertNull(received.get(1));
    }
}
