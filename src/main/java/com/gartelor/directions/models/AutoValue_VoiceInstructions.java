/*
 * Final concrete VoiceInstructions type plus its Gson adapter, which writes the five fields as one
 * JSON object and reads such an object back through a fresh builder. Writing calls the accessors
 * in a fixed order. Reading sets the builder key by key and builds once the object closes.
 */
package com.gartelor.directions.models;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** The final half of VoiceInstructions, with its Gson adapter (camelCase keys). */
final class AutoValue_VoiceInstructions extends $AutoValue_VoiceInstructions {

    /**
     * Hands all five values to the superclass in accessor order; no check is made here.
     */
    AutoValue_VoiceInstructions(Double distanceAlongGeometry, String announcement, String ssmlAnnouncement,
                                Double maxSpeed, String streetName) {
        super(distanceAlongGeometry, announcement, ssmlAnnouncement, maxSpeed, streetName);
    }

    /**
     * Needs no Gson of its own, because every field is a Double or a String read and written
     * straight on the stream.
     */
    static final class GsonTypeAdapter extends TypeAdapter<VoiceInstructions> {

        @Override
        public void write(JsonWriter out, VoiceInstructions value) throws IOException {
            // A null value becomes a JSON null rather than an empty object, the same case read
            // turns back into null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Each Double goes to JsonWriter's Number overload, so a null field is written as
            // null, or dropped with its name when the writer does not serialize nulls.
            out.name("distanceAlongGeometry").value(value.distanceAlongGeometry());
            out.name("announcement").value(value.announcement());
            out.name("ssmlAnnouncement").value(value.ssmlAnnouncement());
            out.name("maxSpeed").value(value.maxSpeed());
            out.name("streetName").value(value.streetName());
            out.endObject();
        }

        @Override
        public VoiceInstructions read(JsonReader in) throws IOException {
            // The null token must be consumed, or the reader would be left in front of it; the
            // result is null, not an empty instance.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // A field whose key is missing from the object is never set on this builder.
            VoiceInstructions.Builder builder = new $AutoValue_VoiceInstructions.Builder();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                // An explicit null is skipped like a missing key, so {"announcement": null} leaves
                // announcement unset.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (name) {
                    case "distanceAlongGeometry":
                        // nextDouble also accepts a quoted number, so "12.5" and 12.5 both read as
                        // 12.5.
                        builder.distanceAlongGeometry(in.nextDouble());
                        break;
                    case "announcement":
                        builder.announcement(in.nextString());
                        break;
                    case "ssmlAnnouncement":
                        builder.ssmlAnnouncement(in.nextString());
                        break;
                    case "maxSpeed":
                        builder.maxSpeed(in.nextDouble());
                        break;
                    case "streetName":
                        builder.streetName(in.nextString());
                        break;
                    // An unknown key is skipped along with its whole value, nested objects
                    // included, so extra fields do not break parsing.
                    default:
                        in.skipValue();
                }
            }
            // build runs only after the closing brace is consumed, which leaves the reader just
            // past this object.
            in.endObject();
            return builder.build();
        }
    }
}
