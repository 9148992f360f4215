/*
 * Retrofit contract for the geocoding backend: four GET requests relative to the base URL. Each
 * carries the app's user agent, package name and signing certificate as headers and the access
 * token as a query parameter, and the reply is parsed into GeocoderResponse. Every query value is
 * a string except categorize, and Retrofit leaves out any parameter passed as null.
 */
package com.gartelor.geocoding;

import com.gartelor.geocoding.models.GeocoderResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface GeocoderService {

  /**
   * Same path and parameters as geocode, plus categorize; the two differ only in that flag.
   */
  @GET("search/api")
  Call<GeocoderResponse> categorized_geocode(
          @Header("User-Agent") String userAgent,
          @Header("X-Android-Package") String packageName,
          @Header("X-Android-Cert") String certificate,
          @Query("access_token") String access_token,
          @Query("q") String q,
          @Query("lang") String lang,
          @Query("lon") String lon,
          @Query("lat") String lat,
          @Query("location_bias_scale") String location_bias_scale,
          @Query("from") String from,
          @Query("osm_tag") String osm_tag,
          @Query("limit") String limit,
          @Query("categorize") Boolean categorize
  );

  @GET("search/api")
  Call<GeocoderResponse> geocode(
          @Header("User-Agent") String userAgent,
          @Header("X-Android-Package") String packageName,
          @Header("X-Android-Cert") String certificate,
          @Query("access_token") String access_token,
          @Query("q") String q,
          @Query("lang") String lang,
          @Query("lon") String lon,
          @Query("lat") String lat,
          @Query("location_bias_scale") String location_bias_scale,
          @Query("from") String from,
          @Query("osm_tag") String osm_tag,
          @Query("limit") String limit

  );

  /**
   * Point-of-interest search takes a key instead of free text and has no language parameter.
   */
  @GET("search/poi")
  Call<GeocoderResponse> poigeocode(
          @Header("User-Agent") String userAgent,
          @Header("X-Android-Package") String packageName,
          @Header("X-Android-Cert") String certificate,
          @Query("access_token") String access_token,
          @Query("key") String key,
          @Query("lon") String lon,
          @Query("lat") String lat,
          @Query("limit") String limit,
          @Query("radius") String radius,
          @Query("from") String from
  );

  /**
   * Reverse lookup takes no query text; the position comes from lon and lat alone.
   */
  @GET("search/reverse")
  Call<GeocoderResponse> reversegeocode(
          @Header("User-Agent") String userAgent,
          @Header("X-Android-Package") String packageName,
          @Header("X-Android-Cert") String certificate,
          @Query("access_token") String access_token,
          @Query("lon") String lon,
          @Query("lat") String lat,
          @Query("limit") String limit,
          @Query("radius") String radius,
          @Query("lang") String lang
  );
}
