/*
 * Lists rental cities, one name per row. A tap on either the row or its card reports the city and
 * its position to an OnItemSelectListner. The listener is stored in a static field, so it is
 * shared by every instance of this adapter.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.data.RentalCities;
import com.belrarix.nammaoorutaxicustomer.listners.OnItemSelectListner;

import java.util.List;

public class RentalCitiesAdapter extends RecyclerView.Adapter<RentalCitiesAdapter.ResultsHolder> {
    List<RentalCities> rentalCitieslist;
    /**
     * Static, so the last setOnItemClickListener call on any instance applies to all of them.
     */
    private static OnItemSelectListner onItemSelectedListener;

    public RentalCitiesAdapter(Context context, List<RentalCities> rentalCitieslist) {
        this.rentalCitieslist = rentalCitieslist;
    }

    @Override
    public int getItemCount() {
        return rentalCitieslist.size();
    }

    public void setOnItemClickListener(OnItemSelectListner listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void onBindViewHolder(ResultsHolder holder, final int position) {
        final RentalCities result = rentalCitieslist.get(position);
        // A null name sets empty text, so a recycled row does not keep the previous city's name.
        if (result.getCityName() != null) {
            holder.textCityName.setText(result.getCityName());
        } else {
            holder.textCityName.setText("");
        }
        // The root and the card both send the same callback, with the position captured at bind
        // time. The listener must be set before any tap, since it is called directly.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemSelectedListener.onItemSelected(result, position);
            }
        });
        holder.cv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemSelectedListener.onItemSelected(result, position);
            }
        });

    }

    @Override
    public ResultsHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rentalcities_list, parent, false);
        return new ResultsHolder(view);
    }

    public static class ResultsHolder extends RecyclerView.ViewHolder {
        View container;
        TextView textCityName;
        CardView cv_item;

        public ResultsHolder(View itemView) {
            super(itemView);
            // The row's root view, used as the whole-row tap target.
            container = itemView;
            textCityName = (TextView) itemView.findViewById(R.id.tv_city_title);
            cv_item = (CardView) itemView.findViewById(R.id.cv_item);
        }
    }
}
