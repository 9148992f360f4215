/*
 * Receives Firebase Cloud Messaging pushes for the customer side of a taxi booking flow and turns
 * each one into local effects. onMessageReceived hands every message to the private
 * sendNotification. That method drops earned-credit messages and maps a call_ride action to a
 * numeric type. Per type, it updates stored booking or driver details, usually plays a sound, and
 * then either calls the live TaxiFinderActivity instance (when DemoUtils reports the app
 * foregrounded) or posts a notification whose tap opens SplashActivity with the action in its
 * extras. Messages without the call_ride category produce one fixed notification. Exceptions
 * raised during that handling are caught and printed rather than thrown back to onMessageReceived.
 */
package com.belrarix.nammaoorutaxicustomer.firebase;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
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

import androidx.core.app.NotificationCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.SplashActivity;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.receiver.AlarmReceiver;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A FirebaseMessagingService subclass; the one NotificationManager used by the public
 * sendNotification is kept in a static field, so it is shared by every instance.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Fetched lazily on the first call to the public sendNotification and reused afterwards; the
     * generic branch of the private sendNotification looks up its own manager instead.
     */
    public static NotificationManager mNotificationManager;
    /**
     * Receives one entry per trip_rating message and is held only by this service instance.
     */
    ArrayList<VehicleDetailsData> vehicleDetailsDataArrayList = new ArrayList<>();

    /**
     * The action is read again here only for logging, after the message has already been handled;
     * a message with no action logs "remoteMSG null".
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        sendNotification(remoteMessage);
        String notificationName = (String) remoteMessage.getData().get("action");
        Log.e(TAG, "remoteMSG " + notificationName);
    }

    /**
     * Called only when a request is accepted. It cancels the AlarmReceiver broadcast, which
     * matches only an alarm set with request code 1001 and an equivalent intent (same component;
     * extras are ignored by the match). It then cancels the PendingIntent itself, so the token is
     * no longer valid for later lookups.
     */
    private void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmReceiver.class);
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // From Android 12 a PendingIntent must be created with an explicit mutability flag, hence
        // the split; both branches otherwise build the same request.
        if (currentApiVersion >= android.os.Build.VERSION_CODES.S) {
            PendingIntent pi = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            alarmManager.cancel(pi);


            PendingIntent sender = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            sender.cancel();
        } else {
            PendingIntent pi = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pi);


            PendingIntent sender = PendingIntent.getBroadcast(context, 1001, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            sender.cancel();

        }
    }

    /**
     * Scans the running processes for one whose name equals this package and whose importance is
     * foreground; a null process list counts as background.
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

    /**
     * Called for every ride event except driver tracking. In the trip-ended case, when the app is
     * foregrounded but no TaxiFinderActivity instance exists, it runs twice: once directly and
     * once inside showAlert.
     */
    private void playSound() {
        try {
            // This builds a raw resource URI from a numeric resource id: 2131820544 is raw/accept,
            // kept at that id by res/values/public.xml. If getRingtone returns null, play() throws
            // and the catch below only logs that failure.
            String path = "android.resource://" + getPackageName() + "/2131820544";
            Uri defaultRingtoneUri = Uri.parse(path);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), defaultRingtoneUri);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // To get String Value
    public int getStringIdentifier(String name) {
        // Returns 0 when no string resource of that name exists in this package.
        return getResources().getIdentifier(name, "string", getPackageName());
    }

    /**
     * Only messages whose category is call_ride take the typed path; every other category gets the
     * single generic notification in the else branch.
     */
    private void sendNotification(RemoteMessage remoteMessage) {
        try {
            // -1 is never handled by the second switch, so an unknown action passes through both
            // switches with no effect.
            int type = -1;
            String titleName;
            titleName = getString(R.string.app_name);
            String paramName = (String) remoteMessage.getData().get("paramName");
            String category = (String) remoteMessage.getData().get("category");
            String phonenumber = null;
            // Earned-credit pushes return before any sound, storage or notification.
            if (paramName != null && paramName.equals("earned_credits")) {
                return;
            }
            if (category != null && category.equals("call_ride")) {
                String action = (String) remoteMessage.getData().get("action");
                // A missing action makes this switch on a null String throw NullPointerException;
                // the outer catch prints it and nothing is shown.
                switch (action) {
                    case "accept_request":
                        type = 0;
                        break;
                    case "cancel_request":
                        type = 1;
                        break;
                    case "cancel_booking_by_driver":
                        type = 2;
                        break;
                    case "track_driver":
                        type = 3;
                        break;
                    case "pickup_reached":
                        type = 4;
                        break;
                    case "trip_started":
                        type = 5;
                        break;
                    case "call_alert_driver":
                        type = 6;
                        break;
                    case "trip_ended":
                        type = 7;
                        break;
                    case "trip_rating":
                        type = 8;
                        break;
                    case "alert":
                        type = 9;
                        break;
                    default:
                        type = -1;
                        break;
                }

                // Most cases follow one pattern: build a SplashActivity intent carrying the
                // category as paramName plus the action, then call the live screen's handler when
                // foregrounded, or post a notification whose id identifies the event kind.
                switch (type) {
                    case 0://accepted
                        // Accepted request: the booking id and request id are written to the local
                        // database and preferences before the screen or notification reacts.
                        String bookingid = (String) remoteMessage.getData().get("bookingid");
                        String id = (String) remoteMessage.getData().get("requestid");
                        DatabaseHandler DB = new DatabaseHandler(this);
                        DB.updateRideLaterData("0", "0", "1", bookingid, id);


                        // Saved before the intent is built; the log line reads it back from
                        // preferences.
                        Preferences.saveTaxiCustomerBookingID(this, bookingid);
                        Intent intent = new Intent(this, SplashActivity.class);
                        intent.putExtra("paramName", category);
                        intent.putExtra("action", action);
                        intent.putExtra("bookingid", (String) remoteMessage.getData().get("bookingid"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Log.e("Accept Request", "" + Preferences.getTaxiCustomerBookingID(this));
                        // The pending alarm is cancelled once a driver accepts.
                        cancelAlarm(this);
                        // If the app is foregrounded but no TaxiFinderActivity instance exists,
                        // only the sound plays and no notification is posted.
                        if (DemoUtils.foregrounded()) {
                            playSound();
                            if (TaxiFinderActivity.getInstance() != null)
                                TaxiFinderActivity.getInstance().onHandleAcceptBookingByDriver();
                        } else {
                            playSound();
                            sendNotification(this, 12, titleName, getString(com.localcalltaxi.nammaoorutaxi.R.string.text_notification_accept_request), intent);
                        }
                        break;

                    case 1://cancel request
                        // Cancelling the request clears the stored booking id by saving null.
                        Preferences.saveTaxiCustomerBookingID(this, null);
                        intent = new Intent(this, SplashActivity.class);
                        intent.putExtra("paramName", category);
                        intent.putExtra("action", action);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        if (DemoUtils.foregrounded()) {
                            playSound();
                            if (TaxiFinderActivity.getInstance() != null)
                                TaxiFinderActivity.getInstance().onHandleCancelRequestByDriver();
                        } else {
                            playSound();
                            sendNotification(this, 11, titleName, getString(com.localcalltaxi.nammaoorutaxi.R.string.text_notification_trip_cancelled), intent);
                        }
                        break;

                    case 2://cancel booking by driver
                        // Unlike the request cancel above, the driver's cancellation stores the
                        // message's booking id instead of clearing it.
                        Preferences.saveTaxiCustomerBookingID(this, (String) remoteMessage.getData().get("bookingid"));
                        intent = new Intent(this, SplashActivity.class);
                        intent.putExtra("paramName", category);
                        intent.putExtra("action", action);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        if (DemoUtils.foregrounded()) {
                            playSound();
                            if (TaxiFinderActivity.getInstance() != null)
                                TaxiFinderActivity.getInstance().onHandleCancelBookingByDriver();
                        } else {
                            playSound();
                            sendNotification(this, 13, titleName, getString(com.localcalltaxi.nammaoorutaxi.R.string.text_notification_request_reject), intent);
                        }
                        break;

                    // Case order in the switch has no effect; trip-started (5) is simply listed
                    // before tracking (3).
                    case 5://trip started

                        intent = new Intent(this, SplashActivity.class);
                        intent.putExtra("paramName", category);
                        intent.putExtra("action", action);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                        if (DemoUtils.foregrounded()) {
                            playSound();
                            if (TaxiFinderActivity.getInstance() != null)
                                TaxiFinderActivity.getInstance().onHandleTripStartedByDriver();
                        } else {
                            playSound();
                            sendNotification(this, 14, titleName, getString(com.localcalltaxi.nammaoorutaxi.R.string.text_notification_trip_started), intent);
                        }
                        break;

                    case 3://track driver

                        // Driver tracking plays no sound and posts no notification, so in the
                        // background the update is dropped. A missing or non-numeric lat or lon
                        // makes parseDouble throw, and the outer catch swallows the error.
                        String lati = (String) remoteMessage.getData().get("lat");
                        String longi = (String) remoteMessage.getData().get("lon");

                        if (DemoUtils.foregrounded()) {
                            if (TaxiFinderActivity.getInstance() != null)
                                TaxiFinderActivity.getInstance().onHandleDriverLocationUpdate(new LatLng(Double.parseDouble(lati), Double.parseDouble(longi)));
                        }
                        break;
                    // Pickup reached; the background notification uses id 10.
                    case 4:
                        intent = new Intent(this, SplashActivity.class);
                        intent.putExtra("paramName", category);
                        intent.putExtra("action", action);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        if (DemoUtils.foregrounded()) {
                            playSound();
                            if (TaxiFinderActivity.getInstance() != null)
                                TaxiFinderActivity.getInstance().onHandlePickupReachedByDriver();
                        } else {
                            playSound();
                            sendNotification(this, 10, titleName, getString(com.localcalltaxi.nammaoorutaxi.R.string.text_notification_cab_arrived), intent);
                        }
                        break;

                    case 6://driver called customer
                        // The driver's number goes both to the live screen's handler and into the
                        // intent extras for the notification tap.
                        String mobileNum = (String) remoteMessage.getData().get("phonenumber");
                        phonenumber = mobileNum;
                        intent = new Intent(this, SplashActivity.class);
                        intent.putExtra("paramName", category);
                        intent.putExtra("action", action);
                        intent.putExtra("phonenumber", phonenumber);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        if (DemoUtils.foregrounded()) {
                            playSound();

                            if (TaxiFinderActivity.getInstance() != null)
                                TaxiFinderActivity.getInstance().onHandleDriverCalledCustomer(phonenumber);
                        } else {
                            playSound();
                            sendNotification(this, 9, titleName, getString(com.localcalltaxi.nammaoorutaxi.R.string.text_notification_driver_called), intent);
                        }
                        break;

                    case 7://driver has ended the trip. show rating option
                        // Stays null when the message has no fare key, and that null is passed on
                        // to the screen handler.
                        String totalFare = null;
                        if (remoteMessage.getData().containsKey("fare")) {
                            totalFare = (String) remoteMessage.getData().get("fare");
                        }
                        VehicleDetailsData vehicleDetailsData = new VehicleDetailsData();
                        vehicleDetailsData.setVehicleDriverName((String) remoteMessage.getData().get("name"));
                        vehicleDetailsData.setDriverGeoID((String) remoteMessage.getData().get("driver_geoid"));
                        vehicleDetailsData.setDriverPhoneNumber((String) remoteMessage.getData().get("phone"));

                      vehicleDetailsData.setDriverFcmToken((String) remoteMessage.getData().get("driverFcmToken"));
                        vehicleDetailsData.setVehicleDriverPhotoID((String) remoteMessage.getData().get("photoid"));
                        vehicleDetailsData.setDriverPhotoBaseURL((String) remoteMessage.getData().get("geoidphotobaseurl"));
                        // The stored minimum fare comes from the totalfare key, while the fare
                        // handed to the live screen comes from the fare key.
                        vehicleDetailsData.setMinimumFare((String) remoteMessage.getData().get("totalfare"));

                        // The driver details and the booking id to review are persisted before the
                        // trip counter is bumped.
                        Preferences.saveTaxiSelectedDriverDetails(this, vehicleDetailsData);
                        Preferences.saveTaxiReviewDriverBookingID(this, (String) remoteMessage.getData().get("bookingid"));
                        // One more completed trip.
                        Preferences.setNoOfTripsCompleted(this, Preferences.getNoOfTripsCompleted(this) + 1);
                        intent = new Intent(this, SplashActivity.class);
                        // The notification's tap hands the trip's details (fare, driver, booking id)
                        // to the map screen, which stores them again and shows the payment.
                        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                            intent.putExtra(entry.getKey(), entry.getValue());
                        }
                        // Written after the copied data, so these two keys override same-named
                        // keys from the message; for example, a data entry paramName=x ends up as
                        // paramName=call_ride.
                        intent.putExtra("paramName", category);
                        intent.putExtra("action", action);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // In the foreground the live screen gets the fare; with no screen
                        // instance, showAlert opens SplashActivity directly with the full trip
                        // extras.
                        if (DemoUtils.foregrounded()) {
                            playSound();
                            if (TaxiFinderActivity.getInstance() != null)
                                TaxiFinderActivity.getInstance().onHandleTripCompletedByDriver(totalFare);
                            else
                                showAlert(intent);

                        } else {
                            // showAlert plays the sound itself, so this branch makes no separate
                            // playSound call.
                            showAlert(intent);
                            // Notification id 15 is shared with the rating case, so a later rating
                            // notification replaces this one.
                            sendNotification(this, 15, titleName, getString(com.localcalltaxi.nammaoorutaxi.R.string.text_notification_trip_ended), intent);
                        }
                        break;


                    case 8://driver has ended the trip. show rating option
                        // The rating case builds the same driver details as trip-ended but keeps
                        // them only in the instance list, not in Preferences.
                        VehicleDetailsData vehicleDetailsData1 = new VehicleDetailsData();
                        vehicleDetailsData1.setVehicleDriverName((String) remoteMessage.getData().get("name"));
                        vehicleDetailsData1.setDriverGeoID((String) remoteMessage.getData().get("driver_geoid"));
                        vehicleDetailsData1.setDriverPhoneNumber((String) remoteMessage.getData().get("phone"));

                        vehicleDetailsData1.setDriverFcmToken((String) remoteMessage.getData().get("driverFcmToken"));
                        vehicleDetailsData1.setVehicleDriverPhotoID((String) remoteMessage.getData().get("photoid"));
                        vehicleDetailsData1.setDriverPhotoBaseURL((String) remoteMessage.getData().get("geoidphotobaseurl"));
                        vehicleDetailsData1.setMinimumFare((String) remoteMessage.getData().get("totalfare"));
                        vehicleDetailsDataArrayList.add(vehicleDetailsData1);
                        intent = new Intent(this, SplashActivity.class);
                        intent.putExtra("paramName", category);
                        intent.putExtra("action", action);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        if (DemoUtils.foregrounded()) {
                            playSound();
                            if (TaxiFinderActivity.getInstance() != null)
                                TaxiFinderActivity.getInstance().onHandledTripcompletedPayment();
                        } else {
                            playSound();
                            // Posted with id 15, replacing any trip-ended notification still
                            // showing.
                            sendNotification(this, 15, titleName, getString(com.localcalltaxi.nammaoorutaxi.R.string.text_notification_rating), intent);
                        }
                        break;
                    case 9://server alert
                        // The message text is both an extra and the notification body. If it is
                        // missing, message.toString() in sendNotification throws after the sound
                        // has played, and the outer catch swallows it.
                        String msg = (String) remoteMessage.getData().get("message");
                        intent = new Intent(this, SplashActivity.class);
                        intent.putExtra("paramName", category);
                        intent.putExtra("action", action);
                        intent.putExtra("message", msg);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        if (DemoUtils.foregrounded()) {
                            playSound();
                            if (TaxiFinderActivity.getInstance() != null)
                                TaxiFinderActivity.getInstance().onHandleFireBaseServerAlert(intent);
                        } else {
                            playSound();
                            // Id 16 is also used by the generic branch, so each replaces the
                            // other.
                            sendNotification(this, 16, titleName, msg, intent);
                        }
                        break;
                }

            } else {
                // The generic branch uses the notification sound rather than the ringtone, request
                // code 0, a fixed text and notification id 16.
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Intent intent = new Intent(this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                int currentApiVersion = Build.VERSION.SDK_INT;
                PendingIntent pendingIntent;
                // FLAG_IMMUTABLE exists only from API 23, so older devices get the flag without
                // it.
                if (currentApiVersion >= Build.VERSION_CODES.M) {
                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "MY_CHANNEL_9");
                notificationBuilder.setSmallIcon(com.localcalltaxi.nammaoorutaxi.R.drawable.ic_stat_gdr_notification_icon);
                notificationBuilder.setContentTitle(titleName);
                notificationBuilder.setContentText("Your Request in processing!");
                notificationBuilder.setSound(defaultSoundUri);
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setAutoCancel(true);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel must exist before notify on Android 8 and later, or the notification
                // is not shown; creating an existing channel again does not change its importance.
                if (currentApiVersion >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(new NotificationChannel("MY_CHANNEL_9", "NOT_CUSTOMER", NotificationManager.IMPORTANCE_LOW));
                }
                manager.notify(16, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public void sendNotification(Context context, int type, String title, String message, Intent intent) {

        // Lazily cached in the static field, so the context passed to the first call supplies the
        // manager for all later calls.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        PendingIntent pendingIntent;
        // The notification id is the request code: intents that differ only in their extras
        // resolve to one PendingIntent per request code, so each kind keeps the extras of its own
        // latest message and a tap delivers that action.
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, type, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, type, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Read as delay then alternating on and off: wait 500 ms, vibrate 500, pause 500, vibrate
        // 500, pause 500.
        long[] vibratePattern = new long[]{500, 500, 500, 500, 500};
        if (currentApiVersion >= android.os.Build.VERSION_CODES.O) {

            // On Android 8 and later this low channel importance, not the builder's priority,
            // sound or vibration, governs how the notification alerts.
            CharSequence name = "NOT_CUSTOMER";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel("MY_CHANNEL_9", name, importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // The ringtone sound here is distinct from the notification sound used by the generic
        // branch.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "MY_CHANNEL_9");
        // A null title or message throws NullPointerException here; the private caller catches it.
        notificationBuilder.setContentTitle(title.toString());
        notificationBuilder.setContentText(message.toString());
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setVibrate(vibratePattern);
        notificationBuilder.setAutoCancel(true);
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(com.localcalltaxi.nammaoorutaxi.R.drawable.ic_stat_gdr_notification_icon);
            // The method's WrongConstant suppression covers this call, which passes a drawable id
            // as the badge icon type.
            notificationBuilder.setBadgeIconType(com.localcalltaxi.nammaoorutaxi.R.drawable.ic_launcher);
            notificationBuilder.setColor(context.getResources().getColor(com.localcalltaxi.nammaoorutaxi.R.color.colorYellow));
        } else {
            notificationBuilder.setSmallIcon(com.localcalltaxi.nammaoorutaxi.R.drawable.ic_launcher);
        }
        // Posting with an id already showing replaces that notification; for example, two
        // pickup-reached messages leave one notification with id 10.
        mNotificationManager.notify(type, notificationBuilder.build());
    }

    /**
     * Plays the sound, then starts the intent's activity on a new thread. Exceptions thrown inside
     * that thread are printed there and never reach the caller's catch.
     */
    private void showAlert(final Intent intent) {
        playSound();
        try {
            Thread thread = new Thread() {
                public void run() {
                    try {
                        // A service context has no task of its own, so starting an activity from
                        // it needs FLAG_ACTIVITY_NEW_TASK; the flag is added to the caller's
                        // intent object itself.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            thread.start();
        } catch (Exception ex) {
            Log.e("Firebase", "Exception : " + ex);
        }
    }
}
