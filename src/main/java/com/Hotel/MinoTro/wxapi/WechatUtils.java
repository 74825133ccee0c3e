/*
 * Opens a WeChat mini program by building a WXLaunchMiniProgram request and sending it through a
 * freshly created IWXAPI. The method is static and keeps no state, and it makes a new API object
 * on every call instead of reusing a shared one.
 */
package com.Hotel.MinoTro.wxapi;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void launchMiniProgram(Context context, String originalId, String path, int miniprogramType) {
        if (PatchProxy.proxy(new Object[]{context, originalId, path, new Integer(miniprogramType)}, null, changeQuickRedirect, true, 1684, new Class[]{Context.class, String.class, String.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(2403);
        // The handle is built from the given context. It is neither registered nor kept after the
        // call returns.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId; // 填小程序原始id
        req.path = path;                  // 拉起小程序页面的可带参路径
        req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版

        api.sendReq(req);
        AppMethodBeat.o(2403);
    }

}
