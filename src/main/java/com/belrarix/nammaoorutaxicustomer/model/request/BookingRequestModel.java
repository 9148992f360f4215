/*
 * Public string fields carrying app id, booking id, token and version code for a booking request.
 */
package com.belrarix.nammaoorutaxicustomer.model.request;

public class BookingRequestModel {
    public String appid;
    public String bookingid;
    public String token;
    public String versioncode;

}
