package app.offline.download;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.offline.OfflineManager;
import app.offline.UrlBuilder;
import region.catalog.MapEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton; creation is not synchronized.
 */
public class OfflineFiles {

    private static OfflineFiles instance;

    public static OfflineFiles getInstance() {
        if (instance == null) {
            instance = new OfflineFiles();
        }

        return instance;
    }

    /**
     * Checks whether the app is in the foreground or background.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process named exactly like the package counts, so separate processes of this
            // app are ignored.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether the service is running or not.
     *
     * @param serviceClass the class of the service.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the offline directory version has been changed.
     *
     * @param offlineFileVersion the version of the files accessed from AccessAPI.
     * @return true if the version file exists on disk and has a different version.
     */
    public boolean isOfflineChanged(Context context, String offlineFileVersion) {
        return isVersionChanged(context, "/" + OfflineManager.getInstance().getSelectedRegion(context) + "/" + "offline", offlineFileVersion);
    }

    /**
     * Checks if the searchdb directory version has been changed.
     *
     * @param searchFileVersion the version of the files accessed from AccessAPI.
     * @return true if the version file exists on disk and has a different version.
     */
    public boolean isSearchChanged(Context context, String searchFileVersion) {
        return isVersionChanged(context, "/" + OfflineManager.getInstance().getSelectedRegion(context) + "/" + "offline/search", searchFileVersion);
    }

    /**
     * Checks if the maps directories version has been changed.
     *
     * @param mapsFileVersion the version of the files accessed from AccessAPI.
     * @return true if the version file exists on disk and has a different version.
     */
    public boolean isMapsChanged(Context context, String mapsFileVersion) {
        return isVersionChanged(context, "/" + OfflineManager.getInstance().getSelectedRegion(context) + "/" + "offline/maps", mapsFileVersion);
    }

    public String readVersion(Context context, String path) {
        String string = context.getFilesDir() + "/" + path + "/version" + ".txt";
        StringBuilder text = new StringBuilder();
        File file = new File(string);
        if (!file.exists()) {
            // Missing or unreadable version files default to "1.0".
            return "1.0";
        } else {
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;

                while ((line = br.readLine()) != null) {
                    text.append(line);
                }
                br.close();
            } catch (IOException _ex) {
                return "1.0";
            }
            return text.toString();
        }
    }

    /**
     * Checks if the directions directories version has been changed.
     *
     * @param directionsFileVersion the version of the files accessed from AccessAPI.
     * @return true if the version file exists on disk and has a different version.
     */
    public boolean isDirectionsChanged(Context context, String directionsFileVersion) {
        return isVersionChanged(context, "/" + OfflineManager.getInstance().getSelectedRegion(context) + "/" + "offline/directions", directionsFileVersion);
    }

    /**
     * Checks if the given version is newer than the stored offline version of a region.
     *
     * @param version    the version advertised for the region.
     * @param serverPath the server path of the region
     * @return true if the version file exists and holds an older version.
     */
    public boolean isOfflineVersionNewer(Context context, double version, String serverPath) {
        String path = context.getFilesDir() + "/" + serverPath + "/" + "offline";
        StringBuilder text = new StringBuilder();
        File file = new File(path + "/version" + ".txt");
        // A region with no version file never counts as outdated.
        if (!file.exists()) {
            Log.d("pathCheck", "versionFile == null");
            return false;
        } else {
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;

                while ((line = br.readLine()) != null) {
                    text.append(line);
                }
                br.close();
                // Compared numerically, so "1.10" is treated as 1.1 and lower than 1.2; unparsable
                // content throws NumberFormatException, which this catch does not handle.
                if (version > Double.parseDouble(text.toString())) {
                    return true;
                }
            } catch (IOException _ex) {
                // Ignore the error.
            }
        }
        Log.d("pathCheck", "default false");
        return false;
    }

    /**
     * Whether the offline maps of the selected region exist.
     */
    public boolean hasOfflineMaps(Context context) {
        return new File(context.getFilesDir(), OfflineManager.getInstance().getSelectedRegion(context) + "/" + "offline/maps" + "/" + "version" + ".txt").exists();
    }

    /**
     * Whether the offline search database of the selected region exists.
     */
    public boolean hasOfflineSearch(Context context) {
        return new File(context.getFilesDir(), OfflineManager.getInstance().getSelectedRegion(context) + "/" + "offline/search" + "/" + "searchdb.sqlite").exists();
    }

    /**
     * Whether the offline directions of the selected region exist.
     */
    public boolean hasOfflineDirections(Context context) {
        return new File(context.getFilesDir(), OfflineManager.getInstance().getSelectedRegion(context) + "/" + "offline/directions" + "/" + "version" + ".txt").exists();
    }

    /**
     * Whether the offline maps, search and directions of the selected region all exist.
     */
    public boolean hasAllOfflineData(Context context) {
        return hasOfflineMaps(context) && hasOfflineSearch(context) && hasOfflineDirections(context);
    }

    /**
     * Checks if the common directory version has been changed.
     *
     * @param commonFileVersion the version of the files accessed from AccessAPI.
     * @return true if the version file exists on disk and has a different version.
     */
    public boolean isCommonChanged(Context context, String commonFileVersion) {
        if (UrlBuilder.isNativeEnabled())
            return isVersionChanged(context, "/" + "common", commonFileVersion);
        else
            return isVersionChanged(context, "/" + "common/images", commonFileVersion);
    }

    /**
     * Checks if the regions map version has been changed.
     *
     * @param regionsFileVersion the version of the files accessed from AccessAPI.
     * @return true if the version file exists on disk and has a different version.
     */
    public boolean isRegionsChanged(Context context, String regionsFileVersion) {
        return isVersionChanged(context, "/" + "regions", regionsFileVersion);
    }

    /**
     * Checks if the Base map version has been changed.
     *
     * @param baseFileVersion the version of the files accessed from AccessAPI.
     * @return true if the version file exists on disk and has a different version.
     */
    public boolean isBaseChanged(Context context, String baseFileVersion) {
        return isVersionChanged(context, "/" + "base", baseFileVersion);
    }

    /**
     * Checks if the Voice map version has been changed.
     *
     * @param accessDataFileVersion      the version of the files accessed from AccessAPI.
     * @param currentVoiceSelectFileName the name of the voice file.
     * @return true if the version file exists on disk and has a different version.
     */
    public boolean isVoiceFileChanged(Context context, String currentVoiceSelectFileName, String accessDataFileVersion) {
        return isVersionChanged(context, "/voice/mp3" + "/" + currentVoiceSelectFileName, accessDataFileVersion);
    }

    private boolean isVersionChanged(Context context, String path, String newValue) {
        String filePath = context.getFilesDir() + path;
        File file = new File(filePath + "/version.txt");
        if (!file.exists()) {
            return false;
        } else {
            StringBuilder text = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;

                while ((line = br.readLine()) != null) {
                    text.append(line);
                }
                br.close();
            } catch (IOException _ex) {
                // Ignore the error.
                return false;
            }
            // The file's lines are concatenated without separators before the exact string
            // comparison, so trailing whitespace or extra lines count as a change; a missing or
            // unreadable file reports no change.
            return !newValue.equals(text.toString());
        }
    }

    private File getStorageRoot(Context context) {
        // The external branch is unreachable while isInternalStorage always returns true.
        return isInternalStorage() ? context.getFilesDir() : context.getExternalFilesDir(null);
    }
    
    public boolean isInternalStorage() {
        return true;
    }

    public String getArabicVoicePath(Context context) {
        File dirFile = new File(getStorageRoot(context), "voice/mp3/ar");
        return dirFile.getPath() + File.separator + "voiceinstruction.mp3";
    }

    public ArrayList<File> listBaseYamlFiles(Context context) {
        File baseDir = new File(getStorageRoot(context), "base");
        File list[] = baseDir.listFiles();
        ArrayList<File> arrayFiles = new ArrayList<>();
        if (list != null) {
            for (File f : list) {
                // A file name without a dot gives lastIndexOf -1 and substring throws
                // StringIndexOutOfBoundsException.
                String extension = f.getAbsolutePath().substring(f.getAbsolutePath().lastIndexOf("."));
                if (extension.equalsIgnoreCase(".yaml")) {
                    f.listFiles();
                    arrayFiles.add(f);
                }
            }
            return arrayFiles;
        } else {
            // Returns null, not an empty list, when the base directory is missing or unreadable.
            return null;
        }
    }

    public String getRegionsResponsePath(Context context) {
        File mapVersionsDir = new File(getStorageRoot(context), "regions");
        return mapVersionsDir.getPath() + File.separator + "regionsresponse" + ".json";
    }

    public boolean hasBaseYamlData(Context context) {
        File baseDir = new File(getStorageRoot(context), "base");
        boolean dayYamlExist = new File(baseDir + File.separator + "day.yaml").exists();
        if (dayYamlExist)
            return true;
        else {
            ArrayList<File> baseYamlList = listBaseYamlFiles(context);
            return baseYamlList != null && baseYamlList.size() > 0;
        }
    }

    public boolean hasBaseData(Context context) {
        return hasBaseYamlData(context);
    }

    public boolean hasArabicVoice(Context context) {
        return new File(getArabicVoicePath(context)).exists();
    }

    public boolean hasRegionsResponse(Context context) {
        return new File(getRegionsResponsePath(context)).exists();
    }

    public void saveDownloadedRegions(Context context, ArrayList<MapEntry> mapsList) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = gson.toJson(mapsList);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The removal is committed on its own before the new value is written and committed again,
        // so a failure between them leaves no stored list.
        editor.remove("downloaded_regions_data_v3").commit();
        editor.putString("downloaded_regions_data_v3", json);
        editor.commit();
    }

    public ArrayList<MapEntry> getDownloadedRegions(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // An empty stored string deserializes to null, so callers must handle a null list.
        String json = sharedPreferences.getString("downloaded_regions_data_v3", "");
        Type type = new TypeToken<List<MapEntry>>() {
        }.getType();
        ArrayList<MapEntry> mapsList = gson.fromJson(json, type);
        return mapsList;
    }

    public MapEntry getCurrentRegion(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("current_region_data_v3", "");
        return gson.fromJson(json, MapEntry.class);
    }

    public void saveDownloadQueue(Context context, ArrayList<MapEntry> queueList) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = gson.toJson(queueList);
        sharedPrefs.edit().putString("downloadQueueArrayList", json).apply();
    }

    public ArrayList<MapEntry> getDownloadQueue(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sharedPrefs.getString("downloadQueueArrayList", "");
        // Unlike getDownloadedRegions, an empty stored value yields an empty list.
        if (json.equals("")) {
            return new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<MapEntry>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
    }

    public String readStoredVersion(Context context, String fileName) {
        String string = context.getFilesDir() + "/" + "version" + "/" + fileName;
        StringBuilder text = new StringBuilder();
        File file = new File(string);
        if (!file.exists()) {
            // Default differs by mode: "1.0.0" when native is enabled, otherwise "1".
            return UrlBuilder.isNativeEnabled() ? "1.0.0" : "1";
        } else {
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;

                while ((line = br.readLine()) != null) {
                    text.append(line);
                }
                br.close();
            } catch (IOException e) {
                return UrlBuilder.isNativeEnabled() ? "1.0.0" : "1";
            }
            return text.toString();
        }
    }

    public void deleteVersionFile(Context context, String path) {
        File mapVersionsDir = new File(context.getFilesDir(), "version");
        if (!mapVersionsDir.exists()) return;
        File mapVersionsFile = new File(mapVersionsDir, path);
        if (!mapVersionsFile.exists()) return;
        mapVersionsFile.delete();
    }

    public void deleteVersionsForZip(Context context, File zipFile) {
        // Checked in this order; a name containing "offline.zip" clears all three previous-version
        // files.
        if (zipFile.getAbsolutePath().contains("offline.zip")) {
            deleteVersionFile(context, "mapSdkPreviousVersions.txt");
            deleteVersionFile(context, "directionSdkPreviousVersions.txt");
            deleteVersionFile(context, "searchSdkPreviousVersions.txt");
        }
        else if (zipFile.getAbsolutePath().contains("maps.zip")) {
            deleteVersionFile(context, "mapSdkPreviousVersions.txt");
        }
        else if (zipFile.getAbsolutePath().contains("directions.zip")) {
            deleteVersionFile(context, "directionSdkPreviousVersions.txt");
        }
        else if (zipFile.getAbsolutePath().contains("search.zip")) {
            deleteVersionFile(context, "searchSdkPreviousVersions.txt");
        }
    }

    public String ensureDirectory(Context context, String path) {
        File dirFile;
        dirFile = new File(getStorageRoot(context), path);

        if (!dirFile.exists()) {
            boolean success = dirFile.mkdirs();
            if (!success) {
                // Null means the directory could not be created; Unzipper then builds paths under
                // "null".
                return null;
            }
        }
        return dirFile.getPath();
    }

    public String ensureSubDirectory(Context context, String outputDir, String path) {
        String pathDir = outputDir + File.separator + path;
        File dirFile = new File(pathDir);
        // Returns null both when the directory already exists and when creation fails; the length
        // test is never true.
        if (pathDir.length() < 0 || dirFile.isDirectory()) {
            return null;
        }

        if (!dirFile.exists()) {
            boolean success = dirFile.mkdirs();
            if (!success) {
                return null;
            }
        }
        return dirFile.getPath();
    }

    public String getOfflinePath(Context context, String serverPath) {
        return serverPath + File.separator + "offline";
    }

    public void writeVersionFile(Context context, String version, String fileName) {
        try {
            File versionsDirectory = new File(context.getFilesDir(), "version");
            if (!versionsDirectory.exists()) {
                versionsDirectory.mkdirs();
            }
            File versionsFile = new File(versionsDirectory, fileName);
            FileWriter fileWriter = new FileWriter(versionsFile);
            fileWriter.append(String.valueOf(version));
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
