package com.lanvenor.nenativemap;

/**
 * Gives a public name to the location marker drawable id.
 */
public final class DrawableRes {
    public static final int drawableLocationIcon = R.drawable.location_marker;
}
