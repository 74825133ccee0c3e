/*
 * Builds a styled currency string, or a rounded BigDecimal, for one amount. The setters only
 * record styling and spans in formatStyle and digit rules in the wrapped numberBuilder. format
 * resolves the currency name, fits the fraction digits to that currency's limits and has
 * numberBuilder render the digits. It then places those digits and the symbol into the currency's
 * pattern and lays the stored spans over the number and symbol text. Both format and
 * formatToDecimal write the resolved name and digit limits back into this state, so those values
 * carry over to the next call.
 */
package com.ctrip.ibu.localization.l10n.number.factory;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.l10n.number.formatter.RealCurrencyFormatter;
import com.ctrip.ibu.localization.l10n.number.formatter.old.L10nFormatHelper;
import com.ctrip.ibu.localization.l10n.number.style.IBUCurrencyFormatStyle;
import com.ctrip.ibu.localization.site.IBUCurrencyManager;
import com.ctrip.ibu.localization.util.LogcatUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CurrencyBuilder implements CurrencyNumberContract<CurrencyBuilder> {
    /**
     * Holds the currency name and the colors, sizes, styles and spans for the symbol part and the
     * amount part; format reads everything here.
     */
    protected IBUCurrencyFormatStyle formatStyle;
    /**
     * These flags record whether the caller chose digit limits. When a flag is false, format and
     * formatToDecimal replace that limit with the currency's own.
     */
    protected boolean minimumSet = false;
    protected boolean maximumSet = false;
    /**
     * Renders the digits; format and formatToDecimal overwrite its fraction limits before each
     * use.
     */
    protected NumberBuilder numberBuilder;

    /**
     * When true, USD, DKK and SEK use RealCurrencyFormatter's alternate symbol.
     */
    private boolean alternateSymbol = false;

    public CurrencyBuilder() {
        AppMethodBeat.i(13566);
        this.numberBuilder = new NumberBuilder();
        this.formatStyle = new IBUCurrencyFormatStyle();
        AppMethodBeat.o(13566);
    }

    @Override
    public CurrencyBuilder setGroupingUsed(boolean groupingUsed) {
        AppMethodBeat.i(13570);
        this.numberBuilder.setGroupingUsed(groupingUsed);
        AppMethodBeat.o(13570);
        return this;
    }

    public CurrencyBuilder setAlternateSymbol(boolean alternateSymbol) {
        this.alternateSymbol = alternateSymbol;
        return this;
    }

    /**
     * The value is only an upper request: format caps it at the currency maximum, so asking for 4
     * digits on a currency that allows 2 gives 2.
     */
    @Override
    public CurrencyBuilder setMaximumFractionDigits(int digits) {
        AppMethodBeat.i(13597);
        maximumSet = true;
        this.numberBuilder.setMaximumFractionDigits(digits);
        AppMethodBeat.o(13597);
        return this;
    }

    /**
     * A negative value is replaced by the currency default when formatting; zero or more is kept
     * as given.
     */
    @Override
    public CurrencyBuilder setMinimumFractionDigits(int digits) {
        AppMethodBeat.i(13595);
        minimumSet = true;
        this.numberBuilder.setMinimumFractionDigits(digits);
        AppMethodBeat.o(13595);
        return this;
    }

    @Override
    public CurrencyBuilder setColorResource(Context context, int resource) {
        AppMethodBeat.i(13581);
        formatStyle.setSymbolColorRes(context, resource);
        AppMethodBeat.o(13581);
        return this;
    }

    /**
     * Colors the symbol part.
     */
    @Override
    public CurrencyBuilder setPrefixColor(int color) {
        AppMethodBeat.i(13582);
        formatStyle.setSymbolColor(color);
        AppMethodBeat.o(13582);
        return this;
    }

    @Override
    public CurrencyBuilder setPrefixSize(int size) {
        AppMethodBeat.i(13576);
        formatStyle.setSymbolAbsoluteSize(size);
        AppMethodBeat.o(13576);
        return this;
    }

    @Override
    public CurrencyBuilder setSymbolPadding(int size) {
        AppMethodBeat.i(13578);
        formatStyle.setSymbolRelativeSize(size);
        AppMethodBeat.o(13578);
        return this;
    }

    @Override
    public CurrencyBuilder setSymbolSizeResource(Context context, int resource) {
        AppMethodBeat.i(13575);
        formatStyle.setSymbolSizeRes(context, resource);
        AppMethodBeat.o(13575);
        return this;
    }

    @Override
    public CurrencyBuilder setSymbolStyle(int style) {
        AppMethodBeat.i(13583);
        formatStyle.setSymbolStyle(style);
        AppMethodBeat.o(13583);
        return this;
    }

    @Override
    public CurrencyBuilder setRoundingMode(RoundingMode roundingMode) {
        AppMethodBeat.i(13572);
        this.numberBuilder.setRoundingMode(roundingMode);
        AppMethodBeat.o(13572);
        return this;
    }

    /**
     * Stores a color resource for the amount part.
     */
    @Override
    public CurrencyBuilder setSymbolColorResource(Context context, int resource) {
        AppMethodBeat.i(13589);
        formatStyle.setAmountColorRes(context, resource);
        AppMethodBeat.o(13589);
        return this;
    }

    /**
     * Colors the amount part.
     */
    @Override
    public CurrencyBuilder setSymbolColor(int color) {
        AppMethodBeat.i(13591);
        formatStyle.setAmountColor(color);
        AppMethodBeat.o(13591);
        return this;
    }

    /**
     * Sets an absolute size for the amount part.
     */
    @Override
    public CurrencyBuilder setSymbolSize(int size) {
        AppMethodBeat.i(13586);
        formatStyle.setAmountAbsoluteSize(size);
        AppMethodBeat.o(13586);
        return this;
    }

    /**
     * Sets a relative size for the amount part.
     */
    @Override
    public CurrencyBuilder setPrefixPadding(int size) {
        AppMethodBeat.i(13588);
        formatStyle.setAmountRelativeSize(size);
        AppMethodBeat.o(13588);
        return this;
    }

    /**
     * Passes the resource to setAmountSizeRes, so it sizes the amount part.
     */
    @Override
    public CurrencyBuilder setPrefixColorResource(Context context, int resource) {
        AppMethodBeat.i(13584);
        formatStyle.setAmountSizeRes(context, resource);
        AppMethodBeat.o(13584);
        return this;
    }

    /**
     * Sets the style of the amount part.
     */
    @Override
    public CurrencyBuilder setSymbolWeight(int style) {
        AppMethodBeat.i(13594);
        formatStyle.setAmountStyle(style);
        AppMethodBeat.o(13594);
        return this;
    }

    @Override
    public Spanned format(Number number) {
        AppMethodBeat.i(13599);
        // A null or empty name is replaced by the current app currency and stored in formatStyle,
        // so later calls keep that name even if the current currency changes.
        if (formatStyle.getCurrencyName() == null || TextUtils.isEmpty(formatStyle.getCurrencyName())) {
            formatStyle.setCurrencyName(IBUCurrencyManager.getInstance().getCurrentCurrency().getName());
        }
        // By default the currency maximum acts as both the minimum and the maximum, so amounts
        // show a fixed count of decimals; with a maximum of 2, the number 5 prints with two
        // decimals.
        int maximumFractionDigits = RealCurrencyFormatter.getMaximumFractionDigits(formatStyle.getCurrencyName());
        // An explicit minimum of zero or more is kept; a negative one falls back to the currency
        // maximum.
        if (minimumSet) {
            numberBuilder.setMinimumFractionDigits(numberBuilder.minimumFractionDigits >= 0 ? numberBuilder.minimumFractionDigits : maximumFractionDigits);
        } else {
            numberBuilder.setMinimumFractionDigits(maximumFractionDigits);
        }

        // The caller's maximum is capped and written back: 4 against a limit of 2 stores 2, so a
        // later call with another currency starts from 2.
        if (maximumSet) {
            numberBuilder.setMaximumFractionDigits(numberBuilder.maximumFractionDigits <= maximumFractionDigits ? numberBuilder.maximumFractionDigits : maximumFractionDigits);
        } else {
            numberBuilder.setMaximumFractionDigits(maximumFractionDigits);
        }

        // If the maximum ends up below the minimum, DecimalFormat lowers the minimum to match, so
        // a maximum of 0 prints no decimals.
        String numberStr = numberBuilder.format(number).toString();
        String format = RealCurrencyFormatter.getFormatPattern(formatStyle.getCurrencyName());
        String symbol = getCurrencySymbol(formatStyle.getCurrencyName());
        // Outside debug configuration an empty symbol is replaced by the currency name; in debug
        // it stays empty.
        if (!(Shark.getConfiguration().isDebug() || !symbol.equals(""))) {
            symbol = formatStyle.getCurrencyName();
        }
        // The pattern receives the digits without their sign, and '-' is put in front of the whole
        // result, ahead of any leading symbol.
        boolean negative = numberStr.startsWith("-");
        if (negative) numberStr = numberStr.substring(1);
        String formatted = String.format(format, symbol, numberStr);
        if (negative) formatted = "-" + formatted;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatted);
        List<Object> spans = formatStyle.getAmountSpans();
        if (spans != null && (!spans.isEmpty())) {
            // Amount spans cover the number digits, located by the first match of the number text
            // in the formatted string.
            int start = formatted.indexOf(numberStr);
            // If numberStr is not found, start is -1 and setSpan throws; the catch logs the error
            // and rethrows it only in debug, otherwise that span is skipped.
            int end = numberStr.length() + start;
            for (Object span : spans) {
                try {
                    spannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    LogcatUtil.logError("IBUCurrencyFormatter", e.getMessage(), e);
                    if (Shark.getConfiguration().isDebug()) {
                        // Matches the AppMethodBeat.i call at entry before the exception leaves
                        // the method.
                        AppMethodBeat.o(13599);
                        throw e;
                    }
                }
            }
        }

        spans = formatStyle.getSymbolSpans();
        if (spans != null && (!spans.isEmpty())) {
            // Symbol spans cover the text from L10nFormatHelper for this currency; when that text
            // is empty no symbol span is applied.
            String amount = L10nFormatHelper.formatCurrency(formatStyle.getCurrencyName());
            if (!TextUtils.isEmpty(amount)) {
                // Only the first occurrence is spanned; if the text is missing, start is -1 and
                // the catch below handles the exception.
                int start = formatted.indexOf(amount);
                int end = amount.length() + start;
                for (Object span : spans) {
                    try {
                        spannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        LogcatUtil.logError("IBUCurrencyFormatter", e.getMessage(), e);
                        if (Shark.getConfiguration().isDebug()) {
                            AppMethodBeat.o(13599);
                            throw e;
                        }
                    }
                }
            }
        }

        AppMethodBeat.o(13599);
        return spannableStringBuilder;
    }

    @Override
    public CurrencyBuilder setPrefixSpans(Object... spans) {
        AppMethodBeat.i(13573);
        formatStyle.addSymbolSpans(spans);
        AppMethodBeat.o(13573);
        return this;
    }

    @Override
    public CurrencyBuilder setSuffixSpans(Object... spans) {
        AppMethodBeat.i(13574);
        formatStyle.addAmountSpans(spans);
        AppMethodBeat.o(13574);
        return this;
    }

    @Override
    public CurrencyBuilder setCurrencyCode(String name) {
        AppMethodBeat.i(13567);
        formatStyle.setCurrencyName(name);
        AppMethodBeat.o(13567);
        return this;
    }

    /**
     * The alternate symbol is used only when alternateSymbol is set and the name is USD, DKK or
     * SEK. The check reads the argument but the lookup reads formatStyle's name; format passes
     * that same name, so the two agree there.
     */
    public String getCurrencySymbol(String currencyName) {
        AppMethodBeat.i(13601);
        if (alternateSymbol &&
                (currencyName.equals("USD") || currencyName.equals("DKK") || currencyName.equals("SEK"))) {
            String currencySymbol = RealCurrencyFormatter.getAlternateSymbol(formatStyle.getCurrencyName());
            AppMethodBeat.o(13601);
            return currencySymbol;
        } else {
            String symbol = RealCurrencyFormatter.getSymbol(formatStyle.getCurrencyName());
            AppMethodBeat.o(13601);
            return symbol;
        }
    }

    public BigDecimal formatToDecimal(Number number) {
        AppMethodBeat.i(13607);
        if (formatStyle.getCurrencyName() == null || TextUtils.isEmpty(formatStyle.getCurrencyName())) {
            // 当未设置货币名时，采用当前设置项币代码
            formatStyle.setCurrencyName(IBUCurrencyManager.getInstance().getCurrentCurrency().getName());
        }
        // Unlike format, the default minimum here is the currency minimum. A currency with minimum
        // 0 and maximum 2 turns 5 into 5 with scale 0 and 5.678 into 5.68.
        int minimumFractionDigits = RealCurrencyFormatter.getMinimumFractionDigits(formatStyle.getCurrencyName());
        int maximumFractionDigits = RealCurrencyFormatter.getMaximumFractionDigits(formatStyle.getCurrencyName());
        if (minimumSet) {
            numberBuilder.setMinimumFractionDigits(numberBuilder.minimumFractionDigits >= 0 ? numberBuilder.minimumFractionDigits : minimumFractionDigits);
        } else {
            numberBuilder.setMinimumFractionDigits(minimumFractionDigits);
        }

        if (maximumSet) {
            numberBuilder.setMaximumFractionDigits(numberBuilder.maximumFractionDigits <= maximumFractionDigits ? numberBuilder.maximumFractionDigits : maximumFractionDigits);
        } else {
            numberBuilder.setMaximumFractionDigits(maximumFractionDigits);
        }

        BigDecimal result = numberBuilder.formatToDecimal(number);
        AppMethodBeat.o(13607);
        return result;
    }
}
