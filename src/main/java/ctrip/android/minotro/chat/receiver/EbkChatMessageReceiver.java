/*
 * Decides whether an IM message delivered by broadcast in the "message" extra should raise a local
 * notification tagged "EbkChat_OnlinePush". Messages that are not UNREAD notify only when their
 * content is a custom system message with one of two action codes. Unread system messages are
 * dropped. Unread audio has its file preloaded first. Permission is then checked through
 * EbkChatNotificationHelper.
 */
package ctrip.android.minotro.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.StringUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.notification.EbkChatNotificationHelper;
import ctrip.android.imkit.implus.CtripFileDownload;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;

public class EbkChatMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing intent or blank action ends here, before any trace is logged.
        if (intent == null || StringUtils.isNullOrWhiteSpace(intent.getAction())) {
            return;
        }
        IMMessage message = intent.getParcelableExtra("message");
        if (message == null) {
            return;
        }
        // Every message that passes the null checks is traced, including ones dropped below.
        EbkUBTAgent.INSTANCE.logTrace("im_notify_message", message);

        // Any other action code returns here as well, so a non-UNREAD custom system message never
        // reaches the unread path.
        if (message.getReceivedStatus() != MessageReceivedStatus.UNREAD
                && message.getContent() instanceof IMCustomSysMessage) {
            String action = ((IMCustomSysMessage) message.getContent()).getAction();
            if (TextUtils.equals(action, "NBZ42") || TextUtils.equals(action, "NBZ11")) {
                EbkChatNotificationHelper.notificationChatMessage(context, message, "EbkChat_OnlinePush");
            }
            return;
        }

        // Remaining non-UNREAD messages are not notified at all.
        if (message.getReceivedStatus() != MessageReceivedStatus.UNREAD) {
            return;
        }

        IMMessageContent messageContent = message.getContent();
        if (messageContent instanceof IMSystemMessage) {
            return;
        }
        // A failed preload is only logged, so an audio download error does not stop the
        // notification.
        try {
            if (messageContent instanceof IMAudioMessage) {
                // The preload runs before the permission check, so it also happens for messages
                // whose notification is then refused.
                CtripFileDownload.preLoadAudioFile(message, true, (IMAudioMessage)messageContent);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        // The second argument is true on this online path and false in EbkChatPushReceiver's
        // offline path.
        boolean isAllowNotification = EbkChatNotificationHelper.isAllowNotification(message, true);
        if (!isAllowNotification) {
            Logger.d((Object) "isAllowNotification = false");
            return;
        }
        //群聊
        if (message.getConversationType() == ConversationType.GROUP_CHAT) {
            EbkUBTAgent.INSTANCE.logCode("im_groupchat_localpush", null);
        } else {
            EbkUBTAgent.INSTANCE.logCode("im_privatechat_localpush", null);
        }
        EbkChatNotificationHelper.notificationChatMessage(context, message, "EbkChat_OnlinePush");
    }
}
