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

public class EbkChatActivity extends EbkChatBaseActivity implements EbkChatRichTextEditor.OnSendMessageListener, EbkChatRichTextEditor.OnPansPopListener, IMChatManagerListener, IMConnectionStatusListener, EbkChatRichTextEditor.OnInputTapedListener {

    private static final String EBK_DETAIL_MESSAGE = "10650039109";
    private static final String EXTRA_GROUP_ORDER_ID = "EXTRA_GROUP_ORDER_ID";
    private static final String EXTRA_GROUP_CHAT_ID = "EXTRA_GROUP_CHAT_ID";
    private static final String EXTRA_BIZ_TYPE = "EXTRA_BIZ_TYPE";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long mLastClickTime;
    private Activity mActivity;
    private FrameLayout flBottom;
    private EbkChatRichTextEditor chatMessageInputBar;
    private EbkChatAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private FastScrollLinearLayoutManager mLayoutManager;
    private String orderId;
    private String chatId;
    private IMGroupInfo groupInfo;
    private String bizType;
    private long msgListFirstTime;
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
    public final EbkChatCallbacks mCallbacks;
    private boolean needShowHotelName;
    private boolean supportRead;
    private boolean supportAssociateFaq;
    private boolean listLoadByAuto;
    private boolean hasHistory;
    private boolean isLoadingHistory;
    private List<EbkChatMessage> mDataList;
    private List<String> groupMemberKeyList;
    private Map<String, IMMemberInfo> groupMembersMap;
    private Map<String, IMRevokeModel> mRevokeListMap;
    private Map<String, EbkChatMessage> allDataMap;
    private Map<String, EbkChatMessage> mLocalDataMap;
    private Map<String, IMMessage> cacheReceiveDataMap;
    /**
     * Shared by all instances, as is mLastClickTime, so a change in one screen affects the others.
     */
    private static long timeInterval = 1000L;
    private boolean isFirstLoadHistory;

    public EbkChatActivity() {
        AppMethodBeat.i(7082);
        mCallbacks = new EbkChatCallbacks();
        needShowHotelName = false;
        supportRead = false;
        supportAssociateFaq = false;
        listLoadByAuto = false;
        hasHistory = true;
        // Collections are created when the object is built, so they are never null, even before
        // the history loads.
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
     * Reports not finishing when getActivity() throws, so callers go on as if the screen were
     * still alive.
     */
    private boolean activityIsFinishing() {
        // When the patch proxy supports this call, its result replaces the body. Every method here
        // starts with this check and returns early in the same way.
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

    private void addIMSDKListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6393, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7429);
        // The chat listener is registered for the current chat id only, so getChatId() must
        // already hold the id when this runs.
        IMSDK.getService(IMChatService.class).addChatListener(this, getChatId());
        IMSDK.getService(IMConnectionService.class).addConnectionListener(this);
        AppMethodBeat.o(7429);
    }

    /**
     * Sets every loaded message's translating flag to the current local-translate setting, then
     * refreshes the whole list.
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
     * Builds the history page request. The end time is msgListFirstTime, the oldest loaded message
     * time, so each page reaches further back.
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
        // Members already held in groupMemberKeyList are passed as not needed, so their details
        // are not sent again.
        getMessageListByGroupRequestType.setNoNeedUids(this.groupMemberKeyList);
        AppMethodBeat.o(7563);
        return getMessageListByGroupRequestType;
    }

    /**
     * Turns incoming SDK messages into one batch request, and caches each forwarded message by id
     * in cacheReceiveDataMap.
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
        // msgListLastTime goes along as the newest known message time.
        receiveImMessageListRequest.setLastMessageTime(this.msgListLastTime);
        ArrayList<ReceiveImMessage> arrayList = new ArrayList<>();
        for (IMMessage iMMessage : list) {
            String localId = iMMessage.getLocalId();
            // Skip messages that were sent locally and are already shown
            if (!StringUtil.isNotEmpty(localId) || StringUtil.equalsIgnoreCase(localId, "-1") || !this.mLocalDataMap.containsKey(localId)) {
                String changeNullOrWhiteSpace = StringUtils.changeNullOrWhiteSpace(MessageUtil.getXmppMessageBody(iMMessage, false));
                String changeNullOrWhiteSpace2 = StringUtils.changeNullOrWhiteSpace(MessageUtil.getXmppMessageType(iMMessage));
                // Messages with no XMPP message type after whitespace normalisation are dropped
                // and are neither cached nor forwarded.
                if (!StringUtils.isNullOrWhiteSpace(changeNullOrWhiteSpace2)) {
                    // Forwarded messages are marked UNREAD on the IMMessage object itself, before
                    // the request is sent.
                    iMMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
                    String changeNullOrWhiteSpace3 = StringUtils.changeNullOrWhiteSpace(iMMessage.getMessageId());
                    ReceiveImMessage receiveImMessage = new ReceiveImMessage();
                    receiveImMessage.setMessageId(changeNullOrWhiteSpace3);
                    receiveImMessage.setMessageType(changeNullOrWhiteSpace2);
                    receiveImMessage.setSendUid(StringUtils.changeNullOrWhiteSpace(iMMessage.getSenderJId()));
                    receiveImMessage.setCreateTime(iMMessage.getSentTime());
                    receiveImMessage.setMessageBody(changeNullOrWhiteSpace);
                    receiveImMessage.setBizType(getBizType());
                    // The action code is set only for custom and custom system messages; other
                    // content leaves it unset.
                    if (iMMessage.getContent() instanceof IMCustomSysMessage) {
                        receiveImMessage.setActionCode(((IMCustomSysMessage) iMMessage.getContent()).getAction());
                    } else if (iMMessage.getContent() instanceof IMCustomMessage) {
                        receiveImMessage.setActionCode(((IMCustomMessage) iMMessage.getContent()).getAction());
                    }
                    // Only messages with a non-empty id are cached, keyed by that id; a later
                    // message with the same id replaces the earlier entry.
                    if (StringUtil.isNotEmpty(changeNullOrWhiteSpace3)) {
                        this.cacheReceiveDataMap.put(changeNullOrWhiteSpace3, iMMessage);
                    }
                    arrayList.add(receiveImMessage);
                }
            }
        }
        receiveImMessageListRequest.setMessageList(arrayList);
        // Returns null rather than an empty request, so callers must check for null before
        // sending. This also happens when the input list is empty.
        if (arrayList.isEmpty()) {
            sout("receive list empty");
            AppMethodBeat.o(7577);
            return null;
        }
        AppMethodBeat.o(7577);
        return receiveImMessageListRequest;
    }

    /**
     * Fills the given message info in place with chat, session and sender fields, then wraps it in
     * a send request. The argument is changed as a side effect.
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
        long currentTimeMillis = System.currentTimeMillis();
        // The key joins the chat id and the current millisecond, for example
        // "ebk_g1_1700000000000". Two sends in the same millisecond in one chat get the same key.
        sendIMMessageInfo.setMessageKey("ebk_" + getChatId() + "_" + currentTimeMillis);
        sendIMMessageInfo.setSubject(getIMUid());
        sendIMMessageInfo.setBizType(getBizType());
        sendIMMessageInfo.setGroupId(getChatId());
        sendIMMessageInfo.setSessionId(getSession());
        sendIMMessageInfo.setSupportRead(isSupportRead());
        sendIMMessageInfo.setSupportTranslate(isSupportTranslate());
        // The creation time reuses the timestamp in the message key, so the two always match.
        sendIMMessageInfo.setCreateTime(currentTimeMillis);
        // Every outgoing message starts with status 3.
        sendIMMessageInfo.setMessageStatus(3);
        SendIMMessageFrom sendIMMessageFrom = new SendIMMessageFrom();
        sendIMMessageFrom.setUid(getIMUid());
        sendIMMessageFrom.setAvatar(getAvatar());
        sendIMMessageFrom.setNickname(getNickname());
        sendIMMessageFrom.setSend(true);
        SendIMMessageExt sendIMMessageExt = new SendIMMessageExt();
        // Supplier role and id are always sent as empty strings.
        sendIMMessageExt.setSupplierRole("");
        sendIMMessageExt.setSupplierId("");
        sendIMMessageInfo.setFrom(sendIMMessageFrom);
        sendIMMessageInfo.setExt(sendIMMessageExt);
        sendIMMessageRequest.setMessage(sendIMMessageInfo);
        AppMethodBeat.o(7581);
        return sendIMMessageRequest;
    }

}
