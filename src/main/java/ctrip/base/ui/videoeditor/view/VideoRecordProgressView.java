/*
 * Round record button that doubles as a progress ring. When idle (state 0) it draws a 35dp outer
 * disc over a 25dp inner disc. startRecord switches to state 1 and runs a 200 ms Scroller whose x
 * value grows the outer disc from 35dp to 45dp. computeScroll copies that value into currentRadius
 * and sets animated to true once the Scroller finishes. From then on onDraw shows the recording
 * look: a 45dp disc, a 20dp inner disc, a square and a clockwise arc of mProgress over
 * mTotalProgress. setProgress, startRecord and stopRecord only change fields and invalidate, and
 * the drawing happens later in onDraw.
 */
package ctrip.base.ui.videoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ctmediatools.R;
import ctrip.foundation.util.DeviceUtil;

public class VideoRecordProgressView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 draws the idle button and 1 the recording button; only startRecord and stopRecord change
     * it.
     */
    private int state;

    private int mCircleInnerColor;
    private int mCircleOuterColor;
    private int mInnerSquarePressColor;
    private int mRingColor;

    private float mStrokeWidth;
    private int mRadiusInner;
    private int mRadiusOuter;
    private int mRadiusInnerPress;
    private int mRadiusOuterPress;
    /**
     * Half the side of the recording square, so the square spans 16dp centered on the view.
     */
    private int mRadiusInnerSquarePress;

    private Paint mOuterCirclePaint;
    private Paint mInnerCirclePaint;

    private Paint mRingPaint;
    private Paint mInnerSquarePressPaint;
    /**
     * Elapsed progress in the same units as mTotalProgress; the arc is drawn only while it is
     * above zero.
     */
    private float mProgress;

    /**
     * Animates a radius, not a scroll position: its x value is read as a pixel radius in
     * computeScroll.
     */
    private Scroller scroller;
    private float mTotalProgress;
    /**
     * Outer disc radius during the grow animation, copied from the Scroller each frame.
     */
    private int currentRadius;
    /**
     * False while the grow animation runs and true once the Scroller reports it is done; onDraw
     * uses it to choose between the growing disc and the full recording look.
     */
    private boolean animated;
    /**
     * Plain flag held for callers; startRecord and stopRecord do not change it, and drawing does
     * not read it.
     */
    private boolean isRecording;
    private float mRingRadius;

    public VideoRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 34793, new Class[]{Context.class, AttributeSet.class}).isSupported) {
            return;
        }
        scroller = new Scroller(getContext());
        mRadiusInner = DeviceUtil.getPixelFromDip(25f);
        mRadiusInnerPress = DeviceUtil.getPixelFromDip(20f);
        mRadiusOuter = DeviceUtil.getPixelFromDip(35f);
        mRadiusOuterPress = DeviceUtil.getPixelFromDip(45f);
        mStrokeWidth = DeviceUtil.getPixelFromDip(4f);
        mRadiusInnerSquarePress = DeviceUtil.getPixelFromDip(8f);
        mCircleInnerColor = ContextCompat.getColor(context, R.color.video_record_btn_inner_color);
        mCircleOuterColor = ContextCompat.getColor(context, R.color.video_record_btn_outer_color);
        mRingColor = ContextCompat.getColor(context, R.color.video_record_ring_color);
        // The recording square uses the same color resource as the ring.
        mInnerSquarePressColor = ContextCompat.getColor(context, R.color.video_record_ring_color);
        // The stroke is centered on the arc path, so pulling the radius in by half the 4dp width
        // keeps the ring inside the 45dp disc: 45 - 2 = 43dp.
        mRingRadius = mRadiusOuterPress - mStrokeWidth / 2f;
    }

    private void initVariable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34794, new Class[0]).isSupported) {
            return;
        }
        mInnerSquarePressPaint = new Paint();
        mInnerSquarePressPaint.setAntiAlias(true);
        mInnerSquarePressPaint.setStrokeCap(Paint.Cap.ROUND);
        mInnerSquarePressPaint.setStyle(Paint.Style.FILL);
        mInnerSquarePressPaint.setColor(mInnerSquarePressColor);
        mInnerSquarePressPaint.setStrokeCap(Paint.Cap.SQUARE);

        mOuterCirclePaint = new Paint();
        mOuterCirclePaint.setAntiAlias(true);
        mOuterCirclePaint.setColor(mCircleOuterColor);
        mOuterCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mOuterCirclePaint.setStyle(Paint.Style.FILL);

        mInnerCirclePaint = new Paint();
        mInnerCirclePaint.setAntiAlias(true);
        mInnerCirclePaint.setColor(mCircleInnerColor);
        mInnerCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mInnerCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        // STROKE style makes drawArc draw only the ring outline at mStrokeWidth, not a filled
        // wedge.
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34796, new Class[0]).isSupported) {
            return;
        }
        super.computeScroll();
        // Skips animation work if no Scroller was created.
        if (scroller == null) return;
        // computeScrollOffset is true while the 200 ms animation runs and updates the current x
        // value. Each true result calls invalidate, which leads to another draw pass and another
        // computeScroll, keeping the animation going.
        if (scroller.computeScrollOffset()) {
            animated = false;
            currentRadius = scroller.getCurrX();
            invalidate();
        } else {
            // Once the animation has finished, animated stays true until a new startScroll makes
            // computeScrollOffset return true again.
            animated = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 34795, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        // Everything is centered on the view, so the 45dp recording disc needs a view at least
        // 90dp on each side to avoid clipping.
        int center = getWidth() / 2;
        int centerY = getHeight() / 2;
        if (state == 1) {
            // During the grow animation only the outer disc is drawn, at currentRadius between
            // 35dp and 45dp.
            if (!animated) {
                //画外圆
                canvas.drawCircle(center, centerY, currentRadius, mOuterCirclePaint);
            } else {
                //画圆
                canvas.drawCircle(center, centerY, mRadiusOuterPress, mOuterCirclePaint);
                //画内圆
                canvas.drawCircle(center, centerY, mRadiusInnerPress, mInnerCirclePaint);
                //画方块
                canvas.drawRect(center - mRadiusInnerSquarePress, centerY + mRadiusInnerSquarePress, center + mRadiusInnerSquarePress, centerY - mRadiusInnerSquarePress, mInnerSquarePressPaint);
                //画圆形进度条
                if (mProgress > 0) {
                    // The oval is the square of side 2 * mRingRadius centered on the view; right
                    // and bottom reduce to center + mRingRadius and centerY + mRingRadius.
                    RectF mRingRectF = new RectF();
                    mRingRectF.left = center - mRingRadius;
                    mRingRectF.top = centerY - mRingRadius;
                    mRingRectF.right = center - mRingRadius + 2 * mRingRadius;
                    mRingRectF.bottom = centerY - mRingRadius + 2 * mRingRadius;

                    // The sweep starts at -90 degrees, the top of the circle, and runs clockwise
                    // by the progress fraction. For example, progress 5 of a total of 15 sweeps
                    // 120 degrees. mTotalProgress has to be set before progress rises above zero.
                    canvas.drawArc(mRingRectF, -90.0f, mProgress / mTotalProgress * 360f, false, mRingPaint);
                }
            }
        } else {
            // 画外圆
            canvas.drawCircle(center, centerY, mRadiusOuter, mOuterCirclePaint);
            // 画内圆
            canvas.drawCircle(center, centerY, mRadiusInner, mInnerCirclePaint);
        }
    }

    public void setProgress(float progress) {
        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 34797, new Class[]{Float.TYPE}).isSupported) {
            return;
        }
        // Values are not clamped, so progress at or above the total draws a full ring.
        this.mProgress = progress;
        invalidate();
    }

    //录制的状态标志
    public void startRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34798, new Class[0]).isSupported) {
            return;
        }
        state = 1;
        // The call startScroll(start x = 35dp, dx = 10dp, 200 ms) makes getCurrX move from
        // mRadiusOuter to mRadiusOuterPress. The invalidate below starts the draw pass that calls
        // computeScroll.
        scroller.startScroll(mRadiusOuter, 0, mRadiusOuterPress - mRadiusOuter, 0, 200);
        invalidate();
    }

    public void stopRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34799, new Class[0]).isSupported) {
            return;
        }
        // Returns to the idle look at once, with no shrink animation. mProgress is kept, so after
        // a later startRecord finishes growing, the old arc shows until setProgress is called
        // again.
        state = 0;
        invalidate();
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    /**
     * The value the progress is divided by for a full circle; with a total of 15, progress 15
     * fills the ring.
     */
    public void setmTotalProgress(float mTotalProgress) {
        this.mTotalProgress = mTotalProgress;
    }
}
