package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers of the IM SDK.
 */
public class StringUtil {

    /**
     * Only http, https and ftp schemes match, in any case, with no whitespace after the scheme.
     * The input is trimmed first.
     */
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://\\S+$", Pattern.CASE_INSENSITIVE);
    /**
     * The lookaheads need at least one digit and one ASCII letter: "a1" matches, "abc" and "123"
     * do not.
     */
    private static final Pattern DIGIT_AND_LETTER = Pattern.compile("^(?=.*\\d)(?=.*[a-zA-Z])[0-9a-zA-Z]+$");

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /** Empty, or the text "null" that a missing value was turned into. */
    public static boolean isEmptyInNull(String str) {
        // Only the "null" test trims. A string of spaces alone is not treated as empty.
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    /** Equal ignoring case; two nulls are equal. */
    public static boolean equalsIgnoreCase(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equalsIgnoreCase(b);
    }

    public static String toLowerCase(String str) {
        // ENGLISH keeps the mapping the same on every device locale, for example for "I" under a
        // Turkish locale.
        return str == null ? null : str.toLowerCase(Locale.ENGLISH);
    }

    public static int toInt(String str, int defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            // Surrounding spaces are allowed. Values outside the int range, such as "2147483648",
            // give the default.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long toLong(String str) {
        return toLong(str, 0);
    }

    public static long toLong(String str, long defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean isUrl(String str) {
        return !TextUtils.isEmpty(str) && URL.matcher(str.trim()).matches();
    }

    /** Only digits and letters, with at least one of each (a generated user id). */
    public static boolean isDigitAndLetterMix(String str) {
        return !TextUtils.isEmpty(str) && DIGIT_AND_LETTER.matcher(str).matches();
    }

    /**
     * A user id for display with its middle hidden: the middle third of the characters becomes
     * "*" (one-character ids stay as they are).
     */
    public static String encryptUID(String uid) {
        // Null, empty and one-character ids are returned unchanged.
        if (TextUtils.isEmpty(uid) || uid.length() < 2) {
            return uid;
        }
        // Length 7: keep 2, hide 3, so "ab***fg". Length 3 gives "a*c". Length 2: keep 0, hide 2,
        // so "**".
        int keep = uid.length() / 3;
        int hidden = Math.max(1, uid.length() - 2 * keep);
        StringBuilder builder = new StringBuilder(uid.substring(0, keep));
        for (int i = 0; i < hidden; i++) {
            builder.append('*');
        }
        builder.append(uid.substring(keep + hidden));
        return builder.toString();
    }
}
