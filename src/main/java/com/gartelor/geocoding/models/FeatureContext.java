package com.gartelor.geocoding.models;

/** One entry of a feature's context list; the response carries it and nothing reads it. */
public class FeatureContext {
}
