package ctrip.android.pushserver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean closeBuglyReport = false;
  public static final boolean closeMCDCrashReport = false;
  public static final String LIBRARY_PACKAGE_NAME = "ctrip.android.pushserver";
  public static final String BUILD_TYPE = "release";
  public static final int CTRIP_GRAY_RELEASE_NUM = 1275;
  public static final String CTRIP_INNER_VERSION = "844.000";
}
