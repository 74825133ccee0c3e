/*
 * Extends Scroller so that both startScroll overloads run over one stored duration, mDuration,
 * instead of a caller's value or Scroller's default. A new value set through setFixedDuration
 * affects only scrolls started after the call.
 */
package ctrip.base.ui.gallery;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FixedSpeedScroller extends Scroller {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Duration in milliseconds handed to super.startScroll by both overloads; it starts at 250 and
     * setFixedDuration can change it.
     */
    private int mDuration = 250;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);

    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        Object[] objArr2 = {new Integer(startX), new Integer(startY), new Integer(dx), new Integer(dy), new Integer(duration)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports the call as handled, this returns before super.startScroll runs.
        // Otherwise the duration argument is ignored and mDuration is used.
        if (PatchProxy.proxy(objArr2, this, changeQuickRedirect2, false, 31300, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        super.startScroll(startX, startY, dx, dy, this.mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        Object[] objArr2 = {new Integer(startX), new Integer(startY), new Integer(dx), new Integer(dy)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without this override, the four-argument form would use Scroller's own default duration,
        // so the two forms could scroll at different speeds.
        if (PatchProxy.proxy(objArr2, this, changeQuickRedirect2, false, 31301, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        super.startScroll(startX, startY, dx, dy, this.mDuration);
    }

    public int getFixedDuration() {
        return this.mDuration;
    }

    public void setFixedDuration(int duration) {
        this.mDuration = duration;
    }
}
