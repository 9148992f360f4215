package com.gartelor.geocoding.versionHandling;

import c.c.d.x.c_2;

import java.util.List;

/**
 * Gson model of the version reply; result stays null when the field is absent.
 */
public class VersionParserClass {

    @c_2("status")
    private String status;
    @c_2("result")
    private List<Result> result = null;
    @c_2("message")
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
