package com.gartelor.geocoding.offline_core.poi;

import java.util.Collection;

/** Chooses which POI categories a search returns. */
public interface PoiCategoryFilter {

  Collection<PoiCategory> getAcceptedCategories();
}
