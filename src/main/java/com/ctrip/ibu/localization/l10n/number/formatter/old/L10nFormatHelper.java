/*
 * Builds a currency display string from a localization currency value. It asks
 * RealCurrencyFormatter for a format pattern and for a currency text, then joins that text with
 * whatever remains of the pattern once the %1$s and %2$s placeholders are removed. getSymbolOrder
 * reads which placeholder comes first in the pattern to decide whether the text goes before or
 * after that remainder.
 */
package com.ctrip.ibu.localization.l10n.number.formatter.old;

import android.text.TextUtils;

import com.ctrip.ibu.localization.l10n.number.CurrencySymbolOrder;
import com.ctrip.ibu.localization.l10n.number.formatter.RealCurrencyFormatter;
import com.tencent.matrix.trace.core.AppMethodBeat;

@Deprecated
public class L10nFormatHelper {

    private static final String FIRST_PLACEHOLDER = "%1$s";
    private static final String SECOND_PLACEHOLDER = "%2$s";

    /**
     * Returns the pattern with both placeholders removed, so "%1$s %2$s" yields a single space; an
     * empty or null pattern yields an empty string rather than null.
     */
    private static String stripPlaceholders(String localizationCurrencyValue) {
        AppMethodBeat.i(13749);
        String currencyFormat = RealCurrencyFormatter.getCurrencyFormat(localizationCurrencyValue);
        if (TextUtils.isEmpty(currencyFormat)) {
            AppMethodBeat.o(13749);
            return "";
        }

        String stripedCurrencyValue = currencyFormat.replace(FIRST_PLACEHOLDER, "").replace(SECOND_PLACEHOLDER, "");
        AppMethodBeat.o(13749);
        return stripedCurrencyValue;
    }

    private static String getCurrencyText(String localizationCurrencyValue) {
        AppMethodBeat.i(13748);
        String text = RealCurrencyFormatter.getCurrencyText(localizationCurrencyValue);
        AppMethodBeat.o(13748);
        return text;
    }

    public static CurrencySymbolOrder getSymbolOrder(String localizationCurrencyValue) {
        AppMethodBeat.i(13747);
        String currencyFormat = RealCurrencyFormatter.getCurrencyFormat(localizationCurrencyValue);
        // A pattern that is empty or lacks either placeholder cannot be ordered, so it falls back
        // to START.
        if (TextUtils.isEmpty(currencyFormat)
                || !currencyFormat.contains(SECOND_PLACEHOLDER)
                || !currencyFormat.contains(FIRST_PLACEHOLDER)) {
            CurrencySymbolOrder o = CurrencySymbolOrder.START;
            AppMethodBeat.o(13747);
            return o;
        }

        // For "%1$s%2$s" the second placeholder sits at index 4, after index 0, giving START;
        // "%2$s %1$s" puts it at index 0, before index 5, giving END.
        CurrencySymbolOrder o = currencyFormat.indexOf(SECOND_PLACEHOLDER) > currencyFormat.indexOf(FIRST_PLACEHOLDER) ?
                CurrencySymbolOrder.START :
                CurrencySymbolOrder.END;
        AppMethodBeat.o(13747);
        return o;
    }

    /**
     * @param localizationCurrencyValue 原始货币格式化字符串
     */
    public static String formatCurrency(String localizationCurrencyValue) {
        AppMethodBeat.i(13745);
        // 判断是否是后置
        CurrencySymbolOrder symbolOrder = getSymbolOrder(localizationCurrencyValue);
        // START puts the currency text first, e.g. text + " " for the pattern "%1$s %2$s"; END
        // puts the stripped pattern first. Each branch calls RealCurrencyFormatter again, once per
        // helper, on top of the call made by getSymbolOrder.
        if (symbolOrder == null || symbolOrder == CurrencySymbolOrder.START) {
            String s = getCurrencyText(localizationCurrencyValue) + stripPlaceholders(localizationCurrencyValue);
            AppMethodBeat.o(13745);
            return s;
        }

        String s = stripPlaceholders(localizationCurrencyValue) + getCurrencyText(localizationCurrencyValue);
        AppMethodBeat.o(13745);
        return s;

    }
}
