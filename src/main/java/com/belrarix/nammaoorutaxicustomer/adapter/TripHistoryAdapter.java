/*
 * Shows past trips in a RecyclerView from a list of untyped objects, each of which must be an
 * ItemTripHistory. onCreateViewHolder inflates one row layout, and ItemViewHolder looks up its
 * text views once. onBindViewHolder casts the item and the holder, then copies the date, customer
 * name, vehicle type and both addresses into them. reloadData swaps in a new list.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.modelClass.ItemTripHistory;

import java.util.ArrayList;

public class TripHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Object> items;
    public TripHistoryAdapter(ArrayList<Object> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so the cast throws ClassCastException if the list holds any
        // other kind of object.
        ItemTripHistory item = (ItemTripHistory) items.get(position);

        // This cast holds because onCreateViewHolder returns only ItemViewHolder instances.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.dateTimeTV.setText(item.getDateTime());
        itemViewHolder.customerNameTV.setText(item.getCustomerName());
        itemViewHolder.vehicleTypeTV.setText(item.getVehicleType());
        itemViewHolder.fromAddressTV.setText(item.getFromAddress());
        itemViewHolder.toAddressTV.setText(item.getToAddress());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_trip_history_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Replaces the list reference without any notify call, so the rows show the new data only
     * after the caller notifies the adapter.
     */
    public void reloadData(ArrayList<Object> items){

        this.items = items;
    }

    /**
     * The view lookups run once per created row, not on each bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView dateTimeTV, customerNameTV, vehicleTypeTV, fromAddressTV, toAddressTV;
        ImageView statusImg;
        LinearLayout actualLL;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            dateTimeTV = itemView.findViewById(R.id.dateTimeTripItemTVID);
            customerNameTV = itemView.findViewById(R.id.customerNameTripItemTVID);
            vehicleTypeTV = itemView.findViewById(R.id.vehicleTypeTripItemTVID);
            fromAddressTV = itemView.findViewById(R.id.fromAddressTripItemTVID);
            toAddressTV = itemView.findViewById(R.id.toAddressTripItemTVID);
            statusImg = itemView.findViewById(R.id.statusTripItemImgID);
        }
    }
}
