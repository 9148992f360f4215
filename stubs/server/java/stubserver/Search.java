package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the search server: autocomplete (plain and categorized), POI by category and
 * reverse, over data/search/places.json, with replies in the geocoder's feature-collection form;
 * and the SDKs' version check (versioning/android/, generic on main=name,version), over
 * data/search/sdk_versions.json.
 */
final class Search {

    private static final double EARTH_RADIUS_KM = 6371.0;

    private Search() {
    }

    static void register(StubServer server) {
        Path places = server.data.resolve("search/places.json");
        Path versions = server.data.resolve("search/sdk_versions.json");
        server.route("/search/api", search(places, Search::autocomplete));
        server.route("/search/poi", search(places, Search::poi));
        server.route("/search/reverse", search(places, Search::reverse));
        server.route("/versioning/android/", req -> version(req, read(versions).getAsJsonObject()));
    }

    private static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    private interface PlaceSearch {
        Object search(StubServer.Request req, JsonArray places);
    }

    /** A search over the places file, for callers that send an access token. */
    private static StubServer.Handler search(Path places, PlaceSearch search) {
        return req -> {
            String token = req.param("access_token");
            if (token == null || token.trim().isEmpty()) return error(401, "access token required");
            return search.search(req, read(places).getAsJsonArray());
        };
    }

    private static StubServer.Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new StubServer.Reply(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Places whose words start with every word of q, nearest to lon/lat first, osm_tag applied. */
    private static Object autocomplete(StubServer.Request req, JsonArray places) {
        String q = req.param("q");
        if (q == null || q.trim().isEmpty()) return error(400, "missing search term 'q'");
        String[] words = q.toLowerCase(Locale.ROOT).trim().split("[\\s,]+");
        Predicate<JsonObject> tag = osmTag(req.param("osm_tag"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            if (tag.test(place) && matches(place, words)) hits.add(place);
        }
        Double lon = number(req.param("lon")), lat = number(req.param("lat"));
        if (lon != null && lat != null) hits.sort(Comparator.comparingDouble(p -> distanceKm(p, lat, lon)));
        JsonObject reply = collection(page(hits, req, 15));
        if ("true".equals(req.param("categorize"))) reply.add("categories", categories(reply.getAsJsonArray("features")));
        return reply;
    }

    /** Places of the types listed in key (a JSON array), within radius km of lon/lat, nearest first. */
    private static Object poi(StubServer.Request req, JsonArray places) {
        Double lon = number(req.param("lon")), lat = number(req.param("lat"));
        if (lon == null || lat == null || req.param("key") == null) return error(400, "key, lon and lat are required");
        List<String> types = new ArrayList<>();
        for (JsonElement t : JsonParser.parseString(req.param("key")).getAsJsonArray()) types.add(t.getAsString());
        Double radius = number(req.param("radius"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            if (types.contains(text(place, "osm_value")) && (radius == null || distanceKm(place, lat, lon) <= radius)) hits.add(place);
        }
        hits.sort(Comparator.comparingDouble(p -> distanceKm(p, lat, lon)));
        return collection(page(hits, req, 15));
    }

    /** The places nearest to lon/lat, within radius km (1 by default), one by default. */
    private static Object reverse(StubServer.Request req, JsonArray places) {
        Double lon = number(req.param("lon")), lat = number(req.param("lat"));
        if (lon == null || lat == null) return error(400, "lon and lat are required");
        Double radius = number(req.param("radius"));
        double within = radius == null ? 1.0 : radius;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            if (distanceKm(place, lat, lon) <= within) hits.add(place);
        }
        hits.sort(Comparator.comparingDouble(p -> distanceKm(p, lat, lon)));
        return collection(page(hits, req, 1));
    }

    /**
     * main=name,version[&deps=name,version;...]: success with [{name, latest}] when the SDK and its
     * dependencies are at least their minimum versions; otherwise "incompatible" with the SDK's
     * latest version first, then the versions each too-old dependency needs.
     */
    private static Object version(StubServer.Request req, JsonObject sdks) {
        JsonObject reply = new JsonObject();
        JsonArray result = new JsonArray();
        reply.add("result", result);
        String[] main = String.valueOf(req.param("main")).split(",");
        JsonObject sdk = sdks.has(main[0]) ? sdks.getAsJsonObject(main[0]) : null;
        if (sdk == null || main.length < 2) {
            reply.addProperty("status", "failure");
            reply.addProperty("message", "unknown SDK " + main[0]);
            return reply;
        }
        result.add(entry(main[0], sdk.get("latest").getAsString()));
        List<JsonObject> needed = new ArrayList<>();
        boolean tooOld = compare(main[1], sdk.get("minimum").getAsString()) < 0;
        JsonObject deps = sdk.getAsJsonObject("deps");
        String sent = req.param("deps");
        for (String dep : sent == null || sent.isEmpty() ? new String[0] : sent.split(";")) {
            String[] nv = dep.split(",");
            if (nv.length == 2 && deps.has(nv[0]) && compare(nv[1], deps.get(nv[0]).getAsString()) < 0) {
                needed.add(entry(nv[0], deps.get(nv[0]).getAsString()));
            }
        }
        if (!tooOld && needed.isEmpty()) {
            reply.addProperty("status", "success");
            reply.addProperty("message", "");
        } else {
            needed.forEach(result::add);
            reply.addProperty("status", "incompatible");
            reply.addProperty("message", tooOld ? main[0] + " " + main[1] + " is no longer supported" : "dependencies too old");
        }
        return reply;
    }

    private static JsonObject entry(String name, String version) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("version", version);
        return o;
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static boolean matches(JsonObject place, String[] words) {
        String[] own = (text(place, "name") + " " + text(place, "street") + " " + text(place, "city"))
                .toLowerCase(Locale.ROOT).split("[\\s,]+");
        for (String word : words) {
            boolean found = false;
            for (String w : own) found |= w.startsWith(word);
            if (!found) return false;
        }
        return true;
    }

    /** osm_tag as the geocoder sends it: "key", "key:value", ":value", each may be negated with "!". */
    private static Predicate<JsonObject> osmTag(String tag) {
        if (tag == null || tag.isEmpty()) return p -> true;
        boolean exclude = tag.startsWith("!") || tag.startsWith(":!");
        String t = tag.startsWith("!") ? tag.substring(1) : tag.startsWith(":!") ? ":" + tag.substring(2) : tag;
        int colon = t.indexOf(':');
        String key = colon < 0 ? t : t.substring(0, colon);
        String value = colon < 0 ? "" : t.substring(colon + 1);
        Predicate<JsonObject> match = p -> (key.isEmpty() || key.equals(text(p, "osm_key")))
                && (value.isEmpty() || value.equals(text(p, "osm_value")));
        return exclude ? match.negate() : match;
    }

    private static List<JsonObject> page(List<JsonObject> hits, StubServer.Request req, int defaultLimit) {
        Double from = number(req.param("from")), limit = number(req.param("limit"));
        int start = Math.min(hits.size(), from == null ? 0 : from.intValue());
        int count = limit == null || limit <= 0 ? defaultLimit : limit.intValue();
        return hits.subList(start, Math.min(hits.size(), start + count));
    }

    private static JsonObject collection(List<JsonObject> places) {
        JsonArray features = new JsonArray();
        for (JsonObject place : places) {
            JsonObject properties = place.deepCopy();
            properties.remove("lat");
            properties.remove("lon");
            JsonArray coordinates = new JsonArray();
            coordinates.add(place.get("lon"));
            coordinates.add(place.get("lat"));
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", coordinates);
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("geometry", geometry);
            feature.add("properties", properties);
            features.add(feature);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("type", "FeatureCollection");
        reply.add("features", features);
        return reply;
    }

    /** The features grouped by their osm_value, each group's share of the results as its simscore. */
    private static JsonArray categories(JsonArray features) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement f : features) {
            String value = text(f.getAsJsonObject().getAsJsonObject("properties"), "osm_value");
            groups.computeIfAbsent(value, k -> new JsonArray()).add(f);
        }
        JsonArray categories = new JsonArray();
        groups.forEach((value, results) -> {
            JsonObject c = new JsonObject();
            c.addProperty("category", value);
            c.addProperty("simscore", (double) results.size() / features.size());
            c.add("actions", new JsonArray());
            c.add("results", results);
            categories.add(c);
        });
        return categories;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double distanceKm(JsonObject place, double lat, double lon) {
        double lat1 = Math.toRadians(lat), lat2 = Math.toRadians(place.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(place.get("lon").getAsDouble() - lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(h));
    }
}
