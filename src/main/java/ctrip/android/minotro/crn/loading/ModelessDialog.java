/*
 * Shows a small PopupWindow centred over an activity's content view, built once with an inflated
 * layout and kept non-focusable so it does not take key focus from the activity. show posts the
 * display on the content view after a 300 ms delay and checks that the activity is still alive
 * before showing. dismiss hands the removal to ThreadUtils.runOnUiThread with the same 300 value.
 */
package ctrip.android.minotro.crn.loading;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.minotro.crn.R;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

public class ModelessDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PopupWindow mPopupWindow;
    private Activity mAty;
    public ModelessDialog(Activity aty) {
        AppMethodBeat.i(10413);
        mAty = aty;

        // init must run here, because show and dismiss both use mPopupWindow without creating it.
        init();
        AppMethodBeat.o(10413);
    }
    

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16996, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10415);
        mPopupWindow = new PopupWindow(mAty);
        //点击 PopupWindow 以外处不消失
        mPopupWindow.setFocusable(false);
        // Inflated with a null parent, so the XML root's layout params are dropped and the popup's
        // wrap-content size applies instead.
        final View view = LayoutInflater.from(mAty).inflate(R.layout.crn_dialog_modeless, null);
        //设置弹框的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //宽度
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //能否获取焦点
        mPopupWindow.setFocusable(false);
        mPopupWindow.setContentView(view);
        AppMethodBeat.o(10415);
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16998, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10419);

        // The popup is dismissed inside a Runnable passed to ThreadUtils.runOnUiThread together
        // with the same 300 value that show uses as its delay.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17000, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(10411);

                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                }
                AppMethodBeat.o(10411);
            }
        }, 300);
        AppMethodBeat.o(10419);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16997, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10417);

        // Showing is skipped entirely when the foreground activity from FoundationContextHolder,
        // which need not be mAty, has a class name containing EBKMainActivity.
        if (FoundationContextHolder.getCurrentActivity().getClass().getSimpleName().contains("EBKMainActivity")){
            AppMethodBeat.o(10417);
            return;
        }

        final View view = mAty.findViewById(android.R.id.content);
        // Display waits 300 ms on the content view's queue, so the activity is checked again at
        // run time, since it may have finished or been destroyed in between.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16999, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(10410);

                if (null != mAty && !mAty.isFinishing() && !mAty.isDestroyed()) {
                    mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                }
                AppMethodBeat.o(10410);
            }
        }, 300);
        AppMethodBeat.o(10417);
    }
}
