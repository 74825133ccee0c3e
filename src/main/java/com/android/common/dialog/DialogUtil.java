/*
 * Helpers that stretch a dialog's window to the full screen width, with its height fitting the
 * content. Each returns the same dialog, or null when given null.
 */
package com.android.common.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.android.common.utils.ScreenUtils;

public class DialogUtil {
    /**
     * for API 21 以上 设置底部popup
     */
    @TargetApi( Build.VERSION_CODES.LOLLIPOP)
    public static Dialog setAttributes4PupFromBottom(Context cxt, Dialog dialog) {
        if(dialog == null) return null;
        Window window = dialog.getWindow();
        // A fresh LayoutParams replaces the window's attributes entirely, so earlier settings such
        // as gravity or animations are dropped. The second entry from getScreenWH becomes the y
        // offset.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int dims[] = ScreenUtils.getScreenWH(cxt);
        params.x = 0;
        params.y = dims[1];// 设置主界面底部坐标
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * 宽度铺满，高度自适应
     */
    public static Dialog updateWindowParamsWH4PupFromBottom(Context cxt, Dialog dialog) {
        if(dialog == null) return null;
        // Edits the existing attributes in place, so everything except width and height is kept.
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        if(dialogParams == null) return  dialog;
        dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(dialogParams);
        return dialog;
    }
}
