package com.belrarix.nammaoorutaxicustomer.model.response.fareResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fare reply: "ok" in error, and the fares per trip kind under "data".
 */
public class FareDetailsResponse {

    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("data")
    private Data data;

    public String getError() {
        return error;
    }

    public Data getData() {
        return data;
    }
}
