/*
 * Handles a fired ride-later alarm by scanning every stored ride-later booking and deciding what
 * to show now and what to schedule next. The lead window comes from the intent's "duration" extra
 * in minutes, else the stored persistent duration, else 180 minutes. Persistent bookings (status
 * "1") inside that window get their persistent notification now and are set to "0". The nearest
 * persistent booking still beyond the window re-arms this receiver under request code 100.
 * Separately, the nearest future booking with trip status "0" gets a RideLaterStopAlarmReceiver
 * alarm at its booking time under request code 101, the same code that receiver uses to re-arm
 * itself.
 */
package com.belrarix.nammaoorutaxicustomer.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.apptracking.analytics.AnalyticsHelper;

import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.NotificationUtils;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class RideLaterAlarmReceiver extends BroadcastReceiver {

    /*
     * Sending Event/Screen name to the Firebase Analytics
     * @param eventName The Event name and the Screen Name
     */
    private void sendFireBaseAnalytics(String eventName, Bundle bundle) {
        AnalyticsHelper.getInstance().logEvent(eventName, bundle);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int sdkVersion=Build.VERSION.SDK_INT;
        try {
            AnalyticsHelper.getInstance().initialize(context);
            AnalyticsHelper.getInstance().activate();
            int tripAlarmDuration = 0;
            // The extra is unboxed from Integer. A missing extra or a missing extras bundle
            // throws, and the catch at the end then aborts the whole run, so nothing is shown or
            // scheduled.
            int duration=(int)intent.getExtras().get("duration");
            if(duration==0)
            {
                String sduration=Preferences.getPersitantDuration(context);

                // Worked example: a stored "30" gives 30 × 60 × 1000 = 1,800,000 ms, and no stored
                // value gives 180 minutes = 10,800,000 ms. A non-numeric stored value throws
                // NumberFormatException, which is caught below.
                tripAlarmDuration=sduration!=null?(Integer.parseInt(sduration)* 60 * 1000):(180* 60 * 1000);
            }
            else
            {
                tripAlarmDuration=duration* 60 * 1000;
            }
            long DEFAULT_TRIP_ALARM_DURATION =tripAlarmDuration;
            DatabaseHandler mHelper = new DatabaseHandler(context);
            // An empty table skips everything below, so this run sets no alarm of either kind.
            ArrayList<RideLaterData> rideLaterData = mHelper.getRideLaterData();
            if (!(rideLaterData.isEmpty())) {
                RideLaterData notificationData = null,rlPersitantData=null;
                // Zero means nothing has been picked yet. difference tracks the next self-alarm
                // target and differenceL tracks the stop-alarm target.
                long differenceL = 0,difference=0;
                long current = Calendar.getInstance().getTimeInMillis();
                for (RideLaterData data : rideLaterData) {
                    long bookingDateMilli = TimeUtils.parseTimeString(data.getBooking_date_time(),"yyyy-MM-dd HH:mm");
                    long differenceCurrent = bookingDateMilli - current;
                    // Status "1" marks a persistent booking not yet shown; the else branch below
                    // sets it to "0" once the notification is posted.
                    if(data.getPersistentStatus().equals("1"))
                    {

                        if (current > bookingDateMilli) {
                            // past bookings are skipped
                        }
                        else {
                            // Example with a 180-minute window: a booking 200 minutes away becomes
                            // a candidate for the next alarm, while one 120 minutes away falls to
                            // the else branch and is shown now.
                            if (differenceCurrent > DEFAULT_TRIP_ALARM_DURATION) {
                                // set alaram
                                if (difference == 0 || difference > differenceCurrent) {
                                    rlPersitantData = data;
                                    difference = differenceCurrent;
                                }
                            } else {
                                // Clearing the flag first keeps a later firing from showing this
                                // booking's persistent notification a second time.
                                mHelper.updateRideLaterDataPersistentStatus("0",data.getRide_ID());
                                Log.v("Persistent date time ", "Persistent  run notification");
                                sendFireBaseAnalytics("Notifications_customer",NOTFirebaseConstants.getAnalyticsBundle("Ride Later Notification","RL Persistent Notify show Success","Ride later notification"));
                                // The in-app alert is raised only when DemoUtils.foregrounded()
                                // returns true; the system notification below is posted either
                                // way.
                                if (DemoUtils.foregrounded()) {
                                    TaxiFinderActivity.getInstance().showTripStatusAlert(data.getNotification_ID(), data.getPickupAddress(), data.getDropAddress(), data.getBooking_date_time(), data.getTripStatus());
                                }
                                NotificationUtils.showPersistentNotification(context,data.getNotification_ID(),data.getPickupAddress(), data.getDropAddress(), bookingDateMilli, data.getTripStatus() , true);
                                // A booking shown just now can still become the stop-alarm target
                                // if its trip status is "0".
                                if ((differenceL == 0 || differenceL > differenceCurrent) && data.getTripStatus().equals("0")) {
                                    notificationData = data;
                                    differenceL = differenceCurrent;
                                }
                            }
                        }
                    }
                    else {

                        // Non-persistent bookings that have already passed lose their
                        // notification. The stored notification ID must parse as an int or the run
                        // aborts.
                        if (current > bookingDateMilli) {
                            NotificationUtils.hidePersistentNotification(context, Integer.parseInt(data.getNotification_ID()) , true);
                        } else {
                            if ((differenceL == 0 || differenceL > differenceCurrent) && data.getTripStatus().equals("0")) {
                                notificationData = data;
                                differenceL = differenceCurrent;
                            }
                        }
                    }
                }
                if(rlPersitantData!=null) {
                    // The self-alarm fires one lead window before the booking: a booking at 18:00
                    // with a 180-minute window fires at 15:00.
                    long bookingTime = TimeUtils.parseTimeString(rlPersitantData.getBooking_date_time(), "yyyy-MM-dd HH:mm") - tripAlarmDuration;
                    // Writes back the original extra, which is 0 when a fallback was used, so the
                    // next firing re-reads the stored duration instead of keeping the value
                    // computed now.
                    intent.putExtra("duration", duration);
                    PendingIntent pendingIntent =null;
                    if(sdkVersion>=31) {
                        // API 31 and later require an explicit mutability flag.
                        // FLAG_UPDATE_CURRENT with the fixed request code 100 keeps one pending
                        // self-alarm whose extras are replaced each time.
                        pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    else
                    {
                        pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    }
                    AlarmManager amService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                    // setExactAndAllowWhileIdle, available from API 23, lets the alarm fire in
                    // Doze; older releases use setExact.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        amService.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, bookingTime, pendingIntent);
                    } else {
                        amService.setExact(AlarmManager.RTC_WAKEUP, bookingTime, pendingIntent);
                    }
                }
                if (notificationData != null) {
                    long bookingTime = TimeUtils.parseTimeString(notificationData.getBooking_date_time(), "yyyy-MM-dd HH:mm");
                    Intent alarmIntent = new Intent(context, RideLaterStopAlarmReceiver.class);
                    sendFireBaseAnalytics("activity_tracker_customer",NOTFirebaseConstants.getAnalyticsBundle("RL Book Actions","RL Alarm creation_Notify_hide_creation","NOT customer RL alarm creation for notification hide"));
                    // RideLaterStopAlarmReceiver reads RequestID to find the stored row and parses
                    // StopID as the notification ID to hide.
                    alarmIntent.putExtra("RequestID", notificationData.getRequest_ID());
                    alarmIntent.putExtra("StopID", notificationData.getNotification_ID());
                    PendingIntent pendingIntent =null;
                    if(sdkVersion>=31){
                        pendingIntent = PendingIntent.getBroadcast(context, 101, alarmIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT);}
                    else{
                        pendingIntent= PendingIntent.getBroadcast(context, 101, alarmIntent, PendingIntent.FLAG_ONE_SHOT);
                    }
                    AlarmManager amService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        amService.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, bookingTime, pendingIntent);
                    } else {
                        amService.setExact(AlarmManager.RTC_WAKEUP, bookingTime, pendingIntent);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing extra or a bad stored number, is only printed. Alarms
            // already set in this run stay set.
            e.printStackTrace();
        }

    }

}
