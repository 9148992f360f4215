/*
 * Builds online geocoding requests (text autocomplete, POI-category search and reverse lookup),
 * each limited to a fixed latitude/longitude box, and turns the returned features into PlaceItem
 * entries. Every request first cancels searches on the previously stored option, then builds and
 * stores a new one and hands it one of two Retrofit callbacks; both callbacks pass the features
 * through getResults, which classifies each one and derives its name and secondary line. The
 * constructor chosen decides which listener is set: autocomplete and POI results go to the search
 * listener, and reverse results go to the reverse listener along with the stored point.
 */
package com.belrarix.nammaoorutaxicustomer.utils;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.geosearch.core.model.PlaceItem;

import com.lanvenor.nenativemap.LngLat;
import com.localcalltaxi.nammaoorutaxi.R;
import com.gartelor.geocoding.GarteLorSearchOption;
import com.gartelor.geocoding.models.GeocoderFeature;
import com.gartelor.geocoding.models.GeocoderResponse;
import com.gartelor.geocoding.offline_core.model.BoundingBox;
import com.belrarix.nammaoorutaxicustomer.listners.AutocompleteResultType;
import com.belrarix.nammaoorutaxicustomer.listners.ReverseGeoCodingCallback;
import com.belrarix.nammaoorutaxicustomer.listners.SearchResultCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchHandler {
    private Location currentLocation;
    GarteLorSearchOption gartelorSearchOption;
    LngLat lngLat;
    private SearchResultCallback listener;
    private final Context context;
    private ReverseGeoCodingCallback reverseGeoCodingCallback;

    /**
     * Corners of the search box sent with both autocomplete and reverse requests, as minimum
     * latitude/longitude then maximum latitude/longitude.
     */
    double MIN_LATITUDE = 8.0;
    double MIN_LONGITUDE = 70.0;
    double MAX_LATITUDE = 35.0;
    double MAX_LONGITUDE = 90.0;
    /**
     * Default origin for autocomplete ranking; setLocation replaces it with a real fix when one is
     * given.
     */
    double CURRENT_LATITUDE = 13.03;
    double CURRENT_LONGITUDE = 80.25;

    /**
     * Only sets the search listener; reverseGeoCodingCallback stays unset, so an instance built
     * here should only run autocomplete or POI searches.
     */
    public SearchHandler(Context context1, SearchResultCallback searchResultCallback) {
        this.context = context1;
        this.listener = searchResultCallback;
    }

    /**
     * Features with null coordinates are skipped, so the result can be shorter than the input, and
     * an empty input gives an empty list.
     */
    private List<PlaceItem> getResults(List<GeocoderFeature> features) {
        List<PlaceItem> results = new ArrayList<>();
        for (GeocoderFeature feature : features) {
            if (feature.getGeometry().getCoordinates() != null) {
                AutocompleteResultType autocompleteResultType = AutocompleteResultType.TYPE_ADDRESS;
                String key = feature.getProperties().getOsm_key();
                String value = feature.getProperties().getOsm_value();
                if (key != null && key.equalsIgnoreCase("highway")) {
                    // this is street
                    autocompleteResultType = AutocompleteResultType.TYPE_STREET;
                } else {
                    // Taken together, a null value or one equal to "street" keeps the address
                    // type; any other value marks the feature as a POI.
                    if (value != null && value.equalsIgnoreCase("street") || (value == null || value.equalsIgnoreCase("street"))) {
                        // plain address of a house, no need to set special type
                    } else {
                        // this must be a POI; we have a value for our category key
                        autocompleteResultType = AutocompleteResultType.TYPE_POI;
                    }
                }
                String number = "";
                if (feature.getProperties().getHousenumber() != null && !feature.getProperties().getHousenumber().isEmpty()) {
                    number = feature.getProperties().getHousenumber();
                }

                // Append the name after the house number
                if (feature.getProperties().getName() != null && !feature.getProperties().getName().isEmpty()) {
                    // Joins the house number and name with a bare comma, e.g. "12" and "Park View"
                    // give "12,Park View"; with no house number, the name is used alone.
                    number = number + (number.isEmpty() ? feature.getProperties().getName() : "," + feature.getProperties().getName());
                }

                List<Double> coords = feature.getGeometry().getCoordinates();
                // Passes coordinate 0 and then coordinate 1 to LngLat in stored order; a list with
                // fewer than two entries throws here.
                LngLat latLng = new LngLat(coords.get(0), coords.get(1));

                String street = "";
                // A street is kept only for POIs, so streets and addresses never show it on their
                // second line.
                if (feature.getProperties().getStreet() != null && !feature.getProperties().getStreet().isEmpty()
                        && autocompleteResultType == AutocompleteResultType.TYPE_POI) {
                    street = feature.getProperties().getStreet();
                }

                String city = "";
                if (feature.getProperties().getCity() != null && !feature.getProperties().getCity().isEmpty()) {
                    city = feature.getProperties().getCity();
                }

                // Merge cities and state name together
                if (feature.getProperties().getState() != null && !feature.getProperties().getState().isEmpty()) {
                    // Example: city "Chennai" and state "Tamil Nadu" give "Chennai,Tamil Nadu".
                    city = city + (city.isEmpty() ? feature.getProperties().getState() : "," + feature.getProperties().getState());
                }
                String name = number;

                if (name.isEmpty() && !street.isEmpty()) {
                    name = street;
                }
                if (name.isEmpty()) {
                    // fall back to the formatted coordinates as name
                    name = DemoUtils.formattedLatLng(latLng);
                }

                // When a POI has a street that differs from its name, the street takes over the
                // second line with the city appended. For example, name "Cafe", street "Anna
                // Salai" and city "Chennai,Tamil Nadu" give "Anna Salai, Chennai,Tamil Nadu".
                if (street.isEmpty() || name.equals(street)) {
                } else {
                    if (city.isEmpty()) {
                    } else {
                        street += ", " + city;
                    }
                    city = street;
                }

                // An empty second line is passed to PlaceItem as null rather than "".
                if (city.isEmpty()) {
                    city = null;
                }
                PlaceItem autocompleteResult = new PlaceItem(name, city, autocompleteResultType, latLng);
                results.add(autocompleteResult);

            }
        }
        return results;
    }

    /**
     * A null query is ignored and no request is sent; -1 selects plain address autocomplete.
     */
    public void callAutocomplete(Context context, String query) {
        if (query != null) {
            callAutocomplete(context, query, -1);
        }
    }

    /**
     * Uses the context stored at construction, since no context is passed in.
     */
    public void callPOISearch(int type) {
        // POI search runs with an empty query
        callAutocomplete(context, "", type);
    }

    private final Callback<GeocoderResponse> callback = new Callback<GeocoderResponse>() {
        @Override
        public void onResponse(Call<GeocoderResponse> call, Response<GeocoderResponse> response) {
            try {
                // Any non-200 code, or a missing body, is only logged, and the listener gets no
                // call. Exceptions from getResults or the listener are caught and logged the same
                // way.
                if (response.code() == 200 && response.body() != null) {
                    List<GeocoderFeature> searchFeatures = response.body().getFeatures();
                    listener.onSuccess(getResults(searchFeatures));
                } else {
                    Log.e("Response Code : ", "" + response.code());
                }
            } catch (Exception e) {
                Log.e("ERROR ", "" + e.getMessage());
            }
        }

        @Override
        public void onFailure(Call<GeocoderResponse> call, Throwable t) {
            // Only transport failures reach onFailed; HTTP error codes are handled in onResponse.
            listener.onFailed(t.getMessage());
        }
    };

    private final Callback<GeocoderResponse> callbackReverse = new Callback<GeocoderResponse>() {
        @Override
        public void onResponse(Call<GeocoderResponse> call, Response<GeocoderResponse> response) {
            if (response.code() == 200 && response.body() != null) {
                List<GeocoderFeature> searchFeatures = response.body().getFeatures();
                // Reports the point stored by the latest callReverse, so that point travels with
                // the results to the listener.
                reverseGeoCodingCallback.onReverseSuccess(getResults(searchFeatures), lngLat);
            } else {
                Log.e("Reverse Response Code: ", "" + response.code());
            }

        }

        @Override
        public void onFailure(Call<GeocoderResponse> call, Throwable t) {
            reverseGeoCodingCallback.onReverseFailed(lngLat, t.getMessage());
        }
    };

    public void callAutocomplete(Context context, String query, int type) {
        String queryType = "autocomplete";
        int resultLimit = 50;
        // Any type other than -1 becomes a POI category search with type as the category id and 25
        // results, instead of 50.
        if (type != -1) {
            queryType = "poi"; // search poi instead of address
            resultLimit = 25; // smaller limit for poi search
        }
        // Must run before the field is reassigned below, because cancelling acts on the stored
        // option and would otherwise miss the previous request.
        cancelAutoComplete();
        BoundingBox boundingBox = new BoundingBox(MIN_LATITUDE, MIN_LONGITUDE, MAX_LATITUDE, MAX_LONGITUDE);
        // The package name and package manager come from the stored context, while the access
        // token and the search itself use the context passed to this method.
        gartelorSearchOption = new GarteLorSearchOption.Builder()
                .setClientAppName(this.context.getPackageName())
                .setPackageManager(this.context.getPackageManager())
                .setAccessToken(context.getString(R.string.vms_access_token))
                .setQuery(query)
                .setType(queryType)
                .setLanguage("en")
                .setBoundingBox(boundingBox)
                .setCurrentLonLat(CURRENT_LONGITUDE, CURRENT_LATITUDE)
                .setRadius(30d)
                .setLimit(resultLimit)
                .setPOICategoryId(type)
                .setGeocoderMode("online")
                .build();

        gartelorSearchOption.getSearch(context, callback);
    }

    /**
     * The point is stored before the request so the reverse callback can return it; a new call
     * overwrites it and cancels the earlier search.
     */
    public void callReverse(Context context, LngLat lngLat) {
        this.lngLat = lngLat;
        BoundingBox boundingBox = new BoundingBox(MIN_LATITUDE, MIN_LONGITUDE, MAX_LATITUDE, MAX_LONGITUDE);
        cancelAutoComplete();
        gartelorSearchOption = new GarteLorSearchOption.Builder()
                .setClientAppName(context.getPackageName())
                .setPackageManager(context.getPackageManager())
                .setAccessToken(context.getString(R.string.vms_search_access_token))

                .setType("reverse")
                .setLanguage("en")
                .setBoundingBox(boundingBox)
                .setCurrentLonLat(lngLat.longitude, lngLat.latitude)
                .setGeocoderMode("online")
                .build();
        gartelorSearchOption.getSearch(context, callbackReverse);
    }

    /**
     * Does nothing before the first search, because no option has been built yet.
     */
    public void cancelAutoComplete() {
        if (gartelorSearchOption != null) {
            gartelorSearchOption.cancelAllSearch();
        }

    }

    public void setLocation(Location location) {
        this.currentLocation = location;
        // A null location keeps the previous origin, and the change affects only autocomplete
        // requests built afterwards.
        if(location!=null){
            CURRENT_LATITUDE = currentLocation.getLatitude();
            CURRENT_LONGITUDE = currentLocation.getLongitude();
        }

    }

    /**
     * Only sets the reverse listener; use this instance for callReverse, since listener stays
     * unset.
     */
    public SearchHandler(Context context, ReverseGeoCodingCallback reverseGeoCodeListener) {
        this.context = context;
        this.reverseGeoCodingCallback = reverseGeoCodeListener;
    }
}
