/*
 * Converts byte arrays to hexadecimal text, two digits per byte with the high nibble first, using
 * a lowercase or an uppercase digit table. md5Hex hashes data and renders the digest through
 * toHexString, encodeHexLower and encodeHex, down to encodeWithTable. Callers of md5Hex must
 * handle NoSuchAlgorithmException, which MessageDigest.getInstance may throw.
 */
package com.ctrip.ebooking.aphone.ui.video;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EbkHex {

    private static final char[] LOWER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static final char[] UPPER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * <p>
     * 小写
     * </p>
     */
    public static char[] encodeHexLower(byte[] data) {
        AppMethodBeat.i(4129);
        char[] hexLower = encodeHex(data, true);
        AppMethodBeat.o(4129);
        return hexLower;
    }

    public static char[] encodeHex(final byte[] data, boolean toLowerCase) {
        AppMethodBeat.i(4133);
        char[] hex = encodeWithTable(data, toLowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
        AppMethodBeat.o(4133);
        return hex;
    }

    public static char[] encodeWithTable(final byte[] data, final char[] toDigits) {

        final int l = data.length;

        // Output is twice the input length, so an empty array yields an empty result; data must
        // not be null.
        final char[] out = new char[l << 1];

        //两个字符形式表示
        for (int i = 0, j = 0; i < l; i++) {

            // Masking before the shift avoids sign extension. For example, byte 0xAB (-85) & 0xF0
            // is 0xA0, and shifting right by 4 gives 10, which maps to 'a'; & 0x0F gives 11, which
            // maps to 'b'.
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];

            out[j++] = toDigits[0x0F & data[i]];
        }

        return out;
    }

    public static String toHexString(byte[] bytes) {
        AppMethodBeat.i(4146);
        String hexString = new String(encodeHexLower(bytes));
        AppMethodBeat.o(4146);
        return hexString;
    }

    public static String md5Hex(byte[] data) throws NoSuchAlgorithmException {
        AppMethodBeat.i(4152);
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        // An MD5 digest is 16 bytes, so the result is always 32 lowercase hex characters.
        String md5 = toHexString(messageDigest.digest(data));
        AppMethodBeat.o(4152);
        return md5;
    }
}
