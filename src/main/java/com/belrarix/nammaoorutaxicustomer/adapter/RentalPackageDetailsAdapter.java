/*
 * Lists rental packages for the cab type chosen with setSelectedCabType. Each row shows the route,
 * distance, whole hours, fare and trip kind. A null list entry marks a loading row:
 * getItemViewType maps it to VIEW_TYPE_LOADING, and onCreateViewHolder builds a LoadingViewHolder
 * with an indeterminate progress bar. Taps go to a static OnItemSelectListner: the info link
 * passes the package alone, and the book button passes the package with its position. The list and
 * cab type can be swapped through setters, and rows show the change only once they are bound
 * again.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.data.RentalPackageDetails;
import com.belrarix.nammaoorutaxicustomer.listners.OnItemSelectListner;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;

import java.util.List;

public class RentalPackageDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<RentalPackageDetails> rentalPackageDetails;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Static, so one listener is shared by all instances and the last setter wins.
     */
    private static OnItemSelectListner onItemSelectedListener;
    /**
     * The index used for the fare lookup and for the Constants icon and label tables. It is 0
     * until setSelectedCabType is called.
     */
    int mSelectedCabType;

    public RentalPackageDetailsAdapter(Context context, List<RentalPackageDetails> rentalPackageDetails) {
        this.rentalPackageDetails = rentalPackageDetails;
    }

    @Override
    public int getItemCount() {
        return rentalPackageDetails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for a loading row rather than a package.
        return rentalPackageDetails.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type check decides between a package row and a loading row before casting.
        if (holder instanceof ResultsHolder) {
            ResultsHolder viewHolder = (ResultsHolder) holder;
            final RentalPackageDetails result = rentalPackageDetails.get(position);

            // Null fields leave the view's current text unchanged.
            if (result.getFromLocation() != null) {
                viewHolder.tv_req_start_location.setText(result.getFromLocation());
            }
            if (result.getToLocation() != null) {
                viewHolder.tv_req_drop_location.setText(result.getToLocation());
            }
            if (result.getDistance() != null) {
                viewHolder.tv_req_travel_distance.setText(result.getDistance() + "km");
            }
            if (result.getDuration() != null) {
                // Duration is parsed as whole minutes and shown as whole hours, e.g. "150" gives
                // "2 hours". Non-numeric text throws NumberFormatException.
                viewHolder.tv_req_travel_time.setText(Integer.parseInt(result.getDuration())/60 + " hours");
            }

            if (result.getCabFare() != null) {
                // The fare is picked from the package's fare data by the selected cab type.
                viewHolder.tv_trip_cost.setText("₹" + result.getCabFare().get(mSelectedCabType));
            }
            viewHolder.bt_booktaxi.setCompoundDrawablesWithIntrinsicBounds(Constants.CAB_ICON.get(mSelectedCabType) , 0, 0, 0);
            viewHolder.tv_cabtype.setText(Constants.CAB_TYPE.get(mSelectedCabType));

            // 0 means one way; any other value is shown as a round trip.
            if (result.getIsroundtrip()==0) {
                viewHolder.tv_trip_details.setText(" One way Trip");
                viewHolder.tv_trip_details.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_one_way_24dp ,0, 0, 0);
            }
            else {
                viewHolder.tv_trip_details.setText(" Round Trip");
                viewHolder.tv_trip_details.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_round_trip_24dp ,0, 0, 0);
            }
            // The info link reports the package alone, while the book button also passes the
            // position.
            viewHolder.tv_additonal_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemSelectedListener.onItemSelected( result);
                }
            });
            viewHolder.bt_booktaxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemSelectedListener.onItemSelected( result, position);
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_package_detials, parent, false);
        // For the item type, the holder wraps the view inflated just above.
        if (viewType == VIEW_TYPE_ITEM) {
            ViewGroup view1 = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_package_detials, parent, false);
            return new ResultsHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view2);
        }
        // Any other view type falls back to a package row.
        return new ResultsHolder(view);
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBarloading);
        }
    }

    public static class ResultsHolder extends RecyclerView.ViewHolder {
        View container;
        TextView tv_req_start_location, tv_req_drop_location, tv_trip_cost, tv_cabtype, tv_req_travel_distance, tv_req_travel_time, tv_additonal_info,tv_trip_details;
        Button bt_booktaxi;

        public ResultsHolder(View itemView) {
            super(itemView);
            container = itemView;
            tv_req_start_location = (TextView) itemView.findViewById(R.id.tv_req_start_location_package_details);
            tv_req_drop_location = (TextView) itemView.findViewById(R.id.tv_req_drop_location_package_details);
            tv_trip_cost = (TextView) itemView.findViewById(R.id.tv_trip_cost);
            tv_cabtype = (TextView) itemView.findViewById(R.id.tv_cabtype);
            tv_req_travel_distance = (TextView) itemView.findViewById(R.id.tv_req_travel_distance);
            tv_req_travel_time = (TextView) itemView.findViewById(R.id.tv_req_travel_time);
            tv_additonal_info = (TextView) itemView.findViewById(R.id.tv_additonal_info);
            tv_trip_details = (TextView) itemView.findViewById(R.id.tv_trip_details);
            bt_booktaxi = (Button) itemView.findViewById(R.id.bt_booktaxi);
        }
    }

    public void setOnItemClickListener(OnItemSelectListner listener) {
        onItemSelectedListener = listener;
    }
    /**
     * Only replaces the reference; the RecyclerView shows the new list after a notify call.
     */
    public void setRentalPackageDetails(List<RentalPackageDetails> rentalPackageDetails) {
        this.rentalPackageDetails = rentalPackageDetails;
    }
    /**
     * Affects only rows bound after this call, so set it before notifying the adapter.
     */
    public void setSelectedCabType(int selectedCabType) {
        mSelectedCabType = selectedCabType;
    }
}
