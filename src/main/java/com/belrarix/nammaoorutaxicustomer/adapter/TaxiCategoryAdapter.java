/*
 * Shows vehicle categories as a RecyclerView list with one row marked selected. onCreateViewHolder
 * inflates a row, and its ViewHolder caches the image and the label. onBindViewHolder picks an
 * icon from the category id and marks the row whose index equals selected_position. Callers move
 * the selection through notifyDataChanged, which stores the new index and rebinds every row.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.data.VehicleCategoryData;
import com.belrarix.nammaoorutaxicustomer.listners.RecyclerItemClickListener;

import java.util.ArrayList;

public class TaxiCategoryAdapter extends RecyclerView.Adapter<TaxiCategoryAdapter.ViewHolder> implements RecyclerItemClickListener.OnItemClickListener {

    /**
     * Starts at 0, so the first row is selected before any call to notifyDataChanged.
     */
    public int selected_position = 0;
    private final Context context;
    public ArrayList<VehicleCategoryData> carTypes;
    private LayoutInflater inflater;
    public Typeface typeFace;

    public TaxiCategoryAdapter(Context context, ArrayList<VehicleCategoryData> carTypes) {
        this.context = context;
        this.carTypes = carTypes;
        // Loaded once per adapter; createFromAsset throws if the font asset is absent.
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/gillsons.ttf");
    }

    @Override
    public int getItemCount() {
        return carTypes.size();
    }

    /**
     * Rebinds all rows, not just the two that changed, so the previously selected row loses its
     * selected state in the same pass.
     */
    public void notifyDataChanged(int position) {
        selected_position = position;
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_taxiCategoryImage;
        TextView tv_vehicleCategoryCapacity;

        public ViewHolder(View view) {
            super(view);
            iv_taxiCategoryImage = view.findViewById(R.id.iv_taxi_category_image);
            tv_vehicleCategoryCapacity = view.findViewById(R.id.tv_vehicle_category_capacity);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Set in both cases because a recycled view may still carry the selected state of the row
        // it last showed.
        holder.iv_taxiCategoryImage.setSelected(selected_position == position);

        // Ids below 4 get the auto icon and all others the sedan icon; for example, id 3 gives the
        // auto and id 4 the sedan.
        int imgId = carTypes.get(position).getVehicleCategoryId()<4?R.drawable.ic_auto_normal:R.drawable.ic_cab_sedan_normal;
        holder.iv_taxiCategoryImage.setImageResource(imgId);
        // The label reads "x " followed by the category id, so id 5 shows "x 5".
        holder.tv_vehicleCategoryCapacity.setText("x "+carTypes.get(position).getVehicleCategoryId());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_taxi_category_adapter, parent, false);
        return new ViewHolder(view);
    }
}
