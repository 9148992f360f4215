/*
 * Gson model of the version endpoint reply: a status, an ordered result list whose entry 0
 * VersionHandler reads as the latest SDK, and an optional message.
 */
package com.gartelor.geocoding.versionHandling;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionParserClass {

    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private List<Result> result = null;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public List<Result> getResulte(){
        return result;
    }

    public String getStatus() {
        return status;
    }
}
