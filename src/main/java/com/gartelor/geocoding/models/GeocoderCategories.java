/*
 * Groups geocoding results under one category with a similarity score and a list of untyped
 * actions. Both lists start empty, so their getters return a list unless a setter stores null.
 */
package com.gartelor.geocoding.models;

import java.util.ArrayList;
import java.util.List;

public class GeocoderCategories {

  private String category;

  private double simscore;

  private List<Object> actions = new ArrayList<>();

  private List<GeocoderFeature> results = new ArrayList<>();

  public List<Object> getActions() {
    return actions;
  }

  public String getCategory() {
    return category;
  }

  /**
   * Returns the live list, so adding to it changes this object.
   */
  public List<GeocoderFeature> getResults() {
    return results;
  }

  public double getSimscore() {
    return simscore;
  }

  public void setActions(List<Object> actions) {
    this.actions = actions;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setResults(List<GeocoderFeature> results) {
    this.results = results;
  }

  public void setSimscore(double simscore) {
    this.simscore = simscore;
  }
}
