/*
 * Callback contract through which a card pager reads its cards, their count and base elevation.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

import androidx.cardview.widget.CardView;

public interface OnCardViewPagerListener {
    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
