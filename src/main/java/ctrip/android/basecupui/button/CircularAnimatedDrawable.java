package ctrip.android.basecupui.button;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The loading spinner a CtripUIButton draws while it loads: an arc of the given stroke width and color that turns
 * round. A progress of -1 (or less) spins without end; 0..100 draws that share of the circle.
 */
public class CircularAnimatedDrawable extends Drawable implements Animatable {

    private static final long ROTATION_DURATION = 1000L;
    /**
     * The spinning arc covers three quarters of the circle, leaving a gap that shows it turning.
     */
    private static final float INDETERMINATE_SWEEP = 270f;

    private final View view;
    private final float borderWidth;
    private final Paint paint;
    private final RectF arcBounds = new RectF();
    private ValueAnimator rotationAnimator;
    private float currentAngle;
    /**
     * Starts at -1, so the spinner turns without end until a progress is set.
     */
    private int progress = -1;
    private boolean running;

    public CircularAnimatedDrawable(View view, float borderWidth, int arcColor) {
        this.view = view;
        this.borderWidth = borderWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(arcColor);
    }

    /**
     * Nothing is redrawn here. While running, the animator's next frame draws the new value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The arc is set in by half the stroke so the stroke stays inside the bounds: bounds
        // 0..100 with a stroke of 4 give an arc of 2..98.
        float half = borderWidth / 2f;
        arcBounds.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
    }

    @Override
    public void draw(Canvas canvas) {
        // Progress above 100 is capped: 25 draws 90 degrees, 150 draws the full 360.
        float sweep = progress < 0 ? INDETERMINATE_SWEEP : 360f * Math.min(progress, 100) / 100f;
        canvas.drawArc(arcBounds, currentAngle, sweep, false, paint);
    }

    @Override
    public void start() {
        // A second start does nothing, so only one animator ever turns the arc.
        if (running) {
            return;
        }
        running = true;
        // 0 to 360 degrees in 1000 ms, linear and repeated: one even turn per second.
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(ROTATION_DURATION);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (Float) animation.getAnimatedValue();
                invalidateSelf();
                // invalidateSelf only reaches the drawable's callback. The host view is
                // invalidated too, so it redraws even without one.
                if (view != null) {
                    view.invalidate();
                }
            }
        });
        rotationAnimator.start();
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        if (rotationAnimator != null) {
            // Cancelling leaves currentAngle where it stopped; the next start begins again at 0.
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
