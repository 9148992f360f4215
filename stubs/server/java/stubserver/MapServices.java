package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The map SDK's road closures and public announcements, from data/map/closures.json and
 * data/map/announcements.json. {@code expired=true} asks for the items whose end ("until",
 * "untill") has passed, otherwise for those still in force; announcements are those whose circle
 * (centre and radius_km) holds the caller's lat/long.
 */
final class MapServices {

    private MapServices() {
    }

    static void register(StubServer server) {
        server.route("/getapi/closures/get", request -> {
            boolean expired = Boolean.parseBoolean(request.param("expired"));
            List<Map<String, String>> data = new ArrayList<>();
            for (JsonElement e : read(server, "closures.json")) {
                JsonObject closure = e.getAsJsonObject();
                if (hasEnded(closure.get("until").getAsString()) == expired) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("routeline", closure.get("routeline").getAsString());
                    item.put("closed", closure.get("closed").getAsString());
                    data.add(item);
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("data", data);
            return reply;
        });
        server.route("/getapi/announcements/get", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            List<Map<String, String>> data = new ArrayList<>();
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(request.param("lat"));
                lng = Double.parseDouble(request.param("long"));
            } catch (NullPointerException | NumberFormatException e) {
                reply.put("success", "false");
                reply.put("data", data);
                return reply;
            }
            boolean expired = Boolean.parseBoolean(request.param("expired"));
            for (JsonElement e : read(server, "announcements.json")) {
                JsonObject a = e.getAsJsonObject();
                double km = distanceKm(lat, lng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble());
                if (km <= a.get("radius_km").getAsDouble() && hasEnded(a.get("untill").getAsString()) == expired) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("_id", a.get("_id").getAsString());
                    item.put("untill", a.get("untill").getAsString());
                    data.add(item);
                }
            }
            reply.put("success", "true");
            reply.put("data", data);
            return reply;
        });
    }

    private static JsonArray read(StubServer server, String name) throws IOException {
        String text = new String(Files.readAllBytes(server.data.resolve("map").resolve(name)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonArray();
    }

    private static boolean hasEnded(String until) {
        return Instant.parse(until).isBefore(Instant.now());
    }

    /** Great-circle distance (haversine) in km. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
