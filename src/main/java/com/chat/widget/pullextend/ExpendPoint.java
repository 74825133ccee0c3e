package com.chat.widget.pullextend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dot shown in the pull-down header while it is being pulled open: it grows with the pull
 * and fades once the header is nearly open.
 */
public class ExpendPoint extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;
    private float maxRadius;

    public ExpendPoint(Context context) {
        this(context, null);
    }

    public ExpendPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpendPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        maxRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * @param percent how far the header is pulled open, 0..1
     */
    public void setPercent(float percent) {
        float p = Math.max(0f, Math.min(1f, percent));
        if (p != this.percent) {
            this.percent = p;
            invalidate();
        }
    }

    public float getPercent() {
        return percent;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (percent <= 0f) {
            return;
        }
        // grows over the first half of the pull, then fades out
        float radius = maxRadius * Math.min(1f, percent * 2f);
        paint.setAlpha(percent <= 0.5f ? 255 : (int) (255 * (1f - percent) * 2f));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
