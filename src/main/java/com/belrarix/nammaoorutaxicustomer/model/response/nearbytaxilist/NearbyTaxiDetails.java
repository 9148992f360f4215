/*
 * Holds one record of the data list in NearTaxiListDetailsResponse, and Gson fills its 32 fields
 * from JSON keys of the same names. Most values are kept as Strings, including lat, lon, seats,
 * average and the five star fields. initialdistance is a Double, initialdistancecharge, maxfare
 * and minfare are Integers, and otherratings and photos are untyped lists. No method here parses,
 * validates or links fields: each getter returns the stored value and each setter replaces it.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.nearbytaxilist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyTaxiDetails {
    /**
     * average arrives as text. Reading it as a number needs Double.parseDouble, which throws
     * NumberFormatException on a non-numeric value.
     */
    @Expose
    @SerializedName("average")
    private String average;
    @Expose
    @SerializedName("email")
    private String email;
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
     * A Double accepts whole or fractional JSON numbers, so 3 and 3.5 both load. A missing key
     * leaves null, and unboxing that to a double throws NullPointerException.
     */
    @Expose
    @SerializedName("initialdistance")
    private Double initialdistance;
    /**
     * Unlike initialdistance, this is an Integer. A fractional JSON value such as 25.5 makes Gson
     * throw JsonSyntaxException, and the whole response fails to parse, not just this field.
     */
    @Expose
    @SerializedName("initialdistancecharge")
    private Integer initialdistancecharge;
    /**
     * lastupdated is plain text and is not parsed into a date here.
     */
    @Expose
    @SerializedName("lastupdated")
    private String lastupdated;
    /**
     * lat and lon are Strings, so building a coordinate needs Double.parseDouble on each. For
     * example, "12.97" parses to 12.97, while null makes parseDouble throw NullPointerException.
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
    /**
     * maxfare and minfare are separate Integers, and nothing here checks that minfare is at most
     * maxfare.
     */
    @Expose
    @SerializedName("maxfare")
    private Integer maxfare;
    @Expose
    @SerializedName("minfare")
    private Integer minfare;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("multimedia")
    private String multimedia;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phone")
    private String phone;
    /**
     * photobaseurl and photoid are stored separately and are never combined in this class.
     */
    @Expose
    @SerializedName("photobaseurl")
    private String photobaseurl;
    @Expose
    @SerializedName("photoid")
    private String photoid;
    /**
     * seats is text, so it must be passed through Integer.parseInt before any arithmetic; for
     * example, "4" becomes 4.
     */
    @Expose
    @SerializedName("seats")
    private String seats;
    /**
     * star1 to star5 are five separate Strings rather than a list. Code that totals them must
     * parse and add each one; for example, "2", "0", "1", "3" and "4" sum to 10.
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
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("users")
    private String users;
    @Expose
    @SerializedName("vehicleno")
    private String vehicleno;
    @Expose
    @SerializedName("vehicletype")
    private String vehicletype;
    /**
     * Declared as List<Object>, so Gson picks each element's type itself: a JSON object becomes a
     * map with String keys, a number becomes a Double and a string stays a String. Callers must
     * cast each element to match.
     */
    @Expose
    @SerializedName("otherratings")
    private List<Object> otherratings = null;
    /**
     * photos is untyped like otherratings, and it is null rather than empty when the key is
     * absent.
     */
    @Expose
    @SerializedName("photos")
    private List<Object> photos = null;

    public String getAverage() {
        return average;
    }

    public String getEmail() {
        return email;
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

    public Double getInitialdistance() {
        return initialdistance;
    }

    public Integer getInitialdistancecharge() {
        return initialdistancecharge;
    }

    public String getLastupdated() {
        return lastupdated;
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

    public Integer getMaxfare() {
        return maxfare;
    }

    public Integer getMinfare() {
        return minfare;
    }

    public String getModel() {
        return model;
    }

    public String getMultimedia() {
        return multimedia;
    }

    public String getName() {
        return name;
    }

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

    public List<Object> getPhotos() {
        return photos;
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

    public String getType() {
        return type;
    }

    public String getUsers() {
        return users;
    }

    public String getVehicleno() {
        return vehicleno;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setInitialdistance(Double initialdistance) {
        this.initialdistance = initialdistance;
    }

    public void setInitialdistancecharge(Integer initialdistancecharge) {
        this.initialdistancecharge = initialdistancecharge;
    }

    public void setLastupdated(String lastupdated) {
        this.lastupdated = lastupdated;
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

    public void setMaxfare(Integer maxfare) {
        this.maxfare = maxfare;
    }

    public void setMinfare(Integer minfare) {
        this.minfare = minfare;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMultimedia(String multimedia) {
        this.multimedia = multimedia;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public void setType(String type) {
        this.type = type;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public void setVehicleno(String vehicleno) {
        this.vehicleno = vehicleno;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }
}
