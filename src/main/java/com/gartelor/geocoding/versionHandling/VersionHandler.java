/*
 * Reports this SDK and any companion libraries it detects to a version endpoint, then acts on the
 * reply. getSDKVersionCall builds a dependency string from classes found on the classpath and
 * sends it asynchronously through VersionClient. handleResponse then logs any message and throws
 * when the status is not success and result entries are present. Otherwise it logs whether the
 * version in result entry 0 matches 1.0.4.
 */
package com.gartelor.geocoding.versionHandling;

import android.content.Context;
import android.util.Log;

import services.core.config.util.AppCertificates;
import services.core.config.util.AppConfig;
import services.core.config.util.ServicesCore;

import com.nemaps.geojson.info.GeoJsonVersionInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionHandler {
    private static VersionHandler versionHandler;

    public void getSDKVersionCall(final Context context) {

        boolean androidTSA = isClass("com.belrarix.bundle_downloader.utils.StorageUtils");
        boolean servicescore = isClass("com.belrarix.services_core.utils.VersionInfo");
        // Entries are "name,version" joined by ";"; with servicescore and sqlite present this
        // becomes "servicescore,<v>;sqlite,1.0", and it stays empty when nothing is found.
        String dependencies = "";
        if (servicescore)
            dependencies = "servicescore," + ServicesCore.getInstance().getVersion();
        boolean androidTAU = isClass("com.nemaps.geojson.utils.VersionInfo");
        if (androidTAU) {
            // The separator is added only after an earlier entry, so the string never starts with
            // ";".
            if (!dependencies.isEmpty())
                dependencies += ";";
            dependencies += "geojson," + GeoJsonVersionInfo.getInstance().getVersion();
        }
        boolean androidTSR = isClass("org.sqlite.database.DatabaseUtils");
        if (androidTSR) {
            if (!dependencies.isEmpty())
                dependencies += ";";
            dependencies += "sqlite," + "1.0";
        }

        VersionApiInterfacr versionApiInterface = VersionClient.getClient().create(VersionApiInterfacr.class);
        Call<VersionParserClass> versionCall = versionApiInterface.versionWithStaticUrl(
                AppCertificates.getUserAgent(context.getPackageName()),
                context.getPackageName(),
                AppCertificates.getCertificate(context.getPackageManager(), context.getPackageName()),
                AppConfig.getAccessToken(),
                "geocoding,1.0.4",
                dependencies);
        // The reply is handled later on Retrofit's callback thread, so the RuntimeException from
        // handleResponse is raised there, not in the caller of getSDKVersionCall.
        versionCall.enqueue(new Callback<VersionParserClass>() {
            @Override
            public void onResponse(Call<VersionParserClass> call, Response<VersionParserClass> response) {
                // Non-2xx replies are only logged; handleResponse runs only for successful HTTP
                // responses.
                if (response.isSuccessful()) {
                    handleResponse(context, response.body());
                }
                else {
                    Log.e("SDK Update Info", "Compatibility Check failed: " + response.toString());
                }
            }


            @Override
            public void onFailure(Call<VersionParserClass> call, Throwable t) {
                Log.e("SDK Update Info", "Compatibility Check failed: " + t.toString());
            }
        });

    }

    private void handleResponse( Context context, VersionParserClass body) {
        if (body.getMessage() != null && !body.getMessage().isEmpty())
            Log.e("SDK Compatibility Check", body.getMessage());

        // Status is compared case-insensitively, so "SUCCESS" and "success" are both accepted.
        if (!body.getStatus().equalsIgnoreCase("success")) {
            if (body.getResulte() != null && body.getResulte().size() != 0) {
                String text = "";
                // The list starts at index 1, so entry 0 is not listed; with three entries the
                // text names entries 1 and 2.
                for (int i = 1; i < body.getResulte().size(); i++) {
                    text += "\n - " + body.getResulte().get(i).getName() + ":" + body.getResulte().get(i).getVersion();
                }
                text = "Check the suggested versions and update to proceed..." + text;
                throw new RuntimeException("Attention: One or more frameworks are incompatible with the current Search SDK version!" + text);
            } else
                Log.e("SDK Update Info", "Compatibility Check failed: ");
            return;
        }
        // On success, entry 0 is treated as the latest SDK release and compared exactly with
        // "1.0.4".
        if(!body.getResulte().get(0).getVersion().equals("1.0.4"))
            Log.e("SDK Update Available", "You don't have the latest Search SDK version. Kindly update " +
                    "to the latest version(" + body.getResulte().get(0).getName() +":"+ body.getResulte().get(0).getVersion() + ") of the SDK to get latest updates and features.");
        else
            Log.d("SDK Update Info", "SDK's are upto date");
    }

    /**
     * Class.forName also loads and initializes the class when it exists; only
     * ClassNotFoundException maps to false.
     */
    public boolean isClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
