package com.ctrip.apm.lib.util;

import android.util.Base64;

/** Turns upload bytes into text for the report payload. */
public class EncodeUtils {

    /** The bytes as Base64 text on one line, or null for null. */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // NO_WRAP leaves out the line breaks the default flag adds every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
