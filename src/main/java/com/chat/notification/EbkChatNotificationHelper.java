/*
 * Turns incoming IM messages into alerts. notificationChatMessage checks the stored push switch
 * and hands off to imChatNotice, which works on the UI thread. In the foreground it shows a
 * temporary banner inside the top activity. In the background it posts a system notification
 * through sendNotification, which records each posted id per chat so cancelChat and cancelAll can
 * clear them, then plays sound and vibration. isAllowNotification is a separate filter for whether
 * a message should alert at all. Every method first offers its arguments to PatchProxy and returns
 * the proxy's result when it reports the call as supported.
 */
package com.chat.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.response.im.queryGroupInfoV2.QueryGroupInfoV2Response;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;
import com.android.app.helper.EbkThreadHelper;
import com.android.app.trace.DebugIMTrace;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.app.notification.EbkNotificationHelper;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.chat.EBKIMTraceUtil;
import com.chat.EbkChatHelper;
import com.chat.EbkChatImageLoaderHelper;
import com.chat.EbkChatLogin;
import com.chat.EbkChatMediaPlayerHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.helper.EbkChatDataHelper;
import com.chat.helper.IMMemberInfoCallback;
import com.chat.sender.EbkChatSender;
import com.chat.ui.EbkChatActivity;
import com.chat.util.EbkChatStorage;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.aphone.push.NotifyManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortatia.crn.R;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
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
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息通知
 */
public class EbkChatNotificationHelper {

    /**
     * Passed to every PatchProxy.proxy call in this class, including those inside lambdas and
     * anonymous callbacks; a supported result makes the method return early without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one in-app banner created last, shared by isShowImChatNotice, its click handler and its
     * removal timer; a new banner removes the previous one through this field before replacing it.
     */
    private static View imNotifyNotificationView;
    /**
     * The same id is given to builders on API 26+ and used to create the channel in
     * defaultNotificationManager, so the two must stay equal or notifications are posted to a
     * channel that does not exist.
     */
    public static final String CHAT_PUSH_CHANNEL_NEW = "PushChatNew";
    /**
     * User-visible name of the chat channel created in defaultNotificationManager.
     */
    public static final String CHAT_PUSH_CHANNEL_NAME = "聊天消息通知";
    /**
     * Action used by defaultPendingIntent(Bundle), which covers every from value except the online
     * push marker.
     */
    public static final String CHAT_NOTIFICATION_ACTION = "EbkChat_Notification_Action";
    /**
     * Action chosen by buildChatIntent only when from equals CHAT_MESSAGE_FROM_ONLINE_PUSH.
     */
    public static final String CHAT_NOTIFICATION_ON_LINE_ACTION = "EbkChat_Notification_On_Line_Action";
    /**
     * Compared against the from / pushFrom argument in buildChatIntent; any other value, including
     * null, takes the default action.
     */
    public static final String CHAT_MESSAGE_FROM_ONLINE_PUSH = "EbkChat_OnlinePush";
    public static final String CHAT_MESSAGE_FROM_OFFLINE_PUSH = "EbkChat_OfflinePush";
    /**
     * Bundle key for the message serialized to JSON, read by the notification entry activity.
     */
    public static final String CHAT_MESSAGE_MODEL = "EbkChat_ChatMessage";
    public static final String CHAT_EBKSESSIONINFO = "EbkChat_EBKSessionInfo";
    public static final String CHAT_EBKCHATBIZTYPE = "EbkChat_EbkChatBizType";
    /**
     * Fallback id that cancelChat cancels under the chat tag when storage holds no recorded ids
     * for that chat.
     */
    public static final int CHAT_PUSH_ID = 61455;


    private static final String HOME_ACTIVITY_NAME = "HomeActivity";
    /**
     * This name and the one below are matched as substrings of the top activity's local class
     * name; a match means the user is already on a chat screen, so imChatNotice shows no banner.
     */
    private static final String CHAT_ACTIVITY_NAME = "EbkChatActivity";
    private static final String COMPLETED_MESSAGE_ACTIVITY_NAME = "CompletedMessageActivity";

    /**
     * Builds a notification whose title comes from getChatUserName. It returns null for a null
     * message, for unresolved content or name, or for a system message other than group invite,
     * quit or kick. An empty but non-null name falls back to the app name.
     */
    private static NotificationCompat.Builder buildNotification(Context context, IMMessage message, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, message, from}, null, changeQuickRedirect, true, 6258, new Class[]{Context.class, IMMessage.class, String.class});
        if (result.isSupported) {
            return (NotificationCompat.Builder) result.result;
        }
        AppMethodBeat.i(7201);
        if (message == null)
        {
            AppMethodBeat.o(7201);
            return null;
        }
        String userName = getChatUserName(message);
        String content = getChatContent(message);
        // getChatUserName gives null for any conversation type other than CHAT and GROUP_CHAT, so
        // such messages stop here.
        if (content == null || userName == null) {
            AppMethodBeat.o(7201);
            return null;
        }

        String chatId = message.getPartnerJId();
        String sender = message.getSenderJId();
        IMMessageContent messageContent = message.getContent();
        NotificationCompat.Builder builder = defaultNotificationCompatBuilder();
        builder.setTicker(content)
                .setContentTitle(
                        TextUtils.isEmpty(userName) ? context
                                .getString(R.string.app_name) : userName)
                .setContentText(content);

        // Single and group chats get the same tap intent. A conversation of another type gets one
        // only when its content is a system or custom system message; otherwise the builder is
        // returned with no content intent.
        if (message.getConversationType() == ConversationType.CHAT) {
            builder.setContentIntent(buildChatIntent(message, from));
        } else if (message.getConversationType() == ConversationType.GROUP_CHAT) {
            builder.setContentIntent(buildChatIntent(message, from));
        } else if (messageContent instanceof IMSystemMessage
                || messageContent instanceof IMCustomSysMessage) {

            if (messageContent instanceof IMSystemMessage) {
                MessageType cmd = ((IMSystemMessage) messageContent).getType();// 获取到系统消息的类型
                // The empty branch lets invite, quit and kick fall through to the intent below;
                // any other IMSystemMessage type yields no notification, while IMCustomSysMessage
                // always passes.
                if (cmd == MessageType.MUC_INVITE
                        || cmd == MessageType.MUC_QUIT
                        || cmd == MessageType.MUC_KICK) {
                } else {
                    AppMethodBeat.o(7201);
                    return null;
                }
            }
            builder.setContentIntent(buildChatIntent(message, from));
        }
        AppMethodBeat.o(7201);
        return builder;
    }

    /**
     * Forwards with a null from, so buildChatIntent takes the default action.
     */
    private static NotificationCompat.Builder buildIMNotification(Context context, IMMessage message, String userName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, message, userName}, null, changeQuickRedirect, true, 6259, new Class[]{Context.class, IMMessage.class, String.class});
        if (result.isSupported) {
            return (NotificationCompat.Builder) result.result;
        }
        AppMethodBeat.i(7207);
        NotificationCompat.Builder builder = buildIMNotification(context, message, userName, null);
        AppMethodBeat.o(7207);
        return builder;
    }

    /**
     * Same branching as buildNotification, but the caller supplies the title; imChatNotice passes
     * the server group title or cached name here. from is passed through to buildChatIntent to
     * pick the tap action.
     */
    private static NotificationCompat.Builder buildIMNotification(Context context, IMMessage message, String userName, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, message, userName, from}, null, changeQuickRedirect, true, 6260, new Class[]{Context.class, IMMessage.class, String.class, String.class});
        if (result.isSupported) {
            return (NotificationCompat.Builder) result.result;
        }
        AppMethodBeat.i(7214);
        if (message == null)
        {
            AppMethodBeat.o(7214);
            return null;
        }

        String content = getChatContent(message);
        // Only a null userName stops the build; an empty one passes and the title becomes the app
        // name. For example, userName "" with content "hi" gives title app_name and text "hi".
        if (content == null || userName == null) {
            AppMethodBeat.o(7214);
            return null;
        }

        IMMessageContent messageContent = message.getContent();
        NotificationCompat.Builder builder = defaultNotificationCompatBuilder();
        builder.setTicker(content)
                .setContentTitle(
                        TextUtils.isEmpty(userName) ? context
                                .getString(R.string.app_name) : userName)
                .setContentText(content);

        // CHAT and GROUP_CHAT share one intent. Other conversation types get an intent only as
        // system or custom system messages, with the same invite/quit/kick rule as in
        // buildNotification.
        if (message.getConversationType() == ConversationType.CHAT) {
            builder.setContentIntent(buildChatIntent(message, from));
        } else if (message.getConversationType() == ConversationType.GROUP_CHAT) {
            builder.setContentIntent(buildChatIntent(message, from));
        } else if (messageContent instanceof IMSystemMessage
                || messageContent instanceof IMCustomSysMessage) {

            if (messageContent instanceof IMSystemMessage) {
                MessageType cmd = ((IMSystemMessage) messageContent).getType();// 获取到系统消息的类型
                if (cmd == MessageType.MUC_INVITE
                        || cmd == MessageType.MUC_QUIT
                        || cmd == MessageType.MUC_KICK) {
                } else {
                    AppMethodBeat.o(7214);
                    return null;
                }
            }
            builder.setContentIntent(buildChatIntent(message, from));
        }
        AppMethodBeat.o(7214);
        return builder;
    }

    /**
     * Clears every notification through the shared helper, then deletes all stored chat-to-id
     * records. Afterwards cancelChat finds no ids and can only try CHAT_PUSH_ID.
     */
    public static void cancelAll() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6249, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7064);
        EbkNotificationHelper.cancelAll();
        EbkChatStorage.delAllChatNotificationInfo();
        AppMethodBeat.o(7064);
    }

    /**
     * Cancels notifications for one chat using the tag sendNotification posted them under (the
     * chat id) and the ids it recorded. The result of getChatNotificationInfo is used without a
     * null check, so it must return a list, possibly empty.
     */
    public static void cancelChat(String chatId) {
        if (PatchProxy.proxy(new Object[]{chatId}, null, changeQuickRedirect, true, 6248, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7059);
        List<Integer> ids = EbkChatStorage.getChatNotificationInfo(chatId);
        // With no recorded ids only the fixed CHAT_PUSH_ID is tried. In both branches the chat's
        // records are deleted afterwards, so a second call falls back to CHAT_PUSH_ID.
        if (ids.isEmpty()) {
            EbkNotificationHelper.cancel(chatId, CHAT_PUSH_ID);
        } else {
            // The per-id lambda is also routed through PatchProxy before cancelling each id.
            Stream.of(ids).forEach(id -> {
                if (PatchProxy.proxy(new Object[]{chatId, id}, null, changeQuickRedirect, true, 6266, new Class[]{String.class, Integer.class}).isSupported) {
                    return;
                }
                EbkNotificationHelper.cancel(chatId, id);
            });
        }
        EbkChatStorage.delChatNotificationInfo(chatId);
        AppMethodBeat.o(7059);
    }


    /**
     * Base builder for both build methods. It uses the application context rather than the
     * caller's, stamps the current time, uses default priority, dismisses on tap, is not ongoing
     * and shows the launcher icon.
     */
    private static NotificationCompat.Builder defaultNotificationCompatBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6242, new Class[0]);
        if (result.isSupported) {
            return (NotificationCompat.Builder) result.result;
        }
        AppMethodBeat.i(6983);
        Context context = FEbkBaseApplicationImpl.mContext;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(com.Hotel.MinoTro.R.mipmap.ic_launcher);
        // From API 26 a notification must name a channel to be shown; this binds it to the channel
        // created in defaultNotificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHAT_PUSH_CHANNEL_NEW);
        }
        AppMethodBeat.o(6983);
        return builder;
    }


    /**
     * Returns the system NotificationManager obtained from the application context, or null when
     * that context is not set. On API 26+ it creates the chat channel with high importance on
     * every call. sendNotification calls it before each notify, so the channel exists before the
     * first post.
     */
    public static NotificationManager defaultNotificationManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6243, new Class[0]);
        if (result.isSupported) {
            return (NotificationManager) result.result;
        }
        AppMethodBeat.i(6995);
        Context context = FEbkBaseApplicationImpl.mContext;
        NotificationManager notificationManager = null;
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        } else {
            AppMethodBeat.o(6995);
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHAT_PUSH_CHANNEL_NEW, CHAT_PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        AppMethodBeat.o(6995);
        return notificationManager;
    }

    /**
     * Default-action variant used for every from value except the online push marker.
     */
    private static PendingIntent defaultPendingIntent(Bundle extra)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extra}, null, changeQuickRedirect, true, 6244, new Class[]{Bundle.class});
        if (result.isSupported) {
            return (PendingIntent) result.result;
        }
        AppMethodBeat.i(7002);
        PendingIntent pendingIntent = defaultPendingIntent(extra, CHAT_NOTIFICATION_ACTION);
        AppMethodBeat.o(7002);
        return pendingIntent;
    }

    /**
     * All chat notifications open EbkChatNotifyEntryActivity through the shared helper, with the
     * given action and extras and a last argument of 0.
     */
    private static PendingIntent defaultPendingIntent(Bundle extra, String action)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extra, action}, null, changeQuickRedirect, true, 6245, new Class[]{Bundle.class, String.class});
        if (result.isSupported) {
            return (PendingIntent) result.result;
        }
        AppMethodBeat.i(7012);
        PendingIntent pendingIntent = EbkNotificationHelper.defaultPendingIntent(EbkChatNotifyEntryActivity.class, action, extra, 0);
        AppMethodBeat.o(7012);
        return pendingIntent;
    }

    /**
     * Serializes the whole message into the bundle and uses the default action.
     */
    private static PendingIntent buildChatIntent(IMMessage defaultMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{defaultMessage}, null, changeQuickRedirect, true, 6261, new Class[]{IMMessage.class});
        if (result.isSupported) {
            return (PendingIntent) result.result;
        }
        AppMethodBeat.i(7220);
        Bundle bundle = new Bundle();
        bundle.putString(CHAT_MESSAGE_MODEL, JSONUtils.toJson(defaultMessage));
        PendingIntent intent = defaultPendingIntent(bundle);
        AppMethodBeat.o(7220);
        return intent;
    }

    /**
     * For online pushes the bundle also carries whether the app is in the foreground when the
     * intent is built, and the online action is used. For example, from =
     * CHAT_MESSAGE_FROM_OFFLINE_PUSH gives CHAT_NOTIFICATION_ACTION with only the message JSON.
     */
    private static PendingIntent buildChatIntent(IMMessage defaultMessage, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{defaultMessage, from}, null, changeQuickRedirect, true, 6262, new Class[]{IMMessage.class, String.class});
        if (result.isSupported) {
            return (PendingIntent) result.result;
        }
        AppMethodBeat.i(7231);
        Bundle bundle = new Bundle();
        bundle.putString(CHAT_MESSAGE_MODEL, JSONUtils.toJson(defaultMessage));
        PendingIntent intent;
        if (CHAT_MESSAGE_FROM_ONLINE_PUSH.equals(from)) {
            bundle.putBoolean("EbkChat_Notification_IsForeground", AppInfoUtil.isAppOnForeground());
            intent = defaultPendingIntent(bundle, CHAT_NOTIFICATION_ON_LINE_ACTION);
        } else {
            intent = defaultPendingIntent(bundle);
        }
        AppMethodBeat.o(7231);
        return intent;
    }


    /**
     * Preview text comes from EbkChatMessageHelper.checkMessageType; a null there makes both build
     * methods return null, so no notification is shown.
     */
    private static String getChatContent(IMMessage message)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 6255, new Class[]{IMMessage.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(7155);
        String content = EbkChatMessageHelper.checkMessageType(message);
        if (content == null) {
            AppMethodBeat.o(7155);
            return null;
        }
        AppMethodBeat.o(7155);
        return content;
    }

    /**
     * Single chats use the user's display name, falling back to the partner id run through
     * StringUtil.encryptUID when the info is missing or its name is empty. Group chats use the
     * cached group name, or null without info. Other conversation types give null.
     */
    private static String getChatUserName(IMMessage message)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 6254, new Class[]{IMMessage.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(7143);
        if (message == null) {
            AppMethodBeat.o(7143);
            return null;
        }
        String userId = message.getPartnerJId(); // UserId

        String userName = null;

        if (message.getConversationType() == ConversationType.CHAT) {
            IMUserInfo info = getIMUserInfo(message);
            // A missing user info becomes "" so that the fallback to the encrypted partner id
            // below applies.
            String encryptString = info != null ? info.getDisPlayPersonName() : "";
            userName = StringUtils.isEmpty(encryptString) ? StringUtil.encryptUID(userId) : encryptString;
        } else if (message.getConversationType() == ConversationType.GROUP_CHAT) {
            IMGroupInfo info = getIMGroupInfo(message);
            userName = info != null ? info.getGroupName() : null;
        }

        AppMethodBeat.o(7143);
        return userName;
    }

    /**
     * Looks the group up by partner id through the IM SDK group service; a null id returns null.
     * The message itself must be non-null, which getChatUserName checks before calling.
     */
    private static IMGroupInfo getIMGroupInfo(IMMessage message)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 6257, new Class[]{IMMessage.class});
        if (result.isSupported) {
            return (IMGroupInfo) result.result;
        }
        AppMethodBeat.i(7177);
        String userId = message.getPartnerJId(); // UserId
        if(userId == null) {
            AppMethodBeat.o(7177);
            return null;
        }

        IMGroupInfo info = IMSDK.getService(IMGroupService.class).groupInfoById(userId);
        AppMethodBeat.o(7177);
        return info;
    }

    /**
     * Same lookup as getIMGroupInfo but through the user service; a null partner id returns null.
     */
    private static IMUserInfo getIMUserInfo(IMMessage message)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 6256, new Class[]{IMMessage.class});
        if (result.isSupported) {
            return (IMUserInfo) result.result;
        }
        AppMethodBeat.i(7166);
        String userId = message.getPartnerJId(); // UserId
        if(userId == null) {
            AppMethodBeat.o(7166);
            return null;
        }

        IMUserInfo info = IMSDK.getService(IMUserService.class).userInfo(userId);
        AppMethodBeat.o(7166);
        return info;
    }


    /**
     * The notification id and foreground flag are taken on the calling thread; the rest runs on
     * the UI thread. message must be non-null, since its partner id is read at once. chatId
     * becomes the notification tag, and pushFrom is passed on to buildChatIntent.
     */
    public static void imChatNotice(Context ctx, IMMessage message, String chatId, String pushFrom) {
        if (PatchProxy.proxy(new Object[]{ctx, message, chatId, pushFrom}, null, changeQuickRedirect, true, 6251, new Class[]{Context.class, IMMessage.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7081);
        // Id derived by MessageCenter from the partner id; sendNotification posts under this id
        // with chatId as the tag.
        final int notifyId = MessageCenter.getNotifyId(message.getPartnerJId());
        LogUtil.d("imChatNotice chatId:" + chatId);
        // Captured now and used later as !isAppForeground. The branch below checks foreground
        // state again on the UI thread, so the two values can differ if the app changes state in
        // between.
        final boolean isAppForeground = AppInfoUtil.isAppOnForeground();

        EbkThreadHelper.runOnUiThread(() -> {
            if (PatchProxy.proxy(new Object[]{message, ctx, chatId, pushFrom, new Integer(notifyId), new Byte(isAppForeground ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6265, new Class[]{IMMessage.class, Context.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}).isSupported) {
                return;
            }

            if (AppInfoUtil.isAppOnForeground()) {
                // With no activity on the stack there is nothing to attach a banner to, and since
                // this is the foreground branch no system notification is posted either.
                if (ActivityStack.Instance().stackSize() <= 0) {
                    return;
                }
                Activity currentAt = ActivityStack.Instance().peek();
                if (currentAt != null) {
                    // The user is already on a chat or completed-message screen, so no banner is
                    // shown.
                    if (currentAt.getLocalClassName().contains(CHAT_ACTIVITY_NAME) || currentAt.getLocalClassName().contains(COMPLETED_MESSAGE_ACTIVITY_NAME)) {
                        return;
                    }
                    try {
                        String bizType = message.getBizType();
                        // Sender nickname and avatar are loaded asynchronously; onError does
                        // nothing, so a failed lookup shows no banner.
                        EbkChatDataHelper.getChatGroupTitle(currentAt, message, new IMMemberInfoCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onError(String error) {
                            }

                            @Override
                            public void onResult(IMMemberInfo memberInfo) {
                                if (PatchProxy.proxy(new Object[]{memberInfo}, this, changeQuickRedirect, false, 6270, new Class[]{IMMemberInfo.class}).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(6972);
                                // Sends an empty JSON event so native listeners refresh the unread
                                // count before the banner appears.
                                CtripEventCenter.getInstance().sendMessage("REFRESH_NOTIFY_UNREADCOUNT_NATIVE", new JSONObject());
                                String name;
                                String avatar;
                                avatar = memberInfo.getPic();
                                name = memberInfo.getNickName();
                                String content = getChatContent(message);

                                // View work is posted back to the UI thread because this
                                // callback's thread is not fixed by the code here.
                                EbkThreadHelper.runOnUiThread(() -> {
                                    if (PatchProxy.proxy(new Object[]{currentAt, name, content, avatar, message}, null, changeQuickRedirect, true, 6271, new Class[]{Activity.class, String.class, String.class, String.class, IMMessage.class}).isSupported) {
                                        return;
                                    }
                                    isShowImChatNotice(currentAt, name, content, avatar, message);

                                });
                                AppMethodBeat.o(6972);
                            }
                        });
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else {
                final String bizType = message.getBizType();
                LogUtil.d("imChatNotice bizType:" + bizType);
                // Background path. The group info request decides the title, and the notification
                // is built and posted inside onSuccess.
                EbkChatSender.instance().queryGroupInfoV2(ctx, bizType, chatId, new EbkSenderCallback<QueryGroupInfoV2Response>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onSuccess(Context context, @NonNull QueryGroupInfoV2Response response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 6272, new Class[]{Context.class, QueryGroupInfoV2Response.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(6974);
                        // Starts from the cached user or group name and replaces it with the
                        // server title only when that title has non-whitespace text. For example,
                        // cached "A" with title "  " keeps "A"; title "Room 5" gives "Room 5".
                        String fromName = getChatUserName(message);
                        com.Hotel.MinoTro.sender.model.response.im.queryGroupInfoV2.IMGroupInfo data = response.getGroupInfo();
                        if (data != null) {
                            String title = data.getTitle();
                            if (StringUtils.isNotNullOrWhiteSpace(title)) {
                                fromName = title;
                            }
                        }
                        // A null fromName or unresolved content makes the builder null, and
                        // sendNotification then returns without posting.
                        NotificationCompat.Builder builder = buildIMNotification(ctx, message, fromName, pushFrom);
                        // Posted under chatId as the tag so cancelChat can find it; the foreground
                        // flag captured before the UI post is inverted here.
                        sendNotification(chatId, notifyId, builder, !isAppForeground, bizType, message);

                        EbkUBTAgent.logTrace("im_notify_offline_notification", message);
                        // Tracing runs after posting and inside a try, so a tracing exception
                        // cannot block the notification.
                        try {
                            String messageId = message.getMessageId();
                            DebugIMTrace.MessageLocalPush(messageId);
                            EbkTraceHelper.messageLocalPush(messageId);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        AppMethodBeat.o(6974);
                        return false;
                    }
                });
            }
        });
        AppMethodBeat.o(7081);
    }

    /**
     * Runs its checks in a fixed order. A null message, logged-out state, an invalid chat message
     * or a listed custom action returns false first. A background app then returns true. In the
     * foreground, an open chat screen, then invisible content, suppresses the alert, @-me forces
     * true, and a blocked conversation suppresses last. So an @-me message still alerts in a
     * blocked conversation.
     */
    public static boolean isAllowNotification(IMMessage message, boolean useVisibleAndBlock) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message, new Byte(useVisibleAndBlock ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 6253, new Class[]{IMMessage.class, Boolean.TYPE});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7123);
        if (message == null || !EbkChatHelper.isLogined())
        {
            AppMethodBeat.o(7123);
            return false;
        }
        String chatId = message.getPartnerJId();
        int atMessage = 0;
        IMMessageContent messageContent = message.getContent();
        // Records a remind message that mentions the current user; it only takes effect after the
        // foreground and visibility checks have passed.
        if (messageContent instanceof IMRemindMessage && EbkChatMessageHelper.isAtMe(message))
        {
            atMessage = 1;
        }
        if (!EbkChatMessageHelper.isEffectiveChatMessage(message))
        {//非有效聊天消息
            AppMethodBeat.o(7123);
            return false;
        }
        // Custom messages whose JSON action equals either listed code never alert. Content that
        // fails to parse is only logged and falls through as allowed.
        if (messageContent instanceof IMCustomMessage) {
            try {
                IMCustomMessage callbackMessage = (IMCustomMessage) messageContent;
                String content = callbackMessage.getContent();
                JSONObject jsonObject = new JSONObject(content);
                String action = jsonObject.optString("action", "");
                if (TextUtils.equals(action, "CBZ04") || TextUtils.equals(action, "NBZ40")) {
                    AppMethodBeat.o(7123);
                    return false;
                }
            } catch (Exception e) {
                Logger.d(e);
            }
        }

        if (!AppInfoUtil.isAppOnForeground())
        {//app没有在前台，不管会话是否全局未读或者@我
            AppMethodBeat.o(7123);
            return true;
        }

        // Suppresses the alert whenever the top activity is the chat screen and the message helper
        // instance exists, whichever conversation that screen shows.
        if (chatId != null &&
                ActivityStack.Instance().curr() instanceof EbkChatActivity
                && EbkChatMessageHelper.hasInstance()) {//在打开的聊天列表单独会话中
            AppMethodBeat.o(7123);
            return false;
        }

        // useVisibleAndBlock turns on both this visibility check and the block check below; with
        // it false, only @-me and the earlier checks decide.
        if (useVisibleAndBlock && !MessageCenter.isVisibleMessage(messageContent)) {//不是可见消息
            AppMethodBeat.o(7123);
            return false;
        }

        if (atMessage != 0)
        {//被@通知
            AppMethodBeat.o(7123);
            return true;
        }

        // Block state is read from the local conversation database; a conversation with no row
        // there counts as not blocked.
        if (useVisibleAndBlock) { //会话设置屏蔽, 不通知
            IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(chatId);
            if (conversation != null && conversation.getIsBlock()) {
                AppMethodBeat.o(7123);
                return false;
            }
        }
        AppMethodBeat.o(7123);
        return true;
    }

    /**
     * Adds a banner to the activity's content view, full width minus 8dp per side, 85dp tall and
     * offset by the status bar height. Tapping opens the chat detail page and removes the banner;
     * otherwise it is removed 4000 ms later. Logs display traces afterwards.
     */
    public static void isShowImChatNotice(final Activity currentAt, String name, String content, String avatar, IMMessage message) {
        if (PatchProxy.proxy(new Object[]{currentAt, name, content, avatar, message}, null, changeQuickRedirect, true, 6252, new Class[]{Activity.class, String.class, String.class, String.class, IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7104);
        String chatId = message.getPartnerJId();
        String bizType = message.getBizType();
        final ViewGroup decorView = (ViewGroup) currentAt.findViewById(android.R.id.content);
        // The previous banner is removed first so banners never pile up; removing it from a
        // different activity's content view is wrapped in a try, and failures are only printed.
        if (imNotifyNotificationView != null) {
            try {
                decorView.removeView(imNotifyNotificationView);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Inflated without a parent, so the RelativeLayout params below apply when it is added.
        imNotifyNotificationView = LayoutInflater.from(currentAt).inflate(com.Hotel.MinoTro.R.layout.dialog_notice_im, null);
        RelativeLayout noticeLayout = imNotifyNotificationView.findViewById(com.Hotel.MinoTro.R.id.dialog_im_notice);
        EbkRoundImageView mAvatar = imNotifyNotificationView.findViewById(com.Hotel.MinoTro.R.id.dialog_im_head);
        TextView mName = imNotifyNotificationView.findViewById(com.Hotel.MinoTro.R.id.dialog_im_name);
        TextView mMessage = imNotifyNotificationView.findViewById(com.Hotel.MinoTro.R.id.dialog_im_content);
        mName.setText(name);
        mMessage.setText(content);
        // A null avatar leaves the image view as the layout defines it.
        if (avatar != null) {
            EbkChatImageLoaderHelper.displayChatAvatar(avatar, mAvatar);
        }
        noticeLayout.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{bizType, chatId, decorView, v}, null, changeQuickRedirect, true, 6264, new Class[]{String.class, String.class, ViewGroup.class, View.class}).isSupported) {
                return;
            }
            // bizType and chatId were read from the message when the banner was built, so a tap
            // opens that conversation.
            EbkChatHelper.startChatDetailPage(bizType, chatId);
            try {
                decorView.removeView(imNotifyNotificationView);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HUIDisplayHelper.dp2px(currentAt, 85));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.rightMargin = HUIDisplayHelper.dp2px(currentAt, 8);
        params.leftMargin = HUIDisplayHelper.dp2px(currentAt, 8);
        params.topMargin = HUIDisplayHelper.getStatusBarHeight(currentAt);
        decorView.addView(imNotifyNotificationView, params);
        // Brought to the front so it draws above the activity's existing content.
        imNotifyNotificationView.bringToFront();

        // The timer reads the static field when it fires, so it removes whichever banner is
        // current at that moment in this content view.
        decorView.postDelayed(() -> {
            if (PatchProxy.proxy(new Object[]{decorView}, null, changeQuickRedirect, true, 6263, new Class[]{ViewGroup.class}).isSupported) {
                return;
            }
            try {
                decorView.removeView(imNotifyNotificationView);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }, 4000);

        EbkUBTAgent.logTrace("im_notify_online_notification", message);
        try {
            // A null or blank message id is normalized before tracing, and tracing failures are
            // only printed.
            String messageId = StringUtils.changeNullOrWhiteSpace(message.getMessageId());
            DebugIMTrace.InAppMessageDisplay(messageId);
            EbkTraceHelper.inAppMessageDisplay(messageId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        AppMethodBeat.o(7104);

    }

    /**
     * Public entry point. It returns at once when the stored IM push switch is off; otherwise it
     * logs a trace and calls imChatNotice with the partner id as chat id. message must be
     * non-null.
     */
    public static void notificationChatMessage(Context context, IMMessage message, String from) {
        if (PatchProxy.proxy(new Object[]{context, message, from}, null, changeQuickRedirect, true, 6250, new Class[]{Context.class, IMMessage.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7073);
        //未开启IM消息推送时不通知
        boolean isIMEnabled = EbkChatStorage.isImMessagePush();
        if (!isIMEnabled) {
            AppMethodBeat.o(7073);
            return;
        }
        EbkUBTAgent.logTrace("im_notify_notification", message);
        imChatNotice(context, message, message.getPartnerJId(), from);

        AppMethodBeat.o(7073);
    }

    /**
     * Returns without posting when the builder is null or NotifyManager has IM notifications
     * disabled. Otherwise it posts under tag and id, then plays sound and vibration, records the
     * id for cancelChat and logs a trace.
     */
    public static void sendNotification(String tag, Integer notx, NotificationCompat.Builder builder, boolean isOnLine, String bizType, IMMessage message) {
        if (PatchProxy.proxy(new Object[]{tag, notx, builder, new Byte(isOnLine ? (byte) 1 : 0), bizType, message}, null, changeQuickRedirect, true, 6246, new Class[]{String.class, Integer.class, NotificationCompat.Builder.class, Boolean.TYPE, String.class, IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7030);
        if (builder == null)
        {
            AppMethodBeat.o(7030);
            return;
        }

        if (!NotifyManager.enableNotifyIM())
        {
            LogUtil.d("imChatNotice enableNotify false");
            AppMethodBeat.o(7030);
            return;
        }

        Notification notification = builder.build();
        // A null id falls back to the notification's hashCode. For example, notx = 7 posts as
        // (tag, 7), and notx = null posts as (tag, notification.hashCode()), which is the id then
        // stored.
        int notificationId = notx == null ? notification.hashCode() : notx;
        NotificationManager notificationManager = EbkChatNotificationHelper.defaultNotificationManager();
        if (notificationManager != null && notification != null)
        {
            notificationManager.notify(tag, notificationId, notification);
            // Sound, vibration and the storage record happen only after a post, so cancelChat only
            // tracks ids that were actually posted.
            EbkChatNotificationHelper.sendVibrateAndVoice(bizType, message);

            EbkChatStorage.addChatNotificationInfo(tag, notificationId);
            Map<String, Object> extra = new HashMap<>();
            if (message != null) {
                extra.put("messageId", message.getMessageId() != null ? message.getMessageId() : "");
                extra.put("groupId", message.getPartnerJId() != null ? message.getPartnerJId() : "");
            }
            EBKIMTraceUtil.logPushNotification("online_push_background_show", extra);
            AppMethodBeat.o(7030);
        } else
            AppMethodBeat.o(7030);
    }

    /**
     * Nothing happens without the application context. The sound plays when the stored voice
     * setting is "T" and the hotel is not overseas: the client raw sound when isClientBiz(bizType)
     * is true, the other raw sound otherwise. Vibration of 500 ms follows when the vibrate setting
     * is "T".
     */
    public static void sendVibrateAndVoice(String bizType, IMMessage message) {
        if (PatchProxy.proxy(new Object[]{bizType, message}, null, changeQuickRedirect, true, 6247, new Class[]{String.class, IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7048);
        Context ctx = FEbkBaseApplicationImpl.mContext;
        if (ctx != null) {
            // equals is called on the stored value, so getIMMsgVoice must not return null; the
            // vibrate setting below has the same requirement.
            if (EbkChatStorage.getIMMsgVoice(ctx).equals("T") && !EbkChatStorage.isOverseasHotel()) {
                // The extras stay null when message is null, and the sound still plays.
                Map<String, Object> extra = null;
                if (message != null) {
                    extra = new HashMap<>();
                    extra.put("messageId", message.getMessageId() != null ? message.getMessageId() : "");
                    extra.put("groupId", message.getPartnerJId() != null ? message.getPartnerJId() : "");
                    extra.put("bizType", bizType != null ? bizType : "");
                    extra.put("soundType", EbkChatLogin.isClientBiz(bizType) ? "im_client" : "im_ctrip");
                    extra.put("pushType", "online");
                    try {
                        // A serialization exception and a null JSON result both store "{}", so the
                        // extras always carry a pushMessage entry.
                        String jsonStr = JSONUtils.toJson(message);
                        if (jsonStr != null) {
                            extra.put("pushMessage", jsonStr);
                        } else {
                            extra.put("pushMessage", "{}");
                        }
                    } catch (Exception e) {
                        Logger.e(e, "Failed to serialize message");
                        extra.put("pushMessage", "{}");
                    }
                }
                if (EbkChatLogin.isClientBiz(bizType)) {
                    EbkChatMediaPlayerHelper.getInstance().playSound(com.Hotel.MinoTro.R.raw.im_client, extra);
                } else {
                    EbkChatMediaPlayerHelper.getInstance().playSound(com.Hotel.MinoTro.R.raw.im_ctrip, extra);
                }
            }
            if (EbkChatStorage.getIMMsgVibrate(FEbkBaseApplicationImpl.mContext).equals("T")) {
                Vibrator vibrator = (Vibrator) FEbkBaseApplicationImpl.mContext.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(500);
            }
        }

        AppMethodBeat.o(7048);
    }
}
