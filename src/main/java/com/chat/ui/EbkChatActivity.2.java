package com.chat.ui;

import android.app.Activity;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.request.imbff.SendIMMessageRequest;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageExt;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageFrom;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo.IMGroupInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;
import com.android.app.trace.DebugIMTrace;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatLogin;
import com.chat.EbkChatMessageHelper;
import com.chat.adapter.EbkChatAdapter;
import com.chat.inter.EbkChatCallbacks;
import com.chat.model.EbkChatAIQuestion;
import com.chat.model.even.EbkChatCommentEvent;
import com.chat.model.even.EbkChatCompleteSessionEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.widget.EbkChatRichTextEditor;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EbkChatActivity extends EbkChatBaseActivity implements EbkChatRichTextEditor.OnSendMessageListener, EbkChatRichTextEditor.OnPansPopListener,
        IMChatManagerListener, IMConnectionStatusListener, EbkChatRichTextEditor.OnInputTapedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity mActivity;
    private String bizType;
    private String chatId;
    public final EbkChatCallbacks mCallbacks;

    /**
     * 全部message map key：唯一id
     */
    private Map<String, EbkChatMessage> allDataMap;

    /**
     * 会话信息
     */
    private IMGroupInfo groupInfo;

    /**
     * Builds the server request for a text message. localId becomes the message key, so the reply
     * can be matched to the local item created by buildSendIMTextMessageLocal with the same id.
     * Session, group and biz type go on both the request and the inner info.
     */
    private SendIMMessageRequest buildSendIMMessageRequest(String inputText, String localId, long localTime) {
        // PatchProxy lets a Robust patch replace this method. When the result is supported, the
        // patched value is returned and the body below is skipped. The same pattern opens every
        // method here.
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{inputText, localId, new Long(localTime)}, this, changeQuickRedirect, false, 6458,
                new Class[]{String.class, String.class, long.class});
        if (tempResult.isSupported) {
            return (SendIMMessageRequest) tempResult.result;
        }
        // AppMethodBeat.i and o mark method entry and exit for tracing. Every return path,
        // including early ones, calls o with the same id so the pair stays balanced.
        AppMethodBeat.i(7568);
        SendIMMessageRequest request = new SendIMMessageRequest();
        SendIMMessageInfo info = new SendIMMessageInfo();
        SendIMMessageFrom from = new SendIMMessageFrom();
        SendIMMessageExt ext = new SendIMMessageExt();

        request.setBizType(bizType);
        request.setGroupId(chatId);
        request.setSessionId(getSession());

        // A null or blank input is normalized by changeNullOrWhiteSpace before it is sent.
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

        // Supplier fields are set to empty strings rather than left null.
        ext.setSupplierId("");
        ext.setSupplierRole("");
        info.setExt(ext);

        info.setFrom(from);

        request.setMessage(info);
        AppMethodBeat.o(7568);
        return request;
    }

    /**
     * Creates the local "sending" bubble and adds it to the list before the server answers. It
     * returns null, adding nothing, when no IMMessage could be built.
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
        // The local id must equal the messageKey used in the request, or the send result cannot be
        // tied back to this bubble.
        sendMessage.setLocalId(localId);
        sendMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
        message.setSending(true);
        listDataAddOneLocal(message);
        AppMethodBeat.o(7571);
        return message;
    }

    /**
     * Adds messages to allDataMap keyed by message id, so later loads can be de-duplicated against
     * them. A null or empty list is a no-op.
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

            // Ids that are empty or "-1" are never cached, so several such items can coexist
            // without one hiding the others.
            if (StringUtils.isEmptyOrNull(messageId) || StringUtils.equals(messageId, "-1")) {
                continue;
            }
            // On a duplicate id the first item stays; later items with the same id are dropped,
            // not merged.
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
            // Only this check and the put below keep allDataMap in step with what was shown.
            // Removing the put would let the same message appear twice on the next load.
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
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6371, new Class[0]);
        if (tempResult.isSupported) {
            return;
        }
        AppMethodBeat.i(7384);
        // Finishing is posted to the UI thread with a 200 ms delay. A null mActivity is skipped,
        // and any exception from finish is caught and only printed.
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
            // o is called on both the normal and the exception path, so tracing stays paired.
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
        boolean isNotMe = !currentPageIsMe();
        AppMethodBeat.o(7561);
        return isNotMe;
    }


    /**
     * Traces the outcome of one send. spaceT is passed through to the trace unchanged. Any status
     * other than ERROR counts as "200", even a null msg.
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
            // Result codes 4 and 7 both end the session through EbkChatCompleteSessionEvent. They
            // are traced as "301" and "302" with their own error text. Any other code stays "500"
            // with the generic text.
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
     * Shows the given message, or the default error string when it is blank, then finishes this
     * activity.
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

    /**
     * These getters never return null strings; a null or blank field becomes the normalized value
     * of changeNullOrWhiteSpace.
     */
    private String getBizType() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6435, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7512);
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

    /**
     * Unlike the avatar and nickname getters, the uid is returned without normalization and may be
     * null.
     */
    private String getIMUid() {
        PatchProxyResult tempResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6438, new Class[0]);
        if (tempResult.isSupported) {
            return (String) tempResult.result;
        }
        AppMethodBeat.i(7519);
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
     * This getter and the title, tag, source and locale getters below all fall back to "" while
     * groupInfo is null.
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
     * With no groupInfo a new empty list is returned. Otherwise the list from groupInfo itself is
     * returned, which may be null and is shared rather than copied here.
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
     * Routes adapter callbacks for comment submit, AI question taps and requests for a human agent
     * back into this activity. This must run before the adapter fires them, or those taps do
     * nothing.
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
                EbkChatActivity.access$2700(EbkChatActivity.this, event);
                AppMethodBeat.o(7065);
            }
        });
        this.mCallbacks.setmOnClickItemQuestionLister(new EbkChatAdapter.IOnClickItemQuestionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickItemQuestion(String s, EbkChatAIQuestion question) {
                PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{s, question}, this, changeQuickRedirect, false, 6537,
                        new Class[]{String.class, EbkChatAIQuestion.class});
                if (tempResult.isSupported) {
                    return;
                }
                AppMethodBeat.i(7067);
                EbkChatActivity.access$2800(EbkChatActivity.this, s, question);
                AppMethodBeat.o(7067);
            }
        });
        this.mCallbacks.setmOnClickItemArtificialLister(new EbkChatAdapter.IOnClickItemArtificialListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickItemArtificial(String s) {
                PatchProxyResult tempResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 6539,
                        new Class[]{String.class});
                if (tempResult.isSupported) {
                    return;
                }
                AppMethodBeat.i(7068);
                EbkChatActivity.access$2900(EbkChatActivity.this, s);
                AppMethodBeat.o(7068);
            }
        });
        AppMethodBeat.o(7428);
    }
}
