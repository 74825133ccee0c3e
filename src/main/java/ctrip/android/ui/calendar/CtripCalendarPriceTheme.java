/*
 * Theme whose primary color and top tip highlight color are the same parsed color; every other
 * color comes from CtripCalendarTheme.
 */
package ctrip.android.ui.calendar;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;

public class CtripCalendarPriceTheme extends  CtripCalendarTheme {

	public static ChangeQuickRedirect changeQuickRedirect;

	private final int mPrimaryColor = Color.parseColor("#FF3513");

	@Override
	public int getPrimaryColor() {
		return mPrimaryColor;
	}

	@Override
	public int getTopTipHighLightColor() {
		return mPrimaryColor;
	}
}
