/*
 * Completes the VMMaxSpeed value type and pairs it with a Gson TypeAdapter. write() emits the
 * three strings and then the two coordinate arrays, each through writePoint. read() walks the JSON
 * object key by key into a VMMaxSpeed.Builder, drops null values and unknown keys, and builds once
 * the object ends. A round trip can lose data, because write() emits whole arrays while read()
 * keeps only their first two numbers.
 */
package com.gartelor.directions.models;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** The final half of VMMaxSpeed, with its Gson adapter (keys speed, geometry, speedannouncement, from, to). */
final class AutoValue_VMMaxSpeed extends $AutoValue_VMMaxSpeed {

    AutoValue_VMMaxSpeed(String speed, String geometry, String speedannouncement,
                         double[] rawLocationStartPoint, double[] rawLocationEndPoint) {
        super(speed, geometry, speedannouncement, rawLocationStartPoint, rawLocationEndPoint);
    }

    static final class GsonTypeAdapter extends TypeAdapter<VMMaxSpeed> {

        @Override
        public void write(JsonWriter out, VMMaxSpeed value) throws IOException {
            // A null VMMaxSpeed becomes JSON null, and read() turns JSON null back into a null
            // result.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // JsonWriter.value(String) writes a null string as JSON null.
            out.name("speed").value(value.speed());
            out.name("geometry").value(value.geometry());
            out.name("speedannouncement").value(value.speedannouncement());
            // out.name(...) returns the same writer, so writePoint writes its array as the value
            // of that key.
            writePoint(out.name("from"), value.rawLocationStartPoint());
            writePoint(out.name("to"), value.rawLocationEndPoint());
            out.endObject();
        }

        private static void writePoint(JsonWriter out, double[] point) throws IOException {
            out.beginArray();
            // The point array must be non-null because the loop reads it directly; every element
            // is written, whatever the length.
            for (double d : point) {
                out.value(d);
            }
            out.endArray();
        }

        private static double[] readPoint(JsonReader in) throws IOException {
            in.beginArray();
            // Takes the first two numbers and skips the rest: [13.4, 52.5, 34.0] reads as {13.4,
            // 52.5}. An array with fewer than two elements makes nextDouble throw.
            double[] point = {in.nextDouble(), in.nextDouble()};
            while (in.hasNext()) {
                in.skipValue();
            }
            in.endArray();
            return point;
        }

        @Override
        public VMMaxSpeed read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            VMMaxSpeed.Builder builder = VMMaxSpeed.builder();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                // A null value is consumed and its builder field left unset, so a JSON null reads
                // the same as a missing key.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (name) {
                    case "speed":
                        builder.speed(in.nextString());
                        break;
                    case "geometry":
                        builder.geometry(in.nextString());
                        break;
                    case "speedannouncement":
                        builder.speedannouncement(in.nextString());
                        break;
                    case "from":
                        builder.rawLocationStartPoint(readPoint(in));
                        break;
                    case "to":
                        builder.rawLocationEndPoint(readPoint(in));
                        break;
                    default:
                        // Unknown keys are skipped whole, including any nested objects or arrays,
                        // so extra server fields do not break parsing.
                        in.skipValue();
                }
            }
            in.endObject();
            return builder.build();
        }
    }
}
