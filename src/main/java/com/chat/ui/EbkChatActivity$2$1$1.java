/*
 * Callback for the IM relogin that EbkChatActivity$2$1.onSuccess starts when the server returns a
 * different ticket. It keeps the group and groupId from that response. When the login reports
 * back, it opens the chat page with the bizType and orderId held by the outer Runnable.
 */
package com.chat.ui;

import com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo.IMGroupInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;

public class EbkChatActivity$2$1$1 implements IMResultCallBack<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EbkChatActivity$2$1 callback;
    final IMGroupInfo group;
    final String groupId;

    EbkChatActivity$2$1$1(EbkChatActivity$2$1 ebkChatActivity$2$1, IMGroupInfo iMGroupInfo, String str) {
        this.callback = ebkChatActivity$2$1;
        this.group = iMGroupInfo;
        this.groupId = str;
    }

    @Override
    public void onResult(IMResultCallBack.ErrorCode errorCode, Object result, Exception exc) {
        if (!PatchProxy.proxy(new Object[]{errorCode, result, exc}, this, changeQuickRedirect, false, 6520, new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
            AppMethodBeat.i(6996);
            EbkChatActivity.startChatPage(this.callback.parent.bizType, this.group, this.groupId, this.callback.parent.orderId);
            AppMethodBeat.o(6996);
        }
    }
}
