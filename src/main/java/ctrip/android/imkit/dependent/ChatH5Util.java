/*
 * Static helpers for opening a URL with a parameter string, one overload adding a translucency
 * flag; as shown, both return false without reading their arguments.
 */
package ctrip.android.imkit.dependent;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public class ChatH5Util {

    public ChatH5Util() {
    }

    public static boolean openUrl(Context context, String url, String param) {

        return false;
    }


    public static boolean openUrl(Context context, String url, String param, boolean isTranslucentEnable) {

        return false;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
