package com.belrarix.nammaoorutaxicustomer.data;

/**
 * A nearby cab drawn on the map: where it is, its vehicle type code and its heading in degrees.
 */
public class VehiclePositionDetails {

    private final double lat;
    private final double lon;
    private final int vehicleType;
    private float heading;

    public VehiclePositionDetails(double lat, double lon, int vehicleType) {
        this.lat = lat;
        this.lon = lon;
        this.vehicleType = vehicleType;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public float getHeading() {
        return heading;
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }
}
