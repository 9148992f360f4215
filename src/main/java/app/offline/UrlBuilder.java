/*
 * Assembles request URLs under AppConfig's base URL for offline bundles. Each builder reads stored
 * SDK version strings through OfflineFiles and adds region, device and action query parameters.
 * The checkversion variants then append the locally installed bundle version as the bundle
 * parameter. The native-enabled switch is read again on every call, so URLs built after a
 * configuration change follow the new setting.
 */
package app.offline;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.offline.download.OfflineFiles;
import services.core.config.util.AppConfig;

/**
 * Builds the download and check-version URLs. Parameter names differ when isNativeEnabled is true:
 * gartelor, geocoding and directions replace maps, search and direction, and
 * versioningenabled=true is added.
 */
public class UrlBuilder {
    /**
     * Passes AppConfig's access token through unchanged.
     */
    public static String getAccessToken(){
        return AppConfig.getAccessToken();
    }
    /**
     * The action is "download" or "checkversion", and the language is fixed to Arabic. Both
     * branches read the same navigation version file and differ only in the parameter name and the
     * versioning flag. Example: region "uae" with action "download" in non-native mode yields the
     * base URL followed by
     * getapi/offline/voice?region=uae&device=android&lang=ar&navigation=<stored
     * version>&action=download.
     */
    public static String buildVoiceUrl(Context context,String region,String action) {
        if (isNativeEnabled()) {
            String navigationVer = OfflineFiles.getInstance().readStoredVersion(context, "navigationUiSdkVersions.txt");
            String voiceUrl = getBaseUrl() + "getapi/offline/voice?region=" + region + "&device=android&lang=ar&navigationui=" + navigationVer + "&action="+action + "&versioningenabled=true";
            return voiceUrl;
        } else {
            String navigationVer = OfflineFiles.getInstance().readStoredVersion(context, "navigationUiSdkVersions.txt");
            String voiceUrl = getBaseUrl() + "getapi/offline/voice?region=" + region + "&device=android&lang=ar&navigation=" + navigationVer + "&action="+action ;
            return voiceUrl;
        }
    }

    /**
     * Adds a trailing slash when it is missing so that paths such as getapi/offline/... join
     * cleanly. Example: a base ending in "/api" becomes "/api/", while one ending in "/api/" is
     * left as is.
     */
    public static String getBaseUrl() {
        String baseUrl = AppConfig.getBaseUrl();
        if (!baseUrl.endsWith("/"))
            baseUrl += "/";
        return baseUrl;
    }

    /**
     * Reads the installed version from voice/mp3/ar, the same relative directory OfflineManager
     * downloads voice into.
     */
    public static String buildVoiceCheckUrl(Context context,String region) {
        String voiceUrl = buildVoiceUrl(context, region, "checkversion");
        String currentVersion = OfflineFiles.getInstance().readVersion(context, "voice/mp3/ar");
        return voiceUrl + "&bundle=" + currentVersion;
    }

    /**
     * Reads the installed base version from the "base" directory, the download target used by
     * OfflineManager.
     */
    public static String buildBaseCheckUrl(Context context, String region) {
        String baseUrl = buildBaseUrl(context, region, "checkversion");
        String baseVersion = OfflineFiles.getInstance().readVersion(context, "base");
        return baseUrl + "&bundle=" + baseVersion;
    }

    /**
     * In native mode the installed common version is read from "common"; otherwise it is read from
     * "common/images".
     */
    public static String buildCommonCheckUrl(Context context,String region) {
        if (isNativeEnabled()){
            String commonUrl = buildCommonUrl(context, region, "checkversion");
            String commonVersion = OfflineFiles.getInstance().readVersion(context, "common");
            return commonUrl + "&bundle=" + commonVersion;
        }else {
            String commonUrl = buildCommonUrl(context, region, "checkversion");
            String commonVersion = OfflineFiles.getInstance().readVersion(context, "common/images");
            return commonUrl + "&bundle=" + commonVersion;
        }

    }

    /**
     * The type is "maps", "search", "directions" or "all"; it picks both the endpoint and the
     * local folder whose installed version is sent as the bundle parameter.
     */
    public static String buildAllCheckUrl(Context context,String region, String type) {
        String allUrl = buildOfflineUrl(context, region, type, "checkversion");
        String allVersion = buildOfflineBundleKey(context, region, type);
        return allUrl + "&bundle=" + allVersion;
    }

    /**
     * The action is appended last because buildRegionsUrl adds no action parameter of its own.
     */
    public static String buildRegionsCheckUrl(Context context) {
        String regionUrl = buildRegionsUrl(context);
        String regionVersion = OfflineFiles.getInstance().readVersion(context, "regions");
        return regionUrl + "&bundle=" + regionVersion + "&action=checkversion";
    }


    /**
     * Shares the map SDK version file with buildCommonUrl; only the path segment "base" differs
     * from the common URL.
     */
    public static String buildBaseUrl(Context context, String region, String action) {
        if (isNativeEnabled()) {
            String mapVersion = OfflineFiles.getInstance().readStoredVersion(context, "mapSdkVersions.txt");
            String baseUrl = getBaseUrl() + "getapi/offline/base?gartelor=" + mapVersion + "&region=" + region + "&device=android&action="+action + "&versioningenabled=true";
            return baseUrl;
        } else {
            String mapVersion = OfflineFiles.getInstance().readStoredVersion(context, "mapSdkVersions.txt");
            String baseUrl = getBaseUrl() + "getapi/offline/base?maps=" + mapVersion + "&region=" + region + "&device=android&action="+action ;
            return baseUrl;
        }

    }

    public static String buildCommonUrl(Context context,String region,String action) {
        if (isNativeEnabled()){
            String mapVersion = OfflineFiles.getInstance().readStoredVersion(context, "mapSdkVersions.txt");
            String commonUrl = getBaseUrl() + "getapi/offline/common?gartelor=" + mapVersion + "&region=" + region + "&device=android&action="+action + "&versioningenabled=true";
            return commonUrl;
        }else {
            String mapVersion = OfflineFiles.getInstance().readStoredVersion(context, "mapSdkVersions.txt");
            String commonUrl = getBaseUrl() + "getapi/offline/common?maps=" + mapVersion + "&region=" + region + "&device=android&action="+action ;
            return commonUrl;
        }

    }

    /**
     * Maps a mode to the region's local folder. Example: region "uae" with mode "search" reads the
     * version from uae/offline/search. Any mode other than the three named ones reads uae/offline,
     * the folder where the combined bundle unpacks.
     */
    private static String buildOfflineBundleKey(Context context, String region, String mode) {
        if (mode.equals("maps")) {
            return OfflineFiles.getInstance().readVersion(context, region + "/offline/maps");
        }
        if (mode.equals("search")) {
            return OfflineFiles.getInstance().readVersion(context, region + "/offline/search");
        }
        if (mode.equals("directions")) {
            return OfflineFiles.getInstance().readVersion(context, region + "/offline/directions");
        }
        return OfflineFiles.getInstance().readVersion(context, region + "/offline");

    }

    /**
     * Each single-bundle mode sends only its own SDK version, while any other mode hits the
     * combined endpoint with all three versions. In non-native mode the direction parameter is
     * "direction", against "directions" in native mode, and the endpoint path is "direction" in
     * both.
     */
    public static String buildOfflineUrl(Context context, String region, String mode, String action) {
        if (isNativeEnabled()) {
            if (mode.equals("maps")) {
                String mapVersion = OfflineFiles.getInstance().readStoredVersion(context, "mapSdkVersions.txt");
                String offlineUrl = getBaseUrl() + "getapi/offline/maps?gartelor=" + mapVersion + "&region=" + region + "&device=android&action="+action + "&versioningenabled=true";
                return offlineUrl;
            }
            if (mode.equals("search")) {
                String searchVersion = OfflineFiles.getInstance().readStoredVersion(context, "searchSdkVersions.txt");
                String searchUrl = getBaseUrl() + "getapi/offline/search?geocoding=" + searchVersion + "&region=" + region + "&device=android&action="+action + "&versioningenabled=true";
                return searchUrl;
            }
            if (mode.equals("directions")) {
                String directionVersion = OfflineFiles.getInstance().readStoredVersion(context, "directionSdkVersions.txt");
                String directionUrl = getBaseUrl() + "getapi/offline/direction?directions=" + directionVersion + "&region=" + region + "&device=android&action="+action + "&versioningenabled=true";
                return directionUrl;
            }
            String mapVersion = OfflineFiles.getInstance().readStoredVersion(context, "mapSdkVersions.txt");
            String searchVersion = OfflineFiles.getInstance().readStoredVersion(context, "searchSdkVersions.txt");
            String directionVersion = OfflineFiles.getInstance().readStoredVersion(context, "directionSdkVersions.txt");
            String allUrl = getBaseUrl() + "getapi/offline/all?gartelor=" + mapVersion + "&geocoding=" + searchVersion + "&directions=" + directionVersion + "&region=" + region + "&device=android&action=" + action + "&versioningenabled=true"  ;
            return allUrl;
        } else {
            if (mode.equals("maps")) {
                String mapVersion = OfflineFiles.getInstance().readStoredVersion(context, "mapSdkVersions.txt");
                String offlineUrl = getBaseUrl() + "getapi/offline/maps?maps=" + mapVersion + "&region=" + region + "&device=android&action="+action ;
                return offlineUrl;
            }
            if (mode.equals("search")) {
                String searchVersion = OfflineFiles.getInstance().readStoredVersion(context, "searchSdkVersions.txt");
                String searchUrl = getBaseUrl() + "getapi/offline/search?search=" + searchVersion + "&region=" + region + "&device=android&action="+action ;
                return searchUrl;
            }
            if (mode.equals("directions")) {
                String directionVersion = OfflineFiles.getInstance().readStoredVersion(context, "directionSdkVersions.txt");
                String directionUrl = getBaseUrl() + "getapi/offline/direction?direction=" + directionVersion + "&region=" + region + "&device=android&action="+action ;
                return directionUrl;
            }
            String mapVersion = OfflineFiles.getInstance().readStoredVersion(context, "mapSdkVersions.txt");
            String searchVersion = OfflineFiles.getInstance().readStoredVersion(context, "searchSdkVersions.txt");
            String directionVersion = OfflineFiles.getInstance().readStoredVersion(context, "directionSdkVersions.txt");
            String allUrl = getBaseUrl() + "getapi/offline/all?maps=" + mapVersion + "&search=" + searchVersion + "&direction=" + directionVersion + "&region=" + region + "&device=android&action=" + action  ;
            return allUrl;
        }

    }

    /**
     * Both branches send the fixed value from getBundleVersion, under different parameter names;
     * unlike the other URLs, this one carries no region and no action.
     */
    public static String buildRegionsUrl(Context context) {
        if(isNativeEnabled()) {
            long bundledownloader = getBundleVersion();
            String regionUrl = getBaseUrl() + "getapi/offline/regions?bundledownloader=" + bundledownloader + "&device=android" ;
            return regionUrl;
        } else {
            long mapVersion = getBundleVersion();
            String regionUrl = getBaseUrl() + "getapi/offline/regions?maps=" + mapVersion + "&device=android" ;
            return regionUrl;
        }
    }

    /**
     * Uses the same rule as OfflineManager's private network check: true only for a connected
     * Wi-Fi or mobile active network.
     */
    public static boolean isNetworkAvailable(Context context) {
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
     * Delegates to AppConfig on each call instead of caching, so every URL builder follows the
     * current setting.
     */
    public static boolean isNativeEnabled() {
        return AppConfig.isNativeEnabled();
    }

    /**
     * Returns a fixed value that buildRegionsUrl sends in both of its branches.
     */
    private static long getBundleVersion(){
        return 3L;
    }
}
