/*
 * Holds chat-screen helpers in one lazily created shared instance. It builds a long-press popup of
 * message actions, copies messages to the system clipboard or keeps a local image copy, sends and
 * shares messages through the IM SDK chat service, adds time labels to message lists, and tracks
 * per-controller audio play flags. In the popup, each item click dismisses the popup and either
 * copies at once or posts an action event on the UI thread. A clipboard listener, added once,
 * clears the kept image copy whenever the system clipboard changes. Most methods first call
 * PatchProxy.proxy with changeQuickRedirect and, when the result reports supported, return that
 * result instead of running their own body.
 */
package ctrip.android.imkit.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.IAudioController;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.DialogUtils;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.TimeUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.CTChatMessageSendCallBack;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionDeleteMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionFavoriteMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionForwardMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionTranslateMessageEvent;
import ctrip.android.imkit.widget.chat.ChatImagePreviewDialog;
import ctrip.android.imkit.widget.chat.ChatPreviewDialog;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reached through instance(); the fields below are shared by every caller of that one object.
 */
public class ChatMessageManager {
    private static final int SINGLE_CHAT_MESSAGE_PAGE_COUNT = 10;
    /**
     * Static hook read by PatchProxy.proxy at the top of most methods; while the proxy reports
     * supported, the method returns the proxy result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ChatMessageManager instance;
    /**
     * Single slot filled by setMessageSendCallBack; doSendMessage calls its prepareSend before
     * each send, and a later set replaces the earlier callback.
     */
    private CTChatMessageSendCallBack messageSendCallBack;
    /**
     * Copy of the last copied image message, built by setPasteChatMessage; resetCTChatMessage
     * clears it when a new copy starts or when the system clipboard reports a change.
     */
    private IMMessage copyMessage;
    /**
     * Clipboard service fetched on demand; initSystemClipboard may replace it with the
     * application-context instance.
     */
    private ClipboardManager cm;
    /**
     * Set on the first getClipboardManager call so that the clip-changed listener is added only
     * once per instance.
     */
    private boolean clipListenerAdded;
    /**
     * Maps each audio controller to its own message-to-playing flag map; an inner map is created
     * on first update, and stopAndClearAudio drops it whole.
     */
    private ArrayMap<IAudioController, ArrayMap<IMAudioMessage, Boolean>> audioPlayStatusMap = new ArrayMap<>();

    /**
     * Most recently built operation popup; each showOperationWindow call that gets past its checks
     * replaces it, and item clicks dismiss it.
     */
    private PopupWindow popupWindow;
    private LinearLayout popupWindowView;

    /**
     * Actions offered in the operation popup; each constant's label is the text shown on its popup
     * item.
     */
    public enum PopActions {
        COPY("复制"),
        DELETE("删除"),
        FAVORITE("收藏"),
        FORWARD("转发"),
        TRANSLATE("翻译"),
        LANGUAGE("语言");

        public static ChangeQuickRedirect changeQuickRedirect;
        String actionName;

        PopActions(String actionName) {
            this.actionName = actionName;
        }

        public String getActionName() {
            return actionName;
        }

        /**
         * Enum constants are shared, so renaming one here changes its label in every later popup
         * in the process.
         */
        public void setActionName(String actionName) {
            this.actionName = actionName;
        }
    }

    /**
     * Non-image content returns early and leaves any earlier copy in place. For an image, a new
     * message is filled field by field: image path, URL, thumb size, path and URL, plus ids,
     * direction, conversation type, partner, received status, times, thread and extend. Fields not
     * listed here, such as send status or sender, keep whatever a new IMMessage starts with.
     */
    public void setPasteChatMessage(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 16248,
                new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        if (!(message.getContent() instanceof IMImageMessage)) {
            return;
        }
        this.copyMessage = new IMMessage();
        IMImageMessage cTImageChatMessage = null;

        if (message.getContent() instanceof IMImageMessage) {
            cTImageChatMessage = new IMImageMessage();
            cTImageChatMessage.setImagePath(((IMImageMessage) message.getContent()).getImagePath());
            cTImageChatMessage.setImageUrl(((IMImageMessage) message.getContent()).getImageUrl());
            cTImageChatMessage.setThumbHeight(((IMImageMessage) message.getContent()).getThumbHeight());
            cTImageChatMessage.setThumbWidth(((IMImageMessage) message.getContent()).getThumbWidth());
            cTImageChatMessage.setThumbPath(((IMImageMessage) message.getContent()).getThumbPath());
            cTImageChatMessage.setThumbUrl(((IMImageMessage) message.getContent()).getThumbUrl());
        }

        copyMessage.setMessageId(message.getMessageId());
        copyMessage.setConversationType(message.getConversationType());
        copyMessage.setContent(cTImageChatMessage);
        copyMessage.setExtend(message.getExtend());
        copyMessage.setLocalId(message.getLocalId());
        copyMessage.setMessageDirection(message.getMessageDirection());
        copyMessage.setId(message.getId());
        copyMessage.setPartnerJId(message.getPartnerJId());
        copyMessage.setReceivedStatus(message.getReceivedStatus());
        copyMessage.setSentTime(message.getSentTime());
        copyMessage.setReceivedTime(message.getReceivedTime());
        copyMessage.setThreadId(message.getThreadId());

        // Clipboard setup is posted to the UI thread and runs after this method returns, so
        // copyMessage is already set by the time initSystemClipboard touches the clipboard.
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16269, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                initSystemClipboard();
            }
        });
    }

    /**
     * Builds the separator placed between two popup items: a white bar 1 dp wide and full height,
     * with 5 dp margins on every side.
     */
    private View generateDivider(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16240,
                new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View divider = new View(context);
        int margin = DensityUtils.dp2px(context, 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(margin, margin, margin, margin);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(Color.WHITE);
        return divider;
    }

    /**
     * Returns the cached clipboard and fetches it from the given context only while cm is null.
     * The listener added on the first call clears copyMessage on every primary-clip change, so an
     * image copy stays pasteable only until the system clipboard changes.
     */
    private ClipboardManager getClipboardManager(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false, 16247,
                new Class[]{Context.class}, ClipboardManager.class);
        if (result.isSupported) {
            return (ClipboardManager) result.result;
        }

        if (cm == null) {
            cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (!clipListenerAdded) {
            clipListenerAdded = true;
            // The listener is registered once, on whichever instance cm holds at the first call,
            // including one set by initSystemClipboard.
            cm.addPrimaryClipChangedListener(
                    new ClipboardManager.OnPrimaryClipChangedListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onPrimaryClipChanged() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16268, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            resetCTChatMessage();
                        }
                    }
            );
        }
        return cm;
    }

    /**
     * Builds one popup entry showing the action label as white 15 dp text with 5 dp padding. The
     * click handler captures the message, action and group flag, so each entry acts on the message
     * the popup was opened for.
     */
    private TextView generateItem(final Context context, final IMMessage message, final PopActions action, final boolean isGroupChat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, message, action,
                new Byte(isGroupChat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16239,
                new Class[]{Context.class, IMMessage.class, PopActions.class, boolean.class}, TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        TextView textView = new TextView(context);
        int px = DensityUtils.dp2px(context, 5);
        textView.setPadding(px, px, px, px);
        textView.setText(action.getActionName());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        // One map per entry, shared by every log call this entry makes; it carries only
        // ChannelCode.
        final Map<String, Object> map = new HashMap<>();
        map.put("ChannelCode", "im");
        textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16266,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The popup closes before any action runs; for DELETE, the confirmation dialog
                // then shows on its own.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // COPY copies and logs at once. DELETE deletes and logs only after the user
                // confirms in the notice dialog. FAVORITE is not logged. FORWARD logs before
                // handing off. Any other action, which means TRANSLATE or LANGUAGE, goes to the
                // translate handler with the action attached.
                if (action == PopActions.COPY) {
                    handlerCopyMessage(context, message);
                    IMActionLogUtil.logCode(isGroupChat ? "im_groupchat_copy" : "im_privatechat_copy", map);
                } else if (action == PopActions.DELETE) {
                    DialogUtils.showNoticeDialog(v.getContext(), "删除该消息将不会出现在你的消息记录中", "取消", "删除", null, new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16267,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            handleDeleteMessage(message);
                            IMActionLogUtil.logCode(isGroupChat ? "im_groupchat_delete" : "im_privatechat_delete", map);
                        }
                    });
                } else if (action == PopActions.FAVORITE) {
                    handleFavoriteMessage(message);
                } else if (action == PopActions.FORWARD) {
                    IMActionLogUtil.logCode(isGroupChat ? "im_groupchat_forward" : "im_privatechat_forward", map);
                    handleForwardMessage(message);
                } else {
                    handleTranslateMessage(message, action);
                }
            }
        });
        return textView;
    }

    /**
     * Deletion does not happen here: an event carrying the message and its sender is posted on the
     * UI thread for its subscriber.
     */
    private void handleDeleteMessage(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 16241,
                new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        EventBusManager.postOnUiThread(new ActionDeleteMessageEvent(message, message.getSenderJId()));
    }

    /**
     * Like delete, this posts an event with the message and its sender on the UI thread instead of
     * acting directly.
     */
    private void handleFavoriteMessage(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 16242,
                new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        EventBusManager.postOnUiThread(new ActionFavoriteMessageEvent(message, message.getSenderJId()));
    }

    private void handleForwardMessage(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 16243,
                new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        // Forward events need an ImkitChatMessage; any other IMMessage is dropped and no event is
        // posted.
        if (!(message instanceof ImkitChatMessage)) {
            return;
        }
        EventBusManager.postOnUiThread(new ActionForwardMessageEvent((ImkitChatMessage) message, message.getSenderJId()));
    }

    private void handleTranslateMessage(IMMessage message, PopActions action) {
        if (PatchProxy.proxy(new Object[]{message, action}, this, changeQuickRedirect, false, 16244,
                new Class[]{IMMessage.class, PopActions.class}, void.class).isSupported) {
            return;
        }
        EventBusManager.postOnUiThread(new ActionTranslateMessageEvent(message, action));
    }

    /**
     * Copies by content type. Text and remind content go to the system clipboard as plain text
     * with no label. Images are kept in copyMessage through setPasteChatMessage. Other types do
     * nothing beyond clearing the old copy.
     */
    private void handlerCopyMessage(Context context, IMMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 16245,
                new Class[]{Context.class, IMMessage.class}, void.class).isSupported) {
            return;
        }
        if (message == null || null == message.getContent() || null == context) {
            return;
        }
        // Cleared first so that copying text drops any earlier image copy; for an image,
        // setPasteChatMessage fills it again.
        resetCTChatMessage();
        if (message.getContent() instanceof IMTextMessage) {
            String text = ((IMTextMessage) message.getContent()).getText();
            getClipboardManager(context).setPrimaryClip(ClipData.newPlainText(null, text));
        } else if (message.getContent() instanceof IMRemindMessage) {
            String text = ((IMRemindMessage) message.getContent()).getContent();
            getClipboardManager(context).setPrimaryClip(ClipData.newPlainText(null, text));
        } else if (message.getContent() instanceof IMImageMessage) {
            setPasteChatMessage(message);
        }
    }

    /**
     * Builds the shared instance on the first call and returns that same object afterwards, so
     * popup, clipboard and audio state is common to all callers.
     */
    public static ChatMessageManager instance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16235, new Class[0],
                ChatMessageManager.class);
        if (result.isSupported) {
            return (ChatMessageManager) result.result;
        }
        if (instance == null) {
            instance = new ChatMessageManager();
        }
        return instance;
    }

    public void showImagePreviewDialog(Context context, IMMessage message, View.OnClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{context, message, clickListener}, this, changeQuickRedirect, false, 16249,
                new Class[]{Context.class, IMMessage.class, View.OnClickListener.class}, void.class).isSupported) {
            return;
        }
        // Builds and shows a new dialog on each call; this class keeps no reference to it.
        new ChatImagePreviewDialog(context, message, clickListener).show();
    }

    public void showSharePreviewDialog(Context context, String shareUrl, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{context, shareUrl, onClickListener}, this, changeQuickRedirect, false, 16250,
                new Class[]{Context.class, String.class, View.OnClickListener.class}, void.class).isSupported) {
            return;
        }
        new ChatPreviewDialog(context, shareUrl, onClickListener).show();
    }

    /**
     * Closes the current popup only when one exists and is still showing.
     */
    public void dismissOperationWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16246, new Class[0], void.class).isSupported) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the action popup and shows it above anchor. Nothing is shown when anchor, its context
     * or the message is null, or when actions is null or empty. In the empty case, popupWindowView
     * has already been replaced by a freshly inflated layout.
     */
    public void showOperationWindow(View anchor, IMMessage message, List<PopActions> actions, boolean isGroupChat) {
        if (PatchProxy.proxy(new Object[]{anchor, message, actions, new Byte(isGroupChat ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 16238, new Class[]{View.class, IMMessage.class, List.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        if (anchor == null || anchor.getContext() == null || message == null) {
            return;
        }
        popupWindowView = (LinearLayout) View.inflate(anchor.getContext(), R.layout.chat_message_operation_window, null);
        if (actions == null || actions.size() == 0) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            PopActions action = actions.get(i);
            popupWindowView.addView(generateItem(anchor.getContext(), message, action, isGroupChat));
            // Adds a divider after every item except the last; three actions give item, divider,
            // item, divider, item.
            if (actions.size() > 1 && i <= actions.size() - 2) {
                popupWindowView.addView(generateDivider(anchor.getContext()));
            }
        }

        // Measuring with no constraints gives the content's natural size. That size becomes the
        // exact window size, which the position math below relies on.
        popupWindowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow = new PopupWindow(popupWindowView, popupWindowView.getMeasuredWidth(), popupWindowView.getMeasuredHeight());
        popupWindow.setOutsideTouchable(true);
        // Not focusable, so focus and key input stay with the window underneath.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the popup horizontally on the anchor and puts its bottom 5 px above the anchor's
        // top. Example: an anchor at x 100, y 800, width 300, with a 200 by 60 popup, gives x =
        // 100 + (300 - 200) / 2 = 150 and y = 800 - 60 - 5 = 735.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + (anchor.getWidth() - popupWindow.getWidth()) / 2, location[1] - popupWindow.getHeight() - 5);
    }

    /**
     * Returns the kept image copy, or null after a reset or when no image has been copied.
     */
    public IMMessage getCTChatMessage() {
        return this.copyMessage;
    }

    public void setMessageSendCallBack(CTChatMessageSendCallBack messageSendCallBack) {
        this.messageSendCallBack = messageSendCallBack;
    }

    public void resetCTChatMessage() {
        this.copyMessage = null;
    }

    /**
     * Lets the registered send callback prepare the message, then sends it through the IM chat
     * service; callBack receives the SDK's result.
     */
    public void doSendMessage(final IMMessage message, boolean isShare, final IMSendMessageCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{message, new Byte(isShare ? (byte) 1 : (byte) 0), callBack}, this, changeQuickRedirect,
                false, 16252, new Class[]{IMMessage.class, boolean.class, IMSendMessageCallBack.class}, void.class).isSupported) {
            return;
        }
        if (messageSendCallBack != null) {
            messageSendCallBack.prepareSend(message);
        }
        IMSDK.getService(IMChatService.class).sendMessage(message, callBack);
    }

    /**
     * Sends the message with a wrapper around callBack. The caller is notified first. Then, when
     * isShare is set and the status is ERROR or SENT, a share trace is logged, with the group flag
     * taken from the original message's conversation type and success meaning SENT. Any other
     * status is only forwarded to the caller.
     */
    public void doShareMessage(final ImkitChatMessage ctChatMesage, final IMSendMessageCallBack callBack, final boolean isShare) {
        if (PatchProxy.proxy(new Object[]{ctChatMesage, callBack, new Byte(isShare ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 16253,
                new Class[]{ImkitChatMessage.class, IMSendMessageCallBack.class, boolean.class}, void.class).isSupported) {
            return;
        }
        IMSDK.getService(IMChatService.class).sendMessage(ctChatMesage, new IMSendMessageCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSent(IMMessage imMessage, MessageSendStatus messageSendStatus, String description) {
                if (PatchProxy.proxy(new Object[]{imMessage, messageSendStatus, description}, this, changeQuickRedirect, false, 16271,
                        new Class[]{IMMessage.class, MessageSendStatus.class, String.class}, void.class).isSupported) {
                    return;
                }
                if (callBack != null) {
                    callBack.onSent(imMessage, messageSendStatus, description);
                }
                if (isShare && (messageSendStatus == MessageSendStatus.ERROR || messageSendStatus == MessageSendStatus.SENT)) {
                    doShareActionCode(imMessage, ctChatMesage.getConversationType() == ConversationType.GROUP_CHAT, messageSendStatus == MessageSendStatus.SENT);
                }
            }

            @Override
            public void sessionID(String sessionID) {

            }
        });
    }

    /**
     * Builds the share trace with sender, partner, a Group or User destination, and Status.
     * SourceUri is added only for card content, using the card's click URL.
     */
    private void doShareActionCode(IMMessage message, boolean isGroup, boolean status) {
        if (PatchProxy.proxy(new Object[]{message, new Byte(isGroup ? (byte) 1 : (byte) 0), new Byte(status ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 16254,
                new Class[]{IMMessage.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> traceMap = new HashMap();
        traceMap.put("ChannelCode", "im");
        traceMap.put("From", message.getSenderJId());
        traceMap.put("To", message.getPartnerJId());
        traceMap.put("DestType", isGroup ? "Group" : "User");
        if (message.getContent() != null && message.getContent() instanceof IMCardMessage) {
            traceMap.put("SourceUri", ((IMCardMessage) message.getContent()).getClickUrl());
        }
        traceMap.put("Status", status);
        IMActionLogUtil.logTrace("o_chat_share", traceMap);
    }

    /**
     * Points cm at the application-context clipboard and puts an empty plain-text clip there when
     * it holds no clip. It then calls getClipboardManager so the change listener gets attached.
     * Any exception is logged and swallowed, and cm keeps whatever value it had reached.
     */
    public void initSystemClipboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16255, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) BaseContextUtil.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm = clipboard;
            if (null != clipboard && !clipboard.hasPrimaryClip()) {
                cm.setPrimaryClip(ClipData.newPlainText(null, ""));
            }
            getClipboardManager(BaseContextUtil.getApplicationContext());
        } catch (Exception e) {
            LogUtil.e("error when initSystemClipboard", e);
        }
    }

    /**
     * Builds an outgoing single-chat message to partnerJId, marked SENDING and READ, with custom
     * system content whose extra JSON sets type to INIT. It sends the message through
     * doSendMessage, so the registered prepare callback sees it too. The send result is only
     * written to the log.
     */
    public void sendVOIPInviteMessage(String partnerJId) {
        if (PatchProxy.proxy(new Object[]{partnerJId}, this, changeQuickRedirect, false, 16251, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        IMMessage IMMessage = new IMMessage();
        IMMessage.setPartnerJId(partnerJId);
        IMMessage.setMessageId("-1");
        IMMessage.setMessageDirection(MessageDirection.SEND);
        IMMessage.setConversationType(ConversationType.CHAT);
        IMMessage.setSendStatus(MessageSendStatus.SENDING);
        IMMessage.setReceivedStatus(MessageReceivedStatus.READ);
        IMMessage.setBizType("0");
        // JSONObject.put declares JSONException; this catch also covers failures while building or
        // sending, and only logs them.
        try {
            JSONObject extra = new JSONObject();
            extra.put("type", "INIT");
            IMMessage.setContent(IMCustomSysMessage.obtain("暂不支持该消息", "CBZ02", extra.toString(), false));

            doSendMessage(IMMessage, false, new IMSendMessageCallBack() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void sessionID(String sessionID) {

                                }

                                @Override
                                public void onSent(IMMessage imMessage, MessageSendStatus messageSendStatus, String description) {
                                    if (PatchProxy.proxy(new Object[]{imMessage, messageSendStatus, description}, this, changeQuickRedirect, false, 16270,
                                            new Class[]{IMMessage.class, MessageSendStatus.class, String.class}, void.class).isSupported) {
                                        return;
                                    }
                                    LogUtil.e("----sendVOIPInviteMessage status" + messageSendStatus);
                                }
                            }

            );
        } catch (Exception e) {
            LogUtil.e("error when sendVOIPInviteMessage ", e);
        }

    }

    /**
     * Returns a new list with time labels mixed in. A null context returns the input list itself,
     * with no labels added. A null or empty input gives an empty new list. Each entry is inserted
     * at index 0, so the output runs in reverse input order, and each label comes after the
     * messages it heads.
     */
    public List<ImkitChatMessage> machiningMessagesWithTime(Context context, String partnerId, ConversationType type, List<ImkitChatMessage> messages) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, partnerId, type, messages}, this, changeQuickRedirect,
                false, 16236, new Class[]{Context.class, String.class, ConversationType.class, List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (context == null) {
            return messages;
        }
        List<ImkitChatMessage> result = new ArrayList<ImkitChatMessage>();

        if (messages != null && messages.size() > 0) {
            long lastTimeStamp = -1;
            // Holds the input list's lock for the whole walk, so code that changes the list under
            // the same lock cannot do so mid-iteration.
            synchronized (messages) {
                for (int i = 0; i < messages.size(); i++) {
                    ImkitChatMessage message = messages.get(i);
                    // Messages with a received time of 0 are left out of the result entirely, not
                    // just left unlabelled.
                    if (message.getReceivedTime() == 0) {
                        continue;
                    }

                    // insert a time label when more than a minute has passed since the last one
                    if (Math.abs(message.getReceivedTime() - lastTimeStamp) > 1000 * 60) {
                        // The gap is measured from the last labelled message, not from the
                        // previous one. Example with times 100000, 130000 and 200000 ms: the first
                        // gets a label because lastTimeStamp starts at -1. The second is 30000 ms
                        // later and gets none. The third is 100000 ms after the first and gets
                        // one. The result is M3, L3, M2, M1, L1.
                        lastTimeStamp = message.getReceivedTime();
                        result.add(0, ImkitChatMessage.parse(IMMessage.obtain(partnerId, type, IMSystemMessage.obtain(TimeUtil.buildSimpleTimeStringForChat(context, lastTimeStamp), MessageType.CUSTOM))));
                    }

                    result.add(0, message);
                }
                return result;
            }
        } else {
            return result;
        }
    }

    /**
     * Forgets every play flag kept for this controller, and stops playback through
     * AudioPlayManager even when no flags were kept.
     */
    public void stopAndClearAudio(IAudioController controller, Context context) {
        if (PatchProxy.proxy(new Object[]{controller, context}, this, changeQuickRedirect, false, 16259,
                new Class[]{IAudioController.class, Context.class}, void.class).isSupported) {
            return;
        }
        audioPlayStatusMap.remove(controller);
        AudioPlayManager.instance().stopAnyway(context);
    }

    /**
     * Marks the message as PLAY in its conversation's local extension status through the SDK;
     * audioPlayStatusMap is not touched.
     */
    public void updateAudioPlayStatus(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 16237,
                new Class[]{IMMessage.class}, void.class).isSupported) {
            return;
        }
        IMSDK.getService(IMConversationService.class).updateMessageLocalExtStatusInConversation(message.getPartnerJId(), message, MessagePlayStatus.PLAY);
    }

    /**
     * Stores the flag under this controller, creating the controller's inner map on first use; a
     * later call for the same message overwrites the flag.
     */
    public void updateAudioStatus(IAudioController controller, IMAudioMessage message, boolean isPlaying) {
        if (PatchProxy.proxy(new Object[]{controller, message, new Byte(isPlaying ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 16258,
                new Class[]{IAudioController.class, IMAudioMessage.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (!audioPlayStatusMap.containsKey(controller)) {
            audioPlayStatusMap.put(controller, new ArrayMap<IMAudioMessage, Boolean>());
        }
        audioPlayStatusMap.get(controller).put(message, isPlaying);
    }

    /**
     * Returns false when the controller has no map or the message has no flag; otherwise returns
     * the stored flag.
     */
    public boolean isAudioPlaying(IAudioController controller, IMAudioMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{controller, message}, this, changeQuickRedirect, false, 16257,
                new Class[]{IAudioController.class, IMAudioMessage.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!audioPlayStatusMap.containsKey(controller)) {
            return false;
        }
        ArrayMap<IMAudioMessage, Boolean> messageBooleanArrayMap = audioPlayStatusMap.get(controller);
        Boolean aBoolean = messageBooleanArrayMap.get(message);
        return aBoolean != null ? aBoolean : false;
    }

    /**
     * Builds the current user's chat info from the SDK's login info: a display name from
     * Utils.getUserName, given the account and nickname, plus the avatar.
     */
    public static ChatUserManager.ChatUserInfo getMe() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16256, new Class[0],
                ChatUserManager.ChatUserInfo.class);
        if (result.isSupported) {
            return (ChatUserManager.ChatUserInfo) result.result;
        }
        IMLoginInfo info = IMSDK.getService(IMLoginService.class).currentLoginInfo();
        return new ChatUserManager.ChatUserInfo(Utils.getUserName(info.getAccount(), info.getNickName()), info.getAvatar());
    }

    /**
     * Callback that receives a message together with the action chosen for it.
     */
    public interface OnPopActionProcessed {
        void onAction(IMMessage message, PopActions action);
    }
}
