/*
 * Retrofit declaration of the version check request: a GET to versioning/android/ under the
 * client's base URL. App identity goes in headers, the access token, main SDK and dependency list
 * go as query parameters, and the reply is parsed into VersionParserClass.
 */
package com.gartelor.geocoding.versionHandling;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface VersionApiInterfacr {

    @GET("versioning/android/")
    Call<VersionParserClass> versionWithStaticUrl(@Header("User-Agent") String userAgent,
                                                  @Header("X-Android-Package") String bundleName,
                                                  @Header("X-Android-Cert") String certificate,
                                                  @Query("access_token") String accessToken,
                                                  @Query("main") String currentSdk,
                                                  @Query("deps") String deps);
}
