package com.sdk.core.utils;

import com.mapbox.core.utils.TextUtils;

/** Formats the request values of the directions calls; hands on to mapbox-sdk-core's TextUtils. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Up to six decimals, '.' as separator, no trailing zeros. */
    public static String formatDecimal(double value) {
        return TextUtils.formatCoordinate(value);
    }

    /** The tokens joined by the delimiter, or null when there are none. */
    public static String join(String delimiter, Object[] tokens) {
        return TextUtils.join(delimiter, tokens);
    }

    /** The names joined by ';', a null name as an empty slot. */
    public static String encodeAll(String[] names) {
        return TextUtils.formatWaypointNames(names);
    }

    /** The approaches joined by ';', or null when one is neither "curb" nor "unrestricted". */
    public static String validApproaches(String[] approaches) {
        return TextUtils.formatApproaches(approaches);
    }
}
