package com.belrarix.bundle_downloader.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import services.core.config.util.AppConfig;

/**
 * The Retrofit client of the bundle downloads and access checks. Every call passes an absolute
 * @Url, so the base URL only has to be a valid one: the SDK's. Replies reach the callers on the
 * main thread, which their Handlers need (Retrofit does so by itself only on a Dalvik VM).
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
