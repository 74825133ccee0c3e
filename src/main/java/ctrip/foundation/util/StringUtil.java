package ctrip.foundation.util;

import android.net.Uri;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * String checks and conversions used across the app.
 */
public class StringUtil {

    /** True when any of the strings is null or "". */
    public static boolean emptyOrNull(String... values) {
        // A null array or no arguments count as empty.
        if (values == null || values.length == 0) {
            return true;
        }
        for (String value : values) {
            if (value == null || value.length() == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean emptyOrNull(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean isBlank(String value) {
        // trim only strips characters up to U+0020, so a string of U+3000 ideographic spaces is
        // not blank.
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String changeNullStr(String value) {
        return value == null ? "" : value;
    }

    public static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    public static String replaceStr(String source, String target, String replacement) {
        if (source == null || target == null || replacement == null) {
            // Any null argument returns source unchanged, null included.
            return source;
        }
        return source.replace(target, replacement);
    }

    public static int toInt(String value) {
        // The -1 default cannot be told apart from a parsed "-1".
        return toInt(value, -1);
    }

    public static int toInt(String value, int defaultValue) {
        if (isBlank(value)) {
            return defaultValue;
        }
        try {
            // Surrounding whitespace is trimmed; "12.5" or "2147483648" (one above int range) give
            // the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long toLong(String value) {
        return toLong(value, -1L);
    }

    public static long toLong(String value, long defaultValue) {
        if (isBlank(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double toDouble(String value) {
        if (isBlank(value)) {
            // -1 for blank or unparsable text; "NaN" and "Infinity" parse to those values.
            return -1;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Lower-case hex MD5 of the bytes. */
    public static String getMD5(byte[] data) {
        if (data == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(data);
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff keeps negative bytes positive so each prints as two hex digits; 16
                // digest bytes give 32 characters.
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // "" when MD5 is unavailable.
            return "";
        }
    }

    public static boolean isFileForUrl(String url) {
        // The scheme prefix is matched case-insensitively.
        return url != null && url.toLowerCase(Locale.US).startsWith("file://");
    }

    /** True for an http(s) URL on the app maker's own domain. */
    public static boolean isCtripURL(String url) {
        if (isEmpty(url)) {
            return false;
        }
        try {
            String host = Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase(Locale.US);
            // The dot is required, so a host like "xctrip.com" does not match.
            return host.equals("ctrip.com") || host.endsWith(".ctrip.com");
        } catch (Exception e) {
            return false;
        }
    }
}
