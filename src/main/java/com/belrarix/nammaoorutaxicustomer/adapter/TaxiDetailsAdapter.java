/*
 * Lists vehicles with their fare, model name and rating, and keeps at most one of them selected
 * through the selected flag in each VehicleDetailsData. notifyDataChanged changes those flags,
 * either toggling a tapped row or dropping a selection that lies outside a given range, and then
 * asks RecyclerView to rebind. onBindViewHolder reads the flags back to colour each card and show
 * or hide its tick. The constructor stores the caller's list reference, so flag changes made here
 * are visible to the caller.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;

import java.util.ArrayList;

public class TaxiDetailsAdapter extends RecyclerView.Adapter<TaxiDetailsAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<VehicleDetailsData> carDetails;
    public Typeface typeFace;
    private LayoutInflater inflater;

    public TaxiDetailsAdapter(Context context, ArrayList<VehicleDetailsData> carDetails) {
        this.context = context;
        this.carDetails = carDetails;
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/gillsons.ttf");
    }

    @Override
    public int getItemCount() {
        return carDetails.size();
    }

    public void notifyDataChanged(int position, int firstVisibleItem, int visibleItemCount) {

        // With -1, only the first selected row found is checked. It stays selected when its index
        // lies between firstVisibleItem and visibleItemCount inclusive, and is cleared otherwise.
        // For example, with 2 and 5, a selection at 7 is cleared and one at 4 is kept.
        if(position==-1){

            for(int i=0;i<carDetails.size();i++){

                if(carDetails.get(i).isSelected()){
                    if(i>=firstVisibleItem && i<=visibleItemCount){
                        break;
                    }else{
                        carDetails.get(i).setSelected(false);
                        // Rebinds only when a flag actually changed; the break stops the scan
                        // after the first selected row either way.
                        notifyDataSetChanged();

                        break;
                    }
                }
            }
        }else{
            // Toggles the given row and clears all others, so tapping a selected row a second time
            // leaves nothing selected; an index past the end clears every row.
            for(int i=0;i<carDetails.size();i++){

                if(i==position){
                    carDetails.get(i).setSelected(!carDetails.get(i).isSelected());
                }else{
                    carDetails.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Both branches set colour and visibility because a recycled card keeps the look of the
        // row it last showed.
        if(carDetails.get(position).isSelected()){
            holder.cv_vehicle_details.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.iv_vehicle_selected.setVisibility(View.VISIBLE);
        }else{
            holder.cv_vehicle_details.setCardBackgroundColor(context.getResources().getColor(com.localcalltaxi.nammaoorutaxi.R.color.light_blue_button));
            holder.iv_vehicle_selected.setVisibility(View.GONE);
        }
        // The fare is shown as the rupee sign followed by getMinimumFare, for example "₹120".
        holder.tv_estimated_fare.setText("₹"+carDetails.get(position).getMinimumFare());
        holder.tv_vehicle_model_name.setText(carDetails.get(position).getVehicleModelName());
        // The arrival text is a fixed string, the same for every row.
        holder.tv_vehicle_estimated_arrival_time.setText("1 min away");
        holder.rb_vehicle_rating.setRating(carDetails.get(position).getRatingAverage());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.localcalltaxi.nammaoorutaxi.R.layout.layout_taxi_details_item, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv_vehicle_details;
        ImageView iv_vehicle_selected;
        TextView tv_estimated_fare,tv_vehicle_model_name,tv_vehicle_estimated_arrival_time;
        RatingBar rb_vehicle_rating;

        public ViewHolder(View view) {
            super(view);
            cv_vehicle_details = view.findViewById(com.localcalltaxi.nammaoorutaxi.R.id.cv_vehicle_details);
            iv_vehicle_selected = view.findViewById(com.localcalltaxi.nammaoorutaxi.R.id.iv_vehicle_selected);
            tv_estimated_fare = view.findViewById(com.localcalltaxi.nammaoorutaxi.R.id.tv_estimated_fare);
            tv_vehicle_model_name = view.findViewById(com.localcalltaxi.nammaoorutaxi.R.id.tv_vehicle_model_name);
            tv_vehicle_estimated_arrival_time = view.findViewById(com.localcalltaxi.nammaoorutaxi.R.id.tv_vehicle_estimated_arrival_time);
            rb_vehicle_rating = view.findViewById(com.localcalltaxi.nammaoorutaxi.R.id.rb_vehicle_rating);
        }
    }
}
