package ctrip.wireless.android.hdifflib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ctrip.wireless.android.hdifflib";
  public static final String BUILD_TYPE = "release";
}
