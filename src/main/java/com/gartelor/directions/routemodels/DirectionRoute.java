package com.gartelor.directions.routemodels;

import com.gartelor.directions.models.RouteOptions;

/** One route of router/route: its length in metres, its time in seconds, and the options it was asked with. */
public class DirectionRoute {

    private Double distance;
    private Double duration;
    private RouteOptions routeOptions;

    public DirectionRoute(Double distance, Double duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public Double distance() {
        return distance;
    }

    public Double duration() {
        return duration;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /** A copy of a route with other options. */
    public static final class Builder {
        private final DirectionRoute copy;

        Builder(DirectionRoute source) {
            copy = new DirectionRoute(source.distance, source.duration);
            copy.routeOptions = source.routeOptions;
        }

        public Builder routeOptions(RouteOptions routeOptions) {
            copy.routeOptions = routeOptions;
            return this;
        }

        public DirectionRoute build() {
            return new Builder(copy).copy;
        }
    }
}
