/*
 * Receives either the parsed closure response or the failed call with its error.
 */
package com.lanvenor.nenativemap.closure;

import retrofit2.Call;

public interface ClosureCallback {
  void onSuccess(ClosureResponse response);

  void onFailure(Call<ClosureResponse> call, Throwable t);
}
