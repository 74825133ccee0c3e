/*
 * Pointer-index and animation-posting helpers for touch and view code; both public methods go
 * straight to the newer-API variants without checking the running SDK level.
 */
package com.android.common.uk.co.senab.photoview;

import android.annotation.TargetApi;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class Compat {

    private static final int API_LEVEL_JELLY_BEAN = 16;
    public static ChangeQuickRedirect changeQuickRedirect;

    @TargetApi(5)
    private static int getPointerIndexEclair(int action) {
        // Masks the pointer-index bits of a MotionEvent action and shifts them down: 0x0105 gives
        // (0x0105 & 0xff00) >> 8 = 1.
        return (action & 0xff00) >> 8;
    }

    @TargetApi(11)
    private static int getPointerIndexHoneycomb(int action) {
        return (action & 0xff00) >> 8;
    }

    public static int getPointerIndex(int action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(action)}, null, changeQuickRedirect, true, 4085,
                new Class[]{int.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(10001);
        // The Eclair variant computes the same value; only the Honeycomb one is called.
        int pointerIndex = getPointerIndexHoneycomb(action);
        AppMethodBeat.o(10001);
        return pointerIndex;
    }

    @TargetApi(16)
    private static void postOnAnimationCompat(final View v, final Runnable r) {
        if (PatchProxy.proxy(new Object[]{v, r}, null, changeQuickRedirect, true, 4084,
                new Class[]{View.class, Runnable.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10000);
        // View.postOnAnimation needs API 16; the runnable runs on the next animation frame.
        v.postOnAnimation(r);
        AppMethodBeat.o(10000);
    }

    /**
     * The view and runnable are passed straight through; v must be non-null because
     * postOnAnimation is called on it.
     */
    public static void postOnAnimation(View v, Runnable r) {
        if (PatchProxy.proxy(new Object[]{v, r}, null, changeQuickRedirect, true, 4083,
                new Class[]{View.class, Runnable.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9998);
        postOnAnimationCompat(v, r);
        AppMethodBeat.o(9998);
    }

}
