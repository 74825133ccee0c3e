package com.ctrip.ibu.shark.baseplugin;

/**
 * Auto-generated file. Do not modify!
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ctrip.ibu.shark.baseplugin";
  public static final String BUILD_TYPE = "release";
}
