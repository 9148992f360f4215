package com.belrarix.nammaoorutaxicustomer.ui;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.belrarix.nammaoorutaxicustomer.listners.OnCardViewPagerListener;

/**
 * Raises the card in the middle of the pager up to MAX_ELEVATION_FACTOR times the base elevation,
 * lowering it as it scrolls away; with scaling on it also grows the middle card a little.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    private final OnCardViewPagerListener mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, OnCardViewPagerListener adapter) {
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        if (!(page instanceof CardView)) {
            return;
        }
        CardView card = (CardView) page;
        float nearness = 1 - Math.min(1f, Math.abs(position));
        float base = mAdapter.getBaseElevation();
        card.setCardElevation(base + base * (OnCardViewPagerListener.MAX_ELEVATION_FACTOR - 1) * nearness);
        float scale = mScalingEnabled ? 1 + 0.1f * nearness : 1;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }
}
