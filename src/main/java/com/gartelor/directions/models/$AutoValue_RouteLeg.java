/*
 * Holds one route leg's values in final fields, each set once by the constructor and returned
 * unchanged by its getter. The nested Builder stores each value as it is set and returns itself
 * for chaining; build() passes all eight values, in constructor order, to AutoValue_RouteLeg.
 * Nothing is validated, defaulted or copied, so any field may be null and the lists stay shared
 * with whoever supplied them.
 */
package com.gartelor.directions.models;

import java.util.List;

/** The value half of RouteLeg (what AutoValue would generate), under AutoValue_RouteLeg. */
abstract class $AutoValue_RouteLeg extends RouteLeg {

    /**
     * distance and duration are boxed Doubles that stay null when never set, so callers must check
     * for null before unboxing them into arithmetic.
     */
    private final Double distance;
    private final Double duration;
    private final String summary;
    /**
     * The four list fields keep the exact list object passed in, not a copy; a later change to
     * that list shows through these getters.
     */
    private final List<LegStep> steps;
    private final List<VMMaxSpeed> maxspeed;
    private final List<StreetName> streetname;
    private final List<RoadEnvironment> environment;
    private final LegAnnotation annotation;

    /**
     * The parameter order must match build() below and AutoValue_RouteLeg's constructor. Swapping
     * two parameters of the same type, such as distance and duration, still compiles but mixes up
     * the values.
     */
    $AutoValue_RouteLeg(
            Double distance,
            Double duration,
            String summary,
            List<LegStep> steps,
            List<VMMaxSpeed> maxspeed,
            List<StreetName> streetname,
            List<RoadEnvironment> environment,
            LegAnnotation annotation) {
        this.distance = distance;
        this.duration = duration;
        this.summary = summary;
        this.steps = steps;
        this.maxspeed = maxspeed;
        this.streetname = streetname;
        this.environment = environment;
        this.annotation = annotation;
    }

    @Override
    public Double distance() {
        return distance;
    }

    @Override
    public Double duration() {
        return duration;
    }

    @Override
    public String summary() {
        return summary;
    }

    @Override
    public List<LegStep> steps() {
        // Returns the stored list itself, so a caller that edits it changes the list for every
        // holder of this leg.
        return steps;
    }

    @Override
    public List<VMMaxSpeed> maxspeed() {
        return maxspeed;
    }

    @Override
    public List<StreetName> streetname() {
        return streetname;
    }

    @Override
    public List<RoadEnvironment> environment() {
        return environment;
    }

    @Override
    public LegAnnotation annotation() {
        return annotation;
    }

    /**
     * The builder is mutable and not synchronized. One builder can produce several legs, each
     * taking the field values current at its build() call, though list contents stay shared
     * between them.
     */
    static final class Builder extends RouteLeg.Builder {
        private Double distance;
        private Double duration;
        private String summary;
        private List<LegStep> steps;
        private List<VMMaxSpeed> maxspeed;
        private List<StreetName> streetname;
        private List<RoadEnvironment> environment;
        private LegAnnotation annotation;

        @Override
        public RouteLeg.Builder distance(Double distance) {
            this.distance = distance;
            return this;
        }

        @Override
        public RouteLeg.Builder duration(Double duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public RouteLeg.Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        @Override
        public RouteLeg.Builder steps(List<LegStep> steps) {
            this.steps = steps;
            return this;
        }

        @Override
        public RouteLeg.Builder maxspeed(List<VMMaxSpeed> maxspeed) {
            this.maxspeed = maxspeed;
            return this;
        }

        @Override
        public RouteLeg.Builder streetname(List<StreetName> streetname) {
            this.streetname = streetname;
            return this;
        }

        @Override
        public RouteLeg.Builder environment(List<RoadEnvironment> environment) {
            this.environment = environment;
            return this;
        }

        @Override
        public RouteLeg.Builder annotation(LegAnnotation annotation) {
            this.annotation = annotation;
            return this;
        }

        /**
         * Succeeds even when no setter was called, giving a leg with every field null.
         */
        @Override
        public RouteLeg build() {
            return new AutoValue_RouteLeg(
                    distance,
                    duration,
                    summary,
                    steps,
                    maxspeed,
                    streetname,
                    environment,
                    annotation);
        }
    }
}
