package com.android.common.hui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Adds a left and right margin around the image and an optional vertical shift when drawing.
 */
public class HUIMarginImageSpan extends HUIAlignMiddleImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int leftMargin;
    private int rightMargin;
    private int verticalOffset = 0;

    public HUIMarginImageSpan(Drawable b, int verticalAlignment, int leftMargin2, int rightMargin2) {
        super(b, verticalAlignment);
        this.leftMargin = leftMargin2;
        this.rightMargin = rightMargin2;
    }

    public HUIMarginImageSpan(Drawable b, int verticalAlignment, int leftMargin2, int rightMargin2, int offset) {
        this(b, verticalAlignment, leftMargin2, rightMargin2);
        this.verticalOffset = offset;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult protect = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 2537, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class});
        if (protect.isSupported) {
            return ((Integer) protect.result).intValue();
        }
        AppMethodBeat.i(15551);
        // With no margins, the width comes from the parent, with its ratio and bounds rules.
        if (this.leftMargin == 0 && this.rightMargin == 0) {
            int size = super.getSize(paint, text, start, end, fm);
            AppMethodBeat.o(15551);
            return size;
        }
        // Still called so the parent's side effects, such as font metric changes and
        // measuredWidth, happen; its return value is discarded.
        super.getSize(paint, text, start, end, fm);
        // Example: an intrinsic width of 40 with margins 4 and 6 reserves 50 px. The width ratio
        // plays no part here.
        int width = getDrawable().getIntrinsicWidth() + this.leftMargin + this.rightMargin;
        AppMethodBeat.o(15551);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 2538, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15553);
        canvas.save();
        // The shift is applied to the canvas, so it adds to whatever the parent's alignment
        // computes and is undone by restore.
        canvas.translate(0.0f, (float) this.verticalOffset);
        // Only the left margin moves the image; the right margin is just empty space reserved by
        // getSize.
        super.draw(canvas, text, start, end, this.leftMargin + x, top, y, bottom, paint);
        canvas.restore();
        AppMethodBeat.o(15553);
    }
}
