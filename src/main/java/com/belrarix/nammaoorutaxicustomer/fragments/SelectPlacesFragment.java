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
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.geosearch.core.model.PlaceItem;
import com.lanvenor.nenativemap.MarkerPickResult;
import com.localcalltaxi.nammaoorutaxi.R;
import com.gartelor.directions.models.DirectionsRoute;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.data.LiveLocationSharingData;
import com.belrarix.nammaoorutaxicustomer.data.VehiclePositionDetails;
import com.belrarix.nammaoorutaxicustomer.receiver.EveryDayReminderReceiver;
import com.belrarix.nammaoorutaxicustomer.receiver.RideLaterAlarmReceiver;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.AlertDialogManager;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;
import com.belrarix.nammaoorutaxicustomer.utils.NotificationUtils;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Response;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.mapbox.geojson.Point;
import com.gartelor.directions.GarteLorDirections;
import com.gartelor.directions.models.DirectionMode;
import com.gartelor.directions.models.ResponeMode;
import com.belrarix.nammaoorutaxicustomer.asynctask.CancelLiveSessionAsyncTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.GecodeAsyncTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.GetNearByTaxisAsynctask;
import com.belrarix.nammaoorutaxicustomer.data.SearchPlacesData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleOtherRatings;
import com.belrarix.nammaoorutaxicustomer.model.request.NearbyTaxiDetailsRequest;
import com.belrarix.nammaoorutaxicustomer.model.response.nearbytaxilist.NearTaxiListDetailsResponse;
import com.belrarix.nammaoorutaxicustomer.receiver.AlarmReceiver;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import android.animation.ArgbEvaluator;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.belrarix.nammaoorutaxicustomer.asynctask.GetRequestStatusAsyncTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.ReverseGeoCodeAsyncTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.TaxiRequestAsyncTask;
import com.belrarix.nammaoorutaxicustomer.utils.AnimationHelper;
import java.text.ParseException;
import java.util.Locale;
import java.util.Objects;
import android.view.WindowManager;
import com.squareup.timessquare.CalendarPickerView;
import com.belrarix.nammaoorutaxicustomer.model.request.FareDetailsRequest;
import com.belrarix.nammaoorutaxicustomer.model.response.fareResponse.FareDetailsResponse;
import com.belrarix.nammaoorutaxicustomer.storage.PreferenceConstants;
import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.TimePicker;
import com.apptracking.analytics.AnalyticsHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belrarix.nammaoorutaxicustomer.asynctask.RideLaterAsyncTask;
import com.belrarix.nammaoorutaxicustomer.utils.RangeTimePickerDialog;
import com.belrarix.nammaoorutaxicustomer.data.FareData;
import android.view.animation.AnimationUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.squareup.picasso.Picasso;
import com.lanvenor.nenativemap.annotations.MarkerOptions;
import com.taxi.customer.model.RecurringTripSummary;
import com.belrarix.nammaoorutaxicustomer.adapter.RecurringTripSummaryAdapter;
import android.graphics.PorterDuff;
import com.lanvenor.nenativemap.annotations.AnnotationOptions;
import com.belrarix.nammaoorutaxicustomer.asynctask.CallPhoneBookingAsycTask;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import androidx.core.content.res.ResourcesCompat;
import com.squareup.picasso.RequestCreator;
import com.lanvenor.nenativemap.CameraUpdate;
import com.lanvenor.nenativemap.CameraUpdateFactory;
import com.lanvenor.nenativemap.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belrarix.nammaoorutaxicustomer.adapter.SearchResultAdapter;
import com.belrarix.nammaoorutaxicustomer.listners.SearchResultCallback;
import com.belrarix.nammaoorutaxicustomer.model.request.SendCustomertaxiRequest;
import com.belrarix.nammaoorutaxicustomer.model.response.liveRequestResponse.LiveCustomerResponse;
import com.belrarix.nammaoorutaxicustomer.ui.DividerItemDecoration;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.belrarix.nammaoorutaxicustomer.model.request.BookingRequestModel;
import com.belrarix.nammaoorutaxicustomer.model.response.bookingDetailsresponse.BookingResponseModel;
import android.provider.Settings;
import android.text.Html;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import com.belrarix.nammaoorutaxicustomer.asynctask.TaxiCallNotifyAsyncTask;
import com.belrarix.nammaoorutaxicustomer.utils.CustomerNOTServiceClient;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentTransaction;
import app.common.data.DataManager;
import androidx.core.app.NotificationManagerCompat;
import com.lanvenor.nenativemap.MapChangeListener;
import com.lanvenor.nenativemap.SceneError;
import android.app.SearchManager;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import com.belrarix.nammaoorutaxicustomer.activity.ContributionSearchActivity;
import com.belrarix.nammaoorutaxicustomer.receiver.NetworkChangeReceiver;
import com.belrarix.nammaoorutaxicustomer.adapter.DriverWelcomeAdapter;
import com.belrarix.nammaoorutaxicustomer.asynctask.mNotifypaymentAsyncRask;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;

/*
 * Map screen where the customer chooses pickup and drop places and books a taxi,
 * now or for later.
 */
/*
Fragment to find vehicles near to pickup location.
Place - Autocomplete list view.
 */
/**
 * This fragment drives the booking flow from place selection through request, live ride and
 * feedback, and it reacts to driver events through the onHandle methods.
 */
/**
 * Screen behind the map that picks pickup and drop points, shows fares and trip types, and moves
 * through request, waiting, on-ride and retry states. It registers itself as the map's listener
 * and as its own click listener.
 */
/**
 * Customer screen for choosing pickup and drop points, picking a cab, and handling ride-later
 * alerts, welcome pages and payment prompts.
 */
public class SelectPlacesFragment extends Fragment implements MapView.MapReadyCallback, View.OnClickListener, RideLaterBottomSheetListener {
    String TAG = "NOT-Cutomer";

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
    /**
     * The route distance is in kilometres, and 0.0 means it has not been measured yet.
     */
    double routedistance_km = 0;

    /**
     * Vehicle type codes: 1 auto, 3 mini/hatch, 4 micro/sedan, 5 prime/SUV. The same codes choose
     * the top-view icons in onTrackOnRideTaxiListner.
     */
    public int mSelectedVehicleType = 3;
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
    /**
     * Holds the last ride-later request so it can be reached after it starts.
     */
    AsyncTask mRideLaterAsyncTask;
    AsyncTask mPaymentNotifyTask;
    AsyncTask mCallPhoneBookingAsycTask;
    AsyncTask mSendCustomerTaxiRequest;
    /**
     * This is the same android.os.AsyncTask class as the imported one, only written with its full
     * name. It is a separate field from mReverseGeoCodeAsyncTask.
     */
    private android.os.AsyncTask reverseGeoCodeAsyncTask;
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

    /*
    Vehicles data list
     */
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
    String driverGEOID = null;
    List<VehicleDetailsData> mTaxiDetailsList = new ArrayList<>();
    View layout_ProgressCardView;
    TextView tv_progress_message;
    TextView textView_progress_message;
    ProgressBar pb_progress, pb_requesting;
    TextView tv_retry_extrafare, tv_retry_extrafare1, tv_retry_extrafare_value;

    /**
     * These codes are passed to getVehicleProgressStatus; the handlers in this file use 3 (hide).
     */
    private final int PROGRESS_SHOW = 1;
    private final int PROGRESS_FAILED = 2;
    private final int PROGRESS_HIDE = 3;
    private final int PROGRESS_RELODED = 4;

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

    boolean isCalledFromTripRequest = false;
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
    /**
     * Shared by every instance and filled lazily on the first ride-later request.
     */
    /**
   * Static, so the fare map is shared by every instance and outlives the view. The fare clicks
   * read the "ONE_WAY" and "ROUND_TRIP" keys; until it is filled those reads fail on null.
   */
    static HashMap<String, TaxiFareData> tripFareData;

    public int userWelcomeCurrentPage;
    public int userWelcomeTotalPages = 1;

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
    /**
     * Holds the dates chosen for a recurring trip. An empty list means no date has been chosen
     * yet.
     */
    private final ArrayList<Date> recurringSelectedDatesWithSameTimeArrayList = new ArrayList<>();

    int mRideStatus;
    String bookingID = null;
    String driverFCMID = null;
    private String driverFCMGeoID = null;
    private String driverName = null;
    String appID = null;

    /**
     * This is static and shared across instances, so a trip type chosen in one instance carries
     * over to any later instance. "INTER_CITY" applies until something assigns another value.
     */
    /**
     * This is static, so every instance shares it, and it is overwritten on each taxi request.
     */
    /**
     * This field is static and shared by all instances, and each onCreate overwrites it from the
     * stored trip code.
     */
    static String SELECTED_TRIP = "INTER_CITY";
    private static final int DURATION = 2000;
    private String languageCode = "en";
    Dialog alarmAndReminderPermissionDialog;
    /**
     * This is static, so the tracking task is not tied to this fragment's lifecycle. It stays
     * reachable after the fragment is destroyed unless it is cleared.
     */
    static TrackTaxiLocation trackTaxilocation;
    final int ALARM_MANAGER_DAILY_REQUEST_CODE = 1000;
    boolean isResumed = false;
    RideLaterData rideLater = new RideLaterData();
    ArrayList<RideLaterData> rideLaterData = new ArrayList<>();
    String rideLaterPickupTime, rideLaterDropTime;
    private String vehicleNo = null;
    private AlertDialog RideLaterDailyAlertDialog;
    private BroadcastReceiver mNetworkReceiver;
    private TouchInput touchInput;
    private String upcomingUserID = null;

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
    /*
    Variable to maintian focus of editText.
     */
    boolean pickupLocationFocused = true;
    String pickUpLocationAddress = "";
    String tripCostAmount = null;
    TouchInput.TapResponder tapResponder = new TouchInput.TapResponder() {
        @Override
        public boolean onSingleTapUp(float x, float y) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(float x, float y) {
            // A confirmed single tap is passed to the map controller with its screen coordinates.
            // Returning true marks the tap as handled.
            mapController.pickMarker(x, y);
            return true;
        }
    };
    private MarkerPickListener onMapMarkerPickListener = new MarkerPickListener() {
        @Override
        public void onMarkerPick(MarkerPickResult result, float x, float y) {
            if (result != null && result.getMarker() != null) {
                Marker marker = result.getMarker();
                mapController.selectMarker(marker);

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
    OnLocationChangedListener locationListener = new OnLocationChangedListener() {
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
                                                    pendingIntent = PendingIntent.getBroadcast(getActivity(), ALARM_MANAGER_DAILY_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                                } else {
                                                    pendingIntent = PendingIntent.getBroadcast(getActivity(), ALARM_MANAGER_DAILY_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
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
    ViewPager.OnPageChangeListener pageChangelistner = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            if (list_data != null) {
                // Pager positions map one-to-one onto list_data indexes, so both must come from
                // the same list in the same order.
                mSelectedVehicleDetailsData = list_data.get(position);
                //focus camera for cab and pickup points.
                zoomCab_pickup(new com.lanvenor.nenativemap.LngLat(mSelectedVehicleDetailsData.getVehicleCoordinate().longitude, mSelectedVehicleDetailsData.getVehicleCoordinate().latitude), mPickUpLatLng);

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
                            mapController.removeMarker(mCabMarker);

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
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.setPosition(onRideTaxiLocation);
                        markerOption.setTitle(hhmm);
                        markerOption.setIcon(cabVehicle);

                        mCabMarker = mapController.addMarker(markerOption);

                    }
                } catch (JSONException e) {

                }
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
    long picktime = 0;
    long droptime = 0;
    boolean isRideLater = false;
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

            PlaceItem res = (PlaceItem) item;

            // A result without coordinates only records its name. The map, pickup/drop text and
            // recent places are updated only when coordinates exist.
            if (res.getLngLat() == null) {
                Place_Name = res.getName();

                Place_Name = Place_Name + ", " + res.getAddress();


            } else {
                com.lanvenor.nenativemap.LngLat position = res.getLngLat();

                isItemSelectedLocatoinZooming = true;
                zoomLocation(position);

                /*
                 * setting pickup or drop-off location.
                 */
                setPickupDropLocationText(res.getName());

                /*
                 * Also update the location to recently searched place.
                 */
                add_delete_SearchPlaces(position, res.getName(), res.getAddress());

                setQueryText(res.getName());
            }


        }
    };
    private String details;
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
    private View.OnClickListener onCabSelection = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Card ids map to the type codes: mini 3, micro 4, prime 5, auto 1. Each branch
            // highlights one card and resets the other three.
            if (id == R.id.iv_cab_mini) {
                iv_mini.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                iv_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));

                mSelectedVehicleType = 3;
            } else if (id == R.id.iv_cab_micro) {
                iv_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_micro.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                iv_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));

                mSelectedVehicleType = 4;
            } else if (id == R.id.iv_cab_prime) {
                iv_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_prime.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));

                iv_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));

                mSelectedVehicleType = 5;
            } else if (id == R.id.iv_cab_auto) {
                iv_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));

                iv_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_auto.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));

                mSelectedVehicleType = 1;
            }
            // false tells setFareDetails the main chooser changed the type. The retry chooser
            // passes true.
            setFareDetails(mSelectedVehicleType, false);
        }
    };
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
    private View.OnClickListener onRetryCabSelection = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // This matches the same view ids as the main chooser, but restyles the retry-layout
            // cards.
            if (id == R.id.iv_cab_mini) {
                iv_retry_cab_mini.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_retry_cab_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                iv_retry_cab_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_retry_cab_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_retry_cab_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                mSelectedVehicleType = 3;
            } else if (id == R.id.iv_cab_micro) {
                iv_retry_cab_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_retry_cab_micro.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_retry_cab_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                iv_retry_cab_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_retry_cab_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                mSelectedVehicleType = 4;
            } else if (id == R.id.iv_cab_prime) {
                iv_retry_cab_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_retry_cab_prime.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_retry_cab_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                iv_retry_cab_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_retry_cab_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                mSelectedVehicleType = 5;
            } else if (id == R.id.iv_cab_auto) {
                iv_retry_cab_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_retry_cab_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_retry_cab_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                iv_retry_cab_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                iv_retry_cab_auto.setBackgroundResource(R.drawable.ic_cab_selection);
                iv_retry_cab_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                mSelectedVehicleType = 1;
            }
            setFareDetails(mSelectedVehicleType, true);
        }
    };
    /**
     * This callback is final, so it is created once per fragment instance. Each directions request
     * from this instance reports to the same object.
     */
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

                        // Kept with decimals, as the other distance paths do: 12,345 m is 12.345 km.
                        routedistance_km = 0.001 * distanceInMeters;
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
    /**
     * This reverse-geocoding callback is final and created once, so every reverse-geocode request
     * from this instance reports to it.
     */
    private final ReverseGeoCodingCallback onReverseGeoCodingCallback = new ReverseGeoCodingCallback() {
        @Override
        public void onReverseSuccess(List<PlaceItem> item, com.lanvenor.nenativemap.LngLat mapCenterLatLng) {
            String pickUpAddress;
            // The first result supplies both the label ("name, address") and the map centre. With no
            // results, the requested centre is kept.
            if (!item.isEmpty()) {
                PlaceItem result1 = item.get(0);
                pickUpAddress = item.get(0).getName() + ", " + result1.getAddress();
                SelectPlacesFragment.this.mapCenterLatLng = result1.getLngLat();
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
    private NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        }
    };

    /**
     * The loading state is shown before the connectivity check. Without internet, only an alert is
     * added and the progress card stays visible.
     */
    private void calculateRoute() {
        getVehicleProgressStatus(1,
                getResources().getString(R.string.text_taxis_loading));
        layout_ProgressCardView.setVisibility(View.VISIBLE);
        if (DemoUtils.isInternetAvailable(requireContext())) {

            getDistanceUsingAPI();
        } else {
            showAlert(null, getResources().getString(R.string.text_internet_unavailable));
        }

    }

    private void callGetNearByTaxisList(LngLat mTmpPickUpLatLng) {
        String mTmpDropLocationJsonData = "";
        // A position is required. The pickup point is preferred, and currentPosition is used only
        // when there is no pickup point.
        if (mTmpPickUpLatLng == null && currentPosition == null) {
            return;
        }
        try {
            JSONObject mTmpCreateRequestDetailsJson = new JSONObject();
            mTmpCreateRequestDetailsJson.put("token", fcmToken);
            if (mTmpPickUpLatLng != null) {
                // The pickup coordinates are sent as strings, while the currentPosition branch
                // below sends numbers. The server receives different JSON types depending on which
                // branch runs.
                mTmpCreateRequestDetailsJson.put("lat", mTmpPickUpLatLng.latitude + "");
                mTmpCreateRequestDetailsJson.put("lon", mTmpPickUpLatLng.longitude + "");
            } else {
                mTmpCreateRequestDetailsJson.put("lat", currentPosition.getLatitude());
                mTmpCreateRequestDetailsJson.put("lon", currentPosition.getLongitude());
            }
            mTmpDropLocationJsonData = mTmpCreateRequestDetailsJson.toString();
        } catch (JSONException mTmpJsonException) {
        }

        // A running lookup is cancelled first so that an older result does not overwrite a newer
        // one. A cancelled AsyncTask delivers onCancelled instead of onPostExecute.
        if (mGetNearByTaxisListAsyncTask != null && mGetNearByTaxisListAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetNearByTaxisListAsyncTask.cancel(true);
        }
        mGetNearByTaxisListAsyncTask = new GetNearByTaxisAsynctask(getActivity(), mTmpDropLocationJsonData, onNearByTaxis).execute();
    }


    private void callGeoCodeListner(String for_address) {

        // Only one geocode lookup runs at a time. A new address cancels the one still running.
        if (mGeoCodeAsyncTask != null && mGeoCodeAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGeoCodeAsyncTask.cancel(true);
        }
        // The Geocoder is created lazily and then reused for later lookups.
        if (geocoder == null) {
            geocoder = new Geocoder(getActivity());
        }
        mGeoCodeAsyncTask = new GecodeAsyncTask(geocoder, for_address, onGeocodeResult).execute();

    }

    /**
     * The route result is delivered asynchronously to directionsResponseCallback, not returned
     * from this method. Points come back encoded, and the fastest car route uses traffic data.
     */
    private void callDirection(final Point start, Point end, DirectionMode mode) {
        GarteLorDirections.Builder builder = GarteLorDirections.builder()
                .origin(start)
                .destination(end)
                .response_mode(ResponeMode.ROUTE)
                .addVehicle("car")
                .addLocale("en")
                .addStreetName("street_name")
                .addInstructions(true)
                .addCalcPoints(true)
                .addPointsEncoded(true)
                .addWeighting("fastest")
                .addPassThrough(false)
                .addTraffic(true)
                .clientAppName(getContext().getPackageName())
                .packageManager(getContext().getPackageManager());
        builder.build()
                .enqueueCall(directionsResponseCallback);
    }

    /**
     * The map is moved to the pickup point before the progress view is hidden and the live-session
     * layout is shown.
     */
    private void afterDistanceCalculated() {

        zoomLocation_snapshot(mPickUpLatLng);
        hide_ProgressDialog();
        showLiveSessionLayout();

    }


    private void callCancelLiveSession(String reasonStr) {
        // Any cancel request already in progress is cancelled first, so only the latest reason is
        // sent. The request ID comes from the stored live session.
        if (mCancelLiveSessionAsynTask != null && mCancelLiveSessionAsynTask.getStatus() == AsyncTask.Status.RUNNING) {
            mCancelLiveSessionAsynTask.cancel(true);
        }
        showProgressDialog();
        String mTmpRequestId = Preferences.getTaxiLiveCustomerDetails(getActivity()).getRequestID();
        mCancelLiveSessionAsynTask = new CancelLiveSessionAsyncTask(getActivity(), onCancelSessionListner, mTmpRequestId, reasonStr).execute();
    }

    private void add_delete_SearchPlaces(LngLat latlng, String placename, String address) {

        SearchPlacesData detailsData = new SearchPlacesData();
        detailsData.setPlacename(placename);
        detailsData.setLatitude(latlng.latitude + "");
        detailsData.setLongitude(latlng.longitude + "");
        detailsData.setAddress(address);

        // A place that is already stored is deleted and added again, so it moves to the end and
        // the count does not grow. Matching is by place name only.
        if (db.isRecentSearchPlaceFound(placename)) {
            db.deleteRecentSearchPlacesUsingName(placename);
            db.addRecentSearchLocationData(detailsData);

        } else {
            // Recent searches hold at most 11 rows. At 11 rows, the first row is deleted before
            // the new one is added.
            if (db.getRecentSearchPlaces_Count() < 11) {
                db.addRecentSearchLocationData(detailsData);
            } else {
                db.deleteFirstRow();
                db.addRecentSearchLocationData(detailsData);
            }
        }

    }


    /**
     * A positive time schedules an exact RTC wakeup alarm at that wall-clock time in milliseconds.
     * Zero or a negative value cancels the alarm instead. The request code 1001 and the same
     * Intent must match the scheduled alarm, or the cancel will not find it.
     */
    public static void alarm_representaion(long time, Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmReceiver.class);
        PendingIntent sender;
        // Android 12 (API level 31) and later require an explicit mutability flag on a
        // PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) {
            sender = PendingIntent.getBroadcast(context, 1001, i, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            sender = PendingIntent.getBroadcast(context, 1001, i,PendingIntent.FLAG_UPDATE_CURRENT);
        }

        if (time > 0) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, sender);
        } else {
            alarmManager.cancel(sender);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) {
                sender = PendingIntent.getBroadcast(context, 1001, i, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                sender = PendingIntent.getBroadcast(context, 1001, i, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Cancelling the PendingIntent itself, and not only the alarm, stops any holder of
            // this PendingIntent from sending it later.
            sender.cancel();
        }

    }


    private void autoCompleteSearch(String query) {

        LatLng bottomCoord = new LatLng(7.896339107905044, 74.8193360120058);
        LatLng topCoord = new LatLng(16.597285836311386, 80.80564230680466);
        RectangularBounds bounds = RectangularBounds.newInstance(bottomCoord, topCoord);
        callAutoComplete(searchString);
    }

    /**
     * The loading state is set on both the vehicle and the driver indicators before any network
     * check.
     */
    private void callNearByTaxiAsyncTask(double mDistance, boolean next_call) {
        getVehicleProgressStatus(1, getResources().getString(R.string.text_taxis_loading));
        getDriversAvailableStatus(1, getResources().getString(R.string.text_taxis_loading));
        isNearByTaxiReloaded = next_call;
        // The distance is narrowed to float before conversion. For example, 12345.6 m becomes
        // about 12.3456 km, and the "##.#" format later shows it as "12.3 km".
        routedistance_meter = (float) mDistance;
        routedistance_km = (float) (routedistance_meter * 0.001);
        SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());

        if (DemoUtils.isInternetAvailable(getActivity())) {

            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            String timeString = df.format(new Date());
            // Only hours and minutes are sent, joined with a dot. For example, 14:05:33 becomes
            // "14.05". HH gives 24-hour time in the default time zone.
            String hours[] = timeString.split(":");
            String selected_time =  hours[0] + "." + hours[1];

            // A missing geo ID is sent as an empty string rather than null.
            String mTmpCurrentGeoId = Preferences.getCurrentDeviceGeoUID(getActivity());
            if (mTmpCurrentGeoId == null) {
                mTmpCurrentGeoId = "";
            }
            NearbyTaxiDetailsRequest request = new NearbyTaxiDetailsRequest();
            request.token = fcmToken;
            request.geoid = mTmpCurrentGeoId;
            // mPickUpLatLng must be set before this call, or these lines throw.
            request.currentlat = String.valueOf(mPickUpLatLng.latitude);
            request.currentlon = String.valueOf(mPickUpLatLng.longitude);
            request.distance = routedistance_km;
            request.hour = selected_time;
            request.versioncode = String.valueOf(DemoUtils.getVersionCode(getActivity()));
            // The trip code is read from preferences just above, and it is read again inside the
            // callback. The request and the fare lookup can therefore see different trips if the
            // setting changes in between.
            request.triptype = Constants.CAB_TRIP_CODE.get(SELECTED_TRIP);
            // The server always receives "1" here. The next_call argument is only stored in
            // isNearByTaxiReloaded.
            request.nextcall = "1";

            getmAPI().getNearByTaxiDetails(request).enqueue(new Callback<NearTaxiListDetailsResponse>() {
               @Override
               public void onResponse(Call<NearTaxiListDetailsResponse> call, Response<NearTaxiListDetailsResponse> response) {
                   // Nothing is updated unless the call succeeded and returned a body.
                   if (response.body() != null && response.isSuccessful()) {

                       int mTmpVehicleID;
                       VehicleDetailsData mTmpVehicleDetailsData;
                       SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());
                       sendFireBaseAnalytics("server_call_customer",
                               NOTFirebaseConstants.getAnalyticsBundle("Neary_by_driver", "Near by driver search api success result", "Near by driver search api success result"));
                       try {

                           // The response body is turned back into JSON text so it can be read
                           // with org.json rather than through the typed model.
                           String json = new Gson().toJson(response.body());

                           JSONObject mTmpResultJsonREsult = new JSONObject(json);

                           JSONArray mTmpVehicleJsonArrayResult = mTmpResultJsonREsult.getJSONArray("data");

                           fareDetailsData = new FareDetailsData();

                           // An empty "data" array is the "no taxi nearby" case. The UI is updated
                           // only while the fragment is visible, so a result that arrives after
                           // the fragment is hidden changes nothing.
                           if (mTmpVehicleJsonArrayResult.length() > 0) {

                               sendFireBaseAnalytics("server_call_customer",
                                       NOTFirebaseConstants.getAnalyticsBundle("Neary_by_driver", "Near by driver search api success result", "Near by driver search api success result"));
                               // The category map is replaced, not merged, so categories from an
                               // earlier search never survive a new non-empty result.
                               mVehicleCategoryDataMap = new HashMap<Integer, VehicleCategoryData>();
                               for (int i = 0; i < mTmpVehicleJsonArrayResult.length(); i++) {
                                   JSONObject mTmpVehicleJsonResult = (JSONObject) mTmpVehicleJsonArrayResult.get(i);
                                   mTmpVehicleID = Integer.parseInt(mTmpVehicleJsonResult.getString("vehicletype"));
                                   // Type 2 is folded into type 3, so both land in one category
                                   // bucket and share the local fare entry for 3. Category keys
                                   // are therefore never 2.
                                   if (mTmpVehicleID == 2) {
                                       mTmpVehicleID = 3;
                                   }

                                   String mTmpDriverName = "", mTmpPhotoID = "", mTmpPhotoBaseURL = "", mTmpGender = "", mTmpPhoneNo = "", mTmpGeoId = "", mTmpGroupId = "", mTmpDriverFCMToken = "", mTmpVehicleMake = "", mTmpVehicleModel = "", mTmpVehicleNo = "", mTmpVehicleManufactureYear = "", mTmpUserFlag = "";
                                   String latitude = "", longitude = "";

                                   int mTmpTotalNumberOfUsers = 0;
                                   float mTmpAverageRating = 0;

                                   LatLng mTmpDriverLatLng;

                                   // drivers whose position is not a number are skipped
                                   try {
                                       latitude = mTmpVehicleJsonResult.getString("lat");
                                       double mTmpLatitude = Double.parseDouble(latitude);
                                       longitude = mTmpVehicleJsonResult.getString("lon");
                                       double mTmpLongitude = Double.parseDouble(longitude);
                                       mTmpDriverLatLng = new LatLng(mTmpLatitude, mTmpLongitude);
                                   } catch (NumberFormatException e) {
                                       continue;
                                   }

                                   mTmpDriverName = mTmpVehicleJsonResult.getString("name");
                                   mTmpPhotoID = mTmpVehicleJsonResult.getString("photoid");
                                   mTmpPhotoBaseURL = mTmpResultJsonREsult.getString("geoidphotobaseurl");
                                   mTmpGender = mTmpVehicleJsonResult.getString("gender");
                                   mTmpPhoneNo = mTmpVehicleJsonResult.getString("phone");
                                   mTmpGeoId = mTmpVehicleJsonResult.getString("geoid");
                                   mTmpGroupId = mTmpVehicleJsonResult.getString("groupid");
                                   mTmpDriverFCMToken = mTmpVehicleJsonResult.getString("fcmtoken");

                                   // These are the same strings that were parsed successfully
                                   // above, so this second parse cannot fail at this point.
                                   latitude = mTmpVehicleJsonResult.getString("lat");
                                   double mTmpDriverCurrentLatitude = Double.parseDouble(latitude);
                                   longitude = mTmpVehicleJsonResult.getString("lon");
                                   double mTmpDriverCurrentLongitude = Double.parseDouble(longitude);
                                   mTmpDriverLatLng = new LatLng(mTmpDriverCurrentLatitude, mTmpDriverCurrentLongitude);

                                   mTmpVehicleMake = mTmpVehicleJsonResult.getString("make");
                                   mTmpVehicleModel = mTmpVehicleJsonResult.getString("model");
                                   mTmpVehicleNo = mTmpVehicleJsonResult.getString("vehicleno");
                                   mTmpVehicleManufactureYear = mTmpVehicleJsonResult.getString("seats");

                                   int mTmpStar1 = Integer.parseInt(mTmpVehicleJsonResult.getString("star1"));
                                   int mTmpStar2 = Integer.parseInt(mTmpVehicleJsonResult.getString("star2"));
                                   int mTmpStar3 = Integer.parseInt(mTmpVehicleJsonResult.getString("star3"));
                                   int mTmpStar4 = Integer.parseInt(mTmpVehicleJsonResult.getString("star4"));
                                   int mTmpStar5 = Integer.parseInt(mTmpVehicleJsonResult.getString("star5"));
                                   mTmpUserFlag = mTmpVehicleJsonResult.getString("users");
                                   mTmpAverageRating = Float.parseFloat(mTmpVehicleJsonResult.getString("average"));

                                   mTmpVehicleDetailsData = new VehicleDetailsData(mTmpDriverName, mTmpPhotoID, mTmpPhotoBaseURL,
                                           mTmpGender, mTmpPhoneNo, mTmpGeoId, mTmpGroupId, mTmpDriverFCMToken, mTmpDriverLatLng,
                                           mTmpVehicleMake, mTmpVehicleModel, mTmpVehicleNo, mTmpVehicleManufactureYear, mTmpStar1, mTmpStar2,
                                           mTmpStar3, mTmpStar4, mTmpStar5, mTmpUserFlag, mTmpAverageRating, false);

                                   if (mTmpVehicleJsonResult.has("minfare")) {
                                       mTmpVehicleDetailsData.setMinimumFare(mTmpVehicleJsonResult.getString("minfare"));
                                   }

                                   // tripFareData is static, so it is built once and then shared
                                   // by every instance of this fragment until the process ends.
                                   // Later changes made by getFareCalculation are not picked up.
                                   if (tripFareData == null) {
                                       tripFareData = getFareCalculation();
                                   }
                                   // This runs after the server "minfare", so a local fare for
                                   // this trip and vehicle type always overrides the server value.
                                   // If SELECTED_TRIP has no entry in tripFareData, get returns
                                   // null and this line throws.
                                   if (tripFareData.get(SELECTED_TRIP).getFareData().containsKey(mTmpVehicleID)) {
                                       mTmpVehicleDetailsData.setMinimumFare(tripFareData.get(SELECTED_TRIP).getFareData().get(mTmpVehicleID).getFare());
                                   }

                                   if (mTmpVehicleJsonResult.has("maxfare")) {
                                       mTmpVehicleDetailsData.setMaximumFare(mTmpVehicleJsonResult.getString("maxfare"));
                                   }

                                   if (mTmpVehicleJsonResult.has("initialdistance")) {
                                       mTmpVehicleDetailsData.setInitialdistance(mTmpVehicleJsonResult.getString("initialdistance"));
                                   }
                                   if (mTmpVehicleJsonResult.has("initialdistancecharge")) {
                                       mTmpVehicleDetailsData.setInitialdistancecharge(mTmpVehicleJsonResult.getString("initialdistancecharge"));
                                   }

                                   // A missing "lastupdated" is stored as an empty string, so the
                                   // field is never left null.
                                   if (mTmpVehicleJsonResult.has("lastupdated")) {
                                       mTmpVehicleDetailsData.setLastUpdatedTime(mTmpVehicleJsonResult.getString("lastupdated"));
                                   } else {
                                       mTmpVehicleDetailsData.setLastUpdatedTime("");
                                   }

                                   HashMap<Integer, VehicleOtherRatings> mTmpOtherRatingsList = new HashMap<Integer, VehicleOtherRatings>();
                                   VehicleOtherRatings mTmpVehicleOtherRatings;
                                   JSONArray mTmpOtherRatingsArray = mTmpVehicleJsonResult.getJSONArray("otherratings");
                                   for (int j = 0; j < mTmpOtherRatingsArray.length(); j++) {
                                       JSONObject mTmpOtherRatingsJsonObject = (JSONObject) mTmpOtherRatingsArray.get(j);
                                       int mTmpRatingType = Integer.parseInt(mTmpOtherRatingsJsonObject.getString("ratingtype"));
                                       int mTmpLow = Integer.parseInt(mTmpOtherRatingsJsonObject.getString("low"));
                                       int mTmpNormal = Integer.parseInt(mTmpOtherRatingsJsonObject.getString("normal"));
                                       int mTmpHigh = Integer.parseInt(mTmpOtherRatingsJsonObject.getString("high"));
                                       // Users and average are overwritten on every rating entry.
                                       // The driver's own "average" was already passed to
                                       // VehicleDetailsData, so these values reach only the
                                       // VehicleOtherRatings objects.
                                       mTmpTotalNumberOfUsers = Integer.parseInt(mTmpOtherRatingsJsonObject.getString("users"));
                                       mTmpAverageRating = Float.parseFloat(mTmpOtherRatingsJsonObject.getString("average"));
                                       mTmpVehicleOtherRatings = new VehicleOtherRatings(mTmpRatingType, mTmpLow, mTmpNormal, mTmpHigh, mTmpTotalNumberOfUsers, mTmpAverageRating);
                                       // The map is keyed by rating type, so a repeated type in
                                       // "otherratings" keeps only the last entry.
                                       mTmpOtherRatingsList.put(mTmpRatingType, mTmpVehicleOtherRatings);
                                   }
                                   mTmpVehicleDetailsData.setOtherRatings(mTmpOtherRatingsList);

                                   ArrayList<String> mTmpVehiclePhotoList = new ArrayList<>();
                                   JSONArray mTmpOtherPhotoJsonArray = mTmpVehicleJsonResult.getJSONArray("photos");
                                   for (int j = 0; j < mTmpOtherPhotoJsonArray.length(); j++) {
                                       String mOtherPhotoURL = mTmpVehicleJsonResult.get("photobaseurl") + "" + mTmpOtherPhotoJsonArray.get(j);
                                       mTmpVehiclePhotoList.add(mOtherPhotoURL);
                                   }

                                   mTmpVehicleDetailsData.setVehiclePhotoURL(mTmpVehiclePhotoList);
                                   // Every driver gets the same text, because it is the route
                                   // distance, not the distance from the driver.
                                   mTmpVehicleDetailsData.setDistance(new DecimalFormat("##.#").format(routedistance_km) + " km");
                                   mTmpVehicleDetailsData.setVehicleType(mTmpVehicleID);

                                   // Drivers are grouped by vehicle type, and each group keeps
                                   // server order.
                                   if (mVehicleCategoryDataMap.containsKey(mTmpVehicleID)) {
                                       mVehicleCategoryDataMap.get(mTmpVehicleID).addVehicleDetailsList(mTmpVehicleDetailsData);
                                   } else {
                                       VehicleCategoryData mTmpVehicleCategoryData = new VehicleCategoryData(mTmpVehicleID, "");
                                       mTmpVehicleCategoryData.addVehicleDetailsList(mTmpVehicleDetailsData);
                                       mVehicleCategoryDataMap.put(mTmpVehicleID, mTmpVehicleCategoryData);
                                   }

                               }
                               getVehicleProgressStatus(3, null);
                               getDriversAvailableStatus(3, null);
                               selectTaxiList();
                               TaxiFinderActivity.getInstance().hidemenu();
                               // mSelectedVehicleType must be a key in the freshly built map. If
                               // none of the returned drivers has that type, get returns null and
                               // this call throws.
                               setNearByTaxiDriversAdapter(mVehicleCategoryDataMap.get(mSelectedVehicleType).getVehicleDetailsList());
                           } else {
                               if (isVisible()) {
                                   sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Search Cab", "Search Result", "Not Found"));
                                   show_searchCab();
                                   getVehicleProgressStatus(2, getString(R.string.text_error_no_nearby_taxi));
                                   setNearByTaxiDriversAdapter(null);
                               }
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                           show_searchCab();
                           getVehicleProgressStatus(2, getString(R.string.toastMsg_tryagain));
                           setNearByTaxiDriversAdapter(null);
                       }
                   }
               }

               // A network failure clears the adapter and asks the user to retry.
               @Override
               public void onFailure(Call<NearTaxiListDetailsResponse> call, Throwable t) {
                   getVehicleProgressStatus(2, getString(R.string.toastMsg_tryagain));
                   setNearByTaxiDriversAdapter(null);
               }
           });

        } else {
            showAlert(null, getResources().getString(R.string.text_internet_unavailable));
        }

    }

    private void callRequestStatus() {

        if (mGetRequestStatusAsyncTask != null && mGetRequestStatusAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {

            mGetRequestStatusAsyncTask.cancel(true);
        }

        // A status check needs saved live details with a request ID. Without both, the session is
        // treated as expired.
        if (Preferences.getTaxiLiveCustomerDetails(getActivity()) != null && Preferences.getTaxiLiveCustomerDetails(getActivity()).getRequestID() != null) {

            mGetRequestStatusAsyncTask = new GetRequestStatusAsyncTask(getActivity(), onRequestIDStatusistener).execute();
        } else {

            onSessionExpired(true);
        }

    }

    /**
     * The geocoder is built once with the saved language and reused. A later language change only
     * applies if it is rebuilt.
     */
    private void callReverseGeoCosdeAsyncTask(LngLat endLngLat) {

        if (geocoder == null) {
            Locale locale = new Locale(Preferences.getSelectedLanguage(getActivity()));
            geocoder = new Geocoder(getActivity(), locale);
        }
        // The previous lookup and any pending autocomplete are cancelled so an older result cannot
        // replace the newer point's address.
        if (reverseGeoCodeAsyncTask != null) {

            reverseGeoCodeAsyncTask.cancel(true);
        }

        if (searchHandler != null) {

            searchHandler.cancelAutoComplete();
        }

        reverseGeoCodeAsyncTask = new ReverseGeoCodeAsyncTask(geocoder, endLngLat, onReverseGeocodeResult).execute();
    }

    private void callTaxiRequest() {

        // Any earlier request is stopped first, so only one taxi request task is referenced at a
        // time.
        stopTaxiRequest();
        if (DemoUtils.isInternetAvailable(getActivity())) {

            customerName = Preferences.getTaxiCustomerName(getActivity());
            phoneNumber = Preferences.getTaxiCustomerPhoneNumber(getActivity());

            // The static trip code is refreshed from preferences before it is used as a key in
            // both maps below.
            SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());

            // Example: 14:05:09 gives hourTime "14.05". Seconds are dropped and the hour is
            // 24-hour.
            String pickupTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            String[] pickupTimeArray = pickupTime.split(":");
            String hourTime = pickupTimeArray[0] + "." + pickupTimeArray[1];

            // Falls back to "11" if the package lookup fails. The version code is sent as a
            // string.
            String versionName = "11";
            try {
                PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                versionName = "" + pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            JSONObject jsonObjectTaxiRequest = new JSONObject();

            try {

                JSONArray jsonArrayDriverDetails = new JSONArray();
                JSONObject jsonObjectDriverDetails = new JSONObject();

                jsonObjectDriverDetails.put("fcmtoken", String.valueOf(mSelectedVehicleDetailsData.getDriverFcmToken()));
                jsonObjectDriverDetails.put("geoid", String.valueOf(mSelectedVehicleDetailsData.getDriverGeoID()));
                jsonObjectDriverDetails.put("groupid", String.valueOf(mSelectedVehicleDetailsData.getDriverGroupID()));
                jsonObjectDriverDetails.put("lat", String.valueOf(mSelectedVehicleDetailsData.getVehicleCoordinate().latitude));
                jsonObjectDriverDetails.put("lon", String.valueOf(mSelectedVehicleDetailsData.getVehicleCoordinate().longitude));

                jsonArrayDriverDetails.put(jsonObjectDriverDetails);

                // The trip code must have an entry in CAB_TRIP_CODE holding a numeric string.
                // Integer.parseInt throws NumberFormatException, which the JSONException handler
                // below does not catch.
                jsonObjectTaxiRequest.put("triptype", Integer.parseInt(Constants.CAB_TRIP_CODE.get(SELECTED_TRIP)));
                jsonObjectTaxiRequest.put("token", fcmToken);
                jsonObjectTaxiRequest.put("type", mSelectedVehicleType);
                jsonObjectTaxiRequest.put("startlat", mPickUpLatLng.latitude);
                jsonObjectTaxiRequest.put("startlon", mPickUpLatLng.longitude);
                jsonObjectTaxiRequest.put("endlat", mDropLatLng.latitude);
                jsonObjectTaxiRequest.put("endlon", mDropLatLng.longitude);
                jsonObjectTaxiRequest.put("name", customerName);
                jsonObjectTaxiRequest.put("phone", phoneNumber);
                jsonObjectTaxiRequest.put("distance", routedistance_km);
                // Requires tripFareData to hold the selected trip and a fare entry for
                // mSelectedVehicleType.
                jsonObjectTaxiRequest.put("duration", tripFareData.get(SELECTED_TRIP).getFareData().get(mSelectedVehicleType).getDuration());

                jsonObjectTaxiRequest.put("hour", hourTime);
                jsonObjectTaxiRequest.put("appid", getActivity().getResources().getString(R.string.app_name));
                jsonObjectTaxiRequest.put("drivers", jsonArrayDriverDetails);
                jsonObjectTaxiRequest.put("session", "2");
                jsonObjectTaxiRequest.put("versioncode", versionName);

                Log.e("Trip_Request ", jsonObjectTaxiRequest.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Bundle eventBundle = NOTFirebaseConstants.getAnalyticsBundle("Search", "search location", "search location request send.");
            sendFireBaseAnalytics("activity_tracker_customer", eventBundle);


            mTaxiRequestAsyncTask = new TaxiRequestAsyncTask(getActivity(), mSelectedVehicleDetailsData, jsonObjectTaxiRequest.toString(), onTaxirequestListener).execute();
        } else {

            showAlert(null, getResources().getString(R.string.text_internet_unavailable));
        }
    }

    /**
     * Stops both the notify task and the taxi request. The booking status task is cancelled
     * separately.
     */
    private void cancelAllAsyncTask() {

        stopTaxiCallNotifyAsyncTask();
        stopTaxiRequest();
    }

    private void cancelAnimation() {

        image1.clearAnimation();
        image2.clearAnimation();
    }

    /**
     * The field is cleared after cancelling so a later null check treats it as gone.
     */
    private void cancelBookingStatusAsyncTask() {

        if (mBookingStatusAsyncTask != null) {

            mBookingStatusAsyncTask.cancel(true);
            mBookingStatusAsyncTask = null;
        }
    }

    private void cancel_requestUI() {

        if (layout_share_user_location != null) {

            layout_share_user_location.setVisibility(View.GONE);
        }
    }

    private void changeUI() {

        // Results show only from three characters of input; shorter text hides the list.
        if (searchString.isEmpty() || searchString.length() < 3) {

            listview_SearchResult.setVisibility(View.GONE);
        } else {

            listview_SearchResult.setVisibility(View.VISIBLE);
        }

        hideNoSearchResult();
    }

    /**
     * Restores a pending request from saved live-sharing details. If a booking ID is present, the
     * flow switches to booking status and the saved details are cleared, so this branch does not
     * run again.
     */
    private void checkLiveSharingTaxi() {

        if (Preferences.getTaxiLiveCustomerDetails(getActivity()) != null) {

            if (Preferences.getTaxiCustomerBookingID(getActivity()) != null) {

                callBookingStatusAsyncTask();
                stopCountDownTimer();
                cancelCustomerAnimation();
                alarm_representaion(-1, getActivity());
                Preferences.saveTaxiLiveCustomerDetails(getActivity(), null);
            } else {

                LiveLocationSharingData liveLocationSharingData = Preferences.getTaxiLiveCustomerDetails(getActivity());

                // The request expires at starting time plus timelimit minutes. For example, a
                // start of 10:00 with a limit of 5 is active until just before 10:05. The cast
                // drops fractional minutes.
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(liveLocationSharingData.getStartingTime());
                time.add(Calendar.MINUTE, (int) liveLocationSharingData.getTimelimit());
                Calendar currenttime = Calendar.getInstance();

                if (time.getTimeInMillis() > currenttime.getTimeInMillis()) {

                    mPickUpLatLng = liveLocationSharingData.getmStartLatLng();
                    mDropLatLng = liveLocationSharingData.getmEndLatLng();

                    tv_pickuplocation.setText(liveLocationSharingData.getmStartingAddress());
                    tv_droplocation.setText(liveLocationSharingData.getmEndingAddress());

                    showCustomerAnimation();
                    startCountDownTimer();
                    callRequestStatus();
                } else {

                    // Points and addresses are restored even when expired, so the expired-session
                    // screen can still show them.
                    mPickUpLatLng = liveLocationSharingData.getmStartLatLng();
                    mDropLatLng = liveLocationSharingData.getmEndLatLng();

                    tv_pickuplocation.setText(liveLocationSharingData.getmStartingAddress());
                    tv_droplocation.setText(liveLocationSharingData.getmEndingAddress());
                    onSessionExpired(false);
                }
            }
        }
    }

    private void checkRecurringTripData() {

        // An empty date list marks the date field in error, and the time field is not checked
        // until a date exists.
        if (recurringSelectedDatesWithSameTimeArrayList.size() == 0) {

            pickupDateRecurringET.setError("");
        } else {

            if (pickupTimeRecurringET.getText().toString().equals("")) {

                pickupTimeRecurringET.setError("");
            } else {

                try {
                    SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                    // The 30-minute margin is 1,800,000 ms, which fits in an int. The check is
                    // strict, so a pickup exactly 30 minutes ahead is refused.
                    long currentMilliSeconds = Calendar.getInstance().getTimeInMillis();
                    // Only the first selected date is parsed, combined with the typed time. The
                    // text must match "dd MMM yyyy hh:mm a", which is a 12-hour time with an AM/PM
                    // marker in the default locale. On a ParseException the trace is only printed
                    // and the user sees nothing.
                    Object parse = format.parse(DemoUtils.parseDate(recurringSelectedDatesWithSameTimeArrayList.get(0)) + " " + pickupTimeRecurringET.getText().toString().trim());
                    Objects.requireNonNull(parse);
                    long finalMilliSeconds = ((Date) parse).getTime();
                    // the first pickup has to be more than 30 minutes ahead
                    if ((currentMilliSeconds + (30 * 60 * 1000)) < finalMilliSeconds) {
                        showRecurringTripSummary();
                    } else {
                        Toast.makeText(getContext(), R.string.change_time_in_advance, Toast.LENGTH_LONG).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void closeTripCancelFragment() {

        if (getFragmentManager().findFragmentByTag("selectplaces") != null) {

            if (getFragmentManager().findFragmentByTag("user_cancelTaxi") != null) {

                CancelReasonFragment cancelReasonFragment = (CancelReasonFragment) getFragmentManager().findFragmentByTag("user_cancelTaxi");
                cancelReasonFragment.closeCancelReason();

                TaxiFinderActivity.CURRENT_TAG = "selectplaces";
            }
        } else {

            TaxiFinderActivity.getInstance().loadSelectPlaces();
        }
    }

    /**
     * Fades between red and dark grey over one second, reversing forever. It keeps running until
     * it is cancelled.
     */
    private void createColorAnimation() {

        int redColor = getResources().getColor(R.color.red);
        int darkGreyColor = getResources().getColor(R.color.dark_grey);
        colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), redColor, darkGreyColor);
        colorAnimation.setDuration(1000);
        colorAnimation.setInterpolator(new LinearInterpolator());
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. It closes only through OK or on
     * a page load error. The progress bar is hidden once the page finishes.
     */
    private void disclaimerAutoOrTaxiDriverHelpDialog(String title, String url) {

        final Dialog couponTermsAndConditionsDialog = new Dialog(getActivity());
        couponTermsAndConditionsDialog.setTitle(title);
        couponTermsAndConditionsDialog.setContentView(R.layout.dialog_business_coupon_terms_conditions);
        couponTermsAndConditionsDialog.setCancelable(false);
        WebView webView = (WebView) couponTermsAndConditionsDialog.findViewById(R.id.webView_Business_coupon_terms_condition);
        final ProgressBar pbBusiness_coupon_terms_condition = (ProgressBar) couponTermsAndConditionsDialog.findViewById(R.id.pbBusiness_coupon_terms_condition);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideViewIfVisible(pbBusiness_coupon_terms_condition);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                couponTermsAndConditionsDialog.dismiss();
            }
        });
        Button btok = (Button) couponTermsAndConditionsDialog.findViewById(R.id.btBusiness_coupon_terms_conditions_ok);
        btok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponTermsAndConditionsDialog.dismiss();
            }
        });
        couponTermsAndConditionsDialog.show();
    }

    /**
     * All markers are removed first so repeated calls do not stack duplicates. The pickup marker
     * carries user data 1 and the drop marker "drop", so taps can tell them apart. An
     * IllegalStateException from the map is only printed.
     */
    private void draw_marker() {
        try {
            removeAllMarkers();

            if (mPickUpLatLng != null) {

                MarkerOptions m = new MarkerOptions();
                m.setColor(R.drawable.pin_active);
                m.setTitle(getResources().getString(R.string.text_pickuplocation));
                m.setSnippet(tv_pickuplocation.getText().toString());
                m.setPosition(mPickUpLatLng);
                m.setVisible(true);
                mPickUpMarker = mapController.addMarker(m);
                mPickUpMarker.setUserData(1);
                mPickUpMarker.setInfoWindowIcon(R.drawable.ic_place_green_24dp);
            }

            if (mDropLatLng != null) {

                MarkerOptions m = new MarkerOptions();
                m.setTitle(getResources().getString(R.string.text_droplocation));
                m.setSnippet(tv_droplocation.getText().toString());
                m.setColor(R.drawable.pin_inactive);
                m.setPosition(mDropLatLng);
                m.setVisible(true);
                mDropUpMarker = mapController.addMarker(m);
                mDropUpMarker.setUserData("drop");
                mDropUpMarker.setInfoWindowIcon(R.drawable.ic_place_red_24dp);
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the chosen vehicle. Null data or a null capacity leaves the existing marker untouched.
     */
    private void drawselectedMarker(VehicleDetailsData vehicleDetails) {

        if (vehicleDetails == null) {

            return;
        }

        if (vehicleDetails.getVehicleCapacity() == null) {

            return;
        }

        int drawable = R.drawable.ic_booking_topview;

        // Capacity "3" selects the auto icon; every other value uses the taxi icon.
        if (vehicleDetails.getVehicleCapacity().equals("3")) {

            drawable = R.drawable.ic_booking_auto_map_topview;
        }

        // The earlier selected marker is removed so only one vehicle is highlighted.
        if (mSelectedMarker != null) {

            mapController.removeMarker(mSelectedMarker);
        }

        MarkerOptions m = new MarkerOptions();
        m.setPosition(new LngLat(new LngLat(vehicleDetails.getVehicleCoordinate().longitude, vehicleDetails.getVehicleCoordinate().latitude)));
        m.setTitle(vehicleDetails.getVehicleDriverName());
        m.setColor(drawable);
        m.setVisible(true);
        mSelectedMarker = mapController.addMarker(m);
    }

    /**
     * Converts milliseconds into a short label showing only the two largest non-zero units. For
     * example, 90,061,000 ms (1 d 1 h 1 m 1 s) gives "1d 1h", 3,600,000 ms gives "1hour" with no
     * space, and 45,000 ms gives "45secs". Zero, negative or sub-second input falls through every
     * branch and returns "--".
     */
    public static String getCountDownTimeFormat(long elapsedTime) {

        long dayMilliSeconds = 1 * 24 * 60 * 60 * 1000;
        long days = elapsedTime / dayMilliSeconds;
        elapsedTime = elapsedTime % dayMilliSeconds;

        long hourMilliseconds = 1 * 60 * 60 * 1000;
        long hours = elapsedTime / hourMilliseconds;
        elapsedTime = elapsedTime % hourMilliseconds;

        long minuteMilliSeconds = 1 * 60 * 1000;
        long minutes = elapsedTime / minuteMilliSeconds;
        elapsedTime = elapsedTime % minuteMilliSeconds;

        int second = 1 * 1000;
        long seconds = elapsedTime / second;

        // Only one branch runs, so the smaller units below the second shown unit are dropped
        // rather than rounded.
        if (days > 0) {

            String dayString = days + (hours > 0 ? ("d " + hours + "h") : (days == 1 ? "day" : "days"));
            return dayString;
        } else if (hours > 0) {

            String hourstring = hours + (minutes > 0 ? ("h " + minutes + "m") : (hours == 1 ? "hour" : "hours"));
            return hourstring;
        } else if (minutes > 0) {

            String minutesString = minutes + (seconds > 0 ? ("m " + seconds + "s") : (minutes == 1 ? "min" : "mins"));
            return minutesString;
        } else if (seconds > 0) {

            String secondsString = seconds + (seconds == 1 ? "sec" : "secs");
            return secondsString;
        }
        return "--";
    }

    /**
     * Uses the online directions mode. Both pickup and drop points must be set.
     */
    private void getDistanceUsingAPI() {

        Point origin = Point.fromLngLat(mPickUpLatLng.longitude, mPickUpLatLng.latitude);
        Point destination = Point.fromLngLat(mDropLatLng.longitude, mDropLatLng.latitude);

        callDirection(origin, destination, DirectionMode.ONLINE);
    }

    /**
     * Status 1 shows the panel and looks up its child views. Statuses 2 and 4 use those views, so
     * they expect status 1 to have run first. Status 2 shows the reload button and 4 hides it, 3
     * hides the panel, and other values do nothing.
     */
    private void getDriversAvailableStatus(int status, String message) {

        // Nothing happens while the progress bar is unset.
        if (pb_progress == null) {

            return;
        }

        switch (status) {

            case 1:

                hide_NearByTaxiDrivers();
                pb_drivers.setVisibility(View.VISIBLE);

                ib_progress_reload = (ImageButton) pb_drivers.findViewById(R.id.imageButton_progress_reload);
                tv_progress_message = (TextView) pb_drivers.findViewById(R.id.textView_progress_message);
                pb_progress = (ProgressBar) pb_drivers.findViewById(R.id.progressbar_progress);
                break;

            case 2:

                hide_NearByTaxiView();
                AnimationHelper.animateTranslateVerticalOpen(pb_drivers);
                ib_progress_reload.setVisibility(View.VISIBLE);
                pb_drivers.setVisibility(View.VISIBLE);
                tv_progress_message.setText(message);
                pb_progress.setVisibility(View.GONE);
                break;

            case 3:

                pb_drivers.setVisibility(View.GONE);
                break;

            case 4:

                hide_NearByTaxiView();
                AnimationHelper.animateTranslateVerticalOpen(pb_drivers);
                ib_progress_reload.setVisibility(View.GONE);
                pb_drivers.setVisibility(View.VISIBLE);
                tv_progress_message.setText(message);
                pb_progress.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Turns the cached fare JSON into one map per trip kind, keyed "INTER_CITY", "ONE_WAY" and
     * "ROUND_TRIP". It returns null when nothing is cached or the JSON cannot be parsed. It
     * returns an empty map when "error" is not "ok", so callers must handle both null and empty.
     */
    private HashMap<String, TaxiFareData> getFareCalculation() {
        String fareDataStored = Preferences.getTaxiFareResult(getActivity());
        HashMap<String, TaxiFareData> cabFarePojoHash = new HashMap<>();
        if (fareDataStored == null) {
            return null;
        }

        try {
            JSONObject jsonObj = new JSONObject(fareDataStored);
            if (jsonObj.getString("error").equalsIgnoreCase("ok")) {
                HashMap<String, Integer> taxiFareNameHash = new HashMap<>();

                JSONObject jsonObjdata = jsonObj.getJSONObject("data");
                // Each trip kind is read only when its key is present, so the map can hold any
                // subset of the three kinds.
                if (jsonObjdata.has("INTER_CITY")) {

                    JSONArray jsonArray = jsonObjdata.getJSONArray("INTER_CITY");

                    HashMap<Integer, TaxiFareData.TaxiFareDetails> cabFareDetailsHash = new HashMap<>();

                    // Inter-city entries carry only type and fare. Base, per-km and per-minute
                    // rates stay empty, and the ETA comes from the route duration instead of the
                    // server.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Here the type is read as a string and parsed, so a non-numeric type
                        // throws and the whole parse returns null.
                        int farestypeid = Integer.parseInt(jsonObject.getString("type"));
                        String farevalue = "" + jsonObject.getInt("fare");

                        String basefare = "";
                        String perkmrate = "";
                        String perminrate = "";
                        String eta = routeduration_mins + "";
                        TaxiFareData.TaxiFareDetails cabFareDetailsPojo = new TaxiFareData.TaxiFareDetails(
                                farevalue, basefare, perkmrate, perminrate, eta);

                        // When two entries share the same type, the later one overwrites the
                        // earlier.
                        cabFareDetailsHash.put(farestypeid, cabFareDetailsPojo);
                    }
                    cabFarePojoHash.put("INTER_CITY", new TaxiFareData(cabFareDetailsHash));

                }
                if (jsonObjdata.has("ONE_WAY")) {
                    JSONArray jsonArray = jsonObjdata.getJSONArray("ONE_WAY");

                    HashMap<Integer, TaxiFareData.TaxiFareDetails> cabFareDetailsHash = new HashMap<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Integer farestypeid = jsonObject.getInt("type");
                        String farevalue = "" + jsonObject.getInt("fare");

                        String basefare = "" + jsonObject.getInt("base");
                        String perkmrate = "" + jsonObject.getInt("extra");
                        // The time rate is read as a double, while base and extra are read as
                        // ints, so a fractional base or extra value fails the parse.
                        String perminrate = "" + jsonObject.getDouble("timeextra");
                        String eta = jsonObject.getInt("duration") + "";

                        TaxiFareData.TaxiFareDetails cabFareDetailsPojo = new TaxiFareData.TaxiFareDetails(
                                farevalue, basefare, perkmrate, perminrate, eta);

                        cabFareDetailsHash.put(farestypeid, cabFareDetailsPojo);
                    }

                    cabFarePojoHash.put("ONE_WAY", new TaxiFareData(cabFareDetailsHash));
                }
                if (jsonObjdata.has("ROUND_TRIP")) {
                    JSONArray jsonArray = jsonObjdata.getJSONArray("ROUND_TRIP");

                    HashMap<Integer, TaxiFareData.TaxiFareDetails> cabFareDetailsHash = new HashMap<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Integer farestypeid = jsonObject.getInt("type");
                        String farevalue = "" + jsonObject.getInt("fare");

                        String basefare = "" + jsonObject.getInt("base");
                        String perkmrate = "" + jsonObject.getInt("extra");
                        String perminrate = "" + jsonObject.getDouble("timeextra");
                        String eta = jsonObject.getInt("duration") + "";

                        TaxiFareData.TaxiFareDetails cabFareDetailsPojo = new TaxiFareData.TaxiFareDetails(
                                farevalue, basefare, perkmrate, perminrate, eta);

                        cabFareDetailsHash.put(farestypeid, cabFareDetailsPojo);
                    }

                    cabFarePojoHash.put("ROUND_TRIP", new TaxiFareData(cabFareDetailsHash));
                }
            }
            return cabFarePojoHash;

        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Requests fares for the current pickup and drop. The UI is reset first: only the inter-city
     * card shows, and fare and duration read zero until the response arrives.
     */
    private void getFareDetails() {

        pb_fare.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String currentDateTimeString = sdf.format(new Date());
        // The hour is sent as "HH.mm". For example, 14:05:33 becomes "14.05".
        String arr[] = currentDateTimeString.split(":");
        String hours = arr[0] + "." + arr[1];
        // With no connection nothing is requested, and the fare progress bar set above stays
        // visible.
        if (DemoUtils.isInternetAvailable(getActivity())) {

            FareDetailsRequest calltoTaxiRequest = new FareDetailsRequest();
            calltoTaxiRequest.token = fcmToken;
            calltoTaxiRequest.distance = routedistance_meter;
            calltoTaxiRequest.hour = hours;
            calltoTaxiRequest.versioncode = DemoUtils.getVersionCode(getActivity());
            calltoTaxiRequest.pickuplat = String.valueOf(mPickUpLatLng.latitude);
            calltoTaxiRequest.pickuplon = String.valueOf(mPickUpLatLng.longitude);
            calltoTaxiRequest.droplat = String.valueOf(mDropLatLng.latitude);
            calltoTaxiRequest.droplon = String.valueOf(mDropLatLng.longitude);

            card_oneway_trip.setVisibility(View.GONE);
            card_round_trip.setVisibility(View.GONE);
            card_intercity_trip.setVisibility(View.VISIBLE);
            tv_fareValue.setText("₹ 0");
            tv_fareTitle.setText(getResources().getString(R.string.text_fare) + " ("
                    + (String) Constants.CAB_TYPE.get(mSelectedVehicleType) + ") ");

            DecimalFormat tomat = new DecimalFormat("##.##");
            tv_distancevalue.setText(tomat.format(routedistance_km) + "km");
            tv_trip_duration.setText("0");

            // The cached fare and tripFareData are cleared before the call, so a fare for the
            // previous route is never shown against the new one.
            Preferences.saveTaxiFareResult(getActivity(), PreferenceConstants.PREF_DEFAULT_NULL);
            tripFareData = null;

            getmAPI().getFareDetails(calltoTaxiRequest).enqueue(new Callback<FareDetailsResponse>() {
                @Override
                public void onResponse(Call<FareDetailsResponse> call, Response<FareDetailsResponse> response) {
                    // A body is needed as well as a success code. On any other response the
                    // progress bar is left as it is.
                    if (response.body() != null && response.isSuccessful()) {
                        pb_fare.setVisibility(View.GONE);
                        sendFireBaseAnalytics("server_call_customer", NOTFirebaseConstants
                                .getAnalyticsBundle("Trip Actions",
                                        "Fare calculate api success result",
                                        "Fare calculate search api success result"));
                        try {
                            String data = new Gson().toJson(response.body());
                            JSONObject jsonObject = new JSONObject(data);
                            Log.e("Fare_JSON", jsonObject.toString());
                            // The result is cached first because getFareCalculation reads it back
                            // from preferences. This order must be kept.
                            Preferences.saveTaxiFareResult(getActivity(), jsonObject.toString());
                            tripFareData = getFareCalculation();
                            // setDefault runs before setFareDetails, so the selected vehicle's
                            // fare is applied to a freshly reset view.
                            setDefault();
                            setFareDetails(mSelectedVehicleType, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FareDetailsResponse> call, Throwable t) {
                    pb_fare.setVisibility(View.GONE);
                    sendFireBaseAnalytics("server_call_customer", NOTFirebaseConstants
                            .getAnalyticsBundle("Trip Actions",
                                    "Fare calculate api failed result",
                                    "Fare calculate search api failed result"));
                }
            });
        }
    }

    /**
     * Formats a minute count. For example, 125 gives "2hour  5mins", 60 gives "1hour " and 45
     * gives "45mins".
     */
    private String getMinuteToHoursConverstion(int time) {
        int hrs = time / 60;
        int mins = time % 60;
        if (hrs > 0) {
            return hrs + "hour " + (mins > 0 ? " " + mins + "mins" : "");
        } else {
            return mins + "mins";
        }
    }

    private void getVehicleProgressStatus(int status, String statusMessage) {

        // The status is ignored until the progress card has been bound.
        if (layout_ProgressCardView == null) {
            return;
        }
        // 1 shows the progress bars, 2 offers a reload, 3 hides the card, 4 shows only the message
        switch (status) {
            case 1:
                hide_NearByTaxiView();
                pb_progress.setVisibility(View.VISIBLE);
                layout_ProgressCardView.setVisibility(View.VISIBLE);
                imageButton_progress_reload.setVisibility(View.GONE);
                textView_progress_message.setText(statusMessage);
                pb_requesting.setVisibility(View.VISIBLE);

                break;
            case 2:
                hide_NearByTaxiView();
                AnimationHelper.animateTranslateVerticalOpen(layout_ProgressCardView);
                imageButton_progress_reload.setVisibility(View.VISIBLE);
                layout_ProgressCardView.setVisibility(View.VISIBLE);
                textView_progress_message.setText(statusMessage);
                pb_requesting.setVisibility(View.GONE);
                pb_progress.setVisibility(View.GONE);
                break;
            case 3:
                layout_ProgressCardView.setVisibility(View.GONE);
                break;
            case 4:
                hide_NearByTaxiView();
                AnimationHelper.animateTranslateVerticalOpen(layout_ProgressCardView);
                imageButton_progress_reload.setVisibility(View.GONE);
                layout_ProgressCardView.setVisibility(View.VISIBLE);
                textView_progress_message.setText(statusMessage);
                pb_requesting.setVisibility(View.GONE);
                pb_progress.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the straight-line pickup-to-drop distance in km multiplied by 1.414. For example, 10
     * km gives 14.14. The float cast drops precision beyond float range.
     */
    private double getdistance() {
        Location pickup = new Location("pickup");
        pickup.setLatitude(mPickUpLatLng.latitude);
        pickup.setLongitude(mPickUpLatLng.longitude);

        Location drop = new Location("drop");

        drop.setLatitude(mDropLatLng.latitude);
        drop.setLongitude(mDropLatLng.longitude);


        double distance = (float) ((pickup.distanceTo(drop)) / 1000);
        double cost = (distance * 1.414);

        return cost;
    }

    private void hideLiveSessionLayout() {
        layout_request.setVisibility(View.GONE);
    }

    private void hideNoSearchResult() {
        autocomplete_no_results_textView.setVisibility(View.GONE);
        autocomplete_no_results_divider_view.setVisibility(View.GONE);
        autocomplete_add_missing_place_textView.setVisibility(View.GONE);
        button_ChooseOption_FromMap_ok.setVisibility(View.VISIBLE);
    }

    /**
     * Leaving the recurring layout also clears the chosen dates and the text fields, so reopening
     * it starts empty.
     */
    private void hideRecurringTripLayout() {
        layoutRecurringTrip.setVisibility(View.GONE);
        pickupDateRecurringET.setText("");
        pickupTimeRecurringET.setText("");
        recurringSelectedDatesWithSameTimeArrayList.clear();
    }

    private void hideRecurringTripSummary() {
        layoutRecurringTripSummary.setVisibility(View.GONE);
    }

    private void hideRetryLayout() {
        layout_ride_retry.setVisibility(View.GONE);
    }

    /**
     * Null views and views that are not visible are left untouched.
     */
    private void hideViewIfVisible(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }

    }

    private void hide_HeadPlaceSelectionUI() {
        if (layout_selectheadselection != null) {
            layout_selectheadselection.setVisibility(View.GONE);
        }
    }

    private void hide_NearByTaxiDrivers() {
        AnimationHelper.animateAlphaClose(drivers_viewPager);
    }

    private void hide_NearByTaxiView() {
        if (mViewPager != null) {
            AnimationHelper.animateAlphaClose(mViewPager);

        }
    }

    private void hide_ProgressDialog() {
        if (nProgressDialog != null && nProgressDialog.isShowing()) {
            nProgressDialog.dismiss();
        }
    }

    /**
     * The home button is shown even when the search button was never bound.
     */
    private void hide_searchCab() {
        if (bt_Search_cab != null) {
            bt_Search_cab.setVisibility(View.GONE);
            fab_clear.hide();
        }
        // This depends on TaxiFinderActivity having a live instance.
        TaxiFinderActivity.getInstance().showHomeButton();
    }

    /**
     * Shows a multi-select calendar limited to today through 30 days ahead, with the dates already
     * chosen preselected.
     */
    private void initializeRangeCalender() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.ride_later_repeat_date_dialog);

        dialog.show();

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.DAY_OF_YEAR, 30);

        final CalendarPickerView calendar = dialog.findViewById(R.id.calendar_view);
        Date today = new Date();

        calendar
                .init(today, nextYear.getTime())
                .withSelectedDate(today);

        CalendarPickerView.FluentInitializer initializer = calendar.init
                (today, nextYear.getTime());
        // Multiple selection allows days that are not contiguous. The OK handler tells a
        // contiguous run apart from a scattered one.
        initializer.inMode(CalendarPickerView.SelectionMode.MULTIPLE);
        initializer.withSelectedDates(recurringSelectedDatesWithSameTimeArrayList);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Shows the chosen dates in the pickup date field
        dialog.findViewById(R.id.okBtn_RLRDD_ID).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With nothing selected, OK does nothing and the dialog stays open.
                        if (calendar.getSelectedDates().size() != 0) {

                            // These are the days between the first and last selected date that
                            // were not picked. If the list is empty, the selection is one unbroken
                            // range.
                            ArrayList<Date> listDatesBetween = DemoUtils.generateDateListBetween(calendar.getSelectedDates().get(0), calendar.getSelectedDates().get(calendar.getSelectedDates().size() - 1));

                            listDatesBetween.removeAll(calendar.getSelectedDates());

                            StringBuilder sb = new StringBuilder();
                            // Text forms are: a single date; "first to last" for a contiguous run;
                            // otherwise every date separated by " , ", with the last comma turned
                            // into a period.
                            if (calendar.getSelectedDates().size() == 1) {
                                sb.append(DemoUtils.parseDate(calendar.getSelectedDates().get(0)));
                            } else if (listDatesBetween.size() == 0) {

                                sb.append(DemoUtils.parseDate(calendar.getSelectedDates().get(0)));
                                sb.append(" to ");
                                sb.append(DemoUtils.parseDate(calendar.getSelectedDates().get(calendar.getSelectedDates().size() - 1)));

                            } else {
                                for (Date date : calendar.getSelectedDates()) {
                                    sb.append(DemoUtils.parseDate(date));
                                    sb.append(" , ");
                                }
                                // For three dates A, C and E this gives "A , C , E . ".
                                sb.setCharAt(sb.lastIndexOf(","), '.');
                            }

                            // The new selection replaces the earlier one; it is not merged with
                            // it.
                            recurringSelectedDatesWithSameTimeArrayList.clear();
                            recurringSelectedDatesWithSameTimeArrayList.addAll(calendar.getSelectedDates());

                            // Any earlier "required" error is cleared once dates are chosen.
                            pickupDateRecurringET.setError(null);
                            pickupDateRecurringET.setText(sb);
                            dialog.dismiss();

                        }

                    }
                });

        dialog.findViewById(R.id.cancelBtn_RLRDD_ID).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Opens the system notification settings for this app. Package and uid are passed under both
     * the older extra names and the provider extra, so different platform versions find the app.
     */
    private void openAppNotificationSettings(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", getActivity().getPackageName());
        intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
        getActivity().startActivity(intent);

        dialogInterface.dismiss();
    }

    private void loadTripCancelFragment(boolean mLiveSession) {
        // The same tag names the current screen, the fragment and the back stack entry. Back
        // navigation and lookups by tag depend on all three matching.
        TaxiFinderActivity.CURRENT_TAG = "user_cancelTaxi";

        CancelReasonFragment fragment = new CancelReasonFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, fragment,
                "user_cancelTaxi");
        fragmentTransaction.addToBackStack("user_cancelTaxi");
        // Vehicle data and session state are set before the transaction is committed, so the
        // fragment has them when it starts.
        fragment.setSelectedVehicledata(mSelectedVehicleDetailsData);
        fragment.setLiveSession(mLiveSession);
        fragmentTransaction.commit();
    }

    /**
     * Returns the booking time in epoch form for the ride-later entry with this id, or 0 when
     * there is no row.
     */
    private long picktimeGet(long id) {
        ArrayList<RideLaterData> picktime = db.getRideLaterData(id);
        String book_datetime = null;
        long pick_time = 0;
        if (!picktime.isEmpty()) {

            // When several rows match, only the last row's date-time is used.
            for (RideLaterData bookings : picktime) {

                book_datetime = bookings.getBooking_date_time();
            }
            // The stored value must match "yyyy-MM-dd HH:mm".
            pick_time = TimeUtils.parseTimeString(book_datetime, "yyyy-MM-dd HH:mm");
        }
        Log.d("Picktime", "" + pick_time);
        return pick_time;
    }

    private void pickupDateRecurringEtClick(){
        pickupDateRecurringET.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the same-time option and the short recurring option must be checked before
                // the date range can be chosen; any other combination only shows an
                // unavailable-feature toast.
                if(sameTimeRecurringRBtn.isChecked()&&shortRecurringRBtn.isChecked()){
                    initializeRangeCalender();
                }else{
                    Toast.makeText(getContext(),R.string.selected_feature_is_currently_unavailable,Toast.LENGTH_LONG).show();
                }

            }
        });
        pickupTimeRecurringET.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time picker follows the same rule as the date field, and it also relies on
                // at least one date already being selected.
                if(sameTimeRecurringRBtn.isChecked()&&shortRecurringRBtn.isChecked()){
                    repeatTripTimePicker(pickupTimeRecurringET);
                }else{
                    Toast.makeText(getContext(),R.string.selected_feature_is_currently_unavailable,Toast.LENGTH_LONG).show();
                }
            }
        });
        nextRecurringBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRecurringTripData();
            }
        });
    }

    private void recurringTripBtnClick(){
        recurringTripBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutRecurringTrip.setVisibility(View.VISIBLE);
            }
        });
    }

    private void registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The receiver is registered at run time for connectivity changes on API 23 and above;
            // nothing is registered on older versions.
            getActivity().registerReceiver(mNetworkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().registerReceiver(mNetworkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    /**
     * The cut assumes a comma followed by one space, so "12, Main Road" becomes "Main Road".
     */
    private  String removeDoorNo(String address) {
        // Drops a leading door number that ends at the first comma
        int commaIndex = address.indexOf(',');
        if (!address.isEmpty() && Character.isDigit(address.charAt(0)) && commaIndex >= 0) {
            address = address.substring(commaIndex + 2);
        }
        return address;
    }

    private void removeanimation(View target){
        if(target != null){
            target.clearAnimation();
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void repeatTripTimePicker(final EditText editText) {
        Calendar mCurrentTime = Calendar.getInstance();
        // The first selected date decides whether the picker starts from now or from the current
        // clock time, so this throws if no recurring date has been picked yet.
        Date currentDate = recurringSelectedDatesWithSameTimeArrayList.get(0);
        if(DemoUtils.isTodayDateSelected(currentDate)){
            // When the trip is for today, the picker opens 32 minutes ahead; at 10:00 it starts at
            // 10:32, and the offset can roll the hour or the date.
            mCurrentTime.add(Calendar.MINUTE, 32);
        }
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);
        RangeTimePickerDialog rangeTimePickerDialog;
        rangeTimePickerDialog = new RangeTimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Hours and minutes are formatted before conversion, so 9 and 5 become "09:05" and
                // then display in twelve-hour form.
                String time = DemoUtils.numberFormat(selectedHour) + ":"
                        + DemoUtils.numberFormat(selectedMinute);
                // This clears any validation error left on the field by an earlier failed check.
                editText.setError(null);
                editText.setText(DemoUtils.twentyFourToTwelveHour(time));
            }
        }, hour, minute, false);
        rangeTimePickerDialog.show();
    }

    /**
     * call api for ride later
     */
    private void rideLaterCustomerRequest() {
        // The trip code is re-read from preferences on every request, so the static field follows
        // the latest selection rather than its initial "INTER_CITY" value.
        SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());
        JSONObject jobjMain = new JSONObject();

        Log.e("Final Distance1", Preferences.getTaxiCustomerRouteDistance(getActivity()) + " km");
        Log.e("Final Distance1", routedistance_km + " Kilo Meter");

        // A zero distance is treated as "not yet computed", and the stored route distance is used
        // instead.
        if (routedistance_km == 0)
            routedistance_km = Preferences.getTaxiCustomerRouteDistance(getActivity());

        if (tv_trip_extraFare != null) {
            if (tv_trip_extraFare.getText() != null) {
                try {
                    Double.parseDouble(tv_trip_extraFare.getText().toString());
                } catch (NumberFormatException e) {
                }
            }
        }

        upcomingUserID = Preferences.getTaxiCustomerUserID(getActivity());

        // The fare table is computed once and kept in a static field, so later requests in the
        // same process reuse it.
        if (tripFareData == null)
            tripFareData = getFareCalculation();

        try {

                // When no push token is held, a fixed string is sent in all three token fields
                // instead.
                if(fcmToken==null)
                    fcmToken="1a2b3c4d5e6f7g8h9i0j";

                jobjMain.put("token", fcmToken);
                jobjMain.put("customerfcmtoken", fcmToken);
                jobjMain.put("customername", Preferences.getTaxiCustomerName(getActivity()));
                jobjMain.put("customerphone", Preferences.getTaxiCustomerPhoneNumber(getActivity()));
                // The pickup and drop points must already be set; a null point throws here and is
                // caught below, leaving a partly filled request body.
                jobjMain.put("startlat", mPickUpLatLng.latitude);
                jobjMain.put("startlon", mPickUpLatLng.longitude);
                jobjMain.put("pickupaddress", tv_req_start_location.getText().toString());

                jobjMain.put("endlat", mDropLatLng.latitude);
                jobjMain.put("endlon", mDropLatLng.longitude);
                jobjMain.put("dropaddress", tv_req_drop_location.getText().toString());

                jobjMain.put("distance", routedistance_km);

                jobjMain.put("fare", Preferences.getTaxiCustomerFare(getActivity()));
                jobjMain.put("fcmtoken", fcmToken);
                jobjMain.put("vehicletype",mSelectedVehicleType);
                jobjMain.put("versioncode", DemoUtils.getVersionCode(getActivity()));
                // The trip type sent is the code mapped from the selected trip name, not the name
                // itself.
                jobjMain.put("triptype",  Constants.CAB_TRIP_CODE.get(SELECTED_TRIP));
                // The user id is only added when one is stored, so the field may be absent from
                // the request.
                if (upcomingUserID != null) {
                    jobjMain.put("userid", upcomingUserID);
                }
                // Ride-later requests always send the flag "1" and a duration of "0".
                jobjMain.put("ridelater","1");
                jobjMain.put("duration","0");

                // Pickup and drop times are converted to UTC and sent as strings.
                jobjMain.put("pickuptime", ""+ TimeUtils.UTCConvertion(picktime));
                jobjMain.put("dropTime", ""+ TimeUtils.UTCConvertion(droptime));

                Log.d(" Pick time  ",String.valueOf(picktime));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The task is kept in a field so that it can be referred to after it starts.
        mRideLaterAsyncTask = new RideLaterAsyncTask (getActivity(), onServerRideLaterListener, jobjMain.toString()).execute();
    }


    /**
     * Clears every marker on the map and drops the references so later code recreates them;
     * nothing happens when the map is not ready.
     */
    private void removeAllMarkers() {
        if (mapController != null) {
            mapController.removeAllMarkers();
            mPickUpMarker = null;
            mDropUpMarker = null;
            mSelectedMarker = null;
            mCabMarker = null;
        }

    }


    /**
     * Only a running animation is stopped, and its listeners are removed first so that none of
     * them runs during the cancel.
     */
    private void removeGPSColorAnimation() {
        if (colorAnimation != null && colorAnimation.isRunning()) {
            colorAnimation.removeAllListeners();
            colorAnimation.cancel();
            // The accent tint is restored only while the fragment is attached, because resources
            // need an activity.
            if (getActivity() != null)
                fab_mylocation.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        }

    }


    /**
     * Switches between search mode, which hides the place header and shows map picking with the
     * location button below the toolbar, and normal mode, which restores the header, menu and
     * markers.
     */
    private void searchViewEnableDisable(boolean iSearchEnable) {
        if (iSearchEnable) {
            sv_searchplaces.setEnabled(true);
            isSearchEnabled = true;
            demoAppView_map_rotation.setVisibility(View.GONE);
            removeAllMarkers();
            layout_selectheadselection.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The location button is pushed down by the toolbar height plus half padding so the
            // search bar does not cover it.
            params.setMargins(0, (int) (getResources().getDimension(R.dimen.action_bar_size) + getResources().getDimension(R.dimen.default_half_padding)), 0, 0);
            params.gravity = Gravity.TOP | Gravity.END;
            fab_mylocation.setLayoutParams(params);
            fab_mylocation.bringToFront();
            choose_location_from_map_layout.setVisibility(View.VISIBLE);
            // The toolbar title, hint and analytics event follow whichever field, pickup or drop,
            // was focused.
            if (pickupLocationFocused) {
                tb_selectplaces.setTitle(getResources().getString(R.string.text_choose_pickup_hint));
                sv_searchplaces.setQueryHint(getResources().getString(R.string.text_choose_pickup_point));
                sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Search", "search location", "search location for pickup point."));
            } else {
                tb_selectplaces.setTitle(getResources().getString(R.string.text_choose_drop_hint));
                sv_searchplaces.setQueryHint(getResources().getString(R.string.text_choose_drop_point));
                sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Search", "search location", "search location for drop point."));
            }
            listview_SearchResult.setAdapter(null);
            hide_HeadPlaceSelectionUI();
            TaxiFinderActivity.getInstance().setupToolbar(tb_selectplaces);
            TaxiFinderActivity.getInstance().hidemenu();

            changeUI();
            // The address under the map centre is looked up only when a centre point is known.
            if (mapCenterPoint != null)
                callReverseGeoCosdeAsyncTask(mapCenterPoint);

            getVehicleProgressStatus(3, null);
// To hide Search cab image
            hide_searchCab();
        } else {
            isSearchEnabled = false;
            demoAppView_map_rotation.setVisibility(View.VISIBLE);
            choose_location_from_map_layout.setVisibility(View.GONE);
            tb_selectplaces.setTitle(getResources().getString(R.string.app_name));
            TaxiFinderActivity.getInstance().setupToolbar(tb_selectplaces);
            // The query is cleared without being submitted.
            sv_searchplaces.setQuery("", false);
            changeUI();

            layout_selectheadselection.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // In normal mode the location button goes back to the top corner with no margin.
            params.setMargins(0, 0, 0, 0);
            params.gravity = Gravity.TOP | Gravity.END;
            fab_mylocation.setLayoutParams(params);

            TaxiFinderActivity.getInstance().showMenu();

            // Markers removed when search was entered are drawn again here.
            draw_marker();
        }

    }

    // To Send FireBase Analytics
    private void sendFireBaseAnalytics(String logMessage, Bundle bundle) {
        AnalyticsHelper.getInstance().logEvent(logMessage, bundle);

    }

    /**
     * Only the listed event names send a "book_actions" event; any other value sends nothing.
     */
    private void sendFirebaseAnalytics(String eventDetails){
        FirebaseAnalytics mFireAnalytics = FirebaseAnalytics.getInstance(getActivity());
        if(eventDetails.equals("accept_request")) {
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "accept_request");
            mFireAnalytics.logEvent("book_actions", bundle);
        }

        if(eventDetails.equals("cancel_booking_by_driver")) {
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "cancel_booking_by_driver");
            mFireAnalytics.logEvent("book_actions", bundle);
        }
        if(eventDetails.equals("pickup_reached")) {
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "pickup_reached");
            mFireAnalytics.logEvent("book_actions", bundle);
        }
        if(eventDetails.equals("cancel_request")) {
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "cancel_request");
            mFireAnalytics.logEvent("book_actions", bundle);
        }
        if(eventDetails.equals("make_payment_notify")) {
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "make_payment_notification_from_driver");
            mFireAnalytics.logEvent("book_actions", bundle);
        }
        if(eventDetails.equals("pay_cash")){
            Bundle bundle = new Bundle();
            bundle.putString("book_actions", "pay_cash_btn_clicked");
            mFireAnalytics.logEvent("book_actions", bundle);

            // Paying cash also logs a payment-mode entry in the activity tracker.
            sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book Actions", "Payment Mode", "Pay cash"));
        }
    }

    /**
     * Each known event is logged under its own name with the given value; ride-later success
     * stores the value under "ride_later" instead of "ride_now".
     */
    private void sendVMFirebaseAnalytics(String event, String rideNow) {
        if(event.equals("Customer_share_location_success")){
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            AnalyticsHelper.getInstance().logEvent("Customer_share_location_success",bundle);
        }
        if(event.equals("Customer_share_location_failure")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            AnalyticsHelper.getInstance().logEvent("Customer_share_location_failure",bundle);
        }
        if(event.equals("accept_request")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            AnalyticsHelper.getInstance().logEvent("accept_request",bundle);
        }
        if(event.equals("cancel_request")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            AnalyticsHelper.getInstance().logEvent("cancel_request",bundle);
        }
        if(event.equals("pickup_reached")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            AnalyticsHelper.getInstance().logEvent("pickup_reached",bundle);
        }
        if(event.equals("cancel_request_customer")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            AnalyticsHelper.getInstance().logEvent("cancel_request_customer",bundle);
        }
        if(event.equals("trip_ended")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_now", rideNow);
            AnalyticsHelper.getInstance().logEvent("trip_ended",bundle);
        }
        if(event.equals("ride_later_request_success")) {
            Bundle bundle = new Bundle();
            bundle.putString("ride_later", rideNow);
            AnalyticsHelper.getInstance().logEvent("ride_later_request_success", bundle);
        }
    }

// Highlights the ride status indicator that matches the given status
    private void setAnimationOnRide(int status){

        // Status 1 is waiting, 2 is taxi arrived and 3 is on ride; any other value leaves the
        // indicators as they are.
        switch(status){

            case 1:
                startAnimation(iv_waiting_anim);
                removeanimation(iv_onride_anim);
                removeanimation(iv_taxi_arrived_anim);

                iv_waiting_anim.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_onride_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_taxi_arrived_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                iv_waiting.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_onride.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_taxi_arrived.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                break;
            case 2:

                // The first time the arrived status comes while the ride buttons are showing, they
                // are hidden and the OTP is refreshed once.
                if(ll_onride_buttons != null && ll_onride_buttons.getVisibility() == View.VISIBLE){
                    ll_onride_buttons.setVisibility(View.GONE);
                    updateOTP(getActivity());
                }
                startAnimation(iv_taxi_arrived_anim);
                removeanimation(iv_onride_anim);
                removeanimation(iv_waiting_anim);

                iv_taxi_arrived_anim.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_waiting_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_onride_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                iv_taxi_arrived.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_onride.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_waiting.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                break;
            case 3:

                // Once the ride starts, an OTP dialog that is still open is closed.
                if(otpDialog != null && otpDialog.isShowing()){
                    otpDialog.dismiss();
                }
                if(ll_onride_buttons != null && ll_onride_buttons.getVisibility() == View.VISIBLE){
                    ll_onride_buttons.setVisibility(View.GONE);
                }
                startAnimation(iv_onride_anim);
                removeanimation(iv_waiting_anim);
                removeanimation(iv_taxi_arrived_anim);

                iv_onride_anim.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_waiting_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_taxi_arrived_anim.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                iv_onride.setImageResource(R.drawable.ic_brightness_1_accent_12dp);
                iv_waiting.setImageResource(R.drawable.ic_brightness_1_black_12dp);
                iv_taxi_arrived.setImageResource(R.drawable.ic_brightness_1_black_12dp);

                break;
        }
    }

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
            mapController.removeAllMarkers();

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
        mapController.setLanguage(languageCode);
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
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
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
                cameraOptions.setColor(R.drawable.ic_booking_topview);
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
                Picasso.with(getActivity())
                        .load(mSelectedVehicleDetailsData.getVehiclePhotoURL().get(2))
                        .into(civ_onride_carimage, new com.squareup.picasso.Callback.EmptyCallback() {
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

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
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

    private void showRejectedAlert(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        if (title != null)
            builder.setTitle(title);
        builder.setMessage(message).setCancelable(false).setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok),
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
                }).show();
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
        iv_car_type.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black), PorterDuff.Mode.SRC_IN);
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

    /**
     * Fits the camera to the box spanning pickup and drop with 80 px side and 150 px top/bottom
     * padding. Any exception while building the bounds falls back to centring on the user's own
     * location.
     */
    private void zoomCab_pickup(LngLat pickupmarker, LngLat dropmarker) {
        try{
            if(this.mapController != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(pickupmarker.latitude, pickupmarker.longitude));
                builder.include(new LatLng(dropmarker.latitude, dropmarker.longitude));
                LatLngBounds bounds = builder.build();
                // The map API takes LngLat (longitude first) while LatLngBounds stores latitude
                // first, so the corners are swapped into that order here.
                mapController.moveCamera(CameraUpdateFactory.newLatLngBounds(new LngLat(bounds.southwest.longitude,bounds.southwest.latitude), new LngLat(bounds.northeast.longitude,bounds.northeast.latitude), new Rect(80, 150, 80, 150)));
            }
        }catch (Exception e){
            zoomMyLocation();
        }

    }

    /**
     * Sends a live taxi request for the selected vehicle type. If the pickup address is still the
     * "your location" placeholder or empty, it only starts reverse geocoding and sets
     * isCalledFromTripRequest, and no request is sent on this call.
     */
    public void CustomerShareLocationnew() {

        // pickUpLocationAddress must be non-null here, or equalsIgnoreCase throws.
        if(pickUpLocationAddress.equalsIgnoreCase(getString(R.string.text_yourLocation)) || pickUpLocationAddress.isEmpty()) {
            isCalledFromTripRequest = true;
            callReverseGeoCosdeAsyncTask(mPickUpLatLng);
        }else {

            SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());

            // A distance of 0 means no route was measured in this session, so the last saved route
            // distance is used instead.
            routedistance_km = (routedistance_km == 0) ? Preferences.getTaxiCustomerRouteDistance(getActivity()) : routedistance_km;

            double tripExtraFare = 0;
            // An empty or non-numeric extra fare leaves tripExtraFare at 0, which is then sent as
            // "no extra fare".
            if(tv_trip_extraFare != null && tv_trip_extraFare.getText() != null)
                try {
                    tripExtraFare = Double.parseDouble(tv_trip_extraFare.getText().toString());
                }catch (NumberFormatException e){}
            // Fare data is computed only once and kept in the static map for later requests.
            tripFareData = (tripFareData != null) ? tripFareData : getFareCalculation();

            JSONArray mCustomerTaxiType = new JSONArray();
            mCustomerTaxiType.put(this.mSelectedVehicleType);
            List<Integer> nearbyTaxiTypeList = new ArrayList<>();
            nearbyTaxiTypeList.clear();

            // The array always has one entry at this point, so the request goes ahead whenever the
            // address is known.
            if (mCustomerTaxiType.length() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.text_error_select_vehicle_type), Toast.LENGTH_SHORT).show();
                return;
            }
            nearbyTaxiTypeList.add(this.mSelectedVehicleType);

            SendCustomertaxiRequest mSendTaxiRequest = new SendCustomertaxiRequest();
            mSendTaxiRequest.token = fcmToken;
            mSendTaxiRequest.name = Preferences.getTaxiCustomerName(getActivity());
            mSendTaxiRequest.phonenumber = Preferences.getTaxiCustomerPhoneNumber(getActivity());
            mSendTaxiRequest.pickuplat = String.valueOf(mPickUpLatLng.latitude);
            mSendTaxiRequest.pickuplon = String.valueOf(mPickUpLatLng.longitude);
            mSendTaxiRequest.pickupaddress = pickUpLocationAddress;
            mSendTaxiRequest.droplat = String.valueOf(mDropLatLng.latitude);
            mSendTaxiRequest.droplon = String.valueOf(mDropLatLng.longitude);
            mSendTaxiRequest.dropaddress = tv_droplocation.getText().toString();
            mSendTaxiRequest.distance = String.valueOf(routedistance_km);
            mSendTaxiRequest.fcmtoken = fcmToken;
            mSendTaxiRequest.vehicletypes = nearbyTaxiTypeList;
            mSendTaxiRequest.triptype = Constants.CAB_TRIP_CODE.get(SELECTED_TRIP);
            // Fare and duration are looked up by trip code and then by vehicle type; a trip code
            // or type missing from tripFareData throws NullPointerException here.
            mSendTaxiRequest.fare = tripFareData.get(SELECTED_TRIP).getFareData().get(mSelectedVehicleType).getFare();
            mSendTaxiRequest.duration = tripFareData.get(SELECTED_TRIP).getFareData().get(mSelectedVehicleType).getDuration();
            mSendTaxiRequest.versioncode = DemoUtils.getVersionCode(getActivity());
            // The extrafare and isExtraFare pairs are set as the shown code has them: a non-zero
            // extra fare sends "1" in extrafare and the typed text in isExtraFare.
            if (tripExtraFare == 0) {
                mSendTaxiRequest.extrafare = "0";
                mSendTaxiRequest.isExtraFare = "0";
            } else {
                mSendTaxiRequest.extrafare = "1";
                mSendTaxiRequest.isExtraFare = tv_trip_extraFare.getText().toString().trim();
            }

            // The progress dialog is hidden in both onResponse and onFailure, so it is dismissed
            // however the call ends.
            showProgressDialog();

            getmAPI().sendCustomerLiveRequest(mSendTaxiRequest).enqueue(new Callback<LiveCustomerResponse>() {
                @Override
                public void onResponse(Call<LiveCustomerResponse> call, Response<LiveCustomerResponse> response) {
                    hide_ProgressDialog();
                    // An unsuccessful or empty response only hides the dialog, leaving the screen
                    // unchanged with no message to the user.
                    if (response.body() != null && response.isSuccessful()) {
                        sendFireBaseAnalytics("server_call_customer", NOTFirebaseConstants.getAnalyticsBundle("Live Session", "Customer request to Live trip success", "Customer_share_location_success"));
                        // Session duration and request id from the body must be non-null, and the
                        // duration must parse as a long, or this line throws.
                        LiveLocationSharingData mCustomerData = new LiveLocationSharingData(mPickUpLatLng, mDropLatLng, tv_pickuplocation.getText().toString(), tv_droplocation.getText().toString(), Long.parseLong(response.body().getSessionduration().toString()), Preferences.getTaxiCustomerName(getActivity()), Preferences.getTaxiCustomerPhoneNumber(getActivity()), System.currentTimeMillis(), response.body().getRequestid().toString());
                        mPickupLocation = new RoutePointData(tv_pickuplocation.getText().toString(), RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_PICKUP);
                        mPickupLocation.setPlaceCoordinate(mPickUpLatLng);
                        mDropLocation = new RoutePointData(tv_droplocation.getText().toString(), RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_DROP);
                        mDropLocation.setPlaceCoordinate(mDropLatLng);
                        // Pickup, drop, live session data and route distance are saved so the
                        // session can be restored later from Preferences.
                        Preferences.saveTaxiCustomerPickupDetails(getActivity(), mPickupLocation);
                        Preferences.saveTaxiCustomerDropDetails(getActivity(), mDropLocation);
                        mCustomerData.setNearbyDriversCount(String.valueOf(response.body().getNearbydriverscount()));
                        Preferences.saveTaxiLiveCustomerDetails(getActivity(), mCustomerData);
                        Preferences.saveTaxiCustomerRouteDistance(getActivity(), (float) routedistance_km);
                        hideLiveSessionLayout();
                        hideRetryLayout();
                        showCustomerAnimation();
                        Calendar cal = Calendar.getInstance();
                        // The alarm is set timelimit minutes from now, e.g. a limit of 5 at 10:00
                        // fires at 10:05.
                        cal.add(Calendar.MINUTE, (int) (mCustomerData.getTimelimit()));
                        alarm_representaion(cal.getTimeInMillis(), getActivity());
                        startCountDownTimer();
                        getVehicleProgressStatus(3, null);
                        if (Preferences.getTaxiCustomerName(getActivity()) != null)
                            sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Live Session", "Live session started (" + Preferences.getTaxiCustomerName(getActivity()) + ") ", "No of Driver " + mCustomerData.getNearbyDriversCount()));
                    }
                }

                @Override
                public void onFailure(Call<LiveCustomerResponse> call, Throwable t) {
                    hide_ProgressDialog();
                }
            });
        }
    }


    /**
     * Adds a map marker tagged with annotatinID as user data. A non-zero angle gives a rotated
     * icon, while 0 uses the drawable as is. Nothing is added before the map controller exists.
     */
    public void addAnnotation(String title, int resIconId, LngLat lngLat, int annotatinID, float angle) {
        if(this.mapController != null) {
            Drawable drawable= null;
            if(angle != 0)
                drawable = DemoUtils.rotate(requireContext(),resIconId,angle);
            else
                drawable = ResourcesCompat.getDrawable(getResources(), resIconId, null);
            AnnotationOptions marker = new AnnotationOptions();
            marker.position(lngLat);
            marker.title(title);
            marker.icon(drawable);
            marker.visible(true);
            this.mapController.addAnnotation(marker).setUserData(annotatinID);
        }
    }

    /**
     * Animates over 500 ms. The caller must ensure mapController is not null.
     */
    private void zoomCamera(LngLat location, float level) {
        this.mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(location, level), 500);
    }

    /**
     * Location updates are driven by the Google API client connection, so disconnecting stops them
     * and connecting resumes them. Each call checks the state first, so repeating it does nothing.
     */
    void RemoveLocationUpdates() {
        if (vmToolsGPSUtilsManager != null && vmToolsGPSUtilsManager.isGoogleApiClientConnected()) {
            vmToolsGPSUtilsManager.disconnectGoogleApiClient();
        }
    }

    void RequestLocationUpdates() {
        if (vmToolsGPSUtilsManager != null && !vmToolsGPSUtilsManager.isGoogleApiClientConnected()) {
            vmToolsGPSUtilsManager.connectGoogleApiClient();
        }
    }

    /**
     * Unlike zoomCab_pickup this moves the camera immediately and also includes the current
     * position, when it is known, in the bounds.
     */
    private void zoomRoute() {
        try {
            if (mapController != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(mPickUpLatLng.latitude, mPickUpLatLng.longitude));
                if (currentPosition != null)
                    builder.include(new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude()));
                builder.include(new LatLng(mDropLatLng.latitude, mDropLatLng.longitude));
                LatLngBounds bounds = builder.build();
                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(new LngLat(bounds.southwest.longitude,bounds.southwest.latitude), new LngLat(bounds.northeast.longitude,bounds.northeast.latitude), new Rect(80, 150, 80, 150));
                mapController.moveCamera(update);
            }
        } catch (Exception e) {
            zoomMyLocation();
        }
    }

    /**
     * With no known taxi location, it starts tracking instead of zooming.
     */
    private void zoomTaxiLocation() {
        if (this.onRideTaxiLocation != null) {
            if (this.mapController != null) {
                zoomCamera(onRideTaxiLocation, 16.0f);
            }
        } else {
            startTaxiTracking();
        }
    }

    /**
     * Fills the waiting-for-driver card. The fare falls back from the vehicle's minimum fare
     * (skipping empty or "undefined") to the saved customer fare, and then to a dash.
     */
    public void WaitingForConfirmation(VehicleDetailsData mVehicleData) {

        tv_driver_name.setText(mVehicleData.getVehicleDriverName() + "\n" + mVehicleData.getVehicleRegistrationNumber());
        if (mVehicleData.getMinimumFare() != null && !mVehicleData.getMinimumFare().isEmpty() && !mVehicleData.getMinimumFare().equalsIgnoreCase("undefined"))
            tv_driver_fare.setText("\u20B9 " + mVehicleData.getMinimumFare());
        else if(Preferences.getTaxiCustomerFare(getActivity()) != null)
            tv_driver_fare.setText("\u20B9" +Preferences.getTaxiCustomerFare(getActivity()));
        else
            tv_driver_fare.setText("\u20B9--");
        tv_vehicle_model.setText(mVehicleData.getVehicleModelName());
        tv_vehicle_brand.setText(mVehicleData.getVehicleMakeName());

        // The "##.##" pattern keeps at most two decimals, e.g. 12.3456 km is shown as 12.35 km.
        // DecimalFormat uses the default locale, so a comma decimal separator would make
        // parseDouble throw.
        DecimalFormat destinationDistanceTwoDigitsDecimal = new DecimalFormat("##.##");
        Double routeDistance = Double.parseDouble(destinationDistanceTwoDigitsDecimal.format(routedistance_km));

        tv_route_distance.setText(routeDistance + " km");
        // Loads the first vehicle photo with the calldriver image as its placeholder and error
        // image. When there is no photo, that image is set directly.
        if (mVehicleData.getVehiclePhotoURL() != null && (mVehicleData.getVehiclePhotoURL().size() != 0) && mVehicleData.getVehiclePhotoURL().get(0) != null) {
            RequestCreator load = Picasso.with(getActivity()).load(mVehicleData.getVehiclePhotoURL().get(0));
            load.placeholder(R.drawable.calldriver);
            load.error(R.drawable.calldriver);

            load.into(civ_car_image, new com.squareup.picasso.Callback.EmptyCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        } else {
            civ_car_image.setImageResource(R.drawable.calldriver);
        }


        iv_car_type.setImageResource(R.drawable.ic_cab_luxury_normal);

        bt_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTripCancelFragment(false);
            }
        });
        bt_SelectedVehicle_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date now = new Date();
                SimpleDateFormat simpleDateformat = new SimpleDateFormat("HH:mm:ss");
                String time = simpleDateformat.format(now);
                String[] split_time = time.split(":");
                // Only the hour is needed, so 06:59 gives 6 and 22:00 gives 22, both outside the
                // helpline window.
                int hour = Integer.parseInt(split_time[0]);

                final Calendar c = Calendar.getInstance();
                int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

                // On Sundays and outside 07:00-21:59 the driver is called directly, otherwise the helpline
                if (dayOfWeek == Calendar.SUNDAY) {
                    phoneCallToVehicle(mSelectedVehicleDetailsData.getDriverPhoneNumber());
                } else {

                    if (hour > 6 && hour < 22) {
                        phoneCallToVehicle(getString(R.string.text_helpline_number));
                    } else {
                        phoneCallToVehicle(mSelectedVehicleDetailsData.getDriverPhoneNumber());
                    }
                }

                sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book Actions", "Call Driver(Waiting For Accept)", "called (" + mSelectedVehicleDetailsData.getDriverGeoID() + ") "));
            }
        });
    }

    /**
     * Shows at most one non-cancellable dialog at a time, and a second call while it is showing
     * returns early. Its button leads the user to the exact-alarm permission screen.
     */
    public void alarmAndReminderAppPermissionDialog() {
        if (alarmAndReminderPermissionDialog != null && alarmAndReminderPermissionDialog.isShowing())
            return;
        alarmAndReminderPermissionDialog = new Dialog(getActivity(), R.style.AppTheme);
        alarmAndReminderPermissionDialog.setContentView(R.layout.permission_dialog_layout);
        alarmAndReminderPermissionDialog.setCancelable(false);
        alarmAndReminderPermissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button permissionNextButton = alarmAndReminderPermissionDialog.findViewById(R.id.permissionNext_PDL_Btn_ID);
        permissionNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alarmAndReminderPermissionDialog.dismiss();
                // Opens the system screen where the user can allow exact alarms for this app
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse("package:" + requireActivity().getPackageName()));
                startActivity(intent);
            }
        });
        alarmAndReminderPermissionDialog.show();
    }

    /**
     * Runs an autocomplete search, biased to the current position when it is known. An empty
     * result shows the no-result view and clears the list.
     */
    public void callAutoComplete(String input){
        SearchHandler mSearchHandler = new SearchHandler(getContext(), new SearchResultCallback() {
            @Override
            public void onSuccess(List<PlaceItem> mAutocompleteResult) {
                if (mAutocompleteResult.isEmpty()) {
                    showNoSearchResult();
                    listview_SearchResult.setAdapter(null);
                } else {
                    SearchResultAdapter mSearchResultAdapter = new SearchResultAdapter(getActivity(), mAutocompleteResult);
                    listview_SearchResult.setHasFixedSize(true);
                    listview_SearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
                    DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), 1);
                    // A new divider decoration is added on every successful search, so the
                    // decorations add up across repeated searches.
                    listview_SearchResult.addItemDecoration(itemDecoration);
                    mSearchResultAdapter.setOnItemClickListener(onItemSelectListner);
                    listview_SearchResult.setAdapter(mSearchResultAdapter);
                    changeUI();
                }
                Log.e("Autocomplete success", "" + mAutocompleteResult);
            }

            @Override
            public void onFailed(String exception) {
                Log.e("Autocomplete Failed", "" + exception);
            }
        });
        if (currentPosition != null) {
            mSearchHandler.setLocation(currentPosition);
        }
        mSearchHandler.callAutocomplete(getContext(), input);
    }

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
                customer.versioncode = version;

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
                                                driverFCMGeoID = mSelectedVehicleDetailsData.getDriverFcmToken();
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

                                                                        // The driver name and FCM token passed here come from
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
        alertDialog.setMessage(R.string.text_cancel_session);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(getResources().getString(R.string.text_AlertOption_Yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendFireBaseAnalytics("app_flow_customer",
                                NOTFirebaseConstants.getAnalyticsBundle(null,null,"NOT_CUS_007_MAIN -> NOT_CUS_015_CANCEL_BY_CUS"));
                        loadTripCancelFragment(true);
                    }
                });

        alertDialog.setNegativeButton(getResources().getString(R.string.text_AlertOption_No), null);
        alertDialog.show();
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
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_DayNight_NoActionBar);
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

    /**
     * The tag is set before the transaction so that back handling routes to the feedback branch.
     * The same name is used as the fragment tag and the back stack entry.
     */
    public void loadUserFeedbackFragment() {
        TaxiFinderActivity.CURRENT_TAG = "user_feedback";

        UserFeedbackFragment fragment = new UserFeedbackFragment();
        fragment.setFareData(fareDetailsData);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_layout, fragment, "user_feedback");
        transaction.addToBackStack("user_feedback");
        transaction.commit();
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


                // Only routes of 10 km or more open the ride-later sheet; 12.4 km opens it, 9.5 km
                // shows the minimum-distance toast. The later branches are tried only after the
                // under-10 km test.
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

                } else if (routedistance_km < 10) {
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
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                // Get new FCM registration token
                fcmToken = task.getResult();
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
        mapView.onDestroy();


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
            // The feedback screen is closed when it is there, and reloaded only when it is not,
            // while this fragment is still registered as "selectplaces".
            if (getFragmentManager().findFragmentByTag("selectplaces") != null) {
                if (getFragmentManager().findFragmentByTag("user_feedback") != null) {
                    ((UserFeedbackFragment) getFragmentManager().findFragmentByTag("user_feedback")).closeFeedback();
                    TaxiFinderActivity.CURRENT_TAG = "selectplaces";
                    TaxiFinderActivity.getInstance().hideHomeButton();
                } else {
                    loadUserFeedbackFragment();
                }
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

                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage(R.string.text_notification_driver_called);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton(getString(R.string.text_AlertOption_Cancel), null);
                alertDialogBuilder.setNegativeButton(getString(R.string.text_AlertOption_phone_call),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                phoneCallToVehicle(phonenumber);
                            }
                        });
                alertDialogBuilder.show();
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

    public void onHandledPaymentNotificationDialog() {
        // Posts to the UI thread so the caller may run on any thread; getActivity() is read before
        // posting, so this must only be called while the fragment is attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The payment dialog is shown only when a booking ID is stored; otherwise the
                // request is logged and the UI is left as it is.
                if(Preferences.getTaxiCustomerBookingID(getActivity()) != null){
                    // Starts as a single space so the message still reads cleanly when no vehicle
                    // has been selected.
                    String alertMessage = " ";
                    if(mSelectedVehicleDetailsData != null){
                        String number= mSelectedVehicleDetailsData.getMinimumFare();
                        alertMessage = number;
                    }
                    // After the alert, the waiting and on-ride panels are hidden and the search
                    // panel is shown again, so the screen goes back to the booking state.
                    showAlert("Payment trip", "Your trip has been completed,please make it payment!! "+alertMessage);
                    hideWaitForAccept();
                    show_searchCab();
                    hideOnrideDetail();
                }else{
                    Log.e("Payment dialog","Booking id is null");
                }
            }
        });
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(final MapController mapController) {

        // The map can report readiness without a controller; every step below needs one, so
        // nothing is set up in that case.
        if (mapController == null) {
            return;
        }
        // Stored on the fragment so later callbacks and lifecycle methods use the controller that
        // was ready.
        SelectPlacesFragment.this.mapController = mapController;
        touchInput = mapController.getTouchInput();


        /* Initialize touch responder for map */
        touchInput.setTapResponder(tapResponder);

        /* Add marker pick listener for map */
        mapController.setMarkerPickListener(onMapMarkerPickListener);

        // Runs after the tap and marker listeners are attached, before the scene and camera are
        // configured.
        setMapLanguage();

        mapController.setSceneLoadListener(new MapController.SceneLoadListener() {
            @Override
            public void onSceneReady(int i, SceneError sceneError) {
                if (sceneError != null) {
                    Log.v("NOT", "Scene ready load error:");
                }
            }
        });
        // Any failure while setting the type, theme, location or zoom range is only printed, so
        // the booking restore and the listeners below are still installed.
        try {
            mapController.setMapType(MapController.MapType.HYBRID);
            mapController.setMapTheme(MapController.MapTheme.DAY);
            mapController.setMyLocationEnabled(true);
            mapController.setOnLocationChangedListener(locationListener);
            Log.d("GarteLor", "START SCENE LOAD");
            // Zoom is kept between 7 and 18 for the whole lifetime of this controller.
            mapController.setMinimumZoomLevel(7.0f);
            mapController.setMaximumZoomLevel(18.0f);
            updateMyLocationMarker();
            sendFireBaseAnalytics("activity_tracker_customer",NOTFirebaseConstants.getAnalyticsBundle("Map","launch map","Map download completed after launch."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A stored booking ID means a trip is in progress. When its pickup is saved, both points
        // are rebuilt from preferences; otherwise the booking status is fetched from the server.
        if (Preferences.getTaxiCustomerBookingID(getActivity()) != null) {
            if (Preferences.getTaxiCustomerPickupDetails(getActivity()) != null) {
                RoutePointData routePointData = Preferences.getTaxiCustomerPickupDetails(getActivity());
                // LngLat takes longitude first, so the stored coordinate's order is swapped here.
                mPickUpLatLng = new LngLat(routePointData.getPlaceCoordinate().longitude, routePointData.getPlaceCoordinate().latitude);
                tv_pickuplocation.setText(routePointData.getPlaceName());

                // The drop details are read without a null check, on the rule that a saved pickup
                // always comes with a saved drop.
                RoutePointData routePointData1 = Preferences.getTaxiCustomerDropDetails(getActivity());
                mDropLatLng = new LngLat(routePointData1.getPlaceCoordinate().longitude, routePointData1.getPlaceCoordinate().latitude);
                tv_droplocation.setText(routePointData1.getPlaceName());

                draw_marker();
            } else {
                callBookingStatusAsyncTask();

            }
        }

        // A live tracking session also needs the markers redrawn, even when no booking ID is
        // stored.
        if (Preferences.getTaxiLiveCustomerDetails(getActivity()) != null) {
            draw_marker();

        }
        mapController.setMapChangeListener(new MapChangeListener() {
            @Override
            public void onRegionWillChange(boolean b) {
            }

            @Override
            public void onRegionIsChanging() {
                // While the map is dragged in pick-from-map mode, the confirm button and spinner
                // are hidden until the camera settles.
                if (isSearchEnabled) {
                    button_ChooseOption_FromMap_ok.setVisibility(View.GONE);
                    reverseGeocodingProgressBar.setVisibility(View.GONE);
                }
                // The camera rotation is in radians and the compass icon needs degrees, for
                // example 0.5 rad is about 28.6 degrees. A rotation of exactly 0 leaves the icon's
                // last angle unchanged.
                float rotaionF = (float) Math.toDegrees(mapController.getCameraPosition().getBearing());
                if(rotaionF != 0) {
                    demoAppView_map_rotation.setRotation(rotaionF);
                }
            }

            @Override
            public void onViewComplete() {
            }

            @Override
            public void onRegionDidChange(boolean b) {
                // The centre point is refreshed on every settle, even when search is off.
                mapCenterPoint = getCurrentCenterPoint();
                if (isSearchEnabled) {
                    button_ChooseOption_FromMap_ok.setVisibility(View.VISIBLE);
                    mapCenterLatLng = mapController.getCameraPosition().getLngLat();
                    // When the camera moved because a search result was selected, the address is
                    // already known, so one reverse geocode is skipped and the flag is cleared for
                    // the next move.
                    if (!isItemSelectedLocatoinZooming) {
                        reverseGeocodingProgressBar.setVisibility(View.VISIBLE);
                        // The confirm button stays disabled and dimmed to 0.3 alpha until the
                        // reverse geocode for this centre returns.
                        button_ChooseOption_FromMap_ok.setEnabled(false);
                        button_ChooseOption_FromMap_ok.setAlpha(0.3f);
                        callReverseGeoCosdeAsyncTask(mapCenterLatLng);

                    }else{
                        isItemSelectedLocatoinZooming = false;
                    }
                }
            }
        });

        mapController.setInfoWindowClickListener(new MapController.OnInfoWindowClickListener() {
            @Override
            public boolean onInfoWindowClick(Marker marker) {
                try {
                    // Each marker's user data holds its card index as text. A marker without a
                    // numeric index throws, and the exception is only printed.
                    int index = Integer.parseInt(marker.getUserData().toString());
                    VehicleDetailsData data = mCardAdapter.getData(index);
                    phoneCallToVehicle(data.getDriverPhoneNumber());
                    callTaxiCallNotifyAsyncTask(data.getDriverFcmToken());
                    mViewPager.setCurrentItem(index);
                    sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Book Actions","Call Driver(Marker)", "called ("+data.getDriverGeoID()+") "));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the info window event unconsumed.
                return false;
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first so callbacks that arrive while paused can see that the fragment is not in
        // the foreground.
        isResumed = false;
        RemoveLocationUpdates();
        stopCountDownTimer();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        isResumed = true;
        RequestLocationUpdates();
        // The request UI is shown once on resume, then the flag is reset so the next resume does
        // not show it again.
        if (isEnablePickupView) {
            show_requestUI();
            isEnablePickupView = false;
        }
        checkLiveSharingTaxi();
    }

    @Override
    public void onRideLaterCanceled() {
        rideLaterPickupTime = "";
        rideLaterDropTime = "";
        isRideLater = false;
    }

    @Override
    public void onRideLaterConfirm(long picktime, long droptime) {
        this.picktime = picktime;
        this.droptime = droptime;
        isRideLater = true;
        // The name must not be blank, and the phone number must be exactly 10 characters after
        // trimming. The chosen times are stored before this check, so they survive a failed
        // validation.
        if(et_customername.getText() == null || et_customername.getText().toString().trim().length() == 0) {
            et_customername.setError(getResources().getString(R.string.text_name_hint));
            return;
        }else if(et_customerphonennumber.getText() == null || et_customerphonennumber.getText().toString().equals("")|| et_customerphonennumber.getText().toString().trim().length() != 10 ){
            et_customerphonennumber.setError(getResources().getString(R.string.text_phone_number_error));
            return;
        }
        String customerName = et_customername.getText().toString().trim();
        String customerPhoneNumber = et_customerphonennumber.getText().toString().trim();

        Preferences.saveTaxiCustomerName(getActivity(), customerName);
        Preferences.saveTaxiCustomerPhoneNumber(getActivity(), customerPhoneNumber);

        boolean isExitingTrip = false;
        // Only one upcoming ride-later trip is allowed. A stored trip with status "0" whose
        // booking time is still in the future blocks this new request.
        for (RideLaterData data : db.getRideLaterData()) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            long rideLaterTimeMillis = TimeUtils.parseTimeString(data.getBooking_date_time(), "yyyy-MM-dd HH:mm");
            if(data.getTripStatus().equals("0")) {
                if (currentTimeMillis < rideLaterTimeMillis) {
                    isExitingTrip = true;
                    break;
                }
            }
        }
        if(isExitingTrip){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String message = getString(R.string.single_ride_only_alert);
            builder.setTitle(getString(R.string.text_Title_Attention))
                    .setMessage(message)
                    .setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok), (dialog, id) -> dialog.dismiss())
                    .setNegativeButton(getResources().getString(R.string.text_AlertOption_Cancel), (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
            return;
        }

        // With no internet connection the request is dropped without any message.
        if(DemoUtils.isInternetAvailable(getActivity())) {
            NotificationManagerCompat nm = NotificationManagerCompat.from(getActivity());
            // Notifications must be enabled, because the booking result arrives as a notification;
            // otherwise the user is sent to the settings and the request stops here.
            if (!nm.areNotificationsEnabled()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getString(R.string.Notification_setting))
                        .setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok), (dialog, id) -> openAppNotificationSettings(dialog, id))
                        .setNegativeButton(getResources().getString(R.string.text_AlertOption_Cancel), (dialog, id) -> dialog.cancel());
                AlertDialog alert = builder.create();
                alert.show();
                return;
            }
            picktimeGet(picktime);

            SELECTED_TRIP = Preferences.getSelectedTripCode(getActivity());
            // Fare data is cached in a static field shared across instances and fetched only once;
            // if it is still null, the request is abandoned.
            if (tripFareData == null) {
                tripFareData = getFareCalculation();
            }
            if (tripFareData == null) return;
            // The selected vehicle type is used as the key into the fare map for the current trip
            // code.
            TaxiFareData data = tripFareData.get(SELECTED_TRIP);
            TaxiFareData.TaxiFareDetails taxfaredata = data.getFareData().get(mSelectedVehicleType);
            Preferences.saveTaxiCustomerFare(getActivity(), taxfaredata.getFare());
            rideLaterCustomerRequest();
        }
    }

    public void onSessionExpired(boolean isCanceled) {
        stopCountDownTimer();
        if (isCanceled) {
            if(Preferences.getTaxiLiveCustomerDetails(getActivity()) != null) {
                long startTime = Preferences.getTaxiLiveCustomerDetails(getActivity()).getStartingTime();
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(startTime);
                // The elapsed time is the current time minus the stored start time. For example, a
                // session that started 90,000 ms ago gives 90,000 ms.
                long finalTimeMillis = Calendar.getInstance().getTimeInMillis() - startCalendar.getTimeInMillis();
                CharSequence finalTimeForamt = getCountDownTimeFormat(finalTimeMillis);
                finaltime = finalTimeForamt+"";
            }
            showAlert(null, getString(R.string.text_session_canceled));
            alarm_representaion(-1, getActivity());
            showRetryLayout();
            cancelCustomerAnimation();
            sendFireBaseAnalytics("activity_tracker_customer",NOTFirebaseConstants.getAnalyticsBundle("Live Session","Live session canceled", "Session Canceled Time ("+finaltime+") "));
        }
        else {
            showRetryLayout();
            sendFireBaseAnalytics("activity_tracker_customer",NOTFirebaseConstants.getAnalyticsBundle("Live Session","Live session expired", "Live session expired"));
        }
        cancelCustomerAnimation();
        // The live session details are always cleared at the end, so the session is not restored
        // on the next map load.
        Preferences.saveTaxiLiveCustomerDetails(getActivity(), null);

    }

    @Override
    public void onStop() {
        super.onStop();
        stopTracking();
    }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mVehicleDetailsData = Preferences.getTaxiSelectedDriverDetails(getActivity());

    mapView = (MapView) view.findViewById(R.id.map);
    // The map view gets the saved state before any other map call, so it can restore itself on
    // recreation.
    mapView.onCreate(savedInstanceState);

    MapController.setDebugEnabled(Boolean.FALSE);
    // Registers this fragment through the MapView.MapReadyCallback interface it implements; the map calls back
    // into it from here on.
    mapView.getMapAsync(this);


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
    // This id came from the geocoding library's R class; like the two lookups after it, it is an
    // app id of layout_selectplaces now.
    autocomplete_no_results_textView = (TextView) view.findViewById(R.id.autocomplete_no_results_textView);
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
          CameraPosition cameraPosition = mapController.getCameraPosition();
          // The camera position's bearing set to 0 turns the map back to north over
          // 1000 ms.
          cameraPosition.bearing = 0f;
          mapController.flyToCameraPosition(cameraPosition, 1000, null);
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
            mapController.removeAllAnnotations();
            mapController.removeAllMarkers();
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
        user_welcomeViewPager.addOnPageChangeListener(userWelcomeListener);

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
                        user_welcomeViewPager.removeOnPageChangeListener(userWelcomeListener);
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
                fab_clear.show();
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

    public void startTaxiBookingAnimation()
    {
        cancel_requestUI();
        hideLiveSessionLayout();
        layout_livesessionWait.setVisibility(View.VISIBLE);

        // A second call keeps the running cycle instead of stacking another runnable on the same
        // handler; only the UI reset above runs again.
        if(handlerTaxiBookingAnimation != null)
        {
            return;
        }

        handlerTaxiBookingAnimation = new Handler();
        runnableTaxiBookingAnimation = new Runnable()
        {
            @Override
            public void run()
            {
                // A 1000 ms timer ticking every 300 ms fires about four times (0, 300, 600, 900
                // ms), so each cycle launches several staggered arrows, each on its own 8000 ms
                // animator chain.
                new CountDownTimer(1000, 300)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        // Ticks already queued by the timer can still arrive after the handler is
                        // cleared, so they bail out here rather than add new arrows.
                        if(handlerTaxiBookingAnimation == null)
                            return;

                        // Positions are read on every tick, so the path follows the icons if the
                        // layout moves between ticks.
                        final float iv_person_x = imageView_person.getX();
                        final float iv_person_y = imageView_person.getY();

                        final float iv_server_x = imageView_server.getX();
                        final float iv_server_y = imageView_server.getY();

                        final float iv_vehicle_x = imageView_vehicle.getX();
                        final float iv_vehicle_y = imageView_vehicle.getY();


                        final ImageView arrow_imageView = new ImageView(getActivity());
                        arrow_imageView.setImageResource(R.drawable.ic_expand_less_black_24dp);
                        arrow_imageView.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.SRC_ATOP);

                        FrameLayout.LayoutParams arrow_vector_Layout = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int margin_horizontal = (int)iv_person_x;

                        // The bottom margin of 1.5 icon heights lifts the arrow above vertical
                        // centre; with a 40 px icon this is 60 px.
                        int margin_vertical = (int) (1.5 * (double)imageView_person.getHeight());

                        arrow_vector_Layout.setMargins(margin_horizontal, 0, 0, margin_vertical);
                        arrow_vector_Layout.gravity = Gravity.CENTER_VERTICAL;

                        arrow_imageView.setLayoutParams(arrow_vector_Layout);
                        container_animation_frameLayout.addView(arrow_imageView);

                        // The expand-less icon points up; 90 degrees turns it to point along the
                        // outbound legs.
                        arrow_imageView.setRotation(90);

                        // The alpha keyframes fade each leg in over 10–30% of its time, hold it
                        // opaque until 70%, and fade it out by 90%, so the arrow is hidden at both
                        // ends of every leg.
                        Keyframe keyframe0 = Keyframe.ofFloat(0.1f, 0.0f);
                        Keyframe keyframe1 = Keyframe.ofFloat(0.3f, 1.0f);
                        Keyframe keyframe2 = Keyframe.ofFloat(0.7f, 1.0f);
                        Keyframe keyframe3 = Keyframe.ofFloat(0.9f, 0.0f);
                        Keyframe keyframe4 = Keyframe.ofFloat(1f, 0.0f);
                        PropertyValuesHolder pCircleAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA, keyframe0, keyframe1, keyframe2, keyframe3, keyframe4);

                        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("x", iv_person_x, iv_server_x);
                        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("y", iv_person_y, iv_server_y);
                        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(arrow_imageView, p1, p2, pCircleAlpha).setDuration(2000);

                        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("x", iv_server_x, iv_vehicle_x);
                        PropertyValuesHolder p4 = PropertyValuesHolder.ofFloat("y", iv_server_y, iv_vehicle_y);
                        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(arrow_imageView, p3, p4, pCircleAlpha).setDuration(2000);

                        PropertyValuesHolder p5 = PropertyValuesHolder.ofFloat("x", iv_vehicle_x, iv_server_x);
                        PropertyValuesHolder p6 = PropertyValuesHolder.ofFloat("y", iv_vehicle_y, iv_server_y);
                        ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(arrow_imageView, p5, p6, pCircleAlpha).setDuration(2000);

                        PropertyValuesHolder p7 = PropertyValuesHolder.ofFloat("x", iv_server_x, iv_person_x);
                        PropertyValuesHolder p8 = PropertyValuesHolder.ofFloat("y", iv_server_y, iv_person_y);
                        ObjectAnimator animator4 = ObjectAnimator.ofPropertyValuesHolder(arrow_imageView, p7, p8, pCircleAlpha).setDuration(2000);

                        animator4.addListener(new AnimatorListenerAdapter()
                        {
                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                super.onAnimationEnd(animation);
                                // the arrow has made its round trip, drop it from the container
                                container_animation_frameLayout.removeView(arrow_imageView);
                            }
                        });

                        // Alpha 0 to 0 for 2000 ms is a hidden pause between the vehicle leg and
                        // the return legs; its end listener turns the arrow to 270 degrees so it
                        // points back for the trip home.
                        ValueAnimator animatorAlpha = ObjectAnimator.ofFloat(arrow_imageView, "alpha", 0, 0);
                        animatorAlpha.setDuration(2000);
                        animatorAlpha.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                //rotate_around_center_point
                                arrow_imageView.setRotation(270);
                            }
                        });

                        // Order is person to server, server to vehicle, hidden pause, vehicle to
                        // server, server to person: 5 × 2000 ms = 10000 ms per arrow, longer than
                        // the 6000 ms repost interval, so arrows from consecutive cycles overlap.
                        AnimatorSet aniSet = new AnimatorSet();
                        aniSet.play(animator1).before(animator2);
                        aniSet.play(animator2).before(animatorAlpha);
                        aniSet.play(animatorAlpha).before(animator3);
                        aniSet.play(animator4).after(animator3);
                        aniSet.start();
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
                // The runnable reposts itself every 6000 ms, so the cycle only stops once the
                // handler field is nulled and its callbacks removed; onTick checks that field for
                // null to skip further ticks.
                handlerTaxiBookingAnimation.postDelayed(runnableTaxiBookingAnimation, 3000*2);
            }
        };
        handlerTaxiBookingAnimation.post(runnableTaxiBookingAnimation);
    }

    protected void unregisterNetworkChanges() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so repeated calls just log the trace.
        try {
            getActivity().unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new dialog and overwrites otpDialog, so an earlier one still on screen
     * keeps only its own OK button to close it.
     */
    public void updateOTP(Context context)
    {
        otpDialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        otpDialog.setContentView(R.layout.layout_otp);
        // Not cancelable, so back or an outside tap cannot dismiss it; only the OK button does.
        otpDialog.setCancelable(false);
        otpDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv_otpview = otpDialog.findViewById(R.id.tv_otpview);
        Button bt_otp_ok = otpDialog.findViewById(R.id.bt_otp_ok);
        // The OTP comes from the selected vehicle data, which must be set before this is called.
        tv_otpview.setText(mSelectedVehicleDetailsData.getOTP());


        bt_otp_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpDialog.dismiss();
            }
        });

        otpDialog.show();
    }

    /**
     * Unlike the other zoom helpers this animates to zoom 16 over 500 ms and refreshes
     * mapCenterLatLng only once the move finishes; a cancelled move leaves the old centre.
     */
    public void zoomLocation(LngLat latLng)
    {
        if (mapController != null && latLng != null)
            mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16),500, new MapController.CameraAnimationCallback()
            {
                @Override
                public void onFinish()
                {
                    mapCenterLatLng = getCurrentCenterPoint();
                }
                @Override
                public void onCancel()
                {
                }
            });
    }


    public void zoomLocation_snapshot(LngLat latLng)
    {
        if (mapController != null && latLng != null)
        {
            zoomCamera(latLng, 14);
        }
    }

    /**
     * Google LatLng is latitude-first while LngLat takes longitude first, so the arguments are
     * swapped here.
     */
    public void zoomMarkerLocation(LatLng latLng)
    {
        if (mapController != null && latLng != null)
        {
            zoomCamera(new LngLat(latLng.longitude, latLng.latitude), 14);
        }
    }


    public void zoomMyLocation()
    {
        if (mapController != null && myLocationLngLat != null)
        {
            zoomCamera(myLocationLngLat, 14);
        }
    }

    /**
     * Clears the layout's error on any edit and caches the current text into customerName or
     * phoneNumber depending on which layout it watches.
     */
    class MyTextWatcher implements TextWatcher 
    {
        private TextInputLayout view;

        private MyTextWatcher(TextInputLayout view) 
        {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) 
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) 
        {
        }

        @Override
        public void afterTextChanged(Editable editable) 
        {
            view.setError(null);
            // Disabling the error also drops the space reserved for the error line.
            view.setErrorEnabled(false);

            if(view.getId() == R.id.customerName_TextInputLayout)
            {
                customerName = customerName_EditText.getText().toString();
            }
            else if(view.getId() == R.id.customer_phone_TextInputLayout)
            {
                phoneNumber = customer_phone_EditText.getText().toString();
            }
        }
    }

}
