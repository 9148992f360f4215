/*
 * Books a ride for later from the map screen, checks the upcoming-trips list shows it, moves its
 * pickup time with the date and time pickers, and cancels it. Server replies arrive
 * asynchronously, so each step waits with until for the next state instead of asserting at once.
 * The helpers find the dialog, list or row the next step acts on. They return null while it is
 * absent, so until keeps polling. The list must hold exactly one trip throughout, or trips never
 * returns it.
 */
package com.belrarix.nammaoorutaxicustomer.activity;

import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.idle;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.layout;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.tap;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.nammaoorutaxicustomer.fragments.RideLaterBottomSheetFragment;
import com.belrarix.nammaoorutaxicustomer.fragments.RideLaterEditBottomSheetFragment;
import com.belrarix.nammaoorutaxicustomer.fragments.UpcomingTripsFragment;
import com.localcalltaxi.nammaoorutaxi.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A ride for later booked from the map screen, then listed in the upcoming trips, its pickup time moved and the trip cancelled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpcomingTripsTest {

    /**
     * The steps must run in this order, because each acts on a dialog or row that the previous
     * step's reply brings up.
     */
    @Test
    public void aRideLaterIsListedItsPickupTimeEditedAndItIsCancelled() throws Exception {
        // Marina Beach to the airport: 13.6 km, over the 10 km a ride for later needs
        TaxiFinderActivity activity = MapScreen.routeWithFares("Marina", "Airport");
        ((EditText) activity.findViewById(R.id.et_customerName)).setText("Kumar");
        ((EditText) activity.findViewById(R.id.et_customerPhonenumber)).setText("9876543210");

        // the sheet's pickup time (an hour from now) confirmed, the server's answer acknowledged
        tap(activity, R.id.bt_ride_later);
        // shown waits until the sheet's dialog exists; calling getDialog().findViewById before
        // then would throw a NullPointerException.
        DialogFragment sheet = (DialogFragment) shown(activity, RideLaterBottomSheetFragment.class);
        // performClick returns true only when a click listener is set, so this also checks that
        // the button is wired.
        assertTrue(sheet.getDialog().findViewById(R.id.bt_ride_later_confirm).performClick());
        // The reply dialog is matched by its title from resources, so the match follows the
        // resource text in any locale.
        String scheduled = activity.getString(R.string.text_ride_later_sch);
        until(() -> dialogTitled(scheduled) != null);
        // The test presses the reply dialog's negative button and then expects the upcoming-trips
        // fragment to replace the map content.
        dialogTitled(scheduled).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // the upcoming trips follow, with the new trip
        until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof UpcomingTripsFragment);
        // This waits until the adapter and the laid-out list each hold exactly one item.
        until(() -> trips(activity) != null);
        // The old pickup text is kept so the wait after editing can tell the reloaded row from the
        // stale one.
        String pickup = rowText(activity, R.id.pickupTime);
        assertEquals(activity.getString(R.string.requested), rowText(activity, R.id.tripstatus));

        // Edit: tomorrow at 10:00
        assertTrue(trips(activity).getChildAt(0).findViewById(R.id.btn_edit_trip).performClick());
        // Both pickers are taken from ShadowDialog.getLatestDialog, so each cast holds only if
        // that picker is the most recently shown dialog.
        DialogFragment edit = (DialogFragment) shown(activity, RideLaterEditBottomSheetFragment.class);
        assertTrue(edit.getDialog().findViewById(R.id.tv_ride_later_pickup_time).performClick());
        // Calendar rolls over on its own: on 31 December, adding one DATE gives 1 January of the
        // next year, so all three fields are read from the shifted value.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so it needs no adjustment.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the main looper run the date click's handler so the time picker is showing
        // before it is fetched.
        idle(10);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(edit.getDialog().findViewById(R.id.bt_ride_later_confirm).performClick());
        // Both conditions are needed: trips alone would pass on the old row before the update
        // reply reloads the list.
        until(() -> trips(activity) != null && !rowText(activity, R.id.pickupTime).equals(pickup));
        assertTrue(rowText(activity, R.id.pickupTime).contains("10:00"));

        // Cancel, confirmed: the trip stays listed as cancelled by the user, with no buttons
        assertTrue(trips(activity).getChildAt(0).findViewById(R.id.btn_cancel_trip).performClick());
        // This confirmation is matched by its message, not its title, since dialogSaying compares
        // getMessage.
        String cancelThis = activity.getString(R.string.cancel_this_ride);
        until(() -> dialogSaying(cancelThis) != null);
        dialogSaying(cancelThis).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String cancelled = activity.getString(R.string.user_cancelled);
        until(() -> trips(activity) != null && rowText(activity, R.id.tripstatus).equals(cancelled));
        assertEquals(View.GONE, trips(activity).getChildAt(0).findViewById(R.id.btn_edit_trip).getVisibility());
        // Any value other than VISIBLE passes for the cancel button, while the edit button must be
        // exactly GONE.
        assertNotEquals(View.VISIBLE, trips(activity).getChildAt(0).findViewById(R.id.btn_cancel_trip).getVisibility());
    }

    /**
     * Polls the fragment manager for a fragment of the given type whose dialog exists and returns
     * the last match. The one-element array lets the lambda store the result, since captured
     * locals must be effectively final. The cast assumes type is a DialogFragment subclass.
     */
    private static Fragment shown(TaxiFinderActivity activity, Class<? extends Fragment> type) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The upcoming trips' list once it shows its one trip (the screen reloads itself after each change), else null. */
    private static RecyclerView trips(TaxiFinderActivity activity) {
        // A layout pass is run first; before it, getChildCount stays zero even when the adapter
        // already holds the trip.
        layout(activity);
        RecyclerView trips = activity.findViewById(R.id.fragmentRecyclerViewID);
        // Callers use getChildAt(0) directly, which is only sound because this returns non-null
        // just for one adapter item and one child.
        return trips != null && trips.getAdapter() != null && trips.getAdapter().getItemCount() == 1 && trips.getChildCount() == 1
                ? trips : null;
    }

    /**
     * It calls trips again and dereferences the result, so it must only run after a wait has seen
     * the list non-null.
     */
    private static String rowText(TaxiFinderActivity activity, int id) {
        return ((TextView) trips(activity).getChildAt(0).findViewById(id)).getText().toString();
    }

    /**
     * Returns the first showing AlertDialog whose title equals the text, or null. String.valueOf
     * turns a missing title into "null", so it matches no real title.
     */
    private static AlertDialog dialogTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) return (AlertDialog) dialog;
        }
        return null;
    }

    /**
     * Same search as dialogTitled, comparing the dialog's message instead of its title.
     */
    private static AlertDialog dialogSaying(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) return (AlertDialog) dialog;
        }
        return null;
    }
}
