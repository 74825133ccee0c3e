package ctrip.android.calendar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "ctrip.android.calendar";
  public static final String BUILD_TYPE = "release";

  public static final String CTRIP_VERSION_NAME ="8.90.6";
  public static final String CTRIP_INNER_VERSION ="890.006";
  public static final int CTRIP_VERSION_CODE = 2052;
  public static final boolean closeBuglyReport = Boolean.parseBoolean("false");
  public static final boolean closeMCDCrashReport = Boolean.parseBoolean("false");
}
