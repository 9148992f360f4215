/*
 * Represents one geocoding result: its geometry, its properties, its ranking numbers and a list of
 * context entries. The constructor starts context as an empty list; every other field starts null
 * until it is set.
 */
package com.gartelor.geocoding.models;

import java.util.ArrayList;
import java.util.List;

public class GeocoderFeature {
  private List<FeatureContext> context;
  private FeatureGeometry geometry;
  /**
   * Importance, score and simscore are boxed Doubles that stay null when unset, so comparing or
   * unboxing them needs a null check.
   */
  private Double importance;
  /**
   * Because this field is public, it can be read or replaced directly as well as through
   * getProperties and setProperties, and both paths see the same reference.
   */
  public FeatureProperties properties;
  private Double score;
  private Double simscore;
  private String type;

  public GeocoderFeature() {
    this.context = new ArrayList<>();
  }

  public List<FeatureContext> getContext() {
    return context;
  }

  public FeatureGeometry getGeometry() {
    return geometry;
  }

  public Double getImportance() {
    return importance;
  }

  public FeatureProperties getProperties() {
    return properties;
  }

  public Double getScore() {
    return score;
  }

  public Double getSimscore() {
    return simscore;
  }

  public String getType() {
    return type;
  }

  public void setContext(List<FeatureContext> context) {
    this.context = context;
  }

  public void setGeometry(FeatureGeometry geometry) {
    this.geometry = geometry;
  }

  public void setImportance(Double importance) {
    this.importance = importance;
  }

  public void setProperties(FeatureProperties properties) {
    this.properties = properties;
  }

  public void setScore(Double score) {
    this.score = score;
  }

  public void setSimscore(Double simscore) {
    this.simscore = simscore;
  }

  public void setType(String type) {
    this.type = type;
  }
}
