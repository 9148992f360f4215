package com.gartelor.directions;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import com.google.gson.GsonBuilder;
import com.lanvenor.nenativemap.network.TlsSocketFactory;
import com.mapbox.core.MapboxService;
import com.sdk.core.exceptions.ServiceException;
import services.core.config.util.AppCertificates;
import services.core.config.util.AppConfig;
import services.core.config.util.Logger;
import com.sdk.core.utils.StringUtils;
import com.sdk.core.utils.TokenValidator;

import com.mapbox.geojson.Point;
import com.gartelor.directions.models.DirectionMode;
import com.gartelor.directions.models.ResponeMode;
import com.gartelor.directions.routemodels.DirectionsRouteResponse;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class GarteLorRouteDirections extends MapboxService<DirectionsRouteResponse, DirectionsService> {

    private static final String TAG = GarteLorRouteDirections.class.getSimpleName();

    // Holds the running offline route request
    RouteOfflineDirectionsAsyncTask routeofflineDirectionsAsyncTask;

    protected GarteLorRouteDirections() {
        super(DirectionsService.class);
    }

    /*************************************************************
     * @function addLog
     * @description Prints all logs
     * @time_complexity O(1)
     * @params int lineNumbers : line number where log is written
     * @params String text : Message which needs to be logged
     *************************************************************/
    private void addLog(int lineNumbers, String text) {
        Logger.log(lineNumbers, TAG, text);
    }

    /*************************************************************
     * @function NE Native route direction service builder function
     *************************************************************/

    public static Builder builder() {
        // Defaults applied to every new builder. Any of them can be overridden before build().
        return new AutoValue_GarteLorRouteDirections.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .accessToken(AppConfig.getAccessToken())
                .profile("driving")
                .user("gh")
                .geometries("polyline6")
                .directionMode(DirectionMode.ONLINE);
    }

    private Call<DirectionsRouteResponse> callForUrlLength() {
        Call<DirectionsRouteResponse> call = get();
        // A GET request is built first only to measure its URL. Below 8192 characters it is used
        // as is; at 8192 or more the GET call is dropped and the same parameters are sent by POST
        // instead.
        if (call.request().url().toString().length() < 8192) {
            return call;
        } else {
            return post();
        }
    }

    /**
     * Format accepts a list of Points that will be then turned into a string
     * following the api's format.
     *
     * @param coordinates a list of Points used to create a formatted string.
     * @return a formatted string containing all in the Points.
     */
    private static String formatCoordinates(List<Point> coordinates) {
        String[] formattedCoordinates = new String[coordinates.size()];
        int index = 0;
        for (Point point : coordinates) {
            // Each point is written latitude first, then longitude. Points are joined with ';',
            // e.g. two points become "lat1,lon1;lat2,lon2".
            formattedCoordinates[index] = String.format(Locale.US, "%s,%s",
                    StringUtils.formatDecimal(point.latitude()),
                    StringUtils.formatDecimal(point.longitude()));
            index++;
        }
        return StringUtils.join(";", formattedCoordinates);
    }

    /**
     * Creates a properly formatted Coordinate string for the Navigation route Request.
     *
     * @param coordinates a list of {@link Point}s used for the origin and destination.
     * @param isOrigin    determines if the coordinates provided should be the route origin or destination.
     * @return the formatted coordinate as a String.
     */
    private static String formatRouteCoordinates(List<Point> coordinates, boolean isOrigin) {
        // The origin is always element 0. The destination is element 1, not the last element.
        // Returns null when the list is too short for the requested end.
        if (isOrigin) {
            if (coordinates.size() != 0) {
                return String.format(Locale.US, "%s,%s",
                        StringUtils.formatDecimal(coordinates.get(0).latitude()),
                        StringUtils.formatDecimal(coordinates.get(0).longitude()));
            }
        } else {
            if (coordinates.size() >= 2) {
                return String.format(Locale.US, "%s,%s",
                        StringUtils.formatDecimal(coordinates.get(1).latitude()),
                        StringUtils.formatDecimal(coordinates.get(1).longitude()));
            }
        }
        return null;
    }

    private static String formatWaypointTargets(Point[] waypointTargets) {
        String[] formattedWaypointTargets = new String[waypointTargets.length];
        int index = 0;
        for (Point point : waypointTargets) {
            if (point == null) {
                // A null target becomes an empty slot rather than being skipped, so each entry
                // stays at its coordinate's position. {p, null, q} gives "lonP,latP;;lonQ,latQ".
                formattedWaypointTargets[index] = "";
                index++;
            } else {
                // Targets are written longitude first.
                formattedWaypointTargets[index] = String.format(Locale.US, "%s,%s",
                        StringUtils.formatDecimal(point.longitude()),
                        StringUtils.formatDecimal(point.latitude()));
                index++;
            }
        }
        return StringUtils.join(";", formattedWaypointTargets);
    }

    private Call<DirectionsRouteResponse> get() {
        return getService().directionGetCall(
                AppCertificates.getUserAgent(clientAppName()),
                clientAppName(),
                AppCertificates.getCertificate(packageManager(), clientAppName()),
                formatCoordinates(coordinates()),
                vehicle(),
                locale(),
                language(),
                detailsBuilder(),
                instructions(),
                calc_points(),
                points_encoded(),
                weighting(),
                heading(),
                pass_through(),
                block_area(),
                alternative_route(),
                use_traffic(),
                accessToken());
    }

    private boolean hasWalkingOptions() {
        return walkingOptions() != null;
    }

    public static boolean isNumeric(String input) {
        // Only plain decimals match: "-12.5" and "3" pass, while "+3", ".5", "1e5" and "" fail. A
        // null input throws.
        return input.matches("-?\\d+(\\.\\d+)?");
    }

    private boolean isValidateBlockArea(String blockarea) {

        // A null block area counts as valid, since the parameter is optional.
        if (blockarea == null)
            return true;

        String[] blockarea_arr = blockarea.split(";");
        for (String s : blockarea_arr) {
            String[] blockarea_p = s.split(",");
            // Each ';' separated area must have two to four comma separated numbers. "1,2,3"
            // passes, while "1" and "1,2,3,4,5" fail.
            if (blockarea_p.length < 2 || blockarea_p.length > 4) {
                return false;
            }
            for (String ss : blockarea_p) {
                if (!isNumeric(ss))
                    return false;

            }
        }
        return true;
    }

    private void makeDemoOfflineCall(final Callback<DirectionsRouteResponse> callback) {
        // Index 2 of the stack trace is the caller of makeDemoOfflineCall, so the logged line
        // number is where this method was called from, not this line. The same holds for every
        // addLog call written this way.
        addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Offline Direction Route requested.");
        // Any offline task that is still running is cancelled before the field is replaced. Only
        // one offline request is tracked at a time.
        cancelOfflineCall();
        routeofflineDirectionsAsyncTask = new RouteOfflineDirectionsAsyncTask(GarteLorRouteDirections.this, callback);
        routeofflineDirectionsAsyncTask.execute();
    }

    private void makeOnlineCall(final Callback<DirectionsRouteResponse> callback) {
        addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Online Direction Route requested.");
        getCall().enqueue(new Callback<DirectionsRouteResponse>() {
            @Override
            public void onFailure(Call<DirectionsRouteResponse> call, Throwable throwable) {
                // In HYBRID mode with offline data configured, a transport failure is not
                // reported. The offline route is run and its result goes to the same callback.
                // Otherwise the failure is passed on unchanged.
                if (directionMode() == DirectionMode.HYBRID && DirectionsConfigurations.isOfflineConfigured()) {
                    makeDemoOfflineCall(callback);
                } else {
                    callback.onFailure(call, throwable);
                    addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Online Direction Route requested failed.");
                }
            }

            @Override
            public void onResponse(Call<DirectionsRouteResponse> call, Response<DirectionsRouteResponse> response) {
                DirectionsRouteResponseFactory directionsRouteResponseFactory = new DirectionsRouteResponseFactory(GarteLorRouteDirections.this);
                // A non-2xx response triggers the same HYBRID fallback as a transport failure.
                // Without offline data, the unsuccessful response is handed back as is and never
                // goes through the response factory.
                if (!response.isSuccessful() && directionMode() == DirectionMode.HYBRID && DirectionsConfigurations.isOfflineConfigured()) {
                    makeDemoOfflineCall(callback);
                } else if (!response.isSuccessful()) {
                    callback.onResponse(call, response);
                    addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Online Direction Route requested not successful.");
                } else {
                    // Only successful responses are passed through DirectionsRouteResponseFactory
                    // before reaching the caller.
                    Response<DirectionsRouteResponse> responseDirectionsResponse = directionsRouteResponseFactory.generate(response);
                    callback.onResponse(call, responseDirectionsResponse);
                    addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Online Direction Route requested success.");
                }
            }
        });
    }

    public void cancelOfflineCall() {
        // The field is null before the first offline request, and finished tasks are left alone.
        // cancel(true) lets a running task be interrupted.
        if (routeofflineDirectionsAsyncTask != null && routeofflineDirectionsAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            routeofflineDirectionsAsyncTask.cancel(true);
        }
    }

    private Call<DirectionsRouteResponse> post() {
        return getService().directionPostCall(
                AppCertificates.getUserAgent(clientAppName()),
                clientAppName(),
                AppCertificates.getCertificate(packageManager(), clientAppName()),
                formatCoordinates(coordinates()),
                vehicle(),
                locale(),
                language(),
                detailsBuilder(),
                instructions(),
                calc_points(),
                points_encoded(),
                weighting(),
                heading(),
                pass_through(),
                block_area(),
                alternative_route(),
                use_traffic(),
                accessToken());
    }

    /**
     * Enables an advanced configuration of the routing for the `walking` profile.
     *
     * @see WalkingOptions
     */
    abstract WalkingOptions walkingOptions();

    Double alleyBias() {
        // With no walking options set, all three walking accessors return null rather than
        // throwing.
        if (!hasWalkingOptions()) {
            return null;
        }
        return walkingOptions().alleyBias();
    }

    Double walkingSpeed() {
        if (!hasWalkingOptions()) {
            return null;
        }
        return walkingOptions().walkingSpeed();
    }

    Double walkwayBias() {
        if (!hasWalkingOptions()) {
            return null;
        }
        return walkingOptions().walkwayBias();
    }

    @Override
    public void enqueueCall(Callback<DirectionsRouteResponse> callback) {
        addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Direction Route requested mode : " + directionMode().toString());
        addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Navigation Route request params \n Coordinates: " + formatCoordinates(coordinates()) + ", Profile: " + profile() + ", Alternative: " + alternatives() + ", Lang:" + language());
        // ONLINE and HYBRID both start online. HYBRID reaches offline routing only through the
        // fallbacks in makeOnlineCall.
        if (directionMode() == DirectionMode.ONLINE || directionMode() == DirectionMode.HYBRID) {
            makeOnlineCall(callback);
        } else if (directionMode() == DirectionMode.OFFLINE || directionMode() == DirectionMode.HYBRID) {
            if (DirectionsConfigurations.isOfflineConfigured()) {
                makeDemoOfflineCall(callback);
            } else {
                // No Call exists on this path, so callers' onFailure must accept a null Call. The
                // same applies to the two failures below.
                callback.onFailure(null, new Throwable("Offline direction not initialized"));
            }
        } else {
            if (!isValidateBlockArea(block_area())) {
                callback.onFailure(null, new Throwable("Invalid Block area"));
            } else {
                callback.onFailure(null, new Throwable("Invalid direction mode"));
            }
        }
    }

    @Override
    public Response<DirectionsRouteResponse> executeCall() throws IOException {
        // The synchronous path makes no direction mode check and has no offline fallback. Every
        // response, successful or not, is passed through the response factory.
        Response<DirectionsRouteResponse> response = super.executeCall();
        return new DirectionsRouteResponseFactory(this).generate(response);
    }

    @Override
    protected GsonBuilder getGsonBuilder() {
        GsonBuilder gsonBuilder = super.getGsonBuilder();
        // Adds the directions model adapters on top of the base Gson setup.
        gsonBuilder.registerTypeAdapterFactory(DirectionsAdapterFactory.create());
        return gsonBuilder;
    }

    @Override
    protected synchronized OkHttpClient getOkHttpClient() {
        // The client is built once and cached. The method is synchronized so that concurrent first
        // calls cannot build two clients.
        if (okHttpClient == null) {
            OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();

            if (isEnableDebug()) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                // Interceptors run in the order added, so this BASIC logger sees each request
                // before the custom interceptor below can change it.
                okClientBuilder.addInterceptor(interceptor);
            }

            Interceptor interceptor = interceptor();
            if (interceptor != null) {
                okClientBuilder.addInterceptor(interceptor);
            }

            EventListener eventListener = eventListener();
            if (eventListener != null) {
                okClientBuilder.eventListener(eventListener);
            }

            // Install a default cookie handler accepting all cookies when none is set
            if (CookieHandler.getDefault() == null) {
                final CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                CookieHandler.setDefault(cookieManager);
            }

            okClientBuilder.cookieJar(new JavaNetCookieJar(CookieHandler.getDefault()));

            // Adding TLSSocketFactory below API level 21
            if (Build.VERSION.SDK_INT < 21) {
                // If the TLS factory cannot be created, the error is only printed. The client is
                // then built with OkHttp's default socket factory.
                try {
                    TlsSocketFactory tlsSocketFactory = new TlsSocketFactory();
                    if (tlsSocketFactory.getTrustManager() != null) {
                        okClientBuilder.sslSocketFactory(tlsSocketFactory, tlsSocketFactory.getTrustManager());
                    }
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (KeyStoreException e) {
                    e.printStackTrace();
                }
            }

            okHttpClient = okClientBuilder.build();
        }
        return okHttpClient;
    }

    @Override
    protected Call<DirectionsRouteResponse> initializeCall() {
        // A null usePostMethod means the caller made no choice, so the method is picked from the
        // URL length. Builder.get() and Builder.post() force false or true, and the last of them
        // called wins.
        if (usePostMethod() == null) {
            return callForUrlLength();
        } else if (usePostMethod()) {
            return post();
        } else {
            return get();
        }
    }

    @Override
    protected abstract String baseUrl();

    abstract String accessToken();

    abstract String clientAppName();

    abstract PackageManager packageManager();

    abstract String profile();

    abstract List<Point> coordinates();

    abstract DirectionMode directionMode();

    abstract String exclude();

    abstract String user();

    abstract Boolean alternatives();

    abstract String geometries();

    abstract ResponeMode response_mode();

    abstract String overview();

    abstract Boolean steps();

    abstract Boolean continueStraight();

    abstract Boolean roundaboutExits();

    abstract Boolean bannerInstructions();

    abstract Boolean voiceInstructions();

    abstract String voiceLanguage();

    abstract String voiceUnits();

    abstract String annotation();

    abstract String approaches();

    abstract String language();

    abstract String bearing();

    abstract String radius();

    abstract Boolean enableRefresh();

    abstract String waypointTargets();

    abstract String waypointNames();

    abstract String waypointIndices();

    abstract List<String> point();

    abstract String distance();

    abstract Boolean points_encoded();

    abstract String time();

    abstract String locale();

    abstract String vehicle();

    abstract String weighting();

    abstract String heading();

    abstract Boolean instructions();

    abstract Boolean calc_points();

    abstract Boolean pass_through();

    abstract String block_area();

    abstract String streetName();

    abstract String lanes();

    abstract String max_speed();

    abstract String details();

    abstract String detailsBuilder();

    abstract String toll();

    abstract String road_class();

    abstract String road_class_link();

    abstract String road_access();

    abstract String road_environment();

    abstract String surface();

    abstract Boolean alternative_route();

    abstract Boolean use_traffic();

    abstract EventListener eventListener();

    public abstract Builder toBuilder();

    abstract Interceptor interceptor();

    abstract Boolean usePostMethod();

    public abstract static class Builder {

        /**
         * Sets client app name.
         *
         * @param clientAppName String
         * @return Builder
         */

        public abstract Builder clientAppName(String clientAppName);

        /**
         * @param packageManager PackageManager
         * @return Builder
         */
        public abstract Builder packageManager(PackageManager packageManager);

        /**
         * @param baseUrl String
         * @return Builder
         */
        public abstract Builder baseUrl(String baseUrl);

        /**
         * @param accessToken String
         *                    Access token of the service
         * @return Builder
         */
        public abstract Builder accessToken(String accessToken);

        /**
         * Specifies the mode of transportation.
         *
         * @param profile String
         * @return Builder
         */
        public abstract Builder profile(String profile);

        /**
         * @param exclude String
         * @return Builder
         */
        public abstract Builder exclude(String exclude);

        /**
         * The username to which the profile directory belongs to.
         *
         * @param user String
         * @return Builder
         */
        public abstract Builder user(String user);

        /**
         * Whether alternative routes should be requested.
         *
         * @param alternatives Boolean
         * @return Builder
         */
        public abstract Builder alternatives(Boolean alternatives);

        /**
         * The format used to encode the route geometry.
         *
         * @param geometries String
         * @return Builder
         */
        public abstract Builder geometries(String geometries);

        /**
         * Controls the contents and detail of the overview geometry.
         *
         * @param overview String
         * @return Builder
         */
        public abstract Builder overview(String overview);

        /**
         * Should turn by turn instructions be returned for each step of the directions response.
         *
         * @param steps Boolean
         * @return Builder
         */
        public abstract Builder steps(Boolean steps);

        /**
         * @param continueStraight Boolean
         * @return Builder
         */
        public abstract Builder continueStraight(Boolean continueStraight);

        /**
         * @param roundaboutExits Boolean
         * @return Builder
         */
        public abstract Builder roundaboutExits(Boolean roundaboutExits);

        /**
         * Used in conjunction with {@link #steps(Boolean)}, this adds banner instructions to the route.
         *
         * @param bannerInstructions Boolean
         * @return Builder
         */
        public abstract Builder bannerInstructions(Boolean bannerInstructions);

        /**
         * Used in conjunction with {@link #steps(Boolean)}, this adds text instructions to be spoken
         * along the route.
         *
         * @param voiceInstructions Boolean
         * @return Builder
         */
        public abstract Builder voiceInstructions(Boolean voiceInstructions);

        /**
         * Used in conjunction with {@link #voiceInstructions(Boolean)}, sets the language to be used
         * for the voice instructions.
         *
         * @param voiceLanguage String
         * @return Builder
         */
        public Builder addVoiceLanguage(String voiceLanguage) {
            // Held in the builder and passed to the generated setter in build(), only when
            // non-null.
            this.voiceLanguage = voiceLanguage;
            return this;
        }

        abstract Builder voiceLanguage(String voiceLanguage);

        private String voiceLanguage;

        /**
         * Define the units used to return distance values for voice instructions.
         *
         * @param voiceUnits String
         * @return Builder
         */
        public abstract Builder voiceUnits(String voiceUnits);

        /**
         * @param annotation String
         * @return Builder
         */
        abstract Builder annotation(String annotation);


        /**
         * @param radiusList String
         * @return Builder
         */
        abstract Builder radius(String radiusList);


        /**
         * Whether to respond with a high level response (legacy response) or a detailed step wise response
         *
         * @param response_mode ResponeMode
         * @return Builder
         */
        public abstract Builder response_mode(ResponeMode response_mode);

        /**
         * Sets the side of the street that each coordinate should approach the route from.
         *
         * @param approaches String
         * @return Builder
         */
        abstract Builder approaches(String approaches);


        /**
         * Sets the desired language for the text sent back with the response.
         *
         * @param language String
         * @return Builder
         */
        abstract Builder language(String language);

        /**
         * Used to filter the road segment the waypoint will be placed on by direction and dictates
         * the angle of approaching. The bearing parameter is specified by two values:
         * {@code angle,range}. The first value specifies the
         * <strong>clockwise</strong> angle from true north
         * between 0 and 360. The second value specifies the range of degrees the bearing can deviate
         * from the provided value.
         *
         * @param bearing String
         * @return Builder
         */
        abstract Builder bearing(String bearing);

        /**
         * @param enableRefresh Boolean
         * @return Builder
         */
        public abstract Builder enableRefresh(Boolean enableRefresh);


        /**
         * Sets an additional target point for each coordinate; the number of targets must match
         * the number of coordinates. A null entry leaves that coordinate without a target.
         *
         * @param waypointTargets {@link Point}
         * @return Builder
         */
        public Builder addWaypointTargets(Point... waypointTargets) {
            // Kept as Points until build(), where the count is checked against the final
            // coordinates and the targets are formatted.
            this.waypointTargets = waypointTargets;
            return this;
        }

        abstract Builder waypointTargets(String waypointTargets);

        private Point[] waypointTargets;

        /**
         * Specify the names of the waypoints to reach at the requested route.
         *
         * @param waypointNames String
         * @return Builder
         */
        public Builder addWaypointNames(String... waypointNames) {
            this.waypointNames = waypointNames;
            return this;
        }

        abstract Builder waypointNames(String waypointNames);

        private String[] waypointNames;

        /**
         * Add indices of waypoints in the list of coordinates to treat as a separate waypoint. The
         * first and last indices must always be included. For example, if three coordinates have been
         * specified and the second index is to be treated as a waypoint, then the proper indexes to
         * set is "0;1;2".
         *
         * @param waypointIndices Integers
         * @return Builder
         */
        public Builder addWaypointIndices(Integer... waypointIndices) {
            // Validated in build() against the final coordinate count, after origin and
            // destination are added.
            this.waypointIndices = waypointIndices;
            return this;
        }

        abstract Builder waypointIndices(String waypointIndices);

        private Integer[] waypointIndices;

        abstract Builder point(List<String> point);


        /**
         * Sets additional coordinates to this route.
         *
         * @param point of travel
         * @return Builder
         */
        public Builder addPoints(List<String> point) {
            // Replaces the whole list rather than appending to it.
            this.point = point;
            return this;
        }

        private List<String> point = new ArrayList<>();

        public Builder origin(Point origin) {
            this.origin = origin;
            return this;
        }

        private Point origin;

        /**
         * Stores the destination.
         *
         * @param destination {@link Point} of travel
         * @return Builder
         */
        public Builder destination(Point destination) {
            this.destination = destination;
            return this;
        }

        private Point destination;

        /**
         * Runs the compiled GetRoute call using a GET HTTP call.
         *
         * @return the compiled Builder;
         */
        public Builder get() {
            // Forces GET regardless of URL length. A later post() call overrides this.
            usePostMethod(false);
            return this;
        }

        /**
         * Runs the compiled GetRoute call using a POST HTTP call.
         *
         * @return the compiled Builder;
         */
        public Builder post() {
            // Forces POST regardless of URL length. A later get() call overrides this.
            usePostMethod(true);
            return this;
        }

        abstract Builder usePostMethod(Boolean usePostMethod);

        abstract Boolean usePostMethod();

        /**
         * Adds multiple radiuses limits that the {@link #addWaypoint(Point)} must be within in order
         * to consider a location as the "snapped" or "routable" location.
         *
         * @param radiusList double[]
         * @return Builder
         */
        public Builder radiuses(double... radiusList) {
            this.radiuses = radiusList;
            return this;
        }

        private double[] radiuses;

        /**
         * Comma separated headings, one per heading added.
         *
         * @param heading String
         * @return Builder
         */
        abstract Builder heading(String heading);


        /**
         * @param instructions   If whether to include instructions in the response
         * @return Builder
         */
        public Builder addInstructions(Boolean instructions) {
            this.instructions = instructions;
            return this;
        }

        abstract Builder instructions(Boolean instructions);

        private Boolean instructions;

        /**
         * @param calc_points   Provide this parameter to define if the points of the returned route
         *                      should be calculated
         * @return Builder
         */
        public Builder addCalcPoints(Boolean calc_points) {
            this.calc_points = calc_points;
            return this;
        }

        abstract Builder calc_points(Boolean calc_points);

        private Boolean calc_points;

        /**
         * @param points_encoded   If whether to return the points in an encoded format or not
         * @return Builder
         */
        public Builder addPointsEncoded(Boolean points_encoded) {
            this.points_encoded = points_encoded;
            return this;
        }

        abstract Builder points_encoded(Boolean points_encoded);

        private Boolean points_encoded;

        /**
         * @param weighting the weighting to be used for the route
         * @return Builder
         */
        public Builder addWeighting(String weighting) {
            this.weighting = weighting;
            return this;
        }

        abstract Builder weighting(String weighting);

        private String weighting;

        /**
         * @param pass_through whether the route should pass through the intermediate points
         * @return Builder
         */
        public Builder addPassThrough(Boolean pass_through) {
            this.pass_through = pass_through;
            return this;
        }

        abstract Builder pass_through(Boolean pass_through);

        private Boolean pass_through;

        abstract Builder coordinates(List<Point> coordinates);

        /**
         * @param block_area Block areas separated by ';', each made of two to four comma separated numbers.
         * @return Builder
         */
        public Builder addBlockArea(String block_area) {
            this.block_area = block_area;
            return this;
        }

        abstract Builder block_area(String block_area);

        private String block_area;

        /**
         * @param vehicle defines which kind of vehicle is used
         * @return Builder
         */
        public Builder addVehicle(String vehicle) {
            this.vehicle = vehicle;
            return this;
        }

        abstract Builder vehicle(String vehicle);

        private String vehicle;

        /**
         * @param locale defines which locale to be used
         * @return Builder
         */
        public Builder addLocale(String locale) {
            this.locale = locale;
            return this;
        }

        abstract Builder locale(String locale);

        private String locale;

        /**
         * @param details   a detail to be calculated and returned in the response; all details
         *                  set on this builder are sent comma separated.
         * @return Builder
         */
        public Builder addDetails(String details) {
            // Replaces any earlier value. In build() it is also appended to the comma separated
            // details string.
            this.details = details;
            return this;
        }

        abstract Builder details(String details);

        private String details;

        private StringBuilder detailsBuilder = new StringBuilder();

        abstract Builder detailsBuilder(String detailsBuilder);

        public abstract Builder walkingOptions(WalkingOptions walkingOptions);

        abstract WalkingOptions walkingOptions();

        /**
         * @param distance Add the distance to the response
         * @return Builder
         */
        public Builder addDistance(String distance) {
            this.distance = distance;
            return this;
        }

        abstract Builder distance(String distance);

        private String distance;

        /**
         * @param time Add the calculated time to the response
         * @return Builder
         */
        public Builder addTime(String time) {
            this.time = time;
            return this;
        }

        abstract Builder time(String time);

        private String time;

        /**
         * @param road_class   road class detail
         * @return Builder
         */
        public Builder addRoadClass(String road_class) {
            this.road_class = road_class;
            return this;
        }

        abstract Builder road_class(String road_class);

        private String road_class;

        /**
         * @param road_class_link   road class link detail
         * @return Builder
         */
        public Builder addRoadClassLink(String road_class_link) {
            this.road_class_link = road_class_link;
            return this;
        }

        abstract Builder road_class_link(String road_class_link);

        private String road_class_link;

        /**
         * @param road_access   road access restriction detail
         * @return Builder
         */
        public Builder addRoadAccess(String road_access) {
            this.road_access = road_access;
            return this;
        }

        abstract Builder road_access(String road_access);

        private String road_access;

        /**
         * @param road_environment  road environment detail
         * @return Builder
         */
        public Builder addRoadEnvironment(String road_environment) {
            this.road_environment = road_environment;
            return this;
        }

        abstract Builder road_environment(String road_environment);

        private String road_environment;

        /**
         * @param surface   surface type detail
         * @return Builder
         */
        public Builder addSurface(String surface) {
            this.surface = surface;
            return this;
        }

        abstract Builder surface(String surface);

        private String surface;

        /**
         * @param toll   toll road detail
         * @return Builder
         */
        public Builder addToll(String toll) {
            this.toll = toll;
            return this;
        }

        abstract Builder toll(String toll);

        private String toll;

        /**
         * Maximum speed detail.
         *
         * @param max_speed String
         * @return Builder
         */
        public Builder addMaxSpeed(String max_speed) {
            this.max_speed = max_speed;
            return this;
        }

        abstract Builder max_speed(String max_speed);

        private String max_speed;

        /**
         * Lanes detail.
         *
         * @param lanes String
         * @return Builder
         */
        public Builder addLanes(String lanes) {
            this.lanes = lanes;
            return this;
        }

        abstract Builder lanes(String lanes);

        private String lanes;

        /**
         * Street name detail.
         *
         * @param streetName String
         * @return Builder
         */
        public Builder addStreetName(String streetName) {
            this.streetName = streetName;
            return this;
        }

        abstract Builder streetName(String streetName);

        private String streetName;

        /**
         * Whether to include alternative route by request.
         *
         * @param alternative_route Boolean
         * @return Builder
         */
        public Builder addAlternativeRoute(Boolean alternative_route) {
            this.alternative_route = alternative_route;
            return this;
        }

        abstract Builder alternative_route(Boolean alternative_route);

        private Boolean alternative_route;


        /**
         * Whether to include traffic by request.
         *
         * @param use_traffic Boolean
         * @return Builder
         */
        public Builder addTraffic(Boolean use_traffic) {
            this.use_traffic = use_traffic;
            return this;
        }

        abstract Builder use_traffic(Boolean use_traffic);

        private Boolean use_traffic;

        /**
         * Set an instance of {@link EventListener} for debugging
         * API calls. Example
         *
         * <pre>
         * private EventListener eventListener() {
         *     return new EventListener() {
         *       @Override
         *       public void callStart(Call call) {
         *         super.callStart(call);
         *         Log.d(TAG, "Call started: " + call.request());
         *       }
         *
         *       @Override
         *       public void callEnd(Call call) {
         *         super.callEnd(call);
         *         Log.d(TAG, "Call ended: " + call.request());
         *       }
         *     };
         *   }
         * </pre>
         *
         * @param eventListener {@link EventListener}
         * @return Builder
         */
        public abstract Builder eventListener(EventListener eventListener);

        /**
         * Add your custom {@link Interceptor} for the okhttp request.
         *
         * @param interceptor your interceptor.
         * @return Builder
         */
        public abstract Builder interceptor(Interceptor interceptor);

        /**
         * Adds single point to this route.
         *
         * @param waypoint {@link Point}
         * @return Builder
         */
        public Builder addWaypoint(Point waypoint) {
            // Appended in call order. build() later puts the origin before these points and the
            // destination after them.
            this.coordinates.add(waypoint);
            return this;
        }

        private List<Point> coordinates = new ArrayList<>();
        private List<Double[]> bearings = new ArrayList<>();
        private List<Double> headings = new ArrayList<>();

        /**
         * you can set the {@link DirectionMode}.
         *
         * @param directionMode {@link DirectionMode} online or offline or hybrid mode.
         * @return Builder
         */
        public abstract Builder directionMode(DirectionMode directionMode);

        /**
         * Inserts coordinate list
         *
         * @param coordinates {@link Point}s
         * @return Builder
         */
        public Builder addWaypointList(List<Point> coordinates) {
            // Appends to points already added; it does not replace them.
            this.coordinates.addAll(coordinates);
            return this;
        }

        /**
         * Adds a set of bearing values that allow the resulting
         * route to take a particular approach to the given {@link Point}.
         *
         * @param angle decimal number between and including 0 and 360 degrees that a route should take
         *              when approaching the waypoint. An angle of 0 means going north, and the bearing
         *              increase clockwise so that an angle of 90 is east.
         * @param range decimal number stating the range of degrees
         * @return Builder
         */
        public Builder addBearing(Double angle, Double range) {
            if (angle == null || range == null) {
                // A missing angle or range still adds an entry, an empty array, so bearings stay
                // aligned one per coordinate.
                this.bearings.add(new Double[]{});
            } else {
                this.bearings.add(new Double[]{angle, range});
            }
            return this;
        }

        /**
         * @param heading A number between 0 and 360 which will limit the calculated route based on
         *                the users heading; null adds 0.
         * @return Builder
         */
        public Builder addHeading(Double heading) {
            if (heading == null) {
                // A null heading is stored as 0.0 so that headings stay aligned one per call.
                this.headings.add(0.0);
            } else {
                this.headings.add(heading);
            }
            return this;
        }

        /***
         * Add preferred result language.
         *
         * @param locale locale whose language is used; ignored when null
         * @return Builder
         */
        public Builder language(Locale locale) {
            if (locale != null) {
                // Only the language part is used, e.g. Locale("fr", "CA") gives "fr". A null
                // locale leaves the language unchanged.
                language(locale.getLanguage());
            }
            return this;
        }

        /**
         * Adds multiple annotate elements to the route results of GetRoute.
         *
         * @param annotations String
         * @return Builder
         */
        public Builder annotations(String... annotations) {
            // Replaces any earlier annotations rather than appending to them.
            this.annotations = annotations;
            return this;
        }

        private String[] annotations;

        /**
         * Add indicators signifying the side of the street that each coordinate should approach the route from.
         *
         * @param approaches String
         * @return Builder
         */
        public Builder addApproaches(String... approaches) {
            // Needs one entry per final coordinate. The count is checked in build().
            this.approaches = approaches;
            return this;
        }

        private String[] approaches;

        /**
         * Build a new {@link GarteLorRouteDirections} object.
         *
         * @return a new {@link GarteLorRouteDirections} using the provided values in this builder
         */
        public GarteLorRouteDirections build() {

            if (origin != null) {
                // The origin is inserted in front of points added through addWaypoint or
                // addWaypointList. The final order is origin, then waypoints in call order, then
                // destination.
                coordinates.add(0, origin);
            }

            if (destination != null) {
                coordinates.add(destination);
            }

            // This runs after origin and destination have been merged in, so origin plus
            // destination alone pass. Two addWaypoint calls with neither set also pass. Fewer than
            // two points in total throw.
            if (coordinates.size() < 2) {
                throw new ServiceException("An origin and destination are required before making the"
                        + " directions API request.");
            }

            // Index checks, target counts and approach counts all compare against the final
            // coordinate count. They must stay after the origin and destination inserts, or the
            // sizes would be off by one or two.
            if (waypointIndices != null) {
                if (waypointIndices.length < 2) {
                    throw new ServiceException("Waypoints must be a list of at least two indexes"
                            + " separated by ';'");
                }
                // The first index must be 0 and the last must be the final coordinate. With three
                // coordinates, {0, 1, 2} and {0, 2} pass, {1, 2} fails, and {0, 1} fails.
                if (waypointIndices[0] != 0 || waypointIndices[waypointIndices.length - 1] != coordinates.size() - 1) {
                    throw new ServiceException("Waypoints must contain indices of the first and last"
                            + " coordinates");
                }
                // Only inner indices are range checked, since the two ends were pinned above.
                // Ordering and duplicates are not checked.
                for (int i = 1; i < waypointIndices.length - 1; i++) {
                    if (waypointIndices[i] < 0 || waypointIndices[i] >= coordinates.size()) {
                        throw new ServiceException("Waypoints index too large (no corresponding coordinate)");
                    }
                }
            }

            if (waypointNames != null) {
                // Names are encoded together before being stored. The raw array is kept only in
                // the builder.
                String encoded = StringUtils.encodeAll(waypointNames);
                waypointNames(encoded);
            }

            if (waypointTargets != null) {
                // There must be exactly one target per final coordinate, origin and destination
                // included. Null entries count toward the total.
                if (waypointTargets.length != coordinates.size()) {
                    throw new ServiceException("Number of waypoint targets must match "
                            + " the number of waypoints provided.");
                }
                waypointTargets(formatWaypointTargets(waypointTargets));
            }

            if (approaches != null) {
                if (approaches.length != coordinates.size()) {
                    throw new ServiceException("Number of approach elements must match number of coordinates"
                            + " provided.");
                }
                // validApproaches returns null when any entry is not accepted, and that is turned
                // into an exception here.
                String validApproaches = StringUtils.validApproaches(approaches);
                if (validApproaches == null) {
                    throw new ServiceException("All approaches values must be one of curb, unrestricted");
                }
                approaches(validApproaches);
            }

            if (locale != null) {
                locale(locale);
            }

            if (vehicle != null) {
                vehicle(vehicle);
            }

            if (details != null) {
                details(details);
                // Each detail is appended with a trailing comma. The order of details in the
                // string follows this code, not the order of the add calls.
                detailsBuilder.append(this.details).append(",");
            }

            if (streetName != null) {
                streetName(streetName);
                detailsBuilder.append(this.streetName).append(",");
            }

            if (time != null) {
                time(time);
                detailsBuilder.append(this.time).append(",");
            }

            if (distance != null) {
                distance(distance);
                detailsBuilder.append(this.distance).append(",");
            }

            if (max_speed != null) {
                max_speed(max_speed);
                detailsBuilder.append(this.max_speed).append(",");
            }

            if (toll != null) {
                toll(toll);
                detailsBuilder.append(this.toll).append(",");
            }

            if (road_class != null) {
                road_class(road_class);
                detailsBuilder.append(this.road_class).append(",");
            }

            if (road_class_link != null) {
                road_class_link(road_class_link);
                detailsBuilder.append(this.road_class_link).append(",");
            }

            if (road_access != null) {
                road_access(road_access);
                detailsBuilder.append(this.road_access).append(",");
            }

            if (road_environment != null) {
                road_environment(road_environment);
                detailsBuilder.append(this.road_environment).append(",");
            }

            if (lanes != null) {
                lanes(lanes);
                detailsBuilder.append(this.lanes).append(",");
            }

            if (surface != null) {
                surface(surface);
                detailsBuilder.append(this.surface).append(",");
            }

            if (this.instructions != null) {
                instructions(this.instructions);
            }

            if (this.calc_points != null) {
                calc_points(this.calc_points);
            }

            if (this.points_encoded != null) {
                points_encoded(this.points_encoded);
            }

            if (this.weighting != null) {
                weighting(this.weighting);
            }

            if (this.pass_through != null) {
                pass_through(this.pass_through);
            }

            if (this.block_area != null) {
                block_area(block_area);
            }

            if (this.alternative_route != null) {
                alternative_route(this.alternative_route);
            }

            if (this.use_traffic != null) {
                use_traffic(this.use_traffic);
            }

            if (this.voiceLanguage != null) {
                voiceLanguage(this.voiceLanguage);
            }

            // Drop the trailing comma
            if (detailsBuilder.length() > 0) {
                detailsBuilder.deleteCharAt(detailsBuilder.length() - 1);
                detailsBuilder(detailsBuilder.toString());
            }

            coordinates(coordinates);

            // One entry per addHeading call, in call order, joined with ','. A null heading has
            // already become 0.0.
            heading(StringUtils.join(",", headings.toArray()));

            // Joins the indices with ';', e.g. {0, 1, 2} becomes "0;1;2".
            waypointIndices(StringUtils.join(";", this.waypointIndices));

            GarteLorRouteDirections directionsObject = autoBuild();

            // The token is checked on the built object, so it validates the value actually stored,
            // including the AppConfig default from builder().
            if (!TokenValidator.isValid(directionsObject.accessToken())) {
                throw new ServiceException("Using GarteLor Services requires setting a valid access token.");
            }

            return directionsObject;
        }

        abstract GarteLorRouteDirections autoBuild();
    }
}
