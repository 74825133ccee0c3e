package com.chat.ui;
import androidx.annotation.Nullable;
import com.Hotel.MinoTro.sender.model.request.imbff.common.IMCardType;
import com.Hotel.MinoTro.sender.model.request.imbff.common.IMMessageAI;
import com.Hotel.MinoTro.sender.model.request.imbff.common.ReceiveImMessage;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageData;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageInfo;
import com.Hotel.MinoTro.sender.model.response.im.common.IMRevokeModel;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageExtInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMTranslateMessage;
import com.Hotel.MinoTro.sender.model.response.im.receiveImMessageList.ReceiveImMessageListResponse;
import com.Hotel.MinoTro.sender.model.response.im.sendImMessageBody.SendIMMessageResponse;
import com.alibaba.fastjson.JSONException;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.chat.EbkChatMessageHelper;
import com.chat.helper.EbkToastHelper;
import com.chat.model.IMRevokeMessage;
import com.chat.richtext.EbkChatMessage;
import com.chat.richtext.SendMessageCallback;
import com.chat.sender.model.FAQItem;
import com.chat.widget.EbkChatRichTextEditor;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.aphone.ui.login.safe.FastClickUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.events.EmotionSendEvent;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EbkChatActivity extends EbkChatBaseActivity implements EbkChatRichTextEditor.OnSendMessageListener,
        EbkChatRichTextEditor.OnPansPopListener,
        IMChatManagerListener,
        IMConnectionStatusListener,
        EbkChatRichTextEditor.OnInputTapedListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, IMMessage> cacheReceiveDataMap;//接受的消息缓存
    private Map<String, EbkChatMessage> allDataMap;  //所有的消息缓存
    private Map<String, IMMemberInfo> groupMembersMap;  //成员的缓存
    private Map<String, IMRevokeModel> mRevokeListMap;  //撤回数据
    private List<EbkChatMessage> mDataList;
    private List<String> groupMemberKeyList;

    private long msgListLastTime; //本地的最后一条消息的时间

    /*处理接收消息*/
    private void processReceiveMessageResponse(ReceiveImMessageListResponse response) {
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
                // Members are merged into the caches and never removed. groupMemberKeyList holds
                // each non-empty uid only once, while groupMembersMap is keyed by the map key,
                // which may differ from the uid. An exception stops the merge for the rest of the
                // members but not the message handling below.
                for (String key : tempMembers.keySet()) {
                    memberKey = StringUtils.changeNullOrWhiteSpace(key);
                    if (StringUtils.isEmptyOrNull(memberKey)) {
                        continue;
                    }
                    // The lookup uses the trimmed key. A key with surrounding whitespace may
                    // therefore not find its entry and is skipped.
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
            // Sorting ascending by create time is what makes the watermark check work. If the sort
            // fails, the exception is swallowed and the list stays in server order, so the
            // watermark check can then skip newer messages that come after an older one.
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

                // Drops anything not newer than the last message already shown, so a poll that
                // returns overlapping history adds nothing twice. The check is skipped while
                // msgListLastTime is 0, so the first batch is taken whole. Because the list was
                // sorted by create time above, a message that arrives late with an older time is
                // dropped.
                if (msgListLastTime > 0 && item.getCreateTime() <= msgListLastTime) {
                    continue;
                }
                // Advances the watermark before the cache lookup below. A message that is skipped
                // because it is not cached still counts as seen, and a later poll will not pick it
                // up again.
                msgListLastTime = item.getCreateTime();

                // Only messages already held in cacheReceiveDataMap under the same message id are
                // shown. The response item only supplies the ext data, member and time, while the
                // IMMessage body comes from the cache.
                IMMessage message = cacheReceiveDataMap.get(memberKey);
                if (message == null) {
                    continue;
                }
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
                    IMTranslateMessage translateMessage = extInfo.getTranslateMessage();
                    if (translateMessage != null) {
                        String translateMessageJson = translateMessage.getMessageBody();
                        if (StringUtil.isNotEmpty(translateMessageJson)) {
                            // The translated body is parsed with the message type of the original
                            // message.
                            ebkChatMessage.setExtMessageContent(MessageUtil.getIMMessageContent(translateMessageJson, MessageUtil.getXmppMessageType(message)));
                        }
                    }
                    //处理是否出现时间
                    final String timeType = StringUtils.changeNullOrWhiteSpace(extInfo.getTimeType());
                    final long timeStamp = extInfo.getTimeStamp();
                    sout("timeType：" + timeType + " timeStamp：" + timeStamp);
                    // A divider is made only when both the time type and a positive timestamp are
                    // present and the helper returns a non-empty description. Otherwise the
                    // message is added with no header.
                    if (StringUtil.isNotEmpty(timeType) && timeStamp > 0) {  //分组
                        final String timeDisc = EbkChatMessageHelper.getTimeDesc(timeType, timeStamp);
                        sout("timeDesc：" + timeDisc);
                        if (StringUtil.isNotEmpty(timeDisc)) {
                            IMSystemMessage sysMessage = IMSystemMessage.obtain(timeDisc, MessageType.CUSTOM);
                            IMMessage timeMessage = IMMessage.obtain(userId, ConversationType.GROUP_CHAT, sysMessage);
                            // "-2" is the local id given to the synthetic time-divider message. It
                            // goes into targetList just before the message it heads, so it is set
                            // apart from real messages only by this id.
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
        // Duplicates are removed after the dividers are added, so the helper sees dividers and
        // real messages together.
        targetList = checkRepeatData(targetList);
        sout("resultList:" + JSONUtils.toJson(targetList));

        //数据 预处理,以便需要修改当前消息中的数据
        preProcessData(targetList);

        // Items are appended, never inserted. Order on screen therefore relies on each batch being
        // newer than the one before it.
        mDataList.addAll(targetList);
        // Revokes are applied again to the whole list, so a revoke notice that came before its
        // message still takes effect once the message arrives.
        processRevokeData();
        notifyAllAndScrollToBottom();
        AppMethodBeat.o(7423);
    }

    /**
     * 处理接收撤回消息的通知
     **/
    private void processRecvRevokeMessageNotification(final IMRevokeMessageNotification notification) {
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
        // A revoke from "system" is accepted even with no known member, and the operator name is
        // then left empty. Any other sender must already be in groupMembersMap, or the notice is
        // dropped.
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
        // Stored by message id, so a later revoke of the same id replaces the earlier one. An
        // empty id is stored as well, but processRevokeData never matches it.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6353, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7276);
        // Goes over every list item on each call, so the cost grows with the list size times the
        // number of calls.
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
            // Replaces the content in place with a revoke placeholder. Running this again for the
            // same id just sets the same state once more.
            imMessage.setContent(revokeMessage);
        }
        AppMethodBeat.o(7276);
    }

    /**
     * 撤回消息
     **/
    private void processRevokeMessage(EbkChatMessage chatMessage) {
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
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 6375, new Class[]{FAQItem.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7394);
        // The page and rapid-click checks come before building the request, so a suppressed tap
        // sends nothing. The FAQ path adds the sent message to the list only through later
        // receipt.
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
                // Only a trace is recorded on failure. Unlike the Did card, no toast is shown.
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
        // The fastjson put calls are wrapped in try and catch. Whatever fails leaves an emotion
        // object that is only partly filled, and it is still sent.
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
        // When there is no description the generic title "[动画表情]" is used. Otherwise it is the
        // description in brackets, for example des "smile" gives "[smile]".
        String title = StringUtil.isEmpty(des) ? "[动画表情]" : String.format(Locale.getDefault(), "[%s]", des);
        try {
            final com.alibaba.fastjson.JSONObject objParams = new com.alibaba.fastjson.JSONObject();
            objParams.put("title", title);
            objParams.put("ext", jsonObject);
            objParams.put("action", "CBZ05");
            final EbkChatMessage ebkChatMessage = EbkChatMessageHelper.createCustomMessageItem(objParams.toString(), getChatId());
            // The emoticon goes out as a custom message through the SDK. The number passed with
            // each message also appears as the trace type in processSendDid and processSendFAQ.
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
        if (PatchProxy.proxy(new Object[]{chatMessage, e}, this, changeQuickRedirect, false, 6364, new Class[]{EbkChatMessage.class, RetApiException.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7356);
        try {
            // Any failure while reading the error code, such as a null exception or a null
            // response object, falls back to "-100", so the message always ends up with some code.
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
            // One image that cannot be built shows a failure toast and is skipped. The other
            // images in the batch still go out.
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
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, targetMessage, sendStatus, cachedMsgId}, this, changeQuickRedirect, false, 6383, new Class[]{EbkChatMessage.class, IMMessage.class, MessageSendStatus.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7414);
        // Intermediate SENDING callbacks change nothing. Only the final status updates the item.
        if (sendStatus == MessageSendStatus.SENDING) {
            AppMethodBeat.o(7414);
            return;
        }

        ebkChatMessage.setChatMessage(targetMessage);
        ebkChatMessage.setSending(false);
        final String targetMessageId = targetMessage.getMessageId();
        if (StringUtil.isNotEmpty(targetMessageId)) {
            // The item is indexed only once the SDK has given it a non-empty id.
            allDataMap.put(targetMessageId, ebkChatMessage);
        }

        notifyDataSetChanged();
        AppMethodBeat.o(7414);
    }

    /**
     * 发送消息成功后的返回 正常系消息
     **/
    private void processSendMessageResponse(SendIMMessageResponse response, EbkChatMessage tempMessage) {
        if (PatchProxy.proxy(new Object[]{response, tempMessage}, this, changeQuickRedirect, false, 6384, new Class[]{SendIMMessageResponse.class, EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7416);
        // response, resStatus and getData are dereferenced without a null check. This runs only
        // when the caller has a complete response.
        tempMessage.setSendErrorCode(response.resStatus.rcode + "");
        tempMessage.setSending(false);

        IMMessage targetMessage = tempMessage.getChatMessage();
        //设置成功返回
        targetMessage.setSendStatus(MessageSendStatus.SENT);
        SendIMMessageData mdata = response.getData();
        String tempMessageId = mdata.getMsgId();
        // "-1" or an empty id leaves the temporary message unindexed and its id unchanged.
        if (StringUtil.isNotEmpty(tempMessageId) && !StringUtils.equals(tempMessageId, "-1")) {
            //设置消息id
            targetMessage.setMessageId(tempMessageId);
            allDataMap.put(tempMessageId, tempMessage);
        }

        long createTime = mdata.getMsgCreateTime();
        if (createTime > 0) {
            targetMessage.setSentTime(createTime);
            targetMessage.setReceivedTime(createTime);
            // The server create time moves the watermark forward, so the next poll skips this echo
            // of the sent message and anything older.
            msgListLastTime = createTime;
        }

        notifyDataSetChanged();
        AppMethodBeat.o(7416);
    }
}
