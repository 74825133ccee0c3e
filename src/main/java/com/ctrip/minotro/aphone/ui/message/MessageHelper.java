/*
 * Routes message-list rows to screens through openMessage. openChat starts a chat detail from the
 * row's chat model, session info, type and title, and logs a trace for sessions with unread
 * messages.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.Hotel.MinoTro.R;
import com.chat.EbkChatHelper;
import com.ctrip.minotro.common.model.view.bean.MessageBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MessageHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openChat(Activity activity, MessageBean item) {
        if (PatchProxy.proxy(new Object[]{activity, item}, null, changeQuickRedirect, true, 11335, new Class[]{Activity.class, MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkChatHelper.startChatDetailV2(activity, item.getChatModel(), item.getSessionInfo(), item.type, item.title);
        // Traced only when the chat model exists and reports unread messages; the session id is
        // passed as null when there is no session info.
        if (item.getChatModel() != null && item.getChatModel().getUnReadCount() > 0) {
            EbkChatHelper.ubtTrace(R.string.ebk_im_session_noreadmsg_click, item.getSessionInfo() != null ? item.getSessionInfo().sessionId : null);
        }
    }

    /** opens a row of the message list: the completed sessions for the "Completed" row, else the row's chat */
    public static void openMessage(FragmentActivity activity, MessageBean item) {
        // With the constant as receiver, a null item.type goes to openChat rather than throwing.
        if (MessageBean.TYPE_COMPLETED.equals(item.type)) {
            activity.startActivity(new Intent(activity, CompletedMessageActivity.class));
        } else {
            openChat(activity, item);
        }
    }
}
