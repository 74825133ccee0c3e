/*
 * Extends the camera view with three constructors that pass straight to the parent. It overrides
 * requestLayout so each layout request also posts a measure and layout at the view's current size.
 * Every method first asks PatchProxy, using the static changeQuickRedirect, and returns early when
 * the call is reported as supported.
 */
package ctrip.base.ui.mediatools.plugin.crn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.mediatools.camera.CTCameraView;

public class CRNCameraView extends CTCameraView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CRNCameraView(@NonNull Context context) {
        super(context);
    }

    public CRNCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CRNCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33659, new Class[0]).isSupported) {
            return;
        }
        super.requestLayout();
        // The parent call only flags the view for a later pass. The posted runnable runs after the
        // current message and measures with EXACTLY specs built from getWidth and getHeight, then
        // lays out in place.
        postMeasureAndLayout();
    }

    private void postMeasureAndLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33660, new Class[0]).isSupported) {
            return;
        }
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33661, new Class[0]).isSupported) {
                    return;
                }
                // Example: a view 1080 wide and 600 high is remeasured as exactly 1080 by 600, so
                // its children are laid out to fill those bounds.
                int i = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
                int j = View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY);

                if (i > 0 && j > 0) {
                    measure(i, j);
                    // The bounds keep the current position, width and height,
                    // so repeated runs do not move or resize the view.
                    layout(getLeft(), getTop(), getLeft() + getWidth(), getTop() + getHeight());
                }
            }
        });
    }
}
