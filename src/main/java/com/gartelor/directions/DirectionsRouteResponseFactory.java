/*
 * Rebuilds a successful route response so that each route carries a RouteOptions filled from the
 * GarteLorRouteDirections request parameters and the response's uuid. generate checks the response
 * with isNotSuccessful and returns failures unchanged. Otherwise it pairs a new body from
 * generateRouteOptions with a freshly built 200 "OK" raw response. The steps and voice
 * instructions of the routes are left as they are, and there is only a synchronous path.
 */
package com.gartelor.directions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import services.core.config.util.Logger;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.gartelor.directions.models.RouteOptions;
import com.gartelor.directions.models.VoiceInstructions;
import com.gartelor.directions.routemodels.DirectionLegStep;
import com.gartelor.directions.routemodels.DirectionRoute;
import com.gartelor.directions.routemodels.DirectionsRouteResponse;


import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

public class DirectionsRouteResponseFactory {
    /**
     * US symbols keep '.' as the decimal separator, so formatted text can be parsed back with
     * Double.valueOf in any device locale.
     */
    private static DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    private static DecimalFormat df6 = new DecimalFormat("#.######", symbols);
    private static DecimalFormat df5 = new DecimalFormat("#.#####", symbols);
    private static DecimalFormat df1 = new DecimalFormat("#.#", symbols);
    /**
     * Request parameters copied into the options of every route; set once by the constructor.
     */
    private final GarteLorRouteDirections nativeRouteDirections;
    /**
     * Degree-to-radian factor (π/180) and, on the next two lines, the WGS84 equatorial and polar
     * radii in metres used by distanceBetween.
     */
    private final double DEG2RADFACTOR = 0.017453292519943295;
    private final double KEquatorialRadius = 6378137.0;
    private final double KPolarRadius = 6356752.3142;
    private static final String TAG = DirectionsRouteResponseFactory.class.getSimpleName();


    /**
     * Forwards to Logger under this class's simple name; callers pass a line number read from the
     * third frame of the current thread's stack trace.
     */
    private void addLog(int line, String msg) {
        Logger.log(line, TAG, msg);
    }


    /**
     * Construct an instance of a {@link DirectionsRouteResponseFactory}. It attaches
     * the directions parameters to the resulting {@link DirectionRoute}s inside
     * the {@link DirectionsRouteResponse}.
     *
     */
    DirectionsRouteResponseFactory(GarteLorRouteDirections directions) {
        this.nativeRouteDirections = directions;
    }

    private VoiceInstructions createVoiceInstructions(double currentDistance, double maxSpeedInKmph) {
        String distance = "\"distanceAlongGeometry\":"+ currentDistance+",";
        String announcement = "\"announcement\":\"Watch your speed\",";
        String ssmlAnnouncement = "\"ssmlAnnouncement\":\"Watch your speed\",";
        String maximumSpeed = "\"maxSpeed\":"+maxSpeedInKmph+"";
        String voiceInstructionJson = "{" +
                distance +
                announcement +
                ssmlAnnouncement +
                maximumSpeed +
                "}";
        return VoiceInstructions.fromJson(voiceInstructionJson);
    }

    /**
     * Pass in a response and each route contained will have the directions
     * parameters attached as route options. The routes are supplied within
     * a new {@link DirectionsRouteResponse}.
     *
     * @param response full API response including base results
     * @return new response object with each route supplied with additional data
     * based on the directions parameters
     */
    Response<DirectionsRouteResponse> generate(Response<DirectionsRouteResponse> response) {
        // Any non-2xx status, missing body or empty route list returns the original response
        // unchanged after logging.
        if (isNotSuccessful(response)) {
            addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Direction Route list is empty.");
            return response;
        }

        // Creates a new DirectionsRouteResponse using the current response with all of its
        // contents excepts updated routes to include the added info
        DirectionsRouteResponse newResponse = response.body()
                .toBuilder()
                .routes(generateRouteOptions(response))
                .build();

        // Builds a fresh raw response carrying the original protocol, headers and request
        okhttp3.Response raw = response.raw();
        // Response.success needs a raw response with a 2xx code, so a new one is built with 200
        // "OK" and the original protocol, headers and request. The parsed body is passed alongside
        // it rather than set on it.
        okhttp3.Response.Builder rawBuilder = new okhttp3.Response.Builder();
        rawBuilder.code(HttpURLConnection.HTTP_OK);
        rawBuilder.message("OK");
        rawBuilder.protocol(raw.protocol());
        rawBuilder.headers(response.headers());
        rawBuilder.request(raw.request());
        okhttp3.Response cleanedRawResponse = rawBuilder.build();
        return Response.success(newResponse, cleanedRawResponse);
    }

    /**
     * Iterate through each new route objects and add the corresponding navigation
     * options which came from a directions request.
     *
     * @return a list of new directions routes
     */
    private List<DirectionRoute> generateRouteOptions(Response<DirectionsRouteResponse> responses) {
        // Reached only through generate after isNotSuccessful, so body() is non-null and routes()
        // has at least one entry.
        List<DirectionRoute> directionsResponses = responses.body().routes();
        List<DirectionRoute> directionRoutesList = new ArrayList<DirectionRoute>();
        for (DirectionRoute route : directionsResponses) {
            addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Direction Route response - Distance:"+route.distance() + ", Duration:"+ route.duration());

            // Copies route-engine settings such as weighting, points_encoded, block_area and
            // pass_through from the request, and takes requestUuid from the response body's uuid.
            // Every route gets options with identical parameters.
            RouteOptions routeOption = RouteOptions.builder()
                    .profile(nativeRouteDirections.profile())
                    .directionMode(nativeRouteDirections.directionMode())
                    .coordinates(nativeRouteDirections.coordinates())
                    .language(nativeRouteDirections.language())
                    .user(nativeRouteDirections.user())
                    .streetName(nativeRouteDirections.streetName())
                    .time(nativeRouteDirections.time())
                    .distance(nativeRouteDirections.distance())
                    .max_speed(nativeRouteDirections.max_speed())
                    .toll(nativeRouteDirections.toll())
                    .road_class(nativeRouteDirections.road_class())
                    .road_class_link(nativeRouteDirections.road_class_link())
                    .road_access(nativeRouteDirections.road_access())
                    .road_environment(nativeRouteDirections.road_environment())
                    .lanes(nativeRouteDirections.lanes())
                    .surface(nativeRouteDirections.surface())
                    .instructions(nativeRouteDirections.instructions())
                    .calc_points(nativeRouteDirections.calc_points())
                    .points_encoded(nativeRouteDirections.points_encoded())
                    .weighting(nativeRouteDirections.weighting())
                    .pass_through(nativeRouteDirections.pass_through())
                    .accessToken(nativeRouteDirections.accessToken())
                    .requestUuid(responses.body().uuid())
                    .baseUrl(nativeRouteDirections.baseUrl())
                    .geometries(nativeRouteDirections.geometries())
                    .block_area(nativeRouteDirections.block_area())
                    .alternative_route(nativeRouteDirections.alternative_route())
                    .use_traffic(nativeRouteDirections.use_traffic())
                    .build();

            // Copies the route with only routeOptions replaced; the output order and size match
            // the input list.
            DirectionRoute directionRoute = route.toBuilder().routeOptions(routeOption)
                    .build();

            directionRoutesList.add(directionRoute);

        }
        return directionRoutesList;
    }

    private List<Point> getRoutePoints(DirectionLegStep step) {
        LineString lineString = LineString.fromPolyline(step.geometry(), 6);
        List<Point> coordinateList = lineString.coordinates();
        return coordinateList;

    }

    private boolean isEqualCoordinates(Point p1, Point p2) {
        boolean roundToDSix = (Double.valueOf(df6.format(p1.latitude())).equals(Double.valueOf(df6.format(p2.latitude())))
                && Double.valueOf(df6.format(p1.longitude())).equals(Double.valueOf(df6.format(p2.longitude()))));
        boolean roundToFive = (Double.valueOf(df5.format(p1.latitude())).equals(Double.valueOf(df5.format(p2.latitude())))
                && Double.valueOf(df5.format(p1.longitude())).equals(Double.valueOf(df5.format(p2.longitude()))));
        if (roundToDSix || roundToFive) {
            return true;
        } else
            return false;


    }

    /**
     * True for a non-2xx status, a null body or a body with no routes; generate checks it before
     * touching body().
     */
    private boolean isNotSuccessful(Response<DirectionsRouteResponse> response) {
        return !response.isSuccessful() || response.body() == null || response.body().routes().isEmpty();
    }

    /**
     * Builds a "Watch your speed" voice instruction by serialising a map with Gson and parsing the
     * JSON through VoiceInstructions.fromJson. The distance, maxSpeed and streetName arguments are
     * written as given, so callers choose the marker values, such as -1.0 or an empty name.
     */
    public VoiceInstructions createJsonFormatVoiceInstruction(double distance, double maxSpeed, String streetName) {
        final Gson gson = new GsonBuilder().create();
        Map<String, Object> jsonObject = new HashMap<String, Object>();
        jsonObject.put("distanceAlongGeometry", distance);
        jsonObject.put("announcement", "Watch your speed");
        jsonObject.put("ssmlAnnouncement", "Watch your speed");
        jsonObject.put("maxSpeed", maxSpeed);
        jsonObject.put("streetName", streetName);
        String strJson = gson.toJson(jsonObject);
        return VoiceInstructions.fromJson(strJson);
    }

    /**
     * Equirectangular approximation with longitude before latitude in the arguments. The east-west
     * offset uses the cosine of lat1 and the equatorial radius, the north-south offset uses the
     * polar radius, and the two are combined by Pythagoras. Example: from (0°, 0°) to (0.001°,
     * 0.001°) gives dx ≈ 111.3 m, dy ≈ 110.9 m and a result of about 157.2 m.
     */
    public double distanceBetween(double lon1, double lat1, double lon2, double lat2) {
        double dx = Math.cos(lat1 * DEG2RADFACTOR) * KEquatorialRadius * ((lon2 - lon1) * DEG2RADFACTOR);

        double dy = (lat2 - lat1) * DEG2RADFACTOR * KPolarRadius;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
