/*
 * Runs one group chat page. It reads a chat id, business type and optional order id from the
 * launch intent and takes the cached group info for that chat. It pages older messages from the
 * server into a RecyclerView, and shows messages pushed by the IM SDK after re-querying them
 * through the BFF receive endpoint. Text goes through the BFF send endpoint; images, video, files,
 * locations, emoticons and invoice text go through the IM SDK, and both first add a local item
 * marked sending. Order, Did, steward, FAQ and transfer-to-agent messages go through the BFF with
 * only a loading indicator. These paths share mDataList, which also backs the adapter, the
 * id-keyed maps and the msgListFirstTime/msgListLastTime cursors, and onCreate must run initData
 * before initViews and the first history load.
 */
package com.chat.ui;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.Hotel.MinoTro.sender.model.request.imbff.GetMessageListByGroupRequestType;
import com.Hotel.MinoTro.sender.model.request.imbff.ReceiveImMessageListRequest;
import com.Hotel.MinoTro.sender.model.request.imbff.SendIMMessageRequest;
import com.Hotel.MinoTro.sender.model.request.imbff.common.ReceiveImMessage;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageExt;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageFrom;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageInfo;
import com.Hotel.MinoTro.sender.model.response.im.common.IMRevokeModel;
import com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo.IMGroupInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;
import com.android.common.utils.StringUtils;
import com.chat.EbkChatHelper;
import com.chat.adapter.EbkChatAdapter;
import com.chat.inter.EbkChatCallbacks;
import com.chat.richtext.EbkChatMessage;
import com.chat.widget.EbkChatRichTextEditor;
import com.minotro.common.widget.FastScrollLinearLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.Hotel.MinoTro.R;
import com.android.app.trace.DebugIMTrace;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.toast.ToastUtils;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatLogin;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.model.EbkChatAIQuestion;
import com.chat.model.even.EbkChatCommentEvent;
import com.chat.model.even.EbkChatCompleteSessionEvent;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import android.os.BaseBundle;
import android.view.View;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.hui.utils.HUIKeyboardHelper;
import com.android.common.utils.view.ViewUtils;
import com.chat.helper.EbkChatDataHelper;
import com.ctrip.minotro.aphone.ui.login.safe.FastClickUtil;
import com.ctrip.minotro.common.storage.Storage;
import com.minotro.common.widget.EbkDividerItemDecoration;
import ctrip.business.imageloader.CtripImageLoader;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.imbff.SetHotelCustomerBlackListRequest;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageItemInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.QueryMessageListByGroupIdResponse;
import com.Hotel.MinoTro.sender.model.response.im.setHotelCustomerBlackList.SetHotelCustomerBlackListResponse;
import com.android.app.helper.EbkThreadHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.ImagePickerHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.chat.helper.EbkToastHelper;
import com.chat.model.even.EbkChatImageMessageClickEvent;
import ctrip.android.minotro.chat.model.even.EbkChatSendOrderEvent;
import com.chat.model.even.EbkChatVideoMessageClickEvent;
import com.chat.sender.EbkChatSender;
import common.android.sender.retrofit2.RetApiException;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import androidx.annotation.Nullable;
import com.Hotel.MinoTro.sender.model.request.imbff.common.IMMessageAI;
import com.Hotel.MinoTro.sender.model.response.im.receiveImMessageList.ReceiveImMessageListResponse;
import com.Hotel.MinoTro.sender.model.response.im.sendImMessageBody.SendIMMessageResponse;
import com.chat.richtext.EbkIMCustomerCommentModel;
import com.chat.richtext.SendMessageCallback;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import common.android.sender.retrofit2.model.IRetResponse;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.foundation.util.AppInfoUtil;
import java.util.Set;
import org.json.JSONObject;
import com.Hotel.MinoTro.sender.model.request.imbff.common.IMCardType;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageData;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageExtInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMTranslateMessage;
import com.alibaba.fastjson.JSONException;
import com.chat.model.IMRevokeMessage;
import com.chat.sender.model.FAQItem;
import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.events.EmotionSendEvent;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import com.chat.helper.EbkChatLoadingHelper;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.foundation.util.JsonUtils;
import android.net.Uri;
import androidx.annotation.Keep;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.chat.EbkChatConversationHelper;
import com.chat.model.even.EbkChatActionFileChooseEvent;
import com.chat.model.even.EbkChatClickAssociateEvent;
import com.chat.model.even.EbkChatCloseCustomerResultEvent;
import com.chat.model.even.EbkChatInvoiceClickEvent;
import com.chat.model.even.EbkChatMessageActionRevokeEvent;
import com.chat.model.even.EbkChatMessageActionSendDidEvent;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imlib.sdk.utils.FileUtil;
import java.io.File;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.Hotel.MinoTro.sender.model.request.imbff.common.IMMessageOrder;
import com.chat.model.even.EbkChatConversationChangedEvent;
import com.chat.model.even.EbkChatConversationChangedType;
import com.chat.model.even.EbkChatFileMessageClickEvent;
import com.chat.notification.EbkChatNotificationHelper;
import com.chat.util.IMDialogUtil;
import com.chat.widget.IMKitMultiContentDialog;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.utils.NetworkUtil;
import java.util.Collection;
public class EbkChatActivity extends EbkChatBaseActivity implements EbkChatRichTextEditor.OnSendMessageListener, EbkChatRichTextEditor.OnPansPopListener, IMChatManagerListener, IMConnectionStatusListener, EbkChatRichTextEditor.OnInputTapedListener {

    /**
     * Page-view key for this screen; onCreate passes the same digits to EbkUBTAgent.startPageView
     * as a literal instead of reading this constant.
     */
    private static final String EBK_DETAIL_MESSAGE = "10650039109";
    /**
     * Intent extra keys. startChatPage writes these exact strings and initData reads them back as
     * literals, so a key changed on only one side leaves the page without a chat id and
     * errorAndFinish closes it.
     */
    private static final String EXTRA_GROUP_ORDER_ID = "EXTRA_GROUP_ORDER_ID";
    private static final String EXTRA_GROUP_CHAT_ID = "EXTRA_GROUP_CHAT_ID";
    private static final String EXTRA_BIZ_TYPE = "EXTRA_BIZ_TYPE";
    /**
     * Robust hot-patch hook read by every PatchProxy.proxy call in this class. When a patch
     * reports a call as supported, the method returns the patched result at once and skips its own
     * body, including the AppMethodBeat tracing pair.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so shared by every chat page: the time in milliseconds of the last order-card send
     * that isOrderSendFastClick let through. It starts at 0, so the first check after process
     * start passes.
     */
    private static long mLastClickTime;
    /**
     * Set to this in onCreate. closeChatPage finishes it and sendMessageByBffWithoutUpdate hides
     * the loading indicator against it.
     */
    private Activity mActivity;
    private FrameLayout flBottom;
    private EbkChatRichTextEditor chatMessageInputBar;
    private EbkChatAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private FastScrollLinearLayoutManager mLayoutManager;
    /**
     * Order id from the launch intent; when it is non-blank, processAfterCreate sends that order
     * as a card once the page is created.
     */
    private String orderId;
    private String chatId;
    /**
     * Group info taken from EbkChatDataHelper in initData. While it is null, each getter below
     * falls back to a blank string, false or an empty list. sendOrderSuccess also clears its
     * disable-send flag in place.
     */
    private IMGroupInfo groupInfo;
    private String bizType;
    /**
     * Paging cursor for history. It is sent as endMsgTime and replaced by the response's
     * lastMessageTimestamp whenever that is above 0; the first page is requested with 0.
     */
    private long msgListFirstTime;
    /**
     * Create time of the newest message seen. It is set from the last item of a history page, from
     * each accepted pushed message and from a successful BFF send. Pushes at or before it are
     * dropped, and listDataAddOneLocal uses it to decide whether a new time header is needed.
     */
    private long msgListLastTime;
    private TextView chatTitle;
    private TextView tvSubHotelName;
    private ImageView ivIconSource;
    private TextView tvTags;
    private TextView tvDisableSendTips;
    private LinearLayout mCompleteSessionTips;
    private LinearLayout mInputContentLayout;
    private ImageView ivIconSourceTop;
    private LinearLayout llTagTop;
    private ImageView ivIconSourceTopMinor;
    private LinearLayout llTagBottom;
    private TextView tvTagsTopMinor;
    /**
     * Holder for the adapter's click listeners. initRecyclerView hands this same object to the
     * adapter, and initActionListener fills it afterwards.
     */
    public final EbkChatCallbacks mCallbacks;
    /**
     * True when the stored company type is non-blank and not "H"; it chooses between the two
     * header tag layouts in initViews.
     */
    private boolean needShowHotelName;
    /**
     * Copied from groupInfo in initViews before the adapter is built, because initRecyclerView
     * passes it to the adapter.
     */
    private boolean supportRead;
    private boolean supportAssociateFaq;
    /**
     * Set once the scroll listener triggers a history load; notifyInsertTop then nudges the list
     * after inserting the older page.
     */
    private boolean listLoadByAuto;
    /**
     * Whether the server reports more history. It starts true so the first load runs, and each
     * history response overwrites it.
     */
    private boolean hasHistory;
    /**
     * Guard against overlapping history requests. It is set before the request, and cleared when
     * the response has been processed or the request fails.
     */
    private boolean isLoadingHistory;
    /**
     * Rows in display order, oldest first. The adapter is built on this very list, so every change
     * to it must be followed by one of the notify helpers.
     */
    private List<EbkChatMessage> mDataList;
    /**
     * Uids of group members already known. It is sent with history and receive requests, and
     * duplicates are kept out with a contains check.
     */
    private List<String> groupMemberKeyList;
    /**
     * Member info keyed by the key the server returns. It is used to name senders, revoke
     * operators and the agent in the evaluation page.
     */
    private Map<String, IMMemberInfo> groupMembersMap;
    /**
     * Revocations keyed by the id of the revoked message. processRevokeData applies them to any
     * matching row, including rows that arrive after the revocation.
     */
    private Map<String, IMRevokeModel> mRevokeListMap;
    /**
     * Every message id already shown. checkRepeatData uses it to drop pushed messages that history
     * or a send result already added.
     */
    private Map<String, EbkChatMessage> allDataMap;
    /**
     * Locally created outgoing items keyed by their local id. buildReceiveMessageListRequest uses
     * it to skip the SDK echo of this user's own messages.
     */
    private Map<String, EbkChatMessage> mLocalDataMap;
    /**
     * SDK message objects keyed by message id, waiting for the BFF receive response that tells how
     * to show them.
     */
    private Map<String, IMMessage> cacheReceiveDataMap;
    /**
     * Window in milliseconds used by isOrderSendFastClick.
     */
    private static long timeInterval = 1000L;
    /**
     * True until the first history page arrives. That page scrolls to the bottom; later pages are
     * inserted at the top instead.
     */
    private boolean isFirstLoadHistory;

    /**
     * Only initialises fields; views, group info and listeners are set up in onCreate.
     */
    public EbkChatActivity() {
        AppMethodBeat.i(7082);
        mCallbacks = new EbkChatCallbacks();
        needShowHotelName = false;
        supportRead = false;
        supportAssociateFaq = false;
        listLoadByAuto = false;
        hasHistory = true;
        mDataList = new ArrayList<>();
        groupMemberKeyList = new ArrayList<>();
        groupMembersMap = new HashMap<>();
        mRevokeListMap = new HashMap<>();
        allDataMap = new HashMap<>();
        mLocalDataMap = new HashMap<>();
        cacheReceiveDataMap = new HashMap<>();
        isFirstLoadHistory = true;
        AppMethodBeat.o(7082);
    }

    /**
     * Reports false if isFinishing throws, so event handlers carry on in that case. Each return
     * path closes the AppMethodBeat.i call with a matching o.
     */
    private boolean activityIsFinishing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6434, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7510);
        boolean isFinishing;
        try {
            isFinishing = getActivity().isFinishing();
        } catch (Exception e) {
            AppMethodBeat.o(7510);
            return false;
        }
        AppMethodBeat.o(7510);
        return isFinishing;
    }

    /**
     * Registers for chat events of this chat id and for connection status. removeChatListener
     * undoes both in onDestroy with the same chat id, so chatId must not change in between.
     */
    private void addIMSDKListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6393, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7429);
        IMSDK.getService(IMChatService.class).addChatListener(this, getChatId());
        IMSDK.getService(IMConnectionService.class).addConnectionListener(this);
        AppMethodBeat.o(7429);
    }

    /**
     * Runs after the translate button has flipped the global state. It copies the new state into
     * every row and repaints; rows added later receive it from preProcessData.
     */
    private void bachTranslate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6398, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7434);
        boolean isEnableLocalTranslate = EbkChatHelper.isEnableLocalTranslate();
        sout("enableLocalTranslate：" + isEnableLocalTranslate);
        for (EbkChatMessage ebkChatMessage : this.mDataList) {
            ebkChatMessage.setNowIsTranslating(isEnableLocalTranslate);
        }
        notifyDataSetChanged();
        AppMethodBeat.o(7434);
    }

    /**
     * Each page asks for messages before msgListFirstTime, which is 0 on the first page. It also
     * lists the member uids collected so far as noNeedUids.
     */
    private GetMessageListByGroupRequestType buildGetMessageListReq() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6457, new Class[0]);
        if (result.isSupported) {
            return (GetMessageListByGroupRequestType) result.result;
        }
        AppMethodBeat.i(7563);
        GetMessageListByGroupRequestType getMessageListByGroupRequestType = new GetMessageListByGroupRequestType();
        getMessageListByGroupRequestType.setGroupId(this.chatId);
        getMessageListByGroupRequestType.setBizType(this.bizType);
        getMessageListByGroupRequestType.setSessionId(getSession());
        getMessageListByGroupRequestType.setUid(getIMUid());
        getMessageListByGroupRequestType.setEndMsgTime(this.msgListFirstTime);
        getMessageListByGroupRequestType.setNoNeedUids(this.groupMemberKeyList);
        AppMethodBeat.o(7563);
        return getMessageListByGroupRequestType;
    }

    /**
     * Turns SDK-pushed messages into one BFF receive request. Each kept message is marked UNREAD
     * and cached by id in cacheReceiveDataMap, so that processReceiveMessageResponse can pair the
     * server's answer with the SDK object. Returns null when nothing is left, for example when a
     * push holds only the echo of this user's own message.
     */
    private ReceiveImMessageListRequest buildReceiveMessageListRequest(List<IMMessage> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 6461, new Class[]{List.class});
        if (result.isSupported) {
            return (ReceiveImMessageListRequest) result.result;
        }
        AppMethodBeat.i(7577);
        ReceiveImMessageListRequest receiveImMessageListRequest = new ReceiveImMessageListRequest();
        receiveImMessageListRequest.setBizType(getBizType());
        receiveImMessageListRequest.setGroupId(getChatId());
        receiveImMessageListRequest.setUid(getIMUid());
        receiveImMessageListRequest.setMemberIds(this.groupMemberKeyList);
        receiveImMessageListRequest.setLastMessageTime(this.msgListLastTime);
        ArrayList<ReceiveImMessage> arrayList = new ArrayList<>();
        for (IMMessage iMMessage : list) {
            String localId = iMMessage.getLocalId();
            // Skip messages that were sent locally and are already shown
            if (!StringUtil.isNotEmpty(localId) || StringUtil.equalsIgnoreCase(localId, "-1") || !this.mLocalDataMap.containsKey(localId)) {
                // A message is forwarded only when the SDK gives it a non-blank type; its body may
                // still be blank.
                String messageBody = StringUtils.changeNullOrWhiteSpace(MessageUtil.getXmppMessageBody(iMMessage, false));
                String messageType = StringUtils.changeNullOrWhiteSpace(MessageUtil.getXmppMessageType(iMMessage));
                if (!StringUtils.isNullOrWhiteSpace(messageType)) {
                    iMMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
                    String messageId = StringUtils.changeNullOrWhiteSpace(iMMessage.getMessageId());
                    ReceiveImMessage receiveImMessage = new ReceiveImMessage();
                    receiveImMessage.setMessageId(messageId);
                    receiveImMessage.setMessageType(messageType);
                    receiveImMessage.setSendUid(StringUtils.changeNullOrWhiteSpace(iMMessage.getSenderJId()));
                    receiveImMessage.setCreateTime(iMMessage.getSentTime());
                    receiveImMessage.setMessageBody(messageBody);
                    receiveImMessage.setBizType(getBizType());
                    // The action code comes from either custom message kind and stays unset for
                    // other content.
                    if (iMMessage.getContent() instanceof IMCustomSysMessage) {
                        receiveImMessage.setActionCode(((IMCustomSysMessage) iMMessage.getContent()).getAction());
                    } else if (iMMessage.getContent() instanceof IMCustomMessage) {
                        receiveImMessage.setActionCode(((IMCustomMessage) iMMessage.getContent()).getAction());
                    }
                    // A message without an id is still sent to the server, but it is not cached,
                    // so its answer finds nothing to pair with and is skipped.
                    if (StringUtil.isNotEmpty(messageId)) {
                        this.cacheReceiveDataMap.put(messageId, iMMessage);
                    }
                    arrayList.add(receiveImMessage);
                }
            }
        }
        receiveImMessageListRequest.setMessageList(arrayList);
        // The null result tells processReceiveMessage not to call the network at all.
        if (arrayList.isEmpty()) {
            sout("receive list empty");
            AppMethodBeat.o(7577);
            return null;
        }
        AppMethodBeat.o(7577);
        return receiveImMessageListRequest;
    }

    /**
     * Completes a caller-built message info for the BFF send endpoint. The caller sets only the
     * type-specific parts (AI, card, order), and this method mutates that object. Key, subject,
     * session, support flags, creation time and sender are filled in here, and the supplier fields
     * are left blank.
     */
    private SendIMMessageRequest buildSendIMCustomMessageRequest(SendIMMessageInfo sendIMMessageInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sendIMMessageInfo}, this, changeQuickRedirect, false, 6462, new Class[]{SendIMMessageInfo.class});
        if (result.isSupported) {
            return (SendIMMessageRequest) result.result;
        }
        AppMethodBeat.i(7581);
        SendIMMessageRequest sendIMMessageRequest = new SendIMMessageRequest();
        sendIMMessageRequest.setBizType(getBizType());
        sendIMMessageRequest.setGroupId(getChatId());
        sendIMMessageRequest.setSessionId(getSession());
        // One timestamp feeds both the message key and the create time. Example: chat "g1" at time
        // 1234 gives key "ebk_g1_1234" and create time 1234.
        long currentTimeMillis = System.currentTimeMillis();
        sendIMMessageInfo.setMessageKey("ebk_" + getChatId() + "_" + currentTimeMillis);
        sendIMMessageInfo.setSubject(getIMUid());
        sendIMMessageInfo.setBizType(getBizType());
        sendIMMessageInfo.setGroupId(getChatId());
        sendIMMessageInfo.setSessionId(getSession());
        sendIMMessageInfo.setSupportRead(isSupportRead());
        sendIMMessageInfo.setSupportTranslate(isSupportTranslate());
        sendIMMessageInfo.setCreateTime(currentTimeMillis);
        // The same message status 3 is used by buildSendIMMessageRequest for text.
        sendIMMessageInfo.setMessageStatus(3);
        SendIMMessageFrom sendIMMessageFrom = new SendIMMessageFrom();
        sendIMMessageFrom.setUid(getIMUid());
        sendIMMessageFrom.setAvatar(getAvatar());
        sendIMMessageFrom.setNickname(getNickname());
        sendIMMessageFrom.setSend(true);
        SendIMMessageExt sendIMMessageExt = new SendIMMessageExt();
        sendIMMessageExt.setSupplierRole("");
        sendIMMessageExt.setSupplierId("");
        sendIMMessageInfo.setFrom(sendIMMessageFrom);
        sendIMMessageInfo.setExt(sendIMMessageExt);
        sendIMMessageRequest.setMessage(sendIMMessageInfo);
        AppMethodBeat.o(7581);
        return sendIMMessageRequest;
    }

    /**
     * Builds the text request with type Normal. The message key is the caller's localId, which
     * processSendText also stamps on the local row, and the create time is the same localTime, so
     * the request and the local echo carry the same key and time.
     */
    private SendIMMessageRequest buildSendIMMessageRequest(String inputText, String localId, long localTime) {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{inputText, localId, new Long(localTime)}, this, changeQuickRedirect, false, 6458,
                new Class[]{String.class, String.class, long.class});
        if (tempResult.isSupported) {
            return (SendIMMessageRequest) tempResult.result;
        }
        AppMethodBeat.i(7568);
        SendIMMessageRequest request = new SendIMMessageRequest();
        SendIMMessageInfo info = new SendIMMessageInfo();
        SendIMMessageFrom from = new SendIMMessageFrom();
        SendIMMessageExt ext = new SendIMMessageExt();

        request.setBizType(bizType);
        request.setGroupId(chatId);
        request.setSessionId(getSession());

        // Null or whitespace text is normalised by changeNullOrWhiteSpace before it goes out.
        info.setText(StringUtils.changeNullOrWhiteSpace(inputText));
        info.setType("Normal");
        info.setSubject(getIMUid());
        info.setMessageKey(localId);
        info.setBizType(bizType);
        info.setGroupId(chatId);
        info.setSessionId(getSession());
        info.setSupportRead(isSupportRead());
        info.setSupportTranslate(isSupportTranslate());
        info.setCreateTime(localTime);
        info.setMessageStatus(3);

        from.setUid(getIMUid());
        from.setAvatar(getAvatar());
        from.setNickname(getNickname());
        from.setSend(true);

        ext.setSupplierId("");
        ext.setSupplierRole("");
        info.setExt(ext);

        info.setFrom(from);

        request.setMessage(info);
        AppMethodBeat.o(7568);
        return request;
    }

    /**
     * Creates the local text row, gives its IMMessage the local id, marks it UNREAD and sending,
     * and appends it through listDataAddOneLocal, which also records it in mLocalDataMap. Returns
     * null, adding nothing, when the helper produced no IMMessage.
     */
    private EbkChatMessage buildSendIMTextMessageLocal(String inputText, String localId) {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{inputText, localId}, this, changeQuickRedirect, false, 6459,
                new Class[]{String.class, String.class});
        if (tempResult.isSupported) {
            return (EbkChatMessage) tempResult.result;
        }
        AppMethodBeat.i(7571);
        EbkChatMessage message = EbkChatMessageHelper.createTextMessageItem(getChatId(), inputText);
        IMMessage sendMessage = message.getChatMessage();
        if (sendMessage == null) {
            AppMethodBeat.o(7571);
            return null;
        }
        sendMessage.setLocalId(localId);
        sendMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
        message.setSending(true);
        listDataAddOneLocal(message);
        AppMethodBeat.o(7571);
        return message;
    }

    /**
     * Records history rows by message id without filtering the list itself; the first row seen for
     * an id is kept. Blank ids and "-1" are skipped. The entries later let checkRepeatData drop a
     * pushed copy of a message that history already showed.
     */
    private void cacheData(List<EbkChatMessage> dataList) {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 6357, new Class[]{List.class});
        if (tempResult.isSupported) {
            return;
        }
        AppMethodBeat.i(7308);
        if (dataList == null || dataList.isEmpty()) {
            AppMethodBeat.o(7308);
            return;
        }
        for (EbkChatMessage item : dataList) {
            String messageId = item.getMessageId();

            if (StringUtils.isEmptyOrNull(messageId) || StringUtils.equals(messageId, "-1")) {
                continue;
            }
            if (!allDataMap.containsKey(messageId)) {
                allDataMap.put(messageId, item);
            }
        }
        AppMethodBeat.o(7308);
    }


    /**
     * 检查重复数据
     */
    private List<EbkChatMessage> checkRepeatData(List<EbkChatMessage> dataList) {
        // Keeps rows in order but drops those without an IMMessage or id and those whose id is
        // already in allDataMap; each new id is added as it passes. A duplicate within the same
        // list is therefore dropped after its first copy. Example: ids [a, a, -2, -2] with an
        // empty map give [a, -2, -2].
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 6388, new Class[]{List.class});
        if (tempResult.isSupported) {
            return (List) tempResult.result;
        }
        AppMethodBeat.i(7424);
        List<EbkChatMessage> distinctDataList = new ArrayList<>();
        for (EbkChatMessage item : dataList) {
            IMMessage chatMessage = item.getChatMessage();
            if (chatMessage == null) {
                continue;
            }
            String messageId = StringUtils.changeNullOrWhiteSpace(chatMessage.getMessageId());
            if (StringUtils.isNullOrWhiteSpace(messageId)) {
                continue;
            }
            // "-2" messages are always kept, without de-duplication
            if (StringUtil.equalsIgnoreCase(messageId, "-2")) {
                distinctDataList.add(item);
                continue;
            }
            if (allDataMap.containsKey(messageId)) {
                continue;
            }
            allDataMap.put(messageId, item);
            distinctDataList.add(item);
        }
        AppMethodBeat.o(7424);
        return distinctDataList;
    }

    /**
     * 关闭源页
     */
    private void closeChatPage() {
        // Finishes the page through ThreadUtils.runOnUiThread with a 200 ms delay, swallowing any
        // exception. Both block outcomes end here through onBlockFinished.
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6371, new Class[0]);
        if (tempResult.isSupported) {
            return;
        }
        AppMethodBeat.i(7384);
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6509, new Class[0]);
                if (tempResult.isSupported) {
                    return;
                }
                AppMethodBeat.i(7039);
                try {
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(7039);
            }
        }, 200L);
        AppMethodBeat.o(7384);
    }


    /**
     * @Title: currentPageIsMe
     * @Description:当前界面是否是自己
     * @return boolean 返回类型
     */
    private boolean currentPageIsMe() {
        // True only when this instance is the top of ActivityStack; any exception gives false.
        // Send actions check it because the event buses deliver to every registered chat page, and
        // only the visible one should act.
        boolean isMe = false;
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6455, new Class[0]);
        if (tempResult.isSupported) {
            return ((Boolean) tempResult.result).booleanValue();
        }
        AppMethodBeat.i(7560);
        try {
            Activity currActivity = ActivityStack.Instance().curr();
            if ((currActivity instanceof EbkChatActivity) && this == currActivity) {
                isMe = true;
            }
            AppMethodBeat.o(7560);
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(7560);
        }
        return isMe;
    }

    /**
     * @return boolean    返回类型
     * @Title: currentPageIsNotMe
     * @Description: 当前页面不是自己
     */
    private boolean currentPageIsNotMe() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6456, new Class[0]);
        if (tempResult.isSupported) {
            return ((Boolean) tempResult.result).booleanValue();
        }
        AppMethodBeat.i(7561);
        // Plain negation; the same exception-to-false rule as currentPageIsMe applies.
        boolean isNotMe = !currentPageIsMe();
        AppMethodBeat.o(7561);
        return isNotMe;
    }


    /**
     * Only traces SDK send results and changes no rows. Any status other than ERROR, SENDING
     * included, is traced as 200, and an ERROR without a message as 500. For an ERROR with a
     * message, result code 4 traces 301 and code 7 traces 302; both post
     * EbkChatCompleteSessionEvent, which onCompleteSession turns into the read-only input state.
     * spaceT is the type number from sendMessageBySDK, for example 5 for images.
     */
    private void dealSendResult(IMMessage msg, MessageSendStatus sendStatus, int spaceT) {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{msg, sendStatus, Integer.valueOf(spaceT)}, this, changeQuickRedirect, false, 6382,
                new Class[]{IMMessage.class, MessageSendStatus.class, int.class});
        if (tempResult.isSupported) {
            return;
        }
        AppMethodBeat.i(7411);
        LogUtil.d("onSent message = " + JSONUtils.toJson(msg));
        LogUtil.d("onSent sendStatus = " + sendStatus);
        if (sendStatus != MessageSendStatus.ERROR) {
            EbkTraceHelper.imSendMessage("200", "sdk", spaceT, getBizType(), getChatId(), "");
            AppMethodBeat.o(7411);
        } else if (msg == null) {
            EbkTraceHelper.imSendMessage("500", "sdk", spaceT, getBizType(), getChatId(), "");
            AppMethodBeat.o(7411);
        } else {
            String errorMsg = "其他原因（网络问题等）";
            String traceCode = "500";
            // Codes other than 4 and 7 keep the default 500 trace and the generic error text.
            if (msg.getSendResultCode() == 4) {
                EbkChatEventBusHelper.post(new EbkChatCompleteSessionEvent());
                traceCode = "301";
                errorMsg = "本人不在群内";
            } else if (msg.getSendResultCode() == 7) {
                EbkChatEventBusHelper.post(new EbkChatCompleteSessionEvent());
                traceCode = "302";
                errorMsg = "本人被拉黑";
            }
            DebugIMTrace.sendMessageFailed(msg.getMessageId(), errorMsg);
            EbkTraceHelper.imSendMessage(traceCode, "sdk", spaceT, getBizType(), getChatId(), "");
            AppMethodBeat.o(7411);
        }
    }

    /**
     * Shows the given text, or the default error string when it is blank, then closes the page.
     * initData calls it when extras are missing, the chat id is blank, or no group info is cached.
     */
    private void errorAndFinish(String message) {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6362, new Class[]{String.class});
        if (tempResult.isSupported) {
            return;
        }
        AppMethodBeat.i(7346);
        ToastUtils.show(getApplicationContext(),
                StringUtils.isNullOrWhiteSpace(message) ?
                        getString(R.string.ebk_chat_ErrorAndFinish) :
                        message
        );
        finish();
        AppMethodBeat.o(7346);
    }

    private String getBizType() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6435, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7512);
        // Null becomes a blank string here, so callers can pass the result on without null checks.
        String biztype = StringUtils.changeNullOrWhiteSpace(this.bizType);
        AppMethodBeat.o(7512);
        return biztype;
    }

    private String getChatId() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6436, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7515);
        String chatId = StringUtils.changeNullOrWhiteSpace(this.chatId);
        AppMethodBeat.o(7515);
        return chatId;
    }

    /**
     * @Title: getSession
     * @Description: 获取 会话信息
     */
    private String getSession() {
        // Returns blank until groupInfo is set, so requests built before initData completes carry
        // an empty session.
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6437, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7516);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7516);
            return "";
        }
        String sessionId = StringUtils.changeNullOrWhiteSpace(this.groupInfo.getSessionId());
        AppMethodBeat.o(7516);
        return sessionId;
    }

    private String getIMUid() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6438, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7519);
        // Returned as EbkChatLogin gives it; avatar and nickname below are normalised through
        // changeNullOrWhiteSpace instead.
        String userId = EbkChatLogin.getIMUid();
        AppMethodBeat.o(7519);
        return userId;
    }

    private String getAvatar() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6439, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7521);
        String userId = StringUtils.changeNullOrWhiteSpace(EbkChatLogin.getIMAvatar());
        AppMethodBeat.o(7521);
        return userId;
    }

    private String getNickname() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6440, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7523);
        String name = StringUtils.changeNullOrWhiteSpace(EbkChatLogin.getIMNickname());
        AppMethodBeat.o(7523);
        return name;
    }

    /**
     * 获取发送的对象
     */
    private IMMemberInfo getUserMemberInfo() {
        // Builds a fresh member entry for this user each time. listDataAddOneLocal attaches it to
        // local rows so they show the user's own name and avatar before the server answers.
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6460, new Class[0]);
        if (tempResult.isSupported) {
            return (IMMemberInfo) tempResult.result;
        }
        AppMethodBeat.i(7572);
        IMMemberInfo self = new IMMemberInfo();
        self.setUid(getIMUid());
        self.setNickName(EbkChatLogin.getIMNickname());
        self.setPic(EbkChatLogin.getIMAvatar());
        AppMethodBeat.o(7572);
        return self;
    }

    /**
     * Text shown instead of the input when sending is disabled: as the tip, as the input hint, or
     * as a toast when an AI action is blocked.
     */
    private String getPlaceholder() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6447, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7539);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7539);
            return "";
        }
        String placeHolder = StringUtils.changeNullOrWhiteSpace(this.groupInfo.getPlaceholder());
        AppMethodBeat.o(7539);
        return placeHolder;
    }

    /**
     * A missing groupInfo gives a new empty list. Otherwise the list is returned as groupInfo
     * holds it and is passed to the input bar in initViews.
     */
    private List<String> getSideTypes() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6448, new Class[0]);
        if (tempResult.isSupported) {
            return (List) tempResult.result;
        }
        AppMethodBeat.i(7543);
        if (this.groupInfo == null) {
            List<String> newArrayList = new ArrayList<>();
            AppMethodBeat.o(7543);
            return newArrayList;
        }
        List<String> sideTypes = this.groupInfo.getSideTypes();
        AppMethodBeat.o(7543);
        return sideTypes;
    }

    /**
     * Same fallback rule as getSideTypes; the result also goes to the input bar's initViewData.
     */
    private List<String> getMessageOperTypes() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6449, new Class[0]);
        if (tempResult.isSupported) {
            return (List) tempResult.result;
        }
        AppMethodBeat.i(7545);
        if (this.groupInfo == null) {
            List<String> newArrayList = new ArrayList<>();
            AppMethodBeat.o(7545);
            return newArrayList;
        }
        List<String> operTypes = this.groupInfo.getMessageOperTypes();
        AppMethodBeat.o(7545);
        return operTypes;
    }

    /**
     * The chat title shown in the header; blank when no group info is set.
     */
    private String getTitleName() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6450, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7547);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7547);
            return "";
        }
        String groupTitle = StringUtils.changeNullOrWhiteSpace(this.groupInfo.getTitle());
        AppMethodBeat.o(7547);
        return groupTitle;
    }

    /**
     * Tag of the conversation; initViews compares it with "ORDER" to choose the header label.
     */
    private String getTitleTag() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6451, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7551);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7551);
            return "";
        }
        String groupTitle = StringUtils.changeNullOrWhiteSpace(this.groupInfo.getTag());
        AppMethodBeat.o(7551);
        return groupTitle;
    }

    /**
     * Image URL loaded into the three source icons in initViews.
     */
    private String getSourceImg() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6453, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7557);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7557);
            return "";
        }
        String img = StringUtils.changeNullOrWhiteSpace(this.groupInfo.getSourceImg());
        AppMethodBeat.o(7557);
        return img;
    }

    private String getSource() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6452, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7555);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7555);
            return "";
        }
        String source = StringUtils.changeNullOrWhiteSpace(this.groupInfo.getSource());
        AppMethodBeat.o(7555);
        return source;
    }

    private String getCustomerLocale() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6454, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7559);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7559);
            return "";
        }
        String place = StringUtils.changeNullOrWhiteSpace(this.groupInfo.getCustomerLocale());
        AppMethodBeat.o(7559);
        return place;
    }

    /**
     * Routes three adapter actions (rating submission, AI question click, transfer to a human
     * agent) to the matching process methods. It fills the same mCallbacks object that
     * initRecyclerView already handed to the adapter.
     */
    private void initActionListener() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6392, new Class[0]);
        if (tempResult.isSupported) {
            return;
        }
        AppMethodBeat.i(7428);
        this.mCallbacks.setmPerformanceCommentLister(new EbkChatAdapter.IPerformanceCommentListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCommentSubmit(EbkChatCommentEvent event) {
                PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6536,
                        new Class[]{EbkChatCommentEvent.class});
                if (tempResult.isSupported) {
                    return;
                }
                AppMethodBeat.i(7065);
                EbkChatActivity.this.processCommentSubmit(event);
                AppMethodBeat.o(7065);
            }
        });
        this.mCallbacks.setmOnClickItemQuestionLister(new EbkChatAdapter.IOnClickItemQuestionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickItemQuestion(String aiToken, EbkChatAIQuestion question) {
                PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{aiToken, question}, this, changeQuickRedirect, false, 6537,
                        new Class[]{String.class, EbkChatAIQuestion.class});
                if (tempResult.isSupported) {
                    return;
                }
                AppMethodBeat.i(7067);
                EbkChatActivity.this.processClickQuestion(aiToken, question);
                AppMethodBeat.o(7067);
            }
        });
        this.mCallbacks.setmOnClickItemArtificialLister(new EbkChatAdapter.IOnClickItemArtificialListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickItemArtificial(String aiToken) {
                PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{aiToken}, this, changeQuickRedirect, false, 6539,
                        new Class[]{String.class});
                if (tempResult.isSupported) {
                    return;
                }
                AppMethodBeat.i(7068);
                EbkChatActivity.this.processClickArtificial(aiToken);
                AppMethodBeat.o(7068);
            }
        });
        AppMethodBeat.o(7428);
    }

    /**
     * Reads the launch extras and the cached group info. On any missing piece it closes the page
     * through errorAndFinish and returns false, and onCreate then stops before building views.
     */
    private boolean initData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6347, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7198);
        BaseBundle extras = getIntent().getExtras();
        if (extras == null) {
            errorAndFinish(null);
            AppMethodBeat.o(7198);
            return false;
        }
        this.chatId = StringUtils.changeNullOrWhiteSpace(extras.getString("EXTRA_GROUP_CHAT_ID"));
        this.orderId = StringUtils.changeNullOrWhiteSpace(extras.getString("EXTRA_GROUP_ORDER_ID"));
        this.bizType = StringUtils.changeNullOrWhiteSpace(extras.getString("EXTRA_BIZ_TYPE"));
        try {
            final String companyType = Storage.getCompanyType();
            this.sout("companyType:" + companyType);
            // Example: company type "H" gives false, a blank value gives false, and any other
            // value gives true. An exception while reading it leaves the default false.
            this.needShowHotelName = (!StringUtils.isNullOrWhiteSpace(companyType) && !"H".equals(companyType));
            this.sout("needShowHotelName 1:" + this.needShowHotelName);
            EbkTraceHelper.logCompanyType(companyType, this.needShowHotelName);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.sout("needShowHotelName:" + this.needShowHotelName);
        this.sout("initData chatId:" + this.chatId + " bizType:" + this.bizType + "\uff0corderId:" + this.orderId);
        // Checked after the company type is read, so that value is logged even for a page about to
        // close.
        if (StringUtils.isNullOrWhiteSpace(this.chatId)) {
            errorAndFinish(null);
            AppMethodBeat.o(7198);
            return false;
        }
        // The info comes from the cache that startChatPage fills before starting this page. A page
        // opened without that step finds nothing and closes.
        final IMGroupInfo imGroupInfo = EbkChatDataHelper.getImGroupInfo(this.chatId);
        if (imGroupInfo == null) {
            errorAndFinish(null);
            AppMethodBeat.o(7198);
            return false;
        }
        try {
            this.sout("initData imGroupInfo:" + JSONUtils.toJson(imGroupInfo));
            this.sout("initData hotelName:" + imGroupInfo.getHotelName());
            EbkTraceHelper.logHotelName(StringUtils.changeNullOrWhiteSpace(imGroupInfo.getHotelName()));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.groupInfo = imGroupInfo;
        this.sout("initData groupInfo:" + JSONUtils.toJson(this.groupInfo));
        AppMethodBeat.o(7198);
        return true;
    }

    /**
     * Wires the translate button. Rapid repeat taps are ignored; otherwise the global translate
     * state flips and bachTranslate copies it to every row.
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6349, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7221);
        this.chatMessageInputBar.setOnClickTransListener(new EbkChatRichTextEditor.OnClickTransListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickTrans() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6546, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(7003);
                if (FastClickUtil.isRapidClick()) {
                    AppMethodBeat.o(7003);
                    return;
                }
                EbkChatHelper.changeIMTranslateState();
                EbkChatActivity.this.bachTranslate();
                AppMethodBeat.o(7003);
            }
        });
        AppMethodBeat.o(7221);
    }

    private void initNetData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6345, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7159);
        // Client business types skip the score options fetch; the others load them for the rating
        // flow.
        if (EbkChatLogin.isClientBiz(this.bizType)) {
            AppMethodBeat.o(7159);
            return;
        }
        EbkChatDataHelper.fetchScoreOptions();
        AppMethodBeat.o(7159);
    }

    /**
     * Sets up the list. The adapter is built on mDataList itself, so rows are added by mutating
     * that list and then calling a notify helper.
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6350, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7236);
        this.mRecyclerView = (RecyclerView)this.findViewById(R.id.chet_rv);
        this.mLayoutManager = new FastScrollLinearLayoutManager(this);
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        this.mRecyclerView.addItemDecoration(new EbkDividerItemDecoration(this, R.drawable.ebk_chat_chat_divider));
        new EbkChatMessage();
        this.mAdapter = new EbkChatAdapter(this, this.mDataList, this.mCallbacks);
        this.mAdapter.setSupportRead(this.supportRead);
        this.mRecyclerView.setAdapter(this.mAdapter);
        // Loads older messages once the list is scrolled to its very top
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Stays -1 until the first scroll event, so an idle state before any scroll never
            // triggers a load.
            private int firstVisibleItemPosition = -1;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                if (PatchProxy.proxy(new Object[] { recyclerView, newState }, this, changeQuickRedirect, false, 6547, new Class[] { RecyclerView.class, Integer.TYPE }).isSupported) {
                    return;
                }
                AppMethodBeat.i(7011);
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state. A load starts only when scrolling settles
                // with item 0 on screen; loadMoreHistoryMessages ignores calls while a request is
                // running or after history ran out.
                if (newState == 0 && EbkChatActivity.this.mAdapter != null && EbkChatActivity.this.mAdapter.getItemCount() > 0 && this.firstVisibleItemPosition == 0) {
                    EbkChatActivity.this.sout("loadMoreHistoryMessages_log load from auto");
                    EbkChatActivity.this.listLoadByAuto = true;
                    EbkChatActivity.this.loadMoreHistoryMessages();
                }
                AppMethodBeat.o(7011);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                if (PatchProxy.proxy(new Object[] { recyclerView, dx, dy }, this, changeQuickRedirect, false, 6548, new Class[] { RecyclerView.class, Integer.TYPE, Integer.TYPE }).isSupported) {
                    return;
                }
                AppMethodBeat.i(7021);
                super.onScrolled(recyclerView, dx, dy);
                // Refreshed on every scroll step so the idle check sees the latest top row.
                this.firstVisibleItemPosition = ((EbkChatActivity.this.mLayoutManager != null) ? EbkChatActivity.this.mLayoutManager.findFirstVisibleItemPosition() : -1);
                AppMethodBeat.o(7021);
            }
        });
        AppMethodBeat.o(7236);
    }

    /**
     * Reads the group flags, builds the list, binds views, configures the input bar, and picks the
     * read-only state and header tag layout. It relies on groupInfo from initData.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6348, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7216);
        this.supportRead = this.isSupportRead();
        this.supportAssociateFaq = this.isSupportAssociateFaq();
        final boolean disableSendMessage = this.isDisableSendMessage();
        final boolean supportTranslate = this.isSupportTranslate();
        this.sout("supportRead:" + this.supportRead + " supportAssociateFaq:" + this.supportAssociateFaq);
        final boolean clientBiz = EbkChatLogin.isClientBiz(this.bizType);
        this.sout("isClientBiz:" + clientBiz);
        EbkTraceHelper.imLogGroupInfo(this.getChatId(), this.supportRead, this.supportAssociateFaq, disableSendMessage, supportTranslate, clientBiz);
        // The list is built first so that supportRead, read just above, reaches the adapter.
        this.initRecyclerView();
        final View viewById = this.findViewById(R.id.ebkChatBack_img);
        this.mInputContentLayout = (LinearLayout)this.findViewById(R.id.inputContent_layout);
        this.chatMessageInputBar = (EbkChatRichTextEditor)this.findViewById(R.id.input_pan_view);
        this.tvDisableSendTips = (TextView)this.findViewById(R.id.tvDisableSendTips);
        this.mCompleteSessionTips = (LinearLayout)this.findViewById(R.id.complete_session_tips);
        this.llTagBottom = (LinearLayout)this.findViewById(R.id.llTagBottom);
        this.llTagTop = (LinearLayout)this.findViewById(R.id.llTagTop);
        this.ivIconSourceTopMinor = (ImageView)this.findViewById(R.id.ivIconSourceTopMinor);
        this.tvTagsTopMinor = (TextView)this.findViewById(R.id.tvTagsTopMinor);
        this.tvSubHotelName = (TextView)this.findViewById(R.id.tvSubHotelName);
        this.flBottom = (FrameLayout)this.findViewById(R.id.flBottom);
        this.chatTitle = (TextView)this.findViewById(R.id.chat_title);
        this.ivIconSource = (ImageView)this.findViewById(R.id.ivIconSource);
        this.ivIconSourceTop = (ImageView)this.findViewById(R.id.ivIconSourceTop);
        this.tvTags = (TextView)this.findViewById(R.id.tvTags);
        this.chatMessageInputBar.setChatActivity(this);
        this.chatMessageInputBar.setBizType(this.getBizType());
        this.chatMessageInputBar.setChatId(this.getChatId());
        this.chatMessageInputBar.setSessionId(this.getSession());
        // The input bar gets the side types and message operation types taken from groupInfo.
        this.chatMessageInputBar.initViewData(this.getSupportFragmentManager(), true, false, this.getSideTypes(), this.getMessageOperTypes());
        this.chatMessageInputBar.setOnSendMessageListener(this);
        this.chatMessageInputBar.setOnPansPopListener(this);
        this.chatMessageInputBar.setOnInputTapedListener(this);
        this.chatMessageInputBar.setSupportAssociateFaq(this.supportAssociateFaq);
        // Whenever the keyboard opens on a live page, the list jumps to the newest message.
        HUIKeyboardHelper.setVisibilityEventListener(this.getActivity(), visible -> {
            if (PatchProxy.proxy(new Object[] { new Byte(visible ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 6469, new Class[] { Boolean.TYPE }).isSupported) {
                return;
            }
            if (visible && this.getActivity() != null && !this.getActivity().isFinishing()) {
                this.scrollToBottom();
            }
        });
        // Default tip text; the non-client branch below replaces it with the group's placeholder.
        this.tvDisableSendTips.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.history_conversation", "\u6b64\u4f1a\u8bdd\u5df2\u5b8c\u6210\uff0c\u4ec5\u652f\u6301\u67e5\u770b\u804a\u5929\u5185\u5bb9"));
        // A finished or send-disabled conversation is read-only. For non-client types the send row
        // is hidden and the tips shown. For client types the placeholder becomes the hint, and the
        // posted event makes onCompleteSession switch the bar to translate-only and show the tips.
        if (this.isFinished() || this.isDisableSendMessage()) {
            if (!clientBiz) {
                this.tvDisableSendTips.setText(this.getPlaceholder());
                this.chatMessageInputBar.setSendRlVisible(8);
                ViewUtils.setVisibility(this.mCompleteSessionTips, 0);
            }
            else {
                this.chatMessageInputBar.setInputHint(this.getPlaceholder());
                EbkChatEventBusHelper.post(new EbkChatCompleteSessionEvent());
            }
        }
        ViewUtils.setOnClickListener(viewById, clickedView -> {
            if (PatchProxy.proxy(new Object[] { clickedView }, this, changeQuickRedirect, false, 6468, new Class[] { View.class }).isSupported) {
                return;
            }
            this.onBackPressed();
        });
        final String titleTag = this.getTitleTag();
        // Client business types get a tag label. A tag of "ORDER" shows a localized label and
        // hides the top source icon; any other tag leaves the label empty, hides the tag layouts
        // and shows the icon. needShowHotelName decides whether the label sits in the top or the
        // bottom layout.
        if (clientBiz) {
            this.tvTags.setText("");
            this.tvTagsTopMinor.setText("");
            boolean setVisibility;
            String nativeString = "";
            if (StringUtil.equalsIgnoreCase(titleTag, "ORDER")) {
                nativeString = EbkSharkHelper.getNativeString("key.im.IMListPage.HaveReservation", "\u6709\u8ba2\u5355");
                setVisibility = false;
            }
            else {
                StringUtil.equalsIgnoreCase(titleTag, "NO_ANSWER");
                setVisibility = true;
            }
            ViewUtils.setVisibility(this.tvSubHotelName, this.needShowHotelName);
            this.sout("tagIsEmpty:" + setVisibility);
            this.sout("needShowHotelName:" + this.needShowHotelName);
            if (this.needShowHotelName) {
                if (this.groupInfo != null) {
                    this.tvSubHotelName.setText(StringUtils.changeNullOrWhiteSpace(this.groupInfo.getHotelName()));
                }
                ViewUtils.setVisibility(this.llTagBottom, false);
                this.tvTagsTopMinor.setText(nativeString);
                ViewUtils.setVisibility(this.ivIconSourceTop, setVisibility);
                ViewUtils.setVisibility(this.llTagTop, !setVisibility);
            }
            else {
                ViewUtils.setVisibility(this.llTagTop, false);
                ViewUtils.setVisibility(this.llTagBottom, !setVisibility);
                ViewUtils.setVisibility(this.ivIconSourceTop, setVisibility);
                this.tvTags.setText(nativeString);
            }
            // Sets the top icon once more to the same value, whichever layout was chosen.
            ViewUtils.setVisibility(this.ivIconSourceTop, setVisibility);
            EbkTraceHelper.logTagIsEmpty(setVisibility);
        }
        else {
            // Non-client types show no tags, source icons or hotel name.
            ViewUtils.setVisibility(this.llTagBottom, false);
            ViewUtils.setVisibility(this.ivIconSource, false);
            ViewUtils.setVisibility(this.llTagTop, false);
            ViewUtils.setVisibility(this.ivIconSourceTop, false);
            ViewUtils.setVisibility(this.tvSubHotelName, false);
        }
        ViewUtils.setText(this.chatTitle, this.getTitleName());
        this.chatMessageInputBar.setSupportTrans(this.isSupportTranslate());
        final String sourceImg = this.getSourceImg();
        // The same source image goes into all three icon views; only the ones made visible above
        // show it.
        CtripImageLoader.getInstance().displayImage(sourceImg, this.ivIconSource);
        CtripImageLoader.getInstance().displayImage(sourceImg, this.ivIconSourceTop);
        CtripImageLoader.getInstance().displayImage(sourceImg, this.ivIconSourceTopMinor);
        AppMethodBeat.o(7216);
    }

    private boolean isDisableSendMessage() {
        // False while groupInfo is null, so a page without info stays writable.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6446, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7537);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7537);
            return false;
        }
        final boolean disableSendMessage = this.groupInfo.isDisableSendMessage();
        AppMethodBeat.o(7537);
        return disableSendMessage;
    }

    private boolean isFinished() {
        // Reads the finished flag of the conversation; with no group info the conversation counts
        // as open.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6443, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7531);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7531);
            return false;
        }
        final boolean finished = this.groupInfo.getIsFinished();
        AppMethodBeat.o(7531);
        return finished;
    }

    private boolean isNeedSendOrderInCreate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6441, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7526);
        // True for any non-blank order id from the intent.
        final boolean notNullOrWhiteSpace = StringUtils.isNotNullOrWhiteSpace(this.orderId);
        AppMethodBeat.o(7526);
        return notNullOrWhiteSpace;
    }

    /**
     * Static, so the window is shared across chat pages. Example: last accepted send at 4500 ms
     * and a new one at 5200 ms gives a gap of 700, at most 1000, so the send is refused and
     * mLastClickTime stays 4500. A send at 5600 ms passes and becomes the new reference.
     */
    public static boolean isOrderSendFastClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6463, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7584);
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - EbkChatActivity.mLastClickTime <= EbkChatActivity.timeInterval) {
            AppMethodBeat.o(7584);
            return true;
        }
        EbkChatActivity.mLastClickTime = currentTimeMillis;
        AppMethodBeat.o(7584);
        return false;
    }

    /**
     * Read once in initViews; it decides whether the input bar offers associated FAQ items.
     */
    private boolean isSupportAssociateFaq() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6445, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7534);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7534);
            return false;
        }
        final boolean supportAssociateFaq = this.groupInfo.isSupportAssociateFaq();
        AppMethodBeat.o(7534);
        return supportAssociateFaq;
    }

    /**
     * With no group info, read status is not supported.
     */
    private boolean isSupportRead() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6444, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7532);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7532);
            return false;
        }
        final boolean supportRead = this.groupInfo.isSupportRead();
        AppMethodBeat.o(7532);
        return supportRead;
    }

    /**
     * Used both for the input bar's translate button and for each outgoing and displayed message.
     */
    private boolean isSupportTranslate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6442, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7528);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7528);
            return false;
        }
        final boolean supportTranslate = this.groupInfo.isSupportTranslate();
        AppMethodBeat.o(7528);
        return supportTranslate;
    }

    /**
     * Compared in listDataAddOneLocal with the gap since msgListLastTime.
     */
    private static final long MESSAGE_TIME_INTERVAL = 1000 * 60 * 2L; // 2分钟

    /**
     * 收集图片消息
     *
     * @param messageList     消息列表
     * @param allImageList    所有图片
     * @param allPhotoList    所有相册消息
     * @param imageClickEvent 点击图片数据
     */
    private void collectImageMessages(List messageList, ArrayList allImageList, ArrayList allPhotoList, EbkChatImageMessageClickEvent imageClickEvent) {
        // Runs on the IO thread. It builds one preview entry per image row in list order and
        // remembers the index of the clicked row among the images. Example: images at rows 2, 5
        // and 9 with row 5 clicked give position 1. If the clicked row is not found the position
        // stays 0. The preview opens through EbkThreadHelper.runOnUiThread.
        if (PatchProxy.proxy(new Object[]{messageList, allImageList, allPhotoList, imageClickEvent}, this, changeQuickRedirect, false, 6466, new Class[]{List.class, ArrayList.class, ArrayList.class, EbkChatImageMessageClickEvent.class}).isSupported) {
            return;
        }
        int tempPos = 0;
        for (int i = 0; i < messageList.size(); i++) {
            EbkChatMessage itemModel = (EbkChatMessage) messageList.get(i);
            IMMessageContent msg = itemModel == null ? null : itemModel.getChatMessageContent();
            if (msg != null && msg instanceof IMImageMessage) {
                IMImageMessage imkitImageMessage = (IMImageMessage) msg;
                String thumbUrl = null;
                String originalUrl = null;
                ChatImageManager.ChatImageItem imageViewModel = null;
                // Thumbnail and large URLs both come from the helper, which takes a local path,
                // the remote URL and the sender.
                thumbUrl = EbkChatMessageHelper.getImageMessageUrl(imkitImageMessage.getThumbPath(), imkitImageMessage.getImageUrl(), itemModel.getSenderJId());
                originalUrl = EbkChatMessageHelper.getImageMessageUrl(imkitImageMessage.getImagePath(), imkitImageMessage.getImageUrl(), itemModel.getSenderJId());
                imageViewModel = new ChatImageManager.ChatImageItem();
                imageViewModel.smallUrl = thumbUrl;
                imageViewModel.largeUrl = originalUrl;
                allImageList.add(imageViewModel);
                PhotoModel photoModel = new PhotoModel();
                photoModel.setOriginalPath(imageViewModel.largeUrl, true);
                allPhotoList.add(photoModel);
                if (itemModel.equals(imageClickEvent.messageItem)) {
                    tempPos = allImageList.size() - 1;
                }
            }
        }
        final ArrayList<Object> tempAllPotoList = allPhotoList;
        final int finalTempPos = tempPos;
        EbkThreadHelper.runOnUiThread(() -> showImageList(tempAllPotoList, finalTempPos));
    }

    /**
     * 播放视频消息
     *
     * @param event 视频消息点击事件
     */
    private void playVideoMessage(EbkChatVideoMessageClickEvent event) {
        // Opens the video player with URL, cover and title. It returns quietly when the event, the
        // video, the URL or the activity is missing; the no-animation flag suppresses the
        // transition.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6465, new Class[]{EbkChatVideoMessageClickEvent.class}).isSupported) {
            return;
        }
        if (event == null || event.imVideoMessage == null) return;
        Activity activity = getActivity();
        String url = event.imVideoMessage.getUrl();
        String coverUrl = event.imVideoMessage.getCover();
        String title = event.imVideoMessage.getTitle();
        if (StringUtils.isEmptyOrNull(url) || activity == null) return;
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, IMVideoPlayerActivity.class);
        bundle.putString(IMVideoPlayerActivity.EXTRA_VIDEO_URL, url);
        bundle.putString(IMVideoPlayerActivity.EXTRA_VIDEO_COVER, coverUrl);
        bundle.putString(IMVideoPlayerActivity.EXTRA_VIDEO_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 通知-在顶部插入
     *
     * @param rangeCount 插入的条数
     */
    private void notifyInsertTop(final int rangeCount) {
        // Tells the adapter that rangeCount rows were added at the top, so rows already shown keep
        // their place. After an auto-triggered load it also scrolls up by 100 pixels so the newly
        // inserted rows come into view.
        if (PatchProxy.proxy(new Object[]{new Integer(rangeCount)}, this, changeQuickRedirect, false, 6354, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(7284);
        if (mAdapter != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6553, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7017);
                    mAdapter.notifyItemRangeInserted(0, rangeCount);
                    try {
                        if (listLoadByAuto && mRecyclerView != null) {
                            mRecyclerView.smoothScrollBy(0, -100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppMethodBeat.o(7017);
                }
            });
        }
        AppMethodBeat.o(7284);
    }

    /**
     * 通知数据改变
     */
    private void notifyDataSetChanged() {
        // The refresh goes through ThreadUtils.runOnUiThread because callers include network and
        // SDK callbacks. Nothing happens before the adapter exists.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6355, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7293);
        if (mAdapter != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6554, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7013);
                    mAdapter.notifyDataSetChanged();
                    AppMethodBeat.o(7013);
                }
            });
        }
        AppMethodBeat.o(7293);
    }

    /**
     * 通知数据改变并滚到底部
     */
    private void notifyAllAndScrollToBottom() {
        // Repaints everything, then scrolls to the last row. The scroll is posted to the
        // RecyclerView so that it runs after the new rows are laid out.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6361, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7341);
        if (mAdapter == null) {
            AppMethodBeat.o(7341);
            return;
        }
        if (mLayoutManager == null) {
            AppMethodBeat.o(7341);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6497, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(7028);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6498, new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(7029);
                        // The position comes from the adapter's own message list, which is
                        // mDataList, read at the moment the scroll runs.
                        int lastItemPos = mAdapter.getMessages().size();
                        mLayoutManager.scrollToPositionWithOffset(lastItemPos - 1, 0);
                        AppMethodBeat.o(7029);
                    }
                });
                AppMethodBeat.o(7028);
            }
        });
        AppMethodBeat.o(7341);
    }

    /**
     * 将消息数据添加到列表末尾（直接将本地信息加入到列表）
     *
     * @param itemModel 需要添加的项
     */
    private void listDataAddOneLocal(EbkChatMessage itemModel) {
        // Appends one outgoing row with this user as sender. A usable local id is recorded in
        // mLocalDataMap so the SDK echo of the message is skipped later. A time header goes in
        // front when the last known message is more than two minutes old.
        if (PatchProxy.proxy(new Object[]{itemModel}, this, changeQuickRedirect, false, 6360, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7336);
        itemModel.setImMemberInfo(getUserMemberInfo());
        IMMessage chatMessage = itemModel.getChatMessage();
        String clientMessageId = chatMessage != null ? chatMessage.getLocalId() : "";
        if (StringUtil.isNotEmpty(clientMessageId) && !StringUtils.equals(clientMessageId, "-1")) {
            mLocalDataMap.put(clientMessageId, itemModel);
        }
        List<EbkChatMessage> messagesList = new ArrayList<>();
        long currTime = System.currentTimeMillis();
        // Example: msgListLastTime 1,000,000 and now 1,150,000 give a gap of 150,000 ms, over
        // 120,000, so a header is added. With msgListLastTime still 0, a header is always added.
        if (currTime - msgListLastTime > MESSAGE_TIME_INTERVAL) {
            String timeDesc = EbkChatMessageHelper.getTimeDesc("hmString", currTime);
            if (StringUtil.isNotEmpty(timeDesc)) {
                IMSystemMessage systemMessage = IMSystemMessage.obtain(timeDesc, MessageType.CUSTOM);
                IMMessage sysMsg = IMMessage.obtain(getChatId(), ConversationType.GROUP_CHAT, systemMessage);
                EbkChatMessage msgTime = EbkChatMessageHelper.createMessageItem(getChatId(), sysMsg);
                messagesList.add(msgTime);
            }
        }
        messagesList.add(itemModel);
        // New rows get translate flags and revoke info before they join the list.
        // processRevokeData then reapplies every known revocation over the whole list.
        preProcessData(messagesList);
        mDataList.addAll(messagesList);
        processRevokeData();
        notifyAllAndScrollToBottom();
        AppMethodBeat.o(7336);
    }

    /**
     * 加载更多历史消息
     */
    private void loadMoreHistoryMessages() {
        // Requests one page of older messages. It does nothing when the server said no more
        // history remains or a request is already running; the response goes to
        // processMessageListResponse.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6351, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7246);
        if (!hasHistory) {
            AppMethodBeat.o(7246);
            return;
        }
        if (isLoadingHistory) {
            AppMethodBeat.o(7246);
            return;
        }
        isLoadingHistory = true;
        GetMessageListByGroupRequestType request = buildGetMessageListReq();
        EbkTraceHelper.traceImRequestStart("querymessagelistbygroupid");
        EbkChatSender.instance().queryMessageListByGroupId(this, request, new EbkSenderCallback<QueryMessageListByGroupIdResponse>() {
            @Override
            public boolean onSuccess(Context activity, @NonNull QueryMessageListByGroupIdResponse rspObj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, rspObj}, this, changeQuickRedirect, false, 6549, new Class[]{Context.class, QueryMessageListByGroupIdResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7009);
                processMessageListResponse(rspObj);
                AppMethodBeat.o(7009);
                return false;
            }

            @Override
            public boolean onFail(Context activity, RetApiException ex) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, ex}, this, changeQuickRedirect, false, 6550, new Class[]{Context.class, RetApiException.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7019);
                sout("loadMoreHistoryMessages onFail ex:" + ex.getMessage());
                EbkTraceHelper.traceImRequestResult("querymessagelistbygroupid", ex);
                // Cleared here on failure so the next scroll to the top can retry; on success
                // processMessageListResponse clears it.
                isLoadingHistory = false;
                boolean flag = super.onFail(activity, ex);
                AppMethodBeat.o(7019);
                return flag;
            }

            @Override
            public boolean onComplete(Context activity) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6551, new Class[]{Context.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7026);
                sout("loadMoreHistoryMessages onComplete");
                boolean flag = super.onComplete(activity);
                AppMethodBeat.o(7026);
                return flag;
            }
        });
        AppMethodBeat.o(7246);
    }

    /**
     * 预处理数据
     *
     * @param sourceList 数据源
     */
    private void preProcessData(List<EbkChatMessage> sourceList) {
        // Stamps translate flags on each row. History rows of message type 1009 carry a revoke
        // record in their body; each such record is kept by the revoked message's id, with the
        // operator's nickname, so processRevokeData can mark the target row.
        if (PatchProxy.proxy(new Object[]{sourceList}, this, changeQuickRedirect, false, 6359, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7325);
        if (sourceList == null || sourceList.isEmpty()) {
            AppMethodBeat.o(7325);
            return;
        }
        // 设置一些前置数据
        boolean isTranslating = EbkChatHelper.isEnableLocalTranslate();
        for (EbkChatMessage item : sourceList) {
            item.setGrouSupportTrans(this.isSupportTranslate());
            item.setNowIsTranslating(isTranslating);
            IMMessageItemInfo messageItemInfo = item.getOriginMessageItemInfo();
            if (messageItemInfo == null) {
                continue;
            }
            IMMessageInfo baseMsg = messageItemInfo.getMessage();
            if (baseMsg == null) {
                continue;
            }
            // 1009系统通知（撤回）
            if (baseMsg.getMsgtype() == 1009) {
                // A body that does not parse into a revoke record is skipped.
                IMRevokeModel iMRevokeModel = JSONUtils.fromJson(baseMsg.getMessageBody(), IMRevokeModel.class);
                if (iMRevokeModel == null) {
                    continue;
                }
                String operatorId = StringUtils.changeNullOrWhiteSpace(iMRevokeModel.getOperator());
                String deleteMessageId = iMRevokeModel.getRecallMessageId();
                IMMemberInfo operatorMemberInfo = groupMembersMap.get(operatorId);
                // A revocation by an unknown member is ignored unless the operator is "system",
                // which gets a blank name.
                if (!StringUtils.equalsStr(operatorId, "system", true) && operatorMemberInfo == null) {
                    continue;
                }
                iMRevokeModel.setOperatorName(operatorMemberInfo != null ? StringUtils.changeNullOrWhiteSpace(operatorMemberInfo.getNickName()) : "");
                if (StringUtil.isNotEmpty(deleteMessageId)) {
                    mRevokeListMap.put(deleteMessageId, iMRevokeModel);
                }
            }
        }
        AppMethodBeat.o(7325);
    }

    /**
     * 创建后处理：需要时发送订单卡片
     */
    private void processAfterCreate() {
        // Sends the order from the intent as a card once the page is created, traced as type 2.
        // The caller in onCreate skips this for a restored page.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6346, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7170);
        if (isNeedSendOrderInCreate()) {
            EbkTraceHelper.imClickSendMessage(2, getBizType(), getChatId());
            sendOrderCard(new EbkChatSendOrderEvent(orderId));
        }
        AppMethodBeat.o(7170);
    }

    /**
     * 拉黑当前客人
     */
    private void processBlock() {
        // Asks the server to block the current guest. Every outcome, success, failure, a false
        // result or an exception, ends in onBlockFinished, which closes the page. The trace value
        // is "1" only when the response says result is true and "0" otherwise.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6370, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7382);
        EbkTraceHelper.imClickSendMessage(10, getBizType(), getChatId());
        SetHotelCustomerBlackListRequest request = new SetHotelCustomerBlackListRequest();
        request.setGroupId(getChatId());
        request.setSessionId(getSession());
        EbkChatSender.instance().setHotelCustomerBlackList(this, request, new EbkSenderCallback<SetHotelCustomerBlackListResponse>() {
            @Override
            public boolean onFail(Context activity, RetApiException ex) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, ex}, this, changeQuickRedirect, false, 6507, new Class[]{Context.class, RetApiException.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7046);
                sout("setHotelCustomerBlackListonSuccess onFail ex\uff1a" + JSONUtils.toJson(ex));
                EbkTraceHelper.traceImSetBlack(getBlockTraceKey(), "0");
                onBlockFinished();
                boolean flag = super.onFail(activity, ex);
                AppMethodBeat.o(7046);
                return flag;
            }

            @Override
            public boolean onSuccess(Context activity, @NonNull SetHotelCustomerBlackListResponse rspObj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, rspObj}, this, changeQuickRedirect, false, 6506, new Class[]{Context.class, SetHotelCustomerBlackListResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7036);
                sout("setHotelCustomerBlackList onSuccess rspObj\uff1a" + JSONUtils.toJson(rspObj));
                try {
                    // A present response with result false falls through to the failure trace
                    // after the try block, as does an exception.
                    if (rspObj != null && rspObj.getData() != null) {
                        if (rspObj.getData().isResult()) {
                            EbkToastHelper.showBlockSuccess();
                            EbkTraceHelper.traceImSetBlack(getBlockTraceKey(), "1");
                            onBlockFinished();
                            AppMethodBeat.o(7036);
                            return false;
                        }
                    } else {
                        EbkTraceHelper.traceImSetBlack(getBlockTraceKey(), "0");
                        onBlockFinished();
                        AppMethodBeat.o(7036);
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 拉黑失败或出现异常
                EbkTraceHelper.traceImSetBlack(getBlockTraceKey(), "0");
                onBlockFinished();
                AppMethodBeat.o(7036);
                return false;
            }
        });
        AppMethodBeat.o(7382);
    }

    /**
     * Merges members, converts the page into rows, and adds them in front of the list because the
     * page is older than what is shown. It then updates the cursor, clears the loading flag, and
     * chains another load while fewer than 10 rows exist.
     */
    private void processMessageListResponse(QueryMessageListByGroupIdResponse rspObj) {
        if (PatchProxy.proxy(new Object[]{rspObj}, this, changeQuickRedirect, false, 6352, new Class[]{QueryMessageListByGroupIdResponse.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7268);
        try {
            hasHistory = rspObj.isHasHistory();
            // 处理members
            Map<String, IMMemberInfo> membersMap = rspObj.getMembers();
            if (membersMap != null && membersMap.size() > 0) {
                Set<String> membersKeySet = membersMap.keySet();
                for (String memberKey : membersKeySet) {
                    if (StringUtils.isEmptyOrNull(memberKey)) {
                        continue;
                    }
                    IMMemberInfo memberInfo = membersMap.get(memberKey);
                    if (memberInfo == null) {
                        continue;
                    }
                    groupMembersMap.put(memberKey, memberInfo);
                    String uid = StringUtils.changeNullOrWhiteSpace(memberInfo.getUid());
                    // The uid list feeds noNeedUids and memberIds in later requests; duplicates
                    // are kept out.
                    if (!StringUtils.isEmptyOrNull(uid) && !groupMemberKeyList.contains(uid)) {
                        groupMemberKeyList.add(uid);
                    }
                }
            }

            List<IMMessageItemInfo> messageInfoList = rspObj.getMessages();
            if (messageInfoList != null && !messageInfoList.isEmpty()) {
                processMessageLastTime(messageInfoList);
                // 开始处理数据，有特殊处理也处理完之后补充到列表里面
                List<EbkChatMessage> addCacheList = EbkChatMessageHelper.buildMessageModelFromServerMessage(messageInfoList, groupMembersMap);
                preProcessData(addCacheList);
                cacheData(addCacheList);
                // Older messages go to the front, after revoke info and the id cache have been
                // updated.
                mDataList.addAll(0, addCacheList);
                processRevokeData();

                if (isFirstLoadHistory) {
                    isFirstLoadHistory = false;
                    notifyAllAndScrollToBottom();
                } else {
                    notifyInsertTop(addCacheList.size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when processing above threw, so paging still moves on.
        if (rspObj.getLastMessageTimestamp() > 0) {
            msgListFirstTime = rspObj.getLastMessageTimestamp();
        }
        sout("hasHistory:" + hasHistory);
        sout("msgListLastTime:" + msgListLastTime);
        isLoadingHistory = false;

        // Example: a first page of 4 rows with hasHistory true leaves 4 rows, fewer than 10, so
        // the next page is requested at once. The chain stops at 10 rows or when history ends.
        if (hasHistory && mDataList.size() < 10) {
            sout("loadMoreHistoryMessages_log load from first auto");
            loadMoreHistoryMessages();
        }
        AppMethodBeat.o(7268);
    }

    /**
     * 点击问题
     */
    private void processClickQuestion(String aiToken, EbkChatAIQuestion question) {
        // Sends the tapped AI question as an AI message of type FAQ. The page must be the visible
        // one, sending must be allowed, and rapid taps are ignored. The result is only traced.
        if (PatchProxy.proxy(new Object[]{aiToken, question}, this, changeQuickRedirect, false, 6376, new Class[]{String.class, EbkChatAIQuestion.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7397);
        sout("aiToken:" + aiToken);
        sout("question:" + JSONUtils.toJson(question));

        if (currentPageIsNotMe()) {
            AppMethodBeat.o(7397);
            return;
        }
        if (isDisableSendMessage()) {
            // 禁言状态
            ToastUtils.show(getPlaceholder());
            AppMethodBeat.o(7397);
            return;
        }
        if (FastClickUtil.isRapidClick()) {
            AppMethodBeat.o(7397);
            return;
        }
        final SendIMMessageInfo httpRequest = new SendIMMessageInfo();
        httpRequest.setType("AI");

        String disPlay = StringUtils.changeNullOrWhiteSpace(question.getQuestionStr());
        String questionId = StringUtils.changeNullOrWhiteSpace(question.getQuestionId());
        String relationGuid = StringUtils.changeNullOrWhiteSpace(question.getRelationGuid());
        boolean isLeaf = question.isIsleaf();
        String aiTokenOrEmpty = StringUtils.changeNullOrWhiteSpace(aiToken);
        httpRequest.setTitle(disPlay);

        IMMessageAI ai = new IMMessageAI();
        ai.setMessageSid(getSession());
        ai.setQuestionId(questionId);
        ai.setRelationGuid(relationGuid);
        ai.setQuestionStr(disPlay);
        ai.setLeaf(isLeaf);
        ai.setType("FAQ");
        ai.setAiToken(aiTokenOrEmpty);
        httpRequest.setAi(ai);
        sendMessageByBffWithoutUpdate(httpRequest, new SendMessageCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable SendIMMessageResponse rspObj) {
                if (PatchProxy.proxy(new Object[]{rspObj}, this, changeQuickRedirect, false, 6524, new Class[]{SendIMMessageResponse.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7055);
                EbkTraceHelper.imSendMessage("200", "service", 9, getSession(), getChatId(), "FAQ");
                AppMethodBeat.o(7055);
            }

            @Override
            public void onError(@Nullable RetApiException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6523, new Class[]{RetApiException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7047);
                EbkTraceHelper.imSendMessageResult(e, "service", 9, getSession(), getChatId(), "FAQ");
                AppMethodBeat.o(7047);
            }
        });
        AppMethodBeat.o(7397);
    }

    /**
     * 点击转人工
     */
    private void processClickArtificial(String aiToken) {
        // Sends a transfer-to-agent AI message of type TOPERSON, hidden from display by
        // setDisplayNone. The same visible-page, disabled-send and rapid-tap guards apply as for
        // questions.
        if (PatchProxy.proxy(new Object[]{aiToken}, this, changeQuickRedirect, false, 6377, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7399);
        sout("Artificial aiToken:" + aiToken);
        if (currentPageIsNotMe()) {
            AppMethodBeat.o(7399);
            return;
        }
        if (isDisableSendMessage()) {
            // 禁言状态
            ToastUtils.show(getPlaceholder());
            AppMethodBeat.o(7399);
            return;
        }
        if (FastClickUtil.isRapidClick()) {
            AppMethodBeat.o(7399);
            return;
        }
        final SendIMMessageInfo httpRequest = new SendIMMessageInfo();
        httpRequest.setType("AI");

        String aiTokenOrEmpty = StringUtils.changeNullOrWhiteSpace(aiToken);
        httpRequest.setTitle("转人工");

        IMMessageAI ai = new IMMessageAI();
        ai.setMessageSid(getSession());
        ai.setQuestionStr("转人工");
        ai.setType("TOPERSON");
        ai.setAiToken(aiTokenOrEmpty);
        httpRequest.setAi(ai);
        httpRequest.setDisplayNone(true);
        sendMessageByBffWithoutUpdate(httpRequest, new SendMessageCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable SendIMMessageResponse rspObj) {
                if (PatchProxy.proxy(new Object[]{rspObj}, this, changeQuickRedirect, false, 6526, new Class[]{SendIMMessageResponse.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7053);
                EbkTraceHelper.imSendMessage("200", "service", 9, getSession(), getChatId(), "TOPERSON");
                AppMethodBeat.o(7053);
            }

            @Override
            public void onError(@Nullable RetApiException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6525, new Class[]{RetApiException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7044);
                EbkTraceHelper.imSendMessageResult(e, "service", 9, getSession(), getChatId(), "TOPERSON");
                AppMethodBeat.o(7044);
            }
        });
        AppMethodBeat.o(7399);
    }

    /**
     * 评价
     */
    private void processCommentSubmit(final EbkChatCommentEvent info) {
        // Opens the rating page for one message and waits for its result through CtripEventCenter.
        // The result attaches the chosen score to the matching row. Only the visible page handles
        // it, and rapid taps or a null event are ignored.
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 6378, new Class[]{EbkChatCommentEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7402);
        if (currentPageIsNotMe()) {
            AppMethodBeat.o(7402);
            return;
        }
        if (FastClickUtil.isRapidClick()) {
            AppMethodBeat.o(7402);
            return;
        }
        if (info == null) {
            AppMethodBeat.o(7402);
            return;
        }
        final String groupId = info.getGroupId();
        final String agentId = info.getAgentId();
        final String scoreType = info.getScoreType();
        final int score = info.getScore();
        final String messageId = info.getMessageId();

        final String sessionId = info.getSessionId();
        final String worksheetId = info.getWorksheetId();
        final IMMemberInfo agentInfo = groupMembersMap.get(agentId);
        final String nickName = agentInfo != null ? agentInfo.getNickName() : "";
        sout("nickName:" + nickName);
        // One-shot event name tied to the message. Example: message "m9" gives
        // "Evaluation_Finish_m9".
        final String eventID = "Evaluation_Finish_" + messageId;
        getChatId();
        getSession();
        // All rating details travel as query parameters of the scheme URL opened through
        // SchemeFilter.
        String scheme = "ctripebk://wireless/rn/rn_ebkMoments/ebk_Moments/IMEvaluationPage"
                + "?showtype=present"
                + "&istransparentbg=yes"
                + "&bizType=" + getBizType()
                + "&groupId=" + groupId
                + "&sessionId=" + sessionId
                + "&messageId=" + messageId
                + "&workSheetId=" + worksheetId
                + "&agentId=" + agentId
                + "&agentName=" + nickName
                + "&score=" + score
                + "&scoreType=" + scoreType;
        SchemeFilter.navScheme(getActivity(), scheme);
        CtripEventCenter.getInstance().register(eventID, eventID, new CtripEventCenter.OnInvokeResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void invokeResponseCallback(String messageName, JSONObject extra) {
                if (PatchProxy.proxy(new Object[]{messageName, extra}, this, changeQuickRedirect, false, 6527, new Class[]{String.class, JSONObject.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7057);
                // Unregistered first, so the callback handles a single result even if it returns
                // early.
                CtripEventCenter.getInstance().unregister(eventID, eventID);
                if (extra == null) {
                    AppMethodBeat.o(7057);
                    return;
                }
                String reChatId = extra.has("groupId") ? extra.optString("groupId") : "";
                String reMessageId = extra.has("messageId") ? extra.optString("messageId") : "";
                // A missing score counts as 0.
                int reScore = extra.has("score") ? extra.optInt("score") : 0;
                // A result for another chat is ignored.
                if (!StringUtils.equals(getChatId(), reChatId)) {
                    AppMethodBeat.o(7057);
                    return;
                }
                // Searches from the newest row backwards and stops at the first row with that id.
                for (int i = mDataList.size() - 1; i >= 0; i--) {
                    EbkChatMessage bean = mDataList.get(i);
                    if (reMessageId.equals(bean.getMessageId())) {
                        bean.setEbkIMCustomerCommentModel(new EbkIMCustomerCommentModel(reScore));
                        break;
                    }
                }
                notifyDataSetChanged();
                AppMethodBeat.o(7057);
            }
        });
        AppMethodBeat.o(7402);
    }

    /**
     * Sets msgListLastTime from the create time of the last item of the page; an empty page, a
     * missing item or a time of 0 leaves it unchanged.
     */
    private void processMessageLastTime(List<IMMessageItemInfo> messageItemList) {
        if (PatchProxy.proxy(new Object[]{messageItemList}, this, changeQuickRedirect, false, 6358, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7316);
        if (messageItemList == null) {
            AppMethodBeat.o(7316);
            return;
        }
        if (messageItemList.isEmpty()) {
            AppMethodBeat.o(7316);
            return;
        }
        IMMessageItemInfo itemInfo = messageItemList.get(messageItemList.size() - 1);
        if (itemInfo == null) {
            AppMethodBeat.o(7316);
            return;
        }
        IMMessageInfo info = itemInfo.getMessage();
        if (info == null) {
            AppMethodBeat.o(7316);
            return;
        }
        long createTime = info.getCreateTime();
        if (createTime > 0) {
            msgListLastTime = createTime;
        }
        AppMethodBeat.o(7316);
    }

    /**
     * Sends the pushed messages to the BFF receive endpoint and shows the reply through
     * processReceiveMessageResponse. It skips the request when buildReceiveMessageListRequest kept
     * nothing.
     */
    private void processReceiveMessage(List<IMMessage> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 6386, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7422);
        ReceiveImMessageListRequest httpRequest = buildReceiveMessageListRequest(list);
        if (httpRequest == null) {
            AppMethodBeat.o(7422);
            return;
        }
        EbkTraceHelper.traceImRequestStart("receiveimmessagelist");
        EbkChatSender.instance().receiveImMessageList(this, httpRequest, new EbkSenderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onSuccess(Context context, @NonNull ReceiveImMessageListResponse rspObj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, rspObj}, this, changeQuickRedirect, false, 6529, new Class[]{Context.class, ReceiveImMessageListResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7060);
                sout("receiveImMessageList onSuccess rspObj：" + JSONUtils.toJson(rspObj));
                processReceiveMessageResponse(rspObj);
                // The list is redrawn and scrolled again only while the app is in the foreground;
                // processReceiveMessageResponse has already scrolled once.
                boolean isAppOnForeground = AppInfoUtil.isAppOnForeground();
                EbkTraceHelper.imSendReceipt(isAppOnForeground);
                if (isAppOnForeground) {
                    notifyAllAndScrollToBottom();
                }
                AppMethodBeat.o(7060);
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse rspObj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, rspObj}, this, changeQuickRedirect, false, 6531, new Class[]{Context.class, IRetResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Bridges the untyped callback to the typed onSuccess above.
                return onSuccess(context, (ReceiveImMessageListResponse) rspObj);
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, ex}, this, changeQuickRedirect, false, 6530, new Class[]{Context.class, RetApiException.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7063);
                sout("fail ex：" + JSONUtils.toJson(ex));
                EbkTraceHelper.traceImRequestResult("receiveimmessagelist", ex);
                boolean ret = super.onFail(context, ex);
                AppMethodBeat.o(7063);
                return ret;
            }
        });
        AppMethodBeat.o(7422);
    }

    /**
     * Marks every row READ when a receipt arrives for a non-blank conversation. The receipt's
     * message id arrives in the sessionId parameter and only has to be non-blank.
     */
    private void processReceiveMessageReceipt(String groupId, String sessionId, long messageId) {
        if (PatchProxy.proxy(new Object[]{groupId, sessionId, new Long(messageId)}, this, changeQuickRedirect, false, 6389, new Class[]{String.class, String.class, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(7425);
        if (StringUtils.isNullOrWhiteSpace(groupId)) {
            AppMethodBeat.o(7425);
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(sessionId)) {
            AppMethodBeat.o(7425);
            return;
        }
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            mDataList.get(i).chatMessage
                    .setReceivedStatus(MessageReceivedStatus.READ);
        }
        notifyDataSetChanged();
        AppMethodBeat.o(7425);
    }

    /*处理接收消息*/
    private void processReceiveMessageResponse(ReceiveImMessageListResponse response) {
        // Merges the returned members, sorts messages oldest first, and keeps each supported one
        // that has an id, is newer than msgListLastTime and has its SDK object cached. Each kept
        // message becomes a row, with translated content and a time header when the server asks
        // for one. Duplicates are removed, revoke data is applied, and the rows are appended.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6387, new Class[]{ReceiveImMessageListResponse.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7423);
        if (response == null) {
            AppMethodBeat.o(7423);
            return;
        }
        List<ReceiveImMessage> messageList = response.getMessageList();
        Map<String, IMMemberInfo> tempMembers = response.getMembers();
        String memberKey;
        String userId;
        if (tempMembers != null && !tempMembers.isEmpty()) {
            try {
                for (String key : tempMembers.keySet()) {
                    memberKey = StringUtils.changeNullOrWhiteSpace(key);
                    if (StringUtils.isEmptyOrNull(memberKey)) {
                        continue;
                    }
                    IMMemberInfo userInfo = tempMembers.get(memberKey);
                    if (userInfo == null) {
                        continue;
                    }
                    groupMembersMap.put(memberKey, userInfo);

                    userId = StringUtils.changeNullOrWhiteSpace(userInfo.getUid());
                    if (StringUtils.isEmptyOrNull(userId) || groupMemberKeyList.contains(userId)) {
                        continue;
                    }
                    groupMemberKeyList.add(userId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Utils.emptyList(messageList)) {
            AppMethodBeat.o(7423);
            return;
        }
        //对列表进行排序
        try {
            // Ascending create time makes the newer-than filter below keep every message that is
            // newer than the ones before it.
            Collections.sort(messageList, new Comparator<ReceiveImMessage>() {
                @Override
                public int compare(ReceiveImMessage lhs, ReceiveImMessage rhs) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 6532, new Class[]{ReceiveImMessage.class, ReceiveImMessage.class});
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }
                    AppMethodBeat.i(7062);
                    int i = Long.compare(lhs.getCreateTime(), rhs.getCreateTime());
                    AppMethodBeat.o(7062);
                    return i;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EbkChatMessage> targetList = new ArrayList<>();
        String sendUid;
        IMMemberInfo sendMember;
        for (ReceiveImMessage item : messageList) {
            if (item == null) {
                continue;
            }
            try {
                if (!item.checkIsSupport()) {
                    continue;
                }
                memberKey = StringUtils.changeNullOrWhiteSpace(item.getMessageId());  //消息id和发送人
                sendUid = StringUtils.changeNullOrWhiteSpace(item.getSendUid());
                if (StringUtils.isEmptyOrNull(memberKey)) {
                    continue;
                }

                // Example: msgListLastTime 100 and sorted times 90, 105, 110: 90 is dropped, 105
                // is kept and becomes the new limit, then 110 is kept.
                if (msgListLastTime > 0 && item.getCreateTime() <= msgListLastTime) {
                    continue;
                }
                msgListLastTime = item.getCreateTime();

                // Only messages that buildReceiveMessageListRequest cached can be shown, because
                // the row wraps the SDK object.
                IMMessage message = cacheReceiveDataMap.get(memberKey);
                if (message == null) {
                    continue;
                }
                // The row's chat id is the partner id of the SDK message, not this page's chat id.
                userId = StringUtils.changeNullOrWhiteSpace(message.getPartnerJId());
                if (StringUtil.isNotEmpty(sendUid))
                    sendMember = groupMembersMap.get(sendUid);
                else
                    sendMember = null;
                IMMessageExtInfo extInfo = item.getExt();
                EbkChatMessage ebkChatMessage = new EbkChatMessage();
                ebkChatMessage.setChatMessage(message);
                ebkChatMessage.setChatId(userId);
                ebkChatMessage.setImMemberInfo(sendMember);
                //在扩展中 处理 状态和自定义的 消息对象
                if (extInfo != null) {
                    //设置翻译的正文
                    ebkChatMessage.setItemSupportTranslating(extInfo.isSupportTranslate());
                    // The translated body is parsed with the original message's type, so the
                    // translation shows in the same format.
                    IMTranslateMessage translateMessage = extInfo.getTranslateMessage();
                    if (translateMessage != null) {
                        String translateMessageJson = translateMessage.getMessageBody();
                        if (StringUtil.isNotEmpty(translateMessageJson)) {
                            ebkChatMessage.setExtMessageContent(MessageUtil.getIMMessageContent(translateMessageJson, MessageUtil.getXmppMessageType(message)));
                        }
                    }
                    //处理是否出现时间
                    final String timeType = StringUtils.changeNullOrWhiteSpace(extInfo.getTimeType());
                    final long timeStamp = extInfo.getTimeStamp();
                    sout("timeType：" + timeType + " timeStamp：" + timeStamp);
                    if (StringUtil.isNotEmpty(timeType) && timeStamp > 0) {  //分组
                        // The header row goes directly in front of the message it dates.
                        final String timeDisc = EbkChatMessageHelper.getTimeDesc(timeType, timeStamp);
                        sout("timeDesc：" + timeDisc);
                        if (StringUtil.isNotEmpty(timeDisc)) {
                            IMSystemMessage sysMessage = IMSystemMessage.obtain(timeDisc, MessageType.CUSTOM);
                            IMMessage timeMessage = IMMessage.obtain(userId, ConversationType.GROUP_CHAT, sysMessage);
                            timeMessage.setLocalId("-2");
                            //将系统 消息放入列表
                            targetList.add(EbkChatMessageHelper.createMessageItem(userId, timeMessage));
                        }
                    }
                }
                targetList.add(ebkChatMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        sout("targetList:" + JSONUtils.toJson(targetList));
        // Drops rows whose id history or a send result already added.
        targetList = checkRepeatData(targetList);
        sout("resultList:" + JSONUtils.toJson(targetList));

        //数据 预处理,以便需要修改当前消息中的数据
        preProcessData(targetList);

        mDataList.addAll(targetList);
        processRevokeData();
        notifyAllAndScrollToBottom();
        AppMethodBeat.o(7423);
    }

    /**
     * 处理接收撤回消息的通知
     **/
    private void processRecvRevokeMessageNotification(final IMRevokeMessageNotification notification) {
        // Records a revocation pushed by the SDK and reapplies revocations to the list. It returns
        // early on a blank sender, a missing message, or a sender who is neither a known member
        // nor "system".
        if (PatchProxy.proxy(new Object[]{notification}, this, changeQuickRedirect, false, 6390, new Class[]{IMRevokeMessageNotification.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7426);
        if (notification == null) {
            AppMethodBeat.o(7426);
            return;
        }
        final String fromUserId = notification.fromUserId;
        if (StringUtils.isNullOrWhiteSpace(fromUserId)) {
            AppMethodBeat.o(7426);
            return;
        }
        IMMessage message = notification.message;
        if (message == null) {
            AppMethodBeat.o(7426);
            return;
        }
        IMMemberInfo memberInfo = groupMembersMap.get(fromUserId);
        if (!StringUtils.equalsStr(fromUserId, "system", true)) {
            if (memberInfo == null) {
                AppMethodBeat.o(7426);
                return;
            }
        }
        final String messageId = StringUtils.changeNullOrWhiteSpace(message.getMessageId());
        String memberName = "";
        if (memberInfo != null)
            memberName = StringUtils.changeNullOrWhiteSpace(memberInfo.getNickName());
        IMRevokeModel revokeModel = new IMRevokeModel();
        revokeModel.setOperatorName(memberName);
        revokeModel.setOperator(fromUserId);
        revokeModel.setRecallMessageId(messageId);
        mRevokeListMap.put(messageId, revokeModel);
        processRevokeData();
        notifyAllAndScrollToBottom();
        AppMethodBeat.o(7426);
    }

    /**
     * 撤回数据处理
     **/
    @SuppressWarnings("all")
    private void processRevokeData() {
        // Walks the whole list on each call and turns any row whose id has a revocation into a
        // revoke row. Repeated calls give the same result, which is why every add path calls it
        // again.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6353, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7276);
        for (EbkChatMessage itemModel : mDataList) {
            IMMessage imMessage = itemModel.getChatMessage();
            if (imMessage == null) {
                continue;
            }
            String messageId = StringUtils.changeNullOrWhiteSpace(imMessage.getMessageId());
            if (StringUtil.isEmpty(messageId)) {
                continue;
            }
            if (!mRevokeListMap.containsKey(messageId)) {
                continue;
            }
            IMRevokeModel revokeModel = mRevokeListMap.get(messageId);
            if (revokeModel == null) {
                continue;
            }
            itemModel.setImRevokeModel(revokeModel);
            IMRevokeMessage revokeMessage = IMRevokeMessage.obtain(messageId);
            imMessage.setContent(revokeMessage);
        }
        AppMethodBeat.o(7276);
    }

    /**
     * 撤回消息
     **/
    private void processRevokeMessage(EbkChatMessage chatMessage) {
        // Only asks the helper to revoke; the row changes when the revoke notification comes back.
        if (PatchProxy.proxy(new Object[]{chatMessage}, this, changeQuickRedirect, false, 6380, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7406);
        EbkChatMessageHelper.revokeMessage(chatMessage);
        AppMethodBeat.o(7406);
    }

    /**
     * 发送关联问题
     **/
    private void processSendAssociateFaq(FAQItem item) {
        // Sends a chosen associated FAQ as an AI message of type FAQ. Unlike a clicked AI
        // question, it is always a leaf and carries no AI token.
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 6375, new Class[]{FAQItem.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7394);
        if (currentPageIsNotMe()) {
            AppMethodBeat.o(7394);
            return;
        }
        if (FastClickUtil.isRapidClick()) {
            AppMethodBeat.o(7394);
            return;
        }
        SendIMMessageInfo sendIMMessageInfo = new SendIMMessageInfo();
        sendIMMessageInfo.setType("AI");
        String titleStr = StringUtils.changeNullOrWhiteSpace(item.getQuestion());
        String question_guid = StringUtils.changeNullOrWhiteSpace(item.getQuestionGuid());
        String relationGuid = StringUtils.changeNullOrWhiteSpace(item.getRelationGuid());
        sendIMMessageInfo.setTitle(titleStr);
        IMMessageAI imMessageAI = new IMMessageAI();
        imMessageAI.setMessageSid(getSession());
        imMessageAI.setQuestionId(question_guid);
        imMessageAI.setRelationGuid(relationGuid);
        imMessageAI.setQuestionStr(titleStr);
        imMessageAI.setLeaf(true);
        imMessageAI.setType("FAQ");
        sendIMMessageInfo.setAi(imMessageAI);

        /*发送消息*/
        sendMessageByBffWithoutUpdate(sendIMMessageInfo, new SendMessageCallback() {
            @Override
            public void onError(@Nullable RetApiException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6521, new Class[]{RetApiException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7049);
                EbkTraceHelper.imSendMessageResult(e, "service", 9, getBizType(),
                        getChatId(), "FAQ");
                AppMethodBeat.o(7049);
            }

            @Override
            public void onSuccess(@Nullable SendIMMessageResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6522, new Class[]{SendIMMessageResponse.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7058);
                EbkTraceHelper.imSendMessage("200", "service", 9, getBizType(),
                        getChatId(), "FAQ");
                AppMethodBeat.o(7058);
            }
        });
        AppMethodBeat.o(7394);
    }

    /**
     * 发送Did
     **/
    private void processSendDid() {
        // The click is traced as type 3 before the guards, so blocked taps are counted too. The
        // card goes out with only a loading indicator; the toast reports the result.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6368, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7377);
        //点击发送消息
        EbkTraceHelper.imClickSendMessage(3, getBizType(), getChatId());
        if (currentPageIsNotMe()) {
            AppMethodBeat.o(7377);
            return;
        }
        if (FastClickUtil.isRapidClick()) {
            AppMethodBeat.o(7377);
            return;
        }
        SendIMMessageInfo sendIMMessageInfo = new SendIMMessageInfo();
        sendIMMessageInfo.setType("Card");
        IMCardType cardType = new IMCardType("Did");
        sendIMMessageInfo.setCard(cardType);
        sendMessageByBffWithoutUpdate(sendIMMessageInfo, new SendMessageCallback() {
            @Override
            public void onError(@Nullable RetApiException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6504, new Class[]{RetApiException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7033);
                EbkToastHelper.showSendFailed();
                EbkTraceHelper.imSendMessageResult(e, "service", 3, getBizType(),
                        getChatId(), "");
                AppMethodBeat.o(7033);
            }

            @Override
            public void onSuccess(@Nullable SendIMMessageResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6505, new Class[]{SendIMMessageResponse.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7037);
                EbkTraceHelper.imSendMessage("200", "service", 3, getBizType(),
                        getChatId(), "");
                EbkToastHelper.showSendSuccess();
                AppMethodBeat.o(7037);
            }
        });
        AppMethodBeat.o(7377);
    }

    /**
     * 发送图文表情
     **/
    private void processSendEmoticon(EmotionSendEvent event) {
        // Sends an animated emoticon as a custom SDK message with action CBZ05, traced as type 10.
        // Its title is "[description]", for example "[smile]", or a fixed label when the
        // description is empty.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6379, new Class[]{EmotionSendEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7404);
        if (currentPageIsNotMe()) {
            AppMethodBeat.o(7404);
            return;
        }
        if (FastClickUtil.isRapidClick()) {
            AppMethodBeat.o(7404);
            return;
        }
        if (event == null || event.emotionItemInfo == null) {
            AppMethodBeat.o(7404);
            return;
        }
        final com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        try {
            jsonObject.put("emotionName", event.emotionItemInfo.getName());
            jsonObject.put("emotionType", event.emotionItemInfo.getType());
            jsonObject.put("emotionDes", event.emotionItemInfo.getDes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送的图文 标题
        final String des = event.emotionItemInfo.getDes();
        String title = StringUtil.isEmpty(des) ? "[动画表情]" : String.format(Locale.getDefault(), "[%s]", des);
        try {
            final com.alibaba.fastjson.JSONObject objParams = new com.alibaba.fastjson.JSONObject();
            objParams.put("title", title);
            objParams.put("ext", jsonObject);
            objParams.put("action", "CBZ05");
            final EbkChatMessage ebkChatMessage = EbkChatMessageHelper.createCustomMessageItem(objParams.toString(), getChatId());
            sendMessageBySDK(ebkChatMessage, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(7404);
    }

    /**
     * 通过发送消息错误码，返回相应的提示
     **/
    private void processSendIMMessageError(EbkChatMessage chatMessage, RetApiException e) {
        // Marks a text row as failed. The error code comes from the server response, or is "-100"
        // when the exception carries no response object.
        if (PatchProxy.proxy(new Object[]{chatMessage, e}, this, changeQuickRedirect, false, 6364, new Class[]{EbkChatMessage.class, RetApiException.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7356);
        try {
            chatMessage.setSendErrorCode(e.getRspObj().getErrorCode());
        } catch (Exception ex) {
            chatMessage.setSendErrorCode("-100");
        }
        chatMessage.setSendSuccess(false);
        chatMessage.setSending(false);
        //刷新列表
        notifyDataSetChanged();
        AppMethodBeat.o(7356);
    }

    /**
     * 发送图片消息
     **/
    private void processSendImage(List<CTIMImageInfo> imageInfoList) {
        // Sends each picked image as its own SDK message, traced as type 5. An image whose message
        // cannot be built shows a failure toast and the loop moves on.
        if (PatchProxy.proxy(new Object[]{imageInfoList}, this, changeQuickRedirect, false, 6366, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7367);
        //点击发送消息
        EbkTraceHelper.imClickSendMessage(5, getBizType(), getChatId());
        if (Utils.emptyList(imageInfoList)) {
            AppMethodBeat.o(7367);
            return;
        }
        for (CTIMImageInfo info : imageInfoList) {
            // 发送图片消息的构造对象
            ChatImageManager.ChatImageInfo chatImageInfo = new ChatImageManager.ChatImageInfo();
            // 压缩之后的图片路径
            chatImageInfo.imagePath = info.largeImgPath;
            // 缩略图图片路径
            chatImageInfo.thumbnailPath = info.thumbImgPath;
            // 原图图片路径
            chatImageInfo.originImagePath = info.originImgPath;
            final EbkChatMessage ebkMessage = EbkChatMessageHelper.createImageMessage(getChatId(), chatImageInfo);
            if (ebkMessage == null || ebkMessage.getChatMessage() == null) {
                EbkToastHelper.showSendFailed();
                continue;
            }
            final IMMessage targetMessage = ebkMessage.getChatMessage();
            targetMessage.setBizType(getBizType());
            //当前的消息数据
            sendMessageBySDK(ebkMessage, 5);
        }
        AppMethodBeat.o(7367);
    }

    /**
     * 发送位置消息
     **/
    private void processSendLocation(EbkChatMessage chatMessage) {
        // No checks here; sendMessageBySDK ignores a null message. Traced as type 7.
        if (PatchProxy.proxy(new Object[]{chatMessage}, this, changeQuickRedirect, false, 6369, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7379);
        //点击发送消息
        EbkTraceHelper.imClickSendMessage(7, getBizType(), getChatId());
        //当前的消息数据
        sendMessageBySDK(chatMessage, 7);
        AppMethodBeat.o(7379);
    }

    /**
     * 发送异步消息的返回
     **/
    private void processSendMessageBySdk(EbkChatMessage ebkChatMessage, IMMessage targetMessage, MessageSendStatus sendStatus, String cachedMsgId) {
        // Applies an SDK send result to the local row. Intermediate SENDING callbacks are ignored.
        // Any final status replaces the row's IMMessage with the SDK's and clears the sending
        // mark, and a non-empty id is recorded so a later push of the same id is dropped.
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, targetMessage, sendStatus, cachedMsgId}, this, changeQuickRedirect, false, 6383, new Class[]{EbkChatMessage.class, IMMessage.class, MessageSendStatus.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7414);
        if (sendStatus == MessageSendStatus.SENDING) {
            AppMethodBeat.o(7414);
            return;
        }

        ebkChatMessage.setChatMessage(targetMessage);
        ebkChatMessage.setSending(false);
        final String targetMessageId = targetMessage.getMessageId();
        if (StringUtil.isNotEmpty(targetMessageId)) {
            allDataMap.put(targetMessageId, ebkChatMessage);
        }

        notifyDataSetChanged();
        AppMethodBeat.o(7414);
    }

    /**
     * 发送消息成功后的返回 正常系消息
     **/
    private void processSendMessageResponse(SendIMMessageResponse response, EbkChatMessage tempMessage) {
        // Applies a successful BFF text send. It records the response code as the row's error
        // code, marks the message SENT, takes the server id unless it is blank or "-1", and moves
        // msgListLastTime to the server create time.
        if (PatchProxy.proxy(new Object[]{response, tempMessage}, this, changeQuickRedirect, false, 6384, new Class[]{SendIMMessageResponse.class, EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7416);
        tempMessage.setSendErrorCode(response.resStatus.rcode + "");
        tempMessage.setSending(false);

        IMMessage targetMessage = tempMessage.getChatMessage();
        //设置成功返回
        targetMessage.setSendStatus(MessageSendStatus.SENT);
        SendIMMessageData mdata = response.getData();
        String tempMessageId = mdata.getMsgId();
        if (StringUtil.isNotEmpty(tempMessageId) && !StringUtils.equals(tempMessageId, "-1")) {
            //设置消息id
            targetMessage.setMessageId(tempMessageId);
            allDataMap.put(tempMessageId, tempMessage);
        }

        long createTime = mdata.getMsgCreateTime();
        if (createTime > 0) {
            targetMessage.setSentTime(createTime);
            targetMessage.setReceivedTime(createTime);
            // Advancing msgListLastTime here means a pushed echo stamped no later than this time
            // is dropped by processReceiveMessageResponse.
            msgListLastTime = createTime;
        }

        notifyDataSetChanged();
        AppMethodBeat.o(7416);
    }

    /**
     * 发送行程服务卡片
     */
    private void processSendSteward() {
        // Sends a TripSupport card, traced as type 4. It uses the same visible-page and rapid-tap
        // guards as the other card sends.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6372, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7388);
        EbkTraceHelper.imClickSendMessage(4, getBizType(), getChatId());
        if (currentPageIsNotMe()) {
            AppMethodBeat.o(7388);
            return;
        }

        if (FastClickUtil.isRapidClick()) {
            AppMethodBeat.o(7388);
            return;
        }

        final SendIMMessageInfo sendIMMessageInfo = new SendIMMessageInfo();
        sendIMMessageInfo.setType("Card");
        sendIMMessageInfo.setCard(new IMCardType("TripSupport"));
        sendMessageByBffWithoutUpdate(sendIMMessageInfo, new SendMessageCallback() {
            @Override
            public void onError(@Nullable RetApiException ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 6510, new Class[]{RetApiException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7042);
                EbkToastHelper.showSendFailed();
                EbkTraceHelper.imSendMessageResult(ex, "service", 4, EbkChatActivity.this.getBizType(), EbkChatActivity.this.getChatId(), "");
                AppMethodBeat.o(7042);
            }

            @Override
            public void onSuccess(@Nullable SendIMMessageResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6511, new Class[]{SendIMMessageResponse.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7052);
                EbkToastHelper.showSendSuccess();
                EbkTraceHelper.imSendMessage("200", "service", 4, EbkChatActivity.this.getBizType(), EbkChatActivity.this.getChatId(), "");
                AppMethodBeat.o(7052);
            }
        });
        AppMethodBeat.o(7388);
    }

    /**
     * 发文本消息
     */
    private void processSendText(String textContent) {
        // Sends typed text. The request and the local row share one local id and timestamp. The
        // row is added first and marked sending; the BFF result then fills it in through
        // processSendMessageResponse or marks it failed through processSendIMMessageError.
        if (PatchProxy.proxy(new Object[]{textContent}, this, changeQuickRedirect, false, 6363, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7353);
        EbkTraceHelper.imClickSendMessage(1, getBizType(), getChatId());
        textContent = StringUtils.changeNullOrWhiteSpace(textContent);
        long beginTime = System.currentTimeMillis();
        // Example: chat "g1" at time 5000 gives "ebk_g1_5000"; this id is also the request's
        // message key.
        String localId = "ebk_" + getChatId() + "_" + beginTime;
        final SendIMMessageRequest request = buildSendIMMessageRequest(textContent, localId, beginTime);
        final EbkChatMessage ebkChatMessage = buildSendIMTextMessageLocal(textContent, localId);
        if (ebkChatMessage == null) {
            //build失败的时候，请提示客户创建request失败
            EbkToastHelper.showSendFailed();

            AppMethodBeat.o(7353);
            return;
        }

        sendMessageByBff(request, new SendMessageCallback() {
            @Override
            public void onError(@Nullable RetApiException ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 6500, new Class[]{RetApiException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7054);
                sout("sendImMessageBody onError");
                EbkTraceHelper.imSendMessageResult(ex, "service", 1, EbkChatActivity.this.getBizType(), EbkChatActivity.this.getChatId(), "");
                EbkChatActivity.this.processSendIMMessageError(ebkChatMessage, ex);
                AppMethodBeat.o(7054);
            }

            @Override
            public void onSuccess(@Nullable SendIMMessageResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6499, new Class[]{SendIMMessageResponse.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7040);
                sout("sendImMessageBody onSuccess");
                EbkTraceHelper.imSendMessage("200", "service", 1, EbkChatActivity.this.getBizType(), EbkChatActivity.this.getChatId(), "");
                EbkChatActivity.this.processSendMessageResponse(response,ebkChatMessage);
                String imTicket = response.getImTicket();
                sout("request:" + request.getImticket());
                sout("imTicket:" + imTicket);
                // When the response carries a non-blank credential that differs from the stored
                // one, it is stored and the IM login is rerun; the login result is ignored.
                if (!StringUtils.isNullOrWhiteSpace(imTicket) && !StringUtils.equalsStr(imTicket, EbkChatLogin.getIMTicket(), true)) {
                    EbkChatLogin.setImTicket(imTicket);
                    EbkChatLogin.initIMLogin("native_page_send_message", new IMResultCallBack<Object>() {
                        @Override
                        public void onResult(ErrorCode errorCode, Object o, Exception e) {

                        }
                    });
                    EbkTraceHelper.authStatus(2);
                    EbkTraceHelper.refreshIMToken();
                }
                AppMethodBeat.o(7040);
            }
        });
        AppMethodBeat.o(7353);
    }

    /**
     * Sends each picked video as its own SDK message, traced as type 6. Null entries and entries
     * without a video path are skipped silently; a message that cannot be built shows a failure
     * toast.
     */
    private void processSendVideo(List<CTIMVideoInfo> mediaList) {
        if (PatchProxy.proxy(new Object[]{mediaList}, this, changeQuickRedirect, false, 6367, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7374);
        EbkTraceHelper.imClickSendMessage(6, getBizType(), getChatId());
        if (Utils.emptyList(mediaList)) {
            AppMethodBeat.o(7374);
            return;
        }
        for (CTIMVideoInfo videoInfo : mediaList) {
            if (videoInfo == null) {
                continue;
            }
            String videoPath = videoInfo.videoPath;
            String imagePath = videoInfo.coverPath;
            if (StringUtils.isEmptyOrNull(videoPath)) {
                continue;
            }
            EbkChatMessage ebkChatMessage = EbkChatMessageHelper.createVideoMessageItem(videoPath, imagePath, videoInfo, getChatId());
            if (ebkChatMessage != null && ebkChatMessage.getChatMessage() != null) {
                ebkChatMessage.getChatMessage().setBizType(getBizType());
                sendMessageBySDK(ebkChatMessage, 6);
            } else {
                EbkToastHelper.showSendFailed();
            }
        }
        AppMethodBeat.o(7374);
    }


    //消息转移
    private void processTransferGroup(List<IMMessage> messages) {
        // Looks for a custom system message with action NBZ65 and opens the target chat named in
        // its ext JSON. A target equal to this chat is skipped, and a JSON error is traced before
        // the loop continues. The loop stops after the first chat it opens.
        if (PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 6385, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7419);
        sout("messages：" + JsonUtils.toJson(messages));
        for (IMMessage imMessage : messages) {
            if (!(imMessage.getContent() instanceof IMCustomSysMessage)) {
                continue;
            }
            IMCustomSysMessage imCustomSysMessage = (IMCustomSysMessage) imMessage.getContent();
            String action = imCustomSysMessage.getAction();
            if (!"NBZ65".equalsIgnoreCase(action)) {
                continue;
            }
            sout("imMessage：" + JsonUtils.toJson(imMessage));
            try {
                JSONObject json = new JSONObject(imCustomSysMessage.getExt());
                String gid = json.optString("targetGid");
                String nowChatId = EbkChatActivity.this.getChatId();
                String nowBizType = EbkChatActivity.this.getBizType();
                sout("nowChatId：" + nowChatId);
                sout("nowBizType：" + nowBizType);
                sout("gid：" + gid);
                if (gid.equalsIgnoreCase(EbkChatActivity.this.getChatId())) {
                    continue;
                }
                String newService = json.optString("targetBizType");
                sout("servicetype：" + newService);
                EbkChatActivity.startChat(newService, gid);
                EbkTraceHelper.biztypeTransfer(nowBizType, nowChatId, newService, gid);
            } catch (Exception ex) {
                EbkTraceHelper.traceImCommonError("EbkChatActivity_processTransferGroup", ex.getMessage());
                continue;
            }
            break;
        }
        AppMethodBeat.o(7419);
    }

    /**
     * Listens for order data sent from other pages; sendOrderCard(JSONObject) checks it.
     * unregisterCtripEvent removes it in onDestroy.
     */
    private void registerEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6395, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7431);
        CtripEventCenter.getInstance().register("IM_SEND_ORDER_DATA", "IM_SEND_ORDER_DATA", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String messageName, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{messageName, jsonObject}, this, changeQuickRedirect, false, 6540, new Class[]{String.class, JSONObject.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7074);
                EbkChatActivity.this.sendOrderCard(jsonObject);
                AppMethodBeat.o(7074);
            }
        });
        AppMethodBeat.o(7431);
    }


    /**
     * Mirrors addIMSDKListener and needs the same chat id.
     */
    private void removeChatListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6394, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7430);
        IMSDK.getService(IMChatService.class).removeChatListener(this, getChatId());
        IMSDK.getService(IMConnectionService.class).removeConnectionListener(this);
        AppMethodBeat.o(7430);
    }

    /**
     * Scrolls to the last row without redrawing. The scroll is posted to the RecyclerView so it
     * runs after any pending layout.
     */
    private void scrollToBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6356, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7300);
        if (mLayoutManager == null) {
            AppMethodBeat.o(7300);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6495, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(7023);
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6496, new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(7022);
                        int size = mAdapter.getMessages().size();
                        mLayoutManager.scrollToPositionWithOffset(size - 1, 0);
                        AppMethodBeat.o(7022);
                    }
                });
                AppMethodBeat.o(7023);
            }
        });
        AppMethodBeat.o(7300);
    }

    /**
     * 通过BFF接口发送消息，结果回调给sendMessageCallback
     */
    private void sendMessageByBff(SendIMMessageRequest request, final SendMessageCallback sendMessageCallback) {
        // Adapts the sender callback to SendMessageCallback. On failure the caller's onError runs
        // before the default failure handling; on success only the caller's onSuccess runs.
        if (PatchProxy.proxy(new Object[]{request, sendMessageCallback}, this, changeQuickRedirect, false, 6365, new Class[]{SendIMMessageRequest.class, SendMessageCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7362);
        EbkChatSender.instance().sendImMessageBody(this, request, new EbkSenderCallback<SendIMMessageResponse>() {
            @Override
            public boolean onFail(Context context, RetApiException ex) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, ex}, this, changeQuickRedirect, false, 6502, new Class[]{Context.class, RetApiException.class});
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                AppMethodBeat.i(7045);
                sout("onFail ex：" + JSONUtils.toJson(ex));
                if (sendMessageCallback != null) {
                    sendMessageCallback.onError(ex);
                }
                boolean onFail = super.onFail(context, ex);
                AppMethodBeat.o(7045);
                return onFail;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull SendIMMessageResponse response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 6501, new Class[]{Context.class, SendIMMessageResponse.class});
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                AppMethodBeat.i(7035);
                if (sendMessageCallback != null) {
                    sendMessageCallback.onSuccess(response);
                }
                AppMethodBeat.o(7035);
                return false;
            }
        });
        AppMethodBeat.o(7362);
    }

    /**
     * Sends a caller-built message info through the BFF without adding any local row; the message
     * appears once the server pushes it back. A loading indicator covers the request and is hidden
     * on both outcomes before the caller's callback runs.
     */
    private void sendMessageByBffWithoutUpdate(SendIMMessageInfo sendIMMessageInfo, final SendMessageCallback sendMessageCallback) {
        if (PatchProxy.proxy(new Object[]{sendIMMessageInfo, sendMessageCallback}, this, changeQuickRedirect, false, 6399, new Class[]{SendIMMessageInfo.class, SendMessageCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7435);
        EbkChatLoadingHelper.showLoading(this);
        sendMessageByBff(buildSendIMCustomMessageRequest(sendIMMessageInfo), new SendMessageCallback() {
            @Override
            public void onError(@Nullable RetApiException ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 6544, new Class[]{RetApiException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7077);
                EbkChatLoadingHelper.hideLoading(mActivity);
                if (sendMessageCallback != null) {
                    sendMessageCallback.onError(ex);
                }
                AppMethodBeat.o(7077);
            }

            @Override
            public void onSuccess(@Nullable SendIMMessageResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6543, new Class[]{SendIMMessageResponse.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7071);
                EbkChatLoadingHelper.hideLoading(mActivity);
                if (sendMessageCallback != null) {
                    sendMessageCallback.onSuccess(response);
                }
                AppMethodBeat.o(7071);
            }
        });
        AppMethodBeat.o(7435);
    }

    /**
     * Gives the message a fresh local id, marks it UNREAD and sending, adds it to the list, then
     * hands it to the SDK. Each send result is traced by dealSendResult and applied by
     * processSendMessageBySdk. A null message or IMMessage sends nothing. imMessageType is only
     * the trace number.
     */
    private void sendMessageBySDK(EbkChatMessage ebkChatMessage, int imMessageType) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, new Integer(imMessageType)}, this, changeQuickRedirect, false, 6381, new Class[]{EbkChatMessage.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(7408);
        if (ebkChatMessage != null && ebkChatMessage.getChatMessage() != null) {
            IMMessage chatMessage = ebkChatMessage.getChatMessage();
            chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
            chatMessage.setLocalId("ebk_" + getChatId() + "_" + System.currentTimeMillis());
            ebkChatMessage.setSending(true);
            listDataAddOneLocal(ebkChatMessage);

            EbkChatMessageHelper.sendMessage(ebkChatMessage, new IMSendMessageCallBack() {
                @Override
                public void onSent(IMMessage iMMessage, MessageSendStatus messageSendStatus, String exceptionDescription) {
                    if (PatchProxy.proxy(new Object[]{iMMessage, messageSendStatus, exceptionDescription}, this, changeQuickRedirect, false, 6528, new Class[]{IMMessage.class, MessageSendStatus.class, String.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7056);
                    LogUtil.d("onSent:" + messageSendStatus + " exceptionDes:" + exceptionDescription);

                    EbkChatActivity.this.dealSendResult(iMMessage, messageSendStatus, imMessageType);
                    EbkChatActivity.this.processSendMessageBySdk(ebkChatMessage, iMMessage, messageSendStatus, exceptionDescription);

                    AppMethodBeat.o(7056);
                }

                @Override
                public void sessionID(String sessionID) {

                }
            });
            AppMethodBeat.o(7408);
            return;
        }

        AppMethodBeat.o(7408);
    }

    /**
     * Entry for order data from other pages. The click is traced as type 2, and a null payload or
     * a missing or blank orderId is ignored. A valid id is sent through the event-based
     * sendOrderCard via ThreadUtils.runOnUiThread.
     */
    private void sendOrderCard(JSONObject orderJson) {
        if (PatchProxy.proxy(new Object[]{orderJson}, this, changeQuickRedirect, false, 6373, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7390);
        EbkTraceHelper.imClickSendMessage(2, getBizType(), getChatId());
        if (orderJson == null) {
            AppMethodBeat.o(7390);
            return;
        }

        if (!orderJson.has("orderId")) {
            AppMethodBeat.o(7390);
            return;
        }
        final String orderId = orderJson.optString("orderId");
        if (StringUtils.isNullOrWhiteSpace(orderId)) {
            AppMethodBeat.o(7390);
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6512, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(7038);
                sendOrderCard(new EbkChatSendOrderEvent(orderId));
                AppMethodBeat.o(7038);
            }
        });

        AppMethodBeat.o(7390);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets up in a fixed order. The buses are registered first, initData must succeed before
        // views exist, and views must exist before the first history load. SDK listeners and page
        // events follow, then the optional order card and a delayed read receipt.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6344, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7149);
        super.onCreate(savedInstanceState);
        mActivity = this;
        EbkUBTAgent.startPageView("10650039109");
        // Both buses are registered before the early returns below; onDestroy unregisters both.
        EbkChatEventBusHelper.register(this);
        EventBusManager.register(this);

        if (getIntent() == null) {
            finish();
            AppMethodBeat.o(7149);
            return;
        }

        setContentView(R.layout.ebk_chat_activity_chat_layout);

        // On failure initData has already started closing the page, so setup stops here.
        boolean success = initData();
        if (!success) {
            AppMethodBeat.o(7149);
            return;
        }

        initViews();
        initListener();
        initActionListener();
        sout("loadMoreHistoryMessages_log load from first");
        loadMoreHistoryMessages();

        initNetData();
        addIMSDKListener();
        registerEvents();
        // A page restored after recreation already sent its order card when it was first opened.
        if (savedInstanceState == null) {
            processAfterCreate();
        }

        // Delayed 500 ms; onResume and onPause send receipts too.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6545, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(7006);
                sendReadReceipt();
                AppMethodBeat.o(7006);
            }
        }, 500);

        AppMethodBeat.o(7149);
    }

    /**
     * Opens a chat without an order card.
     */
    public static void startChat(String bizType, String chatId) {
        if (PatchProxy.proxy(new Object[]{bizType, chatId}, null, changeQuickRedirect, true, 6340, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7091);
        startChat(bizType, chatId, null);
        AppMethodBeat.o(7091);
    }

    /**
     * Fetches the chat session and starts the page only when group info comes back; otherwise it
     * shows a load failure toast. The fetch is started through ThreadUtils.runOnUiThread.
     */
    private static void startChatRequest(final String bizType, final String chatId, final String orderId) {
        if (PatchProxy.proxy(new Object[]{bizType, chatId, orderId}, null, changeQuickRedirect, true, 6342, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7110);
        LogUtil.d("startChatRequest chatId:" + chatId + " bizType:" + bizType);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EbkChatConversationHelper.getChatSession(chatId, new EbkChatConversationHelper.GetChatSessionCallback() {
                    @Override
                    public void onGetChatSession(final IMGroupInfo imGroupInfo) {
                        if (PatchProxy.proxy(new Object[]{imGroupInfo}, this, changeQuickRedirect, false, 6540, new Class[]{IMGroupInfo.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(7022);
                        if (imGroupInfo == null) {
                            LogUtil.d("startChatRequest chatSession==null");
                            ToastUtils.show(EbkSharkHelper.getNativeString("key.ebk.im.native.order.init.info.fail", "加载订单信息失败，请稍后再试"));
                            AppMethodBeat.o(7022);
                            return;
                        }
                        startChatPage(bizType, imGroupInfo, chatId, orderId);
                        AppMethodBeat.o(7022);
                    }
                });
            }
        });
        AppMethodBeat.o(7110);
    }

    /**
     * Caches the group info under the chat id, where initData reads it back, then starts a new
     * page from the top activity with the intent extras. Missing top activity shows a toast;
     * exceptions are only traced.
     */
    static void startChatPage(final String bizType, final IMGroupInfo groupInfo, String chatId, final String orderId) {
        if (PatchProxy.proxy(new Object[]{bizType, groupInfo, chatId, orderId}, null, changeQuickRedirect, true, 6343, new Class[]{String.class, IMGroupInfo.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7136);
        try {
            LogUtil.d("startChatPage chatId:" + chatId);
            EbkChatDataHelper.putImGroupInfo(chatId, groupInfo);

            final Activity activity = ActivityStack.Instance().curr();
            EbkTraceHelper.imStartChatPage("", 0);
            if (activity == null) {
                EbkTraceHelper.imStartChatPage("activity == null", 1);
                ToastUtils.show(EbkSharkHelper.getNativeString("key.ebk.im.native.startchat.fail", "页面加载失败，请稍后再试"));
                AppMethodBeat.o(7136);
                return;
            }

            final Intent intent = new Intent(activity, EbkChatActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("EXTRA_BIZ_TYPE", bizType);
            bundle.putString("EXTRA_GROUP_CHAT_ID", chatId);
            if (StringUtils.isNotNullOrWhiteSpace(orderId)) {
                bundle.putString("EXTRA_GROUP_ORDER_ID", orderId);
            }
            // CLEAR_TOP closes activities above an existing instance of this page in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            LogUtil.d("startChatPage activity:" + activity.getClass().getSimpleName());
            // If the launching activity was itself a chat page, it is finished 1000 ms later, so
            // switching chats does not stack pages.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6538, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7007);
                    if (activity instanceof EbkChatActivity) {
                        LogUtil.d("activity.finish()");
                        activity.finish();
                    }
                    AppMethodBeat.o(7007);
                }
            }, 1000);
        } catch (Exception e) {
            try {
                EbkTraceHelper.imStartChatPage("exception:" + StringUtils.changeNullOrWhiteSpace(e.getMessage()), 1);
            } catch (Exception e2) {
                EbkTraceHelper.imStartChatPage("exception default", 1);
            }
        }
        AppMethodBeat.o(7136);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the file picker result, request 104. A readable file of a sendable type is
        // posted as EbkChatActionFileChooseEvent, which leads to showFileSendDialog; any other
        // pick shows a toast and returns without calling super.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 6404, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7441);
        if (resultCode == RESULT_OK) {
            if (requestCode == 104) {
                Uri uri = data.getData();
                String selectFilePath = null;
                String selectFileType = null;
                File file = null;
                if (uri != null) {
                    file = FileUtil.getFileFromUri(this, uri);
                    if (file != null) {
                        selectFilePath = file.getPath();
                        selectFileType = FileUtil.getFileType(selectFilePath);
                    }
                }
                //正常返回
                if (file != null && FileUtil.canSendFile(selectFileType)) {
                    EbkChatEventBusHelper.post(new EbkChatActionFileChooseEvent(file, selectFilePath));
                } else {
                    ToastUtils.show(this, "暂不支持该类型的文件");
                    AppMethodBeat.o(7441);
                    return;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(7441);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCustomerResultEventBus(EbkChatCloseCustomerResultEvent closeCustomerResultEvent) {
        // Shows the error when closing the guest session failed and no message was shown yet; on
        // success the page closes. It does nothing while finishing.
        if (PatchProxy.proxy(new Object[]{closeCustomerResultEvent}, this, changeQuickRedirect, false, 6422, new Class[]{EbkChatCloseCustomerResultEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7489);
        if (activityIsFinishing() || closeCustomerResultEvent == null) {
            AppMethodBeat.o(7489);
            return;
        }
        if (!closeCustomerResultEvent.success && !closeCustomerResultEvent.shownErrorMsg && !StringUtils.isNullOrWhiteSpace(closeCustomerResultEvent.errorMsg)) {
            ToastUtils.show(getApplicationContext(), closeCustomerResultEvent.errorMsg);
            AppMethodBeat.o(7489);
            return;
        }
        if (closeCustomerResultEvent.success) {
            finish();
        }
        AppMethodBeat.o(7489);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompleteSession(EbkChatCompleteSessionEvent completeSessionEvent) {
        // Switches the page to read-only: the input bar keeps only translation and the
        // completed-session tips appear. Posted by dealSendResult and by initViews for client
        // types.
        if (PatchProxy.proxy(new Object[]{completeSessionEvent}, this, changeQuickRedirect, false, 6423, new Class[]{EbkChatCompleteSessionEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7491);
        sout("onCompleteSession");
        chatMessageInputBar.setOnlyTransShow();
        ViewUtils.setVisibility(mCompleteSessionTips, View.VISIBLE);
        AppMethodBeat.o(7491);
    }


    /**
     * Mirrors registerEvents.
     */
    private void unregisterCtripEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6396, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7432);
        CtripEventCenter.getInstance().unregister("IM_SEND_ORDER_DATA", "IM_SEND_ORDER_DATA");
        AppMethodBeat.o(7432);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSendDidEventBus(EbkChatMessageActionSendDidEvent event) {
        // Forwards to processSendDid unless the page is finishing.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6424, new Class[]{EbkChatMessageActionSendDidEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7492);
        if (activityIsFinishing()) {
            AppMethodBeat.o(7492);
            return;
        }
        processSendDid();
        AppMethodBeat.o(7492);
    }

    /**
     * Undoes the read-only state: it hides the tips, shows the send row and clears the group's
     * disable-send flag so later checks allow sending.
     */
    private void sendOrderSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6400, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7436);
        ViewUtils.setVisibility(mCompleteSessionTips, View.GONE);
        chatMessageInputBar.setSendRlVisible(View.VISIBLE);
        if (this.groupInfo != null) {
            this.groupInfo.setDisableSendMessage(false);
        }
        AppMethodBeat.o(7436);
    }

    /**
     * Traces the start, asks the server to mark this chat read, and marks local messages read.
     * Both results are only traced.
     */
    private void sendReadReceipt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6397, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7433);
        final String chatId = getChatId();

        Map<String, String> props = new HashMap<>();
        props.put("type", "startSendRead");
        props.put("gid", chatId);
        UBTMobileAgent.getInstance().debugTrace("ebk_im_send_read", props, null);

        EbkChatConversationHelper.sendReadReceiptRequest(chatId, new IMResultCallBack<Object>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode code, Object o, Exception e) {
                if (PatchProxy.proxy(new Object[]{code, o, e}, this, changeQuickRedirect, false, 6541, new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7072);
                String codeMsg = code != null ? StringUtils.changeNullOrWhiteSpace(code.name()) : " default";

                Map<String, String> props = new HashMap<>();
                props.put("type", "sendReadReceiptRequest");
                props.put("code", codeMsg);
                UBTMobileAgent.getInstance().debugTrace("ebk_im_send_read", props, null);

                AppMethodBeat.o(7072);
            }
        });

        EbkChatConversationHelper.markLocalMessagesReadInConversation(chatId, true, new IMResultCallBack<Object>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode code, Object o, Exception e) {
                if (PatchProxy.proxy(new Object[]{code, o, e}, this, changeQuickRedirect, false, 6542, new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7070);
                String codeMsg = code != null ? StringUtils.changeNullOrWhiteSpace(code.name()) : " default";
                String exeMsg = e != null ? StringUtils.changeNullOrWhiteSpace(e.getMessage()) : " default";

                Map<String, String> props = new HashMap<>();
                props.put("type", "markLocalMessagesReadInConversation");
                props.put("code", codeMsg);
                props.put("exception", exeMsg);
                UBTMobileAgent.getInstance().debugTrace("ebk_im_send_read", props, null);

                AppMethodBeat.o(7070);
            }
        });
        AppMethodBeat.o(7433);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickImageMessageEventBus(EbkChatImageMessageClickEvent imageClickEvent) {
        // Collects the chat's images for a preview starting at the tapped one. It acts only when
        // this page is the top activity and the list is not empty.
        if (PatchProxy.proxy(new Object[]{imageClickEvent}, this, changeQuickRedirect, false, 6429, new Class[]{EbkChatImageMessageClickEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7500);
        final List<EbkChatMessage> datalist = mDataList;
        if (activityIsFinishing() || imageClickEvent == null ||
            imageClickEvent.messageItem == null || datalist == null || datalist.isEmpty()) {
            AppMethodBeat.o(7500);
            return;
        }

        if (ActivityStack.Instance().curr() != getActivity()) {
            AppMethodBeat.o(7500);
            return;
        }

        // The two lists start empty and are filled in collectImageMessages on the IO thread.
        final ArrayList<String> imageMsgIdList = new ArrayList<String>();
        final ArrayList<String> imageMsgPicPathList = new ArrayList<String>();
        EbkThreadHelper.runOnIOThread(() -> collectImageMessages(datalist, imageMsgPicPathList, imageMsgIdList, imageClickEvent));
        AppMethodBeat.o(7500);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAssociateEventBus(EbkChatClickAssociateEvent associateClickEvent) {
        // Only non-client business types send associated FAQ items; the send is also traced as a
        // robot message with the chat id as session id.
        if (PatchProxy.proxy(new Object[]{associateClickEvent}, this, changeQuickRedirect, false, 6432, new Class[]{EbkChatClickAssociateEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7504);
        if (activityIsFinishing() || associateClickEvent == null) {
            AppMethodBeat.o(7504);
            return;
        }

        if (!EbkChatLogin.isNotClientBiz(getBizType())) {
            AppMethodBeat.o(7504);
            return;
        }

        final FAQItem item = associateClickEvent.getItem();
        if (item == null) {
            AppMethodBeat.o(7504);
            return;
        }
        processSendAssociateFaq(item);
        String question = StringUtils.changeNullOrWhiteSpace(item.getQuestion());
        final String sessionId = getChatId();
        DebugIMTrace.sendRobotMessage(sessionId, "true", "", "", "true", question, "");
        AppMethodBeat.o(7504);
    }

    @Override
    public void onClickBlock() {
        // Input bar callback; see processBlock.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6413, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7461);
        processBlock();
        AppMethodBeat.o(7461);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickInvoiceEventBus(EbkChatInvoiceClickEvent invoiceClickEvent) {
        // Sends the invoice text as an SDK text message, traced as type 12, with the chat's
        // business type when one was built.
        if (PatchProxy.proxy(new Object[]{invoiceClickEvent}, this, changeQuickRedirect, false, 6431, new Class[]{EbkChatInvoiceClickEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7503);
        if (activityIsFinishing()) {
            AppMethodBeat.o(7503);
            return;
        }

        EbkChatMessage messageItem = EbkChatMessageHelper.createTextMessageItem(getChatId(), invoiceClickEvent.content);

        if (messageItem != null && messageItem.chatMessage != null && getBizType() != null) {
            messageItem.chatMessage.setBizType(getBizType());
        }
        sendMessageBySDK(messageItem, 12);
        AppMethodBeat.o(7503);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionFileChooseEventBus(EbkChatActionFileChooseEvent fileChooseEvent) {
        // Ignores events without a path; the dialog checks the size and asks for confirmation.
        if (PatchProxy.proxy(new Object[]{fileChooseEvent}, this, changeQuickRedirect, false, 6428, new Class[]{EbkChatActionFileChooseEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7498);
        if (activityIsFinishing()) {
            AppMethodBeat.o(7498);
            return;
        }
        if (fileChooseEvent == null || StringUtils.isEmpty(fileChooseEvent.path)) {
            AppMethodBeat.o(7498);
            return;
        }

        showFileSendDialog(fileChooseEvent);
        AppMethodBeat.o(7498);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickVideoMessageEventBus(EbkChatVideoMessageClickEvent videoClickEvent) {
        // The player is started from the IO thread.
        if (PatchProxy.proxy(new Object[]{videoClickEvent}, this, changeQuickRedirect, false, 6430, new Class[]{EbkChatVideoMessageClickEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7501);
        if (activityIsFinishing()) {
            AppMethodBeat.o(7501);
            return;
        }

        EbkThreadHelper.runOnIOThread(() -> playVideoMessage(videoClickEvent));
        AppMethodBeat.o(7501);
    }

    @Override
    public void onChanged(int status) {
        // Connection status is only logged.
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 6421, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(7487);
        sout("onChanged status:" + status);
        AppMethodBeat.o(7487);
    }

    /** The key the block result is traced under: the chat's business type. */
    private String getBlockTraceKey() {
        return getBizType();
    }

    /** Blocking the guest ends this chat: the page closes, whatever the server answered. */
    private void onBlockFinished() {
        closeChatPage();
    }

    /** Opens the chat's pictures (PhotoModel items) in the picture preview at position. */
    private void showImageList(ArrayList<Object> photoList, int position) {
        ArrayList<PhotoModel> photos = new ArrayList<>();
        for (Object photo : photoList) {
            if (photo instanceof PhotoModel) {
                photos.add((PhotoModel) photo);
            }
        }
        ImagePickerHelper.previewPicture(this, photos, position, true);
    }

    /**
     * Debug log helper used throughout.
     */
    private void sout(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 6464, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7586);
        LogUtil.d(text);
        AppMethodBeat.o(7586);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRevokeChatMessageEventBus(EbkChatMessageActionRevokeEvent revokeEvent) {
        // No page or finishing check; any registered chat page forwards the revoke request.
        if (PatchProxy.proxy(new Object[]{revokeEvent}, this, changeQuickRedirect, false, 6427, new Class[]{EbkChatMessageActionRevokeEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7497);
        if (revokeEvent != null && revokeEvent.chatMessage != null) {
            processRevokeMessage(revokeEvent.chatMessage);
        }
        AppMethodBeat.o(7497);
    }


    @Override
    public void onDestroy() {
        // Clears notifications, unregisters both buses, the SDK listeners and the order event, and
        // hides the keyboard. After super it posts a conversation-changed event so other screens
        // can refresh this chat.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6403, new Class[0]).isSupported) return;
        AppMethodBeat.i(7439);

        
        EbkChatNotificationHelper.cancelChat(getChatId());

        EbkChatEventBusHelper.unregister(this);
        EventBusManager.unregister(this);

        
        removeChatListener();

        
        unregisterCtripEvent();
        HUIKeyboardHelper.hideKeyboard(chatMessageInputBar);

        super.onDestroy();
        EbkChatEventBusHelper.postOnUiThread(new EbkChatConversationChangedEvent(getChatId(), EbkChatConversationChangedType.onConversationChanged));
        AppMethodBeat.o(7439);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEbkChatSendOrderEvent(EbkChatSendOrderEvent event) {
        // The click is traced as type 2 before the finishing check.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6425, new Class[]{EbkChatSendOrderEvent.class}).isSupported) return;
        AppMethodBeat.i(7494);
        EbkTraceHelper.imClickSendMessage(2, getBizType(), getChatId());

        if (activityIsFinishing()) {
            AppMethodBeat.o(7494);
            return;
        }
        sendOrderCard(event);
        AppMethodBeat.o(7494);
    }

    @Subscribe
    @Keep
    public void onEmotionSendEvent(EmotionSendEvent event) {
        // No threadMode, so greenrobot EventBus delivers it on the posting thread.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6426, new Class[]{EmotionSendEvent.class}).isSupported) return;
        AppMethodBeat.i(7495);
        if (activityIsFinishing()) {
            AppMethodBeat.o(7495);
            return;
        }
        processSendEmoticon(event);
        AppMethodBeat.o(7495);
    }

    @Subscribe
    public void onFileMessageClickEventBus(EbkChatFileMessageClickEvent event) {
        // Opens the file preview with the file's name, URL, size, local path, message ids,
        // business type, sender side and received time.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6433, new Class[]{EbkChatFileMessageClickEvent.class}).isSupported)
            return;
        AppMethodBeat.i(7506);
        if (event == null || event.mEbkChatMessage == null) {
            AppMethodBeat.o(7506);
            return;
        }
        final IMFileMessage imFileMessage = (IMFileMessage) event.mEbkChatMessage.getChatMessageContent();
        if (imFileMessage == null){
            AppMethodBeat.o(7506);
            return;
        }
        Intent intent = new Intent(getActivity(), EbkChatFilePreviewActivity.class);
        intent.putExtra(EbkChatFilePreviewActivity.FILE_NAME, imFileMessage.getFileName());
        intent.putExtra(EbkChatFilePreviewActivity.FILE_URL, imFileMessage.getFileUrl());
        intent.putExtra(EbkChatFilePreviewActivity.FILE_SIZE, imFileMessage.getFileSize());
        intent.putExtra(EbkChatFilePreviewActivity.FILE_PATH, imFileMessage.getFilePath());
        intent.putExtra(EbkChatFilePreviewActivity.MSG_ID, event.mEbkChatMessage.getMessageId());
        intent.putExtra(EbkChatFilePreviewActivity.MSG_LOCAL_ID, event.mEbkChatMessage.getLocalId());
        intent.putExtra(EbkChatFilePreviewActivity.MSG_BIZ_TYPE, getBizType());
        intent.putExtra(EbkChatFilePreviewActivity.SELF_MESSAGE, event.isSelf);
        intent.putExtra(EbkChatFilePreviewActivity.MSG_REC_TIME, event.mEbkChatMessage.getReceivedTime());
        startActivity(intent);
        AppMethodBeat.o(7506);
    }

    /**
     * Refuses files above FileUtil.fileUploadLimit() with a notice. Otherwise it asks to send,
     * using the file's name or a name derived from the path. A confirmed file is sent as SDK type
     * 8, after an extra confirmation when the connection is not Wi-Fi.
     */
    public void showFileSendDialog(EbkChatActionFileChooseEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6391, new Class[]{EbkChatActionFileChooseEvent.class}).isSupported)
            return;

        AppMethodBeat.i(7427);
        final Activity activity = getActivity();
        long fileSize = FileUtil.getFileSize(event.path);
        if (fileSize > FileUtil.fileUploadLimit()) {
            IMDialogUtil.showNotifyDialog(activity, "抱歉，仅支持发送30M以内的文件", null);
            AppMethodBeat.o(7427);
            return;
        }
        String name = event.file != null ? event.file.getName() : "";
        final String fileName = StringUtils.isEmpty(name) ? FileUtil.getFileNameWithSuffix(event.path) : name;
        final long finalFileSize = fileSize;
        IMKitMultiContentDialog.MultiContentModel multiContentModel = new IMKitMultiContentDialog.MultiContentModel();
        multiContentModel.isMultiLayout = true;
        multiContentModel.contentText = fileName;
        multiContentModel.contentType = String.format("[%s]", "文件");
        multiContentModel.rightText = "发送";
        multiContentModel.isGroupChat = true;
        IMDialogUtil.showActionDialog(activity, multiContentModel, new IMDialogUtil.MultiDialogCallback() {
            @Override
            public void onLeftClick() {
                
            }

            @Override
            public void onRightClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6534, new Class[0]).isSupported)
                    return;

                AppMethodBeat.i(7076);
                final EbkChatMessage fileMessageItem = EbkChatMessageHelper.createFileMessageItem(fileName, finalFileSize, event.path, getChatId());
                // ask before uploading over a non-Wi-Fi connection
                if (Utils.isNetAvailable() && NetworkUtil.getNetworkClassByType(activity) != 1) {
                    IMDialogUtil.showNetConfirmDialog(activity, "当前为移动网络，上传会产生手机流量，是否继续？", new IMDialogUtil.MultiDialogCallback() {
                        @Override
                        public void onLeftClick() {
                            
                        }

                        @Override
                        public void onRightClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6535, new Class[0]).isSupported)
                                return;

                            AppMethodBeat.i(7069);
                            sendMessageBySDK(fileMessageItem, 8);
                            AppMethodBeat.o(7069);
                        }
                    });

                    AppMethodBeat.o(7076);
                    return;
                }
                sendMessageBySDK(fileMessageItem, 8);
                AppMethodBeat.o(7076);
            }
        });
        AppMethodBeat.o(7427);
    }

    @Override
    public void onPopUp(boolean isPopUp) {
        // Scrolls to the newest message when the input panel opens.
        if (PatchProxy.proxy(new Object[]{new Byte(isPopUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6414, new Class[]{boolean.class}).isSupported)
            return;
        AppMethodBeat.i(7463);
        sout("onPopUp isPopUp:" + isPopUp);
        if (isPopUp) scrollToBottom();
        AppMethodBeat.o(7463);
    }

    @Override
    public void onInputTapped() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6415, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(7465);
        scrollToBottom();
        AppMethodBeat.o(7465);

    }

    @Override
    public void onResume() {
        // Clears this chat's notifications and sends a read receipt each time the page returns.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6401, new Class[0]).isSupported) return;
        AppMethodBeat.i(7437);
        super.onResume();
        EbkChatNotificationHelper.cancelChat(getChatId());
        
        sendReadReceipt();
        AppMethodBeat.o(7437);

    }

    @Override
    public void onPause() {
        // A receipt on pause covers messages read while the page was open.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6402, new Class[0]).isSupported) return;
        AppMethodBeat.i(7438);
        super.onPause();
        sendReadReceipt();
        AppMethodBeat.o(7438);
    }

    @Override
    public void onTextChanged(int count) {
    }

    @Override
    public void onSendAt(String atText, Collection<String> atUserIds) {
        // Only logged; no message is sent.
        if (PatchProxy.proxy(new Object[]{atText, atUserIds}, this, changeQuickRedirect, false, 6408, new Class[]{String.class, Collection.class}).isSupported)
            return;
        AppMethodBeat.i(7450);
        sout("onSendAt");

        AppMethodBeat.o(7450);
    }

    @Override
    public void onPasteImage(IMMessage imessage) {
        // Only logged.
        if (PatchProxy.proxy(new Object[]{imessage}, this, changeQuickRedirect, false, 6409, new Class[]{IMMessage.class}).isSupported)
            return;
        AppMethodBeat.i(7451);
        sout("onPasteImage");

        AppMethodBeat.o(7451);
    }

    @Override
    public void onSendImage(List<CTIMImageInfo> imessage) {
        // Input bar callback; see processSendImage.
        if (PatchProxy.proxy(new Object[]{imessage}, this, changeQuickRedirect, false, 6406, new Class[]{List.class}).isSupported)
            return;
        AppMethodBeat.i(7447);
        sout("onSendImage");
        processSendImage(imessage);
        AppMethodBeat.o(7447);

    }

    @Override
    public void onSendVideo(List<CTIMVideoInfo> imessage) {
        // Input bar callback; see processSendVideo.
        if (PatchProxy.proxy(new Object[]{imessage}, this, changeQuickRedirect, false, 6407, new Class[]{List.class}).isSupported)
            return;
        AppMethodBeat.i(7449);
        sout("onSendVideo");
        processSendVideo(imessage);
        AppMethodBeat.o(7449);
    }

    @Override
    public void onSendDid(View mView) {
        // Input bar callback; see processSendDid.
        if (PatchProxy.proxy(new Object[]{mView}, this, changeQuickRedirect, false, 6410, new Class[]{View.class}).isSupported)
            return;
        AppMethodBeat.i(7454);
        sout("onSendDid");
        processSendDid();
        AppMethodBeat.o(7454);
    }

    @Override
    public void onSendLocation(EbkChatMessage imessage) {
        // Input bar callback; see processSendLocation.
        if (PatchProxy.proxy(new Object[]{imessage}, this, changeQuickRedirect, false, 6411, new Class[]{EbkChatMessage.class}).isSupported)
            return;
        AppMethodBeat.i(7456);
        sout("onSendLocation");
        processSendLocation(imessage);
        AppMethodBeat.o(7456);
    }

    @Override
    public void onSendSteward() {
        // Input bar callback; see processSendSteward.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6412, new Class[0]).isSupported) return;
        AppMethodBeat.i(7459);
        processSendSteward();
        AppMethodBeat.o(7459);
    }

    @Override
    public void onSendText(String imessage) {
        // Input bar callback; see processSendText.
        if (PatchProxy.proxy(new Object[]{imessage}, this, changeQuickRedirect, false, 6405, new Class[]{String.class}).isSupported)
            return;
        AppMethodBeat.i(7445);
        sout("onSendText");
        processSendText(imessage);
        AppMethodBeat.o(7445);
    }

    @Override
    public void onReceiveMessage(List<IMMessage> messages) {
        if (PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 6416, new Class[]{List.class}).isSupported)
            return;
        AppMethodBeat.i(7473);
        
        sout("onReceiveMessage messages:" + JsonUtils.toJson(messages));
        processTransferGroup(messages);
        processReceiveMessage(messages);
        ArrayList<String> allRemoteMessageIds = new ArrayList<>();
        String localLastMessageId = "";
        String remoteLastMessageId = "";
        try {
            if (messages != null && !messages.isEmpty()) {
                for (IMMessage message : messages) {
                    allRemoteMessageIds.add(message.getMessageId());
                }
                // The first pushed message counts as the remote last one.
                remoteLastMessageId = messages.get(0).getMessageId();
            }
            if (mDataList != null && !mDataList.isEmpty()) {

                int lastIndex = mDataList.size() - 1;
                if (lastIndex >= 0 && lastIndex < mDataList.size()) {
                    localLastMessageId = mDataList.get(lastIndex).getMessageId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EbkTraceHelper.receiveMsgsInDetailPage(localLastMessageId, remoteLastMessageId, allRemoteMessageIds);
        AppMethodBeat.o(7473);
    }

    @Override
    public void onReceiveTypingMessage(int code, String conversationId, String senderSmbid) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), conversationId, senderSmbid}, this, changeQuickRedirect, false, 6418, new Class[]{int.class, String.class, String.class}).isSupported)
            return;
        AppMethodBeat.i(7481);
        sout("onReceiveTypingMessage conversationId:" + conversationId);
        
        AppMethodBeat.o(7481);
    }

    @Override
    public void onReceiveMessageReceipt(String conversationId, String messageId, long sendDate) {
        
        // Receipts go to processReceiveMessageReceipt, which marks all rows read.
        if (PatchProxy.proxy(new Object[]{conversationId, messageId, new Long(sendDate)}, this, changeQuickRedirect, false, 6417, new Class[]{String.class, String.class, long.class}).isSupported)
            return;
        AppMethodBeat.i(7478);
        sout("onReceiveMessageReceipt conversationId:" + conversationId);
        processReceiveMessageReceipt(conversationId, messageId, sendDate);
        AppMethodBeat.o(7478);
    }

    @Override
    public void onRecvRevokeMessageNotification(IMRevokeMessageNotification imRevokeMessageNotification) {
        // Revoke notices are applied through processRecvRevokeMessageNotification.
        if (PatchProxy.proxy(new Object[]{imRevokeMessageNotification}, this, changeQuickRedirect, false, 6420, new Class[]{IMRevokeMessageNotification.class}).isSupported)
            return;
        AppMethodBeat.i(7484);
        sout("onRecvRevokeMessageNotification :");
        processRecvRevokeMessageNotification(imRevokeMessageNotification);
        AppMethodBeat.o(7484);
    }

    @Override
    public void onMessageSyncStatusChange(int status, boolean isFinished) {
        // Sync status is only logged.
        if (PatchProxy.proxy(new Object[]{new Integer(status), new Byte(isFinished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6419, new Class[]{int.class, boolean.class}).isSupported)
            return;
        AppMethodBeat.i(7483);
        sout("onMessageSyncStatusChange status:" + status);
        AppMethodBeat.o(7483);
    }


    private boolean hasHistory() {
        return hasHistory;
    }

    private boolean isLoadingHistory() {
        return isLoadingHistory;
    }

    /**
     * Returns this page itself.
     */
    private Activity getActivity() {
        return this;
    }


    /**
     * Public entry to open a chat. Rapid repeat calls are ignored. When the login state is lost,
     * the login is checked first and the chat is opened in its callback whatever the result;
     * otherwise the chat opens at once.
     */
    public static void startChat(final String bizType, final String chatId, final String orderId) {
        if (PatchProxy.proxy(new Object[]{bizType, chatId, orderId}, null, changeQuickRedirect, true, 6341, new Class[]{String.class, String.class, String.class}).isSupported)
            return;
        AppMethodBeat.i(7102);
        LogUtil.d("startChat chatId:" + chatId + " bizType:" + bizType + " orderId:" + orderId);

        if (FastClickUtil.isRapidClick()) {
            AppMethodBeat.o(7102);
            return;
        }

        if (EbkChatLogin.isLossLoginState()) {
            IMResultCallBack<Object> resultCallBack = new IMResultCallBack<Object>() {
                @Override
                public void onResult(IMResultCallBack.ErrorCode errorCode, Object o, Exception e) {
                    if (PatchProxy.proxy(new Object[]{errorCode, o, e}, this, changeQuickRedirect, false, 6494, new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported)
                        return;
                    AppMethodBeat.i(6985);
                    startChatRequest(bizType, chatId, orderId);
                    AppMethodBeat.o(6985);

                }
            };

            EbkChatLogin.checkLoginState(resultCallBack);
        } else {
            startChatRequest(bizType, chatId, orderId);
        }

        AppMethodBeat.o(7102);
    }

    /**
     * Sends an order card through the BFF, traced as type 2 on success. Sends within 1 second of
     * the last accepted one are dropped before the null check. Success shows a toast and scrolls
     * to the bottom; failure shows a toast.
     */
    private void sendOrderCard(EbkChatSendOrderEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6374, new Class[]{EbkChatSendOrderEvent.class}).isSupported)
            return;
        AppMethodBeat.i(7392);
        if (isOrderSendFastClick()) {
            AppMethodBeat.o(7392);
            return;
        }
        if (event == null) {
            AppMethodBeat.o(7392);
            return;
        }
        final String message = StringUtils.changeNullOrWhiteSpace(event.getOrderId());
        SendIMMessageInfo sendIMMessageInfo = new SendIMMessageInfo();
        sendIMMessageInfo.setType("Order");
        sendIMMessageInfo.setOrder(new IMMessageOrder(message));
        sendMessageByBffWithoutUpdate(sendIMMessageInfo, new SendMessageCallback() {
            @Override
            public void onSuccess(@Nullable SendIMMessageResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6513, new Class[]{SendIMMessageResponse.class}).isSupported)
                    return;
                AppMethodBeat.i(7043);
                EbkTraceHelper.imSendMessage("200", "service", 2, getBizType(), getChatId(), "");
                EbkToastHelper.showSendSuccess();
                scrollToBottom();
                AppMethodBeat.o(7043);
            }

            @Override
            public void onError(@Nullable RetApiException exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 6514, new Class[]{RetApiException.class}).isSupported)
                    return;
                AppMethodBeat.i(7051);
                EbkTraceHelper.imSendMessageResult(exception, "service", 2, getBizType(), getChatId(), "");
                EbkToastHelper.showSendFailed();
                AppMethodBeat.o(7051);
            }
        });
        AppMethodBeat.o(7392);
    }
}
