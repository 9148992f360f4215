/*
 * Declares a RecyclerView adapter with no rows. getItemCount returns 0, so RecyclerView never asks
 * it to create or bind a view, and both of those methods do nothing.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TaxiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
