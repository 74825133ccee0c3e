/*
 * Base color and size set for the calendar. Six fixed colors are parsed once per instance and
 * returned by getters, while each concrete subclass must supply the primary color and the top tip
 * highlight color.
 */
package ctrip.android.ui.calendar;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public abstract class CtripCalendarTheme implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;

	private final int mDayNormalColor = Color.parseColor("#111111");
	private final int mDisableTextColor = Color.parseColor("#CCCCCC");
	private final int mChooseTextColor = Color.parseColor("#FFFFFF");
	private final int mTopTopNormalColor = Color.parseColor("#333333");
	private final int mBottomTipNormalColor = Color.parseColor("#999999");
	private final int mBottomTipHightLightColor = Color.parseColor("#FF3513");

	/**
	 * Returned as a float by getDayTextSize(); nothing in this class changes it.
	 */
	private int mDayTextSize = 1;

	/**
	 * Package-private, so only classes in this package can subclass the theme.
	 */
	CtripCalendarTheme() {
	}

	abstract public int getPrimaryColor();

	public int getChooseTextColor() {
		return mChooseTextColor;
	}

	public int getDayNormalColor() {
		return mDayNormalColor;
	}

	public float getDayTextSize() {
		return mDayTextSize;
	}

    public int getBottomTipHightLightColor() {
        return mBottomTipHightLightColor;
    }

    public int getBottomTipNormalColor() {
        return mBottomTipNormalColor;
    }

    public int getDisableTextColor() {
        return mDisableTextColor;
    }

    public int getTopTipNormalColor() {
        return mTopTopNormalColor;
    }

	abstract public int getTopTipHighLightColor();
}
