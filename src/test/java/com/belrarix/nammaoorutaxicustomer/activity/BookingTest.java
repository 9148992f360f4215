/*
 * Exercises TaxiFinderActivity's booking flow in a phone-sized window with native graphics,
 * reaching and driving the screen through MapScreen's helpers. Each test starts from
 * routeWithFares between two places. It then works through the entry fields, the request and
 * cancel buttons, and the status checks that the places fragment makes when the app is resumed.
 * Progress is read back from Preferences, which hold the live request details, the booking id and
 * the booking waiting for review. The default time zone is captured for each test instance and
 * restored after each test, so a zone change made during a test cannot reach later tests.
 */
package com.belrarix.nammaoorutaxicustomer.activity;

import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.idle;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.places;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.routeWithFares;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.tap;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.localcalltaxi.nammaoorutaxi.R;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** From the map screen: the route and its fares, booking now with its checks, polling and cancel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookingTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    /**
     * Fills in the name and phone fields and taps the request button; validation and sending both
     * follow from that tap alone.
     */
    private static void book(TaxiFinderActivity activity, String name, String phone) {
        ((EditText) activity.findViewById(R.id.et_customerName)).setText(name);
        ((EditText) activity.findViewById(R.id.et_customerPhonenumber)).setText(phone);
        tap(activity, R.id.bt_request);
    }

    @Test
    public void theRouteGivesItsDistanceAndTheFareOfTheChosenCab() throws Exception {
        MapScreen.officeHours();
        TaxiFinderActivity activity = routeWithFares("Marina", "Central");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_liveRequest).getVisibility());
        // 3.7 km by the directions stand-in; a hatchback in the city: 60 for 2 km, 14 a km after, 1 a minute
        assertEquals("3.71km", ((TextView) activity.findViewById(R.id.tv_distancevalue)).getText().toString());
        // Under the rates above, 60 + (3.71 − 2) × 14 is about 84, so about 9 of the ₹93 comes
        // from the per-minute charge.
        assertEquals("₹93", ((TextView) activity.findViewById(R.id.tv_fare_value)).getText().toString());
    }

    @Test
    public void bookingNeedsANameAndATenDigitPhoneNumber() throws Exception {
        TaxiFinderActivity activity = routeWithFares("Marina", "Central");
        EditText name = activity.findViewById(R.id.et_customerName);
        EditText phone = activity.findViewById(R.id.et_customerPhonenumber);

        // A single space is rejected as a name even with a valid ten-digit phone number.
        book(activity, " ", "9876543210");
        assertEquals(activity.getString(R.string.text_name_hint), String.valueOf(name.getError()));
        // Five digits fail the ten-digit rule, so the error moves to the phone field.
        book(activity, "Kumar", "98765");
        assertEquals(activity.getString(R.string.text_phone_number_error), String.valueOf(phone.getError()));
        // The looper runs for a while so that any request the taps had sent would have saved its
        // details; none did.
        idle(300);
        assertNull(Preferences.getTaxiLiveCustomerDetails(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_liveRequest).getVisibility());
    }

    @Test
    public void aWaitingRequestCanBeCancelled() throws Exception {
        TaxiFinderActivity activity = routeWithFares("Marina", "Central");
        book(activity, "Kumar", "9876543210");
        // until keeps running the looper; once the live request details are saved, the request has
        // been placed.
        until(() -> Preferences.getTaxiLiveCustomerDetails(activity) != null);

        tap(activity, R.id.bt_cancel_session);
        // Cancelling clears those details again, which is how the test knows the cancel went
        // through.
        until(() -> Preferences.getTaxiLiveCustomerDetails(activity) == null);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_livesessionWait).getVisibility());
    }

    @Test
    public void bookNowWaitsForADriverThenFollowsTheTripToItsEndThePaymentAndTheRating() throws Exception {
        TaxiFinderActivity activity = routeWithFares("Marina", "Central");
        book(activity, "Kumar", "9876543210");
        until(() -> Preferences.getTaxiLiveCustomerDetails(activity) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_livesessionWait).getVisibility());

        // back on the screen, the request's status is asked again until a driver takes it
        until(() -> {
            // onResume is called directly on each round because the screen never leaves the
            // foreground in the test; a booking id appears once a driver takes the request.
            places(activity).onResume();
            return Preferences.getTaxiCustomerBookingID(activity) != null;
        });
        until(() -> activity.findViewById(R.id.layout_onride_detail).getVisibility() == View.VISIBLE);
        assertNotNull(Preferences.getTaxiSelectedDriverDetails(activity));
        String booking = Preferences.getTaxiCustomerBookingID(activity);

        // each return to the app asks for the booking's status: on the way, arrived, on ride, ended
        for (int poll = 0; poll < 30 && Preferences.getTaxiCustomerBookingID(activity) != null; poll++) {
            places(activity).handleResumeApp();
            idle(300);
        }
        assertNull(Preferences.getTaxiCustomerBookingID(activity));
        // The ended booking's id moves to the review slot, ready for the rating that follows.
        assertEquals(booking, Preferences.getTaxiReviewDriverBookingID(activity));

        // the driver's "trip ended" push, as the messaging service hands it to the screen
        activity.onHandleTripCompletedByDriver("93");
        until(() -> payment() != null);
        // performClick returns true only when a click listener ran, so this also checks that the
        // cash button is connected.
        assertTrue(payment().findViewById(R.id.btn_pay_cash).performClick());

        // the payment notice sent, the feedback screen follows
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("user_feedback") != null);
        idle(100);
        ((RatingBar) activity.findViewById(R.id.ratingBar_userRating)).setRating(4);
        String thanks = activity.getString(R.string.text_feedback_success);
        until(() -> dialogSaying(thanks) != null);
        dialogSaying(thanks).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(100);
        // After the thank-you dialog is closed, the places fragment is back in the main container.
        assertSame(places(activity), activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout));
    }

    private static AlertDialog dialogSaying(String message) {
        // Robolectric lists every dialog shown during the test, including closed ones, so only
        // dialogs still showing with exactly this message are matched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) return (AlertDialog) dialog;
        }
        return null;
    }

    /** The payment dialog on screen, if any. */
    private static Dialog payment() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The payment dialog is recognised by its cash button rather than by its class, and
            // only while it is showing.
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_pay_cash) != null) return dialog;
        }
        return null;
    }
}
