/*
 * Runs an offline route query off the main thread and reports it through a Retrofit callback.
 * doInBackground turns the GarteLorRouteDirections coordinates, vehicle and locale into a
 * GraphHopper GHRequest and routes it on the shared DirectionsConfigurations.hopper instance.
 * onPostExecute, on the UI thread, then either passes the first GraphHopper error to onFailure or
 * wraps every path in a DirectionsRouteResponse for onResponse, with the Call argument null in
 * both cases.
 */
package com.gartelor.directions;

import android.os.AsyncTask;

import com.gartelor.directions.routemodels.DirectionRoute;
import com.gartelor.directions.routemodels.DirectionsRouteResponse;
import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.ResponsePath;
import com.graphhopper.util.shapes.GHPoint;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes a router/route request on the offline graph (DirectionsConfigurations.hopper) in the
 * background, and hands the paths to the callback as a DirectionsRouteResponse (no Call exists).
 */
class RouteOfflineDirectionsAsyncTask extends AsyncTask<Void, Void, GHResponse> {

    private final GarteLorRouteDirections directions;
    private final Callback<DirectionsRouteResponse> callback;

    RouteOfflineDirectionsAsyncTask(GarteLorRouteDirections directions, Callback<DirectionsRouteResponse> callback) {
        this.directions = directions;
        this.callback = callback;
    }

    @Override
    protected GHResponse doInBackground(Void... voids) {
        GHRequest request = new GHRequest();
        for (Point point : directions.coordinates()) {
            request.addPoint(new GHPoint(point.latitude(), point.longitude()));
        }
        // With no vehicle set, the request uses the "car" profile; a locale is applied only when
        // one is given.
        request.setProfile(directions.vehicle() != null ? directions.vehicle() : "car");
        if (directions.locale() != null) {
            request.setLocale(directions.locale());
        }
        return DirectionsConfigurations.hopper.route(request);
    }

    @Override
    protected void onPostExecute(GHResponse response) {
        if (response.hasErrors()) {
            // Only the first of possibly several errors reaches the callback, as the Throwable.
            callback.onFailure(null, response.getErrors().get(0));
            return;
        }
        List<DirectionRoute> routes = new ArrayList<>();
        for (ResponsePath path : response.getAll()) {
            // GraphHopper path time is in milliseconds, so dividing by 1000.0 gives seconds as a
            // double: 90500 ms becomes 90.5.
            routes.add(new DirectionRoute(path.getDistance(), path.getTime() / 1000.0));
        }
        // The response wraps one DirectionRoute per path in GraphHopper order; the second
        // constructor argument is null.
        callback.onResponse(null, Response.success(new DirectionsRouteResponse(routes, null)));
    }
}
