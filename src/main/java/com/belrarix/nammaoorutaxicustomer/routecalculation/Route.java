/*
 * Plain value holder for one route's summary, warning, distance and duration (each kept as two
 * strings), start and end addresses, and transit arrival and departure times. Callers read and
 * write the public fields directly, and the four constructors decide which fields start null.
 */
package com.belrarix.nammaoorutaxicustomer.routecalculation;

public class Route {
    public String start_address;

    public String end_address;

    public String strdist;
    public String distance;
    public String duration;
    public String strdurvalue, warning;
    public String summary, arraival_time, departure_time;

    public Route(String summary, String warning, String disval, String distString, String durtionVal, String durString,
                 String startAdd, String endAdd) {
        this.summary      = summary;
        this.warning      = warning;
        // distance takes disval and strdist takes distString, so the value and its text sit in
        // separate fields that do not follow parameter order.
        this.distance     = disval;
        this.strdist      = distString;
        this.duration     = durtionVal;
        this.strdurvalue  = durString;
        this.start_address = startAdd;
        this.end_address   = endAdd;
    }

    public Route(String summary, String warning, String disval, String distString, String durtionVal, String durString,
                 String startAdd, String endAdd,String arraival_time,String departure_time) {
        this.summary      = summary;
        this.warning      = warning;
        this.distance     = disval;
        this.strdist      = distString;
        this.duration     = durtionVal;
        this.strdurvalue  = durString;
        this.start_address = startAdd;
        this.end_address   = endAdd;
        this.arraival_time= arraival_time;
        this.departure_time= departure_time;
    }
    /**
     * Seven fields start as empty strings, but strdurvalue, arraival_time and departure_time stay
     * null.
     */
    public Route() {
        end_address="";
        start_address = "";
        strdist = "";
        duration = "";
        distance = "";
        warning = "";
        summary = "";
    }

    /**
     * Copies through the eight-argument constructor, so r's arraival_time and departure_time are
     * not carried over and stay null; a null r throws NullPointerException.
     */
    public Route(Route r) {
        this(r.summary, r.warning, r.distance, r.strdist, r.duration, r.strdurvalue,
                r.start_address, r.end_address);
    }
}
