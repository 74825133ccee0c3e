package com.android.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Number helpers: lenient parsing with defaults (text that does not parse gives the default), comparisons with a
 * tolerance, and number-to-text formatting.
 */
public class NumberUtils {

    private static final double EPSILON = 1e-6;
    private static final Pattern INTEGER = Pattern.compile("^[-+]?\\d+$");
    private static final Pattern FLOAT_POINT = Pattern.compile("^[-+]?\\d*\\.\\d+$");

    private static String clean(CharSequence value) {
        return value == null ? null : value.toString().trim();
    }

    public static int parseInt(CharSequence value) {
        return parseInt(value, 0);
    }

    public static int parseInt(CharSequence value, int defValue) {
        String s = clean(value);
        if (StringUtils.isNullOrWhiteSpace(s)) {
            return defValue;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return new BigDecimal(s).intValue();
            } catch (NumberFormatException e2) {
                return defValue;
            }
        }
    }

    public static Integer parseInteger(CharSequence value, Integer defValue) {
        String s = clean(value);
        if (StringUtils.isNullOrWhiteSpace(s)) {
            return defValue;
        }
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long parseLong(CharSequence value) {
        return parseLong(value, 0L);
    }

    public static long parseLong(CharSequence value, long defValue) {
        String s = clean(value);
        if (StringUtils.isNullOrWhiteSpace(s)) {
            return defValue;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return new BigDecimal(s).longValue();
            } catch (NumberFormatException e2) {
                return defValue;
            }
        }
    }

    /** the value as a Long, or null when it does not parse */
    public static Long parseLongObj(CharSequence value) {
        String s = clean(value);
        if (StringUtils.isNullOrWhiteSpace(s)) {
            return null;
        }
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static double parseDouble(CharSequence value) {
        return parseDouble(value, 0D);
    }

    public static double parseDouble(CharSequence value, double defValue) {
        String s = clean(value);
        if (StringUtils.isNullOrWhiteSpace(s)) {
            return defValue;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static float parseFloat(CharSequence value, float defValue) {
        String s = clean(value);
        if (StringUtils.isNullOrWhiteSpace(s)) {
            return defValue;
        }
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static BigDecimal parseBigDecimal(CharSequence value) {
        return parseBigDecimal(value, 0);
    }

    public static BigDecimal parseBigDecimal(CharSequence value, int defValue) {
        String s = clean(value);
        if (!StringUtils.isNullOrWhiteSpace(s)) {
            try {
                return new BigDecimal(s);
            } catch (NumberFormatException ignored) {
            }
        }
        return BigDecimal.valueOf(defValue);
    }

    /** "T", "true", "Y" and "1" (any case) are true */
    public static boolean parseBoolean(CharSequence value) {
        return parseBoolean(value, false);
    }

    public static boolean parseBoolean(CharSequence value, boolean defValue) {
        String s = clean(value);
        if (StringUtils.isNullOrWhiteSpace(s)) {
            return defValue;
        }
        if ("T".equalsIgnoreCase(s) || "true".equalsIgnoreCase(s) || "Y".equalsIgnoreCase(s) || "1".equals(s)) {
            return true;
        }
        if ("F".equalsIgnoreCase(s) || "false".equalsIgnoreCase(s) || "N".equalsIgnoreCase(s) || "0".equals(s)) {
            return false;
        }
        return defValue;
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    public static boolean isEquals(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    /** whole-number text such as "12" or "-3" */
    public static boolean isIntegerNumber(CharSequence value) {
        return value != null && INTEGER.matcher(value.toString().trim()).matches();
    }

    /** decimal text with a point, such as "1.50" or ".5" */
    public static boolean isFloatPointNumber(CharSequence value) {
        return value != null && FLOAT_POINT.matcher(value.toString().trim()).matches();
    }

    /** drops trailing zeros after the decimal point: "12.500" -> "12.5", "3.0" -> "3"; other text as given */
    public static String redundanceZero(String value) {
        if (value == null) {
            return null;
        }
        String s = value.trim();
        if (s.indexOf('.') < 0 || s.indexOf('E') >= 0 || s.indexOf('e') >= 0) {
            return s;
        }
        s = s.replaceAll("0+$", "");
        if (s.endsWith(".")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /** the value rounded half-up to the given number of decimals */
    public static BigDecimal setScale(BigDecimal value, int scale) {
        return value == null ? null : value.setScale(scale, RoundingMode.HALF_UP);
    }

    /** the value rounded half-up with exactly the given number of decimals, as text */
    public static String setFractionDigits(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /** the value by the DecimalFormat pattern; defValue for null */
    public static String format(Number value, String pattern, String defValue) {
        if (value == null) {
            return defValue;
        }
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value instanceof BigDecimal ? value : BigDecimal.valueOf(value.doubleValue()));
    }

    /** the value with the given decimals (trailing zeros dropped); null for null */
    public static String format(BigDecimal value, int scale, RoundingMode mode) {
        if (value == null) {
            return null;
        }
        return redundanceZero(value.setScale(scale, mode).toPlainString());
    }

    /** money with thousands separators and two decimals: 1234.5 -> "1,234.50" */
    public static String formatMoney(Number value) {
        double amount = value == null ? 0D : value.doubleValue();
        DecimalFormat format = new DecimalFormat("#,##0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(amount);
    }

    /** a percentage value (already times 100) without trailing zeros: 60.00 -> "60" */
    public static String formatPercent(BigDecimal value) {
        if (value == null) {
            return "0";
        }
        return redundanceZero(value.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** a percentage value (already times 100) by the DecimalFormat pattern */
    public static String formatPercent2(BigDecimal value, String pattern) {
        return format(value == null ? BigDecimal.ZERO : value, pattern, "");
    }

    /** a rate ("0.035") as a percentage with at most the given decimals ("3.5%") */
    public static String toPercentFormat(CharSequence rate, int digits) {
        BigDecimal percent = parseBigDecimal(rate, 0).multiply(BigDecimal.valueOf(100));
        return redundanceZero(percent.setScale(digits, RoundingMode.HALF_UP).toPlainString()) + "%";
    }

    /** a size in bytes as kilobytes ("12.5KB"), or megabytes from 1024 KB on ("1.2MB") */
    public static String bytes2kb(long bytes) {
        BigDecimal kb = BigDecimal.valueOf(bytes).divide(BigDecimal.valueOf(1024), 1, RoundingMode.HALF_UP);
        if (kb.compareTo(BigDecimal.valueOf(1024)) >= 0) {
            BigDecimal mb = BigDecimal.valueOf(bytes).divide(BigDecimal.valueOf(1024L * 1024L), 1, RoundingMode.HALF_UP);
            return redundanceZero(mb.toPlainString()) + "MB";
        }
        return redundanceZero(kb.toPlainString()) + "KB";
    }

    /** a duration in seconds as "mm:ss" */
    public static String formatTimeS(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
