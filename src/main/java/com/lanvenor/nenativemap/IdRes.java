package com.lanvenor.nenativemap;

import com.localcalltaxi.nammaoorutaxi.R;

/**
 * Gives public names to the ids of the info window layout.
 */
public final class IdRes {
    public static final int idInfoWindowTitle = R.id.info_window_title;
    public static final int idInfoWindowSnippet = R.id.info_window_snippet;
    public static final int idInfoWindowIcon = R.id.info_window_icon;
}
