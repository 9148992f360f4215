/*
 * Shows scheduled rides with their pickup and drop-off places, pickup time, vehicle type, fare and
 * status, and passes Edit and Cancel taps to an OnUpcomingTripsListner. onBindViewHolder turns
 * each trip's coordinate strings into a place name through DemoUtils, falling back to the raw
 * coordinates when no name comes back. It converts the pickup time for display through TimeUtils
 * and uses the numeric status to set the status text and choose which buttons stay visible. The
 * button handlers are set once per ViewHolder and read the listener field at click time, so
 * setOnItemClickListener also affects rows already on screen.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.listners.OnUpcomingTripsListner;
import com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse.UpcomingTrips;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UpcomingAdapter extends RecyclerView.Adapter<UpcomingAdapter.ViewHolder> {

    ProgressDialog mProgressDialog;
    AppCompatActivity mContext;
    List<UpcomingTrips> upcomingTripsList = new ArrayList<>();
    private OnUpcomingTripsListner onUpcomingTripsListner;

    public UpcomingAdapter(AppCompatActivity context, List<UpcomingTrips> upcomingTripsList, OnUpcomingTripsListner onUpcomingTripsListner) {

        this.upcomingTripsList = upcomingTripsList;
        this.onUpcomingTripsListner = onUpcomingTripsListner;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_upcoming_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return upcomingTripsList.size();
    }

    public void setOnItemClickListener(OnUpcomingTripsListner onItemClickListener) {
        this.onUpcomingTripsListner = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        UpcomingTrips upcomingTrip = upcomingTripsList.get(position);
        // Coordinates arrive as strings; parseDouble throws NumberFormatException on any value
        // that is not a number and NullPointerException on null.
        double startLat = Double.parseDouble(upcomingTrip.getStartlat());
        double startLon = Double.parseDouble(upcomingTrip.getStartlon());
        double endLat = Double.parseDouble(upcomingTrip.getEndlat());
        double endLon = Double.parseDouble(upcomingTrip.getEndlon());
        String startingAddress = DemoUtils.getRegionName(mContext, startLat, startLon);
        String endAddress = DemoUtils.getRegionName(mContext, endLat, endLon);
        // Formats up to six decimals with no trailing zeros; for example, 12.9715987 gives
        // 12.971599 and 80.25 stays 80.25.
        DecimalFormat df1 = new DecimalFormat("##.######");
        String pickUpadd = "", dropoffAdd = "";
        // A null or empty place name falls back to "lat, lon", for example "12.971599, 80.25".
        if (startingAddress == null || startingAddress.isEmpty()) {
            pickUpadd = df1.format(startLat) + ", " + df1.format(startLon);
        } else {
            pickUpadd = startingAddress;
        }
        if (endAddress == null || endAddress.isEmpty()) {
            dropoffAdd = df1.format(endLat) + ", " + df1.format(endLon);
        } else {
            dropoffAdd = endAddress;
        }

        holder.fromAddressTV.setText(pickUpadd);
        holder.toAddressTV.setText(dropoffAdd);
        TimeUtils.ConvertServerDateTimeToDataTimeData(upcomingTrip.getPickupTime());
        // The pickup time passes through convertUTCintoLocalTime, then requestConvertServerDate,
        // and requestConvertHumandetailsDate formats the result for display.
        String dateString = TimeUtils.requestConvertServerDate(TimeUtils.convertUTCintoLocalTime(upcomingTrip.getPickupTime()));
        holder.upComingTV.setText(TimeUtils.requestConvertHumandetailsDate(dateString));
        String vType = upcomingTrip.getVehicletype();
        // Codes 1, 3, 4 and 5 map to auto, hatch, sedan and SUV; any other code leaves the text
        // from the row this view last showed.
        if (vType.equals("1"))
            holder.vehicleType.setText(R.string.text_auto);
        else if (vType.equals("5"))
            holder.vehicleType.setText(R.string.text_suv);
        else if (vType.equals("4"))
            holder.vehicleType.setText(R.string.text_sedan);
        else if (vType.equals("3"))
            holder.vehicleType.setText(R.string.text_hatch);

        // Concatenating with an empty string turns the fare into text whatever its type.
        holder.tv_tripFare.setText(upcomingTrip.getFare() + "");
        Integer status = upcomingTrip.getStatus();
        // A recycled row shows both buttons again before its status hides any.
        holder.btn_edit.setVisibility(View.VISIBLE);
        holder.btn_cancel.setVisibility(View.VISIBLE);
        // Unboxing throws NullPointerException if the status is null. Codes outside 0 to 5 leave
        // both buttons visible and keep the status text from the recycled row.
        if (status == 0) {
            holder.tv_trip_status.setTextColor(mContext.getResources().getColor(R.color.colorOrangeDark));
            holder.tv_trip_status.setText(R.string.requested);
        } else if (status == 1) {
            // Statuses 1 to 3 hide both buttons and 4 hides only Edit.
            holder.btn_edit.setVisibility(View.GONE);
            holder.btn_cancel.setVisibility(View.GONE);
            holder.tv_trip_status.setTextColor(mContext.getResources().getColor(R.color.colorOrangeDark));
            holder.tv_trip_status.setText(R.string.user_cancelled);
        } else if (status == 2) {
            holder.btn_edit.setVisibility(View.GONE);
            holder.btn_cancel.setVisibility(View.GONE);
            holder.tv_trip_status.setTextColor(mContext.getResources().getColor(R.color.colorOrangeDark));
            holder.tv_trip_status.setText(R.string.driver_cancelled);
        } else if (status == 3) {
            holder.btn_edit.setVisibility(View.GONE);
            holder.btn_cancel.setVisibility(View.GONE);
            holder.tv_trip_status.setTextColor(mContext.getResources().getColor(R.color.colorOrangeDark));
            holder.tv_trip_status.setText(R.string.confirm_booking);
        } else if (status == 4) {
            holder.btn_edit.setVisibility(View.GONE);
            holder.tv_trip_status.setTextColor(mContext.getResources().getColor(R.color.colorOrangeDark));
            holder.tv_trip_status.setText(R.string.not_yet_confirmed);
        } else if (status == 5) {
            // Statuses 0 and 5 keep both buttons, and every status handled here uses the same dark
            // orange text colour.
            holder.tv_trip_status.setTextColor(mContext.getResources().getColor(R.color.colorOrangeDark));
            holder.tv_trip_status.setText(R.string.time_out);
        }
        
    }

    /**
     * Declared non-static so the click handlers can read the adapter's current listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView fromAddressTV, toAddressTV, upComingTV,vehicleType,tv_trip_status,tv_tripFare;
        Button btn_edit,btn_cancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            fromAddressTV = itemView.findViewById(R.id.fromAddressTripItemTVID);
            toAddressTV = itemView.findViewById(R.id.toAddressTripItemTVID);
            upComingTV = itemView.findViewById(R.id.pickupTime);
            vehicleType = itemView.findViewById(R.id.vehicletype);
            tv_trip_status = itemView.findViewById(R.id.tripstatus);
            tv_tripFare = itemView.findViewById(R.id.tripfare);
            btn_edit = itemView.findViewById(R.id.btn_edit_trip);
            btn_cancel = itemView.findViewById(R.id.btn_cancel_trip);

            btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onUpcomingTripsListner != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an
                        // adapter update is pending, and the listener receives that value
                        // unchanged; the second argument tells Edit apart from Cancel.
                        onUpcomingTripsListner.onItemClick(getAdapterPosition(),"Edit");
                    } else {
                        // Without a listener, the tap is only logged.
                        Log.v("NOT", "onUpcomingTripsListner null");
                    }

                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onUpcomingTripsListner != null) {
                        // Works the same way as Edit but passes the action string "Cancel".
                        onUpcomingTripsListner.onItemClick(getAdapterPosition(),"Cancel");
                    } else {
                        Log.v("NOT", "onUpcomingTripsListner null");
                    }

                }
            });

        }
    }
}
