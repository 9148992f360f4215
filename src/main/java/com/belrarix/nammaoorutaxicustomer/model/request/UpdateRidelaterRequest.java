/*
 * Payload updating a ride-later request: token, request id and pickup time, all as strings.
 */
package com.belrarix.nammaoorutaxicustomer.model.request;

public class UpdateRidelaterRequest {
    public String token;

    public String requestid;

    public String pickuptime;

}
