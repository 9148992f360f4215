package com.gartelor.directions.models;

import java.util.List;

/** One route: its length in metres, its time in seconds, its legs, and the options it was asked with. */
public class DirectionsRoute {

    private Double distance;
    private Double duration;
    private List<RouteLeg> legs;
    private RouteOptions routeOptions;

    public Double distance() {
        return distance;
    }

    public Double duration() {
        return duration;
    }

    public List<RouteLeg> legs() {
        return legs;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /** A copy of a route with other options. */
    public static final class Builder {
        private final DirectionsRoute copy = new DirectionsRoute();

        Builder(DirectionsRoute source) {
            copy.distance = source.distance;
            copy.duration = source.duration;
            copy.legs = source.legs;
            copy.routeOptions = source.routeOptions;
        }

        public Builder routeOptions(RouteOptions routeOptions) {
            copy.routeOptions = routeOptions;
            return this;
        }

        public DirectionsRoute build() {
            return new Builder(copy).copy;
        }
    }
}
