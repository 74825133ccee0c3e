/*
 * Null-tolerant string checks, plus number parsers that return -1 instead of throwing.
 */
package com.ctrip.lib.speechrecognizer.utils;

public class StringUtils {
    
    public static boolean isEmpty(String s) {
        return (s == null || s.length() == 0);
    }
    
    public static boolean isEquals(String actual, String expected) {
        // Covers identical references, including both being null. The length check then rejects a
        // single null or unequal lengths before equals runs.
        if (actual == expected) {
            return true;
        }
        if (actual == null || expected == null || actual.length() != expected.length()) {
            return false;
        }
        return actual.equals(expected);
    }
    
    public static boolean isNotEmpty(String s) {
        return (s != null && s.length() > 0);
    }
    
    public static long toLong(String text) {
        // -1 is returned for null, malformed or out-of-range text, so callers cannot tell these
        // apart from an input of '-1'.
        long result = -1;
        try {
            result = Long.parseLong(text);
        } catch (Exception e) {
        }
        return result;
    }
    
    public static float toFloat(String text) {
        // Same -1 convention as toLong. Null text throws inside parseFloat and is caught here as
        // well.
        float result = -1.0f;
        try {
            result = Float.parseFloat(text);
        } catch (Exception e) {
        }
        return result;
    }
    
    public static double toDouble(String text) {
        double result = -1.0d;
        try {
            result = Double.parseDouble(text);
        } catch (Exception e) {
        }
        return result;
    }

    public static int toInt(String text) {
        int result = -1;
        try {
            result = Integer.parseInt(text);
        } catch (Exception e) {
        }
        return result;
    }
    
}
