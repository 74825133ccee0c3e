package ctrip.android.imlib.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 helpers of the IM SDK.
 */
public class Base64Util {

    /** The UTF-8 bytes of the text in Base64, without line breaks; "" for null. */
    public static String encodeStr(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The code keeps some of its own constants encoded (the XMPP key store password); this build
     * decodes none of them: the call always fails, and the caller goes on without what it
     * would have decoded (the XMPP connection then runs without the client certificate).
     */
    public static String decodeStr(String str) {
        throw new UnsupportedOperationException("encoded constants are not decoded in this build");
    }
}
