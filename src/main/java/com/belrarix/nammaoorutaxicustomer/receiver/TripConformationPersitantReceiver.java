/*
 * Posts an ongoing, custom-layout trip confirmation notification when a broadcast names a booking,
 * its driver, its vehicle number and a status. onReceive reads those extras and loads the stored
 * ride-later rows for the booking ID. When any exist, it hands the last row's pickup address, drop
 * address and booking time, together with the broadcast's status, to
 * sendTripConformationNotification. That method fills the layout, colours the status text by its
 * exact value, plays a sound and posts under fixed ID 11 on channel my_channel_01, so each new
 * confirmation replaces the one before.
 */
package com.belrarix.nammaoorutaxicustomer.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.apptracking.analytics.AnalyticsHelper;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;

import java.util.ArrayList;

public class TripConformationPersitantReceiver extends BroadcastReceiver {
    static NotificationManager mNotificationManager;
    /**
     * The channel is created on API 26 and later and is passed to the builder on every release.
     */
    static String CHANNEL_ID = "my_channel_01";

    /**
     * These fields are overwritten on each onReceive from the broadcast's extras and the database.
     */
    String bookingID = null;
    String driverName = null;
    String vehicleNo = null;
    String status = null;
    DatabaseHandler mHelper;
    ArrayList<RideLaterData> rideLaterData = new ArrayList<>();

    private void sendFireBaseAnalytics(String eventName, Bundle bundle) {
        AnalyticsHelper.getInstance().logEvent(eventName, bundle);
    }

    /**
     * trupStatus picks the status colour and the analytics event. The notification tap and the
     * layout button both open TaxiFinderActivity.
     */
    private void sendTripConformationNotification(Context context, String pickupAddress, String dropAddress, String bookingtime, String trupStatus, String driverName, String vehicleNo, Intent intent1) {
        int sdkVersion=Build.VERSION.SDK_INT;
        NotificationManager notifyManager;
        if (mNotificationManager != null) {

            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Intent intent = new Intent(context, TaxiFinderActivity.class);
        PendingIntent resultPendingIntent =null;
        // FLAG_IMMUTABLE exists from API 23, so it is only added there.
        if(sdkVersion>=23){
            resultPendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);}
        else{
            resultPendingIntent= PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_persitant_notification_confirm_ride);
        PendingIntent pendingIntent =null;
        // Request code 199 differs from the tap intent's 1, so the two are separate PendingIntents
        // even though they wrap the same Intent.
        if(sdkVersion>=23){
            // Opens the main screen from the reschedule button.
            pendingIntent = PendingIntent.getActivity(context, 199, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);}
        else{
            pendingIntent= PendingIntent.getActivity(context, 199, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        contentView.setTextViewText(R.id.tv_pick_place, pickupAddress);
        contentView.setTextViewText(R.id.tv_drop_place, dropAddress);
        // The label always starts with "Today" followed by TimeUtils' time-only text, whatever the
        // booking's date.
        String timeT = "Today " + TimeUtils.notificationTimeonly(TimeUtils.ConvertToDate(bookingtime));
        contentView.setTextViewText(R.id.tv_trip_time, timeT);
        contentView.setTextViewText(R.id.tv_driver_name, driverName);
        contentView.setTextViewText(R.id.tv_vehicle_no, vehicleNo);
        // colorYellow unless the status has a colour of its own below.
        contentView.setTextColor(R.id.tv_trip_status, context.getResources().getColor(R.color.colorYellow));
        // Matching is exact and case-sensitive; a status outside these three keeps colorYellow and
        // logs no analytics event.
        if (trupStatus.equals("driver not yet started")) {
            sendFireBaseAnalytics("Notifications_customer",NOTFirebaseConstants.getAnalyticsBundle("Ride Later Notification","RL Persitant Driver not yet started","Ride later notification"));
            contentView.setTextColor(R.id.tv_trip_status, context.getResources().getColor(R.color.quantum_yellow));
        } else if (trupStatus.equals("Pick up Reached")) {
           contentView.setTextColor(R.id.tv_trip_status, context.getResources().getColor(R.color.quantum_orange));
            sendFireBaseAnalytics("Notifications_customer",NOTFirebaseConstants.getAnalyticsBundle("Ride Later Notification","RL Persitant Driver Pick up reached","Ride later notification"));

        } else if (trupStatus.equals("Ride In Progress")) {
            contentView.setTextColor(R.id.tv_trip_status, context.getResources().getColor(R.color.quantum_googgreen));
            sendFireBaseAnalytics("Notifications_customer",NOTFirebaseConstants.getAnalyticsBundle("Ride Later Notification","RL Persitant Driver Ride in progress","Ride later notification"));
        }
        // The status string is shown as passed, whether or not it matched a colour.
        contentView.setTextViewText(R.id.tv_trip_status, trupStatus);

        // A fixed ID means each call replaces the previous confirmation instead of stacking a new
        // one.
        int notificationId=11;
        contentView.setOnClickPendingIntent(R.id.btn_reschdule_btn, pendingIntent);
        try {
            // Plays the bundled raw sound through an android.resource URI. A null ringtone or a
            // playback error is caught, so the notification is still posted.
            String sound = "android.resource://" + context.getPackageName() + "/" + R.raw.ride_cfm_or_fnd_driver;
            Uri soundUri = Uri.parse(sound);
            Ringtone mp = RingtoneManager.getRingtone(context.getApplicationContext(), soundUri);
            mp.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

         notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are required from API 26. IMPORTANCE_LOW means the channel itself plays no
        // sound on those releases, leaving the ringtone above as the only audio.
        if(sdkVersion>=26) {
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID, "NOT CUSTOMER", NotificationManager.IMPORTANCE_LOW);
            notifyManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID);
        // Title and text are blank because the custom views carry all the content.
        mBuilder.setContentTitle(" ");
        mBuilder.setContentText(" ");
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        // Priority 1 is PRIORITY_HIGH, which governs display on releases before channels.
        mBuilder.setPriority(1);
        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        mBuilder.setCustomContentView(contentView);
        mBuilder.setCustomBigContentView(contentView);
        // Ongoing, so the user cannot swipe it away.
        mBuilder.setOngoing(true);
        // The pattern waits 1000 ms, then alternates vibrating and pausing at 1000 ms each.
        mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

        // From API 21 a status-bar icon tinted with colorAccent is used; older releases fall back
        // to the launcher icon.
        if (sdkVersion >= 21) {
            mBuilder.setSmallIcon(R.drawable.ic_stat_gdr_notification_icon);
            mBuilder.setColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        }
        notifyManager.notify(notificationId, mBuilder.build());
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AnalyticsHelper.getInstance().initialize(context);
            AnalyticsHelper.getInstance().activate();
            Bundle bundle = null;
            // A broadcast with no extras makes getExtras return null, and the lookups below then
            // throw and end in the catch.
            bundle = intent.getExtras();
            bookingID = (String) bundle.get("booking_id");
            driverName = (String) bundle.get("drivername");
            vehicleNo = (String) bundle.get("vehicleno");
            status = (String) bundle.get("status");
            // Without a booking ID nothing is shown.
            if (bookingID != null) {
                mHelper = new DatabaseHandler(context);
                rideLaterData = mHelper.getRideLaterData(bookingID);
                if (!(rideLaterData.isEmpty())) {
                    String bookingDateTime = null, pickupAddress = null, dropAddress = null, tripStatus = null, requestID, notificationID;
                    // Each pass overwrites the locals, so only the last row's values reach the
                    // notification.
                    for (RideLaterData data : rideLaterData) {
                        bookingDateTime = data.getBooking_date_time();
                        requestID = data.getRide_ID();
                        notificationID = data.getNotification_ID();
                        pickupAddress = data.getPickupAddress();
                        dropAddress = data.getDropAddress();
                        tripStatus = data.getTripStatus();
                    }
                    // The broadcast's status, not the stored trip status, decides the shown text
                    // and colour.
                    sendTripConformationNotification(context, pickupAddress, dropAddress, bookingDateTime, status, driverName, vehicleNo, intent);

                }
            }
        } catch (Exception e) {
            // Errors are only printed, and no notification is posted.
            e.printStackTrace();
        }
    }


}
