package ctrip.android.commoncomponent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean closeBuglyReport = false;
  public static final boolean closeMCDCrashReport = false;
  public static final String LIBRARY_PACKAGE_NAME = "ctrip.android.commoncomponent";
  public static final String BUILD_TYPE = "release";
  public static final String CTRIP_INNER_VERSION = "890.006";
  public static final int CTRIP_VERSION_CODE = 2052;
  public static final String CTRIP_VERSION_NAME = "8.90.6";
}
