package com.chat.ui;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.imbff.ReceiveImMessageListRequest;
import com.Hotel.MinoTro.sender.model.request.imbff.common.IMMessageAI;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageItemInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.QueryMessageListByGroupIdResponse;
import com.Hotel.MinoTro.sender.model.response.im.receiveImMessageList.ReceiveImMessageListResponse;
import com.Hotel.MinoTro.sender.model.response.im.sendImMessageBody.SendIMMessageResponse;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.chat.EbkChatMessageHelper;
import com.chat.model.EbkChatAIQuestion;
import com.chat.model.even.EbkChatCommentEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.richtext.EbkIMCustomerCommentModel;
import com.chat.richtext.SendMessageCallback;
import com.chat.sender.EbkChatSender;
import com.chat.widget.EbkChatRichTextEditor;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.login.safe.FastClickUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.foundation.util.AppInfoUtil;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

public class EbkChatActivity extends EbkChatBaseActivity implements
        EbkChatRichTextEditor.OnSendMessageListener,
        EbkChatRichTextEditor.OnPansPopListener,
        IMChatManagerListener,
        IMConnectionStatusListener,
        EbkChatRichTextEditor.OnInputTapedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isLoadingHistory;
    private long msgListFirstTime;
    private long msgListLastTime;
    private boolean hasHistory;
    private List<EbkChatMessage> mDataList;
    private List<String> groupMemberKeyList;
    private Map<String, IMMemberInfo> groupMembersMap;
    private boolean isFirstLoadHistory;

    /**
     * Merges one page of history. Members are recorded before messages are built, so the sender
     * details of this page's messages can be resolved from groupMembersMap.
     */
    private void processMessageListResponse(QueryMessageListByGroupIdResponse rspObj) {
        // When Robust reports a patch for this method, the patch has already handled the call, so
        // the body is skipped. The anonymous callbacks below use the same guard.
        if (PatchProxy.proxy(new Object[]{rspObj}, this, changeQuickRedirect, false, 6352, new Class[]{QueryMessageListByGroupIdResponse.class}).isSupported) {
            return;
        }
        // Every exit after this point must be paired with AppMethodBeat.o using the same id, 7268,
        // including each early return.
        AppMethodBeat.i(7268);
        try {
            hasHistory = rspObj.isHasHistory();
            // 处理members
            Map<String, IMMemberInfo> membersMap = rspObj.getMembers();
            // Members with an empty key or a null value are skipped. A uid enters
            // groupMemberKeyList once, no matter how many pages list it again.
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
                    if (!StringUtils.isEmptyOrNull(uid) && !groupMemberKeyList.contains(uid)) {
                        groupMemberKeyList.add(uid);
                    }
                }
            }

            List<IMMessageItemInfo> messageInfoList = rspObj.getMessages();
            if (messageInfoList != null && !messageInfoList.isEmpty()) {
                // Records the newest message time in this page from its last item, before the page
                // is converted.
                processMessageLastTime(messageInfoList);
                // 开始处理数据，有特殊处理也处理完之后补充到列表里面
                List<EbkChatMessage> addCacheList = EbkChatMessageHelper.buildMessageModelFromServerMessage(messageInfoList, groupMembersMap);
                preProcessData(addCacheList);
                cacheData(addCacheList);
                // The older page is inserted at index 0 so the list stays oldest-first, and the
                // later top-insert notification counts exactly addCacheList.size() rows.
                // Conversion, pre-processing and caching must finish first, because the adapter is
                // told about these rows right after.
                mDataList.addAll(0, addCacheList);
                // Revoked messages are resolved after the merge, so a revoke in this page can
                // reach a message loaded in an earlier page.
                processRevokeData();

                // The first page redraws everything and jumps to the newest message. Later pages
                // only report rows added at the top, so the user's scroll position is kept.
                if (isFirstLoadHistory) {
                    isFirstLoadHistory = false;
                    notifyAllAndScrollToBottom();
                } else {
                    notifyInsertTop(addCacheList.size());
                }
            }
        } catch (Exception e) {
            // Any failure in the merge is only printed; the steps after the catch still run.
            e.printStackTrace();
        }
        // This runs even when parsing above threw. A non-positive timestamp leaves the previous
        // cursor in place, so the next history request does not restart from zero.
        if (rspObj.getLastMessageTimestamp() > 0) {
            msgListFirstTime = rspObj.getLastMessageTimestamp();
        }
        sout("hasHistory:" + hasHistory);
        sout("msgListLastTime:" + msgListLastTime);
        // Cleared only after the response is merged, so an automatic reload below cannot run at
        // the same time as this one.
        isLoadingHistory = false;

        // Keeps paging while the server reports more history and fewer than 10 messages are shown.
        // For example, pages of 4 messages trigger two more loads, and the list ends at 12.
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
        if (PatchProxy.proxy(new Object[]{aiToken, question}, this, changeQuickRedirect, false, 6376, new Class[]{String.class, EbkChatAIQuestion.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7397);
        sout("aiToken:" + aiToken);
        sout("question:" + JSONUtils.toJson(question));

        // Checks run in this order: not the visible page, then muted (with a toast), then rapid
        // click. A muted user therefore sees the toast even when tapping quickly.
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

        // Empty or whitespace fields are normalized before they go into the request; the same
        // question text is used both as the title and as questionStr.
        String disPlay = StringUtils.changeNullOrWhiteSpace(question.getQuestionStr());
        String questionId = StringUtils.changeNullOrWhiteSpace(question.getQuestionId());
        String relationGuid = StringUtils.changeNullOrWhiteSpace(question.getRelationGuid());
        boolean isLeaf = question.isIsleaf();
        String aiToken1 = StringUtils.changeNullOrWhiteSpace(aiToken);
        httpRequest.setTitle(disPlay);

        IMMessageAI ai = new IMMessageAI();
        ai.setMessageSid(getSession());
        ai.setQuestionId(questionId);
        ai.setRelationGuid(relationGuid);
        ai.setQuestionStr(disPlay);
        ai.setLeaf(isLeaf);
        ai.setType("FAQ");
        ai.setAiToken(aiToken1);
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

        String aiToken1 = StringUtils.changeNullOrWhiteSpace(aiToken);
        httpRequest.setTitle("转人工");

        IMMessageAI ai = new IMMessageAI();
        ai.setMessageSid(getSession());
        ai.setQuestionStr("转人工");
        ai.setType("TOPERSON");
        ai.setAiToken(aiToken1);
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
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 6378, new Class[]{EbkChatCommentEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7402);
        if (currentPageIsNotMe()) {
            AppMethodBeat.o(7402);
            return;
        }
        // Unlike the AI actions, there is no mute check here, so a muted user can still rate.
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
        final String nickName = groupMembersMap.get(agentId).getNickName();
        sout("nickName:" + nickName);
        // The event name contains messageId, so results from rating pages opened for different
        // messages stay separate.
        final String eventID = "Evaluation_Finish_" + messageId;
        getChatId();
        getSession();
        // The parameter values are appended without URL encoding; a value that contains & or ?
        // changes how the query is split.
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
            public void invokeResponseCallback(String s, JSONObject extra) {
                if (PatchProxy.proxy(new Object[]{s, extra}, this, changeQuickRedirect, false, 6527, new Class[]{String.class, JSONObject.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7057);
                // Unregistered first, so the callback runs at most once per registration, even
                // when the result is ignored below.
                CtripEventCenter.getInstance().unregister(eventID, eventID);
                if (extra == null) {
                    AppMethodBeat.o(7057);
                    return;
                }
                String reChatId = extra.has("groupId") ? extra.optString("groupId") : "";
                String reMessageId = extra.has("messageId") ? extra.optString("messageId") : "";
                int reScore = extra.has("score") ? extra.optInt("score") : 0;
                // A result for another chat is dropped. Missing fields turn into an empty id and
                // score 0.
                if (!StringUtils.equals(getChatId(), reChatId)) {
                    AppMethodBeat.o(7057);
                    return;
                }
                // Searches from the newest message, because the rated message is most likely near
                // the bottom, and stops at the first match.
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
     * Takes createTime from the last item of the list as msgListLastTime. A null or empty list, a
     * null item or message, or a time of 0 or less leaves the value unchanged.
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
     * Fetches the full bodies of messages pushed over IM. Nothing is sent when no request can be
     * built from the list.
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
                processReceiveMessageListResponse(rspObj);
                // Foreground state is read once, so the receipt trace and the scroll agree. In the
                // background the data is merged, but the list is not redrawn or scrolled.
                boolean isAppOnForeground = AppInfoUtil.isAppOnForeground();
                EbkTraceHelper.imSendReceipt(isAppOnForeground);
                if (isAppOnForeground) {
                    notifyAllAndScrollToBottom();
                }
                AppMethodBeat.o(7060);
                // Returning false lets the sender continue its default success handling.
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse rspObj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, rspObj}, this, changeQuickRedirect, false, 6531, new Class[]{Context.class, IRetResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The generic overload casts the response and forwards it to the typed handler.
                // This relies on receiveImMessageList always returning a
                // ReceiveImMessageListResponse.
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
                // After tracing, the default failure handling still runs, and its result is
                // returned.
                boolean ret = super.onFail(context, ex);
                AppMethodBeat.o(7063);
                return ret;
            }
        });
        AppMethodBeat.o(7422);
    }

    /**
     * Read receipt. Blank group or session ids are ignored. messageId is not compared, so every
     * loaded message is marked READ.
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
}
