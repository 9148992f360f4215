package services.core.config.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The SDKs' one configuration (map, directions, search, offline bundles), read by every part of
 * them. The base URL of their servers is the Java system property {@code server.url} when it is
 * set, else the SDK's own; the access token is the app's {@code vms_access_token} string.
 */
public final class AppConfig {

    private static final String DEFAULT_BASE_URL = "https://api.sdk-services.example/";

    private static String accessToken = "";
    private static boolean debuggable;

    private AppConfig() {
    }

    /** Reads the app's token and whether the app is a debuggable build; run first, by the Application. */
    public static void init(Context context) {
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        int id = context.getResources().getIdentifier("vms_access_token", "string", context.getPackageName());
        if (id != 0) {
            accessToken = context.getString(id);
        }
    }

    /** Always ends in "/". */
    public static String getBaseUrl() {
        String url = System.getProperty("server.url", DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getAccessToken() {
        return accessToken;
    }

    /** SDK (debug) mode: the SDKs record their version names and check them with the server. */
    public static boolean isDebug() {
        return debuggable;
    }

    /** Whether a replaced SDK version is kept in a "previous version" file. */
    public static boolean isVersionBackupEnabled() {
        return true;
    }

    /** Whether the native renderer's bundle names and version parameters are used. */
    public static boolean isNativeEnabled() {
        return false;
    }

    /** Whether the app-update service may check bundle versions in the background. */
    public static boolean isVersionCheckEnabled() {
        return true;
    }

    /** The map region; "NE" selects that region's styles and per-type bundle checks. Never null. */
    public static String getRegion() {
        return System.getProperty("sdk.region", "IN");
    }
}
