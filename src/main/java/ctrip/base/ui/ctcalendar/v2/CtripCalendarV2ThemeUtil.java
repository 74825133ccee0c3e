package ctrip.base.ui.ctcalendar.v2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.CtripCalendarTheme;

/**
 * The colors of the calendar view's themes (CtripCalendarOptions.THEME_COLOR_*): the main color of a selected day,
 * its light tint for the days between a start and an end, and the tip icons.
 */
public class CtripCalendarV2ThemeUtil {

    /**
     * Public alias, so callers can take the calendar red without the theme class.
     */
    public static final int RED_COLOR = CtripCalendarTheme.CALENDAR_RED;

    private static final int ROYAL_BLUE = Color.parseColor("#4169E1");
    /**
     * The leading 1A is the alpha, about 10% opacity (26/255) of ROYAL_BLUE, so range days stay
     * light.
     */
    private static final int ROYAL_BLUE_LIGHT = Color.parseColor("#1A4169E1");
    /**
     * The leading 0F is the alpha, about 6% opacity (15/255).
     */
    private static final int ALIZARIN_RED_LIGHT = Color.parseColor("#0FF5190A");
    /**
     * In pixels, since GradientDrawable takes its corner radius in px, not dp.
     */
    private static final float SELECTED_CORNER_RADIUS = 8f;

    /**
     * Any type not listed, unknown ones included, falls back to the default theme color.
     */
    private static int getThemeColorByType(int type) {
        switch (type) {
            case CtripCalendarOptions.THEME_COLOR_ORANGE_TYPE:
                return CtripCalendarTheme.mOrangeThemeColor;
            case CtripCalendarOptions.THEME_COLOR_ROYALBLUE_TYPE:
                return ROYAL_BLUE;
            case CtripCalendarOptions.THEME_COLOR_ALIZARINRED_TYPE:
                return CtripCalendarTheme.CALENDAR_RED;
            default:
                return CtripCalendarTheme.mDefalutThemeColor;
        }
    }

    /**
     * The light tint behind the days inside a selected range.
     */
    public static int getThemeColorLightSelectedBgByType(int type) {
        switch (type) {
            case CtripCalendarOptions.THEME_COLOR_ORANGE_TYPE:
                return CtripCalendarTheme.mOrangeThemeLightColor;
            case CtripCalendarOptions.THEME_COLOR_ROYALBLUE_TYPE:
                return ROYAL_BLUE_LIGHT;
            case CtripCalendarOptions.THEME_COLOR_ALIZARINRED_TYPE:
                return ALIZARIN_RED_LIGHT;
            default:
                return CtripCalendarTheme.mDefalutThemeLightColor;
        }
    }

    /**
     * The background of a selected day: a rounded block in the theme's color.
     */
    public static Drawable getThemeColorSelectedDrawableByType(int type) {
        // A new drawable per call, so a caller can change or tint it without affecting other days.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(SELECTED_CORNER_RADIUS);
        drawable.setColor(getThemeColorByType(type));
        return drawable;
    }

    /**
     * The day's tip icon, index 0 for a selected day and 1 for an unselected one. The resources hold one tip icon,
     * used for both and every theme.
     */
    public static int[] getIconResIdArrayByType(int type) {
        // A new array on each call, so callers may change it.
        return new int[]{R.drawable.common_calendar_orange_tip_icon_unselected,
                R.drawable.common_calendar_orange_tip_icon_unselected};
    }
}
