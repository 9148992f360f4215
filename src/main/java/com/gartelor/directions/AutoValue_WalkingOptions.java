/*
 * Converts WalkingOptions to and from a JSON object whose keys are walking_speed, walkway_bias and
 * alley_bias, each holding a nullable Double. AutoValue_WalkingOptions only passes its three
 * values up to $AutoValue_WalkingOptions, and the nested GsonTypeAdapter does the JSON work. Its
 * read method feeds each known key into a WalkingOptions.Builder and then builds, and its write
 * method emits all three keys in a fixed order. Both directions share one Double adapter, fetched
 * lazily from the Gson instance given to the constructor.
 */
package com.gartelor.directions;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_WalkingOptions extends $AutoValue_WalkingOptions {

  AutoValue_WalkingOptions(
      Double walkingSpeed,
      Double walkwayBias,
      Double alleyBias) {
    super(walkingSpeed, walkwayBias, alleyBias);
  }

  /**
   * Holds no state besides the Gson reference and the cached Double adapter, so one instance can
   * serve many read and write calls.
   */
  static final class GsonTypeAdapter extends TypeAdapter<WalkingOptions> {

    private final Gson gson;
    /**
     * Filled by whichever of read or write needs it first; volatile makes a stored adapter visible
     * to other threads, and a race only leads to getAdapter being called again.
     */
    private volatile TypeAdapter<Double> doubleAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "WalkingOptions" + ")";
    }

    @Override
    public WalkingOptions read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object yields null rather than an empty WalkingOptions.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      WalkingOptions.Builder builder = WalkingOptions.builder();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A null field value is consumed and skipped, so that setter is never called; for
        // {"walking_speed": null, "alley_bias": 1.5} only alleyBias is set on the builder.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "walking_speed":
              TypeAdapter<Double> doubleAdapter$walkingSpeed = this.doubleAdapter;
              if (doubleAdapter$walkingSpeed == null) {
                doubleAdapter$walkingSpeed = gson.getAdapter(Double.class);
                this.doubleAdapter = doubleAdapter$walkingSpeed;
              }
              builder.walkingSpeed(doubleAdapter$walkingSpeed.read(jsonReader));
              break;
          case "walkway_bias":
              TypeAdapter<Double> doubleAdapter$walkwayBias = this.doubleAdapter;
              if (doubleAdapter$walkwayBias == null) {
                doubleAdapter$walkwayBias = gson.getAdapter(Double.class);
                this.doubleAdapter = doubleAdapter$walkwayBias;
              }
              builder.walkwayBias(doubleAdapter$walkwayBias.read(jsonReader));
              break;
          case "alley_bias":
              TypeAdapter<Double> doubleAdapter$alleyBias = this.doubleAdapter;
              if (doubleAdapter$alleyBias == null) {
                doubleAdapter$alleyBias = gson.getAdapter(Double.class);
                this.doubleAdapter = doubleAdapter$alleyBias;
              }
              builder.alleyBias(doubleAdapter$alleyBias.read(jsonReader));
              break;
          // Unknown keys are skipped whole, nested values included, so extra fields in the input
          // do not stop parsing.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter jsonWriter, WalkingOptions object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("walking_speed");
      // A null getter still writes the key followed by a JSON null; whether the pair survives in
      // the output depends on the writer's serializeNulls setting.
      if (object.walkingSpeed() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> doubleAdapter$walkingSpeed = this.doubleAdapter;
        if (doubleAdapter$walkingSpeed == null) {
          doubleAdapter$walkingSpeed = gson.getAdapter(Double.class);
          this.doubleAdapter = doubleAdapter$walkingSpeed;
        }
        doubleAdapter$walkingSpeed.write(jsonWriter, object.walkingSpeed());
      }
      jsonWriter.name("walkway_bias");
      if (object.walkwayBias() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> doubleAdapter$walkwayBias = this.doubleAdapter;
        if (doubleAdapter$walkwayBias == null) {
          doubleAdapter$walkwayBias = gson.getAdapter(Double.class);
          this.doubleAdapter = doubleAdapter$walkwayBias;
        }
        doubleAdapter$walkwayBias.write(jsonWriter, object.walkwayBias());
      }
      jsonWriter.name("alley_bias");
      if (object.alleyBias() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> doubleAdapter$alleyBias = this.doubleAdapter;
        if (doubleAdapter$alleyBias == null) {
          doubleAdapter$alleyBias = gson.getAdapter(Double.class);
          this.doubleAdapter = doubleAdapter$alleyBias;
        }
        doubleAdapter$alleyBias.write(jsonWriter, object.alleyBias());
      }
      jsonWriter.endObject();
    }
  }

}
