package com.gartelor.geocoding.offline_core.poi_android;

import com.gartelor.geocoding.offline_core.poi.PoiPersistenceManager;

/** Opens POI databases on Android. */
public final class AndroidPoiPersistenceManagerFactory {

  private AndroidPoiPersistenceManagerFactory() {
  }

  /** Opens the SQLite POI database at dbPath for reading. */
  public static PoiPersistenceManager getPoiPersistenceManager(String dbPath) {
    return new AndroidPoiPersistenceManager(dbPath);
  }
}
