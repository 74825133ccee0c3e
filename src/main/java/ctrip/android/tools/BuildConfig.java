package ctrip.android.tools;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String LIBRARY_PACKAGE_NAME = "ctrip.android.tools";
    public final static String BUILD_TYPE = "release";

    public final static boolean closeBuglyReport = false;
    public final static boolean closeMCDCrashReport = false;
    public final static int CTRIP_VERSION_CODE = 1980;
    public final static String CTRIP_VERSION_NAME = "8.84.6";
    public final static String CTRIP_INNER_VERSION = "884.006";
}
