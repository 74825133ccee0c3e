/*
 * Switches the status bar text between dark and light by calling CtripStatusBarUtil. It does
 * nothing for a null activity or when transparent status bars are not supported. Only the static
 * helper is meant for use, and the constructor is package-private.
 */
package ctrip.business.pic.album.ui;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;

/**
 * 封装状态栏逻辑，修改状态栏黑字白字
 */
public class PicSelectStatusBarManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    PicSelectStatusBarManager() {
    }

    /**
     * 设置状态栏的修改方式
     *
     * @param activity 开启拍摄的页面
     * @param isBlack  传true 采用黑色作为状态栏字体颜色
     */
    static void setStatusBarTextColorMode(Activity activity, boolean isBlack) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isBlack ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 40407, new Class[]{Activity.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (activity == null || !CtripStatusBarUtil.isTransparentStatusBarSupported()) {
            return;
        }
        // isBlack true asks for light mode, which gives dark text on the status bar.
        CtripStatusBarUtil.setStatusBarLightMode(activity, isBlack);
    }
}
