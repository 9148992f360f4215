/*
 * Abstract holder for every option of a directions request. It keeps camelCase settings beside
 * snake_case ones, and DirectionMode picks server, device or both. Values are set through the
 * Builder from builder(), whose setters mirror the accessors one to one by name and type.
 * typeAdapter supplies the Gson adapter that reads and writes the whole set.
 */
package com.gartelor.directions.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.mapbox.geojson.Point;
import com.gartelor.directions.WalkingOptions;

import java.util.List;

/** The options a route was requested with, attached to each route of a response by the response factories. */
public abstract class RouteOptions {
    public abstract String baseUrl();
    public abstract String user();
    public abstract String profile();
    /**
     * The only enum-typed option, so it can hold no value other than the three DirectionMode
     * constants or null.
     */
    public abstract DirectionMode directionMode();
    /**
     * Waypoints as GeoJSON Points, each holding longitude before latitude, the order
     * Point.fromLngLat takes.
     */
    public abstract List<Point> coordinates();
    public abstract Boolean alternatives();
    public abstract String language();
    /**
     * Radiuses, bearings, approaches and the waypoint options are kept as single strings, not
     * lists; this class neither splits nor checks them.
     */
    public abstract String radiuses();
    public abstract String bearings();
    public abstract Boolean continueStraight();
    public abstract Boolean roundaboutExits();
    public abstract String geometries();
    public abstract String overview();
    public abstract Boolean steps();
    public abstract String annotations();
    public abstract String exclude();
    public abstract Boolean voiceInstructions();
    public abstract Boolean bannerInstructions();
    public abstract String voiceUnits();
    public abstract String accessToken();
    public abstract String requestUuid();
    public abstract String approaches();
    public abstract String waypointIndices();
    public abstract String waypointNames();
    public abstract String waypointTargets();
    public abstract WalkingOptions walkingOptions();
    public abstract String details();
    public abstract String streetName();
    /**
     * From here on several options repeat earlier ones under snake_case names, for example
     * use_traffic beside useTraffic and alternative_route beside alternatives. Each is a separate
     * member with its own setter, so setting one leaves the other as it was.
     */
    public abstract String road_environment();
    public abstract String voiceLanguage();
    public abstract Boolean useTraffic();
    public abstract String time();
    /**
     * distance is text here, while DirectionsRoute.distance is a Double in metres; the two are
     * unrelated.
     */
    public abstract String distance();
    public abstract String max_speed();
    public abstract String toll();
    public abstract String road_class();
    public abstract String road_class_link();
    public abstract String road_access();
    public abstract String lanes();
    public abstract String surface();
    /**
     * point holds positions as strings, beside coordinates, which holds Points; nothing in this
     * class converts between the two.
     */
    public abstract List<String> point();
    public abstract String vehicle();
    public abstract String locale();
    public abstract Boolean instructions();
    public abstract Boolean calc_points();
    public abstract Boolean points_encoded();
    public abstract String weighting();
    public abstract String block_area();
    public abstract Boolean alternative_route();
    public abstract Boolean use_traffic();
    public abstract Boolean pass_through();

    /**
     * A new builder per call, so separate requests never share builder state.
     */
    public static Builder builder() {
        return new $AutoValue_RouteOptions.Builder();
    }

    /**
     * The gson argument is handed to the adapter, as in RouteLeg and unlike VoiceInstructions.
     */
    public static TypeAdapter<RouteOptions> typeAdapter(Gson gson) {
        return new AutoValue_RouteOptions.GsonTypeAdapter(gson);
    }

    /**
     * Every setter returns the builder so calls can be chained, and each one matches exactly one
     * accessor above, including the snake_case ones.
     */
    public abstract static class Builder {

        public abstract Builder baseUrl(String baseUrl);

        public abstract Builder user(String user);

        public abstract Builder profile(String profile);

        /**
         * Setting directionMode is the only way through this builder to choose between ONLINE,
         * OFFLINE and HYBRID routing.
         */
        public abstract Builder directionMode(DirectionMode directionMode);

        public abstract Builder coordinates(List<Point> coordinates);

        public abstract Builder alternatives(Boolean alternatives);

        public abstract Builder language(String language);

        public abstract Builder radiuses(String radiuses);

        public abstract Builder bearings(String bearings);

        public abstract Builder continueStraight(Boolean continueStraight);

        public abstract Builder roundaboutExits(Boolean roundaboutExits);

        public abstract Builder geometries(String geometries);

        public abstract Builder overview(String overview);

        public abstract Builder steps(Boolean steps);

        public abstract Builder annotations(String annotations);

        public abstract Builder exclude(String exclude);

        public abstract Builder voiceInstructions(Boolean voiceInstructions);

        public abstract Builder bannerInstructions(Boolean bannerInstructions);

        public abstract Builder voiceUnits(String voiceUnits);

        public abstract Builder accessToken(String accessToken);

        public abstract Builder requestUuid(String requestUuid);

        public abstract Builder approaches(String approaches);

        public abstract Builder waypointIndices(String waypointIndices);

        public abstract Builder waypointNames(String waypointNames);

        public abstract Builder waypointTargets(String waypointTargets);

        public abstract Builder walkingOptions(WalkingOptions walkingOptions);

        public abstract Builder details(String details);

        public abstract Builder streetName(String streetName);

        public abstract Builder road_environment(String road_environment);

        public abstract Builder voiceLanguage(String voiceLanguage);

        /**
         * useTraffic and use_traffic are set by two different setters, and neither call touches
         * the other's value.
         */
        public abstract Builder useTraffic(Boolean useTraffic);

        public abstract Builder time(String time);

        public abstract Builder distance(String distance);

        public abstract Builder max_speed(String max_speed);

        public abstract Builder toll(String toll);

        public abstract Builder road_class(String road_class);

        public abstract Builder road_class_link(String road_class_link);

        public abstract Builder road_access(String road_access);

        public abstract Builder lanes(String lanes);

        public abstract Builder surface(String surface);

        public abstract Builder point(List<String> point);

        public abstract Builder vehicle(String vehicle);

        public abstract Builder locale(String locale);

        public abstract Builder instructions(Boolean instructions);

        public abstract Builder calc_points(Boolean calc_points);

        public abstract Builder points_encoded(Boolean points_encoded);

        public abstract Builder weighting(String weighting);

        public abstract Builder block_area(String block_area);

        public abstract Builder alternative_route(Boolean alternative_route);

        public abstract Builder use_traffic(Boolean use_traffic);

        public abstract Builder pass_through(Boolean pass_through);

        /**
         * Returns the RouteOptions made from the values set on this builder so far.
         */
        public abstract RouteOptions build();
    }
}
