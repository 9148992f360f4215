/*
 * Lazily created single instance that reports a fixed version string.
 */
package com.gartelor.geocoding.utils;

public class VersionInfo {
    private static VersionInfo versionInfo;

    public static VersionInfo getInstance(){
        if (versionInfo == null)
            versionInfo = new VersionInfo();

        return versionInfo;
    }

    public String getBundleVersion() {
        return "1.0.4";
    }
}
