package com.belrarix.nammaoorutaxicustomer.activity;

import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.choose;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.idle;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.launch;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.markersOnMap;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.places;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.tap;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrarix.nammaoorutaxicustomer.data.SearchPlacesData;
import com.belrarix.nammaoorutaxicustomer.storage.DatabaseHandler;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.localcalltaxi.nammaoorutaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The map screen from the launcher: start-up, the welcome pages, choosing pickup and drop by search, nearby taxis. */
@RunWith(RobolectricTestRunner.class)
public class StartAndPlacesTest {

    @Test
    public void startUpOpensTheMapScreen() throws Exception {
        TaxiFinderActivity activity = launch(false);
        assertNotNull(places(activity));
        assertTrue(places(activity).isResumed());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_user_welcome).getVisibility());
        // the language the screens read is set from the start
        assertNotNull(Preferences.getSelectedLanguage(activity));
    }

    @Test
    public void firstLaunchShowsTheWelcomePagesUntilTheTermsAreAccepted() throws Exception {
        TaxiFinderActivity activity = launch(true);
        View welcome = activity.findViewById(R.id.layout_user_welcome);
        TextView next = activity.findViewById(R.id.driver_welcome_nextButton);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        for (int page = 0; page < 3; page++) {
            tap(activity, R.id.driver_welcome_nextButton);
        }
        assertEquals(activity.getString(R.string.text_get_started), next.getText().toString());
        tap(activity, R.id.driver_welcome_nextButton);
        assertEquals(activity.getString(R.string.text_accept_terms_condition), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, welcome.getVisibility());

        ((CheckBox) activity.findViewById(R.id.cbDriver_terms_conditions)).setChecked(true);
        tap(activity, R.id.driver_welcome_nextButton);
        assertEquals(View.GONE, welcome.getVisibility());
        assertFalse(Preferences.getFirstLaunchTaxiUser(activity));
    }

    @Test
    public void pickupAndDropChosenBySearchAreKeptAsRecentPlacesAndShowTheTaxisNearby() throws Exception {
        TaxiFinderActivity activity = launch(false);
        choose(activity, R.id.ll_picuplocation, "Marina");
        assertEquals("Marina Beach", ((TextView) activity.findViewById(R.id.tv_pickuplocation)).getText().toString());
        // the stand-in backend has six free cabs within 5 km of the beach: each is a marker
        until(() -> {
            try {
                return markersOnMap(activity) >= 6;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        choose(activity, R.id.ll_droplocation, "Central");
        assertEquals("Chennai Central", ((TextView) activity.findViewById(R.id.tv_droplocation)).getText().toString());
        idle(200);
        boolean beach = false, station = false;
        for (SearchPlacesData place : new DatabaseHandler(activity).getAllRecentSearch()) {
            beach |= "Marina Beach".equals(place.getPlacename());
            station |= "Chennai Central".equals(place.getPlacename());
        }
        assertTrue(beach && station);
    }
}
