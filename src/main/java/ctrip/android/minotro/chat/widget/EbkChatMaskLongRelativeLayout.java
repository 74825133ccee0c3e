/*
 * Detects long presses itself instead of relying on the platform. A down posts a 600 ms timer.
 * Moving past the touch slop, or an up, cancel or outside event, removes the timer. If the timer
 * fires before release, the listener stored by the overridden setOnLongClickListener is called.
 * After a long press fires, the gesture's ending up or cancel is consumed so children do not treat
 * it as a click.
 */
package ctrip.android.minotro.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class EbkChatMaskLongRelativeLayout extends RelativeLayout {
    /**
     * Delay in milliseconds from ACTION_DOWN until the press counts as long.
     */
    private static final int LONG_CLICK_TIME = 600;
    /**
     * Set by the timer when it fires; checked and cleared when the gesture ends, so that one
     * ending event can be consumed.
     */
    private boolean isLongClick = false;
    /**
     * True once the finger has lifted or moved past the slop, or once the long press has fired; it
     * stops the timer from calling the listener.
     */
    private boolean isRelease = false;
    /**
     * Scaled touch slop in pixels for this context's display; movement under it on both axes still
     * counts as a press.
     */
    private int mTouchSlop;
    private int downX = 0;
    private int downY = 0;

    public EbkChatMaskLongRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public EbkChatMaskLongRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EbkChatMaskLongRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    private OnLongClickListener longClickListener;

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        // The listener is only stored and never passed to super, so the View's built-in long-click
        // handling never sees it.
        this.longClickListener = onLongClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Down事件必须自己return true，让Move事件序列不被拦截
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                isRelease = false;
                isLongClick = false;
                // Each down posts a fresh timer; every release path below removes it with
                // removeCallbacks.
                postDelayed(countDownRunnable, LONG_CLICK_TIME);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //是否滑动了，滑动的就不读秒，不触发长按事件
                if ((Math.abs(ev.getX() - downX) < mTouchSlop && Math.abs(ev.getY() - downY) < mTouchSlop) || isRelease) {
                    break;
                }
                //滑动了，ACTION_UP时也应该将无法触发长按事件
                isRelease = true;
                // There is no break here, so control falls through into the release cases.
                // isLongClick is false at this point, because the timer sets isRelease whenever it
                // sets isLongClick, so the move is then dispatched normally.
                removeCallbacks(countDownRunnable);
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE: {
                isRelease = true;
                //无论滑动还是松手，都立刻取消倒计时
                removeCallbacks(countDownRunnable);
                //如果长按事件已经被触发，则无论如何都不触发点击事件
                if (isLongClick) {
                    //但是一次点击只有一次长按事件
                    isLongClick = false;
                    return true;
                }
            }
        }
        // Children still receive the down, for example to show a pressed state, but super's result
        // is ignored so this view keeps getting the rest of the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            super.dispatchTouchEvent(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    //读秒任务
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            //倒计时结束，说明长按成功
            isLongClick = true;
            // isLongClick is set before this check, so even a run that finds the gesture released
            // marks it long-pressed, and the next ending event is consumed.
            if (isRelease) {
                return;
            }
            //处于释放状态，防止onLongClick重复触发
            isRelease = true;
            // The listener's boolean result is ignored.
            if (longClickListener != null) {
                longClickListener.onLongClick(EbkChatMaskLongRelativeLayout.this);
            }
        }
    };
}
