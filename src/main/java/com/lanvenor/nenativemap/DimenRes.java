/*
 * Exposes the app's small and large margin dimension resource IDs as constants, so package code
 * can use them.
 */
package com.lanvenor.nenativemap;

import com.localcalltaxi.nammaoorutaxi.R;

public final class DimenRes {
    public static final int dimenMarginSmall = R.dimen.dimenMarginSmall;
    public static final int dimenMarginLarge = R.dimen.dimenMarginLarge;
}
