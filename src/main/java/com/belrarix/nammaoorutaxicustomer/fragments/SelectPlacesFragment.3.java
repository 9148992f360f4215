package com.belrarix.nammaoorutaxicustomer.fragments;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import androidx.fragment.app.Fragment;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.localcalltaxi.nammaoorutaxi.R;
import com.nemaps.geojson.Point;
import com.gartelor.directions.GarteLorDirections;
import com.gartelor.directions.models.DirectionMode;
import com.gartelor.directions.models.DirectionsResponse;
import com.gartelor.directions.models.ResponeMode;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.asynctask.CancelLiveSessionAsyncTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.GecodeAsyncTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.GetNearByTaxisAsynctask;
import com.belrarix.nammaoorutaxicustomer.data.FareDetailsData;
import com.belrarix.nammaoorutaxicustomer.data.SearchPlacesData;
import com.belrarix.nammaoorutaxicustomer.data.TaxiFareData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleCategoryData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleOtherRatings;
import com.belrarix.nammaoorutaxicustomer.listners.OnGeoCodeAddressListner;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.model.request.NearbyTaxiDetailsRequest;
import com.belrarix.nammaoorutaxicustomer.model.response.nearbytaxilist.NearTaxiListDetailsResponse;
import com.belrarix.nammaoorutaxicustomer.receiver.AlarmReceiver;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPlacesFragment extends Fragment  implements MapView.h_2, View.OnClickListener, RideLaterBottomSheetListener {

    View layout_ProgressCardView;
    DatabaseHandler db;
    FareDetailsData fareDetailsData;
    String searchString = "";
    LngLat mPickUpLatLng;
    public Location currentPosition;
    HashMap<Integer, VehicleCategoryData> mVehicleCategoryDataMap;
    public int mSelectedVehicleType;
    Geocoder geocoder;
    AsyncTask mGeoCodeAsyncTask, mGetNearByTaxisListAsyncTask;
    private String fcmToken;
    boolean isNearByTaxiReloaded = false;

    double routedistance_meter = 0, routedistance_km = 0;


    AsyncTask mCancelLiveSessionAsynTask;

    OnGeoCodeAddressListner onGeocodeResult;
    OnServerListener onNearByTaxis, onCancelSessionListner;

    private final Callback<DirectionsResponse> directionsResponseCallback;

    static HashMap<String, TaxiFareData> tripFareData;
    static String SELECTED_TRIP = "INTER_CITY";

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
                           String json = new c.c.d.f_2().r(response.body());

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


}
