/*
 * Turns vertical touch movement into a damped, non-negative pull offset and applies it to the
 * target as a negative scrollY. It also reports the pull start, threshold crossings, offset
 * changes and release to a listener. The owner must call updateDirection before dispatching each
 * event and onTouchFinished after it. This works because onTouchFinished moves the down point to
 * the current event, so each delta is the movement since the previous event. On release the offset
 * animates to waitingDistance if it passed effectDistance, and otherwise to 0. A delayed runnable
 * then animates the offset back to 0.
 */
package common.android.ui.draggable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 可拉动控制器，负责处理拉动的逻辑
 */
public class DragHandler {

    /**
     * 方向：无
     */
    public static final int DIRECTION_NONE = 0;

    /**
     * 方向：上
     */
    public static final int DIRECTION_UP = 1;

    /**
     * 方向：右
     */
    public static final int DIRECTION_RIGHT = 2;

    /**
     * 方向：下
     */
    public static final int DIRECTION_DOWN = 3;

    /**
     * 方向：左
     */
    public static final int DIRECTION_LEFT = 4;

    /**
     * 能够识别方向的拖动阈值
     */
    private static final int DIRECTION_THRESHOLD = 10;

    /**
     * 拖动的方向
     */
    private int direction = DIRECTION_NONE;

    /**
     * views
     */
    private ViewGroup target;

    /**
     * 状态数据
     */
    private float currentX, currentY, downX, downY;

    /**
     * 偏移量
     */
    private int offset;

    /**
     * 生效的位移
     */
    private int effectDistance;

    /**
     * 等待的位移
     */
    private int waitingDistance;

    /**
     * 等待时长
     */
    private int waitingTime = 0;

    /**
     * 动画
     */
    private ValueAnimator releaseAnimator, restoreAnimator;
    /**
     * Used by both the release and the restore animation, in milliseconds.
     */
    private final int ANIMATION_DURATION = 500;

    /**
     * 状态
     */
    private boolean reached = false, dragStarted = false, touching;

    /**
     * 插值器
     */
    private Interpolator releaseInterpolator = new DecelerateInterpolator();
    private Interpolator restoreInterpolator = new DecelerateInterpolator();
    /**
     * Damps each movement step more strongly as the offset grows toward three quarters of the
     * target height.
     */
    private Interpolator mapInterpolator = new DecelerateInterpolator();

    /**
     * 拖动状态监听器
     */
    private OnPullStateListener listener;

    /**
     * Posted after a release ends, so a pull that is held at waitingDistance springs back after
     * waitingTime.
     */
    private Runnable waitingRunnable = new Runnable() {
        @Override
        public void run() {
            restoreOffset();
        }
    };

    /**
     * 消息
     */
    private Handler handler = new Handler();

    public DragHandler() {

    }

    /**
     * 通知位移变动
     *
     * @param oldOffset 老的偏移量
     * @param newOffset 新的偏移值
     */
    private void notifyOffsetChanged(int oldOffset, int newOffset) {
        // The only place that writes offset; the field is updated before the listener runs, so the
        // listener sees the new value.
        offset = newOffset;

        if (null != listener) {
            listener.onOffsetChanged(oldOffset, newOffset);
        }
    }

    /**
     * Comparing squared distances picks the dominant axis without a square root.
     */
    private float squaredDiff(float a, float b) {
        float diff = a - b;
        return diff * diff;
    }

    /**
     * Example: target height 1000, offset 300, step 20 gives input 1 - 300/750 = 0.6.
     * DecelerateInterpolator maps that to 1 - 0.4² = 0.84, so the result is (int)(0.84 × 20) = 16.
     */
    private int getMappedDistance(float eventDistance) {
        int current = offset;
        if (current == 0) {
            current = 1;
        }

        float input = 1 - current / (target.getMeasuredHeight() * 0.75f);
        float result = mapInterpolator.getInterpolation(input) * eventDistance;

        log("getMappedDistance current:" + current + ",input:" + input + ",ratio:" + mapInterpolator.getInterpolation(input) + ",result:" + (int) result);

        return (int) result;
    }

    private void postWaitingRunnable() {
        // A negative waitingTime means the handler never springs back on its own after a release.
        if (waitingTime >= 0) {
            handler.postDelayed(waitingRunnable, waitingTime);
        }
    }

    private void log(Object o) {
    }

    public static DragHandler create() {
        return new DragHandler();
    }

    private void onUpEvent() {
        // Decides whether the pull counts at the moment of release; the end listener reuses this
        // value so onPullEnd reports the same decision.
        final boolean reached = offset >= effectDistance;
        log("onUpEvent: offset=" + offset + ",mEffectDistance =" + effectDistance + ",mWaitingDistance=" + waitingDistance);
        this.releaseAnimator = ValueAnimator.ofInt(offset, reached ? waitingDistance : 0);
        this.releaseAnimator.setDuration(ANIMATION_DURATION);
        this.releaseAnimator.start();
        this.releaseAnimator.setInterpolator(releaseInterpolator);
        this.releaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int oldOffset = offset;
                int newOffset = (int) animation.getAnimatedValue();

                notifyOffsetChanged(oldOffset, newOffset);

                target.setScrollY(-offset);
            }
        });
        this.releaseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the release settles, the delayed restore is scheduled, and then the
                // listener is told the pull ended.
                postWaitingRunnable();

                if (null != listener) {
                    listener.onPullEnd(reached, offset);
                }
            }
        });
    }

    private void cancelRelease() {
        cancelAnimator(releaseAnimator);
    }

    private void cancelAnimator(ValueAnimator animator) {
        // Listeners are removed before cancel, because cancel also ends the animator; otherwise
        // onAnimationEnd would post the restore and fire onPullEnd for an interrupted release.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    public void setTarget(ViewGroup target) {
        this.target = target;
    }

    public DragHandler setEffectDistance(int effectDistance) {
        this.effectDistance = effectDistance;
        return this;
    }

    public DragHandler setWaitingDistance(int waitingDistance) {
        this.waitingDistance = waitingDistance;
        return this;
    }

    public DragHandler setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
        return this;
    }

    /**
     * On ACTION_DOWN the down point is reset, pull state is cleared and touching is set. UP and
     * CANCEL clear touching, which lets restoreOffset run.
     */
    public void updateDirection(MotionEvent event) {
        currentX = event.getX();
        currentY = event.getY();

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = currentX;
            downY = currentY;
            reached = false;

            dragStarted = false;

            touching = true;
        } else if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }

        float dx = squaredDiff(currentX, downX);
        float dy = squaredDiff(currentY, downY);

        // A horizontal direction is chosen as soon as the x movement dominates, with no threshold.
        if (dx > dy) {
            if (currentX > downX) {
                direction = DIRECTION_RIGHT;
            } else {
                direction = DIRECTION_LEFT;
            }
        } else if (dx < dy) {
            // A vertical direction needs more than 10 pixels of movement. A smaller vertical step
            // leaves the previous direction unchanged.
            if (currentY - downY > DIRECTION_THRESHOLD) {
                direction = DIRECTION_DOWN;
            } else if (downY - currentY > DIRECTION_THRESHOLD) {
                direction = DIRECTION_UP;
            }
        } else {
            // Equal movement on both axes, including the ACTION_DOWN event where both are 0,
            // resets the direction to none.
            direction = DIRECTION_NONE;
        }
    }

    public int getDeltaY() {
        // Since onTouchFinished moves downY to each event, this is the y movement since the
        // previous event, not since the gesture began.
        return (int) (currentY - downY);
    }

    public int getDirection() {
        return direction;
    }

    public void cancelWaiting() {
        handler.removeCallbacks(waitingRunnable);
    }

    protected boolean canOverScroll(MotionEvent event) {
        // Subclasses may return true to let the offset go below 0; here it is always clamped.
        return false;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        final int deltaY = getDeltaY();
        log("onTouchEvent:delta:" + deltaY);

        // A new touch stops any running release or restore, so the finger takes over from the
        // current offset.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancelRelease();
            cancelAnimator(restoreAnimator);
        }

        // dragStarted is cleared on ACTION_DOWN, so onPullStart fires once per gesture, on the
        // first event that reaches here.
        if (!dragStarted) {
            dragStarted = true;
            if (null != listener) {
                listener.onPullStart(offset);
            }
        }

        final int mappedDuration = getMappedDistance(deltaY);
        final int oldOffset = offset;
        // The damped step is added to the current offset; upward movement gives a negative step
        // that shrinks the offset.
        int newOffset = (int) (oldOffset + mappedDuration);
        //向下拉不能小于0
        if (newOffset <= 0 && !canOverScroll(event)) {
            newOffset = 0;
        }

        notifyOffsetChanged(oldOffset, newOffset);

        boolean reachThreshold = offset >= effectDistance;
        // The listener is called on every event while the offset stays below the threshold, and
        // once when it first reaches it. It is not called again while the offset stays at or above
        // the threshold.
        if (!reached || !reachThreshold) {
            reached = reachThreshold;

            if (null != listener) {
                listener.onThresholdChanged(reachThreshold, offset);
            }
        }

        // A negative scrollY shifts the target's content down by the offset.
        target.setScrollY(-offset);

        log("scroll y:" + offset);

        // Only a release started here is animated to waitingDistance; CANCEL is left to
        // onTouchFinished.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onUpEvent();
        }

        return true;
    }

    public void onTouchFinished(MotionEvent event) {
        // Moving the down point to this event makes the next getDeltaY an incremental step.
        downX = event.getX();
        downY = event.getY();

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP) {
            // A restore that is already running is not started again, nor one while a release runs.
            if ((restoreAnimator == null || !restoreAnimator.isRunning())
                    && (releaseAnimator == null || !releaseAnimator.isStarted())) {
                // When the drag was handled, the release animator has already started by this
                // point, so this path only covers gestures that ended without a handled ACTION_UP.
                restoreOffset();
            }
        }
    }

    /**
     * Restore to default state with an animation.
     */
    public void restoreOffset() {
        // Any pending delayed restore is dropped first, so it cannot start a second animation.
        handler.removeCallbacks(waitingRunnable);
        int fromOffset = offset;
        // Does nothing while a finger is down or when the offset is already 0.
        if (fromOffset == 0 || touching) {
            return;
        }

        this.restoreAnimator = ValueAnimator.ofInt(fromOffset, 0);
        this.restoreAnimator.setDuration(ANIMATION_DURATION);
        this.restoreAnimator.setInterpolator(restoreInterpolator);
        this.restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int oldOffset = offset;
                int newOffset = (int) animation.getAnimatedValue();

                notifyOffsetChanged(oldOffset, newOffset);

                target.setScrollY(-offset);
            }
        });

        this.restoreAnimator.start();
    }

    public void setPullStateListener(OnPullStateListener listener) {
        this.listener = listener;
    }

    /**
     * All callbacks run on the thread that delivers the touch events and animation frames.
     */
    public interface OnPullStateListener {

        /**
         * 当拉动开始时的回调
         *
         * @param currentOffset 当前的偏移量
         */
        void onPullStart(int currentOffset);

        /**
         * 当拉动松开之后的回调
         *
         * @param reached       当前的刷新动画是否被激活
         * @param currentOffset 当前的偏移量
         */
        void onPullEnd(boolean reached, int currentOffset);

        /**
         * 阀值状态改变监听
         *
         * @param meet          当前的激活状态
         * @param currentOffset 当前的偏移量
         */
        void onThresholdChanged(boolean meet, int currentOffset);

        /**
         * 偏移量改变监听
         *
         * @param oldOffset 老的偏移量
         * @param offset    当前的偏移量
         */
        void onOffsetChanged(int oldOffset, int offset);
    }

    /**
     * 拖动监听适配器
     */
    public static class OnPullStateListenerAdapter implements OnPullStateListener {

        @Override
        public void onPullStart(int currentOffset) {

        }

        @Override
        public void onPullEnd(boolean activated, int currentOffset) {

        }

        @Override
        public void onThresholdChanged(boolean meet, int currentOffset) {

        }

        @Override
        public void onOffsetChanged(int oldOffset, int offset) {

        }
    }
}
