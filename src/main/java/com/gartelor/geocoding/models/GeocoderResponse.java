/*
 * Top-level geocoding reply holding the attribution, response and type strings, the query terms,
 * and lists of categories and features. All three lists start empty, so their getters return a
 * list unless a setter stores null: categories and features are set at declaration and query in
 * the constructor.
 */
package com.gartelor.geocoding.models;

import java.util.ArrayList;
import java.util.List;

public class GeocoderResponse {
  private String attribution;
  private List<GeocoderCategories> categories = new ArrayList<>();
  private List<GeocoderFeature> features = new ArrayList<>();
  private List<String> query;
  private String response;
  private String type;

  public GeocoderResponse() {
    this.query = new ArrayList<>();
  }

  public String getAttribution() {
    return attribution;
  }

  public List<GeocoderCategories> getCategories() {
    return categories;
  }

  public List<GeocoderFeature> getFeatures() {
    return features;
  }

  public List<String> getQuery() {
    return query;
  }

  public String getResponse() {
    return response;
  }

  public String getType() {
    return type;
  }

  public void setAttribution(String attribution) {
    this.attribution = attribution;
  }

  public void setCategories(List<GeocoderCategories> categories) {
    this.categories = categories;
  }

  /**
   * The setters store the caller's list itself, so later changes to that list show through
   * getFeatures.
   */
  public void setFeatures(List<GeocoderFeature> features) {
    this.features = features;
  }

  public void setQuery(List<String> query) {
    this.query = query;
  }

  public void setResponse(String response) {
    this.response = response;
  }

  public void setType(String type) {
    this.type = type;
  }
}
