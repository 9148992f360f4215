/*
 * Top-level closure reply filled by Gson, holding the Closure records found under the "data" key.
 */
package com.lanvenor.nenativemap.closure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Simply saves closure data
 */
public class ClosureResponse {

    @SerializedName(value = "data")
    private List<Closure> data;

    public List<Closure> getData() {
        return data;
    }

}
