/*
 * Drives the map screen through what follows a book-now request that no driver takes. retryScreen
 * builds a priced route, sends the request, cancels it and waits for the driver cards, and each
 * test starts from that screen. State is read from Preferences, from SelectPlacesFragment fields
 * taken by reflection through MapScreen.field, and from the intents Robolectric records.
 * MapScreen.idle lets main-looper time and real time pass together so server replies can arrive.
 * One test moves the JVM's default time zone, so restoreClock puts back the zone captured before
 * any test body ran.
 */
package com.belrarix.nammaoorutaxicustomer.activity;

import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.field;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.idle;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.layout;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.markers;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.places;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.tap;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belrarix.nammaoorutaxicustomer.adapter.CardPagerAdapter;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.google.android.gms.maps.model.LatLng;
import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.lanvenor.nenativemap.Marker;
import com.localcalltaxi.nammaoorutaxi.R;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * After a book-now request ends without a driver: the drivers of the route, one requested, his trip
 * followed and tracked; a driver called from his car on the map; a booking by phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DriverListTest {

    /**
     * JUnit makes a new instance for each test method, so this holds the zone as it was before
     * that method's body could change it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClock() {
        // Without this, the zone that officeHours sets would stay in force for the later tests
        // that share the process.
        TimeZone.setDefault(zone);
    }

    /** A book-now request given up: the retry screen lists the free drivers near the pickup. */
    private static TaxiFinderActivity retryScreen() throws Exception {
        // A returning user's launch with Marina as pickup and Central as drop, returned once the
        // fare shows in rupees.
        TaxiFinderActivity activity = MapScreen.routeWithFares("Marina", "Central");
        ((EditText) activity.findViewById(R.id.et_customerName)).setText("Kumar");
        ((EditText) activity.findViewById(R.id.et_customerPhonenumber)).setText("9876543210");
        // The request runs with the name and phone typed above; the saved live customer details
        // show that the app recorded it, so the cancel acts on a request the app knows about.
        tap(activity, R.id.bt_request);
        until(() -> Preferences.getTaxiLiveCustomerDetails(activity) != null);
        tap(activity, R.id.bt_cancel_session);
        // tap has already idled the main looper, so the retry panel is expected without waiting
        // further.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_ride_retry).getVisibility());
        ViewPager cards = activity.findViewById(R.id.drivers_viewPager);
        // The cards fill from the server's reply; until polls up to 1000 times at 10 ms each.
        until(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        // The window is measured and laid out at 720×1280 so the pager creates its card views;
        // getChildAt would find none otherwise.
        layout(activity);
        return activity;
    }

    @Test
    public void theRetryScreenListsTheDriversOneIsRequestedAndHisTripTracked() throws Exception {
        TaxiFinderActivity activity = retryScreen();
        ViewPager cards = activity.findViewById(R.id.drivers_viewPager);
        // This takes the child at the current item's index as that item's card.
        View card = cards.getChildAt(cards.getCurrentItem());
        String driver = ((TextView) card.findViewById(R.id.tv_driver_name)).getText().toString();
        // A non-empty name keeps the later startsWith and equality checks meaningful.
        assertNotEquals("", driver);

        // the first driver requested: the screen waits for his confirmation and dials the line
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        // Clearing the recorded activities first means the next getNextStartedActivity returns
        // what this click starts.
        assertTrue(card.findViewById(R.id.tv_call_taxi).performClick());
        // A stored booking ID marks the request to this driver as sent; the 100 ms idle then lets
        // the screen switch panels.
        until(() -> Preferences.getTaxiCustomerBookingID(activity) != null);
        idle(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_waiting_confirmation).getVisibility());
        // startsWith allows the label to carry more text after the driver's name.
        assertTrue(((TextView) activity.findViewById(R.id.tv_driver_name)).getText().toString().startsWith(driver));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        // back in the app the booking's status is asked: he accepts and is tracked on the map
        for (int poll = 0; poll < 50 && cab(activity) == null; poll++) {
            // Each call acts as a return from the dialler and asks for the booking's status again;
            // the loop tries up to 50 times, 200 ms apart, until tracking sets mCabMarker.
            places(activity).handleResumeApp();
            idle(200);
        }
        // If the loop ran out without a cab marker, this panel check is where the test fails.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_onride_detail).getVisibility());
        VehicleDetailsData chosen = Preferences.getTaxiSelectedDriverDetails(activity);
        assertNotNull(chosen);
        assertEquals(driver, chosen.getVehicleDriverName());
        LngLat first = cab(activity).getPosition();

        // his position pushed by the messaging service moves his marker
        LatLng moved = new LatLng(first.latitude + 0.002, first.longitude + 0.001);
        // Called directly, as the messaging service's handler would; the offset of 0.002 in
        // latitude and 0.001 in longitude means only a moved marker can match.
        activity.onHandleDriverLocationUpdate(moved);
        idle(50);
        // markerNear accepts a difference below 1e-6 degrees in each coordinate.
        until(() -> markerNear(activity, moved));
    }

    @Test
    public void aDriversMarkerOnTheMapCallsHimAndTellsHim() throws Exception {
        TaxiFinderActivity activity = retryScreen();
        // mapController has no getter, so it is read by reflection.
        Object controller = field(places(activity), "mapController");
        Marker second = null;
        for (Marker m : markers(controller, "annotations")) {
            // The annotation whose user data reads "1" is the one the test expects to belong to
            // the card at index 1, as the checks on current item 1 and getData(1) assert.
            if ("1".equals(String.valueOf(m.getUserData()))) second = m;
        }
        assertNotNull("the second driver on the map", second);

        // a tap on his car shows his name above it; a tap on the name calls him
        MapView map = activity.findViewById(R.id.map);
        // The car's map position is turned into screen pixels so that the touch lands on it.
        PointF at = ((MapController) controller).lngLatToScreenPosition(second.getPosition());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap; the idle that follows gives
        // the map time to handle it and show the info window.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        idle(1000);
        TextView name = map.findViewById(R.id.info_window_title);
        assertNotNull("his info window", name);
        ViewPager cards = activity.findViewById(R.id.drivers_viewPager);
        // Tapping the car is expected to page the cards to that driver too.
        assertEquals(1, cards.getCurrentItem());
        // mCardAdapter holds the drivers in card order, so index 1 is the driver whose car was
        // tapped.
        VehicleDetailsData driver = ((CardPagerAdapter) field(places(activity), "mCardAdapter")).getData(1);
        assertEquals(driver.getVehicleDriverName(), name.getText().toString());

        // The click goes to the view two levels above the title text, the info window's container.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        ((View) name.getParent().getParent()).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries that driver's own number.
        assertEquals("tel:" + driver.getDriverPhoneNumber(), dial.getData().toString());
        // the server knows the driver by his push token and passes the call on
        AsyncTask<?, ?, ?> notify = (AsyncTask<?, ?, ?>) field(places(activity), "mTaxiCallNotifyAsyncTask");
        // The notify task runs off the main thread; get blocks up to 10 s for its JSON reply,
        // whose error field is expected to read "ok".
        assertEquals("ok", new JSONObject((String) notify.get(10, TimeUnit.SECONDS)).getString("error"));
    }

    @Test
    public void theRetryScreenBooksByPhoneInOfficeHoursAndDialsTheHelpline() throws Exception {
        // Shifts the default time zone to an office hour; restoreClock undoes it after the test.
        MapScreen.officeHours();
        TaxiFinderActivity activity = retryScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_phone_booking).getVisibility());
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        tap(activity, R.id.bt_phone_booking);
        // the server takes the call request, then the helpline is dialled
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The helpline number comes from the app's string resources.
        assertEquals("tel:" + activity.getString(R.string.text_helpline_number), dial.getData().toString());
    }

    /** The on-ride cab marker that tracking keeps, if any. */
    private static Marker cab(TaxiFinderActivity activity) throws ReflectiveOperationException {
        // Null until tracking creates the marker; the poll loop above stops on the first non-null
        // value.
        return (Marker) field(places(activity), "mCabMarker");
    }

    /**
     * Scans the controller's "markers" list, not its "annotations", for one at the given point.
     */
    private static boolean markerNear(TaxiFinderActivity activity, LatLng at) {
        try {
            // A BooleanSupplier cannot throw checked exceptions, so a reflection failure is
            // rethrown as an AssertionError.
            for (Marker m : markers(field(places(activity), "mapController"), "markers")) {
                if (Math.abs(m.getPosition().latitude - at.latitude) < 1e-6
                        && Math.abs(m.getPosition().longitude - at.longitude) < 1e-6) return true;
            }
            // Returning false lets until keep polling.
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
