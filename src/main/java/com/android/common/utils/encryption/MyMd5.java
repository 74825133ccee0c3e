package com.android.common.utils.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text.
 */
public class MyMd5 {

    /** the MD5 of the UTF-8 text as 32 lower-case hex digits ("" for null) */
    public static String MD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // The high nibble comes first. The & 0xf masks the sign that >> carries, so byte
                // -1 gives "ff". forDigit yields lower-case letters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Failure gives "", the same as null input, so callers cannot tell them apart.
            return "";
        }
    }
}
