/*
 * Reacts to the app being updated, or to a custom background-file-update broadcast, by starting
 * AppUpdateBackgroundService in version-check mode. The start is skipped when that service or
 * OfflineMapDownloadService is already running, when there is no network, or when AppConfig
 * disables version checks.
 */
package com.belrarix.bundle_downloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.offline.UrlBuilder;
import app.offline.download.OfflineFiles;

import com.belrarix.bundle_downloader.service.AppUpdateBackgroundService;
import com.belrarix.bundle_downloader.service.OfflineMapDownloadService;
import services.core.config.util.AppConfig;

public class AppUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            String action = intent.getAction();

            if (action != null && (
                    action.equals(Intent.ACTION_MY_PACKAGE_REPLACED) ||
                            action.equals("com.belrarix.intent.action.OMN_BACKGROUND_FILE_UPDATE")
            )) {

                // Android 12 and later restrict starting foreground services from the background,
                // so the custom broadcast goes ahead only while the app is in the foreground. The
                // package-replaced action is not held back here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (action.equals("com.belrarix.intent.action.OMN_BACKGROUND_FILE_UPDATE")) {
                        if (!OfflineFiles.isAppInForeground(context)) {
                            //  App in background → do NOT start
                            return;
                        }
                    }
                }

                boolean serviceRunning = OfflineFiles.isServiceRunning(context, AppUpdateBackgroundService.class);
                boolean downloadService = OfflineFiles.isServiceRunning(context, OfflineMapDownloadService.class);

                // Both services are checked, so a version check does not start while a map
                // download is running.
                if (!serviceRunning && !downloadService && UrlBuilder.isNetworkAvailable(context) && AppConfig.isVersionCheckEnabled()) {

                    Intent serviceIntent = new Intent(context, AppUpdateBackgroundService.class);
                    serviceIntent.putExtra("serviceType", "versionCheck");

                    // startForegroundService exists from Android 8; older versions use a plain
                    // start.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }
                }
            }

        } catch (Exception e) {
            // Exceptions are only printed, and the broadcast then ends quietly.
            e.printStackTrace();
        }
    }
}
