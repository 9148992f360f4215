/*
 * Holds one entry of booking details as Gson maps it from JSON, with each field bound to the key
 * named in its @SerializedName. Nearly every value arrives as a string, coordinates included, so
 * callers must parse a value before doing arithmetic with it. Gson fills the fields directly by
 * reflection. The getters and setters only read and replace fields, with no checks or conversions.
 * A key missing from the JSON leaves its field null.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.bookingDetailsresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one and every field
 * starts out null.
 */
public class BookingDetailsModel {

    /**
     * Kept as text, so a caller that needs a number must parse it; a JSON number sent for this key
     * is turned into its text form by Gson's string adapter.
     */
    @Expose
    @SerializedName("average")
    private String average;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * End coordinates also arrive as strings; for example "12.97" must go through
     * Double.parseDouble first, and that call throws on null or blank text.
     */
    @Expose
    @SerializedName("endlat")
    private String endlat;
    @Expose
    @SerializedName("endlon")
    private String endlon;
    /**
     * Typed as Object, so Gson chooses the Java type from the JSON token: a number becomes a
     * Double (120 arrives as 120.0), a string stays a String, and an object becomes a map, so
     * readers must check with instanceof before casting.
     */
    @Expose
    /**
     * A plain amount while the trip runs; once it has ended (status "7") the fare breakdown object.
     */
    @SerializedName("fare")
    private Object fare;
    @Expose
    @SerializedName("fcmtoken")
    private String fcmtoken;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("geoid")
    private String geoid;
    @Expose
    @SerializedName("groupid")
    private String groupid;
    /**
     * Another coordinate pair held as strings, parsed the same way as endlat and endlon.
     */
    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("lon")
    private String lon;
    @Expose
    @SerializedName("make")
    private String make;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Declared as List<Object>, so Gson builds each element by its token type, with JSON objects
     * becoming maps and numbers becoming Double, and callers must cast each element. The explicit
     * null matches the default and stays if the key is absent.
     */
    @Expose
    @SerializedName("otherratings")
    private List<Object> otherratings = null;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("photobaseurl")
    private String photobaseurl;
    @Expose
    @SerializedName("photoid")
    private String photoid;
    /**
     * The same untyped-element rule as otherratings applies to photos.
     */
    @Expose
    @SerializedName("photos")
    private List<Object> photos = null;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("seats")
    private String seats;
    /**
     * star1 to star5 are five separate string fields, not an array, and each one is read and
     * parsed on its own.
     */
    @Expose
    @SerializedName("star1")
    private String star1;
    @Expose
    @SerializedName("star2")
    private String star2;
    @Expose
    @SerializedName("star3")
    private String star3;
    @Expose
    @SerializedName("star4")
    private String star4;
    @Expose
    @SerializedName("star5")
    private String star5;
    @Expose
    @SerializedName("startlat")
    private String startlat;
    @Expose
    @SerializedName("startlon")
    private String startlon;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("users")
    private String users;
    @Expose
    @SerializedName("vehicleno")
    private String vehicleno;
    @SerializedName("verifyOTP")
    private String verifyOTP;

    public String getAverage() {
        return average;
    }

    public String getEmail() {
        return email;
    }

    public String getEndlat() {
        return endlat;
    }

    public String getEndlon() {
        return endlon;
    }

    /**
     * Returns whatever Gson stored, which may be a String, a Double, a map or null; see the field
     * for how to branch on it.
     */
    public Object getFare() {
        return fare;
    }

    public String getFcmtoken() {
        return fcmtoken;
    }

    public String getGender() {
        return gender;
    }

    public String getGeoid() {
        return geoid;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it alter this model.
     */
    public List<Object> getOtherratings() {
        return otherratings;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotobaseurl() {
        return photobaseurl;
    }

    public String getPhotoid() {
        return photoid;
    }

    /**
     * Also returns the live list, and may return null when the key was absent.
     */
    public List<Object> getPhotos() {
        return photos;
    }

    public String getReason() {
        return reason;
    }

    public String getSeats() {
        return seats;
    }

    public String getStar1() {
        return star1;
    }

    public String getStar2() {
        return star2;
    }

    public String getStar3() {
        return star3;
    }

    public String getStar4() {
        return star4;
    }

    public String getStar5() {
        return star5;
    }

    public String getStartlat() {
        return startlat;
    }

    public String getStartlon() {
        return startlon;
    }

    public String getType() {
        return type;
    }

    public String getUsers() {
        return users;
    }

    public String getVehicleno() {
        return vehicleno;
    }

    public String getVerifyOTP() {
        return verifyOTP;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public void setEndlon(String endlon) {
        this.endlon = endlon;
    }

    /**
     * Accepts any object, so readers of getFare must then cope with that type too.
     */
    public void setFare(Object fare) {
        this.fare = fare;
    }

    public void setFcmtoken(String fcmtoken) {
        this.fcmtoken = fcmtoken;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGeoid(String geoid) {
        this.geoid = geoid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given reference without copying it, so later changes to that list from outside
     * show through getOtherratings.
     */
    public void setOtherratings(List<Object> otherratings) {
        this.otherratings = otherratings;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotobaseurl(String photobaseurl) {
        this.photobaseurl = photobaseurl;
    }

    public void setPhotoid(String photoid) {
        this.photoid = photoid;
    }

    public void setPhotos(List<Object> photos) {
        this.photos = photos;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public void setStar1(String star1) {
        this.star1 = star1;
    }

    public void setStar2(String star2) {
        this.star2 = star2;
    }

    public void setStar3(String star3) {
        this.star3 = star3;
    }

    public void setStar4(String star4) {
        this.star4 = star4;
    }

    public void setStar5(String star5) {
        this.star5 = star5;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }

    public void setStartlon(String startlon) {
        this.startlon = startlon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public void setVehicleno(String vehicleno) {
        this.vehicleno = vehicleno;
    }

    public void setVerifyOTP(String verifyOTP) {
        this.verifyOTP = verifyOTP;
    }
}
