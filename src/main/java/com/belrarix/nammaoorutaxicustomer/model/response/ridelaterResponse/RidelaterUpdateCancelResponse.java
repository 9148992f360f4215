package com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to a ride-later update or cancel: "ok" in error on success.
 */
public class RidelaterUpdateCancelResponse {

    @Expose
    @SerializedName("error")
    private String error;

    public String getError() {
        return error;
    }
}
