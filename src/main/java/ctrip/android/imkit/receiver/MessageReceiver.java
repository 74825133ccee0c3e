/*
 * Handles a broadcast carrying an IMMessage under the extra "message" and turns unread, non-system
 * messages into local notifications. Custom system messages and custom messages are first checked
 * for action codes that are reposted as events on EventBusManager, and one system action stops all
 * further handling. Audio messages get their file preloaded. For an unread message the incoming
 * extras are rebroadcast inside the app, notification settings are checked per conversation type,
 * a display name is looked up, the push is logged and NotificationUtil shows the notification. An
 * exception in any of these steps is printed and ends handling of that broadcast.
 */
package ctrip.android.imkit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.implus.CtripFileDownload;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.ChatMessageHandlerUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.NotificationUtil;
import ctrip.android.imkit.utils.PackageManagerUtil;
import ctrip.android.imkit.viewmodel.events.ForwardCustomEvent;
import ctrip.android.imkit.viewmodel.events.TransferCustomEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {

    public static final int NOTIFYCATION_LATEST_TYPE = 11;

    /**
     * Consulted by PatchProxy.proxy at the top of each method; a supported patch replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 18969, new Class[]{Context.class, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15185);
        if (intent == null) {
            AppMethodBeat.o(15185);
            return;
        }

        try {
            // A broadcast without this extra ends here.
            IMMessage message = intent.getParcelableExtra("message");
            if (message == null) {
                AppMethodBeat.o(15185);
                return;
            }

            IMMessageContent content = message.getContent();
            if (content instanceof IMCustomSysMessage) {
                // A true result, which only action "CBZ02" gives, stops here, so there is no audio
                // preload, rebroadcast or notification.
                if (actionCustomSystemMessage(context, message, (IMCustomSysMessage) content)) {
                    AppMethodBeat.o(15185);
                    return;
                }
            } else if (content instanceof IMCustomMessage) {
                // Its result is not checked; handling continues whatever the action.
                actionCustomMessage(message, (IMCustomMessage) content);
            }

            if (content instanceof IMAudioMessage) {
                // Preloading happens before and regardless of the read status and notification
                // checks.
                CtripFileDownload.preLoadAudioFile(message, true, (IMAudioMessage) content);
            }

            // 系统消息不发通知
            if (!(content instanceof IMSystemMessage)) {
                if (message.getReceivedStatus() == MessageReceivedStatus.UNREAD) {

                    String param = null;
                    String partnerJid = message.getPartnerJId();
                    // The rebroadcast comes before the permission check, so receivers of the
                    // in-app broadcast get each unread non-system message even when its
                    // notification is suppressed.
                    notifyMessageBox(context, intent);
                    if (message.getConversationType() == ConversationType.CHAT) {
                        // Private chats pass false for both the group flag and the flag set from
                        // mentions.
                        if (!NotificationUtil.isAllowNotification(context, partnerJid, false, false, true, message.getContent(), message.getBizType())) {
                            AppMethodBeat.o(15185);
                            return;
                        }
                        // 读取名字
                        String friendName = "";
                        IMUserInfo userInfo = IMSDK.getService(IMUserService.class).userInfo(partnerJid);
                        if (userInfo != null) {
                            friendName = userInfo.getDisPlayPersonName();
                        }
                        if (TextUtils.isEmpty(friendName)) {
                            // Falls back to StringUtil.encryptUID of the partner id when no
                            // profile name is found.
                            friendName = StringUtil.encryptUID(partnerJid);
                        }
                        param = friendName;

                    } else if (message.getConversationType() == ConversationType.GROUP_CHAT) {
                        boolean isShowNotify = false;
                        if (message.getContent() instanceof IMRemindMessage) {
                            // Only a remind message can set this flag, and only when isAtMe
                            // returns true.
                            isShowNotify = ChatMessageHandlerUtil.isAtMe(message);
                        }
                        if (!NotificationUtil.isAllowNotification(context, partnerJid, true, isShowNotify, true, message.getContent(), message.getBizType())) {
                            AppMethodBeat.o(15185);
                            return;
                        }
                        // 读取群组名称
                        IMGroupInfo groupEntity = IMSDK.getService(IMGroupService.class).groupInfoById(partnerJid);

                        // An unknown group leaves the title parameter null.
                        param = groupEntity != null ? groupEntity.getGroupName() : null;
                    }

                    // Any conversation type other than GROUP_CHAT, including types handled by
                    // neither branch above, is logged as a private-chat push; such other types
                    // also skip the permission check and keep a null param.
                    if (message.getConversationType() == ConversationType.GROUP_CHAT) {
                        IMActionLogUtil.logCode("im_groupchat_localpush");
                    } else {
                        IMActionLogUtil.logCode("im_privatechat_localpush");
                    }
                    // Besides the name or title, passes the category from checkMessageType,
                    // whether the app is in the foreground and the source label "onlinepush".
                    NotificationUtil.notificationChatMessage(context, message, param, ChatMessageHandlerUtil.checkMessageType(message), PackageManagerUtil.isRunningForeground(context), "onlinepush");
                }
            }
        } catch (Exception e) {
            // Any failure above, such as a lookup service throwing, lands here and skips the
            // remaining steps.
            e.printStackTrace();
        }
        AppMethodBeat.o(15185);
    }

    /**
     * @return true拦截 false不拦截
     */
    private boolean actionCustomSystemMessage(Context context, IMMessage message, IMCustomSysMessage sysMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, message, sysMessage}, this, changeQuickRedirect, false, 18970, new Class[]{Context.class, IMMessage.class, IMCustomSysMessage.class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(15197);
        // A null system message is not intercepted.
        if (sysMessage == null) {
            AppMethodBeat.o(15197);
            return false;
        }
        String action = sysMessage.getAction();

        // Only "CBZ02", logged as a voip message, returns true, and it posts no event.
        if (TextUtils.equals(action, "CBZ02")) {
            LogUtil.e("-----from voip custom system message");
            AppMethodBeat.o(15197);
            return true;
        } else if (TextUtils.equals(action, "NBZ10")) {
            LogUtil.e("-----from AIChat false custom system message");
            // "NBZ10" and "NBZ12" become ForwardCustomEvent, and the three transfer actions below
            // become TransferCustomEvent; all of these still return false, so onReceive goes on to
            // the notification logic.
            EventBusManager.post(new ForwardCustomEvent(sysMessage.getAction(), message));
        } else if (TextUtils.equals(action, "NBZ12")) {
            LogUtil.e("-----from AIChat true custom system message");
            EventBusManager.post(new ForwardCustomEvent(sysMessage.getAction(), message));
        } else if (TextUtils.equals(action, "NBZ25")) {
            LogUtil.e("-----from transfer start custom system message");
            EventBusManager.post(new TransferCustomEvent(sysMessage.getAction(), message));
        } else if (TextUtils.equals(action, "NBZ26")) {
            LogUtil.e("-----from transfer cancel custom system message");
            EventBusManager.post(new TransferCustomEvent(sysMessage.getAction(), message));
        } else if (TextUtils.equals(action, "NBZ27")) {
            LogUtil.e("-----from transfer result custom system message");
            EventBusManager.post(new TransferCustomEvent(sysMessage.getAction(), message));
        }
        // Any other action, including null, posts nothing and is not intercepted.
        AppMethodBeat.o(15197);
        return false;
    }

    /**
     * 处理自定义消息
     */
    private void actionCustomMessage(IMMessage message, IMCustomMessage customMessage) {
        if (PatchProxy.proxy(new Object[]{message, customMessage}, this, changeQuickRedirect, false, 18971, new Class[]{IMMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15199);
        if (customMessage == null) {
            AppMethodBeat.o(15199);
            return;
        }
        String action = "";
        try {
            // Content is parsed as JSON; malformed content or a missing "action" key leaves action
            // empty, so no event is posted.
            JSONObject json = new JSONObject(customMessage.getContent());
            action = json.optString("action", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only action "CBZ19" is forwarded, as a ForwardCustomEvent carrying the whole message.
        if (TextUtils.equals("CBZ19", action)) {
            ForwardCustomEvent forwardCustomEvent = new ForwardCustomEvent(action, message);
            EventBusManager.post(forwardCustomEvent);
        }
        AppMethodBeat.o(15199);
    }

    /**
     * 发送消息广播
     */
    public static void notifyMessageBox(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, null, changeQuickRedirect, true, 18972, new Class[]{Context.class, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15203);
        // setPackage limits delivery to components in this app's package, and putExtras copies
        // every extra of the incoming intent, including the message.
        Intent intentRec = new Intent("com.ctrip.im.message.rec");
        intentRec.setPackage(context.getPackageName());
        intentRec.putExtras(intent.getExtras());
        context.sendBroadcast(intentRec);
        AppMethodBeat.o(15203);
    }


}
