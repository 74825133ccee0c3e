/*
 * Helpers behind the chat screen: building list items for outgoing, system, server-history and
 * local media messages, and sending, revoking or deleting them through the IM SDK. Each raw
 * IMMessage is wrapped in an EbkChatMessage, and missing sent or received times are filled with
 * the current time. History lists are sorted, filtered and given time dividers. getViewType turns
 * a message into a view-type number, which then decides whether it is shown, which view holder
 * draws it and whether long-press is allowed. A single shared instance holds the current chat's
 * cache bean (chat id, conversation type, bizType), which several static builders and filters
 * read, and a per-controller map of audio play states.
 */
package ctrip.android.minotro.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.collection.ArrayMap;

import com.android.app.helper.EbkSharkHelper;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.utils.AppUtils;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.inter.IEbkChatAudioController;
import com.chat.richtext.EbkChatMessage;
import com.chat.util.EbkChatCacheBean;
import com.chat.util.EbkChatStorage;
import com.chat.viewholder.EbkChatAudioMessageViewHolder;
import com.chat.viewholder.EbkChatBaseViewHolder;
import com.chat.viewholder.EbkChatCusMessageSysStyleViewHolder;
import com.chat.viewholder.EbkChatCustomCommentViewHolder;
import com.chat.viewholder.EbkChatCustomGiftViewHolder;
import com.chat.viewholder.EbkChatCustomMessageViewHolder;
import com.chat.viewholder.EbkChatCustomOrderViewHolder;
import com.chat.viewholder.EbkChatCustomPromotionViewHolder;
import com.chat.viewholder.EbkChatCustomQuestionViewHolder;
import com.chat.viewholder.EbkChatCustomRedPacketViewHolder;
import com.chat.viewholder.EbkChatCustomRoomViewHolder;
import com.chat.viewholder.EbkChatCustomSysMessageHolder;
import com.chat.viewholder.EbkChatImageMessageViewHolder;
import com.chat.viewholder.EbkChatImageTextMessageViewHolder;
import com.chat.viewholder.EbkChatImageTextUrlMessageViewHolder;
import com.chat.viewholder.EbkChatLoadingViewHolder;
import com.chat.viewholder.EbkChatMessageRemindViewHolder;
import com.chat.viewholder.EbkChatMessageViewHolder;
import com.chat.viewholder.EbkChatMixedMessageHolder;
import com.chat.viewholder.EbkChatPreControlMessageViewHolder;
import com.chat.viewholder.EbkChatQuestionViewHolder;
import com.chat.viewholder.EbkChatRiskControlCutGuestMessageViewHolder;
import com.chat.viewholder.EbkChatRiskControlDidMessageViewHolder;
import com.chat.viewholder.EbkChatRiskControlUgcMessageViewHolder;
import com.chat.viewholder.EbkChatSingleTextMessageViewHolder;
import com.chat.viewholder.EbkChatSysMessageViewHolder;
import com.chat.viewholder.EbkChatUrlTextMessageViewHolder;
import com.chat.widget.EbkChatLinkMovementMethod;
import ctrip.android.imkit.contract.IAudioController;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.manager.AudioPlayManager;
import ctrip.android.imkit.utils.TimeUtil;
import ctrip.android.imkit.utils.Utils;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageExtInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageItemInfo;
import com.chat.model.IMRevokeMessage;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.model.IMVideoMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import java.util.Map;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.msg.MessageBuilder;
import ctrip.android.imlib.sdk.utils.ImageUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.foundation.FoundationContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mostly static helpers; the instance side only holds the chat cache bean and the audio play-state
 * map, both reached through Instance().
 */
public class EbkChatMessageHelper {

    /**
     * Created lazily by Instance() and kept for the life of the process; nothing here resets it.
     */
    private static EbkChatMessageHelper instance;
    /**
     * Public and created lazily by getChatCacheBean(); the static builders and filters that take
     * no chat id read the current chat id, conversation type and bizType from it, so the chat page
     * must fill it before calling them.
     */
    public EbkChatCacheBean chatCacheBean;

    /**
     * Creates an empty cache bean on first use, so callers never get null even before the chat
     * page has set any values.
     */
    public EbkChatCacheBean getChatCacheBean() {
        if (chatCacheBean == null) {
            chatCacheBean = new EbkChatCacheBean();
        }
        return chatCacheBean;
    }

    /**
     * Lazily creates the shared helper on the first call; every later call returns that same
     * object.
     */
    public static EbkChatMessageHelper Instance() {
        if (instance == null) {
            instance = new EbkChatMessageHelper();
        }
        return instance;
    }

    /**
     * Reports whether the shared helper exists yet, without creating it the way Instance() would.
     */
    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * Shortcut for the shared helper's cache bean; calling it creates the helper and the bean if
     * neither exists yet.
     */
    public static EbkChatCacheBean chatCacheBean() {
        return EbkChatMessageHelper.Instance().getChatCacheBean();
    }


    /***************************** 创造一条消息 **********************************/

    public static EbkChatMessage createMessageItem(String chatId, boolean isGroup, IMMessage chatMessage) {
        // Delegates with isCustomTimestamp false, which marks the item as a real message rather
        // than a time divider made by the machining methods.
        return createMessageItem(chatId, isGroup, chatMessage, false);
    }

    /**
     * Wraps the raw message in a list item. The same IMMessage object is kept, not copied, so the
     * time fixes below change the caller's message as well.
     */
    public static EbkChatMessage createMessageItem(String chatId, boolean isGroup, IMMessage chatMessage, boolean isCustomTimestamp) {

        EbkChatMessage messageItem = new EbkChatMessage();
        messageItem.chatId = chatId;
        messageItem.chatMessage = chatMessage;
        messageItem.isGroupChat = isGroup;
        messageItem.isCustomTimestamp = isCustomTimestamp;
        // A received or sent time of zero or less means it was never set; it becomes now, so the
        // sorting and the one-minute divider logic always have a usable time. For example, a
        // freshly built text message with sentTime 0 gets the current clock value.
        if (chatMessage != null && chatMessage.getReceivedTime() <= 0) {
            chatMessage.setReceivedTime(System.currentTimeMillis());
        }
        if (chatMessage != null && chatMessage.getSentTime() <= 0) {
            chatMessage.setSentTime(System.currentTimeMillis());
        }

        return messageItem;
    }

    /**
     * Builds an outgoing text message for chatId; a builder exception is logged and null is
     * returned, so callers must check for null before sending.
     */
    public static EbkChatMessage createTextMessageItem(String chatId, ConversationType conversationType, String text) {
        EbkChatMessage out = null;
        try {
            IMMessage chatMessage = MessageBuilder.createTextMessage(conversationType, chatId, text);
            boolean isGroup = conversationType == ConversationType.GROUP_CHAT;
            out = EbkChatMessageHelper.createMessageItem(chatId, isGroup, chatMessage);
        } catch (Exception e) {
            Logger.d(e);
        }
        return out;
    }

    /**
     * Resolves the string resource and hands it to the text form, so a blank resource yields null.
     */
    public static EbkChatMessage createSysMessageItem(Context context, @StringRes int strId) {
        return EbkChatMessageHelper.createSysMessageItem(ResourceUtils.getString(context, strId));
    }

    /**
     * A blank or whitespace-only text gives null. Otherwise the chat id and conversation type come
     * from the shared cache bean, so this only targets the right chat after that bean has been
     * filled.
     */
    public static EbkChatMessage createSysMessageItem(String text) {
        if (StringUtils.isNullOrWhiteSpace(text))
            return null;
        return EbkChatMessageHelper.createSysMessageItem(chatCacheBean().getChatId(), chatCacheBean().getConversationType(), text, MessageType.TEXT);
    }

    /**
     * isGroup follows the conversation type, and only GROUP_CHAT counts as a group. Any builder
     * exception is logged and null is returned.
     */
    public static EbkChatMessage createSysMessageItem(String chatId, ConversationType conversationType, String text, MessageType messageType) {
        EbkChatMessage out = null;
        try {
            IMMessage chatMessage = MessageBuilder.createSysMessage(conversationType, chatId, text, messageType);
            boolean isGroup = conversationType == ConversationType.GROUP_CHAT;
            out = EbkChatMessageHelper.createMessageItem(chatId, isGroup, chatMessage);
        } catch (Exception e) {
            Logger.d(e);
        }
        return out;
    }

    /**
     * Same as the group form further down, but the chat id and conversation type come from the
     * cache bean instead of the caller.
     */
    public static EbkChatMessage createCustomMessageItem(String text) {
        String chatId = EbkChatMessageHelper.chatCacheBean().getChatId();
        ConversationType conversationType = EbkChatMessageHelper.chatCacheBean().getConversationType();
        EbkChatMessage out = null;
        try {
            IMMessage chatMessage = MessageBuilder.creatCustomMessage(conversationType, chatId, text);
            boolean isGroup = conversationType == ConversationType.GROUP_CHAT;
            out = EbkChatMessageHelper.createMessageItem(chatId, isGroup, chatMessage);
        } catch (Exception e) {
            Logger.d(e);
        }
        return out;
    }

    /**
     * A location message (longitude, latitude, their coordinate type, address, country) in the
     * chat chatId, of the current conversation's type.
     */
    public static EbkChatMessage createLocationMessageItem(double lng, double lat, String cooType, String address, String country, String chatId) {
        ConversationType conversationType = EbkChatMessageHelper.chatCacheBean().getConversationType();
        EbkChatMessage out = null;
        try {
            IMMessage chatMessage = MessageBuilder.creatLocationMessage(conversationType, chatId, lng, lat, address, country, cooType);
            // A builder failure is logged and leaves the result null.
            out = EbkChatMessageHelper.createMessageItem(chatId, conversationType == ConversationType.GROUP_CHAT, chatMessage);
        } catch (Exception e) {
            Logger.d(e);
        }
        return out;
    }

    /**
     * The text a message shows when it needs translating: the translated text (a text message's
     * text, a card's title) the message carries; the original text when it needs no translation
     * or carries none. from names the calling view in the log.
     */
    public static String getTransText(EbkChatMessage message, String originText, String from) {
        if (message == null || !message.isNeedTranslate()) {
            return originText;
        }
        // The translation is stored separately from the original content, in the ext message
        // content that buildMessageModelFromServerMessage fills from the server's
        // translateMessage.
        IMMessageContent content = message.getExtMessageContent();
        String transText = null;
        if (content instanceof IMTextMessage) {
            transText = ((IMTextMessage) content).getText();
        } else if (content instanceof IMCustomMessage) {
            // Custom messages carry JSON; only the "title" field counts as translated text. Bad
            // JSON is logged with the caller's tag and leaves transText null.
            try {
                transText = new JSONObject(((IMCustomMessage) content).getContent()).optString("title");
            } catch (Exception e) {
                Logger.d(from + " getTransText: " + e.getMessage());
            }
        }
        // A missing or blank translation falls back to the original, so a message flagged for
        // translation never shows an empty bubble.
        return StringUtils.isNullOrWhiteSpace(transText) ? originText : transText;
    }

    /*
     * The forms the group chat page (com.chat.ui.EbkChatActivity) calls: its chats are group chats.
     */

    public static EbkChatMessage createTextMessageItem(String chatId, String text) {
        // Group form: the conversation type is fixed to GROUP_CHAT rather than read from the cache
        // bean.
        return EbkChatMessageHelper.createTextMessageItem(chatId, ConversationType.GROUP_CHAT, text);
    }

    /**
     * Group form; isCustomTimestamp is false.
     */
    public static EbkChatMessage createMessageItem(String chatId, IMMessage chatMessage) {
        return EbkChatMessageHelper.createMessageItem(chatId, true, chatMessage);
    }

    /**
     * Group form of the custom message builder; a builder exception is logged and null is
     * returned.
     */
    public static EbkChatMessage createCustomMessageItem(String text, String chatId) {
        EbkChatMessage out = null;
        try {
            IMMessage chatMessage = MessageBuilder.creatCustomMessage(ConversationType.GROUP_CHAT, chatId, text);
            out = EbkChatMessageHelper.createMessageItem(chatId, true, chatMessage);
        } catch (Exception e) {
            Logger.d(e);
        }
        return out;
    }

    /**
     * Group form; see the three-argument version for how the paths are filled in.
     */
    public static EbkChatMessage createImageMessage(String chatId, ChatImageManager.ChatImageInfo imageInfo) {
        return EbkChatMessageHelper.createImageMessage(chatId, true, imageInfo);
    }

    /** A video message of the local video (its file, cover, length and size) in chat chatId. */
    public static EbkChatMessage createVideoMessageItem(String videoPath, String coverPath, CTIMVideoInfo videoInfo, String chatId) {
        // The duration is cast from the video info to int seconds or milliseconds as given; the
        // two empty strings are passed as they are to obtain. Width and height are set right
        // after.
        IMVideoMessage video = IMVideoMessage.obtain("", videoPath, coverPath, (int) videoInfo.duration, "");
        video.setVideoWidth(videoInfo.width);
        video.setVideoHeight(videoInfo.height);
        // The file name and size come from the local file; if videoPath does not exist,
        // File.length() returns 0. No exception is caught here, so a null videoInfo or videoPath
        // throws to the caller.
        File file = new File(videoPath);
        video.setFileName(file.getName());
        video.setSize(file.length());
        IMMessage chatMessage = IMMessage.obtain(chatId, ConversationType.GROUP_CHAT, video);
        return EbkChatMessageHelper.createMessageItem(chatId, true, chatMessage);
    }

    /**
     * The time divider text of a message time: "hmString" is the hour and minute alone; any other
     * type shows the time as the chat shows message times (the date as far as it differs from
     * today).
     */
    public static String getTimeDesc(String timeType, long timeStamp) {
        // Only the exact string "hmString" selects the 24-hour HH:mm format in the device locale;
        // any other non-blank type uses the chat's relative time format.
        if ("hmString".equals(timeType)) {
            return new java.text.SimpleDateFormat("HH:mm", Locale.getDefault()).format(new java.util.Date(timeStamp));
        }
        return TimeUtil.buildSimpleTimeStringForChat(FoundationContextHolder.getContext(), timeStamp);
    }

    /**
     * One page of the server's history (oldest first) as list items: each message with its sender
     * (from members, by the sender's uid), its translation and, where the server marks a time
     * group, the time divider before it. Messages the app cannot show are left out.
     */
    public static List<EbkChatMessage> buildMessageModelFromServerMessage(List<IMMessageItemInfo> items, Map<String, IMMemberInfo> members) {
        // The result is always a new list, empty when items is null, so callers can append it
        // without a null check.
        List<EbkChatMessage> out = new ArrayList<>();
        if (items == null) {
            return out;
        }
        for (IMMessageItemInfo item : items) {
            // Items without a message body are dropped, as are those whose ext says the app does
            // not support them; with no ext at all the item is kept.
            if (item == null || item.getMessage() == null) {
                continue;
            }
            IMMessageInfo info = item.getMessage();
            IMMessageExtInfo ext = item.getExt();
            if (ext != null && !ext.isSupport()) {
                continue;
            }
            // The body is parsed using the numeric message type as a string; a body that cannot be
            // parsed gives null and the item is skipped.
            IMMessageContent content = MessageUtil.getIMMessageContent(info.getMessageBody(), String.valueOf(info.getMsgtype()));
            if (content == null) {
                continue;
            }
            // History is always built as a group chat, with the partner id as the chat id.
            IMMessage message = IMMessage.obtain(info.getPartner(), ConversationType.GROUP_CHAT, content);
            message.setMessageId(info.getMsgId());
            // Server-history messages get the fixed local id "-1" and time dividers get "-2", so
            // they can be told apart from locally created messages, which keep whatever id the
            // builder gave them.
            message.setLocalId("-1");
            message.setSenderJId(info.getFromJid());
            message.setThreadId(info.getThreadId());
            message.setBizType(info.getBizType());
            // Sent and received times are both the server's create time, so sorting and dividers
            // follow server order rather than arrival on this device.
            message.setSentTime(info.getCreateTime());
            message.setReceivedTime(info.getCreateTime());
            // The direction comes only from ext; with no ext the message counts as received. Every
            // history message is marked SENT, and read or unread follows the server flag.
            boolean isSend = ext != null && ext.isSend();
            message.setMessageDirection(isSend ? MessageDirection.SEND : MessageDirection.RECEIVE);
            message.setSendStatus(MessageSendStatus.SENT);
            message.setReceivedStatus(info.isReaded() ? MessageReceivedStatus.READ : MessageReceivedStatus.UNREAD);

            EbkChatMessage chatMessage = new EbkChatMessage();
            chatMessage.setChatMessage(message);
            chatMessage.setChatId(info.getPartner());
            chatMessage.setOriginMessageItemInfo(item);
            // The sender's member info is looked up in members by the message's subject; it stays
            // unset when members is null or the subject is missing.
            if (members != null && info.getSubject() != null) {
                chatMessage.setImMemberInfo(members.get(info.getSubject()));
            }
            // Translation support, the translated content and the time divider are all read from
            // ext, so an item with no ext gets none of them.
            if (ext != null) {
                chatMessage.setItemSupportTranslating(ext.isSupportTranslate());
                // The translation is parsed with the original message's type, so a translated text
                // message also becomes an IMTextMessage that getTransText can read.
                if (ext.getTranslateMessage() != null && !StringUtils.isNullOrWhiteSpace(ext.getTranslateMessage().getMessageBody())) {
                    chatMessage.setExtMessageContent(MessageUtil.getIMMessageContent(ext.getTranslateMessage().getMessageBody(), String.valueOf(info.getMsgtype())));
                }
                // A divider is added only when the server sends both a non-blank time type and a
                // positive timestamp; it goes into the list just before its message, so that
                // message follows it directly.
                if (!StringUtils.isNullOrWhiteSpace(ext.getTimeType()) && ext.getTimeStamp() > 0) {
                    String timeDesc = getTimeDesc(ext.getTimeType(), ext.getTimeStamp());
                    if (!StringUtils.isNullOrWhiteSpace(timeDesc)) {
                        IMMessage timeMessage = IMMessage.obtain(info.getPartner(), ConversationType.GROUP_CHAT, IMSystemMessage.obtain(timeDesc, MessageType.CUSTOM));
                        // The divider goes through the group createMessageItem, so its sent and
                        // received times are set to now, not to the divider's own timestamp.
                        timeMessage.setLocalId("-2");
                        out.add(EbkChatMessageHelper.createMessageItem(info.getPartner(), timeMessage));
                    }
                }
            }
            out.add(chatMessage);
        }
        return out;
    }

    /** A file message (its name, size and local path) in chat chatId. */
    public static EbkChatMessage createFileMessageItem(String fileName, long fileSize, String filePath, String chatId) {
        IMFileMessage file = new IMFileMessage();
        file.setFileName(fileName);
        file.setFileTitle(fileName);
        file.setFileSize(fileSize);
        file.setFilePath(filePath);
        IMMessage chatMessage = IMMessage.obtain(chatId, ConversationType.GROUP_CHAT, file);
        return EbkChatMessageHelper.createMessageItem(chatId, true, chatMessage);
    }

    /** Revokes a sent message: a revoke message naming it goes to its conversation. */
    public static void revokeMessage(EbkChatMessage messageItem) {
        if (messageItem == null || messageItem.chatMessage == null) {
            return;
        }
        IMMessage target = messageItem.chatMessage;
        IMMessage revoke = IMMessage.obtain(target.getPartnerJId(), target.getConversationType(), IMRevokeMessage.obtain(target.getMessageId()));
        // The revoke carries the same bizType as the message it withdraws. Its send result is only
        // logged, and the shown list item is left unchanged.
        revoke.setBizType(target.getBizType());
        IMSDK.getService(IMChatService.class).sendMessage(revoke, (result, sendStatus, errCode) -> Logger.d("revokeMessage " + sendStatus + " " + errCode));
    }

    /**
     * When imageInfo is null all three paths are null and the builder gets a null origin path.
     */
    public static EbkChatMessage createImageMessage(String chatId, boolean groupChat, ChatImageManager.ChatImageInfo imageInfo) {
        String imagePath = imageInfo != null ? imageInfo.imagePath : null;
        String originImagePath = imageInfo != null ? imageInfo.originImagePath : null;
        String thumbnailPath = imageInfo != null ? imageInfo.thumbnailPath : null;
        EbkChatMessage out = null;
        try {
            ConversationType conversationType = groupChat ? ConversationType.GROUP_CHAT : ConversationType.CHAT;
            // The message is built from the original image path; the local display paths are added
            // below.
            IMMessage chatMessage = MessageBuilder.creatImageMessage(conversationType, chatId, originImagePath);
            out = EbkChatMessageHelper.createMessageItem(chatId, groupChat, chatMessage);
            if (out != null) {
                if (!TextUtils.isEmpty(originImagePath) && !TextUtils.isEmpty(thumbnailPath) && !TextUtils.isEmpty(imagePath)) {
                    out.chatId = chatId;
                    out.isGroupChat = groupChat;
                    IMImageMessage imageMessage = (IMImageMessage) out.chatMessage.getContent();
                    imageMessage.setThumbPath(thumbnailPath);
                    imageMessage.setImagePath(imagePath);
                    imageMessage.setThumbUrl("file://"+thumbnailPath);
                    imageMessage.setImageUrl("file://"+imagePath);

                    // Reads only the thumbnail's bounds through ImageUtil so the bubble can be
                    // sized before upload; the width and height are whatever the decoder reports
                    // for that file.
                    BitmapFactory.Options opts = ImageUtil.getImageOpts(thumbnailPath);
                    Logger.d("bitmapSize \uff1bwidth=%d; height=%d", opts.outWidth, opts.outHeight);

                    imageMessage.setThumbWidth(opts.outWidth);
                    imageMessage.setThumbHeight(opts.outHeight);
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the item built so far is returned; it may be null, or an
            // item whose image fields are only partly set.
            Logger.d(e);
        }
        return out;
    }


    /****************************** 发送一条消息 *******************************/

    public static void sendMessage(final EbkChatMessage messageItem, final IMSendMessageCallBack callBack) {

        // Sending is a direct hand-off; no local state is changed before the SDK call.
        EbkChatMessageHelper.sendMessageToServer(messageItem, callBack);
    }

    /**
     * A null item passes a null message to the SDK. The callback runs for each status the SDK
     * reports, so it may fire more than once per send.
     */
    public static void sendMessageToServer(EbkChatMessage messageItem, final IMSendMessageCallBack callBack) {
        IMMessage msg = messageItem != null ? messageItem.chatMessage : null;
        IMChatService service = IMSDK.getService(IMChatService.class);
        service.sendMessage(msg, (result, sendStatus, errCode) -> {
            // SENDING needs no change and only reaches the caller's callback.
            if (sendStatus == MessageSendStatus.SENDING) {

            } else if (sendStatus == MessageSendStatus.TIMEOUT) {
                // A timeout is stored on the message as ERROR so the bubble shows the failed
                // state, but the callback still receives the original TIMEOUT status.
                result.setSendStatus(MessageSendStatus.ERROR);
            }
            if (callBack != null)
                callBack.onSent(result, sendStatus, errCode);
        });
    }

    /**
     * Deletes through the conversation service and returns its result; a null item returns false
     * without touching the SDK.
     */
    public static boolean deleteMessage(EbkChatMessage messageItem) {
        if (messageItem == null)
            return false;

        IMConversationService service = IMSDK.getService(IMConversationService.class);
        boolean result = service.deleteMessage(messageItem.chatMessage);
        return result;
    }

    /**
     * Turns raw SDK messages into list items: they are sorted by IMMessage's own ordering, then
     * filtered for view type and config. Null or empty input gives an empty list.
     */
    public static List<EbkChatMessage> machiningMessages(String chatId, ConversationType conversationType, List<IMMessage> list) {
        List<EbkChatMessage> out = new ArrayList<EbkChatMessage>();
        if (list == null || list.isEmpty())
            return out;

        // Sorting a copy leaves the caller's list in its order.
        ArrayList<IMMessage> temp = new ArrayList<IMMessage>(list);
        Collections.sort(temp);
        boolean isGroup = conversationType == ConversationType.GROUP_CHAT;
        for (IMMessage chatMessage : temp) {
            if (chatMessage == null)
                continue;
            boolean isEffectiveMessage = EbkChatMessageHelper.isEffectiveChatMessage(chatMessage);
            if (!isEffectiveMessage)
                continue;
            //按配置文件过滤，过滤掉不需要展示的消息
            if (isMobileConfigNoShowCustomMessage(chatMessage)) {
                continue;
            }
            EbkChatMessage messageItem = EbkChatMessageHelper.createMessageItem(chatId, isGroup, chatMessage);
            out.add(messageItem);
        }
        return out;
    }

    /**
     * True only for custom messages whose JSON "action" equals one of the entries in the
     * "noShowMessgesActionCode" config array; all other content types return false at once.
     */
    public static boolean isMobileConfigNoShowCustomMessage(IMMessage chatMessage) {
        //通过配置文件过滤
        if (!(chatMessage.getContent() instanceof IMCustomMessage))
        {
            return false;
        }
        // Any failure here (missing config, a value that is not a JSONArray, content that is not
        // JSON) is caught and gives false, so the message is shown.
        JSONArray operations = new JSONArray();
        try {
            // The content is parsed again for each config entry; with an empty array the loop does
            // not run and the result is false.
            operations = (JSONArray) EbkChatStorage.getEbkConfig("noShowMessgesActionCode");
            for (int index = 0; index < operations.length(); index++) {
                String ope = operations.getString(index);
                String content = ((IMCustomMessage) chatMessage.getContent()).getContent();
                JSONObject contentObject = null;
                contentObject = new JSONObject(content);
                String action = contentObject.optString("action", "");
                if (TextUtils.equals(action, ope)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Decides whether a message gets a row at all, from its view type and the current chat's
     * bizType in the cache bean.
     */
    public static boolean isEffectiveChatMessage(IMMessage message) {
        if (message == null)
            return false;
        // Received comment cards (type 31) are hidden when the cached bizType is one of the three
        // listed codes or matches EbkChatStorage's service-market or client checks; for any other
        // bizType they are shown.
        int type = EbkChatMessageHelper.getViewType(message);
        // 租价微聊过滤拨号消息
        if (("1356".equals(chatCacheBean().bizType) || "1357".equals(chatCacheBean().bizType) || "1399".equals(chatCacheBean().bizType) ||
                EbkChatStorage.isServiceMarketBiztype(chatCacheBean().bizType) || EbkChatStorage.isClientBiztype(chatCacheBean().bizType)) && type == 31){
            return false;
        }
        // Accepted types are 3 to 10, 13 to 15, 18 to 21 and 27 to 57. Rejected are -1, 2, 11, 12,
        // 16, 17, 22 to 26 and 58, so system text, location, CBZ02, CBZ05 and CBZ07 messages are
        // left out of machined lists.
        return ((type == 3) || (type == 4) || (type == 5) || (type == 6) || (type == 7) || (type == 8) || (type == 9)
                || (type == 10) || (type == 27) || (type == 28) || (type == 29) || (type == 30) || (type == 31) ||
                (type == 32) || (type == 33) || (type == 34) || (type == 13) || (type == 14) || (type == 15) || (type == 18)
                || (type == 19) || (type == 20) || (type == 21) || (type == 35) || (type == 36) ||(type == 37) || (type == 38)
                || (type == 39) || (type == 40) || (type == 41) || (type == 42) || (type == 43) || (type == 44) || (type == 45)
                || (type == 46) || (type == 47) || (type == 48) || (type == 49) || (type == 50) || (type == 51) || (type == 52)
                || (type == 53) || (type == 54) || (type == 55) || (type == 56) || (type == 57));
    }

    /**
     * 需要屏蔽长按的消息类型
     * 不屏蔽图文类型
     */
    public static boolean isPopOperationWindowInvalidViewType(IMMessage imMessage) {
        // A null message counts as one whose long-press menu must not open.
        if (imMessage == null) {
            return true;
        }
        int viewType = getViewType(imMessage);
        return viewType == 2 //系统文本消息
                || viewType == 13 //系统显示消息
                || viewType == 33 //接收CHT01卡片
                || viewType == 34 //发送CHT01卡片
                || viewType == 20 //发送快捷问题
                || viewType == 21; //接收快捷问题
    }


    /**
     * Sorts a copy of the items and puts a time divider before the first one and before any item
     * more than 60000 ms (1 * 60 * 1000) after the last divider. For example, items at 10:00:00,
     * 10:00:50 and 10:02:00 get dividers before the first and third: the third is 120 s from the
     * 10:00:00 divider.
     */
    public static List<EbkChatMessage> machiningMessagesWithTime(String chatId, ConversationType conversationType, List<EbkChatMessage> list) {
        List<EbkChatMessage> out = new ArrayList<EbkChatMessage>();
        if (list == null || list.isEmpty())
            return out;

        // Sorting uses EbkChatMessage's own ordering; the caller's list keeps its order.
        ArrayList<EbkChatMessage> temp = new ArrayList<EbkChatMessage>(list);
        Collections.sort(temp);
        boolean isGroup = conversationType == ConversationType.GROUP_CHAT;
        long time = -1;
        for (EbkChatMessage messageItem : temp) {
            if (messageItem == null)
                continue;

            // The comparison is against the time of the last divider, not the previous message, so
            // a long run of messages 50 s apart still gets a new divider about once a minute. When
            // the time text is blank, the time is still moved forward but no divider is added.
            if ((time == -1) || (Math.abs(messageItem.getReceivedTime() - time) > 1 * 60 * 1000)) {
                time = messageItem.getReceivedTime();
                String timeText = TimeUtil.buildSimpleTimeStringForChat(FoundationContextHolder.getContext(), time);
                if (!StringUtils.isNullOrWhiteSpace(timeText)) {
                    IMMessage chatMessage = IMMessage.obtain(chatId, conversationType, IMSystemMessage.obtain(timeText, MessageType.CUSTOM));
                    // isCustomTimestamp true marks the item as a divider rather than a real
                    // message.
                    EbkChatMessage messageItemTime = EbkChatMessageHelper.createMessageItem(chatId, isGroup, chatMessage, true);
                    out.add(messageItemTime);
                }
            }
            out.add(messageItem);
        }
        return out;
    }

    /**
     * Single-message form for appending one new message after the last shown one; a null
     * currentMessage gives an empty list.
     */
    public static List<EbkChatMessage> machiningMessagesItemsWithTime(String chatId, ConversationType conversationType, EbkChatMessage lastMessage, EbkChatMessage currentMessage) {
        List<EbkChatMessage> list = new ArrayList<EbkChatMessage>();
        list.add(currentMessage);
        return machiningMessagesItemsWithTime(chatId, conversationType, lastMessage, list);
    }

    /**
     * Like machiningMessagesWithTime but without sorting, and with the divider clock starting from
     * lastMessage, so appended messages get dividers that fit the existing list.
     */
    public static List<EbkChatMessage> machiningMessagesItemsWithTime(String chatId, ConversationType conversationType, EbkChatMessage lastMessage, List<EbkChatMessage> list) {
        List<EbkChatMessage> out = new ArrayList<EbkChatMessage>();
        if (list == null || list.isEmpty())
            return out;

        boolean isGroup = conversationType == ConversationType.GROUP_CHAT;
        IMMessage lastChatMsg = lastMessage != null ? lastMessage.chatMessage : null;
        // When the last shown message has a positive received time, a new message within a minute
        // of it gets no divider; with no usable last message the first new item always gets one.
        long time = lastChatMsg != null && lastChatMsg.getReceivedTime() > 0 ? lastChatMsg.getReceivedTime() : -1;

        for (EbkChatMessage messageItem : list) {
            // Items with no raw message are skipped here, while the sorted variant keeps them.
            if (messageItem == null || messageItem.chatMessage == null) {
                continue;
            }

            if ((time == -1) || (Math.abs(messageItem.getReceivedTime() - time) > 1 * 60 * 1000)) {
                time = messageItem.getReceivedTime();
                String timeText = TimeUtil.buildSimpleTimeStringForChat(FoundationContextHolder.getContext(), time);
                if (!StringUtils.isNullOrWhiteSpace(timeText)) {
                    IMMessage chatMessage = IMMessage.obtain(chatId, conversationType, IMSystemMessage.obtain(timeText, MessageType.CUSTOM));
                    EbkChatMessage messageItemTime = EbkChatMessageHelper.createMessageItem(chatId, isGroup, chatMessage, true);
                    out.add(messageItemTime);
                }
            }
            out.add(messageItem);
        }
        return out;
    }


    /**
     * Maps a view type from getViewType (or 1 for the loading row) to its holder. The boolean each
     * holder gets is true for the send-side type of the pair, e.g. 3 for text and 15 for audio.
     */
    public static EbkChatBaseViewHolder createChatHolder(final Context context, final int type) {
        EbkChatBaseViewHolder vhItem;
        switch (type) {
            case 3:
            case 4:
                // 3 is the sent text bubble and 4 the received one; getViewType gives 3 for SEND.
                vhItem = new EbkChatMessageViewHolder(context, type == 3);
                break;
            case 5:
            case 6:
                vhItem = new EbkChatImageMessageViewHolder(context, type == 5);
                break;
            case 7:
            case 8:
                vhItem = new EbkChatMixedMessageHolder(context, type == 7);
                break;
            case 13:
                vhItem = new EbkChatCustomSysMessageHolder(context);
                break;
            case 9:
            case 10:
                vhItem = new EbkChatMessageRemindViewHolder(context, type == 9);
                break;

            case 14:
            case 15:
                vhItem = new EbkChatAudioMessageViewHolder(context, type == 15);
                break;
            case 18:
            case 19:
                vhItem = new EbkChatCustomOrderViewHolder(context, type == 18);
                break;
            case 20:
            case 21:
                vhItem = new EbkChatQuestionViewHolder(context, type == 20);
                break;
            case 2:
                vhItem = new EbkChatSysMessageViewHolder(context);
                break;
            case 27:
            case 28:
            case 29:
            case 30:
            case 37:
            case 38:
                // Within this group, 27 (generic custom), 29 (CHT03) and 37 (CBZ12) are the
                // send-side types; 28, 30 and 38 are received.
                boolean isSend = (type == 27)
                        || (type == 29)
                        || (type == 37);
                vhItem = new EbkChatCustomMessageViewHolder(context, isSend);
                break;
                //评价消息 31为接受，32为发送
            case 31:
            case 32:
                isSend = (type == 32);
                vhItem = new EbkChatCustomCommentViewHolder(context, isSend);
                break;
            case 33:
            case 34:
                isSend = (type == 34);
                vhItem = new EbkChatCustomGiftViewHolder(context, isSend);
                break;
            case 35:
            case 36:
                isSend = (type == 35);
                vhItem = new EbkChatCustomQuestionViewHolder(context, isSend);
                break;

            case 39:
            case 40:
                isSend = (type == 39);
                vhItem = new EbkChatCustomRoomViewHolder(context, isSend);
                break;
            case 41:
            case 42:
                isSend = (type == 41);
                vhItem = new EbkChatCustomRedPacketViewHolder(context, isSend);
                break;

            case 43:
            case 44:
                isSend = (type == 43);
                vhItem = new EbkChatCustomPromotionViewHolder(context, isSend);
                break;

            case 45:
                vhItem = new EbkChatCusMessageSysStyleViewHolder(context);
                break;

            case 46:
            case 47:
                isSend = (type == 46);
                vhItem = new EbkChatSingleTextMessageViewHolder(context, isSend);
                break;

            case 48:
            case 49:
                isSend = (type == 48);
                vhItem = new EbkChatUrlTextMessageViewHolder(context, isSend);
                break;

            case 50:
            case 51:
                isSend = (type == 50);
                vhItem = new EbkChatImageTextMessageViewHolder(context, isSend);
                break;

            case 52:
            case 53:
                isSend = (type == 52);
                vhItem = new EbkChatImageTextUrlMessageViewHolder(context, isSend);
                break;

            case 54:
                vhItem = new EbkChatRiskControlDidMessageViewHolder(context);
                break;

            case 55:
                vhItem = new EbkChatRiskControlCutGuestMessageViewHolder(context);
                break;

            case 56:
                vhItem = new EbkChatRiskControlUgcMessageViewHolder(context);
                break;

            case 57:
                vhItem = new EbkChatPreControlMessageViewHolder(context);
                break;

            // getViewType never returns 1; it is the type of the loading row.
            case 1:
                vhItem = new EbkChatLoadingViewHolder(context);
                break;
            // Every type with no case above, such as 11, 12, 16, 17, 23 to 26, 58 or -1, gets a
            // received text holder, because type == 3 is false here.
            default:
                vhItem = new EbkChatMessageViewHolder(context, type == 3);
                break;
        }
        return vhItem;
    }

    /**
     * Picks the view type from the content class, then for custom content from its action. Checks
     * run in this order and the first match returns, so most pairs are "send, receive" numbers
     * chosen by direction. -1 means the message has no row.
     */
    public static int getViewType(IMMessage message) {
        if (message == null)
            return -1;
        int type = -1;
        IMMessageContent messageBody = message.getContent();
        // For text, image, remind and card, SEND gets the lower number. Audio is the other way
        // round: 15 for sent, 14 for received.
        if (messageBody instanceof IMTextMessage) {
            type = (message.getMessageDirection() == MessageDirection.SEND) ? 3 : 4;
        } else if (messageBody instanceof IMImageMessage) {
            type = (message.getMessageDirection() == MessageDirection.SEND) ? 5 : 6;
        } else if (messageBody instanceof IMAudioMessage) {
            type = (message.getMessageDirection() == MessageDirection.SEND) ? 15 : 14;
        } else if (messageBody instanceof IMSystemMessage) {
            type = 2;
        } else if (messageBody instanceof IMRemindMessage) {
            type = (message.getMessageDirection() == MessageDirection.SEND) ? 9 : 10;
        } else if (messageBody instanceof IMCardMessage) {
            type = (message.getMessageDirection() == MessageDirection.SEND) ? 7 : 8;
        } else if (messageBody instanceof IMLocationMessage) {
            type = (message.getMessageDirection() == MessageDirection.SEND) ? 11 : 12;
        } else if (messageBody instanceof IMCustomSysMessage) {
            // Custom system messages: not present gives -1, NBZ22 and NBZ24 give the comment pair,
            // NHT08 (any case) gives -1, and every other action gives 13.
            IMCustomSysMessage customMessageBody = (IMCustomSysMessage) messageBody;
            String action = customMessageBody.getAction();
            // Checked after the action has been read but before any action test, so a message that
            // is not present is hidden whatever its action.
            if (!customMessageBody.isPresent()) {
                return -1;
            }
            if (TextUtils.equals("NBZ22", customMessageBody.getAction()) ||
                    TextUtils.equals("NBZ24", customMessageBody.getAction())) {
                return message.getMessageDirection() == MessageDirection.RECEIVE ? 31 : 32;
            }
            if ("NHT08".equalsIgnoreCase(action)) {
                return -1;
            }
            type = 13;
        } else if (messageBody instanceof IMCustomMessage) {
            // The three EBK0x values are compared with the whole content string, before any JSON
            // parsing, and map to the risk-control holders 54 to 56 in both directions.
            String content = ((IMCustomMessage) messageBody).getContent();
            if ("EBK01".equals(content)) {
                return 54;
            }
            if ("EBK02".equals(content)) {
                return 55;
            }
            if ("EBK03".equals(content)) {
                return 56;
            }

            // Content that is not JSON throws, gets logged and falls through to the generic custom
            // pair 27/28, as does JSON with an unknown or missing action.
            try {
                JSONObject contentObject = null;
                contentObject = new JSONObject(content);
                String action = contentObject.optString("action", "");
                if (TextUtils.equals(action, "CHT01")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 34 : 33;
                }
                if (TextUtils.equals(action, "CHT02")) {
                    return message.getMessageDirection() == MessageDirection.RECEIVE ? 31 : 32;
                }
                if (TextUtils.equals(action, "CHT03")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 29 : 30;
                }

                // Only CBZ02 is compared ignoring case; every other action must match exactly.
                if (StringUtil.equalsIgnoreCase(action, "CBZ02")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 16 : 17;
                }
                if (TextUtils.equals(action, "CBZ03")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 18 : 19;
                }
                if (TextUtils.equals(action, "CBZ05")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 23 : 24;
                }
                if (TextUtils.equals(action, "CBZ07")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 25 : 26;
                }
                if (TextUtils.equals(action, "CBZ04")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 20 : 21;
                }
                if (TextUtils.equals(action, "CBZ06")) {
                    // A CBZ06 question card with no title gets -1, so it is not shown at all.
                    if (StringUtils.isEmptyOrNull(contentObject.optString("title", ""))) {
                        return -1;
                    }
                    return message.getMessageDirection() == MessageDirection.SEND ? 35 : 36;
                }
                if (TextUtils.equals(action, "CBZ12")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 37 : 38;
                }
                if (TextUtils.equals(action, "CBZ24")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 39 : 40;
                }
                if (TextUtils.equals(action, "CBZ25")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 41 : 42;
                }
                if (TextUtils.equals(action, "CBZ26")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 43 : 44;
                }
                if (TextUtils.equals(action, "CBZ23")) {
                    return -1;
                }
                if (TextUtils.equals(action, "CBZ11")) {
                    return 45;
                }
                if (TextUtils.equals(action, "CBZ35")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 46 : 47;
                }
                if (TextUtils.equals(action, "CBZ36")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 48 : 49;
                }
                if (TextUtils.equals(action, "CBZ37")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 50 : 51;
                }
                if (TextUtils.equals(action, "CBZ43")) {
                    return message.getMessageDirection() == MessageDirection.SEND ? 52 : 53;
                }
                if (TextUtils.equals(action, "CARD05")) {
                    return 57;
                }
                if (TextUtils.equals(action, "CARD06")) {
                    return 58;
                }
            } catch (Exception e) {
                Logger.d(e);
            }
            // Reached for custom content with no matching action and after a JSON failure; 27 is
            // sent and 28 received.
            type = (message.getMessageDirection() == MessageDirection.SEND) ? 27 : 28;
        }
        return type;
    }


    /**
     * False when this controller has no map or the audio has no stored state. Lookups use the
     * map's key equality on the controller and audio message objects.
     */
    public boolean isAudioPlaying(IEbkChatAudioController audioController, IMAudioMessage audio) {

        if (!audioPlayStatusMap.containsKey(audioController))
            return false;

        ArrayMap<IMAudioMessage, Boolean> map = audioPlayStatusMap.get(audioController);
        Boolean status = map != null ? map.get(audio) : null;
        return status != null ? status : false;
    }

    /**
     * A null audio is ignored. The controller's inner map is created on first use, and the state
     * is kept until the controller's entry is removed.
     */
    public void updateAudioStatus(IEbkChatAudioController audioController, IMAudioMessage audio, boolean isPlaying) {
        if (audio == null)
            return;
        ArrayMap<IMAudioMessage, Boolean> map = audioPlayStatusMap.get(audioController);
        if (map == null) {
            map = new ArrayMap<IMAudioMessage, Boolean>();
            audioPlayStatusMap.put(audioController, map);
        }
        map.put(audio, isPlaying);
    }

    /**
     * Play state per audio controller, then per audio message; filled only by updateAudioStatus.
     */
    private ArrayMap<IEbkChatAudioController, ArrayMap<IMAudioMessage, Boolean>> audioPlayStatusMap = new ArrayMap<IEbkChatAudioController, ArrayMap<IMAudioMessage, Boolean>>();

    /**
     * Removes the controller's play-state entry, then stops any playback through AudioPlayManager,
     * whatever is playing.
     */
    public void stopAndClearAudio(Context context, IAudioController controller) {
        audioPlayStatusMap.remove(controller);
        AudioPlayManager.instance().stopAnyway(context);
    }

    //<editor-fold desc="设置连接">

    public static void changeHttpOrTelURLView(TextView textView, String orgText) {
        // Null text is treated as empty, so the view is always given a span string and the link
        // movement method.
        if (orgText == null) {
            orgText = "";
        }
        SpannableString textSpan = new SpannableString(orgText);
        //设置电话
        Pattern pattern = Pattern.compile("\\d{5}(\\d)*");
        //设置网址匹配规则
        String regEx = "([H|h][T|t][T|t][P|p][S|s]?|[W|w]{3}\\.)[^ ]*";

        Pattern urlPattern = Pattern.compile(regEx);
        //电话匹配
        Matcher match = pattern.matcher(orgText);
        //网址匹配
        Matcher urlMatch = urlPattern.matcher(orgText);

        // index moves one character past each match end, so the next search starts after the gap
        // that follows a link.
        int index = 0;
        boolean hasHttpURL = false;
        //网址处理
        while (index < orgText.length() && urlMatch.find(index)) {
            String urlHref = orgText.substring(urlMatch.start(), urlMatch.end());
            textSpan.setSpan(new HttpURLSpan("url:" + urlHref, Color.parseColor("#167ffa")), urlMatch.start(), urlMatch.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = urlMatch.end() + 1;
            hasHttpURL = true;
        }

        // Phone numbers are linked only when the text has no URL at all, so digits inside a link,
        // or anywhere in a text with a link, are never turned into dial spans.
        if (!hasHttpURL) {
            index = 0;
            //电话处理
            while (index < orgText.length() && match.find(index)) {
                String phone = orgText.substring(match.start(), match.end());
                textSpan.setSpan(new TelURLSpan("tel:" + phone, Color.parseColor("#167ffa")), match.start(), match.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Example: in "call 0123456 now" the span covers the seven digits "0123456";
                // "1234" would be too short to match.
                index = match.end() + 1;
            }

        }
        // The movement method is needed for the clickable spans to take taps.
        textView.setText(textSpan);
        textView.setMovementMethod(EbkChatLinkMovementMethod.Instance());
    }

    /**
     * URL-only form: same pattern and scanning as above, with links drawn in white and no phone
     * links.
     */
    public static void changeHttpURLView(TextView textView, String orgText) {
        if (orgText == null) {
            orgText = "";
        }
        SpannableString textSpan = new SpannableString(orgText);
        //设置网址匹配规则
        String regEx = "([H|h][T|t][T|t][P|p][S|s]?|[W|w]{3}\\.)[^ ]*";

        Pattern pattern = Pattern.compile(regEx);

        //网址匹配
        Matcher urlMatch = pattern.matcher(orgText);
        //网址处理
        int i = 0;
        // i moves one past each match end, the same stepping as in changeHttpOrTelURLView.
        while (i < orgText.length() && urlMatch.find(i)) {
            String urlHref = orgText.substring(urlMatch.start(), urlMatch.end());
            textSpan.setSpan(new HttpURLSpan("url:" + urlHref, android.graphics.Color.WHITE),urlMatch.start(), urlMatch.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = urlMatch.end() + 1;
        }

        textView.setText(textSpan);
        textView.setMovementMethod(EbkChatLinkMovementMethod.Instance());
    }

    /**
     * Underlined span that opens a dial confirmation for the matched digits; it is built with a
     * "tel:" prefix and draws in the given color.
     */
    private static class TelURLSpan extends ClickableSpan {

        private String number;
        private int color;

        private TelURLSpan(String number, int color) {
            this.number = number;
            this.color = color;
        }

        @Override
        public void onClick(View view) {
            // The prefix is removed from the field itself on the first tap, so later taps find no
            // prefix and pass the same number on.
            if (!TextUtils.isEmpty(number) && number.startsWith("tel:")) {
                number = number.substring(4);
            }
            EbkChatMessageHelper.createTelDialog(number);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(this.color);
            ds.setUnderlineText(true);
        }

    }

    /**
     * Underlined span that opens the matched text in the in-app H5 page. Its constructor is
     * private, so only this helper creates it.
     */
    public static class HttpURLSpan extends ClickableSpan {

        private String jumpURL;
        private int color;

        private HttpURLSpan(String url, int color) {
            this.jumpURL = url;
            this.color = color;
        }

        @Override
        public void onClick(View view) {
            // As with the phone span, the "url:" prefix is stripped from the field on the first
            // tap.
            if (!TextUtils.isEmpty(jumpURL) && jumpURL.startsWith("url:")) {
                jumpURL = jumpURL.substring("url:".length());
            }
            if (!TextUtils.isEmpty(jumpURL) && jumpURL.length() >= 3 && jumpURL.substring(0, 3).equalsIgnoreCase("www")) {
                jumpURL = "http://" + jumpURL;
            }
            ChatH5Util.openUrl(view.getContext(), jumpURL, null);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(this.color);
            ds.setUnderlineText(true);
        }
    }

    /**
     * Shows a call confirmation over the top activity from ActivityStack; the positive button
     * dials the number.
     */
    private static void createTelDialog(final String number) {
        // If there is no current activity, or it is finishing, no dialog is shown and the tap does
        // nothing.
        Activity activity = ActivityStack.Instance().curr();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each label is read through EbkSharkHelper by key, with the string resource given as
        // fallback; the number is appended to the title text.
        EbkAlertDialogModel dialog = new EbkAlertDialogModel.Builder().setCanceledOnTouchOutside(true)
                .setDialogContent(EbkSharkHelper.getNativeString("key.ebk.native.im.MessageCallTitle", R.string.ebk_chat_MessageCallTitle) + number)
                .setPositiveText(EbkSharkHelper.getNativeString("key.ebk.native.im.MessageCall_Call", R.string.ebk_chat_MessageCall_Call))
                .setNegativeText(EbkSharkHelper.getNativeString("key.ebk.native.im.MessageCall_Cancel", R.string.ebk_chat_MessageCall_Cancel))
                .setPositiveClickListener(v -> {
                    AppUtils.toDial(activity, number);
                }).create();
        EbkAlertDialog.show(activity, dialog);
    }

    //</editor-fold>

    //<editor-fold desc="getImage url">

    public static boolean isNetUrl(String url) {
        url = TextUtils.isEmpty(url) ? url : url.trim();
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Thumbnail order: the sender's own local thumbnail file, then the image loader's disk-cache
     * copy of the thumbnail URL, then the full-image choice of getImageMessageUrl.
     */
    public static String getImageMessageThumbUrl(String localThumb, String localThumbUrl, String localImg,
                                                 String remoteImg, String originId) {
        // The local thumbnail is used only when originId equals the logged-in account, ignoring
        // case, and the file still exists.
        String current_jid = IMSDK.getService(IMLoginService.class).currentAccount();
        if (!StringUtils.isNullOrWhiteSpace(localThumb) && !StringUtils.isNullOrWhiteSpace(originId) &&
                originId.equalsIgnoreCase(current_jid) && new File(localThumb).exists()) {
            return "file://" + localThumb;
        }
        // The disk cache is asked only once the loader is initialized; a missing cached file falls
        // through to the next choice.
        if (!StringUtils.isNullOrWhiteSpace(localThumbUrl) && ImageLoader.getInstance().isInited()) {
            File file = ImageLoader.getInstance().getDiskCache().get(localThumbUrl);
            if (file != null && file.exists()) {
                return "file://" + file.getAbsolutePath();
            }
        }
        return getImageMessageUrl(localImg, remoteImg, originId);
    }

    /**
     * A local file is preferred only for messages sent from this account whose local image still
     * exists; every other case returns remoteImg, which may be null.
     */
    public static String getImageMessageUrl(String localImg, String remoteImg, String originId) {
        String current_jid = IMSDK.getService(IMLoginService.class).currentAccount();
        if (!StringUtils.isNullOrWhiteSpace(originId) && originId.equalsIgnoreCase(current_jid)) {
            if (StringUtils.isNullOrWhiteSpace(localImg)) {
                return remoteImg;
            } else if (new File(localImg).exists()) {
                return "file://" + localImg;
            } else {
                return remoteImg;
            }
        } else {
            return remoteImg;
        }
    }
    //</editor-fold>

    /********************************************* @ 消息 *********************************************/


    public static String getUserName(IMGroupMember item) {
        // A null member gives an empty name; otherwise the name is built by the IM kit from the
        // user id and nick.
        if (item == null)
            return "";
        return Utils.getUserName(item.getUserId(), item.getNick());
    }

    /**
     * True only for remind messages whose JSON user list contains the logged-in account, compared
     * ignoring case; any other content or null gives false.
     */
    public static boolean isAtMe(IMMessage chatMessage) {
        IMMessageContent content = chatMessage != null ? chatMessage.getContent() : null;
        if (content != null && content instanceof IMRemindMessage) {
            try {
                // A malformed list throws, gets logged and the method returns false.
                JSONArray array = new JSONArray(((IMRemindMessage) content).getRemindUserList());
                String accountId = null;
                for (int i = 0; i < array.length(); i++) {
                    Object entry = array.get(i);
                    if (entry == null)
                        continue;
                    String userId = entry.toString();
                    if (StringUtils.isNULL(userId))
                        continue;
                    // The current account is read only when the first usable entry is reached, and
                    // only once; null entries and those StringUtils.isNULL rejects are skipped
                    // first.
                    if (StringUtils.isNullOrWhiteSpace(accountId))
                        accountId = IMSDK.getService(IMLoginService.class).currentAccount();
                    if (userId.equalsIgnoreCase(accountId)) {
                        return true;
                    }
                }

            } catch (Exception e) {
                Logger.d(e);
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * The remind message's text, or null for null or non-remind messages.
     */
    public static String getRemindBody(IMMessage chatMessage) {
        IMMessageContent content = chatMessage != null ? chatMessage.getContent() : null;
        if (content != null && content instanceof IMRemindMessage) {
            return ((IMRemindMessage) content).getContent();
        } else {
            return null;
        }
    }

    /**
     * Sender prefix for the list preview: group messages get a name followed by a full-width
     * colon, and all other conversations get an empty string.
     */
    private static String fromNickGroup(IMMessage message) {
        String prefix = "";
        ConversationType conType = message != null ? message.getConversationType() : null;
        if (conType == null) {
            return prefix;
        }
        // For group chats, the three listed bizType codes and the client bizTypes use a fixed
        // prefix with the group id's tail; all others look up the sender in the local member
        // table.
        if (conType == ConversationType.GROUP_CHAT) {
            String groupjid = message.getPartnerJId();
            String tojid = message.getSenderJId();
            if ("1356".equals(message.getBizType()) ||
                    "1357".equals(message.getBizType()) ||
                    "1399".equals(message.getBizType()) ||
                    EbkChatStorage.isClientBiztype(message.getBizType())) { //租价群微聊特殊处理 SendId不一定为GuestId
                // The prefix takes the group id's last four characters, e.g. an id ending "ab12"
                // gives the literal plus "ab12"; ids shorter than four characters get the literal
                // alone.
                if (TextUtils.isEmpty(groupjid) || groupjid.length() < 4) {
                    prefix = "客人";
                } else {
                    prefix = "客人" + groupjid.substring(groupjid.length() - 4);
                }
            } else {
                // The display name comes from the local group-member store, keyed by group id and
                // sender id.
                IMGroupMember item = CTChatGroupMemberDbStore.instance().getGrogupMember(groupjid, tojid);
                if (item != null)
                    prefix = item.getDisPlayPersonName();

                // With no display name, or a name that is just the sender id, the id itself is
                // shown through StringUtil.encryptUID.
                if (StringUtils.isEmpty(prefix) || prefix.toLowerCase(Locale.getDefault()).equalsIgnoreCase(tojid.toLowerCase(Locale.getDefault()))) {
                    prefix = StringUtil.encryptUID(tojid);
                }
            }
            // Added in both group branches, so every group preview is "name：text".
            prefix += "：";
        }
        return prefix;
    }

    /**
     * Builds the one-line preview of the last message: text shows its words, and image, card,
     * location and audio show a resource label, each after the sender prefix. Null for a null
     * message or content, and for any type not handled.
     */
    public static String checkMessageType(IMMessage message) {
        if (message == null) {
            return null;
        }
        IMMessageContent messageBody = message.getContent();
        if (messageBody == null) {
            return null;
        }
        if (messageBody instanceof IMTextMessage) {
            return fromNickGroup(message) + ((IMTextMessage) messageBody).getText();
        } else if (messageBody instanceof IMImageMessage) {
            return fromNickGroup(message) + EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_ImageMessage", R.string.ebk_chat_LastMessage_ImageMessage);
        } else if (messageBody instanceof IMCardMessage) {
            return fromNickGroup(message) + EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_CardMessage", R.string.ebk_chat_LastMessage_CardMessage);
        } else if (messageBody instanceof IMLocationMessage) {
            return fromNickGroup(message) + EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_LocationMessage", R.string.ebk_chat_LastMessage_LocationMessage);
        } else if (messageBody instanceof IMAudioMessage) {
            return fromNickGroup(message) + EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_AudioMessage", R.string.ebk_chat_LastMessage_AudioMessage);
        } else if (messageBody instanceof IMCustomMessage) {
            try {
                JSONObject json = new JSONObject(((IMCustomMessage) messageBody).getContent());
                String aciton = json.optString("action", "");
                // CBZ02 (ignoring case) returns its label without the sender prefix; other custom
                // messages show their JSON title, and bad JSON gives "".
                if (StringUtils.equalsStr(aciton, "CBZ02", false)) {
                    return EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_P2PCallMessage", "[语音聊天]");
                }
                return fromNickGroup(message) + json.optString("title", "");
            } catch (Exception e) {
                return "";
            }
        } else if (messageBody instanceof IMCustomSysMessage) {
            try {
                IMCustomSysMessage customMessageBody = (IMCustomSysMessage) messageBody;
                String action = customMessageBody.getAction();
                // Only NBZ42 and NBZ11 have a preview; other custom system actions go on to the
                // end and give null.
                if (StringUtils.equalsStr(action, "NBZ42", false)
                        || StringUtils.equalsStr(action, "NBZ11", false)) {
                    return fromNickGroup(message) + customMessageBody.getTitle();
                }
            } catch (Exception e) {
                return "";
            }
        } else if (messageBody instanceof IMRemindMessage) {
            IMRemindMessage customMessageBody = (IMRemindMessage) messageBody;
            String body = customMessageBody.getContent();
            String nickName = fromNickGroup(message);
            String remindList = customMessageBody.getRemindUserList();
            // An empty remind list skips the check and returns the bare body; bad JSON is logged
            // and also ends at the bare body.
            if (!StringUtils.isEmpty(remindList)) {
                try {
                    String currentJID = IMSDK.getService(IMLoginService.class).currentAccount();
                    JSONArray array = new JSONArray(remindList);
                    for (int i = 0; i < array.length(); i++) {
                        Object entry = array.get(i);
                        if (entry == null)
                            continue;
                        String otherJID = entry.toString();
                        if (otherJID.equalsIgnoreCase(currentJID)) {
                            return EbkSharkHelper.getNativeString("key.ebk.native.im.AtMe", R.string.ebk_chat_AtMe) + nickName + body;
                        }
                    }

                } catch (Exception e) {
                    Logger.d(e);
                }
            }
            // When the current user is not in the list, only the body is returned, without the
            // sender prefix.
            return body;
        }
        // Reached for content types with no branch above and for custom system actions without a
        // preview.
        return null;
    }

}
