/*
 * Receives callbacks from the WeChat SDK, routes each one, then closes itself. onCreate and
 * onNewIntent hand the incoming intent to the shared IWXAPI from CTShareUtil, which calls back
 * onReq or onResp on this activity. Share responses go to the static listener kept on
 * WXBaseEntryActivity, and mini-program launch responses just close the screen. Everything else is
 * treated as a login result whose code is broadcast on two event channels. Every method first asks
 * PatchProxy whether a patch handles the call, returns at once if so, and otherwise brackets its
 * body with AppMethodBeat trace markers.
 */
package com.Hotel.MinoTro.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.photo.utils.StringUtil;
import com.ctrip.minotro.aphone.ui.login.EbkSendWechatCodeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.business.share.CTShare;
import ctrip.business.share.util.CTShareUtil;
import ctrip.business.share.wxapi.WXBaseEntryActivity;
import ctrip.foundation.util.UBTLogUtil;

import org.json.JSONObject;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private final static String TAG = "WXEntryActivity";
    /**
     * Static redirect read by every PatchProxy.proxy call in this class and shared by all
     * instances; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle arg0) {
        if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 1670, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2400);
        super.onCreate(arg0);
        // The activity sets no content view. It relies on the onReq or onResp callback dispatched
        // here to call finish().
        CTShareUtil.getInstance().getIWXAPI().handleIntent(getIntent(), this);
        AppMethodBeat.o(2400);
    }

    @Override
    public void onResume() {
        // Like onStart, onStop and onDestroy, this only wraps the superclass call in the patch
        // check and trace markers.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1671, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(2407);
        super.onResume();
        AppMethodBeat.o(2407);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 1673, new Class[]{Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2425);
        super.onNewIntent(intent);
        // A reused instance receives later WeChat intents here, so they are dispatched the same
        // way as in onCreate.
        CTShareUtil.getInstance().getIWXAPI().handleIntent(intent, this);
        AppMethodBeat.o(2425);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (PatchProxy.proxy(new Object[]{baseReq}, this, changeQuickRedirect, false, 1672, new Class[]{BaseReq.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2416);
        LogUtil.d(TAG, "req msg");
        // Whatever the request type, control reaches finish() below, so the activity never stays
        // open after a request.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                WXMediaMessage message = ((ShowMessageFromWX.Req) baseReq).message;
                if (message != null) {
                    WXAppExtendObject extendObject = (WXAppExtendObject) message.mediaObject;
                }
                break;
        }
        finish();
        AppMethodBeat.o(2416);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1674, new Class[]{BaseResp.class}).isSupported) {
            return;
        }
        // Routing: a send-message response with a non-empty transaction is a share result, and a
        // mini-program launch response only closes the screen. Any other response, including a
        // send-message one with an empty transaction, is handled as a login.
        AppMethodBeat.i(2435);
        // 分享
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
                && !StringUtil.emptyOrNull(resp.transaction)) {
            // The listener and share type are read from static fields of WXBaseEntryActivity, not
            // from this activity. A null listener means only the toast is shown.
            CTShare.CTShareResultListener listener = WXBaseEntryActivity.shareResultListener;
            if (listener != null) {
                weixinShareCallBackHandle(listener, WXBaseEntryActivity.shareTypeEnum, resp);
            } else {
                showAlreadySharedToast();
            }
            // Both share branches end here, so the activity closes even when only the toast was
            // shown.
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            finish();
        }else { // 登录
            // Login responses leave closing to handleAuthResp, which calls finish() on both of its
            // branches.
            handleAuthResp(resp);
        }
        AppMethodBeat.o(2435);
    }

    private void handleAuthResp(BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1677, new Class[]{BaseResp.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2461);
        // Only user cancel and auth denied skip the broadcast; any other error code still reads
        // and forwards the code field.
        if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL && resp.errCode != BaseResp.ErrCode.ERR_AUTH_DENIED) {
            // The authorization code travels in SendAuth.Resp, so the base response is cast to
            // read it.
            String code = ((SendAuth.Resp) resp).code;
            // 通知
            EbkEventBus.post(new EbkSendWechatCodeEvent(code));
            // JSON or send failures are swallowed so that finish() below still runs after the
            // event-bus post.
            try {
                JSONObject param = new JSONObject();
                param.put("code", code);
                CtripEventCenter.getInstance().sendMessage("Fetch_Wechat_Ticket_Success", param);
            } catch (Exception e) {
                // ignore
            }

            finish();
        } else {
            finish();
        }
        AppMethodBeat.o(2461);
    }

    @Override
    public void finish() {
        // If the patch proxy reports the call as supported, super.finish() is skipped and the
        // activity stays open.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1680, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(2474);
        super.finish();
        AppMethodBeat.o(2474);
    }

    private void showAlreadySharedToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1675, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(2444);
        CommonUtil.showToast("已分享");
        AppMethodBeat.o(2444);
    }

    public  void weixinShareCallBackHandle(CTShare.CTShareResultListener listener, CTShare.CTShareType shareType, BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{listener, shareType, resp}, this, changeQuickRedirect, false, 1676, new Class[]{CTShare.CTShareResultListener.class, CTShare.CTShareType.class, BaseResp.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2452);
        LogUtil.d("CTShareTrace", "weixinShareCallBackHandle : " + CTShare.dictionary.toString());
        // CTShare.dictionary is logged and sent as a c_share_result_unknown trace before the
        // listener is told.
        UBTLogUtil.logTrace("c_share_result_unknown", CTShare.dictionary);
        // The response is never inspected: the listener always gets CTShareResultNone with an
        // unknown-result message, whatever errCode says.
        listener.onShareResultBlock(CTShare.CTShareResult.CTShareResultNone, shareType, "分享结果未知");
        AppMethodBeat.o(2452);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1678, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(2463);
        super.onStart();
        AppMethodBeat.o(2463);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1679, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(2467);
        super.onStop();
        AppMethodBeat.o(2467);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1681, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(2482);
        super.onDestroy();
        AppMethodBeat.o(2482);
    }
}
