/*
 * Walks the rentals screen opened from the map: the city list, a city's outstation packages, one
 * package's details dialog, the rentals tab with its booking dialog and dial intent, then back
 * twice. The lists fill from server replies, so each is awaited with until and laid out before its
 * first row is clicked, since an unlaid RecyclerView has no children. Dialogs are found through
 * ShadowDialog.getLatestDialog, so each check reads the dialog the last click opened.
 */
package com.belrarix.nammaoorutaxicustomer.activity;

import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.idle;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.launch;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.layout;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.places;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.tap;
import static com.belrarix.nammaoorutaxicustomer.activity.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.nammaoorutaxicustomer.fragments.RentalCarsFragment;
import com.localcalltaxi.nammaoorutaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Rentals and outstation from the map screen: cities, a city's packages by tab and cab, details, a call, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RentalsTest {

    @Test
    public void rentalsListCitiesThenPackagesWithTheirDetailsAndPhoneLines() throws Exception {
        TaxiFinderActivity activity = launch(false);
        tap(activity, R.id.fab_rental);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof RentalCarsFragment);

        RecyclerView cities = activity.findViewById(R.id.rv_citiesList);
        // Exactly three cities are expected before any is chosen.
        until(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 3);
        layout(activity);
        // The click goes to the row's card view, cv_item, rather than the row itself.
        cities.getChildAt(0).findViewById(R.id.cv_item).performClick();

        // a city opens its outstation packages
        RecyclerView packages = activity.findViewById(R.id.rv_packageDetails);
        until(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() > 0);
        // The city list hides once packages show; the first back below brings it back.
        assertEquals(View.GONE, cities.getVisibility());

        layout(activity);
        // Selects the cab this icon stands for; the per-km charge checked below is that cab's.
        tap(activity, R.id.iv_cab_prime);
        packages.getChildAt(0).findViewById(R.id.tv_additonal_info).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        // Chennai's first outstation package: tolls included, permit extra, one way; an SUV's extra km 17
        assertEquals(activity.getString(R.string.text_toll_charge_in), text(details, R.id.tv_additional_info4));
        assertEquals(activity.getString(R.string.text_permit_charge_out), text(details, R.id.tv_additional_info5));
        assertEquals(activity.getString(R.string.text_one_way_trip), text(details, R.id.tv_additional_info6));
        assertEquals("17/km", text(details, R.id.tv_additional_info12));
        // The details dialog is closed before the tab is switched.
        details.findViewById(R.id.bt_ok).performClick();

        // the rentals tab: Chennai's four hourly packages, each with its phone lines
        tap(activity, R.id.tv_rentals);
        // The rentals tab reloads the same list with four packages.
        until(() -> packages.getAdapter().getItemCount() == 4);
        layout(activity);
        // Book taxi opens a dialog listing the package's phone lines, and tapping the first starts
        // a dial intent.
        packages.getChildAt(0).findViewById(R.id.bt_booktaxi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phoneline1).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 90000 90011", dial.getData().toString());

        // back: from the packages to the cities, then to the map screen
        idle(300);
        // The first back stays on the rentals screen and shows the cities again with no idle
        // needed.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, cities.getVisibility());
        // The second back leaves rentals; after an idle the map fragment is in the container
        // again.
        activity.onBackPressed();
        idle(10);
        assertSame(places(activity), activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout));
    }

    /**
     * Reads a TextView in the dialog as a plain string for the equality checks.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
