/*
 * Top-level Gson shape of the upcoming-trips response: an "error" text field beside a "data" array
 * that Gson turns into UpcomingTrips objects.
 */
package com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpcomingTripsModel {

    @Expose
    @SerializedName("error")
    private String error;
    /**
     * This stays null, not empty, when the response has no "data" key, so callers must check for
     * null before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<UpcomingTrips> upcomingTripsList = null;

    public String getError() {
        return error;
    }

    public List<UpcomingTrips> getUpcomingTripsList() {
        return upcomingTripsList;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setUpcomingTripsList(List<UpcomingTrips> upcomingTripsList) {
        this.upcomingTripsList = upcomingTripsList;
    }
}
