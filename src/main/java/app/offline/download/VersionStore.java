package app.offline.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import map.access.AccessResult;
import region.catalog.City;
import region.catalog.Continent;
import region.catalog.Country;
import region.catalog.MapCatalog;
import region.catalog.MapEntry;
import region.catalog.Region;
import region.catalog.Tile;

import java.io.FileInputStream;
import java.io.File;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Persistence of the cached base/region {@link AccessResult}s
 * ({@code baseFileVersionResponse} / {@code regionFileVersionResponse} preferences) and of the
 * previous map-SDK version, plus the checks derived from them.
 */
public class VersionStore {

    /**
     * Whether the cached base-file version response marks the client as not
     * {@link AccessResult#isCompatible() compatible}.
     */
    public static boolean isBaseUpdateAvailable(Context context) {
        AccessResult baseFileVersion = getBaseFileVersion(context);
        return baseFileVersion != null && !baseFileVersion.isCompatible();
    }

    /**
     * Reads the cached base-file version response, or {@code null} if none is stored.
     */
    public static AccessResult getBaseFileVersion(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String accessAPIResponse = sharedPreferences.getString("baseFileVersionResponse", null);
        if (accessAPIResponse == null) {
            return null;
        }
        return new Gson().fromJson(accessAPIResponse, AccessResult.class);
    }

    /**
     * Returns the previous map-version previously stored via {@link #setMapSdkPreviousVersion}.
     */
    public static String getMapSdkPreviousVersion(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("mapSdkPreviousVersion", null);
    }

    /**
     * Reads the cached region-file version response, or {@code null} if none is stored.
     */
    public static AccessResult getRegionFileVersion(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String accessAPIResponse = sharedPreferences.getString("regionFileVersionResponse", null);
        if (accessAPIResponse == null) {
            return null;
        }
        return new Gson().fromJson(accessAPIResponse, AccessResult.class);
    }

    /**
     * Returns the downloaded regions that are available for download and for which the stored
     * regions catalog advertises a newer offline version than the one on disk.
     */
    public static ArrayList<MapEntry> getUsableQueuedRegions(Context context) {
        // An absent or empty downloaded list short-circuits before the catalog file is read.
        ArrayList<MapEntry> queueList = OfflineFiles.getInstance().getDownloadedRegions(context);
        if (queueList == null || queueList.isEmpty()) return new ArrayList<>();
        String mapsList = readRegionsResponse(context);
        if (mapsList == null) return new ArrayList<>();
        ArrayList<MapEntry> mapsListFromFile;
        try {
            MapCatalog mapCatalog = new Gson().fromJson(mapsList, MapCatalog.class);
            mapsListFromFile = toRegionList(mapCatalog);
        } catch (JsonSyntaxException _ex) {
            return new ArrayList<>();
        }
        ArrayList<MapEntry> queueListFromFile = new ArrayList<>();
        for (MapEntry downloadedRegion : queueList) {
            for (MapEntry remoteRegion : mapsListFromFile) {
                // Keeps a downloaded region only if it is still download-available and the catalog
                // entry with the same id has tiles whose first tile version exceeds the on-disk
                // version; an empty tile list throws here.
                if (downloadedRegion.getId() == remoteRegion.getId() && downloadedRegion.isDownloadAvailable()
                        && remoteRegion.getTiles() != null
                        && OfflineFiles.getInstance().isOfflineVersionNewer(context, ((Tile) remoteRegion.getTiles().get(0)).getVersion(), remoteRegion.getServerPath())) {
                    queueListFromFile.add(downloadedRegion);
                }
            }
        }
        return queueListFromFile;
    }

    /**
     * Whether the cached region-file version response is marked as {@link AccessResult#isAllowed() allowed}.
     */
    public static boolean isRegionUpdateAvailable(Context context) {
        AccessResult regionFileVersion = getRegionFileVersion(context);
        return regionFileVersion != null && regionFileVersion.isAllowed();
    }

    /**
     * Whether a previous map-SDK version is stored and differs from the one in {@code mapSdkVersions.txt}.
     */
    public static boolean isMapSdkVersionChanged(Context context) {
        String previousVersion = getMapSdkPreviousVersion(context);
        // No stored previous version means no change is reported, even on first run.
        return previousVersion != null && !previousVersion.equals(OfflineFiles.getInstance().readStoredVersion(context, "mapSdkVersions.txt"));
    }

    /**
     * Flattens a parsed {@link MapCatalog} into the flat list of {@link MapEntry} items.
     *
     * @param mapCatalog the deserialized regions catalog
     * @return the flattened list of countries, regions and cities
     */
    private static ArrayList<MapEntry> toRegionList(MapCatalog mapCatalog) {
        // Continents themselves are not added; only countries, their regions and cities, in that
        // depth-first order.
        ArrayList<MapEntry> mapsList = new ArrayList<>();
        // Continent
        for (Continent continent : mapCatalog.getContinents()) {
            if (continent.getCountries() != null) {
                // Country
                for (Country country : continent.getCountries()) {
                    mapsList.add(new MapEntry(country));
                    if (country.getRegions() != null) {
                        // Region
                        for (Region region : country.getRegions()) {
                            mapsList.add(new MapEntry(region));
                            if (region.getCities() != null) {
                                // City
                                for (City city : region.getCities()) {
                                    mapsList.add(new MapEntry(city));
                                }
                            }
                        }
                    }
                }
            }
        }
        return mapsList;
    }

    /**
     * Reads the persisted regions-catalog JSON from internal storage, or {@code null} if it is missing.
     */
    private static String readRegionsResponse(Context context) {
        String mapsList = null;
        // Read directly from internal storage, matching getRegionsResponsePath only while
        // isInternalStorage returns true.
        File mapsFile = new File(context.getFilesDir(), "regions" + "/" + "regionsresponse" + ".json");
        if (mapsFile.exists()) {
            try {
                FileInputStream fstream = new FileInputStream(mapsFile);
                FileChannel fc = fstream.getChannel();
                // The whole file is memory-mapped and decoded with the platform default charset.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                mapsList = Charset.defaultCharset().decode(bb).toString();
                fstream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mapsList;
    }

    /**
     * Storing null through the setters removes the cached values.
     */
    public static void clearVersions(Context context) {
        setBaseFileVersion(context, null);
        setMapSdkPreviousVersion(context, null);
    }

    public static void clearRegionVersion(Context context) {
        setRegionFileVersion(context, null);
    }

    /**
     * Persists the cached base-file version response.
     */
    public static void setBaseFileVersion(Context context, AccessResult data) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String accessAPIResponse = gson.toJson(data);
        sharedPreferences.edit().putString("baseFileVersionResponse", accessAPIResponse).apply();
    }

    /**
     * Persists the previous map-SDK version.
     */
    public static void setMapSdkPreviousVersion(Context context, String data) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("mapSdkPreviousVersion", data).apply();
    }

    /**
     * Persists the cached region-file version response.
     */
    public static void setRegionFileVersion(Context context, AccessResult data) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String accessAPIResponse = gson.toJson(data);
        sharedPreferences.edit().putString("regionFileVersionResponse", accessAPIResponse).apply();
    }
}
