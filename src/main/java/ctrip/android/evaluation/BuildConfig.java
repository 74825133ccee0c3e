package ctrip.android.evaluation;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "ctrip.android.evaluation";
    public static final String BUILD_TYPE = "release";
    public static final boolean closeBuglyReport = false;
    public static final boolean closeMCDCrashReport = false;
    public static final int CTRIP_VERSION_CODE = 2070;
    public static final String CTRIP_VERSION_NAME = "8.92.2";
    public static final String CTRIP_INNER_VERSION = "";
}
