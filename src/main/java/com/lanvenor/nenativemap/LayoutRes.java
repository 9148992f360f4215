/*
 * Exposes the app's map view, info window and marker layout resource IDs as constants, so package
 * code can inflate them.
 */
package com.lanvenor.nenativemap;

import com.localcalltaxi.nammaoorutaxi.R;

public final class LayoutRes {
    public static final int layoutMapView = R.layout.map_view;
    public static final int layoutInfoWindow = R.layout.info_window;
    public static final int layoutMarker = R.layout.marker;
}
