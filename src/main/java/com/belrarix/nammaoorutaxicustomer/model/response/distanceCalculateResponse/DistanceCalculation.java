/*
 * Holds a distance lookup result that Gson reads from JSON, filling each field from the key named
 * in its @SerializedName annotation. Callers read status, the two address lists and rows through
 * plain getters. The setters only overwrite a field, and nothing here validates or copies the
 * values.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.distanceCalculateResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistanceCalculation {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("destination_addresses")
    private List<String> destinationAddresses = null;
    @Expose
    @SerializedName("origin_addresses")
    private List<String> originAddresses = null;
    /**
     * rows stays null, not an empty list, when the JSON has no rows key, so callers must
     * null-check it before iterating.
     */
    @Expose
    @SerializedName("rows")
    private List<Row> rows = null;

    public List<String> getDestinationAddresses() {
        return destinationAddresses;
    }

    public List<String> getOriginAddresses() {
        return originAddresses;
    }

    public List<Row> getRows() {
        return rows;
    }

    public String getStatus() {
        return status;
    }

    public void setDestinationAddresses(List<String> destinationAddresses) {
        this.destinationAddresses = destinationAddresses;
    }

    public void setOriginAddresses(List<String> originAddresses) {
        this.originAddresses = originAddresses;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
