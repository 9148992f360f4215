package com.gartelor.directions.routemodels;

/** One step of a router/route path: its line (polyline, precision 6). */
public class DirectionLegStep {

    private String geometry;

    public String geometry() {
        return geometry;
    }
}
