/*
 * Moves the layout's first child up and down by changing its top margin as the user drags, while
 * every touch event still goes on to the children. During a drag, the margin follows each vertical
 * finger step and stays between minus the follow height and 0. On release, a vertical gesture
 * longer than the touch slop snaps the child fully hidden (upward swipe) or fully shown (downward
 * swipe). The follow height is the height of the child's own first child when it has one,
 * otherwise the child's height. onFinishInflate must run before any touch or slideUP call, since
 * it sets the child that everything else uses.
 */
package com.android.common.hui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HUIScrollFollowLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onFinishInflate runs; its layout params are always cast to
     * LinearLayout.LayoutParams.
     */
    private View followView;
    private float currentX;
    private float currentY;
    /**
     * Pointer position at ACTION_DOWN, used to measure total travel for the whole gesture;
     * lastX/lastY hold the previous event's position and give the per-event step.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public HUIScrollFollowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2530, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(15512);
        super.onFinishInflate();
        // The first child becomes the moving view, so the layout needs at least one child and it
        // must carry LinearLayout.LayoutParams.
        this.followView = getChildAt(0);
        AppMethodBeat.o(15512);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult protect = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 2532, new Class[]{MotionEvent.class});
        if (protect.isSupported) {
            return ((Boolean) protect.result).booleanValue();
        }
        AppMethodBeat.i(15526);
        this.currentX = ev.getX();
        this.currentY = ev.getY();
        // Total travel since the down event. On a down event these still use the previous
        // gesture's start point, but that branch ignores them.
        int deltaY = (int) (this.currentY - this.downY);
        int deltaX = (int) (this.currentX - this.downX);
        // Masking with 255 keeps the action code: 0 is down, 1 is up, 2 is move; cancel and
        // pointer events fall to default and only update the last position.
        switch(ev.getAction() & 255) {
            case 0:
                this.lastX = this.currentX;
                this.downX = this.lastX;
                this.lastY = this.currentY;
                this.downY = this.lastY;
                super.dispatchTouchEvent(ev);
                AppMethodBeat.o(15526);
                // Returns true whatever the children do, so this layout keeps getting the rest of
                // the gesture.
                return true;
            case 1:
                // Only a gesture that is more vertical than horizontal snaps the view;
                // moveFollowView then applies the touch-slop check.
                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                    moveFollowView((int) (this.currentY - this.downY));
                }
                this.lastY = this.currentY;
                this.lastX = this.currentX;
                boolean superResult = super.dispatchTouchEvent(ev);
                AppMethodBeat.o(15526);
                return superResult;
            case 2:
                int height = getFollowHeight();
                // Step since the previous event, unlike deltaY, which counts from the down point.
                int stepY = (int) (this.currentY - this.lastY);
                this.lastY = this.currentY;
                this.lastX = this.currentX;
                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.followView.getLayoutParams();
                    // Example with height 100 and margin -30: a step of +50 gives 20, clamped to
                    // 0; a step of -80 gives -110, clamped to -100.
                    int margin = layoutParams.topMargin + stepY;
                    // The top margin stays between -height and 0
                    if (stepY > 0 && margin > 0) {
                        margin = 0;
                    }
                    if (stepY < 0 && margin < (-height)) {
                        margin = -height;
                    }
                    layoutParams.topMargin = margin;
                    this.followView.setLayoutParams(layoutParams);
                }
                boolean superResult2 = super.dispatchTouchEvent(ev);
                AppMethodBeat.o(15526);
                return superResult2;
            default:
                this.lastY = this.currentY;
                this.lastX = this.currentX;
                boolean defaultResult = super.dispatchTouchEvent(ev);
                AppMethodBeat.o(15526);
                return defaultResult;
        }
    }

    private void moveFollowView(int deltaY) {
        int margin;
        if (PatchProxy.proxy(new Object[]{new Integer(deltaY)}, this, changeQuickRedirect, false, 2533, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15530);
        // Example with a slop of 8: a travel of -5 leaves the margin as it is, while -40 hides the
        // view fully.
        int moveThreshold = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Math.abs(deltaY) < moveThreshold) {
            AppMethodBeat.o(15530);
            return;
        }
        int followHeight = getFollowHeight();
        if (deltaY < 0) {
            margin = -followHeight;
        } else {
            margin = 0;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.followView.getLayoutParams();
        layoutParams.topMargin = margin;
        this.followView.setLayoutParams(layoutParams);
        AppMethodBeat.o(15530);
    }

    /**
     * Gives the distance the view can slide. For a ViewGroup with children, only its first child's
     * height counts, so any content below that child stays visible when the view is hidden.
     */
    private int getFollowHeight() {
        PatchProxyResult protect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2531, new Class[0]);
        if (protect.isSupported) {
            return ((Integer) protect.result).intValue();
        }
        AppMethodBeat.i(15515);
        if (this.followView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) this.followView;
            if (vg.getChildCount() > 0) {
                int height = vg.getChildAt(0).getHeight();
                AppMethodBeat.o(15515);
                return height;
            }
            int height2 = this.followView.getHeight();
            AppMethodBeat.o(15515);
            return height2;
        }
        int height3 = this.followView.getHeight();
        AppMethodBeat.o(15515);
        return height3;
    }

    public void slideUP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2534, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(15532);
        int height = getFollowHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.followView.getLayoutParams();
        // Hides the view at once, with the same margin a long upward swipe sets.
        layoutParams.topMargin = -height;
        this.followView.setLayoutParams(layoutParams);
        AppMethodBeat.o(15532);
    }
}
