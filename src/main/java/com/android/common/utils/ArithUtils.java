package com.android.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * BigDecimal arithmetic that tolerates nulls (a null counts as zero).
 */
public class ArithUtils {

    private static BigDecimal orZero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    /** the sum of the list's values */
    public static BigDecimal addForBigDecimalList(List<BigDecimal> values) {
        BigDecimal sum = BigDecimal.ZERO;
        if (values != null) {
            // Null elements add zero, and a null list sums to zero.
            for (BigDecimal value : values) {
                sum = sum.add(orZero(value));
            }
        }
        return sum;
    }

    /** a - b */
    public static BigDecimal subForBigDecimal(BigDecimal a, BigDecimal b) {
        return orZero(a).subtract(orZero(b));
    }

    /** a / b rounded half-up to scale decimals; zero when b is zero */
    public static BigDecimal div(BigDecimal a, BigDecimal b, int scale) {
        // compareTo treats 0.00 as zero, which equals would not. The result keeps the scale, so
        // scale 2 gives 0.00.
        if (b == null || b.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO.setScale(scale, RoundingMode.HALF_UP);
        }
        // For example, 10 / 3 at scale 2 is 3.33, and 2 / 3 is 0.67.
        return orZero(a).divide(b, scale, RoundingMode.HALF_UP);
    }
}
