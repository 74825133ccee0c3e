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
        val count = if (this.toString().contains('.')) {
            this.toString().split('.').last().length
        } else {
            0
        }
        AppMethodBeat.o(14015)
        return count
    }

fun Number.fractionDigits(): Int {
        AppMethodBeat.i(14019)
        val f = if (this.toString().contains('.')) {
            this.toString().split('.').last().toInt()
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
