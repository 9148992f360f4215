/*
 * Selection callback, with or without the selected item's list position.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

public interface OnItemSelectListner {


    void onItemSelected(Object data, int position);

    void onItemSelected(Object data);
}
