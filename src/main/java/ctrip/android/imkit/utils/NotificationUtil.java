/*
 * Turns an incoming IM message into a system notification: it decides whether a notification may
 * be shown, builds one whose tap action opens ChatActivity, and posts it with light and optional
 * sound settings. isAllowNotification checks, in order, the app, the login state, the foreground
 * push config, the group push flag, message visibility and the conversation's block state.
 * buildNotification picks a one-to-one or group chat intent from the conversation type or the kind
 * of system message. sendNotification sets the light and sound fields and hands the notification
 * to NotificationManager. Each method first offers its arguments to PatchProxy and returns the
 * redirect's result when that reports support.
 */
package ctrip.android.imkit.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.viewmodel.ShowPushConfig;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatGroupInfoDbStore;
import ctrip.android.imlib.sdk.manager.MessageCenter;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

public class NotificationUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Builds the tap action for a one-to-one chat. bizType must be a decimal integer string,
     * because Integer.parseInt throws NumberFormatException for null or for text such as "abc". A
     * message without a numeric biz type therefore fails here, before any notification is built.
     */
    private static PendingIntent buildChatIntent(Context context, String partnerId, String bizType, String extra, String threadId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, partnerId, bizType, extra, threadId}, null, changeQuickRedirect, true, 19028, new Class[]{Context.class, String.class, String.class, String.class, String.class});
        if (proxyResult.isSupported) {
            return (PendingIntent) proxyResult.result;
        } else {
            Intent intent = ChatActivity.BuildIntent(context, partnerId, Integer.parseInt(bizType), ConversationType.CHAT);
            return PendingIntent.getActivity(context, 0, intent, 268435456);
        }
    }

    /**
     * Does the same as buildChatIntent but opens the conversation as GROUP_CHAT. It uses the
     * partner id taken from the message and has the same numeric bizType requirement.
     */
    private static PendingIntent buildGroupChatIntent(Context context, String partnerId, String bizType, String extra, String threadId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, partnerId, bizType, extra, threadId}, null, changeQuickRedirect, true, 19029, new Class[]{Context.class, String.class, String.class, String.class, String.class});
        if (proxyResult.isSupported) {
            return (PendingIntent) proxyResult.result;
        } else {
            Intent intent = ChatActivity.BuildIntent(context, partnerId, Integer.parseInt(bizType), ConversationType.GROUP_CHAT);
            return PendingIntent.getActivity(context, 0, intent, 268435456);
        }
    }

    /**
     * Returns a built notification without posting it. CHAT and GROUP_CHAT conversations each get
     * their own intent. Other conversations get a group chat intent only for MUC_INVITE, MUC_QUIT
     * or MUC_KICK system messages, or for any custom system message. Every other case leaves the
     * notification with no content intent.
     */
    private static Notification buildNotification(Context context, IMMessage message, String title, String text, String extra) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, message, title, text, extra}, null, changeQuickRedirect, true, 19030, new Class[]{Context.class, IMMessage.class, String.class, String.class, String.class});
        if (proxyResult.isSupported) {
            return (Notification) proxyResult.result;
        } else {

            IMMessageContent content = message.getContent();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            String userId = message.getPartnerJId();
            builder.setTicker(text);
            // An empty or null title falls back to the chat_ctrip string resource, so the heading
            // is never blank.
            builder.setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.chat_ctrip) : title);
            builder.setContentText(text);
            // Auto-cancel removes the notification from the shade once the user taps it.
            builder.setAutoCancel(true);

            PendingIntent contentIntent = null;
            if (message.getConversationType() == ConversationType.CHAT) {
                contentIntent = buildChatIntent(context, userId, message.getBizType(), extra, message.getThreadId());
                builder.setContentIntent(contentIntent);
            } else if (message.getConversationType() == ConversationType.GROUP_CHAT) {
                contentIntent = buildGroupChatIntent(context, userId, message.getBizType(), extra, message.getThreadId());
                builder.setContentIntent(contentIntent);
                message.getSenderJId();
            } else if (content != null) {
                if (content instanceof IMSystemMessage || content instanceof IMCustomSysMessage) {
                    if (content instanceof IMSystemMessage) {
                        MessageType imType = ((IMSystemMessage) content).getType();
                        // Only these three membership events open the group chat; other system
                        // message types fall through without a tap action.
                        if (imType == MessageType.MUC_INVITE || imType == MessageType.MUC_QUIT || imType == MessageType.MUC_KICK) {
                            contentIntent = buildGroupChatIntent(context, userId, message.getBizType(), extra, message.getThreadId());
                            builder.setContentIntent(contentIntent);
                            message.getSenderJId();
                        }
                    } else if (content instanceof IMCustomSysMessage) {
                        contentIntent = buildGroupChatIntent(context, userId, message.getBizType(), extra, message.getThreadId());
                        builder.setContentIntent(contentIntent);
                        message.getSenderJId();
                    }
                }
            }

            Notification notification = builder.build();
            return notification;
        }
    }

    /**
     * Decides whether a notification may be shown, with the global gates checked before the
     * per-conversation ones. Example: a group message with checkMessage true, group isPush 1,
     * visible content, forceNotify false and a blocked conversation returns false at the block
     * check. The same call with forceNotify true returns true before the block state is read.
     */
    public static boolean isAllowNotification(Context context, String conversationId, boolean isGroupChat, boolean forceNotify, boolean checkMessage, IMMessageContent messageContent, String bizType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, conversationId, new Byte((byte) (isGroupChat ? 1 : 0)), new Byte((byte) (forceNotify ? 1 : 0)), new Byte((byte) (checkMessage ? 1 : 0)), messageContent, bizType}, null, changeQuickRedirect, true, 19032, new Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, IMMessageContent.class, String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {

            // Outside the main app, or when no user is logged in, the result is false even with
            // forceNotify.
            if (!IMSDKConfig.isMainApp()) {
                return false;
            } else if (!ChatUserManager.isLogin()) {
                return false;
            } else if (PackageManagerUtil.isRunningForeground(BaseContextUtil.getApplicationContext()) && ShowPushConfig.isNoPush(bizType)) {
                return false;
            } else {
                // The group's isPush flag is read only when checkMessage is set. A value of 0
                // suppresses the notification and takes precedence over forceNotify.
                if (isGroupChat && checkMessage && (CTChatGroupInfoDbStore.instance().getGroupInfoByGroupId(conversationId)).getIsPush() == 0) {
                    return false;
                } else if (checkMessage && !MessageCenter.isVisibleMessage(messageContent)) {
                    return false;
                } else if (forceNotify) {
                    return true;
                } else {
                    // Without checkMessage the conversation store is never read, so a blocked
                    // conversation can still notify. A conversation missing from the store counts
                    // as not blocked.
                    if (checkMessage) {
                        IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(conversationId);
                        if (conversation != null && conversation.getIsBlock()) {
                            return false;
                        }
                    }

                    return true;
                }
            }
        }
    }

    public static void notificationChatMessage(Context context, IMMessage message, String title, String text, boolean playSound, String extra) {
    }

    /**
     * Posts a notification after overwriting its light colour, light timing and flags, so those
     * values set by the caller are replaced. NotificationManager keys notifications by id, so
     * posting again with the same id replaces the earlier notification instead of adding a second
     * one.
     */
    private static void sendNotification(NotificationManager manager, int id, Notification notification, boolean playSound) {
        if (PatchProxy.proxy(new Object[]{manager, new Integer(id), notification, new Byte((byte) (playSound ? 1 : 0))}, null, changeQuickRedirect, true, 19031, new Class[]{NotificationManager.class, Integer.TYPE, Notification.class, Boolean.TYPE}).isSupported) {
            return;
        }
        notification.ledARGB = -16776961;
        // The light stays on for 1000 ms and off for 1000 ms.
        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;
        notification.flags |= 1;
        // With playSound false the sound field keeps whatever the notification already held;
        // buildNotification does not set it.
        if (playSound) {
            notification.sound = Uri.parse(Settings.System.DEFAULT_NOTIFICATION_URI.toString());
        }
        manager.notify(id, notification);
    }
}
