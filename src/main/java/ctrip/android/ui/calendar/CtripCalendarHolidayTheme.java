package ctrip.android.ui.calendar;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A calendar theme that returns one parsed colour as both the primary colour and the top tip
 * highlight colour.
 */
public class CtripCalendarHolidayTheme extends CtripCalendarTheme{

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
