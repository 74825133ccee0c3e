/*
 * Makes a wrap-content popup that shows the given view and closes when touched outside. Its
 * dismiss catches and drops any exception thrown while closing, so callers such as the tip logic
 * can dismiss it without guarding the call.
 */
package ctrip.base.ui.videoeditorv2.acitons.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MusicSelectTipsPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MusicSelectTipsPopupWindow(Context context, View tipsContentView) {
        super(context);

        setContentView(tipsContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // An empty ColorDrawable background is set together with outside-touchable so that a touch
        // outside the popup closes it.
        setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35277, new Class[0]).isSupported) {
            return;
        }
        // Exceptions from the base dismiss are swallowed, so the popup may stay open silently if
        // closing fails.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }
}
