/*
 * Handles the live-session expiry alarm. onReceive first asks for the stored live request to be
 * cancelled with the reason "Expired". It then posts an expiry notification whose tap opens
 * TaxiFinderActivity with action "live_expired". Finally, only if the app's process is in the
 * foreground and the activity instance exists, it lets the activity update its own screen. The
 * notification uses a fixed ID, so a repeat expiry replaces the earlier notification instead of
 * adding a second one.
 */
package com.belrarix.nammaoorutaxicustomer.receiver;

import android.app.ActivityManager;
import android.app.Notification;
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

import androidx.core.app.NotificationCompat;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.asynctask.CancelLiveSessionAsyncTask;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

    // Notification
    static String CHANNEL_ID = "my_channel_01";
    static NotificationManager mNotificationManager;

    /**
     * Returns true only when a running process named after this app's package has foreground
     * importance. A null process list counts as background.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void sendNotificationLiveExpired(Context context) {

        int notifyID = 10; // this is the ID you use to access
        // the notification later;
        final int version = Build.VERSION.SDK_INT;

        if (mNotificationManager != null) {
            String ns = Context.NOTIFICATION_SERVICE;
            mNotificationManager = (NotificationManager) context.getSystemService(ns);
        }

        CharSequence msg = context.getResources().getString(R.string.live_session_expired);

        Intent notificationIntent = new Intent(context, TaxiFinderActivity.class);
        notificationIntent.putExtra("paramName", "call_ride");
        notificationIntent.putExtra("action", "live_expired");

        PendingIntent contentIntent;

        // FLAG_IMMUTABLE is added only from Android M on, the level where the flag exists. Earlier
        // versions get FLAG_UPDATE_CURRENT alone.
        if (version >= Build.VERSION_CODES.M) {
            // Request code 1 plus FLAG_UPDATE_CURRENT means each new notification overwrites the
            // extras of the same pending intent.
            contentIntent = PendingIntent.getActivity(context, 1,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
                    | PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            contentIntent = PendingIntent.getActivity(context, 1,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        try {
            // The sound comes from the app's raw "accept" resource. If it cannot be loaded or
            // played, the exception is caught so the notification is still posted.
            Uri notification1 = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.accept);

            Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), notification1);
            r.play();
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O on, a notification must belong to a channel, and creating a channel that
        // already exists does not change its importance. On these versions the channel's low
        // importance, not the builder's high priority, governs how the notification appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Live_session_expired", importance);
            nm.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

        builder.setContentTitle("Live Session Expired".toString());
        builder.setContentText(msg.toString());
        builder.setContentIntent(contentIntent);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        // The pattern alternates wait and vibrate times in milliseconds: wait 1 s, vibrate 1 s,
        // wait 1 s, vibrate 1 s, wait 1 s.
        builder.setVibrate(new long[] {1000, 1000, 1000, 1000, 1000});

        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_stat_gdr_notification_icon);
            builder.setColor(context.getResources().getColor(R.color.colorAccent));
        }
        else {
            builder.setSmallIcon(R.drawable.ic_launcher);
        }

        Notification n = builder.build();
        nm.notify(notifyID, n);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // The request ID comes from the stored live-customer details. The cancel task runs in
            // the background, so this call returns before any answer arrives and the notification
            // follows at once.
            String requestid = Preferences.getTaxiLiveCustomerDetails(context).getRequestID();
            CancelLiveSessionAsyncTask pdA = new CancelLiveSessionAsyncTask(null, null, requestid, "Expired");
            pdA.execute();
        }
        catch (Exception e) {
            // the expiry notification is shown even if the cancel request cannot be sent
        }

        sendNotificationLiveExpired(context);

        // The screen is updated only when both the foreground check passes and an activity
        // instance exists; otherwise the notification is the only sign of expiry.
        if (isAppOnForeground(context)) {
            if (TaxiFinderActivity.getInstance() != null) {
                TaxiFinderActivity.getInstance().onHandleSessionExpired();
            }
        }
    }
}
