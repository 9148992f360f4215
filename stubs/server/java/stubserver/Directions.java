/*
 * Serves two stub-server endpoints: v5 navigation directions and router/route. Both reject a blank
 * access_token with 401. Each parses its coordinate pairs into [lat, lon] points and splits every
 * consecutive pair into straight pieces with densify. Each measures those pieces with haversine
 * and derives time from distance at a fixed speed. Geometry is written as a precision-6 encoded
 * polyline. Navigation also builds legs of three steps each, naming every step after the nearest
 * entry in directions/streets.json, which is re-read on every request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Directions: the v5 navigation route between the given points, and the router/route call.
 * A route runs along the great circle between consecutive points; its time is its length at a set
 * speed (slower with traffic). Street names and speed limits are those of the nearest street in
 * data/directions/streets.json.
 */
final class Directions {

    /**
     * Speeds are in km/h and are divided by 3.6 to get m/s. For example, 1000 m at 40 km/h (11.11
     * m/s) takes 90.0 s, and at 25 km/h it takes 144.0 s.
     */
    static final double FREE_FLOW_KMPH = 40;
    static final double TRAFFIC_KMPH = 25;
    private static final double EARTH_RADIUS_M = 6371008.8;
    /**
     * Only router/route looks up this map; navigate always uses the car speeds. Any vehicle not
     * listed here is rejected with 400.
     */
    private static final Map<String, Double> VEHICLE_KMPH = Map.of("car", FREE_FLOW_KMPH, "bike", 15.0, "foot", 5.0);

    private Directions() {
    }

    static void register(StubServer server) {
        // The navigate handler cuts this exact prefix off req.path, so the path must begin with
        // it.
        server.route("/router/navigate/directions/v5/", req -> navigate(server, req));
        server.route("/router/route/", Directions::route);
    }

    private static StubServer.Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new StubServer.Reply(status, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A missing, empty or whitespace-only token all count as no token.
     */
    private static boolean noToken(StubServer.Request req) {
        String token = req.param("access_token");
        return token == null || token.trim().isEmpty();
    }

    /** GET .../v5/{user}/{profile}/{lon,lat;lon,lat...}, or POST .../v5/{user}/{profile} with a coordinates field. */
    private static Object navigate(StubServer server, StubServer.Request req) throws Exception {
        if (noToken(req)) return error(401, "Not Authorized - No Token");
        // For example, "…/v5/user/driving/80.25,13.06;80.24,13.04" splits into user, profile and
        // coordinates. With only two segments, as for POST, the coordinates come from the request
        // parameter instead. The profile is not used.
        String[] path = req.path.substring("/router/navigate/directions/v5/".length()).split("/");
        String coordinates = path.length > 2 ? path[2] : req.param("coordinates");
        // Navigation takes coordinates with longitude first.
        List<double[]> points = parse(coordinates, false);
        // Fewer than two points, including a missing coordinates value, gives 422.
        if (points.size() < 2) return error(422, "At least two coordinates (lon,lat;lon,lat) are required");
        // Traffic speed applies only when usetraffic is exactly "true".
        double kmph = "true".equals(req.param("usetraffic")) ? TRAFFIC_KMPH : FREE_FLOW_KMPH;
        JsonArray streets = JsonParser.parseString(
                new String(Files.readAllBytes(server.data.resolve("directions/streets.json")), StandardCharsets.UTF_8)).getAsJsonArray();

        JsonArray legs = new JsonArray();
        List<double[]> line = new ArrayList<>();
        double distance = 0;
        // One leg is built per consecutive pair of points, so three points give two legs. Every
        // leg appends its points to line.
        for (int i = 0; i + 1 < points.size(); i++) {
            JsonObject leg = leg(points.get(i), points.get(i + 1), kmph, "true".equals(req.param("voice_instructions")), streets, line);
            // The route distance adds up the legs' distances after each has been rounded to 0.1 m.
            distance += leg.get("distance").getAsDouble();
            legs.add(leg);
        }
        JsonObject route = new JsonObject();
        route.addProperty("distance", round1(distance));
        // Duration is computed from the summed distance, not by adding the leg durations, so the
        // two can differ by rounding.
        route.addProperty("duration", round1(distance / (kmph / 3.6)));
        // Each leg includes both of its end points, so the shared point between two legs appears
        // twice in the line; it encodes as a zero difference.
        route.addProperty("geometry", encode(line));
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject body = new JsonObject();
        body.addProperty("code", "Ok");
        body.add("routes", routes);
        body.addProperty("uuid", UUID.randomUUID().toString());
        return body.toString();
    }

    /**
     * One leg: a step on the street nearest its start, one on the street nearest its middle, and an
     * arrival; each step has a spoken instruction when they were asked for.
     */
    private static JsonObject leg(double[] from, double[] to, double kmph, boolean voice, JsonArray streets, List<double[]> line) {
        List<double[]> points = densify(from, to);
        line.addAll(points);
        // densify always gives at least three points. For three points, middle is 1: the first
        // part is points 0–1 and the second is points 1–2, sharing the middle point so the steps
        // join. The third part repeats the last point, giving a zero-length arrival.
        int middle = points.size() / 2;
        List<List<double[]>> parts = List.of(points.subList(0, middle + 1), points.subList(middle, points.size()),
                List.of(points.get(points.size() - 1), points.get(points.size() - 1)));
        JsonArray steps = new JsonArray();
        JsonArray maxspeed = new JsonArray();
        JsonArray streetname = new JsonArray();
        List<String> names = new ArrayList<>();
        double legDistance = 0;
        for (int s = 0; s < parts.size(); s++) {
            List<double[]> part = parts.get(s);
            double[] start = part.get(0);
            double[] end = part.get(part.size() - 1);
            // The street is chosen by each step's start point; for the arrival step, that is the
            // leg's end.
            JsonObject street = nearest(streets, start);
            String name = street.get("name").getAsString();
            // Step distances are summed unrounded into legDistance, and only the leg total is
            // rounded.
            double stepDistance = length(part);
            legDistance += stepDistance;
            boolean arrive = s == parts.size() - 1;
            // Spoken distances are rounded to whole metres, for example "Head along X for 412
            // metres".
            String announcement = arrive ? "You have arrived at your destination"
                    : (s == 0 ? "Head along " : "Continue on ") + name + " for " + Math.round(stepDistance) + " metres";
            JsonObject instruction = new JsonObject();
            instruction.addProperty("distanceAlongGeometry", round1(stepDistance));
            instruction.addProperty("announcement", announcement);
            instruction.addProperty("ssmlAnnouncement", "<speak>" + announcement + "</speak>");
            JsonArray voices = new JsonArray();
            voices.add(instruction);
            JsonObject maneuver = new JsonObject();
            maneuver.addProperty("type", arrive ? "arrive" : s == 0 ? "depart" : "continue");
            maneuver.add("location", lonLat(start));
            JsonObject step = new JsonObject();
            step.addProperty("distance", round1(stepDistance));
            step.addProperty("duration", round1(stepDistance / (kmph / 3.6)));
            step.addProperty("name", name);
            step.addProperty("geometry", encode(part));
            step.add("maneuver", maneuver);
            // Only voiceInstructions depend on the request; every other step field is always
            // present.
            if (voice) step.add("voiceInstructions", voices);
            steps.add(step);
            // The arrival step is left out of the summary, streetname and maxspeed, so each leg
            // has exactly two entries in each of them.
            if (arrive) continue;
            names.add(name);
            JsonObject named = new JsonObject();
            named.addProperty("streetName", name);
            named.add("from", lonLat(start));
            streetname.add(named);
            // A street without maxspeed gets "unknown" and an empty speed announcement.
            String speed = street.has("maxspeed") ? street.get("maxspeed").getAsString() : "unknown";
            JsonObject limit = new JsonObject();
            limit.addProperty("speed", speed);
            limit.addProperty("geometry", encode(part));
            limit.addProperty("speedannouncement", "unknown".equals(speed) ? "" : "Speed limit " + speed + " kilometres per hour");
            limit.add("from", lonLat(start));
            limit.add("to", lonLat(end));
            maxspeed.add(limit);
        }
        JsonObject leg = new JsonObject();
        leg.addProperty("distance", round1(legDistance));
        leg.addProperty("duration", round1(legDistance / (kmph / 3.6)));
        // Names are joined as they come, duplicates included, for example "A, A" when both steps
        // share the same nearest street.
        leg.addProperty("summary", String.join(", ", names));
        leg.add("steps", steps);
        leg.add("maxspeed", maxspeed);
        leg.add("streetname", streetname);
        return leg;
    }

    /** points=lat,lon;lat,lon (query or form): the length and time of the route for the vehicle. */
    private static Object route(StubServer.Request req) {
        if (noToken(req)) return error(401, "Not Authorized - No Token");
        // This endpoint takes latitude first, the reverse of navigate.
        List<double[]> points = parse(req.param("points"), true);
        if (points.size() < 2) return error(400, "At least two points (lat,lon;lat,lon) are required");
        String vehicle = req.param("vehicle") == null ? "car" : req.param("vehicle");
        Double kmph = VEHICLE_KMPH.get(vehicle);
        if (kmph == null) return error(400, "Vehicle not supported: " + vehicle);
        // Traffic slows only the car, and only when use_traffic is "true". A bike or foot request
        // ignores the flag.
        if ("car".equals(vehicle) && "true".equals(req.param("use_traffic"))) kmph = TRAFFIC_KMPH;
        List<double[]> line = new ArrayList<>();
        // Joined segments repeat their shared points, which adds zero length.
        for (int i = 0; i + 1 < points.size(); i++) line.addAll(densify(points.get(i), points.get(i + 1)));
        double distance = length(line);
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("distance", round1(distance));
        route.put("duration", round1(distance / (kmph / 3.6)));
        route.put("geometry", encode(line));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("routes", List.of(route));
        body.put("uuid", UUID.randomUUID().toString());
        return body;
    }

    /** Points as [lat, lon], from "a,b;a,b" (lat first when latFirst, else lon first). */
    private static List<double[]> parse(String text, boolean latFirst) {
        List<double[]> points = new ArrayList<>();
        // A missing value gives an empty list, which both callers reject as too few points.
        if (text == null) return points;
        for (String pair : text.split(";")) {
            String[] ab = pair.split(",");
            // A pair with fewer than two values is skipped, and any values after the second are
            // ignored. A value that is not a number throws NumberFormatException out of the
            // handler.
            if (ab.length < 2) continue;
            double a = Double.parseDouble(ab[0].trim());
            double b = Double.parseDouble(ab[1].trim());
            // Whatever the input order, points are always stored as [lat, lon].
            points.add(latFirst ? new double[]{a, b} : new double[]{b, a});
        }
        return points;
    }

    /** The line from a to b in pieces of at most about 200 m (at least 2), rounded to 6 decimals. */
    private static List<double[]> densify(double[] a, double[] b) {
        // The number of pieces is ceil(metres / 200), clamped to between 2 and 50. For example, 1
        // km gives 5 pieces (6 points), 100 m gives 2, and 30 km gives 150, capped at 50 pieces of
        // 600 m each. Points are interpolated linearly in degrees, and both ends are included.
        int pieces = (int) Math.max(2, Math.min(50, Math.ceil(haversine(a, b) / 200)));
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= pieces; i++) {
            double t = (double) i / pieces;
            points.add(new double[]{round6(a[0] + (b[0] - a[0]) * t), round6(a[1] + (b[1] - a[1]) * t)});
        }
        return points;
    }

    /**
     * Takes [lat, lon] in degrees and returns metres, using the mean Earth radius.
     */
    static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    /**
     * A list with fewer than two points has length 0.
     */
    private static double length(List<double[]> points) {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) sum += haversine(points.get(i - 1), points.get(i));
        return sum;
    }

    /**
     * The scan is linear, a tie keeps the earlier street, and an empty array returns null. Every
     * street must have lat and lon fields.
     */
    private static JsonObject nearest(JsonArray streets, double[] point) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : streets) {
            JsonObject street = e.getAsJsonObject();
            double d = haversine(point, new double[]{street.get("lat").getAsDouble(), street.get("lon").getAsDouble()});
            if (d < bestDistance) {
                bestDistance = d;
                best = street;
            }
        }
        return best;
    }

    /**
     * Points are written in [lon, lat] order, as the maneuver and speed-limit fields carry them.
     */
    private static JsonArray lonLat(double[] point) {
        JsonArray a = new JsonArray();
        a.add(point[1]);
        a.add(point[0]);
        return a;
    }

    /** Encoded polyline of [lat, lon] points, precision 6. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLon = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e6);
            long lon = Math.round(p[1] * 1e6);
            encodeValue(lat - lastLat, out);
            encodeValue(lon - lastLon, out);
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        // Zigzag encoding moves the sign into the lowest bit: 3 becomes 6, and -1 becomes ~(-2),
        // which is 1.
        long v = value < 0 ? ~(value << 1) : value << 1;
        // The value is sent 5 bits at a time, lowest bits first; 0x20 marks that more chunks
        // follow, and 63 is added to reach printable characters. For example, 200 becomes 'g'
        // (8|0x20 plus 63) followed by 'E' (6 plus 63).
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /**
     * For example, 1234.56 becomes 12345.6, rounds to 12346, and gives 1234.6.
     */
    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /**
     * Rounding to six decimals, micro-degrees, matches the precision the polyline encodes.
     */
    private static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }
}
