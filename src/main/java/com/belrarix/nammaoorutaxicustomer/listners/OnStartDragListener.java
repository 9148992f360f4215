/*
 * Callbacks from a RecyclerView list of RoutePointData: start dragging a row, open search for a
 * position and category, report a deletion as either a list or a single point, and ask for
 * annotations to be redrawn from a list.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.nammaoorutaxicustomer.data.RoutePointData;

import java.util.List;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onStartSearch(int position, RoutePointData.PlaceCategory category);

    void onPlaceDeleted(List<RoutePointData>  data);

    void onPlaceDeleted(RoutePointData placeData);

    void onReDrawAnnotation(List<RoutePointData>  data);
}
