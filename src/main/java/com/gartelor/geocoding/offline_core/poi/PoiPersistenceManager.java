package com.gartelor.geocoding.offline_core.poi;

import com.gartelor.geocoding.offline_core.model.BoundingBox;
import com.gartelor.geocoding.offline_core.model.Tag;

import java.util.Collection;
import java.util.List;

/** Reads points of interest from an offline POI database. */
public interface PoiPersistenceManager {

  /**
   * The POIs inside the box, of the categories the filter accepts (any category when it is null),
   * whose tags match every pattern (same key, value containing the pattern's value, case
   * ignored), at most limit of them.
   */
  Collection<PointOfInterest> findInRect(BoundingBox boundingBox, PoiCategoryFilter filter, List<Tag> patterns, int limit);
}
