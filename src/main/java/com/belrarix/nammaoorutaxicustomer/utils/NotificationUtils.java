/*
 * Builds and posts the customer app's scheduled-ride notifications, and cancels them by id. Each
 * posting method follows the same path: build PendingIntents that open TaxiFinderActivity, fill
 * custom RemoteViews layouts, play a bundled tone directly, make sure the shared channel exists on
 * Android O and later, then post through NotificationManager. The ids are the contract between
 * posting and hiding: 10 is shared by the one-hour reminder and the trip confirmation, 11 is the
 * reschedule prompt, and the ride-later and daily reminders use the numeric ride id. Several
 * public show, hide and stop methods only forward to private builders or cancel helpers.
 */
package com.belrarix.nammaoorutaxicustomer.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.receiver.EveryDayRemindStopReceiver;

import java.util.Calendar;

/**
 * All members are static, so callers need no instance; the manager field is the only state kept
 * between calls.
 */
public class NotificationUtils {

    /**
     * The cancel helpers reassign this from the Context right before they use it. The posting
     * methods notify through their own local manager, so this field's value does not affect what
     * gets posted.
     */
    private static NotificationManager mNotificationManager;
    /**
     * Every notification here goes to this one channel. On Android O and later an app cannot raise
     * a channel's importance after creating it, so changing the IMPORTANCE_LOW used below only
     * takes effect under a new id or after a reinstall.
     */
    private static String CHANNEL_ID = "my_channel_01";// The id of the channel.

    /**
     * The id must be the one dailyNotification posted with, which is the parsed ride id.
     */
    public static void stopDailRemindNotification(Context context, int i, boolean isLocal) {
        stopReminderNotification(context, i);
    }

    /**
     * Looks the manager up again and cancels by id; cancelling an id with nothing showing has no
     * effect.
     */
    private static void stopReminderNotification(Context context, int id) {
        String notification_type = "NOT_DailyRemind";
        Log.v(notification_type, "NOT customer Notification_hide_daily " + id);
        mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(id);

    }

    /**
     * Posts the one-hour-before reminder. Tapping the body or the layout's reschedule button opens
     * TaxiFinderActivity with the reschedule extra.
     */
    public static void sendOneHourBeforeNotification(Context context, String ride_id, String est_time, String pickUpLocation, String dropLoacation, long ridatime, String tripStatus, Intent notificationIntent) {
        int android_version = Build.VERSION.SDK_INT;
        if (mNotificationManager != null)
            mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence contentTitle = context.getResources().getString(R.string.text_ride_later_one_hr_before);
        Intent intent = new Intent(context, TaxiFinderActivity.class);
        intent.putExtra("reschedule", "reschedule");
        PendingIntent contentIntent;
        // FLAG_IMMUTABLE only exists from API 23, so older releases get just the update flag.
        // Every builder here uses request code 1 with TaxiFinderActivity, and extras are not part
        // of a PendingIntent's identity, so FLAG_UPDATE_CURRENT gives the shared PendingIntent the
        // extras of the most recent call.
        if (android_version >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // One layout serves as both the collapsed and the expanded view: its title view is blanked
        // and its message view holds the one-hour text.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_one_hr_before_notification);
        contentView.setImageViewResource(R.id.image, R.mipmap.ic_launcher);
        PendingIntent notificationPendingReschedule;

        // Request code 199 keeps the button's PendingIntent separate from the body's, though both
        // carry the same reschedule intent.
        if (android_version >= Build.VERSION_CODES.M) {
            notificationPendingReschedule = PendingIntent.getActivity(context, 199, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            notificationPendingReschedule = PendingIntent.getActivity(context, 199, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        contentView.setTextViewText(R.id.tittle, "");
        contentView.setTextViewText(R.id.message, contentTitle);
        contentView.setOnClickPendingIntent(R.id.btn_reschdule_btn, notificationPendingReschedule);
        // The tone is played directly rather than through the channel, so it sounds even though
        // the channel has low importance. Any exception, such as a null ringtone when the resource
        // cannot be opened, is printed and posting continues.
        try {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.custom_noti_tone_ride_accepted);
            Ringtone r2 = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
            r2.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationCompat.Builder mBuilder = null;
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel = null;
        // Channels exist only from API 26. Creating the channel again does not reset its
        // importance or any changes the user made to it.
        if (android_version >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(CHANNEL_ID, "NOT CUSTOMER", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
        }

        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setContentTitle("".toString());
        mBuilder.setContentText(contentTitle.toString());

        mBuilder.setContentIntent(contentIntent);
        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        // Priority decides heads-up behaviour only before API 26; from then on the channel's
        // importance decides.
        mBuilder.setPriority(Notification.PRIORITY_HIGH);

        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        mBuilder.setCustomContentView(contentView);
        mBuilder.setCustomBigContentView(contentView);
        // Auto-cancel removes the notification when its body is tapped.
        mBuilder.setAutoCancel(true);
        // The first value is a delay and the rest alternate on and off: wait 1 s, vibrate 1 s,
        // pause 1 s, vibrate 1 s, pause 1 s. From API 26 the channel's settings govern vibration
        // instead.
        mBuilder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});

        // From Lollipop the small icon is drawn as a silhouette tinted by setColor, so a separate
        // status icon is used; older releases show the launcher icon.
        if (android_version >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_stat_gdr_notification_icon);
            mBuilder.setColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        }

        // Id 10 is shared with the trip confirmation, so this replaces a confirmation currently
        // shown, and hideTripConfirmationNotification also removes this reminder.
        notificationManager.notify(10, mBuilder.build());
    }

    /**
     * Apart from its layout, its title and message strings and its id, this follows the same steps
     * as sendOneHourBeforeNotification, including the shared request codes 1 and 199.
     */
    public static void sendNotificationReschedule(Context context) {
        int android_version = Build.VERSION.SDK_INT;
        if (mNotificationManager != null)
            mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence contentTitle = context.getResources().getString(R.string.text_ride_later_re_sch_tittle);
        CharSequence contentText = context.getResources().getString(R.string.text_ride_later_re_sch_message);
        Intent intent = new Intent(context, TaxiFinderActivity.class);
        intent.putExtra("reschedule", "reschedule");
        PendingIntent contentIntent;
        if (android_version >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_reschedule_notification);
        contentView.setImageViewResource(R.id.image, R.mipmap.ic_launcher);
        PendingIntent notificationPendingReschedule;

        if (android_version >= Build.VERSION_CODES.M) {
            notificationPendingReschedule = PendingIntent.getActivity(context, 199, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            notificationPendingReschedule = PendingIntent.getActivity(context, 199, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        contentView.setTextViewText(R.id.tittle, contentTitle);
        contentView.setTextViewText(R.id.message, contentText);
        contentView.setOnClickPendingIntent(R.id.btn_reschdule_btn, notificationPendingReschedule);
        try {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.custom_noti_tone_ride_accepted);
            Ringtone r2 = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
            r2.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationCompat.Builder mBuilder = null;
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel = null;
        if (android_version >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(CHANNEL_ID, "NOT CUSTOMER", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
        }

        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setContentTitle(contentTitle.toString());
        mBuilder.setContentText(contentText.toString());

        mBuilder.setContentIntent(contentIntent);
        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        mBuilder.setPriority(Notification.PRIORITY_HIGH);

        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        mBuilder.setCustomContentView(contentView);
        mBuilder.setCustomBigContentView(contentView);
        mBuilder.setAutoCancel(true);
        mBuilder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});

        if (android_version >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_stat_gdr_notification_icon);
            mBuilder.setColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        }


        // Only this method posts id 11, which hideRescheduleNotification cancels.
        notificationManager.notify(11, mBuilder.build());
    }

    /**
     * Entry point for a scheduled ride. It posts the ongoing ride-later notification, keyed by
     * ride id, and also the one-hour reminder when the trip is more than an hour away.
     */
    public static void showPersistentNotification(Context context, String ride_id, String displayName1, String displayName2, long rideTime, String tripStatus, boolean isLocal) {
        String estimateTimeText = context.getResources().getString(R.string.text_ride_later_tittle);
        Intent myIntent = new Intent(context, TaxiFinderActivity.class);
        sendNotification(context, ride_id, estimateTimeText, displayName1, displayName2, rideTime, tripStatus, myIntent);
    }

    /**
     * tripTime is in epoch milliseconds, since it is compared with Calendar's current time.
     * ride_id must parse as an int; otherwise Integer.parseInt throws NumberFormatException after
     * the tone has already played.
     */
    private static void sendNotification(Context context, String ride_id, String estimateTimeText, String displayName1, String displayName2, long tripTime, String tripStatus, Intent notificationIntent) {
        int android_version = Build.VERSION.SDK_INT;
        if (mNotificationManager != null)
            mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

        String time;

        // This intent carries no extras. Because it targets the same activity with request code 1,
        // FLAG_UPDATE_CURRENT strips the extras from the shared PendingIntent.
        Intent intent = new Intent(context, TaxiFinderActivity.class);
        PendingIntent notificationPendingIntent;
        if (android_version >= Build.VERSION_CODES.M) {
            notificationPendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            notificationPendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The collapsed view shows only the time line; the expanded view adds the route and the
        // status.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_persitant_notification_collapse);
        RemoteViews expandedContentView = new RemoteViews(context.getPackageName(), R.layout.layout_persitant_notification);

        // The same time text goes into both views, so the collapsed and expanded states agree.
        time = TimeUtils.formatDateTime(tripTime, "hh:mm a");
        expandedContentView.setTextViewText(R.id.tv_trip_time_details, context.getResources().getString(R.string.text_ride_later_today_at) + " " + time);
        contentView.setTextViewText(R.id.tv_trip_time_details, context.getResources().getString(R.string.text_ride_later_today_at) + " " + time);
        // The route is shown as pick-up name, " > ", drop name, for example "Station > Airport".
        expandedContentView.setTextViewText(R.id.tv_pick_place, displayName1 + " > " + displayName2);
        // Only status "0" sets a status text; any other value leaves the layout's default. A null
        // tripStatus throws here.
        if (tripStatus.equalsIgnoreCase("0")) {
            expandedContentView.setTextViewText(R.id.tv_trip_status, context.getResources().getString(R.string.text_ride_later_trip_confirmation));
        }

        try {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.custom_noti_tone_ride_accepted);
            Ringtone r2 = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
            r2.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*Notification DETAILS*/
        NotificationCompat.Builder mBuilder = null;

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel mChannel = null;
        if (android_version >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(CHANNEL_ID, "NOT CUSTOMER", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
        }

        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        // The title and text are single spaces; what the user sees comes from the custom views set
        // below.
        mBuilder.setContentTitle(" ");
        mBuilder.setContentText(" ");

        mBuilder.setContentIntent(notificationPendingIntent);

        mBuilder.setPriority(Notification.PRIORITY_HIGH);

        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        // setContent supplies the collapsed view and setCustomBigContentView the expanded one.
        mBuilder.setContent(contentView);
        mBuilder.setCustomBigContentView(expandedContentView);

        mBuilder.setShowWhen(true);
        // An ongoing notification cannot be swiped away. No auto-cancel is set, so tapping it does
        // not remove it either; it stays until hidePersistentNotification cancels the same ride
        // id.
        mBuilder.setOngoing(true);
        mBuilder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});


        if (android_version >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_stat_gdr_notification_icon);
            mBuilder.setColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        }


        // Keyed by ride id, so there is one such notification per ride. dailyNotification uses the
        // same id, so it replaces this notification for the same ride.
        notificationManager.notify(Integer.parseInt(ride_id), mBuilder.build());

        // Trips more than an hour away also get the one-hour reminder notification
        long differenceTime = tripTime - Calendar.getInstance().getTimeInMillis();
        // The threshold is 1 × 60 × 60 × 1000 = 3,600,000 ms. A trip 90 minutes away gives
        // 5,400,000, so the reminder is posted under id 10. A trip 30 minutes away, or one already
        // past (a negative difference), posts nothing more.
        if (differenceTime > 1 * 60 * 60 * 1000) {
            String est_time = "Ride later";
            Intent notificationIntent2 = new Intent(context, TaxiFinderActivity.class);
            sendOneHourBeforeNotification(context, ride_id, est_time, displayName1, displayName2, tripTime, tripStatus, notificationIntent2);
        }
    }

    /**
     * Posts the daily reminder under the ride's parsed id. Its expanded view has a button that
     * broadcasts the ride id to EveryDayRemindStopReceiver, and the date text comes from
     * TimeUtils.dateDetails on dailyTime.
     */
    public static void dailyNotification(final Context context, final Intent notificationIntent, String ride_id, final long dailyTime, boolean isLocal) {
        final int andoridApiBy = Build.VERSION.SDK_INT;
        if (mNotificationManager != null) {
            mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        String timeToShow = TimeUtils.dateDetails(context, dailyTime);
        // The expanded message puts the date text between the two daily-reminder strings. The
        // collapsed view instead uses a fixed English prefix with the same date text.
        String message = context.getResources().getString(R.string.text_ride_later_daily_notification) + timeToShow + context.getResources().getString(R.string.text_ride_later_daily_notification1);



        Intent intent = new Intent(context, TaxiFinderActivity.class);
        // A body tap opens TaxiFinderActivity with paramName set to ride_later_expired. Because
        // request code 1 is shared, this extra replaces the reschedule extra on the common
        // PendingIntent.
        intent.putExtra("paramName", "ride_later_expired");
        PendingIntent notificationPendingIntent;
        if (andoridApiBy >= Build.VERSION_CODES.M) {
            notificationPendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            notificationPendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_collapse_notification_daily);
        final RemoteViews expandedContentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification);

        expandedContentView.setImageViewResource(R.id.image, R.mipmap.ic_launcher);
        expandedContentView.setTextViewText(R.id.message, message);

        contentView.setTextViewText(R.id.message, "You have trip at " + timeToShow);
        // Every daily reminder uses request code 99 with the same receiver, so there is only one
        // broadcast PendingIntent. FLAG_UPDATE_CURRENT leaves it holding the RideID of the most
        // recent call.
        Intent intent2 = new Intent(context, EveryDayRemindStopReceiver.class);
        intent2.putExtra("RideID", ride_id);
        PendingIntent notificationPendingIntent2;
        if (andoridApiBy >= Build.VERSION_CODES.M) {
            notificationPendingIntent2 = PendingIntent.getBroadcast(context, 99, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            notificationPendingIntent2 = PendingIntent.getBroadcast(context, 99, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The button is only on the expanded view, so the user has to expand the reminder to reach
        // it.
        expandedContentView.setOnClickPendingIntent(R.id.btn_reschdule_btn, notificationPendingIntent2);

        try {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.custom_noti_tone_ride_accepted);
            Ringtone r2 = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
            r2.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel = null;
        if (andoridApiBy >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(CHANNEL_ID, "NOT CUSTOMER", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
        }


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setContentTitle("".toString());
        builder.setContentText(message.toString());

        builder.setContentIntent(notificationPendingIntent);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setContent(contentView);
        builder.setCustomBigContentView(expandedContentView);
        builder.setAutoCancel(true);
        builder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});

        if (andoridApiBy >= 21) {
            builder.setSmallIcon(R.drawable.ic_stat_gdr_notification_icon);
            builder.setColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher);
        }


        Notification notification = builder.build();
        // Assigning replaces every flag the builder set, including the auto-cancel set above. The
        // result is not removed on tap and survives Clear all, so it stays until cancelled by its
        // ride id, for example through stopDailRemindNotification.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_SHOW_LIGHTS;

        // This is the same parse as in sendNotification: a non-numeric ride id throws, and this
        // replaces that ride's ongoing ride-later notification.
        int notificationId = Integer.parseInt(ride_id);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Posts the ongoing trip confirmation under id 10, replacing a one-hour reminder shown under
     * that id. est_time passes through TimeUtils.ConvertToDate and notificationTimeonly before it
     * is displayed.
     */
    public static void sendConfirmationNotification(Context context, String est_time, String displayName1, String displayName2, String tripStatus, String firstname, String lastname, Intent notificationIntent) {
        int android_version = Build.VERSION.SDK_INT;
        if (mNotificationManager != null)
            mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);


        PendingIntent notificationPendingIntent;
        Intent intent = new Intent(context, TaxiFinderActivity.class);
        if (android_version >= Build.VERSION_CODES.M) {
            notificationPendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            notificationPendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_ride_confirm_notification_collapse);
        RemoteViews expandedContentView = new RemoteViews(context.getPackageName(), R.layout.layout_persitant_notification_confirm_ride);

        expandedContentView.setImageViewResource(R.id.image, R.mipmap.ic_launcher);

        PendingIntent notificationPendingIntent2;
        if (android_version >= Build.VERSION_CODES.M) {
            // Request code 199 matches the button PendingIntent of the other builders, so all
            // these buttons open the same activity intent.
            notificationPendingIntent2 = PendingIntent.getActivity(context, 199, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            notificationPendingIntent2 = PendingIntent.getActivity(context, 199, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Unlike the ride-later notification, the route here has no spaces around ">".
        expandedContentView.setTextViewText(R.id.tv_pick_place, displayName1 + ">" + displayName2);
        expandedContentView.setTextViewText(R.id.tv_trip_time, context.getResources().getString(R.string.text_ride_later_today) + TimeUtils.notificationTimeonly(TimeUtils.ConvertToDate(est_time)));

        contentView.setTextViewText(R.id.tv_trip_time, context.getResources().getString(R.string.text_ride_later_today) + TimeUtils.notificationTimeonly(TimeUtils.ConvertToDate(est_time)));

        // The callers pass the driver's name and the vehicle number.
        expandedContentView.setTextViewText(R.id.tv_driver_name, firstname);
        expandedContentView.setTextViewText(R.id.tv_vehicle_no, lastname);

        // Only these three statuses are translated and colour-coded. Any other status is shown as
        // received, in the layout's default colour.
        if (tripStatus.equalsIgnoreCase("driver not yet started")) {
            expandedContentView.setTextColor(R.id.tv_trip_status, context.getResources().getColor(R.color.colorYellow));
            tripStatus = context.getResources().getString(R.string.text_ride_later_driver_not_start);
        } else if (tripStatus.equals("Pick up Reached")) {
            expandedContentView.setTextColor(R.id.tv_trip_status, context.getResources().getColor(R.color.flashingyellow));
            tripStatus = context.getResources().getString(R.string.text_ride_later_reached);
        } else if (tripStatus.equals("Ride In Progress")) {
            expandedContentView.setTextColor(R.id.tv_trip_status, context.getResources().getColor(R.color.green));
            tripStatus = context.getResources().getString(R.string.text_ride_later_onride);
        }

        // tripStatus now holds the translated text if one of the three statuses matched, otherwise
        // the raw value.
        expandedContentView.setTextViewText(R.id.tv_trip_status, tripStatus);
        expandedContentView.setOnClickPendingIntent(R.id.btn_reschdule_btn, notificationPendingIntent2);
        try {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.custom_noti_tone_ride_accepted);
            Ringtone r2 = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
            r2.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*Notification DETAILS*/

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel mChannel = null;
        if (android_version >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(CHANNEL_ID, "NOT CUSTOMER", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        mBuilder.setContentTitle(" ".toString());
        mBuilder.setContentText(" ".toString());


        mBuilder.setContentIntent(notificationPendingIntent);
        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        mBuilder.setPriority(Notification.PRIORITY_HIGH);
        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        mBuilder.setContent(contentView);
        mBuilder.setCustomBigContentView(expandedContentView);
        // Ongoing and without auto-cancel, so it stays until hideTripConfirmationNotification
        // cancels id 10.
        mBuilder.setOngoing(true);
        mBuilder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});

        if (android_version >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_stat_gdr_notification_icon);
            mBuilder.setColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        }

        notificationManager.notify(10, mBuilder.build());
    }


    /**
     * The id must match the one used when posting, which is Integer.parseInt of the ride id.
     */
    public static void hidePersistentNotification(Context context, int notificationId, boolean isLocal) {
        hidePersistentNotifications(context, notificationId);
    }

    private static void hidePersistentNotifications(Context context, int notificationId) {
        mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notificationId);
    }

    public static void hideTripConfirmationNotification(Context context) {
        hidePersistentNotificationTripConfirmation(context);
    }

    /**
     * Cancelling id 10 removes whichever is showing, the confirmation or the one-hour reminder.
     */
    private static void hidePersistentNotificationTripConfirmation(Context context) {
        mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(10);
    }

    /**
     * Cancels the prompt that sendNotificationReschedule posted under id 11.
     */
    public static void hideRescheduleNotification(Context context) {
        mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(11);
    }

    /**
     * Forwards to sendConfirmationNotification with a new TaxiFinderActivity intent.
     */
    public static void showTripConfirmationNotification(Context context, String est_time, String displayName1, String displayName2, String tripStatus, String firstname, String lastname) {
        String estimateTimeText = context.getResources().getString(R.string.text_ride_later_confirmation);
        Intent myIntent = new Intent(context, TaxiFinderActivity.class);
        sendConfirmationNotification(context, est_time, displayName1, displayName2, tripStatus, firstname, lastname, myIntent);
    }
}
