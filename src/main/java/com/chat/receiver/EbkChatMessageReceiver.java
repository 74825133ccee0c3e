/*
 * Turns broadcast IM messages into tracking events, system notifications and in-app event
 * broadcasts. onReceive reads the IMMessage parcelled under "message" and filters it in stages:
 * first read custom system messages with two action codes, then unread status, then system
 * content, then the notification permission check. Messages that pass are traced as arrivals. They
 * are then either notified directly or, when the refactor switch is on, split by foreground state
 * and republished on the event center. Each return closes the AppMethodBeat section opened at
 * entry.
 */
package com.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.chat.EBKIMTraceUtil;
import com.chat.EbkChatLogin;
import com.chat.notification.EbkChatNotificationHelper;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.common.utils.EBKRefactorUtil;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imkit.implus.CtripFileDownload;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.foundation.util.AppInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The subclass EbkChatPushReceiver replaces onReceive entirely, so the filtering here applies only
 * to broadcasts delivered to this class itself.
 */
public class EbkChatMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Opens trace section 7115; each early return below calls AppMethodBeat.o(7115) first, so
		// the section is closed on that path too.
		AppMethodBeat.i(7115);
		// Intents that are null or have a blank action skip all processing; only the closing trace
		// call at the end runs.
		if (intent != null && !StringUtils.isNullOrWhiteSpace(intent.getAction())) {
			IMMessage chatMessage = intent.getParcelableExtra("message");
			if (chatMessage == null) {
				AppMethodBeat.o(7115);
				return;
			}
            // Custom system messages whose status is not UNREAD take a separate path that bypasses
            // the unread, system-content and permission checks below, and this block always
            // returns.
            if (chatMessage.getReceivedStatus() != MessageReceivedStatus.UNREAD && chatMessage.getContent() instanceof IMCustomSysMessage) {
                String flag = ((IMCustomSysMessage) chatMessage.getContent()).getAction();

                // Only action codes NBZ42 and NBZ11 are traced and notified; a non-unread custom
                // system message with any other action is dropped silently.
                if (TextUtils.equals(flag, "NBZ42") ||
                        TextUtils.equals(flag, "NBZ11")){
                    // Tracing sits in its own try, so the notification below still fires if
                    // building tags or logging throws.
                    try {
                        Map<String, Object> tags = new HashMap<>();

                        tags.put("timestamp", String.valueOf(System.currentTimeMillis()));
                        // Null ids become empty strings so the tag map carries no null values.
                        tags.put("messageId", chatMessage.getMessageId() != null ? chatMessage.getMessageId() : "");
                        tags.put("groupId", chatMessage.getPartnerJId() != null ? chatMessage.getPartnerJId() : "");

                        // Serialize IMMessage to JSON string
                        try {
                            // A null result and a serialization exception both fall back to the
                            // literal "{}", so the pushMessage tag is set either way.
                            String pushMessageJson = JSONUtils.toJson(chatMessage);
                            if (pushMessageJson != null) {
                                tags.put("pushMessage", pushMessageJson);
                            } else {
                                tags.put("pushMessage", "{}");
                            }
                        } catch (Exception e) {
                            Logger.e(e, "Failed to serialize chatMessage");
                            tags.put("pushMessage", "{}");
                        }

                        EBKIMTraceUtil.logPushNotification("online_push_arrived", tags);

                    }catch (Exception e){
                        Logger.e(e, "Failed to report online_push_arrived embedding");
                    }
                    EbkChatNotificationHelper.notificationChatMessage(context, chatMessage, "EbkChat_OnlinePush");
                }

                AppMethodBeat.o(7115);
                return;
            }

            // From here on only UNREAD messages continue; a non-unread message that is not a
            // custom system message is ignored.
            if (chatMessage.getReceivedStatus() != MessageReceivedStatus.UNREAD) {
                AppMethodBeat.o(7115);
                return;
            }
            // Logs the full message as JSON before any content filtering, so system messages are
            // logged even though they are dropped next.
            Logger.i(JSONUtils.toJson(chatMessage));
			IMMessageContent content = chatMessage.getContent();

			// System message content is never traced or notified.
			if (content instanceof IMSystemMessage) {
				AppMethodBeat.o(7115);
				return;
			}
			// Preload the audio file of voice messages
			try {
				// Audio preload failures are only debug-logged, so they cannot stop the
				// notification flow.
				if (content instanceof IMAudioMessage) {
					CtripFileDownload.preLoadAudioFile(chatMessage, true, (IMAudioMessage) content);
				}
			} catch (Exception e) {
				Logger.d(e);
			}

			// Here the permission check gets true, whereas the offline push receiver passes false;
			// a message refused here produces no arrival trace.
			if (!EbkChatNotificationHelper.isAllowNotification(chatMessage, true)) {
				Logger.d("isAllowNotification = false");
				AppMethodBeat.o(7115);
				return;
			}

			// online_push_arrived
			try {
				// Arrival is traced only after the permission check, and a failure in this block
				// is logged without blocking delivery.
				Map<String, Object> tags = new HashMap<>();

				tags.put("timestamp", String.valueOf(System.currentTimeMillis()));
				tags.put("messageId", chatMessage.getMessageId() != null ? chatMessage.getMessageId() : "");
				tags.put("groupId", chatMessage.getPartnerJId() != null ? chatMessage.getPartnerJId() : "");

				// Serialize IMMessage to JSON string
				try {
					String pushMessageJson = JSONUtils.toJson(chatMessage);
					if (pushMessageJson != null) {
						tags.put("pushMessage", pushMessageJson);
					} else {
						tags.put("pushMessage", "{}");
					}
				} catch (Exception e) {
					Logger.e(e, "Failed to serialize chatMessage");
					tags.put("pushMessage", "{}");
				}

				EBKIMTraceUtil.logPushNotification("online_push_arrived", tags);

			}catch (Exception e){
				Logger.e(e, "Failed to report online_push_arrived embedding");
			}

            // With the refactor switch off, every allowed message gets a system notification
            // whatever the foreground state, and nothing is sent to the event center.
            if (EBKRefactorUtil.isRefactorEnabled()){
                // In the background a system notification is shown; in the foreground no system
                // notification is shown, and the in-app trace events below are recorded instead.
                if (!AppInfoUtil.isAppOnForeground()) {
                    EbkChatNotificationHelper.notificationChatMessage(context, chatMessage, "EbkChat_OnlinePush");
                }

                if (AppInfoUtil.isAppOnForeground()) {

                    // online_push_inapp_show
                    try {
                        Map<String, Object> tags = new HashMap<>();

                        tags.put("timestamp", String.valueOf(System.currentTimeMillis()));
                        tags.put("messageId", chatMessage.getMessageId() != null ? chatMessage.getMessageId() : "");
                        tags.put("groupId", chatMessage.getPartnerJId() != null ? chatMessage.getPartnerJId() : "");

                        // Serialize IMMessage to JSON string
                        try {
                            String pushMessageJson = JSONUtils.toJson(chatMessage);
                            if (pushMessageJson != null) {
                                tags.put("pushMessage", pushMessageJson);
                            } else {
                                tags.put("pushMessage", "{}");
                            }
                        } catch (Exception e) {
                            // Unlike the arrival trace, a serialization error here is not logged;
                            // it is only replaced by "{}".
                            tags.put("pushMessage", "{}");
                        }

                        EBKIMTraceUtil.logPushNotification("online_push_inapp_show", tags);
                    }catch (Exception e){
                        Logger.e(e, "Failed to report online_push_inapp_show embedding");
                    }

                    try {
                        // online_push_sound_failed
                        String bizType = chatMessage.getBizType();
                        // Records a sound-failed event, with no timestamp tag, only when the voice
                        // setting reads "T" and the hotel is not overseas; soundType is im_client
                        // for client biz types and im_ctrip otherwise.
                        if (EbkChatStorage.getIMMsgVoice(context).equals("T") && !EbkChatStorage.isOverseasHotel()) {
                            String channel = EbkChatLogin.isClientBiz(bizType) ? "im_client" : "im_ctrip";

                            Map<String, Object> tags = new HashMap<>();
                            tags.put("errorMessage", "Sound not played in foreground scenario by design");
                            tags.put("messageId", chatMessage.getMessageId() != null ? chatMessage.getMessageId() : "");
                            tags.put("groupId", chatMessage.getPartnerJId() != null ? chatMessage.getPartnerJId() : "");
                            tags.put("soundType", channel);

                            // Serialize IMMessage to JSON string
                            try {
                                String pushMessageJson = JSONUtils.toJson(chatMessage);
                                if (pushMessageJson != null) {
                                    tags.put("pushMessage", pushMessageJson);
                                } else {
                                    tags.put("pushMessage", "{}");
                                }
                            } catch (Exception e) {
                                tags.put("pushMessage", "{}");
                            }

                            EBKIMTraceUtil.logPushNotification("online_push_sound_failed", tags);
                        }
                    }catch (Exception e){
                        Logger.e(e, "Failed to report online_push_sound_play_failed embedding");
                    }
                }

                // Runs for foreground and background alike when the refactor switch is on,
                // publishing the message and its XMPP message type under onReceiveIMOnlinePushMsg;
                // a JSON or send failure is only debug-logged.
                try {
                    // broadcast the received message through the event center
                    JSONObject object = new JSONObject();
                    object.put("message", chatMessage);
                    object.put("messageType", MessageUtil.getXmppMessageType(chatMessage));
                    CtripEventCenter.getInstance().sendMessage("onReceiveIMOnlinePushMsg", object);
                } catch (Exception e) {
                    Logger.d(e);
                }
            }else {
                EbkChatNotificationHelper.notificationChatMessage(context, chatMessage, "EbkChat_OnlinePush");
            }
		}
		// Closes the trace section both for the normal path and for ignored intents.
		AppMethodBeat.o(7115);
	}

}
