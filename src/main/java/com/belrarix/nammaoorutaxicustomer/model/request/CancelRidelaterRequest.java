/*
 * Public string fields for cancelling a ride-later request: token, request id and a manual value.
 */
package com.belrarix.nammaoorutaxicustomer.model.request;

public class CancelRidelaterRequest {
    public String token;

    public String requestid;

    public String manual;
}
