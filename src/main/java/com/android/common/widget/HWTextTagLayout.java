/*
 * Lays out a text view followed by a second view so that the second view sits right after the end
 * of the text's last line when it fits, and otherwise below the text. onMeasure picks one of three
 * modes and stores the last line's top and right edge; onLayout reads that mode and those numbers,
 * so it depends on a measure pass having run first. The public setters change a child and request
 * a new layout so the mode is chosen again.
 */
package com.android.common.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HWTextTagLayout extends ViewGroup {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chosen by onMeasure: SINGLE_ROW when both widths together fit, TRAILING_WRAP when the second
     * view fits after the text's last line, STACKED when it goes under the text.
     */
    private static final short MODE_SINGLE_ROW = 0x01;
    private static final short MODE_TRAILING_WRAP = 0x02;
    private static final short MODE_STACKED = 0x03;

    /**
     * Starts at 0, which matches no case, so onLayout places no child until a two-child measure
     * has set it; fallback measures keep the previous value.
     */
    private short mode;

    /**
     * 最后一行行宽
     */
    private float lastLineRight;
    /**
     * 最后一行顶部位置
     */
    private int lastLineTop;


    public HWTextTagLayout(Context context) {
        super(context);
    }

    public HWTextTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HWTextTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lays the text out again with a StaticLayout at the given width and stores the last line's
     * top and right edge, both relative to that layout's own origin with no text-view padding
     * added. Line spacing is plain (multiplier 1, extra 0) and includepad is false.
     */
    private void measureLastLine(CharSequence text, int width, TextPaint paint) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(width), paint}, this, changeQuickRedirect, false, 5563, new Class[]{CharSequence.class, Integer.TYPE, TextPaint.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18787);
        StaticLayout staticLayout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1,0,false);
        final int lineCount = staticLayout.getLineCount();
        final int lastLine = lineCount- 1;
        lastLineTop = staticLayout.getLineTop(lastLine);
        lastLineRight = staticLayout.getLineRight(lastLine);
        AppMethodBeat.o(18787);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 5562, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18786);
        switch (mode) {
            case MODE_SINGLE_ROW:
            case MODE_TRAILING_WRAP:
                // Both modes share placement: the text at the origin and the second view starting
                // at the last line's right edge.
                View textView = (TextView) getChildAt(0);
                View secondView = getChildAt(1);
                textView.layout(0, 0, textView.getMeasuredWidth(),
                        textView.getMeasuredHeight());

                int left = (int) lastLineRight;
                int top = lastLineTop;
                // Room between the last line's top and the text's bottom content edge; a shorter
                // second view is centred in it. Text bottom 60, bottom padding 4 and lastLineTop
                // 30 give 26, so a 20-pixel-tall view moves down 3 to top 33; a taller one stays
                // at lastLineTop.
                final int h = textView.getBottom() - textView.getPaddingBottom() - lastLineTop;
                if(secondView.getMeasuredHeight() < h) {
                    top += (h - secondView.getMeasuredHeight()) / 2;
                }
                final int right = secondView.getMeasuredWidth() + left;
                final int bottom = secondView.getMeasuredHeight() + top;
                secondView.layout(left, top, right, bottom);
                break;
            case MODE_STACKED:
                // The second view goes under the text, flush left.
                View textView1 = getChildAt(0);
                View secondView1 = getChildAt(1);
                textView1.layout(0, 0, textView1.getMeasuredWidth(),
                        textView1.getMeasuredHeight());
                secondView1.layout(0,textView1.getMeasuredHeight(),
                        secondView1.getMeasuredWidth(),
                        textView1.getMeasuredHeight() + secondView1.getMeasuredHeight());
                break;
        }
        AppMethodBeat.o(18786);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 5561, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18785);
        final int count = getChildCount();
        final int maxW = MeasureSpec.getSize(widthMeasureSpec);

        // Anything other than exactly two children, a non-TextView first child or a null second
        // child gets ViewGroup's default measuring and keeps the previous mode.
        if (count != 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            AppMethodBeat.o(18785);
            return;
        }

        if(!(getChildAt(0) instanceof TextView)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            AppMethodBeat.o(18785);
            return;
        }

        TextView textView = (TextView) getChildAt(0);

        View secondView = getChildAt(1);
        if (secondView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            AppMethodBeat.o(18785);
            return;
        }

        // 宽度不足计算
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // measureChildren skips GONE children, so a gone second view would keep a stale size;
        // measuring it at exactly 0×0 makes it add nothing to the sums below.
        if (secondView.getVisibility() == GONE) {
            secondView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        }
        // Uses the width measured in this pass by measureChildren.
        measureLastLine(textView.getText(),textView.getMeasuredWidth(), textView.getPaint());

        // Both measured widths side by side fit in the width spec's size: maxW 300 with text 200
        // and second view 60 gives 260, one row 260 wide and as tall as the taller child.
        if (textView.getMeasuredWidth() + secondView.getMeasuredWidth() <= maxW) {
            final int w = textView.getMeasuredWidth() + secondView.getMeasuredWidth();
            final int h = Math.max(textView.getMeasuredHeight(), secondView.getMeasuredHeight());
            setMeasuredDimension(w, h);
            mode = MODE_SINGLE_ROW;
            AppMethodBeat.o(18785);
            return;
        }

        if (getChildAt(0) instanceof TextView) {
            TextView firstView = textView;
            // Tests whether the second view fits after where the last wrapped line ends rather
            // than after the full text width: with maxW 300, last line ending at 180 and a 60-wide
            // view, 240 fits; a last line ending at 260 would not.
            final float candidateMaxW = lastLineRight + secondView.getMeasuredWidth();
            // 超过宽度 单独一行
            if (candidateMaxW > maxW) {
                // The text's width alone, and the two heights added.
                final int w = firstView.getMeasuredWidth();
                final int h = firstView.getMeasuredHeight() + secondView.getMeasuredHeight();
                setMeasuredDimension(w, h);
                mode = MODE_STACKED;
                AppMethodBeat.o(18785);
                return;
            }

            // 拼接的最后一行
            final int height = Math.max(firstView.getMeasuredHeight(),
                    lastLineTop + secondView.getMeasuredHeight());
            // The second view ends inside the text's width here, so the width is the text's;
            // height grows only if the view reaches below the text's bottom.
            final int width = firstView.getMeasuredWidth();
            setMeasuredDimension(width, height);
            mode = MODE_TRAILING_WRAP;
        }
        AppMethodBeat.o(18785);
    }

    /**
     * Casts the first child to TextView, which fails for any other type, and relayouts because the
     * new text's last line decides the mode.
     */
    public void setText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 5564, new Class[]{CharSequence.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18788);
        ((TextView)getChildAt(0)).setText(text);
        requestLayout();
        AppMethodBeat.o(18788);
    }

    /**
     * Sets both children at once; a GONE second view is measured as 0×0 on the next pass.
     */
    public void setVisibility(int firstVisibility, int secondVisibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(firstVisibility), new Integer(secondVisibility)}, this, changeQuickRedirect, false, 5565, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18789);
        getChildAt(0).setVisibility(firstVisibility);
        getChildAt(1).setVisibility(secondVisibility);
        requestLayout();
        AppMethodBeat.o(18789);
    }
    
    /**
     * Skips requestLayout when the second child already has this visibility.
     */
    public void setSecondVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 5566, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18790);
        View v = getChildAt(1);
        if (v.getVisibility() == visibility) {
            AppMethodBeat.o(18790);
            return;
        }
        getChildAt(1).setVisibility(visibility);
        requestLayout();
        AppMethodBeat.o(18790);
    }
}
