package com.gartelor.geocoding.offline_core.poi;

import com.gartelor.geocoding.offline_core.model.Tag;

import java.util.List;

/** A point of interest read from the POI database, with its tags. */
public class PointOfInterest {

  private final double latitude;
  private final double longitude;
  private final List<Tag> tags;

  public PointOfInterest(double latitude, double longitude, List<Tag> tags) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.tags = tags;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  /** The name in the given language ("name:en"), else the plain name, else null. */
  public String getName(String language) {
    String name = getTag("name:" + language);
    return name != null ? name : getTag("name");
  }

  public String getHouseNumber() {
    return getTag("addr:housenumber");
  }

  private String getTag(String key) {
    for (Tag tag : tags) {
      if (tag.key.equals(key)) {
        return tag.value;
      }
    }
    return null;
  }
}
