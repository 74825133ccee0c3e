package com.minotro.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.Hotel.MinoTro.sender.model.response.main.GetPictureAuthResponseType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DialogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by the hint and privacy dialogs, so opening one replaces the other while it is
     * showing. It, like pictureAuthHintDialog, is cleared when its dialog is dismissed, so a
     * dismissed dialog does not keep its activity reachable.
     */
    public static Dialog dialog = null;
    public static Dialog pictureAuthHintDialog = null;

    /**
     * 提示框
     */
    public static void createHintDialog(Context context, BaseRunnable confirmRunnable, BaseRunnable deleteRunnable, String title, String content) {
        if (PatchProxy.proxy(new Object[]{context, confirmRunnable, deleteRunnable, title, content}, null, changeQuickRedirect, true, 12216, new Class[]{Context.class, BaseRunnable.class, BaseRunnable.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7161);
        // A new dialog is built on every call, so the given context, runnables and texts are the
        // ones shown.
        if (dialog == null) {
            dialog = new HintDialog(context, confirmRunnable, deleteRunnable, title, content);
        } else {
            // The showing dialog is dismissed before the new one is shown, so at most one is on
            // screen.
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
            dialog = new HintDialog(context, confirmRunnable, deleteRunnable, title, content);
        }
        dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
        dialog.show();
        AppMethodBeat.o(7161);
    }

    /**
     * 隐私权限提示框
     */
    public static void createPrivacyHintDialog(Context context, BaseRunnable confirmRunnable, BaseRunnable deleteRunnable) {
        if (PatchProxy.proxy(new Object[]{context, confirmRunnable, deleteRunnable}, null, changeQuickRedirect, true, 12217, new Class[]{Context.class, BaseRunnable.class, BaseRunnable.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7175);
        // Exceptions from show(), such as a context whose window is gone, are printed and
        // swallowed, so the caller gets no signal that nothing appeared.
        try {
            // As in createHintDialog, a new dialog is built on every call, so a held dialog that is
            // not showing, perhaps a HintDialog, is not shown in its place.
            if (dialog == null) {
                dialog = new PrivacyHintDialog(context, confirmRunnable, deleteRunnable);
            } else {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
                dialog = new PrivacyHintDialog(context, confirmRunnable, deleteRunnable);
            }
            //屏蔽返回按钮,外部点击取消
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(7175);
    }

    /**
     * 图片授权提示框
     */
    public static void createPictureAuthDialog(Context context, GetPictureAuthResponseType content, BaseRunnableInterface confirmRunnable, BaseRunnableInterface deleteRunnable) {
        if (PatchProxy.proxy(new Object[]{context, content, confirmRunnable, deleteRunnable}, null, changeQuickRedirect, true, 12218, new Class[]{Context.class, GetPictureAuthResponseType.class, BaseRunnableInterface.class, BaseRunnableInterface.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7189);
        try {
            // Unlike the shared dialog, this one is always rebuilt, so the latest content and
            // callbacks are used every time.
            if (pictureAuthHintDialog != null && pictureAuthHintDialog.isShowing()){
                pictureAuthHintDialog.dismiss();
            }
            pictureAuthHintDialog = null;
            pictureAuthHintDialog = new PictureAuthHintDialog(context, content, confirmRunnable, deleteRunnable);
            //屏蔽返回按钮,外部点击取消
            pictureAuthHintDialog.setCancelable(false);
            pictureAuthHintDialog.setCanceledOnTouchOutside(false);
            pictureAuthHintDialog.setOnDismissListener(d -> { if (pictureAuthHintDialog == d) pictureAuthHintDialog = null; });
            pictureAuthHintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(7189);
    }

}
