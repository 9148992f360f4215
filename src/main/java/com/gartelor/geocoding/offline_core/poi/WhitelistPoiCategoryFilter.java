package com.gartelor.geocoding.offline_core.poi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Accepts the POIs of the categories added to it, and no others. */
public class WhitelistPoiCategoryFilter implements PoiCategoryFilter {

  private final List<PoiCategory> categories = new ArrayList<>();

  public void addCategory(PoiCategory category) {
    categories.add(category);
  }

  @Override
  public Collection<PoiCategory> getAcceptedCategories() {
    return categories;
  }
}
