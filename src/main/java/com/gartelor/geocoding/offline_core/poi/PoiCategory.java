package com.gartelor.geocoding.offline_core.poi;

/** A POI category, known by the id that the POI database stores for each point. */
public interface PoiCategory {

  int getID();
}
