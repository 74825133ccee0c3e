/*
 * Detects its own long press instead of relying on View's built-in one. ACTION_DOWN posts
 * countDownRunnable for LONG_CLICK_TIME ms. UP, CANCEL, OUTSIDE, or a move past the touch slop on
 * both axes removes the pending runnable. When the runnable runs, it calls the listener stored by
 * setOnLongClickListener at most once per gesture. isRelease and isLongClick are shared between
 * dispatchTouchEvent and the runnable; both run on the view's thread through postDelayed. Once a
 * long press has fired, the gesture's closing up event is swallowed, so children never see a tap.
 */
package ctrip.android.imkit.widget.chat;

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

public class MaskLongClickLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delay in milliseconds from ACTION_DOWN to the long-press callback.
     */
    private static int LONG_CLICK_TIME = 600;
    /**
     * True once the runnable has run in the current gesture. It tells the end-of-gesture branch to
     * swallow the event.
     */
    private boolean isLongClick;
    /**
     * True once the gesture has ended, been cancelled or moved away, or the long press has already
     * fired. The runnable checks it so it does nothing if it runs too late.
     */
    private boolean isRelease;
    private View.OnLongClickListener longClickListener;
    private Runnable countDownRunnable;
    int mTouchSlop;
    int downX;
    int downY;

    public MaskLongClickLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(17285);
        this.isLongClick = false;
        this.isRelease = false;
        // All three constructors build the same runnable and initial state, so a change here must
        // be copied to the other two.
        this.countDownRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19412,
                        new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(17281);
                // Marks the long press before the release check, so the next end event is
                // consumed.
                MaskLongClickLayout.this.isLongClick = true;
                if (MaskLongClickLayout.this.isRelease) {
                    AppMethodBeat.o(17281);
                    return;
                }
                // Setting isRelease keeps the listener to one call per gesture and turns off the
                // slop check for the rest of the gesture.
                MaskLongClickLayout.this.isRelease = true;
                if (MaskLongClickLayout.this.longClickListener != null) {
                    MaskLongClickLayout.this.longClickListener.onLongClick(MaskLongClickLayout.this);
                }
                AppMethodBeat.o(17281);
            }
        };
        this.downX = 0;
        this.downY = 0;
        // Reads the touch slop before any touch event can compare against it.
        this.init(context);
        AppMethodBeat.o(17285);
    }

    public MaskLongClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(17284);
        this.isLongClick = false;
        this.isRelease = false;
        this.countDownRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19412,
                        new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(17281);
                MaskLongClickLayout.this.isLongClick = true;
                if (MaskLongClickLayout.this.isRelease) {
                    AppMethodBeat.o(17281);
                    return;
                }
                MaskLongClickLayout.this.isRelease = true;
                if (MaskLongClickLayout.this.longClickListener != null) {
                    MaskLongClickLayout.this.longClickListener.onLongClick(MaskLongClickLayout.this);
                }
                AppMethodBeat.o(17281);
            }
        };
        this.downX = 0;
        this.downY = 0;
        this.init(context);
        AppMethodBeat.o(17284);
    }

    public MaskLongClickLayout(Context context) {
        super(context);
        AppMethodBeat.i(17283);
        this.isLongClick = false;
        this.isRelease = false;
        this.countDownRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19412,
                        new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(17281);
                MaskLongClickLayout.this.isLongClick = true;
                if (MaskLongClickLayout.this.isRelease) {
                    AppMethodBeat.o(17281);
                    return;
                }
                MaskLongClickLayout.this.isRelease = true;
                if (MaskLongClickLayout.this.longClickListener != null) {
                    MaskLongClickLayout.this.longClickListener.onLongClick(MaskLongClickLayout.this);
                }
                AppMethodBeat.o(17281);
            }
        };
        this.downX = 0;
        this.downY = 0;
        this.init(context);
        AppMethodBeat.o(17283);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // The listener is kept here and not passed to super, so only countDownRunnable invokes it.
        this.longClickListener = l;
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19410,
                new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17286);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // The slop is in pixels, already scaled for screen density.
        this.mTouchSlop = viewConfiguration.getScaledTouchSlop();
        AppMethodBeat.o(17286);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 19411,
                new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17288);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The gesture has ended, so the pending countdown is removed so that it cannot
                // fire later.
                this.isRelease = true;
                removeCallbacks(this.countDownRunnable);
                // Returning true without calling super withholds this up or cancel from children,
                // so no click follows a long press.
                if (this.isLongClick) {
                    this.isLongClick = false;
                    AppMethodBeat.o(17288);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Both axes must move at least the slop. Example with a slop of 24: dx = 30 and dy
                // = 10 keeps the countdown, while dx = 30 and dy = 25 cancels it.
                if (Math.abs(event.getX() - (float) this.downX) >= this.mTouchSlop
                        && Math.abs(event.getY() - (float) this.downY) >= this.mTouchSlop
                        && !this.isRelease) {
                    this.isRelease = true;
                    removeCallbacks(this.countDownRunnable);
                    if (this.isLongClick) {
                        this.isLongClick = false;
                        AppMethodBeat.o(17288);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Records the origin that later moves are measured against and resets both flags
                // for the new gesture.
                this.downX = (int) event.getX();
                this.downY = (int) event.getY();
                this.isRelease = false;
                this.isLongClick = false;
                this.postDelayed(this.countDownRunnable, (long) LONG_CLICK_TIME);
        }

        // Returning true on down, whatever the children report, makes the framework keep sending
        // the rest of the gesture here. Without it, the up event could never cancel the countdown.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            super.dispatchTouchEvent(event);
            AppMethodBeat.o(17288);
            return true;
        } else {
            // Events other than down report whatever the normal dispatch returns.
            boolean isDispatch = super.dispatchTouchEvent(event);
            AppMethodBeat.o(17288);
            return isDispatch;
        }
    }
}
