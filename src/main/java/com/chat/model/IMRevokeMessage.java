/*
 * Message content that names, by id, the message being revoked; obtain is the factory that returns
 * an instance already holding that id.
 */
package com.chat.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMMessageContent;

/**
 * 撤回消息
 */
public class IMRevokeMessage extends IMMessageContent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "IMRevokeMessage";

    //被操作的消息的Id
    private String revokeMessageId;

    /**
     * Stores the id as given, null included, without checking it.
     */
    public static IMRevokeMessage obtain(String messageId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{messageId}, null, changeQuickRedirect, true, 6236, new Class[]{String.class});
        if (result.isSupported) {
            return (IMRevokeMessage) result.result;
        }

        AppMethodBeat.i(6789);
        IMRevokeMessage IMRevokeMessage = new IMRevokeMessage();
        IMRevokeMessage.setRevokeMessageId(messageId);
        AppMethodBeat.o(6789);
        return IMRevokeMessage;
    }

    public String getRevokeMessageId() {
        return revokeMessageId;
    }

    public void setRevokeMessageId(String revokeMessageId) {
        this.revokeMessageId = revokeMessageId;
    }

    /**
     * Returns 0 for every instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
