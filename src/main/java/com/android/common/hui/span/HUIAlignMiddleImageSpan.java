/*
 * ImageSpan with an extra alignment, ALIGN_MIDDLE, that centers the drawable vertically between
 * the font's top and bottom metrics. Its width can instead be set to a multiple of one reference
 * glyph's width, or taken from the drawable bounds without calling the parent's measuring. Other
 * alignments draw as ImageSpan does.
 */
package com.android.common.hui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HUIAlignMiddleImageSpan extends ImageSpan {
    /**
     * Value passed as verticalAlignment to ask for centering in draw.
     */
    public static final int ALIGN_MIDDLE = -100;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, getSize skips ImageSpan's measuring, which also changes the passed font metrics,
     * and uses the drawable bounds instead.
     */
    private boolean avoidSuperChangeFontMetrics = false;
    private int measuredWidth;
    /**
     * A value of 0 or less leaves the width unchanged, so the default -1 turns the ratio off.
     */
    private float widthRatio = -1.0f;

    public HUIAlignMiddleImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public HUIAlignMiddleImageSpan(Drawable b, int verticalAlignment, float widthRatio2) {
        this(b, verticalAlignment);
        AppMethodBeat.i(15535);
        // A negative ratio is ignored and the default stays.
        if (widthRatio2 >= 0.0f) {
            this.widthRatio = widthRatio2;
        }
        AppMethodBeat.o(15535);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult protect = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 2535, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class});
        if (protect.isSupported) {
            return ((Integer) protect.result).intValue();
        }
        AppMethodBeat.i(15539);
        if (this.avoidSuperChangeFontMetrics) {
            this.measuredWidth = getDrawable().getBounds().right;
        } else {
            this.measuredWidth = super.getSize(paint, text, start, end, fm);
        }
        if (this.widthRatio > 0.0f) {
            // The ratio overrides either width above. Example: with a ratio of 1.5 and a reference
            // glyph 20 px wide, the span is 30 px wide.
            this.measuredWidth = (int) (paint.measureText("子") * this.widthRatio);
        }
        int i = this.measuredWidth;
        AppMethodBeat.o(15539);
        return i;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 2536, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15541);
        if (this.mVerticalAlignment == -100) {
            Drawable drawable = getDrawable();
            canvas.save();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Example: with baseline y=50, metrics top=-40 and bottom=10 (extent 50), and a
            // drawable 30 tall, the offset is (50-30)/2=10. The drawable starts at 20 and ends at
            // 50, centered in the 10 to 60 text range.
            canvas.translate(x, (float) (y + fontMetricsInt.top + ((fontMetricsInt.bottom - fontMetricsInt.top) - (drawable.getBounds().bottom - drawable.getBounds().top)) / 2));
            drawable.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
        AppMethodBeat.o(15541);
    }

    public void setAvoidSuperChangeFontMetrics(boolean avoidSuperChangeFontMetrics2) {
        this.avoidSuperChangeFontMetrics = avoidSuperChangeFontMetrics2;
    }
}
