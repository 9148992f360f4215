/*
 * Keeps analytics event names and parameter keys in one place and offers two helpers for them.
 * getAnalyticsBundle packs a category, action and label into a Bundle under the PARAM keys.
 * calculateServerDelay turns a measured delay into a short range label, suitable as one of those
 * values.
 */
package com.belrarix.nammaoorutaxicustomer.utils;

import android.os.Bundle;

public class NOTFirebaseConstants {

    /**
     * Event name strings, each passed unchanged to whatever logs the event.
     */
    public static final String EVENT_APP_FLOW = "app_flow_customer";
    public static final String EVENT_EXCEPTION = "exception";
    public static final String EVENT_NOTIFICATIONS = "Notifications_customer";
    public static final String EVENT_SERVER_CALL = "server_call_customer";
    public static final String EVENT_STEP_COUNTER = "step_counter";
    public static final String EVENT_CONTRIBUTION = "contribution_not";
    public static final String EVENT_ACTIVITY_TRACKER = "activity_tracker_customer";



    /**
     * Keys under which getAnalyticsBundle stores its three arguments.
     */
    public static final String PARAM_CATEGORY = "category";
    public static final String PARAM_ACTION = "action";
    public static final String PARAM_LABEL = "label";


    /*
     *Bundle for properties
     */
    public static Bundle getAnalyticsBundle(String categoryName, String actionName, String labelName) {
        // A null argument leaves its key out entirely rather than storing null, so three nulls
        // give an empty bundle.
        Bundle bundle = new Bundle();

        if (categoryName != null)
            bundle.putString(PARAM_CATEGORY, categoryName);

        if (actionName != null)
            bundle.putString(PARAM_ACTION, actionName);

        if (labelName != null)
            bundle.putString(PARAM_LABEL, labelName);

        return bundle;
    }

    /*
     *Buckets a server delay given in milliseconds into a readable range
     */
    public static String calculateServerDelay( long timeDiff) {
        String delayTime;

        // Only the first bound is inclusive: 3000 gives "< 3 sec", 5000 gives "< 10 sec" and 20000
        // gives "> 20 sec"; negative values fall in the first bucket.
        if (timeDiff <= 3000)
            delayTime = "< 3 sec";
        else if (timeDiff < 5000)
            delayTime = "< 5 sec";
        else if (timeDiff < 10000)
            delayTime = "< 10 sec";
        else if (timeDiff < 20000)
            delayTime = "< 20 sec";
        else
            delayTime = "> 20 sec";

        return delayTime;
    }
}
