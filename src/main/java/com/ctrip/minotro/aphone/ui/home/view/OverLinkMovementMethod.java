/*
 * A shared LinkMovementMethod that swallows finger-move events while the static linkEnabled flag
 * is false, and hands every other event to LinkMovementMethod unchanged. Down and up events still
 * go through, so tapping a link still works. The flag and the instance are static, so every
 * TextView using getInstance sees the same setting.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class OverLinkMovementMethod extends LinkMovementMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static OverLinkMovementMethod instance;
    /**
     * Starts false, so moves are swallowed until someone sets it true. One change applies to every
     * TextView using this class.
     */
    public static boolean linkEnabled; //TextView重复使用时，这个状态是持久化的

    private static Object noCopySpan;

    static {
        AppMethodBeat.i(3305);
        linkEnabled = false;
        noCopySpan = new NoCopySpan.Concrete();
        AppMethodBeat.o(3305);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{widget, buffer, event}, this, changeQuickRedirect, false, 8820, new Class[]{TextView.class, Spannable.class, MotionEvent.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result);
        }
        AppMethodBeat.i(3288);
        // Returning true consumes the move, so neither link handling nor anything below it sees
        // the event.
        if (event.getAction() == MotionEvent.ACTION_MOVE && !linkEnabled) {
            //可以直接返回true，这样事件不会再分发
            AppMethodBeat.o(3288);
            return true;
        }
        boolean result = super.onTouchEvent(widget, buffer, event);
        AppMethodBeat.o(3288);
        return result;
    }

    public static MovementMethod getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8821, new Class[0]);
        if (proxyResult.isSupported) {
            return ((MovementMethod) proxyResult.result);
        }
        AppMethodBeat.i(3298);
        // The instance is created lazily and then reused.
        if (instance == null) {
            instance = new OverLinkMovementMethod();
        }
        AppMethodBeat.o(3298);
        return instance;
    }
}
