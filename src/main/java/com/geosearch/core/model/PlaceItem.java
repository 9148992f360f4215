package com.geosearch.core.model;

import com.belrarix.nammaoorutaxicustomer.listners.AutocompleteResultType;
import com.lanvenor.nenativemap.LngLat;

/** One place found by a search: its name, its address line (or null), its kind and its position. */
public class PlaceItem {

    private final String name;
    private final String address;
    private final AutocompleteResultType type;
    private final LngLat lngLat;

    public PlaceItem(String name, String address, AutocompleteResultType type, LngLat lngLat) {
        this.name = name;
        this.address = address;
        this.type = type;
        this.lngLat = lngLat;
    }

    public String getAddress() {
        return address;
    }

    public LngLat getLngLat() {
        return lngLat;
    }

    public String getName() {
        return name;
    }
}
