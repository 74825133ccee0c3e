/*
 * Formats a number using fraction-digit limits, grouping and rounding, either as localized spanned
 * text or as a BigDecimal. The setters only store fields. format applies them to
 * RealNumberFormatter's DecimalFormat, and formatToDecimal applies them to a US-locale
 * NumberFormat.
 */
package com.ctrip.ibu.localization.l10n.number.factory;

import android.text.Spanned;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.l10n.entity.L10nNumberSpannableString;
import com.ctrip.ibu.localization.l10n.number.formatter.RealNumberFormatter;
import com.ctrip.ibu.localization.shark.util.LocaleUtil;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberBuilder implements NumberContract<NumberBuilder> {
    /**
     * The defaults allow 0 to 2 fraction digits, so 3 prints without decimals.
     */
    protected int maximumFractionDigits = 2; // 小数位数上限
    // 小数位数下限
    protected int minimumFractionDigits = 0;
    protected boolean groupingUsed = true; // 是否需要分组

    /**
     * Used when roundingMode is null.
     */
    private final RoundingMode defaultRoundingMode = RoundingMode.HALF_EVEN;
    protected RoundingMode roundingMode = defaultRoundingMode;

    @Override
    public Spanned format(Number number) {
        AppMethodBeat.i(13657);
        // Zero with no required decimals skips the formatter and gives plain "0"; -0.0 also counts
        // as zero here.
        if (number.doubleValue() == 0
                && minimumFractionDigits <= 0) {
            // 如果数字为0并且小数位数下限不大于0，则直接返回 “0”
            L10nNumberSpannableString spannableString = new L10nNumberSpannableString("0", number);
            AppMethodBeat.o(13657);
            return spannableString;
        }

        DecimalFormat decimalFormat = RealNumberFormatter.getDecimalFormat();
        decimalFormat.setGroupingUsed(groupingUsed);

        // If the setter throws, the exception is ignored and the formatter keeps its previous
        // mode.
        try {
            decimalFormat.setRoundingMode(roundingMode == null ? defaultRoundingMode : roundingMode);
        } catch (Exception ignore) {}

        // The minimum is set before the maximum. DecimalFormat raises the maximum to a larger
        // minimum, and the maximum call then lowers the minimum, so minimum 2 with maximum 0 gives
        // no decimals.
        decimalFormat.setMinimumFractionDigits(minimumFractionDigits);
        decimalFormat.setMaximumFractionDigits(maximumFractionDigits);

        L10nNumberSpannableString spannableString = new L10nNumberSpannableString(decimalFormat.format(number), number);
        AppMethodBeat.o(13657);
        return spannableString;
    }

    /**
     * The BigDecimal's scale equals the number of decimals printed; with minimum 2, 3 becomes
     * 3.00. A NaN or infinite input makes the constructor throw NumberFormatException.
     */
    public BigDecimal formatToDecimal(Number number) {
        AppMethodBeat.i(13659);
        // Uses a fixed locale with a '.' decimal separator and grouping off so the output has no
        // group separators for BigDecimal to parse.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumFractionDigits(minimumFractionDigits);
        numberFormat.setMaximumFractionDigits(maximumFractionDigits);

        try {
            numberFormat.setRoundingMode(roundingMode == null ? defaultRoundingMode : roundingMode);
        } catch (Exception ignore) {}

        String fixedStr = numberFormat.format(number);
        // BigDecimal parses only a '.' decimal separator, which the fixed locale above provides.
        BigDecimal result = new BigDecimal(fixedStr);
        AppMethodBeat.o(13659);
        return result;
    }

    @Override
    public NumberBuilder setGroupingUsed(boolean groupingUsed) {
        this.groupingUsed = groupingUsed;
        return this;
    }

    @Override
    public NumberBuilder setMaximumFractionDigits(int maximumFractionDigits) {
        this.maximumFractionDigits = maximumFractionDigits;
        return this;
    }

    @Override
    public NumberBuilder setMinimumFractionDigits(int minimumFractionDigits) {
        this.minimumFractionDigits = minimumFractionDigits;
        return this;
    }

    @Override
    public NumberBuilder setRoundingMode(RoundingMode roundingMode) {
        this.roundingMode = roundingMode;
        return this;
    }
}
