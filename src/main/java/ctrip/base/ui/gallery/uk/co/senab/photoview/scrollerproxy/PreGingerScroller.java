/*
 * Adapts the platform Scroller to the ScrollerProxy interface, so flings are run by the plain
 * Scroller, which has no overscroll. Every method first hands its call to PatchProxy with
 * changeQuickRedirect. When the returned result reports isSupported, that result is used and the
 * Scroller is not touched; otherwise the call goes straight to the wrapped Scroller. The Scroller
 * is used in this order: fling starts the motion, then computeScrollOffset advances it each frame
 * before getCurrX and getCurrY are read, until isFinished is true or forceFinished stops it.
 */
package ctrip.base.ui.gallery.uk.co.senab.photoview.scrollerproxy;

import uk.co.senab.photoview.scrollerproxy.ScrollerProxy;
import android.content.Context;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PreGingerScroller extends ScrollerProxy {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; its value decides whether a
     * method body runs or is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds all scroll state; it is created once in the constructor and never replaced.
     */
    private final Scroller scroller;

    public PreGingerScroller(Context context) {
        this.scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33330, new Class[0], Boolean.TYPE);
        // The Scroller only moves its current position inside computeScrollOffset, so getCurrX and
        // getCurrY read stale values unless this runs first each frame; it returns false once the
        // motion has ended.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // The ints are boxed so PatchProxy gets them as an Object array that matches the ten int
        // types listed below.
        Object[] args = {new Integer(startX), new Integer(startY), new Integer(velocityX), new Integer(velocityY), new Integer(minX), new Integer(maxX), new Integer(minY), new Integer(maxY), new Integer(overX), new Integer(overY)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 33331, new Class[]{intType, intType, intType, intType, intType, intType, intType, intType, intType, intType}, Void.TYPE).isSupported) {
            return;
        }
        // overX and overY are not passed on, because Scroller.fling takes only the eight bounds,
        // so the fling stops at the min and max limits without overshooting.
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        if (PatchProxy.proxy(new Object[]{new Byte(finished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33332, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33334, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33335, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33333, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.scroller.isFinished();
    }
}
