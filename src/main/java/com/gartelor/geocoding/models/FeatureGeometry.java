package com.gartelor.geocoding.models;

import java.util.List;

/** A feature's point: coordinates as [longitude, latitude]. */
public class FeatureGeometry {
  private List<Double> coordinates;

  public List<Double> getCoordinates() {
    return coordinates;
  }

  public void setCoordinates(List<Double> coordinates) {
    this.coordinates = coordinates;
  }
}
