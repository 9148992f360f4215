/*
 * Holds the fixed strings and numbers that Preferences reads and writes with: one file name, the
 * keys under which each value is stored, and the fallbacks returned when a key has never been
 * written. Preferences implements this interface, so it uses these names without qualification.
 * Every field in an interface is implicitly public, static and final, so the modifiers written on
 * some lines change nothing.
 */
package com.belrarix.nammaoorutaxicustomer.storage;

public interface PreferenceConstants {

    /**
     * Name of the single private SharedPreferences file; changing it makes every getter read a
     * new, empty file and return its defaults.
     */
    String SHARED_PREFERENCES_NAME = "myprefrences_gps_dr";

    // Default Preference Values Constants
    public static final String PREF_DEFAULT_NULL =null;
    /**
     * These zero defaults, and the long and float ones below, mean a getter cannot tell an
     * unwritten key from a stored zero; for example, getAppInstalledDate returns 0 before
     * setAppInstalledDate has run.
     */
    public static final int PREF_DEFAULT_INT = 0;
    public static final boolean PREF_DEFAULT_TRUE = true;
    public static final boolean PREF_DEFAULT_FALSE = false;
    public static final long PREF_DEFAULT_LONG = 0;
    public static final float PREF_DEFAULT_FLOAT = 0;

    public static final String PREF_DEFAULT_DEVICE_LANGUAGE_NAME = "English";
    public static final String PREF_DEFAULT_DEVICE_LANGUAGE_CODE = "en";
    /**
     * Preferences uses this value as a storage key, not as a fallback: the ride time is saved and
     * read under the string Ride_time.
     */
    public static final String PREF_DEFAULT_DEVICE_RIDE_TIME  = "Ride_time";


    //Shared Preference Keys
    String PREF_CURRENT_GEO_UID = "current_geo_uid";

    /**
     * Stored values are found by these exact strings, mixed spelling and case included, so editing
     * any of them leaves data saved earlier unreachable under the old key.
     */
    String PREF_DEVICE_LANGUAGE_NAME = "device_language_name";
    String PREF_DEVICE_LANGUAGE_CODE = "device_language_code";
    String PREF_SELECTED_LANGUAGE    = "language_code";
    String PREF_FIRSTLAUNCH          = "firstlaunch";
    String PREF_TAXI_USER_FIRST_LAUNCH_STATUS = "taxi_user_first_launch_status";

    String PREF_APP_LAST_KNOWN_LOCATION = "app_last_known_location";
    String PREF_APP_INSTALLED_DATE      = "app_installed_date";

    String PREF_FIREBASE_TOKEN_UPDATED_STATUS = "firebase_token_updated_status";

    String PREF_GEO_UID_SETTINGS_LOCATION_ACCURACY      = "geo_uid_settings_location_accuracy";
    String PREF_GEO_UID_SETTINGS_LOCATION_OFF_MODE      = "geo_uid_settings_location_off_mode";
    String PREF_GEO_UID_SETTINGS_LOCATION_OFF_TIME      = "geo_uid_settings_location_off_time";
    String PREF_GEO_UID_SETTINGS_NOTIFICATION_TRACKING  = "geo_uid_settings_notification_tracking";

    String PREF_GEO_UID_SET_FCM_STATUS    = "geoUID_set_fcm_status";
    String PREF_GEO_UID_TRACKING_ALERT    = "geoUID_tracking_alert";


    String PREF_TAXI_CUSTOMER_BOOKING_USER_ID    ="taxi_customer_booking_user_id";
    String PREF_TAXI_CUSTOMER_REQUEST_MODE       ="taxi_customer_request_mode";
    String PREF_TAXI_CUSTOMER_NAME               = "taxi_customer_name";
    String PREF_TAXI_CUSTOMER_PH_NO              = "taxi_customer_phone_number";
    String PREF_TAXI_CUSTOMER_ROUTE_DISTANCE     = "taxi_customer_route_distance";
    String PREF_TAXI_CUSTOMER_FARE               = "taxi_customer_fare";
    String PREF_TAXI_CUSTOMER_PICKUP_DETAILS     = "taxi_customer_pickup_details";
    String PREF_TAXI_CUSTOMER_DROP_DETAILS       = "taxi_customer_drop_details";
    String PREF_TAXI_CUSTOMER_BOOKING_ID         = "taxi_customer_booking_id";


    String PREF_TAXI_REVIEW_DRIVER_BOOKING_ID   ="taxi_review_driver_booking_id";
    String PREF_TAXI_SELECTED_DRIVER_DETAILS    ="taxi_selected_driver_details";

    String PREF_TAXI_LIVE_CUSTOMER_DETAILS      = "taxi_cust_live_details";
    String PREF_TAXI_EXTRA_FARE                 ="taxi_extra_fare";
    String PREF_TAXI_PERSTITANT_DURATION        = "taxi_persitant_notification_duration";

    String PREF_TAXI_TRIP_FARE_JSON                 = "taxi_fare_result_string";
    String PREF_TAXI_TRIP_FARE                      = "taxi_trip_fare";
    String PREF_TAXI_TRIP_CODE                      = "Selectd_tripCode";
    String PREF_TAXI_APP_USAGE_COUNT                =  "taxi_customer_app_usage_count";
    String PREF_NO_OF_COMPLETED_TRIPS               = "no_of_completed_trips";
    String PREF_TAXI_TRIP_COMPLTED_ANALYTICS        = "no_of_trips_send_Analytics";


    //Constant Values for Preferences
    int PREF_LOCATION_ACCURACY_BALANCED_POWER = 0;
    /**
     * Used as fallbacks, not keys: getGeoUIDLocationAccuracy returns 0 and
     * getGeoUIDLocationOffMode returns 1 when nothing has been saved.
     */
    int PREF_LOCATION_OFF_MODE_UNTIL_ON = 1;

}
