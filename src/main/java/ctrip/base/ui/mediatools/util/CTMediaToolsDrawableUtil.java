/*
 * Builds GradientDrawable backgrounds in code: solid ovals, ovals with a border, and rectangles
 * with rounded corners that are solid, bordered or a left-to-right gradient. Each method first
 * offers its call to PatchProxy and, if the proxy reports the call as supported, returns the
 * proxy's result instead of building a drawable. The single-color rectangle method wraps its color
 * in a one-element array and delegates to the array version, so both follow the same corner rule.
 */
package ctrip.base.ui.mediatools.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.Px;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTMediaToolsDrawableUtil {

    /**
     * @param fillColor 填充色
     * @return 椭圆形（正方形）
     */
    public static Drawable createOvalDrawable(int fillColor) {
        // PatchProxy.proxy receives the arguments and the static hook; when its result is
        // supported, that value is returned and the body below is skipped. The same guard opens
        // the other guarded methods here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fillColor}, null, changeQuickRedirect, true, 34183, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // An oval fills the drawable's bounds, so it is a circle only when the view it backs is
        // square.
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(fillColor);
        return gradientDrawable;
    }
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**创建有填充色的椭圆形边框*/
    public static Drawable createOvalDrawableWithStroke(int fillColor, int strokeColor, @Px int strokeWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fillColor, strokeColor, strokeWidth}, null, changeQuickRedirect, true, 34184, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE});
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(fillColor);//填充色
        // setStroke takes the width first and the color second, the reverse of this method's
        // parameter order.
        gradientDrawable.setStroke(strokeWidth, strokeColor);//边线颜色+宽度
        return gradientDrawable;
    }

    public static Drawable createRectangleDrawable(float leftBottomCornerSize, int color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(leftBottomCornerSize), new Integer(color)}, null, changeQuickRedirect, true, 34181, new Class[]{Float.TYPE, Integer.TYPE});
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        // The one-element array takes the solid-color branch below, and a negative size skips the
        // corner radius there.
        return createRectangleDrawable(leftBottomCornerSize, new int[]{color});
    }

    public static Drawable createRectangleDrawableWithStroke(float leftBottomCornerSize, int fillColor, int strokeColor, @Px int strokeWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(leftBottomCornerSize), new Integer(fillColor), new Integer(strokeColor), new Integer(strokeWidth)}, null, changeQuickRedirect, true, 34180, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(fillColor);//填充色
        gradientDrawable.setStroke(strokeWidth, strokeColor);//边线颜色+宽度
        // The radius applies to all four corners, and unlike the array version a negative value is
        // passed on without a check.
        gradientDrawable.setCornerRadius(leftBottomCornerSize);
        return gradientDrawable;
    }

    /**创建渐变色的矩形框*/
    public static Drawable createRectangleDrawable(float leftBottomCornerSize, int[] colors) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(leftBottomCornerSize), colors}, null, changeQuickRedirect, true, 34182, new Class[]{Float.TYPE, int[].class});
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Null or empty colors leave the drawable with no fill color or gradient set.
        if (colors == null || colors.length <= 0) {
        } else if (colors.length >= 2) {
            // Two or more colors become a horizontal gradient, e.g. {red, blue} runs from red at
            // the left edge to blue at the right.
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setColors(colors);
        } else {
            gradientDrawable.setColor(colors[0]);
        }
        // A negative size leaves the corners square; 0 is passed through and also gives square
        // corners.
        if (leftBottomCornerSize >= 0) {
            gradientDrawable.setCornerRadius(leftBottomCornerSize);
        }
        return gradientDrawable;
    }
}
