/*
 * Collects the styling for a formatted currency amount: a currency name plus two separate span
 * lists, one for the symbol part and one for the amount part. Every setter builds an Android span
 * (color, absolute or relative size, typeface style) and passes it through addSymbolSpans or
 * addAmountSpans into a SpanRepository. That repository keeps at most one span per span class, so
 * a later call of the same kind replaces the earlier one. Callers read the result back through
 * getCurrencyName, getSymbolSpans and getAmountSpans.
 */
package com.ctrip.ibu.localization.l10n.number.style;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.core.content.ContextCompat;

import com.ctrip.ibu.localization.site.IBUCurrencyManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class IBUCurrencyFormatStyle {
    private String currencyName;
    private SpanRepository symbolSpans;
    private SpanRepository amountSpans;

    /**
     * 默认style,currency取自当前币种设置
     * 可通过 setCurrencyName(String currencyName) 接口设置
     */
    public IBUCurrencyFormatStyle() {
        AppMethodBeat.i(13756);
        // The name is captured once here; later changes to the current currency do not reach this
        // object unless setCurrencyName is called.
        this.currencyName = IBUCurrencyManager.getInstance().getCurrentCurrency().getName();
        this.symbolSpans = new SpanRepository();
        this.amountSpans = new SpanRepository();
        AppMethodBeat.o(13756);
    }

    public void addSymbolSpans(Object... styleSpans) {
        AppMethodBeat.i(13761);
        symbolSpans.addSpans(styleSpans);
        AppMethodBeat.o(13761);
    }

    public void addAmountSpans(Object... styleSpans) {
        AppMethodBeat.i(13762);
        amountSpans.addSpans(styleSpans);
        AppMethodBeat.o(13762);
    }

    public String getCurrencyName() {
        return this.currencyName;
    }

    public List<Object> getSymbolSpans() {
        AppMethodBeat.i(13759);
        // Returns the repository's own list, not a copy, or null if no span array has been added
        // yet; changes the caller makes to it alter this style.
        List l = symbolSpans.getSpans();
        AppMethodBeat.o(13759);
        return l;
    }

    public List<Object> getAmountSpans() {
        AppMethodBeat.i(13760);
        List l = amountSpans.getSpans();
        AppMethodBeat.o(13760);
        return l;
    }

    /**
     * @param currencyName 币种名称
     */
    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     * 若希望同一段文本有不同颜色显示,请使用setSymbol、和setAmount接口
     *
     * @param context 上下文
     */
    public void setSymbolColorRes(Context context, @ColorRes int colorRes) {
        AppMethodBeat.i(13770);
        setSymbolColor(ContextCompat.getColor(context, colorRes));
        AppMethodBeat.o(13770);
    }

    public void setSymbolColor(@ColorInt int color) {
        AppMethodBeat.i(13773);
        addSymbolSpans(new ForegroundColorSpan(color));
        AppMethodBeat.o(13773);
    }

    /**
     * @param sizeInPx px为单位
     */
    public void setSymbolAbsoluteSize(@Dimension int sizeInPx) {
        AppMethodBeat.i(13766);
        // Shares the AbsoluteSizeSpan class with setSymbolSizeRes, so whichever of the two runs
        // last wins; a RelativeSizeSpan is a different class and is kept alongside it.
        addSymbolSpans(new AbsoluteSizeSpan(sizeInPx));
        AppMethodBeat.o(13766);
    }

    /**
     * @param proportion 比例
     */
    public void setSymbolRelativeSize(@Dimension int proportion) {
        AppMethodBeat.i(13768);
        // The int proportion is widened to float, so only whole-number scales such as 2 can be
        // passed here.
        addSymbolSpans(new RelativeSizeSpan(proportion));
        AppMethodBeat.o(13768);
    }

    /**
     * @param sizeRes dimen资源id
     */
    public void setSymbolSizeRes(Context context, @DimenRes int sizeRes) {
        AppMethodBeat.i(13763);
        setSymbolAbsoluteSize(context.getResources().getDimensionPixelSize(sizeRes));
        AppMethodBeat.o(13763);
    }

    public void setSymbolStyle(int style) {
        AppMethodBeat.i(13774);
        // Calling this with BOLD and then ITALIC keeps only the ITALIC StyleSpan, because the
        // repository replaces spans of the same class instead of merging them.
        addSymbolSpans(new StyleSpan(style));
        AppMethodBeat.o(13774);
    }

    public void setAmountColorRes(Context context, @ColorRes int colorRes) {
        AppMethodBeat.i(13778);
        setAmountColor(ContextCompat.getColor(context, colorRes));
        AppMethodBeat.o(13778);
    }

    public void setAmountColor(@ColorInt int color) {
        AppMethodBeat.i(13779);
        addAmountSpans(new ForegroundColorSpan(color));
        AppMethodBeat.o(13779);
    }

    /**
     * @param sizeInPx px为单位
     */
    public void setAmountAbsoluteSize(@Dimension int sizeInPx) {
        AppMethodBeat.i(13776);
        addAmountSpans(new AbsoluteSizeSpan(sizeInPx));
        AppMethodBeat.o(13776);
    }

    /**
     * @param proportion 比例
     */
    public void setAmountRelativeSize(@Dimension int proportion) {
        AppMethodBeat.i(13777);
        addAmountSpans(new RelativeSizeSpan(proportion));
        AppMethodBeat.o(13777);
    }

    /**
     * @param sizeRes dimen资源id
     */
    public void setAmountSizeRes(Context context, @DimenRes int sizeRes) {
        AppMethodBeat.i(13775);
        // Resolves the dimension to whole pixels before delegating, so the stored span is the same
        // AbsoluteSizeSpan kind that setAmountAbsoluteSize creates and the two replace each other.
        setAmountAbsoluteSize(context.getResources().getDimensionPixelSize(sizeRes));
        AppMethodBeat.o(13775);
    }

    public void setAmountStyle(int style) {
        AppMethodBeat.i(13782);
        addAmountSpans(new StyleSpan(style));
        AppMethodBeat.o(13782);
    }

    /**
     * Holds spans and their classes in two parallel lists whose indexes stay aligned; both lists
     * stay null until addSpans first receives a non-null array.
     */
    public static class SpanRepository {
        private List<Class> spanClasses;
        private List<Object> spans;

        private SpanRepository() {
            super();
        }

        void addSpans(Object... spans) {
            AppMethodBeat.i(13753);
            // A null varargs array is ignored and leaves the lists uncreated, so getSpans can
            // still return null afterwards.
            if (spans == null) {
                AppMethodBeat.o(13753);
                return;
            }

            if (this.spanClasses == null) {
                this.spanClasses = new ArrayList<>();
            }

            if (this.spans == null) {
                this.spans = new ArrayList<>();
            }

            // 同一类型的span只保留最新的一个
            for (Object span : spans) {
                // Null entries are skipped without affecting the other spans in the same call.
                if (span == null) {
                    continue;
                }
                // Removing at the same index from both lists keeps them aligned, and the
                // replacement is then appended, so a re-added class moves to the end. Example:
                // adding a red color, size 12, then a blue color leaves [size 12, blue].
                if (spanClasses.contains(span.getClass())) {
                    int idx = spanClasses.indexOf(span.getClass());
                    spanClasses.remove(idx);
                    this.spans.remove(idx);
                }

                spanClasses.add(span.getClass());
                this.spans.add(span);
            }

            AppMethodBeat.o(13753);
        }

        List<Object> getSpans() {
            return spans;
        }
    }

}
