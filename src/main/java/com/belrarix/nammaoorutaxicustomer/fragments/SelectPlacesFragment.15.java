package com.belrarix.nammaoorutaxicustomer.fragments;
import android.animation.ValueAnimator;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.ContributionSearchActivity;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.receiver.NetworkChangeReceiver;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.ui.CircularImageView;
import com.belrarix.nammaoorutaxicustomer.ui.TouchImageView;
import com.belrarix.nammaoorutaxicustomer.utils.AnimationHelper;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.SearchHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Screen behind the map that picks pickup and drop points, shows fares and trip types, and moves
 * through request, waiting, on-ride and retry states. It registers itself as the map's listener
 * and as its own click listener.
 */
public class SelectPlacesFragment extends Fragment implements MapView.h_2, OnClickListener, RideLaterBottomSheetListener {
  /**
   * Static, so the fare map is shared by every instance and outlives the view. The fare clicks
   * read the "ONE_WAY" and "ROUND_TRIP" keys; until it is filled those reads fail on null.
   */
  static HashMap<String, TaxiFareData> tripFareData;
  TextView addtion_symbol;
  Animation animBlink;
  TextView autocomplete_add_missing_place_textView;
  View autocomplete_no_results_divider_view;
  TextView autocomplete_no_results_textView;
  Button bt_Search_cab;
  Button bt_SelectedVehicle_call;
  Button bt_cancel_order;
  Button bt_cancel_session;
  Button bt_onride_Vehicle_cancel;
  Button bt_onride_vehicle_call;
  Button bt_phone_booking;
  Button bt_request;
  Button bt_request_cancel;
  Button bt_retry;
  Button bt_ride_later;
  Button button_ChooseOption_FromMap_cancel;
  Button button_ChooseOption_FromMap_ok;
  Button button_vehicle_request;
  Button button_vehicle_request_cancel;
  CardView card_intercity_trip;
  CardView card_oneway_trip;
  CardView card_round_trip;
  CheckBox cb_returntrip;
  View choose_location_from_map_layout;
  CircularImageView civ_car_image;
  ImageView civ_onride_carimage;
  ValueAnimator colorAnimation;
  FrameLayout container_animation_frameLayout;
  public Location currentPosition;
  String customerName;
  EditText customerName_EditText;
  TextInputLayout customerName_TextInputLayout;
  EditText customer_phone_EditText;
  TextInputLayout customer_phone_TextInputLayout;
  CardView cv_head_searchselection;
  CardView cv_recentSearchPlaces;
  CardView cv_recentSearchResult;
  CardView cv_taxi_progress;
  CardView cv_trip_otp;
  DisplayMetrics dDisplayMetrics;
  int dScreenSizeHeight;
  int dScreenSizeWidth;
  DatabaseHandler db;
  ImageView demoAppView_map_rotation;
  private RadioButton differentTimeRecurringRBtn;
  ViewPager drivers_viewPager;
  EditText et_customername;
  EditText et_customerphonennumber;
  FloatingActionButton fab_clear;
  FloatingActionButton fab_mylocation;
  FloatingActionButton fab_rental;
  ImageButton ib_progress_reload;
  ImageView image1;
  ImageView image2;
  ImageButton imageButton_progress_reload;
  ImageView imageView_person;
  ImageView imageView_server;
  ImageView imageView_vehicle;
  ImageView iv_LocationSelector;
  ImageView iv_animate_image1;
  ImageView iv_animate_image2;
  ImageView iv_auto;
  ImageView iv_car_type;
  ImageView iv_increase_distance;
  ImageView iv_increase_time;
  ImageView iv_marker_icon;
  ImageView iv_micro;
  ImageView iv_mini;
  ImageView iv_onride;
  ImageView iv_onride_anim;
  TouchImageView iv_pickup_location;
  ImageView iv_prime;
  ImageView iv_retry_cab_auto;
  ImageView iv_retry_cab_micro;
  ImageView iv_retry_cab_mini;
  ImageView iv_retry_cab_prime;
  ImageView iv_taxi_arrived;
  ImageView iv_taxi_arrived_anim;
  ImageView iv_waiting;
  ImageView iv_waiting_anim;
  private View layoutRecurringTrip;
  private View layoutRecurringTripSummary;
  View layout_ProgressCardView;
  View layout_livesessionWait;
  View layout_onride_detail;
  View layout_request;
  View layout_ride_retry;
  View layout_selectheadselection;
  View layout_share_user_location;
  View layout_taxi_progress;
  View layout_waiting_confirmation;
  RecyclerView listview_HistorySearchLocations;
  RecyclerView listview_SearchResult;
  LinearLayout ll_droplocation;
  LinearLayout ll_onride_buttons;
  LinearLayout ll_onride_info;
  LinearLayout ll_picuplocation;
  private RadioButton longRecurringRBtn;
  LngLat mDropLatLng;
  private BroadcastReceiver mNetworkReceiver;
  LngLat mPickUpLatLng;
  VehicleDetailsData mSelectedVehicleDetailsData;
  VehicleDetailsData mVehicleDetailsData;
  private ViewPager mViewPager;
  LngLat mapCenterLatLng;
  private MapController mapController;
  private MapView mapView;
  LngLat myLocationLngLat;
  private Button nextRecurringBtn;
  ProgressBar pbDrop;
  ProgressBar pbPickup;
  View pb_drivers;
  ProgressBar pb_fare;
  ProgressBar pb_progress;
  ProgressBar pb_requesting;
  String phoneNumber;
  private EditText pickupDateRecurringET;
  private EditText pickupTimeRecurringET;
  RadioButton rb_intercity_trip;
  RadioButton rb_oneway_trip;
  RadioButton rb_round_trip;
  Button recurringTripBtn;
  private Button recurringTripConformBtn;
  private RecyclerView recurringTripSummaryRV;
  private ProgressBar reverseGeocodingProgressBar;
  private RadioButton sameTimeRecurringRBtn;
  SearchHandler searchHandler;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mVehicleDetailsData = Preferences.getTaxiSelectedDriverDetails(getActivity());

    mapView = (MapView) view.findViewById(R.id.map);
    // The map view gets the saved state before any other map call, so it can restore itself on
    // recreation.
    mapView.A(savedInstanceState);

    MapController.l0(Boolean.FALSE);
    // Registers this fragment through the MapView.h_2 interface it implements; the map calls back
    // into it from here on.
    mapView.s(this);


    db = new DatabaseHandler(getActivity());

    animBlink = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_fadeout);

    fab_mylocation = (FloatingActionButton) view.findViewById(R.id.fab_mylocation);


    tb_selectplaces = (Toolbar) view.findViewById(R.id.tb_selectplaces);
    tb_selectplaces.setTitle(getResources().getString(R.string.app_name_title));
    // Relies on the activity singleton being set. getInstance() is called again for the home
    // button and the rental screen, so this fragment only works hosted in that activity.
    TaxiFinderActivity.getInstance().setupToolbar(tb_selectplaces);

    // The welcome dialog shows only while the first-launch flag is set.
    if (Preferences.getFirstLaunchTaxiUser(getActivity())) {
      showUserWelcomeDialog(view);
    }

    listview_SearchResult = (RecyclerView) view.findViewById(R.id.listview_TestSearchResult);
    listview_HistorySearchLocations = (RecyclerView) view.findViewById(R.id.listview_HistorySearchLocations);
    mViewPager = (ViewPager) view.findViewById(R.id.drivers_viewPager);

    dDisplayMetrics = getResources().getDisplayMetrics();
    dScreenSizeWidth = dDisplayMetrics.widthPixels;
    dScreenSizeHeight = dDisplayMetrics.heightPixels;

    bt_Search_cab = (Button) view.findViewById(R.id.bt_Search_cab);
    fab_clear = (FloatingActionButton) view.findViewById(R.id.fab_clear);
    fab_rental = (FloatingActionButton) view.findViewById(R.id.fab_rental);


    ll_picuplocation = (LinearLayout) view.findViewById(R.id.ll_picuplocation);
    ll_droplocation = (LinearLayout) view.findViewById(R.id.ll_droplocation);

    tv_pickuplocation = (TextView) view.findViewById(R.id.tv_pickuplocation);
    tv_droplocation = (TextView) view.findViewById(R.id.tv_droplocation);
    textView_progress_message = (TextView) view.findViewById(R.id.textView_progress_message);
    tv_customer_pickup_address = (TextView) view.findViewById(R.id.tv_customer_pickup_address);
    tv_taxi_progress_message = (TextView) view.findViewById(R.id.textView_taxi_progress_message);
    tv_choose_place = (TextView) view.findViewById(R.id.tv_choose_place);
    imageButton_progress_reload = (ImageButton) view.findViewById(R.id.imageButton_progress_reload);
    iv_marker_icon = (ImageView) view.findViewById(R.id.iv_marker_icon);
    iv_LocationSelector = (ImageView) view.findViewById(R.id.iv_LocationSelector);
    imageView_person = (ImageView) view.findViewById(R.id.imageView_person);
    imageView_server = (ImageView) view.findViewById(R.id.imageView_server);
    imageView_vehicle = (ImageView) view.findViewById(R.id.imageView_vehicle);
    image1 = (ImageView) view.findViewById(R.id.image1);
    image2 = (ImageView) view.findViewById(R.id.image2);
    iv_animate_image1 = (ImageView) view.findViewById(R.id.iv_animate_image1);
    iv_animate_image2 = (ImageView) view.findViewById(R.id.iv_animate_image2);
    iv_pickup_location = (TouchImageView) view.findViewById(R.id.iv_pickup_location);
    iv_waiting = (ImageView) view.findViewById(R.id.iv_waiting);
    iv_onride = (ImageView) view.findViewById(R.id.iv_onride);
    iv_taxi_arrived = (ImageView) view.findViewById(R.id.iv_taxi_arrived);
    iv_waiting_anim = (ImageView) view.findViewById(R.id.iv_waiting_anim);
    iv_onride_anim = (ImageView) view.findViewById(R.id.iv_onride_anim);
    iv_taxi_arrived_anim = (ImageView) view.findViewById(R.id.iv_taxi_arrived_anim);

    civ_onride_carimage = (ImageView) view.findViewById(R.id.civ_onride_carimage);
    layout_ride_retry = view.findViewById(R.id.layout_ride_retry);
    // These views are looked up inside layout_ride_retry and not in the whole view. The request
    // layout reuses the same ids (iv_cab_mini and others), so a lookup on the whole view could
    // return the wrong copy.
    tv_retryfareTitle = (TextView) layout_ride_retry.findViewById(R.id.tv_retry_fare);
    tv_retryfareValue = (TextView) layout_ride_retry.findViewById(R.id.tv_retry_fare_value);
    tv_retry_auto_seating = (TextView) layout_ride_retry.findViewById(R.id.tv_auto_seating);
    iv_retry_cab_mini = (ImageView) layout_ride_retry.findViewById(R.id.iv_cab_mini);
    iv_retry_cab_auto = (ImageView) layout_ride_retry.findViewById(R.id.iv_cab_auto);
    iv_retry_cab_micro = (ImageView) layout_ride_retry.findViewById(R.id.iv_cab_micro);
    iv_retry_cab_prime = (ImageView) layout_ride_retry.findViewById(R.id.iv_cab_prime);
    tv_retry_distancevalue = (TextView) layout_ride_retry.findViewById(R.id.tv_retrydistancevalue);
    tv_retry_taxi_duration = (TextView) layout_ride_retry.findViewById(R.id.tv_retry_taxi_duration);
    tv_retry_extrafare = (TextView) layout_ride_retry.findViewById(R.id.tv_retry_extrafare);
    tv_retry_extrafare_value = (TextView) layout_ride_retry.findViewById(R.id.tv_retry_extrafare_value);
    addtion_symbol = (TextView) layout_ride_retry.findViewById(R.id.addtion_symbol);
    bt_retry = (Button) layout_ride_retry.findViewById(R.id.bt_retry);
    bt_phone_booking = (Button) layout_ride_retry.findViewById(R.id.bt_phone_booking);

    iv_retry_cab_prime.setOnClickListener(onRetryCabSelection);
    iv_retry_cab_auto.setOnClickListener(onRetryCabSelection);
    iv_retry_cab_mini.setOnClickListener(onRetryCabSelection);
    iv_retry_cab_micro.setOnClickListener(onRetryCabSelection);
    layout_request = view.findViewById(R.id.layout_liveRequest);
    // The same cab ids as the retry block, scoped to the live request layout. These four get
    // onCabSelection, while the retry four get onRetryCabSelection.
    iv_mini = (ImageView) layout_request.findViewById(R.id.iv_cab_mini);
    iv_auto = (ImageView) layout_request.findViewById(R.id.iv_cab_auto);
    iv_micro = (ImageView) layout_request.findViewById(R.id.iv_cab_micro);
    iv_prime = (ImageView) layout_request.findViewById(R.id.iv_cab_prime);

    container_animation_frameLayout = (FrameLayout) view.findViewById(R.id.container_animation_frameLayout);
    reverseGeocodingProgressBar = (ProgressBar)view.findViewById(R.id.reverseGeocodingProgressBarID);

    button_ChooseOption_FromMap_ok = (Button) view.findViewById(R.id.button_ChooseOption_FromMap_ok);
    button_ChooseOption_FromMap_cancel = (Button) view.findViewById(R.id.button_ChooseOption_FromMap_cancel);
    button_vehicle_request_cancel = (Button) view.findViewById(R.id.button_vehicle_request_cancel);

    button_vehicle_request = (Button) view.findViewById(R.id.button_vehicle_request);
    // The cancel button of the choose-from-map bar starts hidden, so only OK is offered at first.
    button_ChooseOption_FromMap_cancel.setVisibility(View.GONE);

    bt_cancel_order = (Button) view.findViewById(R.id.bt_SelectedVehicle_cancel);
    bt_SelectedVehicle_call = (Button) view.findViewById(R.id.bt_SelectedVehicle_call);
    bt_onride_vehicle_call = (Button) view.findViewById(R.id.bt_onride_call);
    bt_onride_Vehicle_cancel = (Button) view.findViewById(R.id.bt_onride_cancel);

    cv_recentSearchResult = (CardView) view.findViewById(R.id.cv_recentSearchResult);
    cv_recentSearchPlaces = (CardView) view.findViewById(R.id.cv_recentSearchPlaces);
    cv_taxi_progress = (CardView) view.findViewById(R.id.cardView_taxi_progress);
    cv_head_searchselection = (CardView) view.findViewById(R.id.cv_head_searchselection);
    card_oneway_trip = (CardView) view.findViewById(R.id.card_oneway_trip);
    card_round_trip = (CardView) view.findViewById(R.id.card_round_trip);
    card_intercity_trip = (CardView) view.findViewById(R.id.card_intercity);
    rb_oneway_trip = (RadioButton) view.findViewById(R.id.rb_oneway_trip);
    rb_round_trip = (RadioButton) view.findViewById(R.id.rb_round_trip);
    rb_intercity_trip = (RadioButton) view.findViewById(R.id.rb_intercity_trip);
    sv_searchplaces = (SearchView) view.findViewById(R.id.sv_testplaces);
    // The search view needs the searchable info of the host activity's component to route queries
    // through the system SearchManager.
    SearchManager searchManager = (SearchManager) getActivity().getSystemService(getContext().SEARCH_SERVICE);
    sv_searchplaces.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
    sv_searchplaces.setQueryHint(getResources().getString(R.string.text_SearchHint));
    sv_searchplaces.setOnQueryTextListener(queryListner);
    // Expanding the search view would normally take focus and open the keyboard; clearFocus below
    // undoes that, so keep this order.
    sv_searchplaces.setIconified(false);
    sv_searchplaces.setOnCloseListener(closelistener);
    sv_searchplaces.clearFocus();
    // This id comes from the geocoding library's R class, not the app's, and the layout must
    // include that library's view. The two lookups after it use app ids.
    autocomplete_no_results_textView = (TextView) view.findViewById(com.gartelor.geocoding.R.id.autocomplete_no_results_textView);
    autocomplete_no_results_divider_view = (View) view.findViewById(R.id.autocomplete_no_results_divider_view);
    autocomplete_add_missing_place_textView = (TextView) view.findViewById(R.id.autocomplete_add_missing_place_textView);
    autocomplete_add_missing_place_textView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Logs the current search text with the event, so the typed query goes into analytics.
        sendFireBaseAnalytics("contribution_not", NOTFirebaseConstants.getAnalyticsBundle("Add Missing Place(AMP)", "AMP Opened", sv_searchplaces.getQuery().toString()));
        Intent intent = new Intent(getContext(), ContributionSearchActivity.class);
        getContext().startActivity(intent);

      }
    });
    customer_phone_TextInputLayout = (TextInputLayout) view.findViewById(R.id.customer_phone_TextInputLayout);
    customerName_TextInputLayout = (TextInputLayout) view.findViewById(R.id.customerName_TextInputLayout);
    customerName_EditText = (EditText) view.findViewById(R.id.customerName_EditText);
    customer_phone_EditText = (EditText) view.findViewById(R.id.customer_phone_EditText);
    customerName_EditText.addTextChangedListener(new MyTextWatcher(customerName_TextInputLayout));
    customer_phone_EditText.addTextChangedListener(new MyTextWatcher(customer_phone_TextInputLayout));
    layout_ProgressCardView = (View) view.findViewById(R.id.layout_ProgressCardView);
    choose_location_from_map_layout = (View) view.findViewById(R.id.choose_location_from_map_layout);
    layout_share_user_location = (View) view.findViewById(R.id.layout_share_user_location);
    layout_taxi_progress = (View) view.findViewById(R.id.layout_taxi_progress);
    layout_waiting_confirmation = (View) view.findViewById(R.id.layout_waiting_confirmation);
    layout_onride_detail = (View) view.findViewById(R.id.layout_onride_detail);
    layout_selectheadselection = (View) view.findViewById(R.id.layout_selectheadselection);
    layout_livesessionWait = (View) view.findViewById(R.id.layout_livesessionWait);
    tv_expire_timer = (TextView) layout_livesessionWait.findViewById(R.id.tv_expire_timer);
    tv_no_nearby_drivers = (TextView) layout_livesessionWait.findViewById(R.id.tv_no_nearby_drivers);
    tv_req_start_location = (TextView) view.findViewById(R.id.tv_req_start_location);
    tv_req_drop_location = (TextView) view.findViewById(R.id.tv_req_drop_location);
    tv_onridefare = (TextView) view.findViewById(R.id.tv_onridefare);
    tv_otp_lock=(TextView)view.findViewById(R.id.tv_otp_lock);
    ll_onride_info=(LinearLayout)view.findViewById(R.id.ll_onride_info);
    cv_trip_otp=(CardView)view.findViewById(R.id.cv_trip_otp);
    tv_one_Way_fare = (TextView) view.findViewById(R.id.tv_one_Way_fare);
    tv_round_fare = (TextView) view.findViewById(R.id.tv_roundtrip_fare);
    tv_oneway_duration = (TextView) view.findViewById(R.id.tv_oneway_duration);
    tv_round_duration = (TextView) view.findViewById(R.id.tv_round_duration);
    bt_cancel_session = (Button) layout_livesessionWait.findViewById(R.id.bt_cancel_session);
    pbPickup = (ProgressBar) view.findViewById(R.id.pb_pickup);
    pbDrop = (ProgressBar) view.findViewById(R.id.pb_drop);
    pb_requesting = (ProgressBar) view.findViewById(R.id.progressbar_progress);
    ll_onride_buttons = (LinearLayout) view.findViewById(R.id.ll_onride_buttons);
    iv_car_type = (ImageView) view.findViewById(R.id.iv_wt_taxi_photo);
    tv_driver_name = (TextView) view.findViewById(R.id.tv_wt_driver_name);
    tv_driver_fare = (TextView) view.findViewById(R.id.tv_wt_driver_fare);
    tv_vehicle_model = (TextView) view.findViewById(R.id.tv_wt_vehicle_model_name);
    tv_vehicle_brand = (TextView) view.findViewById(R.id.tv_wt_vehicle_brand_name);
    tv_route_distance = (TextView) view.findViewById(R.id.tv_wt_route_distance);
    tv_check_connection = (TextView) view.findViewById(R.id.tv_check_connection);
    civ_car_image = (CircularImageView) view.findViewById(R.id.civ_wt_car_waiting_confirmation);
    et_customername = (EditText) view.findViewById(R.id.et_customerName);
    et_customerphonennumber = (EditText) view.findViewById(R.id.et_customerPhonenumber);
    txt_input_customerName = (TextInputLayout) view.findViewById(R.id.txt_input_customerName);
    txt_input_customerPhoneNumber = (TextInputLayout) view.findViewById(R.id.txt_input_customerPhoneNumber);
    recurringTripBtn = (Button) view.findViewById(R.id.recurringTripBtn_LQ_ID);
    bt_request = (Button) view.findViewById(R.id.bt_request);
    bt_request_cancel = (Button) view.findViewById(R.id.bt_request_cancel);
    // The recurring trip button starts hidden here.
    recurringTripBtn.setVisibility(View.GONE);
    tv_fareTitle = (TextView) view.findViewById(R.id.tv_fareTitle);
    tv_trip_extraFare = (EditText) view.findViewById(R.id.tv_trip_extraAmount);
    tv_fareValue = (TextView) view.findViewById(R.id.tv_fare_value);
    tv_distancevalue = (TextView) view.findViewById(R.id.tv_distancevalue);
    tv_trip_duration = (TextView) view.findViewById(R.id.tv_trip_duration);
    tv_auto_seating = (TextView) view.findViewById(R.id.tv_auto_seating);



    bt_ride_later = (Button) view.findViewById(R.id.bt_ride_later);
    bt_ride_later.setOnClickListener(this);
    pb_fare = (ProgressBar) view.findViewById(R.id.pb_fare);
    // drivers_viewPager, found inside the retry layout, is a separate field from mViewPager, which
    // is found on the whole view. Both use the id drivers_viewPager.
    drivers_viewPager = (ViewPager) layout_ride_retry.findViewById(R.id.drivers_viewPager);
    pb_drivers = (View) view.findViewById(R.id.pb_drivers);
    // These lookups are scoped to pb_drivers. The fields imageButton_progress_reload,
    // textView_progress_message and pb_requesting use the same ids on the whole view and can point
    // to a different copy.
    ib_progress_reload = (ImageButton) pb_drivers.findViewById(R.id.imageButton_progress_reload);
    tv_progress_message = (TextView) pb_drivers.findViewById(R.id.textView_progress_message);
    pb_progress = (ProgressBar) pb_drivers.findViewById(R.id.progressbar_progress);
    iv_increase_distance = (ImageView) view.findViewById(R.id.iv_increase_distance);
    iv_increase_time = (ImageView) view.findViewById(R.id.iv_increase_time);
    layoutRecurringTrip = view.findViewById(R.id.layout_recurringTrip);
    pickupDateRecurringET = (EditText) layoutRecurringTrip.findViewById(R.id.recurringPickupDateET_RLCV_ID);
    pickupTimeRecurringET = (EditText) layoutRecurringTrip.findViewById(R.id.recurringPickupTime_RLCV_ID);
    nextRecurringBtn=(Button)layoutRecurringTrip.findViewById(R.id.next_RTL_BtnID);
    shortRecurringRBtn=(RadioButton) layoutRecurringTrip.findViewById(R.id.short_RTL_RBID);
    longRecurringRBtn=(RadioButton) layoutRecurringTrip.findViewById(R.id.long_RTL_RBID);
    sameTimeRecurringRBtn=(RadioButton) layoutRecurringTrip.findViewById(R.id.sameTime_RTL_RBID);
    differentTimeRecurringRBtn=(RadioButton) layoutRecurringTrip.findViewById(R.id.differentTime_RTL_RBID);

    // Only the short and same-time recurring options can be chosen; the long and different-time
    // ones start disabled.
    longRecurringRBtn.setEnabled(false);
    differentTimeRecurringRBtn.setEnabled(false);

    layoutRecurringTripSummary=view.findViewById(R.id.layoutRecurringTripSummary);

    recurringTripSummaryRV=(RecyclerView)layoutRecurringTripSummary.findViewById(R.id.summary_RTSL_RVID);
    recurringTripConformBtn=(Button)layoutRecurringTripSummary.findViewById(R.id.conform_RTSL_BtnID);

    iv_increase_distance.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // false opens the picker for distance and true opens it for time, matching the two icons.
        showNumberPickerDialog(false);
      }
    });
    iv_increase_time.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        showNumberPickerDialog(true);
      }
    });
    iv_mini.setOnClickListener(onCabSelection);
    iv_prime.setOnClickListener(onCabSelection);
    iv_micro.setOnClickListener(onCabSelection);
    iv_auto.setOnClickListener(onCabSelection);
    cb_returntrip = (CheckBox) view.findViewById(R.id.cb_returntrip);
    // These labels go into an adapter that is built and given a dropdown layout but is not
    // attached to any view here.
    List<String> your_array_list = new ArrayList<String>();
    your_array_list.add("10 mins");
    your_array_list.add("20 mins");
    your_array_list.add("30 mins");
    your_array_list.add("1 hour");
    your_array_list.add("1 Hour 30 mins");
    your_array_list.add("2 Hour");
    your_array_list.add("3 Hour and above");


    // This is the array adapter, it takes the context of the activity as a
    // first parameter, the type of list view as a second parameter and your
    // array as a third parameter.
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
            getActivity(),
            R.layout.spinner_adapter,
            your_array_list );
    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item );

    fab_mylocation.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A fix is needed before zooming. With no fix, both branches below do the same thing
        // whether or not the color animation runs: a GPS prompt when GPS and network are off,
        // otherwise a toast.
        if (currentPosition != null) {
          // LngLat takes longitude first, the reverse of Location's usual latitude, longitude
          // order.
          myLocationLngLat = new LngLat(currentPosition.getLongitude(), currentPosition.getLatitude());
          zoomMyLocation();
        } else {
          if (colorAnimation != null && colorAnimation.isRunning()) {
            boolean enabled = DemoUtils.hasGpsNetworkEnabled(getActivity());
            if (!enabled) {
              showGPSAlertMessage();
            } else {
              Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.text_MyLocationNotAvailable), Toast.LENGTH_SHORT);
              toast.show();

            }
          } else {
            boolean enabled = DemoUtils.hasGpsNetworkEnabled(getActivity());
            if (!enabled) {
              showGPSAlertMessage();
            } else {
              Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.text_MyLocationNotAvailable), Toast.LENGTH_SHORT);
              toast.show();
            }
          }

        }
      }
    });
    demoAppView_map_rotation = (ImageView) view.findViewById(R.id.demoAppView_map_rotation);
    demoAppView_map_rotation.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mapController != null) {
          // reset the map bearing to north
          com.lanvenor.nenativemap.a_2 cameraPosition = mapController.q0();
          // Field d of the camera position holds the bearing; 0 turns the map back to north over
          // 1000 ms.
          cameraPosition.d = 0f;
          mapController.m0(cameraPosition, 1000, null);
          // The compass icon turns to 360 or 0, whichever is nearer, so it goes the short way
          // round. For example, from 200 degrees it turns to 360, and from 90 to 0.
          demoAppView_map_rotation.animate().rotation(demoAppView_map_rotation.getRotation() >= 180 ? 360 : 0).setDuration(1000);
        }
      }
    });

    ll_picuplocation.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Pickup and drop can't be edited while the on-ride details are showing.
        if (layout_onride_detail.getVisibility() != View.VISIBLE) {
          // This flag decides whether the later map OK fills the pickup or the drop.
          pickupLocationFocused = true;
          searchViewEnableDisable(true);
          iv_LocationSelector.setImageResource(R.drawable.pin_active);
        }

      }
    });

    ll_droplocation.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (layout_onride_detail.getVisibility() != View.VISIBLE) {
          pickupLocationFocused = false;
          searchViewEnableDisable(true);
          iv_LocationSelector.setImageResource(R.drawable.pin_inactive);
        }

      }
    });

    button_ChooseOption_FromMap_ok.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        // A center with either coordinate exactly 0.0 counts as no location and gets the error
        // toast, even though the point is valid.
        if (mapCenterLatLng != null && mapCenterLatLng.latitude != 0.0 && mapCenterLatLng.longitude != 0.0) {

          searchViewEnableDisable(false);
          isSearchEnabled=false;

          if (pickupLocationFocused) {
            // The pickup takes the map center but shows the last search place name. The label can
            // differ from the point if the map moved after a search.
            mPickUpLatLng = mapCenterLatLng;
            tv_pickuplocation.setText(searchSelectedPlacename);
            // Only a new pickup fetches nearby taxis; a new drop does not.
            callGetNearByTaxisList(mPickUpLatLng);

          } else {
            mDropLatLng = mapCenterLatLng;
            tv_droplocation.setText(searchSelectedPlacename);
          }
          draw_marker();
          // A route is calculated only when both ends are set, whichever end was just chosen.
          if(mPickUpLatLng!=null && mDropLatLng!=null){
            calculateRoute();
          }
        } else {
          Toast.makeText(getActivity(), getResources().getString(R.string.text_error_other_location), Toast.LENGTH_SHORT).show();
        }


      }
    });
    button_vehicle_request_cancel.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        cancel_requestUI();
        AnimationHelper.animateAlphaOpen(mViewPager);
      }
    });
    button_vehicle_request.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        hideAppKeyboard();
        customerName = customerName_EditText.getText().toString().trim();
        phoneNumber = customer_phone_EditText.getText().toString().trim();

        // The phone is checked before the name, so only one error shows at a time, phone first.
        // Both values are trimmed, so blank input counts as empty.
        if (phoneNumber.isEmpty()) {

          customer_phone_TextInputLayout.setErrorEnabled(true);
          customer_phone_TextInputLayout.setError(getResources().getString(R.string.text_phone_number_error));

        } else if (customerName.isEmpty()) {

          customerName_TextInputLayout.setErrorEnabled(true);
          customerName_TextInputLayout.setError(getResources().getString(R.string.text_name_hint));

        } else {

          SelectPlacesFragment.this.tv_taxi_progress_message.setText(getResources().getString(R.string.text_taxis_requesting));
          // The customer's phone number goes into the analytics label as plain text.
          sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book Actions", "Share Pickup Location",
                  "Shared ( customer ph:" + phoneNumber + ") "));
        }

      }
    });

    imageButton_progress_reload.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
		
        // 0.0 means no route distance is known yet. Then the straight distance from getdistance()
        // is taken as kilometres and stored in both the km and metre fields before searching, for
        // example 2.5 km gives 2500.0 m.
        if (SelectPlacesFragment.this.routedistance_meter != 0.0) {
          // true is passed on both paths here, unlike the first search.
          callNearByTaxiAsyncTask(SelectPlacesFragment.this.routedistance_meter, true);
          sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book Actions", "Search Cabs", "More Distance"));

        } else {
          double distance =getdistance();
          routedistance_km = distance;

          double distanceInMeters = distance * 1000.0;
          routedistance_meter = distanceInMeters;
          callNearByTaxiAsyncTask(routedistance_meter, true);

        }

      }
    });


    bt_onride_Vehicle_cancel.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("cancel_Ride", "Cancel_ride_by_user", "cancel trip by user"));
        sendFireBaseAnalytics("app_flow_customer", NOTFirebaseConstants.getAnalyticsBundle(null, null, "NOT_CUS_007_MAIN -> NOT_CUS_015_CANCEL_BY_CUS"));

        loadTripCancelFragment(false);

      }
    });
    bt_onride_vehicle_call.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String s = formatter.format(date);
        // The hour comes from formatting the time as HH:mm:ss and parsing the first part. It is
        // 24-hour, from 0 to 23.
        int hour = Integer.parseInt(s.split(":")[0]);

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);

        // On Sunday, and on other days outside the 7:00 to 21:59 window (hour greater than 6 and
        // less than 22), the call goes to the driver's number; inside that window on other days it
        // goes to the helpline. Sunday is checked first, so the window never applies on Sunday.
        if (day == Calendar.SUNDAY) {

          // mSelectedVehicleDetailsData must be set before this call and before the analytics line
          // below, or the click fails on null.
          phoneCallToVehicle(mSelectedVehicleDetailsData.getDriverPhoneNumber());

        } else {
          if (hour >6 && hour <22) {

            phoneCallToVehicle(getString(R.string.text_helpline_number));
          } else {

            phoneCallToVehicle(mSelectedVehicleDetailsData.getDriverPhoneNumber());

          }
        }

        sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book Actions", "Call Driver(onride)", "called (" + mSelectedVehicleDetailsData.getDriverGeoID() + ")"));

      }
    });
    bt_cancel_session.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        callCancelLiveSession("Default");
      }
    });

    bt_Search_cab.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A known route distance goes straight to the live session layout; otherwise the route is
        // calculated first, and this click does nothing more.
        if (routedistance_meter != 0.0) {
          showLiveSessionLayout();
        } else {
          calculateRoute();
        }
      }
    });

    fab_clear.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Resets the stored values first, then hides the search-cab control.
        setDefaultValues();
        hide_searchCab();
      }
    });

    fab_rental.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        TaxiFinderActivity.getInstance().LoadRentalCarsFragment();
      }
    });

    // consumes clicks so they do not reach the views below
    layout_livesessionWait.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    bt_request_cancel.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        hideLiveSessionLayout();
        show_searchCab();
      }
    });

    TaxiFinderActivity.getInstance().hideHomeButton();
    // A stored booking id means a booking is in progress, so the booking animation starts again
    // when the view is rebuilt.
    if (Preferences.getTaxiCustomerBookingID(getActivity()) != null) {
      setTaxiBookingAnimation();
    }
    tv_one_Way_fare.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // The boolean tells the dialog whether this is the round trip: false for one way, true for
        // round trip.
        dialog_additional_info(tripFareData.get("ONE_WAY"),false);
      }
    });
    tv_round_fare.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog_additional_info(tripFareData.get("ROUND_TRIP"),true);
      }
    });
    rb_oneway_trip.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Trip type codes used by setRadioButton: 0 intercity, 1 one way, 2 round trip. The radio
        // button and its card pass the same code.
        setRadioButton(1);
      }
    });
    rb_round_trip.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        setRadioButton(2);
      }
    });

    rb_intercity_trip.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        setRadioButton(0);
      }
    });
    card_intercity_trip.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        setRadioButton(0);
      }
    });
    civ_onride_carimage.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        zoomTaxiLocation();
      }
    });
    card_oneway_trip.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        setRadioButton(1);
      }
    });
    card_round_trip.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        setRadioButton(2);
      }
    });



    // Reads the activity's intent, not the fragment's arguments, so a notification that opened the
    // activity is handled when the view is created.
    deepLinkingUsingNotification(getActivity().getIntent());
    checkLiveSharingTaxi();
    checkGPSStatus();

    mNetworkReceiver = new NetworkChangeReceiver();
    // The receiver is created just before it is registered; the registering method relies on
    // mNetworkReceiver already being set.
    registerNetworkBroadcastForNougat();
    // Reverse geocoding results come back through onReverseGeoCodingCallback. The handler is built
    // last, after every view it may update has been found.
    searchHandler = new SearchHandler(getContext(), onReverseGeoCodingCallback);

    recurringTripBtnClick();
    pickupDateRecurringEtClick();
  }

}
