/*
 * Static helpers for map setup. They find offline .mbtiles files under
 * <filesDir>/<vn>/offline/maps and build tile URLs from AppConfig's base URL and token. They read
 * and write the offline-mode flag in SharedPreferences and check connectivity. They also keep a
 * text file of the map SDK version under <filesDir>/version, saving the previous value when the
 * version changes.
 */
package com.lanvenor.nenativemap;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.localcalltaxi.nammaoorutaxi.R;

import services.core.config.util.AppConfig;
import app.offline.download.VersionStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class MapUtils {

    /**
     * getStaticBaseUrl appends this to the base URL. The field is public and not final, so
     * reassigning it changes every later result.
     */
    public static String staticPath = "/static/3db";

    /**
     * Returns true on the first file whose extension is .mbtiles, in any case. A missing directory
     * makes listFiles return null, and the method returns false.
     */
    public static boolean hasOfflineMap(Context context, String vn) {
        File maps = new File(context.getFilesDir(), vn + "/offline/maps");
        File files[] = maps.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getAbsolutePath()
                        .substring(file.getAbsolutePath().lastIndexOf("."))
                        .equalsIgnoreCase(".mbtiles")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getAccessToken() {
        return AppConfig.getAccessToken();
    }

    public static String getBaseUrl() {
        return AppConfig.getBaseUrl();
    }

    public static String getStaticBaseUrl() {
        return getBaseUrl() + staticPath;
    }

    public static String getTileUrl(String tileName) {


        // Only these two hosts use the services tile path. Every other base URL gets the static
        // path. Example: tileName "base" gives
        // <base>/static/ne/tiles/base/{z}/{x}/{y}.pbf?access_token=…&os=android&gartelor=1.0.4.
        if (getBaseUrl().equalsIgnoreCase("https://primary.mapservice.example") || getBaseUrl().equalsIgnoreCase("https://secondary.mapservice.example")){
            // The services form nests the name between two tile segments:
            // <base>/tiles/services/v1.0/base/tiles/{z}/{x}/{y}.pbf?… when tileName is "base".
            return  getBaseUrl() + "/tiles/services/v1.0/" + tileName + "/tiles/{z}/{x}/{y}.pbf?access_token=" + getAccessToken() + "&os=android&gartelor=1.0.4";
        }
        return getBaseUrl() + "/static/ne/tiles/" + tileName + "/{z}/{x}/{y}.pbf?access_token=" + getAccessToken() + "&os=android&gartelor=1.0.4";
    }

    /**
     * Lines are joined with no separator, so a file holding "1.0" and "4" on two lines reads as
     * "1.04". A missing file and a read error both give "".
     */
    public static String readVersionFile(Context context, String filePath) {

        String path = context.getFilesDir() + "/version/" + filePath;
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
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
     * Builds a path relative to the files directory's parent. Example: vn "v1" and mapName "city"
     * give "../v1/offline/maps/city_2.mbtiles" when that file exists.
     */
    public static String getOfflineMapPath(Context context, String vn, String mapName) {
        String filename = MapUtils.findOfflineMapName(context, vn, mapName);
        return "../" + vn + "/offline/maps/" + filename;
    }

    /**
     * Matching is by substring, so "city" also matches "city_old.mbtiles". The first hit in
     * listFiles order wins, and that order is unspecified. With no hit, the method still returns
     * mapName + ".mbtiles" even if no such file exists.
     */
    public static String findOfflineMapName(Context context, String vn, String mapName) {

        File maps = new File(context.getFilesDir(), vn + "/offline/maps");
        File files[] = maps.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getAbsolutePath()
                        .substring(file.getAbsolutePath().lastIndexOf("."))
                        .equalsIgnoreCase(".mbtiles") && file.getName().contains(mapName)) {
                    return file.getName();
                }
            }
        }
        return mapName + ".mbtiles";
    }

    /**
     * Returns "1.0.4" when native mode is enabled and "3" otherwise. saveSdkVersion compares this
     * value with the stored one.
     */
    public static String getSdkVersion() {
        if (AppConfig.isNativeEnabled()) {
            return "1.0.4";
        }
        return String.valueOf(3);
    }

    /**
     * The preference file name and key come from string resources. The flag reads as false until
     * setOfflineModeEnabled stores it.
     */
    public static boolean isOfflineModeEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getResources().getString(R.string.offline_prefs_name), Context.MODE_PRIVATE);

        return prefs.getBoolean(context.getResources().getString(R.string.offline_mode_key), false);

    }

    /**
     * Returns true only for an active Wi-Fi or mobile network that is connected. Any other network
     * type returns false even when it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        if (activeInfo != null) {
            if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (activeInfo.isConnected())
                    return true;
            } else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (activeInfo.isConnected())
                    return true;
            }
        }
        return false;
    }


    public static void updateSdkVersion(Context context) {
        saveSdkVersion(context, getSdkVersion(), "mapSdkVersions.txt");
    }

    /**
     * apply() writes asynchronously, but a later isOfflineModeEnabled call in the same process
     * already sees the new value.
     */
    public static void setOfflineModeEnabled(Context context, boolean mode) {

        SharedPreferences prefs = context.getSharedPreferences(
                context.getResources().getString(R.string.offline_prefs_name), Context.MODE_PRIVATE);

        prefs.edit().putBoolean(context.getResources().getString(R.string.offline_mode_key), mode).apply();

    }


    /**
     * FileWriter is opened without append, so the file is replaced. I/O errors are printed and not
     * thrown.
     */
    private static void writeVersionFile(Context context, String content, String filePath) {
        try {

            File root = new File(context.getFilesDir(), "version");

            if (!root.exists()) {
                root.mkdirs();
            }
            File file = new File(root, filePath);
            FileWriter writer = new FileWriter(file);
            writer.append(String.valueOf(content));
            writer.flush();
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: the file holds "3" and the new value is "1.0.4". If backup is enabled, "3" is
     * copied to mapSdkPreviousVersions.txt. VersionStore then receives "3" and the file is
     * rewritten with "1.0.4". When the stored value equals the new one, the method returns before
     * VersionStore is touched.
     */
    private static void saveSdkVersion(Context context, String sdkVersion, String filePath) {
        try {

            File root = new File(context.getFilesDir(), "version");

            if (!root.exists()) {
                root.mkdirs();
            }
            File file = new File(root, filePath);
            // Null means the file did not exist, which is different from "", an empty or
            // unreadable file. VersionStore receives null on a first install.
            String previousVersion = null;

            if (file.exists()) {
                previousVersion = readVersionFile(context, filePath);

                if (previousVersion.equals(sdkVersion)) {
                    Log.d("SDK VERSION : ", "same version");
                    return;
                }
            }

            // An empty previous version is never backed up, even when backup is enabled.
            if (previousVersion != null && !previousVersion.equals("") && AppConfig.isVersionBackupEnabled()) {
                writeVersionFile(context, previousVersion, "mapSdkPreviousVersions.txt");
            }

            VersionStore.setMapSdkPreviousVersion(context, previousVersion);

            // Truncates the file and writes the new version in place of the old one.
            FileWriter writer = new FileWriter(file);
            writer.append(String.valueOf(sdkVersion));
            writer.flush();
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
