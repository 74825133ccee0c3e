/*
 * Provides the default pull-to-refresh gate: a refresh may start only when the content view is
 * already scrolled to its top. checkCanDoRefresh delegates to checkContentCanBePulledDown, which
 * negates canChildScrollUp. The frame and header arguments are passed along but play no part in
 * the decision. The class is abstract, so it is used through subclasses.
 */
package ctrip.android.imkit.widget.pulltorefresh;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.widget.pulltorefresh.interfaces.PtrListener;
import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;

/**
 * 默认的下拉刷新判断：内容不能再向上滚动时才允许刷新
 */
public abstract class PtrDefaultListener implements PtrListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean canChildScrollUp(View mTarget) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mTarget}, null, changeQuickRedirect, true, 19667,
                new Class[]{View.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17839);
        // A direction of -1 asks whether the view can still scroll toward its start, that is
        // upward; a list showing its first row at the top returns false.
        boolean canScrollVertically = mTarget.canScrollVertically(-1);
        AppMethodBeat.o(17839);
        return canScrollVertically;
    }

    /**
     * Default implement for check can perform pull to refresh
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{frame, content, header}, null, changeQuickRedirect, true,
                19668, new Class[]{PtrFrameLayout.class, View.class, View.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(17840);

        // Example: content at its top gives canChildScrollUp false, so the result is true and
        // pulling down may refresh. Content scrolled partway gives true, so the result is false
        // and the pull scrolls the content instead.
        final boolean result = !canChildScrollUp(content);

        AppMethodBeat.o(17840);
        return result;
    }

    @Override public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{frame, content, header}, this, changeQuickRedirect, false,
                19669, new Class[]{PtrFrameLayout.class, View.class, View.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17841);

        boolean checkContentCanBePulledDown = checkContentCanBePulledDown(frame, content, header);
        AppMethodBeat.o(17841);
        return checkContentCanBePulledDown;
    }
}
