package com.belrarix.nammaoorutaxicustomer.fragments;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.asynctask.TaxiCallNotifyAsyncTask;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.gpsutils.VMToolsGPSUtilsManager;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.storage.CustomerServiceInterface;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.CustomerNOTServiceClient;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SelectPlacesFragment extends Fragment implements MapView.MapListener, View.OnClickListener,
        RideLaterBottomSheetListener {

    boolean isEnablePickupView = false;
    public int mSelectedVehicleType;

    private MapController mapController;
    VMToolsGPSUtilsManager vmToolsGPSUtilsManager;
    ValueAnimator colorAnimation;
    private TextView user_welcome_nextButton;
    ImageView[] dots;

    TextView tv_pickuplocation,tv_droplocation;
    public Location currentPosition;
    VehicleDetailsData mVehicleDetailsData;
    String searchString="";
    boolean isItemSelectedByUser = false;
    public static CustomerServiceInterface mAPI;
    ArrayList<RideLaterData> rideLaterData;
    public int userWelcomeTotalPages;
    AsyncTask mTaxiCallNotifyAsyncTask;
    TextView tv_check_connection;

    DatabaseHandler db;

    private RelativeLayout ll_TermsAndCondition;

    View layout_livesessionWait;
    View layout_waiting_confirmation;
    View layout_onride_detail;

    ImageView iv_taxi_arrived_anim, iv_animate_image1, iv_animate_image2, iv_waiting_anim, iv_onride_anim;
    double routedistance_km = 0.0;
    TextView tv_retry_extrafare1,addtion_symbol1;




    /**
     * The GPS utility is built and connected only on the first call; later calls reuse it.
     */
    void initGPSAlertMessage() {
        if (vmToolsGPSUtilsManager == null) {
            vmToolsGPSUtilsManager = new VMToolsGPSUtilsManager(getActivity());
            vmToolsGPSUtilsManager.connectGoogleApiClient();
        }
    }


    /**
     * The GPS animation runs while GPS is off, and also while GPS is on but no position has
     * arrived yet; the animation object is created only once.
     */
    void checkGPSStatus() {
        if (!DemoUtils.hasGpsNetworkEnabled(getActivity())) {
            showGPSAlertMessage();
            if (colorAnimation == null)
                createColorAnimation();

            setGPSColorAnimation();
        } else {
            if (currentPosition == null) {
                if (colorAnimation == null)
                    createColorAnimation();

                setGPSColorAnimation();
            }
        }
    }

    /**
     * Any running notify task is stopped first so that at most one is tracked in
     * mTaxiCallNotifyAsyncTask.
     */
    void callTaxiCallNotifyAsyncTask(String message) {
        stopTaxiCallNotifyAsyncTask();
        isEnablePickupView = true;
        mTaxiCallNotifyAsyncTask = new TaxiCallNotifyAsyncTask(getActivity(),
                message).execute();
    }




    public void callCancelSession() {
        final androidx.appcompat.app.AlertDialog.Builder alertDialog =
                new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        alertDialog.g(R.string.text_cancel_session);
        alertDialog.d(true);
        alertDialog.k(getResources().getString(R.string.text_AlertOption_Yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendFireBaseAnalytics("app_flow_customer",
                                NOTFirebaseConstants.getAnalyticsBundle(null,null,"NOT_CUS_007_MAIN -> NOT_CUS_015_CANCEL_BY_CUS"));
                        loadTripCancelFragment(true);
                    }
                });

        alertDialog.i(getResources().getString(R.string.text_AlertOption_No), null);
        alertDialog.o();
    }




    /**
     * A search runs only for text of at least three characters after trimming; the first call
     * after the user picks an item only clears the flag, so setting the chosen text does not start
     * a new search.
     */
    public void callSearchTask() {
        if (!isItemSelectedByUser) {
            if (searchString != null && searchString.trim().length() >= 3) {
                sendFireBaseAnalytics("activity_tracker_customer",
                        NOTFirebaseConstants.getAnalyticsBundle("Place_search",
                                "Place Search Initiated", "Place auto completed initiated"));
                autoCompleteSearch(searchString);
            }
        } else {
            isItemSelectedByUser = false;
            sendFireBaseAnalytics("activity_tracker_customer",
                    NOTFirebaseConstants.getAnalyticsBundle("Place_search",
                            "Place Search Exited", "Place auto completed exited"));
        }
    }

    /**
     * The listener is set again on every call; it opens the system settings screen so the user can
     * turn on a network.
     */
    public void changedNetworkConnection(boolean isConnected) {
        if (isConnected) {
            tv_check_connection.setVisibility(View.GONE);
        } else {
            tv_check_connection.setVisibility(View.VISIBLE);
        }

        tv_check_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Nothing is done when no view has focus, since hiding the keyboard needs a window token.
     */
    public void hideAppKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void cancelCustomerAnimation() {
        if (layout_livesessionWait != null) {
            layout_livesessionWait.setVisibility(View.GONE);
        }

        iv_animate_image1.clearAnimation();
        iv_animate_image2.clearAnimation();


        // The language menu item is shown again only if the activity's menu already exists.
        if (TaxiFinderActivity.getInstance().mMenu != null) {
            TaxiFinderActivity.getInstance().mMenu.findItem(R.id.action_language).setVisible(true);
        }
    }

    /**
     * Change Button Text and page dots for the given welcome page
     */
    public void changeButtonText(int position) {

        // The last welcome page shows the get-started text and the terms view; every other page
        // hides the terms view.
        if (position == userWelcomeTotalPages - 1) {
            user_welcome_nextButton.setText(getResources().getString(R.string.text_get_started));
            ll_TermsAndCondition.setVisibility(View.VISIBLE);
            sendFireBaseAnalytics("app_flow_customer",
                    NOTFirebaseConstants.getAnalyticsBundle(null,null,"NOT_CUS_007_MAIN -> NOT_CUS_003_TERM_3"));
        } else {
            user_welcome_nextButton.setText(getResources().getString(R.string.text_AlertOption_Next));
            sendFireBaseAnalytics("app_flow_customer",
                    NOTFirebaseConstants.getAnalyticsBundle(null,null,"NOT_CUS_007_MAIN -> NOT_CUS_004_TERM_4"));
            ll_TermsAndCondition.setVisibility(View.GONE);
        }

        // All dots are reset first so that only the dot for the given position is left marked;
        // position must be below userWelcomeTotalPages and within the dots array.
        for (int i = 0; i < userWelcomeTotalPages; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselesteditem_dot));
        }
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    /**
     * Lazily creates the shared static client once; every instance of this fragment then reuses
     * it.
     */
    public CustomerServiceInterface getmAPI() {
        if (mAPI == null)
            mAPI = CustomerNOTServiceClient.getClient().create(CustomerServiceInterface.class);

        return mAPI;
    }

    /**
     * Booking status is fetched only when a booking ID is stored.
     */
    public void handleResumeApp() {
        if (Preferences.getTaxiCustomerBookingID(getActivity()) != null) {
            callBookingStatusAsyncTask();
        }
    }




    /**
     * Show Dialog for showing Cost details
     */
    public void dialogCostDetails(final Context context, VehicleDetailsData mVehicleDetailsData) {
        final Dialog dialog = new Dialog(context, com.razorpay.R.style.Theme_AppCompat_DayNight_NoActionBar);
        dialog.setContentView(R.layout.layout_cost_details);
        dialog.setCancelable(true);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView mImageViewPhoto = dialog.findViewById(R.id.iv_taxi_photo);
        TextView mTextViewFare = dialog.findViewById(R.id.textView_fare);
        TextView mTextViewExtraFare = dialog.findViewById(R.id.tv_retry_extrafare_value1);
        TextView mTextViewDistance = dialog.findViewById(R.id.textView_distance);
        TextView mTextViewMinDistance = dialog.findViewById(R.id.textView_min_distance);
        TextView mTextViewCostDescription = dialog.findViewById(R.id.textView_cost_description);

        Button mButtonDone = dialog.findViewById(R.id.bt_done);

        // These two views are kept in fields, so each new dialog replaces the previous references.
        tv_retry_extrafare1 = dialog.findViewById(R.id.tv_retry_extrafare1);
        addtion_symbol1 = dialog.findViewById(R.id.addtion_symbol1);

        mTextViewDistance.setText("(" + Preferences.getTaxiCustomerRouteDistance(getActivity()) + " km )");
        // A literal "undefined" from the data counts the same as a missing minimum-distance charge
        // and hides the row.
        if(mVehicleDetailsData.getInitialdistancecharge()!=null &&
                !mVehicleDetailsData.getInitialdistancecharge().equalsIgnoreCase("undefined")) {
            mTextViewMinDistance.setText(Html.fromHtml(getResources().getString(R.string.text_minimum_fare,
                    mVehicleDetailsData.getInitialdistancecharge() == null?"--":mVehicleDetailsData.getInitialdistancecharge(),
                    mVehicleDetailsData.getInitialdistance() != null ? mVehicleDetailsData.getInitialdistance() : "--")));
        }else{
            mTextViewMinDistance.setVisibility(View.GONE);
        }

        //Button Done
        mButtonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The minimum fare from the vehicle details wins; the stored customer fare is the
        // fallback, and "₹ --" is shown when neither exists.
        if ((mVehicleDetailsData.getMinimumFare() != null && !mVehicleDetailsData.getMinimumFare().isEmpty()) &&
                !mVehicleDetailsData.getMinimumFare().equalsIgnoreCase("undefined")) {
            String fare = "₹" + mVehicleDetailsData.getMinimumFare();
            mTextViewFare.setText(fare);
        }else if(Preferences.getTaxiCustomerFare(getActivity()) != null){
            String fares = "₹" +Preferences.getTaxiCustomerFare(getActivity());
            mTextViewFare.setText(fares);
        } else {
            mTextViewFare.setText("₹ --");
        }

        tv_retry_extrafare1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setMessage(getResources().getString(R.string.extra_money_for_this_ride))
                        .setCancelable(false).setNegativeButton(getResources().getString(R.string.text_AlertOption_Ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                            }
                        });
                AlertDialog alertInfo = alertDialog.create();
                alertInfo.show();
            }
        });

        // Extra fare is hidden both when none is stored and when it is exactly the string "0"; any
        // other value, such as "0.0", is shown.
        if ((Preferences.getTaxiCustomerExtraFare(getActivity()) == null ||
                    Preferences.getTaxiCustomerExtraFare(getActivity()).equals("0")))  {
            mTextViewExtraFare.setVisibility(View.GONE);
            addtion_symbol1.setVisibility(View.GONE);
            tv_retry_extrafare1.setVisibility(View.GONE);
        } else if(Preferences.getTaxiCustomerExtraFare(getActivity()) != null){
            String extrafare1= "₹" +Preferences.getTaxiCustomerExtraFare(getActivity());
            mTextViewExtraFare.setText(extrafare1);
            mTextViewExtraFare.setVisibility(View.VISIBLE);
            addtion_symbol1.setVisibility(View.VISIBLE);
            tv_retry_extrafare1.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }


    public void deepLinkingUsingNotification(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                String paramName = bundle.getString("paramName");

                if (paramName != null && paramName.equals("call_ride")) {
                    String action = bundle.getString("action");
                    LatLng mLatLng1;
                    // A null "action" makes this switch throw NullPointerException, which the
                    // catch below logs; the extras are then left in place.
                    switch (action) {
                        case "track_driver":
                            // Missing or non-numeric "lat"/"lon" values throw here and are logged
                            // by the catch below, so no location update happens.
                            mLatLng1 = new LatLng(Double.parseDouble(bundle.getString("lat")),
                                    Double.parseDouble(bundle.getString("lon")));
                            onHandleDriverLocationUpdate(mLatLng1);
                            sendFireBaseAnalytics("activity_tracker_customer",
                                    NOTFirebaseConstants.getAnalyticsBundle("Book Actions",
                                            "track_driver", "track_driver_by_customer_location_reach_before"));
                            return;
                        case "accept_request":
                            sendFireBaseAnalytics("activity_tracker_customer",
                                    NOTFirebaseConstants.getAnalyticsBundle("Book Actions",
                                            "accept_request", "driver_accept_by_request"));
                            Preferences.saveTaxiCustomerBookingID(getActivity(), bundle.getString("bookingid"));
                            onHandleAcceptBookingByDriver();
                            break;
                        case "trip_ended":
                            sendFireBaseAnalytics("activity_tracker_customer",
                                    NOTFirebaseConstants.getAnalyticsBundle("Book Actions",
                                            "trip_ended", "trip ended make payment notify"));
                            // Fare stays null when the notification carries no "fare" key, and is
                            // passed on as null.
                            String fare = bundle.containsKey("fare") ? bundle.getString("fare") : null;
                            // The saved driver details are overwritten with the fields from the
                            // notification and saved again before the trip-completed handling
                            // runs.
                            mVehicleDetailsData = Preferences.getTaxiSelectedDriverDetails(getActivity());
                            mVehicleDetailsData.setVehicleDriverName(bundle.getString("name"));
                            mVehicleDetailsData.setDriverGeoID(bundle.getString("driver_geoid"));
                            mVehicleDetailsData.setDriverPhoneNumber(bundle.getString("phone"));
                            mVehicleDetailsData.setVehicleDriverPhotoID(bundle.getString("photoid"));
                            mVehicleDetailsData.setDriverPhotoBaseURL(bundle.getString("geoidphotobaseurl"));
                            Preferences.saveTaxiSelectedDriverDetails(getActivity(), mVehicleDetailsData);
                            Preferences.saveTaxiReviewDriverBookingID(getActivity(), bundle.getString("bookingid"));
                            onHandleTripCompletedByDriver(fare);
                            return;
                        case "cancel_request":
                            sendFireBaseAnalytics("activity_tracker_customer",
                                    NOTFirebaseConstants.getAnalyticsBundle("Book Actions",
                                            "cancel_request_customer", "cancel_request_by_customer"));
                            // Both the booking ID and the review booking ID are cleared before the
                            // cancel handler runs, so no later status check finds this booking.
                            Preferences.saveTaxiCustomerBookingID(getActivity(), null);
                            Preferences.saveTaxiReviewDriverBookingID(getActivity(), null);
                            onHandleCancelRequestByDriver();
                            return;
                        case "pickup_reached":
                            sendFireBaseAnalytics("activity_tracker_customer",
                                    NOTFirebaseConstants.getAnalyticsBundle("Book Actions",
                                            "pickup_reached", "pickup_reached_by_driver"));
                            // The activity handles pickup-reached before the review booking ID is
                            // saved, so that handler sees the previous stored value.
                            TaxiFinderActivity.getInstance().onHandlePickupReachedByDriver();
                            Preferences.saveTaxiReviewDriverBookingID(getActivity(), bundle.getString("bookingid"));
                            Log.e("TAG NOT", "Booking ID : " + Preferences.getTaxiReviewDriverBookingID(getActivity()));
                            return;
                        case "cancel_booking_by_driver":
                            sendFireBaseAnalytics("activity_tracker_customer",
                                    NOTFirebaseConstants.getAnalyticsBundle("Book Actions",
                                            "cancel_request", "cancel_booking_by_driver"));
                            Preferences.saveTaxiCustomerBookingID(getActivity(), bundle.getString("bookingid"));
                            onHandleCancelBookingByDriver();
                            return;
                        case "call_alert_driver":
                            String mDriverPhoneNumber = bundle.containsKey("phonenumber") ? bundle.getString("phonenumber") : null;
                            onHandleDriverCalledCustomer(mDriverPhoneNumber);
                            return;
                        case "trip_rating":
                            return;
                        case "live_expired":
                            sendFireBaseAnalytics("activity_tracker_customer",
                                    NOTFirebaseConstants.getAnalyticsBundle("Book Actions",
                                            "Live_session_expired", "trip ended make payment notify"));
                            onSessionExpired(false);
                            return;
                        case "alert":
                            onHandleFirebseAlert(getActivity().getIntent());
                            return;
                    }
                    // Only "accept_request" and unmatched actions reach here, so only they clear
                    // the activity's intent extras; every other case returns first and leaves the
                    // extras in place.
                    getActivity().getIntent().replaceExtras((Bundle) null);
                }
            } catch (Exception e) {
                Log.e("Error Not User", "" + e);
            }
        }
    }


    /**
     * Dialog for showing additional info
     */
    public void dialog_additional_info(TaxiFareData mTaxiFareData,boolean isReturnTypeSelected) {
        final Dialog dialog = new Dialog(getActivity(),android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_additionalinfo);

        TextView mTextView_booking_originpoint = dialog.findViewById(R.id.tv_additional_info11);
        TextView mTextView_km_fare = dialog.findViewById(R.id.tv_additional_info12);
        TextView mTextView_booking_min = dialog.findViewById(R.id.tv_additional_info21);
        TextView mTextView_per_min = dialog.findViewById(R.id.tv_additional_info22);
        TextView mTextView_parkingCharges = dialog.findViewById(R.id.tv_additional_info3);
        TextView mTextView_tollCharges = dialog.findViewById(R.id.tv_additional_info4);
        TextView mTextView_permitCharges = dialog.findViewById(R.id.tv_additional_info5);
        TextView mTextView_tripType = dialog.findViewById(R.id.tv_additional_info6);
        TextView mTextView_boardingPoint = dialog.findViewById(R.id.tv_boardingpoint);
        TextView mTextView_dropPoint = dialog.findViewById(R.id.tv_droppoint);

        mTextView_boardingPoint.setText(tv_pickuplocation.getText().toString());
        mTextView_dropPoint.setText(tv_droplocation.getText().toString());
        String tripType, parkingCharges, tollCharges, permitCharges;

        parkingCharges = getString(R.string.text_parking_charges_out);
        tollCharges = getString(R.string.text_toll_charge_out);
        permitCharges = getString(R.string.text_permit_charge_out);
        tripType = isReturnTypeSelected ? getString(R.string.text_round_trip) : getString(R.string.text_one_way_trip);
        // A round trip doubles the route distance, e.g. 12.5 km becomes 25 km.
        double distance = isReturnTypeSelected ? routedistance_km * 2 : routedistance_km;

        mTextView_booking_originpoint.setText(getString(R.string.text_extra_fare_km,
                "" + new DecimalFormat("##.##").format(distance)));
        mTextView_booking_originpoint.setVisibility(View.GONE);
        // mSelectedVehicleType is used as an index into the fare list, so it must be within its
        // range.
        mTextView_km_fare.setText(mTaxiFareData.getFareData()
                .get(mSelectedVehicleType).getExtraDistanceFare() + "/km");
        mTextView_km_fare.setVisibility(View.GONE);
        mTextView_booking_min.setText(getString(R.string.text_extra_fare_min,
                "" + Integer.parseInt(mTaxiFareData.getFareData().get(mSelectedVehicleType).getDuration()) / 60));
        mTextView_per_min.setText("80/hour");

        mTextView_parkingCharges.setText(parkingCharges);
        mTextView_tollCharges.setText(tollCharges);
        mTextView_permitCharges.setText(permitCharges);
        mTextView_tripType.setText(tripType);

        Button mButton_Ok = dialog.findViewById(R.id.bt_ok);

        mButton_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }





    /**
     * Returns the ride ID of the newest ride-later row only when that row has no booking ID yet;
     * returns 0 for an empty table, a booked last row, a non-numeric ride ID, or any database
     * error.
     */
    public int getLastId() {
        // Starts as an empty object so the null check below only fails if the stored list holds a
        // null entry.
        RideLaterData mRideLaterData = new RideLaterData();
        try {
            ArrayList<RideLaterData> rideLaterData = db.getRideLaterData();
            if (!rideLaterData.isEmpty()) {
                int index = rideLaterData.size() - 1;
                mRideLaterData = rideLaterData.get(index);
            }
            if (mRideLaterData != null && mRideLaterData.getBooking_ID() == null) {
                String id = mRideLaterData.getRide_ID();
                try {
                    int idInt = Integer.parseInt(id);
                    return idInt;
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns null until the map controller is set; note LngLat takes longitude first.
     */
    public LngLat getCurrentCenterPoint() {
        if (mapController != null) {
            LngLat lngLat = new LngLat(mapController.getPosition().longitude,mapController.getPosition().latitude);
            return lngLat;
        }else{
            return null;
        }
    }

    /**
     * Hide View During on ride
     */
    public void hideOnrideDetail(){
        if(layout_onride_detail != null) {
            layout_onride_detail.setVisibility(View.GONE);
        }
        removeanimation(iv_waiting_anim);
        removeanimation(iv_onride_anim);
        removeanimation(iv_taxi_arrived_anim);
        stopTracking();
    }

    /**
     * Hide the waiting confirmation view
     */
    public void hideWaitForAccept(){
        if(layout_waiting_confirmation != null){
            layout_waiting_confirmation.setVisibility(View.GONE);
        }
        cancelAnimation();
    }
}
