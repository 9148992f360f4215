/*
 * Holds what is kept about one vehicle and its driver: driver identity and contact strings, a Maps
 * LatLng position, make, model and registration, star counts and rating summary, fare strings,
 * photo URLs, an Integer-keyed map of VehicleOtherRatings, and a selection flag. Two constructors
 * fill different subsets. One covers driver and vehicle detail with star counts, the other covers
 * position, model and fare figures. Every other field is filled through setters.
 * isOtherRatingsAvailable is the only member that computes anything; all others store or return
 * references as given.
 */
package com.belrarix.nammaoorutaxicustomer.data;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;

public class VehicleDetailsData
{
    /**
     * This is the only field with an initializer. Objects from the empty or the second constructor
     * return "" for the driver name instead of null, unlike the other strings.
     */
    private String    vehicleDriverName               = "";                                           /*Driver name of the particular vehicle*/
    private String    vehicleDriverPhotoID;                                                           /*Driver photo ID of the particular vehicle*/
    private String    driverPhotoBaseURL;                                                             /*Base URL of Driver photo API*/
    private String    vehicleDriverGender;                                                            /* Gender of driver of the particular vehicle*/
    private String    driverPhoneNumber;                                                              /*Phone number of Driver of the particular vehicle*/
    private String    driverGeoID;                                                                    /*Geo fire ID of Driver of the particular vehicle*/
    private String    driverGroupID;                                                                  /*Group ID of Driver for FCM purpose*/
    private String    driverFcmToken;                                                                 /*Driver's FCM token*/
    /**
     * Google Maps LatLng is immutable, so moving the vehicle means calling setVehicleCoordinate
     * with a new value.
     */
    private LatLng    vehicleCoordinate;                                                              /* Coordinate of the particular vehicle*/
    /**
     * No constructor sets this, so it stays 0 until setVehicleType is called.
     */
    private int       vehicleType;                                                                    /*vehicle type*/
    private String    vehicleMakeName;                                                                /*Make name of the particular vehicle*/
    private String    vehicleModelName;                                                               /*Model name of the particular vehicle*/
    private String    vehicleRegistrationNumber;                                                      /*Registration number of the particular vehicle*/
    private String    vehicleCapacity;                                                                /*Capacity of the particular vehicle*/
    /**
     * The five counts are stored as given. Nothing here checks them against ratingUsers or derives
     * ratingAverage from them. For example, counts 0,0,0,1,3 sit alongside whatever average was
     * passed in.
     */
    private int       star1, star2, star3, star4, star5;                                              /*Rating points of the particular vehicle and its driver*/
    /**
     * Unlike VehicleOtherRatings, which keeps its user count as an int, this count is a string, so
     * numeric use needs parsing.
     */
    private String    ratingUsers;                                                                    /* number of rating users of the particular vehicle and its driver*/
    private float     ratingAverage;                                                                  /* Average of the particular vehicle and its driver*/
    private boolean   isSelected;                                                                     /*To know whether the particular vehicle is selected or not*/
    /**
     * The three fare values are text. Nothing checks that minimumFare is below maximumFare.
     */
    private String    minimumFare;                                                                    /*MinimumFare of the vehicle*/
    private String    maximumFare;                                                                    /*MaximumFare of the vehicle*/
    private String    nightFare;                                                                      /*nightFare of the vehicle*/
    /**
     * Null until setVehiclePhotoURL is called. The list is stored and returned by reference.
     */
    private List<String>  vehiclePhotoURL;                                                             /*Photo URL of the vehicle*/
    /**
     * Null until setOtherRatings is called. Nothing here ties an Integer key to the ratingType
     * inside its VehicleOtherRatings value.
     */
    private HashMap<Integer, VehicleOtherRatings> otherRatings;                                       /*HashMaps containing other types of ratings*/
    /**
     * Neither constructor sets these two, so they are null until their setters run.
     */
    private String    distance,OTP;
    private String    initialdistance,initialdistancecharge;

    /**
     * Leaves references null except the driver name (""), ints 0, the average 0f and the flag
     * false.
     */
    public VehicleDetailsData()
    {

    }
    /**
     * Sets 21 fields. Fare strings, photo URLs, other ratings, distance, OTP, initial distance
     * values, vehicleType and lastUpdatedTime keep their defaults. Many String parameters sit next
     * to each other, so swapping two arguments still compiles and silently stores values in the
     * wrong fields.
     */
    public VehicleDetailsData(String vehicleDriverName, String vehicleDriverPhotoID, String driverPhotoBaseURL,
                              String vehicleDriverGender, String driverPhoneNumber, String driverGeoID,
                              String driverGroupID,String driverFcmToken,
                              LatLng vehicleCoordinate, String vehicleMakeName,
                              String vehicleModelName, String vehicleRegistrationNumber,
                              String vehicleCapacity, int star1, int star2, int star3,
                              int star4, int star5, String ratingUsers, float ratingAverage, boolean isSelected)
    {

        // A null argument here replaces the "" default, so the driver name can be null for objects
        // from this constructor.
        this.vehicleDriverName          = vehicleDriverName;
        this.vehicleDriverPhotoID       = vehicleDriverPhotoID;
        this.driverPhotoBaseURL         = driverPhotoBaseURL;
        this.vehicleDriverGender        = vehicleDriverGender;
        this.driverPhoneNumber          = driverPhoneNumber;
        this.driverGeoID                = driverGeoID;
        this.driverGroupID              = driverGroupID;
        this.driverFcmToken             = driverFcmToken;
        this.vehicleCoordinate          = vehicleCoordinate;
        this.vehicleMakeName            = vehicleMakeName;
        this.vehicleModelName           = vehicleModelName;
        this.vehicleRegistrationNumber  = vehicleRegistrationNumber;
        this.vehicleCapacity            = vehicleCapacity;
        this.star1                      = star1;
        this.star2                      = star2;
        this.star3                      = star3;
        this.star4                      = star4;
        this.star5                      = star5;
        this.ratingUsers                = ratingUsers;
        this.ratingAverage              = ratingAverage;
        this.isSelected                 = isSelected;
    }
    /**
     * Sets 11 fields. The coordinate comes first here but ninth in the other constructor. Driver
     * name stays "", phone, photo, make, registration, capacity and ratingUsers stay null, and all
     * five star counts stay 0.
     */
    public VehicleDetailsData(
        LatLng vehicleCoordinate, String vehicleModelName,
        String vehicleDriverGender, String driverGeoID,
                              String driverGroupID,String driverFcmToken,
        String minimumFare,String maximumFare,String nightFare,
                              float ratingAverage,
                              boolean isSelected)
    {
        this.vehicleModelName           = vehicleModelName;
        this.vehicleCoordinate          = vehicleCoordinate;
        this.vehicleDriverGender        = vehicleDriverGender;
        this.driverGeoID                = driverGeoID;
        this.driverGroupID              = driverGroupID;
        this.driverFcmToken             = driverFcmToken;
        this.minimumFare                = minimumFare;
        this.maximumFare                = maximumFare;
        this.nightFare                  = nightFare;
        this.ratingAverage              = ratingAverage;
        this.isSelected                 = isSelected;
    }

    public String getDistance() {
        return distance;
    }

    public String getDriverFcmToken() {
        return driverFcmToken;
    }

    public String getDriverGeoID() {
        return driverGeoID;
    }

    public String getDriverGroupID() {
        return driverGroupID;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public String getDriverPhotoBaseURL() {
        return driverPhotoBaseURL;
    }

    public String getInitialdistance() {
        return initialdistance;
    }

    public String getInitialdistancecharge() {
        return initialdistancecharge;
    }

    public String getMaximumFare() {
        return maximumFare;
    }

    public String getMinimumFare() {
        return minimumFare;
    }

    public String getNightFare() {
        return nightFare;
    }

    public String getOTP() {
        return OTP;
    }

    /**
     * Returns the stored map itself, possibly null. Check isOtherRatingsAvailable first, or handle
     * null.
     */
    public HashMap<Integer, VehicleOtherRatings> getOtherRatings() {
        return otherRatings;
    }

    public float getRatingAverage() {
        return ratingAverage;
    }

    public String getRatingUsers() {
        return ratingUsers;
    }

    public int getStar1() {
        return star1;
    }

    public int getStar2() {
        return star2;
    }

    public int getStar3() {
        return star3;
    }

    public int getStar4() {
        return star4;
    }

    public int getStar5() {
        return star5;
    }

    public String getVehicleCapacity() {
        return vehicleCapacity;
    }

    public LatLng getVehicleCoordinate() {
        return vehicleCoordinate;
    }

    public String getVehicleDriverGender() {
        return vehicleDriverGender;
    }

    public String getVehicleDriverName() {
        return vehicleDriverName;
    }

    public String getVehicleDriverPhotoID() {
        return vehicleDriverPhotoID;
    }

    public String getVehicleMakeName() {
        return vehicleMakeName;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this object's photo
     * list.
     */
    public List<String> getVehiclePhotoURL() {
        return vehiclePhotoURL;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    /**
     * True only when the map exists and has at least one entry. A null map gives false, an empty
     * map gives false, and a map with one entry gives true. The null test runs first, so isEmpty
     * is never called on null.
     */
    public boolean isOtherRatingsAvailable() {
        return otherRatings != null && !otherRatings.isEmpty();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDriverFcmToken(String driverFcmToken) {
        this.driverFcmToken = driverFcmToken;
    }

    public void setDriverGeoID(String driverGeoID) {
        this.driverGeoID = driverGeoID;
    }

    public void setDriverGroupID(String driverGroupID) {
        this.driverGroupID = driverGroupID;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setDriverPhotoBaseURL(String driverPhotoBaseURL) {
        this.driverPhotoBaseURL = driverPhotoBaseURL;
    }

    public void setInitialdistance(String initialdistance) {
        this.initialdistance = initialdistance;
    }

    public void setInitialdistancecharge(String initialdistancecharge) {
        this.initialdistancecharge = initialdistancecharge;
    }

    public void setMaximumFare(String maximumFare) {
        this.maximumFare = maximumFare;
    }

    public void setMinimumFare(String minimumFare) {
        this.minimumFare = minimumFare;
    }

    public void setNightFare(String nightFare) {
        this.nightFare = nightFare;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public void setOtherRatings(HashMap<Integer, VehicleOtherRatings> otherRatings) {
        this.otherRatings = otherRatings;
    }

    public void setRatingAverage(float ratingAverage) {
        this.ratingAverage = ratingAverage;
    }

    public void setRatingUsers(String ratingUsers) {
        this.ratingUsers = ratingUsers;
    }

    /**
     * Changes only this object's flag. Any other vehicle in the same list keeps its own selection
     * state.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStar1(int star1) {
        this.star1 = star1;
    }

    public void setStar2(int star2) {
        this.star2 = star2;
    }

    public void setStar3(int star3) {
        this.star3 = star3;
    }

    public void setStar4(int star4) {
        this.star4 = star4;
    }

    public void setStar5(int star5) {
        this.star5 = star5;
    }

    public void setVehicleCapacity(String vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public void setVehicleCoordinate(LatLng vehicleCoordinate) {
        this.vehicleCoordinate = vehicleCoordinate;
    }

    public void setVehicleDriverGender(String vehicleDriverGender) {
        this.vehicleDriverGender = vehicleDriverGender;
    }

    public void setVehicleDriverName(String vehicleDriverName) {
        this.vehicleDriverName = vehicleDriverName;
    }

    public void setVehicleDriverPhotoID(String vehicleDriverPhotoID) {
        this.vehicleDriverPhotoID = vehicleDriverPhotoID;
    }

    public void setVehicleMakeName(String vehicleMakeName) {
        this.vehicleMakeName = vehicleMakeName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public void setVehiclePhotoURL(List<String> vehiclePhotoURL) {
        this.vehiclePhotoURL = vehiclePhotoURL;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Reads the field declared below the accessors. It is set only through setLastUpdatedTime, so
     * it is null before that call.
     */
    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(String lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    private String lastUpdatedTime;


}
