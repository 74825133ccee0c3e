package com.ctrip.ibu.localization.shark

import com.tencent.matrix.trace.core.AppMethodBeat

fun Number.intDigits(): Int {
        AppMethodBeat.i(14014)
        val intValue = toInt()
        AppMethodBeat.o(14014)
        return intValue
    }

fun Number.visibleFractionDigits(): Int {
        AppMethodBeat.i(14015)
        // Exponent forms such as 1.0E7 are written out in full first, so only real fraction digits count.
        val text = this.toString().toBigDecimalOrNull()?.toPlainString() ?: this.toString()
        val count = if (text.contains('.')) {
            text.split('.').last().length
        } else {
            0
        }
        AppMethodBeat.o(14015)
        return count
    }

fun Number.fractionDigits(): Int {
        AppMethodBeat.i(14019)
        val text = this.toString().toBigDecimalOrNull()?.toPlainString() ?: this.toString()
        // Only the last nine digits are kept so the value fits an Int; the rules test it only
        // against zero and by its last digit, which a double's digits keep.
        val f = if (text.contains('.')) {
            text.split('.').last().takeLast(9).toInt()
        } else {
            0
        }
        AppMethodBeat.o(14019)
        return f
    }


fun sharkPluralLogic(languageCode: String): SharkPluralLogic {
    AppMethodBeat.i(14021)
    val logic = try {
        SharkPluralLogic.valueOf(languageCode)
    } catch (e: IllegalArgumentException) {
        SharkPluralLogic.default
    }
    AppMethodBeat.o(14021)
    return logic
}
