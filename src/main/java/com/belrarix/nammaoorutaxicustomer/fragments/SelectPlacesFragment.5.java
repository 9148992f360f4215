package com.belrarix.nammaoorutaxicustomer.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;
import androidx.viewpager.widget.ViewPager;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.localcalltaxi.nammaoorutaxi.R;
import com.squareup.timessquare.CalendarPickerView;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.model.request.FareDetailsRequest;
import com.belrarix.nammaoorutaxicustomer.model.response.fareResponse.FareDetailsResponse;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.PreferenceConstants;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.AnimationHelper;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPlacesFragment extends Fragment implements MapView.h_2, View.OnClickListener, RideLaterBottomSheetListener {

    private final ArrayList<Date> recurringSelectedDatesWithSameTimeArrayList;
    public int mSelectedVehicleType;
    double routedistance_meter = 0;
    double routeduration_mins = 0;
    double routedistance_km = 0;
    Button bt_Search_cab;
    DatabaseHandler db;
    LngLat mPickUpLatLng, mDropLatLng;
    ProgressBar pb_fare, pb_progress, pb_requesting;
    ImageButton imageButton_progress_reload;
    VehicleDetailsData mSelectedVehicleDetailsData;
    ArrayList<RideLaterData> rideLaterData;
    ProgressDialog nProgressDialog;
    View layout_request, layout_ProgressCardView, layout_selectheadselection, layout_ride_retry;
    FloatingActionButton fab_clear;
    TextView tv_fareValue, tv_fareTitle, tv_distancevalue, textView_progress_message, tv_trip_duration;
    ViewPager drivers_viewPager;
    View autocomplete_no_results_divider_view;
    TextView autocomplete_no_results_textView, autocomplete_add_missing_place_textView;
    Button button_ChooseOption_FromMap_ok;
    CardView card_intercity_trip, card_oneway_trip, card_round_trip;
    static HashMap<String, TaxiFareData> tripFareData;
    private String fcmToken;
    private String details;
    private ViewPager mViewPager;
    private EditText pickupDateRecurringET;
    private EditText pickupTimeRecurringET;
    private View layoutRecurringTrip, layoutRecurringTripSummary;

    /**
     * Turns the cached fare JSON into one map per trip kind, keyed "INTER_CITY", "ONE_WAY" and
     * "ROUND_TRIP". It returns null when nothing is cached or the JSON cannot be parsed. It
     * returns an empty map when "error" is not "ok", so callers must handle both null and empty.
     */
    private HashMap<String, TaxiFareData> getFareCalculation() {
        String fareDataStored = Preferences.getTaxiFareResult(getActivity());
        HashMap<String, TaxiFareData> cabFarePojoHash = new HashMap<>();
        if (fareDataStored == null) {
            return null;
        }

        try {
            JSONObject jsonObj = new JSONObject(fareDataStored);
            if (jsonObj.getString("error").equalsIgnoreCase("ok")) {
                HashMap<String, Integer> taxiFareNameHash = new HashMap<>();

                JSONObject jsonObjdata = jsonObj.getJSONObject("data");
                // Each trip kind is read only when its key is present, so the map can hold any
                // subset of the three kinds.
                if (jsonObjdata.has("INTER_CITY")) {

                    JSONArray jsonArray = jsonObjdata.getJSONArray("INTER_CITY");

                    HashMap<Integer, TaxiFareData.TaxiFareDetails> cabFareDetailsHash = new HashMap<>();

                    // Inter-city entries carry only type and fare. Base, per-km and per-minute
                    // rates stay empty, and the ETA comes from the route duration instead of the
                    // server.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Here the type is read as a string and parsed, so a non-numeric type
                        // throws and the whole parse returns null.
                        int farestypeid = Integer.parseInt(jsonObject.getString("type"));
                        String farevalue = "" + jsonObject.getInt("fare");

                        String basefare = "";
                        String perkmrate = "";
                        String perminrate = "";
                        String eta = routeduration_mins + "";
                        TaxiFareData.TaxiFareDetails cabFareDetailsPojo = new TaxiFareData.TaxiFareDetails(
                                farevalue, basefare, perkmrate, perminrate, eta);

                        // When two entries share the same type, the later one overwrites the
                        // earlier.
                        cabFareDetailsHash.put(farestypeid, cabFareDetailsPojo);
                    }
                    cabFarePojoHash.put("INTER_CITY", new TaxiFareData(cabFareDetailsHash));

                }
                if (jsonObjdata.has("ONE_WAY")) {
                    JSONArray jsonArray = jsonObjdata.getJSONArray("ONE_WAY");

                    HashMap<Integer, TaxiFareData.TaxiFareDetails> cabFareDetailsHash = new HashMap<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Integer farestypeid = jsonObject.getInt("type");
                        String farevalue = "" + jsonObject.getInt("fare");

                        String basefare = "" + jsonObject.getInt("base");
                        String perkmrate = "" + jsonObject.getInt("extra");
                        // The time rate is read as a double, while base and extra are read as
                        // ints, so a fractional base or extra value fails the parse.
                        String perminrate = "" + jsonObject.getDouble("timeextra");
                        String eta = jsonObject.getInt("duration") + "";

                        TaxiFareData.TaxiFareDetails cabFareDetailsPojo = new TaxiFareData.TaxiFareDetails(
                                farevalue, basefare, perkmrate, perminrate, eta);

                        cabFareDetailsHash.put(farestypeid, cabFareDetailsPojo);
                    }

                    cabFarePojoHash.put("ONE_WAY", new TaxiFareData(cabFareDetailsHash));
                }
                if (jsonObjdata.has("ROUND_TRIP")) {
                    JSONArray jsonArray = jsonObjdata.getJSONArray("ROUND_TRIP");

                    HashMap<Integer, TaxiFareData.TaxiFareDetails> cabFareDetailsHash = new HashMap<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Integer farestypeid = jsonObject.getInt("type");
                        String farevalue = "" + jsonObject.getInt("fare");

                        String basefare = "" + jsonObject.getInt("base");
                        String perkmrate = "" + jsonObject.getInt("extra");
                        String perminrate = "" + jsonObject.getDouble("timeextra");
                        String eta = jsonObject.getInt("duration") + "";

                        TaxiFareData.TaxiFareDetails cabFareDetailsPojo = new TaxiFareData.TaxiFareDetails(
                                farevalue, basefare, perkmrate, perminrate, eta);

                        cabFareDetailsHash.put(farestypeid, cabFareDetailsPojo);
                    }

                    cabFarePojoHash.put("ROUND_TRIP", new TaxiFareData(cabFareDetailsHash));
                }
            }
            return cabFarePojoHash;

        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Requests fares for the current pickup and drop. The UI is reset first: only the inter-city
     * card shows, and fare and duration read zero until the response arrives.
     */
    private void getFareDetails() {

        pb_fare.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String currentDateTimeString = sdf.format(new Date());
        // The hour is sent as "HH.mm". For example, 14:05:33 becomes "14.05".
        String arr[] = currentDateTimeString.split(":");
        String hours = arr[0] + "." + arr[1];
        // With no connection nothing is requested, and the fare progress bar set above stays
        // visible.
        if (DemoUtils.isInternetAvailable(getActivity())) {

            FareDetailsRequest calltoTaxiRequest = new FareDetailsRequest();
            calltoTaxiRequest.token = fcmToken;
            calltoTaxiRequest.distance = routedistance_meter;
            calltoTaxiRequest.hour = hours;
            calltoTaxiRequest.versioncode = DemoUtils.getVersionCode(getActivity());
            calltoTaxiRequest.pickuplat = String.valueOf(mPickUpLatLng.latitude);
            calltoTaxiRequest.pickuplon = String.valueOf(mPickUpLatLng.longitude);
            calltoTaxiRequest.droplat = String.valueOf(mDropLatLng.latitude);
            calltoTaxiRequest.droplon = String.valueOf(mDropLatLng.longitude);

            card_oneway_trip.setVisibility(View.GONE);
            card_round_trip.setVisibility(View.GONE);
            card_intercity_trip.setVisibility(View.VISIBLE);
            tv_fareValue.setText("₹ 0");
            tv_fareTitle.setText(getResources().getString(R.string.text_fare) + " ("
                    + (String) Constants.CAB_TYPE.get(mSelectedVehicleType) + ") ");

            DecimalFormat tomat = new DecimalFormat("##.##");
            tv_distancevalue.setText(tomat.format(routedistance_km) + "km");
            tv_trip_duration.setText("0");

            // The cached fare and tripFareData are cleared before the call, so a fare for the
            // previous route is never shown against the new one.
            Preferences.saveTaxiFareResult(getActivity(), PreferenceConstants.PREF_DEFAULT_NULL);
            tripFareData = null;

            getmAPI().getFareDetails(calltoTaxiRequest).enqueue(new Callback<FareDetailsResponse>() {
                @Override
                public void onResponse(Call<FareDetailsResponse> call, Response<FareDetailsResponse> response) {
                    // A body is needed as well as a success code. On any other response the
                    // progress bar is left as it is.
                    if (response.body() != null && response.isSuccessful()) {
                        pb_fare.setVisibility(View.GONE);
                        sendFireBaseAnalytics("server_call_customer", NOTFirebaseConstants
                                .getAnalyticsBundle("Trip Actions",
                                        "Fare calculate api success result",
                                        "Fare calculate search api success result"));
                        try {
                            String data = new c.c.d.f_2().r(response.body());
                            JSONObject jsonObject = new JSONObject(data);
                            Log.e("Fare_JSON", jsonObject.toString());
                            // The result is cached first because getFareCalculation reads it back
                            // from preferences. This order must be kept.
                            Preferences.saveTaxiFareResult(getActivity(), jsonObject.toString());
                            tripFareData = getFareCalculation();
                            // setDefault runs before setFareDetails, so the selected vehicle's
                            // fare is applied to a freshly reset view.
                            setDefault();
                            setFareDetails(mSelectedVehicleType, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FareDetailsResponse> call, Throwable t) {
                    pb_fare.setVisibility(View.GONE);
                    sendFireBaseAnalytics("server_call_customer", NOTFirebaseConstants
                            .getAnalyticsBundle("Trip Actions",
                                    "Fare calculate api failed result",
                                    "Fare calculate search api failed result"));
                }
            });
        }
    }

    /**
     * Formats a minute count. For example, 125 gives "2hour  5mins", 60 gives "1hour " and 45
     * gives "45mins".
     */
    private String getMinuteToHoursConverstion(int time) {
        int hrs = time / 60;
        int mins = time % 60;
        if (hrs > 0) {
            return hrs + "hour " + (mins > 0 ? " " + mins + "mins" : "");
        } else {
            return mins + "mins";
        }
    }

    private void getVehicleProgressStatus(int status, String statusMessage) {

        // The status is ignored until the progress card has been bound.
        if (layout_ProgressCardView == null) {
            return;
        }
        // 1 shows the progress bars, 2 offers a reload, 3 hides the card, 4 shows only the message
        switch (status) {
            case 1:
                hide_NearByTaxiView();
                pb_progress.setVisibility(View.VISIBLE);
                layout_ProgressCardView.setVisibility(View.VISIBLE);
                imageButton_progress_reload.setVisibility(View.GONE);
                textView_progress_message.setText(statusMessage);
                pb_requesting.setVisibility(View.VISIBLE);

                break;
            case 2:
                hide_NearByTaxiView();
                AnimationHelper.animateTranslateVerticalOpen(layout_ProgressCardView);
                imageButton_progress_reload.setVisibility(View.VISIBLE);
                layout_ProgressCardView.setVisibility(View.VISIBLE);
                textView_progress_message.setText(statusMessage);
                pb_requesting.setVisibility(View.GONE);
                pb_progress.setVisibility(View.GONE);
                break;
            case 3:
                layout_ProgressCardView.setVisibility(View.GONE);
                break;
            case 4:
                hide_NearByTaxiView();
                AnimationHelper.animateTranslateVerticalOpen(layout_ProgressCardView);
                imageButton_progress_reload.setVisibility(View.GONE);
                layout_ProgressCardView.setVisibility(View.VISIBLE);
                textView_progress_message.setText(statusMessage);
                pb_requesting.setVisibility(View.GONE);
                pb_progress.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the straight-line pickup-to-drop distance in km multiplied by 1.414. For example, 10
     * km gives 14.14. The float cast drops precision beyond float range.
     */
    private double getdistance() {
        Location pickup = new Location("pickup");
        pickup.setLatitude(mPickUpLatLng.latitude);
        pickup.setLongitude(mPickUpLatLng.longitude);

        Location drop = new Location("drop");

        drop.setLatitude(mDropLatLng.latitude);
        drop.setLongitude(mDropLatLng.longitude);


        double distance = (float) ((pickup.distanceTo(drop)) / 1000);
        double cost = (distance * 1.414);

        return cost;
    }

    private void hideLiveSessionLayout() {
        layout_request.setVisibility(View.GONE);
    }

    private void hideNoSearchResult() {
        autocomplete_no_results_textView.setVisibility(View.GONE);
        autocomplete_no_results_divider_view.setVisibility(View.GONE);
        autocomplete_add_missing_place_textView.setVisibility(View.GONE);
        button_ChooseOption_FromMap_ok.setVisibility(View.VISIBLE);
    }

    /**
     * Leaving the recurring layout also clears the chosen dates and the text fields, so reopening
     * it starts empty.
     */
    private void hideRecurringTripLayout() {
        layoutRecurringTrip.setVisibility(View.GONE);
        pickupDateRecurringET.setText("");
        pickupTimeRecurringET.setText("");
        recurringSelectedDatesWithSameTimeArrayList.clear();
    }

    private void hideRecurringTripSummary() {
        layoutRecurringTripSummary.setVisibility(View.GONE);
    }

    private void hideRetryLayout() {
        layout_ride_retry.setVisibility(View.GONE);
    }

    /**
     * Null views and views that are not visible are left untouched.
     */
    private void hideViewIfVisible(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }

    }

    private void hide_HeadPlaceSelectionUI() {
        if (layout_selectheadselection != null) {
            layout_selectheadselection.setVisibility(View.GONE);
        }
    }

    private void hide_NearByTaxiDrivers() {
        AnimationHelper.animateAlphaClose(drivers_viewPager);
    }

    private void hide_NearByTaxiView() {
        if (mViewPager != null) {
            AnimationHelper.animateAlphaClose(mViewPager);

        }
    }

    private void hide_ProgressDialog() {
        if (nProgressDialog != null && nProgressDialog.isShowing()) {
            nProgressDialog.dismiss();
        }
    }

    /**
     * The home button is shown even when the search button was never bound.
     */
    private void hide_searchCab() {
        if (bt_Search_cab != null) {
            bt_Search_cab.setVisibility(View.GONE);
            fab_clear.l();
        }
        // This depends on TaxiFinderActivity having a live instance.
        TaxiFinderActivity.getInstance().showHomeButton();
    }

    /**
     * Shows a multi-select calendar limited to today through 30 days ahead, with the dates already
     * chosen preselected.
     */
    private void initializeRangeCalender() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.ride_later_repeat_date_dialog);

        dialog.show();

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.DAY_OF_YEAR, 30);

        final CalendarPickerView calendar = dialog.findViewById(R.id.calendar_view);
        Date today = new Date();

        calendar
                .I(today, nextYear.getTime())
                .b(today);

        CalendarPickerView.g_2 initializer = calendar.I
                (today, nextYear.getTime());
        // Multiple selection allows days that are not contiguous. The OK handler tells a
        // contiguous run apart from a scattered one.
        initializer.a(CalendarPickerView.l.MULTIPLE);
        initializer.c(recurringSelectedDatesWithSameTimeArrayList);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Shows the chosen dates in the pickup date field
        dialog.findViewById(R.id.okBtn_RLRDD_ID).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With nothing selected, OK does nothing and the dialog stays open.
                        if (calendar.getSelectedDates().size() != 0) {

                            // These are the days between the first and last selected date that
                            // were not picked. If the list is empty, the selection is one unbroken
                            // range.
                            ArrayList<Date> listDatesBetween = DemoUtils.generateDateListBetween(calendar.getSelectedDates().get(0), calendar.getSelectedDates().get(calendar.getSelectedDates().size() - 1));

                            listDatesBetween.removeAll(calendar.getSelectedDates());

                            StringBuilder sb = new StringBuilder();
                            // Text forms are: a single date; "first to last" for a contiguous run;
                            // otherwise every date separated by " , ", with the last comma turned
                            // into a period.
                            if (calendar.getSelectedDates().size() == 1) {
                                sb.append(DemoUtils.parseDate(calendar.getSelectedDates().get(0)));
                            } else if (listDatesBetween.size() == 0) {

                                sb.append(DemoUtils.parseDate(calendar.getSelectedDates().get(0)));
                                sb.append(" to ");
                                sb.append(DemoUtils.parseDate(calendar.getSelectedDates().get(calendar.getSelectedDates().size() - 1)));

                            } else {
                                for (Date date : calendar.getSelectedDates()) {
                                    sb.append(DemoUtils.parseDate(date));
                                    sb.append(" , ");
                                }
                                // For three dates A, C and E this gives "A , C , E . ".
                                sb.setCharAt(sb.lastIndexOf(","), '.');
                            }

                            // The new selection replaces the earlier one; it is not merged with
                            // it.
                            recurringSelectedDatesWithSameTimeArrayList.clear();
                            recurringSelectedDatesWithSameTimeArrayList.addAll(calendar.getSelectedDates());

                            // Any earlier "required" error is cleared once dates are chosen.
                            pickupDateRecurringET.setError(null);
                            pickupDateRecurringET.setText(sb);
                            dialog.dismiss();

                        }

                    }
                });

        dialog.findViewById(R.id.cancelBtn_RLRDD_ID).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Opens the system notification settings for this app. Package and uid are passed under both
     * the older extra names and the provider extra, so different platform versions find the app.
     */
    private void openAppNotificationSettings(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", getActivity().getPackageName());
        intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
        getActivity().startActivity(intent);

        dialogInterface.dismiss();
    }

    private void loadTripCancelFragment(boolean mLiveSession) {
        // The same tag names the current screen, the fragment and the back stack entry. Back
        // navigation and lookups by tag depend on all three matching.
        TaxiFinderActivity.CURRENT_TAG = "user_cancelTaxi";

        CancelReasonFragment fragment = new CancelReasonFragment();
        n fragmentTransaction = getFragmentManager()
                .a();
        fragmentTransaction.b(R.id.fragment_layout, fragment,
                "user_cancelTaxi");
        fragmentTransaction.e("user_cancelTaxi");
        // Vehicle data and session state are set before the transaction is committed, so the
        // fragment has them when it starts.
        fragment.setSelectedVehicledata(mSelectedVehicleDetailsData);
        fragment.setLiveSession(mLiveSession);
        fragmentTransaction.g();
    }

    /**
     * Returns the booking time in epoch form for the ride-later entry with this id, or 0 when
     * there is no row.
     */
    private long picktimeGet(long id) {
        ArrayList<RideLaterData> picktime = db.getRideLaterData(id);
        String book_datetime = null;
        long pick_time = 0;
        if (!picktime.isEmpty()) {

            // When several rows match, only the last row's date-time is used.
            for (RideLaterData bookings : picktime) {

                book_datetime = bookings.getBooking_date_time();
            }
            // The stored value must match "yyyy-MM-dd HH:mm".
            pick_time = TimeUtils.parseTimeString(book_datetime, "yyyy-MM-dd HH:mm");
        }
        Log.d("Picktime", "" + pick_time);
        return pick_time;
    }

}
