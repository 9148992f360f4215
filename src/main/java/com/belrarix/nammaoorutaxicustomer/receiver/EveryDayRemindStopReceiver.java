/*
 * Each broadcast is handled inside a single try block, so the first failure skips every later
 * step, and the only lasting effect is the database change.
 */
package com.belrarix.nammaoorutaxicustomer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.apptracking.analytics.AnalyticsHelper;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.NotificationUtils;

/**
 * Handles the "stop daily reminder" action: turns off the reminder flag for the ride whose ID is
 * in the intent, takes its reminder off the screen, logs analytics, and confirms with a toast.
 */
public class EveryDayRemindStopReceiver extends BroadcastReceiver {

    DatabaseHandler mHelper;

    private void sendFireBaseAnalytics(String event, Bundle params) {

        AnalyticsHelper.getInstance().logEvent(event, params);

    }
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // The analytics helper is initialized and activated here on every broadcast, before
            // the event logged further down.
            AnalyticsHelper.getInstance().initialize(context);
            AnalyticsHelper.getInstance().activate();
            Bundle bundle = intent.getExtras();
            Log.d("Here", "I am here click");
            Log.v("NOT_Test", "NOT customer daily notification");
            // rideID must be a decimal string because it is also the notification ID. A value like
            // "abc" still updates the database first, then throws at parseInt, so the notification
            // stays up and no analytics or toast follow.
            String rideID = (String) bundle.get("RideID");

            mHelper = new DatabaseHandler(context);
            // "0" turns the reminder off. EveryDayReminderReceiver only picks rides whose status
            // is "1", so this ride drops out of later daily reminders.
            mHelper.updateRideLaterDataRemainderStatus("0", rideID);
            NotificationUtils.stopDailRemindNotification(context, Integer.parseInt(rideID), true);

            sendFireBaseAnalytics("Notifications_customer", NOTFirebaseConstants.getAnalyticsBundle("Ride Later Notification", "Daily Notify Stop Success", "Ride later notification"));

            Toast.makeText(context, R.string.daily_notification_wont_come_back_again, Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
