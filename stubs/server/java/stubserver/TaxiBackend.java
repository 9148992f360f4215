package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the taxi backend (storage/URLConstants, storage/CustomerServiceInterface): every
 * endpoint the app's asynctasks and Retrofit service call. Drivers, rental cities, packages and
 * the rate table come from stubs/server/data/backend; live requests, bookings, ride-later
 * requests and the notices the app sends are kept in memory. A booking moves on one step each
 * time its status is polled or its driver is tracked: "0" waiting, "1" accepted (the driver
 * drives to the pickup), "8" arrived, "6" on ride (to the drop), "7" ended with the fare.
 * Replies are JSON objects with "error":"ok" on success, values as strings where the app parses
 * strings.
 */
final class TaxiBackend {

    private static final String[] TRIP_KINDS = {"INTER_CITY", "ONE_WAY", "ROUND_TRIP", "INTER_CITY"};
    private static final DateTimeFormatter UTC_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A driver of drivers.json, with where they are now and the booking they are busy with. */
    private static final class Driver {
        final JsonObject data;
        double lat, lon, heading;
        long updated;
        Booking booking;

        Driver(JsonObject data) {
            this.data = data;
            lat = data.get("lat").getAsDouble();
            lon = data.get("lon").getAsDouble();
            heading = data.get("heading").getAsDouble();
            updated = System.currentTimeMillis() - data.get("seenago").getAsLong() * 1000;
        }

        String id() {
            return data.get("geoid").getAsString();
        }

        int type() {
            return data.get("vehicletype").getAsInt();
        }
    }

    /** A trip of one driver, from the request to its end. */
    private static final class Booking {
        String id, triptype, status = "0", fare, otp, paymentprogress = "0";
        Driver driver;
        int type, polls, stepsLeft;
        double startLat, startLon, endLat, endLon, km, hour;
        long created = System.currentTimeMillis();
    }

    /** A live request broadcast to the nearby drivers of the wanted cab types. */
    private static final class LiveRequest {
        String id, triptype;
        Set<Integer> types = new HashSet<>();
        double startLat, startLon, endLat, endLon, km, hour;
        long created = System.currentTimeMillis();
        int polls;
        boolean deleted;
        Booking booking;
    }

    private final Path dir;
    private final JsonObject rates;
    private final List<Driver> drivers = new ArrayList<>();
    private final JsonArray cities;
    private final JsonArray packages;
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private final Map<String, LiveRequest> liveRequests = new LinkedHashMap<>();
    private final Map<String, JsonObject> rideLater = new LinkedHashMap<>();
    private final Map<String, String> usersByPhone = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> notices = new LinkedHashMap<>();
    private final Random random = new Random();
    private int lastId = 1000;

    private TaxiBackend(Path dir) throws IOException {
        this.dir = dir;
        rates = read("rates.json").getAsJsonObject();
        for (JsonElement e : read("drivers.json").getAsJsonArray()) drivers.add(new Driver(e.getAsJsonObject()));
        cities = read("cities.json").getAsJsonArray();
        packages = read("packages.json").getAsJsonArray();
    }

    static void register(StubServer server) {
        TaxiBackend b;
        try {
            b = new TaxiBackend(server.data.resolve("backend"));
        } catch (IOException e) {
            throw new IllegalStateException("taxi backend data: " + e, e);
        }
        server.route("/cabs/getnearbycabs.php", b::nearbyCabs);
        server.route("/cabs/calculatefare.php", b::calculateFare);
        server.route("/cabs/get.php", b::driverList);
        server.route("/cabs/triprequest.php", b::liveRequest);
        server.route("/getnearbydriver.php", b::liveRequestStatus);
        server.route("/cabs/request.php", b::driverRequest);
        server.route("/cabs/bookingstatus_customer.php", b::bookingStatus);
        server.route("/cabs/getnavlocation.php", b::track);
        server.route("/cabs/deletesession.php", b::deleteSession);
        server.route("/cabs/cancelbooking.php", b::cancelBooking);
        server.route("/cabs/createcallrequest.php", req -> b.notice("callrequest", req.json(), "customerphone"));
        server.route("/cabs/callnotify.php", b::callNotify);
        server.route("/cabs/notifypayment.php", b::notifyPayment);
        server.route("/cabs/feedback.php", b::feedback);
        server.route("/cabs/createridelaterrequest.php", b::rideLaterRequest);
        server.route("/cabs/upcomingtrips.php", b::upcomingTrips);
        server.route("/cabs/updaterequest.php", b::updateRideLater);
        server.route("/cabs/cancelrequest.php", b::cancelRideLater);
        server.route("/cabs/getcities.php", req -> b.list(b.cities));
        server.route("/cabs/getpackages.php", b::rentalPackages);
        server.route("/cabs/photos/", b::photo);
    }

    // ---- endpoints ------------------------------------------------------------------------

    /** {lat, lon}: the free cabs within the nearby radius, as map markers. */
    private synchronized Object nearbyCabs(StubServer.Request req) {
        JsonObject in = req.json();
        double lat = num(in, "lat", Double.NaN), lon = num(in, "lon", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) return fail("lat and lon are needed");
        JsonArray data = new JsonArray();
        for (Driver d : near(lat, lon, setting("radiuskm", "nearby"), null)) {
            JsonObject cab = new JsonObject();
            cab.addProperty("lat", String.valueOf(d.lat));
            cab.addProperty("lon", String.valueOf(d.lon));
            cab.addProperty("type", String.valueOf(d.type()));
            cab.addProperty("heading", String.valueOf(d.heading));
            data.add(cab);
        }
        JsonObject out = ok();
        out.add("data", data);
        return out;
    }

    /** {pickup/drop lat and lon, distance in metres, hour "HH.mm"}: the fare of every cab type per trip kind. */
    private Object calculateFare(StubServer.Request req) {
        JsonObject in = req.json();
        double metres = num(in, "distance", Double.NaN);
        double km = Double.isNaN(metres) || metres <= 0
                ? roadKm(num(in, "pickuplat", 0), num(in, "pickuplon", 0), num(in, "droplat", 0), num(in, "droplon", 0))
                : metres / 1000;
        double hour = hour(str(in, "hour", null));
        JsonObject data = new JsonObject();
        for (String kind : new String[]{"INTER_CITY", "ONE_WAY", "ROUND_TRIP"}) {
            JsonArray fares = new JsonArray();
            for (String type : rates.getAsJsonObject("types").keySet()) {
                int[] fare = fare(kind, type, km, -1, hour);
                JsonObject f = new JsonObject();
                if (kind.equals("INTER_CITY")) {
                    f.addProperty("type", type);
                    f.addProperty("fare", fare[0]);
                } else {
                    JsonObject r = rate(type, false);
                    f.addProperty("type", Integer.parseInt(type));
                    f.addProperty("fare", String.valueOf(fare[0]));
                    f.addProperty("base", String.valueOf(Math.round(r.get("base").getAsDouble())));
                    f.addProperty("extra", String.valueOf(Math.round(r.get("perkm").getAsDouble())));
                    f.addProperty("timeextra", r.get("permin").getAsString());
                    f.addProperty("duration", String.valueOf(fare[1]));
                }
                fares.add(f);
            }
            data.add(kind, fares);
        }
        JsonObject out = ok();
        out.add("data", data);
        return out;
    }

    /** {currentlat, currentlon, triptype, distance km, hour}: the free drivers within reach, nearest first, with their fares. */
    private synchronized Object driverList(StubServer.Request req) {
        JsonObject in = req.json();
        double lat = num(in, "currentlat", Double.NaN), lon = num(in, "currentlon", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) return fail("currentlat and currentlon are needed");
        String kind = kind(str(in, "triptype", "0"));
        double km = num(in, "distance", 0), hour = hour(str(in, "hour", null));
        String photos = photoBase(req);
        JsonArray data = new JsonArray();
        for (Driver d : near(lat, lon, setting("radiuskm", "driverlist"), null)) {
            JsonObject o = driverEntry(d, photos);
            JsonObject city = rate(String.valueOf(d.type()), true);
            int minFare = fare(kind, String.valueOf(d.type()), km, -1, hour)[0];
            o.addProperty("vehicletype", String.valueOf(d.type()));
            o.addProperty("minfare", minFare);
            o.addProperty("maxfare", (int) Math.round(minFare * rates.get("maxfarefactor").getAsDouble()));
            o.addProperty("initialdistance", city.get("basekm").getAsDouble());
            o.addProperty("initialdistancecharge", city.get("base").getAsInt());
            data.add(o);
        }
        JsonObject out = ok();
        out.addProperty("geoidphotobaseurl", photos);
        out.addProperty("name", rates.getAsJsonObject("helpline").get("name").getAsString());
        out.addProperty("phone", rates.getAsJsonObject("helpline").get("phone").getAsString());
        out.add("data", data);
        return out;
    }

    /** {pickup, drop, distance, vehicletypes[], triptype, ...}: a live request to the nearby drivers. */
    private synchronized Object liveRequest(StubServer.Request req) {
        JsonObject in = req.json();
        LiveRequest r = new LiveRequest();
        r.startLat = num(in, "pickuplat", Double.NaN);
        r.startLon = num(in, "pickuplon", Double.NaN);
        if (Double.isNaN(r.startLat) || Double.isNaN(r.startLon)) return fail("pickuplat and pickuplon are needed");
        r.endLat = num(in, "droplat", r.startLat);
        r.endLon = num(in, "droplon", r.startLon);
        r.km = num(in, "distance", 0);
        r.triptype = str(in, "triptype", "0");
        r.hour = hour(str(in, "hour", null));
        if (in.has("vehicletypes") && in.get("vehicletypes").isJsonArray()) {
            for (JsonElement t : in.getAsJsonArray("vehicletypes")) r.types.add(t.getAsInt());
        }
        r.id = nextId("LR");
        liveRequests.put(r.id, r);
        int count = near(r.startLat, r.startLon, setting("radiuskm", "driverlist"), r.types).size();
        JsonObject out = ok();
        out.addProperty("requestid", r.id);
        out.addProperty("sessionduration", rates.get("sessionminutes").getAsInt());
        out.addProperty("nearbydriverscount", count);
        out.addProperty("success", count);
        out.addProperty("failed", 0);
        out.addProperty("message", count + " drivers notified");
        return out;
    }

    /**
     * {requestid}: "0" while the request waits; from the second poll the nearest free driver of
     * a wanted type accepts it: "1" with the new booking's id; "2" once the session expired.
     */
    private synchronized Object liveRequestStatus(StubServer.Request req) {
        LiveRequest r = liveRequests.get(str(req.json(), "requestid", ""));
        if (r == null || r.deleted) return fail("no such request");
        r.polls++;
        String status = "0";
        if (r.booking != null) {
            status = "1";
        } else if (System.currentTimeMillis() - r.created > rates.get("sessionminutes").getAsLong() * 60_000) {
            status = "2";
        } else if (r.polls > 1) {
            List<Driver> free = near(r.startLat, r.startLon, setting("radiuskm", "driverlist"), r.types);
            if (!free.isEmpty()) {
                Booking b = book(free.get(0), r.triptype, r.startLat, r.startLon, r.endLat, r.endLon, r.km, r.hour);
                b.status = "1";
                b.stepsLeft = legSteps();
                r.booking = b;
                status = "1";
            }
        }
        JsonObject out = ok();
        out.addProperty("status", status);
        if (r.booking != null) out.addProperty("bookingid", r.booking.id);
        return out;
    }

    /** {type, start/end lat and lon, distance, hour, triptype, drivers[{geoid}]}: a request to the chosen driver. */
    private synchronized Object driverRequest(StubServer.Request req) {
        JsonObject in = req.json();
        JsonArray chosen = in.has("drivers") && in.get("drivers").isJsonArray() ? in.getAsJsonArray("drivers") : new JsonArray();
        Driver d = chosen.size() == 0 ? null : driver(str(chosen.get(0).getAsJsonObject(), "geoid", ""));
        if (d == null) return fail("no such driver");
        if (d.booking != null) return fail("the driver is on another trip");
        double lat = num(in, "startlat", Double.NaN), lon = num(in, "startlon", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) return fail("startlat and startlon are needed");
        Booking b = book(d, str(in, "triptype", "0"), lat, lon, num(in, "endlat", lat), num(in, "endlon", lon),
                num(in, "distance", 0), hour(str(in, "hour", null)));
        JsonObject out = ok();
        out.addProperty("bookingid", b.id);
        return out;
    }

    /** {bookingid}: the booking's status and its driver; each poll moves the trip on one step. */
    private synchronized Object bookingStatus(StubServer.Request req) {
        Booking b = bookings.get(str(req.json(), "bookingid", ""));
        if (b == null) {
            JsonObject out = fail("booking not available");
            out.addProperty("resultcode", "3");
            return out;
        }
        String photos = photoBase(req);
        JsonObject d = driverEntry(b.driver, photos);
        d.addProperty("type", String.valueOf(b.type));
        d.addProperty("verifyOTP", b.otp);
        d.addProperty("fare", b.fare);
        d.addProperty("startlat", String.valueOf(b.startLat));
        d.addProperty("startlon", String.valueOf(b.startLon));
        d.addProperty("endlat", String.valueOf(b.endLat));
        d.addProperty("endlon", String.valueOf(b.endLon));
        JsonArray data = new JsonArray();
        data.add(d);
        JsonObject out = ok();
        out.addProperty("status", b.status);
        out.addProperty("geoidphotobaseurl", photos);
        out.addProperty("paymentprogress", b.paymentprogress);
        out.add("data", data);
        b.polls++;
        advance(b);
        return out;
    }

    /** {geoid}: where the driver is; while driving to the pickup or the drop each call moves them on one step. */
    private synchronized Object track(StubServer.Request req) {
        Driver d = driver(str(req.json(), "geoid", ""));
        if (d == null) return fail("no such driver");
        JsonObject out = ok();
        out.addProperty("lat", String.valueOf(d.lat));
        out.addProperty("lon", String.valueOf(d.lon));
        out.addProperty("heading", String.valueOf(d.heading));
        out.addProperty("lastupdated", String.valueOf((System.currentTimeMillis() - d.updated) / 1000));
        out.addProperty("vehicleType", String.valueOf(d.type()));
        // the driver drives on; waiting for the accept and starting at the pickup follow the status polls
        if (d.booking != null && (d.booking.status.equals("1") || d.booking.status.equals("6"))) advance(d.booking);
        return out;
    }

    /** {requestid, reason}: ends a live request that no driver has taken. */
    private synchronized Object deleteSession(StubServer.Request req) {
        JsonObject in = req.json();
        LiveRequest r = liveRequests.get(str(in, "requestid", ""));
        if (r == null || r.deleted) return fail("no such request");
        r.deleted = true;
        return notice("deletesession", in, "requestid");
    }

    /** {bookingid, reason, bywhom}: cancels a booking ("3" by the customer, "4" by the driver). */
    private synchronized Object cancelBooking(StubServer.Request req) {
        JsonObject in = req.json();
        Booking b = bookings.get(str(in, "bookingid", ""));
        if (b == null || b.status.equals("7")) return fail("no booking to cancel");
        b.status = "1".equals(str(in, "bywhom", "0")) ? "4" : "3";
        release(b);
        return notice("cancelbooking", in, "bookingid");
    }

    /** {driver_token}: tells the driver with that push token that the customer calls. */
    private synchronized Object callNotify(StubServer.Request req) {
        JsonObject in = req.json();
        String token = str(in, "driver_token", "");
        for (Driver d : drivers) {
            if (d.data.get("fcmtoken").getAsString().equals(token)) return notice("callnotify", in, "driver_token");
        }
        return fail("no driver with that token");
    }

    /** {bookingid, amount, paymentmode, driverfcmtoken}: the customer paid. */
    private synchronized Object notifyPayment(StubServer.Request req) {
        JsonObject in = req.json();
        Booking b = bookings.get(str(in, "bookingid", ""));
        if (b == null) return fail("no such booking");
        if (Double.isNaN(num(in, "amount", Double.NaN))) return fail("amount is needed");
        b.paymentprogress = "1";
        return notice("payment", in, "bookingid");
    }

    /** {bookingid, driver_geoid, driving 1-5, fare and cleanliness 1 low 2 normal 3 high, feedback}: rates the driver. */
    private synchronized Object feedback(StubServer.Request req) {
        JsonObject in = req.json();
        Driver d = driver(str(in, "driver_geoid", ""));
        if (d == null) return fail("no such driver");
        int stars = (int) num(in, "driving", 0);
        if (stars >= 1 && stars <= 5) {
            JsonArray s = d.data.getAsJsonArray("stars");
            s.set(stars - 1, new JsonPrimitive(s.get(stars - 1).getAsInt() + 1));
        }
        String[] kinds = {"fare", "cleanliness"};
        for (int k = 0; k < kinds.length; k++) {
            int level = (int) num(in, kinds[k], 0);
            JsonArray r = d.data.getAsJsonObject("ratings").getAsJsonArray(String.valueOf(k + 1));
            if (level >= 1 && level <= 3) r.set(level - 1, new JsonPrimitive(r.get(level - 1).getAsInt() + 1));
        }
        JsonObject out = notice("feedback", in, "bookingid");
        out.addProperty("data", "success");
        return out;
    }

    /** {customerphone, userid?, start/end, pickuptime UTC, vehicletype, triptype, distance, fare?}: books a ride for later. */
    private synchronized Object rideLaterRequest(StubServer.Request req) {
        JsonObject in = req.json();
        Instant pickup = utc(str(in, "pickuptime", ""));
        if (pickup == null) return fail("pickuptime is needed as yyyy-MM-dd HH:mm:ss (UTC)");
        if (pickup.isBefore(Instant.now())) return fail("the pickup time has passed");
        double lat = num(in, "startlat", Double.NaN), lon = num(in, "startlon", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) return fail("startlat and startlon are needed");
        String phone = str(in, "customerphone", "");
        String userid = str(in, "userid", usersByPhone.get(phone));
        if (userid == null || userid.isEmpty()) userid = nextId("U");
        if (!phone.isEmpty()) usersByPhone.put(phone, userid);
        String type = str(in, "vehicletype", "4");
        if (!rates.getAsJsonObject("types").has(type)) return fail("no such cab type");
        double km = num(in, "distance", 0);
        if (km <= 0) km = roadKm(lat, lon, num(in, "endlat", lat), num(in, "endlon", lon));
        double fare = num(in, "fare", Double.NaN);
        LocalTime local = pickup.atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalTime();
        if (Double.isNaN(fare)) fare = fare(kind(str(in, "triptype", "0")), type, km, -1, local.getHour() + local.getMinute() / 60.0)[0];

        JsonObject trip = new JsonObject();
        String id = nextId("RL");
        trip.addProperty("requestid", id);
        trip.addProperty("userid", userid);
        trip.addProperty("pickuptime", UTC_TIME.format(pickup.atZone(ZoneOffset.UTC)));
        trip.addProperty("pickupaddress", str(in, "pickupaddress", ""));
        trip.addProperty("dropaddress", str(in, "dropaddress", ""));
        trip.addProperty("startlat", String.valueOf(lat));
        trip.addProperty("startlon", String.valueOf(lon));
        trip.addProperty("endlat", String.valueOf(num(in, "endlat", lat)));
        trip.addProperty("endlon", String.valueOf(num(in, "endlon", lon)));
        trip.addProperty("vehicletype", type);
        trip.addProperty("fare", String.valueOf(Math.round(fare)));
        trip.addProperty("requestedtime", UTC_TIME.format(Instant.now().atZone(ZoneOffset.UTC)));
        trip.addProperty("status", 0);
        rideLater.put(id, trip);

        long pn = rates.get("pndurationminutes").getAsLong();
        JsonObject out = ok();
        out.addProperty("bookingid", id);
        out.addProperty("userid", userid);
        out.addProperty("pnduration", String.valueOf(pn));
        // the hour of day (0-23, local) at which the app's daily reminder of the trip fires
        out.addProperty("showtime", String.valueOf(pickup.minusSeconds(pn * 60).atZone(ZoneId.systemDefault()).getHour()));
        out.addProperty("dontshow", "0");
        return out;
    }

    /**
     * {userid}: that customer's ride-later trips by pickup time. Status 0 requested, 1 cancelled
     * by the customer, 2 by the driver, 3 confirmed, 4 not yet confirmed, 5 timed out (a request
     * still waiting at its pickup time).
     */
    private synchronized Object upcomingTrips(StubServer.Request req) {
        String userid = str(req.json(), "userid", "");
        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject t : rideLater.values()) {
            if (!t.get("userid").getAsString().equals(userid)) continue;
            JsonObject copy = t.deepCopy();
            if (t.get("status").getAsInt() == 0 && utc(t.get("pickuptime").getAsString()).isBefore(Instant.now())) {
                copy.addProperty("status", 5);
            }
            copy.remove("userid");
            trips.add(copy);
        }
        trips.sort(Comparator.comparing(t -> t.get("pickuptime").getAsString()));
        JsonArray data = new JsonArray();
        trips.forEach(data::add);
        JsonObject out = ok();
        out.add("data", data);
        return out;
    }

    /** {requestid, pickuptime}: moves a ride-later trip that still waits to a new time. */
    private synchronized Object updateRideLater(StubServer.Request req) {
        JsonObject in = req.json();
        JsonObject trip = rideLater.get(str(in, "requestid", ""));
        if (trip == null) return fail("no such request");
        int status = trip.get("status").getAsInt();
        if (status != 0 && status != 4) return fail("the request can no longer be changed");
        Instant pickup = utc(str(in, "pickuptime", ""));
        if (pickup == null || pickup.isBefore(Instant.now())) return fail("a future pickuptime is needed as yyyy-MM-dd HH:mm:ss (UTC)");
        trip.addProperty("pickuptime", UTC_TIME.format(pickup.atZone(ZoneOffset.UTC)));
        return ok();
    }

    /** {requestid, manual}: cancels a ride-later trip, "1" by the customer, "0" at its pickup time. */
    private synchronized Object cancelRideLater(StubServer.Request req) {
        JsonObject in = req.json();
        JsonObject trip = rideLater.get(str(in, "requestid", ""));
        if (trip == null) return fail("no such request");
        if (trip.get("status").getAsInt() == 1) return fail("already cancelled");
        trip.addProperty("status", "0".equals(str(in, "manual", "1")) ? 5 : 1);
        return ok();
    }

    /** {cityid, groupid, type "0" rental / "1" outstation, startIndex}: one page of packages, priced from the rate table. */
    private Object rentalPackages(StubServer.Request req) {
        JsonObject in = req.json();
        String city = str(in, "cityid", ""), group = str(in, "groupid", ""), type = str(in, "type", "0");
        int start = (int) num(in, "startIndex", 0), size = rates.get("pagesize").getAsInt();
        JsonArray data = new JsonArray();
        int index = 0;
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("cityid").getAsString().equals(city) || !p.get("packagetype").getAsString().equals(type)
                    || (!group.isEmpty() && !p.get("groupid").getAsString().equals(group))) continue;
            if (index++ < start || data.size() >= size) continue;
            boolean rental = type.equals("0");
            String kind = rental ? "INTER_CITY" : p.get("isroundtrip").getAsInt() == 1 ? "ROUND_TRIP" : "ONE_WAY";
            double km = p.get("distance").getAsDouble();
            JsonObject o = new JsonObject();
            for (String k : p.keySet()) o.addProperty(k, p.get(k).getAsString());
            String[] names = {"auto", "mini", "sedan", "suv"}, types = {"1", "3", "4", "5"};
            for (int i = 0; i < names.length; i++) {
                o.addProperty(names[i], String.valueOf(fare(kind, types[i], km, rental ? p.get("duration").getAsDouble() : -1, 12)[0]));
                o.addProperty(names[i] + "extra", String.valueOf(Math.round(rate(types[i], rental).get("perkm").getAsDouble())));
            }
            data.add(o);
        }
        JsonObject out = ok();
        out.add("data", data);
        return out;
    }

    /** A driver's or car's photo from data/backend/photos. */
    private Object photo(StubServer.Request req) throws IOException {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        Path file = dir.resolve("photos").resolve(name);
        if (name.isEmpty() || name.startsWith(".") || !Files.isRegularFile(file)) {
            return new StubServer.Reply(404, "text/plain", ("no photo " + name).getBytes(StandardCharsets.UTF_8));
        }
        return new StubServer.Reply(200, "image/png", Files.readAllBytes(file));
    }

    // ---- trips ------------------------------------------------------------------------------

    private Booking book(Driver d, String triptype, double startLat, double startLon, double endLat, double endLon,
                         double km, double hour) {
        Booking b = new Booking();
        b.id = nextId("B");
        b.driver = d;
        b.type = d.type();
        b.triptype = triptype;
        b.startLat = startLat;
        b.startLon = startLon;
        b.endLat = endLat;
        b.endLon = endLon;
        b.km = km > 0 ? km : roadKm(startLat, startLon, endLat, endLon);
        b.hour = hour;
        b.otp = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        b.fare = String.valueOf(fare(kind(triptype), String.valueOf(b.type), b.km, -1, hour)[0]);
        d.booking = b;
        bookings.put(b.id, b);
        return b;
    }

    /**
     * One step of a trip: a waiting booking is accepted once it has been seen waiting (or times
     * out after the session), the driver drives to the pickup in legsteps steps, arrives, takes
     * the customer to the drop in legsteps steps, and the trip ends with its fare.
     */
    private void advance(Booking b) {
        switch (b.status) {
            case "0":
                if (System.currentTimeMillis() - b.created > rates.get("sessionminutes").getAsLong() * 60_000) {
                    b.status = "2";
                    release(b);
                } else if (b.polls > 0) {
                    b.status = "1";
                    b.stepsLeft = legSteps();
                }
                break;
            case "1":
                if (step(b.driver, b.startLat, b.startLon, b)) b.status = "8";
                break;
            case "8":
                b.status = "6";
                b.stepsLeft = legSteps();
                break;
            case "6":
                if (step(b.driver, b.endLat, b.endLon, b)) {
                    b.status = "7";
                    b.fare = String.valueOf(fare(kind(b.triptype), String.valueOf(b.type), b.km, -1, b.hour)[0]);
                    release(b);
                }
                break;
            default:
                break;
        }
    }

    /** Moves the driver a 1/stepsLeft part of the way to the target; true when there. */
    private static boolean step(Driver d, double lat, double lon, Booking b) {
        if (b.stepsLeft > 0) {
            double f = 1.0 / b.stepsLeft--;
            if (lat != d.lat || lon != d.lon) d.heading = bearing(d.lat, d.lon, lat, lon);
            d.lat += (lat - d.lat) * f;
            d.lon += (lon - d.lon) * f;
            d.updated = System.currentTimeMillis();
        }
        return b.stepsLeft == 0;
    }

    private static void release(Booking b) {
        if (b.driver.booking == b) b.driver.booking = null;
    }

    /** The drivers within radiusKm of the point, free, of one of the types (all when null), nearest first. */
    private List<Driver> near(double lat, double lon, double radiusKm, Set<Integer> types) {
        List<Driver> out = new ArrayList<>();
        for (Driver d : drivers) {
            if (d.booking == null && (types == null || types.isEmpty() || types.contains(d.type()))
                    && km(lat, lon, d.lat, d.lon) <= radiusKm) out.add(d);
        }
        out.sort(Comparator.comparingDouble(d -> km(lat, lon, d.lat, d.lon)));
        return out;
    }

    private Driver driver(String geoid) {
        for (Driver d : drivers) if (d.id().equals(geoid)) return d;
        return null;
    }

    /** A driver as the driver list and the booking status give it: every value a string. */
    private static JsonObject driverEntry(Driver d, String photoBase) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"name", "photoid", "gender", "phone", "email", "geoid", "groupid", "fcmtoken",
                "make", "model", "vehicleno", "seats"}) {
            o.addProperty(k, d.data.get(k).getAsString());
        }
        o.addProperty("lat", String.valueOf(d.lat));
        o.addProperty("lon", String.valueOf(d.lon));
        o.addProperty("lastupdated", String.valueOf((System.currentTimeMillis() - d.updated) / 1000));
        JsonArray stars = d.data.getAsJsonArray("stars");
        int users = 0, sum = 0;
        for (int i = 0; i < 5; i++) {
            int n = stars.get(i).getAsInt();
            o.addProperty("star" + (i + 1), String.valueOf(n));
            users += n;
            sum += n * (i + 1);
        }
        o.addProperty("users", String.valueOf(users));
        o.addProperty("average", average(sum, users));
        JsonArray other = new JsonArray();
        for (Map.Entry<String, JsonElement> r : d.data.getAsJsonObject("ratings").entrySet()) {
            JsonArray v = r.getValue().getAsJsonArray();
            int low = v.get(0).getAsInt(), normal = v.get(1).getAsInt(), high = v.get(2).getAsInt();
            JsonObject rating = new JsonObject();
            rating.addProperty("ratingtype", r.getKey());
            rating.addProperty("low", String.valueOf(low));
            rating.addProperty("normal", String.valueOf(normal));
            rating.addProperty("high", String.valueOf(high));
            rating.addProperty("users", String.valueOf(low + normal + high));
            rating.addProperty("average", average(low + 2 * normal + 3 * high, low + normal + high));
            other.add(rating);
        }
        o.add("otherratings", other);
        JsonArray photos = new JsonArray();
        for (JsonElement p : d.data.getAsJsonArray("photos")) photos.add(p.getAsString());
        o.add("photos", photos);
        o.addProperty("photobaseurl", photoBase);
        return o;
    }

    // ---- fares ------------------------------------------------------------------------------

    /**
     * {fare, minutes} of a trip kind for a cab type over km (one way), at the hour (decimal).
     * INTER_CITY: base for the first basekm, perkm after, permin; ONE_WAY: outstation base plus
     * perkm over at least minkm, permin; ROUND_TRIP: as ONE_WAY over twice the way. Minutes
     * below 0 are worked out from the speed of the kind. Night hours multiply the fare.
     */
    private int[] fare(String kind, String type, double km, double minutes, double hour) {
        boolean city = kind.equals("INTER_CITY");
        JsonObject r = rate(type, city);
        double way = kind.equals("ROUND_TRIP") ? 2 * km : km;
        if (minutes < 0) minutes = way / setting("speedkmh", city ? "city" : "outstation") * 60;
        double amount = city
                ? r.get("base").getAsDouble() + r.get("perkm").getAsDouble() * Math.max(0, way - r.get("basekm").getAsDouble())
                : r.get("base").getAsDouble() + r.get("perkm").getAsDouble() * Math.max(way, r.get("minkm").getAsDouble());
        amount += r.get("permin").getAsDouble() * minutes;
        JsonObject night = rates.getAsJsonObject("night");
        if (hour >= night.get("from").getAsDouble() || hour < night.get("to").getAsDouble()) {
            amount *= night.get("multiplier").getAsDouble();
        }
        return new int[]{(int) Math.round(amount), (int) Math.round(minutes)};
    }

    private JsonObject rate(String type, boolean city) {
        JsonObject t = rates.getAsJsonObject("types").getAsJsonObject(type);
        if (t == null) t = rates.getAsJsonObject("types").getAsJsonObject("4");
        return t.getAsJsonObject(city ? "city" : "outstation");
    }

    /** Trip code "0" inter-city, "1" one way, "2" round trip, "3" rental (priced as in the city). */
    private static String kind(String triptype) {
        try {
            return TRIP_KINDS[Integer.parseInt(triptype.trim())];
        } catch (RuntimeException e) {
            return "INTER_CITY";
        }
    }

    /** "HH.mm" (or "HH:mm") as a decimal hour; the hour now when missing. */
    private static double hour(String text) {
        try {
            String[] p = text.trim().split("[.:]");
            return Integer.parseInt(p[0]) + (p.length > 1 ? Integer.parseInt(p[1]) / 60.0 : 0);
        } catch (RuntimeException e) {
            LocalTime now = LocalTime.now();
            return now.getHour() + now.getMinute() / 60.0;
        }
    }

    /** The road distance the app itself estimates: the great-circle distance times the road factor. */
    private double roadKm(double lat1, double lon1, double lat2, double lon2) {
        return km(lat1, lon1, lat2, lon2) * rates.get("roadfactor").getAsDouble();
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial bearing in degrees from north, 0-360. */
    static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360 * 10) / 10.0;
    }

    // ---- small helpers ----------------------------------------------------------------------

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
    }

    private double setting(String group, String name) {
        return rates.getAsJsonObject(group).get(name).getAsDouble();
    }

    private int legSteps() {
        return Math.max(1, rates.get("legsteps").getAsInt());
    }

    private String nextId(String prefix) {
        return prefix + (++lastId);
    }

    /** Stores what the app sent under kind, with an id; the field named must be there. */
    private synchronized JsonObject notice(String kind, JsonObject in, String needed) {
        if (str(in, needed, "").isEmpty()) return fail(needed + " is needed");
        JsonObject stored = in.deepCopy();
        stored.addProperty("id", nextId("N"));
        stored.addProperty("received", UTC_TIME.format(Instant.now().atZone(ZoneOffset.UTC)));
        notices.computeIfAbsent(kind, k -> new ArrayList<>()).add(stored);
        JsonObject out = ok();
        out.addProperty("id", stored.get("id").getAsString());
        return out;
    }

    private JsonObject list(JsonArray items) {
        JsonObject out = ok();
        out.add("data", items.deepCopy());
        return out;
    }

    private static String photoBase(StubServer.Request req) {
        String host = req.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/cabs/photos/";
    }

    private static String average(int sum, int users) {
        return String.format(Locale.ROOT, "%.1f", users == 0 ? 0.0 : (double) sum / users);
    }

    private static Instant utc(String text) {
        try {
            return LocalDateTime.parse(text.trim(), UTC_TIME).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A field as a number, whether sent as a JSON number or a string; def when missing or not a number. */
    private static double num(JsonObject o, String key, double def) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? def : Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? def : e.getAsString();
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("error", "ok");
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "fail");
        o.addProperty("message", message);
        return o;
    }
}
