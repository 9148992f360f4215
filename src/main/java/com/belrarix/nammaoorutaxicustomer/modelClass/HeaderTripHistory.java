/*
 * Holds one trip-history header: a day label and three trip counts kept as display strings.
 */
package com.belrarix.nammaoorutaxicustomer.modelClass;

public class HeaderTripHistory {

    private String day;

    /**
     * The three counts are final and set only in the constructor, while day is the one value that
     * can be changed later.
     */
    private final String missedTrip, attendTrip, ignoredTrip;

    public HeaderTripHistory(String day, String missedTrip, String attendTrip, String ignoredTrip) {
        this.day = day;
        this.missedTrip = missedTrip;
        this.attendTrip = attendTrip;
        this.ignoredTrip = ignoredTrip;
    }

    public String getAttendTrip() {
        return attendTrip;
    }

    public String getDay() {
        return day;
    }

    public String getIgnoredTrip() {
        return ignoredTrip;
    }

    public String getMissedTrip() {
        return missedTrip;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
