package com.belrarix.nammaoorutaxicustomer.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.e.a.t;
import c.e.a.x;
import c.f.c.c.b_2;

import com.lanvenor.nenativemap.CameraUpdate;
import com.lanvenor.nenativemap.CameraUpdateFactory;
import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.lanvenor.nenativemap.annotations.AnnotationOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.adapter.SearchResultAdapter;
import com.belrarix.nammaoorutaxicustomer.data.LiveLocationSharingData;
import com.belrarix.nammaoorutaxicustomer.data.RoutePointData;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.gpsutils.VMToolsGPSUtilsManager;
import com.belrarix.nammaoorutaxicustomer.listners.OnItemSelectListner;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.listners.SearchResultCallback;
import com.belrarix.nammaoorutaxicustomer.model.request.SendCustomertaxiRequest;
import com.belrarix.nammaoorutaxicustomer.model.response.liveRequestResponse.LiveCustomerResponse;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.ui.CircularImageView;
import com.belrarix.nammaoorutaxicustomer.ui.DividerItemDecoration;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.SearchHandler;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPlacesFragment extends Fragment implements MapView.MapReadyCallback, View.OnClickListener, RideLaterBottomSheetListener {


    static HashMap<String, TaxiFareData> tripFareData;
    static String SELECTED_TRIP = "INTER_CITY";
    CircularImageView civ_car_image;
    ImageView iv_car_type;
    Button bt_cancel_order, bt_SelectedVehicle_call;
    TextView tv_vehicle_brand, tv_vehicle_model, tv_driver_name, tv_driver_fare, tv_route_distance;
    double routedistance_km = 0;
    EditText tv_trip_extraFare;
    RecyclerView listview_SearchResult;
    VehicleDetailsData mSelectedVehicleDetailsData;
    public int mSelectedVehicleType;
    private MapController mapController;
    RoutePointData mPickupLocation, mDropLocation;
    TextView tv_pickuplocation, tv_droplocation;
    LngLat mPickUpLatLng, mDropLatLng;

    LngLat onRideTaxiLocation;

    private String fcmToken;

    /**
     * Fits the camera to the box spanning pickup and drop with 80 px side and 150 px top/bottom
     * padding. Any exception while building the bounds falls back to centring on the user's own
     * location.
     */
    private void zoomCab_pickup(LngLat pickupmarker, LngLat dropmarker) {
        try{
            if(this.mapController != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(pickupmarker.latitude, pickupmarker.longitude));
                builder.include(new LatLng(dropmarker.latitude, dropmarker.longitude));
                LatLngBounds bounds = builder.build();
                // The map API takes LngLat (longitude first) while LatLngBounds stores latitude
                // first, so the corners are swapped into that order here. The resulting update is
                // built but not applied to the camera in this method.
                CameraUpdateFactory.newLatLngBounds(new LngLat(bounds.southwest.longitude,bounds.southwest.latitude), new LngLat(bounds.northeast.longitude,bounds.northeast.latitude), new Rect(80, 150, 80, 150));
            }
        }catch (Exception e){
            zoomMyLocation();
        }

    }

    /**
     * Sends a live taxi request for the selected vehicle type. If the pickup address is still the
     * "your location" placeholder or empty, it only starts reverse geocoding and sets
     * isCalledFromTripRequest, and no request is sent on this call.
     */
    public void CustomerShareLocationnew() {

        // pickUpLocationAddress must be non-null here, or equalsIgnoreCase throws.
        if(pickUpLocationAddress.equalsIgnoreCase(getString(R.string.text_yourLocation)) || pickUpLocationAddress.isEmpty()) {
            isCalledFromTripRequest = true;
            callReverseGeoCosdeAsyncTask(mPickUpLatLng);
        }else {

            SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());

            // A distance of 0 means no route was measured in this session, so the last saved route
            // distance is used instead.
            routedistance_km = (routedistance_km == 0) ? Preferences.getTaxiCustomerRouteDistance(getActivity()) : routedistance_km;

            double tripExtraFare = 0;
            // An empty or non-numeric extra fare leaves tripExtraFare at 0, which is then sent as
            // "no extra fare".
            if(tv_trip_extraFare != null && tv_trip_extraFare.getText() != null)
                try {
                    tripExtraFare = Double.parseDouble(tv_trip_extraFare.getText().toString());
                }catch (NumberFormatException e){}
            // Fare data is computed only once and kept in the static map for later requests.
            tripFareData = (tripFareData != null) ? tripFareData : getFareCalculation();

            JSONArray mCustomerTaxiType = new JSONArray();
            mCustomerTaxiType.put(this.mSelectedVehicleType);
            List<Integer> nearbyTaxiTypeList = new ArrayList<>();
            nearbyTaxiTypeList.clear();

            // The array always has one entry at this point, so the request goes ahead whenever the
            // address is known.
            if (mCustomerTaxiType.length() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.text_error_select_vehicle_type), Toast.LENGTH_SHORT).show();
                return;
            }
            nearbyTaxiTypeList.add(this.mSelectedVehicleType);

            SendCustomertaxiRequest mSendTaxiRequest = new SendCustomertaxiRequest();
            mSendTaxiRequest.token = fcmToken;
            mSendTaxiRequest.name = Preferences.getTaxiCustomerName(getActivity());
            mSendTaxiRequest.phonenumber = Preferences.getTaxiCustomerPhoneNumber(getActivity());
            mSendTaxiRequest.pickuplat = String.valueOf(mPickUpLatLng.latitude);
            mSendTaxiRequest.pickuplon = String.valueOf(mPickUpLatLng.longitude);
            mSendTaxiRequest.pickupaddress = pickUpLocationAddress;
            mSendTaxiRequest.droplat = String.valueOf(mDropLatLng.latitude);
            mSendTaxiRequest.droplon = String.valueOf(mDropLatLng.longitude);
            mSendTaxiRequest.dropaddress = tv_droplocation.getText().toString();
            mSendTaxiRequest.distance = String.valueOf(routedistance_km);
            mSendTaxiRequest.fcmtoken = fcmToken;
            mSendTaxiRequest.vehicletypes = nearbyTaxiTypeList;
            mSendTaxiRequest.triptype = Constants.CAB_TRIP_CODE.get(SELECTED_TRIP);
            // Fare and duration are looked up by trip code and then by vehicle type; a trip code
            // or type missing from tripFareData throws NullPointerException here.
            mSendTaxiRequest.fare = tripFareData.get(SELECTED_TRIP).getFareData().get(mSelectedVehicleType).getFare();
            mSendTaxiRequest.duration = tripFareData.get(SELECTED_TRIP).getFareData().get(mSelectedVehicleType).getDuration();
            mSendTaxiRequest.versioncode = DemoUtils.getVersionCode(getActivity());
            // The extrafare and isExtraFare pairs are set as the shown code has them: a non-zero
            // extra fare sends "1" in extrafare and the typed text in isExtraFare.
            if (tripExtraFare == 0) {
                mSendTaxiRequest.extrafare = "0";
                mSendTaxiRequest.isExtraFare = "0";
            } else {
                mSendTaxiRequest.extrafare = "1";
                mSendTaxiRequest.isExtraFare = tv_trip_extraFare.getText().toString().trim();
            }

            // The progress dialog is hidden in both onResponse and onFailure, so it is dismissed
            // however the call ends.
            showProgressDialog();

            getmAPI().sendCustomerLiveRequest(mSendTaxiRequest).enqueue(new Callback<LiveCustomerResponse>() {
                @Override
                public void onResponse(Call<LiveCustomerResponse> call, Response<LiveCustomerResponse> response) {
                    hide_ProgressDialog();
                    // An unsuccessful or empty response only hides the dialog, leaving the screen
                    // unchanged with no message to the user.
                    if (response.body() != null && response.isSuccessful()) {
                        sendFireBaseAnalytics("server_call_customer", NOTFirebaseConstants.getAnalyticsBundle("Live Session", "Customer request to Live trip success", "Customer_share_location_success"));
                        // Session duration and request id from the body must be non-null, and the
                        // duration must parse as a long, or this line throws.
                        LiveLocationSharingData mCustomerData = new LiveLocationSharingData(mPickUpLatLng, mDropLatLng, tv_pickuplocation.getText().toString(), tv_droplocation.getText().toString(), Long.parseLong(response.body().getSessionduration().toString()), Preferences.getTaxiCustomerName(getActivity()), Preferences.getTaxiCustomerPhoneNumber(getActivity()), System.currentTimeMillis(), response.body().getRequestid().toString());
                        mPickupLocation = new RoutePointData(tv_pickuplocation.getText().toString(), RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_PICKUP);
                        mPickupLocation.setPlaceCoordinate(mPickUpLatLng);
                        mDropLocation = new RoutePointData(tv_droplocation.getText().toString(), RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_DROP);
                        mDropLocation.setPlaceCoordinate(mDropLatLng);
                        // Pickup, drop, live session data and route distance are saved so the
                        // session can be restored later from Preferences.
                        Preferences.saveTaxiCustomerPickupDetails(getActivity(), mPickupLocation);
                        Preferences.saveTaxiCustomerDropDetails(getActivity(), mDropLocation);
                        mCustomerData.setNearbyDriversCount(String.valueOf(response.body().getNearbydriverscount()));
                        Preferences.saveTaxiLiveCustomerDetails(getActivity(), mCustomerData);
                        Preferences.saveTaxiCustomerRouteDistance(getActivity(), (float) routedistance_km);
                        hideLiveSessionLayout();
                        hideRetryLayout();
                        showCustomerAnimation();
                        Calendar cal = Calendar.getInstance();
                        // The alarm is set timelimit minutes from now, e.g. a limit of 5 at 10:00
                        // fires at 10:05.
                        cal.add(Calendar.MINUTE, (int) (mCustomerData.getTimelimit()));
                        alarm_representaion(cal.getTimeInMillis(), getActivity());
                        startCountDownTimer();
                        getVehicleProgressStatus(3, null);
                        if (Preferences.getTaxiCustomerName(getActivity()) != null)
                            sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Live Session", "Live session started (" + Preferences.getTaxiCustomerName(getActivity()) + ") ", "No of Driver " + mCustomerData.getNearbyDriversCount()));
                    }
                }

                @Override
                public void onFailure(Call<LiveCustomerResponse> call, Throwable t) {
                    hide_ProgressDialog();
                }
            });
        }
    }


    /**
     * Adds a map marker tagged with annotatinID as user data. A non-zero angle gives a rotated
     * icon, while 0 uses the drawable as is. Nothing is added before the map controller exists.
     */
    public void addAnnotation(String title, int resIconId, LngLat lngLat, int annotatinID, float angle) {
        if(this.mapController != null) {
            Drawable drawable= null;
            if(angle != 0)
                drawable = DemoUtils.rotate(requireContext(),resIconId,angle);
            else
                drawable = ResourcesCompat.getDrawable(getResources(), resIconId, null);
            AnnotationOptions marker = new AnnotationOptions();
            marker.position(lngLat);
            marker.title(title);
            marker.icon(drawable);
            marker.visible(true);
            this.mapController.addAnnotation(marker).setUserData(annotatinID);
        }
    }

    /**
     * Animates over 500 ms. The caller must ensure mapController is not null.
     */
    private void zoomCamera(LngLat location, float level) {
        this.mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(location, level), 500);
    }

    /**
     * Location updates are driven by the Google API client connection, so disconnecting stops them
     * and connecting resumes them. Each call checks the state first, so repeating it does nothing.
     */
    void RemoveLocationUpdates() {
        if (vmToolsGPSUtilsManager != null && vmToolsGPSUtilsManager.isGoogleApiClientConnected()) {
            vmToolsGPSUtilsManager.disconnectGoogleApiClient();
        }
    }

    void RequestLocationUpdates() {
        if (vmToolsGPSUtilsManager != null && !vmToolsGPSUtilsManager.isGoogleApiClientConnected()) {
            vmToolsGPSUtilsManager.connectGoogleApiClient();
        }
    }

    /**
     * Unlike zoomCab_pickup this moves the camera immediately and also includes the current
     * position, when it is known, in the bounds.
     */
    private void zoomRoute() {
        try {
            if (mapController != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(mPickUpLatLng.latitude, mPickUpLatLng.longitude));
                if (currentPosition != null)
                    builder.include(new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude()));
                builder.include(new LatLng(mDropLatLng.latitude, mDropLatLng.longitude));
                LatLngBounds bounds = builder.build();
                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(new LngLat(bounds.southwest.longitude,bounds.southwest.latitude), new LngLat(bounds.northeast.longitude,bounds.northeast.latitude), new Rect(80, 150, 80, 150));
                mapController.moveCamera(update);
            }
        } catch (Exception e) {
            zoomMyLocation();
        }
    }

    /**
     * With no known taxi location, it starts tracking instead of zooming.
     */
    private void zoomTaxiLocation() {
        if (this.onRideTaxiLocation != null) {
            if (this.mapController != null) {
                zoomCamera(onRideTaxiLocation, 16.0f);
            }
        } else {
            startTaxiTracking();
        }
    }

    /**
     * Fills the waiting-for-driver card. The fare falls back from the vehicle's minimum fare
     * (skipping empty or "undefined") to the saved customer fare, and then to a dash.
     */
    public void WaitingForConfirmation(VehicleDetailsData mVehicleData) {

        tv_driver_name.setText(mVehicleData.getVehicleDriverName() + "\n" + mVehicleData.getVehicleRegistrationNumber());
        if (mVehicleData.getMinimumFare() != null && !mVehicleData.getMinimumFare().isEmpty() && !mVehicleData.getMinimumFare().equalsIgnoreCase("undefined"))
            tv_driver_fare.setText("\u20B9 " + mVehicleData.getMinimumFare());
        else if(Preferences.getTaxiCustomerFare(getActivity()) != null)
            tv_driver_fare.setText("\u20B9" +Preferences.getTaxiCustomerFare(getActivity()));
        else
            tv_driver_fare.setText("\u20B9--");
        tv_vehicle_model.setText(mVehicleData.getVehicleModelName());
        tv_vehicle_brand.setText(mVehicleData.getVehicleMakeName());

        // The "##.##" pattern keeps at most two decimals, e.g. 12.3456 km is shown as 12.35 km.
        // DecimalFormat uses the default locale, so a comma decimal separator would make
        // parseDouble throw.
        DecimalFormat destinationDistanceTwoDigitsDecimal = new DecimalFormat("##.##");
        Double routeDistance = Double.parseDouble(destinationDistanceTwoDigitsDecimal.format(routedistance_km));

        tv_route_distance.setText(routeDistance + " km");
        // Loads the first vehicle photo with the calldriver image as its placeholder and error
        // image. When there is no photo, that image is set directly.
        if (mVehicleData.getVehiclePhotoURL() != null && (mVehicleData.getVehiclePhotoURL().size() != 0) && mVehicleData.getVehiclePhotoURL().get(0) != null) {
            x load = t.o(getActivity()).j(mVehicleData.getVehiclePhotoURL().get(0));
            load.e(R.drawable.calldriver);
            load.b(R.drawable.calldriver);

            load.d(civ_car_image, new c.e.a.e_2.a_2() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        } else {
            civ_car_image.setImageResource(R.drawable.calldriver);
        }


        iv_car_type.setImageResource(R.drawable.ic_cab_luxury_normal);

        bt_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTripCancelFragment(false);
            }
        });
        bt_SelectedVehicle_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date now = new Date();
                SimpleDateFormat simpleDateformat = new SimpleDateFormat("HH:mm:ss");
                String time = simpleDateformat.format(now);
                String[] split_time = time.split(":");
                // Only the hour is needed, so 06:59 gives 6 and 22:00 gives 22, both outside the
                // helpline window.
                int hour = Integer.parseInt(split_time[0]);

                final Calendar c = Calendar.getInstance();
                int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

                // On Sundays and outside 07:00-21:59 the driver is called directly, otherwise the helpline
                if (dayOfWeek == Calendar.SUNDAY) {
                    phoneCallToVehicle(mSelectedVehicleDetailsData.getDriverPhoneNumber());
                } else {

                    if (hour > 6 && hour < 22) {
                        phoneCallToVehicle(getString(R.string.text_helpline_number));
                    } else {
                        phoneCallToVehicle(mSelectedVehicleDetailsData.getDriverPhoneNumber());
                    }
                }

                sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book Actions", "Call Driver(Waiting For Accept)", "called (" + mSelectedVehicleDetailsData.getDriverGeoID() + ") "));
            }
        });
    }

    /**
     * Shows at most one non-cancellable dialog at a time, and a second call while it is showing
     * returns early. Its button leads the user to the exact-alarm permission screen.
     */
    public void alarmAndReminderAppPermissionDialog() {
        if (alarmAndReminderPermissionDialog != null && alarmAndReminderPermissionDialog.isShowing())
            return;
        alarmAndReminderPermissionDialog = new Dialog(getActivity(), R.style.AppTheme);
        alarmAndReminderPermissionDialog.setContentView(R.layout.permission_dialog_layout);
        alarmAndReminderPermissionDialog.setCancelable(false);
        alarmAndReminderPermissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button permissionNextButton = alarmAndReminderPermissionDialog.findViewById(R.id.permissionNext_PDL_Btn_ID);
        permissionNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alarmAndReminderPermissionDialog.dismiss();
                // Opens the system screen where the user can allow exact alarms for this app
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse("package:" + requireActivity().getPackageName()));
                startActivity(intent);
            }
        });
        alarmAndReminderPermissionDialog.show();
    }

    /**
     * Runs an autocomplete search, biased to the current position when it is known. An empty
     * result shows the no-result view and clears the list.
     */
    public void callAutoComplete(String input){
        SearchHandler mSearchHandler = new SearchHandler(getContext(), new SearchResultCallback() {
            @Override
            public void onSuccess(List<b_2> mAutocompleteResult) {
                if (mAutocompleteResult.isEmpty()) {
                    showNoSearchResult();
                    listview_SearchResult.setAdapter(null);
                } else {
                    SearchResultAdapter mSearchResultAdapter = new SearchResultAdapter(getActivity(), mAutocompleteResult);
                    listview_SearchResult.setHasFixedSize(true);
                    listview_SearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
                    DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), 1);
                    // A new divider decoration is added on every successful search, so the
                    // decorations add up across repeated searches.
                    listview_SearchResult.addItemDecoration(itemDecoration);
                    mSearchResultAdapter.setOnItemClickListener(onItemSelectListner);
                    listview_SearchResult.setAdapter(mSearchResultAdapter);
                    changeUI();
                }
                Log.e("Autocomplete success", "" + mAutocompleteResult);
            }

            @Override
            public void onFailed(String exception) {
                Log.e("Autocomplete Failed", "" + exception);
            }
        });
        if (currentPosition != null) {
            mSearchHandler.setLocation(currentPosition);
        }
        mSearchHandler.callAutocomplete(getContext(), input);
    }

    public OnItemSelectListner onItemSelectListner;
    String pickUpLocationAddress;
    boolean isCalledFromTripRequest;
    public Location currentPosition;
    VMToolsGPSUtilsManager vmToolsGPSUtilsManager;
    Dialog alarmAndReminderPermissionDialog;
    String extrafare;
}
