package com.belrarix.nammaoorutaxicustomer.activity;

import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.choose;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.idle;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.launch;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.tap;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.localcalltaxi.nammaoorutaxi.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Phone booking from the retry screen, offered on weekdays during office hours. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneBookingTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void theRetryScreenSendsAPhoneBookingAndDialsTheHelpline() throws Exception {
        officeHours();
        TaxiFinderActivity activity = launch(false);
        choose(activity, R.id.ll_picuplocation, "Marina");
        choose(activity, R.id.ll_droplocation, "Central");
        TextView fare = activity.findViewById(R.id.tv_fare_value);
        for (int i = 0; i < 1000 && !fare.getText().toString().matches("₹\\d+"); i++) idle(10);
        assertTrue("no fare: " + screen(activity), fare.getText().toString().matches("₹\\d+"));
        ((EditText) activity.findViewById(R.id.et_customerName)).setText("Kumar");
        ((EditText) activity.findViewById(R.id.et_customerPhonenumber)).setText("9876543210");
        tap(activity, R.id.bt_request);
        until(() -> Preferences.getTaxiLiveCustomerDetails(activity) != null);
        tap(activity, R.id.bt_cancel_session);

        View phone = activity.findViewById(R.id.bt_phone_booking);
        assertEquals(View.VISIBLE, phone.getVisibility());
        Application app = activity.getApplication();
        shadowOf(app).clearNextStartedActivities();
        tap(activity, R.id.bt_phone_booking);
        // the server takes the call request, then the helpline is dialled
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.text_helpline_number), dial.getData().toString());
    }

    /**
     * Sets the phone's clock to half past an office hour of a weekday (phone booking is offered
     * Monday to Saturday, 10 to 19 h), by the nearest time zone that gives one.
     */
    private static void officeHours() {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        long best = Long.MAX_VALUE;
        for (int day = -1; day <= 1; day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            for (int hour = 10; hour < 19 && date.getDayOfWeek() != DayOfWeek.SUNDAY; hour++) {
                long offset = date.atTime(hour, 30).toInstant(ZoneOffset.UTC).toEpochMilli() - now.toInstant().toEpochMilli();
                if (Math.abs(offset) < Math.abs(best)) best = offset;
            }
        }
        int minutes = (int) (best / 60000);
        // java.time knows offsets up to 18 h; past them (Sunday afternoons) only java.util's clock moves
        TimeZone.setDefault(Math.abs(minutes) <= 18 * 60 ? TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60))
                : new SimpleTimeZone(minutes * 60000, "UTC"));
    }

    /** What the route shows, for a failure's message. */
    private static String screen(TaxiFinderActivity activity) {
        int[] ids = {R.id.tv_pickuplocation, R.id.tv_droplocation, R.id.tv_distancevalue, R.id.tv_fare_value};
        StringBuilder text = new StringBuilder();
        for (int id : ids) text.append('[').append(((TextView) activity.findViewById(id)).getText()).append(']');
        return text + " request panel " + activity.findViewById(R.id.layout_liveRequest).getVisibility();
    }
}
