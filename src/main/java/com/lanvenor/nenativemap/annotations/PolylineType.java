/*
 * Drawing styles for a polyline; PolylineOptions defaults to LINE.
 */
package com.lanvenor.nenativemap.annotations;

public enum PolylineType {
    LINE,
    ARROW_LINE,
    DOT,
    ROAD_LIVE_ALERTS
}
