/*
 * Builds one geocoding request from Builder settings and exposes it as a Retrofit call. Builder
 * stores most settings as strings and formats numbers with Locale.US, so decimals use a dot. The
 * constructor picks the endpoint from the type: "autocomplete" goes to forward search, "poi" goes
 * to point-of-interest search, and anything else, null included, goes to reverse lookup. The call
 * is created once, so cancel, enqueue, execute and clone all act on that one call.
 */
package com.gartelor.geocoding;

import android.content.pm.PackageManager;

import services.core.config.util.AppCertificates;
import services.core.config.util.AppConfig;

import com.gartelor.geocoding.models.GeocoderResponse;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GarteLorGeocoder {

  private static final String LOG_TAG = "GarteLorGeocoder";

  private Call<GeocoderResponse> _call;

  GeocoderService getService(String baseUrl) {
    return DatabaseServices.getInstance(baseUrl).create(GeocoderService.class);
  }

  public GarteLorGeocoder(Builder builder) {
    if ("autocomplete".equals(builder._geocodingType) ) {
        GeocoderService service = getService(builder.baseURL);
        // categories becomes the osm_tag parameter; if it stays null the parameter is left off,
        // since Retrofit omits null query values.
        String categories = null;

        //for including single category
        if (builder.include_category != null) {
            // "highway", in any letter case, is sent unchanged; any other category gets a leading
            // colon, so "cafe" becomes ":cafe".
            if (builder.include_category.equalsIgnoreCase("highway")) {
                categories = builder.include_category;
            } else {
                categories = ":" + builder.include_category;
            }
        }

        //for excluding a category
        if(categories == null) {
            // An exclusion is used only when no category was included; excluding "fuel" yields
            // ":!fuel".
            if (builder.exclude_category != null) categories = ":!" + builder.exclude_category;
        }
        // Boolean.TRUE.equals treats an unset (null) flag as false, which chooses the plain search
        // without the categorize parameter.
        if(Boolean.TRUE.equals(builder._categorized)) {
            _call = service.categorized_geocode(AppCertificates.getUserAgent(builder._clientAppName),builder._clientAppName, AppCertificates.getCertificate(builder._packageManager, builder._clientAppName), builder._accessToken, builder._query, builder._language, builder._lon, builder._lat, builder._radius, builder.from, categories, builder._limit, builder._categorized);
        }else {
            _call = service.geocode(AppCertificates.getUserAgent(builder._clientAppName),builder._clientAppName, AppCertificates.getCertificate(builder._packageManager, builder._clientAppName), builder._accessToken, builder._query, builder._language, builder._lon, builder._lat, builder._radius, builder.from, categories, builder._limit);
        }
    } else if("poi".equals(builder._geocodingType)) {
        GeocoderService service = getService(builder.baseURL);
        // Point-of-interest search uses the key rather than the query text, and sends the radius
        // as radius rather than location_bias_scale.
        _call = service.poigeocode(AppCertificates.getUserAgent(builder._clientAppName),builder._clientAppName, AppCertificates.getCertificate(builder._packageManager, builder._clientAppName), builder._accessToken, builder._key, builder._lon, builder._lat, builder._limit, builder._radius, builder.from);

    }else {
        GeocoderService service = getService(builder.baseURL);
        // Reverse lookup reads _lon and _lat from setCurrentLonLat; the _query set by
        // setCoordinates is not sent here.
        _call = service.reversegeocode(AppCertificates.getUserAgent(builder._clientAppName),builder._clientAppName, AppCertificates.getCertificate(builder._packageManager, builder._clientAppName), builder._accessToken, builder._lon, builder._lat, builder._limit, builder._radius, builder._language);

    }
  }

  public void cancel() {
    _call.cancel();
  }

  /**
   * A Retrofit call runs only once, so a second enqueue or execute on the same geocoder fails; use
   * clone for a fresh copy.
   */
  public void enqueue(Callback<GeocoderResponse> callback) {
    _call.enqueue(callback);
  }

  /**
   * Blocks the calling thread until the response arrives, and throws IOException on network
   * failure.
   */
  public Response<GeocoderResponse> execute() throws IOException {
    return _call.execute();
  }

  @Override
  public Call<GeocoderResponse>clone() {
    return _call.clone();
  }


  /**
   * Collects request settings; the no-argument constructor seeds the base URL and access token
   * from AppConfig, and later setters may override both.
   */
  public static class Builder {

    private String _proximityLatitude = null;
    private String _proximityLongitude = null;

    private String _bBoxMinLat = null;
    private String _bBoxMinLon = null;
    private String _bBoxMaxLat = null;
    private String _bBoxMaxLon = null;

    private String _lat = null;
    private String _lon = null;
    private String _radius = null;
    private String _language;
    private String _geocodingType = null;
    private String _key = null;
    private String _limit = null;
    private String include_category;
    private String exclude_category;
    private String from;
    private  Boolean _categorized;

    private String baseURL = null;
    private String _geocodingDataset = "gartelor.places";
    private String _query;
    private String _accessToken;
    private String _clientAppName;
    private PackageManager _packageManager;

    public Builder() {
        setBaseUrl(AppConfig.getBaseUrl());
        setAccessToken(AppConfig.getAccessToken());
    }

    public Builder setAccessToken(String accessToken) {
      _accessToken = accessToken;
      return this;
    }

    public Builder setBaseUrl(String baseURL) {
      this.baseURL = baseURL;
      return this;
    }

    public Builder setLanguage(String language) {
      _language = language;
      return this;
    }

    public Builder setCategorized(Boolean categorized) {
        _categorized = categorized;
        return this;
    }

    /**
     * Zero means no offset: from becomes null and is left out of the request, while 20 becomes
     * "20".
     */
    public Builder setFrom(int parseInt) {
        if(parseInt == 0){
            from = null;
        }else {
            from = "" + parseInt;
        }
        return this;
    }

    public Builder setPackageManager(PackageManager packageManager) {
        _packageManager = packageManager;
        return this;
    }

      public Builder setClientAppName(String clientAppName) {
        _clientAppName = clientAppName;
        return this;
    }


    public Builder setBoundingBox(double _bBoxMinLat, double _bBoxMinLon, double _bBoxMaxLat, double _bBoxMaxLon) {
      this._bBoxMinLat = String.format(Locale.US, "%f", _bBoxMinLat);;
      this._bBoxMinLon = String.format(Locale.US, "%f", _bBoxMinLon);;
      this._bBoxMaxLat = String.format(Locale.US, "%f", _bBoxMaxLat);;
      this._bBoxMaxLon = String.format(Locale.US, "%f", _bBoxMaxLon);;
      return this; }

    public Builder setCategory(String value) {
        include_category = value;
        return this;
    }

    public Builder setExcludeCategory(String value){
        exclude_category = value;
        return this;
    }

    public Builder setDataset(String value) {
        this._geocodingDataset = value;
        return this;
    }

    /**
     * Parameters arrive longitude first, but the query is written latitude first: (46.7, 24.7)
     * gives "24.700000,46.700000".
     */
    public Builder setCoordinates(double longitude, double latitude) {
        _query = String.format(Locale.US, "%f,%f", latitude, longitude);
        return this;
    }

    /**
     * A zero longitude leaves both fields unchanged; a zero latitude skips only _lat, so (46.7, 0)
     * sets _lon to "46.700000" and leaves _lat as it was.
     */
    public Builder setCurrentLonLat(double longitude, double latitude) {
        if(longitude == 0) return this;
        _lon = String.format(Locale.US, "%f", longitude);
        if(latitude == 0) return this;
        _lat = String.format(Locale.US, "%f", latitude);
        return this;
    }

    public Builder setLocation(String locationName) {
      _query = locationName;
      return this;
    }

    public Builder setLimit(int limit) {
        _limit = String.valueOf(limit);
        return this;
    }

    /**
     * %f gives six decimals, so 500 becomes "500.000000"; autocomplete sends it as
     * location_bias_scale, the other types as radius.
     */
    public Builder setRadius(double radius) {
        this._radius = String.format(Locale.US, "%f", radius);
        return this;
    }

    public Builder setType(String geocodingType) {
        this._geocodingType = geocodingType;
        return this;
    }

    public Builder setKey(String key) {
        this._key = key;
        return this;
    }


    public Builder setProximity(double longitude, double latitude) {
      this._proximityLatitude = String.format(Locale.US, "%f", latitude);
      this._proximityLongitude = String.format(Locale.US, "%f", longitude);
      return this;
    }


    public GarteLorGeocoder build() {
      return new GarteLorGeocoder(this);
     }

    }

}
