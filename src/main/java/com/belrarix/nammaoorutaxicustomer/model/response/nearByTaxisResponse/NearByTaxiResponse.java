/*
 * Wraps a JSON reply that holds an error value and a data list, which Gson turns into
 * NearbyTaxisListDetails entries.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.nearByTaxisResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearByTaxiResponse {
    @Expose
    @SerializedName("error")
    private String error;
    /**
     * data is null, not empty, when the key is missing, so check it before calling size or
     * iterating.
     */
    @Expose
    @SerializedName("data")
    private List<NearbyTaxisListDetails> data = null;


    public List<NearbyTaxisListDetails> getData() {
        return data;
    }


    public String getError() {
        return error;
    }


    public void setData(List<NearbyTaxisListDetails> data) {
        this.data = data;
    }


    public void setError(String error) {
        this.error = error;
    }

}
