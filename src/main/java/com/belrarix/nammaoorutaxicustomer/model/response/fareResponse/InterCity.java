/*
 * Holds one fare entry read from JSON, pairing a fare with a type label.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.fareResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InterCity {
    /**
     * fare is an Integer and type a String here, whereas OneWay and RoundTrip keep fare as a
     * String and type as an Integer.
     */
    @Expose
    @SerializedName("fare")
    private Integer fare;
    @Expose
    @SerializedName("type")
    private String type;

    public Integer getFare() {
        return fare;
    }

    public String getType() {
        return type;
    }

    public void setFare(Integer fare) {
        this.fare = fare;
    }

    public void setType(String type) {
        this.type = type;
    }
}
