/*
 * Payload for a customer's taxi request: contact details, vehicle types, pickup and drop
 * addresses, coordinates and times, trip type, distance, fare and extra-fare settings.
 */
package com.belrarix.nammaoorutaxicustomer.model.request;

import java.util.List;

public class SendCustomertaxiRequest {

    public String token;

    public String name;

    /**
     * Vehicle types are held as a list of Integer rather than as a string.
     */
    public List<Integer> vehicletypes;

    public String pickupaddress;

    public String droplon;

    public String fcmtoken;

    public String pickupTime;

    public String duration;

    /**
     * Held as a String, not a boolean, like isExtraFare.
     */
    public String isRideLater;

    public String droplat;

    public String dropaddress;

    public String dropTime;

    public String extrafare;

    public int versioncode;

    public String phonenumber;

    public String pickuplat;

    public String pickuplon;

    public String isExtraFare;

    public String triptype;

    public String distance;

    public String fare;


}
