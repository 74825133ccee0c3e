/*
 * Detects a long press on a layout with its own timer and reports it once to a stored listener. A
 * down arms a 600 ms countdown runnable; a move beyond touch slop, an up, a cancel or an outside
 * event removes it. The runnable and dispatchTouchEvent share two flags. The runnable sets
 * isLongClick, and dispatchTouchEvent uses it to consume the closing event so children never
 * receive it. isRelease marks the touch as finished, which ensures the listener fires at most once
 * per touch.
 */
package com.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkChatMaskLongRelativeLayout extends RelativeLayout{
    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnLongClickListener longClickListener;
    /**
     * 触发长按的时间. 600ms.
     */
    private static final int LONG_CLICK_TIME = 600;

    /**
     * 用于判断是否出发了长按.
     */
    private boolean isLongClick = false;
    /**
     * 本次触摸是否已处理完毕.
     */
    private boolean isRelease = false;

    /**
     * ACTION_DOWN时x的值.
     */
    private int downX = 0;
    private int downY = 0;

    /**
     * touchslop 值.
     */
    private int mTouchSlop;

    public EbkChatMaskLongRelativeLayout(Context context) {
        super(context);
        AppMethodBeat.i(6900);
        init(context);
        AppMethodBeat.o(6900);
    }

    /**
     * 初始化 touchslop
     */
    private void init(Context context)
    {
        if(PatchProxy.proxy(new Object[]{context},this,changeQuickRedirect,false,6966,new Class[]{Context.class}).isSupported){return;}
        AppMethodBeat.i(6934);
        // Slop is scaled for screen density; moves smaller than this on both axes still count as
        // holding still.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        AppMethodBeat.o(6934);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event},this,changeQuickRedirect,false,6967,new Class[]{MotionEvent.class});
        if(result.isSupported){return (Boolean) result.result;}
        AppMethodBeat.i(6956);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                isRelease = false;
                isLongClick = false;
                // Each down resets both flags before arming the countdown, so state from the
                // previous touch cannot carry over.
                postDelayed(countDownRunnable, LONG_CLICK_TIME);
                break;
            case MotionEvent.ACTION_MOVE:
                // The countdown is kept while both axes stay within the slop; it is cancelled
                // when either axis moves beyond it.
                if ((Math.abs(event.getX() - downX) < mTouchSlop)
                        && (Math.abs(event.getY() - downY) < mTouchSlop)) {
                } else if (!isRelease) {
                    // The isRelease check means the countdown is cancelled only once per touch;
                    // later moves skip this branch.
                    isRelease = true;
                    removeCallbacks(countDownRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                isRelease = true;
                removeCallbacks(countDownRunnable);

                // When the long press already fired, the closing event is consumed and kept from
                // children, and isLongClick is reset for the next touch.
                if (isLongClick)
                {
                    isLongClick = false;
                    AppMethodBeat.o(6956);
                    return true;
                }
                break;
            default:

                break;
        }
        // Down is always reported as handled, whatever the children return, so this layout keeps
        // receiving the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            super.dispatchTouchEvent(event);
            AppMethodBeat.o(6956);
            return true;
        }

        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        AppMethodBeat.o(6956);
        return dispatchTouchEvent;
    }

    private Runnable countDownRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,6968,new Class[0]).isSupported){return;}
            AppMethodBeat.i(6906);
            isLongClick = true;

            // The loop does its work at most once. If the touch is already released it exits;
            // otherwise it marks the touch released, calls the listener, and exits on the next
            // check. Example: after 600 ms held still, isRelease is false, so the listener fires
            // once and later moves cancel nothing.
            while (true)
            {
                if (isRelease)
                {
                    break;
                }

                isRelease = true;

                if (longClickListener != null)
                    longClickListener.onLongClick(EbkChatMaskLongRelativeLayout.this);

            }
            AppMethodBeat.o(6906);
        }
    };

    /**
     * Stores the listener without calling the superclass, so this call does not make the view
     * long-clickable and only the countdown runnable invokes the listener.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        this.longClickListener = l;
    }

    public EbkChatMaskLongRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(6910);
        init(context);
        AppMethodBeat.o(6910);
    }

    public EbkChatMaskLongRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(6923);
        init(context);
        AppMethodBeat.o(6923);
    }
}
