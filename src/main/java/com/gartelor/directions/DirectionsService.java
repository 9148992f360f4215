/*
 * Declares the Retrofit endpoints for two services: a navigation directions API returning
 * DirectionsResponse and a route API returning DirectionsRouteResponse, each with a GET and a
 * form-encoded POST variant. Every method sends the same three identification headers, and the
 * relative paths resolve against the Retrofit base URL. Retrofit leaves out any header, query
 * parameter or form field whose argument is null, so options left unset do not appear in the
 * request.
 */
package com.gartelor.directions;

import com.gartelor.directions.models.DirectionsResponse;
import com.gartelor.directions.routemodels.DirectionsRouteResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DirectionsService {

  /**
   * User, profile and the coordinates string fill three path segments, and all other options
   * become query parameters. The bearings argument is sent under the query name headings and
   * waypointIndices under waypoints, so argument names and wire names differ in places.
   */
  @GET("router/navigate/directions/v5/{user}/{profile}/{coordinates}")
  Call<DirectionsResponse> getCall(
      @Header("User-Agent") String userAgent,
      @Header("X-Android-Package") String packageName,
      @Header("X-Android-Cert") String signature,
      @Path("user") String user,
      @Path("profile") String profile,
      @Path("coordinates") String coordinates,
      @Query("access_token") String accessToken,
      @Query("alternatives") Boolean alternatives,
      @Query("geometries") String geometries,
      @Query("overview") String overview,
      @Query("radiuses") String radiuses,
      @Query("steps") Boolean steps,
      @Query("headings") String bearings,
      @Query("continue_straight") Boolean continueStraight,
      @Query("annotations") String annotations,
      @Query("language") String language,
      @Query("roundabout_exits") Boolean roundaboutExits,
      @Query("voice_instructions") Boolean voiceInstructions,
      @Query("banner_instructions") Boolean bannerInstructions,
      @Query("voice_units") String voiceUnits,
      @Query("exclude") String exclude,
      @Query("approaches") String approaches,
      @Query("waypoints") String waypointIndices,
      @Query("waypoint_names") String waypointNames,
      @Query("waypoint_targets") String waypointTargets,
      @Query("enable_refresh") Boolean enableRefresh,
      @Query("walking_speed") Double walkingSpeed,
      @Query("walkway_bias") Double walkwayBias,
      @Query("alley_bias") Double alleyBias,
      @Query("details") String details,
      @Query("voicelanguage") String voiceLanguage,
      @Query("usetraffic") Boolean useTraffic
  );

  /**
   * Takes the same parameters as getCall, but coordinates and most options move into the
   * form-encoded body. access_token and usetraffic stay in the URL query, and user and profile
   * stay in the path.
   */
  @FormUrlEncoded
  @POST("router/navigate/directions/v5/{user}/{profile}")
  Call<DirectionsResponse> postCall(
      @Header("User-Agent") String userAgent,
      @Header("X-Android-Package") String packageName,
      @Header("X-Android-Cert") String signature,
      @Path("user") String user,
      @Path("profile") String profile,
      @Field("coordinates") String coordinates,
      @Query("access_token") String accessToken,
      @Field("alternatives") Boolean alternatives,
      @Field("geometries") String geometries,
      @Field("overview") String overview,
      @Field("radiuses") String radiuses,
      @Field("steps") Boolean steps,
      @Field("headings") String bearings,
      @Field("continue_straight") Boolean continueStraight,
      @Field("annotations") String annotations,
      @Field("language") String language,
      @Field("roundabout_exits") Boolean roundaboutExits,
      @Field("voice_instructions") Boolean voiceInstructions,
      @Field("banner_instructions") Boolean bannerInstructions,
      @Field("voice_units") String voiceUnits,
      @Field("exclude") String exclude,
      @Field("approaches") String approaches,
      @Field("waypoints") String waypointIndices,
      @Field("waypoint_names") String waypointNames,
      @Field("waypoint_targets") String waypointTargets,
      @Field("enable_refresh") Boolean enableRefresh,
      @Field("walking_speed") Double walkingSpeed,
      @Field("walkway_bias") Double walkwayBias,
      @Field("alley_bias") Double alleyBias,
      @Field("details") String details,
      @Field("voicelanguage") String voiceLanguage,
      @Query("usetraffic") Boolean useTraffic
  );

  //direction route
  @GET("router/route/")
  Call<DirectionsRouteResponse> directionGetCall(
      @Header("User-Agent") String userAgent,
      @Header("X-Android-Package") String packageName,
      @Header("X-Android-Cert") String signature,
      @Query("points") String points,
      @Query("vehicle") String vehicle,
      @Query("locale") String locale,
      @Query("language") String language,
      @Query("details") String details,
      @Query("instructions") Boolean instructions,
      @Query("calc_points") Boolean calc_points,
      @Query("points_encoded") Boolean points_encoded,
      @Query("weighting") String weighting,
      @Query("headings") String headings,
      @Query("pass_through") Boolean pass_through,
      @Query("block_area") String block_area,
      @Query("alternative_route") Boolean alternative_route,
      @Query("use_traffic") Boolean use_traffic,
      @Query("access_token") String accessToken
  );

  /**
   * Form-encoded counterpart of the route GET request above, which sends every parameter in the
   * query string. Here points, vehicle and the other options go in the body, while language and
   * access_token remain query parameters; neither route method uses path parameters.
   */
  @FormUrlEncoded
  @POST("router/route/")
  Call<DirectionsRouteResponse> directionPostCall(
      @Header("User-Agent") String userAgent,
      @Header("X-Android-Package") String packageName,
      @Header("X-Android-Cert") String signature,
      @Field("points") String points,
      @Field("vehicle") String vehicle,
      @Field("locale") String locale,
      @Query("language") String language,
      @Field("details") String details,
      @Field("instructions") Boolean instructions,
      @Field("calc_points") Boolean calc_points,
      @Field("points_encoded") Boolean points_encoded,
      @Field("weighting") String weighting,
      @Field("headings") String headings,
      @Field("pass_through") Boolean pass_through,
      @Field("block_area") String block_area,
      @Field("alternative_route") Boolean alternative_route,
      @Field("use_traffic") Boolean use_traffic,
      @Query("access_token") String accessToken
  );


}
