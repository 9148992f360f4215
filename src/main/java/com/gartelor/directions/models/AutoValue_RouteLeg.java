package com.gartelor.directions.models;

import c.c.d.a0.a_2;
import c.c.d.a0.b_2;
import c.c.d.a0.c_2;
import c.c.d.f_2;
import c.c.d.v;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

final class AutoValue_RouteLeg extends $AutoValue_RouteLeg {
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
     * Reads and writes RouteLeg as a JSON object with the keys distance, duration, summary, steps,
     * maxspeed, streetname, environment and annotation. Adapters for the field types are obtained
     * from the shared gson instance on first use and cached.
     */
    static final class GsonTypeAdapter extends v<RouteLeg> {

        private final f_2 gson;
        /**
         * distance and duration share this one cached adapter, since both are Double.
         */
        private volatile v<Double> double__adapter;
        private volatile v<String> string_adapter;
        private volatile v<java.util.List<LegStep>> list__legStep_adapter;
        private volatile v<java.util.List<VMMaxSpeed>> list__vMMaxSpeed_adapter;
        private volatile v<java.util.List<StreetName>> list__streetName_adapter;
        private volatile v<java.util.List<RoadEnvironment>> list__roadEnvironment_adapter;
        private volatile v<LegAnnotation> legAnnotation_adapter;

        GsonTypeAdapter(f_2 gson) {
            this.gson = gson;
        }

        public String toString() {
            // The label appears only in diagnostics and carries no data.
            return "TypeAdapter("+"RouteLeg"+")";
        }

        @SuppressWarnings("unchecked")
        @Override
        public RouteLeg read(a_2 jsonReader) throws MalformedURLException,UnknownHostException {
            // A null for the whole leg yields null rather than an empty RouteLeg, and the null is
            // consumed so the reader moves past it.
            if (jsonReader.K0() == b_2.NULL) {
                jsonReader.G0();
                return null;
            }
            jsonReader.k();
            RouteLeg.Builder builder = RouteLeg.builder();
            while (jsonReader.h0()) {
                String _name = jsonReader.E0();
                // A key whose value compares equal to b_2.NULL is consumed and skipped, so the
                // builder keeps its own default for that field instead of receiving null.
                if (jsonReader.K0() == b_2.NULL) {
                    jsonReader.G0();
                    continue;
                }
                switch (_name) {
                    case "distance": {
                        // The volatile field is copied into a local first so that the null check
                        // and the later read use the same adapter reference even if another thread
                        // assigns the field in between.
                        v<Double> double__adapter = this.double__adapter;
                        if (double__adapter == null) {
                            // The adapter is looked up only on first use and then cached; two
                            // threads may both look it up, and the last assignment wins, which is
                            // harmless because either result serves the same type.
                            this.double__adapter = double__adapter = this.gson.l(Double.class);
                        }

                        builder.distance(double__adapter.read(jsonReader));
                        break;
                    }

                    case "duration": {
                        v<Double> double__adapter = this.double__adapter;
                        if (double__adapter == null) {
                            this.double__adapter = double__adapter = this.gson.l(Double.class);
                        }

                        builder.duration(double__adapter.read(jsonReader));
                        break;
                    }

                    case "summary": {
                        v<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = this.gson.l(String.class);
                        }

                        builder.summary(string_adapter.read(jsonReader));
                        break;
                    }

                    case "steps": {
                        v<java.util.List<LegStep>> list__legStep_adapter = this.list__legStep_adapter;
                        if (list__legStep_adapter == null) {
                            // The element type is passed explicitly because List<LegStep> loses
                            // its type argument at runtime, and the unchecked casts are needed
                            // because the lookup returns a wildcard-typed adapter.
                            this.list__legStep_adapter = list__legStep_adapter = (v<java.util.List<LegStep>>) (v<?>) this.gson.k(c.c.d.z.a_2.getParameterized(java.util.List.class,LegStep.class));
                        }

                        builder.steps(list__legStep_adapter.read(jsonReader));
                        break;
                    }

                    case "maxspeed": {
                        v<java.util.List<VMMaxSpeed>> list__vMMaxSpeed_adapter = this.list__vMMaxSpeed_adapter;
                        if (list__vMMaxSpeed_adapter == null) {
                            this.list__vMMaxSpeed_adapter = list__vMMaxSpeed_adapter = (v<java.util.List<VMMaxSpeed>>) (v<?>) this.gson.k(c.c.d.z.a_2.getParameterized(java.util.List.class,VMMaxSpeed.class));
                        }

                        builder.maxspeed(list__vMMaxSpeed_adapter.read(jsonReader));
                        break;
                    }

                    case "streetname": {
                        v<java.util.List<StreetName>> list__streetName_adapter = this.list__streetName_adapter;
                        if (list__streetName_adapter == null) {
                            this.list__streetName_adapter = list__streetName_adapter = (v<java.util.List<StreetName>>) (v<?>) this.gson.k(c.c.d.z.a_2.getParameterized(java.util.List.class,StreetName.class));
                        }

                        builder.streetname(list__streetName_adapter.read(jsonReader));
                        break;
                    }

                    case "environment": {
                        v<java.util.List<RoadEnvironment>> list__roadEnvironment_adapter = this.list__roadEnvironment_adapter;
                        if (list__roadEnvironment_adapter == null) {
                            this.list__roadEnvironment_adapter = list__roadEnvironment_adapter = (v<java.util.List<RoadEnvironment>>) (v<?>) this.gson.k(c.c.d.z.a_2.getParameterized(java.util.List.class,RoadEnvironment.class));
                        }

                        builder.environment(list__roadEnvironment_adapter.read(jsonReader));
                        break;
                    }

                    case "annotation": {
                        v<LegAnnotation> legAnnotation_adapter = this.legAnnotation_adapter;
                        if (legAnnotation_adapter == null) {
                            this.legAnnotation_adapter = legAnnotation_adapter = this.gson.l(LegAnnotation.class);
                        }

                        builder.annotation(legAnnotation_adapter.read(jsonReader));
                        break;
                    }

                    // Keys not listed above are consumed here without being stored, so unexpected
                    // fields in the input do not stop the read.
                    default: {
                        jsonReader.U0();
                    }
                }
            }
            jsonReader.S();
            // Fields absent from the input are left to whatever the builder does on build, so
            // required-field checks happen there and not in this loop.
            return builder.build();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(c_2 jsonWriter, RouteLeg object) throws IOException {
            // A null leg is written as a single null value, which read turns back into null.
            if (object == null) {
                jsonWriter.A0();
                return;
            }
            jsonWriter.s();
            // Every key is always written, in this fixed order, with an explicit null when the
            // value is missing; a reader here treats that null the same as an absent key.
            jsonWriter.y0("distance");
            if (object.distance() == null) {
                jsonWriter.A0();
            } else {
                v<Double> double__adapter = this.double__adapter;
                if (double__adapter == null) {
                    this.double__adapter = double__adapter = this.gson.l(Double.class);
                }
                double__adapter.write(jsonWriter, object.distance());
            }
            jsonWriter.y0("duration");
            if (object.duration() == null) {
                jsonWriter.A0();
            } else {
                v<Double> double__adapter = this.double__adapter;
                if (double__adapter == null) {
                    this.double__adapter = double__adapter = this.gson.l(Double.class);
                }
                double__adapter.write(jsonWriter, object.duration());
            }
            jsonWriter.y0("summary");
            if (object.summary() == null) {
                jsonWriter.A0();
            } else {
                v<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = this.gson.l(String.class);
                }
                string_adapter.write(jsonWriter, object.summary());
            }
            jsonWriter.y0("steps");
            if (object.steps() == null) {
                jsonWriter.A0();
            } else {
                v<java.util.List<LegStep>> list__legStep_adapter = this.list__legStep_adapter;
                if (list__legStep_adapter == null) {
                    this.list__legStep_adapter = list__legStep_adapter = (v<java.util.List<LegStep>>) (v<?>) this.gson.k(c.c.d.z.a_2.getParameterized(java.util.List.class,LegStep.class));
                }
                list__legStep_adapter.write(jsonWriter, object.steps());
            }
            jsonWriter.y0("maxspeed");
            if (object.maxspeed() == null) {
                jsonWriter.A0();
            } else {
                v<java.util.List<VMMaxSpeed>> list__vMMaxSpeed_adapter = this.list__vMMaxSpeed_adapter;
                if (list__vMMaxSpeed_adapter == null) {
                    this.list__vMMaxSpeed_adapter = list__vMMaxSpeed_adapter = (v<java.util.List<VMMaxSpeed>>) (v<?>) this.gson.k(c.c.d.z.a_2.getParameterized(java.util.List.class,VMMaxSpeed.class));
                }
                list__vMMaxSpeed_adapter.write(jsonWriter, object.maxspeed());
            }
            jsonWriter.y0("streetname");
            if (object.streetname() == null) {
                jsonWriter.A0();
            } else {
                v<java.util.List<StreetName>> list__streetName_adapter = this.list__streetName_adapter;
                if (list__streetName_adapter == null) {
                    this.list__streetName_adapter = list__streetName_adapter = (v<java.util.List<StreetName>>) (v<?>) this.gson.k(c.c.d.z.a_2.getParameterized(java.util.List.class,StreetName.class));
                }
                list__streetName_adapter.write(jsonWriter, object.streetname());
            }
            jsonWriter.y0("environment");
            if (object.environment() == null) {
                jsonWriter.A0();
            } else {
                v<java.util.List<RoadEnvironment>> list__roadEnvironment_adapter = this.list__roadEnvironment_adapter;
                if (list__roadEnvironment_adapter == null) {
                    this.list__roadEnvironment_adapter = list__roadEnvironment_adapter = (v<java.util.List<RoadEnvironment>>) (v<?>) this.gson.k(c.c.d.z.a_2.getParameterized(java.util.List.class,RoadEnvironment.class));
                }
                list__roadEnvironment_adapter.write(jsonWriter, object.environment());
            }
            jsonWriter.y0("annotation");
            if (object.annotation() == null) {
                jsonWriter.A0();
            } else {
                v<LegAnnotation> legAnnotation_adapter = this.legAnnotation_adapter;
                if (legAnnotation_adapter == null) {
                    this.legAnnotation_adapter = legAnnotation_adapter = this.gson.l(LegAnnotation.class);
                }
                legAnnotation_adapter.write(jsonWriter, object.annotation());
            }
            jsonWriter.S();
        }

    }

}
