/*
 * Immutable walking settings read back through three getters and made through the Builder.
 * builder() and typeAdapter() hand back the generated $AutoValue_WalkingOptions.Builder and
 * AutoValue_WalkingOptions.GsonTypeAdapter, so those classes must exist in this package. Each
 * getter returns a boxed Double, so an unset value can be null.
 */
package com.gartelor.directions;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/** Walking-profile options: speed, and the biases for walkways and alleys (sent on the v5 call). */
public abstract class WalkingOptions {

    public abstract Double walkingSpeed();

    public abstract Double walkwayBias();

    public abstract Double alleyBias();

    public static Builder builder() {
        return new $AutoValue_WalkingOptions.Builder();
    }

    public static TypeAdapter<WalkingOptions> typeAdapter(Gson gson) {
        return new AutoValue_WalkingOptions.GsonTypeAdapter(gson);
    }

    public abstract static class Builder {

        public abstract Builder walkingSpeed(Double walkingSpeed);

        public abstract Builder walkwayBias(Double walkwayBias);

        public abstract Builder alleyBias(Double alleyBias);

        public abstract WalkingOptions build();
    }
}
