/*
 * Routes the action buttons of the app's update and download notifications. Update buttons start
 * AppUpdateBackgroundService with a serviceType naming the file to fetch, then dismiss their
 * prompt. Cancel buttons only dismiss the prompt by its notification id. The offline-maps prompt
 * either requeues saved regions or is dismissed. The buttons on OfflineMapDownloadService's
 * notifications retry a failed region or stop the service. Each update and cancel pair shares one
 * id: map 14, direction 15, Arabic voice 12, offline bundle 13, search 16.
 */
package com.belrarix.bundle_downloader.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import app.offline.OfflineManager;
import app.offline.UrlBuilder;
import app.offline.download.OfflineFiles;
import app.offline.download.VersionStore;
import region.catalog.MapEntry;

import com.belrarix.bundle_downloader.service.AppUpdateBackgroundService;
import com.belrarix.bundle_downloader.service.OfflineMapDownloadService;

import java.util.ArrayList;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast with no action does nothing.
        if (action != null) {
            switch (action) {
                case "mapUpdateClickITC":
                    startMapDownload(context);
                    break;
                case "directionUpdateClickITC":
                    startDirectionDownload(context);
                    break;
                case "arabicVoiceUpdateClickITC":
                    startArabicVoiceDownload(context);
                    break;
                case "offlineBundleUpdateClickITC":
                    startOfflineBundleDownload(context);
                    break;
                case "searchUpdateClickITC":
                    startSearchDownload(context);
                    break;

                //cancel//
                case "mapCancelClickITC":
                    // Only the prompt is dismissed; no service is started or stopped.
                    cancelNotification(context, 14);
                    break;
                case "directionCancelClickITC":
                    cancelNotification(context, 15);
                    break;
                case "arabicVoiceCancelClickITC":
                    cancelNotification(context, 12);
                    break;
                case "offlineBundleCancelClickITC":
                    cancelNotification(context, 13);
                    break;
                case "searchCancelClickITC":
                    cancelNotification(context, 16);
                    break;

                // Id 11 is the offline-maps update prompt. It is dismissed before the saved queue
                // is started, so it does not stay on screen once the downloads begin.
                case "offlineMapsUpdateAvailableDownloadOMN":
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(11);
                    startSavedDownloads(context);
                    break;

                case "offlineMapsUpdateAvailableCancelOMN":
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(11);
                    break;

                // The Retry and Cancel buttons of OfflineMapDownloadService's notifications: the
                // failed one (id 4) and the ongoing download (id 1).
                case "downloadFailedResume":
                    cancelNotification(context, 4);
                    // The failed entry arrives in the notification's PendingIntent as a
                    // Serializable extra. It is handed back to OfflineManager before
                    // OfflineManager is asked to start the next download service.
                    OfflineManager.getInstance().addDownloadedFile(context, (MapEntry) intent.getSerializableExtra("SELECTED_FILE"));
                    OfflineManager.getInstance().startNextDownloadService(context);
                    break;
                case "downloadFailedCancel":
                    cancelNotification(context, 4);
                    break;
                case "downloadCancel":
                    // The download is cancelled by stopping OfflineMapDownloadService itself; no
                    // notification is dismissed here.
                    context.stopService(new Intent(context, OfflineMapDownloadService.class));
                    break;
            }
        }
    }

    /**
     * Cancelling an id that is not showing has no effect, so callers may cancel without checking
     * first.
     */
    private void cancelNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * Reads the queued regions from VersionStore and hands each one to OfflineManager. It then
     * asks OfflineManager once to start the next download service. An empty queue returns before
     * anything is started.
     */
    private void startSavedDownloads(Context context) {
        ArrayList<MapEntry> savedRegions = VersionStore.getUsableQueuedRegions(context);

        if (savedRegions.isEmpty()) {
            return;
        }
        // Add downloaded region
         for (MapEntry region : savedRegions) {
             OfflineManager.getInstance().addDownloadedFile(context,region);
         }

        // Called once, after all regions are added, so one service start covers the whole list.
        OfflineManager.getInstance().startNextDownloadService(context);

    }

    /**
     * Starts only when no AppUpdateBackgroundService is running and the network is up. Prompt 14
     * is dismissed only after the start, so if the start is refused the prompt stays visible and a
     * toast explains why. OfflineMapDownloadService is not checked here.
     */
    private void startMapDownload(Context context) {
        if (!OfflineFiles.isServiceRunning(context, AppUpdateBackgroundService.class) && UrlBuilder.isNetworkAvailable(context)) {
            Intent serviceIntent = new Intent(context, AppUpdateBackgroundService.class);
            serviceIntent.putExtra("serviceType", "mapFileDownloadITC");
            // A service started with startForegroundService must then call startForeground
            // promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
            cancelNotification(context, 14);
        } else {
            showBusyOrOfflineMessage(context);
        }
    }

    /**
     * Same flow as startMapDownload, with serviceType directionFileDownloadITC and prompt id 15.
     */
    private void startDirectionDownload(Context context) {
        if (!OfflineFiles.isServiceRunning(context, AppUpdateBackgroundService.class) && UrlBuilder.isNetworkAvailable(context)) {
            Intent serviceIntent = new Intent(context, AppUpdateBackgroundService.class);
            serviceIntent.putExtra("serviceType", "directionFileDownloadITC");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
            cancelNotification(context, 15);
        } else {
            showBusyOrOfflineMessage(context);
        }
    }

    /**
     * Same flow, with serviceType arabicVoiceDownloadITC and prompt id 12.
     */
    private void startArabicVoiceDownload(Context context) {
        if (!OfflineFiles.isServiceRunning(context, AppUpdateBackgroundService.class) && UrlBuilder.isNetworkAvailable(context)) {
            Intent serviceIntent = new Intent(context, AppUpdateBackgroundService.class);
            serviceIntent.putExtra("serviceType", "arabicVoiceDownloadITC");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
            cancelNotification(context, 12);
        } else {
            showBusyOrOfflineMessage(context);
        }
    }

    /**
     * Same flow, with serviceType offlineBundleDownloadITC and prompt id 13.
     */
    private void startOfflineBundleDownload(Context context) {
        if (!OfflineFiles.isServiceRunning(context, AppUpdateBackgroundService.class) && UrlBuilder.isNetworkAvailable(context)) {
            Intent serviceIntent = new Intent(context, AppUpdateBackgroundService.class);
            serviceIntent.putExtra("serviceType", "offlineBundleDownloadITC");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
            cancelNotification(context, 13);
        } else {
            showBusyOrOfflineMessage(context);
        }
    }

    /**
     * Same flow, with serviceType searchFileDownloadITC and prompt id 16.
     */
    private void startSearchDownload(Context context) {
        if (!OfflineFiles.isServiceRunning(context, AppUpdateBackgroundService.class) && UrlBuilder.isNetworkAvailable(context)) {
            Intent serviceIntent = new Intent(context, AppUpdateBackgroundService.class);
            serviceIntent.putExtra("serviceType", "searchFileDownloadITC");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
            cancelNotification(context, 16);
        } else {
            showBusyOrOfflineMessage(context);
        }
    }

    /**
     * Re-checks both conditions that can refuse a start. When the service is running and the
     * network is also down, only the busy message shows, because the first branch wins.
     */
    private void showBusyOrOfflineMessage(Context context) {
        if (OfflineFiles.isServiceRunning(context, AppUpdateBackgroundService.class)) {
            Toast.makeText(context, "Some other download is in progress. Please wait.", Toast.LENGTH_LONG).show();
        } else if (!UrlBuilder.isNetworkAvailable(context)) {
            Toast.makeText(context, "Internet is not available", Toast.LENGTH_LONG).show();
        }
    }

}
