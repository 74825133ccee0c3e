/*
 * Builds the themed drawables and the selection color used by editor buttons. The two theme colors
 * are read once from app resources when the class loads. The instance's type chooses between a
 * gradient of both colors and the default color alone for button backgrounds. The other drawables
 * come directly from fixed resources.
 */
package ctrip.base.ui.imageeditor.multipleedit.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctimageeditor.R;
import ctrip.foundation.FoundationContextHolder;

/**
 * 主题色管理类
 */
public class CTMultipleImagesThemeColorManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Resolved once at class load; if no context is held at that point, the color stays 0.
     */
    private static final int DEFAULT_THEME_COLOR = FoundationContextHolder.context != null
            ? FoundationContextHolder.context.getResources().getColor(R.color.ct_imageeditor_color_blue) : 0;//默认色值
    private static final int GS_THEME_COLOR = FoundationContextHolder.context != null
            ? FoundationContextHolder.context.getResources().getColor(R.color.ct_imageeditor_color_green) : 0;

    /**
     * Any value other than 1 gives a solid default-color background.
     */
    private int themeColorType;// 1 时按钮使用渐变色

    public CTMultipleImagesThemeColorManager(int type) {
        themeColorType = type;
    }

    /**
     * Adds 0.5 and truncates, so the result is a whole pixel count: 4 dp at density 3.0 gives
     * 12.5, which becomes 12. A null context or 0 dp returns 0.
     */
    private static float dp2px(Context mContext, float dpValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext, new Float(dpValue)}, null, changeQuickRedirect, true, 32873, new Class[]{Context.class, Float.TYPE});
        if (result.isSupported) {
            return (float) result.result;
        }
        if (mContext == null || dpValue == 0) {
            return 0;
        }
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private static Drawable getThemeDrawable(float cornerRadius, int[] colors) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(cornerRadius), colors}, null, changeQuickRedirect, true, 32872, new Class[]{Float.TYPE, int[].class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        GradientDrawable drawable = new GradientDrawable();

        // Two or more colors form a left-to-right gradient, one color gives a solid fill, and a
        // null or empty array leaves the drawable without a color.
        if (colors != null && colors.length > 0) {
            if (colors.length >= 2) {
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setColors(colors);
            } else {
                drawable.setColor(colors[0]);
            }
        }

        // A negative radius leaves the corners square; the radius is given in dp and converted
        // with the app context.
        if (cornerRadius >= 0) {
            final float px = dp2px(FoundationContextHolder.getContext(), cornerRadius);
            drawable.setCornerRadius(px);
        }
        return drawable;
    }

    /**
     * 获取模板tab，套用全部图片按钮样式
     */
    public Drawable getApplyAllButtonDrawable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32870, new Class[]{Context.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return context.getResources().getDrawable(R.drawable.common_mul_edit_images_filter_checkbox_style);
    }

    /**
     * 获取按钮背景样式
     */
    public Drawable getButtonBgDrawable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32871, new Class[]{Context.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // Type 1 draws a gradient from the GS color to the default color; both branches use 4 dp
        // corners.
        if (themeColorType == 1) {
            return getThemeDrawable(4, new int[]{GS_THEME_COLOR, DEFAULT_THEME_COLOR});
        }
        return getThemeDrawable(4, new int[]{DEFAULT_THEME_COLOR});
    }

    /**
     * 获取滤镜tab进度条样式
     */
    public Drawable getProgressDrawable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32869, new Class[]{Context.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return context.getResources().getDrawable(R.drawable.common_mul_edit_images_filter_seek_progress);
    }

    /**
     * 返回默认选中色值
     */
    public int getSelectedColor() {
        // Returns the default color whatever the type.
        return DEFAULT_THEME_COLOR;
    }
}
