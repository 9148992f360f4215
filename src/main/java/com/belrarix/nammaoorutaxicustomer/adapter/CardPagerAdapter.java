/*
 * Feeds a ViewPager with one card per vehicle. Each page inflates layout_taxi_details and is
 * filled by bind from the matching VehicleDetailsData entry. Items live in mData, while mViews
 * keeps one slot per item for the CardView of each page that is currently instantiated. Through
 * OnCardViewPagerListener, other code can read those cards and their base elevation by position.
 * bind wires the fare-details and call buttons to the OnTaxiDriverSelectListener given at
 * construction, passing that card's vehicle. Because getItemPosition marks every page as gone,
 * notifyDataSetChanged rebuilds all pages.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.OnCardViewPagerListener;
import com.belrarix.nammaoorutaxicustomer.listners.OnTaxiDriverSelectListener;
import com.belrarix.nammaoorutaxicustomer.storage.Constants;
import com.belrarix.nammaoorutaxicustomer.ui.CircularImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements OnCardViewPagerListener {

    private final List<VehicleDetailsData> mData;
    /**
     * Holds one slot per item, null while that page is not instantiated. instantiateItem and
     * destroyItem fill and clear slots with set, so the list must already reach every position
     * being shown.
     */
    private final List<CardView> mViews;
    String TAG = "NOT-Cutomer";
    /**
     * Stays zero until the first card is inflated, then holds that card's elevation from the
     * layout.
     */
    private float mBaseElevation;
    OnTaxiDriverSelectListener onDriverSelectLisner;
    Context mContext;

    public CardPagerAdapter(OnTaxiDriverSelectListener onDriverSelectLisner, Context context) {
        this.onDriverSelectLisner = onDriverSelectLisner;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.mContext = context;
    }

    public void addAllCardItem(List<VehicleDetailsData> vehicleDetailsDataList) {
        // Null placeholders grow mViews in step with mData, so instantiateItem's set call has a
        // slot for every new position.
        for (int i = 0; i < vehicleDetailsDataList.size(); i++) {
            mViews.add(null);
        }
        mData.addAll(vehicleDetailsDataList);
    }

    public void addCardItem(VehicleDetailsData vehicleDetailsData) {
        // Reserves the view slot for the new item before the item itself is added.
        mViews.add(null);
        mData.add(vehicleDetailsData);
    }

    public void removeCardItem(int position) {
        mData.remove(position);
    }

    public void clearAllItem() {
        mData.clear();
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for any position whose page is not instantiated right now.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_taxi_details, container, false);
        container.addView(view);
        bind(mData.get(position), view, position);
        CardView cardView = (CardView) view.findViewById(R.id.cv_vehicle_details);

        // Only the first inflated card sets the base, and later cards reuse it.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Leaves headroom for the card to be raised above its resting elevation, e.g. a base of 4
        // gives a maximum of 32.
        cardView.setMaxCardElevation(mBaseElevation * 8);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot so getCardViewAt no longer hands out a detached card.
        mViews.set(position, null);
    }

    private void bind(final VehicleDetailsData vehicleDetailsData, View view, int position) {

        TextView tv_driver_name = (TextView) view.findViewById(R.id.tv_driver_name);
        TextView tv_taxi_number = (TextView) view.findViewById(R.id.tv_taxi_number);
        CircularImageView civ_car_image = (CircularImageView) view.findViewById(R.id.civ_car_image);
        TextView tv_travel_distance = (TextView) view.findViewById(R.id.tv_travel_distance);

        LinearLayout ll_fare_details = (LinearLayout) view.findViewById(R.id.ll_fare_details);
        TextView tv_fare_amount = (TextView) view.findViewById(R.id.tv_fare_amount);
        TextView tv_driver_fare = (TextView) view.findViewById(R.id.tv_driver_fare);

        TextView tv_no_of_seats = (TextView) view.findViewById(R.id.tv_no_of_seats);
        TextView tv_taxi_model_name = (TextView) view.findViewById(R.id.tv_taxi_model_name);

        TextView tv_travel_cost = (TextView) view.findViewById(R.id.tv_travel_cost);
        TextView tv_call_taxi = (TextView) view.findViewById(R.id.tv_call_taxi);

        TextView tv_vehicle_category = (TextView) view.findViewById(R.id.tv_vehicle_category);

        TextView tv_page_count = (TextView) view.findViewById(R.id.tv_page_count);
        TextView tv_driver_upadtedtime = (TextView) view.findViewById(R.id.tv_driver_upadtedtime);

        tv_driver_name.setText(vehicleDetailsData.getVehicleDriverName());
        tv_taxi_number.setText(vehicleDetailsData.getVehicleRegistrationNumber());

        tv_travel_distance.setText(vehicleDetailsData.getDistance());
        tv_page_count.setText("1/2");

        // An empty result hides the label instead of leaving a blank line. The helper runs twice:
        // once to test the value, once to set the text.
        if (driverLastUpdatedTime(vehicleDetailsData.getLastUpdatedTime()).isEmpty()) {
            tv_driver_upadtedtime.setVisibility(View.GONE);
        } else {
            tv_driver_upadtedtime.setVisibility(View.VISIBLE);
            tv_driver_upadtedtime.setText(driverLastUpdatedTime(vehicleDetailsData.getLastUpdatedTime()));

        }

        // The category label uses the raw vehicle type, but the icon lookup below remaps it.
        tv_vehicle_category.setText(Constants.CAB_TYPE.get(vehicleDetailsData.getVehicleType()));

        int cabType = 0;
        // Type 2 takes the icon at index 3 while keeping its own category label. Every other type
        // uses its own index for both.
        if (vehicleDetailsData.getVehicleType() == 2) {
            cabType = 3;
        } else {
            cabType = vehicleDetailsData.getVehicleType();
        }
        civ_car_image.setBackgroundResource(R.drawable.shape_circle_solid);
        civ_car_image.setImageResource(Constants.CAB_ICON.get(cabType));
        civ_car_image.setColorFilter(mContext.getResources().getColor(R.color.black));

        // Both null and the literal text "undefined" show the placeholder fare.
        if (vehicleDetailsData.getMinimumFare() == null
                || vehicleDetailsData.getMinimumFare().equalsIgnoreCase("undefined")) {
            tv_fare_amount.setText("₹--");
        } else {
            tv_fare_amount.setText("₹" + vehicleDetailsData.getMinimumFare());
        }

        // A zero average shows "--". Other values keep at most two decimals, e.g. 4.567 shows
        // "4.57" and 4.0 shows "4".
        if (vehicleDetailsData.getRatingAverage() == 0) {
            tv_driver_fare.setText("--");
        } else {
            tv_driver_fare.setText("" + new DecimalFormat("##.##").format(vehicleDetailsData.getRatingAverage()));
        }


        tv_no_of_seats.setText(vehicleDetailsData.getVehicleCapacity());

        tv_taxi_model_name.setText(vehicleDetailsData.getVehicleMakeName() + " " + vehicleDetailsData.getVehicleModelName());

        // Both listeners capture this card's data object, so a tap reports the vehicle shown on
        // that page.
        tv_travel_cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDriverSelectLisner.onViewFareDetails(vehicleDetailsData);
            }
        });
        tv_call_taxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "TaxiRequest");
                onDriverSelectLisner.onDriverCall(vehicleDetailsData);
            }
        });
        // Replaces the earlier placeholder label with the 1-based position and the current total,
        // e.g. position 0 of 3 gives "1/3". The total is read at bind time, which is why full page
        // rebuilds keep it current.
        tv_page_count.setText(position + 1 + "/" + getCount());

        // Only the third photo URL is used, and only when the list has at least three entries.
        // Otherwise the Constants icon set above stays. On a failed load Picasso shows the
        // sharelocation drawable.
        if (vehicleDetailsData.getVehiclePhotoURL() != null && vehicleDetailsData.getVehiclePhotoURL().size() >= 3) {
            RequestCreator requestBuilder = Picasso.with(mContext).load(
                    vehicleDetailsData.getVehiclePhotoURL().get(2));
            requestBuilder.error(R.drawable.sharelocation);
            requestBuilder.into(civ_car_image, new Callback.EmptyCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                }
            });
        }
    }


    public VehicleDetailsData getData(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is destroyed and re-created on
        // notifyDataSetChanged. This keeps labels and mViews slots in line with mData.
        return -2;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by the root view that instantiateItem returns.
        return view == object;
    }


    /**
     * Returns an empty string, never null, when the input is empty or fails to parse, so bind
     * hides the time for those inputs.
     */
    private String driverLastUpdatedTime(String lastUpdatedTime) {
        // A null input also ends here: isEmpty throws, and the catch returns the empty string.
        String currentTime = "";
        try {
            if (lastUpdatedTime.isEmpty()) {
                return currentTime;
            } else {
                currentTime = getTimeFormat(Long.parseLong(lastUpdatedTime));
                return currentTime;
            }
        } catch (Exception e) {
            return currentTime;
        }
    }

    /**
     * Treats the value as a span of seconds rather than as a time compared with now. It returns
     * only the coarsest nonzero unit.
     */
    public static String getTimeFormat(long timeInMilles) {
        long timeInMilli = (timeInMilles * 1000);
        String last_time = "";
        long lastLocationWrittenGmtMillis = timeInMilli;

        long diff = lastLocationWrittenGmtMillis;

        // Example: 90061 s is 90,061,000 ms, giving 1 day with 3,661,000 ms left over. That
        // remainder gives 1 hour and then 1 minute, and the result is "1days\n ago".
        long totalDays = diff / (24 * 60 * 60 * 1000L);
        diff -= totalDays * (24 * 60 * 60 * 1000L);
        int days = (int) totalDays;

        int hours = (int) (diff / (60 * 60 * 1000));
        diff -= hours * (60 * 60 * 1000);

        int minutes = (int) (diff / (60 * 1000));

        // More than 7 days gives ">1 week"; exactly 7 days still gives "7days". Under one minute
        // gives "Just now".
        if (days > 7) {
            last_time = ">1 week \n ago";
        } else if (days > 0) {
            last_time = days +
                    "days\n ago";
        } else if (hours > 0) {
            last_time = hours + "hrs \n ago";
        } else if (minutes > 0) {
            last_time = minutes + "mins\n ago";
        } else {
            last_time = "Just now";
        }
        return last_time;
    }
}
