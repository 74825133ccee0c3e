/*
 * Sizes a Dialog's window for a panel that rises from the bottom: full width, content height. The
 * first method replaces the window attributes entirely and sets the y offset from the screen size.
 * The second edits the existing attributes and changes only the width and height. Both return the
 * dialog they were given, or null for a null dialog.
 */
package com.android.common.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.android.common.utils.ScreenUtils;

@Deprecated
public class EbkDialogUtil {


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Dialog setAttributes4PupFromBottom(Context context, Dialog dialog) {
        if (dialog == null) return dialog;
        Window window = dialog.getWindow();
        // A new LayoutParams replaces the window's existing attributes, such as gravity and flags,
        // instead of editing them.
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        int[] screenWH = ScreenUtils.getScreenWH(context);
        attributes.x = 0;
        // The y offset is the second entry of ScreenUtils.getScreenWH.
        attributes.y = screenWH[1];
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        return dialog;
    }

    /**
     * 只更新窗口宽高：宽度铺满，高度自适应
     */
    public static Dialog updateWindowParamsWH4PupFromBottom(Context context, Dialog dialog) {
        if (dialog == null) return dialog;
        // Unlike the method above, this keeps every other window attribute and returns the dialog
        // unchanged if the window has no attributes.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        if (attributes == null) return dialog;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        return dialog;
    }

}
