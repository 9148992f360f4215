/*
 * Defines the concrete RouteLeg value class and a Gson TypeAdapter that turns RouteLeg objects
 * into JSON and back. The constructor hands all eight fields straight to the superclass. Reading
 * goes through RouteLeg.builder(): each recognised key sets one builder property and build() runs
 * once the object closes. Writing emits the same eight keys in a fixed order. Both directions get
 * per-type delegate adapters from the shared Gson instance on first use and cache them in volatile
 * fields, so a cached delegate serves later reads and writes.
 */
package com.gartelor.directions.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RouteLeg extends $AutoValue_RouteLeg {
    /**
     * Arguments are passed to the superclass in declared order. Distance and duration are both
     * Double and the four lists share the raw List type, so swapping two of them in either
     * signature would still compile but store values under the wrong accessor.
     */
    AutoValue_RouteLeg(
            final Double distance,
            final Double duration,
            final String summary,
            final java.util.List<LegStep> steps,
            final java.util.List<VMMaxSpeed> maxspeed,
            final java.util.List<StreetName> streetname,
            final java.util.List<RoadEnvironment> environment,
            final LegAnnotation annotation) {
        super(distance, duration, summary, steps, maxspeed, streetname, environment, annotation);
    }

    /**
     * Holds only the Gson instance and a lazily filled cache of delegate adapters, so one instance
     * can serve many read and write calls.
     */
    static final class GsonTypeAdapter extends TypeAdapter<RouteLeg> {

        private final Gson gson;
        /**
         * Shared by distance and duration, and by read and write alike. Volatile makes an adapter
         * stored by one thread visible to others. Two threads may both see null and each store
         * their own result, and whichever store lands last is the one used afterwards.
         */
        private volatile TypeAdapter<Double> double__adapter;
        private volatile TypeAdapter<String> string_adapter;
        private volatile TypeAdapter<java.util.List<LegStep>> list__legStep_adapter;
        private volatile TypeAdapter<java.util.List<VMMaxSpeed>> list__vMMaxSpeed_adapter;
        private volatile TypeAdapter<java.util.List<StreetName>> list__streetName_adapter;
        private volatile TypeAdapter<java.util.List<RoadEnvironment>> list__roadEnvironment_adapter;
        private volatile TypeAdapter<LegAnnotation> legAnnotation_adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Names the target type, so debug output and Gson error messages show which adapter was
         * involved.
         */
        public String toString() {
            return "TypeAdapter("+"RouteLeg"+")";
        }

        @SuppressWarnings("unchecked")
        @Override
        public RouteLeg read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the whole object yields a null RouteLeg instead of failing
            // on beginObject.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The builder collects values as keys arrive, so the order of keys in the input does
            // not matter, e.g. "summary" before "distance" works.
            RouteLeg.Builder builder = RouteLeg.builder();
            while (jsonReader.hasNext()) {
                // If a key appears twice, the later value replaces the earlier one in the builder.
                String _name = jsonReader.nextName();
                // A key whose value compares equal to JsonToken.NULL is consumed and skipped, so the
                // builder keeps its own default for that field instead of receiving null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "distance": {
                        // Reading the volatile field into a local once means the null check and
                        // the read use the same adapter, and the field is touched only once when
                        // it is already filled.
                        TypeAdapter<Double> double__adapter = this.double__adapter;
                        if (double__adapter == null) {
                            this.double__adapter = double__adapter = this.gson.getAdapter(Double.class);
                        }

                        builder.distance(double__adapter.read(jsonReader));
                        break;
                    }

                    case "duration": {
                        TypeAdapter<Double> double__adapter = this.double__adapter;
                        if (double__adapter == null) {
                            this.double__adapter = double__adapter = this.gson.getAdapter(Double.class);
                        }

                        builder.duration(double__adapter.read(jsonReader));
                        break;
                    }

                    case "summary": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                        }

                        builder.summary(string_adapter.read(jsonReader));
                        break;
                    }

                    case "steps": {
                        TypeAdapter<java.util.List<LegStep>> list__legStep_adapter = this.list__legStep_adapter;
                        if (list__legStep_adapter == null) {
                            // getParameterized returns TypeToken<?>, so getAdapter yields
                            // TypeAdapter<?>. Casting through the wildcard is an unchecked cast,
                            // which is why the method carries @SuppressWarnings("unchecked").
                            this.list__legStep_adapter = list__legStep_adapter = (TypeAdapter<java.util.List<LegStep>>) (TypeAdapter<?>) this.gson.getAdapter(TypeToken.getParameterized(java.util.List.class,LegStep.class));
                        }

                        builder.steps(list__legStep_adapter.read(jsonReader));
                        break;
                    }

                    case "maxspeed": {
                        TypeAdapter<java.util.List<VMMaxSpeed>> list__vMMaxSpeed_adapter = this.list__vMMaxSpeed_adapter;
                        if (list__vMMaxSpeed_adapter == null) {
                            this.list__vMMaxSpeed_adapter = list__vMMaxSpeed_adapter = (TypeAdapter<java.util.List<VMMaxSpeed>>) (TypeAdapter<?>) this.gson.getAdapter(TypeToken.getParameterized(java.util.List.class,VMMaxSpeed.class));
                        }

                        builder.maxspeed(list__vMMaxSpeed_adapter.read(jsonReader));
                        break;
                    }

                    case "streetname": {
                        TypeAdapter<java.util.List<StreetName>> list__streetName_adapter = this.list__streetName_adapter;
                        if (list__streetName_adapter == null) {
                            this.list__streetName_adapter = list__streetName_adapter = (TypeAdapter<java.util.List<StreetName>>) (TypeAdapter<?>) this.gson.getAdapter(TypeToken.getParameterized(java.util.List.class,StreetName.class));
                        }

                        builder.streetname(list__streetName_adapter.read(jsonReader));
                        break;
                    }

                    case "environment": {
                        TypeAdapter<java.util.List<RoadEnvironment>> list__roadEnvironment_adapter = this.list__roadEnvironment_adapter;
                        if (list__roadEnvironment_adapter == null) {
                            this.list__roadEnvironment_adapter = list__roadEnvironment_adapter = (TypeAdapter<java.util.List<RoadEnvironment>>) (TypeAdapter<?>) this.gson.getAdapter(TypeToken.getParameterized(java.util.List.class,RoadEnvironment.class));
                        }

                        builder.environment(list__roadEnvironment_adapter.read(jsonReader));
                        break;
                    }

                    case "annotation": {
                        TypeAdapter<LegAnnotation> legAnnotation_adapter = this.legAnnotation_adapter;
                        if (legAnnotation_adapter == null) {
                            // LegAnnotation is a single nested object rather than a list, so a
                            // plain class lookup is enough here.
                            this.legAnnotation_adapter = legAnnotation_adapter = this.gson.getAdapter(LegAnnotation.class);
                        }

                        builder.annotation(legAnnotation_adapter.read(jsonReader));
                        break;
                    }

                    default: {
                        // skipValue consumes the entire value, including nested arrays or objects,
                        // so the reader stays aligned on the next key. For example, {"weight":
                        // {"a": 1}} is dropped whole.
                        jsonReader.skipValue();
                    }
                }
            }
            // Closes the object only after hasNext reports no more keys. Any builder checks run in
            // build() after that, so a missing key surfaces there, not during parsing.
            jsonReader.endObject();
            return builder.build();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(JsonWriter jsonWriter, RouteLeg object) throws IOException {
            // Mirrors the read side, so a null RouteLeg round-trips as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Every one of the eight names is written on each call, even when its value is null.
            // Whether a null pair actually appears in the output depends on the JsonWriter's
            // serializeNulls setting, which Gson uses to drop the pending name.
            jsonWriter.name("distance");
            // The delegate is never given null, because the null case is handled here. On reading,
            // such an explicit null is skipped, so the builder's own default applies to that
            // field.
            if (object.distance() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Double> double__adapter = this.double__adapter;
                if (double__adapter == null) {
                    this.double__adapter = double__adapter = this.gson.getAdapter(Double.class);
                }
                // Uses the same cached Double adapter as duration and as the read path, so
                // whichever call runs first fills the cache for the others.
                double__adapter.write(jsonWriter, object.distance());
            }
            jsonWriter.name("duration");
            if (object.duration() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Double> double__adapter = this.double__adapter;
                if (double__adapter == null) {
                    this.double__adapter = double__adapter = this.gson.getAdapter(Double.class);
                }
                double__adapter.write(jsonWriter, object.duration());
            }
            jsonWriter.name("summary");
            if (object.summary() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.summary());
            }
            jsonWriter.name("steps");
            if (object.steps() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<java.util.List<LegStep>> list__legStep_adapter = this.list__legStep_adapter;
                if (list__legStep_adapter == null) {
                    // Shares the cache field with the read path. A write can therefore populate
                    // the adapter that a later read reuses, and the reverse.
                    this.list__legStep_adapter = list__legStep_adapter = (TypeAdapter<java.util.List<LegStep>>) (TypeAdapter<?>) this.gson.getAdapter(TypeToken.getParameterized(java.util.List.class,LegStep.class));
                }
                list__legStep_adapter.write(jsonWriter, object.steps());
            }
            jsonWriter.name("maxspeed");
            if (object.maxspeed() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<java.util.List<VMMaxSpeed>> list__vMMaxSpeed_adapter = this.list__vMMaxSpeed_adapter;
                if (list__vMMaxSpeed_adapter == null) {
                    this.list__vMMaxSpeed_adapter = list__vMMaxSpeed_adapter = (TypeAdapter<java.util.List<VMMaxSpeed>>) (TypeAdapter<?>) this.gson.getAdapter(TypeToken.getParameterized(java.util.List.class,VMMaxSpeed.class));
                }
                list__vMMaxSpeed_adapter.write(jsonWriter, object.maxspeed());
            }
            jsonWriter.name("streetname");
            if (object.streetname() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<java.util.List<StreetName>> list__streetName_adapter = this.list__streetName_adapter;
                if (list__streetName_adapter == null) {
                    this.list__streetName_adapter = list__streetName_adapter = (TypeAdapter<java.util.List<StreetName>>) (TypeAdapter<?>) this.gson.getAdapter(TypeToken.getParameterized(java.util.List.class,StreetName.class));
                }
                list__streetName_adapter.write(jsonWriter, object.streetname());
            }
            jsonWriter.name("environment");
            if (object.environment() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<java.util.List<RoadEnvironment>> list__roadEnvironment_adapter = this.list__roadEnvironment_adapter;
                if (list__roadEnvironment_adapter == null) {
                    this.list__roadEnvironment_adapter = list__roadEnvironment_adapter = (TypeAdapter<java.util.List<RoadEnvironment>>) (TypeAdapter<?>) this.gson.getAdapter(TypeToken.getParameterized(java.util.List.class,RoadEnvironment.class));
                }
                list__roadEnvironment_adapter.write(jsonWriter, object.environment());
            }
            // Written last, matching the declaration order of the fields rather than any order the
            // input had.
            jsonWriter.name("annotation");
            if (object.annotation() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<LegAnnotation> legAnnotation_adapter = this.legAnnotation_adapter;
                if (legAnnotation_adapter == null) {
                    this.legAnnotation_adapter = legAnnotation_adapter = this.gson.getAdapter(LegAnnotation.class);
                }
                legAnnotation_adapter.write(jsonWriter, object.annotation());
            }
            // Closes the object opened at the start. Each field branch writes exactly one value
            // after its name, which keeps the writer's name/value pairing valid.
            jsonWriter.endObject();
        }

    }

}
