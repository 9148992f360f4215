/*
 * Books rides for now against the server, mixing the async tasks the map screen runs with direct
 * Retrofit calls through Backend. Checks that nearby cabs and drivers lie within 20 km of a fixed
 * pickup and that fares grow with distance. A live request is polled until a driver takes it, then
 * cancelled. A driver request is taken through booking, tracking, trip end, payment and feedback.
 * The last test feeds an empty driver list, an unknown booking and an unreachable address and
 * expects each to fail. Every wait goes through Backend.await, which keeps running the main
 * looper.
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrarix.nammaoorutaxicustomer.data.LiveLocationSharingData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.listners.OnTaxiDriverRequestListener;
import com.belrarix.nammaoorutaxicustomer.model.request.BookingRequestModel;
import com.belrarix.nammaoorutaxicustomer.model.request.FareDetailsRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.NearbyTaxiDetailsRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.SendCustomertaxiRequest;
import com.belrarix.nammaoorutaxicustomer.model.response.bookingDetailsresponse.BookingResponseModel;
import com.belrarix.nammaoorutaxicustomer.model.response.fareResponse.FareDetailsResponse;
import com.belrarix.nammaoorutaxicustomer.model.response.liveRequestResponse.LiveCustomerResponse;
import com.belrarix.nammaoorutaxicustomer.model.response.nearbytaxilist.NearTaxiListDetailsResponse;
import com.belrarix.nammaoorutaxicustomer.model.response.nearbytaxilist.NearbyTaxiDetails;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.CustomerServiceInterface;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;
import com.belrarix.nammaoorutaxicustomer.utils.CustomerNOTServiceClient;
import com.google.gson.Gson;
import com.lanvenor.nenativemap.LngLat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Book now, as the map screen calls the server: the asynctasks and the Retrofit service. */
@RunWith(RobolectricTestRunner.class)
public class RideNowTest {

    /**
     * The fixed pickup point that every distance check is measured from.
     */
    private static final double LAT = 13.03, LON = 80.25;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Backend.start();
    }

    /**
     * Haversine distance in km: 12742 is twice the Earth's mean radius of 6371 km. For 13.03,80.25
     * to 13.08,80.27 the result is about 6.0 km, from roughly 5.6 km north and 2.2 km east.
     */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /**
     * Asks the Retrofit service for drivers around the pickup and fails unless the reply's error
     * field is "ok".
     */
    private List<NearbyTaxiDetails> drivers() {
        NearbyTaxiDetailsRequest request = new NearbyTaxiDetailsRequest();
        request.token = "t";
        request.geoid = "";
        request.currentlat = String.valueOf(LAT);
        request.currentlon = String.valueOf(LON);
        request.distance = 12.5;
        request.hour = "10.30";
        request.versioncode = "1";
        request.triptype = "1";
        request.nextcall = "1";
        // Backend.body fails the test on a null body or a network failure, so reply is never null
        // past this call.
        NearTaxiListDetailsResponse reply = Backend.body(Backend.api().getNearByTaxiDetails(request));
        assertEquals("ok", reply.getError());
        return reply.getData();
    }

    @Test
    public void nearbyCabsAreAroundThePickup() throws Exception {
        Backend.Reply reply = new Backend.Reply();
        new GetNearByTaxisAsynctask(activity, new JSONObject().put("token", "t")
                .put("lat", LAT + "").put("lon", LON + "").toString(), reply).execute();
        JSONArray cabs = reply.awaitOk().getJSONArray("data");
        assertTrue(cabs.length() > 0);
        for (int i = 0; i < cabs.length(); i++) {
            JSONObject cab = cabs.getJSONObject(i);
            // Each cab must lie within 20 km, and its type must parse as an integer or
            // NumberFormatException fails the test.
            assertTrue(km(LAT, LON, Double.parseDouble(cab.getString("lat")), Double.parseDouble(cab.getString("lon"))) < 20);
            Integer.parseInt(cab.getString("type"));
        }
    }

    @Test
    public void faresGrowWithTheDistance() {
        FareDetailsRequest request = new FareDetailsRequest();
        request.token = "t";
        request.pickuplat = LAT + "";
        request.pickuplon = LON + "";
        request.droplat = "13.08";
        request.droplon = "80.27";
        request.hour = "10.30";
        request.versioncode = 1;
        // The same request is sent twice with only the distance changed, 5000.0 then 20000.0, so
        // any fare difference comes from distance alone.
        request.distance = 5000.0;
        FareDetailsResponse near = Backend.body(Backend.api().getFareDetails(request));
        request.distance = 20000.0;
        FareDetailsResponse far = Backend.body(Backend.api().getFareDetails(request));
        assertEquals("ok", near.getError());
        // Only the first intercity fare of each reply is compared, so both lists must be non-empty
        // or get(0) throws.
        assertTrue(far.getData().getInterCity().get(0).getFare() > near.getData().getInterCity().get(0).getFare());
    }

    @Test
    public void driverListIsNearThePickupWithRatingsAsText() {
        List<NearbyTaxiDetails> drivers = drivers();
        // drivers() has already checked the error field; this requires at least one driver.
        assertFalse(drivers.isEmpty());
        for (NearbyTaxiDetails d : drivers) {
            assertTrue(km(LAT, LON, Double.parseDouble(d.getLat()), Double.parseDouble(d.getLon())) < 20);
            assertNotNull(d.getGeoid());
            // Each rating is cast to a Map and its ratingtype to a String, so a rating type sent
            // as a JSON number fails the cast. The String must also parse as an integer.
            for (Object rating : d.getOtherratings()) {
                Integer.parseInt((String) ((java.util.Map<?, ?>) rating).get("ratingtype"));
            }
        }
    }

    @Test
    public void liveRequestIsPolledUntilADriverTakesItOrCancelled() throws Exception {
        SendCustomertaxiRequest request = new SendCustomertaxiRequest();
        request.token = "t";
        request.name = "Asha";
        request.phonenumber = "9000000001";
        request.pickuplat = LAT + "";
        request.pickuplon = LON + "";
        request.droplat = "13.08";
        request.droplon = "80.27";
        request.pickupaddress = "Adyar";
        request.dropaddress = "Egmore";
        request.distance = "7.5";
        // The request offers two vehicle types at once, 3 and 4.
        request.vehicletypes = Arrays.asList(3, 4);
        request.triptype = "1";
        request.fare = "150";
        request.duration = "20";
        LiveCustomerResponse live = Backend.body(Backend.api().sendCustomerLiveRequest(request));
        assertEquals("ok", live.getError());
        // The session duration must be positive before the request is saved for polling.
        assertTrue(live.getSessionduration() > 0);
        // The live request is saved before polling, since the status task below gets only the
        // activity and the listener. Each LngLat is built longitude first, e.g. (80.25, 13.03) for
        // the pickup.
        Preferences.saveTaxiLiveCustomerDetails(activity, new LiveLocationSharingData(new LngLat(LON, LAT),
                new LngLat(80.27, 13.08), "Adyar", "Egmore", live.getSessionduration(), "Asha", "9000000001",
                System.currentTimeMillis(), live.getRequestid()));

        String bookingId = null;
        // Polls at most 20 times, each waiting for its own reply, and stops at the first status
        // "1", keeping that reply's booking id.
        for (int poll = 0; poll < 20 && bookingId == null; poll++) {
            Backend.Reply status = new Backend.Reply();
            new GetRequestStatusAsyncTask(activity, status).execute();
            JSONObject reply = status.awaitOk();
            assertEquals("ok", reply.getString("error"));
            if (reply.getString("status").equals("1")) {
                bookingId = reply.getString("bookingid");
            }
        }
        // Fails if none of the 20 polls saw status "1".
        assertNotNull("no driver took the request", bookingId);

        Backend.Reply cancel = new Backend.Reply();
        // The live session is cancelled with a reason text even after a driver took it.
        new CancelLiveSessionAsyncTask(activity, cancel, live.getRequestid(), "Changed my mind").execute();
        cancel.awaitOk();
    }

    @Test
    public void driverRequestIsBookedFollowedTrackedPaidAndRated() throws Exception {
        // Uses the first nearby driver; the request below lists only that driver, and selected
        // carries its geoid.
        NearbyTaxiDetails driver = drivers().get(0);
        VehicleDetailsData selected = new VehicleDetailsData();
        selected.setDriverGeoID(driver.getGeoid());
        JSONObject input = new JSONObject().put("triptype", 1).put("token", "t").put("type", 4)
                .put("startlat", LAT).put("startlon", LON).put("endlat", 13.08).put("endlon", 80.27)
                .put("name", "Asha").put("phone", "9000000001").put("distance", 7.5).put("duration", "20")
                .put("hour", "10.30").put("appid", "app").put("session", "2").put("versioncode", "1")
                .put("drivers", new JSONArray().put(new JSONObject().put("fcmtoken", driver.getFcmtoken())
                        .put("geoid", driver.getGeoid()).put("groupid", driver.getGroupid())
                        .put("lat", driver.getLat()).put("lon", driver.getLon())));
        // The one-element array lets the anonymous listener store its outcome, which await polls
        // until either callback has run.
        Object[] outcome = new Object[1];
        new TaxiRequestAsyncTask(activity, selected, input.toString(), new OnTaxiDriverRequestListener() {
            @Override
            public void onDriverRequestSuccess(Object d) {
                outcome[0] = "booked";
            }

            @Override
            public void onDriverRequestFailure(Object d) {
                outcome[0] = "failed";
            }
        }).execute();
        assertEquals("booked", Backend.await(() -> outcome[0]));
        // After a successful request, the booking id and the selected driver are expected in
        // Preferences.
        String bookingId = Preferences.getTaxiCustomerBookingID(activity);
        assertEquals(driver.getGeoid(), Preferences.getTaxiSelectedDriverDetails(activity).getDriverGeoID());

        BookingRequestModel status = new BookingRequestModel();
        status.token = "t";
        status.bookingid = bookingId;
        status.appid = "app";
        BookingResponseModel booking = Backend.body(Backend.api().getBookingStatusDetails(status));
        assertEquals("ok", booking.getError());
        // The booking's status reply must name the same driver that was requested.
        assertEquals(driver.getGeoid(), booking.getData().get(0).getGeoid());

        List<JSONObject> positions = new ArrayList<>();
        // Each position the tracker reports is collected; onFailed is left empty, so a failed poll
        // only delays the wait below.
        TrackTaxiLocation tracker = new TrackTaxiLocation(activity, 50, new OnServerListener() {
            @Override
            public void onSuccess(JSONObject result, int purpose) {
                positions.add(result);
            }

            @Override
            public void onFailed(int errorCode) {
            }
        }, false);
        tracker.startTracking(tracker);
        // Waits for at least two positions, then stops tracking so the list does not grow while it
        // is read.
        Backend.await(() -> positions.size() >= 2 ? positions : null);
        tracker.stopTracking(tracker);
        JSONObject first = positions.get(0), second = positions.get(1);
        // The second position must be closer to the pickup than the first, showing the driver
        // approaching.
        assertTrue(km(LAT, LON, Double.parseDouble(second.getString("lat")), Double.parseDouble(second.getString("lon")))
                < km(LAT, LON, Double.parseDouble(first.getString("lat")), Double.parseDouble(first.getString("lon"))));
        // vehicleType must arrive as a JSON string, not a number.
        assertTrue(first.get("vehicleType") instanceof String);

        // Polls the booking status up to 50 more times until it reads "7". The condition is
        // checked before each call, so a status already at "7" skips polling.
        for (int poll = 0; poll < 50 && !booking.getStatus().equals("7"); poll++) {
            booking = Backend.body(Backend.api().getBookingStatusDetails(status));
        }
        assertEquals("7", booking.getStatus());
        // The fare is turned to text and parsed whatever type it arrives as; it must be positive.
        assertTrue(Double.parseDouble(booking.getData().get(0).getFare().toString()) > 0);

        Backend.Reply paid = new Backend.Reply();
        new mNotifypaymentAsyncRask(activity, paid, new JSONObject().put("token", "t").put("bookingid", bookingId)
                .put("appid", "app").put("amount", "150.00").put("paymentmode", "0")
                .put("driverfcmtoken", driver.getFcmtoken()).toString()).execute();
        paid.awaitOk();

        HashMap<String, String> feedback = new HashMap<>();
        // The feedback JSON is sent under an empty key in the map passed to sendPostRequest; the
        // reply must parse as JSON with error "ok".
        feedback.put("", new JSONObject().put("token", "t").put("bookingid", bookingId)
                .put("driver_geoid", driver.getGeoid()).put("driving", "4").put("fare", "5")
                .put("cleanliness", "4").put("feedback", "Good ride").put("appid", "app").toString());
        assertEquals("ok", new JSONObject(new JSONParser().sendPostRequest(URLConstants.urlUserFeedback, feedback)).getString("error"));
    }

    @Test
    public void phoneBookingReachesTheServer() throws Exception {
        Backend.Reply reply = new Backend.Reply();
        new CallPhoneBookingAsycTask(activity, reply, new JSONObject().put("token", "t")
                .put("customerfcmtoken", "c").put("customername", "Asha").put("customerphone", "9000000001")
                .put("startlat", LAT).put("startlon", LON).put("pickupaddress", "Adyar").put("endlat", 13.08)
                .put("endlon", 80.27).put("dropaddress", "Egmore").put("distance", 7.5).put("fare", "150")
                .put("fcmtoken", "d").put("vehicletype", 4).put("versioncode", 1).toString()).execute();
        reply.awaitOk();
    }

    @Test
    public void refusedDriverRequestAndUnreachableServerReachTheFailureCallbacks() throws Exception {
        // An empty drivers array must end in onDriverRequestFailure, and no booking id may be
        // saved afterwards.
        Object[] outcome = new Object[1];
        new TaxiRequestAsyncTask(activity, new VehicleDetailsData(), new JSONObject().put("token", "t")
                .put("drivers", new JSONArray()).toString(), new OnTaxiDriverRequestListener() {
            @Override
            public void onDriverRequestSuccess(Object d) {
                outcome[0] = "booked";
            }

            @Override
            public void onDriverRequestFailure(Object d) {
                outcome[0] = "failed";
            }
        }).execute();
        assertEquals("failed", Backend.await(() -> outcome[0]));
        assertNull(Preferences.getTaxiCustomerBookingID(activity));

        // An unknown booking id still gets a reply body; its resultcode, read by serializing the
        // response back to JSON with Gson, must be "3".
        BookingRequestModel gone = new BookingRequestModel();
        gone.bookingid = "no-such-booking";
        BookingResponseModel refused = Backend.body(Backend.api().getBookingStatusDetails(gone));
        assertEquals("3", new JSONObject(new Gson().toJson(refused)).getString("resultcode"));

        // newBuilder keeps the client's Retrofit setup and changes only the base URL, to port 9 on
        // the loopback address, where the call is expected to reach onFailure.
        CustomerServiceInterface unreachable = CustomerNOTServiceClient.getClient().newBuilder()
                .baseUrl("http://127.0.0.1:9/").build().create(CustomerServiceInterface.class);
        assertNotNull(Backend.failure(unreachable.getBookingStatusDetails(new BookingRequestModel())));
    }
}
