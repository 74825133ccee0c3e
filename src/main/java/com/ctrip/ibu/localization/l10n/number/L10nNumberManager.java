/*
 * Static entry points that pass a number to an already configured builder. format returns the
 * builder's styled text and formatToDecimal returns its rounded BigDecimal; neither does any other
 * work.
 */
package com.ctrip.ibu.localization.l10n.number;

import android.text.Spanned;

import com.ctrip.ibu.localization.l10n.number.factory.CurrencyBuilder;
import com.ctrip.ibu.localization.l10n.number.factory.NumberContract;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;

/**
 * 数字格式化管理类
 **/

public class L10nNumberManager {
    public static Spanned format(Number number, NumberContract formatter) {
        AppMethodBeat.i(13562);
        Spanned spanned = formatter.format(number);
        AppMethodBeat.o(13562);
        return spanned;
    }

    /**
     * This goes through CurrencyBuilder, so the currency's fraction-digit limits apply to the
     * result.
     */
    public static BigDecimal formatToDecimal(Number number, CurrencyBuilder currencyBuilder) {
        AppMethodBeat.i(13563);
        BigDecimal decimal = currencyBuilder.formatToDecimal(number);
        AppMethodBeat.o(13563);
        return decimal;
    }
}
