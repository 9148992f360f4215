package com.belrarix.nammaoorutaxicustomer.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanvenor.nenativemap.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.data.FareDetailsData;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleOtherRatings;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.model.request.BookingRequestModel;
import com.belrarix.nammaoorutaxicustomer.model.response.bookingDetailsresponse.BookingResponseModel;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.NotificationUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPlacesFragment extends Fragment implements
        MapView.MapViewListener,
        View.OnClickListener, RideLaterBottomSheetListener {
    DatabaseHandler db;
    FareDetailsData fareDetailsData;
    int flag_paycash;
    VehicleDetailsData mSelectedVehicleDetailsData;
    VehicleDetailsData mVehicleDetailsData;
    double routedistance_km = 0.0;
    ArrayList<RideLaterData> rideLaterData;
    private String driverName;
    private String vehicleNo;
    private String driverFCMGeoID;
    private String fcmToken;

    public void callBookingStatusAsyncTask() {


        if (DemoUtils.isInternetAvailable(getActivity())) {
            // Any pending status request is cancelled first, so responses from an older call are
            // not handled alongside this one.
            cancelBookingStatusAsyncTask();
            // Without a stored booking ID nothing is sent and no progress dialog is shown.
            if (Preferences.getTaxiCustomerBookingID(getActivity()) != null) {
                // A failed token fetch only logs a warning and leaves fcmToken unchanged.
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {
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
                // getToken() completes asynchronously, so its listener normally runs after this
                // check; this request sends the token stored by an earlier completion, or this
                // fallback value on the first call.
                if (fcmToken == null) {
                    fcmToken = "1a2b3c4d5e6f7g8h9i0j";
                }

                String version = "";
                try {
                    PackageInfo pInfo = getActivity().getPackageManager()
                            .getPackageInfo(getActivity().getPackageName(), 0);
                    // Concatenating onto "" turns the integer versionCode into its decimal string,
                    // e.g. 42 becomes "42".
                    version = version + pInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package lookup fails, the request still goes out with this fixed
                    // version string.
                    version = "10";
                    e.printStackTrace();
                }

                BookingRequestModel customer = new BookingRequestModel();
                customer.token = fcmToken;
                customer.bookingid = Preferences.getTaxiCustomerBookingID(getActivity());
                customer.appid = getActivity().getResources().getString(R.string.app_name);

                // This assignment replaces the app name set just above, so the request carries the
                // version string as appid.
                customer.appid = version;

                showProgressDialog();
                getmAPI().getBookingStatusDetails(customer)
                        .enqueue(new Callback<BookingResponseModel>() {
                            @Override
                            public void onFailure(Call<BookingResponseModel> call, Throwable e) {

                                hide_ProgressDialog();

                                hideOnrideDetail();
                            }

                            @Override
                            public void onResponse(Call<BookingResponseModel> call, Response<BookingResponseModel> response) {

                                hide_ProgressDialog();

                                // A null body or an unsuccessful HTTP code leaves the screen as it
                                // is, apart from hiding the progress dialog.
                                if (response.body() != null) {
                                    if (response.isSuccessful()) {
                                        try {
                                            Gson gson = new Gson();
                                            // The typed response is serialised back to JSON so
                                            // that fields can be read by name with org.json.
                                            String json = gson.toJson(response.body());

                                            JSONObject jsonObject = new JSONObject(json);
                                            // A fresh fare object is made on every response, so
                                            // fare details from earlier polls are not carried
                                            // over.
                                            fareDetailsData = new FareDetailsData();


                                            // Only "ok" and "fail" are handled; any other value in
                                            // "error" leaves the UI unchanged.
                                            if (jsonObject.getString("error").equalsIgnoreCase("ok")) {

                                                JSONArray dataInfo = jsonObject.getJSONArray("data");
                                                if (dataInfo.length() > 0) {

                                                    // Every entry overwrites mSelectedVehicleDetailsData
                                                    // and the saved driver details, so with several
                                                    // entries the last one in the array wins.
                                                    for (int i = 0; i < dataInfo.length(); i++) {

                                                        final VehicleDetailsData vehicleDetailsData;

                                                        JSONObject dataInfoObject = null;
                                                        dataInfoObject = (JSONObject) dataInfo.get(i);


                                                        // Any missing key or non-numeric value in an entry
                                                        // throws here or below, and the outer catch then
                                                        // only logs and hides the progress dialog, so none
                                                        // of the status handling below runs for that
                                                        // response.
                                                        int vehicleTypeID = Integer.parseInt(dataInfoObject.getString("type"));
                                                        vehicleDetailsData = new VehicleDetailsData(
                                                                dataInfoObject.getString("name"),
                                                                dataInfoObject.getString("photoid"),
                                                                jsonObject.getString("geoidphotobaseurl"),
                                                                dataInfoObject.getString("gender"),
                                                                dataInfoObject.getString("phone"),
                                                                dataInfoObject.getString("geoid"),
                                                                dataInfoObject.getString("groupid"),
                                                                dataInfoObject.getString("fcmtoken"),
                                                                new LatLng(
                                                                        Double.parseDouble(dataInfoObject.getString("lat")),
                                                                        Double.parseDouble(dataInfoObject.getString("lon"))),
                                                                dataInfoObject.getString("make"),
                                                                dataInfoObject.getString("model"),
                                                                dataInfoObject.getString("vehicleno"),
                                                                dataInfoObject.getString("seats"),
                                                                Integer.parseInt(dataInfoObject.getString("star1")),
                                                                Integer.parseInt(dataInfoObject.getString("star2")),
                                                                Integer.parseInt(dataInfoObject.getString("star3")),
                                                                Integer.parseInt(dataInfoObject.getString("star4")),
                                                                Integer.parseInt(dataInfoObject.getString("star5")),
                                                                dataInfoObject.getString("users"),
                                                                Float.parseFloat(dataInfoObject.getString("average")), false);


                                                        if (dataInfoObject.has("verifyOTP")) {
                                                            vehicleDetailsData.setOTP(dataInfoObject.getString("verifyOTP"));
                                                        }
                                                        // Without a "fare" key, the minimum fare falls back
                                                        // to the fare stored in preferences.
                                                        if (dataInfoObject.has("fare")) {
                                                            vehicleDetailsData.setMinimumFare(dataInfoObject.getString("fare"));
                                                        } else {
                                                            vehicleDetailsData.setMinimumFare(Preferences.getTaxiCustomerFare(getActivity()));
                                                        }


                                                        // For status "7" the fare must be a JSON object
                                                        // holding basic_fare; a plain value or a missing key
                                                        // leaves fareDetailsData null.
                                                        if (jsonObject.getString("status").equalsIgnoreCase("7")) {
                                                            if (dataInfoObject.has("fare")) {

                                                                if(dataInfoObject.get("fare") instanceof JSONObject){
                                                                    JSONObject fare =  dataInfoObject.getJSONObject("fare");
                                                                    fareDetailsData.setBasic_fare(fare.getString("basic_fare"));
                                                                }else{
                                                                    fareDetailsData = null;
                                                                }

                                                            } else {
                                                                fareDetailsData = null;
                                                            }
                                                        }

                                                        // Ratings are keyed by ratingtype, so a repeated
                                                        // type keeps only its last entry.
                                                        HashMap<Integer, VehicleOtherRatings> othrratings = new HashMap();
                                                        JSONArray otherrating = dataInfoObject.getJSONArray("otherratings");
                                                        for (int j = 0; j < otherrating.length(); j++) {
                                                            JSONObject otherratingobject = (JSONObject) otherrating.get(j);
                                                            int rating = Integer.parseInt(otherratingobject.getString("ratingtype"));
                                                            int low = Integer.parseInt(otherratingobject.getString("low"));
                                                            int normal = Integer.parseInt(otherratingobject.getString("normal"));
                                                            int high = Integer.parseInt(otherratingobject.getString("high"));
                                                            int users = Integer.parseInt(otherratingobject.getString("users"));
                                                            float avg = Float.parseFloat(otherratingobject.getString("average"));//average
                                                            VehicleOtherRatings vehicleOtherRatings = new VehicleOtherRatings(rating, low, normal, high, users, avg);
                                                            othrratings.put(rating, vehicleOtherRatings);


                                                        }
                                                        vehicleDetailsData.setOtherRatings(othrratings);

                                                        //for geting photo urls
                                                        ArrayList<String> photoids = new ArrayList<>();
                                                        JSONArray photos = dataInfoObject.getJSONArray("photos");
                                                        for (int j = 0; j < photos.length(); j++) {

                                                            photoids.add("" + dataInfoObject.get("photobaseurl") + photos.get(j));


                                                        }
                                                        vehicleDetailsData.setVehiclePhotoURL(photoids);

                                                        mSelectedVehicleDetailsData = vehicleDetailsData;


                                                        // The selected driver is written to preferences as
                                                        // each entry is parsed, before the status is handled
                                                        // below.
                                                        Preferences.saveTaxiSelectedDriverDetails(getActivity(), mSelectedVehicleDetailsData);


                                                    }
                                                }
                                                // These reads use whatever
                                                // mSelectedVehicleDetailsData holds after the loop;
                                                // when "data" is empty, that is the value left from
                                                // an earlier call or the initial null.
                                                driverName = mSelectedVehicleDetailsData.getVehicleDriverName();
                                                vehicleNo = mSelectedVehicleDetailsData.getVehicleRegistrationNumber();
                                                driverFCMGeoID = mSelectedVehicleDetailsData.getDriverGeoID();
                                                Log.v("NOT", "StatusofJson" + jsonObject.toString());

                                                // Status values not listed here fall through with no
                                                // UI change.
                                                switch (jsonObject.getString("status")) {
                                                    case "0":

                                                        // The route distance is read back from preferences,
                                                        // because this response does not include it.
                                                        routedistance_km = Preferences.getTaxiCustomerRouteDistance(getActivity());


                                                        // The stored fare becomes the maximum fare shown;
                                                        // "--" is shown when none is stored.
                                                        if (Preferences.getTaxiCustomerFare(getActivity()) != null) {
                                                            mSelectedVehicleDetailsData.setMaximumFare(Preferences.getTaxiCustomerFare(getActivity()) + "");
                                                        } else
                                                            mSelectedVehicleDetailsData.setMaximumFare("--");


                                                        WaitingForConfirmation(mSelectedVehicleDetailsData);
                                                        showWaitForAccept();
                                                        break;
                                                    case "5":

                                                        String bookingID = Preferences.getTaxiCustomerBookingID(getActivity());

                                                        sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle(
                                                                "Trip Actions",
                                                                "Ride not yet started",
                                                                "Before driver picks up the user and starts ride"));

                                                        sendFireBaseAnalytics("app_flow_customer", NOTFirebaseConstants.getAnalyticsBundle(null, null, "NOT_CUS_007_MAIN -> NOT_CUS_014_ONTHEWAY"));
                                                        showOnrideDetail(1);
                                                        // The ride-later row is updated and reloaded only
                                                        // when getLastId() returns a non-zero id.
                                                        int permanetRideAvailable5 = getLastId();
                                                        if (permanetRideAvailable5 != 0) {
                                                            db.updateRideLaterData("0", "0", "1", bookingID, permanetRideAvailable5);

                                                            // addAll appends to the list, so rows from earlier
                                                            // polls stay in it and the loop below keeps the
                                                            // values of the last row.
                                                            rideLaterData.addAll(db.getRideLaterData(bookingID));

                                                            if (!rideLaterData.isEmpty()) {
                                                                String bookingDateTime = null, rideID = null, notificationID = null;
                                                                String pickupAddress = null, destinationAddress = null;
                                                                // Each pass overwrites these locals, so only the
                                                                // final row's values reach the notification.
                                                                for (RideLaterData rideLater : rideLaterData) {
                                                                    bookingDateTime = rideLater.getBooking_date_time();
                                                                    rideID = rideLater.getRide_ID();
                                                                    notificationID = rideLater.getNotification_ID();
                                                                    pickupAddress = rideLater.getPickupAddress();
                                                                    destinationAddress = rideLater.getDropAddress();
                                                                }

                                                                // The stored notification ID must be numeric; any
                                                                // other value throws, and the outer catch ends
                                                                // handling for this response.
                                                                int manualBookingNotificationID = Integer.parseInt(notificationID);
                                                                NotificationUtils.hidePersistentNotification(getActivity(), manualBookingNotificationID,
                                                                        true);
                                                                NotificationUtils.showTripConfirmationNotification(getActivity(),
                                                                        bookingDateTime, pickupAddress, destinationAddress,
                                                                        "Driver not yet started", driverName,vehicleNo);

                                                                sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle(
                                                                        "Trip Actions_Ride_later",
                                                                        "RL Driver Not yet start",
                                                                        "Driver not yet started"));
                                                            }
                                                        }
                                                        break;
                                                    case "1":

                                                        hideWaitForAccept();
                                                        // The booking ID is copied to the review key here,
                                                        // so the status "7" branch can later tell that a
                                                        // review is due.
                                                        Preferences.saveTaxiReviewDriverBookingID(getActivity(), Preferences.getTaxiCustomerBookingID(getActivity()));
                                                        showOnrideDetail(1);

                                                        break;

                                                    case "2":
                                                        NotificationUtils.hideTripConfirmationNotification(getActivity());
                                                        // Clearing the review ID stops the completion branch
                                                        // from treating this booking as reviewable.
                                                        Preferences.saveTaxiReviewDriverBookingID(getActivity(), null);
                                                        showRejectedAlert(getResources().getString(R.string.text_Title_Info),
                                                                getResources().getString(R.string.text_request_timeout));
                                                        break;
                                                    case "3":

                                                        NotificationUtils.hideTripConfirmationNotification(getActivity());
                                                        Preferences.saveTaxiReviewDriverBookingID(getActivity(), null);
                                                        // Unlike the other cancellation branches, this one
                                                        // also clears the active booking ID, so later calls
                                                        // return before sending a request.
                                                        Preferences.saveTaxiCustomerBookingID(getActivity(), null);

                                                        sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle(
                                                                "Trip Actions",
                                                                "User Cancelled",
                                                                "request already canceled, record not in table (User Cancelled)"));

                                                        break;
                                                    case "4":

                                                        NotificationUtils.hideTripConfirmationNotification(getActivity());
                                                        Preferences.saveTaxiReviewDriverBookingID(getActivity(), null);

                                                        sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle(
                                                                "Trip Actions",
                                                                "Driver Cancelled",
                                                                "request already canceled, record not in table (Driver Cancelled)"));

                                                        // The driver-cancel handler runs after the
                                                        // notification is hidden and the review ID is
                                                        // cleared.
                                                        onHandleCancelBookingByDriver();
                                                        break;

                                                    case "6":

                                                        // The review ID is stored again, so the completion
                                                        // branch still sees it even if status "1" was never
                                                        // received.
                                                        Preferences.saveTaxiReviewDriverBookingID(getActivity(), Preferences.getTaxiCustomerBookingID(getActivity()));

                                                        String bookingID6 = Preferences.getTaxiCustomerBookingID(getActivity());

                                                        showOnrideDetail(3);

                                                        sendFireBaseAnalytics("app_flow_customer", NOTFirebaseConstants.getAnalyticsBundle(null, null, "NOT_CUS_007_MAIN -> NOT_CUS_017_ONRIDE"));
                                                        sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle(
                                                                "Trip Actions",
                                                                "Trip started",
                                                                "On Ride"));

                                                        Toast.makeText(getActivity(),
                                                                R.string.ride_progress,
                                                                Toast.LENGTH_LONG).show();


                                                        // This appends to the same list as the other
                                                        // branches, so rows already loaded stay in it.
                                                        rideLaterData.addAll(db.getRideLaterData(bookingID6));

                                                        if (!rideLaterData.isEmpty()) {
                                                            String bookingDateTime = null, rideID = null, notificationID = null;
                                                            String pickupAddress = null, destinationAddress = null;
                                                            for (RideLaterData rideLater : rideLaterData) {
                                                                bookingDateTime = rideLater.getBooking_date_time();
                                                                rideID = rideLater.getRide_ID();
                                                                notificationID = rideLater.getNotification_ID();
                                                                pickupAddress = rideLater.getPickupAddress();
                                                                destinationAddress = rideLater.getDropAddress();
                                                            }

                                                            // The existing trip notification is hidden before
                                                            // the "Ride In Progress" one is posted.
                                                            NotificationUtils.hideTripConfirmationNotification(getActivity());

                                                            NotificationUtils.showTripConfirmationNotification(getActivity(),
                                                                    bookingDateTime, pickupAddress, destinationAddress,
                                                                    "Ride In Progress", driverName, vehicleNo);
                                                            sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle(
                                                                    "Trip Actions_Ride_later",
                                                                    "RL Driver On Ride",
                                                                    "Ride In Progress"));
                                                        }

                                                        break;
                                                    case "7":

                                                        hideOnrideDetail();

                                                        sendFireBaseAnalytics("app_flow_customer", NOTFirebaseConstants.getAnalyticsBundle(null, null, "NOT_CUS_007_MAIN -> NOT_CUS_018_TRIP_COST"));
                                                        sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle(
                                                                "Trip Actions",
                                                                "Trip Completed",
                                                                "Trip Completed"));

                                                        // Payment is handled only when a review booking ID
                                                        // was stored by status "1" or "6"; otherwise the
                                                        // booking ID is only logged.
                                                        if (Preferences.getTaxiReviewDriverBookingID(getActivity()) != null) {

                                                            NotificationUtils.hideTripConfirmationNotification(getActivity());
                                                            // The paid call is made only when flag_paycash is 1.
                                                            if (flag_paycash == 1) {

                                                                try {

                                                                    List<VehicleDetailsData> mCurrentVehicleList = new ArrayList<>();
                                                                    // mVehicleDetailsData is a different field from
                                                                    // mSelectedVehicleDetailsData and is not set in this
                                                                    // method; a null value throws inside this try and is
                                                                    // only printed.
                                                                    mCurrentVehicleList.add(mVehicleDetailsData);

                                                                    for (VehicleDetailsData df : mCurrentVehicleList) {
                                                                        Log.e("re", df.getDriverFcmToken());
                                                                    }

                                                                    if (mVehicleDetailsData.getVehicleDriverName() != null) {

                                                                        // The driver name and geo ID passed here come from
                                                                        // the driver parsed in this response, not from
                                                                        // mVehicleDetailsData.
                                                                        paymentPaid(driverName, driverFCMGeoID);
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                        } else {
                                                            Log.e("TAG NOT", "booking ID null");
                                                        }
                                                        // The UI is reset after a completed trip whether or
                                                        // not a payment call was made.
                                                        resetUI();


                                                        break;
                                                    case "8":
                                                        showOnrideDetail(2);
                                                        sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle(
                                                                "Trip Actions",
                                                                "Driver Arrived",
                                                                "Pick up Reached"));
                                                        sendFireBaseAnalytics("app_flow_customer", NOTFirebaseConstants.getAnalyticsBundle(null, null, "NOT_CUS_007_MAIN -> NOT_CUS_016_ARRIVED"));


                                                        String bookingID8 = Preferences.getTaxiCustomerBookingID(getActivity());
                                                        Toast.makeText(getActivity(), R.string.text_ride_later_reached, Toast.LENGTH_LONG).show();

                                                        // As in the other branches, the list is appended to
                                                        // before the last row is used for the notification.
                                                        rideLaterData.addAll(db.getRideLaterData(bookingID8));

                                                        if (!rideLaterData.isEmpty()) {
                                                            String bookingDateTime = null, rideID = null, notificationID = null;
                                                            String pickupAddress = null, destinationAddress = null;
                                                            for (RideLaterData rideLater : rideLaterData) {
                                                                bookingDateTime = rideLater.getBooking_date_time();
                                                                rideID = rideLater.getRide_ID();
                                                                notificationID = rideLater.getNotification_ID();
                                                                pickupAddress = rideLater.getPickupAddress();
                                                                destinationAddress = rideLater.getDropAddress();
                                                            }

                                                            NotificationUtils.hideTripConfirmationNotification(getActivity());

                                                            sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle(
                                                                    "Trip Actions_Ride_later",
                                                                    "RL Driver Arrived",
                                                                    "Pick up Reached"));

                                                            NotificationUtils.showTripConfirmationNotification(getActivity(),
                                                                    bookingDateTime, pickupAddress, destinationAddress,
                                                                    "Pick up Reached", driverName, vehicleNo);
                                                        }


                                                        break;

                                                }

                                            } else if (jsonObject.getString("error").equalsIgnoreCase("fail")) {

                                                // Among failure responses, only result code "3" gets
                                                // a message and hides the ride details; other codes
                                                // change nothing.
                                                if (jsonObject.getString("resultcode").equalsIgnoreCase("3")) {

                                                    Log.e("Taxi_NOT", Preferences.getTaxiCustomerBookingID(getActivity()));


                                                    showRejectedAlert(null,
                                                            getResources().getString(R.string.text_error_customer_booking_request_not_available));

                                                    hideOnrideDetail();

                                                }

                                            }

                                        } catch (Exception e) {

                                            // The log line holds the literal text "+e" rather than
                                            // the exception message.
                                            Log.e("JSonException", "+e");
                                            hide_ProgressDialog();
                                        }
                                    }
                                }
                            }
                        });
            }

        } else {
            // Without a connection no request is made and any pending status request is left
            // running.
            showAlert(null, getResources().getString(R.string.text_internet_unavailable));
        }
    }




}
