/*
 * Formats a plain number in short form by delegating to a NumberBuilder it owns, scaling the value
 * by a factor from ShortNumberFormatter when that factor is positive. Each setter passes its
 * option to the inner builder and returns this. Setter calls can therefore be chained, and their
 * options also apply to the scaled value.
 */
package com.ctrip.ibu.localization.l10n.number.factory

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import com.ctrip.ibu.localization.l10n.number.formatter.ShortNumberFormatter
import java.math.RoundingMode
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

internal class ShortNumberBuilder : NumberContract<ShortNumberBuilder> {

    private val numberBuilder: NumberBuilder = NumberBuilder()

    override fun format(number: Number): Spanned {
        val dNumber = number.toDouble()
        // 数字按照规则转成对应的分母
        val factorPower = if (dNumber == 0.0) 0 else {
            ShortNumberFormatter.findLowestSameFactor(floor(log10(Math.abs(dNumber))).toInt())
        }
        // A zero or negative factor means no scaling, so the plain formatted number is returned.
        if (factorPower <= 0) {
            return numberBuilder.format(number)
        }
        // Kept as the result when the short pattern is empty.
        var result: Spanned = numberBuilder.format(number)
        // 除以 10 的 factorPower 次方后的值
        val denominator: Double = dNumber / 10.0.pow(factorPower.toDouble())
        val numberString = numberBuilder.format(denominator).toString()
        // 分母对应的格式化字符串. (决定了本地化格式)
        val factorFormat = ShortNumberFormatter.getFactorFormat(factorPower)
        val formatPattern = ShortNumberFormatter.getNumberFormatPattern()
        // The pattern takes the scaled number first and the factor text second.
        if (!TextUtils.isEmpty(formatPattern)) {
            result = SpannableString(
                String.format(formatPattern!!, numberString, factorFormat)
            )
        }
        return result
    }

    override fun setMinimumFractionDigits(minimumFractionDigits: Int): ShortNumberBuilder {
        numberBuilder.setMinimumFractionDigits(minimumFractionDigits)
        return this
    }

    override fun setMaximumFractionDigits(maximumFractionDigits: Int): ShortNumberBuilder {
        numberBuilder.setMaximumFractionDigits(maximumFractionDigits)
        return this
    }

    override fun setGroupingUsed(flag: Boolean): ShortNumberBuilder {
        numberBuilder.setGroupingUsed(flag)
        return this
    }

    override fun setRoundingMode(roundingMode: RoundingMode?): ShortNumberBuilder {
        numberBuilder.setRoundingMode(roundingMode)
        return this
    }
}
