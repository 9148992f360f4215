package com.belrarix.nammaoorutaxicustomer.fragments;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.adapter.CardPagerAdapter;
import com.belrarix.nammaoorutaxicustomer.data.FareData;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleCategoryData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.OnTaxiDriverSelectListener;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.ui.ShadowTransformer;
import com.belrarix.nammaoorutaxicustomer.utils.AnimationHelper;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class SelectPlacesFragment extends Fragment implements RideLaterBottomSheetListener, View.OnClickListener, MapView.h_2 {

    boolean isMyLocationZoomed = false;
    String searchSelectedPlacename = "";
    boolean isItemSelectedByUser = false;
    ViewPager.OnPageChangeListener pageChangelistner;
    OnTaxiDriverSelectListener onDriverSelectLisner;
    double routedistance_km = 0.0;
    String pickUpLocationAddress;
    boolean isNearByTaxiReloaded = false;
    public int mSelectedVehicleType;
    LngLat mPickUpLatLng;
    LngLat mDropLatLng;
    LngLat myLocationLngLat;
    private String languageCode;
    static String SELECTED_TRIP = "INTER_CITY";
    static HashMap<String, TaxiFareData> tripFareData;
    HashMap<Integer, VehicleCategoryData> mVehicleCategoryDataMap;

    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private ViewPager mViewPager;
    ViewPager drivers_viewPager;
    List<VehicleDetailsData> list_data;
    List<VehicleDetailsData> mTaxiDetailsList;
    VehicleDetailsData mSelectedVehicleDetailsData;
    private MapController mapController;
    ImageView iv_auto, iv_mini;

    TextView tv_pickuplocation, tv_droplocation, tv_fareTitle, tv_fareValue, tv_trip_duration, tv_distancevalue, tv_auto_seating;
    TextView tv_one_Way_fare, tv_oneway_duration, tv_round_fare, tv_round_duration;
    TextView tv_retryfareTitle, tv_retryfareValue, tv_retry_taxi_duration, tv_retry_distancevalue, tv_retry_auto_seating;
    TextView tv_retry_extrafare_value;
    EditText tv_trip_extraFare;

    SearchView sv_searchplaces;
    FloatingActionButton fab_mylocation;
    RadioButton rb_oneway_trip, rb_round_trip, rb_intercity_trip;

    ImageView iv_retry_cab_auto;

    ImageView[] dots;

    ValueAnimator colorAnimation;

    CardView card_oneway_trip, card_round_trip, card_intercity_trip;

    /**
     * count must be at least 1 and llParent must be non-null: the first dot is marked selected
     * unconditionally, and every dot is added to llParent.
     */
    private void setUiPageViewController(LinearLayout llParent, int count) {
        dots = new ImageView[count];
        if (llParent != null) {
            llParent.removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselesteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            // Margins are in pixels, not dp.
            params.setMargins(10, 0, 10, 0);

            llParent.addView(dots[i], params);
        }
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    private void setNearByTaxiAdapter(List<VehicleDetailsData> nearByAvailableVehicleDriverList) {
        hide_searchCab();
        // A null or empty list redraws the markers and reports status 2 with the no-taxi message,
        // leaving the previous adapter in place.
        if (nearByAvailableVehicleDriverList == null || nearByAvailableVehicleDriverList.size() == 0) {
            draw_marker();
            getVehicleProgressStatus(2, getString(R.string.text_error_no_nearby_taxi));
        } else {
            // The first vehicle becomes the default selection before the cards are built.
            mSelectedVehicleDetailsData = nearByAvailableVehicleDriverList.get(0);
            getDriversAvailableStatus(3, null);
            list_data = nearByAvailableVehicleDriverList;
            mCardAdapter = new CardPagerAdapter(onDriverSelectLisner, getActivity());
            mCardAdapter.addAllCardItem(nearByAvailableVehicleDriverList);

            mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
            mTaxiDetailsList = nearByAvailableVehicleDriverList;

            mViewPager.setAdapter(mCardAdapter);
            mViewPager.setPageTransformer(false, mCardShadowTransformer);
            // Keeps up to three pages on each side of the current card alive, so swiping does not
            // rebuild them.
            mViewPager.setOffscreenPageLimit(3);

            mCardShadowTransformer.enableScaling(false);
            mViewPager.setOnPageChangeListener(pageChangelistner);
            AnimationHelper.animateAlphaOpen(mViewPager);
            hideWaitForAccept();
            hideOnrideDetail();
            // Old markers are cleared before the new vehicles are drawn, and drawing only happens
            // once the map controller exists.
            removeAllMarkers();
            sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Search Cab",
                    "Search Result", "Found (" + mTaxiDetailsList.size() + ") "));
            if (mapController != null) {
                updateVehicleDetailsOnMap(nearByAvailableVehicleDriverList);
            }
        }
    }

    /**
     * When the main pager exists, it handles the list. Otherwise the secondary drivers pager is
     * filled but kept hidden.
     */
    private void setNearByTaxiDriversAdapter(List<VehicleDetailsData> nearByAvailableVehicleDriverList) {
        if (mViewPager != null) {
            setNearByTaxiAdapter(nearByAvailableVehicleDriverList);
            return;
        }
        if (nearByAvailableVehicleDriverList == null || nearByAvailableVehicleDriverList.size() == 0) {
            getDriversAvailableStatus(2, getString(R.string.text_error_no_nearby_taxi));
        } else {
            mSelectedVehicleDetailsData = nearByAvailableVehicleDriverList.get(0);
            getDriversAvailableStatus(3, null);
            list_data = nearByAvailableVehicleDriverList;
            mCardAdapter = new CardPagerAdapter(onDriverSelectLisner, getActivity());
            mCardAdapter.addAllCardItem(nearByAvailableVehicleDriverList);

            mCardShadowTransformer = new ShadowTransformer(drivers_viewPager, mCardAdapter);
            mTaxiDetailsList = nearByAvailableVehicleDriverList;
            drivers_viewPager.setAdapter(mCardAdapter);
            drivers_viewPager.setPageTransformer(false, mCardShadowTransformer);
            drivers_viewPager.setOffscreenPageLimit(3);

            mCardShadowTransformer.enableScaling(false);
            drivers_viewPager.setOnPageChangeListener(pageChangelistner);
            drivers_viewPager.setVisibility(View.GONE);
            sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Search Cab",
                    "Search Resul", "Found (" + mTaxiDetailsList.size() + ") "));
        }
    }

    private void set_show_vehicleData(VehicleDetailsData vehicleDetailsData) {
        mSelectedVehicleDetailsData = vehicleDetailsData;
        showWaitForAccept();
    }


    private void setPickupDropLocationText(String str) {
        searchSelectedPlacename = str;
    }

    /**
     * With a known location, pickup defaults to it. Without one, but with a map, pickup is cleared
     * and the nearby taxis are requested with no position. In both cases the drop point is
     * cleared, the vehicle type is reset to 3, and the cached fares are dropped.
     */
    private void setDefaultValues() {
        if (myLocationLngLat != null) {
            isMyLocationZoomed = false;
            tv_pickuplocation.setText(getResources().getString(R.string.text_yourLocation));

            pickUpLocationAddress = getResources().getString(R.string.text_yourLocation);
            mPickUpLatLng = myLocationLngLat;
            mDropLatLng = null;

            tv_droplocation.setText(R.string.text_drop);
            // Vehicle type 3 is the default selection.
            mSelectedVehicleType = 3;

            tripFareData = null;
            draw_marker();
        } else if (mapController != null) {
            mapController.j1();

            callGetNearByTaxisList(null);
            tv_pickuplocation.setText(getResources().getString(R.string.text_pickup));

            pickUpLocationAddress = getResources().getString(R.string.text_pickup);
            mPickUpLatLng = null;
            mDropLatLng = null;

            tv_droplocation.setText(R.string.text_drop);
            mSelectedVehicleType = 3;

            tripFareData = null;
            draw_marker();
        }
    }

    private void setDefault() {
        // Fare data is computed lazily and cached in the static field until setDefaultValues
        // clears it.
        if (tripFareData == null) {
            tripFareData = getFareCalculation();
        }
        if (tripFareData == null || tripFareData.size() == 0)
            return;
        // Inter-city is preferred when it is offered; otherwise one-way is selected.
        if (tripFareData.containsKey("INTER_CITY"))
            setRadioButton(0);
        else
            setRadioButton(1);


        // Vehicle type 1 is shown only when inter-city fares include it. If it is hidden while
        // selected, the selection falls back to type 3, and clicking the mini icon refreshes the
        // UI for that type.
        if (tripFareData.containsKey("INTER_CITY") && tripFareData.get("INTER_CITY").getFareData().containsKey(1)) {
            iv_auto.setVisibility(View.VISIBLE);
            iv_retry_cab_auto.setVisibility(View.VISIBLE);
            tv_auto_seating.setVisibility(View.VISIBLE);
            tv_retry_auto_seating.setVisibility(View.VISIBLE);
        } else {
            iv_auto.setVisibility(View.GONE);
            iv_retry_cab_auto.setVisibility(View.GONE);
            tv_auto_seating.setVisibility(View.GONE);
            tv_retry_auto_seating.setVisibility(View.GONE);
            if (mSelectedVehicleType == 1) {
                mSelectedVehicleType = 3;
                iv_mini.callOnClick();
            }
        }

    }

    private void setCabType(int selected_Vehicle_Type) {
        // A missing category, or one with no vehicles, counts as "no taxis". The status is
        // reported only once both pickup and drop are set: code 2 on the first load, code 4 after
        // a reload.
        if (mVehicleCategoryDataMap == null
                || mVehicleCategoryDataMap.get(selected_Vehicle_Type) == null
                || mVehicleCategoryDataMap.get(selected_Vehicle_Type).getVehicleDetailsList() == null
                || mVehicleCategoryDataMap.get(selected_Vehicle_Type).getVehicleDetailsList().size() == 0) {
            if (mPickUpLatLng != null && mDropLatLng != null) {
                if (!isNearByTaxiReloaded) {
                    getDriversAvailableStatus(2, getString(R.string.text_error_no_nearby_taxi));

                } else {
                    getDriversAvailableStatus(4, getString(R.string.text_error_no_nearby_taxi_reloaded));
                }
            }
        } else {
            setNearByTaxiDriversAdapter(mVehicleCategoryDataMap.get(selected_Vehicle_Type).getVehicleDetailsList());
        }
    }

    /**
     * This variant reads per-vehicle fares from preferences and shows the minimum fare.
     * setFareDetails instead shows the trip fare from tripFareData.
     */
    private void setFareDetials(int vehicleType, boolean isRetryOrNotRetry) {
        HashMap<Integer, FareData> fairDetails = Preferences.getTaxiFareDetails(getActivity());
        if (fairDetails == null || fairDetails.size() == 0) {
            if (isRetryOrNotRetry) {
                tv_retryfareValue.setText("\u20B9 0");
                tv_retry_extrafare_value.setText("\u20B9" + Preferences.getTaxiCustomerExtraFare(getActivity()));
                tv_retryfareTitle.setText(getResources().getString(R.string.text_fare) + " (" + Constants.CAB_TYPE.get(vehicleType) + ") ");
                // The "##.##" pattern drops trailing zeros and keeps at most two decimals, so 3.5
                // shows as "3.5km" and 7.0 as "7km".
                tv_retry_distancevalue.setText(new DecimalFormat("##.##").format(routedistance_km) + "km");
                tv_retry_taxi_duration.setText("0");
            } else {
                tv_fareValue.setText("\u20B9 0");
                tv_fareTitle.setText(getResources().getString(R.string.text_fare) + " (" + Constants.CAB_TYPE.get(vehicleType) + ") ");
                tv_distancevalue.setText(new DecimalFormat("##.##").format(routedistance_km) + "km");
                tv_trip_duration.setText(Constants.CAB_VEHICLE_CAPACITY.get(vehicleType));
            }
            return;
        }
        // The auto icons follow whether the stored fares contain vehicle type 1.
        if (fairDetails.containsKey(1)) {
            iv_auto.setVisibility(View.VISIBLE);
            iv_retry_cab_auto.setVisibility(View.VISIBLE);
        } else {
            iv_auto.setVisibility(View.GONE);
            iv_retry_cab_auto.setVisibility(View.GONE);
        }
        FareData fareData = fairDetails.get(vehicleType);
        if (isRetryOrNotRetry) {
            // Same zero fallback as in setFareDetails: a distance of 0 means it has not been
            // computed yet.
            routedistance_km = routedistance_km == 0 ? Preferences.getTaxiCustomerRouteDistance(getActivity()) : routedistance_km;
            tv_retry_extrafare_value.setText("\u20B9" + (tv_trip_extraFare != null ? tv_trip_extraFare.getText() : ""));
            tv_retryfareValue.setText("\u20B9" + fareData.getMinFare());
            tv_retryfareTitle.setText(getResources().getString(R.string.text_fare) + " (" + Constants.CAB_TYPE.get(vehicleType) + ") ");
            tv_retry_distancevalue.setText(new DecimalFormat("##.##").format(routedistance_km) + "km");
            tv_retry_taxi_duration.setText("0");
        } else {
            tv_fareValue.setText("\u20B9" + fareData.getMinFare());
            tv_fareTitle.setText(getResources().getString(R.string.text_fare) + " (" + Constants.CAB_TYPE.get(vehicleType) + ") ");
            tv_distancevalue.setText(new DecimalFormat("##.##").format(routedistance_km) + "km");
            tv_trip_duration.setText(Constants.CAB_VEHICLE_CAPACITY.get(vehicleType));
        }
    }

    private void setFareDetails(int vehicleType, boolean isRetryOrNotRetry) {
        if (tripFareData == null) {
            tripFareData = getFareCalculation();
        }
        // This local snapshot shadows the static field, so the rest of the method reads one map
        // even if the static is reassigned. It stays null only when getFareCalculation() returned
        // null just above.
        final HashMap<String, TaxiFareData> tripFareData = SelectPlacesFragment.tripFareData;
        // The trip code is reloaded from preferences before the retry branch uses it as the lookup
        // key into tripFareData.
        SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());
        // With no fare data, every fare shows ₹ 0. On the main screen only the inter-city card
        // stays visible.
        if (tripFareData == null || tripFareData.size() == 0) {
            if (isRetryOrNotRetry) {
                tv_retryfareValue.setText("\u20B9 0");
                tv_retryfareTitle.setText(getResources().getString(R.string.text_fare) + " (" + Constants.CAB_TYPE.get(vehicleType) + ") ");
                tv_retry_distancevalue.setText(new DecimalFormat("##.##").format(routedistance_km) + "km");
                tv_retry_taxi_duration.setText("0");
            } else {
                card_oneway_trip.setVisibility(View.GONE);
                card_round_trip.setVisibility(View.GONE);
                card_intercity_trip.setVisibility(View.VISIBLE);
                tv_fareValue.setText("\u20B9 0");
                tv_fareTitle.setText(getResources().getString(R.string.text_fare) + " (" + Constants.CAB_TYPE.get(vehicleType) + ") ");
                tv_distancevalue.setText(new DecimalFormat("##.##").format(routedistance_km) + "km");
                tv_trip_duration.setText("0");
            }
            return;
        }

        // On retry, only the retry fields are filled, from the fare of the currently selected trip
        // type, and the method returns before the trip cards are touched.
        if (isRetryOrNotRetry) {
            TaxiFareData taxiFareData = tripFareData.get(SELECTED_TRIP);
            // A route distance of exactly 0 is treated as unknown, and the value stored in
            // preferences is used instead; any non-zero value is kept.
            routedistance_km = routedistance_km == 0 ? Preferences.getTaxiCustomerRouteDistance(getActivity()) : routedistance_km;
            tv_retryfareValue.setText("\u20B9" + taxiFareData.getFareData().get(vehicleType).getFare());
            tv_retryfareTitle.setText(getResources().getString(R.string.text_fare) + " (" + Constants.CAB_TYPE.get(vehicleType) + ") ");
            tv_retry_distancevalue.setText(new DecimalFormat("##.##").format(routedistance_km) + "km");
            // The duration is a numeric string that may have a fraction. It is parsed as a double
            // and truncated toward zero before conversion, so "45.9" is passed on as 45.
            tv_retry_taxi_duration.setText("" + getMinuteToHoursConverstion((int) Double.parseDouble(taxiFareData.getFareData().get(vehicleType).getDuration())));
            return;
        }


        if (tripFareData.containsKey("ONE_WAY")) {
            TaxiFareData taxiFareData = tripFareData.get("ONE_WAY");
            card_oneway_trip.setVisibility(View.VISIBLE);
            tv_one_Way_fare.setText("\u20B9" + taxiFareData.getFareData().get(vehicleType).getFare());
            // Integer.parseInt needs a whole-number duration string. A value such as "45.0" throws
            // NumberFormatException here, unlike the Double path used for the retry and inter-city
            // cards.
            tv_oneway_duration.setText(getResources().getString(R.string.text_trip_distance_duration, getMinuteToHoursConverstion(Integer.parseInt(taxiFareData.getFareData().get(vehicleType).getDuration())), new DecimalFormat("##.##").format(routedistance_km)));
        } else {
            card_oneway_trip.setVisibility(View.GONE);
        }

        if (tripFareData.containsKey("ROUND_TRIP")) {
            card_round_trip.setVisibility(View.VISIBLE);
            TaxiFareData taxiFareData = tripFareData.get("ROUND_TRIP");
            // The one-way card is also made visible whenever a round-trip fare exists, regardless
            // of the earlier one-way check.
            card_oneway_trip.setVisibility(View.VISIBLE);
            tv_round_fare.setText("\u20B9" + taxiFareData.getFareData().get(vehicleType).getFare());
            tv_round_duration.setText(getResources().getString(R.string.text_trip_distance_duration, getMinuteToHoursConverstion(Integer.parseInt(taxiFareData.getFareData().get(vehicleType).getDuration()))
                    , new DecimalFormat("##.##").format(routedistance_km * 2)));
        } else {
            card_round_trip.setVisibility(View.GONE);
        }

        if (tripFareData.containsKey("INTER_CITY")) {
            TaxiFareData taxiFareData = tripFareData.get("INTER_CITY");
            card_intercity_trip.setVisibility(View.VISIBLE);
            tv_fareValue.setText("\u20B9" + taxiFareData.getFareData().get(vehicleType).getFare());
            tv_fareTitle.setText(getResources().getString(R.string.text_fare) + " (" + Constants.CAB_TYPE.get(vehicleType) + ") ");
            tv_distancevalue.setText(new DecimalFormat("##.##").format(routedistance_km) + "km");
            tv_trip_duration.setText("" + getMinuteToHoursConverstion((int) Double.parseDouble(taxiFareData.getFareData().get(vehicleType).getDuration())));
        } else {
            card_intercity_trip.setVisibility(View.GONE);
        }

    }

    private void setGPSColorAnimation() {
        // The update listener is added and the animation started only while it is not already
        // running.
        if (!colorAnimation.isRunning()) {
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // The animated value is expected to be a packed ARGB colour Integer.
                    fab_mylocation.setBackgroundTintList(ColorStateList.valueOf((Integer) animator.getAnimatedValue()));
                }

            });
            colorAnimation.start();
        }
    }

    private void setMapLanguage() {
        languageCode = Preferences.getSelectedLanguage(requireContext());
        mapController.z1(languageCode);
    }

    /**
     * 0 selects inter-city, 1 one-way and 2 round-trip; any other value changes nothing. The
     * choice is persisted so that setFareDetails can reload it.
     */
    private void setRadioButton(int buttonId) {
        if (buttonId == 1) {
            rb_round_trip.setChecked(false);
            rb_oneway_trip.setChecked(true);
            rb_intercity_trip.setChecked(false);
            SELECTED_TRIP = "ONE_WAY";
            Preferences.saveSelectedTripCode(getActivity(), SELECTED_TRIP);
        } else if (buttonId == 2) {
            rb_round_trip.setChecked(true);
            rb_oneway_trip.setChecked(false);
            rb_intercity_trip.setChecked(false);
            SELECTED_TRIP = "ROUND_TRIP";
            Preferences.saveSelectedTripCode(getActivity(), SELECTED_TRIP);
        } else if (buttonId == 0) {
            rb_round_trip.setChecked(false);
            rb_oneway_trip.setChecked(false);
            rb_intercity_trip.setChecked(true);
            SELECTED_TRIP = "INTER_CITY";
            Preferences.saveSelectedTripCode(getActivity(), SELECTED_TRIP);
        }
    }

    private void setQueryText(String query) {
        // The flag is set before the query changes, so listeners can tell this update apart from
        // typing. The text is cleared and the chosen place is shown as the hint instead.
        isItemSelectedByUser = true;
        sv_searchplaces.setQuery("", false);
        sv_searchplaces.setQueryHint(query);
    }

    private void showAlert(String head, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null head shows a dialog with no title. The OK button has no listener, so it only
        // dismisses the dialog.
        if (head != null) {
            builder.setTitle(head);
        }
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok), null);
        builder.show();
    }

}
