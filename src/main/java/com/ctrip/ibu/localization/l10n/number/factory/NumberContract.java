/*
 * Fluent setters for fraction digits, grouping and rounding return the implementing type T so
 * calls chain; format renders a number as Spanned text.
 */
package com.ctrip.ibu.localization.l10n.number.factory;

import android.text.Spanned;

import java.math.RoundingMode;

public interface NumberContract<T extends NumberContract> {
    /**
     * 将number对象转换成为需要的字符串（格式化）
     *
     * @return 格式化后的文本
     */
    Spanned format(Number number);

    T setMaximumFractionDigits(int maximumFractionDigits);

    T setGroupingUsed(boolean groupingUsed);

    T setMinimumFractionDigits(int minimumFractionDigits);

    T setRoundingMode(RoundingMode roundingMode);
}
