/*
 * Nearby taxi details payload in which every field is a String except distance, a primitive double
 * that stays 0.0 unless set.
 */
package com.belrarix.nammaoorutaxicustomer.model.request;

public class NearbyTaxiDetailsRequest {
    public String token;

    public String currentlat;

    public String currentlon;

    public String triptype;

    public String geoid;

    public double  distance;

    public String nextcall;

    public String versioncode;

    public String hour;
}
