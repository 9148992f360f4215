/*
 * A router/route response whose only change path is toBuilder, then routes, then build, and each
 * step yields a new object.
 */
package com.gartelor.directions.routemodels;

import java.util.List;

/** The body of a router/route response: its routes and the request's id. */
public class DirectionsRouteResponse {

    private List<DirectionRoute> routes;
    private String uuid;

    public DirectionsRouteResponse(List<DirectionRoute> routes, String uuid) {
        this.routes = routes;
        this.uuid = uuid;
    }

    public List<DirectionRoute> routes() {
        return routes;
    }

    public String uuid() {
        return uuid;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /** A copy of a response with other routes. */
    public static final class Builder {
        private final DirectionsRouteResponse copy;

        /**
         * The new response shares the source's routes list rather than copying it, so a change to
         * that list's contents shows in both.
         */
        Builder(DirectionsRouteResponse source) {
            copy = new DirectionsRouteResponse(source.routes, source.uuid);
        }

        public Builder routes(List<DirectionRoute> routes) {
            copy.routes = routes;
            return this;
        }

        /**
         * Wraps copy in another Builder and returns that builder's copy, so each build gives a new
         * response that later routes calls on this builder cannot reach.
         */
        public DirectionsRouteResponse build() {
            return new Builder(copy).copy;
        }
    }
}
