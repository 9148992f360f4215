/*
 * Lists the signed-in customer's scheduled rides and lets the customer move or cancel each one.
 * The list is fetched from the server on every resume and every swipe-to-refresh, and each fetch
 * builds a fresh UpcomingAdapter whose click listener takes "Edit" or "Cancel". "Edit" stores the
 * request id and opens RideLaterEditBottomSheetFragment, which calls back onRideLaterEditConfirm
 * with the new pickup time. That method then updates the server, the local ride-later row and the
 * reminder alarm. "Cancel" asks for confirmation, calls the server, then removes the local row and
 * its notifications.
 */
package com.belrarix.nammaoorutaxicustomer.fragments;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.apptracking.analytics.AnalyticsHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.adapter.UpcomingAdapter;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.listners.OnUpcomingTripsListner;
import com.belrarix.nammaoorutaxicustomer.model.request.CancelRidelaterRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.UpcomingRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.UpdateRidelaterRequest;
import com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse.RidelaterUpdateCancelResponse;
import com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse.UpcomingTrips;
import com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse.UpcomingTripsModel;
import com.belrarix.nammaoorutaxicustomer.receiver.RideLaterAlarmReceiver;
import com.belrarix.nammaoorutaxicustomer.storage.CustomerServiceInterface;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.CustomerNOTServiceClient;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.NotificationUtils;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom sheet's interface so the edit sheet can report back here through
 * onRideLaterEditConfirm or onRideLaterEditCanceled.
 */
public class UpcomingTripsFragment extends Fragment
        implements RideLaterEditBottomSheetFragment.RidelaterEditBottomSheetInterface {
    CardView cardView_not_found;
    private RecyclerView recyclerView;
    private final ArrayList<Object> items = new ArrayList<>();
    private UpcomingAdapter upcomingAdapter;
    /**
     * Static, so every instance of this fragment shares the one Retrofit service that getmAPI
     * builds on first use.
     */
    public static CustomerServiceInterface mAPI;
    /**
     * Replaced by each successful fetch; the item click listener reads this field when the tap
     * happens, so a position always indexes the list from the latest load.
     */
    List<UpcomingTrips> upcomingTripsList = new ArrayList<>();
    /**
     * Set by an "Edit" tap before the sheet opens, and sent as the request id when the sheet
     * confirms; null until the first "Edit".
     */
    String requestedID = null;
    ProgressDialog mProgressDialog;
    public Menu mMenu;
    DatabaseHandler db;
    ArrayList<RideLaterData> rideLaterData = new ArrayList<>();
    /**
     * Last pickup time confirmed in the edit sheet, in epoch milliseconds; the update callback
     * reads it after the network call returns.
     */
    long picktime;

    /**
     * Sent as the token in every request this fragment makes: the list fetch, the cancel and the
     * update.
     */
    private String fcmToken = null;
    private String upcomingUserID;
    SwipeRefreshLayout refreshLayout;
    OnUpcomingTripsListner onUpcomingTripsListner;
    boolean isRideLaterEdit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_upcoming_trips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar myToolbar = view.findViewById(R.id.upcomingToolbar);
        recyclerView = view.findViewById(R.id.fragmentRecyclerViewID);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        cardView_not_found = view.findViewById(R.id.cardView_not_found);
        ((AppCompatActivity) getActivity()).setSupportActionBar(myToolbar);
        // Local store of ride-later rows, read and changed by the cancel and update callbacks.
        db = new DatabaseHandler(getActivity());

        // getToken completes asynchronously, so this listener normally runs after onViewCreated
        // has returned; on success it overwrites fcmToken for later requests, on failure fcmToken
        // keeps its current value.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                // Get new FCM registration token
                fcmToken = task.getResult();

            }
        });
        // Runs before the token task completes in the usual case, so requests sent before that
        // completion carry this fixed string.
        if (fcmToken == null)
            fcmToken = "1a2b3c4d5e6f7g8h9i0j";
        // Read once per view; if it is null, every fetch only shows the "no upcoming trip" toast
        // and sends no request.
        upcomingUserID = Preferences.getTaxiCustomerUserID(getActivity());
        // Swipe-to-refresh runs the same fetch as onResume; the fetch's callbacks turn the spinner
        // off again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                getUpcomingTrips();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would not receive onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        // Sets up the analytics helper before any sendFireBaseAnalytics call from this fragment
        // can log through it.
        AnalyticsHelper.getInstance().initialize(getActivity());
        AnalyticsHelper.getInstance().activate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the page becomes visible, including on return from another
        // screen, so edits made elsewhere show up.
        getUpcomingTrips();
    }

    /**
     * Pops the top entry of the fragment manager's back stack and always reports true.
     */
    public boolean closeFragment() {
        getFragmentManager().popBackStack();
        return true;
    }

    /**
     * Lazy creation of the shared service: the first call on any instance builds it and later
     * calls reuse it.
     */
    public CustomerServiceInterface getmAPI() {

        if (mAPI == null) {
            mAPI = CustomerNOTServiceClient.getClient().create(CustomerServiceInterface.class);
        }
        return mAPI;
    }

    /**
     * The toolbar's home arrow acts like the back button; the item is still passed on to super,
     * and that result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Hide the activity's menu items while this page is shown
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        TaxiFinderActivity.getInstance().hidemenuUpcomingpage();

    }

    /**
     * The listener is attached after show; show only commits a fragment transaction, so it is
     * attached before the sheet can report a choice.
     */
    private void RidelaterDetailsEdit() {
        RideLaterEditBottomSheetFragment bottomSheet = new RideLaterEditBottomSheetFragment();
        bottomSheet.show(getActivity().getSupportFragmentManager(), bottomSheet.getTag());
        bottomSheet.initRideLaterEditListener(UpcomingTripsFragment.this);
    }

    /**
     * Looks up local rows for a booking id and parses the booking date time of the last row with
     * the pattern "dd MMM yyyy hh:mm a", for example "05 Mar 2024 06:30 PM"; it returns 0 when no
     * row exists.
     */
    private long picktimeGet(long bookingtaken_id) {
        long picktimeget;
        String ridelaterbooking_datetimeget = null;
        ArrayList<RideLaterData> rideLaterData = db.getRideLaterData(bookingtaken_id);

        if (!rideLaterData.isEmpty()) {
            // When several rows match, each pass overwrites the value, so only the last row's time
            // is used.
            for (RideLaterData rld : rideLaterData) {
                ridelaterbooking_datetimeget = rld.getBooking_date_time();

            }
            picktimeget = TimeUtils.parseTimeString(ridelaterbooking_datetimeget, "dd MMM yyyy hh:mm a");
        } else
            picktimeget = 0;

        return picktimeget;
    }

    /**
     * Fetches the upcoming trips and rebuilds the list. It runs only with a network connection and
     * a stored user id; otherwise it shows a toast and sends nothing.
     */
    private void getUpcomingTrips() {
        if (DemoUtils.isInternetAvailable(getActivity())) {
            if (!(upcomingUserID == null)) {
                UpcomingRequest upcomingRequest = new UpcomingRequest();
                upcomingRequest.token = fcmToken;
                upcomingRequest.userid = upcomingUserID;
                Log.e("upcoming_parameter","UserId "+upcomingRequest.userid);
                // A new dialog is made for each fetch and stored in the shared field, so the
                // callback below dismisses the most recent one.
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage(getActivity().getResources().getString(R.string.text_ProgressBar_Loading));
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();

                getmAPI().getUpcomingtripsDetails(upcomingRequest).enqueue(new Callback<UpcomingTripsModel>() {
                    @Override
                    public void onResponse(Call<UpcomingTripsModel> call, Response<UpcomingTripsModel> response) {
                        // Each response path goes through here: the dialog is closed, the old list
                        // is cleared and the refresh spinner stops, before the status is checked.
                        mProgressDialog.dismiss();
                        upcomingTripsList.clear();
                        refreshLayout.setRefreshing(false);

                        // Only HTTP 200 with error equal to "ok" counts as success; any other
                        // status or error value shows the try-again toast and leaves the list
                        // cleared.
                        if (response.code() == 200) {
                            if (response.body().getError().equals("ok")) {
                                // The list field now refers to the server's list, which the
                                // adapter below and the click listener both use.
                                upcomingTripsList = response.body().getUpcomingTripsList();

                                sendFireBaseAnalytics("server_call_customer",
                                        NOTFirebaseConstants.getAnalyticsBundle("Ride later ", "Customer request to ride later trip list success",
                                                "ride_later_list_success"));
                                if (!upcomingTripsList.isEmpty()) {
                                    cardView_not_found.setVisibility(View.GONE);
                                    // A fresh adapter is built for each load rather than updating
                                    // the old one, so the click listener has to be attached again
                                    // every time.
                                    upcomingAdapter = new UpcomingAdapter((AppCompatActivity) getActivity(), upcomingTripsList, onUpcomingTripsListner);
                                    recyclerView.setAdapter(upcomingAdapter);
                                    upcomingAdapter.notifyDataSetChanged();

                                    // Handles both item actions for the row at the given position;
                                    // the action strings must match "Edit" and "Cancel" exactly,
                                    // or the tap does nothing.
                                    upcomingAdapter.setOnItemClickListener(new OnUpcomingTripsListner() {
                                        @Override
                                        public void onItemClick(final int position, final String action) {
                                            // The item is captured as final so that the dialog and
                                            // network callbacks below can still reach it after
                                            // this method returns.
                                            final UpcomingTrips itemclickposition = upcomingTripsList.get(position);

                                            final String bookingID = itemclickposition.getRequestid();
                                            long ridelaternewpicktime = TimeUtils.stringToMilliSecondsDate(TimeUtils.convertUTCintoLocalTime(itemclickposition.getPickupTime()));

                                            // Edit only records the request id and opens the
                                            // sheet; the server update happens later, in
                                            // onRideLaterEditConfirm.
                                            if (action.equals("Edit")) {
                                                sendFireBaseAnalytics("activity_tracker_customer",
                                                        NOTFirebaseConstants.getAnalyticsBundle("Book a ride", "upcoming_trip_edit_by_user",
                                                                "upcoming_trip_edit"));
                                                requestedID = itemclickposition.getRequestid();
                                                RidelaterDetailsEdit();
                                            }
                                            // Cancel is checked again for a connection here
                                            // because the tap may come long after the list loaded.
                                            if (action.equals("Cancel")) {
                                                if (DemoUtils.isInternetAvailable(getActivity())) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                    builder.setMessage(getResources().getString(R.string.cancel_this_ride))
                                                            .setCancelable(false)
                                                            .setPositiveButton(getString(R.string.text_AlertOption_Yes), new DialogInterface.OnClickListener() {
                                                                public void onClick(final DialogInterface dialog, final int id) {
                                                                    sendFireBaseAnalytics("activity_tracker_customer",
                                                                            NOTFirebaseConstants.getAnalyticsBundle("Book a ride", "upcoming_trip_cancel_by_user",
                                                                                    "upcoming_trip_cancel"));
                                                                    CancelRidelaterRequest cancelRidelaterRequest = new CancelRidelaterRequest();
                                                                    cancelRidelaterRequest.requestid = itemclickposition.getRequestid();
                                                                    cancelRidelaterRequest.token = fcmToken;
                                                                    cancelRidelaterRequest.manual = "1";
                                                                    mProgressDialog = new ProgressDialog(getActivity());
                                                                    mProgressDialog.setMessage(getActivity().getResources().getString(R.string.text_ProgressBar_Loading));
                                                                    mProgressDialog.setCancelable(true);
                                                                    mProgressDialog.show();
                                                                    // The list is rebuilt only after the server confirms
                                                                    // the cancel and a local row is found; a failure
                                                                    // just shows the error text.
                                                                    getmAPI().cancelRideLater(cancelRidelaterRequest).enqueue(new Callback<RidelaterUpdateCancelResponse>() {
                                                                        @Override
                                                                        public void onResponse(Call<RidelaterUpdateCancelResponse> call, Response<RidelaterUpdateCancelResponse> response) {
                                                                            mProgressDialog.dismiss();
                                                                            if (response.code() == 200) {
                                                                                if (response.body().getError().equals("ok")) {
                                                                                    sendFireBaseAnalytics("server_call_customer",
                                                                                            NOTFirebaseConstants.getAnalyticsBundle("Ride later ", "upcoming_cancel_success",
                                                                                                    "upcoming_trip_cancel_success"));
                                                                                    // The local row is found by the server request id
                                                                                    // captured when the item was tapped, not by
                                                                                    // requestedID, which belongs to the edit flow.
                                                                                    rideLaterData = db.getRideLaterDataUsingRequestID(bookingID);
                                                                                    String bookingdatetime = null;
                                                                                    String ideget = null;
                                                                                    String notification_ID = null;
                                                                                    // If no local row matches, nothing more happens
                                                                                    // after a successful cancel: no toast and no reload
                                                                                    // of the page.
                                                                                    if (!rideLaterData.isEmpty()) {
                                                                                        // Each pass overwrites the three values, so the last
                                                                                        // matching row wins.
                                                                                        for (RideLaterData rld : rideLaterData) {
                                                                                            bookingdatetime = rld.getBooking_date_time();
                                                                                            ideget = rld.getRide_ID();
                                                                                            notification_ID = rld.getNotification_ID();

                                                                                        }
                                                                                        // The stored notification id must be a decimal
                                                                                        // integer string; Integer.parseInt throws
                                                                                        // NumberFormatException for null or non-numeric
                                                                                        // text.
                                                                                        NotificationUtils.hidePersistentNotification(getActivity(), Integer.parseInt(notification_ID), true);
                                                                                        NotificationUtils.hideRescheduleNotification(getActivity());
                                                                                        // The row is deleted only after its notification id
                                                                                        // has been read from it above.
                                                                                        db.deleteRideLaterData(bookingID);
                                                                                        Toast.makeText(getActivity(), R.string.cancel_request_success, Toast.LENGTH_SHORT).show();
                                                                                        // Hands control to
                                                                                        // TaxiFinderActivity.UpcomingFragment after the
                                                                                        // local cleanup is finished.
                                                                                        TaxiFinderActivity.getInstance().UpcomingFragment();
                                                                                    }
                                                                                }
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(Call<RidelaterUpdateCancelResponse> call, Throwable t) {
                                                                            // Shows the raw exception text to the user, logs the
                                                                            // failure event, and then closes the dialog.
                                                                            Toast.makeText(getActivity(), t.toString(), Toast.LENGTH_SHORT).show();
                                                                            sendFireBaseAnalytics("server_call_customer",
                                                                                    NOTFirebaseConstants.getAnalyticsBundle("Ride later ", "upcoming_cancel_failure",
                                                                                            "up_coming_trip_failure"));
                                                                            mProgressDialog.dismiss();
                                                                        }
                                                                    });
                                                                }
                                                            }).setNegativeButton(getResources().getString(R.string.text_AlertOption_No), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.cancel();
                                                        }
                                                    });
                                                    // The dialog cannot be dismissed by tapping outside
                                                    // it, because of setCancelable(false), so the user
                                                    // must choose Yes or No.
                                                    final android.app.AlertDialog alert = builder.create();
                                                    alert.setTitle("Cancel Ride");
                                                    alert.show();

                                                } else {
                                                    Toast.makeText(getActivity(), getResources().getString(R.string.text_internet_unavailable), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // A successful response with an empty list shows the "not
                                    // found" card; the recycler keeps whatever adapter it had
                                    // before.
                                    cardView_not_found.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The server answered with status 200 but an error value other
                                // than "ok".
                                Toast.makeText(getActivity(), getResources().getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Any HTTP status other than 200, such as 404 or 500, ends up here.
                            Toast.makeText(getActivity(), getResources().getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpcomingTripsModel> call, Throwable t) {
                        // Network or parsing failure: logs the failed-list event, closes the
                        // dialog, stops the spinner and shows the no-trip message.
                        sendFireBaseAnalytics("server_call_customer",
                                NOTFirebaseConstants.getAnalyticsBundle("Ride later ", "Customer request to ride later trip list faild",
                                        "ride_later_list_faild"));
                        mProgressDialog.dismiss();
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_upcoming_trip_ac), Toast.LENGTH_LONG).show();
                    }
                });
            } else Toast.makeText(getActivity(), getResources().getString(R.string.no_upcoming_trip_ac), Toast.LENGTH_LONG)
                    .show();
        } else {
            // No connection, so neither a request nor a progress dialog is created.
            Toast.makeText(getActivity(), getResources().getString(R.string.text_internet_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the edit sheet with the chosen pickup time in epoch milliseconds. It checks the
     * time, sends it with requestedID, and on success updates the local row and the reminder
     * alarm.
     */
    @Override
    public void onRideLaterEditConfirm(final long picktime) {
        long currentime = Calendar.getInstance().getTimeInMillis();
        this.picktime = picktime;
        isRideLaterEdit = true;
        // Local form of the new time written to the database row, for example "2024-03-05 18:30";
        // it is a different format from the one picktimeGet parses.
        final String riderequest_time_new = TimeUtils.formatDateTime(picktime, "yyyy-MM-dd HH:mm");
        // A time of 0 ends the method with no message and no request.
        if (this.picktime != 0) {
            if (DemoUtils.isInternetAvailable(getActivity())) {
                // The new pickup time must be more than 29 minutes ahead
                if (this.picktime > (currentime + 1740000)) {
                    // 1740000 ms is 29 minutes; at 10:00:00 a pickup of 10:29:00 is refused, while
                    // 10:29:01 or later is accepted.
                    UpdateRidelaterRequest ridelaterRequest = new UpdateRidelaterRequest();
                    // The server gets the time converted by TimeUtils.UTCConvertion, while the
                    // local row keeps the local form from above.
                    ridelaterRequest.pickuptime = TimeUtils.UTCConvertion(this.picktime);
                    ridelaterRequest.requestid = requestedID;
                    ridelaterRequest.token = fcmToken;
                    mProgressDialog = new ProgressDialog(getActivity());
                    mProgressDialog.setMessage(getActivity().getResources().getString(R.string.text_ProgressBar_Loading));
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();
                    getmAPI().updateRideLater(ridelaterRequest).enqueue(new Callback<RidelaterUpdateCancelResponse>() {
                        @Override
                        public void onResponse(Call<RidelaterUpdateCancelResponse> call, Response<RidelaterUpdateCancelResponse> response) {
                            // As with cancel, only status 200 with error "ok" counts; any other
                            // answer closes the dialog silently.
                            mProgressDialog.dismiss();
                            if (response.code() == 200) {
                                if (response.body().getError().equals("ok")) {
                                    mProgressDialog.dismiss();
                                    sendFireBaseAnalytics("server_call_customer",
                                            NOTFirebaseConstants.getAnalyticsBundle("Ride later ", "up_coming_trip_update_success",
                                                    "upcoming trip update success"));
                                    // The local row is found by requestedID, the same id that was
                                    // sent to the server.
                                    db.updateRideLaterDataPickupTime(riderequest_time_new, requestedID);
                                    // Schedule the reminder alarm for the updated pickup time
                                    Calendar calendar = Calendar.getInstance();
                                    long time = calendar.getTimeInMillis();
                                    // The alarm is only considered when the new pickup is still in
                                    // the future at the moment the response arrives.
                                    if (time < UpcomingTripsFragment.this.picktime) {
                                        String preferenceduration = Preferences.getPersitantDuration(getActivity());
                                        int duration, durationmillis;
                                        // The reminder lead time in minutes comes from preferences
                                        // and must parse as an int; if it is unset, 180 minutes is
                                        // used.
                                        if (preferenceduration != null) {
                                            duration = Integer.parseInt(preferenceduration);

                                        } else {
                                            duration = 180;
                                        }
                                        // Computed in int arithmetic; for the 180-minute default
                                        // this gives 10,800,000 ms, and it stays exact up to
                                        // 35,791 minutes.
                                        durationmillis = duration * 60 * 1000;
                                        // Milliseconds from now until pickup, compared with the
                                        // lead time below.
                                        long initialAlarmingTime = (UpcomingTripsFragment.this.picktime
                                                - calendar.getTimeInMillis());

                                        // Request code 100 and this intent identify the reminder
                                        // alarm, so the same code has to be used for both the
                                        // check and the set below.
                                        boolean alarmUp = false;
                                        Intent intentAlarm = new Intent(getActivity(),
                                                RideLaterAlarmReceiver.class);
                                        // From Android 12 (API 31) a PendingIntent must state its
                                        // mutability; FLAG_IMMUTABLE, as the alarm was created.
                                        // FLAG_NO_CREATE only checks whether an alarm exists and
                                        // never creates one.
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                            alarmUp = (PendingIntent
                                                    .getBroadcast(getActivity(), 100, intentAlarm,
                                                            PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null);
                                        } else {
                                            alarmUp = (PendingIntent
                                                    .getBroadcast(getActivity(), 100, intentAlarm,
                                                            PendingIntent.FLAG_NO_CREATE) != null);
                                        }
                                        // Sets the alarm when none exists yet, or when pickup is
                                        // within the lead time. With a 180-minute lead and pickup
                                        // 2 hours away, 7,200,000 ≤ 10,800,000, so the alarm is
                                        // set again; with an alarm already set and pickup 5 hours
                                        // away, nothing changes.
                                        if (!alarmUp || initialAlarmingTime <= durationmillis) {
                                            // Trigger time = pickup minus lead; a pickup at 18:00
                                            // with 180 minutes gives 15:00, and a time already
                                            // past makes AlarmManager fire at once.
                                            long durationtime = UpcomingTripsFragment.this.picktime - durationmillis;
                                            // The receiver gets the lead time in minutes, not
                                            // milliseconds.
                                            intentAlarm.putExtra("duration", duration);
                                            AlarmManager alarmManager = (AlarmManager)
                                                    getActivity().getSystemService(getActivity().ALARM_SERVICE);
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                                // FLAG_UPDATE_CURRENT puts the new duration extra
                                                // into any existing PendingIntent with code 100 as
                                                // well, and setExact on the same PendingIntent
                                                // replaces the earlier alarm.
                                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, durationtime,
                                                        PendingIntent.getBroadcast(getActivity(),
                                                                100, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                                            } else {
                                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, durationtime,
                                                        PendingIntent.getBroadcast(getActivity(),
                                                                100, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT));
                                            }
                                            Log.v("NOT_Test", "NOT customer alarm creation");
                                        }
                                    }
                                    // The success toast and the page reload run whether or not an
                                    // alarm was set.
                                    Toast.makeText(getActivity(), getResources().getString(R.string.request_success), Toast.LENGTH_SHORT).show();
                                    TaxiFinderActivity.getInstance().UpcomingFragment();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RidelaterUpdateCancelResponse> call, Throwable t) {
                            // Shows the raw exception text, then logs the failure twice: once with
                            // the exception text and once as the generic server-call event.
                            Toast.makeText(getActivity(), t.toString(), Toast.LENGTH_SHORT).show();
                            String failure = t.toString();
                            sendVMFirebaseAnalytics("up_coming_trip_update_failure", failure);
                            sendFireBaseAnalytics("server_call_customer",
                                    NOTFirebaseConstants.getAnalyticsBundle("Ride later ", "up_coming_trip_update_failure",
                                            "upcoming trip update faild"));
                            mProgressDialog.dismiss();
                        }
                    });
                } else
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_select_future_time), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.text_internet_unavailable), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only resets the flag; the sheet's cancel sends no request and leaves requestedID as it was.
     */
    @Override
    public void onRideLaterEditCanceled() {
        isRideLaterEdit = false;
    }

    /**
     * Passes the event name and bundle to the shared analytics helper as they are.
     */
    private void sendFireBaseAnalytics(String firebaseFalls, Bundle bundle) {
        AnalyticsHelper.getInstance().logEvent(firebaseFalls, bundle);
    }

    /**
     * Maps each known event name to an event with one "upcoming_list" string; the names are
     * distinct, so at most one branch runs, and an unknown name logs nothing.
     */
    private void sendVMFirebaseAnalytics(String firebaseFalls, String value) {
        // This branch, like the update-success one, ignores value and logs a fixed text.
        if (firebaseFalls.equals("upcoming_list_success")) {
            Bundle bundle_SucessFirebase = new Bundle();
            bundle_SucessFirebase.putString("upcoming_list", "upcoming_list_success");

            AnalyticsHelper.getInstance().logEvent("upcoming_list_success", bundle_SucessFirebase);
        }
        if (firebaseFalls.equals("upcoming_list_failure")) {
            Bundle bundle_failureFireBase = new Bundle();
            bundle_failureFireBase.putString("upcoming_list", value);
            AnalyticsHelper.getInstance().logEvent("upcoming_list_failure", bundle_failureFireBase);
        }

        if (firebaseFalls.equals("up_coming_trip_update_success")) {
            Bundle bundle_sucessFirebase = new Bundle();
            bundle_sucessFirebase.putString("upcoming_list", "upcoming trip update success");
            AnalyticsHelper.getInstance().logEvent("up_coming_trip_update_success", bundle_sucessFirebase);
        }
        // The only branch reached from this fragment's code, with the failure text that onFailure
        // passes in.
        if (firebaseFalls.equals("up_coming_trip_update_failure")) {
            Bundle bundle_failureFireBase = new Bundle();
            bundle_failureFireBase.putString("upcoming_list", value);
            AnalyticsHelper.getInstance().logEvent("up_coming_trip_update_failure", bundle_failureFireBase);
        }

        // The two cancel branches, like the failure branches, put the caller's value into the
        // bundle.
        if (firebaseFalls.equals("upcoming_cancel_success")) {
            Bundle bundle_sucessFirebase = new Bundle();
            bundle_sucessFirebase.putString("upcoming_list", value);
            AnalyticsHelper.getInstance().logEvent("upcoming_cancel_success", bundle_sucessFirebase);
        }
        if (firebaseFalls.equals("upcoming_cancel_failure")) {
            Bundle bundle_failureFireBase = new Bundle();
            bundle_failureFireBase.putString("upcoming_list", value);
            AnalyticsHelper.getInstance().logEvent("upcoming_cancel_failure", bundle_failureFireBase);
        }
    }
}
