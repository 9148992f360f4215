/*
 * Abstract value type for one spoken instruction: five read-only fields, a Builder with one setter
 * each, toBuilder for a changed copy, and two ways in from JSON, fromJson for a single string and
 * typeAdapter for an existing Gson.
 */
package com.gartelor.directions.models;

import com.gartelor.directions.DirectionsAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

/** A spoken instruction of a step, placed at a distance before the step's end. */
public abstract class VoiceInstructions {

    public abstract Double distanceAlongGeometry();

    public abstract String announcement();

    public abstract String ssmlAnnouncement();

    public abstract Double maxSpeed();

    public abstract String streetName();

    public abstract Builder toBuilder();

    /**
     * Builds a new Gson with DirectionsAdapterFactory on every call, so parsing many instructions
     * repeats that set-up; a null json string gives null.
     */
    public static VoiceInstructions fromJson(String json) {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(DirectionsAdapterFactory.create()).create();
        return gson.fromJson(json, VoiceInstructions.class);
    }

    /**
     * The gson argument is unused because the adapter reads only numbers and strings; a new
     * adapter is made on every call.
     */
    public static TypeAdapter<VoiceInstructions> typeAdapter(Gson gson) {
        return new AutoValue_VoiceInstructions.GsonTypeAdapter();
    }

    public abstract static class Builder {

        public abstract Builder distanceAlongGeometry(Double distanceAlongGeometry);

        public abstract Builder announcement(String announcement);

        public abstract Builder ssmlAnnouncement(String ssmlAnnouncement);

        public abstract Builder maxSpeed(Double maxSpeed);

        public abstract Builder streetName(String streetName);

        public abstract VoiceInstructions build();
    }
}
