package ctrip.android.imkit.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imkit.viewmodel.SpecialJumpConfig;
import ctrip.android.imkit.widget.LoadingDialogFragment;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMThreadInfo;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跳转详情页管理类
 *
 */
public class ChatDetailStartManager {
    private final String TAG = "ChatDetailStartManager";
    /**
     * Lazily created singleton; the context passed on the first call to instance is kept for the
     * life of the process and later arguments are ignored.
     */
    private static ChatDetailStartManager manager;

    private Context mContext;
    private LoadingDialogFragment mDialog;

    public static class StartOption {
        public int sceneType = 0;
        public int knowledgeType = 0;
        public String userProfile;
    }

    public ChatDetailStartManager() {
    }

    /**
     * Double-checked locking without volatile on manager; only the first caller's context is
     * stored.
     */
    public static ChatDetailStartManager instance(Context context) {
        if (manager == null)
            synchronized (ChatDetailStartManager.class) {
                if (manager == null) {
                    manager = new ChatDetailStartManager();
                    manager.mContext = context;
                }
            }
        return manager;
    }

    public void gotoChatDetail(String conversationId, StartOption startOption) {
        // Looks the conversation up by id; a null result becomes a null model, which the
        // three-argument overload logs and ignores.
        gotoChatDetail(IMSDK.getService(IMConversationService.class).converstaionInfo(conversationId, true), startOption);
    }

    public void gotoChatDetail(IMConversation conversation, StartOption option) {
        gotoChatDetail(null, chatListModelChange(conversation), option);
    }

    /**
     * 跳转会话详情
     */
    public void gotoChatDetail(final View view, final ChatListModel model, StartOption option) {
        if (mContext == null) {
            LogUtil.d(TAG, "gotoChatDetail with null context");
            return;
        }
        // Both a missing model and a click that Utils.checkClickValidate rejects end the jump
        // silently with only a debug log.
        if (model == null || !Utils.checkClickValidate()) {
            LogUtil.d(TAG, "gotoChatDetail with null model OR click too fast");
            return;
        }
        // Entries of type message_center are logged separately in gotoBizPage, so this
        // previous-page trace is skipped for them.
        if (!"message_center".equals(model.getType())) {
            Map<String, Object> data = new HashMap<>();
            data.put("skiptype", "messagelist");
            IMActionLogUtil.logCode("Chat_PreviousPage", data);
        }

        final int messageBizType = model.getConversationBizType();
        final boolean isGroup = "groupchat".equals(model.getType());
        // Query string shared by every target, e.g. partner "g1", group, biz type 1003 gives
        // IMSdk_ConversationId=g1&IMSdk_ConversationType=1&IMSdk_BizType=1003&IMSdk_ChatFrom=1.
        final String urlParam = getAppendParam(model.getPartnerId(), isGroup ? 1 : 0, messageBizType, 1);
        LogUtil.d(TAG, "messageBizType = " + messageBizType);
        // Special and biz-type routes win over thread links and the native chat screen; if openUrl
        // accepts the URL, nothing below runs.
        if (gotoOtherPage(view, model, urlParam)) {
            LogUtil.d(TAG, "goto Other Page Success");
            return;
        }

        // A thread link already on the model is opened directly; if it cannot be opened, the
        // native page is the fallback.
        if (!TextUtils.isEmpty(model.getThreadLinkUrl())) {
            String threadJumpUrl = model.getThreadLinkUrl();
            if (ChatH5Util.openUrl(mContext, Utils.urlAppendParam(threadJumpUrl, urlParam), null, true)) {
                removeRedDot(view, model);
            } else {
                gotoBizPage(view, model, option);
            }
            return;
        }
        if (TextUtils.isEmpty(model.getThreadId())) {
            gotoBizPage(view, model, option);
            return;
        }
        // The dialog is created once and reused, bound to the stored context.
        if (mDialog == null) {
            mDialog = new LoadingDialogFragment(mContext);
        }
        LoadingDialogFragment.refreshDialog(mContext, mDialog, true);
        try {
            IMSDK.getService(IMConversationService.class).fetchThreadInfo(model.getThreadId(), new IMResultCallBack<IMThreadInfo>() {

                @Override
                public void onResult(IMResultCallBack.ErrorCode errCode, final IMThreadInfo ctChatThreadInfo, Exception e) {
                    // The callback may arrive off the main thread; hiding the dialog and starting
                    // pages must happen on the UI thread.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogFragment.refreshDialog(mContext, mDialog, false);
                            // A fetch failure leaves the thread info unusable, so an empty URL
                            // falls back to the native page instead of showing an error.
                            String threadJumpUrl = Utils.getThreadUrl(ctChatThreadInfo);
                            if (TextUtils.isEmpty(threadJumpUrl)) {
                                gotoBizPage(view, model, option);
                            } else {
                                ChatH5Util.openUrl(mContext, Utils.urlAppendParam(threadJumpUrl, urlParam), null, true);
                                removeRedDot(view, model);
                                LogUtil.d(TAG, "service back, threadInfoJump url=" + threadJumpUrl);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If the request cannot even be started, the loading dialog must still be dismissed or
            // it stays on screen.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialogFragment.refreshDialog(mContext, mDialog, false);
                }
            });
        }
    }


    /**
     * 其他页面跳转
     */
    public boolean gotoOtherPage(final View view, ChatListModel model, String urlParam) {
        String url = getOtherPageUrl(model, urlParam);
        boolean isOk = ChatH5Util.openUrl(mContext, url, null, true);
        removeRedDot(view, model);
        return isOk;
    }

    /**
     * Returns an empty string when no rule matches; SpecialJumpConfig overrides the built-in group
     * routes for any type.
     */
    public String getOtherPageUrl(ChatListModel model, String urlParam) {
        String url = "";
        boolean isGroup = "groupchat".equals(model.getType());
        int messageBizType = model.getConversationBizType();
        String checkedUrl = SpecialJumpConfig.checkJumpUrl(messageBizType);
        if (!TextUtils.isEmpty(checkedUrl)) {
            url = Utils.urlAppendParam(checkedUrl, urlParam);
        } else if (isGroup) {
            if (messageBizType == 1001
                    || messageBizType == 1002
                    ||
                    messageBizType == 1105) {
                url = "travelapp://wireless/tour_general_chat?" + urlParam;
            } else if (messageBizType == 1003) {
                url = "travelapp://wireless/hotel_chat?" + urlParam;
            } else if (messageBizType == 1104) {
                String baseFisurl = "https://m.travelapp.example/webapp/carch/im/index";
                // LPT keeps the production default set above.
                switch (IMSDK.getSDKOptions().envType) {
                    case LPT:
                        break;
                    case PRD:
                        baseFisurl = "https://m.travelapp.example/webapp/carch/im/index";
                        break;
                    case UAT:
                        baseFisurl = "https://m.uat.qa.travelcorp.example/webapp/carch/im/index";
                        break;
                    case FAT:
                        baseFisurl = "https://gateway.m.fws.qa.travelcorp.example/webapp/carch/im/index";
                        break;
                    default:
                        baseFisurl = "https://m.travelapp.example/webapp/carch/im/index";
                        break;
                }
                url = baseFisurl + "?" + urlParam;
            }
        }
        return url;
    }

    public void gotoBizPage(final View view, ChatListModel model, StartOption option) {
        // A null option means scene and knowledge type 0 and no user profile.
        if (option == null)
            option = new StartOption();
        if ("groupchat".equals(model.getType())) {
            ChatActivity.startChatDetailFromCov(mContext, model.getPartnerId(),
                    model.getTitle(), model.getConversationBizType(), ConversationType.GROUP_CHAT,
                    option.sceneType, option.knowledgeType, option.userProfile);
            logActionForGroup(model.getPartnerId());
            removeRedDot(view, model);
        } else if ("chat".equals(model.getType())) {
            ChatActivity.startChatDetailFromCov(mContext,
                    model.getPartnerId(), model.getTitle(), model.getConversationBizType(), ConversationType.CHAT,
                    option.sceneType, option.knowledgeType, option.userProfile);
            removeRedDot(view, model);
        } else if ("message_center".equals(model.getType())) {
            // The message-center entry opens an RN page keyed by the service id; the dot is
            // cleared only if the open succeeded.
            String url = "/rn_message/main.js?Mail_PreviousPage=messagelist&CRNModuleName=RNMessage&CRNType=1&isShowWhiteNavbar=yes&MsgServiceID=" + model.getPartnerId();
            if (ChatH5Util.openUrl(mContext, url, ""))
                removeRedDot(view, model);

            Map<String, Object> map = new HashMap<>();
            map.put("MsgServiceID", model.getPartnerId());
            map.put("MsgServiceType", model.getServiceTitle());
            map.put("RequestID", model.getRequestID());
            map.put("MessageCode", model.getBizType());
            map.put("LinkUrl", model.getLinkUrl());
            Map<String, String> value = new HashMap<>();
            value.put("uid", IMSDK.getService(IMLoginService.class).currentAccount());
            value.put("exetype", "click_list");
            value.put("msgno", model.getBatchCode());
            map.put("value", value);
            // Records whether the entry still had unread items at click time.
            map.put("status", model.getUnReadCount() > 0 ? "Y" : "N");
            IMActionLogUtil.logTrace("im_msglist_clickletter", map);
        }
    }

    public void logActionForGroup(String groupID) {
        Map<String, Object> map = new HashMap<>();
        map.put("ChannelCode", "im");
        map.put("UID", ChatUserManager.getLoginUid());
        map.put("GroupID", groupID);
        map.put("Timestamp", System.currentTimeMillis());
        IMActionLogUtil.logCode("im_groupchat_enter", map);
    }

    /**
     * Builds a list model from a conversation; returns null for a null conversation.
     */
    private ChatListModel chatListModelChange(IMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        ChatListModel model = new ChatListModel();
        model.setType(conversation.getType());
        model.setOwnerId(conversation.getOwnerId());
        model.setPartnerId(conversation.getPartnerId());
        // Falls back to the encrypted partner id when there is no display title.
        model.setTitle(TextUtils.isEmpty(conversation.getDisplayTitle()) ? StringUtil.encryptUID(conversation.getPartnerId()) : conversation.getDisplayTitle());
        model.setAvatarUrl(conversation.getAvatarUrl());
        model.setBlock(conversation.getIsBlock());
        model.setCreateTime(conversation.getCreateTime());
        model.setLastActivityTime(conversation.getLastActivityTime());
        model.setConversationBizType(conversation.getBizType());
        IMMessage message = conversation.getChatMessage();
        if (message == null) {
            // With no cached last message, the single newest stored message is read to find the
            // thread id.
            List<IMMessage> list = IMSDK.getService(IMConversationService.class).messagesInConversation(conversation.getPartnerId(), null, 1);
            if (list != null && list.size() > 0) {
                message = list.get(0);
            }
        }
        if (message != null) {
            // Null thread ids are stored as "", which gotoChatDetail treats as "no thread".
            model.setThreadId(message.getThreadId() == null ? "" : message.getThreadId());
        }
        model.setThreadSubTitle(conversation.getMessageThreadInfo() != null ? conversation.getMessageThreadInfo().getSubject() : "");
        model.setThreadLinkUrl(Utils.getThreadUrl(conversation.getMessageThreadInfo()));
        return model;
    }

    public String getAppendParam(String ConversationId, int type, int bizType, int from) {
        StringBuilder builder = new StringBuilder();
        builder.append("IMSdk_ConversationId=").append(ConversationId)
                .append("&IMSdk_ConversationType=").append(type)
                .append("&IMSdk_BizType=").append(bizType)
                .append("&IMSdk_ChatFrom=").append(from);
        return builder.toString();
    }

    /**
     * Does nothing without both a row view and a model, for example when the jump did not start
     * from a list row.
     */
    public void removeRedDot(View view, ChatListModel model) {
        if (view != null && model != null) {
            view.findViewById(R.id.contact_unread_dot).setVisibility(View.GONE);
            view.findViewById(R.id.contact_unread_cnt).setVisibility(View.GONE);
            model.setUnReadCount(0);
        }
    }
}
