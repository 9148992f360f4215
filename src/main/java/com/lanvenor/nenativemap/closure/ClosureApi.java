/*
 * Retrofit interface for the closures GET request, sending three identifying headers plus an
 * access token and an expired flag as query parameters.
 */
package com.lanvenor.nenativemap.closure;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ClosureApi {

  @GET("getapi/closures/get")
  Call<ClosureResponse> getClosures(
      @Header("User-Agent") String userAgent,
      @Header("X-Android-Package") String pkgName,
      @Header("X-Android-Cert") String cert,
      @Query("access_token") String accessToken,
      @Query("expired") Boolean value);
}
