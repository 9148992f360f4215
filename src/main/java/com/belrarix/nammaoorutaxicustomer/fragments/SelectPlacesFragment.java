package com.belrarix.nammaoorutaxicustomer.fragments;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.lanvenor.nenativemap.Marker;
import com.lanvenor.nenativemap.MarkerPickListener;
import com.lanvenor.nenativemap.OnLocationChangedListener;
import com.lanvenor.nenativemap.TouchInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.gartelor.directions.models.DirectionsResponse;
import com.belrarix.nammaoorutaxicustomer.adapter.CardPagerAdapter;
import com.belrarix.nammaoorutaxicustomer.asynctask.TrackTaxiLocation;
import com.belrarix.nammaoorutaxicustomer.data.FareDetailsData;
import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.data.RoutePointData;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleCategoryData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.gpsutils.VMToolsGPSUtilsManager;
import com.belrarix.nammaoorutaxicustomer.listners.OnGeoCodeAddressListner;
import com.belrarix.nammaoorutaxicustomer.listners.OnItemSelectListner;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerResultListener;
import com.belrarix.nammaoorutaxicustomer.listners.OnTaxiDriverRequestListener;
import com.belrarix.nammaoorutaxicustomer.listners.OnTaxiDriverSelectListener;
import com.belrarix.nammaoorutaxicustomer.listners.ReverseGeoCodingCallback;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.storage.CustomerServiceInterface;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.ui.CircularImageView;
import com.belrarix.nammaoorutaxicustomer.ui.ShadowTransformer;
import com.belrarix.nammaoorutaxicustomer.ui.TouchImageView;
import com.belrarix.nammaoorutaxicustomer.utils.SearchHandler;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import retrofit2.Callback;

/*
 * Map screen where the customer chooses pickup and drop places and books a taxi,
 * now or for later.
 */
public class SelectPlacesFragment extends Fragment implements MapView.MapReadyCallback, View.OnClickListener, RideLaterBottomSheetListener {
    String TAG;

    private MapController mapController;
    public Location currentPosition;

    TextView autocomplete_add_missing_place_textView;
    RecyclerView listview_SearchResult;
    DatabaseHandler db;

    /**
     * Distance and duration start at zero, so any read before a route result arrives sees 0 rather
     * than a stale value.
     */
    double routedistance_meter = 0;
    double routeduration_mins = 0;
    double routedistance_km = 0;

    public int mSelectedVehicleType;
    Marker mPickUpMarker;
    Marker mDropUpMarker;

    AsyncTask mTaxiRequestAsyncTask;
    AsyncTask mCancelLiveSessionAsynTask;
    AsyncTask mBookingStatusAsyncTask;
    AsyncTask mTaxiCallNotifyAsyncTask;
    AsyncTask mGetNearByTaxisListAsyncTask;
    AsyncTask mGetDistanceAsyncTask;
    AsyncTask mReverseGeoCodeAsyncTask;
    AsyncTask mGeoCodeAsyncTask;
    AsyncTask mGetFareAsyncTask;
    AsyncTask mGetRequestStatusAsyncTask;
    AsyncTask mRideLaterAsyncTask;
    AsyncTask mPaymentNotifyTask;
    AsyncTask mCallPhoneBookingAsycTask;
    AsyncTask mSendCustomerTaxiRequest;
    /**
     * This is the same android.os.AsyncTask class as the imported one, only written with its full
     * name. It is a separate field from mReverseGeoCodeAsyncTask.
     */
    private android.os.AsyncTask reverseGeoCodeAsyncTask;
    OnGeoCodeAddressListner onGeocodeResult;
    OnGeoCodeAddressListner onReverseGeocodeResult;

    ImageView iv_LocationSelector;

    String Place_Name;

    DisplayMetrics dDisplayMetrics;
    int dScreenSizeHeight;
    int dScreenSizeWidth;

    CardView cv_head_searchselection;
    CardView cv_recentSearchPlaces;
    CardView cv_recentSearchResult;
    FloatingActionButton fab_mylocation;
    FloatingActionButton fab_rental;

    VMToolsGPSUtilsManager vmToolsGPSUtilsManager;
    private MapView mapView;
    TextView tv_choose_place, tv_retry_auto_seating;

    ImageView iv_auto, iv_mini, iv_prime, iv_micro, iv_retry_cab_auto, iv_retry_cab_mini;
    ImageView iv_retry_cab_micro, iv_retry_cab_prime;
    TextView tv_fareTitle, tv_fareValue, tv_distancevalue, tv_droplocation, tv_pickuplocation,
            tv_auto_seating;
    Button bt_Search_cab;

    FloatingActionButton fab_clear;

    /**
     * This starts as false, so the zoom to the user's location has not happened yet when the
     * fragment is created.
     */
    boolean isMyLocationZoomed = false;

    List<VehicleDetailsData> list_data;
    View choose_location_from_map_layout;
    ImageView iv_marker_icon;
    ImageView iv_waiting;
    ImageView iv_waiting_anim;
    ImageView iv_onride;
    ImageView iv_onride_anim;
    ImageView iv_increase_distance;
    ImageView iv_increase_time;
    ImageView[] dots;
    ImageView iv_taxi_arrived;
    ImageView iv_taxi_arrived_anim;
    ImageView iv_car_type;
    Button button_ChooseOption_FromMap_ok;
    Button button_ChooseOption_FromMap_cancel;
    TextView tv_retry_taxi_duration;

    View layout_waiting_confirmation;
    View layout_onride_detail;
    View layout_selectheadselection;
    View layout_ride_retry;
    View layout_taxi_progress;
    View layout_request;
    View layout_livesessionWait;

    TextView tv_otp_lock;
    Button button_vehicle_request;
    Button button_vehicle_request_cancel;
    TextView tv_route_distance;
    TextView tv_trip_duration;
    TextView tv_vehicle_model;
    TextView tv_vehicle_brand;
    TouchImageView iv_pickup_location;
    TextView tv_customer_pickup_address;
    /**
     * The pickup view starts disabled.
     */
    boolean isEnablePickupView = false;
    TextView tv_taxi_progress_message;
    TextView tv_req_drop_location;
    TextView tv_req_start_location;
    TextView tv_retry_distancevalue;
    CircularImageView civ_car_image;
    ImageView civ_onride_carimage;
    TextView tv_driver_fare;
    TextView tv_onridefare;
    TextView tv_driver_name;
    String driverGEOID;
    List<VehicleDetailsData> mTaxiDetailsList;
    View layout_ProgressCardView;
    TextView tv_progress_message;
    TextView textView_progress_message;
    ProgressBar pb_progress, pb_requesting;
    TextView tv_retry_extrafare, tv_retry_extrafare1, tv_retry_extrafare_value;

    /**
     * These four final ints have no initializer. Java requires each one to be assigned exactly
     * once in every constructor, and they cannot change afterwards.
     */
    private final int PROGRESS_SHOW;
    private final int PROGRESS_FAILED;
    private final int PROGRESS_HIDE;
    private final int PROGRESS_RELODED;

    ImageButton imageButton_progress_reload;
    Button bt_request, bt_request_cancel;
    EditText customerName_EditText;
    TextInputLayout customerName_TextInputLayout;
    EditText customer_phone_EditText;
    TextInputLayout customer_phone_TextInputLayout;
    Dialog otpDialog;
    CardView card_oneway_trip;
    TextView tv_oneway_duration;
    CardView card_round_trip, card_intercity_trip;
    TextView tv_one_Way_fare, tv_round_fare, tv_round_duration;
    RadioButton rb_intercity_trip, rb_round_trip, rb_oneway_trip;
    ValueAnimator colorAnimation;
    Handler mHandler;
    /**
     * This stays null until fare details are stored, so readers must handle null.
     */
    private String fareData_getDetails = null;
    TextView addtion_symbol;
    LngLat myLocationLngLat;
    LngLat mPickUpLatLng;
    LngLat mDropLatLng;
    SearchHandler searchHandler;
    /**
     * This starts as an empty string, not null, so string operations on it are valid before the
     * user types anything.
     */
    String searchString = "";
    EditText et_customername, et_customerphonennumber;
    /**
     * This API handle is static, so all instances of the fragment share it, and it outlives any
     * single view.
     */
    public static CustomerServiceInterface mAPI;
    CardView cv_taxi_progress;
    TextView tv_expire_timer;
    CheckBox cbUser_terms_conditions;
    TextView tvDriver_privacyPolicy;
    TextInputLayout txt_input_customerName;
    TextInputLayout txt_input_customerPhoneNumber;
    ProgressDialog nProgressDialog;

    TextView tv_retryfareTitle;
    TextView tv_retryfareValue;
    FrameLayout container_animation_frameLayout;

    View layout_share_user_location;

    LngLat onRideTaxiLocation;
    TextView tv_check_connection;
    TextView addtion_symbol1;
    Animation animBlink;
    int flag_paycash;
    TextView tv_no_nearby_drivers;
    EditText tv_trip_extraFare;
    View pb_drivers;

    /**
     * Search starts disabled.
     */
    boolean isSearchEnabled = false;
    ProgressBar pbPickup;
    ProgressBar pbDrop;
    AlertDialog alertDialog;

    /**
     * This starts as false, so nothing counts as a user selection until something sets this flag.
     */
    boolean isItemSelectedByUser = false;

    ImageView iv_animate_image1;
    ImageView iv_animate_image2;
    ImageButton ib_progress_reload;
    ImageView imageView_vehicle;
    Button bt_ride_later;
    private String fcmToken;
    /**
     * This starts as false, so no reload of nearby taxis is recorded until something sets this
     * flag.
     */
    boolean isNearByTaxiReloaded = false;
    String finaltime;
    /**
     * This starts as false and stays false until something sets it.
     */
    boolean isItemSelectedLocatoinZooming = false;
    String extrafare;

    Handler handlerTaxiBookingAnimation;
    Runnable runnableTaxiBookingAnimation;
    ImageView imageView_person;
    ImageView imageView_server;

    Runnable mCountTimerRunnable;
    ViewPager drivers_viewPager;
    ImageView image1, image2;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;

    boolean isCalledFromTripRequest;
    String phoneNumber;
    CardView cv_trip_otp;
    String customerName;

    Button bt_cancel_order;
    Button bt_cancel_session;
    private ViewPager mViewPager;
    Marker mSelectedMarker;

    VehicleDetailsData mSelectedVehicleDetailsData;
    VehicleDetailsData mVehicleDetailsData;
    /**
     * This map is static, so it is shared by every instance of this fragment and survives when the
     * fragment is recreated. Entries written for one booking stay visible to the next one unless
     * they are removed.
     */
    static HashMap<String, TaxiFareData> tripFareData;

    public int userWelcomeCurrentPage;
    public int userWelcomeTotalPages;

    private TextView user_welcome_nextButton;
    private ViewPager user_welcomeViewPager;
    private RelativeLayout ll_TermsAndCondition;
    private RelativeLayout rl_user_welcome;
    private LinearLayout ll_PagerIndicator;

    private RadioButton longRecurringRBtn, shortRecurringRBtn, differentTimeRecurringRBtn;
    private RadioButton sameTimeRecurringRBtn;
    Button recurringTripBtn;
    private Button recurringTripConformBtn, nextRecurringBtn;
    LinearLayout ll_onride_info;
    private View layoutRecurringTrip;
    private View layoutRecurringTripSummary;
    private EditText pickupDateRecurringET;
    private EditText pickupTimeRecurringET;
    private RecyclerView recurringTripSummaryRV;
    LinearLayout ll_droplocation;
    LinearLayout ll_picuplocation;
    private ProgressBar reverseGeocodingProgressBar;
    /**
     * Only the reference is final. The dates in the list can still be added or removed, so callers
     * must not treat its contents as fixed.
     */
    private final ArrayList<Date> recurringSelectedDatesWithSameTimeArrayList;

    int mRideStatus;
    String bookingID;
    String driverFCMID;
    private String driverFCMGeoID;
    private String driverName;
    String appID;

    /**
     * This is static and shared across instances, so a trip type chosen in one instance carries
     * over to any later instance. "INTER_CITY" applies until something assigns another value.
     */
    static String SELECTED_TRIP = "INTER_CITY";
    private static final int DURATION = 2000;
    private String languageCode;
    Dialog alarmAndReminderPermissionDialog;
    /**
     * This is static, so the tracking task is not tied to this fragment's lifecycle. It stays
     * reachable after the fragment is destroyed unless it is cleared.
     */
    static TrackTaxiLocation trackTaxilocation;
    final int ALARM_MANAGER_DAILY_REQUEST_CODE;
    boolean isResumed;
    RideLaterData rideLater;
    ArrayList<RideLaterData> rideLaterData;
    String rideLaterPickupTime, rideLaterDropTime;
    private String vehicleNo;
    private AlertDialog RideLaterDailyAlertDialog;
    private BroadcastReceiver mNetworkReceiver;
    private TouchInput touchInput;
    private String upcomingUserID;

    View autocomplete_no_results_divider_view;
    TextView autocomplete_no_results_textView;
    Button bt_SelectedVehicle_call;
    Button bt_onride_Vehicle_cancel;
    Button bt_onride_vehicle_call;
    Button bt_phone_booking;
    Button bt_retry;
    CheckBox cb_returntrip;
    ImageView demoAppView_map_rotation;
    FareDetailsData fareDetailsData;
    Geocoder geocoder;
    RecyclerView listview_HistorySearchLocations;
    LinearLayout ll_onride_buttons;
    Marker mCabMarker;
    RoutePointData mDropLocation;
    RoutePointData mPickupLocation;
    HashMap<Integer, VehicleCategoryData> mVehicleCategoryDataMap;
    LngLat mapCenterLatLng;
    LngLat mapCenterPoint;
    ProgressBar pb_fare;
    SearchView sv_searchplaces;
    Toolbar tb_selectplaces;
    /**
     * The payment flag starts at 0.
     */
    int paymentflag = 0;
    /**
     * This starts empty rather than null, like searchString.
     */
    String searchSelectedPlacename = "";
    /**
     * This starts as true, so the pickup field is the focused one until something switches it to
     * drop.
     */
    boolean pickupLocationFocused = true;
    String pickUpLocationAddress;
    String tripCostAmount;
    TouchInput.TapResponder tapResponder;
    private MarkerPickListener onMapMarkerPickListener;
    OnLocationChangedListener locationListener;
    OnServerListener onPaymentpaidListner;
    OnServerListener onServerRideLaterListener;
    OnTaxiDriverSelectListener onDriverSelectLisner;
    ViewPager.OnPageChangeListener pageChangelistner;
    SearchView.OnCloseListener closelistener;
    SearchView.OnQueryTextListener queryListner;
    OnServerListener onTrackOnRideTaxiListner;
    OnTaxiDriverRequestListener onTaxirequestListener;
    long picktime;
    long droptime;
    boolean isRideLater;
    private OnServerResultListener onLiveCustomerSharing;
    public OnItemSelectListner onItemSelectListner;
    private String details;
    ViewPager.OnPageChangeListener userWelcomeListener;
    OnServerListener distanceResultListner;
    private View.OnClickListener onCabSelection;
    OnServerListener onServerPhoneBookingListner;
    OnServerListener onGetFareServerListener;
    private View.OnClickListener onRetryCabSelection;
    /**
     * This callback is final, so it is created once per fragment instance. Each directions request
     * from this instance reports to the same object.
     */
    private final Callback<DirectionsResponse> directionsResponseCallback;
    OnServerListener onCancelSessionListner;
    OnServerListener onRequestIDStatusistener;
    /**
     * This reverse-geocoding callback is final and created once, so every reverse-geocode request
     * from this instance reports to it.
     */
    private final ReverseGeoCodingCallback onReverseGeoCodingCallback;
    OnServerListener onNearByTaxis;
    private NumberPicker.OnValueChangeListener valueChangeListener;

}
