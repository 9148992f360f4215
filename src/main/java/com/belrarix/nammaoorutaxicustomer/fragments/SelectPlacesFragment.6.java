package com.belrarix.nammaoorutaxicustomer.fragments;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import c.f.a.b_2;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.lanvenor.nenativemap.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.asynctask.RideLaterAsyncTask;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.RangeTimePickerDialog;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import org.json.JSONObject;

public class SelectPlacesFragment extends Fragment implements MapView.h_2,
        View.OnClickListener, RideLaterBottomSheetListener {

    /**
     * Holds the last ride-later request so it can be reached after it starts.
     */
    AsyncTask mRideLaterAsyncTask;
    TextView tv_req_drop_location, tv_req_start_location;
    long picktime, droptime;
    EditText tv_trip_extraFare;
    ImageView demoAppView_map_rotation;
    boolean isSearchEnabled = false;
    private MapController mapController;
    View choose_location_from_map_layout;
    LngLat mapCenterPoint;
    Toolbar tb_selectplaces;
    SearchView sv_searchplaces;
    RecyclerView listview_SearchResult;
    View layout_selectheadselection;

    FloatingActionButton fab_mylocation;
    Dialog otpDialog;
    private String upcomingUserID;
    double routedistance_km = 0;
    public int mSelectedVehicleType;
    static String SELECTED_TRIP = "INTER_CITY";
    LngLat mPickUpLatLng, mDropLatLng;
    Marker mPickUpMarker, mDropUpMarker, mSelectedMarker, mCabMarker;
    LinearLayout ll_onride_buttons;
    boolean pickupLocationFocused = true;
    ValueAnimator colorAnimation;
    private BroadcastReceiver mNetworkReceiver;

    // Ride status indicator views
    ImageView iv_onride, iv_waiting, iv_taxi_arrived;
    ImageView iv_onride_anim, iv_waiting_anim, iv_taxi_arrived_anim;

    /**
     * Shared by every instance and filled lazily on the first ride-later request.
     */
    static HashMap<String, TaxiFareData> tripFareData = null;
    private String fcmToken;

// ride later related code
    private final ArrayList<Date> recurringSelectedDatesWithSameTimeArrayList;
// recurring related fields code
    private RadioButton shortRecurringRBtn,sameTimeRecurringRBtn;
    private EditText pickupTimeRecurringET, pickupDateRecurringET;
    private Button nextRecurringBtn;
    private View layoutRecurringTrip;
    Button recurringTripBtn;
    OnServerListener onServerRideLaterListener;

    private void pickupDateRecurringEtClick(){
        pickupDateRecurringET.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the same-time option and the short recurring option must be checked before
                // the date range can be chosen; any other combination only shows an
                // unavailable-feature toast.
                if(sameTimeRecurringRBtn.isChecked()&&shortRecurringRBtn.isChecked()){
                    initializeRangeCalender();
                }else{
                    Toast.makeText(getContext(),R.string.selected_feature_is_currently_unavailable,Toast.LENGTH_LONG).show();
                }

            }
        });
        pickupTimeRecurringET.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time picker follows the same rule as the date field, and it also relies on
                // at least one date already being selected.
                if(sameTimeRecurringRBtn.isChecked()&&shortRecurringRBtn.isChecked()){
                    repeatTripTimePicker(pickupTimeRecurringET);
                }else{
                    Toast.makeText(getContext(),R.string.selected_feature_is_currently_unavailable,Toast.LENGTH_LONG).show();
                }
            }
        });
        nextRecurringBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRecurringTripData();
            }
        });
    }

    private void recurringTripBtnClick(){
        recurringTripBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutRecurringTrip.setVisibility(View.VISIBLE);
            }
        });
    }

    private void registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The receiver is registered at run time for connectivity changes on API 23 and above;
            // nothing is registered on older versions.
            getActivity().registerReceiver(mNetworkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().registerReceiver(mNetworkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    /**
     * The cut assumes a comma followed by one space, so "12, Main Road" becomes "Main Road".
     */
    private  String removeDoorNo(String address) {
        // Drops a leading door number that ends at the first comma
        int commaIndex = address.indexOf(',');
        if (!address.isEmpty() && Character.isDigit(address.charAt(0)) && commaIndex >= 0) {
            address = address.substring(commaIndex + 2);
        }
        return address;
    }

    private void removeanimation(View target){
        if(target != null){
            target.clearAnimation();
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void repeatTripTimePicker(final EditText editText) {
        Calendar mCurrentTime = Calendar.getInstance();
        // The first selected date decides whether the picker starts from now or from the current
        // clock time, so this throws if no recurring date has been picked yet.
        Date currentDate = recurringSelectedDatesWithSameTimeArrayList.get(0);
        if(DemoUtils.isTodayDateSelected(currentDate)){
            // When the trip is for today, the picker opens 32 minutes ahead; at 10:00 it starts at
            // 10:32, and the offset can roll the hour or the date.
            mCurrentTime.add(Calendar.MINUTE, 32);
        }
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);
        RangeTimePickerDialog rangeTimePickerDialog;
        rangeTimePickerDialog = new RangeTimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Hours and minutes are formatted before conversion, so 9 and 5 become "09:05" and
                // then display in twelve-hour form.
                String time = DemoUtils.numberFormat(selectedHour) + ":"
                        + DemoUtils.numberFormat(selectedMinute);
                // This clears any validation error left on the field by an earlier failed check.
                editText.setError(null);
                editText.setText(DemoUtils.twentyFourToTwelveHour(time));
            }
        }, hour, minute, false);
        rangeTimePickerDialog.show();
    }

    /**
     * call api for ride later
     */
    private void rideLaterCustomerRequest() {
        // The trip code is re-read from preferences on every request, so the static field follows
        // the latest selection rather than its initial "INTER_CITY" value.
        SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());
        JSONObject jobjMain = new JSONObject();

        Log.e("Final Distance1", Preferences.getTaxiCustomerRouteDistance(getActivity()) + " km");
        Log.e("Final Distance1", routedistance_km + " Kilo Meter");

        // A zero distance is treated as "not yet computed", and the stored route distance is used
        // instead.
        if (routedistance_km == 0)
            routedistance_km = Preferences.getTaxiCustomerRouteDistance(getActivity());

        if (tv_trip_extraFare != null) {
            if (tv_trip_extraFare.getText() != null) {
                try {
                    Double.parseDouble(tv_trip_extraFare.getText().toString());
                } catch (NumberFormatException e) {
                }
            }
        }

        upcomingUserID = Preferences.getTaxiCustomerUserID(getActivity());

        // The fare table is computed once and kept in a static field, so later requests in the
        // same process reuse it.
        if (tripFareData == null)
            tripFareData = getFareCalculation();

        try {

                // When no push token is held, a fixed string is sent in all three token fields
                // instead.
                if(fcmToken==null)
                    fcmToken="1a2b3c4d5e6f7g8h9i0j";

                jobjMain.put("token", fcmToken);
                jobjMain.put("customerfcmtoken", fcmToken);
                jobjMain.put("customername", Preferences.getTaxiCustomerName(getActivity()));
                jobjMain.put("customerphone", Preferences.getTaxiCustomerPhoneNumber(getActivity()));
                // The pickup and drop points must already be set; a null point throws here and is
                // caught below, leaving a partly filled request body.
                jobjMain.put("startlat", mPickUpLatLng.latitude);
                jobjMain.put("startlon", mPickUpLatLng.longitude);
                jobjMain.put("pickupaddress", tv_req_start_location.getText().toString());

                jobjMain.put("endlat", mDropLatLng.latitude);
                jobjMain.put("endlon", mDropLatLng.longitude);
                jobjMain.put("dropaddress", tv_req_drop_location.getText().toString());

                jobjMain.put("distance", routedistance_km);

                jobjMain.put("fare", Preferences.getTaxiCustomerFare(getActivity()));
                jobjMain.put("fcmtoken", fcmToken);
                jobjMain.put("vehicletype",mSelectedVehicleType);
                jobjMain.put("versioncode", DemoUtils.getVersionCode(getActivity()));
                // The trip type sent is the code mapped from the selected trip name, not the name
                // itself.
                jobjMain.put("triptype",  Constants.CAB_TRIP_CODE.get(SELECTED_TRIP));
                // The user id is only added when one is stored, so the field may be absent from
                // the request.
                if (upcomingUserID != null) {
                    jobjMain.put("userid", upcomingUserID);
                }
                // Ride-later requests always send the flag "1" and a duration of "0".
                jobjMain.put("ridelater","1");
                jobjMain.put("duration","0");

                // Pickup and drop times are converted to UTC and sent as strings.
                jobjMain.put("pickuptime", ""+ TimeUtils.UTCConvertion(picktime));
                jobjMain.put("dropTime", ""+ TimeUtils.UTCConvertion(droptime));

                Log.d(" Pick time  ",String.valueOf(picktime));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The task is kept in a field so that it can be referred to after it starts.
        mRideLaterAsyncTask = new RideLaterAsyncTask (getActivity(), onServerRideLaterListener, jobjMain.toString()).execute();
    }


    /**
     * Clears every marker on the map and drops the references so later code recreates them;
     * nothing happens when the map is not ready.
     */
    private void removeAllMarkers() {
        if (mapController != null) {
            mapController.j1();
            mPickUpMarker = null;
            mDropUpMarker = null;
            mSelectedMarker = null;
            mCabMarker = null;
        }

    }


    /**
     * Only a running animation is stopped, and its listeners are removed first so that none of
     * them runs during the cancel.
     */
    private void removeGPSColorAnimation() {
        if (colorAnimation != null && colorAnimation.isRunning()) {
            colorAnimation.removeAllListeners();
            colorAnimation.cancel();
            // The accent tint is restored only while the fragment is attached, because resources
            // need an activity.
            if (getActivity() != null)
                fab_mylocation.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(com.gartelor.geocoding.R.color.colorAccent)));
        }

    }


    /**
     * Switches between search mode, which hides the place header and shows map picking with the
     * location button below the toolbar, and normal mode, which restores the header, menu and
     * markers.
     */
    private void searchViewEnableDisable(boolean iSearchEnable) {
        if (iSearchEnable) {
            sv_searchplaces.setEnabled(true);
            isSearchEnabled = true;
            demoAppView_map_rotation.setVisibility(View.GONE);
            removeAllMarkers();
            layout_selectheadselection.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The location button is pushed down by the toolbar height plus half padding so the
            // search bar does not cover it.
            params.setMargins(0, (int) (getResources().getDimension(R.dimen.action_bar_size) + getResources().getDimension(R.dimen.default_half_padding)), 0, 0);
            params.gravity = Gravity.TOP | Gravity.END;
            fab_mylocation.setLayoutParams(params);
            fab_mylocation.bringToFront();
            choose_location_from_map_layout.setVisibility(View.VISIBLE);
            // The toolbar title, hint and analytics event follow whichever field, pickup or drop,
            // was focused.
            if (pickupLocationFocused) {
                tb_selectplaces.setTitle(getResources().getString(R.string.text_choose_pickup_hint));
                sv_searchplaces.setQueryHint(getResources().getString(R.string.text_choose_pickup_point));
                sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Search", "search location", "search location for pickup point."));
            } else {
                tb_selectplaces.setTitle(getResources().getString(R.string.text_choose_drop_hint));
                sv_searchplaces.setQueryHint(getResources().getString(R.string.text_choose_drop_point));
                sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Search", "search location", "search location for drop point."));
            }
            listview_SearchResult.setAdapter(null);
            hide_HeadPlaceSelectionUI();
            TaxiFinderActivity.getInstance().setupToolbar(tb_selectplaces);
            TaxiFinderActivity.getInstance().hidemenu();

            changeUI();
            // The address under the map centre is looked up only when a centre point is known.
            if (mapCenterPoint != null)
                callReverseGeoCosdeAsyncTask(mapCenterPoint);

            getVehicleProgressStatus(3, null);
// To hide Search cab image
            hide_searchCab();
        } else {
            isSearchEnabled = false;
            demoAppView_map_rotation.setVisibility(View.VISIBLE);
            choose_location_from_map_layout.setVisibility(View.GONE);
            tb_selectplaces.setTitle(getResources().getString(com.razorpay.R.string.app_name));
            TaxiFinderActivity.getInstance().setupToolbar(tb_selectplaces);
            // The query is cleared without being submitted.
            sv_searchplaces.d0("", false);
            changeUI();

            layout_selectheadselection.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // In normal mode the location button goes back to the top corner with no margin.
            params.setMargins(0, 0, 0, 0);
            params.gravity = Gravity.TOP | Gravity.END;
            fab_mylocation.setLayoutParams(params);

            TaxiFinderActivity.getInstance().showMenu();

            // Markers removed when search was entered are drawn again here.
            draw_marker();
        }

    }

    // To Send FireBase Analytics
    private void sendFireBaseAnalytics(String logMessage, Bundle bundle) {
        b_2.b().d(logMessage, bundle);

    }

    /**
     * Only the listed event names send a "book_actions" event; any other value sends nothing.
     */
    private void sendFirebaseAnalytics(String eventDetails){
        FirebaseAnalytics mFireAnalytics = FirebaseAnalytics.getInstance(getActivity());
        if(eventDetails.equals("accept_request")) {
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "accept_request");
            mFireAnalytics.a("book_actions", bundle);
        }

        if(eventDetails.equals("cancel_booking_by_driver")) {
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "cancel_booking_by_driver");
            mFireAnalytics.a("book_actions", bundle);
        }
        if(eventDetails.equals("pickup_reached")) {
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "pickup_reached");
            mFireAnalytics.a("book_actions", bundle);
        }
        if(eventDetails.equals("cancel_request")) {
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "cancel_request");
            mFireAnalytics.a("book_actions", bundle);
        }
        if(eventDetails.equals("make_payment_notify")) {
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "make_payment_notification_from_driver");
            mFireAnalytics.a("book_actions", bundle);
        }
        if(eventDetails.equals("pay_cash")){
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "pay_cash_btn_clicked");
            mFireAnalytics.a("book_actions", bundle);

            // Paying cash also logs a payment-mode entry in the activity tracker.
            sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book Actions", "Payment Mode", "Pay cash"));
        }
    }

    /**
     * Each known event is logged under its own name with the given value; ride-later success
     * stores the value under "ride_later" instead of "ride_now".
     */
    private void sendVMFirebaseAnalytics(String event, String rideNow) {
        if(event.equals("Customer_share_location_success")){
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            b_2.b().d("Customer_share_location_success",bundle);
        }
        if(event.equals("Customer_share_location_failure")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            b_2.b().d("Customer_share_location_failure",bundle);
        }
        if(event.equals("accept_request")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            b_2.b().d("accept_request",bundle);
        }
        if(event.equals("cancel_request")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            b_2.b().d("cancel_request",bundle);
        }
        if(event.equals("pickup_reached")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            b_2.b().d("pickup_reached",bundle);
        }
        if(event.equals("cancel_request_customer")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            b_2.b().d("cancel_request_customer",bundle);
        }
        if(event.equals("trip_ended")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            b_2.b().d("trip_ended",bundle);
        }
        if(event.equals("ride_later_request_success")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_later", rideNow);
            b_2.b().d("ride_later_request_success", bundle);
        }
    }

// Highlights the ride status indicator that matches the given status
    private void setAnimationOnRide(int status){

        // Status 1 is waiting, 2 is taxi arrived and 3 is on ride; any other value leaves the
        // indicators as they are.
        switch(status){

            case 1:
                startAnimation(iv_waiting_anim);
                removeanimation(iv_onride_anim);
                removeanimation(iv_taxi_arrived_anim);

                iv_waiting_anim.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_onride_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_taxi_arrived_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                iv_waiting.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_onride.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_taxi_arrived.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                break;
            case 2:

                // The first time the arrived status comes while the ride buttons are showing, they
                // are hidden and the OTP is refreshed once.
                if(ll_onride_buttons != null && ll_onride_buttons.getVisibility() == View.VISIBLE){
                    ll_onride_buttons.setVisibility(View.GONE);
                    updateOTP(getActivity());
                }
                startAnimation(iv_taxi_arrived_anim);
                removeanimation(iv_onride_anim);
                removeanimation(iv_waiting_anim);

                iv_taxi_arrived_anim.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_waiting_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_waiting_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                iv_taxi_arrived.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_onride.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_waiting.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                break;
            case 3:

                // Once the ride starts, an OTP dialog that is still open is closed.
                if(otpDialog != null && otpDialog.isShowing()){
                    otpDialog.dismiss();
                }
                if(ll_onride_buttons != null && ll_onride_buttons.getVisibility() == View.VISIBLE){
                    ll_onride_buttons.setVisibility(View.GONE);
                }
                startAnimation(iv_onride_anim);
                removeanimation(iv_waiting_anim);
                removeanimation(iv_taxi_arrived_anim);

                iv_onride_anim.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_waiting_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_taxi_arrived_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                iv_onride.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_waiting.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_taxi_arrived.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                break;
        }
    }

}
