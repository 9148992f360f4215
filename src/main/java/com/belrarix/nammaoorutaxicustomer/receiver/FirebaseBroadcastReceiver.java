/*
 * Inspects each incoming push broadcast for a trip-ended signal. It scans every extra, and for
 * each one whose value equals "trip_ended" it reads the "fare" extra. Only while the app is not in
 * the foreground does it log an analytics event and hand the fare to TaxiFinderActivity, if an
 * instance exists.
 */
package com.belrarix.nammaoorutaxicustomer.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.apptracking.analytics.AnalyticsHelper;

import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;

import java.util.Iterator;
import java.util.Set;

public class FirebaseBroadcastReceiver extends WakefulBroadcastReceiver {

    public String TAG = "NOT_CUSTOMER";
    private void sendFireBaseAnalytics(String event, Bundle params) {

        AnalyticsHelper.getInstance().logEvent(event, params);

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            AnalyticsHelper.getInstance().initialize(context);
            AnalyticsHelper.getInstance().activate();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Set<String> ks = extras.keySet();
                Iterator<String> iterator = ks.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // The match is on the value, not the key, so any extra holding "trip_ended"
                    // triggers this, once per matching key. An extra whose value is null throws
                    // here, and the outer catch ends the whole scan.
                    if (extras.get(key).equals("trip_ended")) {
                        // A fare extra that is not a String throws a ClassCastException, which is
                        // also caught below, while a missing one gives null.
                        String tripfare = (String) extras.get("fare");
                        if (!DemoUtils.foregrounded()) {
                            sendFireBaseAnalytics("Notifications_customer", NOTFirebaseConstants.getAnalyticsBundle("Book a ride", "Book a ride background notification", "Book a ride back ground notification"));
                            if (TaxiFinderActivity.getInstance() != null) {
                                TaxiFinderActivity.getInstance().onHandleTripCompletedByDriverForeground(tripfare);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
