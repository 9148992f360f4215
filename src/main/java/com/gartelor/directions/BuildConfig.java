package com.gartelor.directions;

/**
 * Directions library Build Config
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.gartelor.directions";

    public static final String SDK_Name = "NE Directions";
    public static final String Alias_Name = "directions";
    public static final String BUILD_VERSION = "1.0";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE =2;
    public static final String Release_Notes = "Initial Release";

    public  static final String VERSION_NAME = "1.0.4";

}
