package com.gartelor.geocoding;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.gartelor.geocoding";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.4";
  public static final String BUILD_VERSION = "1.0";
  public static final int VERSION_CODE = 2;
  public static final String SDK_Name = "NE Search";
  public static final String Alias_Name = "geocoding";
  public static final String Release_Notes = "Initial Release";
}
