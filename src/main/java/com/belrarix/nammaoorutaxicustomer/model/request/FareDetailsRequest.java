/*
 * Fare query payload with the token, pickup and drop coordinates and hour as strings, distance as
 * a Double that may be null, and an int version code.
 */
package com.belrarix.nammaoorutaxicustomer.model.request;

public class FareDetailsRequest {

    public String token;

    public String pickuplat;

    public String pickuplon;

    public String droplat;

    public String droplon;

    public Double distance;

    public String hour;

    public int versioncode;

}
