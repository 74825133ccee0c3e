/*
 * Draws a half-circle gauge whose filled share follows degree, read as a percentage from 0 to 100.
 * onMeasure sizes the view and sets arcRect, an oval twice the view's height so only its top half
 * shows. onSizeChanged then derives the inset innerRect, the pivot point and the gradient from
 * arcRect, so it relies on onMeasure having run first. onDraw paints the gradient progress arc,
 * the grey remainder, a white inner half-disc that leaves a band of width padding, and a top mark,
 * then adds the needle through drawNeedle.
 */
package com.ctrip.minotro.aphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.common.hui.utils.HUIDisplayHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 仪表盘
 */
public class DashboardView extends View {
    /**
     * Robust hot-patch hook: each method below first asks PatchProxy and returns at once when a
     * patch reports that it handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sizes used when the parent gives only an AT_MOST limit; the 2:1 ratio fits a half circle.
     */
    private int defaultWidth = HUIDisplayHelper.dpToPx(100);
    private int defaultHeight = HUIDisplayHelper.dpToPx(50);
    private int pointerRadius = HUIDisplayHelper.dpToPx(3);
    private int startColor = Color.parseColor("#FF7700");
    private int endColor = Color.parseColor("#FFAF00");
    private int pointerColor = Color.parseColor("#FFFFFF");

    /**
     * Band thickness, set to 15dp in onSizeChanged; it is also the needle tip's distance from the
     * top edge.
     */
    private int padding = 0;
    /**
     * centerX holds the full view width, so the pivot's x is centerX / 2; centerY is the bottom
     * edge minus pointerRadius, which keeps the hub circle inside the view.
     */
    private int centerX = 0;
    private int centerY = 0;

    private Path centerCirclePath = new Path();
    private Path needlePath = new Path();
    private Region needleRegion = new Region();
    private RectF needleBounds = new RectF();

    /**
     * Gauge value as a percent of the half circle: 0 points left, 50 up, 100 right.
     */
    private int degree = 0;
    private Paint progressPaint;
    private Paint trackPaint;
    private Paint pointerPaint;
    private LinearGradient gradient;
    private RectF arcRect;
    private RectF innerRect;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Builds a thin triangle from the angle θ = π·degrees/100: the tip lies centerY - padding from
     * the pivot, and the base corners sit pointerRadius to either side, perpendicular to the
     * needle. Example: degrees 50 gives θ = π/2, so the tip lands at (centerX/2, padding),
     * straight up at the inner edge of the band.
     */
    private void drawNeedle(Canvas canvas, float degrees) {
        if (PatchProxy.proxy(new Object[]{canvas, new Float(degrees)}, this, changeQuickRedirect, false, 13977, new Class[]{Canvas.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        needlePath.reset();
        needlePath.moveTo((float) (centerX / 2 - pointerRadius * Math.sin(Math.PI * (degrees / 100))), (float) (centerY + pointerRadius * Math.cos(Math.PI * (degrees / 100))));
        needlePath.lineTo(centerX / 2 - (float) Math.cos(Math.PI * (degrees / 100)) * (centerY - padding), centerY - ((float) (centerY - padding) * (float) Math.sin(Math.PI * (degrees / 100))));
        needlePath.lineTo((float) (centerX / 2 + pointerRadius * Math.sin(Math.PI * (degrees / 100))), (float) (centerY - pointerRadius * Math.cos(Math.PI * (degrees / 100))));
        needlePath.close();

        needlePath.computeBounds(needleBounds, true);
        needleRegion.setPath(needlePath, new Region((int) needleBounds.left, (int) needleBounds.top, (int) needleBounds.right, (int) needleBounds.bottom));
        // Uses progressPaint, which onDraw has just given the gradient shader.
        canvas.drawPath(needlePath, progressPaint);

        centerCirclePath.reset();
        // The endColor set here for the hub stays on progressPaint after this call.
        progressPaint.setColor(endColor);
        centerCirclePath.addCircle(centerX / 2, centerY, pointerRadius, Path.Direction.CW);
        canvas.drawPath(centerCirclePath, progressPaint);
    }

    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        progressPaint.setStrokeWidth(1f);
        progressPaint.setStyle(Paint.Style.FILL);

        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#EAEAEA"));
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeCap(Paint.Cap.SQUARE);
        trackPaint.setStrokeWidth(1f);
        trackPaint.setStyle(Paint.Style.FILL);

        pointerPaint = new Paint();
        pointerPaint.setColor(pointerColor);
        pointerPaint.setAntiAlias(true);
        pointerPaint.setStrokeCap(Paint.Cap.SQUARE);
        pointerPaint.setStrokeWidth(1f);
        pointerPaint.setStyle(Paint.Style.FILL);

        arcRect = new RectF();
        innerRect = new RectF();
    }

    public int getDegree() {
        return degree;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13976, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        progressPaint.setShader(gradient);
        // Progress sweeps clockwise from 180° (left) by 180·degree/100, and the track sweeps
        // backwards from 0° (right) by the remainder. Example, degree 40: progress covers 180° to
        // 252°, and the track runs from 0° back 108° to 252°, so the two meet.
        canvas.drawArc(arcRect, 180, 180 * (degree / 100f), true, progressPaint);
        canvas.drawArc(arcRect, 0, (degree / 100f - 1) * 180, true, trackPaint);
        // A white half-disc over the centre leaves only a padding-wide band of both arcs.
        canvas.drawArc(innerRect, 180, 180, true, pointerPaint);
        // A short white tick at the top centre marks the 50 position.
        canvas.drawLine(centerX / 2, 0, centerX / 2, padding, pointerPaint);
        canvas.save();
        canvas.restore();
        drawNeedle(canvas, degree);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 13974, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Under AT_MOST the limit is ignored and the default size is used; EXACTLY and UNSPECIFIED
        // keep the spec size.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = defaultWidth;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = defaultHeight;
        }

        setMeasuredDimension(width, height);

        // With the oval twice the height, its centre sits on the bottom edge and only the upper
        // half is visible.
        arcRect.left = 0;
        arcRect.bottom = height * 2;
        arcRect.right = width;
        arcRect.top = 0;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 13975, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);

        // innerRect is derived from arcRect, so this step depends on onMeasure having already set
        // arcRect.
        padding = HUIDisplayHelper.dpToPx(15);
        innerRect.left = padding;
        innerRect.bottom = arcRect.bottom - padding;
        innerRect.right = arcRect.right - padding;
        innerRect.top = padding;

        centerX = getWidth();
        centerY = getHeight() - pointerRadius;
        // The gradient runs left to right across the full width and is clamped beyond it.
        gradient = new LinearGradient(0, 0, centerX, 0, startColor, endColor, Shader.TileMode.CLAMP);
    }

    /**
     * Stores the value only; nothing here redraws the view.
     */
    public void setDegree(int degree) {
        this.degree = degree;
    }
}
