/*
 * Opens the ride-later bottom sheet on a bare AppCompatActivity with the trip-type arguments the
 * map screen passes, clicks its confirm and cancel buttons, and records what the listener
 * receives.
 */
package com.belrarix.nammaoorutaxicustomer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.localcalltaxi.nammaoorutaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ride-later sheet as the map screen opens it: the times it hands back, and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class RideLaterBottomSheetFragmentTest {

    /**
     * -1 marks that no confirm has been heard yet; each confirm overwrites both values.
     */
    private long pick = -1, drop = -1;
    private boolean canceled;

    /**
     * round true sets "round" and clears "inter"; "oneway" is always false, so only round and
     * intercity sheets are covered.
     */
    private RideLaterBottomSheetFragment show(AppCompatActivity activity, boolean round) {
        RideLaterBottomSheetFragment sheet = new RideLaterBottomSheetFragment();
        Bundle b = new Bundle();
        b.putBoolean("oneway", false);
        b.putBoolean("inter", !round);
        b.putBoolean("round", round);
        sheet.setArguments(b);
        sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
        sheet.initRideLaterListener(new RideLaterBottomSheetListener() {
            @Override
            public void onRideLaterConfirm(long milliseconds, long dropTime) {
                pick = milliseconds;
                drop = dropTime;
            }

            @Override
            public void onRideLaterCanceled() {
                canceled = true;
            }
        });
        // Idling the main looper lets the show transaction run, so getView is non-null when the
        // sheet is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void confirmHandsBackAPickupAheadAndARoundTripsDrop() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        long now = System.currentTimeMillis();

        RideLaterBottomSheetFragment round = show(activity, true);
        round.getView().findViewById(R.id.bt_ride_later_confirm).performClick();
        // now is read before the sheet opens, so the pickup must lie at least MIN_AHEAD past the
        // moment the sheet was shown.
        assertTrue(pick >= now + RideLaterBottomSheetFragment.MIN_AHEAD);
        assertTrue(drop > pick);

        RideLaterBottomSheetFragment interCity = show(activity, false);
        interCity.getView().findViewById(R.id.bt_ride_later_confirm).performClick();
        // The intercity confirm overwrites the round trip's values, and an intercity trip hands
        // back 0 as its drop time.
        assertEquals(0, drop);

        RideLaterBottomSheetFragment third = show(activity, false);
        third.getView().findViewById(R.id.bt_ride_later_cancel).performClick();
        assertTrue(canceled);
    }
}
