/*
 * Runs one chat screen. It keeps the conversation's messages in originMessages, runs them through
 * ChatMessageManager on the IO thread to build uiMessages, and hands that list to the view through
 * refreshUI. Messages arrive from the local store (loadChatMessages), the server (pullMessages,
 * loadMoreChatMessages), SDK listener callbacks (onReceiveMessage) and EventBus events. Outgoing
 * messages go through sendMessage, which first places the message in the local list and then
 * passes it to ChatMessageManager.doSendMessage. initChatInfo must run before the rest, because it
 * sets chatId, conversationType and messageLimit and adds the listeners that clean removes;
 * registerEvent and unregisterEvent pair the same way for the @Subscribe handlers.
 */
package ctrip.android.imkit.presenter;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.BaseActivity;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.implus.VoIPMessageType;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.manager.ShareActionManager;
import ctrip.android.imkit.receiver.NetworkConnectReceiver;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.HandleMessageCallback;
import ctrip.android.imkit.viewmodel.IMLocationParams;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.AudioMessageFinishedEvent;
import ctrip.android.imkit.viewmodel.events.BNBCardMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.ChatUsersSyncFinishEvent;
import ctrip.android.imkit.viewmodel.events.GetConversationEvent;
import ctrip.android.imkit.viewmodel.events.ImageMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.LoadGroupInfoEvent;
import ctrip.android.imkit.viewmodel.events.LoadGroupMemberEvent;
import ctrip.android.imkit.viewmodel.events.LoadMemberInfoEvent;
import ctrip.android.imkit.viewmodel.events.LocationImageClickEvent;
import ctrip.android.imkit.viewmodel.events.OrderMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.OrderMessageSendEvent;
import com.chat.map.SendLocationParamsEvent;
import ctrip.android.imkit.viewmodel.events.ShareMessageEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.entity.Message;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imkit.implus.OrderMessage;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.msg.MessageBuilder;
import ctrip.android.imlib.sdk.msg.MessageBuilderException;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.ChatDateUtil;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.ImageUtil;
import ctrip.android.imlib.sdk.utils.JsonUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;

/**
 *  聊天界面的逻辑层
 */
public class ChatDetailPresenter extends BasePresenter<ChatDetailContact.IView> implements ChatDetailContact.IPresenter, IMConnectionStatusListener, IMChatManagerListener {

    /**
     * Passed to each PatchProxy.proxy call at the top of the methods below. When that call reports
     * isSupported, the method returns at once, or returns the proxy's result, and its own body
     * does not run. This check comes before the AppMethodBeat.i marker, so a method handled this
     * way records no entry or exit.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 日志 tag
     */
    private final static String TAG = "ChatDetailPresenter";
    /**
     * 会话id (单聊则为 userId, 群聊则为 groupId)
     */
    private String chatId;
    /**
     * 会话类型
     */
    private ConversationType conversationType;
    /**
     * 会话信息
     */
    private IMConversation conversationInfo;
    /**
     * 单次加载的消息数量
     */
    public int messageLimit;
    /**
     * 用户信息缓存
     */
    private final ArrayMap<String, ChatUserManager.ChatUserInfo> userInfosMap = new ArrayMap<>();
    /**
     * 原始消息列表
     */
    private final List<ImkitChatMessage> originMessages = new ArrayList<>();
    /**
     * 可显示的消息列表
     */
    private final List<ImkitChatMessage> uiMessages = new ArrayList<>();
    /**
     * 是否需要加载更多数据
     */
    private boolean needLoadMore = true;
    /**
     * 对方的输入状态
     */
    private int inComingStatus;
    /**
     * 我的输入状态
     */
    private int outGoingStatus;
    /**
     * 为了记录某人在连续3秒内都在输入，只发送了一次 对方正在输入消息，因此必须记录下最后输入信息的时间。
     */
    private Handler outGoingStatusHandler;
    /**
     * 页面是否在显示，收到消息时据此向服务器发送已读
     */
    private boolean pageOnShow = false;
    /**
     * 我的输入状态恢复
     */
    private Runnable resetOutGoingStatus = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(14686);
            // Runs 3000 ms after sendTypingMessageToUserId starts its timer. Setting
            // outGoingStatus to 3 means the next type-2 call no longer equals outGoingStatus, so
            // it takes the sending branch again instead of being held back.
            outGoingStatus = 3;
            AppMethodBeat.o(14686);
        }
    };

    /**
     * onReceiveMessage reads this flag on the IO thread. While it is true, each received batch
     * also sends a read receipt to the server; while it is false, the batch is only marked read
     * locally.
     */
    @Override
    public void setPageOnShow(boolean pageOnShow) {
        this.pageOnShow = pageOnShow;
    }

    /**
     * Only the view is stored here, through BasePresenter. chatId, conversationType and
     * messageLimit stay unset, and no listener is registered, until initChatInfo is called.
     */
    public ChatDetailPresenter(ChatDetailContact.IView mView) {
        super(mView);
    }

    /**
     * Undoes the two registrations made in initChatInfo. The chat listener is removed by chatId,
     * so this must run while chatId still holds the value used when it was added.
     */
    @Override
    public void clean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18831, new Class[0]).isSupported) {
            return;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket each method body with the same id. Every
        // early return in this class calls o before leaving, which keeps entry and exit paired.
        AppMethodBeat.i(14882);
        IMSDK.getService(IMConnectionService.class).removeConnectionListener(this);
        IMSDK.getService(IMChatService.class).removeChatListener(this, chatId);
        AppMethodBeat.o(14882);
    }

    /**
     * Starts two separate asynchronous requests whose results may arrive in either order. Group
     * info is posted with EventBusManager.post on the callback's thread. The member list is posted
     * with postOnUiThread.
     */
    @Override
    public void loadGroupChatInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18787, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14770);
        IMSDK.getService(IMGroupService.class).fetchGroupInfo(chatId, new IMResultCallBack<IMGroupInfo>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode errorCode, IMGroupInfo imGroupInfo, Exception e) {
                AppMethodBeat.i(14727);
                Logger.d(imGroupInfo);
                // Failure and a null group both produce a LoadGroupInfoEvent flagged false. The
                // object passed along may itself be null, so subscribers must check the flag
                // before using it.
                if (errorCode != IMResultCallBack.ErrorCode.SUCCESS || imGroupInfo == null) {
                    EventBusManager.post(new LoadGroupInfoEvent(false, imGroupInfo));
                } else {
                    EventBusManager.post(new LoadGroupInfoEvent(true, imGroupInfo));
                }
                AppMethodBeat.o(14727);
            }
        });
        IMSDK.getService(IMGroupService.class).fetchGroupExistedMembers(chatId, new IMResultCallBack<ArrayList<IMGroupMember>>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode errorCode, ArrayList<IMGroupMember> list, Exception e) {
                AppMethodBeat.i(14732);
                Logger.d(list);
                // The members sent to subscribers are always read back from the local member
                // store, whatever the fetch returns. A failed fetch still delivers the cached
                // members, flagged false. The list argument is only logged.
                List<IMGroupMember> activityMembers = CTChatGroupMemberDbStore.instance().activityMembersForGroupId(chatId, 1000);
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                    EventBusManager.postOnUiThread(new LoadGroupMemberEvent(true, activityMembers));
                } else {
                    EventBusManager.postOnUiThread(new LoadGroupMemberEvent(false, activityMembers));
                }
                AppMethodBeat.o(14732);
            }
        });
        AppMethodBeat.o(14770);
    }

    /**
     * Posts ChatUsersSyncFinishEvent on the UI thread only when the fetch succeeds. Any other
     * error code posts nothing, so the title keeps whatever it showed before.
     */
    @Override
    public void loadUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18788, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14773);
        LogUtil.d("refreshTitle", "presenter loadUserInfo");
        IMSDK.getService(IMUserService.class).fetchUserInfos(chatId, new IMResultCallBack<IMUserInfo>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode errorCode, IMUserInfo imUserInfo, Exception e) {
                AppMethodBeat.i(14736);
                Logger.d(imUserInfo);
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                    LogUtil.d("refreshTitle", "presenter loadUserInfo Result Success");
                    EventBusManager.postOnUiThread(new ChatUsersSyncFinishEvent(imUserInfo));
                }
                AppMethodBeat.o(14736);
            }
        });
        AppMethodBeat.o(14773);
    }

    /**
     * If a conversation is already cached and forceReload is false, the cached object is posted at
     * once with the second argument false. Otherwise the SDK fetch runs on the IO thread and its
     * result is posted with the flag true.
     */
    @Override
    public void loadConversationInfo(boolean forceReload) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18778, new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14754);
        if (conversationInfo != null && !forceReload) {
            GetConversationEvent event = new GetConversationEvent(conversationInfo, false);
            EventBusManager.post(event);
            AppMethodBeat.o(14754);
            return;
        }
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14664);
                IMSDK.getService(IMConversationService.class)
                        .fetchConversationInfo(chatId, true, new IMResultCallBack<IMConversation>() {
                            @Override
                            public void onResult(IMResultCallBack.ErrorCode errorCode, IMConversation imConversation, Exception e) {
                                AppMethodBeat.i(14662);

                                Logger.d(imConversation);
                                // A null conversation posts no event, so the view keeps its
                                // previous state when the fetch fails.
                                if (imConversation != null) {
                                    EventBusManager.post(new GetConversationEvent(imConversation, true));
                                }
                                AppMethodBeat.o(14662);
                            }
                        });
                AppMethodBeat.o(14664);
            }
        });
        AppMethodBeat.o(14754);
    }

    /**
     * Uses messageLimit as the page size. loadChatMessages(int) never goes below that value.
     */
    @Override
    public void loadChatMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18783, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14763);
        loadChatMessages(messageLimit);
        AppMethodBeat.o(14763);
    }


    /**
     * Pages older history from the server, anchored on the first entry of originMessages. Results
     * are inserted at the front of the list. The network check only shows a toast and does not
     * stop the request.
     */
    @Override
    public void loadMoreChatMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18780, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14758);
        checkNetworkAndToast();
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14704);
                // With an empty list there is no anchor, so nothing is fetched and the view is not
                // refreshed.
                if (originMessages.size() > 0) {
                    IMMessage tempMessage = originMessages.get(0);

                    // 无消息
                    if (tempMessage.getSentTime() == 0) {
                        AppMethodBeat.o(14704);
                        return;
                    }
                    IMSDK.getService(IMConversationService.class)
                            .fetchHistoryMessagesInConversation(chatId, tempMessage, messageLimit,
                                    new IMResultCallBack<List<IMMessage>>() {
                                        @Override
                                        public void onResult(IMResultCallBack.ErrorCode errorCode, List<IMMessage> list, Exception e) {
                                            AppMethodBeat.i(14701);

                                            Logger.d(list);
                                            // An empty or null page ends paging. needLoadMore
                                            // becomes false and is passed to the view in
                                            // refreshUI, and nothing later in this class sets it
                                            // back to true. Because this check comes before the
                                            // error-code check, a failed request with a null list
                                            // also ends paging.
                                            if (list == null || list.size() == 0) {
                                                needLoadMore = false;
                                                refreshMessages(false);
                                                AppMethodBeat.o(14701);
                                                return;
                                            }
                                            if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                                                // needResend is true here, so any older message
                                                // still in SENDING state is handed to the view's
                                                // reSendChatMessage while it is parsed.
                                                originMessages.addAll(0, parseImkitChatsMessages(list, true));
                                                refreshMessages(false);
                                            } else {
                                                if (e != null) {
                                                    LogUtil.d("queryLocalMessageList failed:", e.getMessage());
                                                }
                                            }

                                            AppMethodBeat.o(14701);
                                        }

                                    });
                }

                AppMethodBeat.o(14704);
            }
        });
        AppMethodBeat.o(14758);
    }

    /**
     * Only gives the user feedback. Callers still go on with their request when the device is
     * offline.
     */
    public void checkNetworkAndToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18779, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14756);
        if (NetworkConnectReceiver.getNetworkStatus(mView.getContext()) == NetworkConnectReceiver.NetworkStatus.NOT_CONNECTED) {
            ChatCommonUtil.showToast("加载未成功，请稍后再试");
        }
        AppMethodBeat.o(14756);
    }

    /**
     * Skips the refresh when nothing has been loaded yet. This avoids pushing an empty list that
     * would wipe the view before the first load.
     */
    @Override
    public void checkNewMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18786, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14767);
        if (originMessages.size() != 0) {
            refreshMessages();
        }
        AppMethodBeat.o(14767);
    }

    /**
     * Drops every held message and loads again from the local store, which then pulls from the
     * server as loadChatMessages does. The view is not cleared first; it is redrawn when the new
     * refresh lands.
     */
    @Override
    public void reLoadChatMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18785, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14765);
        if (originMessages != null) {
            originMessages.clear();
        }
        loadChatMessages();
        AppMethodBeat.o(14765);
    }

    /**
     * 从IM服务器拉取消息
     */
    @Override
    public void pullMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18784, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14764);
        // Runs after each local load in loadChatMessages. It merges the server's latest page into
        // originMessages, so messages already held are replaced by the newer copy rather than
        // duplicated.
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14725);
                // IM SDK 从服务器拉取 最新的 消息
                IMSDK.getService(IMConversationService.class)
                        .fetchLatestMessagesInConversation(chatId, messageLimit,
                                new IMResultCallBack<List<IMMessage>>() {
                                    @Override
                                    public void onResult(IMResultCallBack.ErrorCode errorCode, List<IMMessage> list, Exception e) {

                                        AppMethodBeat.i(14723);

                                        Logger.d(list);

                                        // The head loading indicator is hidden before the null
                                        // check, so it disappears even when the request returns no
                                        // list.
                                        mView.showHeadLoading(false);
                                        if (list == null) {
                                            AppMethodBeat.o(14723);
                                            return;
                                        }

                                        LogUtil.e("imkit originMessages size = " + originMessages.size());
                                        if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                                            LogUtil.e("imkit originMessages.addAll start" + System.currentTimeMillis());
                                            // Merges under the originMessages lock, which
                                            // onReceiveMessage, actionDeleteMessage and
                                            // getNextMessage also take. An entry equal to an
                                            // existing one replaces it at the same index; any
                                            // other entry is appended. The sort afterwards
                                            // restores order. For example, held [m1, m2] merged
                                            // with [m2', m3] gives [m1, m2', m3].
                                            synchronized (originMessages) {
                                                List<ImkitChatMessage> imkitChatMessages = parseImkitChatsMessages(list, true);
                                                for (ImkitChatMessage message : imkitChatMessages) {
                                                    if (originMessages.contains(message)) {
                                                        int index = originMessages.indexOf(message);
                                                        originMessages.set(index, message);
                                                    } else {
                                                        originMessages.add(message);
                                                    }
                                                }
                                                Collections.sort(originMessages);
                                            }
                                            LogUtil.e("imkit originMessages.addAll end" + System.currentTimeMillis());
                                            LogUtil.e("imkit load ok" + System.currentTimeMillis());
                                            // Re-reads the last read message from the local store
                                            // before the refresh, so the read marker matches the
                                            // merged list.
                                            loadLastReadMessage(false);
                                            refreshMessages();
                                            LogUtil.d("IM_Liu", "onMessageFirstLoad");
                                        } else {
                                            if (e != null) {
                                                LogUtil.d("queryLocalMessageList failed:", e.getMessage());
                                            }
                                        }

                                        AppMethodBeat.o(14723);
                                    }
                                });
                AppMethodBeat.o(14725);
            }
        });
        AppMethodBeat.o(14764);
    }

    /**
     * 重发消息
     */
    @Override
    public void reSendChatMessages(IMMessage ctChatMessage) {
        if (PatchProxy.proxy(new Object[]{ctChatMessage}, this, changeQuickRedirect, false, 18801, new Class[]{IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14818);
        // reflectPlayed is false, so sendMessageOnUI does not append the message again. It is
        // already in the list; it only gets SENDING status, a new timestamp and, if needed, a
        // localId before it is sent.
        sendMessage(ctChatMessage, false, false);
        AppMethodBeat.o(14818);
    }

    @Override
    public void refreshMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18817, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14850);
        refreshMessages(false);
        AppMethodBeat.o(14850);
    }


    /**
     * Must be the first call. Every later fetch, send and the listener filter in addChatListener
     * rely on chatId and conversationType, and the listeners registered here stay active until
     * clean is called.
     */
    @Override
    public void initChatInfo(int messageLimit, String chatId, ConversationType conversationType) {
        if (PatchProxy.proxy(new Object[]{new Integer(messageLimit), chatId, conversationType}, this, changeQuickRedirect, false, 18777, new Class[]{int.class, String.class, ConversationType.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14752);
        this.chatId = chatId;
        this.conversationType = conversationType;
        this.messageLimit = messageLimit;

        IMSDK.getService(IMConnectionService.class).addConnectionListener(this);
        IMSDK.getService(IMChatService.class).addChatListener(this, this.chatId);
        AppMethodBeat.o(14752);
    }

    /**
     * Nothing is sent while the peer's last typing status is 0 or 4. Repeated type-2 calls are
     * held back for a 3-second window. Example: the first 2 is sent and outGoingStatus becomes 2;
     * the next 2 only starts the 3000 ms timer; after the timer outGoingStatus is 3, so the
     * following 2 cancels the handler and is sent again.
     */
    @Override
    public void sendTypingMessageToUserId(String selUserId, int type) {
        if (PatchProxy.proxy(new Object[]{selUserId, new Integer(type)}, this, changeQuickRedirect, false, 18832, new Class[]{String.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14886);
        if (inComingStatus == 0 || inComingStatus == 4) {
            AppMethodBeat.o(14886);
            return;
        }
        if (outGoingStatus == type && type == 2) {
            // 在第一次输入信息的三秒内不再发
            if (outGoingStatusHandler == null) {
                // Looper.myLooper() is taken from the calling thread, so this method must be
                // called on a thread that has a Looper, such as the UI thread. The handler is
                // created only once per window; repeated type-2 calls inside the window find it
                // set and do nothing.
                outGoingStatusHandler = new Handler(Looper.myLooper());
                outGoingStatusHandler.postDelayed(resetOutGoingStatus, 3000);
            }

        } else {
            // Any call that reaches this branch cancels a pending reset and clears the handler, so
            // the next repeated type-2 call starts a fresh window.
            if (outGoingStatusHandler != null) {
                // 关闭停止输入的handler
                outGoingStatusHandler.removeCallbacks(resetOutGoingStatus);
                outGoingStatusHandler = null;
            }
            // 其他情况 没有三秒的限制，只对 输入状态发生变化时 才实时反馈
            if (conversationType == ConversationType.CHAT) {
                outGoingStatus = type;
                IMSDK.getService(IMChatService.class).sendTypingStatus(type, selUserId, conversationType);
            }
        }
        AppMethodBeat.o(14886);
    }

    /**
     * The null argument is passed straight to the SDK together with chatId. forceUpdate is true
     * when called from onReceiveMessage, so newly arrived messages are marked read locally.
     */
    @Override
    public void markAsReadLocal(boolean forceUpdate) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceUpdate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18829, new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14879);
        IMSDK.getService(IMConversationService.class).markLocalMessagesReadInConversation(chatId, null, forceUpdate);
        AppMethodBeat.o(14879);
    }

    /**
     * Sends a read receipt for the whole conversation. onReceiveMessage calls this only while
     * pageOnShow is true.
     */
    @Override
    public void markAsReadToServer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18830, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14880);
        IMSDK.getService(IMConversationService.class).sendReadReceiptRequest(chatId, null);
        AppMethodBeat.o(14880);
    }

    /**
     * Synchronized on the presenter, but the lock is held only while the work is scheduled.
     * Processing and the UI update happen later on other threads, so two quick calls may finish in
     * either order, and the last one to finish decides what the view shows.
     */
    private synchronized void refreshMessages(final boolean needRefreshReadTag) {
        if (PatchProxy.proxy(new Object[]{new Byte(needRefreshReadTag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18818, new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14853);
        // 异步 将消息处理一遍，解析出时间，并解析出可显示的消息
        getHandledMessages(new HandleMessageCallback() {
            // Runs on the UI thread, because getHandledMessages posts the callback there.
            @Override
            public void onFinished(List<ImkitChatMessage> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 18852, new Class[]{List.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(14677);
                // 刷新UI
                LogUtil.e("imkit refresh ui start" + System.currentTimeMillis());
                refreshUI(list, needRefreshReadTag);
                LogUtil.e("imkit refresh ui end" + System.currentTimeMillis());
                AppMethodBeat.o(14677);
            }
        });
        AppMethodBeat.o(14853);
    }

    /**
     * 处理原消息， 将所有可显示的消息对 uiMessages 刷新
     *
     * @param callBack
     */
    private void getHandledMessages(final HandleMessageCallback callBack) {
        // A null callback returns before any work is scheduled, so uiMessages is not rebuilt
        // either.
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 18820, new Class[]{HandleMessageCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14855);
        if (callBack == null) {
            AppMethodBeat.o(14855);
            return;
        }
        LogUtil.e("imkit getHandledMessages start" + System.currentTimeMillis());
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14680);
                LogUtil.e("imkit machiningMessagesWithTime start" + System.currentTimeMillis());
                // 异步 将消息处理一遍，解析出时间，并解析出可显示的消息
                List<ImkitChatMessage> uimsgs = ChatMessageManager.instance().machiningMessagesWithTime(mView.getContext(), chatId, conversationType, originMessages);
                LogUtil.e("imkit machiningMessagesWithTime end" + System.currentTimeMillis());
                // A null result leaves uiMessages as it was, and the callback still fires with
                // that earlier list.
                if (uimsgs != null) {
                    uiMessages.clear();
                    uiMessages.addAll(uimsgs);
                }
                // Posted at the front of the UI queue so the refresh runs ahead of other pending
                // UI work. The callback receives the uiMessages field itself, not a copy.
                ThreadUtils.runOnUiThreadAtFront(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(14678);
                        LogUtil.e("imkit uiMessages start" + System.currentTimeMillis());
                        callBack.onFinished(uiMessages);
                        LogUtil.e("imkit uiMessages end" + System.currentTimeMillis());
                        AppMethodBeat.o(14678);
                    }
                });
                AppMethodBeat.o(14680);
            }
        });
        AppMethodBeat.o(14855);
    }

    /**
     * Returns the message that follows currentMessage in originMessages, but only when it is an
     * audio message still UNPLAY; in every other case it returns null. The lock keeps the index
     * valid between indexOf and get.
     */
    private IMMessage getNextMessage(IMMessage currentMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentMessage}, this, changeQuickRedirect, false, 18816, new Class[]{IMMessage.class});
        if (result.isSupported) {
            return (IMMessage) result.result;
        }
        AppMethodBeat.i(14849);
        if (currentMessage == null) {
            AppMethodBeat.o(14849);
            return null;
        }
        synchronized (originMessages) {
            final int count = originMessages.size();
            final int index = originMessages.indexOf(currentMessage);
            if (index < 0) {
                AppMethodBeat.o(14849);
                return null;
            }
            // count - index > 1 means a next entry exists. Example: with 3 messages and the
            // current one at index 1, 3 - 1 = 2, so index 2 is used; at index 2, 3 - 2 = 1, so
            // null is returned.
            if (count - index > 1) {
                currentMessage = originMessages.get(index + 1);
            } else {
                AppMethodBeat.o(14849);
                return null;
            }

            // Only one step is checked. If the next message is not an unplayed audio message,
            // auto-play stops here instead of skipping ahead to a later one.
            if (currentMessage.getContent() instanceof IMAudioMessage) {
                if (currentMessage.getPlayStatus() == MessagePlayStatus.UNPLAY) {
                    AppMethodBeat.o(14849);
                    return currentMessage;
                }
                AppMethodBeat.o(14849);
                return null;
            }
            AppMethodBeat.o(14849);
            return null;
        }
    }

    private void loadLastReadMessage(boolean withAnim) {
        if (PatchProxy.proxy(new Object[]{new Byte(withAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18839, new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14899);
        // Reads the latest message the partner has read from the local database. When none is
        // stored, the view's read tag is left as it is.
        Message ctChatMessage = CTChatMessageDbStore.instance().latestReadedMessageByPartnerJid(chatId);
        if (ctChatMessage == null) {
            AppMethodBeat.o(14899);
            return;
        }
        mView.refreshReadTag(chatId, ctChatMessage.getMessageID(), ctChatMessage.getReceiptTime(), withAnim);
        AppMethodBeat.o(14899);
    }

    /**
     * 添加一条本地UI消息。
     */
    @Override
    public void addUICustomMessage(String title, String action, org.json.JSONObject ext) {
        if (PatchProxy.proxy(new Object[]{title, action, ext}, this, changeQuickRedirect, false, 18794, new Class[]{String.class, String.class, org.json.JSONObject.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14794);
        try {
            org.json.JSONObject uiMessage = new org.json.JSONObject();
            uiMessage.put("title", title);
            uiMessage.put("ext", ext);
            uiMessage.put("action", action);
            Logger.i(uiMessage.toString());

            // Builds a custom message that only this device shows. It is marked SENT and never
            // passed to sendMessageToServer.
            IMMessage ctChatMessage = MessageBuilder.creatCustomMessage(conversationType, chatId, uiMessage.toString());
            ctChatMessage.setSendStatus(MessageSendStatus.SENT);
            // Sent and received times both get the same current time, so the message takes the
            // newest position when the list is next ordered.
            long currTime = ChatDateUtil.getCurrentCalendar().getTimeInMillis();
            ctChatMessage.setSentTime(currTime);
            ctChatMessage.setReceivedTime(currTime);
            List<ImkitChatMessage> imkitChatMessages = parseImkitChatsMessages(Arrays.asList(ctChatMessage), false);
            // Appended without a sort or a duplicate check; needResend is false, so parsing starts
            // no resend. Any exception while building skips the message and is only logged.
            originMessages.addAll(imkitChatMessages);
            refreshMessages();
        } catch (Exception e) {
            LogUtil.e("sendCustomMessage failed:", e.getMessage());
        }
        AppMethodBeat.o(14794);
    }

    @Override
    public void sendCustomMessage(String title, String action, org.json.JSONObject ext) {
        if (PatchProxy.proxy(new Object[]{title, action, ext}, this, changeQuickRedirect, false, 18793, new Class[]{String.class, String.class, org.json.JSONObject.class}).isSupported) {
            return;
        }
        // Wraps title, ext and action into one JSON string as the custom message body and sends it
        // through the normal path, so it is shown locally first. Exceptions are logged and nothing
        // is sent.
        AppMethodBeat.i(14793);
        try {
            org.json.JSONObject uiMessage = new org.json.JSONObject();
            uiMessage.put("title", title);
            uiMessage.put("ext", ext);
            uiMessage.put("action", action);
            Logger.i(ext.toString());

            IMMessage ctChatMessage = MessageBuilder.creatCustomMessage(conversationType, chatId, uiMessage.toString());
            sendMessage(ctChatMessage);
        } catch (Exception e) {
            LogUtil.e("sendCustomMessage failed:", e.getMessage());
        }
        AppMethodBeat.o(14793);
    }

    /**
     * 发送P2P 通话消息
     */
    @Override
    public void sendP2PAudioMessage(String text, String duration, VoIPMessageType voIPMessageType) {
        if (PatchProxy.proxy(new Object[]{text, duration, voIPMessageType}, this, changeQuickRedirect, false, 18791, new Class[]{String.class, String.class, VoIPMessageType.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14785);
        try {
            org.json.JSONObject uiMessage = new org.json.JSONObject();
            uiMessage.put("title", text);
            // Uses the same title/action/ext layout as sendCustomMessage. Here ext is built from
            // the call duration and the statusCode of the given VoIPMessageType.
            uiMessage.put("action", "CBZ02");//通话消息action
            org.json.JSONObject ext = new org.json.JSONObject();
            ext.put("duration", duration);
            ext.put("statusCode", voIPMessageType.getStatusCode());
            uiMessage.put("ext", ext);
            Logger.i(uiMessage.toString());
            IMMessage ctChatMessage = MessageBuilder.creatCustomMessage(conversationType, chatId, uiMessage.toString());
            sendMessage(ctChatMessage);
        } catch (Exception e) {
            LogUtil.e("sendP2PAudioMessage failed:", e.getMessage());
        }
        AppMethodBeat.o(14785);
    }
    /**
     * 发送订单消息
     */
    @Override
    public void sendOrderMessage(String title, org.json.JSONObject orderBody) {
        if (PatchProxy.proxy(new Object[]{title, orderBody}, this, changeQuickRedirect, false, 18792, new Class[]{String.class, org.json.JSONObject.class}).isSupported) {
            return;
        }
        // Logs the order id and jump URL first, then sends orderBody as the ext of a custom
        // message with action "CBZ03". optString returns an empty string for a missing key, so the
        // log map never holds null for these two entries.
        AppMethodBeat.i(14788);
        Map<String, Object> map = new HashMap<>();
        map.put("orderID", orderBody.optString("orderId"));
        map.put("jumpUrl", orderBody.optString("jumpUrl"));
        IMActionLogUtil.logCode("send_selectorder", map);
        Logger.i(orderBody.toString());
        sendCustomMessage(title, "CBZ03", orderBody);
        AppMethodBeat.o(14788);
    }

    /**
     * 发送文本消息
     */
    @Override
    public void sendTextMessage(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 18790, new Class[]{String.class}).isSupported) {
            return;
        }
        // A builder exception is caught and logged, and nothing reaches the UI or the server.
        AppMethodBeat.i(14779);
        try {
            Logger.d(text);
            IMMessage ctChatMessage = MessageBuilder.createTextMessage(conversationType, chatId, text);
            sendMessage(ctChatMessage);
        } catch (Exception e) {
            LogUtil.e("sendTextMessage failed:", e.getMessage());
        }
        AppMethodBeat.o(14779);
    }

    /**
     * 发送图片消息。
     *
     * @param images
     */
    @Override
    public void sendImageMessage(ArrayList<ChatImageManager.ChatImageInfo> images) {
        if (PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 18797, new Class[]{ArrayList.class}).isSupported) {
            return;
        }
        // Each image is built and sent on its own. An image missing any of its three paths is
        // skipped, and an exception on one image is logged while the rest are still sent.
        AppMethodBeat.i(14805);
        Logger.d(images);
        for (ChatImageManager.ChatImageInfo image : images) {
            try {
                String imagePath = image.originImagePath;
                String imageThumbnailPath = image.thumbnailPath;
                String sendPath = image.imagePath;
                if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(imageThumbnailPath) || TextUtils.isEmpty(sendPath)) {
                    continue;
                }

                IMMessage ctChatMessage = MessageBuilder.creatImageMessage(conversationType, chatId, imagePath, getImageExt());
                IMImageMessage mContent = (IMImageMessage) ctChatMessage.getContent();
                mContent.setThumbPath(imageThumbnailPath);
                mContent.setImagePath(sendPath);
                mContent.setThumbUrl("file://" + imageThumbnailPath);
                mContent.setImageUrl("file://" + sendPath);

                //多设置了一个图片长宽的参数。
                BitmapFactory.Options bitmapOptions = ImageUtil.getImageOpts(imageThumbnailPath);
                // The stored thumbnail width and height come from the thumbnail file's decoded
                // options, not from the original image.
                LogUtils.d("bitmapSize ；width = " + bitmapOptions.outWidth + "; height = " + bitmapOptions.outHeight);
                mContent.setThumbWidth(bitmapOptions.outWidth);
                mContent.setThumbHeight(bitmapOptions.outHeight);

                sendMessage(ctChatMessage);

            } catch (Exception e) {
                LogUtil.d("handlerPictures:" + e.getMessage());
            }
        }
        AppMethodBeat.o(14805);
    }

    @Override
    public void sendLocationMessage(IMLocationParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 18796, new Class[]{IMLocationParams.class}).isSupported) {
            return;
        }
        // Fields the builder does not take (city, POI name, thumbnail URL) are set on the content
        // afterwards and before sending. Only MessageBuilderException is caught here.
        AppMethodBeat.i(14799);
        try {
            Logger.d(params);
            IMMessage ctChatMessage = MessageBuilder.creatLocationMessage(conversationType, chatId, params.lng, params.lat, params.address, params.country, null);
            IMLocationMessage mContent = (IMLocationMessage) ctChatMessage.getContent();
            mContent.setCity(params.city);
            mContent.setPoiname(params.poiname);
            mContent.setThumburl(params.thumburl);
            sendMessage(ctChatMessage);
        } catch (MessageBuilderException e) {
            LogUtil.e("error when send location message", e);
        }
        AppMethodBeat.o(14799);
    }

    /**
     * 发送音频消息
     *
     * @param length 音频时长
     * @param path   音频消息本地地址
     */
    @Override
    public void sendAudioMessage(float length, String path) {
        if (PatchProxy.proxy(new Object[]{new Float(length), path}, this, changeQuickRedirect, false, 18798, new Class[]{float.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14806);
        try {
            // The float length is rounded to whole units with Math.round, so 2.4f becomes 2 and
            // 2.5f becomes 3. The stored size is the file size read from path.
            IMMessage ctChatMessage = MessageBuilder.creatAudioMessage(conversationType, chatId, "语音", path, Math.round(length), "", "");
            long size = FileUtil.getFileSize(path);
            ((IMAudioMessage) ctChatMessage.getContent()).setSize(size);
            // A sent audio message is marked PLAY, so getNextMessage, which returns only UNPLAY
            // audio, never auto-plays the user's own recording.
            ctChatMessage.setPlayStatus(MessagePlayStatus.PLAY);
            sendMessage(ctChatMessage);
        } catch (MessageBuilderException e) {
            LogUtil.e("error when send audio message", e);
        }
        AppMethodBeat.o(14806);
    }

    @Override
    public void sendAtMessage(String param, Collection<String> atList) {
        if (PatchProxy.proxy(new Object[]{param, atList}, this, changeQuickRedirect, false, 18799, new Class[]{String.class, Collection.class}).isSupported) {
            return;
        }
        // The sender name used in the remind message falls back in order: group nickname, then
        // global nickname, then the encrypted login uid. The @ list is serialized to JSON and sent
        // with it.
        AppMethodBeat.i(14810);
        try {
            String userId = ChatUserManager.getLoginUid();
            String encryptedPartnerJId = Utils.encryptUID(userId);
            // 首先尝试取群成员昵称
            String nickName = encryptedPartnerJId;
            IMGroupMember groupMember = IMSDK.getService(IMGroupService.class).groupMember(chatId, userId);
            if (groupMember != null && !TextUtils.isEmpty(groupMember.getNick())) {
                nickName = groupMember.getNick();
            } else {
                // 然后取全局昵称
                IMUserInfo userInfo = IMSDK.getService(IMUserService.class).userInfo(userId);
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getNick())) {
                    nickName = userInfo.getNick();
                }
            }

            IMMessage ctChatMessage = MessageBuilder.creatRemindMessage(conversationType, chatId, nickName, param, JsonUtil.toJson(atList));
            sendMessage(ctChatMessage);
        } catch (MessageBuilderException e) {
            LogUtil.e("error when send at message", e);
        }
        AppMethodBeat.o(14810);
    }

    @Override
    public void sendCustomSysMessage(ConversationType type, String chatId, String title, String action, String content, boolean isRecord) {
        if (PatchProxy.proxy(new Object[]{type, chatId, title, action, content, new Byte(isRecord ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18800, new Class[]{ConversationType.class, String.class, String.class, String.class, String.class, boolean.class}).isSupported) {
            return;
        }
        // Builds the message by hand instead of through MessageBuilder. messageId "-1" marks it as
        // not yet assigned by the server, and it starts in SENDING state marked read.
        AppMethodBeat.i(14815);
        IMMessage ctChatMessage = new IMMessage();
        ctChatMessage.setPartnerJId(chatId);
        ctChatMessage.setMessageId("-1");
        ctChatMessage.setMessageDirection(MessageDirection.SEND);
        ctChatMessage.setConversationType(type);
        ctChatMessage.setSendStatus(MessageSendStatus.SENDING);
        ctChatMessage.setReceivedStatus(MessageReceivedStatus.READ);
        // bizType depends on this presenter's conversationType field, not on the type argument,
        // which is only stored on the message.
        if (conversationType == ConversationType.GROUP_CHAT) {
            ctChatMessage.setBizType("1000");
        } else {
            ctChatMessage.setBizType("0");
        }

        // For action "NBZ04", isIgnoreProcessor is true. sendMessageOnUI then only sets SENDING
        // and does not add the message to originMessages, so it is sent without appearing in the
        // list.
        boolean isSendPaySuccess = "NBZ04".equals(action);

        ctChatMessage.setContent(IMCustomSysMessage.obtain(title, action, content, isRecord));

        sendMessage(ctChatMessage, true, isSendPaySuccess);
        AppMethodBeat.o(14815);
    }


    /**
     * 仅接收消息，并不发送消息
     */
    @Override
    public void appendReceiveMessage(List<IMMessage> readyMessageList) {
        if (PatchProxy.proxy(new Object[]{readyMessageList}, this, changeQuickRedirect, false, 18825, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14863);
        // Takes the same path as SDK-delivered messages, including the merge, the local and server
        // read marks, and the read-tag refresh.
        onReceiveMessage(readyMessageList);
        AppMethodBeat.o(14863);
    }

    @Override
    public void addExtendMessages(List<IMMessage> extendMessageList) {
        if (PatchProxy.proxy(new Object[]{extendMessageList}, this, changeQuickRedirect, false, 18834, new Class[]{List.class}).isSupported) {
            return;
        }
        // Added on the IO thread without a duplicate check or a sort, and needResend is false. A
        // null list does nothing.
        AppMethodBeat.i(14889);
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14688);
                if (extendMessageList != null) {
                    List<ImkitChatMessage> imkitChatMessages = parseImkitChatsMessages(extendMessageList, false);
                    originMessages.addAll(imkitChatMessages);
                    refreshMessages();
                }
                AppMethodBeat.o(14688);
            }
        });

        AppMethodBeat.o(14889);
    }

    /**
     * 发送消息到 Server
     *
     * @param ctChatMessage     待发送消息
     * @param isIgnoreProcessor 是否忽略
     */
    private void sendMessage(IMMessage ctChatMessage, boolean reflectPlayed, boolean isIgnoreProcessor) {

        if (PatchProxy.proxy(new Object[]{ctChatMessage, new Byte(reflectPlayed ? (byte) 1 : (byte) 0), new Byte(isIgnoreProcessor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18822, new Class[]{IMMessage.class, boolean.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14858);
        // On the IO thread, the local step must finish before the server step, because it sets the
        // sender, the timestamps and a localId on the instance that doSendMessage receives.
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14681);
                ImkitChatMessage tempMessage = sendMessageOnUI(ctChatMessage, reflectPlayed, isIgnoreProcessor);
                sendMessageToServer(tempMessage, isIgnoreProcessor);
                AppMethodBeat.o(14681);
            }
        });
        AppMethodBeat.o(14858);
    }

    /**
     * 仅仅发送消息， 在 UI 上展示。 不发到服务器
     *
     * @param ctChatMessage
     * @param reflectPlayed
     * @param isIgnoreProcessor
     */
    @Override
    public ImkitChatMessage sendMessageOnUI(IMMessage ctChatMessage, boolean reflectPlayed, boolean isIgnoreProcessor) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctChatMessage, new Byte(reflectPlayed ? (byte) 1 : (byte) 0), new Byte(isIgnoreProcessor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18823, new Class[]{IMMessage.class, boolean.class, boolean.class});
        if (result.isSupported) {
            return (ImkitChatMessage) result.result;
        }
        AppMethodBeat.i(14861);
        // A message without a sender is attributed to the currently logged-in account, which
        // getChatUserInfo then resolves.
        if (StringUtil.isEmpty(ctChatMessage.getSenderJId())) {
            ctChatMessage.setSenderJId(IMSDK.getService(IMLoginService.class).currentAccount());
        }
        // ------- 放入消息队列 立即反馈 UI --------
        ImkitChatMessage imkitChatMessage = ctChatMessage instanceof ImkitChatMessage ? (ImkitChatMessage) ctChatMessage : parseImkitChatsMessage(ctChatMessage,
                conversationType == ConversationType.GROUP_CHAT, true);
        // An ImkitChatMessage passed in is reused as is. Any other message is parsed with
        // deleteMessage true, which bypasses the system-message filter, so parsing never returns
        // null here.
        if (imkitChatMessage.getUserInfo() == null) {
            imkitChatMessage.setUserInfo(getChatUserInfo(imkitChatMessage.getSenderJId()));
        }
        // Every send, including a resend, gets the current time for both sent and received times,
        // so it sorts as the newest message.
        long currTime = ChatDateUtil.getCurrentCalendar().getTimeInMillis();
        imkitChatMessage.setSentTime(currTime);
        imkitChatMessage.setReceivedTime(currTime);
        // A new stanza id is assigned only when localId is empty or the placeholder "-1". A resent
        // message therefore keeps its localId, while shareChatMessage clears it so a new one is
        // assigned.
        if (TextUtils.isEmpty(imkitChatMessage.getLocalId()) || "-1".equals(imkitChatMessage.getLocalId())) {
            imkitChatMessage.setLocalId(StanzaIdUtil.newStanzaId());
        }

        // There are three cases. reflectPlayed false (resend) or isIgnoreProcessor true ("NBZ04")
        // only set SENDING. Otherwise the message is appended and the list refreshed with
        // needRefreshReadTag true. For example, sendMessage uses (true, false), so the message is
        // appended.
        if (isIgnoreProcessor || !reflectPlayed) {
            imkitChatMessage.setSendStatus(MessageSendStatus.SENDING);
        } else {
            originMessages.add(imkitChatMessage);
            refreshMessages(true);
        }
        AppMethodBeat.o(14861);
        return imkitChatMessage;
    }

    /**
     * 将消息发送到服务器
     *
     * @param ctChatMessage
     * @param isIgnoreProcessor
     */
    @Override
    public void sendMessageToServer(ImkitChatMessage ctChatMessage, boolean isIgnoreProcessor) {

        if (PatchProxy.proxy(new Object[]{ctChatMessage, new Byte(isIgnoreProcessor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18824, new Class[]{ImkitChatMessage.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14862);
        // ChatMessageManager does the actual delivery. The callback below may fire once with
        // SENDING and again with the final status.
        ChatMessageManager.instance().doSendMessage(ctChatMessage, isIgnoreProcessor, new IMSendMessageCallBack() {

            @Override
            public void sessionID(String SessionID) {

            }

            @Override
            public void onSent(IMMessage ctChatMessage, MessageSendStatus status, String msg) {
                if (PatchProxy.proxy(new Object[]{ctChatMessage, status, msg}, this, changeQuickRedirect, false, 18856, new Class[]{IMMessage.class, MessageSendStatus.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(14685);
                // A SENDING report only notifies the view. Any other status refreshes the list.
                // TIMEOUT is first turned into ERROR on the message itself, while the view and the
                // monitor still receive TIMEOUT as the status.
                if (status != MessageSendStatus.SENDING) {
                    if (status == MessageSendStatus.TIMEOUT) {
                        //本地标记发送失败
                        ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                    }
                    refreshMessages();
                }
                mView.messageSent(ctChatMessage, status);

                // 消息发送结束监控
                Map<String, String> customParams = new HashMap<>();
                // A monitoring event is logged for every report with localID, status, msgID and
                // the content text; messageBody is null when the message has no content.
                customParams.put("localID", ctChatMessage.getLocalId());
                customParams.put("sendStatus", status.toString());
                customParams.put("msgID", ctChatMessage.getMessageId());
                customParams.put("messageBody", ctChatMessage.getContent() != null ? ctChatMessage.getContent().toString() : null);
                IMActionLogUtil.logMonitor("o_im_message_onSent", 0, customParams);
                LogUtil.d("IM_Liu", "Message Sent, status = " + status);
                AppMethodBeat.o(14685);
            }
        });
        AppMethodBeat.o(14862);
    }

    @Override
    public void getMembersInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18789, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14774);
        // The event is always flagged true, even when the current user is not found in the group
        // and groupMember is null.
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14738);
                Logger.d("getMembersInfo");
                String userId = IMSDK.getService(IMLoginService.class).currentAccount();
                IMGroupMember groupMember = IMSDK.getService(IMGroupService.class).groupMember(chatId, userId);
                EventBusManager.post(new LoadMemberInfoEvent(true, groupMember));
                AppMethodBeat.o(14738);
            }
        });
        AppMethodBeat.o(14774);
    }

    @Override
    public void checkPreShareMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18838, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14896);
        // Sends the pending shared message for this chat, if there is one. The static slot is then
        // cleared either way, so a pending share is used at most once.
        ImkitChatMessage preMessage = ShareActionManager.getPreShareMessage(chatId);
        if (preMessage != null) {
            sendMessage(preMessage);
        }
        ShareActionManager.preShareMessage = null;
        AppMethodBeat.o(14896);
    }

    /**
     * The normal outgoing path: append to the list at once, then send. This differs from
     * reSendChatMessages and sendCustomSysMessage, which choose other flags.
     */
    @Override
    public void sendMessage(IMMessage ctChatMessage) {
        if (PatchProxy.proxy(new Object[]{ctChatMessage}, this, changeQuickRedirect, false, 18821, new Class[]{IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14857);
        sendMessage(ctChatMessage, true, false);
        AppMethodBeat.o(14857);
    }

    /** A pasted image arrives as a built image message and is sent like any other. */
    @Override
    public void sendPasteImageMessage(IMMessage message) {
        sendMessage(message, true, false);
    }

    /**
     * 注册事件
     */
    public void registerEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18806, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14830);
        // The @Subscribe methods below receive events only between this call and unregisterEvent.
        EventBusManager.register(this);
        AppMethodBeat.o(14830);
    }

    /**
     * 注销事件
     */
    public void unregisterEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18807, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14831);
        EventBusManager.unregister(this);
        AppMethodBeat.o(14831);
    }

    /**
     * Location parameters delivered by event are sent as a location message in this chat.
     */
    @Subscribe
    public void onEvent(SendLocationParamsEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18808, new Class[]{SendLocationParamsEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14832);
        sendLocationMessage(event.params);
        AppMethodBeat.o(14832);
    }


    @Subscribe
    public void onEvent(LocationImageClickEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18809, new Class[]{LocationImageClickEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14833);
        // mView.getContext() is cast to BaseActivity, so this handler expects the view's context
        // to be a BaseActivity; any other context throws ClassCastException.
        gotoLocation((BaseActivity) mView.getContext(), event.message);
        AppMethodBeat.o(14833);
    }

    public void gotoLocation(BaseActivity activity, IMLocationMessage message) {
    }

    /**
     * Passes the clicked message and its thumbnail view to browseImages, which builds the gallery
     * list off the UI thread.
     */
    @Subscribe
    public void onEvent(ImageMessageClickEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18810, new Class[]{ImageMessageClickEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14835);
        browseImages(event.message, event.thumbView);
        AppMethodBeat.o(14835);
    }

    @Subscribe
    public void onEvent(OrderMessageSendEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18811, new Class[]{OrderMessageSendEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14836);
        // An event without an order body is ignored, so sendOrderMessage never receives a null
        // orderBody from here.
        if (event == null || event.orderBody == null) {
            AppMethodBeat.o(14836);
            return;
        }
        sendOrderMessage(event.title, event.orderBody);
        AppMethodBeat.o(14836);
    }

    @Subscribe
    public void onEvent(OrderMessageClickEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18812, new Class[]{OrderMessageClickEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14839);
        if (event == null) {
            AppMethodBeat.o(14839);
            return;
        }
        // Only clicks on the user's own order messages are passed on; others are dropped.
        if (!event.isSelf) {
            AppMethodBeat.o(14839);
            return;
        }
        OrderMessage orderDetail = event.orderDetail;
        gotoOrderDetail(orderDetail);
        AppMethodBeat.o(14839);
    }

    @Subscribe
    public void onEvent(BNBCardMessageClickEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18813, new Class[]{BNBCardMessageClickEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14843);
        // An event without a title or a jump URL does nothing in either mode.
        if (event == null || TextUtils.isEmpty(event.title) || TextUtils.isEmpty(event.jumpUrl)) {
            AppMethodBeat.o(14843);
            return;
        }
        if (event.isSend) {
            try {
                // The card body is the price and the description joined by a newline; for example,
                // price "100" and description "2 rooms" give "100\n2 rooms". A builder error only
                // prints the stack trace.
                IMMessage message = MessageBuilder.creatCardMessageWithImageUrl(conversationType, chatId, event.title, event.price + "\n" + event.description, event.imageUrl, event.jumpUrl);
                sendMessage(message);
            } catch (MessageBuilderException e) {
                e.printStackTrace();
            }
        } else {
            // When isSend is false, the click opens the card's jump URL instead of sending
            // anything.
            ChatH5Util.openUrl(mView.getContext(), event.jumpUrl, null);
        }
        AppMethodBeat.o(14843);
    }

    @Subscribe
    public void onEvent(ShareMessageEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18814, new Class[]{ShareMessageEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14844);
        // Events for other chats are ignored. The ids are compared without regard to case.
        if (!StringUtil.equalsIgnoreCase(event.chatId, chatId)) {
            AppMethodBeat.o(14844);
            return;
        }
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14673);
                // The shared message is added only if an equal entry is not already in the list.
                // The add happens without the originMessages lock and without a sort.
                if (!originMessages.contains(event.ctChatMessage)) {
                    originMessages.add(event.ctChatMessage);
                }
                // Hops back to the UI thread only to call refreshMessages, which then moves its
                // work onto the IO thread again.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(14671);
                        refreshMessages();
                        AppMethodBeat.o(14671);
                    }
                });
                AppMethodBeat.o(14673);
            }
        });
        AppMethodBeat.o(14844);
    }

    @Subscribe
    public void onEvent(AudioMessageFinishedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18815, new Class[]{AudioMessageFinishedEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14847);
        // Continues playback with the next message only when getNextMessage returns an unplayed
        // audio message.
        IMMessage nextMessage = getNextMessage(event.ctChatMessage);

        if (nextMessage == null) {
            AppMethodBeat.o(14847);
            return;
        }

        if (nextMessage.getContent() instanceof IMAudioMessage) {
            IMAudioMessage audioMessage = ((IMAudioMessage) nextMessage.getContent());
            // An audio message with neither a remote URL nor a local path has nothing to play, so
            // the chain stops.
            if (StringUtil.isEmpty(audioMessage.getUrl()) && StringUtil.isEmpty(audioMessage.getPath())) {
                AppMethodBeat.o(14847);
                return;
            }
            MessagePlayStatus playStatus = nextMessage.getPlayStatus();
            // Marks the message PLAYING and refreshes, so the redrawn list shows it as the one now
            // playing.
            if (playStatus == MessagePlayStatus.UNPLAY) {
                nextMessage.setPlayStatus(MessagePlayStatus.PLAYING);
                refreshMessages();
            }
        }
        AppMethodBeat.o(14847);
    }

    public void browseImages(final IMMessage mContent, final View thumbView) {
        if (PatchProxy.proxy(new Object[]{mContent, thumbView}, this, changeQuickRedirect, false, 18805, new Class[]{IMMessage.class, View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14827);
        // Clicks on anything other than an image message are ignored.
        if (!(mContent.getContent() instanceof IMImageMessage)) {
            AppMethodBeat.o(14827);
            return;
        }
        final ArrayList<ChatImageManager.ChatImageItem> imageUrls = new ArrayList<>();
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14670);
                // Collects every image message in originMessages order and records where the
                // clicked one falls. Example: images at list positions 2, 5 and 9, with the click
                // on position 5, give curPosition 1. If the clicked message is not found, the
                // gallery opens at 0.
                int curPosition = 0;
                for (int i = 0; i < originMessages.size(); i++) {
                    IMMessage message = originMessages.get(i);
                    if (message.getContent() instanceof IMImageMessage) {

                        IMImageMessage tempContent = (IMImageMessage) message.getContent();
                        ChatImageManager.ChatImageItem ctChatImageItem = new ChatImageManager.ChatImageItem();
                        // The small URL uses the thumbnail path and the large URL uses the image
                        // path. Both fall back through getImageMessageUrl using the remote image
                        // URL and the sender.
                        ctChatImageItem.smallUrl = Utils.getImageMessageUrl(tempContent.getThumbPath(), tempContent.getImageUrl(), message.getSenderJId());
                        ctChatImageItem.largeUrl = Utils.getImageMessageUrl(tempContent.getImagePath(), tempContent.getImageUrl(), message.getSenderJId());
                        imageUrls.add(ctChatImageItem);

                        if (message.equals(mContent)) {
                            curPosition = imageUrls.size() - 1;
                        }
                    }
                }
                final int position = curPosition;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(14667);
                        // The gallery is skipped when the thumbnail view or its context is already
                        // gone by the time the IO work finishes.
                        if (thumbView == null || thumbView.getContext() == null) {
                            AppMethodBeat.o(14667);
                            return;
                        }

                        mView.showImagesGallery(thumbView, imageUrls, position);
                        AppMethodBeat.o(14667);
                    }
                });
                AppMethodBeat.o(14670);
            }
        });
        AppMethodBeat.o(14827);
    }

    private void gotoOrderDetail(OrderMessage orderDetail) {
    }

    private void refreshUI(List<ImkitChatMessage> list, boolean needRefreshReadTag) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(needRefreshReadTag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18819, new Class[]{List.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14854);
        // needLoadMore is read at this moment, so the view learns that paging has ended on the
        // refresh that follows the empty history page.
        mView.resetAllMessages(list, needLoadMore, needRefreshReadTag);
        AppMethodBeat.o(14854);
    }

    /**
     * 加载最新的聊天消息 并立刻刷新到界面上
     *
     * @param limit
     */
    @Override
    public void loadChatMessages(int limit) {
        if (PatchProxy.proxy(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false, 18781, new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14761);
        // The limit is never below messageLimit. With messageLimit 20, a request for 5 loads 20,
        // while a request for 50 stays 50.
        if (limit < messageLimit) {
            limit = messageLimit;
        }

        final int finalLimit = limit;
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14720);
                // 从 SDK 内部数据库 历史记录进行查询
                IMSDK.getService(IMConversationService.class)
                        .latestMessagesInConversation(chatId, finalLimit,
                                new IMResultCallBack<List<IMMessage>>() {
                                    @Override
                                    public void onResult(IMResultCallBack.ErrorCode errorCode, List<IMMessage> list, Exception e) {
                                        AppMethodBeat.i(14715);
                                        Logger.d(list);
                                        mView.showHeadLoading(false);
                                        // With no local list, the pending share is checked and the
                                        // view is told about the first load with null. The method
                                        // then returns without calling pullMessages.
                                        if (list == null) {
                                            // 本地无数据，检查分享消息
                                            checkPreShareMessage();
                                            ((ChatDetailContact.IView) mView).onMessageFirstLoad(list);
                                            AppMethodBeat.o(14715);
                                            return;
                                        }

                                        LogUtil.e("imkit originMessages size = " + originMessages.size());
                                        if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                                            LogUtil.e("imkit originMessages.addAll start" + System.currentTimeMillis());
                                            synchronized (originMessages) {
                                                // Messages still SENDING in the local store are
                                                // handed to the view's reSendChatMessage while they
                                                // are parsed, because needResend is true. The merge
                                                // then replaces equal entries or appends new ones,
                                                // as in pullMessages.
                                                List<ImkitChatMessage> imkitChatMessages = parseImkitChatsMessages(list, true);
                                                for (ImkitChatMessage message : imkitChatMessages) {
                                                    if (originMessages.contains(message)) {
                                                        int index = originMessages.indexOf(message);
                                                        originMessages.set(index, message);
                                                    } else {
                                                        originMessages.add(message);
                                                    }
                                                }
                                                Collections.sort(originMessages);
                                            }
                                            LogUtil.e("imkit originMessages.addAll end" + System.currentTimeMillis());
                                            LogUtil.e("imkit load ok" + System.currentTimeMillis());
                                            loadLastReadMessage(false);
                                            refreshMessages();
                                            ((ChatDetailContact.IView) mView).onMessageFirstLoad(list);
                                            LogUtil.d("IM_Liu", "onMessageFirstLoad");
                                        } else {
                                            if (e != null) {
                                                LogUtil.d("queryLocalMessageList failed:", e.getMessage());
                                            }
                                        }

                                        // For any non-null list, success or not, the server pull
                                        // follows the local load, and the pending share is checked
                                        // afterwards on the IO thread.
                                        pullMessages();
                                        ThreadUtils.runOnIO(new Runnable() {
                                            @Override
                                            public void run() {
                                                AppMethodBeat.i(14707);
                                                // 检查分享消息
                                                checkPreShareMessage();
                                                AppMethodBeat.o(14707);
                                            }
                                        });

                                        AppMethodBeat.o(14715);
                                    }

                                });
                AppMethodBeat.o(14720);
            }
        });
        AppMethodBeat.o(14761);
    }

    @Override
    public void shareChatMessage(IMMessage ctChatMessage) {
        if (PatchProxy.proxy(new Object[]{ctChatMessage}, this, changeQuickRedirect, false, 18804, new Class[]{IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14824);
        // Resets the identifiers so the message counts as a new outgoing one in this chat.
        // messageId becomes "-1", and the cleared localId makes sendMessageOnUI assign a fresh
        // stanza id. Sender, direction and conversation type are also set to this chat.
        ctChatMessage.setPartnerJId(chatId);
        ctChatMessage.setMessageId("-1");
        ctChatMessage.setLocalId(null);
        ctChatMessage.setId(null);
        ctChatMessage.setConversationType(conversationType);
        ctChatMessage.setMessageDirection(MessageDirection.SEND);
        ctChatMessage.setSenderJId(IMSDK.getService(IMLoginService.class).currentAccount());
        sendMessage(ctChatMessage, true, false);
        AppMethodBeat.o(14824);
    }

    private String getImageExt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18840, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(14901);
        // Built with fastjson and passed to creatImageMessage as the image extension string; it
        // carries the channel and scene keys.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channel", "im_business");//图片业务类型
        jsonObject.put("scene", "default");//图片业务场景
        String imageExt = jsonObject.toString();
        AppMethodBeat.o(14901);
        return imageExt;
    }

    private String getVideoExt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18841, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(14902);
        // Same idea as getImageExt but with the imgChannel and imgScene keys, plus needCheck set
        // to "1".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imgChannel", "im_business");
        jsonObject.put("imgScene", "default");
        jsonObject.put("needCheck", "1");
        String videoExt = jsonObject.toString();
        AppMethodBeat.o(14902);
        return videoExt;
    }

    @Override
    public void actionDeleteMessage(IMMessage ctChatMessage) {
        if (PatchProxy.proxy(new Object[]{ctChatMessage}, this, changeQuickRedirect, false, 18802, new Class[]{IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14819);
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14741);
                synchronized (originMessages) {
                    // Deletion works only on a message that is present in originMessages. One that
                    // is not found leaves both the list and the local store untouched. The SDK
                    // delete result is only logged.
                    if (originMessages.contains(ctChatMessage)) {
                        originMessages.remove(ctChatMessage);
                        boolean succeed = IMSDK.getService(IMConversationService.class).deleteMessage(ctChatMessage);
                        LogUtil.d(TAG, "delete Message : " + succeed + " " + ctChatMessage.getMessageId());
                        //停止播放语音消息
                        if (ctChatMessage.getContent() instanceof IMAudioMessage) {
                            // Deleting any audio message stops the shared audio player, whatever
                            // it is currently playing.
                            CTChatPlayerManager.getInstance(mView.getContext()).stop();
                        }

                        refreshMessages();
                    }
                }
                AppMethodBeat.o(14741);
            }
        });
        AppMethodBeat.o(14819);
    }

    /**
     * 根据 messageId，先在显示列表、再在原始列表中取出对应消息，用于删除操作
     *
     * @param messageId
     */
    public void actionDeleteMessage(String messageId) {

        if (PatchProxy.proxy(new Object[]{messageId}, this, changeQuickRedirect, false, 18803, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14821);
        IMMessage target = null;
        // A probe IMMessage carrying only the messageId is matched through contains and indexOf.
        // The real instance found is then passed on, so the delete works on the exact object held
        // in the list.
        IMMessage tempMessage = new IMMessage();
        tempMessage.setMessageId(messageId);

        // uiMessages is searched first. If nothing matches there, originMessages is searched; if
        // neither list matches, nothing happens.
        if (uiMessages.contains(tempMessage)) {
            int originIndex = uiMessages.indexOf(tempMessage);
            target = uiMessages.get(originIndex);
        }

        if (target == null && originMessages.contains(tempMessage)) {
            int originIndex = originMessages.indexOf(tempMessage);
            target = originMessages.get(originIndex);
        }

        if (target != null) {
            actionDeleteMessage(target);
        }
        AppMethodBeat.o(14821);
    }

    /**
     * Returns the live list, not a copy. Changes made by the caller change the presenter's state
     * directly.
     */
    @Override
    public List<ImkitChatMessage> getOriginMessages() {
        return originMessages;
    }

    /**
     * Also a live list. It is cleared and refilled on the IO thread each time the messages are
     * processed.
     */
    @Override
    public List<ImkitChatMessage> getUIMessages() {
        return uiMessages;
    }

    @Override
    public void onChanged(int status) {

    }

    /*-------------------------------------------- IMChatManagerListener Start --------------------------------------------*/

    @Override
    public void onReceiveMessage(List<IMMessage> messageList) {
        if (PatchProxy.proxy(new Object[]{messageList}, this, changeQuickRedirect, false, 18835, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14890);
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14692);
                // Holds the originMessages lock for the whole merge, so pullMessages,
                // loadChatMessages and deletes cannot interleave with it. A null or empty batch
                // does nothing.
                synchronized (originMessages) {
                    if (messageList != null && messageList.size() > 0) {
                        List<ImkitChatMessage> imkitChatMessages = parseImkitChatsMessages(messageList, false);
                        Iterator<ImkitChatMessage> iterator = imkitChatMessages.iterator();
                        while (iterator.hasNext()) {

                            ImkitChatMessage message = iterator.next();
                            // Parsing may drop filtered system messages before this point. An
                            // entry equal to one already held replaces it at the same index; a new
                            // one is appended.
                            if (originMessages.contains(message)) {

                                int index = originMessages.indexOf(message);
                                originMessages.set(index, message);

                            } else {
                                // 新消息的 MessageID 大于最后一条消息时，刷新 threadId
                                int size = -1;
                                if (originMessages != null) {
                                    size = originMessages.size();
                                }
                                IMMessage oldMessage = null;
                                if (size > 0) {
                                    oldMessage = originMessages.get(originMessages.size() - 1);
                                }
                                // The thread id is refreshed only when both ids are real
                                // (non-empty and not "-1") and the new id compares greater as a
                                // string than the last held id. For example, "2001" against "2000"
                                // triggers the refresh.
                                if (oldMessage != null && !TextUtils.isEmpty(oldMessage.getMessageId())
                                        && !TextUtils.equals(oldMessage.getMessageId(), "-1")
                                        && !TextUtils.isEmpty(message.getMessageId())
                                        && !TextUtils.equals(message.getMessageId(), "-1")
                                        && message.getMessageId().compareTo(oldMessage.getMessageId()) > 0) {
                                    LogUtil.d("RefreshThreadID_onReceive", message.getThreadId());
                                    mView.refreshThreadID(message.getThreadId());
                                }
                                originMessages.add(message);
                            }
                            LogUtils.d(TAG, "markMessage on receiveMessage " + message.getMessageId());
                        }
                        // After sorting, local messages are force-marked read. A server read
                        // receipt is sent only while the page is visible. The read tag is then
                        // reloaded, and the list refreshed.
                        Collections.sort(originMessages);
                        markAsReadLocal(true);
                        if (pageOnShow) {
                            //在当前页面上
                            markAsReadToServer();
                        }
                        loadLastReadMessage(false);
                        refreshMessages();
                    }
                }
                AppMethodBeat.o(14692);
            }
        });
        AppMethodBeat.o(14890);
    }

    @Override
    public void onReceiveTypingMessage(final int status, final String partnerJId, final String userId) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), partnerJId, userId}, this, changeQuickRedirect, false, 18837, new Class[]{int.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14894);
        if (inComingStatus == 4
                || inComingStatus == 0) {
            if (status == 1) {
                sendTypingMessageToUserId(userId, 1);
            }
        }
        // Stored after the check above and before the title refresh, so later calls to
        // sendTypingMessageToUserId see the peer's latest status.
        inComingStatus = status;
        // The view title changes on the UI thread; the callback may arrive on another thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14705);
                if (mView != null) {
                    mView.refreshTitle(status, partnerJId);
                }
                AppMethodBeat.o(14705);
            }
        });
        AppMethodBeat.o(14894);
    }

    @Override
    public void onReceiveMessageReceipt(final String partnerJId, final String messageId, final long timeStamp) {

        if (PatchProxy.proxy(new Object[]{partnerJId, messageId, new Long(timeStamp)}, this, changeQuickRedirect, false, 18836, new Class[]{String.class, String.class, long.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14892);
        LogUtil.d("onReceivedReceiptsMessage & partnerJId = " + partnerJId + " & messageId = " + messageId + " & timeStamp = " + timeStamp);
        // The read tag moves to the receipted message with animation on the UI thread. The
        // presenter keeps no receipt state of its own.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(14695);
                if (mView != null) {
                    mView.refreshReadTag(partnerJId, messageId, timeStamp, true);
                }
                AppMethodBeat.o(14695);
            }
        });
        AppMethodBeat.o(14892);
    }

    @Override
    public void onMessageSyncStatusChange(int status, boolean isSync) {


    }

    @Override
    public void onRecvRevokeMessageNotification(IMRevokeMessageNotification imRevokeMessageNotification) {

    }


    /*-------------------------------------------- IMChatManagerListener End --------------------------------------------*/


    /*---------------------------- 工具方法 ---------------------------*/

    public ChatUserManager.ChatUserInfo getChatUserInfo(String userId) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 18828, new Class[]{String.class});
        if (result.isSupported) {
            return (ChatUserManager.ChatUserInfo) result.result;
        }
        AppMethodBeat.i(14878);
        final String loginUid = IMSDK.getService(IMLoginService.class).currentAccount();
        // Results are cached by user id, so later lookups skip the stores. The cache keeps its
        // entries until clearUserInfoMap.
        ChatUserManager.ChatUserInfo chatUserInfo = userInfosMap.get(userId);
        if (chatUserInfo == null) {
            // The default name comes from Utils.getUserName with no name and an empty avatar.
            // Conversation types other than one-to-one and group keep this default.
            chatUserInfo = new ChatUserManager.ChatUserInfo(Utils.getUserName(userId, null), "");

            IMLoginInfo loginInfo = IMSDK.getService(IMLoginService.class).currentLoginInfo();
            if (conversationType == ConversationType.CHAT) {
                // In a one-to-one chat, the logged-in user's own name and avatar come from the
                // login info and are returned before the cache put, so this entry is never cached.
                if (StringUtil.equalsIgnoreCase(userId, loginUid)) {
                    chatUserInfo.userName = Utils.getUserName(userId, loginInfo.getNickName());
                    chatUserInfo.avatar = loginInfo.getAvatar();
                    AppMethodBeat.o(14878);
                    return chatUserInfo;
                }

                IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(chatId);

                // User service data comes first (display name, nickname, portrait). The stored
                // conversation's title and avatar are used only when that returns null.
                IMUserInfo userInfo = IMSDK.getService(IMUserService.class).userInfo(userId);
                // 首先尝试用真是姓名
                if (userInfo != null) {
                    chatUserInfo.userName = Utils.getUserName(userId, userInfo.getDisPlayPersonName());
                    chatUserInfo.nickName = Utils.getUserName(userId, userInfo.getNick());
                    chatUserInfo.avatar = userInfo.getPortraitUrl();

                } else {
                    if (conversation != null) {
                        chatUserInfo.userName = Utils.getUserName(userId, conversation.getDisplayTitle());
                        chatUserInfo.nickName = Utils.getUserName(userId, "");
                        chatUserInfo.avatar = conversation.getAvatarUrl();
                    }
                }
            } else if (conversationType == ConversationType.GROUP_CHAT) {
                IMGroupMember groupMember = CTChatGroupMemberDbStore.instance().getGrogupMember(chatId, userId);

                if (groupMember != null) {
                    // 首先尝试用真是姓名
                    chatUserInfo.userName = Utils.getUserName(userId, groupMember.getDisPlayPersonName());
                    chatUserInfo.nickName = Utils.getUserName(userId, groupMember.getNick());
                    chatUserInfo.avatar = groupMember.getPortraitUrl();
                    // Member roles 1 and 2 both set isLeader.
                    chatUserInfo.isLeader = (groupMember.getUserRole() == 1
                            || groupMember.getUserRole() == 2);
                }

                // For the logged-in user in a group, the login nickname and avatar override
                // whatever the member record gave.
                if (StringUtil.equalsIgnoreCase(userId, loginUid)) {
                    chatUserInfo.userName = Utils.getUserName(userId, loginInfo.getNickName());
                    chatUserInfo.avatar = loginInfo.getAvatar();
                }
            }

            userInfosMap.put(userId, chatUserInfo);

        }
        AppMethodBeat.o(14878);
        return chatUserInfo;
    }

    /**
     * Forces every sender to be looked up again on the next parse, for example after names or
     * avatars have changed.
     */
    public void clearUserInfoMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18782, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14762);
        userInfosMap.clear();
        AppMethodBeat.o(14762);
    }

    /**
     * 原始的消息转换为用于展示的消息
     *
     * @param msgs
     * @param needResend
     * @return result
     */
    public List<ImkitChatMessage> parseImkitChatsMessages(List<IMMessage> msgs, boolean needResend) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{msgs, new Byte(needResend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18826, new Class[]{List.class, boolean.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(14867);
        List<ImkitChatMessage> res = new ArrayList<>();

        // A null input gives an empty list, so callers can addAll the result without a check.
        if (msgs == null) {
            AppMethodBeat.o(14867);
            return res;
        }

        // The group flag is computed once from conversationType and applied to every message in
        // the batch.
        boolean isGroupChat = (conversationType == ConversationType.GROUP_CHAT);
        for (IMMessage msg : msgs) {
            ImkitChatMessage chatMessage = parseImkitChatsMessage(msg, isGroupChat, false);
            if (chatMessage == null) {
                continue;
            }
            // 对于正在发送的消息进行重新请求
            if (needResend && chatMessage.getSendStatus() == MessageSendStatus.SENDING) {
                // A message still SENDING is handed to the view for resending and is also kept in
                // the result list.
                mView.reSendChatMessage(chatMessage);
            }
            res.add(chatMessage);
        }
        AppMethodBeat.o(14867);
        return res;
    }

    /**
     * 原始的消息转换为用于展示的消息，不在线的在线状态系统消息返回 null
     *
     * @param msg
     * @param isGroupChat
     * @return result
     */
    public ImkitChatMessage parseImkitChatsMessage(final IMMessage msg, boolean isGroupChat, boolean deleteMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg, new Byte(isGroupChat ? (byte) 1 : (byte) 0), new Byte(deleteMessage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18827, new Class[]{IMMessage.class, boolean.class, boolean.class});
        if (result.isSupported) {
            return (ImkitChatMessage) result.result;
        }
        AppMethodBeat.i(14869);
        // Every parsed message gets the group flag and sender info from getChatUserInfo before any
        // filtering.
        ImkitChatMessage imkitChatMessage = ImkitChatMessage.parse(msg);
        imkitChatMessage.setGroupChat(isGroupChat);
        imkitChatMessage.setUserInfo(getChatUserInfo(msg.getSenderJId()));
        IMMessageContent content = msg.getContent();
        if (!deleteMessage && content != null && (content instanceof IMSystemMessage)
                && ((IMSystemMessage) content).getType().getValue() == 1007) {
            // A system message whose type value is 1007 is kept only when its JSON content has
            // isPresent true. A missing key counts as false. deleteMessage true skips this check
            // completely.
            boolean isPresent = false; // 默认值：false不在线，true表示在线
            // Content that is not valid JSON is logged and the message dropped by returning null,
            // the same as isPresent false.
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(((IMSystemMessage) content).getContent());
                isPresent = jsonObject.optBoolean("isPresent", false);
            } catch (Exception e) {
                CTChatLogWriteUtil.logExceptionMessage(e, "appendMessageInfoParseContentMessage");
                AppMethodBeat.o(14869);
                return null;
            }
            if (!isPresent) {
                AppMethodBeat.o(14869);
                return null;
            }
        }
        AppMethodBeat.o(14869);
        return imkitChatMessage;
    }

    @Override
    public void updateConversationBlockStatus(boolean isBlock) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBlock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18833, new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14888);
        // Only the cached conversation object is updated; no SDK call is made. With no cached
        // conversation, the call does nothing.
        if (conversationInfo != null) {
            conversationInfo.setIsBlock(isBlock);
        }
        AppMethodBeat.o(14888);
    }
}
