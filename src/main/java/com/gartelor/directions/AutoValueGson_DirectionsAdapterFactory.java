/*
 * Gives Gson the type adapter of each directions value type it recognizes and returns null for
 * every other type, so Gson moves on to its next factory.
 */
package com.gartelor.directions;

import com.gartelor.directions.models.RouteLeg;
import com.gartelor.directions.models.RouteOptions;
import com.gartelor.directions.models.VMMaxSpeed;
import com.gartelor.directions.models.VoiceInstructions;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * The Gson adapters of the directions value types (what auto-value-gson would generate for
 * DirectionsAdapterFactory); the other models are read by Gson's own field adapter.
 */
final class AutoValueGson_DirectionsAdapterFactory extends DirectionsAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // isAssignableFrom also matches subclasses, so a request for a generated subclass such as
        // AutoValue_WalkingOptions gets the same adapter as WalkingOptions. The cast to
        // TypeAdapter<T> rests on that subtype check.
        if (WalkingOptions.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) WalkingOptions.typeAdapter(gson);
        } else if (RouteLeg.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RouteLeg.typeAdapter(gson);
        } else if (RouteOptions.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RouteOptions.typeAdapter(gson);
        } else if (VoiceInstructions.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) VoiceInstructions.typeAdapter(gson);
        } else if (VMMaxSpeed.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) VMMaxSpeed.typeAdapter(gson);
        }
        return null;
    }
}
