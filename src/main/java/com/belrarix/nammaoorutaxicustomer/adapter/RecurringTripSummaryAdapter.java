/*
 * Shows recurring trip occurrences as numbered rows of date and time. Each holder looks up its
 * three TextViews once when created. onBindViewHolder fills the 1-based serial number, date and
 * time from the list entry at that position. The list is held by reference, so a caller's later
 * changes appear after a notify call.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taxi.customer.model.RecurringTripSummary;

import com.localcalltaxi.nammaoorutaxi.R;

import java.util.ArrayList;

public class RecurringTripSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<RecurringTripSummary> recurringTripDataArrayList;
    /**
     * Keeps only the most recently created holder; binding always uses the holder passed in.
     */
    private RecurringTripSummaryViewHolder recurringTripSummaryViewHolder;

    public RecurringTripSummaryAdapter(ArrayList<RecurringTripSummary> recurringTripDataArrayList) {
        this.recurringTripDataArrayList = recurringTripDataArrayList;
    }

    @Override
    public int getItemCount() {
        return recurringTripDataArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecurringTripSummary recurringTripData = recurringTripDataArrayList.get(position);
        // The cast holds because onCreateViewHolder creates only this holder type.
        RecurringTripSummaryViewHolder viewHolder = (RecurringTripSummaryViewHolder) holder;
        // The serial number is 1-based, e.g. position 0 shows "1".
        viewHolder.sNoTV.setText(String.valueOf((position + 1)));
        viewHolder.dateTV.setText(recurringTripData.getDate());
        viewHolder.timeTV.setText(recurringTripData.getTime());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recurring_trip_summary_recycler_view_layout, parent, false);

        recurringTripSummaryViewHolder = new RecurringTripSummaryViewHolder(view);

        return recurringTripSummaryViewHolder;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position becomes its own view type, so a holder is never reused for a different
        // position and every row gets a holder of its own.
        return position;
    }

    static class RecurringTripSummaryViewHolder extends RecyclerView.ViewHolder {
        TextView sNoTV, dateTV, timeTV;

        public RecurringTripSummaryViewHolder(View itemView) {
            super(itemView);
            sNoTV = itemView.findViewById(R.id.sno_RTSRVL_TVID);
            dateTV = itemView.findViewById(R.id.date_RTSRVL_TVID);
            timeTV = itemView.findViewById(R.id.time_RTSRVL_TVID);
        }
    }
}
