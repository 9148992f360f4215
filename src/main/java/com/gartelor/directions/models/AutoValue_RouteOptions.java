/*
 * Converts RouteOptions values to and from JSON objects through Gson. The concrete subclass only
 * forwards its constructor arguments to its parent, while the nested adapter does all the
 * conversion work. read walks a JSON object one key at a time. For each recognised key it decodes
 * the value with a delegate adapter and passes it to a RouteOptions.Builder setter, then builds
 * the result once the object closes. write reads every accessor and emits each property in a fixed
 * order, null or not. Delegate adapters come lazily from the shared Gson instance and are cached
 * in volatile fields that read and write both use.
 */
package com.gartelor.directions.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.mapbox.geojson.Point;
import com.gartelor.directions.WalkingOptions;

import java.io.IOException;
import java.util.List;

/**
 * A final concrete subclass with nothing but a constructor and the nested adapter. Every value is
 * stored by its parent, and the adapter reaches instances only through the RouteOptions accessors
 * and builder.
 */
final class AutoValue_RouteOptions extends $AutoValue_RouteOptions {

    /**
     * Takes one argument per property and hands them straight to the parent constructor. Most
     * parameters are String or Boolean, so the compiler checks their order only by type. Two
     * neighbouring String arguments swapped here or in the super call would still compile, and
     * each value would be stored under the other's property.
     */
    AutoValue_RouteOptions(
            final String baseUrl,
            final String user,
            final String profile,
            final DirectionMode directionMode,
            final List<Point> coordinates,
            final Boolean alternatives,
            final String language,
            final String radiuses,
            final String bearings,
            final Boolean continueStraight,
            final Boolean roundaboutExits,
            final String geometries,
            final String overview,
            final Boolean steps,
            final String annotations,
            final String exclude,
            final Boolean voiceInstructions,
            final Boolean bannerInstructions,
            final String voiceUnits,
            final String accessToken,
            final String requestUuid,
            final String approaches,
            final String waypointIndices,
            final String waypointNames,
            final String waypointTargets,
            final WalkingOptions walkingOptions,
                final String details,
              final String streetName,
    final String road_environment, final String voiceLanguage,
              final Boolean useTraffic,
                final String time,
             final String distance,
           final String max_speed,

             final String toll,
          final String road_class,
        final String road_class_link,

          final String road_access,

             final String lanes,
           final String surface,
            final List<String> point,

              final String vehicle,
           final String locale,
              final Boolean instructions,
                 final Boolean calc_points,
                 final Boolean points_encoded,
                 final String weighting,
              final String block_area,
                final Boolean alternative_route,
                final Boolean use_traffic,
                 final Boolean pass_through) {
        // The arguments mirror the parameter list position for position. Adding or removing a
        // property means changing both lists and the parent constructor together, in the same
        // sequence.
        super(baseUrl, user, profile, directionMode, coordinates, alternatives, language, radiuses,
                bearings, continueStraight, roundaboutExits, geometries, overview, steps, annotations,
                exclude, voiceInstructions, bannerInstructions, voiceUnits, accessToken, requestUuid,
                approaches, waypointIndices, waypointNames, waypointTargets, walkingOptions,details,streetName,
                road_environment,   voiceLanguage,   useTraffic,   time,   distance,   max_speed,   toll,
                   road_class,   road_class_link,   road_access,   lanes,   surface,   point,   vehicle,   locale,

                   instructions,   calc_points,   points_encoded,   weighting,   block_area,   alternative_route,
                    use_traffic,   pass_through);
    }

    /**
     * Gson adapter for RouteOptions that needs its owning Gson instance to resolve an adapter for
     * each property type. read builds a RouteOptions through the builder, and write walks the
     * accessors. A property added to RouteOptions therefore needs a case in read and a block in
     * write, or it will not survive a round trip through JSON.
     */
    static final class GsonTypeAdapter extends TypeAdapter<RouteOptions> {

        /**
         * Source of every delegate adapter. Because lookups go through this instance, any adapter
         * registered on it for String, Boolean, Point, DirectionMode or WalkingOptions is the one
         * applied to the matching properties.
         */
        private final Gson gson;
        /**
         * One lazily filled cache per distinct property type, shared by read and write. Each field
         * is null until the first property of that type is handled, then holds what
         * gson.getAdapter returned. volatile makes a reference stored by one thread visible to
         * others. If two threads both see null, each fetches an adapter and the last store wins,
         * which only costs an extra lookup.
         */
        private volatile TypeAdapter<DirectionMode> directionMode_adapter;
        /**
         * Holds the element-typed list adapter for coordinates. Gson returns a collection adapter
         * that reads or writes a JSON array and delegates each element to the adapter it resolves
         * for Point.
         */
        private volatile TypeAdapter<List<Point>> list__point_adapter;
        /**
         * Shared by every Boolean property. The first Boolean key handled by either read or write
         * fills it for all the others.
         */
        private volatile TypeAdapter<Boolean> boolean__adapter;
        /**
         * Shared by every String property, from baseUrl through block_area. Whichever String value
         * is handled first fills it for the rest.
         */
        private volatile TypeAdapter<String> string_adapter;
        private volatile TypeAdapter<WalkingOptions> walkingOptions_adapter;
        /**
         * Holds the list adapter used only by point; elements go through the adapter Gson resolves
         * for String.
         */
        private volatile TypeAdapter<List<String>> list__string_adapter;

        /**
         * Stores the Gson instance without resolving anything, so creating this adapter performs
         * no lookups. Each delegate is resolved on the first read or write that needs it.
         */
        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public String toString() {
            // Returns the same fixed text for every instance, regardless of the Gson it holds or
            // which caches are filled.
            return "TypeAdapter("
                    + "RouteOptions"
                    + ")";
        }

        /**
         * Needed for the casts of the List lookups to TypeAdapter<List<Point>> and TypeAdapter<List<String>>. The
         * generic part of those casts is not checked at run time.
         */
        @SuppressWarnings("unchecked")

        @Override
        public RouteOptions read(JsonReader in) throws IOException {
            // A JSON null in place of the whole object is consumed and returned as a null
            // RouteOptions rather than an empty one. This mirrors write, which emits null for a
            // null object.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // beginObject throws if the next token is not an object start, such as an array or a
            // string. Malformed input therefore fails before any builder exists.
            in.beginObject();
                // The builder is local to this call, so concurrent reads on one adapter never
                // share partly filled state. Only the delegate caches are shared.
                RouteOptions.Builder user_builder = RouteOptions.builder();
            // The loop runs until hasNext() returns false. Setters are called in input order, so a
            // repeated key calls its setter again, and the later value is the last one passed.
            while (in.hasNext()) {
                // nextName moves the reader past the key onto its value. Both the null check below
                // and the adapter call in each case then look at that value's token.
                String _tempStr = in.nextName();
                // An explicit null is consumed and no setter is called, so {"language": null}
                // behaves exactly like a missing "language" key. write emits null for every unset
                // property. A property written as null therefore comes back holding whatever the
                // builder has when its setter is never called.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // The switch matches keys with String.equals, so matching is exact and
                // case-sensitive. "BaseUrl" or "base_url" falls to the default branch instead of
                // reaching the baseUrl setter. The order of the cases does not affect behaviour.
                switch (_tempStr) {
                    // Every case follows one pattern. It copies the cached field into a local,
                    // fetches and stores the adapter on first use, lets the adapter consume
                    // exactly one value, and passes the result to the matching setter.
                    case "baseUrl": {
                        TypeAdapter<String> adapter = this.string_adapter;
                        // Reading the volatile field once into a local means the null check and
                        // the later call use the same reference, even if another thread stores
                        // into the field in between.
                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        // Gson's built-in String adapter also accepts a JSON number or boolean and
                        // returns its text, so {"baseUrl": 42} sets baseUrl to "42". An object or
                        // array in this position makes the adapter throw, and read stops with no
                        // result.
                        user_builder.baseUrl(adapter.read(in));
                        break;
                    }
                    case "user": {
                        TypeAdapter<String> adapter = this.string_adapter;
                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.user(adapter.read(in));
                        break;
                    }
                    case "profile": {

                        TypeAdapter<String> adapter = this.string_adapter;
                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.profile(adapter.read(in));
                        break;
                    }
                    // DirectionMode values are decoded entirely by the adapter Gson resolves for
                    // that type, so the accepted JSON form is defined there rather than in this
                    // switch.
                    case "directionMode":
                        {
                      TypeAdapter<DirectionMode> adapter = this.directionMode_adapter;
                            if(adapter == null){
                                adapter = gson.getAdapter(DirectionMode.class);
                                this.directionMode_adapter = adapter;
                            }
                            user_builder.directionMode(adapter.read(in));
                            break;
                        }
                    // The "coordinates" value must be a JSON array. Each element is read by the
                    // Point adapter that this Gson supplies, so the accepted element format
                    // depends on how that Gson is configured.
                    case "coordinates": {
                        TypeAdapter<List<Point>> adapter = this.list__point_adapter;


                            if(adapter == null){
                                // TypeToken.getParameterized builds the List<Point> type at run
                                // time, because a class literal cannot carry an element type. That
                                // is why this lookup differs from the plain class lookups used for
                                // the other caches.
                                adapter = (TypeAdapter<List<Point>>) gson.getAdapter(TypeToken.getParameterized(List.class, Point.class));
                                this.list__point_adapter = adapter;
                            }
                            user_builder.coordinates(adapter.read(in));



                        break;
                    }
                    // With Gson's built-in Boolean adapter, a JSON string is parsed with
                    // Boolean.parseBoolean. "true" in any case gives true, "yes" gives false, and
                    // a JSON number makes the adapter throw.
                    case "alternatives": {
                      TypeAdapter<Boolean> adapter = this.boolean__adapter;

                            if(adapter == null){
                                adapter = gson.getAdapter(Boolean.class);
                                this.boolean__adapter = adapter;
                            }
                            user_builder.alternatives(adapter.read(in));
                            break;
                    }
                    case "language": {
                        TypeAdapter<String> adapter = this.string_adapter;


                            if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.language(adapter.read(in));
                            break;
                    }
                    case "radiuses": {
                        TypeAdapter<String> adapter = this.string_adapter;



                            if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.radiuses(adapter.read(in));
                            break;
                    }
                    case "bearings": {
                        TypeAdapter<String> adapter = this.string_adapter;


                            if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.bearings(adapter.read(in));
                            break;
                    }
                    // The JSON key is snake_case while the setter is camelCase:
                    // {"continue_straight": false} calls continueStraight(false). A camelCase
                    // "continueStraight" key would reach the default branch and be dropped.
                    case "continue_straight": {
                        TypeAdapter<Boolean> adapter = this.boolean__adapter;


                            if(adapter == null){
                                adapter = gson.getAdapter(Boolean.class);
                                this.boolean__adapter = adapter;
                            }
                            user_builder.continueStraight(adapter.read(in));
                            break;
                    }
                // points_encoded, instructions, calc_points, use_traffic, pass_through and
                // alternative_route use the same spelling for key and setter. write emits those
                // keys under the accessor names with the same spelling.
                case "points_encoded": {
                    TypeAdapter<Boolean> adapter = this.boolean__adapter;


                    if(adapter == null){
                        adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = adapter;
                    }
                    user_builder.points_encoded(adapter.read(in));
                    break;
                }
                case "instructions": {
                    TypeAdapter<Boolean> adapter = this.boolean__adapter;


                    if(adapter == null){
                        adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = adapter;
                    }
                    user_builder.instructions(adapter.read(in));
                    break;
                }
                case "calc_points": {
                    TypeAdapter<Boolean> adapter = this.boolean__adapter;


                    if(adapter == null){
                        adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = adapter;
                    }
                    user_builder.calc_points(adapter.read(in));
                    break;
                }
                // "use_traffic" and "usetraffic" are separate keys that feed separate setters,
                // use_traffic and useTraffic. Input carrying both sets both properties
                // independently, and neither overrides the other.
                case "use_traffic": {
                    TypeAdapter<Boolean> adapter = this.boolean__adapter;


                    if(adapter == null){
                        adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = adapter;
                    }
                    user_builder.use_traffic(adapter.read(in));
                    break;
                }
                case "pass_through": {
                    TypeAdapter<Boolean> adapter = this.boolean__adapter;


                    if(adapter == null){
                        adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = adapter;
                    }
                    user_builder.pass_through(adapter.read(in));
                    break;
                }
                case "alternative_route": {
                    TypeAdapter<Boolean> adapter = this.boolean__adapter;


                    if(adapter == null){
                        adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = adapter;
                    }
                    user_builder.alternative_route(adapter.read(in));
                    break;
                }
                    // "roundabout_exits" feeds roundaboutExits. Like continue_straight, only the
                    // snake_case spelling is recognised.
                    case "roundabout_exits": {
                        TypeAdapter<Boolean> adapter = this.boolean__adapter;



                            if(adapter == null){
                                adapter = gson.getAdapter(Boolean.class);
                                this.boolean__adapter = adapter;
                            }
                            user_builder.roundaboutExits(adapter.read(in));
                            break;
                    }
                    case "geometries": {
                        TypeAdapter<String> adapter = this.string_adapter;
                            if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.geometries(adapter.read(in));
                            break;
                    }
                    case "overview": {
                        TypeAdapter<String> adapter = this.string_adapter;

                           if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.overview(adapter.read(in));
                            break;
                    }
                    case "steps": {
                        TypeAdapter<Boolean> adapter = this.boolean__adapter;

                            if(adapter == null){
                                adapter = gson.getAdapter(Boolean.class);
                                this.boolean__adapter = adapter;
                            }
                            user_builder.steps(adapter.read(in));
                            break;
                    }
                    case "annotations": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.annotations(adapter.read(in));
                        break;
                    }
                    // "details" and "streetName" keep the property spelling, while neighbouring
                    // keys such as "road_environment" are snake_case. Each key must arrive exactly
                    // as spelled in its case.
                    case "details": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.details(adapter.read(in));
                        break;
                    }
                    case "streetName": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.streetName(adapter.read(in));
                        break;
                    }
                    case "road_environment": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.road_environment(adapter.read(in));
                        break;
                    }
                    // From time through surface, every value is read as a String even where the
                    // key suggests a number. It is stored as text and never converted to a number
                    // here: {"time": 90} stores "90".
                    case "time": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.time(adapter.read(in));
                        break;
                    }
                    case "distance": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.distance(adapter.read(in));
                        break;
                    }
                    case "max_speed": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.max_speed(adapter.read(in));
                        break;
                    }
                    case "toll": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.toll(adapter.read(in));
                        break;
                    }
                    case "road_class": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.road_class(adapter.read(in));
                        break;
                    }
                    case "road_class_link": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.road_class_link(adapter.read(in));
                        break;
                    }
                    case "road_access": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.road_access(adapter.read(in));
                        break;
                    }
                    case "lanes": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.lanes(adapter.read(in));
                        break;
                    }
                    case "locale": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.locale(adapter.read(in));
                        break;
                    }
                    case "vehicle": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.vehicle(adapter.read(in));
                        break;
                    }
                    case "surface": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.surface(adapter.read(in));
                        break;
                    }
                    // point is the only String-list property, and its value must be a JSON array
                    // such as ["a", "b"]. A bare string makes the collection adapter's beginArray
                    // throw, instead of being wrapped into a one-element list.
                    case "point": {
                        TypeAdapter<List<String>> adapter = this.list__string_adapter;

                        if(adapter == null){
                            // Same run-time type construction as for coordinates, this time with
                            // String as the element type.
                            adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
                            this.list__string_adapter = adapter;
                        }
                        user_builder.point(adapter.read(in));
                        break;
                    }
                    case "exclude": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.exclude(adapter.read(in));
                        break;
                    }
                    case "voice_instructions": {
                        TypeAdapter<Boolean> adapter = this.boolean__adapter;

                            if(adapter == null){
                                adapter = gson.getAdapter(Boolean.class);
                                this.boolean__adapter = adapter;
                            }
                            user_builder.voiceInstructions(adapter.read(in));
                            break;
                    }
                    case "weighting": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.weighting(adapter.read(in));
                        break;
                    }
                    case "block_area": {
                        TypeAdapter<String> adapter = this.string_adapter;

                        if(adapter == null){
                            adapter = gson.getAdapter(String.class);
                            this.string_adapter = adapter;
                        }
                        user_builder.block_area(adapter.read(in));
                        break;
                    }


                    case "banner_instructions": {
                        TypeAdapter<Boolean> adapter = this.boolean__adapter;

                           if(adapter == null){
                                adapter = gson.getAdapter(Boolean.class);
                                this.boolean__adapter = adapter;
                            }
                            user_builder.bannerInstructions(adapter.read(in));
                            break;
                    }
                    case "voice_units": {
                        TypeAdapter<String> adapter = this.string_adapter;

                            if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.voiceUnits(adapter.read(in));
                            break;
                    }
                    // "access_token" feeds accessToken. It is read like any other String, and
                    // write emits it again under the same key whenever it is non-null.
                    case "access_token": {
                        TypeAdapter<String> adapter = this.string_adapter;


                            if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.accessToken(adapter.read(in));
                            break;
                    }
                    // The key "uuid" feeds requestUuid. The property name and the JSON key differ
                    // entirely, so JSON with a "requestUuid" key falls to the default branch.
                    case "uuid": {
                        TypeAdapter<String> adapter = this.string_adapter;


                            if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.requestUuid(adapter.read(in));
                            break;
                    }
                    case "approaches": {
                        TypeAdapter<String> adapter = this.string_adapter;


                            if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.approaches(adapter.read(in));
                            break;
                    }
                    // "waypoints" feeds waypointIndices and holds a single String, not an array. A
                    // JSON array here makes the String adapter throw.
                    case "waypoints": {
                        TypeAdapter<String> adapter = this.string_adapter;


                            if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.waypointIndices(adapter.read(in));
                            break;
                    }
                    case "waypoint_names": {
                        TypeAdapter<String> adapter = this.string_adapter;


                            if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.waypointNames(adapter.read(in));
                            break;
                    }
                // "voicelanguage" is all lower case with no separator, unlike "voice_units" and
                // "voice_instructions". A "voice_language" key lands in the default branch and is
                // dropped.
                case "voicelanguage": {
                    TypeAdapter<String> adapter = this.string_adapter;


                    if(adapter == null){
                        adapter = gson.getAdapter(String.class);
                        this.string_adapter = adapter;
                    }
                    user_builder.voiceLanguage(adapter.read(in));
                    break;
                }
                case "usetraffic": {
                    TypeAdapter<Boolean> adapter = this.boolean__adapter;


                    if(adapter == null){
                        adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = adapter;
                    }
                    user_builder.useTraffic(adapter.read(in));
                    break;
                }

                    case "waypoint_targets": {
                        TypeAdapter<String> adapter = this.string_adapter;


                            if(adapter == null){
                                adapter = gson.getAdapter(String.class);
                                this.string_adapter = adapter;
                            }
                            user_builder.waypointTargets(adapter.read(in));
                            break;
                    }
                    // The value is a nested JSON object decoded by the adapter Gson resolves for
                    // WalkingOptions. A failure inside it propagates out of read, and no
                    // RouteOptions is built.
                    case "walkingOptions": {
                        TypeAdapter<WalkingOptions> adapter = this.walkingOptions_adapter;

                           if(adapter == null){
                                adapter = gson.getAdapter(WalkingOptions.class);
                                this.walkingOptions_adapter = adapter;
                            }
                            user_builder.walkingOptions(adapter.read(in));
                            break;
                    }
                    // Unknown keys reach skipValue and are never passed to the builder. They are not kept
                    // on the result, and write never emits them.
                    default: {
                        // skipValue consumes the whole value, including any nested object or
                        // array. A key such as "extra": {"a": [1, 2]} therefore leaves the reader
                        // at the next name rather than inside the skipped structure.
                        in.skipValue();
                    }
                }
            }
            // endObject requires the reader to sit at the closing brace. Each pass of the loop
            // consumes exactly one name and one value, so that holds once hasNext returns false.
            in.endObject();
            // build runs once, after every key has been consumed. An exception from it leaves the
            // reader already past this object.
            return user_builder.build();
        }

        /**
         * Suppresses the unchecked warnings for the two List casts in write.
         */
        @SuppressWarnings("unchecked")

        @Override
        public void write(JsonWriter out, RouteOptions object) throws IOException {
            // A null RouteOptions is written as a JSON null in place of the object, which read
            // turns back into null.
            if (object == null) {
                out.nullValue();
                return;
            }
            // Properties go out in a fixed sequence unrelated to the order read met them, so
            // reading and then writing may reorder keys.
            out.beginObject();
            // Each block writes the name before deciding between null and a value, so every
            // property gets a key. A JsonWriter with serializeNulls turned off drops a name
            // followed by nullValue, so on such a writer null properties are left out of the
            // output entirely.
            out.name("baseUrl");
            // Null is written directly rather than through the delegate. Delegate adapters only
            // ever see non-null values, and a cache stays empty if every property of its type is
            // null and read has not filled it.
            if (object.baseUrl() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                // This is the same cache read uses, so a write can prime an adapter for a later
                // read and a read can prime one for a later write.
                adapter.write(out, object.baseUrl());
            }
            out.name("user");
            if (object.user() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.user());
            }
            out.name("profile");
            if (object.profile() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.profile());
            }
            // DirectionMode is encoded by whatever adapter Gson resolves for it. The written form
            // matches what read decodes when the same Gson configuration is used on both sides.
            out.name("directionMode");
            if (object.directionMode() == null) {
                out.nullValue();
            } else {
                TypeAdapter<DirectionMode> adapter = this.directionMode_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(DirectionMode.class);
                    this.directionMode_adapter = adapter;
                }
                adapter.write(out, object.directionMode());
            }
            out.name("coordinates");
            if (object.coordinates() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<Point>> adapter = this.list__point_adapter;
                if(adapter == null){
                    // The list adapter writes a JSON array, calling the Point adapter once per
                    // element. An empty list becomes [], which read turns back into a list, while
                    // a null list becomes null, which read skips.
                    adapter = (TypeAdapter<List<Point>>) gson.getAdapter(TypeToken.getParameterized(List.class, Point.class));
                    this.list__point_adapter = adapter;
                }
                adapter.write(out, object.coordinates());
            }
            out.name("alternatives");
            if (object.alternatives() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.alternatives());
            }
            out.name("language");
            if (object.language() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.language());
            }
            out.name("radiuses");
            if (object.radiuses() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.radiuses());
            }
            out.name("bearings");
            if (object.bearings() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.bearings());
            }
            // Each key written here has a matching case in read with the same spelling, including
            // the snake_case ones. Output from write can therefore be fed to read without
            // translating keys.
            out.name("continue_straight");
            if (object.continueStraight() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.continueStraight());
            }
            out.name("roundabout_exits");
            if (object.roundaboutExits() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.roundaboutExits());
            }
            out.name("geometries");
            if (object.geometries() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.geometries());
            }
            out.name("overview");
            if (object.overview() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.overview());
            }
            out.name("steps");
            if (object.steps() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.steps());
            }
            out.name("annotations");
            if (object.annotations() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.annotations());
            }
            out.name("exclude");
            if (object.exclude() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.exclude());
            }
            out.name("voice_instructions");
            if (object.voiceInstructions() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.voiceInstructions());
            }
            out.name("banner_instructions");
            if (object.bannerInstructions() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.bannerInstructions());
            }
            out.name("voice_units");
            if (object.voiceUnits() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.voiceUnits());
            }
            // accessToken goes out under "access_token" whenever it is non-null, so the serialized
            // JSON carries its value like every other property.
            out.name("access_token");
            if (object.accessToken() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.accessToken());
            }
            // requestUuid is written under "uuid", the key read maps back to requestUuid.
            out.name("uuid");
            if (object.requestUuid() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.requestUuid());
            }
            out.name("approaches");
            if (object.approaches() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.approaches());
            }
            // waypointIndices goes out under "waypoints" as a single JSON string, matching what
            // read expects for that key.
            out.name("waypoints");
            if (object.waypointIndices() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.waypointIndices());
            }
            out.name("waypoint_names");
            if (object.waypointNames() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.waypointNames());
            }
            out.name("waypoint_targets");
            if (object.waypointTargets() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.waypointTargets());
            }
            // walkingOptions is written as a nested value by the adapter Gson resolves for
            // WalkingOptions. An exception there stops write partway through the object.
            out.name("walkingOptions");
            if (object.walkingOptions() == null) {
                out.nullValue();
            } else {
                TypeAdapter<WalkingOptions> adapter = this.walkingOptions_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(WalkingOptions.class);
                    this.walkingOptions_adapter = adapter;
                }
                adapter.write(out, object.walkingOptions());
            }
            out.name("details");
            if (object.details() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.details());
            }
            out.name("streetName");
            if (object.streetName() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.streetName());
            }
            out.name("road_environment");
            if (object.road_environment() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.road_environment());
            }
            // voiceLanguage is written under the lower-case key "voicelanguage", the only spelling
            // read recognises for it.
            out.name("voicelanguage");
            if (object.voiceLanguage() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.voiceLanguage());
            }
            // useTraffic goes out as "usetraffic", and use_traffic is written separately further
            // down. A RouteOptions with both set therefore produces two distinct traffic keys, and
            // read restores each to its own property.
            out.name("usetraffic");
            if (object.useTraffic() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.useTraffic());
            }
            // time, distance and the following road properties are Strings, so they are written as
            // quoted JSON strings. A distance holding "1500" appears as "1500", not as the number
            // 1500.
            out.name("time");
            if (object.time() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.time());
            }
            out.name("distance");
            if (object.distance() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.distance());
            }
            out.name("max_speed");
            if (object.max_speed() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.max_speed());
            }
            out.name("toll");
            if (object.toll() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.toll());
            }
            out.name("road_class");
            if (object.road_class() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.road_class());
            }
            out.name("road_class_link");
            if (object.road_class_link() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.road_class_link());
            }
            out.name("road_access");
            if (object.road_access() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.road_access());
            }
            out.name("lanes");
            if (object.lanes() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.lanes());
            }
            out.name("surface");
            if (object.surface() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.surface());
            }
            // point is written as a JSON array of strings through the String-list cache. That
            // cache is filled on first use from either direction.
            out.name("point");
            if (object.point() == null) {
                out.nullValue();
            } else {
                TypeAdapter<List<String>> adapter = this.list__string_adapter;
                if(adapter == null){
                    // Same run-time List<String> type lookup as in read. Both directions store
                    // into one field, so only the first to run performs it.
                    adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
                    this.list__string_adapter = adapter;
                }
                adapter.write(out, object.point());
            }
            out.name("vehicle");
            if (object.vehicle() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.vehicle());
            }
            out.name("locale");
            if (object.locale() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.locale());
            }
            out.name("instructions");
            if (object.instructions() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.instructions());
            }
            out.name("calc_points");
            if (object.calc_points() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.calc_points());
            }

            out.name("points_encoded");
            if (object.points_encoded() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.points_encoded());
            }
            out.name("weighting");
            if (object.weighting() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.weighting());
            }
            out.name("block_area");
            if (object.block_area() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> adapter = this.string_adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(String.class);
                    this.string_adapter = adapter;
                }
                adapter.write(out, object.block_area());
            }
            // alternative_route, use_traffic and pass_through share the Boolean adapter filled by
            // the first non-null Boolean property handled, usually alternatives earlier in this
            // method.
            out.name("alternative_route");
            if (object.alternative_route() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.alternative_route());
            }
            out.name("use_traffic");
            if (object.use_traffic() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.use_traffic());
            }
            // pass_through is the last property written. A new property placed after it must still
            // come before endObject so that it stays inside the object.
            out.name("pass_through");
            if (object.pass_through() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Boolean> adapter = this.boolean__adapter;
                if(adapter == null){
                    adapter = gson.getAdapter(Boolean.class);
                    this.boolean__adapter = adapter;
                }
                adapter.write(out, object.pass_through());
            }
            // Closes the object opened at the start. If a delegate throws partway, this line is
            // never reached and the writer is left inside an unfinished object.
            out.endObject();
        }

    }

}
