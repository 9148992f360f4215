package com.belrarix.nammaoorutaxicustomer.listners;

import android.view.View;

/**
 * Row taps of a RecyclerView list.
 */
public class RecyclerItemClickListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
