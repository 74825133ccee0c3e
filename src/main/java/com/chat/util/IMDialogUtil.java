package com.chat.util;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.chat.widget.IMKitMultiContentDialog;

/**
 * The chat's confirm dialogs, shown with IMKitMultiContentDialog.
 */
public class IMDialogUtil {

    /** The two buttons of a dialog; either may be left empty. */
    public interface MultiDialogCallback {

        /**
         * Called only while a callback was given to showActionDialog.
         */
        void onLeftClick();

        void onRightClick();
    }

    /** Shows the model (a file or image to send, ...) with its buttons. */
    public static void showActionDialog(Context context, IMKitMultiContentDialog.MultiContentModel model, final MultiDialogCallback callback) {
        // With no context or no model, nothing is shown and the callback is never called.
        if (context == null || model == null) {
            return;
        }
        // The wrapper lets callers pass a null callback; the buttons then only do what the dialog
        // itself does.
        new IMKitMultiContentDialog(context, R.style.BaseDialog, model, new IMKitMultiContentDialog.MultiDialogCallback() {
            @Override
            public void onLeftClick() {
                if (callback != null) {
                    callback.onLeftClick();
                }
            }

            @Override
            public void onRightClick() {
                if (callback != null) {
                    callback.onRightClick();
                }
            }
        }).show();
    }

    /** Asks whether to go on over mobile data: cancel on the left, continue on the right. */
    public static void showNetConfirmDialog(Context context, String text, MultiDialogCallback callback) {
        IMKitMultiContentDialog.MultiContentModel model = new IMKitMultiContentDialog.MultiContentModel();
        model.textTitle = text;
        // Cancel sits on the left and continue on the right; callers pick their branch by side.
        model.leftText = "取消";
        model.rightText = "继续";
        showActionDialog(context, model, callback);
    }

    /** Tells the user something, with one button to close it. */
    public static void showNotifyDialog(Context context, String text, MultiDialogCallback callback) {
        IMKitMultiContentDialog.MultiContentModel model = new IMKitMultiContentDialog.MultiContentModel();
        model.textTitle = text;
        // Only the right button gets a label. The left one keeps the model's default, so the close
        // action arrives through onRightClick.
        model.rightText = "知道了";
        showActionDialog(context, model, callback);
    }
}
