/*
 * Downloads offline bundles (voice, common, base, per-region maps, search, directions or all, and
 * the regions list), checks installed bundles against the server, and feeds a stored queue of
 * MapEntry items to OfflineMapDownloadService, all through one lazily created shared instance.
 * Each download entry point first checks for a Context and a connected Wi-Fi or mobile network,
 * then gets a URL from UrlBuilder and hands it with a target path to a new FileDownloader. Map and
 * regions downloads each keep a listener list and a busy flag, so callers who arrive while one is
 * running join it and are all notified. Check methods look for local data through OfflineFiles and
 * report its absence straight away; otherwise they send a checkversion URL to AccessChecker.
 */
package app.offline;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.offline.download.DownloadPhase;
import app.offline.download.OfflineFiles;
import com.belrarix.bundle_downloader.service.FileDownloader;
import com.belrarix.bundle_downloader.service.OfflineMapDownloadService;
import map.access.AccessChecker;
import map.access.AccessResult;
import map.callback.AccessCallback;
import map.callback.TileCallback;
import region.catalog.MapEntry;
import services.core.config.util.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfflineManager {
    /**
     * Set only by startOfflineDownload, which replaces it on every call, so it holds the
     * downloader of the latest region download; the other download paths use local downloaders.
     */
    private FileDownloader downloader;
    /**
     * True from the moment the common-then-base chain is started until the fan-out callback sees
     * onStart or onFinish; while it is true, further map download calls only register their
     * listener.
     */
    private boolean mapDownloading;
    private boolean regionsDownloading;
    /**
     * Copy-on-write lists let the clear methods remove entries while iterating, because each loop
     * walks a snapshot taken when it began.
     */
    private CopyOnWriteArrayList<TileCallback> mapListeners = new CopyOnWriteArrayList<TileCallback>();
    private CopyOnWriteArrayList<TileCallback> regionListeners = new CopyOnWriteArrayList<TileCallback>();
    /**
     * The single shared instance; it is created on the first getInstance call and kept for the
     * life of the process.
     */
    private static OfflineManager instance;
    /**
     * Scratch list reused by addDownloadedFile; its contents are replaced from storage on each
     * call, so it carries no state between calls.
     */
    private ArrayList<MapEntry> files = new ArrayList<>();

    private OfflineManager() {
    }

    /**
     * Returns true only when there is an active network whose type is Wi-Fi or mobile and which
     * reports itself connected; no active network, or any other network type, gives false.
     */
    private boolean isNetworkConnected(Context context) {
        boolean status = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {

                if (ni.isConnected()) {
                    status = true;
                }

            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {

                if (ni.isConnected()) {
                    status = true;
                }
            }
        }
        return status;
    }

    /**
     * Removing while iterating is allowed here because the loop walks a snapshot; a listener added
     * after that snapshot was taken stays in the list.
     */
    private void clearMapListeners() {
        if (mapListeners != null) {
            for (TileCallback listener : mapListeners) {
                mapListeners.remove(listener);
            }
        }
    }

    private void clearRegionListeners() {
        if (regionListeners != null) {
            for (TileCallback listener : regionListeners) {
                regionListeners.remove(listener);
            }
        }
    }

    /**
     * Builds a fresh FileDownloader each time, so concurrent voice downloads do not share state;
     * the region comes from preferences and the target directory is relative.
     */
    private void downloadVoice(Context context, boolean isEncrpt, TileCallback listener) {
      FileDownloader downloader = new FileDownloader(context, isEncrpt, listener);
        String voiceUrl = UrlBuilder.buildVoiceUrl(context, getSelectedRegion(context), "download");
        String voiceDir = "voice/mp3/ar";
        downloader.download(voiceUrl, voiceDir, "voice.zip");
    }

    /**
     * Fetches base.zip into the relative "base" directory for the selected region; called only
     * after the common bundle reports onFinish.
     */
    private void downloadBase(final Context context,boolean isEncrpt, final TileCallback listener) {
        FileDownloader downloader = new FileDownloader(context,isEncrpt, listener);
        String baseUrl = UrlBuilder.buildBaseUrl(context, getSelectedRegion(context), "download");
        String basePath = "base";
        downloader.download(baseUrl, basePath, "base.zip");
    }

    // Downloads the common bundle first and the base bundle once it has finished.
    private void downloadCommonAndBase(final Context context,boolean isEncrpt, final TileCallback listener) {
        // Used for the base phase; it forwards every event unchanged, so the caller's onFinish
        // fires once, when base completes.
        final TileCallback downloadAllCallback = new TileCallback() {
            @Override
            public void onStart(String message) {
                listener.onStart(message);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onItem(int id, DownloadPhase phase, String message) {
                listener.onItem(id, phase, message);
            }
        };

        // Forwards start and progress events from the common phase but absorbs its onFinish and
        // starts the base download from it; if common never reports onFinish, base is never
        // fetched.
        TileCallback commonCallback = new TileCallback() {
            @Override
            public void onStart(String message) {
                listener.onStart(message);
            }

            @Override
            public void onFinish() {
                downloadBase(context, isEncrpt, downloadAllCallback);
            }

            @Override
            public void onItem(int id, DownloadPhase phase, String message) {
                listener.onItem(id, phase, message);
            }
        };

        downloadCommon(context,isEncrpt, commonCallback);
    }

    private void downloadCommon(Context context,boolean isEncrpt, TileCallback listener) {
        FileDownloader downloader = new FileDownloader(context,isEncrpt, listener);
        String commonUrl = UrlBuilder.buildCommonUrl(context, getSelectedRegion(context), "download");
        String commonPath = "common";
        downloader.download(commonUrl, commonPath, "common.zip");
    }

    /**
     * Lazily creates the instance on the first call; every later call returns that same object, so
     * listener lists and busy flags are shared by all callers.
     */
    public static OfflineManager getInstance() {
        if (instance == null) {
            instance = new OfflineManager();
        }
        return instance;
    }

    /**
     * Reports an error at once when the combined map, direction and search data is missing
     * locally; otherwise AccessChecker delivers the result for the "all" check URL to the same
     * callback.
     */
    public final void checkAllPackage(Context context,AccessCallback callback) {
        if (!OfflineFiles.getInstance().hasAllOfflineData(context)) {
            String packageNotDownloaded = "Offline all package(map, direction and search) is not downloaded";
            callback.onError(packageNotDownloaded);
        } else {
            AccessChecker check = new AccessChecker();
            check.requestAccess(context, UrlBuilder.buildAllCheckUrl(context, getSelectedRegion(context), "all"), callback);
        }
    }

    /**
     * Same pattern as the other checks, but it uses the regions check URL, which carries no
     * region.
     */
    public final void checkRegionsFile(Context context,AccessCallback callback) {
        if (!OfflineFiles.getInstance().hasRegionsResponse(context)) {
            String regionFileNotDownloaded = "Offline Regions file is not downloaded";
            callback.onError(regionFileNotDownloaded);
        } else {
            AccessChecker check = new AccessChecker();
            check.requestAccess(context, UrlBuilder.buildRegionsCheckUrl(context), callback);
        }
    }

    /**
     * Wraps the caller's callback. An incompatible result stores its message in
     * searchSdkPreviousVersions.txt, and a disallowed result deletes that file. When both are
     * true, the file is written and then deleted, so it ends up absent. The result is then passed
     * on unchanged.
     */
    public final void checkSearchPackage(Context context, AccessCallback callback) {
        if (!OfflineFiles.getInstance().hasOfflineSearch(context)) {
            String searchNotDownloaded = "Offline search is not downloaded";
            callback.onError(searchNotDownloaded);
        } else {
            AccessCallback searchCallback = new AccessCallback() {
                @Override
                public void onAccess(AccessResult result) {
                    if (!result.isCompatible()) {
                        OfflineFiles.getInstance().writeVersionFile(context, result.getMessage(), "searchSdkPreviousVersions.txt");
                    }
                    if (!result.isAllowed()) {
                        OfflineFiles.getInstance().deleteVersionFile(context, "searchSdkPreviousVersions.txt");
                    }
                    callback.onAccess(result);
                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            };
            AccessChecker check = new AccessChecker();
            check.requestAccess(context, UrlBuilder.buildAllCheckUrl(context, getSelectedRegion(context), "search"), searchCallback);
        }
    }

    /**
     * Unencrypted shortcut for downloadVoiceWithListener.
     */
    public final void downloadVoiceDefault(Context context, TileCallback listener) {
        downloadVoiceWithListener(context, false, listener);
    }

    /**
     * When the Context is missing or the network is down, it throws OfflineException if there is
     * no listener, or else passes the message to the listener's onStart. Unlike map and regions
     * downloads, voice has no busy flag, so each call starts its own download.
     */
    public final void downloadVoiceWithListener(Context context, boolean isEncrypt, TileCallback listener) {
        if (context == null) {
            String message = " GarteLor arabic voice was not initialized. Please provide a valid Context !!!! ";
            if (listener == null) {
                throw new OfflineException(message);
            } else {
                listener.onStart(message);
            }
        } else {
            boolean isNetworkConnected = isNetworkConnected(context);

            if (!isNetworkConnected) {
                String message = " GarteLor arabic voice was not initialized. Please check your internet connection !!!! ";
                if (listener == null) {
                    throw new OfflineException(message);
                } else {
                    listener.onStart(message);
                }
            } else {
                downloadVoice(context, isEncrypt, listener);
            }
        }
    }

    /**
     * Unencrypted shortcut for downloadMapWithListener.
     */
    public final void downloadMapDefault(Context context, TileCallback listener) {
        downloadMapWithListener(context, false, listener);
    }

    /**
     * Context and network guards are the same as for voice. After them, the listener joins the
     * shared map listener list before the busy flag is checked, so a caller arriving mid-download
     * still gets the remaining progress and the final event.
     */
    public final void downloadMapWithListener(final Context context, boolean isEncrypt, final TileCallback listener) {
        if (context == null) {
            String message = " GarteLorMap was not initialized. Please provide a valid Context !!!! ";
            if (listener == null) {
                throw new OfflineException(message);
            } else {
                listener.onStart(message);
            }
        } else {
            boolean isNetworkConnected = isNetworkConnected(context);

            if (!isNetworkConnected) {
                String message = " GarteLorMap was not initialized. Please check your internet connection !!!! ";
                if (listener == null) {
                    throw new OfflineException(message);
                } else {
                    listener.onStart(message);
                }
            } else {
                // addMapListener ignores a listener already present, so a caller retrying with the
                // same object is notified once per event.
                if (listener != null)
                    addMapListener(listener);

                // Fans each FileDownloader event out to every registered map listener. A new
                // instance is built on every call, but only the one built by the call that starts
                // the download is ever used.
                TileCallback callback = new TileCallback() {
                    @Override
                    public void onStart(String message) {
                        // The flag is cleared before listeners run so that a later call can start
                        // a new download. The list is then emptied, so the next run notifies only
                        // its own callers.
                        mapDownloading = false;
                        for (TileCallback currentlistener : mapListeners) {
                            currentlistener.onStart(message);
                        }
                        clearMapListeners();
                    }

                    @Override
                    public void onFinish() {
                        mapDownloading = false;
                        for (TileCallback currentlistener : mapListeners) {
                            currentlistener.onFinish();
                        }
                        clearMapListeners();
                    }

                    @Override
                    public void onItem(int id, DownloadPhase phase, String message) {
                        // Progress events leave the flag and the list untouched; only onStart and
                        // onFinish end a run.
                        for (TileCallback currentlistener : mapListeners) {
                            currentlistener.onItem(id, phase, message);
                        }
                    }
                };

                // Only the first caller starts the common-then-base chain; callers arriving while
                // the flag is true are served by the fan-out callback already in place.
                if (!mapDownloading) {
                    mapDownloading = true;
                    downloadCommonAndBase(context, isEncrypt, callback);
                }
            }
        }
    }

    /**
     * Uses the same Context and network guards as the other downloads, then starts the region
     * download directly. There is no busy flag or listener list, so each call starts its own
     * download.
     */
    public final void downloadOfflineData(Context context,OfflineDataType offlineDataType, String region, boolean isEncrypt, TileCallback listener) {
        if (context == null) {
            String message = " GarteLor offline map download was not initialized. Please provide a valid Context !!!! ";
            if (listener == null) {
                throw new OfflineException(message);
            } else {
                listener.onStart(message);
            }
        } else {
            boolean isNetworkConnected = isNetworkConnected(context);

            if (!isNetworkConnected) {
                String message = " GarteLor offline map download was not initialized. Please check your internet connection !!!! ";
                if (listener == null) {
                    throw new OfflineException(message);
                } else {
                    listener.onStart(message);
                }
            } else {
                startOfflineDownload(context, offlineDataType, region, isEncrypt, listener);
            }
        }
    }

    /**
     * Fills in the region saved in preferences; see getSelectedRegion for the default when none is
     * saved.
     */
    public final void downloadOfflineDataDefault(Context context, OfflineDataType offlineDataType, boolean isEncrypt, TileCallback listener) {
        downloadOfflineData(context, offlineDataType, getSelectedRegion(context), isEncrypt, listener);
    }

    /**
     * Unlike the download methods, a missing Context here always throws, because there is no
     * listener to report to.
     */
    public boolean hasBaseFile(Context context) {
        if (context == null) {
            throw new OfflineException(" GarteLorMap was not initialized. Please provide a valid Context !!!! ");
        }
        return OfflineFiles.getInstance().hasBaseData(context);
    }

    /**
     * Logs a warning instead of failing when the listener was never registered or has already been
     * cleared by a finished run.
     */
    public void removeMapListener(TileCallback listener) {
        if (mapListeners.contains(listener)) {
            mapListeners.remove(listener);
        } else {
            Log.w("GARTELOR Base file", "Base file download listener not found for unregister");
        }
    }

    /**
     * Duplicates are detected with equals through contains, so each listener appears at most once.
     */
    public void addMapListener(TileCallback listener) {
        if (mapListeners.contains(listener)) {
            return;
        }
        mapListeners.add(listener);
    }

    /**
     * Same duplicate rule as addMapListener, applied to the regions listener list.
     */
    public void addRegionListener(TileCallback listener) {
        if (regionListeners.contains(listener))
            return;

        regionListeners.add(listener);
    }


    /**
     * Reloads the stored queue, appends the entry only when no queued entry has the same id, and
     * saves the result. Example: with queued ids [4, 7], adding id 7 leaves [4, 7], while adding
     * id 9 gives [4, 7, 9].
     */
    public void addDownloadedFile(Context context, MapEntry mapFileInfo) {
        files.clear();
        files.addAll(OfflineFiles.getInstance().getDownloadQueue(context));

        OfflineFiles.getInstance().getDownloadQueue(context);

        boolean isAvailable = false;
        for (MapEntry file : files) {
            if (file.getId() == mapFileInfo.getId()) {
                isAvailable = true;
                break;
            }
        }
        if (!isAvailable)
            files.add(mapFileInfo);

        OfflineFiles.getInstance().saveDownloadQueue(context, files);
    }

    /**
     * Both bounds are inclusive, so a point on an edge counts as inside. Example: latitude 24 to
     * 26 and longitude 54 to 56 contain (24.0, 55.5). The Double arguments are auto-unboxed, so a
     * null lat or lon throws NullPointerException.
     */
    public boolean isPointInBounds(double minLat, double minLon, double maxLat, double maxLon, Double lat, Double lon) {
        return minLat <= lat && lat <= maxLat && minLon <= lon && lon <= maxLon;
    }

    /**
     * Does nothing while the download service is already running or the network is down. Otherwise
     * it starts the service for the head of the queue, passing the access token and the entry as
     * extras. It then removes that entry and saves the queue, so each call dispatches at most one
     * entry.
     */
    public void startNextDownloadService(Context context) {
        boolean isRunning = OfflineFiles.isServiceRunning(context, OfflineMapDownloadService.class);
        if (!isRunning && isNetworkConnected(context)) {
            ArrayList<MapEntry> files = OfflineFiles.getInstance().getDownloadQueue(context);
            if (files.size() > 0) {
                MapEntry fileToDownload = files.get(0);
                Intent mapDownloadIntent = new Intent(context, OfflineMapDownloadService.class);
                mapDownloadIntent.putExtra("ACCESS_TOKEN", AppConfig.getAccessToken());
                mapDownloadIntent.putExtra("SELECTED_FILE", fileToDownload);

                // From Android O onward, a service started from the background has to be started
                // as a foreground service; older versions use a plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(mapDownloadIntent);
                } else {
                    context.startService(mapDownloadIntent);
                }
                files.remove(0);
                OfflineFiles.getInstance().saveDownloadQueue(context, files);
            }
        }
    }

    /**
     * Checks the current region first. If the point is not in it, the downloaded regions are
     * searched in stored order and the first one containing the point wins, so with overlapping
     * regions the list order decides. Returns null when nothing matches.
     */
    public MapEntry findFileAtPoint(Context context, Double lat, Double lng) {
        MapEntry currentRegion = OfflineFiles.getInstance().getCurrentRegion(context);
        ArrayList<MapEntry> regions = OfflineFiles.getInstance().getDownloadedRegions(context);

        if (currentRegion != null && isPointInBounds(currentRegion.getMinLatitude(), currentRegion.getMinLongitude(), currentRegion.getMaxLatitude(), currentRegion.getMaxLongitude(), lat, lng)) {
            return currentRegion;
        }
        if (regions != null) {
            for (MapEntry region : regions) {
                if (isPointInBounds(region.getMinLatitude(), region.getMinLongitude(), region.getMaxLatitude(), region.getMaxLongitude(), lat, lng)) {
                    return region;
                }
            }
        }
        return null;
    }

    /**
     * Map, search and direction bundles unpack into their own subfolder under the region's offline
     * path, while any other type unpacks into that path itself as offline.zip. The mode strings
     * passed to UrlBuilder must match the ones it compares against, or the combined "all" URL is
     * used instead.
     */
    public void startOfflineDownload(Context context, OfflineDataType offlineDataType, String region, boolean isEncrpt, TileCallback listener) {
        downloader = new FileDownloader(context, isEncrpt, listener);

        switch (offlineDataType) {
            case MAP:
                String mapUrl = UrlBuilder.buildOfflineUrl(context, region, "maps", "download");
                String mapPath = OfflineFiles.getInstance().getOfflinePath(context, region) + File.separator + "maps";
                downloader.download(mapUrl, mapPath, "maps.zip");
                break;
            case SEARCH:
                String searchUrl = UrlBuilder.buildOfflineUrl(context, region, "search", "download");
                String searchPath = OfflineFiles.getInstance().getOfflinePath(context, region) + File.separator + "search";
                downloader.download(searchUrl, searchPath, "search.zip");
                break;
            case DIRECTION:
                String directionUrl = UrlBuilder.buildOfflineUrl(context, region, "directions", "download");
                String directionPath = OfflineFiles.getInstance().getOfflinePath(context, region) + File.separator + "directions";
                downloader.download(directionUrl, directionPath, "directions.zip");
                break;
            // ALL has no case of its own and reaches this branch, which downloads the combined
            // bundle.
            default:
                String allUrl = UrlBuilder.buildOfflineUrl(context, region, "all", "download");
                String allPath = OfflineFiles.getInstance().getOfflinePath(context, region);
                downloader.download(allUrl, allPath, "offline.zip");
        }
    }

    /**
     * Mirrors downloadMapWithListener, using the regions listener list and regionsDownloading, so
     * concurrent callers share one regions.zip download and are all notified when it ends.
     */
    public void downloadRegions(final Context context,boolean isEncrypt, final TileCallback listener) {

        if (context == null) {
            String message = " GarteLorMap was not initialized. Please provide a valid Context !!!! ";
            if (listener == null) {
                throw new OfflineException(message);
            } else {
                listener.onStart(message);
            }
        } else {
            boolean isNetworkConnected = isNetworkConnected(context);

            if (!isNetworkConnected) {
                String message = " GarteLor offline map download was not initialized. Please check your internet connection !!!! ";
                if (listener == null) {
                    throw new OfflineException(message);
                } else {
                    listener.onStart(message);
                }
            } else {
                // The listener is registered before the busy check so a caller joining a running
                // download still receives its remaining events.
                if (listener != null)
                    addRegionListener(listener);

                // Fan-out for regions; like the map callback, it clears the flag and empties the
                // list on onStart or onFinish, and forwards progress without changing either.
                TileCallback callback = new TileCallback() {
                    @Override
                    public void onStart(String message) {
                        regionsDownloading = false;
                        for (TileCallback currentlistener : regionListeners) {
                            currentlistener.onStart(message);
                        }
                        clearRegionListeners();
                    }

                    @Override
                    public void onFinish() {
                        regionsDownloading = false;
                        for (TileCallback currentlistener : regionListeners) {
                            currentlistener.onFinish();
                        }
                        clearRegionListeners();
                    }

                    @Override
                    public void onItem(int id, DownloadPhase phase, String message) {
                        for (TileCallback currentlistener : regionListeners) {
                            currentlistener.onItem(id, phase, message);
                        }
                    }
                };

                // Only the caller that finds the flag false starts the download; the rest are
                // served by the callback already in place.
                if (!regionsDownloading) {
                    regionsDownloading = true;
                    FileDownloader downloader = new FileDownloader(context, isEncrypt,callback);
                    String regionsUrl = UrlBuilder.buildRegionsUrl(context);
                    String regionPath = "regions";
                    downloader.download(regionsUrl, regionPath, "regions.zip");
                }
            }
        }
    }

    /**
     * Reports at once when the Arabic voice files are missing; otherwise it checks the installed
     * voice version against the server.
     */
    public final void checkArabicVoiceFile(Context context,AccessCallback callback) {
        if (!OfflineFiles.getInstance().hasArabicVoice(context)) {
            String voiceNotDownloaded = "Offline arabic voice file is not downloaded";
            callback.onError(voiceNotDownloaded);
        } else {
            AccessChecker check = new AccessChecker();
            check.requestAccess(context, UrlBuilder.buildVoiceCheckUrl(context, getSelectedRegion(context)), callback);
        }
    }

    /**
     * Checks the common bundle and then the base bundle with the same callback, so the caller can
     * receive a result for each request rather than a single combined answer.
     */
    public final void checkBaseFile(Context context,AccessCallback callback) {
        if(!OfflineFiles.getInstance().hasBaseData(context)){
            String baseNotDownloaded = "Base file is not downloaded";
            callback.onError(baseNotDownloaded);
        }else{
            AccessChecker check = new AccessChecker();
            check.requestAccess(context, UrlBuilder.buildCommonCheckUrl(context, getSelectedRegion(context)), callback);
            check.requestAccess(context, UrlBuilder.buildBaseCheckUrl(context, getSelectedRegion(context)),callback);
        }
    }

    /**
     * Reads the default shared preferences under the key taken from the string resource
     * StringIds.code, and returns "uae" when no value is stored.
     */
    public String getSelectedRegion(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(StringIds.code), "uae");
    }

    /**
     * Same wrap-and-forward pattern as checkSearchPackage, keeping
     * directionSdkPreviousVersions.txt: written when the result is incompatible, deleted when it
     * is not allowed.
     */
    public final void checkDirectionFile(Context context,AccessCallback callback) {
        if (!OfflineFiles.getInstance().hasOfflineDirections(context)) {
            String directionNotDownloaded = "Offline direction is not downloaded";
            callback.onError(directionNotDownloaded);
        } else {
            AccessCallback directionCallback = new AccessCallback() {
                @Override
                public void onAccess(AccessResult result) {
                    if (!result.isCompatible()) {
                        OfflineFiles.getInstance().writeVersionFile(context, result.getMessage(), "directionSdkPreviousVersions.txt");
                    }
                    if (!result.isAllowed()) {
                        OfflineFiles.getInstance().deleteVersionFile(context, "directionSdkPreviousVersions.txt");
                    }
                    callback.onAccess(result);
                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            };

            AccessChecker check = new AccessChecker();
            check.requestAccess(context, UrlBuilder.buildAllCheckUrl(context, getSelectedRegion(context), "directions"), directionCallback);
        }
    }

    /**
     * Returns null when there is no LocationManager or when neither fine nor coarse location
     * permission is granted. Otherwise it prefers the last GPS fix and falls back to the passive
     * provider's fix, which may itself be null. Any exception from the provider calls is logged
     * and turned into null.
     */
    public Location getLastKnownLocation(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        try {
            Location currentBestLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (currentBestLocation != null) {
                return currentBestLocation;
            }

            currentBestLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (currentBestLocation != null) {
                System.out.println("Location : " + currentBestLocation);
            }
            return currentBestLocation;

        } catch (Exception e) {
            Log.e("Location : ", e.toString());
            return null;
        }
    }

    /**
     * Same wrap-and-forward pattern as checkSearchPackage, keeping mapSdkPreviousVersions.txt for
     * incompatible results and deleting it when access is not allowed.
     */
    public final void checkMapFile(Context context, AccessCallback callback) {
        if (!OfflineFiles.getInstance().hasOfflineMaps(context)) {
            String mapNotDownloaded = "Offline map is not downloaded";
            callback.onError(mapNotDownloaded);
        } else {
            AccessCallback mapCallback = new AccessCallback() {
                @Override
                public void onAccess(AccessResult result) {
                    if (!result.isCompatible()) {
                        OfflineFiles.getInstance().writeVersionFile(context, result.getMessage(), "mapSdkPreviousVersions.txt");
                    }
                    if (!result.isAllowed()) {
                        OfflineFiles.getInstance().deleteVersionFile(context, "mapSdkPreviousVersions.txt");
                    }
                    callback.onAccess(result);
                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            };

            AccessChecker check = new AccessChecker();
            check.requestAccess(context, UrlBuilder.buildAllCheckUrl(context, getSelectedRegion(context), "maps"), mapCallback);
        }
    }

    /**
     * Chooses the bundle for startOfflineDownload. ALL has no case of its own there and is handled
     * by the default branch.
     */
    public enum OfflineDataType {
        MAP,
        SEARCH,
        DIRECTION,
        ALL
    }
}
