/*
 * Turns IM SDK messages into the one-line preview text shown in a conversation list, and fetches a
 * chat's group info. getMessageContent maps each content type to text and marks system-type
 * entries on the list model as not needing a sender name. buildSenderLastMessage then joins an
 * optional unread-count prefix, an optional nickname and the model's stored message text.
 * getChatSession reads group info from EbkChatDataHelper first and asks the server only when none
 * is stored, then stores what the server returns. The read-marking methods pass straight through
 * to the SDK conversation service, and most methods are bracketed by AppMethodBeat.i/o trace calls
 * with matching ids, repeated before each early return.
 */
package com.chat;

import ctrip.android.minotro.chat.EbkChatMessageHelper;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo.IMGroupInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo.QueryImGroupInfoResponse;
import com.chat.helper.EbkChatDataHelper;
import com.chat.sender.EbkChatSender;

import common.android.sender.retrofit2.RetApiException;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.model.IMVideoMessage;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.foundation.FoundationContextHolder;

import org.json.JSONObject;

public class EbkChatConversationHelper {
    /**
     * 拼接{@link IMMessage}的信息，并记录是否含有@我(仅限群聊).
     */
    private static IMTextMessage appendMessage(ChatListModel atMe, IMMessage message) {
        AppMethodBeat.i(6215);
        // The text comes from getMessageContent, which also clears the model's need-sender flag
        // for system messages, so atMe can change even when the @-me check below fails.
        String msgContent = getMessageContent(atMe, message);
        // The @-me flag is only ever set here, never cleared, and only for group chats whose
        // partner JID has an unread @-me message in the SDK; atMe must be non-null on that path.
        if (message.getConversationType() == ConversationType.GROUP_CHAT && IMSDK.getService(IMConversationService.class).hasUnReadAtMeMessageInConversation(message.getPartnerJId())) {
            atMe.setRemindMe(true);
        }
        // The preview text, which can be null for unrecognised system message types, is wrapped in
        // a new text message rather than returned as a string.
        IMTextMessage imTextMessage = IMTextMessage.obtain(msgContent);
        AppMethodBeat.o(6215);
        return imTextMessage;
    }

    /**
     * 获取消息单数据显示消息（不显示昵称）
     */
    public static String buildSenderLastMessage(ChatListModel model) {
        AppMethodBeat.i(6236);
        String message = buildSenderLastMessage(model, false);
        AppMethodBeat.o(6236);
        return message;
    }

    /**
     * 获取{@link IMMessage}的内容.(具体如:文字,多媒体等)
     */
    public static String getMessageContent(ChatListModel model, IMMessage message) {
        AppMethodBeat.i(6201);
        // 未识别的内容或解析失败时的默认显示
        String lastMessage = "消息内容不能够显示";
        // A null content matches none of the instanceof tests below, so it yields the default
        // text.
        IMMessageContent content = message.getContent();
        if (content instanceof IMCustomSysMessage) {
            IMCustomSysMessage imCustomSysMessage = (IMCustomSysMessage) content;
            lastMessage = imCustomSysMessage.getTitle();
            if (model != null) {
                model.setNeedSender(false);
            }
            // The title is replaced by the fixed system-message label only for action NBZ22; any
            // other action shows its own title.
            if (TextUtils.equals(imCustomSysMessage.getAction(), "NBZ22")) {
                lastMessage = "[系统消息]";
            }
        } else if (content instanceof IMSystemMessage) {
            int msgType = MessageType.UNKNOW.getValue();
            IMSystemMessage systemMessage = (IMSystemMessage) content;
            msgType = systemMessage.getType().getValue();
            // System messages are shown without a sender prefix; model is null when called through
            // the one-argument overload, so the flag is then left alone.
            if (model != null) {
                model.setNeedSender(false);
            }
            // Types 1001-1003 and 1006 show the raw content, and 1007 carries JSON whose title is
            // shown; any other system type yields null, so callers must accept a null preview.
            switch (msgType) {
                case 1001:
                    lastMessage = systemMessage.getContent();
                    break;
                case 1002:
                    lastMessage = systemMessage.getContent();
                    break;
                case 1003:
                    lastMessage = systemMessage.getContent();
                    break;
                case 1006:
                    lastMessage = systemMessage.getContent();
                    break;
                case 1007:
                    try {
                        JSONObject jsonObject = new JSONObject(((IMSystemMessage) content).getContent());
                        // A missing title gives an empty string, while a parse failure leaves the
                        // default text in place.
                        lastMessage = jsonObject.optString("title", "");
                    } catch (Exception e) {
                        CTChatLogWriteUtil.logExceptionMessage(e, "appendMessageInfoParseContentMessage");
                    }
                    break;
                default:
                    lastMessage = null;
                    break;
            }
        } else if (content instanceof IMTextMessage) {
            lastMessage = ((IMTextMessage) content).getText();
        } else if (content instanceof IMImageMessage) {
            lastMessage = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_ImageMessage", R.string.ebk_chat_LastMessage_ImageMessage);
        } else if (content instanceof IMCardMessage) {
            lastMessage = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_CardMessage", R.string.ebk_chat_LastMessage_CardMessage);
        } else if (content instanceof IMAudioMessage) {
            lastMessage = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_AudioMessage", R.string.ebk_chat_LastMessage_AudioMessage);
        } else if (content instanceof IMLocationMessage) {
            lastMessage = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_LocationMessage", R.string.ebk_chat_LastMessage_LocationMessage);
        } else if (content instanceof IMVideoMessage) {
            lastMessage = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_VideoMessage", R.string.ebk_chat_LastMessage_VideoMessage);
        } else if (content instanceof IMCustomMessage) {
            try {
                JSONObject object = new JSONObject(((IMCustomMessage) content).getContent());
                String action = object.optString("action", "");
                // The action checks run in this order, so CBZ11, CBZ23 or a message hidden by the
                // mobile config always show the system label, even if a later branch would match;
                // only CBZ02 is compared ignoring case.
                if (TextUtils.equals(action, "CBZ11") || TextUtils.equals(action, "CBZ23") || EbkChatMessageHelper.isMobileConfigNoShowCustomMessage(message)) {
                    lastMessage = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_SystemMessage", "[系统消息]");
                } else if (StringUtil.equalsIgnoreCase(action, "CBZ02"))//语音电话
                {
                    lastMessage = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_P2PCallMessage", "[语音聊天]");
                } else if (TextUtils.equals(action, "CBZ03"))//订单
                {
                    lastMessage = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_OrderMessage", "[订单]");
                } else if (TextUtils.equals(action, "CHT05"))//BNB
                {
                    lastMessage = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_BNBMessage", "[民宿卡片]");
                } else if (TextUtils.equals(action, "CBZ04"))
                {
                    // CBZ04 prefers ext.answer over title; optString returns an empty string for a
                    // missing answer, so the empty check falls back to title, e.g. {title:"Q",
                    // ext:{}} gives "Q".
                    String msgContent = object.optString("title");
                    JSONObject extObject = object.optJSONObject("ext");
                    if (extObject != null) {
                        msgContent = extObject.optString("answer");
                    }
                    if (TextUtils.isEmpty(msgContent)) {
                        msgContent = object.optString("title");
                    }
                    lastMessage = msgContent;
                } else if (TextUtils.equals(action, "CBZ35") || TextUtils.equals(action, "CBZ36") || TextUtils.equals(action, "CBZ37"))
                {
                    // For CBZ35-CBZ37 the result is null when ext is missing and an empty string
                    // when ext has no msgContent.
                    String msgContent = null;
                    JSONObject extObject = object.optJSONObject("ext");
                    if (extObject != null) {
                        if (extObject.has("msgContent")) {
                            msgContent = extObject.optString("msgContent");
                        } else {
                            msgContent = "";
                        }
                    }
                    lastMessage = msgContent;
                } else {
                    // Actions not listed above show the top-level title, or an empty string if
                    // there is none.
                    lastMessage = object.optString("title", "");
                }
            } catch (Exception e) {
                // Content that is not valid JSON keeps the default cannot-display text.
                CTChatLogWriteUtil.logExceptionMessage(e, "appendMessageInfoParseContentMessage");
            }
        } else if (content instanceof IMRemindMessage) {
            lastMessage = ((IMRemindMessage) content).getContent();
        }
        AppMethodBeat.o(6201);
        return lastMessage;
    }


    /**
     * The SDK method takes the callback before the receipt flag, so this helper only reorders the
     * arguments.
     */
    public static <T> void markLocalMessagesReadInConversation(String partnerJid, boolean isSendReceipt, IMResultCallBack<T> callBack) {
        AppMethodBeat.i(6175);
        IMSDK.getService(IMConversationService.class).markLocalMessagesReadInConversation(partnerJid, callBack, isSendReceipt);
        AppMethodBeat.o(6175);
    }


    public static <T> void sendReadReceiptRequest(String partnerJId, IMResultCallBack<T> callback) {
        AppMethodBeat.i(6182);
        // Delegates to the SDK conversation service with no checks on partnerJId or callback.
        IMSDK.getService(IMConversationService.class).sendReadReceiptRequest(partnerJId, callback);
        AppMethodBeat.o(6182);
    }

    /**
     * 获取消息单数据显示消息
     *
     * @param showNickName true显示昵称，false不显示昵称
     * @return lastMessage
     */
    public static String buildSenderLastMessage(ChatListModel model, boolean showNickName) {
        AppMethodBeat.i(6254);
        // A null model gives an empty string, never null.
        if (model == null) {
            AppMethodBeat.o(6254);
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        boolean isBlock = model.isBlock();
        boolean isRemindMe = model.isRemindMe();
        int unReadCount = model.getUnReadCount();
        // The unread prefix is added only for a blocked conversation with unread messages and no
        // pending @-me reminder, so the reminder takes precedence over the count.
        if (isBlock && unReadCount > 0 && !isRemindMe) {
            // The count is passed to the format resource as a string.
            String unReadStr = FoundationContextHolder.getContext().getString(R.string.ebk_chat_LastMessage_unReadCount, unReadCount + "");
            stringBuilder.append(unReadStr);
        }
        //append 昵称不能为空 需根据模式判断是否需要显示
        if (showNickName && !TextUtils.isEmpty(model.getNickName())) {
            // The nickname is followed by a full-width colon; e.g. blocked, 3 unread, no reminder,
            // nickname "A", message "hi" and showNickName true give the formatted 3-unread prefix
            // followed by "A：hi".
            stringBuilder.append(model.getNickName() + "：");
        }
        //append 消息内容不能为空
        if (!TextUtils.isEmpty(model.getMessage())) {
            // The stored message is appended as is; when all three parts are absent the result is
            // an empty string.
            stringBuilder.append(model.getMessage());
        }
        String lastMessage = stringBuilder.toString();
        AppMethodBeat.o(6254);
        return lastMessage;
    }

    /**
     * 获取{@link IMMessage}的内容.(具体如:文字,多媒体等)
     *
     * @see EbkChatConversationHelper#getMessageContent(ChatListModel, IMMessage)
     */
    public static String getMessageContent(IMMessage message) {
        AppMethodBeat.i(6226);
        // Passing a null model gives the same text but skips the need-sender updates on a list
        // model.
        String messageContent = getMessageContent(null, message);
        AppMethodBeat.o(6226);
        return messageContent;
    }

    /** Told the group (session) of a chat, or null when it could not be had. */
    public interface GetChatSessionCallback {
        void onGetChatSession(IMGroupInfo imGroupInfo);
    }

    /**
     * The group info of chat chatId: the one already known (EbkChatDataHelper), else the server's
     * (queryImGroupInfo), which is then kept for the chat page.
     */
    public static void getChatSession(final String chatId, final GetChatSessionCallback callback) {
        // Stored info is handed to the callback at once on the caller's thread, with no request;
        // callback must be non-null.
        IMGroupInfo known = EbkChatDataHelper.getImGroupInfo(chatId);
        if (known != null) {
            callback.onGetChatSession(known);
            return;
        }
        // The current activity is preferred as the request context, falling back to the
        // application context when no activity is in front.
        Context context = FoundationContextHolder.getCurrentActivity() != null ? FoundationContextHolder.getCurrentActivity() : FoundationContextHolder.getContext();
        EbkChatSender.instance().queryImGroupInfo(context, null, chatId, new EbkSenderCallback<QueryImGroupInfoResponse>() {
            @Override
            public boolean onSuccess(Context ctx, @NonNull QueryImGroupInfoResponse response) {
                IMGroupInfo group = response.getGroup();
                // Only a non-null group is stored, so a later call asks the server again; the
                // callback still receives the null.
                if (group != null) {
                    EbkChatDataHelper.putImGroupInfo(chatId, group);
                }
                callback.onGetChatSession(group);
                return false;
            }

            @Override
            public boolean onFail(Context ctx, RetApiException ex) {
                // A failed query reports null to the caller, then leaves the rest of the failure
                // handling to the base callback.
                callback.onGetChatSession(null);
                return super.onFail(ctx, ex);
            }
        });
    }
}

