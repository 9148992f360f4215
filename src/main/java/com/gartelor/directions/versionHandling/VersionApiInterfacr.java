/*
 * Retrofit contract for the version-compatibility check: one GET to versioning/android/, relative
 * to the client's base URL. It sends app identity in headers and the token and version lists as
 * query parameters, and Gson parses the reply into VersionParserClass.
 */
package com.gartelor.directions.versionHandling;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface VersionApiInterfacr {

    @GET("versioning/android/")
    Call<VersionParserClass> versionWithStaticUrl(@Header("User-Agent") String userAgent,
                                                  @Header("X-Android-Package") String packageName,
                                                  @Header("X-Android-Cert") String certificate,
                                                  @Query("access_token") String access_token,
                                                  @Query("main") String main_versions,
                                                  @Query("deps") String depend_versions);
}
