/*
 * Retrofit interface for one streamed GET to a full URL. @Streaming leaves the body unbuffered so
 * large files can be read as they arrive, and the Range header lets a caller request a byte range.
 */
package com.belrarix.bundle_downloader.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @Streaming
    @GET
    Call<ResponseBody> download(
            @Url String url,
            @Header("Range") String range,
            @Header("User-Agent") String userAgent,
            @Header("X-Android-Package") String packageName,
            @Header("X-Android-Cert") String cert,
            @Query("access_token") String token
    );
}
