/*
 * Static factory methods, each of which constructs and returns a new builder instance, so every
 * caller configures its own builder.
 */
package com.ctrip.ibu.localization.l10n.number.factory;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class NumberFormatFactory {
    /**
     * A new CurrencyBuilder takes its fraction digits from the currency until a digit setter marks
     * them as set.
     */
    public static CurrencyBuilder createCurrencyBuilder() {
        AppMethodBeat.i(13664);
        CurrencyBuilder currencyBuilder = new CurrencyBuilder();
        AppMethodBeat.o(13664);
        return currencyBuilder;
    }

    public static MeasurementBuilder createMeasurementBuilder() {
        AppMethodBeat.i(13665);
        MeasurementBuilder measurementBuilder = new MeasurementBuilder();
        AppMethodBeat.o(13665);
        return measurementBuilder;
    }

    /**
     * A new NumberBuilder allows 0 to 2 fraction digits, groups digits and rounds HALF_EVEN.
     */
    public static NumberBuilder createNumberBuilder() {
        AppMethodBeat.i(13663);
        NumberBuilder numberBuilder = new NumberBuilder();
        AppMethodBeat.o(13663);
        return numberBuilder;
    }

    public static ShortCurrencyBuilder createShortCurrencyBuilder() {
        AppMethodBeat.i(13668);
        ShortCurrencyBuilder shortCurrencyBuilder = new ShortCurrencyBuilder();
        AppMethodBeat.o(13668);
        return shortCurrencyBuilder;
    }

    public static ShortNumberBuilder createShortNumberBuilder() {
        AppMethodBeat.i(13667);
        ShortNumberBuilder shortNumberBuilder = new ShortNumberBuilder();
        AppMethodBeat.o(13667);
        return shortNumberBuilder;
    }
}
