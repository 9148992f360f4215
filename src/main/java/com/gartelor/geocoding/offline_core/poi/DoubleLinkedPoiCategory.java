package com.gartelor.geocoding.offline_core.poi;

/** A POI category with its title and its parent category (null for a top-level one). */
public class DoubleLinkedPoiCategory implements PoiCategory {

  private final String title;
  private final PoiCategory parent;
  private final int id;

  public DoubleLinkedPoiCategory(String title, PoiCategory parent, int id) {
    this.title = title;
    this.parent = parent;
    this.id = id;
  }

  @Override
  public int getID() {
    return id;
  }
}
