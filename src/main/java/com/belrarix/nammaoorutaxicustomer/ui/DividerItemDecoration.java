package com.belrarix.nammaoorutaxicustomer.ui;

import android.content.Context;

/**
 * A divider between list rows, for an orientation of RecyclerView (0 horizontal, 1 vertical).
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
