/*
 * Place search callback: a PlaceItem list on success, an error message on failure.
 */
package com.belrarix.nammaoorutaxicustomer.listners;

import com.geosearch.core.model.PlaceItem;

import java.util.List;

public interface SearchResultCallback {

    void onSuccess(List<PlaceItem> placeItem);

    void onFailed(String err);
}
