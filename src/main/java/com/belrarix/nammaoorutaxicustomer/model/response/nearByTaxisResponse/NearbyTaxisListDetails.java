package com.belrarix.nammaoorutaxicustomer.model.response.nearByTaxisResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One nearby cab: its position, vehicle type and heading, as strings.
 */
public class NearbyTaxisListDetails {

    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("lon")
    private String lon;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("heading")
    private String heading;
}
