/*
 * Reports the Directions SDK version and the versions of companion libraries to the versioning
 * service, then logs or throws depending on the reply. getSDKVersionCall probes the classpath with
 * isClass and builds a list of name,version pairs. It sends them through VersionClient, and a
 * successful reply reaches handleResponse asynchronously. A non-success status with a result list
 * ends in a RuntimeException thrown inside the callback, while transport and HTTP errors are only
 * logged.
 */
package com.gartelor.directions.versionHandling;

import android.content.Context;
import android.util.Log;

import services.core.config.util.AppCertificates;
import services.core.config.util.AppConfig;

import com.graphhopper.util.Constants;
import com.mapbox.core.BuildConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionHandler {

    private static VersionHandler versionHandler;

    public void getSDKVersionCall(final Context context){
        isClass("com.belrarix.bundle_downloader.utils.StorageUtils");
        // Each dependency found adds a "name,version" pair, joined by ";"; with all three the
        // string reads servicescore,V;geojson,V;nerouter,N, where V is the core BuildConfig
        // version and N the router constant.
        String dependency_version = "";
        if (isClass("com.belrarix.services_core.utils.VersionInfo")) {
            dependency_version = "servicescore," + BuildConfig.VERSION;
        }
        if (isClass("com.nemaps.geojson.utils.VersionInfo")) {
            if (!dependency_version.isEmpty()) {
                dependency_version = dependency_version + ";";
            }
            // mapbox-sdk-geojson carries no version constant; it ships with mapbox-sdk-core under one version.
            dependency_version = dependency_version + "geojson," + BuildConfig.VERSION;
        }
        // The router entry depends only on its version constant being non-empty, not on a class
        // probe.
        if (!Constants.VERSION.isEmpty()) {
            if (!dependency_version.isEmpty()) {
                dependency_version = dependency_version + ";";
            }
            dependency_version = dependency_version + "nerouter," + Constants.VERSION;
        }
        // enqueue returns at once; the outcome arrives later in onResponse or onFailure, so
        // callers get no result from this method.
        VersionClient.getClient()
                .create(VersionApiInterfacr.class)
                .versionWithStaticUrl(AppCertificates.getUserAgent(context.getPackageName()),
                        context.getPackageName(),
                        AppCertificates.getCertificate(context.getPackageManager(), context.getPackageName()),
                        AppConfig.getAccessToken(),
                        "directions,1.0.4",
                        dependency_version).enqueue(new Callback<VersionParserClass>() {

            @Override
            public void onResponse(Call<VersionParserClass> call, Response<VersionParserClass> versionParserClassResponse) {

                if (versionParserClassResponse.isSuccessful()) {
                    VersionParserClass vpc= versionParserClassResponse.body();
                    handleResponse(context, vpc);
                } else {
                    Log.e("SDK Update Info", "Compatibility Check failed: " + versionParserClassResponse.toString());
                }
            }

            @Override
            public void onFailure(Call<VersionParserClass> call, Throwable t) {
                Log.e("SDK Update Info", "Compatibility Check failed: "+t.toString());
            }
        });
    }

    private void handleResponse(Context context, VersionParserClass vpc) {

        if (vpc.getMessage()!=null && !vpc.getMessage().isEmpty()){
            Log.e("SDK Compatibility Check", vpc.getMessage());
        }

        if (!vpc.getStatus().equalsIgnoreCase("success")) {
            if (vpc.getResulte() != null && vpc.getResulte().size() != 0) {
                String msg = "";
                // The loop starts at index 1, so the first result entry is left out; with three
                // entries only entries 1 and 2 appear as " - name:version" lines.
                for (int i = 1; i < vpc.getResulte().size(); i++) {
                    msg += "\n - " + vpc.getResulte().get(i).getName() + ":" + vpc.getResulte().get(i).getVersion();
                }
                msg = "Check the suggested versions and update to proceed..." + msg;
                throw new RuntimeException("Attention: One or more frameworks are incompatible with the current Directions SDK version!" + msg);

            } else {
                Log.e("SDK Update Info", "Compatibility Check failed: ");
            }

        } else {
            // On success, entry 0 is read as the newest Directions release and compared exactly
            // with the bundled "1.0.4"; any difference only logs an update hint.
            if (!vpc.getResulte().get(0).getVersion().equals("1.0.4")) {
                Log.e("SDK Update Available", "You don't have the latest Directions SDK version. Kindly update to the latest version(" + vpc.getResulte().get(0).getName() + ":" + vpc.getResulte().get(0).getVersion() + ") of the SDK to get latest updates and features.");
            }else {
                Log.d("SDK Update Info", "SDK's are upto date");
            }
        }
    }

    /**
     * Class.forName also runs the class's static initializers when it loads it; only
     * ClassNotFoundException is turned into false.
     */
    public boolean isClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
