/*
 * Stores ride-later rows the way the map screen books them, arms each alarm with the receiver,
 * request code and extras its scheduler uses, and fires it through Alarms.fireNext. The tests then
 * read back what the receiver changed: status columns, posted or removed notifications, the next
 * alarm it armed and, for the stop alarm, the trip's state on the backend. ride rounds each pickup
 * to a whole minute, so trigger times derived from the stored date can be compared exactly.
 */
package com.belrarix.nammaoorutaxicustomer.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrarix.nammaoorutaxicustomer.ProcessState;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.utils.NotificationUtils;
import com.localcalltaxi.nammaoorutaxi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** Ride-later trips: their persistent, stop and daily alarms, each fired with what its scheduler puts. */
@RunWith(RobolectricTestRunner.class)
public class RideLaterAlarmsTest {

    @Before
    @After
    public void freshProcess() throws Exception {
        // Also runs after each test, even a failed one.
        ProcessState.reset();
    }

    private static final long MINUTE = 60_000L;
    private Application app;
    private NotificationManager notifications;
    private AlarmManager alarmManager;
    private DatabaseHandler db;

    /**
     * Every test needs the backend and the background process listing, so both come from
     * Alarms.start here.
     */
    @Before
    public void start() throws Exception {
        app = Alarms.start();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        db = new DatabaseHandler(app);
    }

    /** A row as the map screen stores a booked ride-later trip; returns its pickup time. */
    private long ride(String requestId, String notificationId, long pickupInMinutes, String persistent, String daily) {
        // Rounds down to the current minute before adding the offset: at 10:07:42 with 90 it gives
        // 11:37:00, which the minute-precision date string keeps without loss, so alarm times
        // derived from it equal the returned value.
        long pickup = (System.currentTimeMillis() / MINUTE + pickupInMinutes) * MINUTE;
        RideLaterData data = new RideLaterData();
        data.setRequest_ID(requestId);
        data.setNotification_ID(notificationId);
        // Formatted in the default time zone, to the minute.
        data.setBooking_date_time(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(pickup)));
        // persistent goes into the persistent status column and daily into the display status
        // column.
        data.setPersistentStatus(persistent);
        data.setDisplayStatus(daily);
        data.setTripStatus("0");
        data.setPickupAddress("Gandhipuram");
        data.setDropAddress("Peelamedu");
        db.addRideLaterData(data);
        return pickup;
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent targets the given receiver class, or
     * null when none does.
     */
    private ShadowAlarmManager.ScheduledAlarm scheduledFor(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : Alarms.alarms(app).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) return alarm;
        }
        return null;
    }

    /**
     * The window is 180 minutes: RL1 at +90 falls inside it and RL2 at +600 does not, so only RL1
     * should be notified and have its persistent status cleared.
     */
    @Test
    public void persistentAlarmNotifiesTheRideInItsWindowAndArmsTheNextAlarms() {
        long near = ride("RL1", "21", 90, "1", "1");
        long far = ride("RL2", "22", 600, "1", "1");
        // as the map screen arms it after booking: the window in minutes, request code 100
        Intent intent = new Intent(app, RideLaterAlarmReceiver.class).putExtra("duration", 180);
        // The trigger time, near minus 180 minutes, is already past, but fireNext fires it
        // regardless.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, near - 180 * MINUTE,
                PendingIntent.getBroadcast(app, 100, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        Alarms.fireNext(app);

        assertEquals("0", db.getRideLaterDataUsingRequestID("RL1").get(0).getPersistentStatus());
        assertEquals("1", db.getRideLaterDataUsingRequestID("RL2").get(0).getPersistentStatus());
        Notification persistent = shadowOf(notifications).getNotification(21);
        assertTrue((persistent.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // A second notification is expected under id 10, alongside RL1's own under 21.
        assertNotNull("one hour before", shadowOf(notifications).getNotification(10));
        ShadowAlarmManager.ScheduledAlarm again = scheduledFor(RideLaterAlarmReceiver.class);
        // The next window alarm is armed 180 minutes before RL2's pickup and keeps the same
        // duration extra.
        assertEquals(far - 180 * MINUTE, again.getTriggerAtMs());
        assertEquals(180, shadowOf(again.operation).getSavedIntent().getIntExtra("duration", 0));
        ShadowAlarmManager.ScheduledAlarm stop = scheduledFor(RideLaterStopAlarmReceiver.class);
        // A stop alarm is armed for RL1's exact pickup and carries its request id and notification
        // id.
        assertEquals(near, stop.getTriggerAtMs());
        assertEquals("RL1", shadowOf(stop.operation).getSavedIntent().getStringExtra("RequestID"));
        assertEquals("21", shadowOf(stop.operation).getSavedIntent().getStringExtra("StopID"));
    }

    @Test
    public void unconfirmedRideIsCancelledAtItsPickupTime() throws Exception {
        // The backend takes the pickup in UTC with seconds, unlike the local rows' minute strings
        // in the default zone.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject booked = Alarms.post("cabs/createridelaterrequest.php", new JSONObject().put("customerphone", "9876543210")
                .put("startlat", "11.0168").put("startlon", "76.9558").put("endlat", "11.03").put("endlon", "77.0")
                .put("vehicletype", "4").put("triptype", "1").put("pickuptime", utc.format(new Date(System.currentTimeMillis() + 120 * MINUTE))));
        String requestId = booked.getString("bookingid");
        // An offset of 0 puts the stored pickup at the start of the current minute, already
        // reached when the alarm fires; RL9 is 300 minutes out.
        ride(requestId, "31", 0, "0", "1");
        long next = ride("RL9", "32", 300, "0", "1");
        // Posts the trip's persistent notification under 31 so its removal can be seen.
        NotificationUtils.showPersistentNotification(app, "31", "Gandhipuram", "Peelamedu", System.currentTimeMillis(), "0", true);
        // as RideLaterAlarmReceiver arms it: request code 101, the trip's request and notification ids
        Intent intent = new Intent(app, RideLaterStopAlarmReceiver.class).putExtra("RequestID", requestId).putExtra("StopID", "31");
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                PendingIntent.getBroadcast(app, 101, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT));

        Alarms.fireNext(app);

        assertNull(shadowOf(notifications).getNotification(31));
        // Id 11 is expected as the reschedule notice after the cancel.
        assertNotNull("reschedule", shadowOf(notifications).getNotification(11));
        assertTrue(db.getRideLaterDataUsingRequestID(requestId).isEmpty());
        ShadowAlarmManager.ScheduledAlarm stop = scheduledFor(RideLaterStopAlarmReceiver.class);
        // The stop alarm moves on to RL9's pickup.
        assertEquals(next, stop.getTriggerAtMs());
        assertEquals("RL9", shadowOf(stop.operation).getSavedIntent().getStringExtra("RequestID"));
        JSONObject user = new JSONObject().put("userid", booked.getString("userid"));
        // The backend cancel may finish after fireNext returns, so the test polls upcomingtrips
        // until the user's first trip reads status 5.
        assertTrue("cancelrequest reached the server", Alarms.await(() -> {
            try {
                JSONArray trips = Alarms.post("cabs/upcomingtrips.php", user).getJSONArray("data");
                return trips.getJSONObject(0).getInt("status") == 5;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    /**
     * Of four rows, RLnext is the nearest future trip with display status "1": RLpast lies a day
     * back, RLlater three days ahead, and RLoff is closer but has display status "0".
     */
    @Test
    public void dailyReminderNamesTheNextRideAndItsStopButtonEndsIt() throws Exception {
        long next = ride("RLnext", "43", 24 * 60, "0", "1");
        ride("RLlater", "42", 3 * 24 * 60, "0", "1");
        ride("RLpast", "41", -24 * 60, "0", "1");
        ride("RLoff", "44", 120, "0", "0");
        // The daily notification is posted under this database ride id, parsed as an int, not
        // under notification id 43.
        String rideId = db.getRideLaterDataUsingRequestID("RLnext").get(0).getRide_ID();
        // as the map screen arms it: a daily repeating alarm, request code 1000
        Intent intent = new Intent(app, EveryDayReminderReceiver.class).putExtra("noti_ID", "43").putExtra("trip_date", next);
        // A repeating alarm with INTERVAL_DAY and request code 1000; trip_date carries RLnext's
        // pickup in milliseconds.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(app, 1000, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        Alarms.fireNext(app);

        Notification daily = shadowOf(notifications).getNotification(Integer.parseInt(rideId));
        assertNotNull(daily);
        assertTrue("not swiped away", (daily.flags & Notification.FLAG_NO_CLEAR) != 0);
        // Only one notification exists, so none of the other three rows got one.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // the notification's stop button
        PendingIntent.getBroadcast(app, 99, new Intent(app, EveryDayRemindStopReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE).send();
        // The send above uses FLAG_NO_CREATE, which returns null unless a PendingIntent with
        // request code 99 for EveryDayRemindStopReceiver already exists, so it works only if the
        // notification created that button; idling then lets the receiver run.
        shadowOf(Looper.getMainLooper()).idle();

        // Stopping sets RLnext's display status to "0", removes its notification and shows the
        // toast saying it won't come back.
        assertEquals("0", db.getRideLaterDataUsingRequestID("RLnext").get(0).getDisplayStatus());
        assertNull(shadowOf(notifications).getNotification(Integer.parseInt(rideId)));
        assertEquals(app.getString(R.string.daily_notification_wont_come_back_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tripConfirmationShowsTheDriverTheVehicleAndTheStatus() {
        ride("RL5", "51", 45, "0", "1");
        // Links booking B51 to request RL5, since the broadcast names the trip only by booking_id.
        db.updateRideLaterData("0", "0", "1", "B51", "RL5");

        app.sendBroadcast(new Intent(app, TripConformationPersitantReceiver.class).putExtra("booking_id", "B51")
                .putExtra("drivername", "Murugan").putExtra("vehicleno", "TN 38 AB 1234").putExtra("status", "Pick up Reached"));
        shadowOf(Looper.getMainLooper()).idle();

        Notification confirmed = shadowOf(notifications).getNotification(11);
        assertTrue((confirmed.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        FrameLayout parent = new FrameLayout(app);
        // apply inflates the expanded RemoteViews into real views under a throwaway parent, so
        // their text and colour can be read.
        android.view.View shown = confirmed.bigContentView.apply(app, parent);
        assertEquals("Murugan", ((TextView) shown.findViewById(R.id.tv_driver_name)).getText().toString());
        assertEquals("TN 38 AB 1234", ((TextView) shown.findViewById(R.id.tv_vehicle_no)).getText().toString());
        TextView status = shown.findViewById(R.id.tv_trip_status);
        assertEquals("Pick up Reached", status.getText().toString());
        // The status "Pick up Reached" is drawn in quantum_orange.
        assertEquals(app.getColor(R.color.quantum_orange), status.getCurrentTextColor());

        // as the map screen posts it while it polls the booking (name and vehicle number)
        NotificationUtils.showTripConfirmationNotification(app, "2030-01-05 09:30", "Gandhipuram", "Peelamedu",
                "Driver not yet started", "Murugan", "TN 38 AB 1234");
        // The map screen's own post lands under id 10, while the receiver's lands under 11.
        shown = shadowOf(notifications).getNotification(10).bigContentView.apply(app, parent);
        assertEquals("Murugan", ((TextView) shown.findViewById(R.id.tv_driver_name)).getText().toString());
        assertEquals("TN 38 AB 1234", ((TextView) shown.findViewById(R.id.tv_vehicle_no)).getText().toString());
        // With status "Driver not yet started", the status text is drawn in colorYellow.
        assertEquals(app.getColor(R.color.colorYellow), ((TextView) shown.findViewById(R.id.tv_trip_status)).getCurrentTextColor());
    }
}
