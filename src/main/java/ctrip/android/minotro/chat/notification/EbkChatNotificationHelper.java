/*
 * Turns incoming IM messages into status-bar notifications and removes them again.
 * notificationChatMessage checks the push setting, then on an IO thread fetches the session list
 * and picks the session whose groupId equals the message's partner id. On the UI thread it builds
 * the notification and posts it. isAllowNotification is a separate filter that decides whether a
 * message should alert at all. Posted ids are recorded per tag in chat storage, so cancelChat can
 * remove every notification of one chat and cancelAll can clear both the tray and the records. A
 * tap opens EbkChatNotifyEntryActivity with the message and session stored as JSON in the intent
 * bundle.
 */
package ctrip.android.minotro.chat.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.android.app.helper.EbkSharkHelper;
import com.android.app.helper.EbkThreadHelper;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.app.notification.EbkNotificationHelper;
import com.android.common.utils.AppUtils;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.callback.RetSenderCallback;

import ctrip.android.minotro.chat.EbkChatHelper;
import ctrip.android.minotro.chat.EbkChatMediaPlayerHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.sender.EbkChatSender;
import ctrip.android.minotro.chat.sender.GetImSessionListResponseType;
import ctrip.android.minotro.chat.sender.model.ImSessionInfo;
import ctrip.android.minotro.chat.ui.EbkChatActivity;
import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.manager.MessageCenter;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * @discription:消息状态栏相关操作：发通知、取消通知
 **/
public class EbkChatNotificationHelper {

    /**
     * Intent action that EbkChatNotifyEntryActivity matches to route a tap into the chat screen.
     */
    public static final String CHAT_NOTIFICATION_ACTION = "EbkChat_Notification_Action";
    /**
     * Bundle keys shared with EbkChatNotifyEntryActivity. The message and the session are stored
     * as JSON strings and the biz type as plain text.
     */
    public static final String CHAT_MESSAGE_MODEL = "EbkChat_ChatMessage";
    public static final String CHAT_LIST_MODEL = "EbkChat_ChatListModel";
    public static final String CHAT_EBKSESSIONINFO = "EbkChat_EBKSessionInfo";
    public static final String CHAT_EBKCHATBIZTYPE = "EbkChat_EbkChatBizType";
    public static final String CHAT_EBKCHATTYPE = "EbkChat_EbkChatType";
    public static final String CHAT_MESSAGE_FROM_ONLINE_PUSH = "EbkChat_OnlinePush";//推送消息来源
    public static final String CHAT_MESSAGE_FROM_OFFLINE_PUSH = "EbkChat_OfflinePush";

    public static final String CHAT_PUSH_CHANNEL = "PushChat";
    /**
     * Builders and the channel created on Android 8 and later both use this id, so the two must
     * stay equal.
     */
    public static final String CHAT_PUSH_CHANNEL_NEW = "PushChatNew";
    public static final String CHAT_PUSH_CHANNEL_NAME ="聊天消息通知";
    /**
     * Fixed id that cancelChat falls back to when storage holds no ids for a chat.
     */
    public static final int CHAT_PUSH_ID = 0xF00F;

    /**
     * Builds the shared base for every notification: timestamped now, default priority (0),
     * dismissed on tap, not ongoing, with the launcher icon.
     */
    private static NotificationCompat.Builder defaultNotificationCompatBuilder() {
        Context context = FEbkBaseApplicationImpl.mContext;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setWhen(System.currentTimeMillis())
                .setPriority(0)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher);//显示在通知手机状态的小图标

        // From Android 8 a notification needs a channel id. It must match the channel created in
        // defaultNotificationManager, or the notification will not be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android8开始初始化builder，需要指定channelid
            builder.setChannelId(EbkChatNotificationHelper.CHAT_PUSH_CHANNEL_NEW);
        }
        return builder;
    }

    /**
     * Returns null when the application context or the service is missing. On Android 8 and later
     * it creates the high-importance channel on each call; creating an existing channel id again
     * leaves the user's settings for it in place.
     */
    public static NotificationManager defaultNotificationManager() {
        Context context = FEbkBaseApplicationImpl.mContext;
        NotificationManager notificationManager = (NotificationManager) (context == null ? null : context.getSystemService(Context.NOTIFICATION_SERVICE));
        if (notificationManager == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(EbkChatNotificationHelper.CHAT_PUSH_CHANNEL_NEW, CHAT_PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        return notificationManager;
    }

    /**
     * Wraps the bundle in a PendingIntent that launches EbkChatNotifyEntryActivity with
     * CHAT_NOTIFICATION_ACTION.
     */
    private static PendingIntent defaultPendingIntent(Bundle bundle) {
        return EbkNotificationHelper.defaultPendingIntent(
                EbkChatNotifyEntryActivity.class,
                CHAT_NOTIFICATION_ACTION,
                bundle,
                0);
    }

    /**
     * Posts a built notification under the given tag and id, may play a sound, and records the
     * pair for later cancelling. A null builder posts nothing and records nothing.
     */
    public static void sendNotification(String tag, Integer id, NotificationCompat.Builder builder, boolean isBackground) {
        if (builder == null) return;
        Notification notification = builder.build();

        // This only applies when a caller passes null. notificationChatMessage always passes the
        // per-conversation id from MessageCenter.
        id = id == null ? notification.hashCode() : id;//避免递增生成一个相同的ID

        NotificationManager manager = EbkChatNotificationHelper.defaultNotificationManager();
        if (manager == null || notification == null) return;
        // Posting again with the same tag and id replaces the earlier notification rather than
        // adding one.
        manager.notify(tag, id, notification);
        // The sound plays only when the stored voice setting equals "T" and the hotel is not
        // marked overseas.
        if (EbkChatStorage.getIMMsgVoice(FEbkBaseApplicationImpl.mContext).equals("T")
                && !EbkChatStorage.isOverseasHotel()
        ) {
            EbkChatMediaPlayerHelper.getInstance().playSound();
        }
        // Stores the tag/id pair. cancelChat reads these back by chat id, which is the tag
        // notificationChatMessage uses.
        EbkChatStorage.addChatNotificationInfo(tag, id);
    }

    /**
     * 删除单个人会话消息通知栏通知，可能包含IMID和MQID
     *
     * @param chatId 会话ID
     */
    public static void cancelChat(String chatId) {
        // Cancels every id recorded for the chat, using the chat id as the tag. With none recorded
        // it tries the fixed CHAT_PUSH_ID instead, and it deletes the records either way.
        List<Integer> ids = EbkChatStorage.getChatNotificationInfo(chatId);
        if (ids != null && !ids.isEmpty()) {
            Stream.of(ids).forEach(integer -> {
                EbkNotificationHelper.cancel(chatId, integer);
            });
        } else {
            EbkNotificationHelper.cancel(chatId, CHAT_PUSH_ID);
        }
        EbkChatStorage.delChatNotificationInfo(chatId);
    }

    /**
     * 删除全部消息通知栏的通知
     */
    public static void cancelAll() {
        // Clears every notification through the shared helper, then drops all stored tag/id
        // records so storage matches the empty tray.
        EbkNotificationHelper.cancelAll();
        EbkChatStorage.delAllChatNotificationInfo();
    }

    /**
     * 弹出通知栏消息
     *
     * @param context
     * @param message 需要弹出的消息
     * @param from 用于区分消息来源，如通过离线或者在线推送接受到的消息
     */
    public static void notificationChatMessage(final Context context, IMMessage message, final String from) {
        // The message must be non-null, because its partner id is read without a check. Nothing
        // happens when IM push is turned off in storage.
        if (!EbkChatStorage.isImMessagePush()) return;
        final String chatId = message.getPartnerJId();
        final int notifyId = MessageCenter.getNotifyId(message.getPartnerJId());//同一会话多个消息生成相同ID，后面的来时直接Update，不会新出
        // The notify id and foreground state are captured here on the calling thread, so both
        // reflect the moment the message arrived rather than when the request returns.
        final boolean foreground = AppUtils.isRunningForeground(FEbkBaseApplicationImpl.mContext);
        //异步构造通知消息体
        //需要IO线程请求：获取sessionInfo
        EbkThreadHelper.runOnIOThread(() -> {
            // Fetches the whole session list for each message. If the request fails or no session
            // matches, no notification is posted.
            EbkChatSender.instance().getImSessionList(FEbkBaseApplicationImpl.mContext, new RetSenderCallback<GetImSessionListResponseType>() {
                @Override
                public boolean onSuccess(Context callbackContext, @NonNull GetImSessionListResponseType result) {
                    if (!result.getSessionInfos().isEmpty()) {
                        // Picks the first session whose non-blank groupId equals the partner id.
                        // For example, chat id "g1" matches a session with groupId "g1", while
                        // null entries and blank ids are skipped.
                        Optional<ImSessionInfo> optional =
                                Stream.of(result.getSessionInfos()).filter(imSessionInfo -> imSessionInfo != null
                                        && !StringUtils.isNullOrWhiteSpace(imSessionInfo.groupId)
                                        && imSessionInfo.groupId.equals(chatId)
                                ).findFirst();
                        if (optional != null && optional.isPresent()) {
                            //必须在主线程发送通知栏消息
                            EbkThreadHelper.runOnUiThread(() -> {
                                // buildNotification may return null, and sendNotification then
                                // posts nothing.
                                NotificationCompat.Builder builder = EbkChatNotificationHelper.buildNotification(context, message, optional.get(), from);
                                // The chat id is the tag, which is what cancelChat later cancels
                                // by; the foreground flag captured earlier is inverted into
                                // isBackground.
                                EbkChatNotificationHelper.sendNotification(chatId, notifyId, builder, !foreground);
                            });
                        }
                    }
                    return false;
                }

                @Override
                public boolean onFail(Context context, RetApiException exception) {
                    // A failed session request posts no notification.
                    return true;
                }
            });
        });

    }

    /**
     * Returns whether a message should alert. Checks run in a fixed order and the first decisive
     * one wins, so moving a check changes results. For example, a muted group message with the app
     * in the background returns true at the foreground check, before the mute check is reached.
     */
    public static boolean isAllowNotification(IMMessage message, boolean visible) {
        if (null == message || !EbkChatHelper.isLogined()) {
            return false;
        }
        String targetId = message.getPartnerJId();
        IMMessageContent imMessageContent = message.getContent();
        ConversationType type = message.getConversationType();
        boolean isMentionsType = imMessageContent instanceof IMRemindMessage;//区分是否@me
        // An @me alert needs both a remind-message content and isAtMe. It only takes effect later,
        // after the screen, flag and visibility checks.
        isMentionsType = isMentionsType && EbkChatMessageHelper.isAtMe(message);
        if (!EbkChatMessageHelper.isEffectiveChatMessage(message)) return false;//是否为可显示消息
        //特定action的自定义消息不提醒
        if (imMessageContent instanceof IMCustomMessage) {
            // A content string that is not valid JSON is only logged, and the message goes on
            // through the remaining checks.
            try {
                String contentJson = ((IMCustomMessage) imMessageContent).getContent();
                JSONObject jsonObject = new JSONObject(contentJson);
                String action = jsonObject.optString("action", "");
                if (TextUtils.equals(action, "CBZ04") || TextUtils.equals(action, "NBZ40"))
                    return false;
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        if (!AppUtils.isRunningForeground(FEbkBaseApplicationImpl.mContext)) return true;//后台消息默认需要提醒
        // The alert is suppressed only when the chat screen is on top and its cached chat id
        // equals this partner; a different open chat still alerts.
        if (targetId != null && ActivityStack.Instance().curr() instanceof EbkChatActivity
                && EbkChatMessageHelper.hasInstance()
                && targetId.equals(EbkChatMessageHelper.chatCacheBean().chatId)) {
            return false;//当前聊天界面不提醒
        }
        //消息界面标记开启时不提醒
        if (EbkChatStorage.getBoolean(FEbkBaseApplicationImpl.mContext, "EbkChat_MessageUI")) {
            return false;
        }
        //先判断当前状态是否可显示
        if (visible && !MessageCenter.isVisibleMessage(imMessageContent)) {
            return false;
        }
        if (isMentionsType) return true;//如果可见且@me，需要提示，则不判断免打扰
        if (visible) {
            //检测免打扰
            IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(targetId);
            boolean block = null != conversation && conversation.getIsBlock();
            if (block) {
                return false;
            }
        }
        return true;//默认为需要通知栏和声音提醒
    }

    /**
     * Returns a builder, or null when nothing should be shown: a null message, a null title, a
     * type rejected by checkMessageType, or a system message other than the three listed kinds.
     * Conversation types other than CHAT and GROUP_CHAT leave the title null, so they get past the
     * title check only through the bizType override below.
     */
    private static NotificationCompat.Builder buildNotification(final Context context, IMMessage message, ImSessionInfo ebkSessionInfo, final String from) {
        if (message == null) return null;
        String chatId = message.getPartnerJId(), title = null;
        // For one-to-one chats the title is the user's display name, falling back to the encrypted
        // uid when that is empty. For group chats it is the group name, or null when the group is
        // not found locally.
        if (message.getConversationType() == ConversationType.CHAT) {
            title = "" ;
            IMUserInfo userInfo = IMSDK.getService(IMUserService.class).userInfo(chatId);
            if(userInfo != null){
                title = userInfo.getDisPlayPersonName();
            }
            if (StringUtils.isEmpty(title)) {
                title = StringUtil.encryptUID(chatId);
            }
        } else if (message.getConversationType() == ConversationType.GROUP_CHAT) {
            IMGroupInfo imGroupInfo = IMSDK.getService(IMGroupService.class).groupInfoById(chatId);
            if (imGroupInfo != null) {
                title = imGroupInfo.getGroupName();
            }
        }

        // A matching session bizType replaces whatever title was found with a localized string,
        // even a null one.
        if(ebkSessionInfo != null && "1383".equals(ebkSessionInfo.bizType)){
            title = EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_BusManager", R.string.ebk_chat_SessionType_BusManager);
        }
        // The same text is used as both the ticker and the body.
        String checkMessageType = EbkChatMessageHelper.checkMessageType(message);
        if (checkMessageType == null || title == null) return null;//不需要弹出通知
        String senderJid = message.getPartnerJId(), title_substring = message.getSenderJId();//真实发送人
        IMMessageContent content = message.getContent();
        NotificationCompat.Builder notificationCompatBuilder = defaultNotificationCompatBuilder();
        // An empty title falls back to the app name; a null title never reaches this point.
        notificationCompatBuilder.setTicker((CharSequence) checkMessageType)//设置状态栏消息文本和头条消息文本
                .setContentTitle(TextUtils.isEmpty(title) ? (CharSequence) context.getString(R.string.app_name) : (CharSequence) title)//设置标题
                .setContentText((CharSequence) checkMessageType)//设置内容
        ;
        // Chat and group messages always get a tap intent. Other types get one only for custom
        // system content or the listed system kinds; any other content is shown without a tap
        // action.
        if (message.getConversationType() == ConversationType.CHAT) {
            notificationCompatBuilder.setContentIntent(buildChatIntent(message, ebkSessionInfo, from));//设置意图
        } else if (message.getConversationType() == ConversationType.GROUP_CHAT) {
            notificationCompatBuilder.setContentIntent(buildChatIntent(message, ebkSessionInfo, from));//设置意图
        } else if (content != null) {
            if (content instanceof IMSystemMessage || content instanceof IMCustomSysMessage) {
                boolean showNotify = true;
                if (content instanceof IMSystemMessage) {
                    MessageType type = ((IMSystemMessage) content).getType();
                    // Among plain system messages only MUC_INVITE, MUC_QUIT and MUC_KICK are
                    // shown, while IMCustomSysMessage always passes.
                    showNotify = type == MessageType.MUC_INVITE || type == MessageType.MUC_QUIT || type == MessageType.MUC_KICK;
                }
                if (!showNotify) return null;
                notificationCompatBuilder.setContentIntent(buildChatIntent(message, ebkSessionInfo, from));//设置意图
            }
        }
        return notificationCompatBuilder;
    }

    /**
     * Serializes the message and the session to JSON for the entry activity. chatModel must be
     * non-null because its bizType is read directly; notificationChatMessage always passes a
     * matched session.
     */
    private static PendingIntent buildChatIntent(IMMessage message, ImSessionInfo chatModel,String from) {
        Bundle bundle = new Bundle();
        bundle.putString(CHAT_MESSAGE_MODEL, JSONUtils.toJson(message));
        bundle.putString(CHAT_EBKSESSIONINFO, JSONUtils.toJson(chatModel));
        bundle.putString(CHAT_EBKCHATBIZTYPE, chatModel.bizType);
        return defaultPendingIntent(bundle);
    }
}
