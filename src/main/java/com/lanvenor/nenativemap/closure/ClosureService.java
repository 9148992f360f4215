/*
 * Creates a ClosureApi from the shared Retrofit client and passes fetch arguments straight
 * through, returning a Call the caller must still execute or enqueue.
 */
package com.lanvenor.nenativemap.closure;

import retrofit2.Call;

public class ClosureService {
  ClosureApi closureApi;

  public ClosureService(){
    closureApi = RetrofitClient.getClient().create(ClosureApi.class);
  }

  public Call<ClosureResponse> fetchClosures(String agent, String pkgName, String cert, String accessToken, boolean expired){
    return closureApi.getClosures(agent,pkgName,cert,accessToken,expired);
  }
}
