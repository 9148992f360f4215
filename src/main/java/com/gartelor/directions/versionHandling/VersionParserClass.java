package com.gartelor.directions.versionHandling;

import c.c.d.x.c_2;

import java.util.List;

/**
 * Gson-mapped response body; result stays null when the field is absent, so callers must check it.
 */
public class VersionParserClass {

    @c_2("message")
    private String message;
    @c_2("result")
    private List<Result> result = null;
    @c_2("status")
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
