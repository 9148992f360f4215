package com.gartelor.geocoding.offline_core.poi_android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartelor.geocoding.offline_core.model.BoundingBox;
import com.gartelor.geocoding.offline_core.model.Tag;
import com.gartelor.geocoding.offline_core.poi.PoiCategory;
import com.gartelor.geocoding.offline_core.poi.PoiCategoryFilter;
import com.gartelor.geocoding.offline_core.poi.PoiPersistenceManager;
import com.gartelor.geocoding.offline_core.poi.PointOfInterest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads the offline search database (searchdb.sqlite), whose schema is:
 * <pre>
 * CREATE TABLE pois (id INTEGER PRIMARY KEY, latitude REAL NOT NULL, longitude REAL NOT NULL, category INTEGER NOT NULL);
 * CREATE TABLE poi_tags (poi INTEGER NOT NULL REFERENCES pois(id), key TEXT NOT NULL, value TEXT NOT NULL);
 * </pre>
 * A POI's tags hold its names ("name", "name:en", "name:ar") and its "addr:housenumber".
 */
class AndroidPoiPersistenceManager implements PoiPersistenceManager {

  private final SQLiteDatabase db;

  AndroidPoiPersistenceManager(String dbPath) {
    db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
  }

  @Override
  public Collection<PointOfInterest> findInRect(BoundingBox box, PoiCategoryFilter filter, List<Tag> patterns, int limit) {
    StringBuilder sql = new StringBuilder("SELECT id, latitude, longitude FROM pois"
        + " WHERE latitude BETWEEN ? AND ? AND longitude BETWEEN ? AND ?");
    List<String> args = new ArrayList<>();
    args.add(String.valueOf(box.minLatitude));
    args.add(String.valueOf(box.maxLatitude));
    args.add(String.valueOf(box.minLongitude));
    args.add(String.valueOf(box.maxLongitude));
    if (filter != null) {
      sql.append(" AND category IN (");
      String separator = "";
      for (PoiCategory category : filter.getAcceptedCategories()) {
        sql.append(separator).append('?');
        args.add(String.valueOf(category.getID()));
        separator = ",";
      }
      sql.append(')');
    }
    if (patterns != null) {
      for (Tag pattern : patterns) {
        sql.append(" AND EXISTS (SELECT 1 FROM poi_tags WHERE poi = pois.id AND key = ? AND value LIKE ?)");
        args.add(pattern.key);
        args.add("%" + pattern.value + "%");
      }
    }
    sql.append(" ORDER BY id LIMIT ?");
    args.add(String.valueOf(limit));

    List<PointOfInterest> pois = new ArrayList<>();
    try (Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[0]))) {
      while (cursor.moveToNext()) {
        pois.add(new PointOfInterest(cursor.getDouble(1), cursor.getDouble(2), readTags(cursor.getLong(0))));
      }
    }
    return pois;
  }

  private List<Tag> readTags(long poi) {
    List<Tag> tags = new ArrayList<>();
    try (Cursor cursor = db.rawQuery("SELECT key, value FROM poi_tags WHERE poi = ?", new String[]{String.valueOf(poi)})) {
      while (cursor.moveToNext()) {
        tags.add(new Tag(cursor.getString(0), cursor.getString(1)));
      }
    }
    return tags;
  }
}
