/*
 * Binds a list of vehicle records to cards in a RecyclerView, showing driver name, make and model,
 * a star rating and a fare label, and tracks which single card is selected. Selection is held in
 * each record's own selected flag. notifyDataChanged changes those flags and redraws every row,
 * and bind reads the flag to colour each card. Card taps go to an optional item-select listener,
 * while the call and share buttons go to the listener given at construction.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.OnItemSelectListner;
import com.belrarix.nammaoorutaxicustomer.listners.OnVehicleDetailsButtonClickListener;

import java.util.ArrayList;

public class VehicleDetailsAdapter extends RecyclerView.Adapter<VehicleDetailsAdapter.ViewHolder> {

    /**
     * Used inside the holder to resolve colours and strings, so it must stay valid for as long as
     * the adapter binds views.
     */
    private final Context context;
    /**
     * Holds the caller's own list reference, so selection flags set here change the caller's
     * records, and the caller's edits appear after the next notify.
     */
    private final ArrayList<VehicleDetailsData> vehicleDetailsList;
    /**
     * Null until onItemSelectListner is called; card taps are ignored while it is null.
     */
    OnItemSelectListner onViewItemSelectListner;
    private final OnVehicleDetailsButtonClickListener onVehicleDetailsButtonClickListener;
    /**
     * Loaded once per adapter from the app assets during construction.
     */
    public Typeface typeFace;

    public VehicleDetailsAdapter(Context context, ArrayList<VehicleDetailsData> vehicleDetailsList,
                                 OnVehicleDetailsButtonClickListener onVehicleDetailsButtonClickListener) {
        this.context = context;
        this.vehicleDetailsList = vehicleDetailsList;
        this.onVehicleDetailsButtonClickListener = onVehicleDetailsButtonClickListener;
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/gillsons.ttf");
    }

    /**
     * Returns the record at that position, throwing IndexOutOfBoundsException outside 0 to size-1.
     */
    public Object getItem(int position) {
        return vehicleDetailsList.get(position);
    }

    @Override
    public int getItemCount() {
        return vehicleDetailsList.size();
    }

    /*
     * With positionSelected == -1 the current selection is cleared only when it lies
     * outside [minIndex, maxIndex]; otherwise the given position is toggled and all
     * others are deselected.
     */
    public void notifyDataChanged(int positionSelected, int minIndex, int maxIndex) {

        // Example with five items and item 3 selected: (-1, 0, 2) clears item 3 and refreshes,
        // while (-1, 2, 4) returns with no refresh; if nothing is selected, no refresh happens at
        // all.
        if (positionSelected == -1) {
            for (int i = 0; i < vehicleDetailsList.size(); i++) {

                // Only the first selected item is examined, because both branches return, which
                // matches the rule that at most one item is selected.
                if (vehicleDetailsList.get(i).isSelected()) {
                    if (i >= minIndex && i <= maxIndex)
                        return;
                    else {
                        vehicleDetailsList.get(i).setSelected(false);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        } else {
            // minIndex and maxIndex are ignored here; passing the already selected position, say
            // 2, leaves every item unselected, and a position outside the list clears them all.
            for (int i = 0; i < vehicleDetailsList.size(); i++) {
                if (i == positionSelected) {
                    vehicleDetailsList.get(i).setSelected(!vehicleDetailsList.get(i).isSelected());
                } else {
                    vehicleDetailsList.get(i).setSelected(false);
                }
            }
            // A full refresh, since up to two cards, the old and the new selection, change colour.
            notifyDataSetChanged();
        }
    }

    public void onItemSelectListner(OnItemSelectListner onViewItemSelectListner) {
        this.onViewItemSelectListner = onViewItemSelectListner;
    }

    @Override
    public void onBindViewHolder(VehicleDetailsAdapter.ViewHolder holder, int position) {
        // The position given here is the one the card-click listener reports later.
        holder.bind(vehicleDetailsList.get(position), onVehicleDetailsButtonClickListener, position);
    }

    @Override
    public VehicleDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so the layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_vehicle_detail_item, parent, false);
        return new VehicleDetailsAdapter.ViewHolder(v);
    }

    /**
     * Non-static so bind can reach the adapter's context and its current item-select listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CardView cv_vehicle_details;
        TextView tv_vehicle_driver_name, tv_vehicle_model_name, tv_vehicle_fare_rating_symbal,
                tv_vehicle_fare_rating_label;
        RatingBar rb_vehicle_rating;
        ImageButton ib_vehicle_call_button, ib_vehicle_share_button;

        public ViewHolder(View itemView) {
            super(itemView);

            cv_vehicle_details = itemView.findViewById(R.id.cv_vehicle_details);

            tv_vehicle_driver_name = itemView.findViewById(R.id.tv_vehicle_driver_name);
            tv_vehicle_model_name = itemView.findViewById(R.id.tv_vehicle_model_name);
            tv_vehicle_fare_rating_symbal = itemView.findViewById(R.id.tv_vehicle_fare_rating_symbal);
            tv_vehicle_fare_rating_label = itemView.findViewById(R.id.tv_vehicle_fare_rating_label);

            rb_vehicle_rating = itemView.findViewById(R.id.rb_vehicle_rating);

            ib_vehicle_share_button = itemView.findViewById(R.id.ib_vehicle_share_button);
            ib_vehicle_call_button = itemView.findViewById(R.id.ib_vehicle_call_button);

        }

        private void bind(final VehicleDetailsData vehicleDetails,
                          final OnVehicleDetailsButtonClickListener onVehicleDetailsButtonClickListener, final int position) {

            // Both branches set a colour because holders are recycled and would otherwise keep the
            // previous item's background.
            if (vehicleDetails.isSelected()) {
                cv_vehicle_details.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                cv_vehicle_details.setCardBackgroundColor(context.getResources().getColor(R.color.light_blue_button));
            }

            tv_vehicle_driver_name.setText(vehicleDetails.getVehicleDriverName());
            tv_vehicle_model_name.setText(vehicleDetails.getVehicleMakeName() + " " + vehicleDetails.getVehicleModelName());

            if (vehicleDetails.isOtherRatingsAvailable()) {
                if (vehicleDetails.getOtherRatings().containsKey(1)) {
                    // The average is truncated to int, so 1.0 to 1.99 shows the low text, 3.0 to
                    // 3.99 shows high, and any other value, such as 2.5 or 4.0, shows normal.
                    int taxiFareRating = (int) vehicleDetails.getOtherRatings().get(1).getRatingAverage();
                    switch (taxiFareRating) {
                        case 1:
                            tv_vehicle_fare_rating_label
                                    .setText(context.getResources().getString(R.string.text_taxi_fare_low));
                            break;
                        case 3:
                            tv_vehicle_fare_rating_label
                                    .setText(context.getResources().getString(R.string.text_taxi_fare_high));
                            break;

                        default:
                            tv_vehicle_fare_rating_label
                                    .setText(context.getResources().getString(R.string.text_taxi_fare_normal));
                            break;
                    }
                } else {
                    // Every path sets the label, so a recycled row never keeps an earlier item's
                    // fare text.
                    tv_vehicle_fare_rating_label
                            .setText(context.getResources().getString(R.string.text_taxi_fare_normal));
                }
            } else {
                tv_vehicle_fare_rating_label
                        .setText(context.getResources().getString(R.string.text_taxi_fare_normal));
            }

            rb_vehicle_rating.setRating(vehicleDetails.getRatingAverage());

            // Listeners are replaced on every bind, so a recycled holder reports the record it now
            // shows and not an earlier one.
            ib_vehicle_share_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onVehicleDetailsButtonClickListener.onVehicleDetailsShareClick(vehicleDetails);
                }
            });

            ib_vehicle_call_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share button is revealed before the call click is reported, and true is
                    // passed as the second argument.
                    ib_vehicle_share_button.setVisibility(View.VISIBLE);
                    onVehicleDetailsButtonClickListener.onVehicleDetailsCallClick(vehicleDetails, true);
                }
            });

            cv_vehicle_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the record and the position captured at bind time, which can be
                    // passed back into notifyDataChanged.
                    if (onViewItemSelectListner != null)
                        onViewItemSelectListner.onItemSelected(vehicleDetails, position);
                }
            });
        }
    }
}
