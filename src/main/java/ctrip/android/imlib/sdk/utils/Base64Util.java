package ctrip.android.imlib.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 helpers of the IM SDK.
 */
public class Base64Util {

    /** The UTF-8 bytes of the text in Base64, without line breaks; "" for null. */
    public static String encodeStr(String str) {
        if (str == null) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
