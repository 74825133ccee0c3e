/*
 * Runs a group customer-service chat that can switch between a robot (AI) mode and a human-agent
 * mode. The mode lives in isRobotMode, supportRobot and hasAgent, and only setChatRobotMode
 * changes it. That method is driven by the group member fetch, by event-bus events that forward or
 * transfer the conversation, and by the close-customer button. Typed text goes through
 * sendTextMessage, then realSendAIText. In robot mode it then goes to internalSendAITextMessage,
 * and otherwise to the inherited group send. On the lifecycle side, onActivityCreated reads the
 * arguments, onActivityCreated and groupInfoLoad both try to start the chat, and onResume sends
 * any pending question once.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatVoIPManager;
import ctrip.android.imkit.implus.ChatAIQuestion;
import ctrip.android.imkit.implus.CloseWorkingSheetAPI;
import ctrip.android.imkit.implus.VoIPMessageType;
import ctrip.android.imkit.manager.IMPlusManager;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imkit.viewmodel.events.ForwardCustomEvent;
import ctrip.android.imkit.viewmodel.events.TransferCustomEvent;
import ctrip.android.imkit.widget.chat.ChatScoreMessageHolder;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.msg.MessageBuilder;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class AIGroupChatFragment extends GroupChatFragment {
    /**
     * Robust hook that every method checks first. When PatchProxy reports a call as supported, the
     * patched result is used and the body is skipped. Each body pairs AppMethodBeat.i and
     * AppMethodBeat.o with the same id on every return path, so any new early return must call o
     * too.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra fields carried as "ext" in custom AI messages. It is built from the
     * chatAIQuestionParam argument, by startAIChat, or lazily at first send, and "UID" is always
     * put into it. Sending mutates it in place, so the last "key" written stays until the next
     * send.
     */
    protected JSONObject aiParam;
    /**
     * Question taken from the arguments that is still waiting to be sent. onResume sends it once
     * and then sets it to null.
     */
    protected ChatAIQuestion aiQuestion;
    protected String inputTitle;
    /**
     * Keeps startChatOnCreate from starting the chat twice. It is called from both
     * onActivityCreated and groupInfoLoad, and this is set only after buType parses.
     */
    private boolean startCounselSent = false;
    /**
     * When true, text goes out through internalSendAITextMessage instead of the inherited group
     * send. setChatRobotMode forces it false whenever supportRobot is false.
     */
    protected boolean isRobotMode = true;
    /**
     * Set from IMPlusManager.supportAIChat for the chatSceneType argument, and ANDed into every
     * robot-mode change.
     */
    protected boolean supportRobot = true;
    protected boolean hasAgent = false;
    /**
     * Read from the "butype" field of the group's extend JSON, and passed to the VoIP call.
     */
    protected String buType = "";
    /**
     * Zero sends the question as a plain text message; any other value sends a custom JSON message
     * with title, action and ext.
     */
    protected int knowledgeType = 0;
    protected String userProfile = "";
    /**
     * Set once a forward event puts an agent in charge. onDestroyView logs it as "Y" or "N".
     */
    protected boolean switchAgent = false;
    /**
     * Read only in onDestroyView, where it picks "ai" or "operator" for the log entry.
     */
    protected boolean entranceAIMode = false;

    /**
     * Asks the group service for up to 100 active members of chatId. On success with a non-null
     * list, getAgent looks for another user with an agent role, and the mode is updated. On any
     * error or a null list, the mode is left as it is.
     */
    private void fetchGroupMember() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18178, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13099);
        ((IMGroupService) IMSDK.getService(IMGroupService.class)).fetchGroupActiveMembers(this.chatId, 100, new IMResultCallBack<ArrayList<IMGroupMember>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResult(IMResultCallBack.ErrorCode errorCode, ArrayList<IMGroupMember> arrayList, Exception exc) {
                if (PatchProxy.proxy(new Object[]{errorCode, arrayList, exc}, this, changeQuickRedirect, false, 18192, new Class[]{IMResultCallBack.ErrorCode.class, ArrayList.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13027);
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && arrayList != null) {
                    // getAgent runs here on the callback's thread. Only the resulting view update
                    // is posted to the UI thread.
                    final IMGroupMember agent = AIGroupChatFragment.this.getAgent(arrayList);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18194, new Class[0]).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(13017);
                            AIGroupChatFragment aIGroupChatFragment = AIGroupChatFragment.this;
                            // Robot mode stays on only if it was already on and no agent was
                            // found. For example, robot mode plus an agent found gives
                            // setChatRobotMode(false, true), which shows the close button. Robot
                            // mode plus no agent gives (true, false).
                            aIGroupChatFragment.setChatRobotMode(aIGroupChatFragment.isRobotMode && agent == null, agent != null);
                            AppMethodBeat.o(13017);
                        }
                    });
                }
                AppMethodBeat.o(13027);
            }
        });
        AppMethodBeat.o(13099);
    }

    /**
     * Sends an AI question, or finishes a resend when a message is passed in. With a null message
     * it builds a new one, shows it through the presenter and saves it locally. With a given
     * message it skips straight to setMessageParams and the XMPP body. Every exception inside,
     * including a bad chat id, is swallowed, so a failed send produces no error here.
     */
    private void internalSendAITextMessage(ChatAIQuestion chatAIQuestion, IMMessage iMMessage) {
        if (PatchProxy.proxy(new Object[]{chatAIQuestion, iMMessage}, this, changeQuickRedirect, false, 18171, new Class[]{ChatAIQuestion.class, IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13082);
        try {
            // Throws for a non-numeric chat id, which skips sending.
            Long.parseLong(this.chatId);
            // Copied into a local so the check below sees one value for this send.
            int knowledgeType = this.knowledgeType;
            if (iMMessage == null) {
                String questionValue = chatAIQuestion.questionValue;
                if (knowledgeType == 0) {
                    iMMessage = MessageBuilder.createTextMessage(generateConversationType(), this.chatId, questionValue);
                } else {
                    org.json.JSONObject body = new org.json.JSONObject();
                    try {
                        body.put("title", questionValue);
                        JSONObject param = this.aiParam;
                        // Creates the params lazily when neither the arguments nor startAIChat
                        // supplied them. "UID" is then the only field before "key" is added.
                        if (param == null) {
                            this.aiParam = new JSONObject();
                            this.aiParam.put("UID", ((IMLoginService) IMSDK.getService(IMLoginService.class)).currentAccount());
                        }
                        // Overwrites any earlier key with this question's key. Typed text uses
                        // "AGENT", while events and arguments supply their own key, which may be
                        // null.
                        this.aiParam.put("key", chatAIQuestion.questionKey);
                        this.aiParam.put("catetory", "zizhu");
                        body.put("action", "CBZ06");
                        JSONObject ext = this.aiParam;
                        // The fastjson object is turned into an org.json object by reparsing its
                        // string form, so the body holds a separate copy.
                        body.put("ext", ext != null ? new org.json.JSONObject(ext.toString()) : null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    iMMessage = MessageBuilder.creatCustomMessage(generateConversationType(), this.chatId, body.toString());
                }
                // The presenter returns the message that is used from here on, so the result
                // replaces the local reference before saving.
                iMMessage = ((ChatDetailContact.IPresenter) this.mPresenter).sendMessageOnUI(iMMessage, true, false);
                ((IMConversationService) IMSDK.getService(IMConversationService.class)).saveMessageToLocal(iMMessage, new IMResultCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(IMResultCallBack.ErrorCode errorCode, Object obj, Exception exc) {
                        if (PatchProxy.proxy(new Object[]{errorCode, obj, exc}, this, changeQuickRedirect, false, 18191, new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(13009);
                        // Only a failed local save is handled. The callback's object is cast back
                        // to IMMessage and shown again with ERROR status.
                        if (errorCode != IMResultCallBack.ErrorCode.SUCCESS) {
                            AIGroupChatFragment.this.updateAIMessage((IMMessage) obj, MessageSendStatus.ERROR);
                        }
                        AppMethodBeat.o(13009);
                    }
                }, true);
            }
            // Runs for both new and resent messages, after any building and saving above.
            setMessageParams(iMMessage);
            MessageUtil.getXmppMessageBody(iMMessage, true);
        } catch (Exception unused) {
        }
        AppMethodBeat.o(13082);
    }

    /**
     * The bundle's keys (chatSceneType, chatKnowledgeType, chatTitle, chatThreadId and the
     * chatAIQuestion ones) are read in onActivityCreated.
     */
    public static AIGroupChatFragment newInstance(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 18164, new Class[]{Bundle.class});
        if (proxy.isSupported) {
            return (AIGroupChatFragment) proxy.result;
        }
        AppMethodBeat.i(13046);
        AIGroupChatFragment aIGroupChatFragment = new AIGroupChatFragment();
        aIGroupChatFragment.setArguments(bundle);
        AppMethodBeat.o(13046);
        return aIGroupChatFragment;
    }

    /**
     * Shared send path for typed text and resends. Callers pass either a question with no message
     * (sendTextMessage) or a message with no question (reSendChatMessage). preSendMessage always
     * runs first. In agent mode the inherited methods handle the send, resending the message if
     * there is one and otherwise sending the question's text.
     */
    private void realSendAIText(ChatAIQuestion chatAIQuestion, IMMessage iMMessage, boolean scroll) {
        if (PatchProxy.proxy(new Object[]{chatAIQuestion, iMMessage, new Byte(scroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18170, new Class[]{ChatAIQuestion.class, IMMessage.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(13074);
        preSendMessage();
        if (this.isRobotMode) {
            // The reconnect is started without waiting. internalSendAITextMessage runs right
            // after, whether or not the connection is up yet.
            if (!((IMConnectionService) IMSDK.getService(IMConnectionService.class)).isConnected()) {
                ((IMConnectionService) IMSDK.getService(IMConnectionService.class)).connect(true, null);
            }
            internalSendAITextMessage(chatAIQuestion, iMMessage);
            if (scroll) {
                scrollToBottom();
            }
        } else if (iMMessage != null) {
            super.reSendChatMessage(iMMessage);
        } else {
            super.sendTextMessage(chatAIQuestion.questionValue);
        }
        AppMethodBeat.o(13074);
    }

    /**
     * Parses buType from the group's extend JSON, then starts the AI or common chat once. A null
     * groupInfo or unparsable extend throws and returns early with startCounselSent still false,
     * so a later call from groupInfoLoad can try again. Nothing starts when fromBu is set.
     */
    private void startChatOnCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18182, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13108);
        try {
            this.buType = new org.json.JSONObject(this.groupInfo.getExtend()).optString("butype");
        } catch (Exception unused) {
            AppMethodBeat.o(13108);
            return;
        }
        if (!this.fromBu && !this.startCounselSent) {
            this.startCounselSent = true;
            // Called from onActivityCreated, this runs before the arguments update supportRobot,
            // so it sees the value held at that moment, which is true by default.
            if (this.supportRobot) {
                startAIChat();
            } else {
                startCommonChat();
            }
        }
        AppMethodBeat.o(13108);
    }

    /**
     * Sets the send status and hands the message back to the presenter as a one-item list so the
     * view shows the new status. The message must not be null.
     */
    private void updateAIMessage(IMMessage iMMessage, MessageSendStatus messageSendStatus) {
        if (PatchProxy.proxy(new Object[]{iMMessage, messageSendStatus}, this, changeQuickRedirect, false, 18172, new Class[]{IMMessage.class, MessageSendStatus.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13084);
        iMMessage.setSendStatus(messageSendStatus);
        ((ChatDetailContact.IPresenter) this.mPresenter).appendReceiveMessage(Arrays.asList(iMMessage));
        AppMethodBeat.o(13084);
    }

    /**
     * Starts a VoIP call using the agent found among the group members stored in the local
     * database. The agent may be null. When the call ends, the event is passed on to
     * onVoIPStatusEvent.
     */
    @Override
    public void callOnGroupChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18184, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13112);
        ChatVoIPManager.callOnGroupChat(getActivity(), this.conversationInfo, getAgent(CTChatGroupMemberDbStore.instance().activityMembersForGroupId(this.chatId, -1)), this.buType, this.chatId, new ChatVoIPManager.ChatVoIPCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCallEnd(ChatVoIPManager.ChatVoIPCallEvent chatVoIPCallEvent, VoIPMessageType voIPMessageType, String sessionID) {
                if (PatchProxy.proxy(new Object[]{chatVoIPCallEvent, voIPMessageType, sessionID}, this, changeQuickRedirect, false, 18195, new Class[]{ChatVoIPManager.ChatVoIPCallEvent.class, VoIPMessageType.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13033);
                AIGroupChatFragment.this.onVoIPStatusEvent(chatVoIPCallEvent, voIPMessageType, sessionID);
                AppMethodBeat.o(13033);
            }
        });
        AppMethodBeat.o(13112);
    }

    /**
     * Returns the first non-null member whose role is 3 or 5 and whose user id differs from the
     * current account, ignoring case. It returns null for a null or empty list or when nothing
     * matches. For example, [self with role 3, B with role 5] returns B.
     */
    public IMGroupMember getAgent(List<IMGroupMember> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 18179, new Class[]{List.class});
        if (proxy.isSupported) {
            return (IMGroupMember) proxy.result;
        }
        AppMethodBeat.i(13102);
        if (list != null && list.size() > 0) {
            String currentAccount = ((IMLoginService) IMSDK.getService(IMLoginService.class)).currentAccount();
            for (IMGroupMember iMGroupMember : list) {
                if (iMGroupMember != null && (iMGroupMember.getUserRole() == 3 || iMGroupMember.getUserRole() == 5)) {
                    if (!StringUtil.equalsIgnoreCase(iMGroupMember.getUserId(), currentAccount)) {
                        AppMethodBeat.o(13102);
                        return iMGroupMember;
                    }
                }
            }
        }
        AppMethodBeat.o(13102);
        return null;
    }

    /**
     * After the inherited load, hides the settings view again. If group info is now present it
     * retries startChatOnCreate, which startCounselSent keeps from running twice.
     */
    @Override
    public void groupInfoLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18181, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13104);
        super.groupInfoLoad();
        this.settingView.setVisibility(View.GONE);
        if (this.groupInfo == null) {
            AppMethodBeat.o(13104);
        } else {
            startChatOnCreate();
            AppMethodBeat.o(13104);
        }
    }

    @Override
    public boolean needChooseAction() {
        return false;
    }

    /**
     * The order entrance is offered only when the SDK config says this is the main app.
     */
    @Override
    public boolean needOrderEntrance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18183, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(13110);
        boolean isMainApp = IMSDKConfig.isMainApp();
        AppMethodBeat.o(13110);
        return isMainApp;
    }

    @Override
    public boolean needVoIPEntrance() {
        return false;
    }

    /**
     * Order matters here. The chat start and the member fetch run before the arguments are read,
     * so the fields the arguments set are not yet in place for those calls. getView must be
     * non-null when this runs, since the close button is looked up from it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 18165, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13064);
        super.onActivityCreated(bundle);
        startChatOnCreate();
        fetchGroupMember();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing scene type is read as 0 before asking whether AI chat is supported.
            int sceneType = arguments.getInt("chatSceneType", 0);
            this.supportRobot = IMPlusManager.instance().supportAIChat(sceneType);
            this.knowledgeType = arguments.getInt("chatKnowledgeType", 0);
            // Missing keys keep the current field values as defaults.
            this.userProfile = arguments.getString("chatUserProfile", this.userProfile);
            this.inputTitle = arguments.getString("chatTitle", this.inputTitle);
            this.customerThreadID = arguments.getString("chatThreadId", this.customerThreadID);
            String questionValue = arguments.getString("chatAIQuestionValue");
            String questionKey = arguments.getString("chatAIQuestionKey");
            // A pending question is created only for a non-empty value, and its key may be null.
            if (!TextUtils.isEmpty(questionValue)) {
                this.aiQuestion = new ChatAIQuestion();
                this.aiQuestion.questionValue = questionValue;
                this.aiQuestion.questionKey = questionKey;
            }
            String questionParam = arguments.getString("chatAIQuestionParam");
            if (!TextUtils.isEmpty(questionParam)) {
                try {
                    // The parsed params get the current UID, and any "key" is dropped so that each
                    // send supplies its own key. If parsing throws, aiParam stays as it was.
                    this.aiParam = JSON.parseObject(questionParam);
                    this.aiParam.put("UID", ((IMLoginService) IMSDK.getService(IMLoginService.class)).currentAccount());
                    this.aiParam.remove("key");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateTitleText(this.inputTitle);
        }
        // With no thread id in the arguments, the thread of the latest stored message in this
        // conversation is used, if there is one.
        if (TextUtils.isEmpty(this.customerThreadID)) {
            IMMessage latestMessageForConversation = CTChatMessageDbStore.instance().latestMessageForConversation(this.chatId);
            if (latestMessageForConversation != null) {
                this.customerThreadID = latestMessageForConversation.getThreadId();
            }
        }
        this.settingView.setVisibility(View.GONE);
        this.closeCustomer = getView().findViewById(R.id.close_customer);
        this.closeCustomer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18186, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13000);
                // During an active VoIP call, the button only shows a toast.
                if (ChatVoIPManager.checkOnCalling()) {
                    Toast.makeText(AIGroupChatFragment.this.getContext(), Utils.getStringRes(AIGroupChatFragment.this.getContext(), R.string.imkit_voip_on_calling), Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(13000);
                    return;
                }
                // With no agent among the stored members, the click does nothing.
                IMGroupMember agent = AIGroupChatFragment.this.getAgent(CTChatGroupMemberDbStore.instance().activityMembersForGroupId(AIGroupChatFragment.this.chatId, -1));
                if (agent != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("gtype", AIGroupChatFragment.this.bizType);
                    IMActionLogUtil.logCode("im_implus_endservice", hashMap);
                    String currentAccount = ((IMLoginService) IMSDK.getService(IMLoginService.class)).currentAccount();
                    // Asks the server to close the agent's working sheet. Only on success does the
                    // screen go back to robot mode, posted to the UI thread because the change
                    // touches views.
                    IMPlusManager.instance().closeWorkingSheet(agent.getUserId(), currentAccount, AIGroupChatFragment.this.chatId, new IMResultCallBack<CloseWorkingSheetAPI.CloseWorkSheetByCustomerResponseType>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onResult(IMResultCallBack.ErrorCode errorCode, CloseWorkingSheetAPI.CloseWorkSheetByCustomerResponseType closeWorkSheetByCustomerResponseType, Exception exc) {
                            if (PatchProxy.proxy(new Object[]{errorCode, closeWorkSheetByCustomerResponseType, exc}, this, changeQuickRedirect, false, 18187, new Class[]{IMResultCallBack.ErrorCode.class, CloseWorkingSheetAPI.CloseWorkSheetByCustomerResponseType.class, Exception.class}).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(12987);
                            if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18189, new Class[0]).isSupported) {
                                            return;
                                        }
                                        AppMethodBeat.i(12983);
                                        AIGroupChatFragment.this.setChatRobotMode(true, false);
                                        AppMethodBeat.o(12983);
                                    }
                                });
                            }
                            AppMethodBeat.o(12987);
                        }
                    });
                    // This log runs as soon as the request is issued, not when the result arrives.
                    LogUtil.d("closeWorkingSheet", agent.getUserId() + "/" + AIGroupChatFragment.this.chatId);
                }
                AppMethodBeat.o(13000);
            }
        });
        // When disconnected, it connects and pulls messages in the callback, whatever error code
        // comes back.
        if (!((IMConnectionService) IMSDK.getService(IMConnectionService.class)).isConnected()) {
            ((IMConnectionService) IMSDK.getService(IMConnectionService.class)).connect(true, new IMResultCallBack<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(IMResultCallBack.ErrorCode errorCode, Object obj, Exception exc) {
                    if (PatchProxy.proxy(new Object[]{errorCode, obj, exc}, this, changeQuickRedirect, false, 18190, new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(13004);
                    ((ChatDetailContact.IPresenter) AIGroupChatFragment.this.mPresenter).pullMessages();
                    AppMethodBeat.o(13004);
                }
            });
        }
        AppMethodBeat.o(13064);
    }

    /**
     * The AI chat result is logged only when AI chat is supported. The clicked score-message state
     * kept in ChatScoreMessageHolder is cleared on every teardown.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18167, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13068);
        super.onDestroyView();
        if (this.supportRobot) {
            HashMap hashMap = new HashMap();
            hashMap.put("gtype", this.bizType + "");
            hashMap.put("entrance", this.entranceAIMode ? "ai" : "operator");
            hashMap.put("result", this.switchAgent ? "Y" : "N");
            IMActionLogUtil.logCode("im_aichat", hashMap);
        }
        ChatScoreMessageHolder.clearClickedMessage();
        AppMethodBeat.o(13068);
    }

    /**
     * A question with a non-empty value is sent straight to internalSendAITextMessage. This skips
     * realSendAIText, so it ignores isRobotMode, runs no preSendMessage and does no scrolling.
     * Events are not filtered by chat id here.
     */
    @Subscribe
    public void onEvent(AIChatQuestionEvent aIChatQuestionEvent) {
        if (PatchProxy.proxy(new Object[]{aIChatQuestionEvent}, this, changeQuickRedirect, false, 18175, new Class[]{AIChatQuestionEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13091);
        if (aIChatQuestionEvent != null) {
            ChatAIQuestion chatAIQuestion = aIChatQuestionEvent.question;
            if (chatAIQuestion != null && !TextUtils.isEmpty(chatAIQuestion.questionValue)) {
                internalSendAITextMessage(aIChatQuestionEvent.question, null);
                AppMethodBeat.o(13091);
                return;
            }
        }
        AppMethodBeat.o(13091);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18169, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13071);
        super.onResume();
        // The pending question is sent on the first resume after it is set, whatever the mode.
        // Clearing it keeps later resumes from sending it again.
        ChatAIQuestion chatAIQuestion = this.aiQuestion;
        if (chatAIQuestion != null) {
            internalSendAITextMessage(chatAIQuestion, null);
            this.aiQuestion = null;
        }
        AppMethodBeat.o(13071);
    }

    /**
     * Messages with null content and custom messages go through the inherited resend. Any other
     * content goes to realSendAIText with no question. In robot mode that only refreshes the
     * message's params and body; in agent mode it falls back to the inherited resend.
     */
    @Override
    public void reSendChatMessage(IMMessage iMMessage) {
        if (PatchProxy.proxy(new Object[]{iMMessage}, this, changeQuickRedirect, false, 18168, new Class[]{IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13070);
        IMMessageContent content = iMMessage.getContent();
        if (content == null) {
            super.reSendChatMessage(iMMessage);
            AppMethodBeat.o(13070);
        } else {
            if (content instanceof IMCustomMessage) {
                super.reSendChatMessage(iMMessage);
            } else {
                realSendAIText(null, iMMessage, false);
            }
            AppMethodBeat.o(13070);
        }
    }

    /**
     * Typed text is wrapped as a question keyed "AGENT" and sent with scrolling.
     */
    @Override
    public void sendTextMessage(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 18166, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13065);
        ChatAIQuestion chatAIQuestion = new ChatAIQuestion();
        chatAIQuestion.questionValue = text;
        chatAIQuestion.questionKey = "AGENT";
        realSendAIText(chatAIQuestion, null, true);
        AppMethodBeat.o(13065);
    }

    /**
     * Robot mode turns on only when it is requested and supportRobot is true. The close button is
     * visible only when robot mode is off and an agent is present. For example, (false, true)
     * shows it and scrolls to the bottom, while (true, false) hides it. This changes views, so
     * callers run it on the UI thread.
     */
    public void setChatRobotMode(boolean robotMode, boolean hasAgent) {
        Object[] objArr = {new Byte(robotMode ? (byte) 1 : (byte) 0), new Byte(hasAgent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Boolean.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 18174, new Class[]{cls, cls}).isSupported) {
            return;
        }
        AppMethodBeat.i(13089);
        this.hasAgent = hasAgent;
        this.isRobotMode = robotMode && this.supportRobot;
        this.chatMessageInputBar.setRobotMode(this.isRobotMode);
        this.closeCustomer.setVisibility((this.isRobotMode || !this.hasAgent) ? View.GONE : View.VISIBLE);
        if (!this.isRobotMode) {
            scrollToBottom();
        }
        AppMethodBeat.o(13089);
    }

    /**
     * Makes sure the AI params exist, and sets "UID" and a "key" of "FAQ". The next send
     * overwrites that key with the question's own key.
     */
    public void startAIChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18173, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13086);
        if (this.aiParam == null) {
            this.aiParam = new JSONObject();
        }
        this.aiParam.put("UID", ((IMLoginService) IMSDK.getService(IMLoginService.class)).currentAccount());
        this.aiParam.put("key", "FAQ");
        AppMethodBeat.o(13086);
    }

    @Override
    public boolean isIMPlusPage() {
        return true;
    }

    public void startCommonChat() {
    }

    /**
     * Replaces the inherited behaviour without calling super: it only hides the ring icon when it
     * exists.
     */
    @Override
    public void updateBlockStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18180, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13103);
        ImageView imageView = this.ivRing;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(13103);
    }

    /**
     * Handles forward events for this chat only, matching the message's partner id against
     * generateChatId without regard to case. "NBZ12" returns to robot mode. "CBZ19" marks an agent
     * switch, enters agent mode and refetches members to confirm the agent. For any other action,
     * the message's ext "code" decides, and only "200" switches to agent mode.
     */
    @Subscribe
    public void onEvent(final ForwardCustomEvent forwardCustomEvent) {
        IMMessage iMMessage;
        if (PatchProxy.proxy(new Object[]{forwardCustomEvent}, this, changeQuickRedirect, false, 18176, new Class[]{ForwardCustomEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13095);
        if (forwardCustomEvent == null || (iMMessage = forwardCustomEvent.mMessage) == null) {
            AppMethodBeat.o(13095);
            return;
        }
        if (!StringUtil.equalsIgnoreCase(iMMessage.getPartnerJId(), generateChatId())) {
            AppMethodBeat.o(13095);
            return;
        }
        LogUtil.d("ForwardCustomEvent", "action = " + forwardCustomEvent.action);
        if (TextUtils.equals("NBZ12", forwardCustomEvent.action)) {
            setChatRobotMode(true, false);
            AppMethodBeat.o(13095);
            return;
        } else if (TextUtils.equals("CBZ19", forwardCustomEvent.action)) {
            this.switchAgent = true;
            setChatRobotMode(false, true);
            fetchGroupMember();
            AppMethodBeat.o(13095);
            return;
        } else if (forwardCustomEvent.mMessage == null) {
            AppMethodBeat.o(13095);
            return;
        } else if (TextUtils.isEmpty(this.chatId)) {
            AppMethodBeat.o(13095);
            return;
        } else if (!this.chatId.equalsIgnoreCase(forwardCustomEvent.mMessage.getPartnerJId())) {
            AppMethodBeat.o(13095);
            return;
        } else if (forwardCustomEvent.mMessage.getContent() == null) {
            AppMethodBeat.o(13095);
            return;
        } else {
            try {
                // The content is cast to IMCustomSysMessage and its ext is parsed. Only
                // JSONException is caught here.
                final String code = new org.json.JSONObject(((IMCustomSysMessage) forwardCustomEvent.mMessage.getContent()).getExt()).optString("code");
                if (TextUtils.equals(code, "200")) {
                    this.switchAgent = true;
                    // This branch runs only when code equals "200", so hasAgent is passed as true.
                    setChatRobotMode(false, "200".equals(code));
                }
                AppMethodBeat.o(13095);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(13095);
    }

    /**
     * Handles transfer events for this chat only. The event's own action just has to be non-empty;
     * the branch is chosen by the action inside the custom system message. NBZ25, NBZ26 and NBZ27
     * refresh the title with 5, 6 and 7.
     */
    @Subscribe
    public void onEvent(final TransferCustomEvent transferCustomEvent) {
        if (PatchProxy.proxy(new Object[]{transferCustomEvent}, this, changeQuickRedirect, false, 18177, new Class[]{TransferCustomEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13097);
        if (transferCustomEvent == null) {
            AppMethodBeat.o(13097);
            return;
        }
        IMMessage iMMessage = transferCustomEvent.mMessage;
        if (iMMessage == null) {
            AppMethodBeat.o(13097);
            return;
        }
        if (!StringUtil.equalsIgnoreCase(iMMessage.getPartnerJId(), generateChatId())) {
            AppMethodBeat.o(13097);
            return;
        }
        if (TextUtils.isEmpty(transferCustomEvent.action)) {
            AppMethodBeat.o(13097);
            return;
        }
        IMMessage iMMessage2 = transferCustomEvent.mMessage;
        if (iMMessage2 == null || !(iMMessage2.getContent() instanceof IMCustomSysMessage)) {
            AppMethodBeat.o(13097);
            return;
        }
        String action = ((IMCustomSysMessage) transferCustomEvent.mMessage.getContent()).getAction();
        LogUtil.d("customerTransfer", "action = " + action);
        if (TextUtils.equals(action, "NBZ25")) {
            refreshTitle(5, this.chatId);
            AppMethodBeat.o(13097);
            return;
        } else if (TextUtils.equals(action, "NBZ26")) {
            refreshTitle(6, this.chatId);
            AppMethodBeat.o(13097);
            return;
        } else if (TextUtils.equals(action, "NBZ27")) {
            refreshTitle(7, this.chatId);
            try {
                // For NBZ27 the ext decides the next step. If issuccess is false or gid is empty,
                // it stops. If gid equals this chat, it refetches members. Otherwise it opens the
                // chat for gid.
                org.json.JSONObject jSONObject = new org.json.JSONObject(((IMCustomSysMessage) transferCustomEvent.mMessage.getContent()).getExt());
                if (!jSONObject.optBoolean("issuccess", false)) {
                    LogUtil.d("customerTransfer", "isSuccess = false");
                    AppMethodBeat.o(13097);
                    return;
                }
                String gid = jSONObject.optString("gid");
                if (TextUtils.isEmpty(gid)) {
                    LogUtil.d("customerTransfer", "gid is null");
                    AppMethodBeat.o(13097);
                    return;
                } else if (TextUtils.equals(gid, this.chatId)) {
                    fetchGroupMember();
                    LogUtil.d("customerTransfer", "gid is same as current chatId, gid = " + gid);
                    AppMethodBeat.o(13097);
                    return;
                } else {
                    final String serviceType = jSONObject.optString("servicetype");
                    // gtype defaults to 1316 when absent. The service type is only logged.
                    final int gType = jSONObject.optInt("gtype", 1316);
                    LogUtil.d("customerTransfer", "buType = " + serviceType + ", gType = " + gType);
                    if (getActivity() != null) {
                        // The new chat opens first, and then this activity finishes, so the
                        // transferred chat takes this screen's place.
                        ChatActivity.startChatDetailFromAIPage(getActivity(), gid, gType);
                        getActivity().finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(13097);
    }

    @Override
    public String generatePageCode() {
        return "IM_CustomerServiceChat";
    }
}
