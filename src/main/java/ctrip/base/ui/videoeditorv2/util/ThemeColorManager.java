/*
 * Builds the background drawable for editor buttons from a theme type fixed at construction. Type
 * 1 gets a left-to-right gradient from the cc_green color to cc_blue_new; any other type gets
 * solid cc_blue_new. Both use a 4 dp corner radius.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.commoncomponent.R;
import ctrip.business.pic.album.utils.DensityUtils;
import ctrip.foundation.FoundationContextHolder;

public class ThemeColorManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int themeColorType;
    /**
     * Both colors are resolved once, when the class loads; if FoundationContextHolder.context is
     * still null at that point, the color stays 0 (fully transparent) for the rest of the process.
     */
    private static final int DEFAULT_THEME_COLOR = FoundationContextHolder.context != null ? FoundationContextHolder.context.getResources().getColor(R.color.cc_blue_new) : 0;
    private static final int GS_THEME_COLOR = FoundationContextHolder.context != null ? FoundationContextHolder.context.getResources().getColor(R.color.cc_green) : 0;
    public ThemeColorManager(int type) {
        this.themeColorType = type;
    }

    private static Drawable getThemeDrawable(float radius, int[] colors) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(radius), colors}, (Object)null, changeQuickRedirect, true, 35773, new Class[]{Float.TYPE, int[].class});
        if (result.isSupported) {
            return (Drawable) result.result;
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Null or empty colors leave the drawable with no fill; two or more colors make a
            // gradient, and a single color makes a solid fill.
            if (colors != null && colors.length > 0) {
                if (colors.length >= 2) {
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    gradientDrawable.setColors(colors);
                } else {
                    gradientDrawable.setColor(colors[0]);
                }
            }

            // A negative radius leaves the corners square; otherwise the radius goes through
            // DensityUtils.dp2px with the application context before it is applied.
            if (radius >= 0.0F) {
                gradientDrawable.setCornerRadius(DensityUtils.dp2px(FoundationContextHolder.getContext(), radius));
            }

            return gradientDrawable;
        }
    }

    public Drawable getButtonBgDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35772, new Class[0]);
        if (result.isSupported) {
            return (Drawable) result.result;
        } else {
            return this.themeColorType == 1 ? getThemeDrawable(4.0F, new int[]{GS_THEME_COLOR, DEFAULT_THEME_COLOR}) : getThemeDrawable(4.0F, new int[]{DEFAULT_THEME_COLOR});
        }
    }

    public int getThemeColorType() {
        return this.themeColorType;
    }
}
