/*
 * Starts WeChat authorization through the open SDK, or checks whether WeChat is installed. Each
 * call creates a fresh API object and brackets its work with matching AppMethodBeat.i/o trace
 * calls.
 */
package com.Hotel.MinoTro.wxapi

import android.app.Activity
import com.android.common.utils.toast.ToastUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录帮助类
 */
object WXLoginHelper {

    private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * 微信登录
     */
    @JvmStatic
    fun startWeChatLogin(activity: Activity) {
        AppMethodBeat.i(69)
        val api = WXAPIFactory.createWXAPI(activity, WX_APP_ID)
        if (api.isWXAppInstalled) {
            val req = SendAuth.Req()
            // Asks for the user-info scope; the state value is echoed back in the auth response.
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo"
            api.sendReq(req)
        } else {
            // When WeChat is absent, no request is sent and only a toast appears.
            ToastUtils.show(activity, "请先安装微信")
        }

        AppMethodBeat.o(69)
    }

    /**
     * 是否安装了微信
     */
    fun isWeChatInstalled(activity: Activity): Boolean {
        AppMethodBeat.i(72)
        val api = WXAPIFactory.createWXAPI(activity, WX_APP_ID)
        val wxAppInstalled = api.isWXAppInstalled
        AppMethodBeat.o(72)
        return wxAppInstalled
    }

}
