package com.ctrip.minotro.ctdebug;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ctrip.minotro.ctdebug";
  public static final String BUILD_TYPE = "release";
  public BuildConfig() {
  }
}
