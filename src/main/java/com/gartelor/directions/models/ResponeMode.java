package com.gartelor.directions.models;

/** The form of response the caller asks for; the app asks for a route. */
public enum ResponeMode {
    ROUTE
}
