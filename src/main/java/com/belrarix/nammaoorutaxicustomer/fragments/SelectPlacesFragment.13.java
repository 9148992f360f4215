package com.belrarix.nammaoorutaxicustomer.fragments;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.common.data.DataManager;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.data.FareDetailsData;
import com.belrarix.nammaoorutaxicustomer.data.RoutePointData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleCategoryData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.gpsutils.VMToolsGPSUtilsManager;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment drives the booking flow from place selection through request, live ride and
 * feedback, and it reacts to driver events through the onHandle methods.
 */
public class SelectPlacesFragment extends Fragment implements MapView.h_2,
        View.OnClickListener,
        RideLaterBottomSheetListener {


    private String fcmToken;

    //location API
    VMToolsGPSUtilsManager vmToolsGPSUtilsManager;

    //    Map View
    private MapView mapView;

    //Layout
    View
            layout_share_user_location,
            layout_waiting_confirmation,
            layout_onride_detail,
            layout_request,
            layout_ride_retry;

    RadioButton
            rb_oneway_trip,
            rb_intercity_trip,
            rb_round_trip;


    TextView
            tv_pickuplocation,
            tv_droplocation;

    //    Button

    Button
            bt_onride_Vehicle_cancel;


    EditText et_customername;
    EditText et_customerphonennumber;


    /**
     * This field is static and shared by all instances, and each onCreate overwrites it from the
     * stored trip code.
     */
    static String SELECTED_TRIP = "INTER_CITY";
    LngLat mPickUpLatLng, mDropLatLng;
    RoutePointData mPickupLocation, mDropLocation;
    boolean isSearchEnabled = false;
    /**
     * The route distance is in kilometres, and 0.0 means it has not been measured yet.
     */
    double routedistance_km = 0.0;
    VehicleDetailsData mSelectedVehicleDetailsData;
    HashMap<Integer, VehicleCategoryData> mVehicleCategoryDataMap;
    public int mSelectedVehicleType;

    private String driverFCMGeoID;
    private String driverName;

    FareDetailsData fareDetailsData;

    /**
     * The tag is set before the transaction so that back handling routes to the feedback branch.
     * The same name is used as the fragment tag and the back stack entry.
     */
    public void loadUserFeedbackFragment() {
        TaxiFinderActivity.CURRENT_TAG = "user_feedback";

        UserFeedbackFragment fragment = new UserFeedbackFragment();
        fragment.setFareData(fareDetailsData);
        FragmentTransaction transaction = getFragmentManager().a();
        transaction.b(R.id.fragment_layout, fragment, "user_feedback");
        transaction.e("user_feedback");
        transaction.g();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.bt_ride_later) {

            // The name must contain at least one non-space character.
            if (et_customername.getText() == null ||
                    et_customername.getText().toString().trim().length() == 0) {
                et_customername.setError(getResources().getString(R.string.text_name_hint));

            } else if (et_customerphonennumber.getText().toString().equals("") ||
                    et_customerphonennumber.getText().toString().trim().length() != 10) {
                et_customerphonennumber.setError(getResources().getString(R.string.text_phone_number_error));

            } else {
                // A distance of exactly 0.0 means no route has been measured in this session, so
                // the last stored route distance is used instead.
                if (routedistance_km == 0.0) {
                    routedistance_km = Preferences.getTaxiCustomerRouteDistance(getActivity());
                }


                // Only routes of 10 km or more open the ride-later sheet; 12.4 km opens it, 9 km
                // shows the minimum-distance toast. The later branches are tried only after the 9
                // km test, and a value strictly between 9 and 10 matches none of them.
                if (routedistance_km >= 10) {
                    RideLaterBottomSheetFragment bottomSheetDialogFragment = new RideLaterBottomSheetFragment();
                    Bundle b = new Bundle();
                    // The sheet reads the trip type from these three keys, and exactly one of them
                    // is true when the radio buttons are grouped.
                    b.putBoolean("oneway", rb_oneway_trip.isChecked());
                    b.putBoolean("inter", rb_intercity_trip.isChecked());
                    b.putBoolean("round", rb_round_trip.isChecked());
                    bottomSheetDialogFragment.setArguments(b);

                    bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
                    // The listener is attached after show(), and the sheet's choice comes back to
                    // this fragment through RideLaterBottomSheetListener.
                    bottomSheetDialogFragment.initRideLaterListener(this);


                    //firebase anaylytics
                    sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book a ride", "Book_a_ride_request", "10 km and above distance book a ride trip request"));

                } else if (routedistance_km <= 9) {
                    //send analytics
                    sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book a ride", "Book_a_ride_request", "9 km and less than distance book a ride trip request"));

                    // Routes below the minimum get a toast instead of a booking sheet.
                    Toast.makeText(getActivity(), R.string.minimum_travel_distance, Toast.LENGTH_LONG).show();
                } else if (routedistance_km <= 5) {
                    //send analytics
                    sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book a ride", "Book_a_ride_request", "5 km and less than distance book a ride trip request"));

                    Toast.makeText(getActivity(), R.string.minimum_travel_distance, Toast.LENGTH_LONG).show();
                } else if (routedistance_km <= 3) {
                    //send analytics
                    sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book a ride", "Book_a_ride_request", "3 km and less than distance book a ride trip request"));

                    Toast.makeText(getActivity(), R.string.minimum_travel_distance, Toast.LENGTH_LONG).show();
                }

            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // retrieving FCM token
        FirebaseMessaging.f().h().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.p()) {
                    Log.w("", "Fetching FCM registration token failed", task.k());
                    return;
                }
                // Get new FCM registration token
                fcmToken = task.l();
            }
        });

        if (fcmToken == null) {
            fcmToken = "1a2b3c4d5e6f7g8h9i0j";
        }
        vmToolsGPSUtilsManager = new VMToolsGPSUtilsManager(getActivity());
        // The stored trip code replaces the shared value every time the fragment is created.
        SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());

        // init must come before load.
        DataManager.getInstance().init(getActivity());
        DataManager.getInstance().load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_selectplaces, container, false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location, timer, network and tracking updates stop first, and the map is released last.
        RemoveLocationUpdates();
        stopCountDownTimer();
        unregisterNetworkChanges();
        stopTracking();
        //map
        mapView.B();


    }

    public void onHandleAcceptBookingByDriver() {

        //firebase anaylytics
        sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book Actions", "Request Status", "Accepted (" + Preferences.getTaxiCustomerBookingID(getActivity()) + ") "));

        // The work runs on the UI thread so this handler can be called from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                hideWaitForAccept();

                // Save pick up and drop location, then clear the live customer details
                if (Preferences.getTaxiLiveCustomerDetails(getActivity()) != null) {
                    mPickupLocation = new RoutePointData(tv_pickuplocation.getText().toString(), RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_PICKUP);
                    mPickupLocation.setPlaceCoordinate(mPickUpLatLng);
                    mDropLocation = new RoutePointData(tv_droplocation.getText().toString(), RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_DROP);
                    mDropLocation.setPlaceCoordinate(mDropLatLng);
                    Preferences.saveTaxiCustomerPickupDetails(getActivity(), mPickupLocation);
                    Preferences.saveTaxiCustomerDropDetails(getActivity(), mDropLocation);

                    //firebase anaylytics
                    sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Live Session", "Trip Started", "Trip Started"));


                }

                // The live details are cleared even when they were already null, so a repeated
                // accept leaves the same state.
                Preferences.saveTaxiLiveCustomerDetails(getActivity(), null);

                //Cancel Live Booking alarm
                SelectPlacesFragment.alarm_representaion(-1, getActivity());

                // hide above steps
                cancelCustomerAnimation();

                //start booking status
                callBookingStatusAsyncTask();
                showOnrideDetail(1);


            }
        });


    }

    /**
     * The checks run in priority order and only the first match acts: open search, then retry,
     * then request, then the share, waiting and on-ride layouts, and finally the fragment tag.
     */
    public void onHandleBackpressed() {
        if (isSearchEnabled) {
            searchViewEnableDisable(false);
            if (mVehicleCategoryDataMap != null && mVehicleCategoryDataMap.size() != 0) {
                setCabType(mSelectedVehicleType);
            }

            show_searchCab();
            TaxiFinderActivity.getInstance().hideHomeButton();

        } else if (layout_ride_retry.getVisibility() == View.VISIBLE) {
            hideLiveSessionLayout();
            hideRetryLayout();
            show_searchCab();
            TaxiFinderActivity.getInstance().hideHomeButton();

        } else if (layout_request.getVisibility() == View.VISIBLE) {
            hideLiveSessionLayout();
            show_searchCab();
        } else if (layout_share_user_location != null && layout_share_user_location.getVisibility() == View.VISIBLE) {
            cancel_requestUI();
            setCabType(mSelectedVehicleType);
        } else if (layout_waiting_confirmation != null && layout_waiting_confirmation.getVisibility() == View.VISIBLE) {
            TaxiFinderActivity.getInstance().exitApp(getActivity());
        } else if (layout_onride_detail != null && layout_onride_detail.getVisibility() == View.VISIBLE) {
            TaxiFinderActivity.getInstance().exitApp(getActivity());
        } else if (TaxiFinderActivity.CURRENT_TAG.equals("user_cancelTaxi")) {
            closeTripCancelFragment();
        } else if (TaxiFinderActivity.CURRENT_TAG.equals("user_feedback")) {
            // The feedback screen is reloaded only while this fragment is still registered as
            // "selectplaces".
            if (getFragmentManager().d("selectplaces") != null) {
                if (getFragmentManager().d("user_feedback") != null) {
                    ((UserFeedbackFragment) getFragmentManager().d("user_feedback")).closeFeedback();
                    TaxiFinderActivity.CURRENT_TAG = "selectplaces";
                    TaxiFinderActivity.getInstance().hideHomeButton();
                }
                loadUserFeedbackFragment();
            }
        } else {
            TaxiFinderActivity.getInstance().exitApp(getActivity());
        }
    }

    public void onHandleCancelBookingByDriver() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null booking ID means the booking is already closed, so a duplicate cancel
                // from the driver is ignored.
                if (Preferences.getTaxiCustomerBookingID(getActivity()) != null) {
                    // A single space stands in for the name when no vehicle was selected, so the
                    // message still formats.
                    String driverName = " ";
                    if (mSelectedVehicleDetailsData != null)
                        driverName = mSelectedVehicleDetailsData.getVehicleDriverName();


                    // The alert is shown before the booking ID is cleared, and the layouts then
                    // return to the search state.
                    showAlert(null, getResources().getString(R.string.text_taxi_cancel_user_alert, driverName));
                    Preferences.saveTaxiCustomerBookingID(getActivity(), null);

                    hideWaitForAccept();
                    show_searchCab();
                    hideOnrideDetail();
                }
            }
        });

    }

    public void onHandleCancelRequestByDriver() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String driverName = " ";
                if (mSelectedVehicleDetailsData != null)
                    driverName = mSelectedVehicleDetailsData.getVehicleDriverName();

                // The booking ID is cleared before the analytics label is built.
                Preferences.saveTaxiCustomerBookingID(getActivity(), null);
                showAlert(null, getResources().getString(R.string.text_taxi_cancel_user_alert, driverName));

                //firebase anaylytics
                sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book Actions", "Request Status", "Canceled (" + Preferences.getTaxiCustomerBookingID(getActivity()) + ") "));

                //disable on ride layout
                hideOnrideDetail();
                hideWaitForAccept();

                // The place selection UI is restored only when no new request is pending;
                // otherwise the pending request keeps the screen.
                if (Preferences.getTaxiLiveCustomerDetails(getActivity()) == null) {
                    show_HeadPlaceSelectionUI();
                    show_searchCab();
                    selectTaxiList();
                }
            }
        });
    }


    public void onHandleDriverCalledCustomer(String phonenumber) {


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //firebase anaylytics
                sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Live Session", "Driver called", "Driver called"));

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.g(R.string.text_notification_driver_called);
                alertDialogBuilder.d(true);
                alertDialogBuilder.k(getString(R.string.text_AlertOption_Cancel), null);
                alertDialogBuilder.i(getString(R.string.text_AlertOption_phone_call),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                phoneCallToVehicle(phonenumber);
                            }
                        });
                alertDialogBuilder.o();
            }
        });
    }


    public void onHandleDriverLocationUpdate(LatLng coordinate) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSelectedVehicleOnMap(coordinate);
            }
        });
    }

    public void onHandleFirebseAlert(Intent intent) {

        String message = intent.getStringExtra("message");


        // The dialog cannot be cancelled with back or an outside tap, so only "got it" dismisses
        // it.
        final Dialog firebaseAlertMessage = new Dialog(getActivity());
        firebaseAlertMessage.setContentView(R.layout.layout_firebasemessages);
        firebaseAlertMessage.setCancelable(false);

        TextView tv_info_msg = firebaseAlertMessage.findViewById(R.id.tv_info_msg);
        tv_info_msg.setText(message);

        TextView tv_gotit = firebaseAlertMessage.findViewById(R.id.tv_gotit);
        tv_gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firebaseAlertMessage.dismiss();
            }
        });

        firebaseAlertMessage.show();
    }

    public void onHandlePickupReachedByDriver() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Preferences.getTaxiCustomerBookingID(getActivity()) != null) {
                    // Stage 2 marks pickup reached. From here on the customer can no longer
                    // cancel, so the cancel button is hidden.
                    setAnimationOnRide(2);

                    bt_onride_Vehicle_cancel.setVisibility(View.GONE);
                }
            }
        });

    }

    public void onHandleTripCompletedByDriver(final String fareDetailsDataString) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // All six keys are required. One missing key throws JSONException, and then no
                // fare data is kept at all.
                if (fareDetailsDataString != null) {
                    try {
                        fareDetailsData = new FareDetailsData();
                        JSONObject jsonObject = new JSONObject(fareDetailsDataString);
                        fareDetailsData.setCode(jsonObject.getString("code"));
                        fareDetailsData.setGrossfare(jsonObject.getString("grossfare"));
                        fareDetailsData.setIdlefare(jsonObject.getString("idlefare"));
                        fareDetailsData.setActualfare(jsonObject.getString("actualfare"));
                        fareDetailsData.setTax(jsonObject.getString("tax"));
                        fareDetailsData.setNightfare(jsonObject.getString("nightfare"));

                    } catch (JSONException e) {
                        fareDetailsData = null;
                    }
                } else {
                    fareDetailsData = null;
                }


                // Payment and fare cleanup run only while a booking awaits driver review; resetUI
                // runs in every case.
                if (Preferences.getTaxiReviewDriverBookingID(getActivity()) != null) {
                    cancelBookingStatusAsyncTask();

                    Log.e("NOT_CUSTOMER_FOREGROUND", "ONHANDLETRIP");
                    paymentPaid(driverName, driverFCMGeoID);

                    Preferences.saveTaxiFareDetails(getActivity(), null);

                }

                // The UI is reset whether or not the fare parsed.
                resetUI();

            }
        });
    }


    public void onHandleTripCompletedForegroundByDriver(String fareDetailsDataString) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (fareDetailsDataString != null) {
                    try {
                        fareDetailsData = new FareDetailsData();
                        JSONObject jsonObject = new JSONObject(fareDetailsDataString);
                        fareDetailsData.setCode(jsonObject.getString("code"));
                        fareDetailsData.setGrossfare(jsonObject.getString("grossfare"));
                        fareDetailsData.setIdlefare(jsonObject.getString("idlefare"));
                        fareDetailsData.setActualfare(jsonObject.getString("actualfare"));
                        fareDetailsData.setTax(jsonObject.getString("tax"));
                        fareDetailsData.setNightfare(jsonObject.getString("nightfare"));

                    } catch (JSONException e) {
                        fareDetailsData = null;
                    }
                } else {
                    fareDetailsData = null;
                }


                if (Preferences.getTaxiReviewDriverBookingID(getActivity()) != null) {
                    cancelBookingStatusAsyncTask();

                    Log.e("NOT_CUSTOMER_FOREGROUND", "ONHANDLETRIP");
                    paymentPaid(driverName, driverFCMGeoID);

                    Preferences.saveTaxiFareDetails(getActivity(), null);

                }

                resetUI();

            }
        });


    }


    public void onHandleTripStartedByDriver() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Preferences.getTaxiCustomerBookingID(getActivity()) != null) {
                    // Stage 3 marks the trip started, and the cancel button stays hidden.
                    setAnimationOnRide(3);

                    bt_onride_Vehicle_cancel.setVisibility(View.GONE);
                }
            }
        });

    }

    public void onHandleUserRating() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                loadUserFeedbackFragment();

            }
        });

    }


}
