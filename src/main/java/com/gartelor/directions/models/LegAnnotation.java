package com.gartelor.directions.models;

/** The per-segment annotations of a leg; read and written as a whole, no member is read. */
public class LegAnnotation {
}
