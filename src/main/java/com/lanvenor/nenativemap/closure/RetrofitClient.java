/*
 * Lazily builds one Retrofit instance for closure requests. Its OkHttp client shares cookies
 * through the process-wide CookieHandler, and below Lollipop it uses TlsSocketFactory for TLS.
 * Later calls return the cached instance.
 */
package com.lanvenor.nenativemap.closure;

import android.os.Build;

import com.lanvenor.nenativemap.MapUtils;
import com.lanvenor.nenativemap.network.TlsSocketFactory;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This class provides a retrofit object
 */
public class RetrofitClient {
    private static Retrofit retrofit = null;

    /**
     * get retrofit object
     *
     * @return the shared Retrofit instance
     */
    static Retrofit getClient() {
        // The instance is built only on the first call, so the base URL is read from MapUtils once
        // and later changes to it are not picked up.
        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // A default handler installed elsewhere is kept as is; an accept-all CookieManager is
            // installed only when none exists, so cookies are shared with every other user of the
            // default handler.
            if (CookieHandler.getDefault() == null) {
                CookieManager cm = new CookieManager();
                cm.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                CookieHandler.setDefault(cm);
            }
            httpClient.cookieJar(new JavaNetCookieJar(CookieHandler.getDefault()));

            // If the factory's trust manager is null or construction throws, the client keeps
            // OkHttp's default TLS setup and only a stack trace is printed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                TlsSocketFactory factory = null;
                try {
                    factory = new TlsSocketFactory();

                    if (factory.getTrustManager() != null) {
                        httpClient.sslSocketFactory(factory, factory.getTrustManager());
                    }
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (KeyStoreException e) {
                    e.printStackTrace();
                }
            }

            // The Gson converter turns JSON bodies into ClosureResponse and the other model
            // classes.
            retrofit = new Retrofit.Builder()
                    .baseUrl(MapUtils.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
        }
        return retrofit;

    }

}
