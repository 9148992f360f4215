/*
 * Immutable row for one trip-history entry. Its twelve string values are set once in the
 * constructor and read back through getters: time, customer, vehicle, trip type, addresses,
 * estimated and actual fare and duration, status and pickup time.
 */
package com.belrarix.nammaoorutaxicustomer.modelClass;

public class ItemTripHistory {

    private final String dateTime, customerName, vehicleType, tripType, fromAddress, toAddress, estFare, estDuration, actualFare, actualDuration, rideStatus, pickupTime;

    /**
     * All twelve parameters are Strings, so the compiler cannot catch two of them passed in the
     * wrong order. Callers must follow this exact sequence, for example estFare before estDuration
     * and actualFare before actualDuration, or values silently land in the wrong getters.
     */
    public ItemTripHistory(String dateTime, String customerName, String vehicleType, String tripType, String fromAddress, String toAddress, String estFare, String estDuration, String actualFare, String actualDuration, String rideStatus, String pickupTime) {
        this.dateTime = dateTime;
        this.customerName = customerName;
        this.vehicleType = vehicleType;
        this.tripType = tripType;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.estFare = estFare;
        this.estDuration = estDuration;
        this.actualFare = actualFare;
        this.actualDuration = actualDuration;
        this.rideStatus = rideStatus;
        this.pickupTime = pickupTime;
    }

    public String getActualDuration() {
        return actualDuration;
    }

    public String getActualFare() {
        return actualFare;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getEstDuration() {
        return estDuration;
    }

    public String getEstFare() {
        return estFare;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getRideStatus() {
        return rideStatus;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getTripType() {
        return tripType;
    }

    public String getVehicleType() {
        return vehicleType;
    }
}
