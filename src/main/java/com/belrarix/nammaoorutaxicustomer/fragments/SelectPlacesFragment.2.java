package com.belrarix.nammaoorutaxicustomer.fragments;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.f.c.c.b_2;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.lanvenor.nenativemap.Marker;
import com.lanvenor.nenativemap.MarkerPickListener;
import com.lanvenor.nenativemap.MarkerPickResult;
import com.lanvenor.nenativemap.s;
import com.localcalltaxi.nammaoorutaxi.R;
import com.gartelor.directions.models.DirectionsResponse;
import com.gartelor.directions.models.DirectionsRoute;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.data.LiveLocationSharingData;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.data.RoutePointData;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.data.VehiclePositionDetails;
import com.belrarix.nammaoorutaxicustomer.listners.OnGeoCodeAddressListner;
import com.belrarix.nammaoorutaxicustomer.listners.OnItemSelectListner;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerResultListener;
import com.belrarix.nammaoorutaxicustomer.listners.OnTaxiDriverRequestListener;
import com.belrarix.nammaoorutaxicustomer.listners.OnTaxiDriverSelectListener;
import com.belrarix.nammaoorutaxicustomer.listners.ReverseGeoCodingCallback;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.receiver.EveryDayReminderReceiver;
import com.belrarix.nammaoorutaxicustomer.receiver.RideLaterAlarmReceiver;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.AlertDialogManager;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.NotificationUtils;
import com.belrarix.nammaoorutaxicustomer.utils.SearchHandler;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
Fragment to find vehicles near to pickup location.
Place - Autocomplete list view.
 */
public class SelectPlacesFragment extends Fragment
    implements MapView.h_2, View.OnClickListener,
        RideLaterBottomSheetListener {

    AlertDialog alertDialog;
    private String languageCode = "en";
    private String details;
    public int userWelcomeCurrentPage;
    public int userWelcomeTotalPages = 1;
    ViewPager.OnPageChangeListener userWelcomeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            userWelcomeCurrentPage = position;
            changeButtonText(position);
        }


        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    OnGeoCodeAddressListner onReverseGeocodeResult = new OnGeoCodeAddressListner() {
        @Override
        public void onSuccess(List<Address> addrlist) {

            // onSuccess assumes at least one address; an empty list throws here. onGeocodeResult
            // below checks the size first.
            String locationName = addrlist.get(0).getAddressLine(0);

            locationName = removeDoorNo(locationName);

            mapCenterLatLng = new LngLat(addrlist.get(0).getLongitude(), addrlist.get(0).getLatitude());

            // The same callback serves two callers. A trip request consumes the address and starts
            // live sharing; otherwise the address fills the focused search field.
            if (isCalledFromTripRequest) {
                isCalledFromTripRequest = false;
                pickUpLocationAddress = locationName;
                CustomerShareLocationnew();
            } else {
                // Only the spinner of the field being edited is hidden; pickupLocationFocused
                // decides which one.
                if (pickupLocationFocused)
                    pbPickup.setVisibility(View.GONE);
                else
                    pbDrop.setVisibility(View.GONE);


                setQueryText(locationName);
                searchSelectedPlacename = locationName;
                button_ChooseOption_FromMap_ok.setEnabled(true);
                button_ChooseOption_FromMap_ok.setAlpha(1f);
                reverseGeocodingProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String result) {

        }

        // When geocoding fails with coordinates, the fragment retries through SearchHandler. Its
        // results arrive in onReverseGeoCodingCallback, which has the same two branches.
        @Override
        public void onFail(LngLat result) {
            // The handler is created lazily and reused for later lookups.
            if (searchHandler == null) {
                searchHandler = new SearchHandler(getContext(), onReverseGeoCodingCallback);
            }

            // The last known device location, when present, is passed to SearchHandler before the
            // reverse lookup.
            if (currentPosition != null) {
                searchHandler.setLocation(currentPosition);
            }
            searchHandler.callReverse(requireContext(), result);
        }
    };
    OnGeoCodeAddressListner onGeocodeResult = new OnGeoCodeAddressListner() {

        @Override
        public void onSuccess(List<Address> addrlist) {
            hide_ProgressDialog();
            if (addrlist.size() > 0) {
                double lat = addrlist.get(0).getLatitude();
                double lng = addrlist.get(0).getLongitude();

                LngLat locationPoint = new LngLat(lng, lat);

                String locationName = addrlist.get(0).getAddressLine(0);

                locationName = removeDoorNo(locationName);

                zoomLocation(locationPoint);
                // This is set after zoomLocation has been called, so code that reads it sees the
                // zoom as driven by a search result, not by a map drag.
                isItemSelectedLocatoinZooming = true;

                setPickupDropLocationText(locationName);
                setQueryText(locationName);

                sendFireBaseAnalytics("activity_tracker_customer",
                        NOTFirebaseConstants.getAnalyticsBundle
                                ("Search",
                                        "GeoCode Result success",
                                        "Pickup,Drop point search location for geo code based" + "")
                );

            } else {

                sendFireBaseAnalytics("activity_tracker_customer",
                        NOTFirebaseConstants.getAnalyticsBundle
                                ("Search",
                                        "GeoCode Result could not find location",
                                        "Pickup,Drop point search location for geo code based,could not find location." + "")
                );

                Toast.makeText(getActivity(), getString(R.string.places_search_error), Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public void onFail(String result) {
            hide_ProgressDialog();
            Toast.makeText(getActivity(), getString(R.string.places_search_error), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFail(LngLat result) {

        }


    };
    OnServerListener onGetFareServerListener = new OnServerListener() {


        @Override
        public void onSuccess(JSONObject result, int statusCode) {
            pb_fare.setVisibility(View.GONE);
            Log.e("Fare_JSON", result.toString());
            sendFireBaseAnalytics("server_call_customer",
                    NOTFirebaseConstants.getAnalyticsBundle
                            ("Trip Actions",
                                    "Fare calculate api success result",
                                    "Fare calculate search api success result" + "")
            );
            // The raw fare JSON is saved before being parsed, so getFareCalculation reads this
            // response.
            Preferences.saveTaxiFareResult(getActivity(), result.toString());
            tripFareData = getFareCalculation();
            // Defaults are reset before fares are shown for the vehicle type currently selected.
            setDefault();
            setFareDetails(mSelectedVehicleType, false);
        }

        @Override
        public void onFailed(int statusCode) {
            pb_fare.setVisibility(View.GONE);
            sendFireBaseAnalytics("server_call_customer",
                    NOTFirebaseConstants.getAnalyticsBundle
                            ("Trip Actions",
                                    "Fare calculate api failed result",
                                    "Fare calculate search api failed result" + "")
            );
        }
    };
    OnTaxiDriverSelectListener onDriverSelectLisner = new OnTaxiDriverSelectListener() {
        @Override
        public void onDriverCall(VehicleDetailsData vehicleDetails) {

            // The camera is moved to the pickup before the request starts.
            zoomLocation_snapshot(mPickUpLatLng);

            showProgressDialog();
            callTaxiRequest();
        }

        @Override
        public void onViewFareDetails(VehicleDetailsData vehicleDetails) {
            try {
                // Cost details open only when the vehicle has a distance; errors while opening are
                // logged and skipped.
                if (vehicleDetails.getDistance() != null)
                    dialogCostDetails(getActivity(), vehicleDetails);
            } catch (Exception e) {
                e.printStackTrace();
            }

            sendFireBaseAnalytics("activity_tracker_customer",
                    NOTFirebaseConstants.getAnalyticsBundle
                            ("Book Actions",
                                    "Cost Details",
                                    "Viewd (" + vehicleDetails.getDriverGeoID() + ") "));

        }
    };
    OnServerListener onTrackOnRideTaxiListner = new OnServerListener() {

        @Override
        public void onSuccess(JSONObject result, int statusCode) {
            // Updates are skipped while the fragment is not resumed, so no marker work is done
            // against a hidden map.
            if (result != null && isResumed) {
                try {

                    String heading;
                    com.lanvenor.nenativemap.LngLat ll;
                    String lng, lat, lastupdated;
                    int markerRID = R.drawable.ic_booking_topview;
                    lng = "" + result.get("lon");
                    lat = "" + result.get("lat");
                    ll = new com.lanvenor.nenativemap.LngLat(Double.parseDouble(lng), Double.parseDouble(lat));
                    heading = "" + result.get("heading");
                    lastupdated = "" + result.get("lastupdated");

                    if (mapController != null) {
                        // vehicleType must arrive as a JSON string. A numeric value fails this
                        // cast with ClassCastException, which the JSONException catch does not
                        // handle.
                        mSelectedVehicleType = Integer.parseInt((String) result.get("vehicleType"));

                        // Top-view icon for the vehicle type
                        if (mSelectedVehicleType == 4) {
                            markerRID = R.drawable.sedan_topview;
                        } else if (mSelectedVehicleType == 3) {
                            markerRID = R.drawable.hatch_topview;
                        } else if (mSelectedVehicleType == 5) {
                            markerRID = R.drawable.suv_topview;
                        } else if (mSelectedVehicleType == 1) {
                            markerRID = R.drawable.auto_topview;
                        }

                        // The previous cab marker is removed before a new one is added, so only
                        // one on-ride marker exists at a time.
                        if (mCabMarker != null)
                            mapController.n1(mCabMarker);

                        // lastupdated may hold a fractional epoch value; it is parsed as a double
                        // and then truncated to a long.
                        String hhmm = DemoUtils.getTimeFormat((long) Double.parseDouble(lastupdated));

                        // Only the first position fix zooms the camera. Later fixes move the
                        // marker without moving the camera.
                        if (onRideTaxiLocation == null) {
                            onRideTaxiLocation = ll;
                            zoomTaxiLocation();
                        }

                        onRideTaxiLocation = ll;
                        // The top-view icon is rotated by the reported heading in degrees.
                        Drawable cabVehicle = DemoUtils.rotate(requireContext(), markerRID, (float) Double.parseDouble(heading));
                        com.lanvenor.nenativemap.annotations.f_2 markerOption = new com.lanvenor.nenativemap.annotations.f_2();
                        markerOption.m(onRideTaxiLocation);
                        markerOption.r(hhmm);
                        markerOption.o(cabVehicle);

                        mCabMarker = mapController.P(markerOption);

                    }
                } catch (JSONException e) {

                }
            }
        }

        @Override
        public void onFailed(int statusCode) {

        }
    };
    private String driverName = null, vehicleNo = null, driverFCMGeoID = null;
    ViewPager.OnPageChangeListener pageChangelistner = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            if (list_data != null) {
                // Pager positions map one-to-one onto list_data indexes, so both must come from
                // the same list in the same order.
                mSelectedVehicleDetailsData = list_data.get(position);
                //focus camera for cab and pickup points.
                zoomCab_pickup(new com.lanvenor.nenativemap.LngLat(mSelectedVehicleDetailsData.getVehicleCoordinate().b, mSelectedVehicleDetailsData.getVehicleCoordinate().a), mPickUpLatLng);

            }

        }

        @Override
        public void onPageScrolled(int position, float area, int pos) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    SearchView.OnCloseListener closelistener = new SearchView.OnCloseListener() {

        @Override
        public boolean onClose() {

            // Returning true consumes the close, so only the list and the no-result view are
            // hidden here.
            listview_SearchResult.setVisibility(View.GONE);
            hideNoSearchResult();
            return true;
        }
    };
    SearchView.OnQueryTextListener queryListner = new SearchView.OnQueryTextListener() {


        @Override
        public boolean onQueryTextSubmit(String query) {

            // A blank or whitespace-only query is rejected before any network check.
            if (query == null || query.trim().length() == 0) {
                Toast.makeText(getActivity(), getString(R.string.text_search_name_error), Toast.LENGTH_SHORT).show();
            } else {
                if (DemoUtils.isInternetAvailable(getActivity())) {
                    hideAppKeyboard();
                    sv_searchplaces.clearFocus();
                    //Search by Geo Coding
                    listview_SearchResult.setVisibility(View.GONE);
                    hideNoSearchResult();
                    // Pending autocomplete work is cancelled so a late autocomplete result cannot
                    // reopen the list over the geocode result.
                    if (searchHandler != null) {
                        searchHandler.cancelAutoComplete();
                    }
                    showProgressDialog();
                    callGeoCodeListner(query);
                    // Sending the analytics for Geo-Coding
                    sendFireBaseAnalytics("activity_tracker_customer",
                            NOTFirebaseConstants.getAnalyticsBundle(
                                    "Search",
                                    "search location",
                                    "search location." + "")
                    );

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.text_internet_unavailable), Toast.LENGTH_SHORT).show();
                }

            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {

            // Selecting a list item sets isItemSelectedByUser and then writes the place name into
            // the SearchView. That write fires this callback once. The flag swallows exactly that
            // one change, so it does not start a new autocomplete search.
            if (isItemSelectedByUser == false) {
                searchString = newText;
                callSearchTask();
                changeUI();
                //Sending the firebase events for After text change
                sendFireBaseAnalytics("activity_tracker_customer",
                        NOTFirebaseConstants.getAnalyticsBundle
                                ("Search",
                                        "search location",
                                        "search location for auto completed." + "")
                );
            } else {
                isItemSelectedByUser = false;
            }
            // Returning false leaves default SearchView handling in place.
            return false;
        }

    };
    SearchHandler searchHandler;
    Marker mCabMarker;
    private MapController mapController;
    private ViewPager mViewPager;
    com.lanvenor.nenativemap.LngLat mPickUpLatLng, mDropLatLng;
    LngLat myLocationLngLat;
    VehicleDetailsData mSelectedVehicleDetailsData;
    ArrayList<RideLaterData> rideLaterData = new ArrayList<>();
    // method call back resposne listener
    public OnItemSelectListner onItemSelectListner = new OnItemSelectListner() {

        @Override
        public void onItemSelected(Object item, int position) {
        }

        @Override
        public void onItemSelected(Object item) {
            listview_SearchResult.setVisibility(View.GONE);
            /*
                SearchView.onQueryTextChange will call continously for any search.
             */
            //Sending the events for recent opened place for place search
            sendFireBaseAnalytics("activity_tracker_customer",
                    NOTFirebaseConstants.getAnalyticsBundle
                            ("Place_search",
                                    "Place Selected ",
                                    "list places result selected" + "")
            );

            hideAppKeyboard();
            sv_searchplaces.clearFocus();
            // This must be set before setQueryText below, which triggers onQueryTextChange.
            isItemSelectedByUser = true;

            b_2 res = (b_2) item;

            // A result without coordinates only records its name. The map, pickup/drop text and
            // recent places are updated only when coordinates exist.
            if (res.b() == null) {
                Place_Name = res.c();

                Place_Name = Place_Name + ", " + res.a();


            } else {
                com.lanvenor.nenativemap.LngLat position = res.b();

                isItemSelectedLocatoinZooming = true;
                zoomLocation(position);

                /*
                 * setting pickup or drop-off location.
                 */
                setPickupDropLocationText(res.c());

                /*
                 * Also update the location to recently searched place.
                 */
                add_delete_SearchPlaces(position, res.c(), res.a());

                setQueryText(res.c());
            }


        }
    };
    private OnServerResultListener onLiveCustomerSharing = new OnServerResultListener() {
        @Override
        public void onSucess(String response) {
            hide_ProgressDialog();
            if (response != null) {
                try {
                    JSONObject mainobj = new JSONObject(response);
                    // The server reports success as error == "ok", compared without regard to
                    // case. Other values show a retry toast.
                    if (mainobj.getString("error").equalsIgnoreCase("ok")) {


                        sendFireBaseAnalytics("server_call_customer",
                                NOTFirebaseConstants.getAnalyticsBundle
                                        ("Live Session",
                                                "Customer request to Live trip success",
                                                "Customer_share_location_success" + "")
                        );

                        //Saving the total information to Share
                        LiveLocationSharingData sharingData = new LiveLocationSharingData
                                (mPickUpLatLng, mDropLatLng,
                                        tv_pickuplocation.getText().toString(),
                                        tv_droplocation.getText().toString(),
                                        Long.parseLong(mainobj.getString("sessionduration")),
                                        Preferences.getTaxiCustomerName(getActivity()),
                                        Preferences.getTaxiCustomerPhoneNumber(getActivity()),
                                        System.currentTimeMillis(),
                                        mainobj.getString("requestid")
                                );

                        // Pickup and drop are persisted with the text currently shown in the
                        // fields, not with the geocoded addresses.
                        mPickupLocation = new RoutePointData(tv_pickuplocation.getText().toString(), RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_PICKUP);
                        mPickupLocation.setPlaceCoordinate(mPickUpLatLng);
                        mDropLocation = new RoutePointData(tv_droplocation.getText().toString(), RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_DROP);
                        mDropLocation.setPlaceCoordinate(mDropLatLng);
                        Preferences.saveTaxiCustomerPickupDetails(getActivity(), mPickupLocation);
                        Preferences.saveTaxiCustomerDropDetails(getActivity(), mDropLocation);
                        sharingData.setNearbyDriversCount(mainobj.getString("nearbydriverscount"));
                        /*
                         * saving the live customer details
                         */
                        Preferences.saveTaxiLiveCustomerDetails(getActivity(), sharingData);
                        // The stored distance is whatever the last distance calculation left in
                        // routedistance_km. It is 0 if none has run yet.
                        Preferences.saveTaxiCustomerRouteDistance(getActivity(), (float) routedistance_km);

                        hideLiveSessionLayout();
                        hideRetryLayout();
                        showCustomerAnimation();
                        Calendar now = Calendar.getInstance();
                        // sessionduration is taken as minutes. The expiry alarm is set that far
                        // from now; for example, 15 gives now + 15 min.
                        now.add(Calendar.MINUTE, (int) sharingData.getTimelimit());
                        alarm_representaion(now.getTimeInMillis(), getActivity());

                        startCountDownTimer();

                        // 3 is PROGRESS_HIDE; the progress view is hidden whether the request
                        // succeeds or fails.
                        getVehicleProgressStatus(3, null);

                        if (Preferences.getTaxiCustomerName(getActivity()) != null) {
                            sendFireBaseAnalytics("activity_tracker_customer",
                                    NOTFirebaseConstants.getAnalyticsBundle
                                            ("Live Session",
                                                    "Live session started (" + Preferences.getTaxiCustomerName(getActivity()) + ") ",
                                                    "No of Driver " + sharingData.getNearbyDriversCount()));

                        }

                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {

                    Toast.makeText(getActivity(), getResources().getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(getActivity(), getResources().getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onFailed(String response) {
            hide_ProgressDialog();
            sendFireBaseAnalytics("server_call_customer",
                    NOTFirebaseConstants.getAnalyticsBundle
                            ("Live Session",
                                    "Customer request to Live trip faild",
                                    "Customer_share_location_failure" + "")
            );
            // On failure the progress view is still hidden, so it does not stay on screen.
            getVehicleProgressStatus(3, null);
        }
    };
    public Location currentPosition;
    RoutePointData mPickupLocation, mDropLocation;
    LngLat onRideTaxiLocation, mapCenterLatLng;
    long picktime = 0, droptime = 0;
    boolean isRideLater = false;
    private ProgressBar reverseGeocodingProgressBar;

    private NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        }
    };
    String tripCostAmount = null, driverFCMID = null, bookingID = null, driverGEOID = null, appID = null;
    int mRideStatus;
    boolean isResumed = false;
    RideLaterData rideLater = new RideLaterData();
    OnServerListener onPaymentpaidListner = new OnServerListener() {
        @Override
        public void onSuccess(JSONObject result, int statusCode) {
            try {
                if (result.getString("error").equalsIgnoreCase("ok")) {

                    // alertDialog must already be showing when the payment result arrives; a null
                    // field throws here, and the catch below only logs it.
                    alertDialog.dismiss();

                    sendFireBaseAnalytics("server_call_customer",
                            NOTFirebaseConstants.getAnalyticsBundle(
                                    "Book Actions",
                                    "Payment details submited success",
                                    "Customer payment details submited request success" + "")
                    );

                    sendFireBaseAnalytics("activity_tracker_customer",
                            NOTFirebaseConstants.getAnalyticsBundle
                                    ("Book Actions",
                                            "Payment Mode",
                                            "Pay cash" + ""));


                    Handler delay = new Handler();
                    // The rating screen opens 3000 ms after payment is confirmed.
                    delay.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            sendFireBaseAnalytics("app_flow_customer",
                                    NOTFirebaseConstants.getAnalyticsBundle(
                                            null,
                                            null,
                                            "NOT_CUS_007_MAIN -> NOT_CUS_019_RATING" + ""
                                    )
                            );
                            loadUserFeedbackFragment();
                            NotificationUtils.hideTripConfirmationNotification(getActivity());
                        }
                    }, 3000);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailed(int statusCode) {
            sendFireBaseAnalytics("server_call_customer",
                    NOTFirebaseConstants.getAnalyticsBundle(
                            "Book Actions",
                            "Payment details submited failed",
                            "Customer payment details submited request failed" + "")
            );
        }
    };

    OnServerListener onRequestIDStatusistener = new OnServerListener() {
        @Override
        public void onSuccess(JSONObject result, int statusCode) {
            try {
                if (result.getString("error").equalsIgnoreCase("ok")) {

                    int RideStatus = Integer.parseInt(result.getString("status"));
                    // Only status 1 is acted on. The booking id is saved first, then status
                    // polling starts and the customer animation is cancelled.
                    if (RideStatus == 1) {

                        String requestid = result.getString("bookingid");
                        Preferences.saveTaxiCustomerBookingID(getActivity(), requestid);
                        callBookingStatusAsyncTask();
                        cancelCustomerAnimation();
                        alarm_representaion(-1L, getActivity());
                    }
                }
            } catch (JSONException e) {

            }
        }

        @Override
        public void onFailed(int statusCode) {

        }
    };
    OnServerListener onNearByTaxis = new OnServerListener() {
        @Override
        public void onSuccess(JSONObject result, int statusCode) {
            try {
                Log.e("NearbyTaxis", result.toString());
                if (result.getString("error").equalsIgnoreCase("ok")) {
                    JSONArray jsonArray = result.getJSONArray("data");
                    ArrayList<VehiclePositionDetails> nearByTaxiList = new ArrayList<>();
                    // Each entry must carry lat, lon and type as parseable strings. One bad number
                    // throws NumberFormatException, which the JSONException catch does not handle.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        double latitude = Double.parseDouble(jsonObject.getString("lat"));
                        double longitude = Double.parseDouble(jsonObject.getString("lon"));
                        int cabType = Integer.parseInt(jsonObject.getString("type"));

                        VehiclePositionDetails vehicle = new VehiclePositionDetails(latitude, longitude, cabType);
                        // heading is optional per vehicle; a missing value draws the icon
                        // unrotated (0°).
                        if (jsonObject.has("heading")) {
                            vehicle.setHeading(Float.parseFloat(jsonObject.getString("heading")));
                        } else {
                            vehicle.setHeading(0f);
                        }
                        nearByTaxiList.add(vehicle);
                    }
                    // The map is updated with the whole list at once, including an empty list when
                    // the server returns no vehicles.
                    updateVehicleOnMap(nearByTaxiList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int statusCode) {

        }
    };
    List<VehicleDetailsData> mTaxiDetailsList = new ArrayList<>();
    s.m tapResponder = new s.m() {
        @Override
        public boolean onSingleTapUp(float x, float y) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(float x, float y) {
            // A confirmed single tap is passed to the map controller with its screen coordinates.
            // Returning true marks the tap as handled.
            mapController.e1(x, y);
            return true;
        }
    };

    private MarkerPickListener onMapMarkerPickListener = new MarkerPickListener() {
        @Override
        public void onMarkerPick(MarkerPickResult result, float x, float y) {
            if (result != null && result.getMarker() != null) {
                Marker marker = result.getMarker();
                mapController.s1(marker);

                try {
                    // Marker user data holds the pager index of its vehicle; picking a marker
                    // scrolls the pager to that page. Non-numeric or missing data is logged and
                    // ignored.
                    int userData = Integer.parseInt(marker.getUserData().toString());
                    mViewPager.setCurrentItem(userData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    com.lanvenor.nenativemap.f_2 locationListener = new com.lanvenor.nenativemap.f_2() {
        @Override
        public void onLocationChanged(Location location) {
            Log.d("My Location", "" + location);
            removeGPSColorAnimation();
            currentPosition = location;
            if (location != null) {
                // Location fixes move the pickup only while no booking is saved. With a booking,
                // the flag is set so the first-fix zoom is never attempted.
                if (Preferences.getTaxiCustomerBookingID(getActivity()) == null) {
                    myLocationLngLat = new LngLat(location.getLongitude(), location.getLatitude());
                    // The auto-zoom and default pickup happen once, on the first fix.
                    if (!isMyLocationZoomed) {
                        if (getActivity() != null && isAdded()) {
                            // A pickup the user has already chosen is not overwritten by the
                            // device location.
                            if (mPickUpLatLng == null) {
                                mPickUpLatLng = myLocationLngLat;

                                tv_pickuplocation.setText(getResources().getString(R.string.text_yourLocation));
                                draw_marker();
                            }
                            zoomMyLocation();
                            isMyLocationZoomed = true;

                        }

                        // Nearby taxis are fetched only when no live customer session is stored.
                        if (Preferences.getTaxiLiveCustomerDetails(getActivity()) == null) {
                            callGetNearByTaxisList(null);
                        }
                    }
                } else {
                    isMyLocationZoomed = true;
                }
            }
        }
    };
    boolean isMyLocationZoomed = false;
    Button button_ChooseOption_FromMap_ok;
    String searchString = "", searchSelectedPlacename = "";


    /*
    Variable to maintian focus of editText.
     */
    boolean pickupLocationFocused = true;
    boolean isItemSelectedByUser = false;
    boolean isItemSelectedLocatoinZooming = false;
    double routedistance_meter = 0, routeduration_mins = 0, routedistance_km = 0;
    /**
     * These codes are passed to getVehicleProgressStatus; the handlers in this file use 3 (hide).
     */
    private final int PROGRESS_SHOW = 1;
    private final int PROGRESS_FAILED = 2;
    private final int PROGRESS_HIDE = 3;
    private final int PROGRESS_RELODED = 4;
    String TAG = "NOT-Cutomer";
    String Place_Name;
    SearchView sv_searchplaces;
    TextView tv_pickuplocation, tv_droplocation;
    RecyclerView listview_SearchResult;
    String pickUpLocationAddress = "";
    boolean isCalledFromTripRequest = false;
    DatabaseHandler db;
    ProgressBar pbPickup, pbDrop;
    /**
     * Vehicle type codes: 1 auto, 3 mini/hatch, 4 micro/sedan, 5 prime/SUV. The same codes choose
     * the top-view icons in onTrackOnRideTaxiListner.
     */
    public int mSelectedVehicleType = 3;
    ImageView iv_micro, iv_mini, iv_prime, iv_auto;
    ImageView iv_retry_cab_micro, iv_retry_cab_mini, iv_retry_cab_prime, iv_retry_cab_auto;
    ProgressBar pb_fare;
    /**
     * This field is static, so fare data is shared by every instance of this fragment.
     */
    static HashMap<String, TaxiFareData> tripFareData;
    /*
    Vehicles data list
     */
    List<VehicleDetailsData> list_data;
    final int ALARM_MANAGER_DAILY_REQUEST_CODE = 1000;
    private final ArrayList<Date> recurringSelectedDatesWithSameTimeArrayList = new ArrayList<>();
    OnServerListener onServerRideLaterListener = new OnServerListener() {


        @Override
        public void onSuccess(JSONObject result, int statusCode) {

            try {

                // All five keys are read before the error check. If any one is missing, the
                // JSONException path shows the retry alert even when error is "ok".
                String error = result.getString("error");
                String bID = result.getString("bookingid");
                String pnDuration = result.getString("pnduration");
                String dontShow = result.getString("dontshow");
                String showTime = result.getString("showtime");
                // This read only ensures the key exists; the value is read again when it is saved.
                result.getString("userid");

                Log.d("RequestID", bID);
                Log.d("pnduration", pnDuration);
                Log.d("showtime", showTime);
                Log.d("dontshow", dontShow);


                sendFireBaseAnalytics("server_call_customer",
                        NOTFirebaseConstants.getAnalyticsBundle(
                                "Book a ride ",
                                "Customer request to book a ride  trip success",
                                "ride_later_request_success" + "")
                );

                Preferences.saveTaxiCustomerUserID(getActivity(), result.getString("userid"));
                Preferences.savePeristantNotificationDuration(getActivity(), result.getString("pnduration"));

                // Both mPickUpLatLng and mDropLatLng must already be set before a ride-later
                // request succeeds. Either one being null throws here, outside the JSONException
                // catch.
                String pickupAddress = DemoUtils.getRegionName(getActivity(), mPickUpLatLng.latitude, mPickUpLatLng.longitude);
                String dropAddress = DemoUtils.getRegionName(getActivity(), mDropLatLng.latitude, mDropLatLng.longitude);

                DecimalFormat df = new DecimalFormat("##.######");

                // When region lookup yields nothing, the address falls back to raw coordinates
                // with up to six decimals. For example, 12.9715987 becomes "12.971599".
                if (pickupAddress == null || pickupAddress.isEmpty()) {
                    pickupAddress = df.format(mPickUpLatLng.latitude) + ", " + df.format(mPickUpLatLng.longitude);
                }

                if (dropAddress == null || dropAddress.isEmpty()) {
                    dropAddress = df.format(mDropLatLng.latitude) + ", " + df.format(mDropLatLng.longitude);
                }

                if (error.equalsIgnoreCase("ok")) {
                    long reqID = System.currentTimeMillis();
                    // The cast keeps only the low 32 bits of the millisecond clock, so the id can
                    // be negative. It is unique only as long as two bookings do not share a
                    // millisecond.
                    String notID = String.valueOf((int) reqID);
                    // picktime is epoch milliseconds; it is stored as "yyyy-MM-dd HH:mm", so
                    // seconds are dropped. For example, 18:05:42 is stored as 18:05.
                    String booking_date_time = TimeUtils.formatDateTime(picktime, "yyyy-MM-dd HH:mm");
                    System.out.println("Selected Date " + booking_date_time);

                    mPickupLocation = new RoutePointData(pickupAddress, RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_PICKUP);
                    mPickupLocation.setPlaceCoordinate(mPickUpLatLng);
                    mDropLocation = new RoutePointData(dropAddress, RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_DROP);
                    mDropLocation.setPlaceCoordinate(mDropLatLng);
                    Preferences.saveTaxiCustomerPickupDetails(getActivity(), mPickupLocation);
                    Preferences.saveTaxiCustomerDropDetails(getActivity(), mDropLocation);

                    RideLaterData data = new RideLaterData();
                    data.setRequest_ID(bID);
                    data.setNotification_ID(notID);
                    data.setBooking_date_time(booking_date_time);
                    data.setPersistentStatus("1");
                    data.setDisplayStatus("1");
                    data.setTripStatus("0");
                    data.setPickupAddress(pickupAddress);
                    data.setDropAddress(dropAddress);

                    db.addRideLaterData(data);

                    final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
                    myAlertDialog.setTitle(getActivity().getResources().getString(R.string.text_ride_later_sch));

                    myAlertDialog.setMessage(getActivity().getResources().getString(R.string.text_ride_later_one_hr_before));
                    myAlertDialog.setCancelable(false);
                    myAlertDialog.setNegativeButton(R.string.text_AlertOption_Ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    int currentapiVersion = Build.VERSION.SDK_INT;

                                    try {

                                        Calendar cal = Calendar.getInstance();
                                        long now = cal.getTimeInMillis();

                                        // The one-time notification alarm is only considered for a
                                        // pickup still in the future. The daily reminder below is
                                        // evaluated either way.
                                        if (now < picktime) {

                                            int diff;

                                            // pnDuration comes from getString, which throws
                                            // instead of returning null when the key is missing,
                                            // so the 180 fallback is reached only if this code
                                            // changes.
                                            if (pnDuration != null) {
                                                diff = Integer.parseInt(pnDuration);
                                            } else {
                                                diff = 180;  //3 Hrs
                                            }


                                            // minutes holds milliseconds, not minutes: the default
                                            // 180 gives 180 * 60 * 1000 = 10,800,000 ms, which is
                                            // three hours. The product fits in an int only while
                                            // diff is at most 35791.
                                            int minutes = diff * 60 * 1000;

                                        /*
                                以下は、2回目以降のインテントがあるかないかの判別。
                                 */
                                            int flag;

                                            // This checks whether an alarm is already pending for
                                            // request code 100. FLAG_NO_CREATE returns null when
                                            // no matching PendingIntent exists, so flag 1 means an
                                            // earlier ride-later alarm is still registered. From
                                            // API 31 (S) a mutability flag is required, so the
                                            // lookup carries FLAG_IMMUTABLE there.
                                            if (currentapiVersion >= Build.VERSION_CODES.S) {

                                                if (PendingIntent.getBroadcast(getActivity(), 100, new Intent(getActivity(), RideLaterAlarmReceiver.class),
                                                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
                                                    flag = 1;
                                                } else {
                                                    flag = 0;
                                                }
                                            } else {
                                                if (PendingIntent.getBroadcast(getActivity(), 100, new Intent(getActivity(), RideLaterAlarmReceiver.class),
                                                        PendingIntent.FLAG_NO_CREATE) != null) {
                                                    flag = 1;
                                                } else {
                                                    flag = 0;
                                                }
                                            }


                                            // The notification alarm is (re)created when none is
                                            // pending, or when this pickup falls inside the
                                            // notification window. Because the request code stays
                                            // 100 and FLAG_UPDATE_CURRENT is used, the new alarm
                                            // replaces any earlier one instead of adding a second.
                                            if (((flag == 0) || ((picktime - now) <= minutes))) {

                                                sendFireBaseAnalytics("activity_tracker_customer",
                                                        NOTFirebaseConstants.getAnalyticsBundle
                                                                ("RL Book Actions",
                                                                        "RL Alaram creation_Notify_show_Creation",
                                                                        "NOT customer RL alarm creation for notification showing" + ""));

                                                // The alarm fires one window before pickup. For
                                                // example, with pickup at 18:00 and pnduration 180,
                                                // time1 is 15:00. If picktime is less than one
                                                // window away, time1 is already in the past and
                                                // AlarmManager delivers it at once.
                                                long time1 = picktime - minutes;

                                                Intent intent1 = new Intent(getActivity(), RideLaterAlarmReceiver.class);
                                                // The receiver gets the window length in minutes,
                                                // not the millisecond value used for scheduling.
                                                intent1.putExtra("duration", diff);

                                                PendingIntent pendingIntent1;

                                                if (currentapiVersion >= Build.VERSION_CODES.S) {
                                                    pendingIntent1 = PendingIntent.getBroadcast(getActivity(), 100, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                                } else {
                                                    pendingIntent1 = PendingIntent.getBroadcast(getActivity(), 100, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                                                }

                                                AlarmManager alarmManager1 = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

                                                if (currentapiVersion >= Build.VERSION_CODES.S) {
                                                    // From API 31 exact alarms need the user's
                                                    // permission. Without it no notification alarm is
                                                    // set here; the dialog asks the user to grant it
                                                    // instead.
                                                    if (alarmManager1.canScheduleExactAlarms()) {
                                                        if (currentapiVersion >= Build.VERSION_CODES.M) {
                                                            alarmManager1.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time1, pendingIntent1);
                                                        } else {
                                                            alarmManager1.setExact(AlarmManager.RTC_WAKEUP, time1, pendingIntent1);
                                                        }
                                                    } else {

                                                        alarmAndReminderAppPermissionDialog();
                                                    }
                                                } else{
                                                    if (currentapiVersion >= Build.VERSION_CODES.M) {
                                                        alarmManager1.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time1, pendingIntent1);
                                                    } else {
                                                        alarmManager1.setExact(AlarmManager.RTC_WAKEUP, time1, pendingIntent1);
                                                    }
                                                }

                                                Log.v("NOT_Test", "NOT customer alarm creation");

                                            }
                                        }


                                        // showtime is the hour of day (0-23) at which the daily
                                        // reminder fires. A non-numeric value throws and is
                                        // swallowed by the catch, so dialog.dismiss and the
                                        // navigation below are skipped as well.
                                        int hour1 = Integer.parseInt(showTime);
                                        // This local notID shadows the string id above. The
                                        // receiver gets this int, not the id stored in the
                                        // database row.
                                        int notID = (int) System.currentTimeMillis();

                        /*
                          まず、時間のみ合わせて日時をセット
                         */
                                        Calendar calendar = Calendar.getInstance();
                                        // This sets today's date at showtime:00:00. Milliseconds
                                        // are left as they were, so the trigger can fall up to a
                                        // second past the hour.
                                        calendar.set(Calendar.HOUR_OF_DAY, hour1);
                                        calendar.set(Calendar.MINUTE, 0);
                                        calendar.set(Calendar.SECOND, 0);

                                        // If that hour has already passed today, the first
                                        // reminder moves to tomorrow. For example, at 20:30 with
                                        // showtime 9, the first reminder is tomorrow at 09:00.
                                        if (calendar.compareTo(cal) < 0) {
                                            Log.d("add_day", "Added a day");
                                            calendar.add(Calendar.DATE, 1);
                                        }

                                        long compareDate = calendar.getTimeInMillis();


                                        // A daily reminder is only useful when the pickup comes
                                        // after its first firing. A pickup earlier than the next
                                        // showtime gets none.
                                        if (picktime > compareDate) {

                                            int flag;

                                            Intent intent = new Intent(getActivity(), EveryDayReminderReceiver.class);

                                            if (currentapiVersion >= Build.VERSION_CODES.S) {

                                                // Only one daily reminder is kept, under
                                                // ALARM_MANAGER_DAILY_REQUEST_CODE. If one is
                                                // already pending, a later booking neither replaces
                                                // it nor updates its extras, so trip_date keeps the
                                                // first booking's time.
                                                if (PendingIntent.getBroadcast(getActivity(), ALARM_MANAGER_DAILY_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE) != null) {
                                                    flag = 1;
                                                } else {
                                                    flag = 0;
                                                }
                                            } else {
                                                if (PendingIntent.getBroadcast(getActivity(), ALARM_MANAGER_DAILY_REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE) != null) {
                                                    flag = 1;
                                                } else {
                                                    flag = 0;
                                                }
                                            }


                                            if (flag == 0) {
                                                intent.putExtra("noti_ID", notID);
                                                intent.putExtra("trip_date", picktime);

                                                PendingIntent pendingIntent;
                                                if (currentapiVersion >= Build.VERSION_CODES.S) {
                                                    pendingIntent = PendingIntent.getBroadcast(getActivity(), ALARM_MANAGER_DAILY_REQUEST_CODE, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                                } else {
                                                    pendingIntent = PendingIntent.getBroadcast(getActivity(), ALARM_MANAGER_DAILY_REQUEST_CODE, intent, PendingIntent.FLAG_ONE_SHOT);
                                                }

                                                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                                // The reminder repeats every 24 hours from the first
                                                // trigger time until it is cancelled elsewhere.
                                                long repeatinterval = AlarmManager.INTERVAL_DAY;
                                                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), repeatinterval, pendingIntent);

                                                sendFireBaseAnalytics("activity_tracker_customer",
                                                        NOTFirebaseConstants.getAnalyticsBundle
                                                                ("RL Book Actions",
                                                                        "RL Alarm creation_daily_Notify",
                                                                        "NOT customer RL alarm creation for daily notification" + ""));

                                                Log.v("NOT_Test", "NOT customer alarm  daily notification");

                                            }
                                        }

                                        dialog.dismiss();

                                        // Navigation waits 2000 ms after the dialog closes. It
                                        // goes through the activity's static instance, so it runs
                                        // even if this fragment has been detached by then.
                                        Handler delay = new Handler();
                                        delay.postDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                TaxiFinderActivity.getInstance().UpcomingFragment();
                                                sendFireBaseAnalytics("app_flow_customer",
                                                        NOTFirebaseConstants.getAnalyticsBundle(
                                                                null,
                                                                null,
                                                                "NOT_CUS_007_MAIN -> NOT_CUS_025_RL_LIST" + ""
                                                        )
                                                );
                                            }
                                        }, 2000);


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            });
                    AlertDialog alert = myAlertDialog.create();
                    alert.show();
                } else {

                    Toast.makeText(getActivity(), getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {

                AlertDialogManager.showAlertWithCancel(getActivity(), getString(R.string.toastMsg_tryagain));
                Toast.makeText(getActivity(), getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailed(int statusCode) {

            sendFireBaseAnalytics("server_call_customer",
                    NOTFirebaseConstants.getAnalyticsBundle(
                            "Book a ride ",
                            "Customer request to book a ride trip failed",
                            "Book_a_ride_request_failed" + "")
            );

            // A failed booking shows both an alert and a toast.
            AlertDialogManager.showAlertWithCancel(getActivity(), getString(R.string.toastMsg_tryagain));
            Toast.makeText(getActivity(), getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
        }
    };
    private String upcomingUserID = null;
    OnServerListener onServerPhoneBookingListner = new OnServerListener() {
        @Override
        public void onSuccess(JSONObject result, int statusCode) {
            try {
                // Success places a call to the helpline number, not to a driver.
                if (result.getString("error").equalsIgnoreCase("ok")) {
                    phoneCallToVehicle(getString(R.string.text_helpline_number));
                } else {

                    Toast.makeText(getActivity(), getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Toast.makeText(getActivity(), getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailed(int statusCode) {

        }
    };

    // Method call back request taxi execution listener.
    OnTaxiDriverRequestListener onTaxirequestListener = new OnTaxiDriverRequestListener() {
        @Override
        public void onDriverRequestSuccess(Object result) {
            hide_ProgressDialog();

            VehicleDetailsData vehicle_data = (VehicleDetailsData) result;
            mPickupLocation = new RoutePointData(tv_pickuplocation.getText().toString(), RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_PICKUP);
            mPickupLocation.setPlaceCoordinate(mPickUpLatLng);

            mDropLocation = new RoutePointData(tv_droplocation.getText().toString(), RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_DROP);
            mDropLocation.setPlaceCoordinate(mDropLatLng);
            mDropLocation.setPlaceAddress(tv_droplocation.getText().toString());
            Preferences.saveTaxiCustomerPickupDetails(getActivity(), mPickupLocation);
            Preferences.saveTaxiCustomerDropDetails(getActivity(), mDropLocation);
            Preferences.saveTaxiCustomerRouteDistance(getActivity(), (float) routedistance_km);
            Log.e("Final Distance", Preferences.getTaxiCustomerRouteDistance(getActivity()) + " km");
            // A missing fare, or the literal string "undefined", is stored as null.
            if (vehicle_data.getMinimumFare() != null && !vehicle_data.getMinimumFare().equalsIgnoreCase("undefined")) {
                Preferences.saveTaxiCustomerFare(getActivity(), vehicle_data.getMinimumFare());
            } else {
                Preferences.saveTaxiCustomerFare(getActivity(), null);
            }

            showWaitForAccept();
            WaitingForConfirmation(vehicle_data);
            hideRetryLayout();
            hide_ProgressDialog();
            hideLiveSessionLayout();

            Date date = new Date();
            SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss");
            String dateText = df2.format(date);

            String hour = dateText.split(":")[0];
            int hour24hrs = Integer.parseInt(hour);
            Calendar calendar = Calendar.getInstance();
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            // On Sundays and outside 07-21 h the driver is called directly, else the helpline
            if (dayOfWeek == Calendar.SUNDAY) {
                phoneCallToVehicle(vehicle_data.getDriverPhoneNumber());
            } else {
                // On weekdays and Saturdays, hours 7 through 21 go to the helpline. From 22:00 to
                // 06:59 the driver's number is dialled. The hour comes from the device clock.
                if (hour24hrs > 6 && hour24hrs < 22) {
                    phoneCallToVehicle(getString(R.string.text_helpline_number));
                } else {
                    phoneCallToVehicle(vehicle_data.getDriverPhoneNumber());
                }
            }
        }

        @Override
        public void onDriverRequestFailure(Object result) {
            hide_ProgressDialog();
            // After a failed request the cab-type selection is reapplied so the chooser shows the
            // current type.
            showAlert(getResources().getString(R.string.text_Title_Error), getResources().getString(R.string.toastMsg_tryagain));
            setCabType(mSelectedVehicleType);
        }
    };

    OnServerListener distanceResultListner = new OnServerListener() {

        @Override
        public void onSuccess(JSONObject result, int statusCode) {
            if (result != null) {
                try {
                    // The top-level status must be "OK", and then the first element's own status
                    // must be "OK" too. Every other outcome, including OVER_QUERY_LIMIT, ends in
                    // showDistanceFailed.
                    if (result.getString("status").equals("OK")) {
                        sendFireBaseAnalytics("server_call_customer",
                                NOTFirebaseConstants.getAnalyticsBundle
                                        ("Trip Actions",
                                                "Distance calculate api success result",
                                                "Distance calculate search api success result" + "")
                        );

                        JSONArray jsonArray2 = result.getJSONArray("rows");
                        tv_pickuplocation.getText().toString();
                        String origin = result.getJSONArray("origin_addresses").get(0).toString();

                        String _pickupLoc = origin;
                        // The door number is stripped only when the origin text equals the "your
                        // location" label. Any other origin is kept as returned.
                        if (origin.equalsIgnoreCase(getString(R.string.text_yourLocation))) {
                            _pickupLoc = removeDoorNo(_pickupLoc);
                        }

                        pickUpLocationAddress = _pickupLoc;

                        // Only the first origin/destination pair is read; the request is expected
                        // to carry one of each.
                        JSONObject row0 = (JSONObject) jsonArray2.get(0);
                        JSONArray ele_array = row0.getJSONArray("elements");

                        JSONObject ele0 = (JSONObject) ele_array.get(0);
                        String status1 = ele0.getString("status");
                        if (status1.equalsIgnoreCase("OK")) {
                            JSONObject distance = ele0.getJSONObject("distance");
                            int distance_value = distance.getInt("value");
                            JSONObject duration = ele0.getJSONObject("duration");
                            int duration_value = duration.getInt("value");
                            // Metres are converted to kilometres with decimals: a value of 12345
                            // gives 12.345 km.
                            routedistance_km = 0.001 * distance_value;
                            // This is integer division, so seconds are floored to whole minutes
                            // before widening: 125 s gives 2.0.
                            routeduration_mins = duration_value / 60;
                            routedistance_meter = distance_value;
                            getVehicleProgressStatus(PROGRESS_HIDE, null);

                            afterDistanceCalculated();
                        } else {

                            showDistanceFailed();
                        }


                    } else if (result.getString("status").equals("OVER_QUERY_LIMIT")) {
                        showDistanceFailed();
                    } else {
                        showDistanceFailed();
                    }
                } catch (JSONException e) {
                    showDistanceFailed();
                    sendFireBaseAnalytics("server_call_customer",
                            NOTFirebaseConstants.getAnalyticsBundle
                                    ("Trip Actions",
                                            "Distance calculate api falied result",
                                            "Distance calculate search api failed result" + "")
                    );
                }
            }
        }

        @Override
        public void onFailed(int statusCode) {

            showDistanceFailed();
            sendFireBaseAnalytics("server_call_customer",
                    NOTFirebaseConstants.getAnalyticsBundle
                            ("Trip Actions",
                                    "Distance calculate api failed result",
                                    "Distance calculate search api failed result" + "")
            );
        }
    };
    OnServerListener onCancelSessionListner = new OnServerListener() {

        @Override
        public void onSuccess(JSONObject result, int statusCode) {
            hide_ProgressDialog();
            try {
                // The session-expired handling runs only when the server confirms the cancel.
                if (result.getString("error").equalsIgnoreCase("ok")) {
                    onSessionExpired(true);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {

                Toast.makeText(getActivity(), getResources().getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailed(int statusCode) {
            hide_ProgressDialog();
            Toast.makeText(getActivity(), getResources().getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
        }
    };
    private View.OnClickListener onCabSelection = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Card ids map to the type codes: mini 3, micro 4, prime 5, auto 1. Each branch
            // highlights one card and resets the other three.
            if (id == R.id.iv_cab_mini) {
                iv_mini.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.white));
                iv_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));

                mSelectedVehicleType = 3;
            } else if (id == R.id.iv_cab_micro) {
                iv_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_micro.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.white));
                iv_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));

                mSelectedVehicleType = 4;
            } else if (id == R.id.iv_cab_prime) {
                iv_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_prime.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.white));

                iv_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));

                mSelectedVehicleType = 5;
            } else if (id == R.id.iv_cab_auto) {
                iv_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));

                iv_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_auto.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.white));

                mSelectedVehicleType = 1;
            }
            // false tells setFareDetails the main chooser changed the type. The retry chooser
            // passes true.
            setFareDetails(mSelectedVehicleType, false);
        }
    };
    private View.OnClickListener onRetryCabSelection = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // This matches the same view ids as the main chooser, but restyles the retry-layout
            // cards.
            if (id == R.id.iv_cab_mini) {
                iv_retry_cab_mini.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_retry_cab_mini.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.white));
                iv_retry_cab_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_micro.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_retry_cab_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_prime.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_retry_cab_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_auto.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                mSelectedVehicleType = 3;
            } else if (id == R.id.iv_cab_micro) {
                iv_retry_cab_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_mini.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_retry_cab_micro.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_retry_cab_micro.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.white));
                iv_retry_cab_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_prime.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_retry_cab_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_auto.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                mSelectedVehicleType = 4;
            } else if (id == R.id.iv_cab_prime) {
                iv_retry_cab_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_mini.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_retry_cab_prime.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_retry_cab_prime.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.white));
                iv_retry_cab_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_micro.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_retry_cab_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_auto.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                mSelectedVehicleType = 5;
            } else if (id == R.id.iv_cab_auto) {
                iv_retry_cab_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_mini.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_retry_cab_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_prime.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_retry_cab_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_micro.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black));
                iv_retry_cab_auto.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_retry_cab_auto.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.white));
                mSelectedVehicleType = 1;
            }
            setFareDetails(mSelectedVehicleType, true);
        }
    };
    private final Callback<DirectionsResponse> directionsResponseCallback = new Callback<DirectionsResponse>() {
        @Override
        public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
            if (response != null) {
                try {
                    if (response.isSuccessful()) {
                        DirectionsResponse body = response.body();
                        // An empty routes list throws inside the try and is reported as a distance
                        // failure.
                        DirectionsRoute route = body.routes().get(0);

                        String pickUpLocationName = null;
                        pickUpLocationName = tv_pickuplocation.getText().toString();
                        // The street name of the first leg, when present, replaces the text shown
                        // in the pickup field as the pickup address.
                        if (route.legs().get(0).streetname() != null) {
                            pickUpLocationName = route.legs().get(0).streetname().get(0).streetName();

                            if (pickUpLocationName.equalsIgnoreCase(getString(R.string.text_yourLocation))) {
                                pickUpLocationName = removeDoorNo(pickUpLocationName);
                            }
                        }

                        pickUpLocationAddress = pickUpLocationName;

                        double distanceInMeters = route.distance();
                        double durationInSecs = route.duration();

                        // The int cast truncates to whole kilometres: 12,345 m becomes 12.0 km.
                        // The distance-matrix path above keeps decimals, giving 12.345 km for the
                        // same route.
                        routedistance_km = (int) (0.001 * distanceInMeters);
                        // Duration stays fractional here: 125 s gives about 2.083 min.
                        routeduration_mins = durationInSecs / 60;
                        routedistance_meter = distanceInMeters;
                        getVehicleProgressStatus(PROGRESS_HIDE, null);
                        afterDistanceCalculated();
                    } else {
                        showDistanceFailed();
                    }
                } catch (Exception e) {
                    showDistanceFailed();
                }
            } else {
                showDistanceFailed();
                Log.e("Direction Response", "Route response not successful");
            }


        }

        @Override
        public void onFailure(Call<DirectionsResponse> call, Throwable t) {
            // Calls cancelled on purpose are ignored, so no failure UI appears after a cancel.
            if (call == null || !call.isCanceled()) {
                showDistanceFailed();
                Log.e("Direction Response", "Failed " + t.getMessage());
            }
        }
    };
    private final ReverseGeoCodingCallback onReverseGeoCodingCallback = new ReverseGeoCodingCallback() {
        @Override
        public void onReverseSuccess(List<b_2> item, com.lanvenor.nenativemap.LngLat mapCenterLatLng) {
            String pickUpAddress;
            // The first result supplies both the label ("c, a") and the map centre. With no
            // results, the requested centre is kept.
            if (!item.isEmpty()) {
                b_2 result1 = item.get(0);
                pickUpAddress = item.get(0).c() + ", " + result1.a();
                SelectPlacesFragment.this.mapCenterLatLng = result1.b();
            } else {

                String latitude = "" + mapCenterLatLng.latitude;
                String longitude = "" + mapCenterLatLng.longitude;

                Log.e("Result List ", "" + item);
                // The fallback label is the first eight characters of each coordinate. For
                // example, 12.9715987 becomes "12.97159". A string shorter than eight characters,
                // such as "12.5", makes substring throw.
                pickUpAddress = latitude.substring(0, 8) + ", " + longitude.substring(0, 8);
                SelectPlacesFragment.this.mapCenterLatLng = mapCenterLatLng;
            }

            // isCalledFromTripRequest is a one-shot flag. It is cleared before sharing starts, so
            // a later reverse geocode only updates the search field.
            if (isCalledFromTripRequest) {
                isCalledFromTripRequest = false;
                pickUpLocationAddress = pickUpAddress;
                CustomerShareLocationnew();
            } else {
                if (pickupLocationFocused)
                    pbPickup.setVisibility(View.GONE);
                else
                    pbDrop.setVisibility(View.GONE);

                setQueryText(pickUpAddress);
                searchSelectedPlacename = pickUpAddress;
                button_ChooseOption_FromMap_ok.setEnabled(true);
                button_ChooseOption_FromMap_ok.setAlpha(1f);
                reverseGeocodingProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReverseFailed(com.lanvenor.nenativemap.LngLat coordinates, String msg) {
            if (isCalledFromTripRequest) {
                isCalledFromTripRequest = false;
                // When the lookup fails, the trip request still goes ahead, using the "address not
                // found" text as the pickup address.
                pickUpLocationAddress = getResources().getString(R.string.address_not_found);
                CustomerShareLocationnew();
            } else {

                String latitude = "" + coordinates.latitude;
                String longitude = "" + coordinates.longitude;
                // This is the same eight-character label as the success fallback, built from the
                // coordinates that failed.
                String pickUpAddress = latitude.substring(0, 8) + ", " + longitude.substring(0, 8);

                if (pickupLocationFocused)
                    pbPickup.setVisibility(View.GONE);
                else
                    pbDrop.setVisibility(View.GONE);

                setQueryText(pickUpAddress);
                searchSelectedPlacename = pickUpAddress;
                button_ChooseOption_FromMap_ok.setEnabled(true);
                button_ChooseOption_FromMap_ok.setAlpha(1f);
                reverseGeocodingProgressBar.setVisibility(View.GONE);
            }

        }
    };

}
