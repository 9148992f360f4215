/*
 * Exercises DatabaseHandler's two stores against the Robolectric application context. The first
 * test feeds the recent-searches table through the same add, delete-first and re-add steps the map
 * screen uses, which caps it at 11 rows. The second test writes one ride-later row and follows it
 * through a status update, a pickup-time update and a delete. Each lookup afterwards shows which
 * key and status columns each update changed.
 */
package com.belrarix.nammaoorutaxicustomer.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.belrarix.nammaoorutaxicustomer.data.RideLaterData;
import com.belrarix.nammaoorutaxicustomer.data.SearchPlacesData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's local database, through DatabaseHandler's methods in the order the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own handler
     * over the application context.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /**
     * Every place shares one coordinate pair and derives its address from the name, for example
     * "place5" gives "place5 road", so a read-back can tell that the address column belongs to
     * that row.
     */
    private static SearchPlacesData place(String name) {
        SearchPlacesData p = new SearchPlacesData();
        p.setPlacename(name);
        p.setLatitude("11.0");
        p.setLongitude("77.0");
        p.setAddress(name + " road");
        return p;
    }

    /** What the map screen does with a picked place: a known one moves to the end, at 11 the oldest goes. */
    private void remember(String name) {
        // A name already stored is deleted and added again, which makes it the newest row without
        // changing the count.
        if (db.isRecentSearchPlaceFound(name)) {
            db.deleteRecentSearchPlacesUsingName(name);
            db.addRecentSearchLocationData(place(name));
        } else if (db.getRecentSearchPlaces_Count() < 11) {
            db.addRecentSearchLocationData(place(name));
        } else {
            db.deleteFirstRow();
            db.addRecentSearchLocationData(place(name));
        }
    }

    @Test
    public void recentSearchesKeepTheLastElevenNewestFirst() {
        // Trace: place0 to place10 fill 11 rows, place11 evicts place0, and then place5 is found,
        // deleted and re-added as the newest of the 11.
        for (int i = 0; i < 12; i++) remember("place" + i);
        remember("place5");

        ArrayList<SearchPlacesData> all = db.getAllRecentSearch();
        assertEquals(11, all.size());
        // getAllRecentSearch lists the newest row first, so the re-added place5 comes before
        // place11.
        assertEquals("place5", all.get(0).getPlacename());
        assertEquals("place5 road", all.get(0).getaddress());
        assertEquals("place11", all.get(1).getPlacename());
        assertFalse(db.isRecentSearchPlaceFound("place0"));
        assertTrue(db.isRecentSearchPlaceFound("place1"));

        // deleteAllSearchData returns the number of rows it removed, here all 11.
        assertEquals(11, db.deleteAllSearchData());
        assertEquals(0, db.getRecentSearchPlaces_Count());
    }

    @Test
    public void rideLaterRowsFollowTheirStatusUpdates() {
        RideLaterData data = new RideLaterData();
        data.setRequest_ID("R7");
        data.setNotification_ID("42");
        data.setBooking_date_time("2030-01-05 09:30");
        data.setPersistentStatus("1");
        data.setDisplayStatus("1");
        data.setTripStatus("0");
        data.setPickupAddress("Gandhipuram");
        data.setDropAddress("Airport");
        db.addRideLaterData(data);

        // A fresh row is found by its request id together with trip status "0".
        assertEquals(1, db.getRideLaterDataUsingRequestIDAndTripStatus("R7", "0").size());
        // the driver accepts: booking id stored, notifications off, trip confirmed
        db.updateRideLaterData("0", "0", "1", "B9", "R7");
        // The update set trip status to "1", so the "0" lookup is now empty. The row is reachable
        // through the booking id "B9", and columns the update did not name, such as the drop
        // address, are unchanged.
        assertTrue(db.getRideLaterDataUsingRequestIDAndTripStatus("R7", "0").isEmpty());
        RideLaterData row = db.getRideLaterData("B9").get(0);
        assertEquals("1", row.getTripStatus());
        assertEquals("Airport", row.getDropAddress());
        assertTrue(db.getRideLaterDataUsingRemainderNotificationStatus("1").isEmpty());

        // The pickup-time update is still keyed by request id after a booking id has been stored.
        db.updateRideLaterDataPickupTime("2030-01-06 10:00", "R7");
        assertEquals("2030-01-06 10:00", db.getRideLaterDataUsingRequestID("R7").get(0).getBooking_date_time());

        // deleteRideLaterData returns how many rows matched the request id.
        assertEquals(1, db.deleteRideLaterData("R7"));
        assertTrue(db.getRideLaterData().isEmpty());
    }
}
