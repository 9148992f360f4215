/*
 * Records the SDK version in a small text file under the app's files directory, keeps the version
 * it replaces in a second file when backup is enabled, and offers network and debuggable-app
 * checks. setUpDirectionFrameWork is the entry point: it writes the current version through
 * setSDKVersion, which reads the old value back through getLocalSdkVersion. In debug configuration
 * on a debuggable app it also starts a VersionHandler call. DirectionsConfigurations reads the
 * previous-version file written here and stops graph loading when that file exists.
 */
package com.gartelor.directions;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import services.core.config.util.AppConfig;

import com.gartelor.directions.versionHandling.VersionHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This class is used to store the version of the SDK
 */

public class DirectionUtils {
    public final static String DIRECTION_SDK_VERSION_FILE_NAME = "directionSdkVersions.txt";
    public final static String DIRECTION_SDK_PREVIOUS_VERSION_FILE_NAME = "directionSdkPreviousVersions.txt";
    /**
     * Created on the first getInstance call and reused afterwards; the versions themselves live in
     * files, not in this object.
     */
    private static DirectionUtils directionUtils;

    public static DirectionUtils getInstance() {
        if (directionUtils == null) {
            directionUtils = new DirectionUtils();
        }
        return directionUtils;
    }

    // Stores the SDK version in the version file
    private void storeDirectionVersionCode(Context context) {
        setSDKVersion(context, getVersionName(), DIRECTION_SDK_VERSION_FILE_NAME);
    }

    /**
     * Lines are joined with no separator, so a file holding "1.0.4" returns "1.0.4"; a missing
     * file and a read error both return the empty string.
     */
    public static String getLocalSdkVersion(Context context, String fileName) {
        String path = context.getFilesDir() + "/version/" + fileName;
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

    private static String getVersionName() {
        // Debug configuration stores the version name, otherwise the version code, so with the
        // values in BuildConfig this is "1.0.4" or "2"; switching configuration therefore counts
        // as a version change.
        return AppConfig.isDebug() ? BuildConfig.VERSION_NAME : String.valueOf(BuildConfig.VERSION_CODE);
    }

    private static void setSDKVersion(Context context, String version, String fileName) {
        try {
            File root = new File(context.getFilesDir(), "version");
            if (!root.exists()) {
                root.mkdirs();
            }
            File dir = new File(root, fileName);
            String prevVersion = null;
            // Stops early when the stored text already equals the new version, so the
            // previous-version file is left untouched.
            if (dir.exists()) {
                prevVersion = getLocalSdkVersion(context, fileName);
                if (prevVersion.equals(version)) {
                    return;
                }
            }
            // The old value is backed up only when a file existed with non-empty text and backup
            // is enabled; with "2" stored and "1.0.4" new, "2" goes to the previous-version file,
            // then the version file is overwritten with "1.0.4".
            if (prevVersion != null && !prevVersion.equals("") && AppConfig.isVersionBackupEnabled()) {
                setDirectionPreviousSDKVersion(context, prevVersion, DIRECTION_SDK_PREVIOUS_VERSION_FILE_NAME);
            }
            FileWriter writer = new FileWriter(dir);
            writer.append(String.valueOf(version));
            writer.flush();
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void setDirectionPreviousSDKVersion(Context context, String version, String fileName) {
        try {
            File root = new File(context.getFilesDir(), "version");
            if (!root.exists()) {
                root.mkdirs();
            }
            File dir = new File(root, fileName);
            // FileWriter replaces any earlier content, so only the most recently replaced version
            // is kept.
            FileWriter writer = new FileWriter(dir);
            writer.append(String.valueOf(version));
            writer.flush();
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the installed app's flags, which is set when the app is
        // built as debuggable.
        return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    // Returns true only when an active Wi-Fi or mobile network is connected
    public static boolean isInternetAvailable(Context context) {

        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo i = conMgr.getActiveNetworkInfo();
        if (i == null) {
            return false;
        } else {
            if (i.getType() == ConnectivityManager.TYPE_WIFI) {
                if (i.isConnected()) {
                    return true;
                }
            } else if (i.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (i.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Method to set up initial data: stores the version info and, in debug
     * configuration on a debuggable app, checks the SDK version
     *
     * @param context activity context
     */
    public void setUpDirectionFrameWork(Context context) {
        // The version file is written on every call, before the debug check below and whatever its
        // outcome.
        storeDirectionVersionCode(context);

        if (AppConfig.isDebug()) {
            if (isDebuggable(context)) {//check whether apk is release or dev
                new VersionHandler().getSDKVersionCall(context);
            }
        }
    }
}
