/*
 * Holds one immutable set of route request settings and builds it through a nested, mutable
 * Builder. A caller fills the Builder with chained setter calls and then calls autoBuild, which
 * checks that the eight required values are present before passing every value to the private
 * constructor. toBuilder goes the other way: it copies a finished instance back into a new
 * Builder, so one value can be changed while the rest are kept. equals, hashCode and toString all
 * cover every stored field, so two instances with the same settings compare equal and hash alike.
 */
package com.gartelor.directions;

import android.content.pm.PackageManager;

import com.mapbox.geojson.Point;
import com.gartelor.directions.models.DirectionMode;
import com.gartelor.directions.models.ResponeMode;

import okhttp3.EventListener;
import okhttp3.Interceptor;

import java.util.List;
import java.util.Objects;

/**
 * Final, so no code can subclass it and change how the values are stored. Each field is assigned
 * once in the constructor and never changed, so an instance keeps the settings it was built with.
 * The lists it holds are still the lists the Builder was given, so outside changes to those lists
 * remain visible.
 */
final class AutoValue_GarteLorRouteDirections extends GarteLorRouteDirections {
  /**
   * The first eight fields, user through packageManager, are required. The Builder setters for
   * them reject null, and autoBuild refuses to build while any of them is unset. equals and
   * hashCode therefore call methods on them without a null check.
   */
  private final String user;
  private final String profile;
  private final DirectionMode directionMode;
  private final List<Point> coordinates;
  private final String baseUrl;
  private final String accessToken;
  private final String clientAppName;
  private final PackageManager packageManager;
  /**
   * From here to the end of the list every field is optional and may be null. A null field means
   * the value was never set or was cleared. equals, hashCode and toString each handle these fields
   * null-aware.
   */
  private final Boolean alternatives;
  private final String geometries;
  private final String overview;
  private final String radius;
  private final String bearing;
  private final String heading;
  private final Boolean steps;
  private final Boolean continueStraight;
  private final String annotation;
  private final String language;
  private final Boolean roundaboutExits;
  private final Boolean voiceInstructions;
  private final Boolean bannerInstructions;
  private final String voiceUnits;
  private final String exclude;
  private final String approaches;
  private final String waypointIndices;
  private final String waypointNames;
  private final String waypointTargets;
  private final Boolean enableRefresh;
  /**
   * Both OkHttp objects are stored by reference. equals and hashCode use their own equals and
   * hashCode, so two instances holding different listener objects compare unequal even when all
   * their other settings match.
   */
  private final Interceptor interceptor;
  private final EventListener eventListener;
  private final Boolean usePostMethod;
  private final WalkingOptions walkingOptions;
  private final String details;
  private final String streetName;
  private final String road_environment;
  private final String voiceLanguage;
  private final String time;
  private final String distance;
  private final String max_speed;
  private final String toll;
  private final String road_class;
  private final String road_class_link;
  private final String road_access;
  private final String lanes;
  private final String surface;
  private final String detailsBuilder;
  private final Boolean instructions;
  /**
   * Like coordinates, this list is kept as the reference the Builder held. Nothing here copies it
   * or wraps it as read-only.
   */
  private final List<String> point;
  private final String vehicle;
  private final String locale;
  private final Boolean calc_points;
  private final Boolean points_encoded;
  private final String weighting;
  private final Boolean pass_through;
  private final String block_area;
  private final Boolean alternative_route;
  private final Boolean use_traffic;
  private final ResponeMode response_mode;

  /**
   * The constructor is private, and the only caller in this code is Builder.autoBuild. It does no
   * checks of its own and trusts autoBuild to have rejected missing required values.
   */
  private AutoValue_GarteLorRouteDirections(
      String user,
      String profile,
      DirectionMode directionMode,
      List<Point> coordinates,
      String baseUrl,
      String accessToken,
      String clientAppName,
      PackageManager packageManager,
      Boolean alternatives,
      String geometries,
      String overview,
      String radius,
      String bearing,
      String heading,
      Boolean steps,
      Boolean continueStraight,
      String annotation,
      String language,
      Boolean roundaboutExits,
      Boolean voiceInstructions,
      Boolean bannerInstructions,
      String voiceUnits,
      String exclude,
      String approaches,
      String waypointIndices,
      String waypointNames,
      String waypointTargets,
      Boolean enableRefresh,
      Interceptor interceptor,
      EventListener eventListener,
      Boolean usePostMethod,
      WalkingOptions walkingOptions,
      String details,
      String streetName,
      String road_environment,
      String voiceLanguage,
      String time,
      String distance,
      String max_speed,
      String toll,
      String road_class,
      String road_class_link,
      String road_access,
      String lanes,
      String surface,
      String detailsBuilder,
      Boolean instructions,
      List<String> point,
      String vehicle,
      String locale,
      Boolean calc_points,
      Boolean points_encoded,
      String weighting,
      Boolean pass_through,
      String block_area,
      Boolean alternative_route,
      Boolean use_traffic,
      ResponeMode response_mode) {
    // Each parameter is assigned to the field of the same name. Most parameters are Strings or
    // Booleans, so if this parameter list and the argument list in autoBuild fell out of the same
    // order, the code would still compile and would silently put values into the wrong fields.
    this.user = user;
    this.profile = profile;
    this.directionMode = directionMode;
    this.coordinates = coordinates;
    this.baseUrl = baseUrl;
    this.accessToken = accessToken;
    this.clientAppName = clientAppName;
    this.packageManager = packageManager;
    this.alternatives = alternatives;
    this.geometries = geometries;
    this.overview = overview;
    this.radius = radius;
    this.bearing = bearing;
    this.heading = heading;
    this.steps = steps;
    this.continueStraight = continueStraight;
    this.annotation = annotation;
    this.language = language;
    this.roundaboutExits = roundaboutExits;
    this.voiceInstructions = voiceInstructions;
    this.bannerInstructions = bannerInstructions;
    this.voiceUnits = voiceUnits;
    this.exclude = exclude;
    this.approaches = approaches;
    this.waypointIndices = waypointIndices;
    this.waypointNames = waypointNames;
    this.waypointTargets = waypointTargets;
    this.enableRefresh = enableRefresh;
    this.interceptor = interceptor;
    this.eventListener = eventListener;
    this.usePostMethod = usePostMethod;
    this.walkingOptions = walkingOptions;
    this.details = details;
    this.streetName = streetName;
    this.road_environment = road_environment;
    this.voiceLanguage = voiceLanguage;
    this.time = time;
    this.distance = distance;
    this.max_speed = max_speed;
    this.toll = toll;
    this.road_class = road_class;
    this.road_class_link = road_class_link;
    this.road_access = road_access;
    this.lanes = lanes;
    this.surface = surface;
    this.detailsBuilder = detailsBuilder;
    this.instructions = instructions;
    this.point = point;
    this.vehicle = vehicle;
    this.locale = locale;
    this.calc_points = calc_points;
    this.points_encoded = points_encoded;
    this.weighting = weighting;
    this.pass_through = pass_through;
    this.block_area = block_area;
    this.alternative_route = alternative_route;
    this.use_traffic = use_traffic;
    this.response_mode = response_mode;
  }

  /**
   * Each accessor returns the stored field as it is. A required accessor never returns null on an
   * instance made by autoBuild. An optional one returns null when that setting was not given.
   */
  @Override
  String user() {
    return user;
  }

  @Override
  String profile() {
    return profile;
  }

  @Override
  DirectionMode directionMode() {
    return directionMode;
  }

  /**
   * The caller gets the same list object the instance holds, so changing that list changes what
   * this instance reports and also its equals and hashCode results.
   */
  @Override
  List<Point> coordinates() {
    return coordinates;
  }

  /**
   * This accessor is protected, while the others are package-private. The visibility follows the
   * method it overrides, so it stays readable from subclasses of GarteLorRouteDirections in other
   * packages.
   */
  @Override
  protected String baseUrl() {
    return baseUrl;
  }

  @Override
  String accessToken() {
    return accessToken;
  }

  @Override
  String clientAppName() {
    return clientAppName;
  }

  @Override
  PackageManager packageManager() {
    return packageManager;
  }

  @Override
  Boolean alternatives() {
    return alternatives;
  }

  @Override
  String geometries() {
    return geometries;
  }

  @Override
  String overview() {
    return overview;
  }

  @Override
  String radius() {
    return radius;
  }

  @Override
  String bearing() {
    return bearing;
  }

  @Override
  String heading() {
    return heading;
  }

  @Override
  Boolean steps() {
    return steps;
  }

  @Override
  Boolean continueStraight() {
    return continueStraight;
  }

  @Override
  String annotation() {
    return annotation;
  }

  @Override
  String language() {
    return language;
  }

  @Override
  Boolean roundaboutExits() {
    return roundaboutExits;
  }

  @Override
  Boolean voiceInstructions() {
    return voiceInstructions;
  }

  @Override
  Boolean bannerInstructions() {
    return bannerInstructions;
  }

  @Override
  String voiceUnits() {
    return voiceUnits;
  }

  @Override
  String exclude() {
    return exclude;
  }

  @Override
  String approaches() {
    return approaches;
  }

  @Override
  String waypointIndices() {
    return waypointIndices;
  }

  @Override
  String waypointNames() {
    return waypointNames;
  }

  @Override
  String waypointTargets() {
    return waypointTargets;
  }

  @Override
  Boolean enableRefresh() {
    return enableRefresh;
  }

  @Override
  Interceptor interceptor() {
    return interceptor;
  }

  @Override
  EventListener eventListener() {
    return eventListener;
  }

  /**
   * Together with walkingOptions, this value is also readable on the Builder before build, through
   * the Builder's own overrides of these two accessors.
   */
  @Override
  Boolean usePostMethod() {
    return usePostMethod;
  }

  @Override
  WalkingOptions walkingOptions() {
    return walkingOptions;
  }

  @Override
  String details() {
    return details;
  }

  @Override
  String streetName() {
    return streetName;
  }

  @Override
  String road_environment() {
    return road_environment;
  }

  @Override
  String voiceLanguage() {
    return voiceLanguage;
  }

  @Override
  String time() {
    return time;
  }

  @Override
  String distance() {
    return distance;
  }

  @Override
  String max_speed() {
    return max_speed;
  }

  @Override
  String toll() {
    return toll;
  }

  @Override
  String road_class() {
    return road_class;
  }

  @Override
  String road_class_link() {
    return road_class_link;
  }

  @Override
  String road_access() {
    return road_access;
  }

  @Override
  String lanes() {
    return lanes;
  }

  @Override
  String surface() {
    return surface;
  }

  @Override
  String detailsBuilder() {
    return detailsBuilder;
  }

  @Override
  Boolean instructions() {
    return instructions;
  }

  /**
   * The list is returned uncopied, the same way coordinates is.
   */
  @Override
  List<String> point() {
    return point;
  }

  @Override
  String vehicle() {
    return vehicle;
  }

  @Override
  String locale() {
    return locale;
  }

  @Override
  Boolean calc_points() {
    return calc_points;
  }

  @Override
  Boolean points_encoded() {
    return points_encoded;
  }

  @Override
  String weighting() {
    return weighting;
  }

  @Override
  Boolean pass_through() {
    return pass_through;
  }

  @Override
  String block_area() {
    return block_area;
  }

  @Override
  Boolean alternative_route() {
    return alternative_route;
  }

  @Override
  Boolean use_traffic() {
    return use_traffic;
  }

  /**
   * The accessor keeps the type name ResponeMode as it is declared.
   */
  @Override
  ResponeMode response_mode() {
    return response_mode;
  }

  /**
   * toString lists every field, in declaration order, as name=value pairs inside
   * "GarteLorRouteDirections{...}". Null optionals print as the text null through string
   * concatenation. Values of other types print through their own toString, for example the
   * coordinates list and the OkHttp objects.
   */
  @Override
  public String toString() {
    return "GarteLorRouteDirections{"
        + "user=" + user + ", "
        + "profile=" + profile + ", "
        + "directionMode=" + directionMode + ", "
        + "coordinates=" + coordinates + ", "
        + "baseUrl=" + baseUrl + ", "
        + "accessToken=" + accessToken + ", "
        + "clientAppName=" + clientAppName + ", "
        + "packageManager=" + packageManager + ", "
        + "alternatives=" + alternatives + ", "
        + "geometries=" + geometries + ", "
        + "overview=" + overview + ", "
        + "radius=" + radius + ", "
        + "bearing=" + bearing + ", "
        + "heading=" + heading + ", "
        + "steps=" + steps + ", "
        + "continueStraight=" + continueStraight + ", "
        + "annotation=" + annotation + ", "
        + "language=" + language + ", "
        + "roundaboutExits=" + roundaboutExits + ", "
        + "voiceInstructions=" + voiceInstructions + ", "
        + "bannerInstructions=" + bannerInstructions + ", "
        + "voiceUnits=" + voiceUnits + ", "
        + "exclude=" + exclude + ", "
        + "approaches=" + approaches + ", "
        + "waypointIndices=" + waypointIndices + ", "
        + "waypointNames=" + waypointNames + ", "
        + "waypointTargets=" + waypointTargets + ", "
        + "enableRefresh=" + enableRefresh + ", "
        + "interceptor=" + interceptor + ", "
        + "eventListener=" + eventListener + ", "
        + "usePostMethod=" + usePostMethod + ", "
        + "walkingOptions=" + walkingOptions + ", "
        + "details=" + details + ", "
        + "streetName=" + streetName + ", "
        + "road_environment=" + road_environment + ", "
        + "voiceLanguage=" + voiceLanguage + ", "
        + "time=" + time + ", "
        + "distance=" + distance + ", "
        + "max_speed=" + max_speed + ", "
        + "toll=" + toll + ", "
        + "road_class=" + road_class + ", "
        + "road_class_link=" + road_class_link + ", "
        + "road_access=" + road_access + ", "
        + "lanes=" + lanes + ", "
        + "surface=" + surface + ", "
        + "detailsBuilder=" + detailsBuilder + ", "
        + "instructions=" + instructions + ", "
        + "point=" + point + ", "
        + "vehicle=" + vehicle + ", "
        + "locale=" + locale + ", "
        + "calc_points=" + calc_points + ", "
        + "points_encoded=" + points_encoded + ", "
        + "weighting=" + weighting + ", "
        + "pass_through=" + pass_through + ", "
        + "block_area=" + block_area + ", "
        + "alternative_route=" + alternative_route + ", "
        + "use_traffic=" + use_traffic + ", "
        + "response_mode=" + response_mode
        + "}";
  }

  /**
   * Accepts any GarteLorRouteDirections, not only this class, and reads the other side through its
   * accessors. So a different subclass with equal values also compares equal.
   */
  @Override
  public boolean equals(Object o) {
    // If the argument is this same instance, it is equal at once and no fields are compared.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to the final return false. The
    // check accepts any GarteLorRouteDirections, and the other side is always read through its
    // accessors rather than its fields.
    if (o instanceof GarteLorRouteDirections) {
      GarteLorRouteDirections that = (GarteLorRouteDirections) o;
      // The eight required fields are compared with a plain equals, because autoBuild guarantees
      // they are non-null on this side. Each optional field uses a ternary so that null matches
      // only null. For example, if this.alternatives is null and that.alternatives() is
      // Boolean.FALSE, the check is false. If both are null, it is true. The && chain stops at the
      // first field that differs.
      return this.user.equals(that.user())
          && this.profile.equals(that.profile())
          && this.directionMode.equals(that.directionMode())
          && this.coordinates.equals(that.coordinates())
          && this.baseUrl.equals(that.baseUrl())
          && this.accessToken.equals(that.accessToken())
          && this.clientAppName.equals(that.clientAppName())
          && this.packageManager.equals(that.packageManager())
          && (this.alternatives == null ? that.alternatives() == null : this.alternatives.equals(that.alternatives()))
          && (this.geometries == null ? that.geometries() == null : this.geometries.equals(that.geometries()))
          && (this.overview == null ? that.overview() == null : this.overview.equals(that.overview()))
          && (this.radius == null ? that.radius() == null : this.radius.equals(that.radius()))
          && (this.bearing == null ? that.bearing() == null : this.bearing.equals(that.bearing()))
          && (this.heading == null ? that.heading() == null : this.heading.equals(that.heading()))
          && (this.steps == null ? that.steps() == null : this.steps.equals(that.steps()))
          && (this.continueStraight == null ? that.continueStraight() == null : this.continueStraight.equals(that.continueStraight()))
          && (this.annotation == null ? that.annotation() == null : this.annotation.equals(that.annotation()))
          && (this.language == null ? that.language() == null : this.language.equals(that.language()))
          && (this.roundaboutExits == null ? that.roundaboutExits() == null : this.roundaboutExits.equals(that.roundaboutExits()))
          && (this.voiceInstructions == null ? that.voiceInstructions() == null : this.voiceInstructions.equals(that.voiceInstructions()))
          && (this.bannerInstructions == null ? that.bannerInstructions() == null : this.bannerInstructions.equals(that.bannerInstructions()))
          && (this.voiceUnits == null ? that.voiceUnits() == null : this.voiceUnits.equals(that.voiceUnits()))
          && (this.exclude == null ? that.exclude() == null : this.exclude.equals(that.exclude()))
          && (this.approaches == null ? that.approaches() == null : this.approaches.equals(that.approaches()))
          && (this.waypointIndices == null ? that.waypointIndices() == null : this.waypointIndices.equals(that.waypointIndices()))
          && (this.waypointNames == null ? that.waypointNames() == null : this.waypointNames.equals(that.waypointNames()))
          && (this.waypointTargets == null ? that.waypointTargets() == null : this.waypointTargets.equals(that.waypointTargets()))
          && (this.enableRefresh == null ? that.enableRefresh() == null : this.enableRefresh.equals(that.enableRefresh()))
          && (this.interceptor == null ? that.interceptor() == null : this.interceptor.equals(that.interceptor()))
          && (this.eventListener == null ? that.eventListener() == null : this.eventListener.equals(that.eventListener()))
          && (this.usePostMethod == null ? that.usePostMethod() == null : this.usePostMethod.equals(that.usePostMethod()))
          && (this.walkingOptions == null ? that.walkingOptions() == null : this.walkingOptions.equals(that.walkingOptions()))
          && (this.details == null ? that.details() == null : this.details.equals(that.details()))
          && (this.streetName == null ? that.streetName() == null : this.streetName.equals(that.streetName()))
          && (this.road_environment == null ? that.road_environment() == null : this.road_environment.equals(that.road_environment()))
          && (this.voiceLanguage == null ? that.voiceLanguage() == null : this.voiceLanguage.equals(that.voiceLanguage()))
          && (this.time == null ? that.time() == null : this.time.equals(that.time()))
          && (this.distance == null ? that.distance() == null : this.distance.equals(that.distance()))
          && (this.max_speed == null ? that.max_speed() == null : this.max_speed.equals(that.max_speed()))
          && (this.toll == null ? that.toll() == null : this.toll.equals(that.toll()))
          && (this.road_class == null ? that.road_class() == null : this.road_class.equals(that.road_class()))
          && (this.road_class_link == null ? that.road_class_link() == null : this.road_class_link.equals(that.road_class_link()))
          && (this.road_access == null ? that.road_access() == null : this.road_access.equals(that.road_access()))
          && (this.lanes == null ? that.lanes() == null : this.lanes.equals(that.lanes()))
          && (this.surface == null ? that.surface() == null : this.surface.equals(that.surface()))
          && (this.detailsBuilder == null ? that.detailsBuilder() == null : this.detailsBuilder.equals(that.detailsBuilder()))
          && (this.instructions == null ? that.instructions() == null : this.instructions.equals(that.instructions()))
          && (this.point == null ? that.point() == null : this.point.equals(that.point()))
          && (this.vehicle == null ? that.vehicle() == null : this.vehicle.equals(that.vehicle()))
          && (this.locale == null ? that.locale() == null : this.locale.equals(that.locale()))
          && (this.calc_points == null ? that.calc_points() == null : this.calc_points.equals(that.calc_points()))
          && (this.points_encoded == null ? that.points_encoded() == null : this.points_encoded.equals(that.points_encoded()))
          && (this.weighting == null ? that.weighting() == null : this.weighting.equals(that.weighting()))
          && (this.pass_through == null ? that.pass_through() == null : this.pass_through.equals(that.pass_through()))
          && (this.block_area == null ? that.block_area() == null : this.block_area.equals(that.block_area()))
          && (this.alternative_route == null ? that.alternative_route() == null : this.alternative_route.equals(that.alternative_route()))
          && (this.use_traffic == null ? that.use_traffic() == null : this.use_traffic.equals(that.use_traffic()))
          && (this.response_mode == null ? that.response_mode() == null : this.response_mode.equals(that.response_mode()));
    }
    // This is reached when the argument is null or is not a GarteLorRouteDirections.
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed from the same fields equals compares, so equal instances always get
    // equal hashes. Any field added to equals must also be added here. The running value starts at
    // 1, and for each field it is multiplied by 1000003 and then XORed with that field's hash,
    // with int overflow simply wrapping.
    int h$ = 1;
    // For example, if user hashed to 5, the first step gives 1 * 1000003 = 1000003, then 1000003 ^
    // 5 = 1000006. The next multiplication spreads those bits before profile's hash is mixed in.
    // Because the multiply comes before every XOR, the same values in different fields give
    // different results.
    h$ *= 1000003;
    h$ ^= user.hashCode();
    h$ *= 1000003;
    h$ ^= profile.hashCode();
    h$ *= 1000003;
    h$ ^= directionMode.hashCode();
    h$ *= 1000003;
    h$ ^= coordinates.hashCode();
    h$ *= 1000003;
    h$ ^= baseUrl.hashCode();
    h$ *= 1000003;
    h$ ^= accessToken.hashCode();
    h$ *= 1000003;
    h$ ^= clientAppName.hashCode();
    h$ *= 1000003;
    h$ ^= packageManager.hashCode();
    h$ *= 1000003;
    // From here on, a null optional field contributes 0 to the XOR, and the multiply before it
    // still runs. An unset field therefore still shifts the value, and the result matches equals,
    // where null equals only null.
    h$ ^= (alternatives == null) ? 0 : alternatives.hashCode();
    h$ *= 1000003;
    h$ ^= (geometries == null) ? 0 : geometries.hashCode();
    h$ *= 1000003;
    h$ ^= (overview == null) ? 0 : overview.hashCode();
    h$ *= 1000003;
    h$ ^= (radius == null) ? 0 : radius.hashCode();
    h$ *= 1000003;
    h$ ^= (bearing == null) ? 0 : bearing.hashCode();
    h$ *= 1000003;
    h$ ^= (heading == null) ? 0 : heading.hashCode();
    h$ *= 1000003;
    h$ ^= (steps == null) ? 0 : steps.hashCode();
    h$ *= 1000003;
    h$ ^= (continueStraight == null) ? 0 : continueStraight.hashCode();
    h$ *= 1000003;
    h$ ^= (annotation == null) ? 0 : annotation.hashCode();
    h$ *= 1000003;
    h$ ^= (language == null) ? 0 : language.hashCode();
    h$ *= 1000003;
    h$ ^= (roundaboutExits == null) ? 0 : roundaboutExits.hashCode();
    h$ *= 1000003;
    h$ ^= (voiceInstructions == null) ? 0 : voiceInstructions.hashCode();
    h$ *= 1000003;
    h$ ^= (bannerInstructions == null) ? 0 : bannerInstructions.hashCode();
    h$ *= 1000003;
    h$ ^= (voiceUnits == null) ? 0 : voiceUnits.hashCode();
    h$ *= 1000003;
    h$ ^= (exclude == null) ? 0 : exclude.hashCode();
    h$ *= 1000003;
    h$ ^= (approaches == null) ? 0 : approaches.hashCode();
    h$ *= 1000003;
    h$ ^= (waypointIndices == null) ? 0 : waypointIndices.hashCode();
    h$ *= 1000003;
    h$ ^= (waypointNames == null) ? 0 : waypointNames.hashCode();
    h$ *= 1000003;
    h$ ^= (waypointTargets == null) ? 0 : waypointTargets.hashCode();
    h$ *= 1000003;
    h$ ^= (enableRefresh == null) ? 0 : enableRefresh.hashCode();
    h$ *= 1000003;
    h$ ^= (interceptor == null) ? 0 : interceptor.hashCode();
    h$ *= 1000003;
    h$ ^= (eventListener == null) ? 0 : eventListener.hashCode();
    h$ *= 1000003;
    h$ ^= (usePostMethod == null) ? 0 : usePostMethod.hashCode();
    h$ *= 1000003;
    h$ ^= (walkingOptions == null) ? 0 : walkingOptions.hashCode();
    h$ *= 1000003;
    h$ ^= (details == null) ? 0 : details.hashCode();
    h$ *= 1000003;
    h$ ^= (streetName == null) ? 0 : streetName.hashCode();
    h$ *= 1000003;
    h$ ^= (road_environment == null) ? 0 : road_environment.hashCode();
    h$ *= 1000003;
    h$ ^= (voiceLanguage == null) ? 0 : voiceLanguage.hashCode();
    h$ *= 1000003;
    h$ ^= (time == null) ? 0 : time.hashCode();
    h$ *= 1000003;
    h$ ^= (distance == null) ? 0 : distance.hashCode();
    h$ *= 1000003;
    h$ ^= (max_speed == null) ? 0 : max_speed.hashCode();
    h$ *= 1000003;
    h$ ^= (toll == null) ? 0 : toll.hashCode();
    h$ *= 1000003;
    h$ ^= (road_class == null) ? 0 : road_class.hashCode();
    h$ *= 1000003;
    h$ ^= (road_class_link == null) ? 0 : road_class_link.hashCode();
    h$ *= 1000003;
    h$ ^= (road_access == null) ? 0 : road_access.hashCode();
    h$ *= 1000003;
    h$ ^= (lanes == null) ? 0 : lanes.hashCode();
    h$ *= 1000003;
    h$ ^= (surface == null) ? 0 : surface.hashCode();
    h$ *= 1000003;
    h$ ^= (detailsBuilder == null) ? 0 : detailsBuilder.hashCode();
    h$ *= 1000003;
    h$ ^= (instructions == null) ? 0 : instructions.hashCode();
    h$ *= 1000003;
    h$ ^= (point == null) ? 0 : point.hashCode();
    h$ *= 1000003;
    h$ ^= (vehicle == null) ? 0 : vehicle.hashCode();
    h$ *= 1000003;
    h$ ^= (locale == null) ? 0 : locale.hashCode();
    h$ *= 1000003;
    h$ ^= (calc_points == null) ? 0 : calc_points.hashCode();
    h$ *= 1000003;
    h$ ^= (points_encoded == null) ? 0 : points_encoded.hashCode();
    h$ *= 1000003;
    h$ ^= (weighting == null) ? 0 : weighting.hashCode();
    h$ *= 1000003;
    h$ ^= (pass_through == null) ? 0 : pass_through.hashCode();
    h$ *= 1000003;
    h$ ^= (block_area == null) ? 0 : block_area.hashCode();
    h$ *= 1000003;
    h$ ^= (alternative_route == null) ? 0 : alternative_route.hashCode();
    h$ *= 1000003;
    h$ ^= (use_traffic == null) ? 0 : use_traffic.hashCode();
    h$ *= 1000003;
    h$ ^= (response_mode == null) ? 0 : response_mode.hashCode();
    return h$;
  }

  /**
   * The new Builder starts with every value of this instance, copied through the accessors.
   * Setting values on it never changes this instance, although the coordinates and point lists are
   * shared by reference until one of them is replaced.
   */
  @Override
  public GarteLorRouteDirections.Builder toBuilder() {
    return new AutoValue_GarteLorRouteDirections.Builder(this);
  }

  /**
   * The Builder is mutable, and every field starts as null. Each setter returns this so that calls
   * can be chained. Building does not reset the Builder, so further setter calls and another
   * autoBuild produce a second, independent instance.
   */
  static final class Builder extends GarteLorRouteDirections.Builder {
    /**
     * The Builder's fields mirror the outer class's fields one for one, including which ones
     * autoBuild requires.
     */
    private String user;
    private String profile;
    private DirectionMode directionMode;
    private List<Point> coordinates;
    private String baseUrl;
    private String accessToken;
    private String clientAppName;
    private PackageManager packageManager;
    private Boolean alternatives;
    private String geometries;
    private String overview;
    private String radius;
    private String bearing;
    private String heading;
    private Boolean steps;
    private Boolean continueStraight;
    private String annotation;
    private String language;
    private Boolean roundaboutExits;
    private Boolean voiceInstructions;
    private Boolean bannerInstructions;
    private String voiceUnits;
    private String exclude;
    private String approaches;
    private String waypointIndices;
    private String waypointNames;
    private String waypointTargets;
    private Boolean enableRefresh;
    private Interceptor interceptor;
    private EventListener eventListener;
    private Boolean usePostMethod;
    private WalkingOptions walkingOptions;
    private String details;
    private String streetName;
    private String road_environment;
    private String voiceLanguage;
    private String time;
    private String distance;
    private String max_speed;
    private String toll;
    private String road_class;
    private String road_class_link;
    private String road_access;
    private String lanes;
    private String surface;
    private String detailsBuilder;
    private Boolean instructions;
    private List<String> point;
    private String vehicle;
    private String locale;
    private Boolean calc_points;
    private Boolean points_encoded;
    private String weighting;
    private Boolean pass_through;
    private String block_area;
    private Boolean alternative_route;
    private Boolean use_traffic;
    private ResponeMode response_mode;

    /**
     * This constructor leaves every field null, so autoBuild throws until all eight required
     * values have been set.
     */
    Builder() {
    }

    /**
     * The Builder can be asked for this value before autoBuild. It returns null if the value has
     * not been set yet.
     */
    @Override
    Boolean usePostMethod() {
      return usePostMethod;
    }

    /**
     * As with usePostMethod, this value can be read from the Builder before building, and it is
     * null until set.
     */
    @Override
    WalkingOptions walkingOptions() {
      return walkingOptions;
    }

    /**
     * The copy constructor reads every value from any GarteLorRouteDirections through its
     * accessors and does no null checks itself. A source that returned null for a required value
     * would leave that value unset here, and autoBuild would then report it as missing.
     */
    private Builder(GarteLorRouteDirections source) {
      this.user = source.user();
      this.profile = source.profile();
      this.directionMode = source.directionMode();
      this.coordinates = source.coordinates();
      this.baseUrl = source.baseUrl();
      this.accessToken = source.accessToken();
      this.clientAppName = source.clientAppName();
      this.packageManager = source.packageManager();
      this.alternatives = source.alternatives();
      this.geometries = source.geometries();
      this.overview = source.overview();
      this.radius = source.radius();
      this.bearing = source.bearing();
      this.heading = source.heading();
      this.steps = source.steps();
      this.continueStraight = source.continueStraight();
      this.annotation = source.annotation();
      this.language = source.language();
      this.roundaboutExits = source.roundaboutExits();
      this.voiceInstructions = source.voiceInstructions();
      this.bannerInstructions = source.bannerInstructions();
      this.voiceUnits = source.voiceUnits();
      this.exclude = source.exclude();
      this.approaches = source.approaches();
      this.waypointIndices = source.waypointIndices();
      this.waypointNames = source.waypointNames();
      this.waypointTargets = source.waypointTargets();
      this.enableRefresh = source.enableRefresh();
      this.interceptor = source.interceptor();
      this.eventListener = source.eventListener();
      this.usePostMethod = source.usePostMethod();
      this.walkingOptions = source.walkingOptions();
      this.details = source.details();
      this.streetName = source.streetName();
      this.road_environment = source.road_environment();
      this.voiceLanguage = source.voiceLanguage();
      this.time = source.time();
      this.distance = source.distance();
      this.max_speed = source.max_speed();
      this.toll = source.toll();
      this.road_class = source.road_class();
      this.road_class_link = source.road_class_link();
      this.road_access = source.road_access();
      this.lanes = source.lanes();
      this.surface = source.surface();
      this.detailsBuilder = source.detailsBuilder();
      this.instructions = source.instructions();
      this.point = source.point();
      this.vehicle = source.vehicle();
      this.locale = source.locale();
      this.calc_points = source.calc_points();
      this.points_encoded = source.points_encoded();
      this.weighting = source.weighting();
      this.pass_through = source.pass_through();
      this.block_area = source.block_area();
      this.alternative_route = source.alternative_route();
      this.use_traffic = source.use_traffic();
      this.response_mode = source.response_mode();
    }

    /**
     * Each required setter throws NullPointerException with the text "Null " plus the property
     * name as soon as it gets null. The error shows up at the call that passed null rather than
     * later at build time, and once a required value is set it cannot be cleared again.
     */
    @Override
    public GarteLorRouteDirections.Builder user(String user) {
      Objects.requireNonNull(user, "Null user");
      this.user = user;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder profile(String profile) {
      Objects.requireNonNull(profile, "Null profile");
      this.profile = profile;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder directionMode(DirectionMode directionMode) {
      Objects.requireNonNull(directionMode, "Null directionMode");
      this.directionMode = directionMode;
      return this;
    }

    /**
     * This setter is package-private, unlike the public required setters, so only code in this
     * package can supply the coordinates. The list is stored as given, without a copy.
     */
    @Override
    GarteLorRouteDirections.Builder coordinates(List<Point> coordinates) {
      Objects.requireNonNull(coordinates, "Null coordinates");
      this.coordinates = coordinates;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder baseUrl(String baseUrl) {
      Objects.requireNonNull(baseUrl, "Null baseUrl");
      this.baseUrl = baseUrl;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder accessToken(String accessToken) {
      Objects.requireNonNull(accessToken, "Null accessToken");
      this.accessToken = accessToken;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder clientAppName(String clientAppName) {
      Objects.requireNonNull(clientAppName, "Null clientAppName");
      this.clientAppName = clientAppName;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder packageManager(PackageManager packageManager) {
      Objects.requireNonNull(packageManager, "Null packageManager");
      this.packageManager = packageManager;
      return this;
    }

    /**
     * Optional setters do no check and accept null. Passing null clears a value set earlier or
     * copied in by toBuilder, and the built instance then reports null for it.
     */
    @Override
    public GarteLorRouteDirections.Builder alternatives(Boolean alternatives) {
      this.alternatives = alternatives;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder geometries(String geometries) {
      this.geometries = geometries;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder overview(String overview) {
      this.overview = overview;
      return this;
    }

    /**
     * Some optional setters are package-private rather than public. Which ones are public follows
     * the matching declarations in GarteLorRouteDirections.Builder, and a setter cannot be widened
     * or narrowed here without changing that declaration too.
     */
    @Override
    GarteLorRouteDirections.Builder radius(String radius) {
      this.radius = radius;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder bearing(String bearing) {
      this.bearing = bearing;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder heading(String heading) {
      this.heading = heading;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder steps(Boolean steps) {
      this.steps = steps;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder continueStraight(Boolean continueStraight) {
      this.continueStraight = continueStraight;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder annotation(String annotation) {
      this.annotation = annotation;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder language(String language) {
      this.language = language;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder roundaboutExits(Boolean roundaboutExits) {
      this.roundaboutExits = roundaboutExits;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder voiceInstructions(Boolean voiceInstructions) {
      this.voiceInstructions = voiceInstructions;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder bannerInstructions(Boolean bannerInstructions) {
      this.bannerInstructions = bannerInstructions;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder voiceUnits(String voiceUnits) {
      this.voiceUnits = voiceUnits;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder exclude(String exclude) {
      this.exclude = exclude;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder approaches(String approaches) {
      this.approaches = approaches;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder waypointIndices(String waypointIndices) {
      this.waypointIndices = waypointIndices;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder waypointNames(String waypointNames) {
      this.waypointNames = waypointNames;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder waypointTargets(String waypointTargets) {
      this.waypointTargets = waypointTargets;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder enableRefresh(Boolean enableRefresh) {
      this.enableRefresh = enableRefresh;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder interceptor(Interceptor interceptor) {
      this.interceptor = interceptor;
      return this;
    }

    @Override
    public GarteLorRouteDirections.Builder eventListener(EventListener eventListener) {
      this.eventListener = eventListener;
      return this;
    }

    /**
     * This setter is package-private, while its getter above lets the Builder's value be read
     * before building.
     */
    @Override
    GarteLorRouteDirections.Builder usePostMethod(Boolean usePostMethod) {
      this.usePostMethod = usePostMethod;
      return this;
    }

    /**
     * walkingOptions is stored as the object passed in. Its equality comes from WalkingOptions'
     * own equals, which is then used by the outer equals.
     */
    @Override
    public GarteLorRouteDirections.Builder walkingOptions(WalkingOptions walkingOptions) {
      this.walkingOptions = walkingOptions;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder details(String details) {
      this.details = details;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder streetName(String streetName) {
      this.streetName = streetName;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder road_environment(String road_environment) {
      this.road_environment = road_environment;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder voiceLanguage(String voiceLanguage) {
      this.voiceLanguage = voiceLanguage;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder time(String time) {
      this.time = time;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder distance(String distance) {
      this.distance = distance;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder max_speed(String max_speed) {
      this.max_speed = max_speed;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder toll(String toll) {
      this.toll = toll;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder road_class(String road_class) {
      this.road_class = road_class;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder road_class_link(String road_class_link) {
      this.road_class_link = road_class_link;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder road_access(String road_access) {
      this.road_access = road_access;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder lanes(String lanes) {
      this.lanes = lanes;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder surface(String surface) {
      this.surface = surface;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder detailsBuilder(String detailsBuilder) {
      this.detailsBuilder = detailsBuilder;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder instructions(Boolean instructions) {
      this.instructions = instructions;
      return this;
    }

    /**
     * The list reference is kept as given. Changing the list after this call also changes the
     * built instance's point value.
     */
    @Override
    GarteLorRouteDirections.Builder point(List<String> point) {
      this.point = point;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder vehicle(String vehicle) {
      this.vehicle = vehicle;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder calc_points(Boolean calc_points) {
      this.calc_points = calc_points;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder points_encoded(Boolean points_encoded) {
      this.points_encoded = points_encoded;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder weighting(String weighting) {
      this.weighting = weighting;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder pass_through(Boolean pass_through) {
      this.pass_through = pass_through;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder block_area(String block_area) {
      this.block_area = block_area;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder alternative_route(Boolean alternative_route) {
      this.alternative_route = alternative_route;
      return this;
    }

    @Override
    GarteLorRouteDirections.Builder use_traffic(Boolean use_traffic) {
      this.use_traffic = use_traffic;
      return this;
    }

    /**
     * This is one of the public optional setters. Passing null clears the value.
     */
    @Override
    public GarteLorRouteDirections.Builder response_mode(ResponeMode response_mode) {
      this.response_mode = response_mode;
      return this;
    }

    /**
     * autoBuild checks the eight required fields in declaration order and collects the name of
     * each unset one, each with a leading space, so that a single exception reports every gap at
     * once. If user and baseUrl were both unset, the message would be "Missing required
     * properties: user baseUrl". Optional fields are never checked.
     */
    @Override
    GarteLorRouteDirections autoBuild() {
      // An empty string means nothing is missing so far. Each missing name adds a space and the
      // name, so the string stays empty only when all eight required values are present.
      String missing = "";
      if (this.user == null) {
        missing += " user";
      }
      if (this.profile == null) {
        missing += " profile";
      }
      if (this.directionMode == null) {
        missing += " directionMode";
      }
      if (this.coordinates == null) {
        missing += " coordinates";
      }
      if (this.baseUrl == null) {
        missing += " baseUrl";
      }
      if (this.accessToken == null) {
        missing += " accessToken";
      }
      if (this.clientAppName == null) {
        missing += " clientAppName";
      }
      if (this.packageManager == null) {
        missing += " packageManager";
      }
      // The object is built only when no required value is missing. Otherwise the
      // IllegalStateException is thrown and the Builder is left as it was, so the caller can set
      // the missing values and try again.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The arguments must follow the constructor's parameter order exactly. Most of them share
      // the types String or Boolean, so a swap would compile and put values into the wrong fields.
      return new AutoValue_GarteLorRouteDirections(
          this.user,
          this.profile,
          this.directionMode,
          this.coordinates,
          this.baseUrl,
          this.accessToken,
          this.clientAppName,
          this.packageManager,
          this.alternatives,
          this.geometries,
          this.overview,
          this.radius,
          this.bearing,
          this.heading,
          this.steps,
          this.continueStraight,
          this.annotation,
          this.language,
          this.roundaboutExits,
          this.voiceInstructions,
          this.bannerInstructions,
          this.voiceUnits,
          this.exclude,
          this.approaches,
          this.waypointIndices,
          this.waypointNames,
          this.waypointTargets,
          this.enableRefresh,
          this.interceptor,
          this.eventListener,
          this.usePostMethod,
          this.walkingOptions,
          this.details,
          this.streetName,
          this.road_environment,
          this.voiceLanguage,
          this.time,
          this.distance,
          this.max_speed,
          this.toll,
          this.road_class,
          this.road_class_link,
          this.road_access,
          this.lanes,
          this.surface,
          this.detailsBuilder,
          this.instructions,
          this.point,
          this.vehicle,
          this.locale,
          this.calc_points,
          this.points_encoded,
          this.weighting,
          this.pass_through,
          this.block_area,
          this.alternative_route,
          this.use_traffic,
          this.response_mode);
    }
  }

}
