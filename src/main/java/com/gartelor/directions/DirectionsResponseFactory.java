/*
 * Takes a successful directions response and returns one in which each route carries a
 * RouteOptions built from the GarteLorDirections request parameters, after extra speed voice
 * instructions have been inserted into the route steps. Both generate methods first test the
 * response with isNotSuccessful and hand failed or empty responses back untouched. Otherwise
 * generateRouteOptions walks every route, calls formMaxSpeedInstruction to edit each leg's step
 * list in place, then copies the route with its options. The synchronous generate returns the
 * rebuilt response directly, while the callback variant runs generateRouteOptions on an AsyncTask
 * worker and rebuilds the response in onPostExecute.
 */
package com.gartelor.directions;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import services.core.config.util.Logger;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.gartelor.directions.models.DirectionsResponse;
import com.gartelor.directions.models.DirectionsRoute;
import com.gartelor.directions.models.LegStep;
import com.gartelor.directions.models.RoadEnvironment;
import com.gartelor.directions.models.RouteLeg;
import com.gartelor.directions.models.RouteOptions;
import com.gartelor.directions.models.StreetName;
import com.gartelor.directions.models.VMMaxSpeed;
import com.gartelor.directions.models.VoiceInstructions;


import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rebuilds a directions response so that every route carries RouteOptions copied from
 * gartelorDirections, plus extra "Watch your speed" voice instructions taken from each leg's
 * maxspeed entries. The synchronous generate and the AsyncTask path share generateRouteOptions.
 */
class DirectionsResponseFactory {
    /**
     * Tolerance in degrees, applied separately to latitude and longitude by isEqualCoordinates;
     * 0.00001 degrees of latitude is about 1.1 m (0.00001 × 110946 m per degree).
     */
    private static final double MAXIMUM_ALLOWED_DIFFERENCE = 0.00001;
    /**
     * US symbols make formatted numbers use '.' as the decimal separator, so text produced by df1
     * can be read back with Double.valueOf whatever the device locale is.
     */
    private static DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    private static DecimalFormat df6 = new DecimalFormat("#.######", symbols);
    private static DecimalFormat df5 = new DecimalFormat("#.#####", symbols);
    /**
     * Rounds to at most one decimal and drops trailing zeros, with DecimalFormat's default
     * HALF_EVEN rounding: 123.456 formats as "123.5" and 120.0 as "120".
     */
    private static DecimalFormat df1 = new DecimalFormat("#.#", symbols);
    /**
     * Source of the request parameters copied into the RouteOptions of every route; set once by
     * the constructor.
     */
    private final GarteLorDirections gartelorDirections;
    /**
     * π/180, for converting degrees to radians in distanceBetween.
     */
    private final double DEG2RADFACTOR = 0.017453292519943295;
    /**
     * WGS84 semi-major axis in metres, scaling east-west offsets in distanceBetween.
     */
    private final double KEquatorialRadius = 6378137.0;
    /**
     * WGS84 semi-minor axis in metres, scaling north-south offsets in distanceBetween.
     */
    private final double KPolarRadius = 6356752.3142;
    private static final String TAG = DirectionsResponseFactory.class.getSimpleName();


    /**
     * Forwards to the shared Logger under this class's simple name; callers pass a line number
     * read from the third frame of the current thread's stack trace.
     */
    private void addLog(int line, String msg) {
        Logger.log(line, TAG, msg);
    }

    /**
     * Construct an instance of a {@link DirectionsResponseFactory}. It attaches
     * the directions parameters to the resulting {@link DirectionsRoute}s inside
     * the {@link DirectionsResponse}.
     *
     */
    DirectionsResponseFactory(GarteLorDirections directions) {
        this.gartelorDirections = directions;
    }

    private VoiceInstructions createVoiceInstructions(double currentDistance, double maxSpeedInKmph) {
        String distance = "\"distanceAlongGeometry\":" + currentDistance + ",";
        String announcement = "\"announcement\":\"Watch your speed\",";
        String ssmlAnnouncement = "\"ssmlAnnouncement\":\"Watch your speed\",";
        String maximumSpeed = "\"maxSpeed\":" + maxSpeedInKmph;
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
     * a new {@link DirectionsResponse}.
     *
     * @param response full API response including base results
     * @return new response object with each route supplied with additional data
     * based on the directions parameters
     */
    Response<DirectionsResponse> generate(Response<DirectionsResponse> response) {
        // A non-2xx status, a null body or an empty route list leaves nothing to enrich, so the
        // original response goes back unchanged, raw data included.
        if (isNotSuccessful(response)) {
            addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Navigation Route list is empty.");
            return response;
        }
        // Creates a new DirectionsResponse using the current response with all of its
        // contents excepts updated routes to include the added info
        DirectionsResponse newResponse = response.body()
                .toBuilder()
                .routes(generateRouteOptions(response))
                .build();

        // Builds a fresh raw response carrying the original protocol, headers and request
        okhttp3.Response raw = response.raw();
        // Response.success rejects a raw response whose code is outside 200–299, so a new raw
        // response is built that always reports 200 "OK", even if the server sent another 2xx
        // code. No body is set on it, because the parsed body is passed alongside it.
        okhttp3.Response.Builder rawBuilder = new okhttp3.Response.Builder();
        rawBuilder.code(HttpURLConnection.HTTP_OK);
        rawBuilder.message("OK");
        rawBuilder.protocol(raw.protocol());
        // Protocol, headers and request are taken from the original exchange so that the new raw
        // response still describes the same request.
        rawBuilder.headers(response.headers());
        rawBuilder.request(raw.request());
        okhttp3.Response cleanedRawResponse = rawBuilder.build();
        // The returned response holds a new body object, but generateRouteOptions has already
        // edited the step lists reached through the original body's legs.
        return Response.success(newResponse, cleanedRawResponse);
    }

    /**
     * Pass in a response and each route contained will have the directions
     * parameters attached as route options. The routes are supplied within
     * a new {@link DirectionsResponse} which is delivered to the callback.
     *
     * @param call       the call that produced the response
     * @param response   full Response object, ready to be edited
     * @param completion callback that receives the adjusted response object
     */
    void generate(final Call<DirectionsResponse> call, final Response<DirectionsResponse> response,
                  final Callback<DirectionsResponse> completion) {
        // Failures reach the callback at once on the calling thread, whereas successes arrive
        // later from onPostExecute on the main thread, so the thread the callback runs on depends
        // on the outcome.
        if (isNotSuccessful(response)) {
            addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Navigation Route list is empty.");
            completion.onResponse(call, response);
            return;
        }

        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queuing on the default serial executor. The response goes to the constructor for
        // onPostExecute and also serves as the task parameter for doInBackground.
        new DirectionResponseAsyncTack(call, response, completion).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                response);

    }

    /**
     * Iterate through each new route objects and add the corresponding navigation
     * options which came from a directions request.
     *
     * @return a list of new directions routes
     */
    private List<DirectionsRoute> generateRouteOptions(Response<DirectionsResponse> responses) {
        // Both generate paths reach this only after isNotSuccessful has passed, so the body is
        // non-null and holds at least one route.
        List<DirectionsRoute> directionsResponses = responses.body().routes();
        List<DirectionsRoute> directionRoutesList = new ArrayList<DirectionsRoute>();
        for (DirectionsRoute route : directionsResponses) {
            addLog(Thread.currentThread().getStackTrace()[2].getLineNumber(), "Navigation Route response - Distance:"+route.distance() + ", Duration:"+ route.duration());
            // Runs before the route is copied. It swaps steps inside the lists returned by each
            // leg's steps(), so the edits land in data reached through the route passed in before
            // toBuilder copies it below.
            formMaxSpeedInstruction(route);

            // Every route receives options with the same request parameters; only requestUuid
            // comes from the response, taken from the body's uuid.
            RouteOptions routeOption = RouteOptions.builder()
                    .profile(gartelorDirections.profile())
                    .directionMode(gartelorDirections.directionMode())
                    .coordinates(gartelorDirections.coordinates())
                    .waypointIndices(gartelorDirections.waypointIndices())
                    .waypointNames(gartelorDirections.waypointNames())
                    .waypointTargets(gartelorDirections.waypointTargets())
                    .continueStraight(gartelorDirections.continueStraight())
                    .annotations(gartelorDirections.annotation())
                    .approaches(gartelorDirections.approaches())
                    .bearings(gartelorDirections.bearing())
                    .alternatives(gartelorDirections.alternatives())
                    .language(gartelorDirections.language())
                    .radiuses(gartelorDirections.radius())
                    .user(gartelorDirections.user())
                    .voiceInstructions(gartelorDirections.voiceInstructions())
                    .bannerInstructions(gartelorDirections.bannerInstructions())
                    .roundaboutExits(gartelorDirections.roundaboutExits())
                    .geometries(gartelorDirections.geometries())
                    .overview(gartelorDirections.overview())
                    .steps(gartelorDirections.steps())
                    .exclude(gartelorDirections.exclude())
                    .voiceUnits(gartelorDirections.voiceUnits())
                    .accessToken(gartelorDirections.accessToken())
                    .requestUuid(responses.body().uuid())
                    .baseUrl(gartelorDirections.baseUrl())
                    .walkingOptions(gartelorDirections.walkingOptions())
                    .details(gartelorDirections.details())
                    .streetName(gartelorDirections.streetName())
                    .road_environment(gartelorDirections.road_environment())
                    .voiceLanguage(gartelorDirections.voiceLanguage())
                    .useTraffic(gartelorDirections.useTraffic())
                    .build();

            // toBuilder keeps the route's own fields and replaces only routeOptions; the output
            // list keeps the input order, with one copy per route.
            DirectionsRoute directionRoute = route.toBuilder().routeOptions(routeOption)
                    .build();

            directionRoutesList.add(directionRoute);

        }
        return directionRoutesList;
    }

    /**
     * For each maxspeed entry of each leg, finds every step whose decoded geometry passes through
     * the entry's fromCoordinates and inserts a "Watch your speed" voice instruction into that
     * step. The instruction's distanceAlongGeometry is the length of the step from the first
     * matching point to the step's last point. A leg without maxspeed or steps is skipped, and a
     * null route or legs list returns at once.
     */
    private void formMaxSpeedInstruction(DirectionsRoute route) {
        if (route == null || route.legs() == null) return;

        for (RouteLeg rl : route.legs()) {
            if (rl.maxspeed() == null || rl.steps() == null) continue;

            // Entries are handled one after another, so a step matched by two entries gets two
            // instructions, and the second is inserted into the list that already holds the first.
            for (VMMaxSpeed ms : rl.maxspeed()) {
                // An index loop is used instead of for-each because the step at stepIndex is
                // replaced through set at the end of each pass, and later entries must see that
                // replacement.
                for (int stepIndex = 0; stepIndex < rl.steps().size(); stepIndex++) {
                    LegStep stp = rl.steps().get(stepIndex);

                    //Get all coordinates in a step
                    List<Point> coordinateList = getRoutePoints(stp);
                    Double distance = 0.0;
                    Point previousPoint = null;
                    boolean isValidStep = false;
                    // Points before the first match are ignored. From the match on, isValidStep
                    // stays true and each segment is added, so the sum runs from the match point
                    // to the step's end. Example: with points A, B, C and the match at B the
                    // result is distance(B, C), while a match only at C gives 0.0.
                    for (Point coOrdinate : coordinateList) {
                        if (isValidStep || isEqualCoordinates(coOrdinate, ms.fromCoordinates())) {
                            isValidStep = true;
                            if (previousPoint != null) {
                                distance += distanceBetween(previousPoint.longitude(), previousPoint.latitude(),
                                        coOrdinate.longitude(), coOrdinate.latitude());
                            }
                            previousPoint = coOrdinate;
                        }
                    }
                    // A step whose geometry never comes within tolerance of fromCoordinates gets
                    // no instruction from this entry.
                    if (!isValidStep) continue;
                    // Rounds to one decimal through text; for example, 87.46 m becomes 87.5.
                    distance = Double.valueOf((df1.format(distance)));
                    Double maxspeedkm;
                    // The text "unknown" becomes -1.0 as a marker. Any other value must parse as a
                    // number, or Double.parseDouble throws NumberFormatException out through the
                    // caller.
                    if (ms.speed().equals("unknown")) {
                        maxspeedkm = -1.0;
                    } else {
                        maxspeedkm = Double.parseDouble(ms.speed());
                    }
                    // Insert before the first instruction whose distance is below this one
                    int indexValue = 0;
                    List<VoiceInstructions> voiceInstructions = stp.voiceInstructions();
                    if (voiceInstructions == null) {
                        voiceInstructions = new ArrayList<>();
                    } else {
                        // The existing list is copied into an ArrayList so that entries can be
                        // inserted, and the list held by the original step is left as it was.
                        voiceInstructions = new ArrayList<>(voiceInstructions);
                        for (VoiceInstructions vi : voiceInstructions) {
                            // Counts the leading instructions whose distanceAlongGeometry is at
                            // least the new distance and stops at the first smaller one. With
                            // existing distances 500, 200 and 50 and a new 120, the count reaches
                            // 2, so the new instruction lands between 200 and 50. An equal
                            // distance goes after its twin, so a list in falling order stays in
                            // falling order.
                            if (distance > vi.distanceAlongGeometry()) {
                                break;
                            }
                            indexValue++;
                        }
                    }

                    //compare the numeric value
                    if (voiceInstructions.size() == indexValue) {
                        // Speed instructions carry an empty street name.
                        VoiceInstructions streetVoiceInstruction = createJsonFormatVoiceInstruction(distance, maxspeedkm, "");
                        voiceInstructions.add(streetVoiceInstruction);
                    } else {
                        VoiceInstructions streetVoiceInstruction = createJsonFormatVoiceInstruction(distance, maxspeedkm, "");
                        voiceInstructions.add(indexValue, streetVoiceInstruction);
                    }
                    // The step is replaced in the leg's step list by a copy holding the new list.
                    rl.steps().set(stepIndex, stp.toBuilder().voiceInstructions(voiceInstructions).build());
                }//for Step
            }//For Maxspeed
        }//For leg
    }

    private void formStreetNameInstruction(DirectionsRoute route) {
        if (route == null || route.legs() == null) return;

        for (RouteLeg rl : route.legs()) {
            if (rl.streetname() == null || rl.steps() == null) continue;

            for (StreetName sn : rl.streetname()) {
                for (LegStep stp : rl.steps()) {

                    //Get all coordinates in a step
                    List<Point> coordinateList = getRoutePoints(stp);

                    Double distance = 0.0;
                    Point previousPoint = null;
                    boolean isValidStep = false;
                    for (Point coOrdinate : coordinateList) {
                        if (isValidStep || isEqualCoordinates(coOrdinate, sn.fromCoordinates())) {
                            isValidStep = true;
                            if (previousPoint != null) {
                                distance += distanceBetween(previousPoint.longitude(), previousPoint.latitude(),
                                        coOrdinate.longitude(), coOrdinate.latitude());
                            }
                            previousPoint = coOrdinate;
                        }
                    }
                    if (!isValidStep) continue;
                    distance = Double.valueOf((df1.format(distance)));

                    //get index of particular position
                    int indexValue = 0;
                    List<VoiceInstructions> voiceInstructions = stp.voiceInstructions();
                    if (voiceInstructions == null) {
                        voiceInstructions = new ArrayList<>();
                    } else {
                        for (VoiceInstructions vi : voiceInstructions) {
                            if (distance > vi.distanceAlongGeometry()) {
                                break;
                            }
                            indexValue++;
                        }
                    }

                    if (voiceInstructions.size() == indexValue) {
                        VoiceInstructions streetVoiceInstruction=createJsonFormatVoiceInstruction(distance,-1.0,sn.streetName());
                        voiceInstructions.add(streetVoiceInstruction);
                    } else {
                        VoiceInstructions streetVoiceInstruction=createJsonFormatVoiceInstruction(distance,-1.0,sn.streetName());
                        voiceInstructions.add(indexValue,streetVoiceInstruction);
                    }
                    stp.toBuilder().voiceInstructions(voiceInstructions);
                }//for Step
            }//For Streetname
        }//For leg
    }

    private void fromRoadEnvironmentInstruction(DirectionsRoute route) {
        if (route == null || route.legs() == null) return;

        for (RouteLeg rl : route.legs()) {
            if (rl.environment() == null || rl.steps() == null) continue;

            for (RoadEnvironment env : rl.environment()) {
                for (LegStep stp : rl.steps()) {

                    //Get all coordinates in a step
                    List<Point> coordinateList = getRoutePoints(stp);

                    Double distance = 0.0;
                    Point previousPoint = null;
                    boolean isValidStep = false;
                    for (Point coOrdinate : coordinateList) {
                        if (isValidStep || isEqualCoordinates(coOrdinate, env.fromCoordinates())) {
                            isValidStep = true;
                            if (previousPoint != null) {
                                distance += distanceBetween(previousPoint.longitude(), previousPoint.latitude(),
                                        coOrdinate.longitude(), coOrdinate.latitude());
                            }
                            previousPoint = coOrdinate;
                        }
                    }

                }
            }
        }
    }

    /**
     * Decodes the step's encoded polyline with precision 6 (coordinates scaled by 10^6) into
     * points in path order; the matching and the distance sums rely on that order.
     */
    private List<Point> getRoutePoints(LegStep step) {
        LineString lineString = LineString.fromPolyline(step.geometry(), 6);
        List<Point> coordinateList = lineString.coordinates();
        return coordinateList;

    }

    /**
     * Both axes must differ by strictly less than MAXIMUM_ALLOWED_DIFFERENCE. Latitudes 52.000004
     * and 52.000012 differ by 0.000008 and match, while a difference of 0.000011 does not.
     */
    private boolean isEqualCoordinates(Point p1, Point p2) {
        double latDiff = Math.abs(p1.latitude() - p2.latitude());
        double lonDiff = Math.abs(p1.longitude() - p2.longitude());
        return (latDiff < MAXIMUM_ALLOWED_DIFFERENCE && lonDiff < MAXIMUM_ALLOWED_DIFFERENCE);
    }

    /**
     * True for any non-2xx status, a missing body or a body with no routes; both generate methods
     * rely on it before dereferencing body().
     */
    private boolean isNotSuccessful(Response<DirectionsResponse> response) {
        return !response.isSuccessful() || response.body() == null || response.body().routes().isEmpty();
    }

    /**
     * Puts the fields in a map, serialises it with Gson and parses the JSON through
     * VoiceInstructions.fromJson. HashMap key order does not matter because JSON object members
     * are unordered. Gson writes the doubles as numbers, for example distanceAlongGeometry 87.5
     * and maxSpeed -1.0.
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
     * Flat-earth (equirectangular) approximation: the longitude difference is shrunk by the cosine
     * of the first latitude and scaled by the equatorial radius, the latitude difference is scaled
     * by the polar radius, and the two are combined by Pythagoras. Example: 0.001° of latitude
     * gives 0.001 × 0.0174533 × 6356752 ≈ 110.9 m, and 0.001° of longitude at latitude 60° gives
     * 0.5 × 6378137 × 0.0000174533 ≈ 55.7 m.
     */
    public double distanceBetween(double lon1, double lat1, double lon2, double lat2) {
        double dx = Math.cos(lat1 * DEG2RADFACTOR) * KEquatorialRadius * ((lon2 - lon1) * DEG2RADFACTOR);

        double dy = (lat2 - lat1) * DEG2RADFACTOR * KPolarRadius;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Carries the call, response and callback from the callback form of generate into the task. As
     * an inner class it calls generateRouteOptions and so reaches gartelorDirections of the
     * enclosing factory.
     */
    public class DirectionResponseAsyncTack extends AsyncTask<Response<DirectionsResponse>, Integer, List<DirectionsRoute>> {

        /**
         * Kept for onPostExecute, which needs the call and callback to reply and the original
         * response to rebuild the body and the raw response.
         */
        private Call<DirectionsResponse> call;
        private Response<DirectionsResponse> response;
        private Callback<DirectionsResponse> callback;

        DirectionResponseAsyncTack(final Call<DirectionsResponse> call, final Response<DirectionsResponse> response,
                                   final Callback<DirectionsResponse> completion) {
            this.call = call;
            this.response = response;
            this.callback = completion;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DirectionsRoute> doInBackground(Response<DirectionsResponse>... params) {
            // Runs on a pool thread; params[0] is the same response object held in the field,
            // passed in by executeOnExecutor.
            return generateRouteOptions(params[0]);

        }

        /**
         * Runs on the main thread with the routes from doInBackground and repeats the rebuild done
         * by the synchronous generate: a new body with these routes, plus a fresh 200 "OK" raw
         * response, both delivered to the callback with the original call.
         */
        @Override
        protected void onPostExecute(List<DirectionsRoute> directionsRoutes) {
            // Creates a new DirectionsResponse using the current response with all of its contents excepts updated routes to include the added info
            DirectionsResponse newResponse = response.body()
                    .toBuilder()
                    .routes(directionsRoutes)
                    .build();

            // Builds a fresh raw response carrying the original protocol, headers and request
            okhttp3.Response raw = response.raw();
            okhttp3.Response.Builder rawBuilder = new okhttp3.Response.Builder();
            rawBuilder.code(HttpURLConnection.HTTP_OK);
            rawBuilder.message("OK");
            rawBuilder.protocol(raw.protocol());
            rawBuilder.headers(response.headers());
            rawBuilder.request(raw.request());
            okhttp3.Response cleanedRawResponse = rawBuilder.build();
            Response<DirectionsResponse> newQualifiedResponse = Response.success(newResponse, cleanedRawResponse);
            callback.onResponse(call, newQualifiedResponse);
        }

    }

}
