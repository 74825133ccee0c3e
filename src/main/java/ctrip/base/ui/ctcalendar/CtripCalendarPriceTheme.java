package ctrip.base.ui.ctcalendar;

import android.graphics.Color;

/**
 * The price calendar's palette: one red accent for the primary color and the top tip highlight.
 */
public class CtripCalendarPriceTheme extends CtripCalendarTheme {

    /**
     * One colour, parsed once per theme instance and returned for primary, tips and top-tip
     * highlight.
     */
    private final int mPrimaryColor = Color.parseColor("#FF3513");

    @Override
    public int getPrimaryColor() {
        return mPrimaryColor;
    }

    @Override
    public int getTipsPrimaryColor() {
        return mPrimaryColor;
    }

    @Override
    public int getTopTipHighLightColor() {
        return mPrimaryColor;
    }
}
