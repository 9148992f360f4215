/*
 * Confirm or cancel callbacks for scheduling a later ride; confirm passes two long values,
 * milliseconds and dropTime.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

public interface RideLaterBottomSheetListener {
    void onRideLaterConfirm(long milliseconds, long dropTime);

    void onRideLaterCanceled();
}
