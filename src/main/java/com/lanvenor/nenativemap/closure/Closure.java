/*
 * Holds one closure record that Gson fills from JSON, mapping the "routeline" and "closed" keys to
 * the two fields.
 */
package com.lanvenor.nenativemap.closure;

import com.google.gson.annotations.SerializedName;

/**
 * Simply saves closure data
 */
public class Closure {
    @SerializedName(value = "routeline")
    private String routeLine;

    @SerializedName(value = "closed")
    public String closed;

    public String getClosed() {
        return closed;
    }

    public String getRouteLine() {
        return this.routeLine;
    }

}
