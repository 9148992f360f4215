/*
 * Static helpers used across the app, with no instances. They turn distances, coordinates, dates
 * and elapsed times into display text, and query device services: location providers,
 * connectivity, notification settings, the package version and process importance. They also
 * geocode a coordinate to a region name, rotate a drawable resource and save a search mode
 * preference. No method depends on another's call order; the only shared state is the public
 * static flag. Each date helper builds its own SimpleDateFormat per call, so no formatter is
 * shared between calls.
 */
package com.belrarix.nammaoorutaxicustomer.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Patterns;

import androidx.core.app.NotificationManagerCompat;

import com.lanvenor.nenativemap.LngLat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DemoUtils {

    /**
     * Values under 1000 print as whole meters, so 999 gives "999m". From 1000 up, the float
     * division gives kilometers with at least one decimal, so 1000 gives "1.0km" and 1500 gives
     * "1.5km".
     */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        return meters / 1000.0F + "km";
    }

    /**
     * Both coordinates get seven decimal places. Locale.US keeps the decimal point a dot whatever
     * the device locale, so 12.5, 77.25 gives "12.5000000, 77.2500000".
     */
    public static String formattedLatLng(double latitude, double longitude) {
        return String.format(Locale.US, "%.7f", latitude) + ", " + String.format(Locale.US,
                "%.7f", longitude);
    }

    public static String formattedLatLng(LngLat lngLat) {
        return formattedLatLng(lngLat.latitude, lngLat.longitude);
    }

    /**
     * Reports whether the device has a GPS provider at all, enabled or not; hasNetworkModule below
     * does the same for the network provider.
     */
    public static boolean hasGpsModule(Context context) {
        LocationManager manager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            if (provider.equals(LocationManager.GPS_PROVIDER)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasNetworkModule(Context context) {
        LocationManager manager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when either the GPS or the network provider is switched on; the network provider is
     * asked only when GPS is off.
     */
    public static boolean hasGpsNetworkEnabled(Context context) {
        LocationManager manager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGpsEnabled) {
            return true;
        } else {
            return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }

    public static boolean hasGpsSystemFeature(Context context) {
        PackageManager manager = context.getPackageManager();
        return manager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * getMyMemoryState fills the info for the calling process, so this reports whether this app is
     * in the foreground or visible to the user.
     */
    public static boolean foregrounded() {
        ActivityManager.RunningAppProcessInfo appProcessInfo =
                new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    /**
     * Mutable process-wide flag, false until some caller sets it.
     */
    public static boolean isMultipleMapSupportEnabled = false;

    /**
     * to check whether notification access has been provided for this application
     */
    // Android 8 uses {@link NotificationChannel} which allows user to turn off notifications
    // individually. {@link NotificationManagerCompat#areNotificationsEnabled} only returns a boolean
    // as to whether the app has been blocked as a whole from displaying notifications or not.
    public static boolean areNotificationsEnabled(Context context) {
        // From Android 8 on, a single channel set to IMPORTANCE_NONE makes the result false even
        // when the app as a whole is allowed; an app with no channels gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.areNotificationsEnabled()) return false;
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) return false;
            }

            return true;
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * Returns the package's integer version code, or 0 when the package lookup throws
     * NameNotFoundException.
     */
    public static int getVersionCode(Activity context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            if (versionCode != 0)
                return (pInfo.versionCode);
            else
                return 0;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return 0;
    }

    /**
     * Only a Wi-Fi or mobile network counts. A null context, no active network or any other
     * network type gives false.
     */
    public static boolean isInternetAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return activeNetwork.isConnected();
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return activeNetwork.isConnected();
                } else
                    return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The whole string must match Android's built-in email pattern, not just part of it.
     */
    public static boolean validateEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Returns one entry per calendar day after startDate, up to and including endDate. startDate
     * itself is left out, and equal dates give an empty list.
     */
    public static ArrayList<Date> generateDateListBetween(Date startDate, Date endDate) {

        ArrayList<Date> list = new ArrayList<>();

        Calendar c1 = Calendar.getInstance();
        c1.setTime(startDate);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(endDate);

        Date dateToAdd = c1.getTime();

        // The loop stops only when stepping by whole days lands exactly on endDate's instant, so
        // endDate must be a whole number of days after startDate at the same time of day. For
        // example, midnight of day D to midnight of day D+2 yields D+1 and D+2.
        while (!dateToAdd.equals(c2.getTime())){
            c1.add(Calendar.DATE, 1);
            dateToAdd = c1.getTime();
            list.add(dateToAdd);
        }

        return list;
    }

    public static String parseDate(Date date) {
        // Uses the device's default locale and time zone, giving a two-digit day, a short month
        // name and a four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        String selectedDate = simpleDateFormat.format(date);
        return selectedDate;
    }

    /**
     * True for any instant strictly earlier than now, not only earlier today; the present moment
     * or a future instant gives false.
     */
    public static boolean isTodayDateSelected(Date date){
        long currentTime = System.currentTimeMillis();
        long selectedTime = date.getTime();
        if(currentTime>selectedTime){
            return true;
        }else {
            return false;
        }
    }


    public static String numberFormat(int value) {
        // Pads to at least two digits: 5 gives "05" and 12 stays "12".
        return String.format("%02d", value);
    }


    public static Drawable rotate(Context context, int drawableResId, float rotationAngleDegree) {

        // createBitmap sizes the result to hold the rotated image, and its true flag turns on
        // filtering for smoother edges.
        Bitmap mapPinBitmap = BitmapFactory.decodeResource(context.getResources(), drawableResId);
        Matrix matrix = new Matrix();
        matrix.setRotate(rotationAngleDegree);

        Bitmap rotatedCarIconBitmap = Bitmap.createBitmap(mapPinBitmap, 0, 0, mapPinBitmap.getWidth(), mapPinBitmap.getHeight(), matrix,
                true);

       return new BitmapDrawable(context.getResources(), rotatedCarIconBitmap);

    }

    public static void setSearchModeSharedPreference(Context context, String searchMode) {
        // The value is stored under the key "SearchMode" in a private preference file of the same
        // name; commit writes synchronously before returning.
        SharedPreferences pref = context.getSharedPreferences("SearchMode", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("SearchMode", searchMode);
        editor.commit();
    }

    public static String twentyFourToTwelveHour(String time) {
        // Converts a 24-hour "HH:mm" string to 12-hour form with a marker, so "14:30" gives "02:30
        // PM" in an English locale.
        String inputPattern = "HH:mm";
        String outputPattern = "hh:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;

        try {
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputFormat.format(date);
    }

    /**
     * get date, month, year from timestamp
     */

    public static String getFormattedDate(String timeStamp, String date_format, String timezone) {

        // Stays "" when the timestamp is not a number; otherwise it becomes the shifted instant as
        // "dd-MMM-yyyy" in the device's time zone.
        String val = "";
        try {

            // timeStamp holds seconds since the epoch, so it is scaled to milliseconds.
            long currentTimeStamp = Long.parseLong(timeStamp) * 1000;

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");

            long offset = 0;
            try {
                TimeZone deviceTimeZone = TimeZone.getDefault();
                long differenceNowTime = System.currentTimeMillis();
                long deviceTimeZoneOffset = deviceTimeZone.getOffset(differenceNowTime);
                long fixedTimeZoneOffset = TimeZone.getTimeZone(timezone).getOffset(differenceNowTime);

                // The shift is the absolute gap between the device zone's and the given zone's
                // current UTC offsets. A UTC device and a zone at UTC+5:30 give 19,800,000 ms; an
                // unknown zone ID resolves to GMT.
                offset = Math.abs(deviceTimeZoneOffset - fixedTimeZoneOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }
            simpleDateFormat.getCalendar().setTimeInMillis(currentTimeStamp + offset);
            Date currentTime = simpleDateFormat.getCalendar().getTime();
            val = simpleDateFormat.format(currentTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public static long getDateToSeconds(String date, String date_format, String timezone) {

        // Stays 0 when either parse fails.
        long timestampSecs = 0;
        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            TimeZone tz = TimeZone.getDefault();
            simpleDateFormat.setTimeZone(tz);
            // The string is read as midnight of that day in the device's time zone.
            Date d = simpleDateFormat.parse(date);


            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
            String dateStr = dateFormat.format(d);
            // Formatting and re-parsing with the same zone and pattern keeps the instant to the
            // second, so the result is that device-local midnight in epoch seconds.
            Date dateObj = dateFormat.parse(dateStr);

            timestampSecs = dateObj.getTime()/1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestampSecs;
    }

    /**
     * get region name (locality) after providing latitude and longitude
     */
    public static String getRegionName(Context context, double latitude, double longitude) {
        // Stays "" when the geocoder finds nothing or throws, for instance when no geocoding
        // service or network is available.
        String locationValue = "";

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Only the first match is used. Its sublocality and locality are joined with ", ", and
            // a null part is left out, so a match with only a locality gives just that name.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList.size() > 0) {
                String subLocality = addressList.get(0).getSubLocality();
                String locality = addressList.get(0).getLocality();

                if (subLocality != null) {
                    locationValue = subLocality;
                }

                if (locality != null) {
                    if (!locationValue.isEmpty()) {
                        locationValue = locationValue + ", ";
                    }
                    locationValue = locationValue + locality;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationValue;
    }

    /**
     * Splits a duration in seconds into whole days, hours and minutes, drops the leftover seconds
     * and reports only the largest nonzero unit.
     */
    public static String getTimeFormat(long timeAgoInSeconds) {

        String lastSeenTime = "";

        long timeAgoInMilliseconds = timeAgoInSeconds * 1000;

        long days = timeAgoInMilliseconds / (24* 60 * 60 * 1000);

        timeAgoInMilliseconds -= (days * (24* 60 * 60 * 1000));
        long hours = timeAgoInMilliseconds / (60 * 60 * 1000);

        timeAgoInMilliseconds -= (hours * (60 * 60 * 1000));
        long minutes = timeAgoInMilliseconds / (60 * 1000);

        // Only more than 7 days gives the week label, so exactly 7 days shows "7days". Likewise
        // 90061 seconds is 1 day, 1 hour and 1 minute and gives "1days\n ago", while 3700 seconds
        // gives "1hrs \n ago".
        if((int) days >7){

            lastSeenTime = ">1 week \n ago";

        }
        else if((int) days > 0){

            lastSeenTime = (int) days+"days\n ago";
        }else if((int) hours > 0){

            lastSeenTime = (int) hours+"hrs \n ago";

        }else if((int) minutes > 0){
            lastSeenTime = (int) minutes+"mins\n ago";

        }else {
            // Under one minute, or a negative input, lands here.
            lastSeenTime = "Just now";
        }

        return lastSeenTime;
    }

}
