/*
 * Gson target for the versioning reply: message, result and status map to JSON keys of the same
 * names, and a key missing from the body leaves its field null.
 */
package com.gartelor.directions.versionHandling;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionParserClass {

    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<Result> result = null;
    @SerializedName("status")
    private String status;

    public String getMessage() {
        return message;
    }

    public List<Result> getResulte() {
        return result;
    }

    public String getStatus() {
        return status;
    }
}
