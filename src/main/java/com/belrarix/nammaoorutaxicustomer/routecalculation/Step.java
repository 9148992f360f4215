/*
 * Represents one step of a path: distance, duration, endpoints, instruction text and travel mode,
 * with the step's encoded polyline decoded into points while the object is built. The longer
 * constructor also records transit stop names, locations and times, headsign, agency, line and
 * vehicle details, and num_stops. With the shorter constructor all of these stay null.
 */
package com.belrarix.nammaoorutaxicustomer.routecalculation;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Step {
    public LatLng    startLocation;
    public LatLng    endLocation;
    public String    distance;
    public String    duration;
    public String    html_instructions;
    /**
     * Set only by getPointDetail, with one LatLng per decoded point, or an empty list when pts is
     * empty.
     */
    public ArrayList<LatLng> pDetails;
    public String travelmode;
    /**
     * Final and set inline, so every Step holds the same sixteen-character string.
     */
    public final String levels       = "BBBBBBBBBBBBBBBB";

    /*---->> transit<<---*/
    public String    arraivalStop_name, arraival_time, departureStop_name, departure_time, headsign, transit_agency_name, transit_agency_phone, transit_agency_url, transitline_name, transitline_shortName, num_stops, vehicle_icon, vehicle_type, vehicle_name;
    public LatLng    arraivalStop_location, departureStop_location;

    public Step(String dist, String dur, LatLng st, LatLng ed, String inst, String pts, String travelmode) {
        this.distance          = dist;
        this.duration          = dur;
        this.startLocation     = st;
        this.endLocation       = ed;
        this.html_instructions = inst;
        this.travelmode=travelmode;
        // Decoding runs inside the constructor, so a malformed pts makes construction throw, and a
        // null pts throws NullPointerException from points.length().
        getPointDetail(pts);
    }

    private void getPointDetail(String pts) {
        pDetails = PolylineDecoder.decodePoints(pts);
    }

    /*---->> transit << ---*/
    public Step(String dist, String dur, LatLng st, LatLng ed, String inst, String pts, String travelmode, String arraivalStop_name, LatLng arraivalStop_location, String arraival_time, String departureStop_name,
                LatLng departureStop_location, String departure_time, String headsign, String transit_agency_name, String transit_agency_phone, String transit_agency_url, String transitline_name,
                String transitline_shortName, String vehicle_icon, String vehicle_name, String vehicle_type, String num_stops) {
        this.distance              = dist;
        this.duration              = dur;
        this.startLocation         = st;
        this.endLocation           = ed;
        this.html_instructions     = inst;
        this.travelmode=travelmode;
        // This is the same decoding as in the shorter constructor. The transit fields below are
        // plain assignments with no checks, so null arguments are stored as given.
        getPointDetail(pts);
        this.arraivalStop_name     = arraivalStop_name;
        this.arraivalStop_location = arraivalStop_location;
        this.arraival_time         = arraival_time;
        this.departureStop_name    = departureStop_name;
        this.departureStop_location= departureStop_location;
        this.departure_time        = departure_time;
        this.headsign              = headsign;
        this.transit_agency_name   = transit_agency_name;
        this.transit_agency_phone  = transit_agency_phone;
        this.transit_agency_url    = transit_agency_url;
        this.transitline_name      = transitline_name;
        this.transitline_shortName = transitline_shortName;
        this.vehicle_icon          = vehicle_icon;
        this.vehicle_name          = vehicle_name;
        this.vehicle_type          = vehicle_type;
        this.num_stops             = num_stops;
    }
}
