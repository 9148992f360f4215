/*
 * Describes one point on a route: a display name and address, a map coordinate, a PlaceType for
 * how the point was chosen and a PlaceCategory for its role, plus saved-location and waypoint
 * details. A point comes either from the empty constructor followed by setters, or from the
 * three-argument constructor, which fixes name, type and category and marks it not saved. No field
 * is computed from another. The saved flag, saved id and saved name are set separately and are not
 * kept consistent by this class.
 */
package com.belrarix.nammaoorutaxicustomer.data;

import com.lanvenor.nenativemap.LngLat;

public class RoutePointData {
    /**
     * Leaves strings, coordinate and enums null, ints 0 and the saved flag false until setters
     * run.
     */
    public RoutePointData() {

    }

    public enum PlaceType {
        PLACE_YOUR_LOCATION, PLACE_USER_SELECTED, PLACE_WAYPOINT_ADD
    }

    /**
     * PLACE_WAYPOINT_ADD exists in both this enum and PlaceType. They are distinct constants of
     * different types, so a check against one never matches the other.
     */
    public enum PlaceCategory {
        PLACE_SOURCE, PLACE_DESTINATION, PLACE_WAYPOINT, PLACE_WAYPOINT_ADD, PLACE_PICKUP, PLACE_DROP
    }

    private String placeName, placeAddress;
    /**
     * Uses the LngLat type from the map library, not the LatLng type held by VehicleDetailsData.
     */
    private LngLat placeCoordinate;
    private RoutePointData.PlaceType placeType;
    private RoutePointData.PlaceCategory placeCategory;
    private boolean isSavedLocation;
    /**
     * The three int fields default to 0. For uniqueID, savedLocationId or waypointIndex, 0 cannot
     * be told apart from "never set".
     */
    private int uniqueID;

    public boolean isSavedLocation() {
        return isSavedLocation;
    }

    private String savedLocationName;
    private int savedLocationId, waypointIndex;

    public String getPlaceAddress() {
        return placeAddress;
    }

    public PlaceCategory getPlaceCategory() {
        return placeCategory;
    }

    public LngLat getPlaceCoordinate() {
        return placeCoordinate;
    }

    public String getPlaceName() {
        return placeName;
    }

    public PlaceType getPlaceType() {
        return placeType;
    }

    public int getSavedLocationId() {
        return savedLocationId;
    }

    public String getSavedLocationName() {
        return savedLocationName;
    }

    public int getUniqueID() {
        return uniqueID;
    }

    public int getWaypointIndex() {
        return waypointIndex;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public void setPlaceCategory(PlaceCategory placeCategory) {
        this.placeCategory = placeCategory;
    }

    public void setPlaceCoordinate(LngLat placeCoordinate) {
        this.placeCoordinate = placeCoordinate;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPlaceType(PlaceType placeType) {
        this.placeType = placeType;
    }

    public void setSavedLocation(boolean savedLocation) {
        isSavedLocation = savedLocation;
    }

    public void setSavedLocationId(int savedLocationId) {
        this.savedLocationId = savedLocationId;
    }

    public void setSavedLocationName(String savedLocationName) {
        this.savedLocationName = savedLocationName;
    }

    public void setUniqueID(int uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setWaypointIndex(int waypointIndex) {
        this.waypointIndex = waypointIndex;
    }

    public RoutePointData(String placeName, PlaceType placeType, PlaceCategory placeCategory) {
        this.placeName = placeName;
        this.placeType = placeType;
        this.placeCategory = placeCategory;
        // Setting this explicitly to false matches the default. A point built here counts as a
        // saved location only after setSavedLocation(true).
        isSavedLocation = false;

    }


}
