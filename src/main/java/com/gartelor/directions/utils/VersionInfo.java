package com.gartelor.directions.utils;

import com.graphhopper.util.Constants;

public class VersionInfo {

    private static VersionInfo versionInfo;
    private static VersionInfo nerouter_versionInfo;

    /**
     * Lazily created on first call with no locking, so two threads racing here may each build an
     * instance.
     */
    public static VersionInfo getInstance() {
        if (versionInfo == null) {
            versionInfo = new VersionInfo();
        }
        return versionInfo;
    }

    /**
     * get Version Info of NERouter used by the Class
     *
     * @return the NERouter version
     */
    public String getNERouterVersion() {
        return Constants.VERSION;
    }

    public String getBundleVersion() {
        return "1.0.4";
    }

}
