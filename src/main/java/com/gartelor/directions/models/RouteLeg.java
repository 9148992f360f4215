/*
 * Abstract value type for a leg, with eight read-only accessors, a builder from builder() with one
 * chained setter per accessor, and a Gson adapter from typeAdapter. Code outside the adapter makes
 * instances through the builder.
 */
package com.gartelor.directions.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/** One leg of a route: its length, time, steps, and the speed limits, street names and road environments along it. */
public abstract class RouteLeg {
    public abstract Double distance();
    public abstract Double duration();
    public abstract String summary();
    public abstract List<LegStep> steps();
    /**
     * Each entry of the maxspeed, streetname and environment lists carries its own start point,
     * which fromCoordinates turns into a Point.
     */
    public abstract List<VMMaxSpeed> maxspeed();
    public abstract List<StreetName> streetname();
    public abstract List<RoadEnvironment> environment();
    public abstract LegAnnotation annotation();

    /**
     * Returns a new builder on each call, so two legs never share one.
     */
    public static Builder builder() {
        return new $AutoValue_RouteLeg.Builder();
    }

    /**
     * Passes gson on to the adapter, unlike VoiceInstructions.typeAdapter, which ignores its
     * argument.
     */
    public static TypeAdapter<RouteLeg> typeAdapter(Gson gson) {
        return new AutoValue_RouteLeg.GsonTypeAdapter(gson);
    }

    public abstract static class Builder {

        public abstract Builder distance(Double distance);

        public abstract Builder duration(Double duration);

        public abstract Builder summary(String summary);

        public abstract Builder steps(List<LegStep> steps);

        public abstract Builder maxspeed(List<VMMaxSpeed> maxspeed);

        public abstract Builder streetname(List<StreetName> streetname);

        public abstract Builder environment(List<RoadEnvironment> environment);

        public abstract Builder annotation(LegAnnotation annotation);

        public abstract RouteLeg build();
    }
}
