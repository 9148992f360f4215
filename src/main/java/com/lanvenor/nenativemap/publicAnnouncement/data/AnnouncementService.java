/*
 * Creates an AnnouncementApi from AnnouncementRetrofitClient.getClient() and forwards fetch
 * arguments unchanged, returning a Call the caller still has to run.
 */
package com.lanvenor.nenativemap.publicAnnouncement.data;

import com.lanvenor.nenativemap.publicAnnouncement.model.AnnouncementResponse;

import retrofit2.Call;

public class AnnouncementService {
  AnnouncementApi closureApi;

  public AnnouncementService(){
    closureApi = AnnouncementRetrofitClient.getClient().create(AnnouncementApi.class);
  }

  /**
   * Retrofit leaves a null query value out of the URL, so a null expired sends no expired
   * parameter.
   */
  public Call<AnnouncementResponse> fetchAnnouncements(String agent, String pkgName, String cert, String accessToken,String lat, String longitude, Boolean expired) {
    return closureApi.fetchAnnouncements(agent,pkgName,cert,accessToken,lat,longitude,expired);
  }
}
