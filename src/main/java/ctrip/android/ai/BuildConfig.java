package ctrip.android.ai;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "ctrip.android.ai";
  public static final String BUILD_TYPE = "release";
  public static final String CTRIP_VERSION_NAME = "8.91.4";	
  public static final String CTRIP_INNER_VERSION = "891.004";
  public static final int CTRIP_VERSION_CODE = 2061;  
  public static final boolean closeMCDCrashReport = false;
  public static final boolean closeBuglyReport = false;
}
