package com.belrarix.nammaoorutaxicustomer.fragments;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.adapter.DriverWelcomeAdapter;
import com.belrarix.nammaoorutaxicustomer.asynctask.mNotifypaymentAsyncRask;
import com.belrarix.nammaoorutaxicustomer.data.FareDetailsData;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleCategoryData;
import com.belrarix.nammaoorutaxicustomer.gpsutils.VMToolsGPSUtilsManager;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.AlertDialogManager;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.NotificationUtils;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Customer screen for choosing pickup and drop points, picking a cab, and handling ride-later
 * alerts, welcome pages and payment prompts.
 */
public class SelectPlacesFragment extends Fragment implements
        MapView.h_2, View.OnClickListener, RideLaterBottomSheetListener {

    FloatingActionButton fab_clear;
    AsyncTask mPaymentNotifyTask;
    FareDetailsData fareDetailsData;
    int flag_paycash;
    private RelativeLayout ll_TermsAndCondition;
    HashMap<Integer, VehicleCategoryData> mVehicleCategoryDataMap;
    private ViewPager user_welcomeViewPager;
    private LinearLayout ll_PagerIndicator;
    private TextView user_welcome_nextButton;
    private RelativeLayout rl_user_welcome;
    CheckBox cbUser_terms_conditions;
    TextView tvDriver_privacyPolicy;
    ViewPager.j userWelcomeListener;


    private String fcmToken;

    /*Payment Options*/
    int paymentflag = 0;
    OnServerListener onPaymentpaidListner;
    String tripCostAmount;
    private String fareData_getDetails = null;

    /*Ride Later Alerts*/
    private  AlertDialog RideLaterDailyAlertDialog;

    private String driverName, vehicleNo;

    private MapController mapController;
    boolean isMyLocationZoomed = false;
    VMToolsGPSUtilsManager vmToolsGPSUtilsManager;
    AlertDialog alertDialog;
    static HashMap<String, TaxiFareData> tripFareData;
    Toolbar tb_selectplaces;
    String pickUpLocationAddress;
    LngLat myLocationLngLat;

    public int userWelcomeCurrentPage;
    public int userWelcomeTotalPages;

    TextView tv_pickuplocation, tv_droplocation;
    Button bt_Search_cab;
    LngLat mPickUpLatLng, mDropLatLng;
    public int mSelectedVehicleType;



    public void paymentPaid(String amount,String driverfcmToken) {

        final ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_payment_details, viewGroup, false);
        final TextView tv_mainfare = dialogView.findViewById(R.id.tv_mainfare);
        Button btn_cash_payment = dialogView.findViewById(R.id.btn_pay_cash);
        Button btn_online_payment = dialogView.findViewById(R.id.btn_pay_online);
        ImageView close = dialogView.findViewById(R.id.iv_close);

        try {
            if (fareDetailsData == null) {
                tv_mainfare.setText(Preferences.getTaxiCustomerFare(getActivity()));
            } else {
                if (fareDetailsData.getActualfare() != null) {
                    tv_mainfare.setText(fareDetailsData.getActualfare());
                } else if (fareDetailsData.getBasic_fare() != null) {
                    tv_mainfare.setText(fareDetailsData.getBasic_fare());
                }
            }
            // The amount that is sent is taken from the label text as set here, so it holds
            // whichever fare source was chosen above. If fareDetailsData has neither fare, the
            // label keeps the layout's default text.
            fareData_getDetails = tv_mainfare.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }




        btn_cash_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                alertDialog.dismiss();
                if(DemoUtils.isInternetAvailable(getActivity())){
                    paymentflag= 0;
                    // The dialog is dismissed first, so a second tap cannot start another notify
                    // task; with no connection it still closes and only a toast is shown.
                    tripCostAmount = tv_mainfare.getText().toString() + ".00";
                    flag_paycash = 0;
                    JSONObject json_data_payment = new JSONObject();

                    try {
                        json_data_payment.put("token", fcmToken);
                        json_data_payment.put("bookingid", Preferences.getTaxiReviewDriverBookingID(getActivity()));
                        json_data_payment.put("appid", getActivity().getResources().getString(R.string.app_name));
                        // A ".00" suffix is appended to the label text, so the label must hold a
                        // whole number with no decimals. For example "150" is sent as "150.00",
                        // while "150.5" would be sent as "150.5.00".
                        json_data_payment.put("amount", fareData_getDetails + ".00");
                        json_data_payment.put("paymentmode", "0");
                        // When no driver token is passed, a fixed placeholder string is sent in
                        // its place, so the payload always carries the key.
                        if (driverfcmToken == null) {
                            json_data_payment.put("driverfcmtoken", "1a2b3c4d5e6f7g8h9i0j");
                        } else {
                            json_data_payment.put("driverfcmtoken", driverfcmToken);
                        }

                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }

                    //Asynch Task
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("", json_data_payment.toString());
                    // The handle is kept in mPaymentNotifyTask; the result is reported through
                    // onPaymentpaidListner.
                    mPaymentNotifyTask = new mNotifypaymentAsyncRask(getActivity(), onPaymentpaidListner, json_data_payment.toString()).execute();
                }else {
                    Toast.makeText(getActivity(),getResources().getString(R.string.text_internet_unavailable),Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_online_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        // alertDialog is reassigned on every call, and the click listeners above read the field
        // when they run. If this method runs twice before a button is tapped, the buttons in the
        // first dialog will dismiss the second dialog.
        alertDialog = builder.create();
        // The dialog cannot be cancelled by back or outside touch, so the only ways out are the
        // cash button and the close icon.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    public void phoneCallToVehicle(String phoneNumber)
    {
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
        getActivity().startActivity(phoneIntent);
    }


    /**
     * Returns the screen to its state before a booking. Markers and routes are cleared, pickup
     * falls back to the last known location, and all ride panels are hidden. It ends by clearing
     * the saved booking ID.
     */
    public void resetUI() {

        // The map is cleared and set to null, and an empty map is left as it is. After this, any
        // code that reads the map must check it for null, selectTaxiList included.
        if(mVehicleCategoryDataMap!=null && mVehicleCategoryDataMap.size()!=0){
            mVehicleCategoryDataMap.clear();
            mVehicleCategoryDataMap = null;
        }

        if(mapController != null){
            mapController.b0();
            mapController.j1();
        }

        mPickUpLatLng = mDropLatLng = null;
        tv_droplocation.setText(getResources().getString(R.string.text_drop));
        if (myLocationLngLat != null) {
            // The zoom flag is cleared so the map zooms to the user's location again on the next
            // update.
            isMyLocationZoomed = false;
            tv_pickuplocation.setText(getResources().getString(R.string.text_yourLocation));
            pickUpLocationAddress = getResources().getString(R.string.text_yourLocation);
            mPickUpLatLng = myLocationLngLat;
            draw_marker();
        } else {
            tv_pickuplocation.setText(getResources().getString(R.string.text_pickup));
        }
        tb_selectplaces.setTitle(getResources().getString(R.string.app_name));

        TaxiFinderActivity.getInstance().setupToolbar(tb_selectplaces);

        cancelAnimation();
        hideWaitForAccept();
        hideOnrideDetail();
        hide_NearByTaxiView();
        hideAppKeyboard();
        stopTracking();

        // The booking ID is cleared last, after the panels and tracking are stopped.
        Preferences.saveTaxiCustomerBookingID(getActivity(), null);
    }

    public void rideLaterConformationAlert(String pickupAddress, String DropAddress, long PickupDateTime) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Ride later");
        alertDialog.setMessage(pickupAddress + " - " + DropAddress + "\n\n" + "Today" + " " + TimeUtils.formatDateTime(PickupDateTime, "hh:mm a") + "\n\n" + driverName + "-" + vehicleNo + "\n\n" + "The driver not yet started");
        alertDialog.setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok), null);
        alertDialog.setCancelable(false);
        alertDialog.create().show();

    }

    /**
     * Shows the scheduled notice. After 20 s the notice is dismissed, along with any open daily
     * alert, and the confirmation alert is shown, but only if the app is in the foreground. The
     * BookingID and tripStatus arguments are not used here.
     */
    public void rideLaterOneHourAlert(String BookingID, String pickupAddress, String DropAddress, long PickupDateTime, String tripStatus) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Schedule");
        alertDialog.setMessage("Great ! Your trip has been scheduled." + "Feel free to modify/delete your trip up to 1 hour before " + "without any cancellation charges !");
        alertDialog.setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok), null);
        alertDialog.setCancelable(false);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        Handler handler = new android.os.Handler();
        // The Runnable holds the dialog and this fragment. It still runs after 20 s even if the
        // fragment has been detached, because the callback is never removed.
        handler.postDelayed(
                new Runnable() {
                    public void run() {


                        dialog.dismiss();
                        if (RideLaterDailyAlertDialog != null) {
                            RideLaterDailyAlertDialog.dismiss();
                        }

                        if (DemoUtils.foregrounded()) {
                            rideLaterConformationAlert(pickupAddress, DropAddress, PickupDateTime);
                        }
                    }
                }, 20000);
    }

    /**
     * Shows the trip status. After 30 s it dismisses the dialogs, and it posts a system
     * notification only if the app is in the background. A tripStatus of "0" adds the scheduled
     * line, and a null value throws.
     */
    public void rideLaterTripStatusAlert(String BookingID, String pickupAddress, String DropAddress, long PickupDateTime, String tripStatus) {

        String text = "";
        // When tripStatus is null this comparison throws a NullPointerException.
        if (tripStatus.equals("0")) {
            text = "\n\n Your trip has been scheduled";
        } else {
            text = "";
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Ride later");
        alertDialog.setMessage(pickupAddress + " - " + DropAddress + "\n\n" + "Today at" + " " + TimeUtils.formatDateTime(PickupDateTime, "hh:mm a") + text);
        alertDialog.setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok), null);
        alertDialog.setCancelable(false);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        Handler handler = new android.os.Handler();
        handler.postDelayed(
                new Runnable() {
                    public void run() {


                        dialog.dismiss();
                        if (RideLaterDailyAlertDialog != null) {
                            RideLaterDailyAlertDialog.dismiss();
                        }

                        // Notify only when the app is in the background
                        if (!DemoUtils.foregrounded()) {
                            NotificationUtils.sendOneHourBeforeNotification(getContext(), BookingID,"Ride later", pickupAddress, DropAddress, PickupDateTime, tripStatus,new Intent(getContext(), TaxiFinderActivity.class));

                        }
                    }
                }, 30000);
    }


    /**
     * When mSelectedVehicleType is 0, the first category with a non-empty driver list is shown,
     * tried in key order 1 to 4. If all are empty, status 2 is reported. For any other value,
     * setCabType is used instead. Callers must make sure mVehicleCategoryDataMap is not null.
     */
    public void selectTaxiList() {

        if (mSelectedVehicleType == 0) {
            if (mVehicleCategoryDataMap.get(1) != null && mVehicleCategoryDataMap.get(1).getVehicleDetailsList() != null && mVehicleCategoryDataMap.get(1).getVehicleDetailsList().size() != 0) {
                setNearByTaxiDriversAdapter(mVehicleCategoryDataMap.get(1).getVehicleDetailsList());
            } else if (mVehicleCategoryDataMap.get(2) != null && mVehicleCategoryDataMap.get(2).getVehicleDetailsList() != null  && mVehicleCategoryDataMap.get(2).getVehicleDetailsList().size() != 0) {
                setNearByTaxiDriversAdapter(mVehicleCategoryDataMap.get(2).getVehicleDetailsList());
            } else if (mVehicleCategoryDataMap.get(3) != null && mVehicleCategoryDataMap.get(3).getVehicleDetailsList() != null && mVehicleCategoryDataMap.get(3).getVehicleDetailsList().size() != 0) {
                setNearByTaxiDriversAdapter(mVehicleCategoryDataMap.get(3).getVehicleDetailsList());
            } else if (mVehicleCategoryDataMap.get(4) != null && mVehicleCategoryDataMap.get(4).getVehicleDetailsList() != null && mVehicleCategoryDataMap.get(4).getVehicleDetailsList().size() != 0) {
                setNearByTaxiDriversAdapter(mVehicleCategoryDataMap.get(4).getVehicleDetailsList());
            } else {
                getVehicleProgressStatus(2, getString(R.string.text_error_no_nearby_taxi));
            }
        } else {
            setCabType(mSelectedVehicleType);
        }
    }

    public void setTaxiBookingAnimation() {
        callBookingStatusAsyncTask();
    }


    /**
     * Any exception thrown while showing the dialog, for example from a context that is no longer
     * valid, is swallowed with nothing logged.
     */
    public void showAlertDialog(Context context, String title, String message) {
       try{
           AlertDialog alertDialog = new AlertDialog.Builder(context).create();
           alertDialog.setTitle(title);
           alertDialog.setMessage(message);
           alertDialog.setButton(context.getResources().getString(R.string.text_AlertOption_Ok), new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
               }
           });

           alertDialog.show();
       }catch (Exception e){

       }
    }

    /**
     * The manager is prepared before it is queried. When the API client is connected, the in-app
     * settings check is used; otherwise a plain alert asks for GPS.
     */
    public void showGPSAlertMessage() {
        initGPSAlertMessage();
        if (vmToolsGPSUtilsManager.isGoogleApiClientConnected()) {
            vmToolsGPSUtilsManager.checkLocationSettings();
        } else {
            new AlertDialogManager().showGPSAlertMessage(getActivity(), getResources().getString(R.string.text_GPS_Settings), getResources().getString(R.string.text_Location_Disabled));
        }
    }


    /**
     * The dialog is stored in RideLaterDailyAlertDialog so that the delayed ride-later runnables
     * can dismiss it. Calling this again replaces the reference, and an earlier dialog that is
     * still open stays on screen.
     */
    public void showRiderLaterDailyAlert(long mdate){

        String RideLaterAlert = TimeUtils.dateDetails(getActivity(),mdate);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(getActivity().getResources().getString(R.string.text_ride_later_daily_notification)+RideLaterAlert+"."+"\n\n"+getActivity().getResources().getString(R.string.text_ride_later_daily_notification1));
        alertDialog.setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok), null);
        alertDialog.setCancelable(false);
        RideLaterDailyAlertDialog = alertDialog.create();
        RideLaterDailyAlertDialog.show();
    }

    public void showUserWelcomeDialog(View view){

        ArrayList<String> UserWelcomescreentitle = new ArrayList<String>();
        UserWelcomescreentitle.add(getResources().getString(R.string.text_user_welcome_title0));
        UserWelcomescreentitle.add(getResources().getString(R.string.text_user_welcome_title1));
        UserWelcomescreentitle.add(getResources().getString(R.string.text_user_welcome_title2));
        UserWelcomescreentitle.add(getResources().getString(R.string.text_user_welcome_title3));

        ArrayList<String> UserWelcomescreenDescription = new ArrayList<String>();
        UserWelcomescreenDescription.add(getResources().getString(R.string.text_user_welcome_description0));
        UserWelcomescreenDescription.add(getResources().getString(R.string.text_user_welcome_description1));
        UserWelcomescreenDescription.add(getResources().getString(R.string.text_user_welcome_description2));
        UserWelcomescreenDescription.add(getResources().getString(R.string.text_user_welcome_description3));


        ArrayList<Integer> UserWelcomeScreenImages = new ArrayList<>();
        UserWelcomeScreenImages.add(R.drawable.ic_launcher);
        UserWelcomeScreenImages.add(R.drawable.sharelocation);
        UserWelcomeScreenImages.add(R.drawable.calldriver);
        UserWelcomeScreenImages.add(R.drawable.getpickedup);

        rl_user_welcome = (RelativeLayout) view.findViewById(R.id.layout_user_welcome);
        user_welcomeViewPager = (ViewPager) view.findViewById(R.id.driver_welcome_viewPager);
        user_welcome_nextButton = (TextView) view.findViewById(R.id.driver_welcome_nextButton);
        ll_TermsAndCondition = (RelativeLayout) view.findViewById(R.id.layout_terms_and_condition);
        ll_PagerIndicator = (LinearLayout) view.findViewById(R.id.pagerIndicator);
        cbUser_terms_conditions = (CheckBox) view.findViewById(R.id.cbDriver_terms_conditions);

        tvDriver_privacyPolicy = (TextView) view.findViewById(R.id.tvDriver_privacyPolicy);
        tvDriver_privacyPolicy.setText(Html.fromHtml(getResources().getString(R.string.text_agree_to) + " <a href=''>" + getResources().getString(R.string.text_terms_conditions) + "</a>"));
        tvDriver_privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disclaimerAutoOrTaxiDriverHelpDialog(getResources().getString(R.string.drawer_LeftPanel_PrivacyPolicy), "http://www.taxi-app.example/privacypolicy.html");
            }
        });

        rl_user_welcome.setVisibility(View.VISIBLE);
        // The page listener is added here and removed once the terms are accepted. Each call
        // without acceptance adds it again.
        user_welcomeViewPager.b(userWelcomeListener);

        DriverWelcomeAdapter mDriverWelcomeAdapter = new DriverWelcomeAdapter(getActivity(), UserWelcomescreentitle, UserWelcomescreenDescription, UserWelcomeScreenImages);
        user_welcomeViewPager.setAdapter(mDriverWelcomeAdapter);
        user_welcomeViewPager.setVisibility(View.VISIBLE);
        user_welcome_nextButton.setVisibility(View.VISIBLE);
        // The page count comes from the adapter, so the four title, description and image lists
        // must stay the same length.
        userWelcomeTotalPages = mDriverWelcomeAdapter.getCount();
        setUiPageViewController(ll_PagerIndicator, userWelcomeTotalPages);


        user_welcome_nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the button acts as "finish". It needs the terms box to be
                // checked; on every other page it moves forward one page.
                if (userWelcomeCurrentPage == userWelcomeTotalPages - 1) {
                    if (cbUser_terms_conditions.isChecked()) {

                        user_welcomeViewPager.setVisibility(View.GONE);
                        user_welcome_nextButton.setVisibility(View.GONE);
                        ll_TermsAndCondition.setVisibility(View.GONE);
                        user_welcomeViewPager.H(userWelcomeListener);
                        rl_user_welcome.setVisibility(View.GONE);

                        sendFireBaseAnalytics("app_flow_customer", NOTFirebaseConstants.getAnalyticsBundle(null, null, "NOT_CUS_007_MAIN -> NOT_CUS_006_TERM_4"));

                        // The first-launch flag is cleared only after the terms are accepted, so
                        // closing the app early shows the welcome pages again.
                        Preferences.saveFirstLaunchTaxiUser(getActivity(), false);


                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.text_accept_terms_condition), Toast.LENGTH_LONG).show();

                    }

                } else {
                    user_welcomeViewPager.setCurrentItem(user_welcomeViewPager.getCurrentItem() + 1);
                }
            }
        });

    }


    /*Show the search cab button once pickup and drop are set*/
    public void show_searchCab() {
        // Markers are drawn and the search button is shown only when both points are set.
        if ((mPickUpLatLng != null && mDropLatLng != null)) {
            draw_marker();
            if (bt_Search_cab != null) {
                bt_Search_cab.setVisibility(View.VISIBLE);
                fab_clear.t();
            }
            //Show Menu and hide home button in Main view
            TaxiFinderActivity.getInstance().showMenu();
            TaxiFinderActivity.getInstance().hideHomeButton();
        }
        // The fare data is cleared and status 3 is reported on every call, even when a point is
        // still missing.
        tripFareData = null;
         getVehicleProgressStatus(3, null);
    }



}
