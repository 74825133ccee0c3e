/*
 * Handles offline push broadcasts for a logged-in user: it reconnects the IM socket, rebuilds a
 * text IMMessage from the push body and its JSON extension, and shows a notification when allowed.
 * jsonToChatMessage and initUBTMonitorParam parse the same extension string, one into the message
 * and one into monitoring fields. Arrival is always reported to the UBT monitor, and display is
 * reported as well when a notification is shown.
 */
package com.chat.receiver;

import android.content.Context;
import android.content.Intent;

import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.StringUtils;
import com.chat.EbkChatHelper;
import com.chat.notification.EbkChatNotificationHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.socket.IMConnectionService;

import java.util.HashMap;

import org.json.JSONObject;

public class EbkChatPushReceiver extends EbkChatMessageReceiver {

    /**
     * A parse failure leaves the map empty; missing keys give "" and a missing _biztype gives "0".
     * For example, {"_mid":"m1","_biztype":1003} yields msgId m1 and bizType 1003, with msgFrom,
     * msgTo and threadId empty.
     */
    private HashMap<String, String> initUBTMonitorParam(String data){
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject jSONObject = new JSONObject(data);
            map.put("msgId", jSONObject.optString("_mid"));
            map.put("bizType", jSONObject.optInt("_biztype")+"");
            map.put("msgFrom", jSONObject.optString("_from"));
            map.put("msgTo", jSONObject.optString("_to"));
            map.put("threadId", jSONObject.optString("_threadid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

	private IMMessage jsonToChatMessage(String text, String data) {
		IMMessage chatMessage = null;
		try {
			// The message is created before parsing, so invalid JSON returns a bare IMMessage with
			// no content rather than null.
			chatMessage = new IMMessage();

			JSONObject jSONObject = new JSONObject(data);
			IMTextMessage msg = IMTextMessage.obtain(text);

			ConversationType conversationType = ConversationType.CHAT;
			// A missing _type defaults to 1, a one-to-one chat; any other value, such as 2, makes
			// it a group chat.
			if (jSONObject.optInt("_type", 1) != 1) {
				conversationType = ConversationType.GROUP_CHAT;
			}

			chatMessage.setContent(msg);
			chatMessage.setSenderJId(jSONObject.optString("_from"));
			chatMessage.setPartnerJId(jSONObject.optString("_from"));
			chatMessage.setMessageId(jSONObject.optString("_mid"));
			chatMessage.setConversationType(conversationType);
			chatMessage.setBizType(jSONObject.optInt("_biztype")+"");
			chatMessage.setThreadId(jSONObject.optString("_threadid"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return chatMessage;
	}

	/**
	 * Replaces the parent's online handling without calling super, so offline pushes never go
	 * through the parent's filters.
	 */
	@Override
	public void onReceive(final Context context, Intent intent) {
		AppMethodBeat.i(7103);

		if (intent == null || StringUtils.isNullOrWhiteSpace(intent.getAction())) {
			AppMethodBeat.o(7103);
			return;
		}

        if(!EbkChatHelper.isLogined()){
            AppMethodBeat.o(7103);
            return;
        }

		try {
            // Reconnects before the message is built; an exception here or later skips both
            // monitor logs but still reaches the closing trace call.
            IMSDK.getService(IMConnectionService.class).connect(true, null);

			intent.getStringExtra("PARAM_PUSH_MSG_TITLE");
			String text = intent.getStringExtra("PARAM_PUSH_MSG_BODY");
			String ext = intent.getStringExtra("PARAM_PUSH_MSG_EXT");
			intent.getStringExtra("PARAM_PUSH_MSG_MID");
            IMMessage chatMessage = jsonToChatMessage(text, ext);
            if (chatMessage == null) {
				AppMethodBeat.o(7103);
                return;
            }
            // Display is logged only for allowed notifications, while o_im_push_arrived is logged
            // for every push that gets this far.
            HashMap<String, String> ubtData = initUBTMonitorParam(ext);
            if (EbkChatNotificationHelper.isAllowNotification(chatMessage, false)) {
                EbkChatNotificationHelper.notificationChatMessage(context, chatMessage, "EbkChat_OfflinePush");
                EbkUBTAgent.logMonitor("o_im_push_display", 0.0, ubtData);
            }

            // 发送离线推送到达日志
            EbkUBTAgent.logMonitor("o_im_push_arrived", 0.0, ubtData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppMethodBeat.o(7103);
	}
}
