/*
 * Turns an external share request into a card message and sends it to an IM conversation, either
 * at once or through one pending "pre-share" message kept in a static field. handleShareBus
 * validates the share model and either opens the share page to pick a conversation or builds the
 * card with buildCTChatMessage and passes it to shareToConversation. shareToConversation stamps
 * send metadata and, when it opens the chat page or a delay is asked for, stores the message in
 * preShareMessage and schedules the shared runnable on the main-thread handler. getPreShareMessage
 * cancels that scheduled send and hands the pending message back only if it matches the
 * conversation and the current account; otherwise it reposts the send to run at once.
 * getLatestConversationOnJson separately lists recent conversations as JSON.
 */
package ctrip.android.imkit.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatShareModel;
import ctrip.android.imkit.fragment.ShareListFragment;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.URLUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.widget.LoadingDialogFragment;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.msg.MessageBuilder;
import ctrip.android.imlib.sdk.msg.MessageBuilderException;
import ctrip.android.imlib.sdk.utils.ChatDateUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareActionManager {
    /**
     * Single runnable instance used by postShare and cancelShare; since the same object is always
     * posted, removeCallbacks drops any earlier pending post, so at most one scheduled share is
     * queued at a time.
     */
    private static Runnable scheduleShare;
    private LoadingDialogFragment mDialog;

    public static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending share message, set by shareToConversation; nothing in this class clears it after it
     * is sent or claimed.
     */
    public static ImkitChatMessage preShareMessage;

    static {
        scheduleShare = new Runnable() {
            public void run() {
                AppMethodBeat.i(14562);
                // A scheduled run with no pending message does nothing.
                if (preShareMessage == null) {
                    AppMethodBeat.o(14562);
                    return;
                }
                ChatMessageManager.instance().doShareMessage(preShareMessage, null, true);
                AppMethodBeat.o(14562);
            }
        };
    }

    /**
     * objects[0] must be a ChatShareModel and objects[2], when at least three arguments are
     * passed, the target conversation id; objects[1] is never read. A wrong type or an empty array
     * throws, and the exception is only logged in test builds.
     */
    public static void handleShareBus(Context context,
            Object... objects) {
        AppMethodBeat.i(14568);
        try {
            ChatShareModel shareModel = (ChatShareModel) objects[0];
            String conversationId = "";
            if (objects.length >= 3) {
                conversationId = (String) objects[2];
            }
            // A share needs both a title and a webpage URL, otherwise it is silently dropped.
            if (shareModel == null || TextUtils.isEmpty(shareModel.getTitle()) || TextUtils.isEmpty(shareModel.getWebpageUrl())) {
                AppMethodBeat.o(14568);
                return;
            }
            // With no target conversation, the share page is opened so the user can choose one.
            if (TextUtils.isEmpty(conversationId)) {
                ChatActivity.startSharePage(context, shareModel);
            } else {
                IMConversation conversation = IMSDK.getService(IMConversationService.class).converstaionInfo(conversationId, true);
                ImkitChatMessage chatMessage = buildCTChatMessage(ShareListFragment.ShareType.SHARE, conversation, null, shareModel);
                // startChatDetail true and delay false: the chat page opens and the card is sent
                // by the scheduled runnable 1500 ms later, unless that page claims it first.
                shareToConversation(context, conversation, chatMessage, null, true, false);
            }
        } catch (Exception e) {
            if (IMSDK.isTest()) {
                LogUtil.e("chat_test", "chatBusObject = " + e.getMessage());
            }
        }

        AppMethodBeat.o(14568);
    }

    /**
     * Any conversation type other than "groupchat" is treated as CHAT. Only SHARE builds a new
     * card from shareModel; other types keep and decorate the message passed in. If the builder
     * throws, the passed-in message is kept, so the result may be null.
     */
    public static ImkitChatMessage buildCTChatMessage(ShareListFragment.ShareType shareType, IMConversation conversation, ImkitChatMessage ctChatMessage, ChatShareModel shareModel) {
        AppMethodBeat.i(14571);
        ConversationType conversationType = ConversationType.CHAT;
        if ("groupchat".equalsIgnoreCase(conversation.getType())) {
            conversationType = ConversationType.GROUP_CHAT;
        } else if ("chat".equalsIgnoreCase(conversation.getType())) {
            conversationType = ConversationType.CHAT;
        }

        if (shareType == ShareListFragment.ShareType.SHARE) {
            if (shareModel == null) {
                AppMethodBeat.o(14571);
                return null;
            }
            try {
                ctChatMessage = ImkitChatMessage.parse(MessageBuilder.creatCardMessageWithImageUrl(conversationType, conversation.getPartnerId(), shareModel.getTitle(), shareModel.getMessage(), shareModel.getImageUrl(), shareModel.getWebpageUrl()));
                //SDK 会对 cardMessage 里的 ImageUrl 做 Base64 处理，传入本地 path 时需要重新塞回来.
                if(!URLUtils.isNetUrl(shareModel.getImageUrl())){
                    ((IMCardMessage)ctChatMessage.getContent()).setImageBase64(shareModel.getImageUrl());
                }
            } catch (MessageBuilderException e) {
                e.printStackTrace();
            }
        }
        // Reuses the thread id of the conversation's latest stored message, or an empty string
        // when it has none.
        IMMessage ctChatMessageBase = CTChatMessageDbStore.instance().latestMessageForConversation(conversation.getPartnerId());
        String threadId = "";
        if (ctChatMessageBase != null) {
            threadId = ctChatMessageBase.getThreadId();
        }
        if (ctChatMessage != null) {
            ctChatMessage.setThreadId(threadId);
            // The numeric biz type is stored as its string form, e.g. 1000 becomes "1000".
            ctChatMessage.setBizType(conversation.getBizType() + "");
            ctChatMessage.setConversationType(conversationType);
        }
        AppMethodBeat.o(14571);
        return ctChatMessage;
    }

    /**
     * Returns an empty array when the SDK is not initialised or nobody is logged in.
     */
    public static JSONArray getLatestConversationOnJson(int limit) {
        AppMethodBeat.i(14572);
        JSONArray conversationIds = new JSONArray();
        if (!IMSDK.isInited() || !IMSDK.getService(IMLoginService.class).isLogined()) {
            AppMethodBeat.o(14572);
            return conversationIds;
        }
        List<IMConversation> conversationList = CTChatConversationDbStore.instance().getLatestConversationsWithLimit(null, limit, true);
        if (conversationList != null && conversationList.size() > 0) {
            for (IMConversation conversation : conversationList) {
                JSONObject object = new JSONObject();
                try {
                    object.put("conversationId", conversation.getPartnerId());
                    object.put("avatarUrl", conversation.getAvatarUrl());
                    // Conversations without a display title fall back to the partner id passed
                    // through StringUtil.encryptUID.
                    object.put("displayTitle", TextUtils.isEmpty(conversation.getDisplayTitle()) ? StringUtil.encryptUID(conversation.getPartnerId()) : conversation.getDisplayTitle());
                    conversationIds.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(14572);
        return conversationIds;
    }

    /**
     * Resets the message's ids so it is sent as a new outgoing message from the current account;
     * preMessage and conversation must not be null.
     */
    public static void shareToConversation(Context context, IMConversation conversation, ImkitChatMessage preMessage, ShareListFragment fragment, boolean startChatDetail, boolean delay) {
        AppMethodBeat.i(14574);
        preMessage.setPartnerJId(conversation.getPartnerId());
        preMessage.setMessageId("-1");
        preMessage.setLocalId("");
        preMessage.setId("");
        preMessage.setConversationType(preMessage.getConversationType());
        preMessage.setMessageDirection(MessageDirection.SEND);

        preMessage.setSenderJId(IMSDK.getService(IMLoginService.class).currentAccount());
        preMessage.setSendStatus(MessageSendStatus.SENDING);
        preMessage.setSentTime(ChatDateUtil.getCurrentCalendar().getTimeInMillis());
        preMessage.setUserInfo(ChatMessageManager.getMe());
        //需要跳转聊天页或延迟发送时异步发送，否则同步发送
        if (startChatDetail || delay) {
            preShareMessage = preMessage;
            postShare(true);
        } else {
            // Neither chat page nor delay: the message is sent directly here and a success toast
            // follows.
            ChatMessageManager.instance().doShareMessage(preMessage, null, startChatDetail);
        }
        if (startChatDetail) {
            ChatDetailStartManager.instance(context).gotoChatDetail(conversation, new ChatDetailStartManager.StartOption());
        } else {
            Toast.makeText(context, Utils.getStringRes(context, R.string.imkit_send_success), Toast.LENGTH_SHORT).show();
        }
        // Closes the share list page, if one started this share.
        if (fragment != null) {
            fragment.back(true);
        }

        AppMethodBeat.o(14574);
    }

    /**
     * canDelay true posts the share 1500 ms later, false posts it to run on the next main-loop
     * turn; either way a previously queued post is removed first.
     */
    public static void postShare(boolean canDelay) {
        AppMethodBeat.i(14576);
        // sHandler is public and non-final, so it is recreated if it was set to null.
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }

        if (scheduleShare == null) {
            AppMethodBeat.o(14576);
            return;
        }

        sHandler.removeCallbacks(scheduleShare);
        if (canDelay) {
            sHandler.postDelayed(scheduleShare, 1500);
        } else {
            sHandler.post(scheduleShare);
        }
        AppMethodBeat.o(14576);
    }

    /**
     * Only removes the queued post; preShareMessage is kept, so a later postShare can still send
     * it.
     */
    public static void cancelShare() {
        AppMethodBeat.i(14578);
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        if (scheduleShare == null) {
            AppMethodBeat.o(14578);
            return;
        }

        sHandler.removeCallbacks(scheduleShare);
        AppMethodBeat.o(14578);
    }

    /**
     * Called with a conversation id to claim the pending share. Any queued send is cancelled
     * first; the message is returned only if both ids are set and, ignoring case, the partner id
     * equals conversationId and the sender equals the current account. Otherwise the send is
     * reposted without delay and null is returned, e.g. pending partner "a" with conversationId
     * "b" gives null and an immediate send.
     */
    public static ImkitChatMessage getPreShareMessage(String conversationId) {
        AppMethodBeat.i(14580);
        cancelShare();
        if (preShareMessage == null) {
            AppMethodBeat.o(14580);
            return null;
        }

        if (TextUtils.isEmpty(preShareMessage.getPartnerJId())
                || TextUtils.isEmpty(preShareMessage.getSenderJId())) {
            postShare(false);
            AppMethodBeat.o(14580);
            return null;
        }
        if (!preShareMessage.getPartnerJId().equalsIgnoreCase(conversationId)) {
            postShare(false);
            AppMethodBeat.o(14580);
            return null;
        }
        if (!preShareMessage.getSenderJId().equalsIgnoreCase(IMSDK.getService(IMLoginService.class).currentAccount())) {
            postShare(false);
            AppMethodBeat.o(14580);
            return null;
        }

        // On a match the scheduled send stays cancelled, so the message is not sent by this class.
        ImkitChatMessage message = preShareMessage;
        AppMethodBeat.o(14580);
        return message;
    }
}
