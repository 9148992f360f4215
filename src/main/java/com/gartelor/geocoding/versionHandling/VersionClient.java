/*
 * Builds, on first use, the shared Retrofit instance for version requests. It uses the base URL
 * from AppConfig, parses with Gson, and runs over an OkHttp client whose cookies pass through the
 * JVM-wide cookie handler.
 */
package com.gartelor.geocoding.versionHandling;

import services.core.config.util.AppConfig;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VersionClient {

    private static Retrofit retrofit;

    static Retrofit getClient() {
        if (retrofit==null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // An accept-all CookieManager is installed only when no default exists, so a handler
            // already set in the process is kept.
            if (CookieHandler.getDefault() == null) {
                CookieManager manager = new CookieManager();
                manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                CookieHandler.setDefault(manager);
            }
            // The jar wraps whichever handler is the default at this moment, which is either the
            // existing one or the one just installed.
            builder.cookieJar(new JavaNetCookieJar(CookieHandler.getDefault()));
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();
        }
        return retrofit;
    }

}
