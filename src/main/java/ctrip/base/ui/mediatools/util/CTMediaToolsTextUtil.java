/*
 * Makes text look bolder by switching a TextPaint to fill-and-stroke with a stroke width, which
 * thickens each glyph's outline. The TextView methods pass the view's own paint to the TextPaint
 * methods, which all end in setStroke; calls that omit a width use 1.5 pixels. The change stays on
 * the paint, and nothing here sets the style back to FILL.
 */
package ctrip.base.ui.mediatools.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTMediaToolsTextUtil {

    private static void setStroke(TextPaint textPaint, float strokeWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textPaint, new Float(strokeWidth)}, null, changeQuickRedirect, true, 34222, new Class[]{TextPaint.class, Float.TYPE});
        if (proxy.isSupported) {
            return;
        }
        // A null paint is ignored, so the public methods can pass null through without a check.
        if (textPaint != null) {
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);//填充并描边
            textPaint.setStrokeWidth(strokeWidth);//线条增强
        }
    }

    public static void setTextBold(TextView textView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 34218, new Class[]{TextView.class});
        if (proxy.isSupported) {
            return;
        }
        // Both the view and its paint must be non-null before the paint is changed.
        if (textView != null && textView.getPaint() != null) {
            setTextPaintBold(textView.getPaint());
        }
    }

    public static void setTextPaintBold(TextPaint paint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint}, null, changeQuickRedirect, true, 34220, new Class[]{TextPaint.class});
        if (proxy.isSupported) {
            return;
        }
        // 1.5 pixels is passed as the stroke width, so each glyph outline is stroked at that width
        // on top of its fill.
        setStroke(paint, 1.5f);//默认增加1.5px
    }

    public static void setTextPaintBold(TextPaint paint, float strokeWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint, new Float(strokeWidth)}, null, changeQuickRedirect, true, 34221, new Class[]{TextPaint.class, Float.TYPE});
        if (proxy.isSupported) {
            return;
        }
        setStroke(paint, strokeWidth);
    }
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 文字加粗
     * @param textView 文本框
     * @param strokeWidth 增加的像素
     */
    public static void setTextBold(TextView textView, float strokeWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, new Float(strokeWidth)}, null, changeQuickRedirect, true, 34219, new Class[]{TextView.class, Float.TYPE});
        if (proxy.isSupported) {
            return;
        }
        if (textView != null && textView.getPaint() != null) {
            // Changes the view's own paint, so every later draw of this view uses the thicker
            // stroke.
            setTextPaintBold(textView.getPaint(), strokeWidth);
        }
    }
}
