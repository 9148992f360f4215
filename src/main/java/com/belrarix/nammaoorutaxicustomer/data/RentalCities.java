/*
 * Holds one rental city as three strings: an ID, a name and a group ID. The constructor sets them
 * and setters can replace them, with no checks on any value.
 */
package com.belrarix.nammaoorutaxicustomer.data;

public class RentalCities {

    String cityID;
    String cityName;
    String groupid;

    public RentalCities(String cityID, String cityName, String groupid) {
        this.cityID = cityID;
        this.cityName = cityName;
        this.groupid = groupid;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
