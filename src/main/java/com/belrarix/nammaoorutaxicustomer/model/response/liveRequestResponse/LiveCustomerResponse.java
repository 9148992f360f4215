/*
 * Holds the JSON reply to a live request as seven independent fields: error and message text, the
 * integers success and failed, a request id, a nearby driver count and a session duration. Gson
 * fills each field from its key and leaves any missing key null.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.liveRequestResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveCustomerResponse {
    /**
     * None of these fields is a primitive, so each getter returns null for an absent key.
     * Assigning getSuccess() or getNearbydriverscount() straight to an int then throws
     * NullPointerException on unboxing.
     */
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("failed")
    private Integer failed;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("nearbydriverscount")
    private Integer nearbydriverscount;
    /**
     * requestid is text, so compare it with equals. Using == compares String references and can be
     * false for two equal ids.
     */
    @Expose
    @SerializedName("requestid")
    private String requestid;
    @Expose
    @SerializedName("sessionduration")
    private Integer sessionduration;
    @Expose
    @SerializedName("success")
    private Integer success;

    public String getError() {
        return error;
    }

    public Integer getFailed() {
        return failed;
    }

    public String getMessage() {
        return message;
    }

    public Integer getNearbydriverscount() {
        return nearbydriverscount;
    }

    public String getRequestid() {
        return requestid;
    }

    public Integer getSessionduration() {
        return sessionduration;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFailed(Integer failed) {
        this.failed = failed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNearbydriverscount(Integer nearbydriverscount) {
        this.nearbydriverscount = nearbydriverscount;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public void setSessionduration(Integer sessionduration) {
        this.sessionduration = sessionduration;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
