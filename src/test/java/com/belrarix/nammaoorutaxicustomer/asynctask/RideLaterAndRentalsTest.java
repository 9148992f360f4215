/*
 * Calls the server the way the ride-later and rentals screens do. Async tasks report through
 * Backend.Reply, while the list, update and cancel calls go straight through the Retrofit service
 * with Backend.body. One test books a ride for later, finds it in the upcoming list, moves its
 * pickup an hour and cancels it, reading the list again after each change. The other fetches the
 * rental cities and checks the first city's package lists against its group and package type.
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrarix.nammaoorutaxicustomer.model.request.CancelRidelaterRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.UpcomingRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.UpdateRidelaterRequest;
import com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse.UpcomingTrips;
import com.belrarix.nammaoorutaxicustomer.storage.CustomerServiceInterface;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Ride later with the upcoming-trips screen's update and cancel, and the rentals screen's lists. */
@RunWith(RobolectricTestRunner.class)
public class RideLaterAndRentalsTest {

    private Activity activity;

    /**
     * Runs before each test, so every test gets a fresh activity for its async tasks.
     */
    @Before
    public void setUp() throws Exception {
        activity = Backend.start();
    }

    /**
     * Fetches the user's upcoming trips and returns the one with the matching request id, or null
     * if none matches.
     */
    private static UpcomingTrips trip(CustomerServiceInterface api, String userId, String requestId) {
        UpcomingRequest request = new UpcomingRequest();
        request.token = "t";
        request.userid = userId;
        List<UpcomingTrips> trips = Backend.body(api.getUpcomingtripsDetails(request)).getUpcomingTripsList();
        for (UpcomingTrips t : trips) {
            if (t.getRequestid().equals(requestId)) return t;
        }
        return null;
    }

    @Test
    public void rideLaterIsListedMovedAndCancelled() throws Exception {
        // Three hours ahead is 3 × 3 600 000 ms; the L suffix keeps the product in long
        // arithmetic, and the drop time is 1 800 000 ms (30 minutes) later.
        long pickup = System.currentTimeMillis() + 3 * 3600_000L;
        Backend.Reply booked = new Backend.Reply();
        new RideLaterAsyncTask(activity, booked, new JSONObject().put("token", "t").put("customerfcmtoken", "c")
                .put("customername", "Asha").put("customerphone", "9000000001").put("startlat", 13.03)
                .put("startlon", 80.25).put("pickupaddress", "Adyar").put("endlat", 13.08).put("endlon", 80.27)
                .put("dropaddress", "Egmore").put("distance", 7.5).put("fare", "150").put("fcmtoken", "c")
                .put("vehicletype", 4).put("versioncode", 1).put("triptype", "1").put("ridelater", "1")
                .put("duration", "0").put("pickuptime", TimeUtils.UTCConvertion(pickup))
                .put("dropTime", TimeUtils.UTCConvertion(pickup + 1800_000L)).toString()).execute();
        // awaitOk fails the test if the task called onFailed instead of onSuccess.
        JSONObject reply = booked.awaitOk();
        String requestId = reply.getString("bookingid"), userId = reply.getString("userid");
        // The parsed value is discarded; parseInt throws NumberFormatException unless pnduration
        // is an integer string.
        Integer.parseInt(reply.getString("pnduration"));

        CustomerServiceInterface api = Backend.api();
        UpcomingTrips listed = trip(api, userId, requestId);
        // The listed pickup time must equal the same UTC-converted string that was sent.
        assertEquals(TimeUtils.UTCConvertion(pickup), listed.getPickupTime());
        assertEquals("4", listed.getVehicletype());

        UpdateRidelaterRequest move = new UpdateRidelaterRequest();
        move.token = "t";
        move.requestid = requestId;
        // Moves the pickup one hour later (3 600 000 ms).
        move.pickuptime = TimeUtils.UTCConvertion(pickup + 3600_000L);
        assertEquals("ok", Backend.body(api.updateRideLater(move)).getError());
        assertEquals(move.pickuptime, trip(api, userId, requestId).getPickupTime());

        CancelRidelaterRequest cancel = new CancelRidelaterRequest();
        cancel.token = "t";
        cancel.requestid = requestId;
        cancel.manual = "1";
        assertEquals("ok", Backend.body(api.cancelRideLater(cancel)).getError());
        UpcomingTrips cancelled = trip(api, userId, requestId);
        // After cancelling, the trip may either leave the list or stay with status 1; both are
        // accepted.
        assertTrue(cancelled == null || cancelled.getStatus() == 1);
    }

    @Test
    public void rentalCitiesAndTheirPackages() throws Exception {
        Backend.Reply cities = new Backend.Reply();
        new GetCitiesAsyncTask(activity, cities).execute();
        // The cities come in the reply's data array; only the first one is used below.
        JSONArray list = cities.awaitOk().getJSONArray("data");
        assertTrue(list.length() > 0);
        JSONObject city = list.getJSONObject(0);

        // A new Reply is made for each package type, so one call's answer cannot end the other's
        // wait.
        for (String type : new String[]{"0", "1"}) {
            Backend.Reply packages = new Backend.Reply();
            new GetRentalPackageListAsyncTask(activity, new JSONObject().put("token", "t")
                    .put("groupid", city.getString("groupid")).put("cityid", city.getString("cityid"))
                    .put("type", type).put("startIndex", "0").toString(), packages, 7).execute();
            JSONArray found = packages.awaitOk().getJSONArray("data");
            assertFalse(found.length() == 0);
            // Every package must belong to the city's group and have the requested type, so a
            // filter the server ignored would fail here.
            for (int i = 0; i < found.length(); i++) {
                assertEquals(city.getString("groupid"), found.getJSONObject(i).getString("groupid"));
                assertEquals(type, found.getJSONObject(i).getString("packagetype"));
            }
        }
    }
}
