/*
 * Foreground service that downloads one offline map region at a time, then works through a
 * persisted queue. onStartCommand takes the region from the intent and starts it through
 * OfflineManager, passing itself as the TileCallback. onItem reports progress, and onFinish
 * records the region and pulls the next queue entry. onStart handles a failure with timed retries,
 * then shows a Retry/Cancel notification. The static selectedFile, retryCount and listener are
 * shared across these callbacks. Notification id 1 is the ongoing progress notification and id 4
 * the failure notification.
 */
package com.belrarix.bundle_downloader.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.offline.core.DrawableIds;
import app.offline.OfflineManager;
import app.offline.StringIds;
import app.offline.UrlBuilder;
import map.callback.TileCallback;
import app.offline.download.DownloadPhase;
import app.offline.download.OfflineFiles;
import region.catalog.MapEntry;
import services.core.config.util.AppConfig;
import com.belrarix.bundle_downloader.receiver.NotificationReceiver;

import java.util.ArrayList;

public class OfflineMapDownloadService extends Service implements TileCallback {

    Notification foregroundNotification;
    private Notification resumeNotification;
    /**
     * Static, so one listener serves whichever instance is running; each callback checks it for
     * null.
     */
    private static DownloadListener listener;

    /**
     * The region currently downloading. It is set from the start intent or the head of the queue
     * and is read by every callback, including failure retries.
     */
    static MapEntry selectedFile;

    /**
     * Counts automatic retries of the current region and is reset to 0 whenever a new region
     * starts.
     */
    public static int retryCount=0;
    /**
     * The last reported percent, drawn into the progress bar each time the foreground notification
     * is rebuilt.
     */
    int progress=0;

    // Throttles progress notification updates
    private Handler throttleHandler;
    /**
     * Starts false, so the first progress update after a start only arms the throttle timer.
     */
    private boolean notifyAllowed;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Notification channels exist from Android 8, and creating a channel that already exists does
     * not duplicate it, so this can run on each start.
     */
    private void createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    "ForegroundServiceChannel",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    private void startDownload(MapEntry map, String token) {
        try {
            // Only the region's server path is passed. Because this service is the callback,
            // progress, completion and failure return through onItem, onFinish and onStart.
            OfflineManager.getInstance().downloadOfflineData(getApplicationContext(), OfflineManager.OfflineDataType.ALL, map.getServerPath(), false, this);
        } catch (Exception e) {
            // An exception thrown here is only logged and does not enter the retry path.
            Log.e("Download failed", e.toString());
        }
    }

    /**
     * TileCallback's onStart is handled as the failure callback; its string becomes the failure
     * message passed to the listener.
     */
    @Override
    public void onStart(String s) {
        String title = "Download failed (" + selectedFile.getName().toLowerCase() + " maps)";
        handleDownloadFailure(title, s);
        Log.e("Download failed", "offline file download failed");
    }

    /**
     * Unless FileDownloader reports a download still in progress, a failure is retried while the
     * network is up and retryCount is below 3, each retry 5 seconds later. For example, failures
     * at retryCount 0, 1 and 2 each schedule a retry, and the fourth failure, at 3, shows the
     * notification. Without a network it goes straight to the notification. Every path that does
     * not retry then stops the service and reports onFailed.
     */
    private void handleDownloadFailure(String title, String message) {
        if(!FileDownloader.downloading) {
            if (retryCount >= 3 || !UrlBuilder.isNetworkAvailable(getApplicationContext())) {
                // Retry Intent
                Intent retryIntent = new Intent("downloadFailedResume");
                retryIntent.setComponent(new ComponentName(this, NotificationReceiver.class));
                // The region travels in the Retry intent so that NotificationReceiver can requeue
                // it after this service has stopped.
                retryIntent.putExtra("SELECTED_FILE", selectedFile);
                // FLAG_IMMUTABLE exists from Android 6, and Android 12 and later require a
                // mutability flag on PendingIntents.
                int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
                PendingIntent retryPendingIntent = PendingIntent.getBroadcast(this, 12346, retryIntent, flag);

                // Cancel Intent
                Intent cancelIntent = new Intent("downloadFailedCancel");
                cancelIntent.setComponent(new ComponentName(this, NotificationReceiver.class));
                cancelIntent.putExtra("SELECTED_FILE", selectedFile);
                PendingIntent cancelPendingIntent =flag == PendingIntent.FLAG_UPDATE_CURRENT? PendingIntent.getBroadcast(this, 12347, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT): PendingIntent.getBroadcast(this, 12347, cancelIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                // App open intent
                @SuppressLint("UnspecifiedImmutableFlag") Intent intentOpen = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
                intentOpen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                int flagOpen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
                PendingIntent openPendingIntent = PendingIntent.getActivity(getApplicationContext(), 2, intentOpen, 0 | flagOpen);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ForegroundServiceChannelResumeDownload");
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setSmallIcon(DrawableIds.downloadFailedIcon);
                notificationBuilder.setContentIntent(openPendingIntent);
                notificationBuilder.setOnlyAlertOnce(true);
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                notificationBuilder.addAction(DrawableIds.downloadIcon, "Retry", retryPendingIntent);
                notificationBuilder.addAction(DrawableIds.cancelIcon, "Cancel", cancelPendingIntent);

                resumeNotification = notificationBuilder.build();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel serviceChannel = new NotificationChannel(
                            "ForegroundServiceChannelResumeDownload",
                            "Foreground Service Channel Resume Download",
                            NotificationManager.IMPORTANCE_DEFAULT
                    );
                    NotificationManager manager = getSystemService(NotificationManager.class);
                    manager.createNotificationChannel(serviceChannel);
                    manager.notify(4, resumeNotification);  // Passing notification with ID 4
                }

            } else {
                // The early return keeps the service running and the listener uninformed while the
                // retry waits 5 seconds.
                retryCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSelectedDownload();
                    }
                }, 5000);

                return;
            }
        }

        // Reached after the failure notification, or directly when FileDownloader reports a
        // download in progress.
        Intent stopIntent = new Intent(getApplicationContext(), OfflineMapDownloadService.class);
        stopService(stopIntent);
        if (listener != null) {
            listener.onFailed(message);
        }

    }


    private void startSelectedDownload() {
        cancelNotification();

         String mAndroidToken = AppConfig.getAccessToken();

        // Showing the notification before the download begins calls startForeground, which a
        // service started by startForegroundService must do promptly.
        showForegroundNotification("Downloading " +
                selectedFile.getName().toLowerCase() + " maps");
        startDownload(selectedFile, mAndroidToken);
    }

    private void cancelNotification() {
        // Cancel the specific notification
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(4);
    }

    /**
     * Takes the head of the persisted queue, resets retries and starts it, then saves the queue
     * without that head. For example, a queue of three regions starts the first and saves the
     * other two. An empty queue stops the service.
     */
    private void startNextFromQueue(){
        ArrayList<MapEntry> selectedFiles = OfflineFiles.getInstance().getDownloadQueue(getApplicationContext());
        if(selectedFiles.size()>0){

            selectedFile=selectedFiles.get(0);
            retryCount=0;
            startSelectedDownload();
            selectedFiles.remove(0);

            OfflineFiles.getInstance().saveDownloadQueue(getApplicationContext(), selectedFiles);
        }else {
            Intent stopIntent = new Intent(getApplicationContext(), OfflineMapDownloadService.class);
            stopService(stopIntent);
        }
    }

    /**
     * Adds the finished region to the saved downloaded list. An existing entry with the same code
     * and server path, compared ignoring case, prevents a duplicate. It then notifies the listener
     * and moves on to the next queued region.
     */
    @Override
    public void onFinish() {
        boolean exists = false;
        progress =0;
        showForegroundNotification("Download Finished");
        ArrayList<MapEntry> data = OfflineFiles.getInstance().getDownloadedRegions(getApplicationContext());
        if (data == null) {
            data = new ArrayList<>();
        }
        for(MapEntry mapEntry: data){
            if(mapEntry.getCode().equalsIgnoreCase(selectedFile.getCode()) && mapEntry.getServerPath().equalsIgnoreCase(selectedFile.getServerPath())){
                exists = true;
            }
        }
        if(!exists){
            data.add(selectedFile);
        }

        OfflineFiles.getInstance().saveDownloadedRegions(getApplicationContext(), data);
        if (listener != null) {
            listener.onFinished();
        }
        startNextFromQueue();
    }

    /**
     * The title names the phase, decompressing or downloading, plus the region name. Notification
     * rebuilds are throttled to about one per 500 ms, while the listener still gets every update.
     * For example, updates at 0, 200 and 600 ms arm the timer at 0, are skipped at 200 because a
     * timer is pending, and post at 600.
     */
    @Override
    public void onItem(int progress, DownloadPhase phase, String s) {
        this.progress = progress;
        String title = "";
        if (phase == DownloadPhase.DECOMPRESS) {
            title = getResources().getString(StringIds.decompressingTitle) + " " + selectedFile.getName().toLowerCase()+" "+getResources().getString(StringIds.titleSuffix);
        } else {

            title = getResources().getString(StringIds.downloadingTitle)  + " " + selectedFile.getName().toLowerCase()+" "+getResources().getString(StringIds.titleSuffix);
        }

        if (notifyAllowed) {
            showForegroundNotification(title);
            notifyAllowed = false;
        } else {
            if (throttleHandler == null) {
                throttleHandler = new Handler();
                throttleHandler.postDelayed(() -> {
                    notifyAllowed = true;
                    throttleHandler = null;
                }, 500);
            }
        }

        if (listener != null) {
            listener.onProgress(progress, phase);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * The download starts only when the intent carries an ACCESS_TOKEN extra; the region itself
     * comes from SELECTED_FILE. With START_STICKY the system may restart the service with a null
     * intent, which this check ignores.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("ACCESS_TOKEN")) {
            selectedFile = (MapEntry) intent.getSerializableExtra("SELECTED_FILE");
            retryCount=0;
            createNotificationChannel2();
            startSelectedDownload();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the ongoing notification with the current progress and a Cancel Download button
     * that sends downloadCancel to NotificationReceiver. Calling startForeground with id 1 keeps
     * the service in the foreground and replaces the earlier notification.
     */
    void showForegroundNotification(String title) {

        Intent cancelIntent = new Intent("downloadCancel");
        cancelIntent.setComponent(new ComponentName(this, NotificationReceiver.class));
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(this, 12345, cancelIntent, flag);
        Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flag2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT :      PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0 | flag2);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ForegroundServiceChannel");
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setSmallIcon(DrawableIds.downloadIcon);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.addAction(DrawableIds.cancelIcon, "Cancel Download", cancelPendingIntent);
        foregroundNotification = notificationBuilder.build();
        startForeground(1, foregroundNotification);

    }

}
