package com.belrarix.nammaoorutaxicustomer.utils;

import android.view.View;

/**
 * Short show and hide animations of the screens' panels.
 */
public class AnimationHelper {

    private static final long DURATION = 300;

    /** Fades the view in from transparent. */
    public static void animateAlphaOpen(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION);
    }

    /** Fades the view out, then takes it off the screen. */
    public static void animateAlphaClose(final View view) {
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
    }

    /** Slides the view up into place from below its own height. */
    public static void animateTranslateVerticalOpen(View view) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(view.getHeight() > 0 ? view.getHeight() : 200);
        view.animate().translationY(0f).setDuration(DURATION);
    }
}
