/*
 * Nearby-taxi query payload: a token, latitude and longitude, all as strings.
 */
package com.belrarix.nammaoorutaxicustomer.model.request;

public class NearByTaxisRequest {

    public String token;

    public String lat;

    public String lon;

}
