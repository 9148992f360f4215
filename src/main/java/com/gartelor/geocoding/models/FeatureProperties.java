/*
 * Holds the descriptive properties of one geocoding result as plain strings plus a numeric object
 * id, filled from JSON by field name. Each field has a getter and a setter that read or replace it
 * with no checks or conversion, so any field the source data lacks stays null.
 */
package com.gartelor.geocoding.models;

import com.google.gson.annotations.SerializedName;

public class FeatureProperties {

  @SerializedName("area_hl")
  String area_hl;

  /**
   * Fields declared without private, like this one, can also be read and written directly by other
   * classes in this package, bypassing the setters.
   */
  String continent;

  @SerializedName("county")
  private String county;

  String label;

  String locality;

  String name;

  @SerializedName("osm_key")
  String osm_key;

  @SerializedName("osm_value")
  String osm_value;

  @SerializedName("parking")
  String parking;

  @SerializedName("state")
  String state;

  @SerializedName("country")
  private String country;

  @SerializedName("countrycode")
  private String countrycode;

  @SerializedName("district")
  private String district;

  /**
   * Distance is kept as a String, not a number, so callers that compare or sort by it must parse
   * it and handle null themselves.
   */
  String distance;

  @SerializedName("alt_name")
  private String alt_name;

  @SerializedName("city")
  String city;

  @SerializedName("housenumber")
  String housenumber;

  @SerializedName("line")
  String line;

  /**
   * This is a boxed Long, so an absent id reads as null rather than 0, and unboxing it without a
   * null check throws NullPointerException.
   */
  @SerializedName("osm_id")
  private Long osm_id;

  @SerializedName("osm_type")
  private String osm_type;

  @SerializedName("postcode")
  String postcode;

  @SerializedName("street")
  String street;

  @SerializedName("type")
  private String type;

  public String getAlt_Name() {
    return alt_name;
  }

  public String getArea_hl() {
    return area_hl;
  }

  public String getCity() {
    return city;
  }

  public String getContinent() {
    return continent;
  }

  public String getCountry() {
    return country;
  }

  public String getCountrycode() {
    return countrycode;
  }

  public String getCounty() {
    return county;
  }

  public String getDistance() {
    return distance;
  }

  public String getDistrict() {
    return district;
  }

  public String getHousenumber() {
    return housenumber;
  }

  public String getLabel() {
    return label;
  }

  public String getLine() {
    return line;
  }

  public String getLocality() {
    return locality;
  }

  public String getName() {
    return name;
  }


  public Long getOsm_id() {
    return osm_id;
  }

  public String getOsm_key() {
    return osm_key;
  }

  public String getOsm_type() {
    return osm_type;
  }

  public String getOsm_value() {
    return osm_value;
  }

  public String getParking() {
    return parking;
  }

  public String getPostcode() {
    return postcode;
  }

  public String getState() {
    return state;
  }

  public String getStreet() {
    return street;
  }

  public String getType() {
    return type;
  }

  public void setAlt_Name(String alt_name) {
    this.alt_name = alt_name;
  }

  public void setArea_hl(String area_hl) {
    this.area_hl = area_hl;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setContinent(String continent) {
    this.continent = continent;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCountrycode(String countrycode) {
    this.countrycode = countrycode;
  }

  public void setCounty(String county) {
    this.county = county;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

  public void setHousenumber(String housenumber) {
    this.housenumber = housenumber;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setLine(String line) {
    this.line = line;
  }

  public void setLocality(String locality) {
    this.locality = locality;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOsm_id(Long osm_id) {
    this.osm_id = osm_id;
  }

  public void setOsm_key(String osm_key) {
    this.osm_key = osm_key;
  }

  public void setOsm_type(String osm_type) {
    this.osm_type = osm_type;
  }

  public void setOsm_value(String osm_value) {
    this.osm_value = osm_value;
  }

  public void setParking(String parking) {
    this.parking = parking;
  }

  public void setPostcode(String postcode) {
    this.postcode = postcode;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  /**
   * Like every setter here, this replaces only its own field. No other field is derived from it or
   * updated with it, so label and the separate address parts can disagree if they are set
   * independently.
   */
  public void setType(String type) {
    this.type = type;
  }





}
