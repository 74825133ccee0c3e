/*
 * Handles offline push broadcasts for a logged-in user. It asks the IM connection service to
 * connect, rebuilds an IMMessage from the push body and its extension JSON, and shows it with the
 * "EbkChat_OfflinePush" tag if EbkChatNotificationHelper allows it. onReceive is overridden
 * without calling super, so the parent's "message"-extra path never runs for this receiver. The
 * two private helpers parse the same extension JSON separately, one for the message and one for
 * monitor fields.
 */
package ctrip.android.minotro.chat.receiver;

import android.content.Context;
import android.content.Intent;

import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.StringUtils;

import ctrip.android.minotro.chat.EbkChatHelper;
import ctrip.android.minotro.chat.notification.EbkChatNotificationHelper;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.socket.IMConnectionService;

import java.util.HashMap;

import org.json.JSONObject;

public class EbkChatPushReceiver extends EbkChatMessageReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || StringUtils.isNullOrWhiteSpace(intent.getAction())) {
            return;
        }

        // Pushes that arrive while logged out are dropped without any monitor event.
        boolean isLogined = EbkChatHelper.isLogined();
        if (!isLogined) {
            return;
        }
        try {
            IMConnectionService service = IMSDK.getService(IMConnectionService.class);
            // The connect request is made before parsing, so it happens even when the push then
            // yields no message.
            service.connect(true,null);
            String title = intent.getStringExtra("PARAM_PUSH_MSG_TITLE");
            String body = intent.getStringExtra("PARAM_PUSH_MSG_BODY");
            String extJson = intent.getStringExtra("PARAM_PUSH_MSG_EXT");
            String mid = intent.getStringExtra("PARAM_PUSH_MSG_MID");
            // jsonToChatMessage creates the object before parsing. It returns null only if that
            // creation throws; a bad extJson still gives a non-null, mostly empty message.
            IMMessage message = jsonToChatMessage(body, extJson);
            if (message == null) {
                return;
            }
            HashMap<String, String> momData = initUBTMonitorParam(extJson);
            // false here, where the online path in EbkChatMessageReceiver passes true.
            boolean isAllowNotification = EbkChatNotificationHelper.isAllowNotification(message, false);

            if (isAllowNotification) {
                EbkChatNotificationHelper.notificationChatMessage(context, message, "EbkChat_OfflinePush");
                EbkUBTAgent.INSTANCE.logMonitor("o_im_push_display", 0, momData);
            }
            // "arrived" is logged for every built message, shown or not. Both events carry the
            // same momData map.
            EbkUBTAgent.INSTANCE.logMonitor("o_im_push_arrived", 0, momData);

        } catch (Exception e) {
            // An exception anywhere above, including in connect, skips both monitor events.
            e.printStackTrace();
        }
    }

    /**
     * If extJson is null or malformed, the JSONObject constructor throws and the map is returned
     * empty. Missing keys give "" for the string fields and "0" for bizType, e.g. {"_biztype":12}
     * yields bizType "12" and empty strings elsewhere.
     */
    private HashMap<String, String> initUBTMonitorParam(String extJson) {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject extraObj = new JSONObject(extJson);
            params.put("msgId", extraObj.optString("_mid"));
            params.put("bizType", extraObj.optInt("_biztype") + "");
            params.put("msgFrom", extraObj.optString("_from"));
            params.put("msgTo", extraObj.optString("_to"));
            params.put("threadId", extraObj.optString("_threadid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The push carries no separate partner field, so "_from" fills both sender and partner. The
     * text content is built from the raw body.
     */
    private IMMessage jsonToChatMessage(String body, String extJson) {
        IMMessage iMMessage = null;
        try {
            iMMessage = new IMMessage();
            JSONObject extraObj = new JSONObject(extJson);

            IMTextMessage content = IMTextMessage.obtain(body);

            // "_type" 1 is a private chat, anything else a group chat
            ConversationType type = extraObj.optInt("_type", 1) == 1 ? ConversationType.CHAT : ConversationType.GROUP_CHAT;
            iMMessage.setContent(content);
            iMMessage.setSenderJId(extraObj.optString("_from"));
            iMMessage.setPartnerJId(extraObj.optString("_from"));
            iMMessage.setMessageId(extraObj.optString("_mid"));
            iMMessage.setConversationType(type);
            // A missing or non-numeric "_biztype" is stored as "0".
            iMMessage.setBizType(extraObj.optInt("_biztype") + "");
            iMMessage.setThreadId(extraObj.optString("_threadid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iMMessage;
    }
}
