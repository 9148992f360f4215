package com.belrarix.nammaoorutaxicustomer.fragments;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import c.e.a.t;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.lanvenor.nenativemap.Marker;
import com.lanvenor.nenativemap.annotations.MarkerOptions;
import com.localcalltaxi.nammaoorutaxi.R;
import com.taxi.customer.model.RecurringTripSummary;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.adapter.RecurringTripSummaryAdapter;
import com.belrarix.nammaoorutaxicustomer.data.RoutePointData;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import com.belrarix.nammaoorutaxicustomer.storage.PreferenceConstants;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SelectPlacesFragment extends Fragment implements MapView.MapCallback, View.OnClickListener,
        RideLaterBottomSheetListener {

    private MapController mapController;
    /* LAYOUT IDENTIFIERS */
    View layout_request;
    View layout_onride_detail;
    View layout_livesessionWait;
    LinearLayout ll_onride_buttons;
    /* MODEL CLASSES */
    VehicleDetailsData mSelectedVehicleDetailsData;
    RoutePointData mPickupLocation;
    RoutePointData mDropLocation;
    LngLat mPickUpLatLng;
    LngLat mDropLatLng;
    Marker mCabMarker;
    LngLat onRideTaxiLocation;
    static String SELECTED_TRIP = "INTER_CITY";
    public int mSelectedVehicleType;
    int mRideStatus;
    View autocomplete_no_results_divider_view;
    TextView autocomplete_no_results_textView;
    TextView autocomplete_add_missing_place_textView;
    private ProgressBar reverseGeocodingProgressBar;
    Button bt_request;
    ProgressDialog nProgressDialog;
    static HashMap<String, TaxiFareData> tripFareData;
    private NumberPicker.OnValueChangeListener valueChangeListener;
    String extrafare;
    private final ArrayList<Date> recurringSelectedDatesWithSameTimeArrayList;
    private View layoutRecurringTripSummary;
    private EditText pickupTimeRecurringET;
    private RecyclerView recurringTripSummaryRV;
    private RadioButton sameTimeRecurringRBtn, shortRecurringRBtn;

    /* VIEWS */
    Toolbar tb_selectplaces;
    TextView tv_pickuplocation;
    TextView tv_droplocation;
    TextView tv_otp_lock;
    TextView tv_req_drop_location;
    TextView tv_onridefare;
    TextView tv_no_nearby_drivers;
    ImageView iv_micro;
    ImageView iv_auto;
    ImageView iv_mini;
    ImageView iv_prime;
    EditText et_customername;
    EditText et_customerphonennumber;
    EditText tv_trip_extraFare;
    ImageView image1, image2;
    ImageView iv_animate_image1, iv_animate_image2;
    Button button_ChooseOption_FromMap_ok;

    ImageView civ_onride_carimage;
    double routedistance_meter = 0.000;
    double routedistance_km = 0.000;
    boolean isRideLater;

    private void showNoSearchResult() {
        autocomplete_no_results_textView.setVisibility(View.VISIBLE);
        autocomplete_no_results_divider_view.setVisibility(View.VISIBLE);
        autocomplete_add_missing_place_textView.setVisibility(View.VISIBLE);
        button_ChooseOption_FromMap_ok.setVisibility(View.GONE);
        reverseGeocodingProgressBar.setVisibility(View.GONE);
    }

    /**
     * When the routed distance cannot be fetched, the distance from getdistance() is used instead,
     * in kilometres, and converted to metres; e.g. 2.5 km gives 2500 m.
     */
    private void showDistanceFailed() {
        getVehicleProgressStatus(3, null);
        routedistance_km = getdistance();
        routedistance_meter = routedistance_km * 1000;
        afterDistanceCalculated();
    }

    private void showAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
        image1.startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse2);
        // The second pulse starts 500 ms later so the two rings expand out of step.
        animation2.setStartOffset(500);
        image2.startAnimation(animation2);
    }

    @SuppressLint("StringFormatInvalid")
    private void showCustomerAnimation() {
        if (layout_livesessionWait != null) {
            layout_livesessionWait.setVisibility(View.VISIBLE);
        }
        startCountDownTimer();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
        iv_animate_image1.startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse2);
        // Same 500 ms offset as the search animation, for staggered rings.
        animation2.setStartOffset(500);
        iv_animate_image2.startAnimation(animation2);
        // The language menu item is hidden while waiting for a driver, but only once the activity
        // menu exists.
        if (TaxiFinderActivity.getInstance().mMenu != null)
            TaxiFinderActivity.getInstance().mMenu.findItem(R.id.action_language).setVisible(false);
        // The driver count is shown as a bucket: 0-4 gives "<5", 5-9 gives "<10", 10 or more gives
        // "10+". The stored count must parse as an integer or this throws.
        if (Preferences.getTaxiLiveCustomerDetails(getActivity()) != null) {
            int value = Integer.parseInt(Preferences.getTaxiLiveCustomerDetails(getActivity()).getNearbyDriversCount());
            if (value < 5) {
                tv_no_nearby_drivers.setText(getResources().getString(R.string.text_no_of_near_by_drivers, "<" + "5"));
            } else if (value >= 5 && value < 10) {
                tv_no_nearby_drivers.setText(getResources().getString(R.string.text_no_of_near_by_drivers, "<" + "10"));
            } else {
                tv_no_nearby_drivers.setText(getResources().getString(R.string.text_no_of_near_by_drivers, "" + "10" + "+"));
            }
        }
        hide_searchCab();
    }

    private void showRecurringTripSummary() {
        ArrayList<RecurringTripSummary> recurringTripSummaryList = new ArrayList<>();
        // Summary rows are built only when both the same-time and short options are checked;
        // otherwise an empty list is shown.
        if (sameTimeRecurringRBtn.isChecked() && shortRecurringRBtn.isChecked()) {
            for (Date recurringScheduledDate : recurringSelectedDatesWithSameTimeArrayList) {
                recurringTripSummaryList.add(new RecurringTripSummary(DemoUtils.parseDate(recurringScheduledDate), pickupTimeRecurringET.getText().toString().trim()));
            }
        }
        layoutRecurringTripSummary.setVisibility(View.VISIBLE);
        RecurringTripSummaryAdapter recurringTripSummaryAdapter = new RecurringTripSummaryAdapter(recurringTripSummaryList);
        recurringTripSummaryRV.setLayoutManager(new LinearLayoutManager(getContext()));
        recurringTripSummaryRV.setAdapter(recurringTripSummaryAdapter);
    }

    private void showLiveSessionLayout() {

        // Cached fare details and result are reset first so the fare screen never shows a previous
        // request's numbers before getFareDetails runs.
        Preferences.saveTaxiFareDetails(getActivity(), null);
        Preferences.saveTaxiFareResult(getActivity(), PreferenceConstants.PREF_DEFAULT_NULL);

        // Selecting the matching vehicle icon by simulated click reuses its click handling; type 3
        // and any unknown type both fall back to the mini icon.
        if (this.mSelectedVehicleType == 1) {
            iv_auto.callOnClick();
        } else if (this.mSelectedVehicleType == 3) {
            iv_mini.callOnClick();
        } else if (this.mSelectedVehicleType == 4) {
            iv_micro.callOnClick();
        } else if (this.mSelectedVehicleType == 5) {
            iv_prime.callOnClick();
        } else {
            iv_mini.callOnClick();
        }

        layout_request.setVisibility(View.VISIBLE);
        final String customer_name = Preferences.getTaxiCustomerName(getActivity());
        final String customer_phno = Preferences.getTaxiCustomerPhoneNumber(getActivity());

        TaxiFinderActivity.getInstance().showHomeButton();
        sendFireBaseAnalytics("app_flow_customer", NOTFirebaseConstants.getAnalyticsBundle(null, null,
                "NOT_CUS_007_MAIN -> NOT_CUS_011_FARE_DETAILS"));
        tv_req_drop_location.setText(tv_droplocation.getText().toString());
        updatePickupLocationAddress();

        if (customer_name != null) {
            et_customername.setText(customer_name);
        }
        if (customer_phno != null) {
            et_customerphonennumber.setText(customer_phno);
        }
        if (extrafare != null) {
            tv_trip_extraFare.setText(extrafare);
        }
        getFareDetails();

        bt_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A trip type has to be chosen before anything else is validated.
                if (Preferences.getSelectedTripCode(getActivity()) == null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.trip_type), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (DemoUtils.isInternetAvailable(getActivity())) {
                    if (et_customername.getText() == null || et_customername.getText().toString().trim().length() == 0) {
                        et_customername.setError(getResources().getString(R.string.text_name_hint));
                    } else if (et_customerphonennumber.getText().toString().equals("") || et_customerphonennumber.getText().toString().trim().length() != 10) {
                        et_customerphonennumber.setError(getResources().getString(R.string.text_phone_number_error));
                    } else {
                        Preferences.saveTaxiCustomerPhoneNumber(getActivity(), et_customerphonennumber.getText().toString());
                        Preferences.saveTaxiCustomerName(getActivity(), et_customername.getText().toString());
                        // A blank extra fare is stored as "0" so later fare reads always get a
                        // number string.
                        if (!tv_trip_extraFare.getText().toString().equals("") && tv_trip_extraFare.getText().toString() != null) {
                            Preferences.saveTaxiCustomerExtraFare(getActivity(), tv_trip_extraFare.getText().toString());
                        } else {
                            Preferences.saveTaxiCustomerExtraFare(getActivity(), "0");
                        }

                        SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());

                        // Fares are computed lazily and kept in a static map shared across
                        // fragment instances; if the calculation also gives null, the request is
                        // dropped silently.
                        if (tripFareData == null)
                            tripFareData = getFareCalculation();
                        if (tripFareData == null) {
                            return;
                        }
                        // The map is keyed by trip code and the inner fare list is indexed by
                        // vehicle type, so both the selected trip code and mSelectedVehicleType
                        // must exist in the calculated data.
                        TaxiFareData fareData = tripFareData.get(SELECTED_TRIP);
                        Preferences.saveTaxiCustomerFare(getActivity(),
                                fareData.getFareData().get(mSelectedVehicleType).getFare());
                        hideLiveSessionLayout();

                        hideAppKeyboard();
                        hide_searchCab();
                        isRideLater = false;
                        CustomerShareLocationnew();
                    }
                } else
                    Toast.makeText(getActivity(), R.string.text_internet_unavailable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showOnrideDetail(int rideStatus) {
        mRideStatus = rideStatus;
        // The taxi position is cleared at the start, so the cab marker branch below only runs if
        // something sets it again in between; a position from an earlier ride is never reused.
        onRideTaxiLocation = null;

        alarm_representaion(-1, getActivity());

        Preferences.saveTaxiLiveCustomerDetails(getActivity(), null);
        hideWaitForAccept();
        TaxiFinderActivity.getInstance().showHomeButton();
        tb_selectplaces.setTitle(getResources().getString(R.string.app_name));
        TaxiFinderActivity.getInstance().setupToolbar(tb_selectplaces);

        Preferences.saveTaxiReviewDriverBookingID(getActivity(), Preferences.getTaxiCustomerBookingID(getActivity()));

        if (layout_onride_detail != null)
            layout_onride_detail.setVisibility(View.VISIBLE);

        setAnimationOnRide(rideStatus);

        // Pickup and drop details are read back from preferences, so both must have been saved
        // before this screen opens, or the coordinate reads below throw on null.
        mPickupLocation = Preferences.getTaxiCustomerPickupDetails(getActivity());
        mDropLocation = Preferences.getTaxiCustomerDropDetails(getActivity());
        mPickUpLatLng = mPickupLocation.getPlaceCoordinate();
        Log.e("TAG_NOT", "Pickup = " + mPickupLocation.getPlaceAddress());
        mDropLatLng = mDropLocation.getPlaceCoordinate();
        Log.e("TAG_NOT", "Drop = " + mDropLocation.getPlaceAddress());

        // Status 2 hides the on-ride buttons and status 1 shows them; any other status leaves
        // their visibility as it was.
        if (mRideStatus == 2) {
            ll_onride_buttons.setVisibility(View.GONE);
        } else if (mRideStatus == 1) {
            ll_onride_buttons.setVisibility(View.VISIBLE);
        }

        if (mapController != null) {
            removeAllMarkers();
            draw_marker();
            // While a trip is active (status 1), the cab marker is placed only if a taxi position
            // is known; otherwise, and for every other status, the camera fits the pickup-to-drop
            // route.
            if (mRideStatus != 1)
                zoomRoute();
            else if (onRideTaxiLocation != null) {
                MarkerOptions cameraOptions = new MarkerOptions();
                cameraOptions.setPosition(onRideTaxiLocation);
                cameraOptions.setTitle("Cab");
                cameraOptions.setIcon(R.drawable.ic_booking_topview);
                mCabMarker = mapController.addMarker(cameraOptions);
            } else
                zoomRoute();
        }
        tv_pickuplocation.setText(mPickupLocation.getPlaceName());
        tv_droplocation.setText(mDropLocation.getPlaceName());
        if (Preferences.getTaxiCustomerFare(getActivity()) != null && !Preferences.getTaxiCustomerFare(getActivity()).isEmpty())
            tv_onridefare.setText("\u20B9" + Preferences.getTaxiCustomerFare(getActivity()));
        else
            tv_onridefare.setText("\u20B9" + "--");

        hide_searchCab();
        civ_onride_carimage.setBackgroundResource(R.drawable.shape_circle_solid);
        civ_onride_carimage.setColorFilter(getResources().getColor(R.color.black));
        if (mSelectedVehicleDetailsData != null && mSelectedVehicleDetailsData.getVehicleType() != 0) {
            // A vehicle type of 2 shares the icon of type 3, so 2 is mapped to 3 before the
            // CAB_ICON lookup; any other type must already have a CAB_ICON entry.
            int cab_type = mSelectedVehicleDetailsData.getVehicleType() == 2 ? 3 : mSelectedVehicleDetailsData.getVehicleType();
            civ_onride_carimage.setImageResource(Constants.CAB_ICON.get(cab_type));

            // The vehicle photo is loaded from the third URL, so the list needs at least three
            // entries; with fewer the static cab icon set above stays in place.
            if (mSelectedVehicleDetailsData.getVehiclePhotoURL() != null && mSelectedVehicleDetailsData.getVehiclePhotoURL().size() >= 3) {
                t.o(getActivity())
                        .j(mSelectedVehicleDetailsData.getVehiclePhotoURL().get(2))
                        .d(civ_onride_carimage, new c.e.a.e_2.a_2() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }
                        });
            }
        } else {
            // Same 2-to-3 icon mapping as above, used when no driver vehicle details are known and
            // the fare screen's selection is the only source.
            int cab_type = mSelectedVehicleType == 2 ? 3 : mSelectedVehicleType;
            civ_onride_carimage.setImageResource(Constants.CAB_ICON.get(cab_type));
        }

        tv_onridefare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCostDetails(getActivity(), mSelectedVehicleDetailsData);
            }
        });

        tv_otp_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOTP(getActivity());
            }
        });

        // Live taxi tracking runs only for status 1; any other status stops it, so switching
        // status always leaves tracking in a matching state.
        if (mRideStatus == 1)
            startTaxiTracking();
        else stopTracking();
    }
    /**
     * Any dialog already showing is cancelled before a new one is made, so only one loading dialog
     * is open at a time; it cannot be dismissed by the user.
     */
    private void showProgressDialog() {
        try {
            if (getActivity() != null) {
                if (nProgressDialog != null && nProgressDialog.isShowing()) {
                    nProgressDialog.cancel();
                }
                nProgressDialog = new ProgressDialog(getActivity());
                nProgressDialog.setMessage(getResources().getString(R.string.text_ProgressBar_Loading));
                nProgressDialog.setCancelable(false);
                nProgressDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            Log.e("Exception", "" + e);
        } catch (Exception e) {
            Log.e("Exception", "" + e);
        }
    }
    /**
     * The picker offers three positions, 0 to 2, labelled from the extra-hour or extra-distance
     * tables, which must hold exactly three labels.
     */
    private void showNumberPickerDialog(final boolean isExtraHour) {
        final NumberPicker nPicker = new NumberPicker(getActivity());
        nPicker.setMinValue(0);
        nPicker.setMaxValue(2);
        nPicker.setOnValueChangedListener(valueChangeListener);

        String title;
        if (isExtraHour) {
            title = "Choose Extra Time";
            nPicker.setDisplayedValues(Constants.getExtraHour());
        } else {
            title = "Choose Extra Distance";
            nPicker.setDisplayedValues(Constants.getExtraDistance());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface w, int which) {
                // Both OK and Cancel report the current value to the shared listener, with old and
                // new value equal, so the listener sees the final choice either way.
                valueChangeListener.onValueChange(nPicker, nPicker.getValue(), nPicker.getValue());
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.text_AlertOption_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                valueChangeListener.onValueChange(nPicker, nPicker.getValue(), nPicker.getValue());
            }
        });
        builder.setView(nPicker);
        builder.create().show();
    }
}
