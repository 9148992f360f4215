/*
 * Wraps one private SharedPreferences file in static save and get pairs, one pair per key from
 * PreferenceConstants. The preferences object and a single Editor are each cached in a static
 * field on first use. Every save goes through that same editor, and commit writes the change
 * synchronously before the method returns. Getters read the cached preferences object and return
 * the constant default when a key is absent. Route points, driver details, live sharing data and
 * the fare map are stored as Gson JSON strings and rebuilt with a TypeToken for the exact target
 * type.
 */
package com.belrarix.nammaoorutaxicustomer.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.belrarix.nammaoorutaxicustomer.data.FareData;
import com.belrarix.nammaoorutaxicustomer.data.LiveLocationSharingData;
import com.belrarix.nammaoorutaxicustomer.data.RoutePointData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;

import java.lang.reflect.Type;
import java.util.HashMap;

public class Preferences implements PreferenceConstants {

    /**
     * Shared by every save method, so a put staged by one method is written by whichever commit
     * runs next on this editor.
     */
    private static SharedPreferences.Editor mEDITORINSTANCE;
    private static SharedPreferences mINSTANCE;

    /**
     * Lazily creates the cache from whichever Context arrives first; once the field is set, later
     * Context arguments are ignored.
     */
    private static SharedPreferences getInstance(Context _context) {
        if (mINSTANCE == null) {
            mINSTANCE = _context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }

        return mINSTANCE;
    }

    /**
     * Built through getInstance, so the editor is always tied to the same cached file; after a
     * commit, the same editor object keeps being used for later puts.
     */
    private static SharedPreferences.Editor getEditorInstance(Context _context) {
        if (mEDITORINSTANCE == null) {
            mEDITORINSTANCE = getInstance(_context).edit();
        }

        return mEDITORINSTANCE;
    }

    /**
     * Each save chains put and commit on one line, so the value is on disk when the method
     * returns; the boolean that commit returns is discarded.
     */
    public static void saveCurrentDeviceGeoUID(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_CURRENT_GEO_UID, value).commit();
    }

    public static String getCurrentDeviceGeoUID(Context _context) {
        // With PREF_DEFAULT_NULL as the fallback, this getter and the other String getters using
        // it return null, not an empty string, until a value has been saved.
        return getInstance(_context).getString(PREF_CURRENT_GEO_UID, PREF_DEFAULT_NULL);
    }

    public static void saveDeviceLanguageName(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_DEVICE_LANGUAGE_NAME, value).commit();
    }

    public static String getDeviceLanguageName(Context _context) {
        // The name and the code fall back to English and en independently, so saving one does not
        // change what the other returns.
        return getInstance(_context).getString(PREF_DEVICE_LANGUAGE_NAME, PREF_DEFAULT_DEVICE_LANGUAGE_NAME);
    }

    public static void saveDeviceLanguageCode(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_DEVICE_LANGUAGE_CODE, value).commit();
    }

    public static String getDeviceLanguageCode(Context _context) {
        return getInstance(_context).getString(PREF_DEVICE_LANGUAGE_CODE, PREF_DEFAULT_DEVICE_LANGUAGE_CODE);
    }

    public static void saveSelectedLanguage(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_SELECTED_LANGUAGE, value).commit();
    }

    public static String getSelectedLanguage(Context _context) {
        // Unlike getDeviceLanguageCode, which falls back to en, the selected language falls back
        // to null, so null here means no language has been saved.
        return getInstance(_context).getString(PREF_SELECTED_LANGUAGE, PREF_DEFAULT_NULL);
    }

    public static void savedSelectedRideLateTime(Context _context, String value) {
        // Writes under the PREF_DEFAULT_DEVICE_RIDE_TIME constant, whose value Ride_time serves as
        // the key; getSelectedRideTime reads the same key.
        getEditorInstance(_context).putString(PREF_DEFAULT_DEVICE_RIDE_TIME, value).commit();
    }

    public static String getSelectedRideTime(Context _context) {
        return getInstance(_context).getString(PREF_DEFAULT_DEVICE_RIDE_TIME,
                PREF_DEFAULT_NULL);
    }

    public static void setNoOfTripsCompleted(Context _context, int value){
        getEditorInstance(_context).putInt(PREF_NO_OF_COMPLETED_TRIPS, value).commit();

    }

    public static int getNoOfTripsCompleted(Context _context){
        // Returns 0 both before any save and after saving 0.
        return getInstance(_context).getInt(PREF_NO_OF_COMPLETED_TRIPS, PREF_DEFAULT_INT);

    }

    public static void saveSelectedTripCode(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_TAXI_TRIP_CODE, value).commit();
    }

    public static String getSelectedTripCode(Context _context) {
        // Falls back to the literal ONE_WAY, so this getter never returns null: saving null
        // removes the key, and the fallback applies again.
        return getInstance(_context).getString(PREF_TAXI_TRIP_CODE, "ONE_WAY");
    }

    public static void setAnalyticsSentDaysValue(Context _context, int value){
        // The value is stored exactly as given; nothing in this class counts or increments it.
        getEditorInstance(_context).putInt(PREF_TAXI_APP_USAGE_COUNT, value).commit();

    }

    public static int getAnalyticsSentDaysValue(Context _context){
        return getInstance(_context).getInt(PREF_TAXI_APP_USAGE_COUNT, PREF_DEFAULT_INT);
    }

    public static void setAnalyticsSentTripcompleted(Context _context, int value){
        getEditorInstance(_context).putInt(PREF_TAXI_TRIP_COMPLTED_ANALYTICS, value).commit();

    }

    public static int getAnalyticsSentTripcompleted(Context _context){
        return getInstance(_context).getInt(PREF_TAXI_TRIP_COMPLTED_ANALYTICS, PREF_DEFAULT_INT);
    }


    public static void saveAppLastKnownLocation(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_APP_LAST_KNOWN_LOCATION, value).commit();
    }

    public static String getAppLastKnownLocation(Context _context) {
        return getInstance(_context).getString(PREF_APP_LAST_KNOWN_LOCATION, PREF_DEFAULT_NULL);
    }

    /**
     * The Long argument is auto-unboxed for putLong, so passing null throws NullPointerException
     * before anything is staged.
     */
    public static void setAppInstalledDate(Context _context, Long value) {
        getEditorInstance(_context).putLong(PREF_APP_INSTALLED_DATE, value).commit();
    }

    public static long getAppInstalledDate(Context _context) {
        // Returns 0 when no install time has been saved.
        return getInstance(_context).getLong(PREF_APP_INSTALLED_DATE, PREF_DEFAULT_LONG);
    }

    public static void saveFirebaseTokenUpdated(Context _context, boolean value) {
        getEditorInstance(_context).putBoolean(PREF_FIREBASE_TOKEN_UPDATED_STATUS, value).commit();
    }

    public static boolean getFirebaseTokenUpdated(Context _context) {
        // Returns false until a save sets the flag to true.
        return getInstance(_context).getBoolean(PREF_FIREBASE_TOKEN_UPDATED_STATUS, PREF_DEFAULT_FALSE);
    }

    public static void saveGeoUIDSetFCMStatus(Context _context, boolean value) {
        getEditorInstance(_context).putBoolean(PREF_GEO_UID_SET_FCM_STATUS, value).commit();
    }

    public static boolean getGeoUIDSetFCMStatus(Context _context) {
        return getInstance(_context).getBoolean(PREF_GEO_UID_SET_FCM_STATUS, PREF_DEFAULT_FALSE);
    }

    public static void saveGeoUIDTrackingAlertStatus(Context _context, boolean value) {
        getEditorInstance(_context).putBoolean(PREF_GEO_UID_TRACKING_ALERT, value).commit();
    }

    public static boolean getGeoUIDTrackingAlertStatus(Context _context) {
        // Defaults to true, as do getFirstLaunch and getFirstLaunchTaxiUser; the other boolean
        // getters default to false.
        return getInstance(_context).getBoolean(PREF_GEO_UID_TRACKING_ALERT, PREF_DEFAULT_TRUE);
    }

    public static void saveGeoUIDLocationAccuracy(Context _context, int value) {
        getEditorInstance(_context).putInt(PREF_GEO_UID_SETTINGS_LOCATION_ACCURACY, value).commit();
    }

    public static int getGeoUIDLocationAccuracy(Context _context) {
        return getInstance(_context).getInt(PREF_GEO_UID_SETTINGS_LOCATION_ACCURACY, PREF_LOCATION_ACCURACY_BALANCED_POWER);
    }

    public static void saveGeoUIDLocationOffMode(Context _context, int value) {
        getEditorInstance(_context).putInt(PREF_GEO_UID_SETTINGS_LOCATION_OFF_MODE, value).commit();
    }

    public static int getGeoUIDLocationOffMode(Context _context) {
        // Falls back to mode 1 (PREF_LOCATION_OFF_MODE_UNTIL_ON) when nothing is saved, while the
        // off time below falls back to 0.
        return getInstance(_context).getInt(PREF_GEO_UID_SETTINGS_LOCATION_OFF_MODE, PREF_LOCATION_OFF_MODE_UNTIL_ON);
    }

    public static void saveGeoUIDLocationOffTime(Context _context, long value) {
        getEditorInstance(_context).putLong(PREF_GEO_UID_SETTINGS_LOCATION_OFF_TIME, value).commit();
    }

    public static long getGeoUIDLocationOffTime(Context _context) {
        return getInstance(_context).getLong(PREF_GEO_UID_SETTINGS_LOCATION_OFF_TIME, PREF_DEFAULT_LONG);
    }

    public static void saveGeoUIDTrackingNotificationStatus(Context _context, boolean value) {
        getEditorInstance(_context).putBoolean(PREF_GEO_UID_SETTINGS_NOTIFICATION_TRACKING, value).commit();
    }

    public static boolean getGeoUIDTrackingNotificationStatus(Context _context) {
        return getInstance(_context).getBoolean(PREF_GEO_UID_SETTINGS_NOTIFICATION_TRACKING, PREF_DEFAULT_FALSE);
    }

    public static void saveFirstLaunch(Context _context, boolean value) {
        getEditorInstance(_context).putBoolean(PREF_FIRSTLAUNCH, value).commit();
    }

    public static boolean getFirstLaunch(Context _context) {
        // Returns true until saveFirstLaunch(false) has been committed, so a fresh install or a
        // cleared file reports a first launch.
        return getInstance(_context).getBoolean(PREF_FIRSTLAUNCH, PREF_DEFAULT_TRUE);
    }

    public static void saveFirstLaunchTaxiUser(Context _context, boolean value) {
        getEditorInstance(_context).putBoolean(PREF_TAXI_USER_FIRST_LAUNCH_STATUS, value).commit();
    }

    public static boolean getFirstLaunchTaxiUser(Context _context) {
        return getInstance(_context).getBoolean(PREF_TAXI_USER_FIRST_LAUNCH_STATUS, PREF_DEFAULT_TRUE);
    }

    public static void saveTaxiCustomerUserID(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_TAXI_CUSTOMER_BOOKING_USER_ID, value).commit();
    }

    public static String getTaxiCustomerUserID(Context _context) {
        return getInstance(_context).getString(PREF_TAXI_CUSTOMER_BOOKING_USER_ID, PREF_DEFAULT_NULL);
    }

    public static void saveTaxiCustomerRequestMode(Context _context, int value) {
        getEditorInstance(_context).putInt(PREF_TAXI_CUSTOMER_REQUEST_MODE, value).commit();
    }

    public static int getTaxiCustomerRequestMode(Context _context) {
        // Returns 0 when no request mode has been stored.
        return getInstance(_context).getInt(PREF_TAXI_CUSTOMER_REQUEST_MODE, PREF_DEFAULT_INT);
    }



    public static void saveTaxiCustomerName(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_TAXI_CUSTOMER_NAME, value).commit();
    }

    public static String getTaxiCustomerName(Context _context) {
        return getInstance(_context).getString(PREF_TAXI_CUSTOMER_NAME, PREF_DEFAULT_NULL);
    }

    public static void saveTaxiCustomerPhoneNumber(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_TAXI_CUSTOMER_PH_NO, value).commit();
    }

    public static String getTaxiCustomerPhoneNumber(Context _context) {
        return getInstance(_context).getString(PREF_TAXI_CUSTOMER_PH_NO, PREF_DEFAULT_NULL);
    }

    /**
     * Stored as a float, so route distances keep only float precision; 0 is returned if none has
     * been saved.
     */
    public static void saveTaxiCustomerRouteDistance(Context _context, float value) {
        getEditorInstance(_context).putFloat(PREF_TAXI_CUSTOMER_ROUTE_DISTANCE, value).commit();
    }

    public static float getTaxiCustomerRouteDistance(Context _context) {
        return getInstance(_context).getFloat(PREF_TAXI_CUSTOMER_ROUTE_DISTANCE, PREF_DEFAULT_FLOAT);
    }

    public static void saveTaxiCustomerFare(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_TAXI_CUSTOMER_FARE, value).commit();
    }

    public static String getTaxiCustomerFare(Context _context) {
        return getInstance(_context).getString(PREF_TAXI_CUSTOMER_FARE, PREF_DEFAULT_NULL);
    }

    public static void saveTaxiCustomerPickupDetails(Context _context, RoutePointData value) {
        // Gson turns the object into JSON by reflecting over its fields; a null value becomes the
        // JSON text null, which reads back as null.
        Gson gson = new Gson();
        String json = gson.toJson(value);
        // Put and commit are separate calls here; they act on one edit only because
        // getEditorInstance returns the same cached editor both times.
        getEditorInstance(_context).putString(PREF_TAXI_CUSTOMER_PICKUP_DETAILS, json);
        getEditorInstance(_context).commit();
    }

    public static RoutePointData getTaxiCustomerPickupDetails(Context _context) {
        Type type = new TypeToken<RoutePointData>() {
        }.getType();
        // A missing key yields an empty string, for which Gson returns null, so callers receive
        // null when no pickup was saved; stored text that is not valid JSON for the type makes
        // Gson throw JsonSyntaxException.
        return new Gson().fromJson(getInstance(_context).getString(PREF_TAXI_CUSTOMER_PICKUP_DETAILS, ""), type);
    }

    public static void saveTaxiCustomerDropDetails(Context _context, RoutePointData value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        getEditorInstance(_context).putString(PREF_TAXI_CUSTOMER_DROP_DETAILS, json);
        getEditorInstance(_context).commit();
    }

    public static RoutePointData getTaxiCustomerDropDetails(Context _context) {
        Type type = new TypeToken<RoutePointData>() {
        }.getType();
        // Reads the drop key and, like the pickup reader, returns null when that key is absent.
        return new Gson().fromJson(getInstance(_context).getString(PREF_TAXI_CUSTOMER_DROP_DETAILS, ""), type);
    }

    public static void saveTaxiCustomerBookingID(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_TAXI_CUSTOMER_BOOKING_ID, value).commit();
    }

    public static String getTaxiCustomerBookingID(Context _context) {
        return getInstance(_context).getString(PREF_TAXI_CUSTOMER_BOOKING_ID, PREF_DEFAULT_NULL);
    }



    public static void saveTaxiReviewDriverBookingID(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_TAXI_REVIEW_DRIVER_BOOKING_ID, value).commit();
    }

    public static String getTaxiReviewDriverBookingID(Context _context) {
        return getInstance(_context).getString(PREF_TAXI_REVIEW_DRIVER_BOOKING_ID, PREF_DEFAULT_NULL);
    }

    public static void saveTaxiSelectedDriverDetails(Context _context, VehicleDetailsData value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        getEditorInstance(_context).putString(PREF_TAXI_SELECTED_DRIVER_DETAILS, json);
        getEditorInstance(_context).commit();
    }

    public static VehicleDetailsData getTaxiSelectedDriverDetails(Context _context) {
        Type type = new TypeToken<VehicleDetailsData>() {
        }.getType();
        // Returns null when no driver details have been saved, since the fallback is the empty
        // string.
        return new Gson().fromJson(getInstance(_context).getString(PREF_TAXI_SELECTED_DRIVER_DETAILS, ""), type);
    }


    public static void saveTaxiLiveCustomerDetails(Context _context, LiveLocationSharingData _value) {
        Gson gson = new Gson();
        // The live sharing data is saved whole each time, replacing the previous JSON rather than
        // merging with it.
        String json = gson.toJson(_value);
        getEditorInstance(_context).putString(PREF_TAXI_LIVE_CUSTOMER_DETAILS, json);
        getEditorInstance(_context).commit();
    }

    public static LiveLocationSharingData getTaxiLiveCustomerDetails(Context _context) {
        Type type = new TypeToken<LiveLocationSharingData>() {
        }.getType();
        return new Gson().fromJson(getInstance(_context).getString(PREF_TAXI_LIVE_CUSTOMER_DETAILS, ""), type);
    }

    public static void saveTaxiCustomerExtraFare(Context _context, String value) {
        getEditorInstance(_context).putString(PREF_TAXI_EXTRA_FARE, value).commit();
    }

    public static String getTaxiCustomerExtraFare(Context _context) {
        return getInstance(_context).getString(PREF_TAXI_EXTRA_FARE, PREF_DEFAULT_NULL);
    }


    public static void savePeristantNotificationDuration(Context _context, String value) {
        // The duration is kept as a String, so nothing checks it as a number on save;
        // getPersitantDuration returns it unchanged, or null when unset.
        getEditorInstance(_context).putString(PREF_TAXI_PERSTITANT_DURATION, value).commit();
    }

    public static String getPersitantDuration(Context _context) {
        return getInstance(_context).getString(PREF_TAXI_PERSTITANT_DURATION, PREF_DEFAULT_NULL);
    }

    public static void saveTaxiFareResult(Context _context, String value) {
        // Holds the string exactly as passed; saveTaxiFareDetails keeps a map it serialises itself
        // under a different key.
        getEditorInstance(_context).putString(PREF_TAXI_TRIP_FARE_JSON, value).commit();
    }

    public static String getTaxiFareResult(Context _context) {
        return getInstance(_context).getString(PREF_TAXI_TRIP_FARE_JSON, PREF_DEFAULT_NULL);
    }

    /**
     * Gson writes the Integer keys as JSON object names, so a map entry with key 1 is stored under
     * the name "1".
     */
    public static void saveTaxiFareDetails(Context _context, HashMap<Integer, FareData> value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        getEditorInstance(_context).putString(PREF_TAXI_TRIP_FARE, json);
        getEditorInstance(_context).commit();
    }

    public static HashMap<Integer, FareData> getTaxiFareDetails(Context _context) {
        // The TypeToken carries the full generic type, so Gson turns names like "1" back into
        // Integer keys and the values into FareData; with a plain HashMap class both would be
        // lost. Returns null if nothing was saved.
        Type type = new TypeToken<HashMap<Integer, FareData>>() {
        }.getType();
        return new Gson().fromJson(getInstance(_context).getString(PREF_TAXI_TRIP_FARE, ""), type);
    }
}
