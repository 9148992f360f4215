/*
 * Holds one live-location sharing session: start and end points with their addresses, a time
 * limit, a name, a phone number, a starting time and a request ID. The constructor fixes all of
 * these and they are exposed only through getters. The nearby-driver count is the one value with a
 * setter and is not set by the constructor, so it reads null until setNearbyDriversCount is
 * called.
 */
package com.belrarix.nammaoorutaxicustomer.data;

import com.lanvenor.nenativemap.LngLat;

/**
 *  This class contains all the live location sharing data
 */
public class LiveLocationSharingData {

    String phoneNumber;
    String requestID;
    long timelimit;
    String mName;
    com.lanvenor.nenativemap.LngLat mStartLngLat;
    com.lanvenor.nenativemap.LngLat mEndLngLat;
    String mStartingAddress;
    String mEndingAddress;

    String nearbyDriversCount;

    long startingTime;

    /**
     * Parameter order differs from field order: timelimit comes before mName and phoneNumber,
     * startingTime comes after them, and requestID is last.
     */
    public LiveLocationSharingData(LngLat mStartLngLat, LngLat mEndLngLat, String mStartingAddress, String mEndingAddress, long timelimit, String mName, String phoneNumber, long startingTime, String requestID) {
        this.mStartLngLat = mStartLngLat;
        this.mEndLngLat = mEndLngLat;

        this.mStartingAddress = mStartingAddress;
        this.mEndingAddress = mEndingAddress;
        this.timelimit = timelimit;
        this.mName = mName;
        this.phoneNumber = phoneNumber;
        this.startingTime = startingTime;
        this.requestID = requestID;
    }

    public String getNearbyDriversCount() {
        return nearbyDriversCount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRequestID() {
        return requestID;
    }

    public long getStartingTime() {
        return startingTime;
    }

    public long getTimelimit() {
        return timelimit;
    }

    public LngLat getmEndLatLng() {
        return mEndLngLat;
    }

    public String getmEndingAddress() {
        return mEndingAddress;
    }

    public String getmName() {
        return mName;
    }

    public LngLat getmStartLatLng() {
        return mStartLngLat;
    }

    public String getmStartingAddress() {
        return mStartingAddress;
    }

    public void setNearbyDriversCount(String nearbyDriversCount) {
        this.nearbyDriversCount = nearbyDriversCount;
    }
}
