package com.gartelor.directions.models;

/** Where a route is computed: by the server, by the offline graph on the device, or online with the offline graph as fallback. */
public enum DirectionMode {
    ONLINE, OFFLINE, HYBRID
}
