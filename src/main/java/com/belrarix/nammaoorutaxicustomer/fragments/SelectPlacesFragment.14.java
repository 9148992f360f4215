package com.belrarix.nammaoorutaxicustomer.fragments;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapChangeListener;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.lanvenor.nenativemap.Marker;
import com.lanvenor.nenativemap.MarkerPickListener;
import com.lanvenor.nenativemap.OnLocationChangedListener;
import com.lanvenor.nenativemap.SceneError;
import com.lanvenor.nenativemap.TouchInput;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.adapter.CardPagerAdapter;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.data.RoutePointData;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;
import java.util.Calendar;
import java.util.HashMap;

public class SelectPlacesFragment extends Fragment implements MapView.OnMapReadyListener, View.OnClickListener, RideLaterBottomSheetListener {

    boolean isEnablePickupView = false;
    private MapView mapView;
    private MapController mapController;
    boolean isSearchEnabled = false;

    Button button_ChooseOption_FromMap_ok;
    private ProgressBar reverseGeocodingProgressBar;
    ImageView demoAppView_map_rotation;

    TextView tv_pickuplocation;
    TextView tv_droplocation;

    LngLat mPickUpLatLng;
    LngLat mDropLatLng;
    LngLat mapCenterLatLng;
    LngLat mapCenterPoint;

    boolean isItemSelectedLocatoinZooming = false;
    EditText et_customername;
    EditText et_customerphonennumber;

    private ViewPager mViewPager;
    private CardPagerAdapter mCardAdapter;

    public int mSelectedVehicleType;

    static HashMap<String, TaxiFareData> tripFareData;
    static String SELECTED_TRIP = "INTER_CITY";

    VehicleDetailsData mSelectedVehicleDetailsData;

    DatabaseHandler db;
    String finaltime;
    String rideLaterDropTime;

    boolean isResumed;

    public void onHandledPaymentNotificationDialog() {
        // Posts to the UI thread so the caller may run on any thread; getActivity() is read before
        // posting, so this must only be called while the fragment is attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The payment dialog is shown only when a booking ID is stored; otherwise the
                // request is logged and the UI is left as it is.
                if(Preferences.getTaxiCustomerBookingID(getActivity()) != null){
                    // Starts as a single space so the message still reads cleanly when no vehicle
                    // has been selected.
                    String alertMessage = " ";
                    if(mSelectedVehicleDetailsData != null){
                        String number= mSelectedVehicleDetailsData.getMinimumFare();
                        alertMessage = number;
                    }
                    // After the alert, the waiting and on-ride panels are hidden and the search
                    // panel is shown again, so the screen goes back to the booking state.
                    showAlert("Payment trip", "Your trip has been completed,please make it payment!! "+alertMessage);
                    hideWaitForAccept();
                    show_searchCab();
                    hideOnrideDetail();
                }else{
                    Log.e("Payment dialog","Booking id is null");
                }
            }
        });
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    private TouchInput touchInput;

    TouchInput.TapResponder tapResponder;
    private MarkerPickListener onMapMarkerPickListener;
    OnLocationChangedListener locationListener;

    @Override
    public void onMapReady(final MapController mapController) {

        // The map can report readiness without a controller; every step below needs one, so
        // nothing is set up in that case.
        if (mapController == null) {
            return;
        }
        // Stored on the fragment so later callbacks and lifecycle methods use the controller that
        // was ready.
        SelectPlacesFragment.this.mapController = mapController;
        touchInput = mapController.getTouchInput();


        /* Initialize touch responder for map */
        touchInput.setTapResponder(tapResponder);

        /* Add marker pick listener for map */
        mapController.setMarkerPickListener(onMapMarkerPickListener);

        // Runs after the tap and marker listeners are attached, before the scene and camera are
        // configured.
        setMapLanguage();

        mapController.setSceneLoadListener(new MapController.SceneLoadListener() {
            @Override
            public void onSceneReady(int i, SceneError sceneError) {
                if (sceneError != null) {
                    Log.v("NOT", "Scene ready load error:");
                }
            }
        });
        // Any failure while setting the type, theme, location or zoom range is only printed, so
        // the booking restore and the listeners below are still installed.
        try {
            mapController.setMapType(MapController.MapType.HYBRID);
            mapController.setMapTheme(MapController.MapTheme.DAY);
            mapController.setMyLocationEnabled(true);
            mapController.setOnLocationChangedListener(locationListener);
            Log.d("GarteLor", "START SCENE LOAD");
            // Zoom is kept between 7 and 18 for the whole lifetime of this controller.
            mapController.setMinimumZoomLevel(7.0f);
            mapController.setMaximumZoomLevel(18.0f);
            updateMyLocationMarker();
            sendFireBaseAnalytics("activity_tracker_customer",NOTFirebaseConstants.getAnalyticsBundle("Map","launch map","Map download completed after launch."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A stored booking ID means a trip is in progress. When its pickup is saved, both points
        // are rebuilt from preferences; otherwise the booking status is fetched from the server.
        if (Preferences.getTaxiCustomerBookingID(getActivity()) != null) {
            if (Preferences.getTaxiCustomerPickupDetails(getActivity()) != null) {
                RoutePointData routePointData = Preferences.getTaxiCustomerPickupDetails(getActivity());
                // LngLat takes longitude first, so the stored coordinate's order is swapped here.
                mPickUpLatLng = new LngLat(routePointData.getPlaceCoordinate().longitude, routePointData.getPlaceCoordinate().latitude);
                tv_pickuplocation.setText(routePointData.getPlaceName());

                // The drop details are read without a null check, on the rule that a saved pickup
                // always comes with a saved drop.
                RoutePointData routePointData1 = Preferences.getTaxiCustomerDropDetails(getActivity());
                mDropLatLng = new LngLat(routePointData1.getPlaceCoordinate().longitude, routePointData1.getPlaceCoordinate().latitude);
                tv_droplocation.setText(routePointData1.getPlaceName());

                draw_marker();
            } else {
                callBookingStatusAsyncTask();

            }
        }

        // A live tracking session also needs the markers redrawn, even when no booking ID is
        // stored.
        if (Preferences.getTaxiLiveCustomerDetails(getActivity()) != null) {
            draw_marker();

        }
        mapController.setMapChangeListener(new MapChangeListener() {
            @Override
            public void onRegionWillChange(boolean b) {
            }

            @Override
            public void onRegionIsChanging() {
                // While the map is dragged in pick-from-map mode, the confirm button and spinner
                // are hidden until the camera settles.
                if (isSearchEnabled) {
                    button_ChooseOption_FromMap_ok.setVisibility(View.GONE);
                    reverseGeocodingProgressBar.setVisibility(View.GONE);
                }
                // The camera rotation is in radians and the compass icon needs degrees, for
                // example 0.5 rad is about 28.6 degrees. A rotation of exactly 0 leaves the icon's
                // last angle unchanged.
                float rotaionF = (float) Math.toDegrees(mapController.getCameraPosition().getRotation());
                if(rotaionF != 0) {
                    demoAppView_map_rotation.setRotation(rotaionF);
                }
            }

            @Override
            public void onViewComplete() {
            }

            @Override
            public void onRegionDidChange(boolean b) {
                // The centre point is refreshed on every settle, even when search is off.
                mapCenterPoint = getCurrentCenterPoint();
                if (isSearchEnabled) {
                    button_ChooseOption_FromMap_ok.setVisibility(View.VISIBLE);
                    mapCenterLatLng = mapController.getCameraPosition().getPosition();
                    // When the camera moved because a search result was selected, the address is
                    // already known, so one reverse geocode is skipped and the flag is cleared for
                    // the next move.
                    if (!isItemSelectedLocatoinZooming) {
                        reverseGeocodingProgressBar.setVisibility(View.VISIBLE);
                        // The confirm button stays disabled and dimmed to 0.3 alpha until the
                        // reverse geocode for this centre returns.
                        button_ChooseOption_FromMap_ok.setEnabled(false);
                        button_ChooseOption_FromMap_ok.setAlpha(0.3f);
                        callReverseGeoCosdeAsyncTask(mapCenterLatLng);

                    }else{
                        isItemSelectedLocatoinZooming = false;
                    }
                }
            }
        });

        mapController.setInfoWindowClickListener(new MapController.InfoWindowClickListener() {
            @Override
            public boolean onInfoWindowClick(Marker marker) {
                try {
                    // Each marker's user data holds its card index as text. A marker without a
                    // numeric index throws, and the exception is only printed.
                    int index = Integer.parseInt(marker.getUserData().toString());
                    VehicleDetailsData data = mCardAdapter.getData(index);
                    phoneCallToVehicle(data.getDriverPhoneNumber());
                    callTaxiCallNotifyAsyncTask(data.getDriverFcmToken());
                    mViewPager.setCurrentItem(index);
                    sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book Actions","Call Driver(Marker)", "called ("+data.getDriverGeoID()+") "));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the info window event unconsumed.
                return false;
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first so callbacks that arrive while paused can see that the fragment is not in
        // the foreground.
        isResumed = false;
        RemoveLocationUpdates();
        stopCountDownTimer();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        isResumed = true;
        RequestLocationUpdates();
        // The request UI is shown once on resume, then the flag is reset so the next resume does
        // not show it again.
        if (isEnablePickupView) {
            show_requestUI();
            isEnablePickupView = false;
        }
        checkLiveSharingTaxi();
    }

    long picktime, droptime;
    @Override
    public void onRideLaterCanceled() {
        rideLaterDropTime = "";
        rideLaterDropTime = "";
        isRideLater = false;
    }

    boolean isRideLater;
    @Override
    public void onRideLaterConfirm(long picktime, long droptime) {
        this.picktime = picktime;
        this.droptime = droptime;
        isRideLater = true;
        // The name must not be blank, and the phone number must be exactly 10 characters after
        // trimming. The chosen times are stored before this check, so they survive a failed
        // validation.
        if(et_customername.getText() == null || et_customername.getText().toString().trim().length() == 0) {
            et_customername.setError(getResources().getString(R.string.text_name_hint));
            return;
        }else if(et_customerphonennumber.getText() == null || et_customerphonennumber.getText().toString().equals("")|| et_customerphonennumber.getText().toString().trim().length() != 10 ){
            et_customerphonennumber.setError(getResources().getString(R.string.text_phone_number_error));
            return;
        }
        String customerName = et_customername.getText().toString().trim();
        String customerPhoneNumber = et_customerphonennumber.getText().toString().trim();

        Preferences.saveTaxiCustomerName(getActivity(), customerName);
        Preferences.saveTaxiCustomerPhoneNumber(getActivity(), customerPhoneNumber);

        boolean isExitingTrip = false;
        // Only one upcoming ride-later trip is allowed. A stored trip with status "0" whose
        // booking time is still in the future blocks this new request.
        for (RideLaterData data : db.getRideLaterData()) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            long rideLaterTimeMillis = TimeUtils.parseTimeString(data.getBooking_date_time(), "yyyy-MM-dd HH:mm");
            if(data.getTripStatus().equals("0")) {
                if (currentTimeMillis < rideLaterTimeMillis) {
                    isExitingTrip = true;
                    break;
                }
            }
        }
        if(isExitingTrip){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String message = getString(R.string.single_ride_only_alert);
            builder.setTitle(getString(R.string.text_Title_Attention))
                    .setMessage(message)
                    .setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok), (dialog, id) -> dialog.dismiss())
                    .setNegativeButton(getResources().getString(R.string.text_AlertOption_Cancel), (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
            return;
        }

        // With no internet connection the request is dropped without any message.
        if(DemoUtils.isInternetAvailable(getActivity())) {
            NotificationManagerCompat nm = NotificationManagerCompat.from(getActivity());
            // Notifications must be enabled, because the booking result arrives as a notification;
            // otherwise the user is sent to the settings and the request stops here.
            if (!nm.areNotificationsEnabled()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getString(R.string.Notification_setting))
                        .setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok), (dialog, id) -> openAppNotificationSettings(dialog, id))
                        .setNegativeButton(getResources().getString(R.string.text_AlertOption_Cancel), (dialog, id) -> dialog.cancel());
                AlertDialog alert = builder.create();
                alert.show();
                return;
            }
            picktimeGet(picktime);

            SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());
            // Fare data is cached in a static field shared across instances and fetched only once;
            // if it is still null, the request is abandoned.
            if (tripFareData == null) {
                tripFareData = getFareCalculation();
            }
            if (tripFareData == null) return;
            // The selected vehicle type is used as the key into the fare map for the current trip
            // code.
            TaxiFareData data = tripFareData.get(SELECTED_TRIP);
            TaxiFareData.TaxiFareDetails taxfaredata = data.getFareData().get(mSelectedVehicleType);
            Preferences.saveTaxiCustomerFare(getActivity(), taxfaredata.getFare());
            rideLaterCustomerRequest();
        }
    }

    public void onSessionExpired(boolean isCanceled) {
        stopCountDownTimer();
        if (isCanceled) {
            if(Preferences.getTaxiLiveCustomerDetails(getActivity()) != null) {
                long startTime = Preferences.getTaxiLiveCustomerDetails(getActivity()).getStartingTime();
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(startTime);
                // The elapsed time is the current time minus the stored start time. For example, a
                // session that started 90,000 ms ago gives 90,000 ms.
                long finalTimeMillis = Calendar.getInstance().getTimeInMillis() - startCalendar.getTimeInMillis();
                CharSequence finalTimeForamt = getCountDownTimeFormat(finalTimeMillis);
                finaltime = finalTimeForamt+"";
            }
            showAlert(null, getString(R.string.text_session_canceled));
            alarm_representaion(-1, getActivity());
            showRetryLayout();
            cancelCustomerAnimation();
            sendFireBaseAnalytics("activity_tracker_customer",NOTFirebaseConstants.getAnalyticsBundle("Live Session","Live session canceled", "Session Canceled Time ("+finaltime+") "));
        }
        else {
            showRetryLayout();
            sendFireBaseAnalytics("activity_tracker_customer",NOTFirebaseConstants.getAnalyticsBundle("Live Session","Live session expired", "Live session expired"));
        }
        cancelCustomerAnimation();
        // The live session details are always cleared at the end, so the session is not restored
        // on the next map load.
        Preferences.saveTaxiLiveCustomerDetails(getActivity(), null);

    }

    @Override
    public void onStop() {
        super.onStop();
        stopTracking();
    }
}
