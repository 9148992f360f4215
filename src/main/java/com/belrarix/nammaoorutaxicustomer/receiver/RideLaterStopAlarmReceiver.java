/*
 * Runs when a ride-later booking time arrives. It hides that booking's persistent notification
 * and, if the stored row still has trip status "0", deletes the row, posts a reschedule
 * notification and sends the server a cancel request with manual set to "0". It then scans rows
 * whose persistent status is "0" and hides notifications for bookings already past. Finally it
 * re-arms itself under request code 101 for the nearest future booking with trip status "0", so
 * each firing schedules the next. Analytics events record the hide and the outcome of the server
 * call.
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

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.model.request.CancelRidelaterRequest;
import com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse.RidelaterUpdateCancelResponse;
import com.belrarix.nammaoorutaxicustomer.storage.CustomerServiceInterface;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.utils.CustomerNOTServiceClient;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.NotificationUtils;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RideLaterStopAlarmReceiver extends BroadcastReceiver {

    /**
     * Filled by the token task's listener; it begins null in each receiver instance.
     */
    private String fcmToken = null;
    /**
     * Static, so the service is built once and shared by every instance; getmAPI creates it on
     * first use.
     */
    public static CustomerServiceInterface mAPI;

    /**
     * Builds the Retrofit service interface from the client that CustomerNOTServiceClient returns
     * and caches it in mAPI.
     */
    public CustomerServiceInterface getmAPI() {
        if (null == mAPI) {
            mAPI = CustomerNOTServiceClient.getClient().create(CustomerServiceInterface.class);
        }
        return mAPI;
    }

    /*
     * Sending Event/Screen name to the Firebase Analytics
     * @param eventName The Event name and the Screen Name
     */
    private void sendFireBaseAnalytics(String eventName, Bundle bundle) {
        AnalyticsHelper.getInstance().logEvent(eventName, bundle);
    }

    /*
         * Sending the event name for the V-M Analytics
         * @params eventName Event name
         */
    private void sendVMFirebaseAnalytics(String eventName, String bookingID) {
        // Only these two event names are logged, each with the second argument stored under the
        // "ride_later" key; any other name does nothing.
        if (eventName.equals("ride_later_auto_cancel_success")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_later", bookingID);
            AnalyticsHelper.getInstance().logEvent("ride_later_auto_cancel_success", bundle);
        }
        if (eventName.equals("ride_later_auto_cancel_failure")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_later", bookingID);
            AnalyticsHelper.getInstance().logEvent("ride_later_auto_cancel_failure", bundle);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AnalyticsHelper.getInstance().initialize(context);
            AnalyticsHelper.getInstance().activate();
            String requestID;
            Bundle bundle = intent.getExtras();
            // RequestID and StopID are the extras set by whichever receiver scheduled this alarm.
            // A missing StopID, or one that is not an int, throws and skips the rest.
            requestID = (String) bundle.get("RequestID");
            // The notification is hidden before any database check, so it goes away even when no
            // row matches.
            NotificationUtils.hidePersistentNotification(context, Integer.parseInt((String) bundle.get("StopID")), true);
            DatabaseHandler mHelper = new DatabaseHandler(context);
            ArrayList<RideLaterData> rideLaterData = mHelper.getRideLaterDataUsingRequestID(requestID);
            if (!(rideLaterData.isEmpty())) {
                // Only the first row for the request ID is used.
                RideLaterData data = rideLaterData.get(0);
                // Any trip status other than "0" leaves the row in place and sends no cancel.
                if (data.getTripStatus().equals("0"))
                {
                    sendFireBaseAnalytics("Notifications_customer",NOTFirebaseConstants.getAnalyticsBundle("Ride Later Notification","RL Persitant Notify hide Success","Ride later notification"));

                    NotificationUtils.sendNotificationReschedule(context);
                    // The row is removed before the server call, so it drops out of later scans
                    // whatever the server answers.
                    mHelper.deleteRideLaterData(requestID);
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.w("", "Fetching FCM registration token failed", task.getException());
                                return;
                            }
                            // Get new FCM registration token
                            fcmToken = task.getResult();
                        }
                    });
                    if (fcmToken == null)
                        fcmToken = "1a2b3c4d5e6f7g8h9i0j";
                    CancelRidelaterRequest cancelRidelaterRequest = new CancelRidelaterRequest();
                    cancelRidelaterRequest.requestid = requestID;
                    cancelRidelaterRequest.token = fcmToken;
                    cancelRidelaterRequest.manual = "0";
                    // With no connection the server call is skipped, and nothing here retries it.
                    if (DemoUtils.isInternetAvailable(context)) {
                        getmAPI().cancelRideLater(cancelRidelaterRequest).enqueue(new Callback<RidelaterUpdateCancelResponse>() {
                            @Override
                            public void onResponse(Call<RidelaterUpdateCancelResponse> call, Response<RidelaterUpdateCancelResponse> response) {
                                // Success events are logged only for HTTP 200 with an error field
                                // of "ok"; any other response logs nothing.
                                if (response.code() == 200) {
                                    if (response.body().getError().equals("ok")) {
                                        sendFireBaseAnalytics("activity_tracker_customer",NOTFirebaseConstants.getAnalyticsBundle("Ride later" ,"ride_later_auto_cancel_success","ride later auto cancel"));
                                        sendFireBaseAnalytics("server_call_customer",NOTFirebaseConstants.getAnalyticsBundle("Ride later","ride_later_auto_cancel_success","ride later auto cancel success"));
                                        // The value logged is the constant
                                        // "auto_cancel_ride_later", not the request ID.
                                        sendVMFirebaseAnalytics("ride_later_auto_cancel_success","auto_cancel_ride_later");

                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<RidelaterUpdateCancelResponse> call, Throwable t) {
                                // The throwable's text becomes the "ride_later" value of the
                                // failure event.
                                String errorMessage = "" + t.toString();
                                sendFireBaseAnalytics("server_call_customer",NOTFirebaseConstants.getAnalyticsBundle("Ride later" ,"ride_later_auto_cancel_failed" ,"ride later auto cancel failed"));
                                sendVMFirebaseAnalytics("ride_later_auto_cancel_failure",errorMessage);

                            }
                        });
                    }
                }
            }
            // This rescan runs whether or not the first part found or cancelled a row, and it
            // reads the table after any deletion above.
            rideLaterData = mHelper.getRideLaterDataUsingPersistentDisplayStatus("0");
            if(!rideLaterData.isEmpty())
            {
                RideLaterData notificationData = null;
            long current=Calendar.getInstance().getTimeInMillis();
            long difference=0;
                for (RideLaterData data : rideLaterData) {
                    long bookingDateMilli = TimeUtils.parseTimeString(data.getBooking_date_time(),"yyyy-MM-dd HH:mm");
                    long differenceCurrent=bookingDateMilli-current;
                if (current> bookingDateMilli) {
                    NotificationUtils.hidePersistentNotification(context, Integer.parseInt(data.getNotification_ID()) , true);
                } else {
                    // Picks the nearest future booking with trip status "0", where zero in
                    // difference means none is chosen yet. Example: with bookings 30 and 90
                    // minutes ahead, the 30-minute one is kept.
                    if ((difference==0||difference>differenceCurrent )&&data.getTripStatus().equals("0")) {

                        notificationData =data;
                        difference=differenceCurrent;

                    }
                }
            }
                // With no such booking, no further stop alarm is set and the chain ends.
                if(notificationData!=null)
                {
                    long bookingTime=TimeUtils.parseTimeString(notificationData.getBooking_date_time(),"yyyy-MM-dd HH:mm");
                    // Targets this same receiver with the same extras, so the next firing repeats
                    // this whole flow for that booking.
                    Intent alarmIntent = new Intent(context, RideLaterStopAlarmReceiver.class);
                    sendFireBaseAnalytics("activity_tracker_customer",NOTFirebaseConstants.getAnalyticsBundle("RL Book Actions","RL Alarm creation_Notify_hide_creation","NOT customer RL alarm creation for notification hide"));
                    alarmIntent.putExtra("RequestID", notificationData.getRequest_ID());
                    alarmIntent.putExtra("StopID", notificationData.getNotification_ID());
                    int sdkVersion=Build.VERSION.SDK_INT;
                    PendingIntent pendingIntent =null;
                    if(sdkVersion>=31){
                        // Request code 101 and this receiver as target match the stop alarm set by
                        // RideLaterAlarmReceiver. FLAG_ONE_SHOT lets the PendingIntent be sent
                        // only once.
                        pendingIntent = PendingIntent.getBroadcast(context, 101, alarmIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT);}
                    else{
                        pendingIntent= PendingIntent.getBroadcast(context, 101, alarmIntent, PendingIntent.FLAG_ONE_SHOT);
                    }
                    AlarmManager amService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                    // The alarm fires exactly at the booking time, and from API 23 it also fires
                    // in Doze through setExactAndAllowWhileIdle.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        amService.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, bookingTime, pendingIntent);
                    } else {
                        amService.setExact(AlarmManager.RTC_WAKEUP, bookingTime, pendingIntent);
                    }
                }
            }

        } catch (Exception e) {
            // A failure at any step is only printed, and the steps after it are skipped.
            e.printStackTrace();
        }
    }

}
