package com.gartelor.directions.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.mapbox.geojson.Point;

/** A speed limit along a leg: the speed (a number as text, or "unknown") from one point to another. */
public abstract class VMMaxSpeed {

    public abstract String speed();

    public abstract String geometry();

    public abstract String speedannouncement();

    protected abstract double[] rawLocationStartPoint();

    protected abstract double[] rawLocationEndPoint();

    /** Where the limit starts; "from" is [lon, lat]. */
    public Point fromCoordinates() {
        return Point.fromLngLat(rawLocationStartPoint()[0], rawLocationStartPoint()[1]);
    }

    public static Builder builder() {
        return new $AutoValue_VMMaxSpeed.Builder();
    }

    public static TypeAdapter<VMMaxSpeed> typeAdapter(Gson gson) {
        return new AutoValue_VMMaxSpeed.GsonTypeAdapter();
    }

    public abstract static class Builder {

        public abstract Builder speed(String speed);

        public abstract Builder geometry(String geometry);

        public abstract Builder speedannouncement(String speedannouncement);

        public abstract Builder rawLocationStartPoint(double[] rawLocationStartPoint);

        public abstract Builder rawLocationEndPoint(double[] rawLocationEndPoint);

        public abstract VMMaxSpeed build();
    }
}
