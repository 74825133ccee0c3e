package com.android.common.utils;

import java.util.regex.Pattern;

/**
 * Regular-expression checks of user input.
 */
public class MatcherUtils {

    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** the whole text matches the pattern */
    public static boolean matches(String regex, CharSequence input) {
        // Compiles the regex on each call; an invalid regex throws PatternSyntaxException.
        return input != null && Pattern.matches(regex, input);
    }

    /** the whole text matches the pattern */
    public static boolean matches2(String regex, CharSequence input) {
        return input != null && Pattern.compile(regex).matcher(input).matches();
    }

    /** digits only (an optional minus first) */
    public static boolean isInteger(CharSequence input) {
        // No trimming and no leading '+', unlike NumberUtils.isIntegerNumber.
        return input != null && INTEGER.matcher(input).matches();
    }

    /** an 11-digit mainland mobile number starting with 1 */
    public static boolean isMobileNumber(CharSequence input) {
        // Spaces around the number are trimmed first.
        return input != null && MOBILE.matcher(input.toString().trim()).matches();
    }
}
