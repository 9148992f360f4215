package com.belrarix.nammaoorutaxicustomer.activity;

import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.choose;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.idle;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.launch;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.places;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.tap;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.localcalltaxi.nammaoorutaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the map screen: the route and its fares, booking now with its checks, polling and cancel. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /** Marina Beach to Chennai Central, chosen by search, up to the fares of the route. */
    private static TaxiFinderActivity routeWithFares() throws Exception {
        TaxiFinderActivity activity = launch(false);
        choose(activity, R.id.ll_picuplocation, "Marina");
        choose(activity, R.id.ll_droplocation, "Central");
        TextView fare = activity.findViewById(R.id.tv_fare_value);
        until(() -> !fare.getText().toString().equals("₹ 0"));
        return activity;
    }

    private static void book(TaxiFinderActivity activity, String name, String phone) {
        ((EditText) activity.findViewById(R.id.et_customerName)).setText(name);
        ((EditText) activity.findViewById(R.id.et_customerPhonenumber)).setText(phone);
        tap(activity, R.id.bt_request);
    }

    @Test
    public void theRouteGivesItsDistanceAndTheFareOfTheChosenCab() throws Exception {
        TaxiFinderActivity activity = routeWithFares();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_liveRequest).getVisibility());
        // 3.7 km by the directions stand-in; a hatchback in the city: 60 for 2 km, 14 a km after, 1 a minute
        assertEquals("3.71km", ((TextView) activity.findViewById(R.id.tv_distancevalue)).getText().toString());
        assertEquals("₹93", ((TextView) activity.findViewById(R.id.tv_fare_value)).getText().toString());
    }

    @Test
    public void bookingNeedsANameAndATenDigitPhoneNumber() throws Exception {
        TaxiFinderActivity activity = routeWithFares();
        EditText name = activity.findViewById(R.id.et_customerName);
        EditText phone = activity.findViewById(R.id.et_customerPhonenumber);

        book(activity, " ", "9876543210");
        assertEquals(activity.getString(R.string.text_name_hint), String.valueOf(name.getError()));
        book(activity, "Kumar", "98765");
        assertEquals(activity.getString(R.string.text_phone_number_error), String.valueOf(phone.getError()));
        idle(300);
        assertNull(Preferences.getTaxiLiveCustomerDetails(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_liveRequest).getVisibility());
    }

    @Test
    public void bookNowWaitsForADriverUntilOneAcceptsAndTheTripIsShown() throws Exception {
        TaxiFinderActivity activity = routeWithFares();
        book(activity, "Kumar", "9876543210");
        until(() -> Preferences.getTaxiLiveCustomerDetails(activity) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_livesessionWait).getVisibility());

        // back on the screen, the request's status is asked again until a driver takes it
        until(() -> {
            places(activity).onResume();
            return Preferences.getTaxiCustomerBookingID(activity) != null;
        });
        until(() -> activity.findViewById(R.id.layout_onride_detail).getVisibility() == View.VISIBLE);
        assertNotNull(Preferences.getTaxiSelectedDriverDetails(activity));
    }

    @Test
    public void aWaitingRequestCanBeCancelled() throws Exception {
        TaxiFinderActivity activity = routeWithFares();
        book(activity, "Kumar", "9876543210");
        until(() -> Preferences.getTaxiLiveCustomerDetails(activity) != null);

        tap(activity, R.id.bt_cancel_session);
        until(() -> Preferences.getTaxiLiveCustomerDetails(activity) == null);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_livesessionWait).getVisibility());
    }
}
