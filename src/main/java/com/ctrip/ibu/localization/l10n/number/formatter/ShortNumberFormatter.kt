/*
 * Builds short-number display rules from configuration values read through Shark under one app id.
 * getNumberFormatPattern chooses a format pattern where the first argument is the number and the
 * second is the symbol. It falls back to the number-then-symbol order and logs an event when the
 * configured style is unknown. getFactorFormat reads the symbol configured for one factor.
 * findLowestSameFactor walks down through those per-factor values to find where the current symbol
 * starts.
 */
package com.ctrip.ibu.localization.l10n.number.formatter

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.ctrip.ibu.localization.Shark
import kotlin.jvm.JvmStatic

/**
 * 根据kv配置，决定短数字的输出格式及各因子对应的格式。
 */
object ShortNumberFormatter {
    private const val FORMAT_CONFIG_KEY = "key.l10n.short.number.format"
    private const val FACTOR_KEY_PREFIX = "key.l10n.short.number.factor."
    private const val INVALID_VALUE = "-1"
    private const val APP_ID = "6002"
    /**
     * Highest factor with its own configuration; findLowestSameFactor caps larger factors to this
     * value.
     */
    private const val MAX_FACTOR = 12 //默认的支持的最大因子。

    private const val SYMBOL_NUMBER_STYLE = "SYMBOL_NUMBER"
    private const val SYMBOL_SPACE_NUMBER_STYLE = "SYMBOL_SPACE_NUMBER"
    private const val NUMBER_SYMBOL_STYLE = "NUMBER_SYMBOL"
    private const val NUMBER_SPACE_SYMBOL_STYLE = "NUMBER_SPACE_SYMBOL"

    /**
     * In every pattern %1$s is the number and %2$s is the symbol. The spaced variants use a
     * non-breaking space so the two parts stay on one line.
     */
    private const val PATTERN_SYMBOL_NUMBER = "%2\$s%1\$s"
    private const val PATTERN_SYMBOL_SPACE_NUMBER = "%2\$s\u00A0%1\$s"
    private const val PATTERN_NUMBER_SYMBOL = "%1\$s%2\$s"
    private const val PATTERN_NUMBER_SPACE_SYMBOL = "%1\$s\u00A0%2\$s"

    private val PATTERN_MAP = ArrayMap<String, String>()

    init {
        PATTERN_MAP[SYMBOL_NUMBER_STYLE] = PATTERN_SYMBOL_NUMBER
        PATTERN_MAP[SYMBOL_SPACE_NUMBER_STYLE] = PATTERN_SYMBOL_SPACE_NUMBER
        PATTERN_MAP[NUMBER_SYMBOL_STYLE] = PATTERN_NUMBER_SYMBOL
        PATTERN_MAP[NUMBER_SPACE_SYMBOL_STYLE] = PATTERN_NUMBER_SPACE_SYMBOL
    }

    /**
     * 查找满足因子要求的最低的同一因子。
     */
    @JvmStatic
    fun findLowestSameFactor(factor: Int): Int {
        // This cap returns before any configuration lookup, so factor 15 gives 12 even if factor
        // 12 has no format.
        if (factor > MAX_FACTOR) { //factor大于12，直接返回12。
            return MAX_FACTOR
        }
        //向前寻找第一个不相同的factor。
        val currentFactor = getFactorFormat(factor)
        // A factor with no usable format has no group, so 0 is returned.
        if (TextUtils.isEmpty(currentFactor)) {
            return 0
        }
        // The scan never goes below factor 2; with factor 2 or less the loop is empty. Example: if
        // factor 2 differs and factors 3, 4 and 5 share a symbol, findLowestSameFactor(5) finds
        // factor 2 and returns 3.
        for (i in factor - 1 downTo 2) {
            if (!TextUtils.equals(getFactorFormat(i), currentFactor)) {
                return i + 1
            }
        }
        // Reached when every factor from factor-1 down to 2 matches, or the loop never ran; 0
        // means no lower bound was found.
        return 0
    }

    /**
     * 读取短数字的展示格式配置，无有效配置时缺省为 NUMBER_SYMBOL 并上报。
     */
    @JvmStatic
    fun getNumberFormatPattern(): String? {
        val key = Shark.getStringWithAppid(APP_ID, FORMAT_CONFIG_KEY)
        var result = PATTERN_MAP[key]
        // Catches both a missing style and a style name not present in PATTERN_MAP.
        if (TextUtils.isEmpty(result)) {
            result = PATTERN_MAP[NUMBER_SYMBOL_STYLE]
            Shark.getConfiguration().logIntercepter.logEventData("ibu.l10n.shark.short.number.format.error", null)
        }
        return result
    }

    @JvmStatic
    fun getFactorFormat(factor: Int): String? {
        val key = FACTOR_KEY_PREFIX + factor
        val value = Shark.getStringWithAppid(APP_ID, key)
        // An empty value, a value equal to its own key, or "-1" counts as unset and yields null.
        return if (TextUtils.isEmpty(value) || TextUtils.equals(key, value)
            || TextUtils.equals(value, INVALID_VALUE)
        ) null else value
    }

    fun getMaxFactor(): Int {
        return MAX_FACTOR
    }
}
