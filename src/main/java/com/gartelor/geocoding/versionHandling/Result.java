package com.gartelor.geocoding.versionHandling;

import com.google.gson.annotations.SerializedName;

/** One entry of the version reply: an SDK or library name and its version. */
public class Result {

    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
