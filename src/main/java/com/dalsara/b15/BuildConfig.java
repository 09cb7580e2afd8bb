package com.dalsara.b15;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalsara.b15";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 904;
  public static final String VERSION_NAME = "9.4";
}
