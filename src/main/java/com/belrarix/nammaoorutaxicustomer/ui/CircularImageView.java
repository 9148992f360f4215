/*
 * Clips an image view to an oval drawn from its own bounds, so the image is a circle only when
 * width equals height.
 */
package com.belrarix.nammaoorutaxicustomer.ui;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to the circle of its bounds (driver photos, cab icons).
 */
public class CircularImageView extends AppCompatImageView {

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Read from the view's current size each time the outline is requested, so the
                // clip follows any resize.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
