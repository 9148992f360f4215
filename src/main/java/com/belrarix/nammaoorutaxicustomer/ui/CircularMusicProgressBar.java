package com.belrarix.nammaoorutaxicustomer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The circular progress view that OnCircularSeekBarChangeListener reports on.
 */
public class CircularMusicProgressBar extends View {

    public CircularMusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
