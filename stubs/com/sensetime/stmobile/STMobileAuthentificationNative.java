// Stand-in for SenseTime/SoftSugar effects SDK: not the vendor's code; licence service that always refuses: no active code is valid
// and none is generated.
package com.sensetime.stmobile;

import android.content.Context;

public class STMobileAuthentificationNative {

    /** Check result: the licence is invalid. */
    private static final int LICENSE_INVALID = -1;

    public static int checkActiveCodeFromBuffer(Context context, String license, int licenseSize,
                                                String activeCode, int activeCodeSize) {
        return LICENSE_INVALID;
    }

    public static String generateActiveCodeFromBuffer(Context context, String license, int licenseSize) {
        return null;
    }
}
