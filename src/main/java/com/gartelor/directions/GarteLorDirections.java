/*
 * Builds and sends a directions request in stages. The Builder gathers an origin, a destination
 * and routing options. build() folds the two points into the coordinate list, copies the
 * router-form options into their properties, builds the value and checks its access token. When a
 * call is made, initializeCall picks GET or POST, and get() and post() pass the request properties
 * positionally to DirectionsService. The OkHttp client is built once per instance with the
 * optional interceptor and event listener, and enqueueCall turns OFFLINE mode away before any
 * network work.
 */
package com.gartelor.directions;

import android.content.pm.PackageManager;

import com.google.gson.GsonBuilder;
import com.mapbox.core.MapboxService;
import com.mapbox.geojson.Point;
import com.sdk.core.exceptions.ServiceException;
import com.sdk.core.utils.StringUtils;
import com.sdk.core.utils.TokenValidator;
import com.gartelor.directions.models.DirectionMode;
import com.gartelor.directions.models.DirectionsResponse;
import com.gartelor.directions.models.ResponeMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import services.core.config.util.AppCertificates;
import services.core.config.util.AppConfig;
import services.core.config.util.Logger;

/**
 * The navigation (v5) directions request, the twin of {@link GarteLorRouteDirections}: the same
 * builder and client, the router/navigate/directions/v5 endpoint of {@link DirectionsService}, and
 * each response handed through {@link DirectionsResponseFactory} before it reaches the caller.
 * Offline routing is offered by GarteLorRouteDirections only; an OFFLINE request here fails.
 */
public abstract class GarteLorDirections extends MapboxService<DirectionsResponse, DirectionsService> {

    /**
     * Log tag used by enqueueCall.
     */
    private static final String TAG = GarteLorDirections.class.getSimpleName();

    /**
     * Hands DirectionsService.class to MapboxService, which getService() later builds the Retrofit
     * service from.
     */
    protected GarteLorDirections() {
        super(DirectionsService.class);
    }

    /**
     * Defaults are read from AppConfig when builder() runs, so a later AppConfig change does not
     * reach an existing builder. Each preset can be overwritten before build(), and origin and
     * destination must still be set or build() throws.
     */
    public static Builder builder() {
        return new AutoValue_GarteLorDirections.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .accessToken(AppConfig.getAccessToken())
                .profile("driving")
                .user("gh")
                .geometries("polyline6")
                .directionMode(DirectionMode.ONLINE);
    }

    /** Points as "lon,lat" joined by ';', the v5 path form. */
    private static String formatCoordinates(List<Point> coordinates) {
        // One slot per point keeps the input order, so the origin comes first and the destination
        // last. For an origin at lon 80.2, lat 13.0 and a destination at lon 80.3, lat 13.1, the
        // result has the form "80.2,13.0;80.3,13.1", with each number as StringUtils.formatDecimal
        // writes it.
        String[] formatted = new String[coordinates.size()];
        for (int i = 0; i < formatted.length; i++) {
            formatted[i] = String.format(Locale.US, "%s,%s",
                    StringUtils.formatDecimal(coordinates.get(i).longitude()),
                    StringUtils.formatDecimal(coordinates.get(i).latitude()));
        }
        return StringUtils.join(";", formatted);
    }

    /**
     * The argument order must match DirectionsService.getCall's parameters one for one, since Java
     * binds them by position. The user agent and certificate are both derived from
     * clientAppName(), and the certificate also from packageManager().
     */
    private Call<DirectionsResponse> get() {
        return getService().getCall(
                AppCertificates.getUserAgent(clientAppName()), clientAppName(),
                AppCertificates.getCertificate(packageManager(), clientAppName()),
                user(), profile(), formatCoordinates(coordinates()), accessToken(), alternatives(),
                geometries(), overview(), radius(), steps(), bearing(), continueStraight(),
                annotation(), language(), roundaboutExits(), voiceInstructions(),
                bannerInstructions(), voiceUnits(), exclude(), approaches(), waypointIndices(),
                waypointNames(), waypointTargets(), enableRefresh(), walkingSpeed(), walkwayBias(),
                alleyBias(), detailsBuilder(), voiceLanguage(), useTraffic());
    }

    /**
     * Same arguments in the same order as get(), for postCall. A property added to one must be
     * added to the other, or GET and POST requests for the same route would differ.
     */
    private Call<DirectionsResponse> post() {
        return getService().postCall(
                AppCertificates.getUserAgent(clientAppName()), clientAppName(),
                AppCertificates.getCertificate(packageManager(), clientAppName()),
                user(), profile(), formatCoordinates(coordinates()), accessToken(), alternatives(),
                geometries(), overview(), radius(), steps(), bearing(), continueStraight(),
                annotation(), language(), roundaboutExits(), voiceInstructions(),
                bannerInstructions(), voiceUnits(), exclude(), approaches(), waypointIndices(),
                waypointNames(), waypointTargets(), enableRefresh(), walkingSpeed(), walkwayBias(),
                alleyBias(), detailsBuilder(), voiceLanguage(), useTraffic());
    }

    /**
     * Unpacks walkingOptions() for get and post; with no walking options set, all three parameters
     * are passed as null.
     */
    private Double walkingSpeed() {
        return walkingOptions() == null ? null : walkingOptions().walkingSpeed();
    }

    private Double walkwayBias() {
        return walkingOptions() == null ? null : walkingOptions().walkwayBias();
    }

    private Double alleyBias() {
        return walkingOptions() == null ? null : walkingOptions().alleyBias();
    }

    @Override
    public void enqueueCall(final Callback<DirectionsResponse> callback) {
        // Logs before the mode check, so OFFLINE requests are logged too.
        Logger.log(Thread.currentThread().getStackTrace()[2].getLineNumber(), TAG,
                "Navigation Route requested mode : " + directionMode() + ", Coordinates: " + formatCoordinates(coordinates()));
        // OFFLINE requests fail at once with a null Call in onFailure, so callbacks must not
        // dereference the call. The message tells whether offline directions are configured at
        // all, and no network request is made.
        if (directionMode() == DirectionMode.OFFLINE) {
            callback.onFailure(null, new Throwable(DirectionsConfigurations.isOfflineConfigured()
                    ? "Offline navigation route not available" : "Offline direction not initialized"));
            return;
        }
        // getCall() comes from MapboxService, which creates the call through initializeCall below
        // on first use.
        getCall().enqueue(new Callback<DirectionsResponse>() {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                // A new factory is built around this request for each reply, and its generate
                // decides what reaches the caller's callback.
                new DirectionsResponseFactory(GarteLorDirections.this).generate(call, response, callback);
            }

            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
                // Transport failures bypass the factory and reach the caller unchanged.
                callback.onFailure(call, throwable);
            }
        });
    }

    @Override
    public Response<DirectionsResponse> executeCall() throws IOException {
        // Synchronous twin of enqueueCall: the reply from super.executeCall() goes through the
        // same factory. The OFFLINE check of enqueueCall is not made on this path.
        return new DirectionsResponseFactory(this).generate(super.executeCall());
    }

    @Override
    protected GsonBuilder getGsonBuilder() {
        // Adds the directions adapter factory on top of the base builder's settings, so value
        // types such as WalkingOptions and RouteLeg are read through their own type adapters.
        return super.getGsonBuilder().registerTypeAdapterFactory(DirectionsAdapterFactory.create());
    }

    @Override
    protected synchronized OkHttpClient getOkHttpClient() {
        // okHttpClient is cached per instance. The first call derives a client from the base one
        // and adds the extras, and later calls return that same client. synchronized keeps two
        // threads from building it twice.
        if (okHttpClient == null) {
            OkHttpClient.Builder okClientBuilder = super.getOkHttpClient().newBuilder();
            // Both extras are optional; a null interceptor or listener leaves the base client's
            // setting in place.
            if (interceptor() != null) {
                okClientBuilder.addInterceptor(interceptor());
            }
            if (eventListener() != null) {
                okClientBuilder.eventListener(eventListener());
            }
            okHttpClient = okClientBuilder.build();
        }
        return okHttpClient;
    }

    @Override
    protected Call<DirectionsResponse> initializeCall() {
        // GET unless asked for POST, or the GET URL reaches 8192 characters.
        if (usePostMethod() == null) {
            // The GET call is built only to measure its URL. When the URL is 8192 characters or
            // longer, that call is dropped and a POST call is built instead. For example, a
            // 9000-character URL leads to post(), while a 2000-character one keeps the GET.
            Call<DirectionsResponse> call = get();
            return call.request().url().toString().length() < 8192 ? call : post();
        }
        // An explicit choice wins regardless of URL length: true always posts and false always
        // gets, even for a long URL.
        return usePostMethod() ? post() : get();
    }

    /**
     * Request properties, implemented by AutoValue_GarteLorDirections from the values set on the
     * Builder.
     */
    abstract String user();

    abstract String profile();

    /**
     * Read only by enqueueCall; it is ONLINE from builder() unless changed.
     */
    abstract DirectionMode directionMode();

    /**
     * Exactly two points, origin first, when the request is made through Builder.build().
     */
    abstract List<Point> coordinates();

    @Override
    protected abstract String baseUrl();

    abstract String accessToken();

    /**
     * clientAppName and packageManager feed the user agent and certificate arguments of each call.
     */
    abstract String clientAppName();

    abstract PackageManager packageManager();

    abstract Boolean alternatives();

    abstract String geometries();

    abstract String overview();

    abstract String radius();

    abstract String bearing();

    abstract String heading();

    abstract Boolean steps();

    abstract Boolean continueStraight();

    abstract String annotation();

    abstract String language();

    abstract Boolean roundaboutExits();

    abstract Boolean voiceInstructions();

    abstract Boolean bannerInstructions();

    abstract String voiceUnits();

    abstract String exclude();

    abstract String approaches();

    abstract String waypointIndices();

    abstract String waypointNames();

    abstract String waypointTargets();

    abstract Boolean enableRefresh();

    /**
     * Interceptor and event listener are read only when the OkHttp client is first built for this
     * instance.
     */
    abstract Interceptor interceptor();

    abstract EventListener eventListener();

    /**
     * Null lets initializeCall choose by URL length; true or false forces POST or GET.
     */
    abstract Boolean usePostMethod();

    /**
     * Optional; when it is null, get and post send null walking speed and biases.
     */
    abstract WalkingOptions walkingOptions();

    abstract String details();

    abstract String streetName();

    abstract String road_environment();

    /**
     * Sent by get and post; build() sets it to the street-name value when addStreetName was given.
     */
    abstract String detailsBuilder();

    abstract String voiceLanguage();

    /**
     * Sent by get and post as the traffic flag; build() sets it from addTraffic's value together
     * with use_traffic.
     */
    abstract Boolean useTraffic();

    abstract String time();

    abstract String distance();

    abstract String max_speed();

    abstract String toll();

    abstract String road_class();

    abstract String road_class_link();

    abstract String road_access();

    abstract String lanes();

    abstract String surface();

    abstract Boolean instructions();

    abstract List<String> point();

    abstract String vehicle();

    abstract String locale();

    abstract Boolean calc_points();

    abstract Boolean points_encoded();

    abstract String weighting();

    abstract Boolean pass_through();

    abstract String block_area();

    abstract Boolean alternative_route();

    abstract Boolean use_traffic();

    abstract ResponeMode response_mode();

    public abstract Builder toBuilder();

    /**
     * Public setters take the caller's options, and package-private ones are filled in by build()
     * or by classes in this package. Values given through origin, destination and the add...
     * methods sit in the private fields below until build() copies them across.
     */
    public abstract static class Builder {

        /**
         * Origin and destination are held here, not as properties; build() turns them into the
         * coordinates list.
         */
        private Point origin;
        private Point destination;
        /**
         * Router-form options from the add... methods. Each stays null unless set, and build()
         * passes it on as it is, null included.
         */
        private String vehicle;
        private String locale;
        private String streetName;
        private Boolean instructions;
        private Boolean calc_points;
        private Boolean points_encoded;
        private String weighting;
        private Boolean pass_through;
        private Boolean use_traffic;

        public abstract Builder user(String user);

        public abstract Builder profile(String profile);

        public abstract Builder directionMode(DirectionMode directionMode);

        public abstract Builder baseUrl(String baseUrl);

        public abstract Builder accessToken(String accessToken);

        public abstract Builder clientAppName(String clientAppName);

        public abstract Builder packageManager(PackageManager packageManager);

        public abstract Builder alternatives(Boolean alternatives);

        public abstract Builder geometries(String geometries);

        public abstract Builder overview(String overview);

        public abstract Builder steps(Boolean steps);

        public abstract Builder continueStraight(Boolean continueStraight);

        public abstract Builder roundaboutExits(Boolean roundaboutExits);

        public abstract Builder voiceInstructions(Boolean voiceInstructions);

        public abstract Builder bannerInstructions(Boolean bannerInstructions);

        public abstract Builder voiceUnits(String voiceUnits);

        public abstract Builder exclude(String exclude);

        public abstract Builder enableRefresh(Boolean enableRefresh);

        public abstract Builder interceptor(Interceptor interceptor);

        public abstract Builder eventListener(EventListener eventListener);

        public abstract Builder walkingOptions(WalkingOptions walkingOptions);

        public abstract Builder response_mode(ResponeMode response_mode);

        /**
         * Package-private: callers give points through origin and destination, and build()
         * overwrites any list set here.
         */
        abstract Builder coordinates(List<Point> coordinates);

        abstract Builder radius(String radius);

        abstract Builder bearing(String bearing);

        abstract Builder heading(String heading);

        abstract Builder annotation(String annotation);

        abstract Builder language(String language);

        abstract Builder approaches(String approaches);

        abstract Builder waypointIndices(String waypointIndices);

        abstract Builder waypointNames(String waypointNames);

        abstract Builder waypointTargets(String waypointTargets);

        abstract Builder usePostMethod(Boolean usePostMethod);

        abstract Boolean usePostMethod();

        abstract WalkingOptions walkingOptions();

        abstract Builder details(String details);

        abstract Builder streetName(String streetName);

        abstract Builder road_environment(String road_environment);

        abstract Builder detailsBuilder(String detailsBuilder);

        abstract Builder voiceLanguage(String voiceLanguage);

        abstract Builder useTraffic(Boolean useTraffic);

        abstract Builder time(String time);

        abstract Builder distance(String distance);

        abstract Builder max_speed(String max_speed);

        abstract Builder toll(String toll);

        abstract Builder road_class(String road_class);

        abstract Builder road_class_link(String road_class_link);

        abstract Builder road_access(String road_access);

        abstract Builder lanes(String lanes);

        abstract Builder surface(String surface);

        abstract Builder instructions(Boolean instructions);

        abstract Builder point(List<String> point);

        abstract Builder vehicle(String vehicle);

        abstract Builder locale(String locale);

        abstract Builder calc_points(Boolean calc_points);

        abstract Builder points_encoded(Boolean points_encoded);

        abstract Builder weighting(String weighting);

        abstract Builder pass_through(Boolean pass_through);

        abstract Builder block_area(String block_area);

        abstract Builder alternative_route(Boolean alternative_route);

        abstract Builder use_traffic(Boolean use_traffic);

        /**
         * Generated build step; build() calls it only after all derived properties are set.
         */
        abstract GarteLorDirections autoBuild();

        /**
         * Origin and destination may be set in any order; build() always places the origin first.
         */
        public Builder origin(Point origin) {
            this.origin = origin;
            return this;
        }

        public Builder destination(Point destination) {
            this.destination = destination;
            return this;
        }

        public Builder addVehicle(String vehicle) {
            this.vehicle = vehicle;
            return this;
        }

        public Builder addLocale(String locale) {
            this.locale = locale;
            return this;
        }

        /** Asks for the leg's street names; sent in the details list. */
        public Builder addStreetName(String streetName) {
            this.streetName = streetName;
            return this;
        }

        public Builder addInstructions(Boolean instructions) {
            this.instructions = instructions;
            return this;
        }

        public Builder addCalcPoints(Boolean calc_points) {
            this.calc_points = calc_points;
            return this;
        }

        public Builder addPointsEncoded(Boolean points_encoded) {
            this.points_encoded = points_encoded;
            return this;
        }

        public Builder addWeighting(String weighting) {
            this.weighting = weighting;
            return this;
        }

        public Builder addPassThrough(Boolean pass_through) {
            this.pass_through = pass_through;
            return this;
        }

        /** Sets both traffic flags: use_traffic (router form) and useTraffic (sent as usetraffic on v5). */
        public Builder addTraffic(Boolean use_traffic) {
            this.use_traffic = use_traffic;
            return this;
        }

        public GarteLorDirections build() {
            // Starts empty and adds only non-null points, so a missing origin or destination
            // leaves fewer than two.
            List<Point> coordinates = new ArrayList<>();
            if (origin != null) {
                coordinates.add(origin);
            }
            if (destination != null) {
                coordinates.add(destination);
            }
            // For example, with only a destination set, the list holds one point and build()
            // throws before anything is built.
            if (coordinates.size() < 2) {
                throw new ServiceException("An origin and destination are required before making the"
                        + " directions API request.");
            }
            // Copied in before autoBuild so the built request carries them; any coordinates set
            // directly earlier are replaced here.
            coordinates(coordinates);
            vehicle(vehicle);
            locale(locale);
            instructions(instructions);
            calc_points(calc_points);
            points_encoded(points_encoded);
            weighting(weighting);
            pass_through(pass_through);
            // One addTraffic value feeds both properties: use_traffic, and useTraffic, which is
            // the one get and post send.
            use_traffic(use_traffic);
            useTraffic(use_traffic);
            // Without a street name, streetName and detailsBuilder keep whatever was set on the
            // builder before; with one, both take its value.
            if (streetName != null) {
                streetName(streetName);
                detailsBuilder(streetName);
            }

            // The token is checked on the built value, so a builder whose accessToken was
            // overridden with an invalid one still fails here, after the rest of the build has
            // run.
            GarteLorDirections directions = autoBuild();
            if (!TokenValidator.isValid(directions.accessToken())) {
                throw new ServiceException("Using GarteLor Services requires setting a valid access token.");
            }
            return directions;
        }
    }
}
