/*
 * Holds every route request option in a final field, set once by the 51-argument constructor and
 * read back through one getter each. The nested Builder collects the same 51 values and passes
 * them in the same order to AutoValue_RouteOptions. No option is required, defaulted, checked or
 * copied: anything never set reads as null, and both lists are the caller's own objects. Options
 * written in camelCase and in snake_case sit side by side as independent fields with nothing
 * linking them.
 */
package com.gartelor.directions.models;
import com.mapbox.geojson.Point;
import com.gartelor.directions.WalkingOptions;

import java.util.List;

/** The value half of RouteOptions (what AutoValue would generate), under AutoValue_RouteOptions. */
abstract class $AutoValue_RouteOptions extends RouteOptions {

    /**
     * Field order here, the constructor's parameter order and the argument order in build() are
     * the same; adding or removing an option means changing all three, plus the getter and the
     * Builder setter and field.
     */
    private final String baseUrl;
    private final String user;
    private final String profile;
    /**
     * directionMode is the only field of type DirectionMode. The others are String, Boolean,
     * List<Point>, List<String> or WalkingOptions.
     */
    private final DirectionMode directionMode;
    /**
     * coordinates holds geojson Point objects, while point further down holds Strings. The two
     * lists are separate, and nothing here keeps them the same length or in step.
     */
    private final List<Point> coordinates;
    /**
     * Boolean options are boxed, so null means the option was never set, which is distinct from
     * false. Unboxing a null getter result, as in if (alternatives()), throws
     * NullPointerException.
     */
    private final Boolean alternatives;
    private final String language;
    /**
     * radiuses, bearings, approaches and the waypoint fields are each a single String rather than
     * a list, so any joining or splitting is left to the code that sets or reads them.
     */
    private final String radiuses;
    private final String bearings;
    private final Boolean continueStraight;
    private final Boolean roundaboutExits;
    private final String geometries;
    private final String overview;
    /**
     * steps, instructions, voiceInstructions and bannerInstructions are four separate Booleans;
     * setting one does not set any of the others.
     */
    private final Boolean steps;
    private final String annotations;
    private final String exclude;
    private final Boolean voiceInstructions;
    private final Boolean bannerInstructions;
    private final String voiceUnits;
    /**
     * accessToken is stored and returned like any other String field.
     */
    private final String accessToken;
    private final String requestUuid;
    private final String approaches;
    private final String waypointIndices;
    private final String waypointNames;
    private final String waypointTargets;
    /**
     * walkingOptions keeps the WalkingOptions object passed in and may be null.
     */
    private final WalkingOptions walkingOptions;
    private final String details;
    private final String streetName;
    private final String road_environment;
    private final String voiceLanguage;
    /**
     * useTraffic here and use_traffic below are separate Boolean fields; setting one leaves the
     * other null.
     */
    private final Boolean useTraffic;
    /**
     * time, distance, max_speed, toll, road_class, road_class_link, road_access, lanes and surface
     * are all Strings, held exactly as given and never parsed.
     */
    private final String time;
    private final String distance;
    private final String max_speed;
    private final String toll;
    private final String road_class;
    private final String road_class_link;
    private final String road_access;
    private final String lanes;
    private final String surface;
    /**
     * point is a List<String>, kept as the very list passed to the constructor.
     */
    private final List<String> point;
    private final String vehicle;
    /**
     * locale, language and voiceLanguage are three unrelated Strings; nothing derives one from
     * another.
     */
    private final String locale;
    private final Boolean instructions;
    private final Boolean calc_points;
    private final Boolean points_encoded;
    private final String weighting;
    private final String block_area;
    /**
     * alternative_route and alternatives are separate Booleans, as are use_traffic and useTraffic;
     * a reader must pick the one it means.
     */
    private final Boolean alternative_route;
    private final Boolean use_traffic;
    private final Boolean pass_through;

    /**
     * The constructor is package-private and is reached through AutoValue_RouteOptions from
     * Builder.build(). All 51 arguments are positional, and runs of adjacent Strings, such as
     * toll, road_class and road_class_link, mean a swapped pair still compiles and silently moves
     * values between options.
     */
    $AutoValue_RouteOptions(
            String baseUrl,
            String user,
            String profile,
            DirectionMode directionMode,
            List<Point> coordinates,
            Boolean alternatives,
            String language,
            String radiuses,
            String bearings,
            Boolean continueStraight,
            Boolean roundaboutExits,
            String geometries,
            String overview,
            Boolean steps,
            String annotations,
            String exclude,
            Boolean voiceInstructions,
            Boolean bannerInstructions,
            String voiceUnits,
            String accessToken,
            String requestUuid,
            String approaches,
            String waypointIndices,
            String waypointNames,
            String waypointTargets,
            WalkingOptions walkingOptions,
            String details,
            String streetName,
            String road_environment,
            String voiceLanguage,
            Boolean useTraffic,
            String time,
            String distance,
            String max_speed,
            String toll,
            String road_class,
            String road_class_link,
            String road_access,
            String lanes,
            String surface,
            List<String> point,
            String vehicle,
            String locale,
            Boolean instructions,
            Boolean calc_points,
            Boolean points_encoded,
            String weighting,
            String block_area,
            Boolean alternative_route,
            Boolean use_traffic,
            Boolean pass_through) {
        // Each assignment copies a reference only, so the coordinates and point lists remain the
        // caller's objects.
        this.baseUrl = baseUrl;
        this.user = user;
        this.profile = profile;
        this.directionMode = directionMode;
        this.coordinates = coordinates;
        this.alternatives = alternatives;
        this.language = language;
        this.radiuses = radiuses;
        this.bearings = bearings;
        this.continueStraight = continueStraight;
        this.roundaboutExits = roundaboutExits;
        this.geometries = geometries;
        this.overview = overview;
        this.steps = steps;
        this.annotations = annotations;
        this.exclude = exclude;
        this.voiceInstructions = voiceInstructions;
        this.bannerInstructions = bannerInstructions;
        this.voiceUnits = voiceUnits;
        this.accessToken = accessToken;
        this.requestUuid = requestUuid;
        this.approaches = approaches;
        this.waypointIndices = waypointIndices;
        this.waypointNames = waypointNames;
        this.waypointTargets = waypointTargets;
        this.walkingOptions = walkingOptions;
        this.details = details;
        this.streetName = streetName;
        this.road_environment = road_environment;
        this.voiceLanguage = voiceLanguage;
        this.useTraffic = useTraffic;
        this.time = time;
        this.distance = distance;
        this.max_speed = max_speed;
        this.toll = toll;
        this.road_class = road_class;
        this.road_class_link = road_class_link;
        this.road_access = road_access;
        this.lanes = lanes;
        this.surface = surface;
        this.point = point;
        this.vehicle = vehicle;
        this.locale = locale;
        this.instructions = instructions;
        this.calc_points = calc_points;
        this.points_encoded = points_encoded;
        this.weighting = weighting;
        this.block_area = block_area;
        this.alternative_route = alternative_route;
        this.use_traffic = use_traffic;
        this.pass_through = pass_through;
    }

    /**
     * Every getter in this class returns its field exactly as stored, with no fallback, so an
     * unset option reads as null.
     */
    @Override
    public String baseUrl() {
        return baseUrl;
    }

    @Override
    public String user() {
        return user;
    }

    @Override
    public String profile() {
        return profile;
    }

    @Override
    public DirectionMode directionMode() {
        return directionMode;
    }

    @Override
    public List<Point> coordinates() {
        // Returns the same List instance that was passed in; edits through it are seen by every
        // holder of these options.
        return coordinates;
    }

    @Override
    public Boolean alternatives() {
        return alternatives;
    }

    @Override
    public String language() {
        return language;
    }

    @Override
    public String radiuses() {
        return radiuses;
    }

    @Override
    public String bearings() {
        return bearings;
    }

    @Override
    public Boolean continueStraight() {
        return continueStraight;
    }

    @Override
    public Boolean roundaboutExits() {
        return roundaboutExits;
    }

    @Override
    public String geometries() {
        return geometries;
    }

    @Override
    public String overview() {
        return overview;
    }

    @Override
    public Boolean steps() {
        return steps;
    }

    @Override
    public String annotations() {
        return annotations;
    }

    @Override
    public String exclude() {
        return exclude;
    }

    @Override
    public Boolean voiceInstructions() {
        return voiceInstructions;
    }

    @Override
    public Boolean bannerInstructions() {
        return bannerInstructions;
    }

    @Override
    public String voiceUnits() {
        return voiceUnits;
    }

    @Override
    public String accessToken() {
        return accessToken;
    }

    @Override
    public String requestUuid() {
        return requestUuid;
    }

    @Override
    public String approaches() {
        return approaches;
    }

    @Override
    public String waypointIndices() {
        return waypointIndices;
    }

    @Override
    public String waypointNames() {
        return waypointNames;
    }

    @Override
    public String waypointTargets() {
        return waypointTargets;
    }

    @Override
    public WalkingOptions walkingOptions() {
        // Can be null, so callers must check before reading walking speed or biases from it.
        return walkingOptions;
    }

    @Override
    public String details() {
        return details;
    }

    @Override
    public String streetName() {
        return streetName;
    }

    @Override
    public String road_environment() {
        return road_environment;
    }

    @Override
    public String voiceLanguage() {
        return voiceLanguage;
    }

    @Override
    public Boolean useTraffic() {
        return useTraffic;
    }

    @Override
    public String time() {
        return time;
    }

    @Override
    public String distance() {
        return distance;
    }

    @Override
    public String max_speed() {
        return max_speed;
    }

    @Override
    public String toll() {
        return toll;
    }

    @Override
    public String road_class() {
        return road_class;
    }

    @Override
    public String road_class_link() {
        return road_class_link;
    }

    @Override
    public String road_access() {
        return road_access;
    }

    @Override
    public String lanes() {
        return lanes;
    }

    @Override
    public String surface() {
        return surface;
    }

    @Override
    public List<String> point() {
        // Like coordinates(), returns the list as given rather than a copy.
        return point;
    }

    @Override
    public String vehicle() {
        return vehicle;
    }

    @Override
    public String locale() {
        return locale;
    }

    @Override
    public Boolean instructions() {
        return instructions;
    }

    @Override
    public Boolean calc_points() {
        return calc_points;
    }

    @Override
    public Boolean points_encoded() {
        return points_encoded;
    }

    @Override
    public String weighting() {
        return weighting;
    }

    @Override
    public String block_area() {
        return block_area;
    }

    @Override
    public Boolean alternative_route() {
        return alternative_route;
    }

    @Override
    public Boolean use_traffic() {
        return use_traffic;
    }

    @Override
    public Boolean pass_through() {
        return pass_through;
    }

    /**
     * Builder fields mirror the value fields one to one and start out null. Setters overwrite
     * without checks, so when a setter is called twice the last call wins. Each setter returns
     * this typed as RouteOptions.Builder, so chained calls go through the abstract parent's
     * methods.
     */
    static final class Builder extends RouteOptions.Builder {
        /**
         * The builder is mutable and not synchronized; reuse it for several options objects only
         * from one thread, and note that each build() takes the values set at that moment.
         */
        private String baseUrl;
        private String user;
        private String profile;
        private DirectionMode directionMode;
        private List<Point> coordinates;
        private Boolean alternatives;
        private String language;
        private String radiuses;
        private String bearings;
        private Boolean continueStraight;
        private Boolean roundaboutExits;
        private String geometries;
        private String overview;
        private Boolean steps;
        private String annotations;
        private String exclude;
        private Boolean voiceInstructions;
        private Boolean bannerInstructions;
        private String voiceUnits;
        private String accessToken;
        private String requestUuid;
        private String approaches;
        private String waypointIndices;
        private String waypointNames;
        private String waypointTargets;
        private WalkingOptions walkingOptions;
        private String details;
        private String streetName;
        private String road_environment;
        private String voiceLanguage;
        private Boolean useTraffic;
        private String time;
        private String distance;
        private String max_speed;
        private String toll;
        private String road_class;
        private String road_class_link;
        private String road_access;
        private String lanes;
        private String surface;
        private List<String> point;
        private String vehicle;
        private String locale;
        private Boolean instructions;
        private Boolean calc_points;
        private Boolean points_encoded;
        private String weighting;
        private String block_area;
        private Boolean alternative_route;
        private Boolean use_traffic;
        private Boolean pass_through;

        @Override
        public RouteOptions.Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        @Override
        public RouteOptions.Builder user(String user) {
            this.user = user;
            return this;
        }

        @Override
        public RouteOptions.Builder profile(String profile) {
            this.profile = profile;
            return this;
        }

        @Override
        public RouteOptions.Builder directionMode(DirectionMode directionMode) {
            this.directionMode = directionMode;
            return this;
        }

        @Override
        public RouteOptions.Builder coordinates(List<Point> coordinates) {
            // Only the list reference is stored. Editing the list after this call, even after
            // build(), changes what the built options return from coordinates().
            this.coordinates = coordinates;
            return this;
        }

        @Override
        public RouteOptions.Builder alternatives(Boolean alternatives) {
            this.alternatives = alternatives;
            return this;
        }

        @Override
        public RouteOptions.Builder language(String language) {
            this.language = language;
            return this;
        }

        @Override
        public RouteOptions.Builder radiuses(String radiuses) {
            this.radiuses = radiuses;
            return this;
        }

        @Override
        public RouteOptions.Builder bearings(String bearings) {
            this.bearings = bearings;
            return this;
        }

        @Override
        public RouteOptions.Builder continueStraight(Boolean continueStraight) {
            this.continueStraight = continueStraight;
            return this;
        }

        @Override
        public RouteOptions.Builder roundaboutExits(Boolean roundaboutExits) {
            this.roundaboutExits = roundaboutExits;
            return this;
        }

        @Override
        public RouteOptions.Builder geometries(String geometries) {
            this.geometries = geometries;
            return this;
        }

        @Override
        public RouteOptions.Builder overview(String overview) {
            this.overview = overview;
            return this;
        }

        @Override
        public RouteOptions.Builder steps(Boolean steps) {
            this.steps = steps;
            return this;
        }

        @Override
        public RouteOptions.Builder annotations(String annotations) {
            this.annotations = annotations;
            return this;
        }

        @Override
        public RouteOptions.Builder exclude(String exclude) {
            this.exclude = exclude;
            return this;
        }

        @Override
        public RouteOptions.Builder voiceInstructions(Boolean voiceInstructions) {
            this.voiceInstructions = voiceInstructions;
            return this;
        }

        @Override
        public RouteOptions.Builder bannerInstructions(Boolean bannerInstructions) {
            this.bannerInstructions = bannerInstructions;
            return this;
        }

        @Override
        public RouteOptions.Builder voiceUnits(String voiceUnits) {
            this.voiceUnits = voiceUnits;
            return this;
        }

        @Override
        public RouteOptions.Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        @Override
        public RouteOptions.Builder requestUuid(String requestUuid) {
            this.requestUuid = requestUuid;
            return this;
        }

        @Override
        public RouteOptions.Builder approaches(String approaches) {
            this.approaches = approaches;
            return this;
        }

        @Override
        public RouteOptions.Builder waypointIndices(String waypointIndices) {
            this.waypointIndices = waypointIndices;
            return this;
        }

        @Override
        public RouteOptions.Builder waypointNames(String waypointNames) {
            this.waypointNames = waypointNames;
            return this;
        }

        @Override
        public RouteOptions.Builder waypointTargets(String waypointTargets) {
            this.waypointTargets = waypointTargets;
            return this;
        }

        @Override
        public RouteOptions.Builder walkingOptions(WalkingOptions walkingOptions) {
            // Stores the WalkingOptions object unchanged; passing null is accepted and reads back
            // as null.
            this.walkingOptions = walkingOptions;
            return this;
        }

        @Override
        public RouteOptions.Builder details(String details) {
            this.details = details;
            return this;
        }

        @Override
        public RouteOptions.Builder streetName(String streetName) {
            this.streetName = streetName;
            return this;
        }

        @Override
        public RouteOptions.Builder road_environment(String road_environment) {
            this.road_environment = road_environment;
            return this;
        }

        @Override
        public RouteOptions.Builder voiceLanguage(String voiceLanguage) {
            this.voiceLanguage = voiceLanguage;
            return this;
        }

        @Override
        public RouteOptions.Builder useTraffic(Boolean useTraffic) {
            // Sets only useTraffic; use_traffic keeps whatever value it had, null by default.
            this.useTraffic = useTraffic;
            return this;
        }

        @Override
        public RouteOptions.Builder time(String time) {
            this.time = time;
            return this;
        }

        @Override
        public RouteOptions.Builder distance(String distance) {
            this.distance = distance;
            return this;
        }

        @Override
        public RouteOptions.Builder max_speed(String max_speed) {
            this.max_speed = max_speed;
            return this;
        }

        @Override
        public RouteOptions.Builder toll(String toll) {
            this.toll = toll;
            return this;
        }

        @Override
        public RouteOptions.Builder road_class(String road_class) {
            this.road_class = road_class;
            return this;
        }

        @Override
        public RouteOptions.Builder road_class_link(String road_class_link) {
            this.road_class_link = road_class_link;
            return this;
        }

        @Override
        public RouteOptions.Builder road_access(String road_access) {
            this.road_access = road_access;
            return this;
        }

        @Override
        public RouteOptions.Builder lanes(String lanes) {
            this.lanes = lanes;
            return this;
        }

        @Override
        public RouteOptions.Builder surface(String surface) {
            this.surface = surface;
            return this;
        }

        @Override
        public RouteOptions.Builder point(List<String> point) {
            // Stores the list reference, so the point list of the built options follows later
            // edits to it.
            this.point = point;
            return this;
        }

        @Override
        public RouteOptions.Builder vehicle(String vehicle) {
            this.vehicle = vehicle;
            return this;
        }

        @Override
        public RouteOptions.Builder locale(String locale) {
            this.locale = locale;
            return this;
        }

        @Override
        public RouteOptions.Builder instructions(Boolean instructions) {
            this.instructions = instructions;
            return this;
        }

        @Override
        public RouteOptions.Builder calc_points(Boolean calc_points) {
            this.calc_points = calc_points;
            return this;
        }

        @Override
        public RouteOptions.Builder points_encoded(Boolean points_encoded) {
            this.points_encoded = points_encoded;
            return this;
        }

        @Override
        public RouteOptions.Builder weighting(String weighting) {
            this.weighting = weighting;
            return this;
        }

        @Override
        public RouteOptions.Builder block_area(String block_area) {
            this.block_area = block_area;
            return this;
        }

        @Override
        public RouteOptions.Builder alternative_route(Boolean alternative_route) {
            // Sets only alternative_route; alternatives is independent.
            this.alternative_route = alternative_route;
            return this;
        }

        @Override
        public RouteOptions.Builder use_traffic(Boolean use_traffic) {
            // Sets only use_traffic, leaving useTraffic untouched.
            this.use_traffic = use_traffic;
            return this;
        }

        @Override
        public RouteOptions.Builder pass_through(Boolean pass_through) {
            this.pass_through = pass_through;
            return this;
        }

        @Override
        public RouteOptions build() {
            // build() never fails for missing values; with no setter called it returns options
            // whose 51 fields are all null. Arguments follow the constructor's order exactly;
            // moving one argument shifts every later value into the wrong option without any
            // compile error where types match.
            return new AutoValue_RouteOptions(
                    baseUrl,
                    user,
                    profile,
                    directionMode,
                    coordinates,
                    alternatives,
                    language,
                    radiuses,
                    bearings,
                    continueStraight,
                    roundaboutExits,
                    geometries,
                    overview,
                    steps,
                    annotations,
                    exclude,
                    voiceInstructions,
                    bannerInstructions,
                    voiceUnits,
                    accessToken,
                    requestUuid,
                    approaches,
                    waypointIndices,
                    waypointNames,
                    waypointTargets,
                    walkingOptions,
                    details,
                    streetName,
                    road_environment,
                    voiceLanguage,
                    useTraffic,
                    time,
                    distance,
                    max_speed,
                    toll,
                    road_class,
                    road_class_link,
                    road_access,
                    lanes,
                    surface,
                    point,
                    vehicle,
                    locale,
                    instructions,
                    calc_points,
                    points_encoded,
                    weighting,
                    block_area,
                    alternative_route,
                    use_traffic,
                    pass_through);
        }
    }
}
