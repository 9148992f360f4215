package com.gartelor.geocoding.offline_core.model;

/** An area between two latitudes and two longitudes, in degrees. */
public class BoundingBox {

  public final double minLatitude;
  public final double minLongitude;
  public final double maxLatitude;
  public final double maxLongitude;

  public BoundingBox(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
    this.minLatitude = minLatitude;
    this.minLongitude = minLongitude;
    this.maxLatitude = maxLatitude;
    this.maxLongitude = maxLongitude;
  }
}
