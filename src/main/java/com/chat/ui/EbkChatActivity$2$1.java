/*
 * Handles the reply to the group-info query sent by EbkChatActivity$2. On success it opens the
 * chat page directly. If the reply carries a new IM ticket, it first stores the ticket and logs in
 * again, and EbkChatActivity$2$1$1 opens the page afterwards. onComplete hides the loading
 * indicator the Runnable showed, and onFail logs, shows a failure toast and traces the error.
 * onComplete and onFail return whatever the base EbkSenderCallback returns.
 */
package com.chat.ui;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo.IMGroupInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo.QueryImGroupInfoResponse;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.chat.EbkChatLogin;
import com.chat.helper.EbkChatLoadingHelper;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.foundation.util.LogUtil;

public class EbkChatActivity$2$1 extends EbkSenderCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity activity;
    final EbkChatActivity$2 parent;

    EbkChatActivity$2$1(EbkChatActivity$2 ebkChatActivity$2, Activity activity) {
        this.parent = ebkChatActivity$2;
        this.activity = activity;
    }

    /**
     * Hides loading on the activity captured when the request started, which is the same activity
     * EbkChatActivity$2 showed it on, not whichever activity is current now.
     */
    public boolean onComplete(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6518, new Class[]{Context.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7025);
        LogUtil.d("startChatRequest onComplete");
        EbkChatLoadingHelper.hideLoading(this.activity);
        boolean onComplete = super.onComplete(context);
        AppMethodBeat.o(7025);
        return onComplete;
    }

    /**
     * The toast text comes from EbkSharkHelper under the given key, with the built-in Chinese
     * message as fallback. The trace is tagged "queryimgroupinfo" to match traceImRequestStart in
     * EbkChatActivity$2.
     */
    public boolean onFail(Context context, RetApiException retApiException) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, retApiException}, this, changeQuickRedirect, false, 6517, new Class[]{Context.class, RetApiException.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7015);
        LogUtil.d("startChatRequest onFail ex:" + retApiException.getMessage());
        ToastUtils.show(EbkSharkHelper.getNativeString("key.ebk.im.native.startchat.fail", "页面加载失败，请稍后再试"));
        EbkTraceHelper.traceImRequestResult("queryimgroupinfo", retApiException);
        boolean onFail = super.onFail(context, retApiException);
        AppMethodBeat.o(7015);
        return onFail;
    }

    /**
     * Generic entry point that casts to QueryImGroupInfoResponse, so the response must be of that
     * type or the cast throws ClassCastException.
     */
    public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, iRetResponse}, this, changeQuickRedirect, false, 6519, new Class[]{Context.class, IRetResponse.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return onSuccess(context, (QueryImGroupInfoResponse) iRetResponse);
    }

    /**
     * getGroup() must return non-null, since groupId is read from it directly.
     */
    public boolean onSuccess(Context context, @NonNull QueryImGroupInfoResponse queryImGroupInfoResponse) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, queryImGroupInfoResponse}, this, changeQuickRedirect, false, 6516, new Class[]{Context.class, QueryImGroupInfoResponse.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7004);
        IMGroupInfo group = queryImGroupInfoResponse.getGroup();
        String groupId = queryImGroupInfoResponse.getGroup().getGroupId();
        String imTicket = queryImGroupInfoResponse.getImTicket();
        // A blank ticket, or one that StringUtils.equalsStr finds equal to
        // EbkChatLogin.getIMTicket(), needs no relogin, so the page opens at once.
        if (StringUtils.isNullOrWhiteSpace(imTicket) || StringUtils.equalsStr(imTicket, EbkChatLogin.getIMTicket(), true)) {
            EbkChatActivity.startChatPage(this.parent.bizType, group, groupId, this.parent.orderId);
        } else {
            // A new ticket requires logging in again before opening the chat
            EbkChatLogin.setImTicket(imTicket);
            // On this branch the page is opened later by EbkChatActivity$2$1$1.onResult, not by
            // this method.
            EbkChatLogin.initIMLogin("groupinfo_relogin", new EbkChatActivity$2$1$1(this, group, groupId));
            // authStatus(2) and refreshIMToken are traced only on the relogin branch.
            EbkTraceHelper.authStatus(2);
            EbkTraceHelper.refreshIMToken();
        }
        AppMethodBeat.o(7004);
        return false;
    }
}
