/*
 * Creates one Retrofit instance with a Gson converter on first use and returns it to every later
 * caller.
 */
package com.belrarix.nammaoorutaxicustomer.utils;

import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for CustomerServiceInterface, on the backend's base URL.
 */
public class CustomerNOTServiceClient {

    private static Retrofit retrofit;

    /**
     * synchronized stops two threads from both seeing null and building twice; the base URL is
     * read only on that first build.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(URLConstants.baseURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
