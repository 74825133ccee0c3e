/*
 * Colour palette and base class for calendar themes. A static initializer parses every shared
 * colour once at class load, and reuses local values so that several fields hold the same colour.
 * Subclasses supply the theme-dependent primary, tips and top-tip highlight colours, while the
 * four instance getters return the same fixed colours for every theme. The package-level static
 * helpers parse their colour again on each call. Static fields are not part of Java serialization,
 * so a serialized theme carries only its subclass's instance state.
 */
package ctrip.base.ui.ctcalendar;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public abstract class CtripCalendarTheme implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int CALENDAR_BLACK;
    public static final int CALENDAR_BLACK_2;
    public static final int CALENDAR_BLACK_3;
    public static final int CALENDAR_BLUE;
    public static final int CALENDAR_GREEN;
    public static final int CALENDAR_GREEN_2;
    public static final int CALENDAR_GREY;
    public static final int CALENDAR_HIGHTLIGHT;
    public static final int CALENDAR_NEW_GREY;
    public static final int CALENDAR_ORANGE;
    public static final int CALENDAR_ORANGE_2;
    public static final int CALENDAR_RED;
    public static final int CALENDAR_RED_2;
    private static final int mBottomTipNormalColor;
    private static final int mChooseTextColor;
    private static final int mDisableTextColor;
    /**
     * Color.parseColor reads eight-digit strings as AARRGGBB, so the leading B3 is an alpha of 179
     * out of 255, about 70%.
     */
    public static final int mDayBgColor_70E6FAF3 = Color.parseColor("#B3E6FAF3");
    public static final int mDayBgColor_70FFEEED = Color.parseColor("#B3FFEEED");
    public static final int mDayBgColor_70FFF4EB = Color.parseColor("#B3FFF4EB");
    public static final int mDefalutThemeColor;
    public static final int mDefalutThemeLightColor;
    public static final int mOrangeThemeColor;
    public static final int mOrangeThemeLightColor;
    private static final int mTopTopNormalColor;

    public abstract int getPrimaryColor();

    public abstract int getTipsPrimaryColor();

    public abstract int getTopTipHighLightColor();

    static {
        // The locals let later fields reuse a parsed value: mTopTopNormalColor equals
        // CALENDAR_BLACK, mBottomTipNormalColor equals CALENDAR_GREY and mDefalutThemeColor equals
        // CALENDAR_BLUE.
        int red = Color.parseColor("#F5190A");
        CALENDAR_RED = red;
        int blue = Color.parseColor("#006ff6");
        CALENDAR_BLUE = blue;
        int green = Color.parseColor("#00B87A");
        CALENDAR_GREEN = green;
        int highlight = Color.parseColor("#FF7700");
        CALENDAR_HIGHTLIGHT = highlight;
        int grey = Color.parseColor("#999999");
        CALENDAR_GREY = grey;
        int black = Color.parseColor("#111111");
        CALENDAR_BLACK = black;
        CALENDAR_ORANGE = Color.parseColor("#FF6600");
        CALENDAR_NEW_GREY = Color.parseColor("#CCCCCC");
        CALENDAR_BLACK_2 = Color.parseColor("#888888");
        CALENDAR_BLACK_3 = Color.parseColor("#C5C5C5");
        CALENDAR_ORANGE_2 = Color.parseColor("#FF5500");
        CALENDAR_RED_2 = Color.parseColor("#F54336");
        CALENDAR_GREEN_2 = Color.parseColor("#08A66F");
        // Parsed from the same string as CALENDAR_NEW_GREY, so the disabled text colour matches
        // that grey without sharing the field.
        mDisableTextColor = Color.parseColor("#CCCCCC");
        mChooseTextColor = Color.parseColor("#FFFFFF");
        mTopTopNormalColor = black;
        mBottomTipNormalColor = grey;
        mOrangeThemeColor = Color.parseColor("#FF6A50");
        mOrangeThemeLightColor = Color.parseColor("#FDEEEB");
        mDefalutThemeColor = blue;
        // The light default colour is the same blue at alpha 0x1A, which is 26 out of 255, roughly
        // 10%.
        mDefalutThemeLightColor = Color.parseColor("#1A006ff6");
    }

    /**
     * Returns the same value for every subclass, because it reads a static field rather than
     * anything theme-specific.
     */
    public int getDisableTextColor() {
        return mDisableTextColor;
    }

    public int getChooseTextColor() {
        return mChooseTextColor;
    }

    public int getTopTipNormalColor() {
        return mTopTopNormalColor;
    }

    public int getBottomTipNormalColor() {
        return mBottomTipNormalColor;
    }

    static int AlizarinRedThemeColor() {
        // Returns the patch's Integer result when PatchProxy reports the call as supported;
        // otherwise it parses the string again on every call. The other helpers below work the
        // same way.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30165, new Class[0]);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Color.parseColor("#F5190A");
    }

    static int AlizarinRedThemeLightColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30166, new Class[0]);
        // Alpha 0x0f is 15 out of 255, about 6%, over the same red as AlizarinRedThemeColor.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Color.parseColor("#0fF5190A");
    }

    static int AlizarinRedThemeSliderLineColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30167, new Class[0]);
        // The slider-line helpers use alpha 0x80, which is 128 out of 255, about half opacity,
        // over the matching theme colour.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Color.parseColor("#80F5190A");
    }

    static int OrangeThemeSliderLineColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30168, new Class[0]);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Color.parseColor("#80FF6A50");
    }

    static int DefaultThemeSliderLineColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30169, new Class[0]);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Color.parseColor("#80006ff6");
    }
}
