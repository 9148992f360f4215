package com.gartelor.directions.models;

import java.util.List;

/** The body of a v5 navigation response: its routes and the request's id. */
public class DirectionsResponse {

    private List<DirectionsRoute> routes;
    private String uuid;

    public List<DirectionsRoute> routes() {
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
        private final DirectionsResponse copy = new DirectionsResponse();

        Builder(DirectionsResponse source) {
            copy.routes = source.routes;
            copy.uuid = source.uuid;
        }

        public Builder routes(List<DirectionsRoute> routes) {
            copy.routes = routes;
            return this;
        }

        public DirectionsResponse build() {
            return new Builder(copy).copy;
        }
    }
}
