/*
 * Runnable that starts opening a chat. It shows a loading indicator on the current foreground
 * activity, traces the request start, and asks EbkChatSender to query the group info for bizType
 * and chatId. bizType and orderId stay in its fields, and EbkChatActivity$2$1 and
 * EbkChatActivity$2$1$1 read them when they open the chat page.
 */
package com.chat.ui;

import android.app.Activity;

import com.android.common.utils.StringUtils;
import com.chat.helper.EbkChatLoadingHelper;
import com.chat.sender.EbkChatSender;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;

public class EbkChatActivity$2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String bizType;
    final String chatId;
    final String orderId;

    EbkChatActivity$2(String str, String str2, String str3) {
        this.bizType = str;
        this.chatId = str2;
        this.orderId = str3;
    }

    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6515, new Class[0]).isSupported) {
            AppMethodBeat.i(7001);
            Activity currentActivity = FoundationContextHolder.getCurrentActivity();
            EbkChatLoadingHelper.showLoading(currentActivity);
            EbkTraceHelper.traceImRequestStart("queryimgroupinfo");
            // chatId passes through StringUtils.changeNullOrWhiteSpace before it is sent. The same
            // activity goes to the callback so that onComplete hides the loading shown here.
            EbkChatSender.instance().queryImGroupInfo(currentActivity, this.bizType, StringUtils.changeNullOrWhiteSpace(this.chatId), new EbkChatActivity$2$1(this, currentActivity));
            AppMethodBeat.o(7001);
        }
    }
}
