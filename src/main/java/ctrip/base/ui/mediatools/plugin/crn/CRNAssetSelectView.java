/*
 * Extends the media list selector widget so that each layout request also posts an explicit
 * measure and layout, run at the view's current width and height. Each method first asks
 * PatchProxy, using the static changeQuickRedirect, and returns early when the call is reported as
 * supported.
 */
package ctrip.base.ui.mediatools.plugin.crn;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.mediatools.selector.list.CTMediaListSelectorWidget;

public class CRNAssetSelectView extends CTMediaListSelectorWidget {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CRNAssetSelectView(Context context) {
        super(context);
    }

    @Override
    public void requestLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33641, new Class[0]).isSupported) {
            return;
        }
        super.requestLayout();
        // The parent call only marks the view for a later layout pass. The posted runnable runs
        // after the current message and measures and lays out children at the size the view
        // already holds.
        postMeasureAndLayout();
    }

    private void postMeasureAndLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33642, new Class[0]).isSupported) {
            return;
        }
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33643, new Class[0]).isSupported) {
                    return;
                }
                int i = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
                int j = View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY);

                if (i > 0 && j > 0) {
                    measure(i, j);
                    // Reuses the current size and position, so repeated runs do not change the
                    // bounds.
                    layout(getLeft(), getTop(), getWidth() + getLeft(), getHeight() + getTop());
                }
            }
        });
    }
}
