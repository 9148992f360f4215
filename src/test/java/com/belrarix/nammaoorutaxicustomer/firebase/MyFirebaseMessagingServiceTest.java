/*
 * Feeds data-only push messages straight into the messaging service while the process is listed as
 * cached, and checks what each trip event leaves behind: the stored booking id, ride-later rows,
 * the session alarm, the trip counter, and a notification under an id fixed for each event.
 * deliver builds a new service for every message. posted asserts a notification's id, text and
 * SplashActivity tap target, then hands back the tap extras for further checks. ProcessState.reset
 * runs before and after every test.
 */
package com.belrarix.nammaoorutaxicustomer.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.belrarix.nammaoorutaxicustomer.ProcessState;
import com.belrarix.nammaoorutaxicustomer.activity.SplashActivity;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.receiver.AlarmReceiver;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.google.firebase.messaging.RemoteMessage;
import com.localcalltaxi.nammaoorutaxi.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Trip events pushed to the app while it is in the background, delivered to the messaging service. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * The Robolectric application serves as the Context for preferences, the database, alarms and
     * string lookups in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    @After
    public void freshProcess() throws Exception {
        ProcessState.reset();
    }

    /**
     * Lists this process as the only running one, at cached importance, so any check of
     * ActivityManager's process list sees the app in the background rather than in front.
     */
    @Before
    public void inTheBackground() {
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(me));
    }

    /**
     * Reads the arguments as key, value pairs: deliver("action", "x", "bookingid", "B1") gives
     * {action=x, bookingid=B1}. An odd count throws on the missing value, and a repeated key keeps
     * its last value.
     */
    private void deliver(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        // A fresh service goes through create before each message, and onMessageReceived runs on
        // the test thread, so its synchronous effects are visible when deliver returns; the sender
        // address only satisfies the builder.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com").setData(data).build());
    }

    /** The notification under id shows the text; returns the extras its tap hands to the launcher. */
    private Bundle posted(int id, String text) {
        // getNotification returns null when nothing was posted under that id, which the named
        // assertion turns into a readable failure.
        Notification notification = shadowOf(notifications).getNotification(id);
        assertNotNull("notification " + id, notification);
        assertEquals(text, shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        return tap.getExtras();
    }

    /**
     * The row starts with persistent and display status "1" and trip status "0" under request id
     * RL7; accepting booking B12 for RL7 should turn it into a confirmed trip with both status
     * columns at "0".
     */
    @Test
    public void acceptedRequestConfirmsTheRideLaterTripAndStopsTheSessionAlarm() {
        RideLaterData ride = new RideLaterData();
        ride.setRequest_ID("RL7");
        ride.setNotification_ID("4");
        ride.setBooking_date_time("2030-01-05 09:30");
        ride.setPersistentStatus("1");
        ride.setDisplayStatus("1");
        ride.setTripStatus("0");
        new DatabaseHandler(app).addRideLaterData(ride);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Armed with request code 1001 and an AlarmReceiver intent; the service can only remove it
        // by cancelling a PendingIntent equal to this one, which the empty alarm list at the end
        // checks.
        alarms.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600_000, PendingIntent.getBroadcast(app, 1001,
                new Intent(app, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        deliver("category", "call_ride", "action", "accept_request", "bookingid", "B12", "requestid", "RL7");

        assertEquals("B12", Preferences.getTaxiCustomerBookingID(app));
        // The row is now found by booking id B12, so the accept must have attached the booking to
        // the row stored under RL7.
        RideLaterData booked = new DatabaseHandler(app).getRideLaterData("B12").get(0);
        assertEquals("1", booked.getTripStatus());
        assertEquals("0", booked.getPersistentStatus());
        assertEquals("0", booked.getDisplayStatus());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        Bundle tap = posted(12, app.getString(R.string.text_notification_accept_request));
        assertEquals("call_ride", tap.getString("paramName"));
        assertEquals("accept_request", tap.getString("action"));
        assertEquals("B12", tap.getString("bookingid"));
    }

    /**
     * cancel_request drops the saved booking id B3 and notifies under id 11, while
     * cancel_booking_by_driver stores the message's booking id B4 and notifies under id 13.
     */
    @Test
    public void cancellationsClearOrKeepTheBooking() {
        Preferences.saveTaxiCustomerBookingID(app, "B3");
        deliver("category", "call_ride", "action", "cancel_request");
        assertNull(Preferences.getTaxiCustomerBookingID(app));
        assertEquals("cancel_request", posted(11, app.getString(R.string.text_notification_trip_cancelled)).getString("action"));

        deliver("category", "call_ride", "action", "cancel_booking_by_driver", "bookingid", "B4");
        assertEquals("B4", Preferences.getTaxiCustomerBookingID(app));
        assertEquals("cancel_booking_by_driver", posted(13, app.getString(R.string.text_notification_request_reject)).getString("action"));
    }

    /**
     * Every event is delivered before any is checked, so the ids 10, 14, 9 and 16 must differ, or
     * a later post would replace an earlier one and fail its text check.
     */
    @Test
    public void driverEventsAreNotifiedEachUnderItsOwnId() {
        deliver("category", "call_ride", "action", "pickup_reached");
        deliver("category", "call_ride", "action", "trip_started");
        deliver("category", "call_ride", "action", "call_alert_driver", "phonenumber", "9000000001");
        deliver("category", "call_ride", "action", "alert", "message", "Heavy rain near the airport");

        assertEquals("pickup_reached", posted(10, app.getString(R.string.text_notification_cab_arrived)).getString("action"));
        assertEquals("trip_started", posted(14, app.getString(R.string.text_notification_trip_started)).getString("action"));
        assertEquals("9000000001", posted(9, app.getString(R.string.text_notification_driver_called)).getString("phonenumber"));
        // An alert uses the message's own text as the notification text instead of a string
        // resource.
        Bundle alert = posted(16, "Heavy rain near the airport");
        assertEquals("call_ride", alert.getString("paramName"));
        assertEquals("alert", alert.getString("action"));
        assertEquals("Heavy rain near the airport", alert.getString("message"));
    }

    /**
     * With 2 completed trips stored, trip_ended should raise the count to 3, save the driver
     * details and the review booking id, notify under id 15, and open SplashActivity.
     */
    @Test
    public void endedTripIsStoredCountedAndHandedToTheMapScreen() throws Exception {
        Preferences.setNoOfTripsCompleted(app, 2);
        deliver("category", "call_ride", "action", "trip_ended", "fare", "180", "totalfare", "195", "bookingid", "B9",
                "name", "Murugan", "driver_geoid", "G42", "phone", "9000000002", "driverFcmToken", "tok-42",
                "photoid", "p42.jpg", "geoidphotobaseurl", "http://127.0.0.1/photos/");

        VehicleDetailsData driver = Preferences.getTaxiSelectedDriverDetails(app);
        assertEquals("Murugan", driver.getVehicleDriverName());
        assertEquals("G42", driver.getDriverGeoID());
        // The driver's minimum fare comes from totalfare (195), not fare (180); fare is what the
        // tap extras carry.
        assertEquals("195", driver.getMinimumFare());
        assertEquals("B9", Preferences.getTaxiReviewDriverBookingID(app));
        assertEquals(3, Preferences.getNoOfTripsCompleted(app));
        Bundle tap = posted(15, app.getString(R.string.text_notification_trip_ended));
        assertEquals("trip_ended", tap.getString("action"));
        assertEquals("180", tap.getString("fare"));
        assertEquals("G42", tap.getString("driver_geoid"));
        assertEquals("B9", tap.getString("bookingid"));
        Intent opened = null;
        // Polls for about a second in 10 ms steps, since the activity start may land after
        // onMessageReceived returns; if none appears, opened stays null.
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(10);
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());

        // trip_rating reuses id 15, so the trip-ended notification is replaced by the rating text.
        deliver("category", "call_ride", "action", "trip_rating", "bookingid", "B9");
        posted(15, app.getString(R.string.text_notification_rating));
    }

    /**
     * A message with paramName earned_credits is dropped even though it carries a trip action, and
     * track_driver posts nothing, so no notification exists after both.
     */
    @Test
    public void otherMessagesAreNotifiedAndCreditsDropped() {
        deliver("paramName", "earned_credits", "category", "call_ride", "action", "trip_started");
        deliver("category", "call_ride", "action", "track_driver", "lat", "11.01", "lon", "76.95");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // A message with another paramName and no category still notifies, under id 16 with fixed
        // text.
        deliver("paramName", "offers");
        posted(16, "Your Request in processing!");
    }
}
