package com.gartelor.directions.versionHandling;

import services.core.config.util.AppConfig;

import g.v;
import g.y;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VersionClient {

    private static Retrofit retrofit = null;

    /**
     * Builds the shared Retrofit once and reuses it, so a base URL changed in AppConfig afterwards
     * is not picked up.
     */
    static Retrofit getClient() {

        if (retrofit == null) {
            y.b_2 client = new y.b_2();
            // Installs an accept-all cookie manager only when the process has none, leaving an
            // existing default handler in place.
            if (CookieHandler.getDefault() == null) {
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                CookieHandler.setDefault(cookieManager);
            }
            client.d(new v(CookieHandler.getDefault()));

            // Create Retrofit
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.b())
                    .build();
        }
        return retrofit;
    }
}
