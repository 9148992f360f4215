/*
 * Runs on the daily reminder broadcast. It loads every ride whose reminder status is "1" and picks
 * the one whose booking time is the nearest still in the future. For that ride it logs an
 * analytics event, shows an in-app alert when the app is foregrounded, and posts the daily
 * notification. If no ride lies in the future, nothing is shown.
 */
package com.belrarix.nammaoorutaxicustomer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.apptracking.analytics.AnalyticsHelper;

import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.NotificationUtils;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class EveryDayReminderReceiver extends BroadcastReceiver {

    DatabaseHandler mHelper;
    /**
     * This list is replaced by a fresh query result on every broadcast, so nothing carries over
     * between runs.
     */
    ArrayList<RideLaterData> rideLaterData = new ArrayList<RideLaterData>();

    private void sendFireBaseAnalytics(String event, Bundle params) {

        AnalyticsHelper.getInstance().logEvent(event, params);

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AnalyticsHelper.getInstance().initialize(context);
            AnalyticsHelper.getInstance().activate();
            intent.getExtras();
            mHelper = new DatabaseHandler(context);
            rideLaterData = mHelper.getRideLaterDataUsingRemainderNotificationStatus("1");
            if (!rideLaterData.isEmpty()) {
                Calendar calendarCurrent = Calendar.getInstance();
                long timeInMillisCurrent = calendarCurrent.getTimeInMillis();
                // This starts at 0 so that, when every booking lies in the past, the check below
                // fails and no alert or notification is raised.
                long timeInMillisBook = 0;
                String rideID = null;
                // the nearest ride still to come decides the reminder
                for (RideLaterData c : rideLaterData) {
                    String bookingDT = c.getBooking_date_time();
                    // Booking time is parsed with the pattern "yyyy-MM-dd HH:mm", e.g. "2030-01-05
                    // 09:30".
                    long time = TimeUtils.parseTimeString(bookingDT, "yyyy-MM-dd HH:mm");
                    // Example with the time now 10:00 and bookings at 09:00, 12:00 and 11:00:
                    // 09:00 is skipped as past, 12:00 is taken because rideID is still null, then
                    // 11:00 replaces it as earlier, so the 11:00 ride wins.
                    if (time > timeInMillisCurrent && (rideID == null || time < timeInMillisBook)) {
                        timeInMillisBook = time;
                        rideID = c.getRide_ID();
                    }
                }
                if (timeInMillisBook > timeInMillisCurrent) {
                    sendFireBaseAnalytics("Notifications_customer", NOTFirebaseConstants.getAnalyticsBundle("Ride Later Notification", "Daily Notify Success", "Ride later notification"));
                    if (DemoUtils.foregrounded()) {
                        TaxiFinderActivity.getInstance().showRiderLaterDailyAlert(timeInMillisBook);
                    }

                    // The notification is posted whether or not the in-app alert was shown, so a
                    // foregrounded user gets both.
                    NotificationUtils.dailyNotification(context, intent, rideID, timeInMillisBook, true);

                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
