/*
 * Handles conversation updates from the IM SDK, looking only at the first conversation in each
 * batch. When no EbkChatActivity is on the activity stack, it posts a SDK_RECEIVE_CONVERSATION
 * event carrying that conversation's partner id and business type. Either way it traces the
 * receipt, then posts a request to refresh the unread-count tab. Sync-status changes and removals
 * are ignored.
 */
package com.ctrip.minotro.aphone.ui.home.fragment.im;

import com.android.common.utils.StringUtils;
import com.chat.ui.EbkChatActivity;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.model.IMConversation;

import java.util.List;

import org.json.JSONObject;

public class CtripIMConversationListener implements IMConversationManagerListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onConversationSyncStatusChange(int status, boolean canConnectedIM) {

    }

    @Override
    public void onConversationChanged(List<IMConversation> conversationList) {
        // When the Robust patch proxy reports the call as supported, the patch has handled it and
        // the body below is skipped.
        if (PatchProxy.proxy(new Object[]{conversationList}, this, changeQuickRedirect, false, 8673, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3450);
        // A null or empty batch returns here, before any event is posted, so the unread-count
        // refresh at the end is also skipped.
        if (conversationList == null || conversationList.isEmpty()) {
            AppMethodBeat.o(3450);
            return;
        }

        // Any failure in this block, such as a JSONException from put, is swallowed, so the
        // unread-count refresh below is still posted.
        try {
            // The open-chat check decides whether the event is posted, and it is also passed to
            // the trace.
            boolean isRuning = ActivityStack.Instance().exist4Class(EbkChatActivity.class);

            // The rest of the batch is ignored; a null first entry ends the method without the
            // unread refresh.
            IMConversation conversation = conversationList.get(0);
            if (conversation == null) {
                AppMethodBeat.o(3450);
                return;
            }
            String groupId = StringUtils.changeNullOrWhiteSpace(conversation.getPartnerId());
            int bizType = conversation.getBizType();

            if (!isRuning) {
                JSONObject param = new JSONObject();
                param.put("groupId", groupId);
                // bizType is sent as a string, for example 3 becomes "3", both here and in the
                // trace call.
                param.put("bizType", "" + bizType);

                CtripEventCenter.getInstance().sendMessage("SDK_RECEIVE_CONVERSATION", param);//收到SDK消息
            }

            EbkTraceHelper.SDKReceiveMessages(groupId, "" + bizType, isRuning);
        } catch (Exception ignored) {
        }

        // 更新未读数量Tab
        CtripEventCenter.getInstance().sendMessage("REFRESH_NOTIFY_UNREADCOUNT_NATIVE", new JSONObject());
        AppMethodBeat.o(3450);
    }

    @Override
    public void onConversationRemove(String groupId, IMResultCallBack.ErrorCode errorCode) {

    }
}
