package com.belrarix.nammaoorutaxicustomer.data;

/**
 * One recent place search, as the recent-search table keeps it: id, name, coordinates and address,
 * all as strings.
 */
public class SearchPlacesData {

    String placeId;
    String placename;
    String latitude;
    String longitude;
    String address;

    public String getPlacename() {
        return placename;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getaddress() {
        return address;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPlacename(String placename) {
        this.placename = placename;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
