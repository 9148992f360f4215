package com.taxi.customer.model;

/**
 * One scheduled date of a recurring trip and its pickup time, as the summary list shows them.
 */
public class RecurringTripSummary {

    private final String date;
    private final String time;

    public RecurringTripSummary(String date, String time) {
        this.date = date;
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
