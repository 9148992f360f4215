/*
 * Runs offline data update work as a foreground service: each start posts an ongoing progress
 * notification, then acts on the "serviceType" extra. "versionCheck" clears the saved download
 * queue and checks the base file. If that check allows it, the base file is downloaded and the
 * flow moves on; otherwise it goes to the region bundle download or, for region "NE", to
 * per-package update checks that post Update/Cancel notifications handled by NotificationReceiver.
 * The other service types start one package or voice download directly. All download callbacks
 * share progressValue and a 500 ms throttle (progressThrottle, progressHandler) to redraw the
 * foreground notification, and the *Checked flags tell stopIfIdle when every pending check has
 * reported so the service can stop itself.
 */
package com.belrarix.bundle_downloader.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.offline.OfflineManager;
import app.offline.ResourceIdsSet1;
import app.offline.StringIds;
import map.access.AccessResult;
import map.callback.AccessCallback;
import map.callback.TileCallback;
import region.catalog.MapEntry;
import app.offline.download.DownloadPhase;
import app.offline.download.OfflineFiles;
import app.offline.download.VersionStore;
import services.core.config.util.AppConfig;
import com.belrarix.bundle_downloader.receiver.NotificationReceiver;

import java.util.ArrayList;

public class AppUpdateBackgroundService extends Service {
    /**
     * Static, so it outlives any one service instance; every forward from the base download
     * callbacks is null-checked, so leaving it null simply skips forwarding.
     */
    public static TileCallback downloadListener; // notified of the base file download progress and result
    /**
     * Cleared when a package download started by downloadBundleForType reports start or finish;
     * nothing in this class sets it to true.
     */
    public static boolean downloading = false;
    /**
     * Set true just before the base file download starts in checkVersionAvailability and cleared
     * again in that download's onStart and onFinish callbacks.
     */
    public static boolean baseDownloading = false;
    /**
     * Cleared in the onStart and onFinish callbacks of the region download in
     * downloadRegionBundle.
     */
    public static boolean bundleDownloading = false;
    /**
     * Caches isAllowed() from the most recent region file check, whatever its flag;
     * checkVersionAvailability reads it to skip a second region check, and downloadRegionBundle
     * refuses to download while it is false.
     */
    public static boolean regionSupported = false;
    /**
     * Cleared in the onStart and onFinish callbacks of downloadArabicVoice.
     */
    public static boolean arabicVoiceDownloading = false;
    public static TileCallback offlineBundleListener; // notified of the region bundle download progress and result
    /**
     * Fixed at 100 and passed with progressValue to setProgress, so a reported percent maps
     * directly onto the notification's progress bar.
     */
    private int progressMax = 100;
    /**
     * Last percent reported by whichever download is running; showForegroundNotification draws
     * whatever value is stored at the moment it runs, so even throttled events still feed the next
     * redraw. The base and region callbacks reset it to 0 on start and finish.
     */
    private int progressValue = 0;
    /**
     * True once a 500 ms delay has passed and the next progress event may redraw the notification;
     * starts false, so the first event only arms the timer. With events at 0, 100 and 600 ms: 0
     * arms the timer, 100 is not drawn, the timer sets this at 500, and 600 redraws and clears it.
     */
    private boolean progressThrottle;
    /**
     * Non-null only while a throttle delay is pending; the posted runnable nulls it so the next
     * progress event can arm a new delay. The no-argument Handler constructor binds to the looper
     * of the thread delivering the progress callback.
     */
    private Handler progressHandler;
    /**
     * Set true when a base or region progress callback reports a negative percent; nothing in this
     * class resets it.
     */
    private boolean downloadFailed;
    /**
     * Last notification handed to startForeground; the update-prompt builders use a local variable
     * of the same name, so they leave this field untouched.
     */
    private Notification foregroundNotification;
    /**
     * Notification title for the download phase of the current package download, chosen in
     * downloadBundleForType before the download starts and read by its progress callback.
     */
    private String downloadTitle;
    private String decompressText;
    /**
     * One flag per update check run by checkUpdatesAvailable; each is reset there, set true when
     * its check succeeds, fails, or is skipped because the data is absent, and read by stopIfIdle.
     */
    boolean arabicVoiceChecked, offlineBundleChecked, mapsChecked, directionsChecked, searchChecked;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The channel is created before the first notification, since from API 26 a notification needs
     * an existing channel. startForeground runs on every start before dispatching, so the service
     * is in the foreground even when the extra is missing or unrecognised. Returning START_STICKY
     * lets the system restart the service with a null intent; the null check then skips dispatch
     * and only the start notification is shown.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("appUpdateReceiver", "onStartCommand");
        createForegroundChannel(); // create foregroundServiceChannel
        // A fresh instance draws 0 here; a reused instance draws whatever percent its last
        // download left in progressValue.
        showForegroundNotification(getResources().getString(StringIds.serviceStartTitle));
        if (intent != null && intent.hasExtra("serviceType")) {
            String serviceType = intent.getStringExtra("serviceType");
            handleServiceType(serviceType);
        }
        return START_STICKY;
    }

    /**
     * Binding is not supported; clients only start the service with an intent.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A switch on a null String throws NullPointerException, so a "serviceType" extra present but
     * null fails here; an unrecognised value matches no case, and the service stays in the
     * foreground with the start notification.
     */
    private void handleServiceType(String serviceType) {
        Log.d("appUpdateReceiver", "serviceType : " + serviceType);
        switch (serviceType) {
            case "versionCheck":
                // Saves an empty queue before the base check, so any previously saved download
                // queue is cleared at the start of every version check.
                OfflineFiles.getInstance().saveDownloadQueue(this.getApplicationContext(), new ArrayList<>());
                checkVersionAvailability();
                break;
            case "offlineBundleDownloadITC":
                // ALL has no branch of its own in downloadBundleForType and falls through to the
                // bundle titles.
                downloadBundleForType(OfflineManager.OfflineDataType.ALL);
                break;
            case "mapFileDownloadITC":
                downloadBundleForType(OfflineManager.OfflineDataType.MAP);
                break;
            case "directionFileDownloadITC":
                downloadBundleForType(OfflineManager.OfflineDataType.DIRECTION);
                break;
            case "arabicVoiceDownloadITC":
                downloadArabicVoice();
                break;
            case "searchFileDownloadITC":
                downloadBundleForType(OfflineManager.OfflineDataType.SEARCH);
                break;
        }
    }

    /**
     * Titles are chosen before the download begins because the anonymous callback reads
     * downloadTitle and decompressText on each progress event; MAP, DIRECTION and SEARCH get their
     * own strings and ALL, or any other type, uses the bundle strings. Unlike the base and region
     * downloads, these callbacks forward nothing to the static listeners.
     */
    private void downloadBundleForType(OfflineManager.OfflineDataType type) {
        if (type.equals(OfflineManager.OfflineDataType.MAP)) {
            downloadTitle = getResources().getString(StringIds.mapDownloadTitle);
            decompressText = getResources().getString(StringIds.mapDecompressTitle);
        } else if (type.equals(OfflineManager.OfflineDataType.DIRECTION)) {
            downloadTitle = getResources().getString(StringIds.directionDownloadTitle);
            decompressText = getResources().getString(StringIds.directionDecompressTitle);
        } else if (type.equals(OfflineManager.OfflineDataType.SEARCH)) {
            downloadTitle = getResources().getString(StringIds.searchDownloadTitle);
            decompressText = getResources().getString(StringIds.searchDecompressTitle);
        } else {
            downloadTitle = getResources().getString(StringIds.bundleDownloadTitle);
            decompressText = getResources().getString(StringIds.bundleDecompressTitle);
        }
        // The callback's onStart and onFinish both clear downloading and stop the service; onItem
        // only updates progress and the notification.
        OfflineManager.getInstance().downloadOfflineDataDefault(getApplicationContext(), type, false, new TileCallback() {
            @Override
            public void onStart(String message) {
                downloading = false;
                stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
            }

            @Override
            public void onFinish() {
                downloading = false;
                stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
            }

            // progressValue is stored on every event before the throttle check, so a skipped event
            // still sets the percent the next redraw shows.
            @Override
            public void onItem(int percent, DownloadPhase phase, String message) {
                progressValue = percent;
                Log.d("appUpdateReceiver", "downloadItcOfflineBundle :" + downloadTitle + " : " + percent);
                String title;
                // A DECOMPRESS phase shows decompressText; every other phase shows downloadTitle.
                if (phase == DownloadPhase.DECOMPRESS)
                    title = decompressText;
                else
                    title = downloadTitle;
                // refresh the notification at most once per 500 ms
                if (progressThrottle) {
                    // Clearing the flag after drawing means the following events must wait for a
                    // new 500 ms delay before another redraw.
                    showForegroundNotification(title);
                    progressThrottle = false;
                } else {
                    // Only one delay is armed at a time: while progressHandler is non-null,
                    // further events only update progressValue.
                    if (progressHandler == null) {
                        progressHandler = new Handler();
                        progressHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the handler's looper after 500 ms; clearing
                                // progressHandler lets the next event arm another delay.
                                progressThrottle = true;
                                progressHandler = null;
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    /**
     * Checks the region file and caches the answer in VersionStore and regionSupported. With flag
     * 1 the check decides what follows: download the region bundle if allowed, otherwise stop the
     * service. With flag 0 it only records the result and leaves the service running;
     * checkVersionAvailability issues that form alongside the base check.
     */
    private void checkRegionVersion(int flag) {
        Log.d("appUpdateReceiver", "regionVersionCall : called : " + flag);
        OfflineManager.getInstance().checkRegionsFile(getApplicationContext(), new AccessCallback() {
            @Override
            public void onAccess(AccessResult accessResult) {
                // Stored first and read back only for logging, so the read-back shows what
                // VersionStore kept for this result.
                VersionStore.setRegionFileVersion(getApplicationContext(), accessResult);
                AccessResult accessResult1 = VersionStore.getRegionFileVersion(getApplicationContext());
                Log.d("appUpdateReceiver", "storedData : Region : " + (accessResult1 == null));
                if (accessResult1 != null) {
                    Log.d("appUpdateReceiver", "storedData : Region : " + accessResult1.isAllowed() + " -- " + accessResult1.getMessage());
                }
                // Updated for both flag values, so a flag 0 check that answers before the base
                // check lets checkVersionAvailability go straight to downloadRegionBundle.
                regionSupported = accessResult.isAllowed();
                // flag 1 means the region download should follow the check
                if (flag == 1) {
                    // regionSupported was just set from this same result, so the guard inside
                    // downloadRegionBundle passes whenever this branch calls it.
                    if (accessResult.isAllowed()) {
                        downloadRegionBundle();
                    } else {
                        stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
                    }
                }
            }

            @Override
            public void onError(String message) {
                Log.d("appUpdateReceiver", "region file server call failed : " + message);
                // On failure regionSupported keeps its previous value; only a flag 1 check stops
                // the service, because with flag 0 the base check's callbacks decide the next
                // step.
                if(flag == 1){
                    stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
                }
            }
        });
    }

    /**
     * Replaces any previously set listener; passing null stops forwarding of base download events.
     */
    public static void setDownloadListener(TileCallback listener) {
        downloadListener = listener;
    }

    /**
     * Posts an update prompt for the voice file with two actions, each broadcasting its own action
     * string to NotificationReceiver, and a content tap that opens the app's launch activity.
     * Every PendingIntent gets its own request code, so the platform keeps them apart and
     * FLAG_UPDATE_CURRENT only refreshes the matching one; FLAG_IMMUTABLE, available from API 23,
     * is added on those versions.
     */
    private void showArabicVoiceNotification() {
        Log.d("appUpdateReceiver", "showArabicVoiceUpdateITCNotification enter");
        PendingIntent pendingIntentNotification = null;
        PendingIntent pendingIntentCancel = null;
        PendingIntent pendingActivity = null;
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class).setAction("arabicVoiceUpdateClickITC");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10080, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10080, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent intentCancel = new Intent(getApplicationContext(), NotificationReceiver.class)
                .setAction("arabicVoiceCancelClickITC");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10081, intentCancel, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10081, intentCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // CLEAR_TOP with SINGLE_TOP brings an existing launch activity forward and delivers the
        // intent to it instead of stacking a new copy.
        Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 21, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 21, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Priority 1 is NotificationCompat.PRIORITY_HIGH, used on versions before channels;
        // setOnlyAlertOnce keeps a repost under the same id from sounding again.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "itcArabicVoiceFileChannelID")
                .setContentTitle(getResources().getString(StringIds.arabicVoiceUpdateTitle))
                .setSmallIcon(ResourceIdsSet1.notificationIcon)
                .setContentIntent(pendingActivity)
                .setOnlyAlertOnce(true)
                .setPriority(1)
                .addAction(ResourceIdsSet1.notificationIcon, getResources().getString(StringIds.updateAction), pendingIntentNotification)
                .addAction(ResourceIdsSet1.cancelIcon, getResources().getString(StringIds.cancelAction), pendingIntentCancel);

        Notification foregroundNotification = notificationBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created right before notify each time; creating a channel whose id
            // already exists leaves the existing one in place.
            NotificationChannel channel = new NotificationChannel(
                    "itcArabicVoiceFileChannelID",
                    "Foreground Service Channel update available",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
            // Id 12 belongs only to this prompt, so a repeat replaces the earlier voice prompt
            // without touching the foreground notification (id 5) or the other prompts (11, 13 to
            // 16).
            manager.notify(12, foregroundNotification);
        }
    }

    /**
     * Same layout as the voice prompt, but for the directions package: its own action strings,
     * request codes, channel "itcDirectionFileChannelID" and notification id 15.
     */
    private void showDirectionNotification() {
        PendingIntent pendingIntentNotification = null;
        PendingIntent pendingIntentCancel = null;
        PendingIntent pendingActivity = null;
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class).setAction("directionUpdateClickITC");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10086, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10086, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent intentCancel = new Intent(getApplicationContext(), NotificationReceiver.class)
                .setAction("directionCancelClickITC");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10087, intentCancel, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10087, intentCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 24, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 24, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The title comes from directionUpdateTitle; the Update and Cancel labels are the same
        // shared resources every package prompt uses.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "itcDirectionFileChannelID")
                .setContentTitle(getResources().getString(StringIds.directionUpdateTitle))
                .setSmallIcon(ResourceIdsSet1.notificationIcon)
                .setContentIntent(pendingActivity)
                .setOnlyAlertOnce(true)
                .setPriority(1)
                .addAction(ResourceIdsSet1.notificationIcon, getResources().getString(StringIds.updateAction), pendingIntentNotification)
                .addAction(ResourceIdsSet1.cancelIcon, getResources().getString(StringIds.cancelAction), pendingIntentCancel);

        Notification foregroundNotification = notificationBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "itcDirectionFileChannelID",
                    "Foreground Service Channel update available",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
            manager.notify(15, foregroundNotification);
        }
    }

    /**
     * Same layout as the voice prompt for the map package, with channel "itcMapFileChannelID" and
     * notification id 14; the two log calls mark entry and the point where the notification was
     * posted.
     */
    private void showMapNotification() {
        PendingIntent pendingIntentNotification = null;
        PendingIntent pendingIntentCancel = null;
        PendingIntent pendingActivity = null;
        Log.d("appUpdateReceiver", "showMapFileUpdateITCNotification enter");
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class)
                .setAction("mapUpdateClickITC");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10084, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10084, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent intentCancel = new Intent(getApplicationContext(), NotificationReceiver.class)
                .setAction("mapCancelClickITC");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10085, intentCancel, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10085, intentCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 23, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 23, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "itcMapFileChannelID")
                .setContentTitle(getResources().getString(StringIds.mapUpdateTitle))
                .setSmallIcon(ResourceIdsSet1.notificationIcon)
                .setContentIntent(pendingActivity)
                .setOnlyAlertOnce(true)
                .setPriority(1)
                .addAction(ResourceIdsSet1.notificationIcon, getResources().getString(StringIds.updateAction), pendingIntentNotification)
                .addAction(ResourceIdsSet1.cancelIcon, getResources().getString(StringIds.cancelAction), pendingIntentCancel);

        Notification foregroundNotification = notificationBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "itcMapFileChannelID",
                    "Foreground Service Channel update available",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
            // Posting under id 14 replaces any map prompt still showing from an earlier check
            // instead of adding a second one.
            manager.notify(14, foregroundNotification);
            Log.d("appUpdateReceiver", "showMapFileUpdateITCNotification called");
        }
    }

    /**
     * Update prompt for the complete offline bundle, shown when checkUpdatesAvailable runs in the
     * all-data mode; it uses channel "itcOfflineBundleFileChannelID" and notification id 13.
     */
    private void showOfflineBundleNotification() {
        PendingIntent pendingIntentNotification = null;
        PendingIntent pendingIntentCancel = null;
        PendingIntent pendingActivity = null;
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class).setAction("offlineBundleUpdateClickITC");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10082, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10082, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent intentCancel = new Intent(getApplicationContext(), NotificationReceiver.class)
                .setAction("offlineBundleCancelClickITC");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10083, intentCancel, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10083, intentCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 22, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 22, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "itcOfflineBundleFileChannelID")
                .setContentTitle(getResources().getString(StringIds.bundleUpdateTitle))
                .setSmallIcon(ResourceIdsSet1.notificationIcon)
                .setContentIntent(pendingActivity)
                .setOnlyAlertOnce(true)
                .setPriority(1)
                .addAction(ResourceIdsSet1.notificationIcon, getResources().getString(StringIds.updateAction), pendingIntentNotification)
                .addAction(ResourceIdsSet1.cancelIcon, getResources().getString(StringIds.cancelAction), pendingIntentCancel);

        Notification foregroundNotification = notificationBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "itcOfflineBundleFileChannelID",
                    "Foreground Service Channel update available",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
            manager.notify(13, foregroundNotification);
        }
    }

    /**
     * Same layout again for the search package, with channel "itcSearchFileChannelID", request
     * codes distinct from the other prompts and notification id 16.
     */
    private void showSearchNotification() {
        PendingIntent pendingIntentNotification = null;
        PendingIntent pendingIntentCancel = null;
        PendingIntent pendingActivity = null;
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class).setAction("searchUpdateClickITC");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10088, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent intentCancel = new Intent(getApplicationContext(), NotificationReceiver.class)
                .setAction("searchCancelClickITC");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10089, intentCancel, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10089, intentCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 25, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 25, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "itcSearchFileChannelID")
                .setContentTitle(getResources().getString(StringIds.searchUpdateTitle))
                .setSmallIcon(ResourceIdsSet1.notificationIcon)
                .setContentIntent(pendingActivity)
                .setOnlyAlertOnce(true)
                .setPriority(1)
                .addAction(ResourceIdsSet1.notificationIcon, getResources().getString(StringIds.updateAction), pendingIntentNotification)
                .addAction(ResourceIdsSet1.cancelIcon, getResources().getString(StringIds.cancelAction), pendingIntentCancel);

        Notification foregroundNotification = notificationBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "itcSearchFileChannelID",
                    "Foreground Service Channel update available",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
            manager.notify(16, foregroundNotification);
        }
    }

    /**
     * Lists regions with queued map updates in the content text. Unlike the package prompts, its
     * title and action labels are literal English strings rather than resources, it uses the
     * offline maps icon, and it posts on "UpdateOfflineMapsChannelID" under id 11.
     */
    private void showOfflineMapsUpdateNotification(String offlineMapRegions) {
        PendingIntent pendingIntentNotification = null;
        PendingIntent pendingIntentCancel = null;
        PendingIntent pendingActivity = null;
        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class).setAction("offlineMapsUpdateAvailableDownloadOMN");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10078, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else
            pendingIntentNotification = PendingIntent.getBroadcast(this, 10078, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent intentCancel = new Intent(getApplicationContext(), NotificationReceiver.class)
                .setAction("offlineMapsUpdateAvailableCancelOMN");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10079, intentCancel, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else
            pendingIntentCancel = PendingIntent.getBroadcast(this, 10079, intentCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 10, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else
            pendingActivity = PendingIntent.getActivity(getApplicationContext(), 10, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The region list passed in becomes the content text, so the prompt names every region
        // found by showPendingOfflineMapsUpdates.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "UpdateOfflineMapsChannelID")
                .setContentTitle("Offline maps update available!")
                .setContentText(offlineMapRegions)
                .setSmallIcon(ResourceIdsSet1.offlineMapsIcon)
                .setContentIntent(pendingActivity)
                .setOnlyAlertOnce(true)
                .setPriority(1)
                .addAction(ResourceIdsSet1.notificationIcon, "Update", pendingIntentNotification)
                .addAction(ResourceIdsSet1.cancelIcon, "Cancel", pendingIntentCancel);


        Notification foregroundNotification = notificationBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "UpdateOfflineMapsChannelID",
                    "Foreground Service Channel Resume Download",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
            manager.notify(11, foregroundNotification);
        }
    }

    // stops the service once every pending update check has reported back
    private void stopIfIdle() {
        // hasAllOfflineData is read again on every call and picks which flags must all be true:
        // with all data only the voice and bundle checks run, otherwise voice, maps, directions
        // and search. Example without all data and with only maps installed: directions and search
        // are marked done at once, and whichever of the voice and map callbacks arrives second
        // sees all four flags true and stops the service.
        if (OfflineFiles.getInstance().hasAllOfflineData(this.getApplicationContext())) {
            if (arabicVoiceChecked && offlineBundleChecked) {
                stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
            }
        } else {
            if (arabicVoiceChecked && mapsChecked && directionsChecked && searchChecked) {
                stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
            }
        }
    }

    /**
     * Starts the base file check and, unless the region is "NE", a region check with flag 0 right
     * after it without waiting, so both requests run together. If the base check allows a
     * download, the base file is fetched and resumeUpdates continues when it finishes; otherwise
     * the region path or the package checks follow at once. A base check error stops the service.
     */
    private void checkVersionAvailability() {
        Log.d("appUpdateReceiver", "checkVersionAvailability");
        OfflineManager.getInstance().checkBaseFile(this.getApplicationContext(), new AccessCallback() {
            @Override
            public void onAccess(AccessResult accessResult) {
                // Stored before the read-back, which is used only for logging.
                VersionStore.setBaseFileVersion(getApplicationContext(), accessResult);
                AccessResult accessResult1 = VersionStore.getBaseFileVersion(getApplicationContext());
                Log.d("appUpdateReceiver", "storedData : " + (accessResult1 == null));
                if (accessResult1 != null) {
                    Log.d("appUpdateReceiver", "storedData : " + accessResult1.isAllowed() + " -- " + accessResult1.getMessage());
                }
                boolean bool = accessResult.isAllowed();
                if (bool) {
                    // The foreground notification switches to the base title before the download
                    // starts, drawn with whatever progressValue currently holds.
                    showForegroundNotification(getResources().getString(StringIds.baseDownloadTitle));
                    baseDownloading = true;
                    OfflineManager.getInstance().downloadMapDefault(getApplicationContext(), new TileCallback() {
                        @Override
                        public void onStart(String message) {
                            progressValue = 0;
                            stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
                            baseDownloading = false;
                            if (downloadListener != null) {
                                downloadListener.onStart(message);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Stored versions are cleared only after the base file has finished,
                            // and resumeUpdates then picks the region download or the package
                            // checks.
                            VersionStore.clearVersions(getApplicationContext());
                            progressValue = 0;
                            resumeUpdates();
                            baseDownloading = false;
                            if (downloadListener != null) {
                                downloadListener.onFinish();
                            }
                        }

                        @Override
                        public void onItem(int percent, DownloadPhase phase, String message) {
                            progressValue = percent;
                            String title;
                            if (phase == DownloadPhase.DECOMPRESS)
                                title = getResources().getString(StringIds.baseDecompressTitle);
                            else
                                title = getResources().getString(StringIds.baseDownloadTitle);
                            // A negative percent is treated as a failure report, and it still goes
                            // through the throttle and the listener forwarding below.
                            if (percent < 0) {
                                downloadFailed = true;
                            }
                            if (progressThrottle) {
                                showForegroundNotification(title);
                                progressThrottle = false;
                            } else {
                                if (progressHandler == null) {
                                    progressHandler = new Handler();
                                    progressHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressThrottle = true;
                                            progressHandler = null;
                                        }
                                    }, 500);
                                }
                            }
                            // Every event is forwarded, not only those that redraw, so the
                            // listener sees each percent.
                            if (downloadListener != null) {
                                downloadListener.onItem(percent, phase, message);
                            }
                        }
                    });
                } else {
                    // For region "NE" no region step exists and the package checks run at once.
                    // Otherwise a cached positive region result starts the download directly; if
                    // the flag 0 check has not answered yet or said no, a flag 1 check decides
                    // whether to download or stop.
                    if(!AppConfig.getRegion().equalsIgnoreCase("NE")) {
                        if(regionSupported) {
                            downloadRegionBundle();
                        } else {
                            checkRegionVersion(1);
                        }
                    } else {
                        checkUpdatesAvailable();
                    }
                }
            }

            @Override
            public void onError(String message) {
                Log.d("appUpdateReceiver", "base file server call failed : " + message);
                stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
            }
        });
        // Issued after checkBaseFile returns, so its answer may arrive before or after the base
        // result; its only effect with flag 0 is to store the result and set regionSupported.
        if(!AppConfig.getRegion().equalsIgnoreCase("NE")) {
            checkRegionVersion(0);
        }
    }

    /**
     * Resets all five flags first, so values left true by an earlier run cannot satisfy stopIfIdle
     * early. The voice check always runs; with all offline data only the bundle check follows,
     * otherwise each of maps, directions and search is checked if present or marked done at once.
     * Every callback sets its flag before calling stopIfIdle, so the last one to report stops the
     * service.
     */
    private void checkUpdatesAvailable() {
        arabicVoiceChecked = false;
        offlineBundleChecked = false;
        mapsChecked = false;
        directionsChecked = false;
        searchChecked = false;
        OfflineManager.getInstance().checkArabicVoiceFile(this.getApplicationContext(), new AccessCallback() {
            @Override
            public void onAccess(AccessResult accessResult) {
                arabicVoiceChecked = true;
                Log.d("appUpdateReceiver", "isItcArabicVoiceUpdateAvailable server call onSuccess");
                if (accessResult.isAllowed()) {
                    showArabicVoiceNotification();
                }
                stopIfIdle();
            }

            @Override
            public void onError(String message) {
                arabicVoiceChecked = true;
                Log.d("appUpdateReceiver", "isItcArabicVoiceUpdateAvailable server call failed : " + message);
                stopIfIdle();
            }
        });
        // This test must give the same answer as the one in stopIfIdle, since the two choose the
        // same set of checks.
        if (OfflineFiles.getInstance().hasAllOfflineData(this.getApplicationContext())) {
            OfflineManager.getInstance().checkAllPackage(getApplicationContext(), new AccessCallback() {
                @Override
                public void onAccess(AccessResult accessResult) {
                    offlineBundleChecked = true;
                    Log.d("appUpdateReceiver", "ItcOfflineBundle UpdateAvailable server call onSuccess");
                    if (accessResult.isAllowed()) {
                        showOfflineBundleNotification();
                    }
                    stopIfIdle();
                }

                @Override
                public void onError(String message) {
                    offlineBundleChecked = true;
                    Log.d("appUpdateReceiver", "ItcOfflineBundle UpdateAvailable  server call failed : " + message);
                    stopIfIdle();
                }
            });
        } else {
            Log.d("appUpdateReceiver", "ItcOfflineBundle not available");
            // The bundle check is not issued in this mode, so its flag is set directly.
            offlineBundleChecked = true;
            if (OfflineFiles.getInstance().hasOfflineMaps(this.getApplicationContext())) {
                OfflineManager.getInstance().checkMapFile(this.getApplicationContext(), new AccessCallback() {
                    @Override
                    public void onAccess(AccessResult accessResult) {
                        Log.d("appUpdateReceiver", "isOfflineMapsDownloaded server call onSuccess");
                        mapsChecked = true;
                        if (accessResult.isAllowed()) {
                            showMapNotification();
                        }
                        stopIfIdle();
                    }

                    @Override
                    public void onError(String message) {
                        Log.d("appUpdateReceiver", "isOfflineMapsDownloaded server call failed : " + message);
                        mapsChecked = true;
                        stopIfIdle();
                    }
                });
            } else {
                Log.d("appUpdateReceiver", "isOfflineMapsDownloaded not available");
                mapsChecked = true;
            }
            if (OfflineFiles.getInstance().hasOfflineDirections(this.getApplicationContext())) {
                OfflineManager.getInstance().checkDirectionFile(this.getApplicationContext(), new AccessCallback() {
                    @Override
                    public void onAccess(AccessResult accessResult) {
                        Log.d("appUpdateReceiver", "isOfflineDirectionsDownloaded server call onSuccess");
                        directionsChecked = true;
                        if (accessResult.isAllowed()) {
                            showDirectionNotification();
                        }
                        stopIfIdle();
                    }

                    @Override
                    public void onError(String message) {
                        Log.d("appUpdateReceiver", "isOfflineDirectionsDownloaded server call failed : " + message);
                        directionsChecked = true;
                        stopIfIdle();
                    }
                });
            } else {
                Log.d("appUpdateReceiver", "isOfflineDirectionsDownloaded not available");
                directionsChecked = true;
            }
            if (OfflineFiles.getInstance().hasOfflineSearch(this.getApplicationContext())) {
                OfflineManager.getInstance().checkSearchPackage(getApplicationContext(), new AccessCallback() {
                    @Override
                    public void onAccess(AccessResult accessResult) {
                        Log.d("appUpdateReceiver", "isOfflineSearchDownloaded server call onSuccess");
                        searchChecked = true;
                        if (accessResult.isAllowed()) {
                            showSearchNotification();
                        }
                        stopIfIdle();
                    }

                    @Override
                    public void onError(String message) {
                        Log.d("appUpdateReceiver", "isOfflineSearchDownloaded server call failed : " + message);
                        searchChecked = true;
                        stopIfIdle();
                    }
                });
            } else {
                Log.d("appUpdateReceiver", "isOfflineSearchDownloaded not available");
                searchChecked = true;
            }
        }
        // When none of the three packages is present, only the voice check is pending; this call
        // stops the service now if the voice callback has already reported, and otherwise leaves
        // that callback to do it.
        if (!OfflineFiles.getInstance().hasOfflineMaps(this.getApplicationContext()) && !OfflineFiles.getInstance().hasOfflineDirections(this.getApplicationContext()) && !OfflineFiles.getInstance().hasOfflineSearch(this.getApplicationContext())) {
            stopIfIdle();
        }

    }

    /**
     * Builds a comma-joined list of queued region names and shows it in one prompt; each name is
     * followed by ", ", so regions A and B give "A, B, ". With an empty list no prompt is posted,
     * and the service is stopped in both cases.
     */
    private void showPendingOfflineMapsUpdates() {
        ArrayList<MapEntry> offlineMapUpdateItems = VersionStore.getUsableQueuedRegions(this.getApplicationContext());
        StringBuilder offlineMapRegions = new StringBuilder();
        if (!offlineMapUpdateItems.isEmpty()) {
            for (MapEntry mapsItem : offlineMapUpdateItems) {
                offlineMapRegions.append(mapsItem.getName()).append(", ");
            }
            showOfflineMapsUpdateNotification(offlineMapRegions.toString());
        }
        stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
    }

    /**
     * Downloads the region bundle only while regionSupported is true and otherwise stops the
     * service at once. Progress follows the same 500 ms throttle as the base download and every
     * event is forwarded to offlineBundleListener. On finish the stored region version is cleared,
     * then pending map updates are shown, which also stops the service.
     */
    private void downloadRegionBundle() {
        if (regionSupported) {
            // The third argument false is passed unchanged to downloadRegions; this service
            // instance, not the application context, is the context given here.
            OfflineManager.getInstance().downloadRegions(this, false, new TileCallback() {
                @Override
                public void onStart(String message) {
                    progressValue = 0;
                    stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
                    bundleDownloading = false;
                    if (offlineBundleListener != null) {
                        offlineBundleListener.onStart(message);
                    }
                }

                @Override
                public void onFinish() {
                    // The stored region version is cleared only after a finished download, before
                    // the pending-updates prompt is built.
                    VersionStore.clearRegionVersion(getApplicationContext());
                    progressValue = 0;
                    showPendingOfflineMapsUpdates();
                    bundleDownloading = false;
                    if (offlineBundleListener != null) {
                        offlineBundleListener.onFinish();
                    }
                }

                @Override
                public void onItem(int percent, DownloadPhase phase, String message) {
                    // Stored before the throttle check so a skipped event still sets the percent
                    // the next redraw shows.
                    progressValue = percent;
                    String title;
                    if (phase == DownloadPhase.DECOMPRESS)
                        title = getResources().getString(StringIds.regionDecompressTitle);
                    else
                        title = getResources().getString(StringIds.regionDownloadTitle);
                    if (percent < 0) {
                        downloadFailed = true;
                    }
                    if (progressThrottle) {
                        showForegroundNotification(title);
                        progressThrottle = false;
                    } else {
                        if (progressHandler == null) {
                            progressHandler = new Handler();
                            progressHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressThrottle = true;
                                    progressHandler = null;
                                }
                            }, 500);
                        }
                    }
                    // Forwarded after the local notification update, on every event regardless of
                    // throttling.
                    if (offlineBundleListener != null) {
                        offlineBundleListener.onItem(percent, phase, message);
                    }
                }
            });
        } else {
            stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
        }
    }

    /**
     * Runs after the base download finishes: region "NE" goes to the package checks, any other
     * region straight to downloadRegionBundle, which stops the service if regionSupported is still
     * false.
     */
    private void resumeUpdates() {
        if(!AppConfig.getRegion().equalsIgnoreCase("NE")) {
            downloadRegionBundle();
        } else {
            checkUpdatesAvailable();
        }
    }

    /**
     * From API 26 the foreground notification needs this channel, so it is created on every start;
     * an existing channel with this id stays in place. Below API 26 channels do not exist and
     * nothing is done.
     */
    private void createForegroundChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    "ForegroundAppUpdateServiceChannel",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * Downloads the voice file with the same progress throttle as the package downloads; titles
     * come from resources on each event, and both onStart and onFinish clear
     * arabicVoiceDownloading and stop the service.
     */
    private void downloadArabicVoice() {
        Log.d("appUpdateReceiver", "downloadArabicVoiceForITC ");
        OfflineManager.getInstance().downloadVoiceDefault(this, new TileCallback() {
            @Override
            public void onStart(String message) {
                arabicVoiceDownloading = false;
                stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
            }

            @Override
            public void onFinish() {
                arabicVoiceDownloading = false;
                stopService(new Intent(getApplicationContext(), AppUpdateBackgroundService.class));
            }

            @Override
            public void onItem(int percent, DownloadPhase phase, String message) {
                progressValue = percent;
                // Logged on every event, including those the throttle does not draw.
                Log.d("appUpdateReceiver", "downloadArabicVoiceForITC : onDownloading : " + percent);
                String title;
                if (phase == DownloadPhase.DECOMPRESS)
                    title = getResources().getString(StringIds.arabicVoiceDecompressTitle);
                else
                    title = getResources().getString(StringIds.arabicVoiceDownloadTitle);
                if (progressThrottle) {
                    showForegroundNotification(title);
                    progressThrottle = false;
                } else {
                    if (progressHandler == null) {
                        progressHandler = new Handler();
                        progressHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressThrottle = true;
                                progressHandler = null;
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the foreground notification with the given title and the current progressMax and
     * progressValue, and passes it to startForeground each time. Reusing id 5 makes every call
     * replace the previous progress notification in place, so callers throttle how often they call
     * this.
     */
    void showForegroundNotification(String title) {
        PendingIntent pendingIntent = null;
        Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 6, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        else
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 6, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setOngoing keeps the user from swiping the progress notification away; setOnlyAlertOnce
        // keeps redraws from sounding again; the last setProgress argument false gives a
        // determinate bar.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ForegroundAppUpdateServiceChannel")
                .setContentTitle(title)
                .setSmallIcon(ResourceIdsSet1.notificationIcon)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(progressMax, progressValue, false);
        foregroundNotification = notificationBuilder.build();
        // Called on every redraw, not just at start, so the service stays in the foreground while
        // the content updates.
        startForeground(5, foregroundNotification);
    }
}
