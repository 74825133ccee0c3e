package com.ctrip.ibu.localization.l10n.datetime;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.ctrip.ibu.localization.l10n.number.factory.CurrencyBuilder;
import com.ctrip.ibu.localization.l10n.number.factory.NumberFormatFactory;
import com.ctrip.minotro.aphone.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/** The text an RN page gets for a date or time pattern (IBURNL10n getLocalDateTimeString formats through formatWithPattern), and a styled short price. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class L10nDateTimeTest {

    @Test
    public void dateOnlyPatternShowsNoTimeAndTimeOnlyPatternNoMonth() {
        Screens.start();
        L10nDateTime dateTime = new L10nDateTime();
        dateTime.timeMillis = 1767580200000L; // 2026-01-05 10:30 at the default offset, UTC+8
        dateTime.pattern = "yyyy-MM-dd";
        assertEquals("2026年1月5日", dateTime.formatWithPattern());
        dateTime.pattern = "HH:mm";
        assertEquals("10:30", dateTime.formatWithPattern());
    }

    @Test
    public void aShortPricesSymbolStyleLandsOnTheSymbol() {
        Screens.start();
        CurrencyBuilder builder = NumberFormatFactory.createShortCurrencyBuilder().setCurrencyCode("USD").setSymbolStyle(Typeface.BOLD);
        Spanned price = builder.format(1234567);
        StyleSpan bold = price.getSpans(0, price.length(), StyleSpan.class)[0];
        assertEquals("＄", price.subSequence(price.getSpanStart(bold), price.getSpanEnd(bold)).toString());
    }
}
