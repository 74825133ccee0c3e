/*
 * Wraps a click listener so that clicks arriving within 1000 ms of the last accepted click are
 * dropped. The last accepted time is kept per instance, so views sharing one proxy share one
 * throttle window.
 */
package com.android.common.util;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 点击事件代理，防止快速点击
 */
public class ClickProxy implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnClickListener listener;
    /**
     * Starts at 0, so the first click always passes the interval check.
     */
    private Long lastClickTime = 0L;
    private Long clickInterval = 1000L;

    public ClickProxy(View.OnClickListener listener) {
        AppMethodBeat.i(10335);
        this.listener = listener;
        AppMethodBeat.o(10335);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4222, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10336);
        // For example, if the last accepted click was at 5000 ms, a click at 5800 is ignored and
        // one at 6000 is passed on.
        if (System.currentTimeMillis() - lastClickTime >= clickInterval) {
            listener.onClick(v);
            // The time is stamped after the delegate returns, so the window is counted from the
            // end of handling.
            lastClickTime = System.currentTimeMillis();
        }
        AppMethodBeat.o(10336);
    }
}
