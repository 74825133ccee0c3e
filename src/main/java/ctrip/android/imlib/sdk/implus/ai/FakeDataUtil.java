package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.IMSDK;

/**
 * Switch of the test paths that fake server data (no upload, fixed names): on only in a test
 * environment with the system property "imsdk.fakeData" set to true.
 */
public class FakeDataUtil {

    public static boolean canGoTestCode() {
        // Both must hold; a missing property parses as false, so fake data is off by default.
        return IMSDK.isTest() && Boolean.parseBoolean(System.getProperty("imsdk.fakeData"));
    }
}
