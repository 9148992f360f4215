package com.belrarix.nammaoorutaxicustomer.listners;

import android.view.View;

public interface StickyHeaderInterface {

    /**
     * Binds the header data onto the given header view.
     *
     * @param header View to bind the data on
     * @param rowPos index of the first data-item for which this Header is shown
     */
    void bindHeaderData(View header, int rowPos);


    /**
     * This method returns the index of the first data-item for which a Header is shown.
     *
     * @param itemPosition current data-item position
     * @return headerPosition index of first data-item for which a Header is shown
     */
    int getHeaderPositionForItem(int itemPosition);

    /**
     * This method returns the layout resource of the Header.
     *
     * @param headerPosition index of the first data-item for which a Header is shown
     * @return layout resource id of the Header
     */
    int getHeaderLayout(int headerPosition);

    /**
     * This method determines whether the position contains a Header.
     *
     * @return boolean `true` if item position is for list header
     */
    boolean isHeader(int itemPosition);

    /**
     * View types must stay distinct; HEADER_VIEW_TYPE is 0, ITEM_VIEW_TYPE is 1 and
     * PROGRESS_VIEW_TYPE is 2. Adapters compare getItemViewType against these, so changing one
     * value also changes which rows count as headers or loading rows.
     */
    int HEADER_VIEW_TYPE = 0;
    int ITEM_VIEW_TYPE = 1;
    int PROGRESS_VIEW_TYPE = 2;


}
