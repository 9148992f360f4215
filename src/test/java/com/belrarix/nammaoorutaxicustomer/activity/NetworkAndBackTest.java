/*
 * Checks three behaviours of the map screen after a returning user's launch. The connection banner
 * follows the active network, the language menu stores a choice and starts the screen again in it,
 * and back goes from rentals to the map, then finishes the activity. Network changes are made on
 * the shadow ConnectivityManager and delivered by hand to the receivers the app registered, with
 * the activity as their context. Each test starts from MapScreen.launch, which first clears the
 * static state earlier tests left behind.
 */
package com.belrarix.nammaoorutaxicustomer.activity;

import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.field;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.idle;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.launch;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.places;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.belrarix.nammaoorutaxicustomer.fragments.RentalCarsFragment;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.localcalltaxi.nammaoorutaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The map screen's offline banner, the language menu, and the back key from the rentals screen and the bare map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NetworkAndBackTest {

    @Test
    public void losingTheNetworkShowsTheBannerAndItsReturnHidesIt() throws Exception {
        TaxiFinderActivity activity = launch(false);
        Application app = activity.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        View banner = activity.findViewById(R.id.tv_check_connection);

        // No active network info is what the app reads as being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        connectivityChange(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A connected Wi-Fi network, so the receiver sees the connection back.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        connectivityChange(activity);
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * The system's CONNECTIVITY_CHANGE to the receivers registered for it, with the context they were
     * registered on, as Android hands it (Robolectric would hand its ContextImpl instead).
     */
    private static void connectivityChange(TaxiFinderActivity activity) throws InterruptedException {
        // Every receiver registered on the application whose filter matches gets onReceive called
        // directly, so delivery is synchronous.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        int delivered = 0;
        for (ShadowApplication.Wrapper registered : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            if (registered.intentFilter.matchAction(change.getAction())) {
                registered.broadcastReceiver.onReceive(activity, change);
                delivered++;
            }
        }
        // Exactly one receiver must match; with none the banner would never change, and with two
        // it would be updated twice.
        assertEquals(1, delivered);
        // Lets any view work the receiver posted run before the banner is checked.
        idle(10);
    }

    @Test
    public void theLanguageMenuKeepsTheChoiceAndTheMapScreenStartsAgainInIt() throws Exception {
        TaxiFinderActivity activity = launch(false);
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_language));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView languages = dialog.getListView();
        // The second entry is checked by its label before it is clicked at position 1.
        assertEquals("தமிழ்", languages.getAdapter().getItem(1));
        languages.performItemClick(null, 1, 1);
        // 100 ms lets the screen start again in the new language.
        idle(100);

        assertEquals("ta", Preferences.getSelectedLanguage(activity));
        // A different instance shows that the activity was started again, not just redrawn.
        TaxiFinderActivity again = TaxiFinderActivity.getInstance();
        assertNotSame(activity, again);
        Object map = field(places(again), "mapController");
        // The new screen's map controller carries the chosen language, so the map follows the
        // choice too.
        assertEquals("ta", field(map, "language"));
    }

    @Test
    public void backLeavesTheRentalsForTheMapThenTheMapLeavesTheApp() throws Exception {
        TaxiFinderActivity activity = launch(false);
        tap(activity, R.id.fab_rental);
        // The rentals fragment replaces the map screen in the fragment container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof RentalCarsFragment);

        // The first back returns from rentals; assertSame shows that the original map fragment is
        // shown again rather than a new one.
        activity.onBackPressed();
        idle(10);
        assertSame(places(activity), activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout));
        assertFalse(activity.isFinishing());

        // With nothing left to go back to, the second back finishes the activity.
        activity.onBackPressed();
        idle(10);
        assertTrue(activity.isFinishing());
    }
}
