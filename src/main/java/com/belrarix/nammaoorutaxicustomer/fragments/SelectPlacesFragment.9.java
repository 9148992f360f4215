package com.belrarix.nammaoorutaxicustomer.fragments;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.lanvenor.nenativemap.annotations.AnnotationOptions;
import com.google.android.gms.maps.model.LatLng;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.asynctask.CallPhoneBookingAsycTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.ReverseGeoCodeAsyncTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.TrackTaxiLocation;
import com.belrarix.nammaoorutaxicustomer.data.RoutePointData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.data.VehiclePositionDetails;
import com.belrarix.nammaoorutaxicustomer.listners.OnGeoCodeAddressListner;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.ui.TouchImageView;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPlacesFragment extends Fragment
        implements MapView.MapViewListener, View.OnClickListener, RideLaterBottomSheetListener {

    static TrackTaxiLocation trackTaxilocation;
    Button bt_retry;
    View layout_ride_retry;
    CheckBox cb_returntrip;
    View layout_share_user_location;
    TouchImageView iv_pickup_location;
    TextView tv_customer_pickup_address;
    TextView tv_req_start_location;
    TextView tv_droplocation;
    TextView tv_retry_extrafare;
    TextView tv_retry_extrafare_value;
    TextView addtion_symbol;
    TextView tv_expire_timer;
    ImageView iv_retry_cab_auto, iv_retry_cab_mini, iv_retry_cab_micro, iv_retry_cab_prime;
    Button bt_phone_booking;
    View layout_waiting_confirmation;
    View layout_livesessionWait;
    View layout_selectheadselection;
    AsyncTask mTaxiRequestAsyncTask;
    AsyncTask mTaxiCallNotifyAsyncTask;
    double routedistance_meter = 0.0;
    double routedistance_km = 0.0;

    int mRideStatus;
    TextView tv_pickuplocation;
    Handler handlerTaxiBookingAnimation;
    Runnable runnableTaxiBookingAnimation;
    LngLat mPickUpLatLng;
    LngLat mDropLatLng;
    String pickUpLocationAddress;
    OnServerListener onTrackOnRideTaxiListner;
    ImageView iv_car_type;
    VehicleDetailsData mSelectedVehicleDetailsData;
    public int mSelectedVehicleType;
    private String fcmToken;
    Geocoder geocoder;
    Toolbar tb_selectplaces;
    Handler mHandler;
    Runnable mCountTimerRunnable;
    String finaltime;
    OnServerListener onServerPhoneBookingListner;
    AsyncTask mCallPhoneBookingAsycTask;
    Animation animBlink;
    private MapView mapView;
    private MapController mapController;

    private void showRejectedAlert(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        if (title != null)
            builder.m(title);
        builder.h(message).d(false).k(getResources().getString(R.string.text_AlertOption_Ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        hideWaitForAccept();
                        hideOnrideDetail();
                        hideAppKeyboard();
                        // Clearing the booking id before reloading the pickup and drop points
                        // returns the screen to the search state, where the rejected ride is no
                        // longer treated as active.
                        Preferences.saveTaxiCustomerBookingID(getActivity(), null);
                        RoutePointData mPickupRPD = Preferences.getTaxiCustomerPickupDetails(getActivity());
                        mPickUpLatLng = mPickupRPD.getPlaceCoordinate();
                        tv_pickuplocation.setText(mPickupRPD.getPlaceName());
                        RoutePointData mDropRPD = Preferences.getTaxiCustomerDropDetails(getActivity());
                        mDropLatLng = mDropRPD.getPlaceCoordinate();
                        tv_droplocation.setText(mDropRPD.getPlaceName());
                        draw_marker();

                        // Recomputes routedistance_meter from the stored kilometre value as part
                        // of the call, so 2.5 km becomes 2500.0 m before the nearby-taxi search
                        // runs again.
                        callNearByTaxiAsyncTask(routedistance_meter = routedistance_km * 1000, false);
                        show_searchCab();
                    }
                }).o();
    }

    private void showRetryLayout() {
        sendFireBaseAnalytics("app_flow_customer",
                NOTFirebaseConstants.getAnalyticsBundle(null, null, "NOT_CUS_007_MAIN -> NOT_CUS_012_RETRY_PAGE"));

        layout_ride_retry.setVisibility(View.VISIBLE);

        callNearByTaxiAsyncTask(routedistance_meter, false);
        setFareDetails(mSelectedVehicleType, true);

        tv_retry_extrafare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage(getResources().getString(R.string.extra_money_for_this_ride))
                        .setCancelable(false)
                        .setNegativeButton(getResources().getString(R.string.text_AlertOption_Ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }
        });

        // The literal "0" is checked before the null check, so a null extra fare would throw at
        // this equals call rather than reach the else branch.
        if (Preferences.getTaxiCustomerExtraFare(getActivity()).equals("0")) {
            tv_retry_extrafare_value.setVisibility(View.GONE);
            addtion_symbol.setVisibility(View.GONE);
            tv_retry_extrafare.setVisibility(View.GONE);
        } else if (Preferences.getTaxiCustomerExtraFare(getActivity()) != null) {
            tv_retry_extrafare_value.setText("\u20b9" + Preferences.getTaxiCustomerExtraFare(getActivity()));
            tv_retry_extrafare_value.setVisibility(View.VISIBLE);
            addtion_symbol.setVisibility(View.VISIBLE);
            tv_retry_extrafare.setVisibility(View.VISIBLE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        String actualDate = sdf.format(date).toString();
        String[] splitHour = actualDate.split(":");
        int hour = Integer.parseInt(splitHour[0]);
        final Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK is 1 for Sunday, so Sunday hides the button whatever the hour.
        int DayNumberOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Phone booking is offered only from Monday to Saturday, between 10:00 and 18:59
        if (DayNumberOfWeek == 1) {
            bt_phone_booking.setVisibility(View.GONE);
        } else {
            // hour comes from the "HH" field of the current time, so the range 10 to 18 shows the
            // button from 10:00:00 through 18:59:59.
            if (hour > 9 && hour < 19) {
                bt_phone_booking.setVisibility(View.VISIBLE);
            } else {
                bt_phone_booking.setVisibility(View.GONE);
            }
        }

        bt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CustomerShareLocationnew();
            }
        });

        bt_phone_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only one phone booking request runs at a time: a request still running is
                // cancelled before a new one starts.
                if (mCallPhoneBookingAsycTask != null && mCallPhoneBookingAsycTask.getStatus() == AsyncTask.Status.RUNNING) {
                    mCallPhoneBookingAsycTask.cancel(true);
                }

                JSONObject taxiCallingParam = new JSONObject();

                // A zero distance means no route was measured in this session, so the stored route
                // distance is used instead.
                if (routedistance_km == 0) {
                    routedistance_km = Preferences.getTaxiCustomerRouteDistance(getActivity());
                }

                try {
                    taxiCallingParam.put("token", fcmToken);
                    taxiCallingParam.put("customerfcmtoken", fcmToken);
                    taxiCallingParam.put("customername", Preferences.getTaxiCustomerName(getActivity()));
                    taxiCallingParam.put("customerphone", Preferences.getTaxiCustomerPhoneNumber(getActivity()));
                    taxiCallingParam.put("startlat", mPickUpLatLng.latitude);
                    taxiCallingParam.put("startlon", mPickUpLatLng.longitude);
                    taxiCallingParam.put("pickupaddress", pickUpLocationAddress);
                    taxiCallingParam.put("endlat", mDropLatLng.latitude);
                    taxiCallingParam.put("endlon", mDropLatLng.longitude);
                    taxiCallingParam.put("dropaddress", tv_droplocation.getText().toString());
                    taxiCallingParam.put("distance", routedistance_km);
                    taxiCallingParam.put("fare", Preferences.getTaxiCustomerFare(getActivity()));
                    taxiCallingParam.put("fcmtoken", fcmToken);
                    taxiCallingParam.put("vehicletype", mSelectedVehicleType);
                    taxiCallingParam.put("versioncode", DemoUtils.getVersionCode(getActivity()));
                    // Round trip and waiting time are sent only when the box is ticked; otherwise
                    // both keys are left out of the request.
                    if (cb_returntrip.isChecked()) {
                        taxiCallingParam.put("roundtrip", true);
                        taxiCallingParam.put("waitingtime", true);
                    }

                } catch (JSONException e) {
                }
                mCallPhoneBookingAsycTask = new CallPhoneBookingAsycTask(getActivity(),
                        onServerPhoneBookingListner, taxiCallingParam.toString()).execute();
            }
        });

        // Clicking the matching retry cab icon reselects the current vehicle type in the retry
        // layout. Types 1, 3, 4 and 5 map to auto, mini, micro and prime, and any other value
        // falls back to mini.
        if (mSelectedVehicleType == 1) {
            iv_retry_cab_auto.callOnClick();
        } else if (mSelectedVehicleType == 3) {
            iv_retry_cab_mini.callOnClick();
        } else if (mSelectedVehicleType == 4) {
            iv_retry_cab_micro.callOnClick();
        } else if (mSelectedVehicleType == 5) {
            iv_retry_cab_prime.callOnClick();
        } else {
            iv_retry_cab_mini.callOnClick();
        }
    }

    private void show_HeadPlaceSelectionUI() {
        if (layout_selectheadselection != null)
            layout_selectheadselection.setVisibility(View.VISIBLE);
    }

    private void startAnimation(View view) {
        view.startAnimation(animBlink);
    }

    private void show_requestUI() {
        hide_NearByTaxiView();
        if (layout_share_user_location != null)
            layout_share_user_location.setVisibility(View.VISIBLE);
        tb_selectplaces.setTitle(getResources().getString(R.string.text_request_ride));
        TaxiFinderActivity.getInstance().setupToolbar(tb_selectplaces);
        String url = "https://maps.googleapis.com/maps/api/staticmap?zoom=16&size=600x300&center="
                + mPickUpLatLng.latitude + "," + mPickUpLatLng.longitude
                + "&markers=icon:http://api.taxiservice.example/cabs/assets/images/marker.png|"
                + mPickUpLatLng.latitude + "," + mPickUpLatLng.longitude;
        iv_pickup_location.setImageResource(R.drawable.ic_map_black_96dp);
        tv_customer_pickup_address.setText(tv_pickuplocation.getText());
    }

    private void showWaitForAccept() {
        if (layout_waiting_confirmation != null)
            layout_waiting_confirmation.setVisibility(View.VISIBLE);

        // Any vehicle type not listed here is shown with the luxury icon.
        if (mSelectedVehicleType == 3) {
            iv_car_type.setImageResource(R.drawable.ic_cab_mini_normal);
        } else if (mSelectedVehicleType == 4) {
            iv_car_type.setImageResource(R.drawable.ic_cab_micro_normal);
        } else if (mSelectedVehicleType == 5) {
            iv_car_type.setImageResource(R.drawable.ic_cab_luxury_normal);
        } else if (mSelectedVehicleType == 1) {
            iv_car_type.setImageResource(R.drawable.ic_auto_normal);
        } else {
            iv_car_type.setImageResource(R.drawable.ic_cab_luxury_normal);
        }

        // The icon is tinted black whichever drawable was chosen above.
        iv_car_type.setColorFilter(ContextCompat.getColor(getActivity(), com.gartelor.geocoding.R.color.black), PorterDuff.Mode.SRC_IN);
        showAnimation();
        TaxiFinderActivity.getInstance().showHomeButton();
    }

    private void stopTaxiRequest() {
        if (mTaxiRequestAsyncTask != null) {
            mTaxiRequestAsyncTask.cancel(true);
        }
    }

    private void stopTaxiCallNotifyAsyncTask() {
        if (mTaxiCallNotifyAsyncTask != null) {
            mTaxiCallNotifyAsyncTask.cancel(true);
            // The field is cleared so the next start creates a fresh task; AsyncTask instances
            // cannot be executed twice.
            mTaxiCallNotifyAsyncTask = null;
        }
    }

    private void startTaxiTracking() {

        // Tracking starts only while mRideStatus is 1.
        if (mRideStatus != 1)
            return;
        // trackTaxilocation is static, so it is shared by all instances of this fragment. A new
        // tracker is created only when none is running, which keeps to one poller at 30000 ms.
        if (trackTaxilocation == null || trackTaxilocation.getStatus() != AsyncTask.Status.RUNNING) {
            trackTaxilocation = new TrackTaxiLocation(getActivity(),
                    30000L, onTrackOnRideTaxiListner, false);
            trackTaxilocation.startTracking(trackTaxilocation);
        }
    }

    private void stopTracking() {
        // The tracker is both told to stop tracking and cancelled; a tracker that is not running
        // is left untouched.
        if (trackTaxilocation != null && trackTaxilocation.getStatus() == AsyncTask.Status.RUNNING) {
            trackTaxilocation.stopTracking(trackTaxilocation);
            trackTaxilocation.cancel(true);
        }
    }

    private void stopTaxiBookingAnimation() {
        layout_livesessionWait.setVisibility(View.GONE);
        if (handlerTaxiBookingAnimation != null) {
            handlerTaxiBookingAnimation.removeCallbacks(runnableTaxiBookingAnimation);
            // The handler is set to null after its callbacks are removed, so a later start must
            // create a new handler.
            handlerTaxiBookingAnimation = null;
        }
    }

    private void updateSelectedVehicleOnMap(LatLng vehicleLocation) {
        if (mSelectedVehicleDetailsData == null)
            mSelectedVehicleDetailsData = new VehicleDetailsData();
        mSelectedVehicleDetailsData.setVehicleCoordinate(vehicleLocation);
        drawselectedMarker(mSelectedVehicleDetailsData);
        // The map API takes longitude first, so the coordinates are swapped from the LatLng order.
        zoomCab_pickup(mPickUpLatLng, new LngLat(vehicleLocation.longitude, vehicleLocation.latitude));
    }

    private void updateVehicleOnMap(List<VehiclePositionDetails> vehiclePositionDetails) {
        if (mapView == null || vehiclePositionDetails.isEmpty())
            return;
        draw_marker();
        for (int i = 0; i < vehiclePositionDetails.size(); i++) {
            // The vehicle type keys both the icon and the label lookups; a type missing from
            // CAB_TOP_VIEW_ICON gives null, and unboxing that null into an int throws.
            int resId = Constants.CAB_TOP_VIEW_ICON.get(vehiclePositionDetails.get(i).getVehicleType());
            addAnnotation(Constants.CAB_TYPE.get(vehiclePositionDetails.get(i).getVehicleType()),
                    resId,
                    new LngLat(vehiclePositionDetails.get(i).getLon(),
                            vehiclePositionDetails.get(i).getLat()), i,
                    vehiclePositionDetails.get(i).getHeading());

        }
    }

    private void updateVehicleDetailsOnMap(List<VehicleDetailsData> vehicleDetailsDatas) {
        if (mapController == null || vehicleDetailsDatas.isEmpty())
            return;
        // All markers are cleared first so vehicles from the previous update do not remain.
        // draw_marker then puts the pickup and drop markers back before the vehicles are added.
        mapController.removeAllMarkers();

        draw_marker();
        int listSize = 0;

        for (int i = 0; i < vehicleDetailsDatas.size(); i++) {
            int resId;
            // A capacity of "3" is drawn with the auto icon; every other capacity uses the cab
            // icon.
            if (vehicleDetailsDatas.get(i).getVehicleCapacity().equals("3")) {
                resId = R.drawable.ic_booking_auto_map_topview;
            } else {
                resId = R.drawable.ic_booking_topview;
            }
            addAnnotation(vehicleDetailsDatas.get(i).getVehicleDriverName(),
                    resId,
                    new LngLat(vehicleDetailsDatas.get(i).getVehicleCoordinate().longitude,
                            vehicleDetailsDatas.get(i).getVehicleCoordinate().latitude), i,
                    0);
        }

        if (vehicleDetailsDatas != null) {
            listSize = vehicleDetailsDatas.size();
        }
    }

    private void startCountDownTimer() {
        // With no live customer details there is nothing to count down, so any pending tick is
        // cancelled and no new one is posted.
        if (Preferences.getTaxiLiveCustomerDetails(getActivity()) == null) {
            stopCountDownTimer();
            return;
        }
        long strtTime = Preferences.getTaxiLiveCustomerDetails(getActivity()).getStartingTime();
        Calendar startTme = Calendar.getInstance();
        startTme.setTimeInMillis(strtTime);
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - startTme.getTimeInMillis();
        // Remaining time is the time limit in minutes converted to milliseconds minus the time
        // already elapsed since the start; a 5 minute limit started 90 s ago leaves 300000 - 90000
        // = 210000 ms. The value can go negative once the limit has passed.
        long finalCountInMilliseconds = (60 * 1000L * Preferences.getTaxiLiveCustomerDetails(getActivity()).getTimelimit()) - timeDiff;
        finaltime = getCountDownTimeFormat(finalCountInMilliseconds);

        // The handler is reused across ticks, so stopCountDownTimer can remove the most recently
        // posted runnable from it.
        if (mHandler == null)
            mHandler = new Handler();
        // Each run shows the text computed on the previous pass and then calls startCountDownTimer
        // again, which recomputes the text and posts a new runnable one second later. The cycle
        // ends only when the live customer details are gone or stopCountDownTimer removes the
        // runnable.
        mCountTimerRunnable = new Runnable() {

            public void run() {

                tv_expire_timer.setText(finaltime);
                startCountDownTimer();
            }
        };
        mHandler.postDelayed(mCountTimerRunnable, 1000);

    }

    private void stopCountDownTimer() {

        if (mHandler != null) {
            mHandler.removeCallbacks(mCountTimerRunnable);

        }
    }

    private void updateMyLocationMarker() {
        if (mapController != null) {
            Drawable marker = Drawable.createFromPath(getActivity().getFilesDir().getAbsolutePath() + "/common/images/currloc.png");
            AnnotationOptions pinAnnotation = new AnnotationOptions();
            pinAnnotation.setIcon(marker);
            pinAnnotation.setIconSize((int) 24);
            pinAnnotation.setClickable(false);
            // A fixed priority orders this location marker against the other annotations on the
            // map.
            pinAnnotation.setPriority(499);
            mapController.setLocationMarker(pinAnnotation);

        }
    }

    private void updatePickupLocationAddress() {
        String pickupAddress = tv_pickuplocation.getText().toString();
        // The geocoder is queried only when the pickup text is still one of the placeholder
        // strings. A real address is copied over as it is.
        if (pickupAddress.equalsIgnoreCase(getResources().getString(R.string.text_yourLocation)) ||
                pickupAddress.equalsIgnoreCase(getResources().getString(R.string.text_pickup)) ||
                pickupAddress.equalsIgnoreCase(getResources().getString(R.string.address_not_found))) {

            showProgressDialog();
            final StringBuilder sb = new StringBuilder();
            if (geocoder == null) {
                // The geocoder is created once, using the user's selected language, and kept for
                // later lookups.
                Locale mLocale = new Locale(Preferences.getSelectedLanguage(getActivity()));
                geocoder = new Geocoder(getActivity(), mLocale);
            }
            ReverseGeoCodeAsyncTask reverseGeoCodeAsyncTask = new ReverseGeoCodeAsyncTask(geocoder, mPickUpLatLng, new OnGeoCodeAddressListner() {
                @Override
                public void onSuccess(List<Address> addresses) {
                    // Only the first line of the first result is used, and any door number is
                    // stripped from it.
                    sb.append(addresses.get(0).getAddressLine(0));
                    String sAddress = removeDoorNo(sb.toString());
                    tv_req_start_location.setText(sAddress);
                    hide_ProgressDialog();
                }

                @Override
                public void onFail(LngLat latLng) {
                    // When no address is found, the raw latitude and longitude are shown instead,
                    // separated by a comma.
                    String address_not_found = mPickUpLatLng.latitude + "," + mPickUpLatLng.longitude;
                    tv_req_start_location.setText(address_not_found);
                    hide_ProgressDialog();
                }

                @Override
                public void onFail(String errorMessage) {

                }
            });
            reverseGeoCodeAsyncTask.execute();
        } else {
            tv_req_start_location.setText(pickupAddress);
        }
    }
}
