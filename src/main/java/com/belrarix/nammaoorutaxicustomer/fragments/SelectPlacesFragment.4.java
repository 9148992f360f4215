package com.belrarix.nammaoorutaxicustomer.fragments;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.lanvenor.nenativemap.Marker;
import com.localcalltaxi.nammaoorutaxi.R;
import com.nemaps.geojson.Point;
import com.gartelor.directions.models.DirectionMode;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.asynctask.GetRequestStatusAsyncTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.ReverseGeoCodeAsyncTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.TaxiRequestAsyncTask;
import com.belrarix.nammaoorutaxicustomer.data.LiveLocationSharingData;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.OnGeoCodeAddressListner;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.listners.OnTaxiDriverRequestListener;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.AnimationHelper;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.SearchHandler;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPlacesFragment extends Fragment implements MapView.h_2, View.OnClickListener, RideLaterBottomSheetListener {

    private MapController mapController;

    /**
     * Holds the dates chosen for a recurring trip. An empty list means no date has been chosen
     * yet.
     */
    private final ArrayList<Date> recurringSelectedDatesWithSameTimeArrayList;
    ImageButton ib_progress_reload;
    TextView tv_progress_message;
    ProgressBar pb_progress;
    String searchString = "";
    SearchHandler searchHandler;
    RecyclerView listview_SearchResult;
    Geocoder geocoder;
    VehicleDetailsData mSelectedVehicleDetailsData;
    LngLat mPickUpLatLng;
    LngLat mDropLatLng;
    Marker mPickUpMarker;
    Marker mDropUpMarker;
    Marker mSelectedMarker;
    AsyncTask mTaxiRequestAsyncTask;
    AsyncTask mGetRequestStatusAsyncTask;
    AsyncTask mBookingStatusAsyncTask;
    OnServerListener onRequestIDStatusistener;
    OnGeoCodeAddressListner onReverseGeocodeResult;
    OnTaxiDriverRequestListener onTaxirequestListener;
    private AsyncTask reverseGeoCodeAsyncTask;
    View pb_drivers;
    String customerName;
    String phoneNumber;
    double routedistance_km = 0;
    private String fcmToken;
    TextView tv_pickuplocation;
    TextView tv_droplocation;

    /**
     * This is static, so every instance shares it, and it is overwritten on each taxi request.
     */
    static String SELECTED_TRIP = "INTER_CITY";

    public int mSelectedVehicleType;
    private EditText pickupTimeRecurringET;
    private EditText pickupDateRecurringET;
    static HashMap<String, TaxiFareData> tripFareData;

    ValueAnimator colorAnimation;
    ImageView image1, image2;
    View layout_share_user_location;

    private void callRequestStatus() {

        if (mGetRequestStatusAsyncTask != null && mGetRequestStatusAsyncTask.getStatus() != AsyncTask.Status.RUNNING) {

            mGetRequestStatusAsyncTask.cancel(true);
        }

        // A status check needs saved live details with a request ID. Without both, the session is
        // treated as expired.
        if (Preferences.getTaxiLiveCustomerDetails(getActivity()) != null && Preferences.getTaxiLiveCustomerDetails(getActivity()).getRequestID() != null) {

            mGetRequestStatusAsyncTask = new GetRequestStatusAsyncTask(getActivity(), onRequestIDStatusistener).execute();
        } else {

            onSessionExpired(true);
        }

    }

    /**
     * The geocoder is built once with the saved language and reused. A later language change only
     * applies if it is rebuilt.
     */
    private void callReverseGeoCosdeAsyncTask(LngLat endLngLat) {

        if (geocoder == null) {
            Locale locale = new Locale(Preferences.getSelectedLanguage(getActivity()));
            geocoder = new Geocoder(getActivity(), locale);
        }
        // The previous lookup and any pending autocomplete are cancelled so an older result cannot
        // replace the newer point's address.
        if (reverseGeoCodeAsyncTask != null) {

            reverseGeoCodeAsyncTask.cancel(true);
        }

        if (searchHandler != null) {

            searchHandler.cancelAutoComplete();
        }

        reverseGeoCodeAsyncTask = new ReverseGeoCodeAsyncTask(geocoder, endLngLat, onReverseGeocodeResult).execute();
    }

    private void callTaxiRequest() {

        // Any earlier request is stopped first, so only one taxi request task is referenced at a
        // time.
        stopTaxiRequest();
        if (DemoUtils.isInternetAvailable(getActivity())) {

            customerName = Preferences.getTaxiCustomerName(getActivity());
            phoneNumber = Preferences.getTaxiCustomerPhoneNumber(getActivity());

            // The static trip code is refreshed from preferences before it is used as a key in
            // both maps below.
            SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());

            // Example: 14:05:09 gives hourTime "14.05". Seconds are dropped and the hour is
            // 24-hour.
            String pickupTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            String[] pickupTimeArray = pickupTime.split(":");
            String hourTime = pickupTimeArray[0] + "." + pickupTimeArray[1];

            // Falls back to "11" if the package lookup fails. The version code is sent as a
            // string.
            String versionName = "11";
            try {
                PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                versionName = "" + pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            JSONObject jsonObjectTaxiRequest = new JSONObject();

            try {

                JSONArray jsonArrayDriverDetails = new JSONArray();
                JSONObject jsonObjectDriverDetails = new JSONObject();

                jsonObjectDriverDetails.put("fcmtoken", String.valueOf(mSelectedVehicleDetailsData.getDriverFcmToken()));
                jsonObjectDriverDetails.put("geoid", String.valueOf(mSelectedVehicleDetailsData.getDriverGeoID()));
                jsonObjectDriverDetails.put("groupid", String.valueOf(mSelectedVehicleDetailsData.getDriverGroupID()));
                jsonObjectDriverDetails.put("lat", String.valueOf(mSelectedVehicleDetailsData.getVehicleCoordinate().a));
                jsonObjectDriverDetails.put("lon", String.valueOf(mSelectedVehicleDetailsData.getVehicleCoordinate().b));

                jsonArrayDriverDetails.put(jsonObjectDriverDetails);

                // The trip code must have an entry in CAB_TRIP_CODE holding a numeric string.
                // Integer.parseInt throws NumberFormatException, which the JSONException handler
                // below does not catch.
                jsonObjectTaxiRequest.put("triptype", Integer.parseInt(Constants.CAB_TRIP_CODE.get(SELECTED_TRIP)));
                jsonObjectTaxiRequest.put("token", fcmToken);
                jsonObjectTaxiRequest.put("type", mSelectedVehicleType);
                jsonObjectTaxiRequest.put("startlat", mPickUpLatLng.latitude);
                jsonObjectTaxiRequest.put("startlon", mPickUpLatLng.longitude);
                jsonObjectTaxiRequest.put("endlat", mDropLatLng.latitude);
                jsonObjectTaxiRequest.put("endlon", mDropLatLng.longitude);
                jsonObjectTaxiRequest.put("name", customerName);
                jsonObjectTaxiRequest.put("phone", phoneNumber);
                jsonObjectTaxiRequest.put("distance", routedistance_km);
                // Requires tripFareData to hold the selected trip and a fare entry for
                // mSelectedVehicleType.
                jsonObjectTaxiRequest.put("duration", tripFareData.get(SELECTED_TRIP).getFareData().get(mSelectedVehicleType).getDuration());

                jsonObjectTaxiRequest.put("hour", hourTime);
                jsonObjectTaxiRequest.put("appid", getActivity().getResources().getString(com.razorpay.R.string.app_name));
                jsonObjectTaxiRequest.put("drivers", jsonArrayDriverDetails);
                jsonObjectTaxiRequest.put("session", "2");
                jsonObjectTaxiRequest.put("versioncode", versionName);

                Log.e("Trip_Request ", jsonObjectTaxiRequest.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Bundle eventBundle = NOTFirebaseConstants.getAnalyticsBundle("Search", "search location", "search location request send.");
            sendFireBaseAnalytics("activity_tracker_customer", eventBundle);


            mTaxiRequestAsyncTask = new TaxiRequestAsyncTask(getActivity(), mSelectedVehicleDetailsData, jsonObjectTaxiRequest.toString(), onTaxirequestListener).execute();
        } else {

            showAlert(null, getResources().getString(R.string.text_internet_unavailable));
        }
    }

    /**
     * Stops both the notify task and the taxi request. The booking status task is cancelled
     * separately.
     */
    private void cancelAllAsyncTask() {

        stopTaxiCallNotifyAsyncTask();
        stopTaxiRequest();
    }

    private void cancelAnimation() {

        image1.clearAnimation();
        image2.clearAnimation();
    }

    /**
     * The field is cleared after cancelling so a later null check treats it as gone.
     */
    private void cancelBookingStatusAsyncTask() {

        if (mBookingStatusAsyncTask != null) {

            mBookingStatusAsyncTask.cancel(true);
            mBookingStatusAsyncTask = null;
        }
    }

    private void cancel_requestUI() {

        if (layout_share_user_location != null) {

            layout_share_user_location.setVisibility(View.GONE);
        }
    }

    private void changeUI() {

        // Results show only from three characters of input; shorter text hides the list.
        if (searchString.isEmpty() || searchString.length() < 3) {

            listview_SearchResult.setVisibility(View.GONE);
        } else {

            listview_SearchResult.setVisibility(View.VISIBLE);
        }

        hideNoSearchResult();
    }

    /**
     * Restores a pending request from saved live-sharing details. If a booking ID is present, the
     * flow switches to booking status and the saved details are cleared, so this branch does not
     * run again.
     */
    private void checkLiveSharingTaxi() {

        if (Preferences.getTaxiLiveCustomerDetails(getActivity()) != null) {

            if (Preferences.getTaxiCustomerBookingID(getActivity()) != null) {

                callBookingStatusAsyncTask();
                stopCountDownTimer();
                cancelCustomerAnimation();
                alarm_representaion(-1, getActivity());
                Preferences.saveTaxiLiveCustomerDetails(getActivity(), null);
            } else {

                LiveLocationSharingData liveLocationSharingData = Preferences.getTaxiLiveCustomerDetails(getActivity());

                // The request expires at starting time plus timelimit minutes. For example, a
                // start of 10:00 with a limit of 5 is active until just before 10:05. The cast
                // drops fractional minutes.
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(liveLocationSharingData.getStartingTime());
                time.add(Calendar.MINUTE, (int) liveLocationSharingData.getTimelimit());
                Calendar currenttime = Calendar.getInstance();

                if (time.getTimeInMillis() > currenttime.getTimeInMillis()) {

                    mPickUpLatLng = liveLocationSharingData.getmStartLatLng();
                    mDropLatLng = liveLocationSharingData.getmEndLatLng();

                    tv_pickuplocation.setText(liveLocationSharingData.getmStartingAddress());
                    tv_droplocation.setText(liveLocationSharingData.getmEndingAddress());

                    showCustomerAnimation();
                    startCountDownTimer();
                    callRequestStatus();
                } else {

                    // Points and addresses are restored even when expired, so the expired-session
                    // screen can still show them.
                    mPickUpLatLng = liveLocationSharingData.getmStartLatLng();
                    mDropLatLng = liveLocationSharingData.getmEndLatLng();

                    tv_pickuplocation.setText(liveLocationSharingData.getmStartingAddress());
                    tv_droplocation.setText(liveLocationSharingData.getmEndingAddress());
                    onSessionExpired(false);
                }
            }
        }
    }

    private void checkRecurringTripData() {

        // An empty date list marks the date field in error, and the time field is not checked
        // until a date exists.
        if (recurringSelectedDatesWithSameTimeArrayList.size() == 0) {

            pickupDateRecurringET.setError("");
        } else {

            if (pickupTimeRecurringET.getText().toString().equals("")) {

                pickupTimeRecurringET.setError("");
            } else {

                try {
                    SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                    // The 30-minute margin is 1,800,000 ms, which fits in an int. The check is
                    // strict, so a pickup exactly 30 minutes ahead is refused.
                    long currentMilliSeconds = Calendar.getInstance().getTimeInMillis();
                    // Only the first selected date is parsed, combined with the typed time. The
                    // text must match "dd MMM yyyy hh:mm a", which is a 12-hour time with an AM/PM
                    // marker in the default locale. On a ParseException the trace is only printed
                    // and the user sees nothing.
                    Object parse = format.parse(DemoUtils.parseDate(recurringSelectedDatesWithSameTimeArrayList.get(0)) + " " + pickupTimeRecurringET.getText().toString().trim());
                    Objects.requireNonNull(parse);
                    long finalMilliSeconds = ((Date) parse).getTime();
                    // the first pickup has to be more than 30 minutes ahead
                    if ((currentMilliSeconds + (30 * 60 * 1000)) < finalMilliSeconds) {
                        showRecurringTripSummary();
                    } else {
                        Toast.makeText(getContext(), R.string.change_time_in_advance, Toast.LENGTH_LONG).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void closeTripCancelFragment() {

        if (getFragmentManager().d("selectplaces") != null) {

            if (getFragmentManager().d("user_cancelTaxi") != null) {

                CancelReasonFragment cancelReasonFragment = (CancelReasonFragment) getFragmentManager().d("user_cancelTaxi");
                cancelReasonFragment.closeCancelReason();

                TaxiFinderActivity.CURRENT_TAG = "selectplaces";
            }
        } else {

            TaxiFinderActivity.getInstance().loadSelectPlaces();
        }
    }

    /**
     * Fades between red and dark grey over one second, reversing forever. It keeps running until
     * it is cancelled.
     */
    private void createColorAnimation() {

        int redColor = getResources().getColor(R.color.red);
        int darkGreyColor = getResources().getColor(R.color.dark_grey);
        colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), redColor, darkGreyColor);
        colorAnimation.setDuration(1000);
        colorAnimation.setInterpolator(new LinearInterpolator());
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. It closes only through OK or on
     * a page load error. The progress bar is hidden once the page finishes.
     */
    private void disclaimerAutoOrTaxiDriverHelpDialog(String title, String url) {

        final Dialog couponTermsAndConditionsDialog = new Dialog(getActivity());
        couponTermsAndConditionsDialog.setTitle(title);
        couponTermsAndConditionsDialog.setContentView(R.layout.dialog_business_coupon_terms_conditions);
        couponTermsAndConditionsDialog.setCancelable(false);
        WebView webView = (WebView) couponTermsAndConditionsDialog.findViewById(R.id.webView_Business_coupon_terms_condition);
        final ProgressBar pbBusiness_coupon_terms_condition = (ProgressBar) couponTermsAndConditionsDialog.findViewById(R.id.pbBusiness_coupon_terms_condition);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideViewIfVisible(pbBusiness_coupon_terms_condition);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                couponTermsAndConditionsDialog.dismiss();
            }
        });
        Button btok = (Button) couponTermsAndConditionsDialog.findViewById(R.id.btBusiness_coupon_terms_conditions_ok);
        btok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponTermsAndConditionsDialog.dismiss();
            }
        });
        couponTermsAndConditionsDialog.show();
    }

    /**
     * All markers are removed first so repeated calls do not stack duplicates. The pickup marker
     * carries user data 1 and the drop marker "drop", so taps can tell them apart. An
     * IllegalStateException from the map is only printed.
     */
    private void draw_marker() {
        try {
            removeAllMarkers();

            if (mPickUpLatLng != null) {

                com.lanvenor.nenativemap.annotations.f_2 m = new com.lanvenor.nenativemap.annotations.f_2();
                m.n(R.drawable.pin_active);
                m.r(getResources().getString(R.string.text_pickuplocation));
                m.q(tv_pickuplocation.getText().toString());
                m.m(mPickUpLatLng);
                m.l(true);
                mPickUpMarker = mapController.P(m);
                mPickUpMarker.setUserData(1);
                mPickUpMarker.setInfoWindowIcon(R.drawable.ic_place_green_24dp);
            }

            if (mDropLatLng != null) {

                com.lanvenor.nenativemap.annotations.f_2 m = new com.lanvenor.nenativemap.annotations.f_2();
                m.r(getResources().getString(R.string.text_droplocation));
                m.q(tv_droplocation.getText().toString());
                m.n(R.drawable.pin_inactive);
                m.m(mDropLatLng);
                m.l(true);
                mDropUpMarker = mapController.P(m);
                mDropUpMarker.setUserData("drop");
                mDropUpMarker.setInfoWindowIcon(R.drawable.ic_place_red_24dp);
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the chosen vehicle. Null data or a null capacity leaves the existing marker untouched.
     */
    private void drawselectedMarker(VehicleDetailsData vehicleDetails) {

        if (vehicleDetails == null) {

            return;
        }

        if (vehicleDetails.getVehicleCapacity() == null) {

            return;
        }

        int drawable = R.drawable.ic_booking_topview;

        // Capacity "3" selects the auto icon; every other value uses the taxi icon.
        if (vehicleDetails.getVehicleCapacity().equals("3")) {

            drawable = R.drawable.ic_booking_auto_map_topview;
        }

        // The earlier selected marker is removed so only one vehicle is highlighted.
        if (mSelectedMarker != null) {

            mapController.n1(mSelectedMarker);
        }

        com.lanvenor.nenativemap.annotations.f_2 m = new com.lanvenor.nenativemap.annotations.f_2();
        m.m(new LngLat(new LngLat(vehicleDetails.getVehicleCoordinate().b, vehicleDetails.getVehicleCoordinate().a)));
        m.r(vehicleDetails.getVehicleDriverName());
        m.n(drawable);
        m.l(true);
        mSelectedMarker = mapController.P(m);
    }

    /**
     * Converts milliseconds into a short label showing only the two largest non-zero units. For
     * example, 90,061,000 ms (1 d 1 h 1 m 1 s) gives "1d 1h", 3,600,000 ms gives "1hour" with no
     * space, and 45,000 ms gives "45secs". Zero, negative or sub-second input falls through every
     * branch and returns "--".
     */
    public static String getCountDownTimeFormat(long elapsedTime) {

        long dayMilliSeconds = 1 * 24 * 60 * 60 * 1000;
        long days = elapsedTime / dayMilliSeconds;
        elapsedTime = elapsedTime % dayMilliSeconds;

        long hourMilliseconds = 1 * 60 * 60 * 1000;
        long hours = elapsedTime / hourMilliseconds;
        elapsedTime = elapsedTime % hourMilliseconds;

        long minuteMilliSeconds = 1 * 60 * 1000;
        long minutes = elapsedTime / minuteMilliSeconds;
        elapsedTime = elapsedTime % minuteMilliSeconds;

        int second = 1 * 1000;
        long seconds = elapsedTime / second;

        // Only one branch runs, so the smaller units below the second shown unit are dropped
        // rather than rounded.
        if (days > 0) {

            String dayString = days + (hours > 0 ? ("d " + hours + "h") : (days == 1 ? "day" : "days"));
            return dayString;
        } else if (hours > 0) {

            String hourstring = hours + (minutes > 0 ? ("h " + minutes + "m") : (hours == 1 ? "hour" : "hours"));
            return hourstring;
        } else if (minutes > 0) {

            String minutesString = minutes + (seconds > 0 ? ("m " + seconds + "s") : (minutes == 1 ? "min" : "mins"));
            return minutesString;
        } else if (seconds > 0) {

            String secondsString = seconds + (seconds == 1 ? "sec" : "secs");
            return secondsString;
        }
        return "--";
    }

    /**
     * Uses the online directions mode. Both pickup and drop points must be set.
     */
    private void getDistanceUsingAPI() {

        Point origin = Point.fromLngLat(mPickUpLatLng.longitude, mPickUpLatLng.latitude);
        Point destination = Point.fromLngLat(mDropLatLng.longitude, mDropLatLng.latitude);

        callDirection(origin, destination, DirectionMode.ONLINE);
    }

    /**
     * Status 1 shows the panel and looks up its child views. Statuses 2 and 4 use those views, so
     * they expect status 1 to have run first. Status 2 shows the reload button and 4 hides it, 3
     * hides the panel, and other values do nothing.
     */
    private void getDriversAvailableStatus(int status, String message) {

        // Nothing happens while the progress bar is unset.
        if (pb_progress == null) {

            return;
        }

        switch (status) {

            case 1:

                hide_NearByTaxiDrivers();
                pb_drivers.setVisibility(View.VISIBLE);

                ib_progress_reload = (ImageButton) pb_drivers.findViewById(R.id.imageButton_progress_reload);
                tv_progress_message = (TextView) pb_drivers.findViewById(R.id.textView_progress_message);
                pb_progress = (ProgressBar) pb_drivers.findViewById(R.id.progressbar_progress);
                break;

            case 2:

                hide_NearByTaxiView();
                AnimationHelper.animateTranslateVerticalOpen(pb_drivers);
                ib_progress_reload.setVisibility(View.VISIBLE);
                pb_drivers.setVisibility(View.VISIBLE);
                tv_progress_message.setText(message);
                pb_progress.setVisibility(View.GONE);
                break;

            case 3:

                pb_drivers.setVisibility(View.GONE);
                break;

            case 4:

                hide_NearByTaxiView();
                AnimationHelper.animateTranslateVerticalOpen(pb_drivers);
                ib_progress_reload.setVisibility(View.GONE);
                pb_drivers.setVisibility(View.VISIBLE);
                tv_progress_message.setText(message);
                pb_progress.setVisibility(View.GONE);
                break;
        }
    }

}
