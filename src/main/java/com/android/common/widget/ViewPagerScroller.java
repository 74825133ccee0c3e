package com.android.common.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 自定义的Scroller, 可以1.实现不同于默认的滚动速度; 2.在代码中主动设置滚动速度.
 */
public class ViewPagerScroller extends Scroller {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Duration in milliseconds applied to every scroll started through either startScroll
     * overload, replacing Scroller's own default.
     */
    private int scrollDuration = 1000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // When the proxy reports isSupported, it has handled the call and no scroll is started
        // here.
        if (PatchProxy.proxy(new Object[]{startX, startY, dx, dy, duration}, this, changeQuickRedirect, false, 5591,
                new Class[]{int.class, int.class, int.class, int.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18819);
        // the requested duration is ignored in favour of the configured one
        super.startScroll(startX, startY, dx, dy, scrollDuration);
        AppMethodBeat.o(18819);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{startX, startY, dx, dy}, this, changeQuickRedirect, false, 5590,
                new Class[]{int.class, int.class, int.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18818);
        // The four-argument overload also uses scrollDuration instead of the platform default.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
        AppMethodBeat.o(18818);
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    /**
     * A scroll already running keeps the duration it started with; only later scrolls use the new
     * value.
     */
    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }
}
