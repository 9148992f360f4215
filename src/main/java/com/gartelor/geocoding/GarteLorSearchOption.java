/*
 * Describes one geocoding search and runs it online, offline, or online with an offline fallback,
 * depending on the mode. The Builder collects the query, location, paging and category settings,
 * with the base URL and access token preloaded from AppConfig, and build() copies them into an
 * option object. getSearch stores the context in URL_Utils, tries once to set up the offline
 * database, then dispatches. Online requests go through a GarteLorGeocoder client wrapped in
 * OnlineSearchCallback, and offline ones through an AsyncTask over the shared static persistence
 * manager. The most recent client and task are kept so the cancel methods can stop them.
 */
package com.gartelor.geocoding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import services.core.config.util.AppConfig;

import com.gartelor.geocoding.models.GeocoderResponse;
import com.gartelor.geocoding.offline_core.model.BoundingBox;
import com.gartelor.geocoding.offline_core.poi.PoiCategoryFilter;

import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GarteLorSearchOption {

    private String accessToken;
    private BoundingBox boundingBox;
    private String clientAppName;
    private double currentLat;
    private double currentLon;
    private String exclude_category;
    private int from;
    private String geocoderDataset;
    private String geocoderMode = null, geocoderType = null;
    private String include_category;
    private String language;
    private int limit;
    private PackageManager packageManager;
    private int poiCategoryId;
    private String query;
    private double radius;
    private String baseURL;
    /**
     * Each new search replaces these, so cancelling reaches only the latest online client and
     * offline task.
     */
    private OfflineGeocoderAutoCompleteAsyncTask offlineAsyncTask;
    private GarteLorGeocoder onlineClient;
    private Boolean categorized;

    private GarteLorSearchOption(Builder builder) {
        this.clientAppName = builder.clientAppName;
        this.packageManager = builder.packageManager;
        this.accessToken = builder.accessToken;
        this.query = builder.query;
        // A zero coordinate counts as unset here; Builder.setCurrentLonLat already leaves both
        // values at 0 when the longitude is 0.
        if (builder.currentLat != 0) {
            this.currentLat = builder.currentLat;
        }
        if (builder.currentLon != 0) {
            this.currentLon = builder.currentLon;
        }
        this.radius = builder.radius;
        this.geocoderDataset = builder.geocoderDataset;
        this.limit = builder.limit;
        this.poiCategoryId = builder.poiCategoryId;
        this.language = builder.language;
        this.boundingBox = builder.boundingBox;
        this.geocoderType = builder.geocoderType;
        this.geocoderMode = builder.geocoderMode;
        this.from = builder.from;
        this.baseURL = builder.baseURL;
        this.include_category = builder.include_category;
        this.exclude_category = builder.exclude_category;
        // A categorized flag that was never set is passed on as false rather than null.
        if (builder.categorized != null)
            this.categorized = builder.categorized;
        else
            this.categorized = false;


    }

    /**
     * Maps the category id to an offline filter, or returns null when no category was chosen.
     * Builder starts the id at -1, so without setPOICategoryId the offline task receives a null
     * filter.
     */
    private PoiCategoryFilter getOfflinePOICategoryFilter() {
        if (poiCategoryId >= 0) {
            return SearchPOIConstant.getOfflinePOIFilter(poiCategoryId);
        }
        return null;
    }

    /**
     * Never throws to the caller; problems are reported through the callback. That happens when no
     * persistence manager exists yet, or when from is nonzero, because the offline path only
     * serves the first page. With from == 0 it starts a task whose result later arrives on the
     * same callback.
     */
    private void performOfflineSearch(Callback<GeocoderResponse> callback) {

        if (OfflineGeocoderConfigurations.persistenceManager != null) {
            if (from == 0) {
                offlineAsyncTask = new OfflineGeocoderAutoCompleteAsyncTask(query, language, getOfflinePOICategoryFilter(), limit, OfflineGeocoderConfigurations.persistenceManager, callback);
                // The bounding box is the task's single parameter, read as params[0] for the
                // rectangle lookup.
                offlineAsyncTask.execute(boundingBox);
            } else {
                callback.onFailure(null, new Throwable("Offline Search pagination not available"));
            }
        } else {
            callback.onFailure(null, new Throwable("Offline Geocoder not configured"));
        }
    }

    /**
     * Builds a fresh client for the search type and enqueues it asynchronously. "autocomplete"
     * sends the query text with paging, categories and the categorized flag, and adds the bounding
     * box only when one was set. "poi" sends the category list in place of a query. Any other type
     * sends only the area, the position and the base URL, with no query, limit or paging.
     */
    private void performOnlineSearch(Callback<GeocoderResponse> callback) {
        if (geocoderType.equals("autocomplete")) {


            if (boundingBox != null) {

                onlineClient = new GarteLorGeocoder.Builder()
                        .setClientAppName(clientAppName)
                        .setPackageManager(packageManager)
                        .setAccessToken(accessToken)
                        .setLocation(query)
                        .setType(geocoderType)
                        .setLanguage(language)
                        .setBoundingBox(boundingBox.minLatitude, boundingBox.minLongitude, boundingBox.maxLatitude, boundingBox.maxLongitude)
                        .setCurrentLonLat(currentLon, currentLat)
                        .setRadius(radius)
                        .setFrom(from)
                        .setCategory(include_category)
                        .setExcludeCategory(exclude_category)
                        .setBaseUrl(baseURL)
                        .setLimit(limit)
                        .setCategorized(categorized)
                        .build();

            } else {

                onlineClient = new GarteLorGeocoder.Builder()
                        .setClientAppName(clientAppName)
                        .setPackageManager(packageManager)
                        .setAccessToken(accessToken)
                        .setLocation(query)
                        .setType(geocoderType)
                        .setLanguage(language)
                        .setCurrentLonLat(currentLon, currentLat)
                        .setRadius(radius)
                        .setFrom(from)
                        .setCategory(include_category)
                        .setExcludeCategory(exclude_category)
                        .setBaseUrl(baseURL)
                        .setLimit(limit)
                        .setCategorized(categorized)
                        .build();
            }
        } else if (geocoderType.equals("poi")) {

            onlineClient = new GarteLorGeocoder.Builder()
                    .setClientAppName(clientAppName)
                    .setPackageManager(packageManager)
                    .setAccessToken(accessToken)
                    .setKey(getOnlinePOICategoryFilter(SearchPOIConstant.getOnlinePOIFilter(poiCategoryId)).toString())
                    .setType(geocoderType)
                    .setLanguage(language)
                    .setBoundingBox(boundingBox.minLatitude, boundingBox.minLongitude, boundingBox.maxLatitude, boundingBox.maxLongitude)
                    .setCurrentLonLat(currentLon, currentLat)
                    .setRadius(radius)
                    .setLimit(limit)
                    .setFrom(from)
                    .setBaseUrl(baseURL)
                    .build();
        } else {
            onlineClient = new GarteLorGeocoder.Builder()
                    .setClientAppName(clientAppName)
                    .setPackageManager(packageManager)
                    .setAccessToken(accessToken)
                    .setType(geocoderType)
                    .setLanguage(language)
                    .setBoundingBox(boundingBox.minLatitude, boundingBox.minLongitude, boundingBox.maxLatitude, boundingBox.maxLongitude)
                    .setCurrentLonLat(currentLon, currentLat)
                    .setBaseUrl(baseURL)
                    .build();
        }
        // Wrapping the caller's callback lets hybrid mode send a failed request to the offline
        // search before the caller sees it.
        onlineClient.enqueue(new OnlineSearchCallback(callback));
    }

    /**
     * Stops both kinds of search; each half does nothing if that kind was never started.
     */
    public void cancelAllSearch() {
        cancelOnlineSearch();
        cancelOfflineSearch();
    }

    public void cancelOfflineSearch() {
        // Finished tasks are skipped. An AsyncTask cancelled with cancel(true) may have its
        // background query interrupted and does not run onPostExecute, so the callback is not
        // called.
        if (offlineAsyncTask != null && offlineAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            offlineAsyncTask.cancel(true);
        }
    }

    public void cancelOnlineSearch() {
        if (onlineClient != null) {
            getCall().cancel();
            onlineClient.cancel();
        }
    }

    /**
     * Only usable after an online search has set onlineClient; before that the field is null.
     */
    public Call<GeocoderResponse> getCall() {
        return onlineClient.clone();
    }

    /**
     * Skips the mode check in getSearch and goes straight to the offline path; getOnlineSearch
     * does the same for the online path.
     */
    public void getOfflineSearch(Callback<GeocoderResponse> callback) {
        performOfflineSearch(callback);
    }

    /**
     * Copies the category keys in order into a JSON array, and returns null rather than an empty
     * array for a null or empty list.
     */
    public JSONArray getOnlinePOICategoryFilter(List<String> poiCategory) {
        JSONArray poiCategories = null;
        if (poiCategory != null && poiCategory.size() > 0) {
            poiCategories = new JSONArray();
            for (int i = 0; i < poiCategory.size(); i++)
                poiCategories.put(poiCategory.get(i));

        }
        return poiCategories;
    }

    public void getOnlineSearch(Callback<GeocoderResponse> callback) {
        performOnlineSearch(callback);
    }

    /**
     * The offline database setup is attempted only while SearchUtils reports it unconfigured, so
     * once it succeeds later searches skip it. A mode of "online" or "hybrid" starts online; any
     * other value goes directly to the offline database.
     */
    public void getSearch(Context context, Callback<GeocoderResponse> callback) {
        URL_Utils.setContext(context);

        if (!SearchUtils.isOfflineSearchConfig()) {
            new OfflineGeocoderConfigurations().configureOfflineGeocoder(context);
        }

        if (geocoderMode.equals("online") || geocoderMode.equals("hybrid")) {
            getOnlineSearch(callback);
        } else {
            getOfflineSearch(callback);
        }
    }

    /**
     * Successful and non-2xx HTTP responses both pass straight to the caller's onResponse; only
     * transport-level failures reach onFailure below.
     */
    class OnlineSearchCallback implements Callback<GeocoderResponse> {

        Callback<GeocoderResponse> callback;

        OnlineSearchCallback(Callback<GeocoderResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call<GeocoderResponse> call, Throwable t) {
            // Failures of a cancelled call are dropped, so after cancelOnlineSearch the caller
            // receives neither a result nor an error.
            if (!call.isCanceled()) {
                // In hybrid mode a failed online search falls back to the offline database
                if (geocoderMode.equals("hybrid")) {
                    getOfflineSearch(callback);
                } else {
                    callback.onFailure(call, t);
                }
            }
        }

        @Override
        public void onResponse(Call<GeocoderResponse> call, Response<GeocoderResponse> response) {
            callback.onResponse(call, response);
        }
    }

    /**
     * Defaults are mode "hybrid", category id -1 (none), type null and 0 for the numbers; each
     * build() call creates a new option object from the current values.
     */
    public static final class Builder {
        private String accessToken;
        private String baseURL;
        private BoundingBox boundingBox;
        private String clientAppName;
        private double currentLat;
        private double currentLon;
        private int from;
        private String geocoderDataset;
        /**
         * geocoderType starts null and performOnlineSearch calls equals on it, so setType must be
         * called before any online or hybrid search.
         */
        private String geocoderMode = "hybrid", geocoderType = null;
        private int limit;
        private PackageManager packageManager;
        private int poiCategoryId = -1;
        private String query;
        private double radius;
        private String language;
        private String include_category;
        private String exclude_category;
        private Boolean categorized;

        /**
         * Base URL and access token start from AppConfig; calling setBaseURL or setAccessToken
         * afterwards overrides them.
         */
        public Builder() {
            setBaseURL(AppConfig.getBaseUrl());
            setAccessToken(AppConfig.getAccessToken());
        }

        public GarteLorSearchOption build() {
            return new GarteLorSearchOption(this);
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setBaseURL(String baseURL) {
            this.baseURL = baseURL;
            return this;
        }


        public Builder setBoundingBox(BoundingBox boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setCategorized(Boolean categorized) {
            this.categorized = categorized;
            return this;
        }

        public Builder setCategory(String include_category) {
            this.include_category = include_category;
            return this;
        }

        public Builder setClientAppName(String clientAppName) {
            this.clientAppName = clientAppName;
            return this;
        }

        /**
         * Both coordinates are ignored when the longitude is 0; for example setCurrentLonLat(0,
         * 25.2) leaves both at 0, while a zero latitude with a nonzero longitude is kept.
         */
        public Builder setCurrentLonLat(double currentLon, double currentLat) {
            if (currentLon != 0) {
                this.currentLon = currentLon;
                this.currentLat = currentLat;
            }
            return this;
        }

        public Builder setExcludeCategory(String exclude_category) {
            this.exclude_category = exclude_category;
            return this;
        }

        /**
         * Start position for paging; any nonzero value makes the offline path fail with a
         * pagination error.
         */
        public Builder setFrom(int from) {
            this.from = from;
            return this;
        }

        public Builder setGeocoderDataset(String geocoderDataset) {
            this.geocoderDataset = geocoderDataset;
            return this;
        }

        public Builder setGeocoderMode(String geocoderMode) {
            this.geocoderMode = geocoderMode;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Negative ids mean no category for the offline filter; the online "poi" type still looks
         * the id up.
         */
        public Builder setPOICategoryId(int poiCategoryId) {
            this.poiCategoryId = poiCategoryId;
            return this;
        }

        public Builder setPackageManager(PackageManager packageManager) {
            this.packageManager = packageManager;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setRadius(double radius) {
            this.radius = radius;
            return this;
        }

        public Builder setType(String type) {
            this.geocoderType = type;
            return this;
        }
    }
}
