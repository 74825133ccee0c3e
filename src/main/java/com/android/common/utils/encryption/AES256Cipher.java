package com.android.common.utils.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 with a text key (its UTF-8 bytes, zero-padded or cut to 32), PKCS5 padding, Base64 text out and in:
 * AES_Encode in CBC mode with a zero IV, AES_Encode2/AES_Decode2 in ECB mode.
 */
public class AES256Cipher {

    private static final byte[] ZERO_IV = new byte[16];

    private static SecretKeySpec key(String key) {
        // copyOf zero-pads or cuts the key to 32 bytes, so the cipher is always AES-256. "abc"
        // becomes 3 bytes plus 29 zeros, and keys that differ only after byte 32 are equal.
        byte[] bytes = Arrays.copyOf((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), 32);
        return new SecretKeySpec(bytes, "AES");
    }

    /**
     * Unlike the ECB methods, this one throws on failure instead of returning null.
     */
    public static String AES_Encode(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // With a fixed zero IV, the same text and key always give the same output. Decryption must
        // use the same zero IV.
        cipher.init(Cipher.ENCRYPT_MODE, key(key), new IvParameterSpec(ZERO_IV));
        byte[] out = cipher.doFinal((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        // NO_WRAP leaves out line breaks; AES_Decode2 decodes with the same flag.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** ECB encryption; null when it fails */
    public static String AES_Encode2(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(key));
            byte[] out = cipher.doFinal((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** ECB decryption of AES_Encode2's text; null when it fails */
    public static String AES_Decode2(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(key));
            // Invalid Base64, a wrong key or damaged text throws inside the try and gives null.
            byte[] out = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
