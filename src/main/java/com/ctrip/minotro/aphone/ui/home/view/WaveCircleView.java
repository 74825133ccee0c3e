/*
 * Animates a round gauge: a blue disc with two translucent sine waves over its lower part, a
 * centred label and a light ring at the rim. Each onDraw paints the fill, waves, text and ring, in
 * that order, onto a fresh offscreen bitmap and then copies it to the view canvas. The offscreen
 * bitmap lets the waves' SRC_IN mode composite only against the disc. drawWaves schedules the next
 * redraw and advances both phases, so the view keeps redrawing and the waves drift.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.android.common.hui.utils.HUIDisplayHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WaveCircleView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "WaveView";
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * The starting phases are −190° and 10° in radians, 200° apart, so the two waves start out of
     * step.
     */
    private double wavePhase1 = -3.316125578789226;//正弦向左右平移的相位
    private double wavePhase2 = 0.17453292519943298;
    /**
     * Degrees added to both phases per frame; −3 subtracts 3π/180 radians each frame.
     */
    private int waveSpeed = -3;//当前波浪相位移动速度  负数左移，正数右移

    private Paint circlePaint;
    private Paint strokePaint;

    private int strokeWidthDp = 8;

    private Paint wavePaint;//波浪paint
    private Path firstWavePath;//第一条波
    private Path secondWavePath;//第二条波

    private Paint textPaint; //text的paint
    private String text;

    private Bitmap bitmap;
    private Canvas bitmapCanvas;


    public WaveCircleView(Context context) {
        this(context, null);
    }

    public WaveCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WaveCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    public WaveCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#1658DC"));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#F1F5FD"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(HUIDisplayHelper.dpToPx(strokeWidthDp));

        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(HUIDisplayHelper.dpToPx(26));
        textPaint.setFakeBoldText(true);

        firstWavePath = new Path();
        secondWavePath = new Path();

        setText("--");
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10947, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);

        // The disc must come first, since the SRC_IN waves only show over its pixels.
        drawFillCircle();
        drawWaves();
        drawText();
        drawStrokeCircle();

        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    private void drawFillCircle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inset by the full ring width: a 200x200 view with dpToPx(8) = 16 gives a radius of 84.
        int radius = Math.min(viewWidth / 2, viewHeight / 2) - HUIDisplayHelper.dpToPx(strokeWidthDp);
        bitmapCanvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, circlePaint);
    }

    private void drawStrokeCircle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A stroke is centred on its radius, so with dpToPx(4) = 8 the ring spans 92 ± 8, from the
        // disc's edge at 84 to the view's edge at 100.
        int radius = Math.min(viewWidth / 2, viewHeight / 2) - HUIDisplayHelper.dpToPx(strokeWidthDp / 2);
        bitmapCanvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, strokePaint);
    }

    /**
     * Either phase is pulled back by 2π once it leaves ±2π. For example, wavePhase1 starts at
     * −190°, reaches −361° after 57 frames, and wraps to −1°.
     */
    private void advancePhases() {
        wavePhase1 += waveSpeed * Math.PI / 180;
        wavePhase2 += waveSpeed * Math.PI / 180;

        if (wavePhase1 > 2 * Math.PI) {
            wavePhase1 -= 2 * Math.PI;
        } else if (wavePhase1 < -2 * Math.PI) {
            wavePhase1 += 2 * Math.PI;
        }

        if (wavePhase2 > 2 * Math.PI) {
            wavePhase2 -= 2 * Math.PI;
        } else if (wavePhase2 < -2 * Math.PI) {
            wavePhase2 += 2 * Math.PI;
        }
    }

    private void drawWaves() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        wavePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        firstWavePath.reset();
        secondWavePath.reset();

        // Filling closes each path along the bottom edge, so the whole area under the wave is
        // painted.
        firstWavePath.moveTo(0, viewHeight);
        secondWavePath.moveTo(0, viewHeight);

        for (int i = 0; i <= viewWidth; i += 20) {
            float x = i;
            //正弦公式
            double waterHeight = viewHeight / 15 * Math.sin((1.0f * x / viewWidth) * 2.0 * Math.PI * 0.5 + wavePhase1);
            // x / viewWidth · π covers half a sine period across the width, with amplitude
            // viewHeight / 15.
            double waterHeight2 = viewHeight / 15 * Math.sin((1.0f * x / viewWidth) * 2.0 * Math.PI * 0.5 + wavePhase2);

            // The midline is viewHeight/2 + viewHeight/6, using integer divisions. A viewHeight of
            // 300 gives amplitude 20 around y 200, so y runs from 180 to 220.
            firstWavePath.lineTo(x, (float) waterHeight + viewHeight / 2 + viewHeight / 6);
            secondWavePath.lineTo(x, (float) waterHeight2 + viewHeight / 2 + viewHeight / 6);
        }

        firstWavePath.lineTo(viewWidth, viewHeight);
        secondWavePath.lineTo(viewWidth, viewHeight);

        // Under SRC_IN each wave is drawn only where the bitmap already has pixels, that is inside
        // the disc, and its alpha is multiplied by theirs instead of blended over them.
        wavePaint.setColor(Color.parseColor("#991658DC"));
        bitmapCanvas.drawPath(firstWavePath, wavePaint);
        wavePaint.setColor(Color.parseColor("#AA1658DC"));
        bitmapCanvas.drawPath(secondWavePath, wavePaint);

        // Schedules the next frame, so the animation runs for as long as the view keeps drawing;
        // the phase advance only affects that next frame.
        postInvalidateDelayed(16);
        advancePhases();
    }

    private void drawText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        float textWidth = textPaint.measureText(text);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Ascent is negative, so this sum is descent minus the ascent's size. Subtracting half of
        // it from viewHeight/2 centres the text box there, and dpToPx(10) then lifts it. For
        // example, ascent −50 and descent 14 put the baseline 18 below centre before the lift.
        float textHeight = fontMetrics.ascent + fontMetrics.descent;

        float baseY = viewHeight / 2 - textHeight / 2 - HUIDisplayHelper.dpToPx(10);
        float baseX = viewWidth / 2 - textWidth / 2;
        bitmapCanvas.drawText(text, baseX, baseY, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 10952, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = 0;
        int height = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // EXACTLY stores the given size for drawing. AT_MOST reuses the last stored size, which is
        // 0 until an exact measure has run, and UNSPECIFIED leaves 0.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            viewWidth = width;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = viewWidth;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            viewHeight = height;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = viewHeight;
        }

        setMeasuredDimension(width, height);
    }

    public String getText() {
        return text;
    }

    /**
     * Does not invalidate; the new text shows on the next frame, which the wave loop already
     * schedules.
     */
    public void setText(String text) {
        this.text = text;
    }
}
