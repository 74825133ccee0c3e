package com.android.common.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe string helpers shared by the app: blank checks, null-to-empty conversion and comparisons.
 */
public class StringUtils {

    /**
     * Indexed by the digit's value, 0 to 9.
     */
    private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** null or empty (length 0) */
    public static boolean isEmptyOrNull(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(CharSequence value) {
        return isEmptyOrNull(value);
    }

    public static boolean isNull(CharSequence value) {
        return isEmptyOrNull(value);
    }

    /** null, empty, or the text "null" */
    public static boolean isNULL(CharSequence value) {
        // isNullOrWhiteSpace is checked first, so toString is never called on null. The text is
        // trimmed and compared ignoring case, so " NULL " also counts.
        return isNullOrWhiteSpace(value) || "null".equalsIgnoreCase(value.toString().trim());
    }

    /** null, empty, or only white space */
    public static boolean isNullOrWhiteSpace(CharSequence value) {
        // trim drops only characters up to U+0020. Control characters count as white space, but
        // non-breaking or full-width spaces do not.
        return value == null || value.toString().trim().length() == 0;
    }

    /** true when any of the values is null, empty, or only white space */
    public static boolean isNullOrWhiteSpace(CharSequence... values) {
        // A null array counts as blank. An empty array has no blank value and gives false.
        if (values == null) {
            return true;
        }
        for (CharSequence value : values) {
            if (isNullOrWhiteSpace(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBlank(CharSequence value) {
        return isNullOrWhiteSpace(value);
    }

    public static boolean isNotNullOrWhiteSpace(CharSequence value) {
        return !isNullOrWhiteSpace(value);
    }

    public static boolean isNotNullString(CharSequence value) {
        return !isNULL(value);
    }

    /** the value, or "" for null */
    public static String changeNull(String value) {
        return value == null ? "" : value;
    }

    public static CharSequence changeNull(CharSequence value) {
        return value == null ? "" : value;
    }

    /** the value, or "" for null or white space */
    public static String changeNullOrWhiteSpace(String value) {
        return isNullOrWhiteSpace(value) ? "" : value;
    }

    public static CharSequence changeNullOrWhiteSpace(CharSequence value) {
        return isNullOrWhiteSpace(value) ? "" : value;
    }

    /** "" for null, else the value */
    public static String parseEmpty(String value) {
        return changeNull(value);
    }

    public static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    /** two nulls are equal */
    public static boolean isEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equalsStr(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            // Gives true only when both are null.
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean containsStr(String value, String part, boolean ignoreCase) {
        if (value == null || part == null) {
            return false;
        }
        return ignoreCase ? value.toLowerCase().contains(part.toLowerCase()) : value.contains(part);
    }

    public static String replace(String value, String target, String replacement) {
        // Any null argument returns the value unchanged instead of throwing.
        if (value == null || target == null || replacement == null) {
            return value;
        }
        // An empty target inserts the replacement around every character: replace("ab", "", "-")
        // gives "-a-b-".
        return value.replace(target, replacement);
    }

    /** substring from start to the end, clamped to the string; null for null */
    public static String subString(String value, int start) {
        if (value == null) {
            return null;
        }
        return subString(value, start, value.length());
    }

    /** substring clamped to the string's bounds; null for null */
    public static String subString(String value, int start, int end) {
        if (value == null) {
            return null;
        }
        int len = value.length();
        // Both ends are clamped and end is never before start. For "hello", start -2 and end 10
        // give "hello"; start 4 and end 2 give "".
        int s = Math.max(0, Math.min(start, len));
        int e = Math.max(s, Math.min(end, len));
        return value.substring(s, e);
    }

    /** splits on the separator; blank parts are dropped */
    public static ArrayList<String> toListForString(String value, String separator) {
        ArrayList<String> list = new ArrayList<>();
        if (isNullOrWhiteSpace(value)) {
            return list;
        }
        // quote makes the separator literal, so "." or "|" split as written rather than as regex.
        // Kept parts are trimmed.
        for (String item : value.split(java.util.regex.Pattern.quote(separator))) {
            if (!isNullOrWhiteSpace(item)) {
                list.add(item.trim());
            }
        }
        return list;
    }

    public static String listToString(Collection<?> list, String separator) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : list) {
            // The separator goes before every item except the first. A null item is written as
            // "null".
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /** 0..99 as Chinese numerals (1 -> 一, 10 -> 十, 21 -> 二十一); other values as digits */
    public static String convertNumeral2ChineseNum(int number) {
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        // 0 maps to 零 here, but a zero units digit is left out below: 20 gives 二十.
        if (number < 10) {
            return CHINESE_DIGITS[number];
        }
        int tens = number / 10;
        int units = number % 10;
        StringBuilder sb = new StringBuilder();
        // A tens digit of 1 is not written: 10 gives 十 and 15 gives 十五.
        if (tens > 1) {
            sb.append(CHINESE_DIGITS[tens]);
        }
        sb.append("十");
        if (units > 0) {
            sb.append(CHINESE_DIGITS[units]);
        }
        return sb.toString();
    }

    /** MD5 of the text as lower-case hex (a stable file name for a URL) */
    public static String hash(String value) {
        String text = changeNull(value);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Fixed to UTF-8 so the hash does not depend on the platform charset.
            byte[] bytes = digest.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff makes each byte unsigned, so -1 becomes "ff" rather than a
                // sign-extended int.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5. This fallback returns decimal digits, not 32
            // hex characters.
            return String.valueOf(text.hashCode());
        }
    }
}
