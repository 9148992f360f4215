/*
 * Creates a live trip request on the test backend, saves it as the app's live request, arms the
 * session alarm as the map screen does, and fires it. The test then polls the backend until the
 * request no longer reports "ok", and checks the expiry notification and where its tap leads.
 */
package com.belrarix.nammaoorutaxicustomer.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belrarix.nammaoorutaxicustomer.ProcessState;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.data.LiveLocationSharingData;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.lanvenor.nenativemap.LngLat;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live request's session alarm: at its end the request is cancelled on the server and the user told. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Before
    @After
    public void freshProcess() throws Exception {
        // Runs before and after the test; the @After run happens even when the test fails.
        ProcessState.reset();
    }

    @Test
    public void expiredSessionIsCancelledOnTheServerAndNotified() throws Exception {
        // Starts the backend, initialises Firebase once and lists the app as a cached process.
        Application app = Alarms.start();
        JSONObject live = Alarms.post("cabs/triprequest.php", new JSONObject()
                .put("pickuplat", "11.0168").put("pickuplon", "76.9558").put("droplat", "11.0300").put("droplon", "77.0000"));
        // The request id reaches the app only through the saved live details, so the receiver must
        // take it from there for the server check to pass.
        String requestId = live.getString("requestid");
        Preferences.saveTaxiLiveCustomerDetails(app, new LiveLocationSharingData(new LngLat(76.9558, 11.0168),
                new LngLat(77.0, 11.03), "Gandhipuram", "Peelamedu", live.getInt("sessionduration"), "Kavya",
                "9876543210", System.currentTimeMillis(), requestId));
        // as the map screen arms it (alarm_representaion)
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + live.getInt("sessionduration") * 60_000L, PendingIntent.getBroadcast(app, 1001,
                        new Intent(app, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        // fireNext fires the earliest alarm whatever its trigger time, so the sessionduration
        // minutes (times 60 000 ms) never have to pass.
        Alarms.fireNext(app);

        // await idles the main looper between checks, so work the receiver posts there can run
        // while getnearbydriver is asked about the request until its error field stops being "ok".
        assertTrue("deletesession reached the server", Alarms.await(() -> {
            try {
                return !"ok".equals(Alarms.post("getnearbydriver.php", new JSONObject().put("requestid", requestId)).getString("error"));
            } catch (Exception e) {
                // A BooleanSupplier cannot throw checked exceptions, so a failed call becomes an
                // AssertionError that ends the test.
                throw new AssertionError(e);
            }
        }));
        // The expiry notification is expected under id 10; its tap opens TaxiFinderActivity with
        // action live_expired.
        Notification expired = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10);
        assertNotNull(expired);
        Intent tap = shadowOf(expired.contentIntent).getSavedIntent();
        assertEquals(TaxiFinderActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("call_ride", tap.getStringExtra("paramName"));
        assertEquals("live_expired", tap.getStringExtra("action"));
    }
}
