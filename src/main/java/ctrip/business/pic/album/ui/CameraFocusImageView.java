package ctrip.business.pic.album.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The focus mark of the filter camera: a square that appears centred on the touched point and
 * shrinks into place while the camera focuses; it turns green on success, red on failure, and then
 * hides.
 */
public class CameraFocusImageView extends ImageView {

    private static final long ANIMATION_DURATION = 300;
    private static final long HIDE_DELAY = 600;
    private static final int FOCUSING_COLOR = Color.WHITE;
    private static final int SUCCESS_COLOR = Color.GREEN;
    private static final int FAILED_COLOR = Color.RED;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public CameraFocusImageView(Context context) {
        this(context, null);
    }

    public CameraFocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(FOCUSING_COLOR);
        setVisibility(View.GONE);
    }

    /**
     * Centres the view on point in the parent's coordinates, using the current size. Before the
     * first layout that size is 0, so the top-left corner lands on the point.
     */
    public void startFocus(Point point) {
        // Otherwise a hide still pending from the last focus would hide the new mark early.
        removeCallbacks(mHideRunnable);
        mPaint.setColor(FOCUSING_COLOR);
        setX(point.x - getWidth() / 2f);
        setY(point.y - getHeight() / 2f);
        setVisibility(View.VISIBLE);
        // Starts at 1.4 times its size and shrinks to full size over 300 ms.
        setScaleX(1.4f);
        setScaleY(1.4f);
        animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
        invalidate();
    }

    public void onFocusSuccess() {
        finishFocus(SUCCESS_COLOR);
    }

    public void onFocusFailed() {
        finishFocus(FAILED_COLOR);
    }

    /**
     * Keeps the result color for 600 ms and then hides. A second result restarts that wait.
     */
    private void finishFocus(int color) {
        mPaint.setColor(color);
        invalidate();
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, HIDE_DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square is drawn only when no drawable is set. It is inset by half the stroke width
        // so the edges are not clipped.
        if (getDrawable() == null) {
            float inset = mPaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mPaint);
        }
    }
}
