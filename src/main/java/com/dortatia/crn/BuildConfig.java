package com.dortatia.crn;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dortatia.crn";
  public static final String BUILD_TYPE = "release";
}
