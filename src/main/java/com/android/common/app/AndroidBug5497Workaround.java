/*
 * Keeps a view's height equal to the bottom of its window's visible display frame minus a fixed
 * top offset, so the view shrinks when that frame shrinks and grows back when it widens. The
 * instance built by assistActivity re-measures on every global layout pass and changes the height
 * only when it differs from the last value applied.
 */
package com.android.common.app;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * @class describe 解决EditText输入时候键盘遮挡输入框的问题
 */
public class AndroidBug5497Workaround {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The created instance is neither returned nor stored; it stays reachable through the listener
     * it registers on the view's ViewTreeObserver.
     */
    public static void assistActivity(View view, int topSpace) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(topSpace)}, null, changeQuickRedirect, true, 1685, new Class[]{View.class, Integer.TYPE}).isSupported)
            return;
        AppMethodBeat.i(8168);
        new AndroidBug5497Workaround(view, topSpace);
        AppMethodBeat.o(8168);
    }

    private View mChildOfContent;
    /**
     * Last height applied. It starts at 0, so the first layout pass with a nonzero result always
     * sets the height.
     */
    private int usableHeightPrevious;
    private LinearLayout.LayoutParams frameLayoutParams;
    private int mTopSpace;

    private AndroidBug5497Workaround(View view, int topSpace) {
        AppMethodBeat.i(8170);
        // With a null view nothing is registered and the instance does nothing.
        if (view != null) {
            mTopSpace = topSpace;
            mChildOfContent = view;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1689, new Class[0]).isSupported)
                        return;
                    AppMethodBeat.i(8167);
                    possiblyResizeChildOfContent();
                    AppMethodBeat.o(8167);
                }
            });
            // The cast requires the view's layout params to be LinearLayout.LayoutParams, that is,
            // a LinearLayout parent.
            frameLayoutParams = (LinearLayout.LayoutParams) mChildOfContent.getLayoutParams();
        }
        AppMethodBeat.o(8170);
    }

    private void possiblyResizeChildOfContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1686, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(8172);
        // Example: a frame bottom of 1800 with topSpace 120 gives 1680; when the frame bottom
        // drops to 1000, the height becomes 880.
        int usableHeightNow = computeUsableHeight() - mTopSpace;
        // Skipping unchanged heights avoids a requestLayout on every pass, which would otherwise
        // schedule another layout and another callback.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
        AppMethodBeat.o(8172);
    }

    private int computeUsableHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1687, new Class[0]);
        if (result.isSupported)
            return (Integer) result.result;
        AppMethodBeat.i(8173);
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int i = r.bottom;
        AppMethodBeat.o(8173);
        return i;
    }


}
