/*
 * Holds the three walking settings as immutable boxed values, built through a mutable Builder
 * whose build() passes its current values to the concrete AutoValue_WalkingOptions.
 */
package com.gartelor.directions;

/** The value half of WalkingOptions (what AutoValue would generate), under AutoValue_WalkingOptions. */
abstract class $AutoValue_WalkingOptions extends WalkingOptions {

    /**
     * Boxed Double, so null means not set; the constructor stores nulls as given.
     */
    private final Double walkingSpeed;
    private final Double walkwayBias;
    private final Double alleyBias;

    $AutoValue_WalkingOptions(Double walkingSpeed, Double walkwayBias, Double alleyBias) {
        this.walkingSpeed = walkingSpeed;
        this.walkwayBias = walkwayBias;
        this.alleyBias = alleyBias;
    }

    @Override
    public Double walkingSpeed() {
        return walkingSpeed;
    }

    @Override
    public Double walkwayBias() {
        return walkwayBias;
    }

    @Override
    public Double alleyBias() {
        return alleyBias;
    }

    /**
     * Each setter stores one value and returns the builder for chaining, and unset values stay
     * null. build() reads the fields at that moment, so the same builder can build again after
     * further changes without touching earlier results.
     */
    static final class Builder extends WalkingOptions.Builder {
        private Double walkingSpeed;
        private Double walkwayBias;
        private Double alleyBias;

        @Override
        public WalkingOptions.Builder walkingSpeed(Double walkingSpeed) {
            this.walkingSpeed = walkingSpeed;
            return this;
        }

        @Override
        public WalkingOptions.Builder walkwayBias(Double walkwayBias) {
            this.walkwayBias = walkwayBias;
            return this;
        }

        @Override
        public WalkingOptions.Builder alleyBias(Double alleyBias) {
            this.alleyBias = alleyBias;
            return this;
        }

        @Override
        public WalkingOptions build() {
            return new AutoValue_WalkingOptions(walkingSpeed, walkwayBias, alleyBias);
        }
    }
}
