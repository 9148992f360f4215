/*
 * Holds a JSON reply with an error value, a name, a phone, a geoidphotobaseurl string and a data
 * list of NearbyTaxiDetails records, all filled by Gson from the matching keys.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.nearbytaxilist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearTaxiListDetailsResponse {
    @Expose
    @SerializedName("error")
    private String error;
    /**
     * Kept exactly as given. This class does not combine it with NearbyTaxiDetails.getGeoid() or
     * with any other value.
     */
    @Expose
    @SerializedName("geoidphotobaseurl")
    private String geoidphotobaseurl;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phone")
    private String phone;
    /**
     * data is null when the reply has no data key, while an empty JSON array gives an empty list
     * instead.
     */
    @Expose
    @SerializedName("data")
    private List<NearbyTaxiDetails> data = null;

    public List<NearbyTaxiDetails> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getGeoidphotobaseurl() {
        return geoidphotobaseurl;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setData(List<NearbyTaxiDetails> data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setGeoidphotobaseurl(String geoidphotobaseurl) {
        this.geoidphotobaseurl = geoidphotobaseurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
