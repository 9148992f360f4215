/*
 * Groups the fare entries of one JSON response into three lists, one per upper-case key, and Gson
 * deserializes each list into the matching InterCity, OneWay or RoundTrip type.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.fareResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    /**
     * Each of the three lists is null when its key is missing. A response that carries only
     * ONE_WAY still leaves the other two getters returning null.
     */
    @Expose
    @SerializedName("INTER_CITY")
    private List<InterCity> interCity = null;
    @Expose
    @SerializedName("ONE_WAY")
    private List<OneWay> oneWay = null;
    @Expose
    @SerializedName("ROUND_TRIP")
    private List<RoundTrip> roundTrip = null;

    public List<InterCity> getInterCity() {
        return interCity;
    }

    public List<OneWay> getOneWay() {
        return oneWay;
    }

    public List<RoundTrip> getRoundTrip() {
        return roundTrip;
    }

    public void setInterCity(List<InterCity> interCity) {
        this.interCity = interCity;
    }

    public void setOneWay(List<OneWay> oneWay) {
        this.oneWay = oneWay;
    }

    public void setRoundTrip(List<RoundTrip> roundTrip) {
        this.roundTrip = roundTrip;
    }
}
