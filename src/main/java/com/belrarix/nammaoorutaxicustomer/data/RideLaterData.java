/*
 * Holds one scheduled ride as plain strings: ride, request, booking and notification identifiers,
 * three separate status values, pickup and drop addresses, and two time values. An instance is
 * built empty and then filled field by field through its setters. The getters hand back exactly
 * what was stored. Nothing is parsed, checked or derived, so a time or status keeps whatever text
 * the caller supplied.
 */
package com.belrarix.nammaoorutaxicustomer.data;

public class RideLaterData {
   private String ride_ID;
   private String request_ID;
   private String booking_ID;
   private String notification_ID;
   /**
    * The three status strings are independent. Setting one never changes the others, so a caller
    * updating a ride's state must set each one it relies on.
    */
   private String tripStatus;
   private String persistentStatus;
   private String displayStatus;
   private String pickupAddress;
   private String dropAddress;
   /**
    * Both time values are kept as text with no enforced format. Sorting or comparing them compares
    * strings, not instants.
    */
   private String booking_date_time;
   private String persitant_Display_time;

   /**
    * Leaves every field null. Any getter whose setter was never called returns null, so readers
    * should expect null for a partly filled ride.
    */
   public RideLaterData()
   {

   }

    public String getBooking_ID() {
        return booking_ID;
    }

    public String getBooking_date_time() {
        return booking_date_time;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getDropAddress() {
        return dropAddress;
    }

    public String getNotification_ID() {
        return notification_ID;
    }

    public String getPersistentStatus() {
        return persistentStatus;
    }

    public String getPersitant_Display_time() {
        return persitant_Display_time;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getRequest_ID() {
        return request_ID;
    }

    public String getRide_ID() {
        return ride_ID;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public void setBooking_ID(String booking_ID) {
        this.booking_ID = booking_ID;
    }

    public void setBooking_date_time(String booking_date_time) {
        this.booking_date_time = booking_date_time;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    public void setNotification_ID(String notification_ID) {
        this.notification_ID = notification_ID;
    }

    public void setPersistentStatus(String persistentStatus) {
        this.persistentStatus = persistentStatus;
    }

    public void setPersitant_Display_time(String persitant_Display_time) {
        this.persitant_Display_time = persitant_Display_time;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setRequest_ID(String request_ID) {
        this.request_ID = request_ID;
    }

    public void setRide_ID(String ride_ID) {
        this.ride_ID = ride_ID;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }
}
