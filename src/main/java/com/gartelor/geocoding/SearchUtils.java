/*
 * Static helpers for the search SDK: version bookkeeping in files under <filesDir>/version, a
 * connectivity check, and a process-wide flag recording whether the offline database was
 * configured. setUpSearchFrameWork writes the current version name, backing up the replaced one
 * when AppConfig allows. In debug builds of a debuggable app it also asks VersionHandler for the
 * SDK version. The previous-version file written here is the one OfflineGeocoderConfigurations
 * checks before opening the offline database.
 */
package com.gartelor.geocoding;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import services.core.config.util.AppConfig;

import com.gartelor.geocoding.versionHandling.VersionHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class SearchUtils {

    public static final String SEARCH_SDK_PREVIOUS_VERSION_FILE_NAME = "searchSdkPreviousVersions.txt";
    public static final String SEARCH_SDK_VERSION_FILE_NAME = "searchSdkVersions.txt";
    private static boolean offlineSearchConfig = false;
    private static SearchUtils searchUtils;

    public static SearchUtils getInstance() {
        if (searchUtils == null) {
            searchUtils = new SearchUtils();
        }
        return searchUtils;
    }

    /**
     * Reads the whole file and joins its lines with no separator; a missing file or a read error
     * both yield "".
     */
    public static String getLocalSdkVersion(Context context, String sdkVersionFileName) {
        String st = context.getFilesDir() + "/version/" + sdkVersionFileName;
        File file = new File(st);

        if (!file.exists())
            return "";
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        } catch (IOException e) {
            return "";
        }
        return text.toString();
    }

    /**
     * Picks one of two fixed version names depending on AppConfig.isDebug.
     */
    private static String getVersionName() {
        if (AppConfig.isDebug()) {
            return "1.0.4";
        } else {
            return String.valueOf(2);
        }
    }

    public static boolean isDebuggable(Context context) {
        // 2 is the value of ApplicationInfo.FLAG_DEBUGGABLE, so this tests the app's debuggable
        // flag.
        return (context.getApplicationInfo().flags & 2) != 0;
    }

    /**
     * True only for a connected Wi-Fi or mobile network; no active network, or any other network
     * type, gives false.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            if (info.isConnected()) {
                return true;
            }
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE && info.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Held in a static field, so it starts as false in each new process.
     */
    public static boolean isOfflineSearchConfig() {
        return offlineSearchConfig;
    }

    public static void setOfflineSearchConfig(boolean isConfig) {
        offlineSearchConfig = isConfig;
    }

    private static void setPreviousSearchSDKVersion(Context context, String localVersion, String fileName) {
        try {
            File versionFile = new File(context.getFilesDir(), "version");
            if (!versionFile.exists()) {
                versionFile.mkdirs();
            }
            File versionFile2 = new File(versionFile, fileName);
            FileWriter writer = new FileWriter(versionFile2);
            writer.append(String.valueOf(localVersion));
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns early when the stored name already equals the new one, so an unchanged version
     * neither rewrites the file nor touches the backup. A missing file leaves localVersionName
     * null, so the first write never creates a previous-version file. Example: stored "A", new
     * "B", backup enabled: the previous file gets "A" and the version file gets "B".
     */
    private static void setSDKVersion(Context context, String searchVersionName, String sdkVersionFileName) {
        try {
            File versionFile = new File(context.getFilesDir(), "version");
            if (!versionFile.exists()) {
                versionFile.mkdirs();
            }
            String localVersionName = null;
            File versionFile2 = new File(versionFile, sdkVersionFileName);
            if (versionFile2.exists()) {

                localVersionName = getLocalSdkVersion(context, sdkVersionFileName);

                if (localVersionName.equals(searchVersionName)) {
                    return;
                }
            }

            // Remember the replaced version before overwriting it
            if (localVersionName != null && !localVersionName.equals("") && AppConfig.isVersionBackupEnabled()) {
                setPreviousSearchSDKVersion(context, localVersionName, SEARCH_SDK_PREVIOUS_VERSION_FILE_NAME);
            }

            // FileWriter truncates the file, so it holds only the newest name.
            FileWriter writer = new FileWriter(versionFile2);
            writer.append(String.valueOf(searchVersionName));
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void storeSearchVersionCode(Context context) {
        setSDKVersion(context, getVersionName(), SEARCH_SDK_VERSION_FILE_NAME);
    }

    public void setUpSearchFrameWork(Context context) {
        storeSearchVersionCode(context);
        if (AppConfig.isDebug() && isDebuggable(context)) {
            new VersionHandler().getSDKVersionCall(context);
        }
    }
}
