/*
 * Lazily builds one Retrofit instance that every caller of getClient shares, with a Gson converter
 * and an OkHttp client that keeps cookies.
 */
package com.gartelor.directions.versionHandling;

import services.core.config.util.AppConfig;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VersionClient {

    private static Retrofit retrofit = null;

    static Retrofit getClient() {

        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            // Installs a process-wide CookieManager that accepts all cookies only when no default
            // handler exists, so an existing handler is reused rather than replaced.
            if (CookieHandler.getDefault() == null) {
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                CookieHandler.setDefault(cookieManager);
            }
            client.cookieJar(new JavaNetCookieJar(CookieHandler.getDefault()));

            // Create Retrofit
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build())
                    .build();
        }
        return retrofit;
    }
}
