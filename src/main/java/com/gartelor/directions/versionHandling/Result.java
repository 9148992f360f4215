package com.gartelor.directions.versionHandling;

/** One SDK named by the version check's answer, with its version. */
public class Result {

    private String name;
    private String version;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
