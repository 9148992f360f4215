package com.belrarix.bundle_downloader.service;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import services.core.config.util.AppConfig;

/**
 * The Retrofit client of the bundle downloads and access checks. Every call passes an absolute
 * @Url, so the base URL only has to be a valid one: the SDK's.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
