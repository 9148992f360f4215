/*
 * Runs a name search against the offline POI database on a background thread and converts the hits
 * into a GeocoderResponse for a Retrofit callback. The task is started with the search area as its
 * single parameter. doInBackground queries the persistence manager, and onPostExecute, on the main
 * thread, builds features or reports failure through the same callback that online searches use,
 * passing a null Call either way.
 */
package com.gartelor.geocoding;

import android.os.AsyncTask;
import android.util.Log;

import com.gartelor.geocoding.models.FeatureGeometry;
import com.gartelor.geocoding.models.FeatureProperties;
import com.gartelor.geocoding.models.GeocoderFeature;
import com.gartelor.geocoding.models.GeocoderResponse;
import com.gartelor.geocoding.offline_core.model.BoundingBox;
import com.gartelor.geocoding.offline_core.model.Tag;
import com.gartelor.geocoding.offline_core.poi.PoiCategoryFilter;
import com.gartelor.geocoding.offline_core.poi.PoiPersistenceManager;
import com.gartelor.geocoding.offline_core.poi.PointOfInterest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class OfflineGeocoderAutoCompleteAsyncTask extends AsyncTask<BoundingBox, Void, Collection<PointOfInterest>> {
    private Callback<GeocoderResponse> callback;
    private PoiPersistenceManager persistenceManager;
    private PoiCategoryFilter filter;
    private String query;
    private String language;
    private int limit;


    public OfflineGeocoderAutoCompleteAsyncTask(String query, String language, PoiCategoryFilter filter, int limit, PoiPersistenceManager manager, Callback<GeocoderResponse> callback) {
        this.query = query;
        this.language = language;
        this.filter = filter;
        this.limit = limit;
        this.persistenceManager = manager;
        this.callback = callback;
    }


    /**
     * The query becomes a single tag "name:<lang>=<query>". Only "ar" selects the Arabic key;
     * every other language searches the English one, so "fr" with "Mall" yields "name:en=Mall".
     * Any error is logged and turned into null so that onPostExecute reports failure.
     */
    protected Collection<PointOfInterest> doInBackground(BoundingBox... params) {

        Collection<PointOfInterest> results = null;
        try {
            Tag tag;
            if (language.equalsIgnoreCase("en")) {
                tag = new Tag("name:en=" + query);
            } else if (language.equalsIgnoreCase("ar")) {
                tag = new Tag("name:ar=" + query);
            } else {
                tag = new Tag("name:en=" + query);
            }
            List<Tag> tags = new ArrayList<Tag>();
            tags.add(tag);
            results = persistenceManager.findInRect(params[0], filter, tags, limit);

            return results;
        } catch (Throwable e) {
            Log.e("Tag", e.getMessage(), e);
        }
        return null;
    }


    protected void onPostExecute(Collection<PointOfInterest> result) {
        // null comes from a caught error or from findInRect returning null. An empty collection is
        // not a failure and yields a response with zero features.
        if (result == null) {
            callback.onFailure(null, new Throwable("Offline Geocoder has error"));
        } else {
            try {
                final List<GeocoderFeature> features = new ArrayList<>();
                if (result.size() > 0) {
                    for (PointOfInterest pointOfInterest : result) {
                        GeocoderFeature feature = new GeocoderFeature();
                        FeatureProperties properties = new FeatureProperties();
                        // Names follow the same rule as the query tag: the Arabic name only for
                        // "ar", the English one otherwise.
                        if (language != null && language.equalsIgnoreCase("ar"))
                            properties.setName(pointOfInterest.getName(language));
                        else
                            properties.setName(pointOfInterest.getName("en"));
                        if (pointOfInterest.getHouseNumber() != null) {
                            properties.setHousenumber(pointOfInterest.getHouseNumber());
                        }
                        feature.setProperties(properties);
                        FeatureGeometry geometry = new FeatureGeometry();
                        // Coordinates are stored longitude first, then latitude, as in GeoJSON
                        // positions.
                        List<Double> coordinates = new ArrayList<>();
                        coordinates.add(pointOfInterest.getLongitude());
                        coordinates.add(pointOfInterest.getLatitude());
                        geometry.setCoordinates(coordinates);
                        feature.setGeometry(geometry);
                        features.add(feature);
                    }
                }
                GeocoderResponse geocoderResponse = new GeocoderResponse();
                geocoderResponse.setFeatures(features);
                // Response.success wraps the body as a successful HTTP response, so callers handle
                // offline results the same way as online ones.
                callback.onResponse(null, Response.success(geocoderResponse));
            } catch (Exception e) {
                callback.onFailure(null, new Throwable("Offline Geocoder has error"));
            }
        }
    }

    protected void onPreExecute() {
    }
}
