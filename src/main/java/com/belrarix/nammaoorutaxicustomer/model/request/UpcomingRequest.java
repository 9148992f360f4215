/*
 * Upcoming trips query payload: a token and a user id as strings.
 */
package com.belrarix.nammaoorutaxicustomer.model.request;

public class UpcomingRequest {

    public String token;

    public String userid;
}
