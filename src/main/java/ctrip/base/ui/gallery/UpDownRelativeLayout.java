package ctrip.base.ui.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.android.common.uk.co.senab.photoview.PhotoView;

/**
 * A page of the gallery pager whose image (or video cover) can be dragged up or down to close
 * the gallery. While dragging, the image follows the finger and shrinks, and the listener hears
 * how far the background should fade (1 = opaque). Released past a sixth of the page's height
 * the listener closes the gallery (upFinish for an upward drag, finish for a downward one);
 * otherwise the image goes back and the listener hears toOrigin. A zoomed-in image is never
 * dragged, so that it can be panned.
 */
public class UpDownRelativeLayout extends RelativeLayout {

    public interface PhotoViewMoveListener {
        void moveAlpha(float alpha);

        void upFinish();

        void finish();

        void toOrigin();
    }

    private int mScreenWidth;
    private int mScreenHeight;
    private View mMoveView;
    private PhotoView mPhotoView;
    private PhotoViewMoveListener mListener;
    private boolean onlyMoveDown;
    private boolean keepScale;
    private boolean keepAlpha;
    private boolean mCanMove = true;
    /** The page holds a live stream (its tap-to-watch layer is shown when selected). */
    public boolean isLiveView;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public UpDownRelativeLayout(Context context) {
        this(context, null);
    }

    public UpDownRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpDownRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * @param screenWidth  width of the page
     * @param screenHeight height of the page
     * @param moveView     the view that follows the finger
     * @param listener     told of the drag
     * @param onlyMoveDown an upward drag is not followed
     * @param keepScale    the view keeps its size while dragged
     * @param keepAlpha    the background is not faded while dragging
     */
    public void initData(int screenWidth, int screenHeight, View moveView, PhotoViewMoveListener listener, boolean onlyMoveDown, boolean keepScale, boolean keepAlpha) {
        this.mScreenWidth = screenWidth;
        this.mScreenHeight = screenHeight;
        this.mMoveView = moveView;
        this.mListener = listener;
        this.onlyMoveDown = onlyMoveDown;
        this.keepScale = keepScale;
        this.keepAlpha = keepAlpha;
    }

    public void setPhotoView(PhotoView photoView) {
        this.mPhotoView = photoView;
    }

    public void setmCanMove(boolean canMove) {
        this.mCanMove = canMove;
    }

    private int pageHeight() {
        return mScreenHeight > 0 ? mScreenHeight : getHeight();
    }

    private boolean isZoomed() {
        return mPhotoView != null && mPhotoView.getScale() > mPhotoView.getMinimumScale() + 0.01f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mCanMove || mMoveView == null || ev.getPointerCount() > 1) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) && !isZoomed() && !(onlyMoveDown && dy < 0)) {
                    mDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging || mMoveView == null) {
            return super.onTouchEvent(event);
        }
        float dy = event.getRawY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(onlyMoveDown && dy < 0 ? 0 : dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (Math.abs(dy) > pageHeight() / 6f && mListener != null) {
                    if (dy < 0) {
                        mListener.upFinish();
                    } else {
                        mListener.finish();
                    }
                } else {
                    backToOrigin(mMoveView.getTranslationY());
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float dy) {
        int height = pageHeight();
        float percent = height > 0 ? Math.min(1f, Math.abs(dy) / height) : 0f;
        mMoveView.setTranslationY(dy);
        if (!keepScale) {
            float scale = 1f - percent / 2f;
            mMoveView.setScaleX(scale);
            mMoveView.setScaleY(scale);
        }
        if (!keepAlpha && mListener != null) {
            mListener.moveAlpha(1f - percent);
        }
    }

    private void backToOrigin(float fromY) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromY, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.toOrigin();
                }
            }
        });
        animator.start();
    }
}
