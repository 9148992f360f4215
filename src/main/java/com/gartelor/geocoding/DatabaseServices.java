/*
 * Caches one Retrofit per base URL string in a static map and creates it on the first request.
 */
package com.gartelor.geocoding;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The search server's Retrofit, one per base URL, reading replies with Gson. */
public class DatabaseServices {

    /**
     * Keyed by the exact string, so URLs that differ only by a trailing slash get separate
     * instances.
     */
    private static final Map<String, Retrofit> instances = new HashMap<>();

    /**
     * Synchronized because HashMap is not thread-safe; if Retrofit rejects baseUrl, build throws
     * before put, so nothing is cached.
     */
    public static synchronized Retrofit getInstance(String baseUrl) {
        Retrofit retrofit = instances.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            instances.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
