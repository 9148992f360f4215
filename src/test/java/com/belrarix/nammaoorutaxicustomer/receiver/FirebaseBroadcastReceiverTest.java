/*
 * Launches the map screen and lists the app as a cached process. It then sends the raw RECEIVE
 * broadcast with a trip_ended action and a fare object, and reads the fare from the latest dialog.
 */
package com.belrarix.nammaoorutaxicustomer.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belrarix.nammaoorutaxicustomer.AppHost;
import com.belrarix.nammaoorutaxicustomer.ProcessState;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.localcalltaxi.nammaoorutaxi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A trip ended while the map screen is behind other apps: the push broadcast opens the payment on it. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseBroadcastReceiverTest {

    @Before
    @After
    public void freshProcess() throws Exception {
        ProcessState.reset();
    }

    @Test
    public void endedTripShowsThePaymentOnTheMapScreen() throws Exception {
        AppHost.launch(null);
        Application app = Alarms.start();
        // B21 is saved as the booking awaiting review, as a trip_ended push leaves it.
        Preferences.saveTaxiReviewDriverBookingID(app, "B21");

        // The fare extra is JSON text; the dialog is expected to show actualfare (240), not
        // grossfare (250).
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("action", "trip_ended")
                .putExtra("fare", "{\"code\":\"INR\",\"grossfare\":\"250\",\"idlefare\":\"0\",\"actualfare\":\"240\",\"tax\":\"10\",\"nightfare\":\"0\"}"));
        // Idling runs the receiver, and the dialog it opens, before the view lookup.
        shadowOf(Looper.getMainLooper()).idle();

        TextView fare = ShadowDialog.getLatestDialog().findViewById(R.id.tv_mainfare);
        assertEquals("240", fare.getText().toString());
    }
}
