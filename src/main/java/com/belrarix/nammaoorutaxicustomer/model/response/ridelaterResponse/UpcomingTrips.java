/*
 * Gson-mapped record for one upcoming trip in the ride-later response. Each field is bound to its
 * JSON key by @SerializedName and marked with @Expose, so it is kept even when a Gson instance is
 * built to skip fields without that annotation. Every value except status arrives as text,
 * coordinates and fare included, so callers parse them themselves.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcomingTrips {

    /**
     * The Java name pickupTime differs from the JSON key "pickuptime". The annotation decides the
     * mapping, not the field name, so renaming the field changes nothing but editing the key
     * string does.
     */
    @Expose
    @SerializedName("pickuptime")
    private String pickupTime;
    @Expose
    @SerializedName("pickupaddress")
    private String pickupaddress;
    @Expose
    @SerializedName("dropaddress")
    private String dropaddress;
    /**
     * Start and end coordinates are kept as strings, so a value like "12.97" must be converted to
     * a number before it can be used in any calculation.
     */
    @Expose
    @SerializedName("startlat")
    private String startlat;
    @Expose
    @SerializedName("startlon")
    private String startlon;
    @Expose
    @SerializedName("vehicletype")
    private String vehicletype;
    @Expose
    @SerializedName("requestid")
    private String requestid;
    @Expose
    @SerializedName("fare")
    private String fare;
    @Expose
    @SerializedName("endlat")
    private String endlat;
    @Expose
    @SerializedName("endlon")
    private String endlon;

    @Expose
    @SerializedName("requestedtime")
    private String requestedtime;

    /**
     * This is a boxed Integer, so it stays null when the response has no "status" key, and
     * unboxing it to int without a check would throw.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public String getDropaddress() {
        return dropaddress;
    }

    public String getEndlat() {
        return endlat;
    }

    public String getEndlon() {
        return endlon;
    }

    public String getFare() {
        return fare;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getPickupaddress() {
        return pickupaddress;
    }

    public String getRequestedtime() {
        return requestedtime;
    }

    public String getRequestid() {
        return requestid;
    }

    public String getStartlat() {
        return startlat;
    }

    public String getStartlon() {
        return startlon;
    }

    public Integer getStatus() {
        return status;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setDropaddress(String dropaddress) {
        this.dropaddress = dropaddress;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public void setEndlon(String endlon) {
        this.endlon = endlon;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setPickupaddress(String pickupaddress) {
        this.pickupaddress = pickupaddress;
    }

    public void setRequestedtime(String requestedtime) {
        this.requestedtime = requestedtime;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }

    public void setStartlon(String startlon) {
        this.startlon = startlon;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }
}
