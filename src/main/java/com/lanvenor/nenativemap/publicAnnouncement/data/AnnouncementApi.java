/*
 * Retrofit interface for the announcements GET request. It sends the same three identifying
 * headers as the closures request, plus access token, latitude, longitude and expired flag as
 * query parameters.
 */
package com.lanvenor.nenativemap.publicAnnouncement.data;

import com.lanvenor.nenativemap.publicAnnouncement.model.AnnouncementResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AnnouncementApi {

  @GET("getapi/announcements/get")
  Call<AnnouncementResponse> fetchAnnouncements(
      @Header("User-Agent") String userAgent,
      @Header("X-Android-Package") String pkgName,
      @Header("X-Android-Cert") String cert,
      @Query("access_token") String accessToken,
      @Query("lat") String lat,
      @Query("long") String longitude,
      @Query("expired") Boolean value);
}
