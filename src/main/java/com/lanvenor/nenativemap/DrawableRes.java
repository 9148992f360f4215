/*
 * Exposes the app's location-marker drawable resource ID as a constant for package code.
 */
package com.lanvenor.nenativemap;

import com.localcalltaxi.nammaoorutaxi.R;

public final class DrawableRes {
    public static final int drawableLocationIcon = R.drawable.location_marker;
}
