package com.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle with an optional centred title (a score, a count); with no title it is a plain dot.
 */
public class CircleView extends View {

    private static final int DEFAULT_SIZE_DP = 8;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String titleText;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.parseColor("#FF4B4B"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** the text in the middle of the circle; null for none */
    public void setTitleText(String text) {
        this.titleText = text;
        // The size depends on the text, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 8 dp rounded to whole pixels: density 2.75 gives 22 + 0.5 = 22.5, so 22 px.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        if (titleText != null && !titleText.isEmpty()) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(titleText, 0, titleText.length(), bounds);
            // 1.6 times the text's longer side leaves a margin round the text. A text 20 px wide
            // gives a circle of 32 px.
            size = Math.max(size, (int) (Math.max(bounds.width(), bounds.height()) * 1.6f));
        }
        int width = resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius comes from the smaller padded side, so the circle fits inside the padding.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (titleText != null && !titleText.isEmpty()) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so this puts the middle of the text, not its baseline, at cy.
            canvas.drawText(titleText, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}
