/*
 * Keeps the last Context passed in by getSearch in a static field and reads the "server" setting
 * from its default SharedPreferences, with a built-in fallback value.
 */
package com.gartelor.geocoding;

import android.content.Context;
import android.preference.PreferenceManager;

public class URL_Utils {
    public static Context mainContext;

    public static Context getContext() {
        return mainContext;
    }

    public static String getServer() {
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getString("server", "darb");
    }

    public static void setContext(Context context) {
        mainContext = context;
    }

}
