/*
 * Central table of cab type codes, names, capacities, icon drawables, trip type codes, timing
 * values and notification ids. The private builders turn these constants into lookup maps keyed by
 * integer cab code or trip type name. The maps are built once, when the class initialises. The int
 * codes are compile-time constants, so they are ready before the builders run.
 */
package com.belrarix.nammaoorutaxicustomer.storage;

import com.localcalltaxi.nammaoorutaxi.R;

import java.util.HashMap;

public class Constants {


    /**
     * Keys are cab codes 1, 3, 4 and 5. No code 2 is defined, so get(2) on this map or any other
     * cab-code map returns null.
     */
    private static HashMap<Integer, Integer> getCabTOPVIEWICON() {
        HashMap<Integer, Integer> icon = new HashMap<>();
        icon.put(CAB_AUTO_CODE, R.drawable.auto_topview);
        icon.put(CAB_HATCH_CODE, R.drawable.hatch_topview);
        icon.put(CAB_SEDAN_CODE, R.drawable.sedan_topview);
        icon.put(CAB_SUV_CODE, R.drawable.suv_topview);
        return icon;
    }

    private static HashMap<Integer, String> getCabType() {
        HashMap<Integer, String> hash = new HashMap<>();
        hash.put(CAB_AUTO_CODE, CAB_AUTO);
        hash.put(CAB_HATCH_CODE, CAB_HATCH);
        hash.put(CAB_SEDAN_CODE, CAB_SEDAN);
        hash.put(CAB_SUV_CODE, CAB_SUV);
        return hash;
    }
    /**
     * Maps trip type names to numeric strings, for example "ROUND_TRIP" to "2" and "INTER_CITY" to
     * "0". An unknown name gives null.
     */
    private static HashMap<String, String> getTripCode() {
        HashMap<String, String> hash = new HashMap<>();
        hash.put(CAB_ONEWAY_CODE, "1");
        hash.put(CAB_INTERCITY_CODE, "0");
        hash.put(CAB_RENTAL_CODE, "3");
        hash.put(CAB_ROUND_CODE, "2");
        return hash;
    }

    private static HashMap<Integer, String> getCabCapacity() {
        HashMap<Integer, String> hash = new HashMap<>();
        hash.put(CAB_AUTO_CODE, CAB_AUTO_CAPACITY);
        hash.put(CAB_HATCH_CODE, CAB_HATCH_CAPACITY);
        hash.put(CAB_SEDAN_CODE, CAB_SEDAN_CAPACITY);
        hash.put(CAB_SUV_CODE, CAB_SUV_CAPACITY);
        return hash;
    }

    /**
     * Builds a new array on each call, so a caller that edits the result does not affect other
     * callers.
     */
    public static String[] getExtraDistance() {
        String[] str_ary = {"10 kms", "20 kms", "30 kms"};
        return str_ary;
    }
    public static String[] getExtraHour() {
        String[] str_ary = {"1 hour", "2 hour", "3 hour"};
        return str_ary;
    }

    /**
     * Uses the same four cab codes as the top-view map, but points to the normal icon drawables.
     */
    private static HashMap<Integer, Integer> getCabICON() {
        HashMap<Integer, Integer> hash = new HashMap<>();
        hash.put(CAB_AUTO_CODE, R.drawable.ic_auto_normal);
        hash.put(CAB_HATCH_CODE, R.drawable.ic_cab_mini_normal);
        hash.put(CAB_SEDAN_CODE, R.drawable.ic_cab_sedan_normal);
        hash.put(CAB_SUV_CODE, R.drawable.ic_cab_luxury_normal);
        return hash;
    }

    /**
     * 1000 * 60 * 60 = 3,600,000 milliseconds, which is one hour and well inside int range.
     */
    public static final int JOBSERVICE_RIDE_LATER_TRACK_MINIMUM = 1000 * 60 * 60;//millisecond_hr
    /**
     * 30000 milliseconds is 30 seconds.
     */
    public static final int TRACK_SECONDS_MILLI                 = 30000;
    public static final int TRIP_SESSION_EXPIRE                 = 1001;
    public static final int WAITING_CHARGE_PER_HOUR             = 80;
    public final static String CAB_AUTO                         = "Auto";
    public final static int CAB_AUTO_CODE                       = 1;
    public static final String CAB_AUTO_CAPACITY                = "1-3";
    public final static String CAB_HATCH                        = "Hatch";
    /**
     * Hatch and sedan share capacity "1-4", so capacity alone cannot tell them apart.
     */
    public final static int CAB_HATCH_CODE                      = 3;
    public static final String CAB_HATCH_CAPACITY               = "1-4";
    public final static String CAB_SEDAN                        = "Sedan";
    public final static int CAB_SEDAN_CODE                      = 4;
    public static final String CAB_SEDAN_CAPACITY               = "1-4";
    public final static String CAB_SUV                          = "SUV";
    public final static int CAB_SUV_CODE                        = 5;
    public static final String CAB_SUV_CAPACITY                 = "1-6";
    public static final String CAB_INTERCITY_CODE               = "INTER_CITY";
    public static final String CAB_ONEWAY_CODE                  = "ONE_WAY";
    public static final String CAB_RENTAL_CODE                  = "RENTAL";
    public static final String CAB_ROUND_CODE                   = "ROUND_TRIP";


    /**
     * These fields are public and not final, and each holds a mutable HashMap. Any caller can
     * change entries or replace a map for the whole app.
     */
    public static HashMap<Integer, Integer> CAB_TOP_VIEW_ICON = Constants.getCabTOPVIEWICON();
    public static HashMap<Integer, String>  CAB_TYPE          = Constants.getCabType();
    public static HashMap<String, String>   CAB_TRIP_CODE     = Constants.getTripCode();
    public static HashMap<Integer, String> CAB_VEHICLE_CAPACITY = Constants.getCabCapacity();
    public static HashMap<Integer, Integer> CAB_ICON            = Constants.getCabICON();

      /*Notification*/
    public static final int NOTIFICATION_ID_CALLDRIVER             = 9;
    /**
     * Channel id for the event notifications. The persistent notification uses its own channel id,
     * set below.
     */
    public static final String NOTIFICATION_CHANNEL_ID             = "MY_CHANNEL_9";
    /**
     * Notification ids 9 through 16 are distinct, so each event type gets its own slot. On
     * Android, posting again with the same id replaces the earlier notification of that type.
     */
    public static final int NOTIFICATION_ID_PICKUPREACHED          = 10;
    public static final int NOTIFICATION_ID_TRIP_CANCELLED_REQUEST = 11;
    public static final int NOTIFICATION_ID_TRIP_ACCEPTED_BYDRIVER = 12;
    public static final int NOTIFICATION_ID_TRIP_CANCELLED_BYDRIVER= 13;
    public static final int NOTIFICATION_ID_TRIPSTARTED            = 14;
    public static final int NOTIFICATION_ID_TRIPEND                = 15;
    public static final int NOTIFICATION_ID_INFO                   = 16;
    /**
     * Id 99 is kept apart from the event ids, so updating the persistent notification never
     * replaces an event notification.
     */
    public static final int NOTIFICATION_PERSISTENT                = 99;
    public static final String NOTIFICATION_CHANNEL_PERSITENT_ID   = "MY_CHANNEL_PERSISTENT";


}
