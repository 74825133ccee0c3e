/*
 * Extends NumberContract with fluent setters for the currency code and for the colors, sizes,
 * styles and spans of a currency string's two parts.
 */
package com.ctrip.ibu.localization.l10n.number.factory;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;

public interface CurrencyNumberContract<T extends CurrencyNumberContract> extends NumberContract<T> {
    /**
     * 设置符号的颜色
     * @param resourceId 颜色资源id
     */
    T setColorResource(Context context, @ColorRes int resourceId);

    /**
     * 设置符号的样式
     * @param style 符号样式
     */
    T setSymbolStyle(int style);

    T setSymbolPadding(@Dimension int padding);

    /**
     * CurrencyBuilder lays these spans over the number digits.
     */
    T setSuffixSpans(Object... spans);

    T setSymbolSize(@Dimension int size);

    /**
     * 设置符号的尺寸
     * @param resourceId dimen资源id
     */
    T setSymbolSizeResource(Context context, @DimenRes int resourceId);

    T setSymbolColor(@ColorInt int color);

    T setSymbolColorResource(Context context, @ColorRes int resourceId);

    T setSymbolWeight(int weight);

    /**
     * CurrencyBuilder lays these spans over the currency symbol text.
     */
    T setPrefixSpans(Object... spans);

    T setPrefixSize(@Dimension int size);

    T setPrefixPadding(@Dimension int padding);

    T setPrefixColor(@ColorInt int color);

    T setPrefixColorResource(Context context, @DimenRes int resourceId);

    /**
     * With a null or empty code, CurrencyBuilder falls back to the current currency.
     */
    T setCurrencyCode(String code);
}
