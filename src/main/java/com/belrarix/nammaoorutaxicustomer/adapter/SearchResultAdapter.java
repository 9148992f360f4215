package com.belrarix.nammaoorutaxicustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.nammaoorutaxicustomer.listners.OnItemSelectListner;
import com.geosearch.core.model.PlaceItem;
import com.localcalltaxi.nammaoorutaxi.R;

import java.util.List;

/**
 * The place search's results: name and address a row; a tap hands the place to the listener.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private final Context mContext;
    private final List<PlaceItem> mResults;
    private OnItemSelectListner onItemSelectListner;

    public SearchResultAdapter(Context context, List<PlaceItem> results) {
        mContext = context;
        mResults = results;
    }

    public void setOnItemClickListener(OnItemSelectListner listener) {
        onItemSelectListner = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_search_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PlaceItem place = mResults.get(position);
        holder.name.setText(place.getName());
        holder.address.setText(place.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectListner != null) {
                    onItemSelectListner.onItemSelected(place);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mResults.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, address;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_search_result_name);
            address = itemView.findViewById(R.id.tv_search_result_address);
        }
    }
}
