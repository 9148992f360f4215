/*
 * Click callback for an upcoming-trip row, with its position and an action string.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

public interface OnUpcomingTripsListner {
    void onItemClick(int position, String action);
}
