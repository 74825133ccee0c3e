/*
 * Runs the chat detail screen: it shows one conversation's messages in a RecyclerView, lets the
 * user send text, images, video, files, emotions and location, and reacts to IM SDK callbacks for
 * new messages, read receipts and revokes. Most state is shared through
 * EbkChatMessageHelper.chatCacheBean(), which holds the chat id, bizType, session info and the
 * message list that the adapter renders. For most bizTypes, opening the screen starts a two-step
 * start-chat request (start chat, then the B2O step), which then loads history, starts status
 * polling and may send orders or AI FAQ requests. Other bizTypes skip the start-chat steps and
 * load history directly, either from the IM SDK or from a server endpoint. The adapter exists only
 * after bindChatCacheBean is called, and many handlers do nothing until then. Background callbacks
 * reach the UI through a main-looper Handler or EbkThreadHelper.runOnUiThread.
 */
package com.chat.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.helper.EbkThreadHelper;
import com.android.app.helper.RecyclerViewHelper;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.hui.utils.HUIKeyboardHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.ImagePickerHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.android.common.utils.AntiShakeUtils;
import com.android.common.utils.ImeUtils;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;
import com.chat.EbkChatConversationHelper;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatHelper;
import com.chat.EbkChatHistoryMessageHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.adapter.EbkChatAdapter;
import ctrip.android.minotro.chat.inter.EbkChatCallbacks;
import ctrip.android.minotro.chat.inter.IEbkChatAudioController;
import com.chat.model.EbkChatAIQuestion;
import com.chat.model.IMRevokeMessage;
import com.chat.model.even.EbkChatActionFileChooseEvent;
import com.chat.model.even.EbkChatClickAssociateEvent;
import com.chat.model.even.EbkChatFileMessageClickEvent;
import com.chat.model.even.EbkChatGetIMAccountEvent;
import com.chat.model.even.EbkChatIMTraceEvent;
import com.chat.model.even.EbkChatImageMessageClickEvent;
import com.chat.model.even.EbkChatInvoiceClickEvent;
import com.chat.model.even.EbkChatMessageActionDeleteEvent;
import com.chat.model.even.EbkChatMessageActionRevokeEvent;
import com.chat.model.even.EbkChatMessageActionSendDidEvent;
import ctrip.android.minotro.chat.model.even.EbkChatSendOrderEvent;
import com.chat.model.even.EbkChatVideoMessageClickEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.sender.APPCheckChatStatusRequestType;
import com.chat.sender.APPCheckChatStatusResponseType;
import com.chat.sender.APPGetEidRequestType;
import com.chat.sender.APPGetEidResponseType;
import com.chat.sender.APPImStartChatB2ORequestType;
import com.chat.sender.APPImStartChatB2OResponseType;
import com.chat.sender.APPSendAIChatMessageRequestType;
import com.chat.sender.APPSendAIChatMessageResponseType;
import com.chat.sender.APPSendRobotChatMessageRequestType;
import com.chat.sender.APPSendRobotChatMessageResponseType;
import com.chat.sender.AppSendImOrderCardRequestType;
import com.chat.sender.AppSendImOrderCardResponseType;
import com.chat.sender.EbkChatBaseResponse;
import com.chat.sender.EbkChatSender;
import com.chat.sender.GetEbkBizTypeAuthorityData;
import com.chat.sender.GetEbkBizTypeAuthorityRequestType;
import com.chat.sender.GetEbkBizTypeAuthorityResponseType;
import com.chat.sender.GetImPlusMessagesRequestType;
import com.chat.sender.GetImPlusMessagesResponseType;
import com.chat.sender.ImPostScoreRequestType;
import com.chat.sender.ImPostScoreResponseType;
import com.chat.sender.ImStartChatRequestType;
import com.chat.sender.ImStartChatResponseType;
import com.chat.sender.ImTextRiskControlRequestType;
import com.chat.sender.ImTextRiskControlResponseType;
import com.chat.sender.QueryMessageTranslationRequestType;
import com.chat.sender.QueryMessageTranslationResponseType;
import com.chat.sender.SendDIDMsgRequestType;
import com.chat.sender.SendDIDMsgResponseType;
import com.chat.sender.ServiceAuthority;
import com.chat.sender.UpdateLastMsgTimeRequestType;
import com.chat.sender.model.AICommandEnum;
import com.chat.sender.model.B2OAuthority;
import com.chat.sender.model.Body;
import com.chat.sender.model.ImSessionInfo;
import com.chat.util.EbkChatCacheBean;
import com.chat.util.EbkChatStorage;
import com.chat.util.IMDialogUtil;
import com.chat.widget.EbkChatLoadingProgressDialog;
import com.chat.widget.EbkChatRichTextEditor;
import com.chat.widget.EbkChatWhatDidDialog;
import com.chat.widget.IMKitMultiContentDialog;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.minotro.common.widget.EbkDividerItemDecoration;
import com.minotro.common.widget.FastScrollLinearLayoutManager;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.callback.RetSenderCallback;
import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.fragment.BaseFragment;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.events.EmotionSendEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.NetworkUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天详情页
 */
public class EbkChatFragment extends BaseFragment implements IMConnectionStatusListener, IMChatManagerListener, IEbkChatAudioController {
    /**
     * 入口参数: 是否可编辑(true or false)
     */
    public static final String EXTRA_CHAT_EDIT = "EbkChat_ChatEdit";
    /**
     * 入口参数: IM会话类型（{@link ConversationType}）
     */
    public static final String EXTRA_CONVERSATION_TYPE = "EbkChat_ConversationType";
    /**
     * 入口参数: 聊天ID
     */
    public static final String EXTRA_CHAT_ID = "EbkChat_ChatId";
    /**
     * 入口参数: 会话标题
     */
    public static final String EXTRA_CHAT_TITLE_NAME = "EbkChat_ChatTitle";
    /**
     * EXTRA会话扩展参数
     */
    public static final String EXTRA_IM_SESSION_INFO = "EbkChat_IMSessionInfo";

    /**
     * Period of the status-polling Timer. pollingChatStatus schedules the first run at the current
     * time and then every 5000 ms. Each run posts WHAT_CHECK_STATUS to the main-thread handler,
     * which calls checkChatStatus(false).
     */
    public static final int CHECK_STATUS_DURATION_MILLIS = 5000;

    /**
     * Keys written into body.ext.key. createAIChatReq maps them to robot commands: FAQ to
     * AICommandEnum.FAQ, AI to MATCH and DirectAgent to DIRECTAGENT. Any other key, such as a leaf
     * question's relationGuid, falls through to ANSWER.
     */
    public static final String AI_COMMAND_FAQ = "FAQ";
    public static final String AI_COMMAND_AI = "AI";
    public static final String AI_COMMAND_AGENT = "DirectAgent";

    /**
     * Created lazily in bindChatCacheBean, not in onViewCreated. While it is null,
     * onReceiveMessage, addMessageToUi, onReceiveMessageReceipt and notifyDataSetChanged all
     * return early, so events that arrive before binding are dropped.
     */
    private EbkChatAdapter             mChatAdapter;
    private FastScrollLinearLayoutManager mLayoutManager;

    /**
     * Pull-refresh and load-more are both disabled. The header's arrow image is reused as a
     * spinner, driven by mLoadMoreDrawableAnim while history is loading.
     */
    private XRecyclerView mXRecyclerView;
    private EbkChatRichTextEditor chatMessageInputBar;

    /**
     * Read from EXTRA_CHAT_EDIT and true by default. When false, the input bar is hidden, the
     * completed-session tip is shown and the list gets no touch listener. addChatListener also
     * registers unconditionally in that case.
     */
    private boolean isEditAble = true;
    /**
     * Set to true when addChatListener registers and to false in removeChatListener. Once true, a
     * later addChatListener call registers again even if the chat id is blank.
     */
    private boolean         isAddedChatListener;

    /**
     * Makes onResume hide the soft keyboard only the first time the fragment resumes.
     */
    private boolean isFirstResume = true;

    private EbkChatCallbacks mCallbacks;
    /**
     * Reset to false at the start of each loadMoreHistoryMessages call and set to true after the
     * first conversation-info callback has started sendGetImPlusMessages. A second callback for
     * the same load therefore does not send a duplicate server request.
     */
    private boolean isFetchSuccess = false;//会话信息拉取后是否已请求过历史消息

    /**
     * BU类型, 由buParam中的buType解析
     */
    private int mBuType = 0;
    /**
     * 订单详情
     */
    public static final int BU_ORDER_DETAIL = 1;
    /**
     * 审批单
     */
    public static final int BU_AUDIT_MANAGER = 2;

    /**
     * The buData object from buParam. sendOrderMessage reads ext.orderId from it.
     */
    private JSONObject mBuData;
    private EbkChatMessage mSendOrderMessage;
    /**
     * Chooses between the latest-messages call and an anchored history call for SDK-backed chats.
     * It also decides whether the list scrolls to the bottom or keeps its place after a page is
     * prepended. It is cleared after the first successful update.
     */
    private boolean isFirstLoadHistoryMessages = true;//是否是第一次拉取历史数据
    /**
     * Animates the header RotateDrawable's level to spin the loading indicator. It starts in
     * loadMoreHistoryMessages and ends in restoreRecyclerView.
     */
    private ObjectAnimator mLoadMoreDrawableAnim;
    /**
     * Guards against loading history twice at once. It is set before a load and cleared in
     * updateUiHistoryMessage and in the server fetch's onFail.
     */
    private boolean isLoadMoreLoading;
    /**
     * Computed in onViewCreated for start-chat bizTypes: true only when there is no session info,
     * no transfer message and no buParam. checkChatStatus auto-sends an FAQ request only when this
     * is true.
     */
    private boolean isNewSession = false;//是否属于新会话，若是，则判断是否要走AI

    /**
     * A null bundle is replaced by an empty one, so onCreate always finds arguments and falls back
     * to their defaults.
     */
    public static EbkChatFragment newInstance(@Nullable Bundle args) {
        Bundle arguments = args == null ? new Bundle() : args;
        EbkChatFragment fragment = new EbkChatFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The order matters here. Event buses are registered first so no event is missed, then the
     * callbacks are copied, then the arguments set isGroupChat before addChatListener runs, and
     * the BU parameters are parsed last.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EbkChatEventBusHelper.register(this);
        EventBusManager.register(this);
        // Copies the activity's callbacks only when none were set through setCallbacks.
        // onViewCreated later assigns click listeners on mCallbacks.
        if (getActivity() instanceof EbkChatActivity && mCallbacks == null) {
            mCallbacks = ((EbkChatActivity) getActivity()).mCallbacks;
        }

        // 获取入口参数
        Bundle args = getArguments();
        if (args != null) {
            // 是否可编辑
            isEditAble = args.getBoolean(EXTRA_CHAT_EDIT, true);
            // Any conversation type other than ConversationType.CHAT, including the type read when
            // the extra is missing, marks the shared cache bean as a group chat.
            EbkChatMessageHelper.chatCacheBean().isGroupChat = (ConversationType.typeOfValue(args.getInt(EXTRA_CONVERSATION_TYPE)) != ConversationType.CHAT);
        }

        // 注册IM
        addChatListener();

        // Must run before onViewCreated, because isNewSession and the order-card flow there and in
        // start-chat depend on buParam, mBuType and mBuData.
        handleBuParam();//解析跳转带入的BU参数
    }

    /**
     * 解析BU参数
     */
    private void handleBuParam() {
        // Parses chatCacheBean().buParam as JSON. If the string is malformed, the constructor
        // throws before either field is set, so mBuType stays 0 and mBuData stays null, and
        // neither BU flow runs later.
        try {
            if (EbkChatMessageHelper.chatCacheBean().buParam != null) {
                JSONObject buParam = new JSONObject(EbkChatMessageHelper.chatCacheBean().buParam);
                mBuType = buParam.optInt("buType");
                mBuData = buParam.optJSONObject("buData");
            }
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout. All view lookups and wiring happen in onViewCreated.
        return inflater.inflate(R.layout.ebk_chat_fragment_chatlist_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Wires the list, spinner, tip banners and input bar, then picks the start path.
        // Start-chat bizTypes post WHAT_START_CHAT; the rest load history directly.
        mLayoutManager = new FastScrollLinearLayoutManager(getActivity());
        mXRecyclerView = view.findViewById(R.id.chet_rv);
        mXRecyclerView.setLayoutManager(mLayoutManager);
        EbkDividerItemDecoration ebkDividerItemDecoration = new EbkDividerItemDecoration(getActivity(), R.drawable.ebk_chat_chat_divider);
        mXRecyclerView.addItemDecoration(ebkDividerItemDecoration);
        mXRecyclerView.setShowEmptyHint(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setHeaderShowProgressBar(false);
        mXRecyclerView.setHeaderAnimationArrowImage(false);
        mXRecyclerView.setHeaderTextContainerVisibility(false);
        // Level animation from 0 to 10000 covers a RotateDrawable's full range, so the arrow makes
        // one full sweep every 2000 ms. A repeat count of -1 repeats it until end() is called.
        RotateDrawable rotateDrawable = (RotateDrawable) ContextCompat.getDrawable(FEbkBaseApplicationImpl.mContext, R.drawable.ebk_chat_loading_progress_spinner);
        mXRecyclerView.setArrowImageView(rotateDrawable);
        mLoadMoreDrawableAnim = ObjectAnimator.ofInt(rotateDrawable, "level", 0, 10000);
        mLoadMoreDrawableAnim.setDuration(2000);
        mLoadMoreDrawableAnim.setRepeatCount(-1);
        chatMessageInputBar = view.findViewById(R.id.input_pan_view);
        mCompanyTips = view.findViewById(R.id.company_im_tips);
        mCompanyHotelName = view.findViewById(R.id.company_im_hotelname);
        LinearLayout completeTip = view.findViewById(R.id.complete_session_tips);
        isForceSendOrderLl = view.findViewById(R.id.is_force_send_order);
        // The company tip shows only for companies that are not type H and whose bizType is 1356,
        // 1357, 1399 or a client bizType. The group-info fetch then fills in the hotel name or
        // hides the tip again.
        if (!EbkChatStorage.isCompanyTypeH()
                && ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType))
        ) {
            ViewUtils.setVisibility(mCompanyTips, View.VISIBLE);
            // The SDK callback is routed through onGroupInfoFetched, which moves the view update
            // onto the UI thread.
            IMSDK.getService(IMGroupService.class).fetchGroupInfo(EbkChatMessageHelper.chatCacheBean().chatId, (code, arg1, e) -> onGroupInfoFetched(code, arg1, e));
        } else {
            ViewUtils.setVisibility(mCompanyTips, View.GONE);
        }
        // Runs for every bizType. Its response can hide the send area and show the
        // force-send-order banner.
        getIsForceSendOrder();
        // Triggers history loading by scrolling: when scrolling stops, the first visible position
        // is 0 and that row's view type is 1, the next page is requested. The position is only
        // known after onScrolled has run at least once.
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int firstVisibleItemPosition = RecyclerView.NO_POSITION;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mChatAdapter != null && mChatAdapter.getItemCount() > 0 && firstVisibleItemPosition == 0) {
                        if (mChatAdapter.getItemViewType(firstVisibleItemPosition) == 1) {
                            loadMoreHistoryMessages();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Cached on every scroll step, so onScrollStateChanged can check position 0
                // without asking the layout manager again.
                firstVisibleItemPosition = mLayoutManager != null ? mLayoutManager.findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
            }
        });

        // Pull-refresh is disabled above and also by updateUiHistoryMessage, so this listener runs
        // only if something enables it again.
        mXRecyclerView.setPullRefreshListener(() -> onPullRefresh());
        chatMessageInputBar.setChatActivity(getActivity());
        chatMessageInputBar.initViewData(getChildFragmentManager(), true, false);
        chatMessageInputBar.setGroupChat(EbkChatMessageHelper.chatCacheBean().isGroupChat);
        ViewUtils.setVisibility(chatMessageInputBar, isEditAble);
        if (isEditAble) {
            // Touching the list resets the input bar's panels. It returns false so the
            // RecyclerView still handles the scroll.
            mXRecyclerView.setOnTouchListener((v, event) -> onInputTouch(v, event));
            ViewUtils.setVisibility(completeTip, View.GONE);
        } else {
            ViewUtils.setVisibility(completeTip, View.VISIBLE);
        }

        // Scrolls to the newest message whenever the extra panel or another input panel opens, so
        // the last message is not hidden behind it.
        chatMessageInputBar.setOnMorePanVisible(() -> scrollToBottom());

        chatMessageInputBar.setOnPansPopListener(visible -> scrollToBottomIfNeeded(visible));

        chatMessageInputBar.setOnInputTapedListener(new EbkChatRichTextEditor.OnInputTapedListener() {
            @Override
            public void onTextChanged(int textLength) {

            }

            @Override
            public void onInputTapped() {
                scrollToBottom();
            }
        });

        chatMessageInputBar.setOnCheckSetEnabledListener(isSetEnabled -> {

        });

        // A typed message goes one of three ways. In AI chat mode it becomes an AI request with
        // the AI key. For bizTypes 1356, 1357 and client bizTypes it is shown first and then
        // checked by imTextRiskControl. Otherwise it goes straight through sendMessage, which both
        // shows and sends it.
        chatMessageInputBar.setOnSendMessageListener(new EbkChatRichTextEditor.OnSendMessageListener() {
            @Override
            public void onSendText(String message) {
                Logger.d("发送消息: %s", message);
                if (EbkChatMessageHelper.chatCacheBean().isAIChat) {
                    Body body = new Body();
                    body.title = message;
                    body.action = "CBZ06";
                    body.ext.key = AI_COMMAND_AI;
                    createAIChatReq(body, false, message);
                } else {
                    EbkChatMessage messageItem = EbkChatMessageHelper.createTextMessageItem(EbkChatMessageHelper.chatCacheBean().getChatId(), EbkChatMessageHelper.chatCacheBean().getConversationType(), message);
                    if (messageItem != null && messageItem.chatMessage != null && EbkChatMessageHelper.chatCacheBean().bizType != null) {
                        messageItem.chatMessage.setBizType(EbkChatMessageHelper.chatCacheBean().bizType);
                    }
                    if ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                            || "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                            || EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)
                    ) {
                        // Added to the list before the risk check. imTextRiskControl later uses
                        // sendMessageOnlyToServer, so the row is not added a second time.
                        addMessageToUi(messageItem);
                        imTextRiskControl(message, messageItem);
                    } else {
                        sendMessage(messageItem);
                    }
                }
            }

            // Each picked image becomes its own message, with large, thumbnail and original paths
            // copied into a ChatImageInfo. An empty or null list sends nothing.
            @Override
            public void onSendImage(List<CTIMImageInfo> images) {
                if (Utils.emptyList(images)) {
                    return;
                }
                EbkChatMessage messageItem;
                ChatImageManager.ChatImageInfo messageImageInfo;
                for (CTIMImageInfo image : images) {
                    messageImageInfo = new ChatImageManager.ChatImageInfo();
                    messageImageInfo.imagePath = image.largeImgPath;
                    messageImageInfo.thumbnailPath = image.thumbImgPath;
                    messageImageInfo.originImagePath = image.originImgPath;
                    messageItem = EbkChatMessageHelper.createImageMessage(EbkChatMessageHelper.chatCacheBean().getChatId(), EbkChatMessageHelper.chatCacheBean().isGroupChat, messageImageInfo);
                    if (EbkChatMessageHelper.chatCacheBean().bizType != null) {
                        messageItem.chatMessage.setBizType(EbkChatMessageHelper.chatCacheBean().bizType);
                    }
                    sendMessage(messageItem);
                }
            }

            @Override
            public void onPasteImage(IMMessage message) {
                Logger.d("onPasteImage");
            }

            // Sends one message per video. Null entries and entries with an empty videoPath are
            // skipped without notice. The cover path may be empty.
            @Override
            public void onSendVideo(List<CTIMVideoInfo> videos) {
                if (Utils.emptyList(videos)) {
                    return;
                }
                EbkChatMessage messageItem;
                for (CTIMVideoInfo video : videos) {
                    if (video == null) {
                        continue;
                    }
                    String videoPath = video.videoPath;
                    String coverPath = video.coverPath;
                    if (TextUtils.isEmpty(videoPath)) {
                        continue;
                    }
                    messageItem = EbkChatMessageHelper.createVideoMessageItem(videoPath, coverPath, video);
                    if (EbkChatMessageHelper.chatCacheBean().bizType != null) {
                        messageItem.chatMessage.setBizType(EbkChatMessageHelper.chatCacheBean().bizType);
                    }
                    sendMessage(messageItem);
                }
            }

            // Goes through the same handler as the event-bus route. The view is passed along for
            // the 15-second anti-shake check.
            @Override
            public void onSendDid(View view) {
                onActionSendDidEventBus(new EbkChatMessageActionSendDidEvent(view));
            }

            @Override
            public void onSendLocation(EbkChatMessage message) {
                sendMessage(message);
            }

            @Override
            public void onSendAt(String chatId, Collection<String> atMembers) {
                Logger.d("onSendAt");
            }
        });

        // Requires mCallbacks to have been set by onCreate or setCallbacks. Question taps and
        // transfer-to-agent taps in the list come back here.
        mCallbacks.mOnClickItemQuestionLister = (message, aiQuestion) -> onClickAIQuestion(message, aiQuestion);
        mCallbacks.mOnClickItemArtificialLister = () -> requestArtificialService();
        HUIKeyboardHelper.setVisibilityEventListener(getActivity(), visible -> onKeyboardVisibilityChanged(visible));

        // Start-chat bizTypes (every bizType except the ones listed, service-market and client
        // types) go through the start-chat handler. The listed types load history right away, and
        // service-market types also start status polling.
        if (!"1356".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !"1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !"1377".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !"2026".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !"1378".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !"1399".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !EbkChatStorage.isServiceMarketBiztype(EbkChatMessageHelper.chatCacheBean().bizType)
                && !EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)) {
            // Counts as a new session only when nothing is carried in from a previous session: no
            // session info, no transfer message and no buParam.
            if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo == null && EbkChatMessageHelper.Instance().getChatCacheBean().transferMessage == null && EbkChatMessageHelper.chatCacheBean().buParam == null) {
                isNewSession = true;
            } else {
                isNewSession = false;
            }
            // Sent through the main-thread handler, so the first attempt follows the same path as
            // the 5-second retries after a failure.
            handler.sendEmptyMessage(WHAT_START_CHAT);
        } else {
            if (EbkChatStorage.isServiceMarketBiztype(EbkChatMessageHelper.chatCacheBean().bizType)) {
                pollingChatStatus();
            }
            loadMoreHistoryMessages();
        }
    }

    /**
     * 下拉刷新加载更多历史消息
     */
    private void onPullRefresh() {
        // Without an adapter there is nothing to prepend to, so it just stops the spinner and
        // turns off further loading.
        if (mChatAdapter == null) {
            restoreRecyclerView();
            EbkChatMessageHelper.chatCacheBean().needLoadMore = false;
            return;
        }
        loadMoreHistoryMessages();
    }

    /**
     * Keeps one Timer per fragment. Each call schedules another periodic CheckIMStatusTask
     * starting now. All of them stop only when onDestroy cancels the Timer.
     */
    private void pollingChatStatus() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        CheckIMStatusTask task = new CheckIMStatusTask();
        mTimer.schedule(task, new Date(), CHECK_STATUS_DURATION_MILLIS);
    }

    /**
     * Runs on the Timer's own thread, so it only posts a message and lets the main-looper handler
     * do the work.
     */
    public class CheckIMStatusTask extends TimerTask {
        CheckIMStatusTask() {
        }

        @Override
        public void run() {
            handler.sendEmptyMessage(WHAT_CHECK_STATUS);
        }
    }

    private Timer mTimer;

    /**
     * Registers this fragment as chat listener for the current chat id and as connection listener.
     * It registers when the screen is read-only, when the chat id is not blank, or when it was
     * registered before. It is synchronized because start-chat callbacks call it again.
     */
    private synchronized void addChatListener() {
        String groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
        if (!isEditAble || !StringUtils.isNullOrWhiteSpace(groupId) || isAddedChatListener) {
            isAddedChatListener = true;
            IMSDK.getService(IMChatService.class).addChatListener(this, groupId);
            IMSDK.getService(IMConnectionService.class).addConnectionListener(this);
        }
    }

    /**
     * A blank chat id returns at once, so no listener is removed in that case. Failures from the
     * SDK are logged and not rethrown.
     */
    private synchronized void removeChatListener() {
        // 移除IM消息数据源
        String groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
        if (StringUtils.isNullOrWhiteSpace(groupId)) {
            return;
        }
        try {
            isAddedChatListener = false;
            IMSDK.getService(IMChatService.class).removeChatListener(this, groupId);
            IMSDK.getService(IMConnectionService.class).removeConnectionListener(this);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    private void bindChatAdapter() {
        mXRecyclerView.setAdapter(mChatAdapter);
    }

    private void refreshAdapter() {
        mChatAdapter.notifyDataSetChanged();
    }

    /**
     * Merges one page of history into the shared list. The page is filtered, converted to
     * EbkChatMessage items with time separators, prepended, and has revoked messages removed.
     * Translation and a pending transfer notice may follow, then the list is refreshed and
     * scrolled. A null or empty page ends paging.
     */
    private void updateUiHistoryMessage(List<IMMessage> messages, String groupId, boolean isSoaService, GetImPlusMessagesResponseType getImPlusMessagesResponseType) {
        //表示会话详情的数据已经从服务端拉取完毕, 历史消息的数据可以加入到缓存列表里面
        EbkChatMessageHelper.Instance().getChatCacheBean().isFetchLatestMessagesInConversation = true;
        // Stops the spinner and clears the loading flag before any early return, so a later scroll
        // can request again.
        restoreRecyclerView();
        isLoadMoreLoading = false;
        if (mXRecyclerView == null) {
            return;
        }
        if (messages == null || messages.isEmpty()) {
            EbkChatMessageHelper.chatCacheBean().needLoadMore = false;
            mXRecyclerView.setPullRefreshEnabled(false);
            notifyDataSetChanged();
            return;
        }
        if (getImPlusMessagesResponseType != null) {
            // Stores the server cursor. The next sendGetImPlusMessages sends it as endTime with
            // direction prev, which fetches the page before it.
            EbkChatMessageHelper.chatCacheBean().mSOALastMessageTime = getImPlusMessagesResponseType.rangeMessage.lastMessageTime;
        }
        // Server-backed loads trust rangeMessage.isDone. SDK loads compare the page size with the
        // request size of 40: 40 messages means more may exist, 39 means the end was reached.
        if (isSoaService) {
            EbkChatMessageHelper.chatCacheBean().needLoadMore = !getImPlusMessagesResponseType.rangeMessage.isDone;
        } else {
            EbkChatMessageHelper.chatCacheBean().needLoadMore = messages.size() >= 40;
        }
        // 过滤用户进出群记录
        EbkChatHistoryMessageHelper.filterIncomeExitMessages(messages);
        mXRecyclerView.setPullRefreshEnabled(false);

        // 获取控单卡片的消息
        addPreControlConfirmMsgCache(messages);

        // The filtered page is turned into chat items and then given time separators. This happens
        // before addAllFirst so the older items go ahead of the existing ones in order.
        ConversationType conversationType = EbkChatMessageHelper.chatCacheBean().getConversationType();
        //将消息对象转换成EbkChatMessage类
        List<EbkChatMessage> messagesItems = EbkChatMessageHelper.machiningMessagesWithTime(groupId, conversationType, EbkChatMessageHelper.machiningMessages(groupId, conversationType, messages));
        EbkChatMessageHelper.chatCacheBean().addAllFirst(messagesItems);

        // 过滤撤销消息
        filterRevokeMessages();

        // Requests translations only for overseas hotels whose language code does not contain
        // "zh". It starts from the id of the page's last message.
        if (EbkChatStorage.isOverseasHotel() && !EbkChatStorage.getLanguageCode().contains("zh") && messages.size() > 0) {
            String id = messages.get(messages.size() - 1).getMessageId();
            getTranslatedMessages(id);
        }

        // 添加转群交互
        if (EbkChatMessageHelper.Instance().getChatCacheBean().transferMessage != null) {
            // A pending transfer notice is added once as a system item stamped with the current
            // time, then cleared so later pages do not add it again.
            EbkChatMessage transMessageItem = EbkChatMessageHelper.createSysMessageItem(EbkChatMessageHelper.chatCacheBean().transferMessage);
            if (transMessageItem != null) {
                transMessageItem.chatMessage.setReceivedTime(System.currentTimeMillis());
            }
            EbkChatMessageHelper.Instance().getChatCacheBean().messageItems.add(transMessageItem);
            EbkChatMessageHelper.Instance().getChatCacheBean().transferMessage = null;
        }

        notifyDataSetChanged();

        // The first page scrolls to the newest message. Later pages scroll to messagesItems.size()
        // + 1: a page that produces 12 items puts position 13 at the top.
        if (isFirstLoadHistoryMessages) {
            scrollToBottom();
            isFirstLoadHistoryMessages = false;
        } else {
            scrollToPosition(messagesItems.size() + 1);
        }
    }

    /**
     * 获取历史消息翻译
     * @param beginMessageId
     */
    public void getTranslatedMessages(String beginMessageId) {
        // Fetches translations starting from beginMessageId and copies translateText and source
        // onto each cached item whose message id matches, then refreshes the list.
        QueryMessageTranslationRequestType rdo = new QueryMessageTranslationRequestType();
        rdo.beginMessageId = beginMessageId;
        EbkChatSender.instance().queryMessageTranslation(FEbkBaseApplicationImpl.mContext, rdo, new RetSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (QueryMessageTranslationResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull QueryMessageTranslationResponseType response) {
                if (response.messageList != null) {
                    // Sorts by translateId read as an integer, in ascending order. In the loop
                    // below a later match overwrites an earlier one, so for example ids 3 and 7 on
                    // one message leave the text of 7. A non-numeric translateId makes parseInt
                    // throw.
                    Collections.sort(response.messageList, (entity1, entity2) -> {
                        if (Integer.parseInt(entity1.translateId) < Integer.parseInt(entity2.translateId)) {
                            return -1;
                        } else if (Integer.parseInt(entity1.translateId) > Integer.parseInt(entity2.translateId)) {
                            return 1;
                        } else {
                            return 0;
                        }
                    });

                    // Compares every cached item with every translation entry. Items without an
                    // underlying IM message are skipped.
                    for(EbkChatMessage chatMessage : EbkChatMessageHelper.chatCacheBean().messageItems) {
                        if (chatMessage.chatMessage != null) {
                            for (QueryMessageTranslationResponseType.MessageTranslationEntity entity : response.messageList) {
                                if (entity.messageId.equals(chatMessage.chatMessage.getMessageId())) {
                                    chatMessage.translatedText = entity.translateText;
                                    chatMessage.translatedSource = entity.source;
                                }
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    /**
     * 拉取历史消息
     * @param groupId
     * @param conversation
     */
    private void sendGetImPlusMessages(String groupId, IMConversation conversation) {
        // Asks the server for the page before endTime in this group. The first call has no
        // endTime. serviceType carries the chat's bizType.
        GetImPlusMessagesRequestType request = new GetImPlusMessagesRequestType();
        request.conversationType = "C2B";
        request.groupId = groupId;
        if (EbkChatMessageHelper.chatCacheBean().mSOALastMessageTime != null) {
            request.endTime = EbkChatMessageHelper.chatCacheBean().mSOALastMessageTime;
        }
        request.direction = "prev";
        request.serviceType = EbkChatMessageHelper.Instance().getChatCacheBean().bizType;
        EbkChatSender.instance().getImPlusMessages(FEbkBaseApplicationImpl.mContext, request, new RetSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (GetImPlusMessagesResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull GetImPlusMessagesResponseType response) {
                List<IMMessage> messages = null;
                // If the response has no rangeMessage or message list, messages stays null.
                // updateUiHistoryMessage then treats it as an empty page and stops paging.
                if (response.rangeMessage != null && response.rangeMessage.messages != null) {
                    messages = EbkChatHistoryMessageHelper.buildIMMessageFromServerMessages(response.rangeMessage.messages, conversation, groupId);
                }
                updateUiHistoryMessage(messages, groupId, true, response);
                return false;
            }

            // Shows a toast and resets the spinner and loading flag. Paging state is left as it
            // was, so scrolling to the top can try again.
            @Override
            public boolean onFail(Context context, RetApiException ex) {
                ToastUtils.show(context, "获取历史消息失败");
                restoreRecyclerView();
                isLoadMoreLoading = false;
                return true;
            }
        });
    }

    /**
     * 加载更多历史消息
     */
    private void loadMoreHistoryMessages() {
        // Starts one history load at a time. It shows the spinner and then loads either from the
        // server (listed bizTypes, and service-market types once isCompleteMessage is set) or from
        // the IM SDK.
        if (isLoadMoreLoading) {
            return;
        }

        isLoadMoreLoading = true;

        if (mLoadMoreDrawableAnim != null) {
            mLoadMoreDrawableAnim.start();
        }

        isFetchSuccess = false;
        final String groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
        if (groupId == null) {
            return;
        }
        // This fetch only records the conversation owner id in the cache bean. The fetch inside
        // the branch below starts the server history request.
        IMSDK.getService(IMConversationService.class).fetchConversationInfo(groupId, true, new IMResultCallBack<IMConversation>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode errorCode, IMConversation conversationInfo, Exception exception) {
                if (conversationInfo != null) {
                    EbkChatMessageHelper.chatCacheBean().ownerId = conversationInfo.getOwnerId();
                }
            }
        });
        // 这些业务类型的历史消息通过服务端接口拉取
        if ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)
                || (EbkChatStorage.isServiceMarketBiztype(EbkChatMessageHelper.chatCacheBean().bizType) && EbkChatMessageHelper.chatCacheBean().isCompleteMessage)) {
            // The fetch callback starts the server history request only once per load, because
            // isFetchSuccess is reset at the top of this method.
            IMSDK.getService(IMConversationService.class).fetchConversationInfo(groupId, true, new IMResultCallBack<IMConversation>() {
                @Override
                public void onResult(IMResultCallBack.ErrorCode errorCode, IMConversation conversationInfo, Exception exception) {
                    if (!isFetchSuccess) {
                        sendGetImPlusMessages(groupId, conversationInfo);
                        isFetchSuccess = true;
                    }
                }
            });
            // 拉取会话最新消息
            IMSDK.getService(IMConversationService.class).latestMessagesInConversation(groupId, 40, null);
        } else {
            // The first SDK load takes the latest 40 messages. Later loads use the adapter's first
            // message as the anchor and take the 40 before it.
            if (isFirstLoadHistoryMessages) {
                IMSDK.getService(IMConversationService.class).latestMessagesInConversation(groupId, 40, (errorCode, messages, exception) -> onLatestMessagesFetched(groupId, errorCode, messages, exception));
            } else {
                IMMessage message = mChatAdapter.getFirstMessage();
                // 以第一条消息为参照拉取更早的历史消息
                IMSDK.getService(IMConversationService.class).fetchHistoryMessagesInConversation(groupId, message, 40, (errorCode, messages, exception) -> onHistoryMessagesFetched(groupId, errorCode, messages, exception));
            }
        }

    }

    /**
     * Both SDK callbacks ignore the error code. A failed call gives a null list, which
     * updateUiHistoryMessage handles as the end of history.
     */
    private void onLatestMessagesFetched(final String groupId, IMResultCallBack.ErrorCode errorCode, final List<IMMessage> messages, Exception e) {
        updateUiHistoryMessage(messages, groupId, false, null);
    }

    private void onHistoryMessagesFetched(final String groupId, IMResultCallBack.ErrorCode errorCode, final List<IMMessage> messages, Exception exception) {
        updateUiHistoryMessage(messages, groupId, false, null);
    }

    /**
     * May run on an SDK thread, so the view changes are posted to the UI thread. A null group info
     * hides the company tip.
     */
    private void onGroupInfoFetched(IMResultCallBack.ErrorCode errorCode, final IMGroupInfo info, Exception e) {
        if (info != null) {
            EbkThreadHelper.runOnUiThread(() -> showCompanyName(info));
        } else {
            EbkThreadHelper.runOnUiThread(() -> hideCompanyTips());
        }
    }

    /**
     * 隐藏公司温馨提示
     */
    private void hideCompanyTips() {
        ViewUtils.setVisibility(mCompanyTips, View.GONE);
    }

    /**
     * 显示公司名字
     *
     * @param info
     */
    private void showCompanyName(IMGroupInfo info) {
        // The tip stays visible only when the group has a non-empty name to show.
        if (!StringUtils.isEmptyOrNull(info.getGroupName())) {
            ViewUtils.setText(mCompanyHotelName, info.getGroupName());
            ViewUtils.setVisibility(mCompanyTips, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mCompanyTips, View.GONE);
        }
    }

    /**
     * 添加会话消息数据（带时间处理），并刷新聊天内容列表UI
     *
     * @param messageItem
     */
    public void addMessageToUi(EbkChatMessage messageItem) {
        // Marks the item unread and lets machiningMessagesItemsWithTime add a time separator
        // relative to the adapter's current last item when needed. The results are appended to the
        // shared list, then the list refreshes and scrolls down.
        if (mChatAdapter == null || messageItem == null) {
            return;
        }
        messageItem.chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
        List<EbkChatMessage> messageItems = EbkChatMessageHelper.machiningMessagesItemsWithTime(EbkChatMessageHelper.chatCacheBean().getChatId(), EbkChatMessageHelper.chatCacheBean().getConversationType(), mChatAdapter.getLastMessageItem(), messageItem);
        EbkChatMessageHelper.Instance().getChatCacheBean().addAll(messageItems);
        notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * 添加会话消息数据（不加时间显示），并刷新聊天内容列表UI
     *
     * @param messageItem
     */
    public void addMessageToUiWithoutTime(EbkChatMessage messageItem) {
        // Appends the item with no time separator. It is used for system and risk-control notices
        // that go right after a message already shown.
        if (mChatAdapter == null || messageItem == null) {
            return;
        }
        messageItem.chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
        EbkChatMessageHelper.Instance().getChatCacheBean().add(messageItem);
        notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Can be called from network or SDK callbacks. The adapter refresh is always posted to the UI
     * thread, and nothing happens before the adapter exists.
     */
    private void notifyDataSetChanged() {
        if (mChatAdapter != null) {
            EbkThreadHelper.runOnUiThread(() -> notifyAdapterOnUiThread());
        }
    }

    private void notifyAdapterOnUiThread() {
        mChatAdapter.notifyDataSetChanged();
    }


    /**
     * 发送消息，并添加到本地列表
     *
     * @param messageItem
     */
    private void sendMessage(final EbkChatMessage messageItem) {
        // Shows the message first, then sends it. Status callbacks while SENDING are ignored. Any
        // other status replaces the item's IMMessage with the one the SDK returns and refreshes,
        // so the row shows the final status.
        if (messageItem == null || messageItem.chatMessage == null) {
            return;
        }
        messageItem.chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
        addMessageToUi(messageItem);
        EbkChatMessageHelper.sendMessage(messageItem,
                new IMSendMessageCallBack() {
                    @Override
                    public void sessionID(String sessionID) {
                    }

                    @Override
                    public void onSent(IMMessage imMessage, MessageSendStatus sendStatus, String messageID) {
                        if (sendStatus == MessageSendStatus.SENDING) {
                            return;
                        }
                        messageItem.chatMessage = imMessage;
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * 发送消息
     * 只发送给服务器，不添加到本地列表
     *
     * @param messageItem
     */
    private void sendMessageOnlyToServer(final EbkChatMessage messageItem) {
        // Same send and status update as sendMessage, but without adding the item, because the
        // item is already in the list.
        if (messageItem == null || messageItem.chatMessage == null) {
            return;
        }
        messageItem.chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
        EbkChatMessageHelper.sendMessage(messageItem,
                new IMSendMessageCallBack() {
                    @Override
                    public void sessionID(String sessionID) {
                    }

                    @Override
                    public void onSent(IMMessage imMessage, MessageSendStatus sendStatus, String messageID) {
                        if (sendStatus == MessageSendStatus.SENDING) {
                            return;
                        }
                        messageItem.chatMessage = imMessage;
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * The item leaves the shared list only when the helper reports the delete succeeded. Otherwise
     * the list is not changed.
     */
    private void deleteMessage(EbkChatMessage messageItem) {
        if (EbkChatMessageHelper.deleteMessage(messageItem)) {
            EbkChatMessageHelper.chatCacheBean().removeMessage(messageItem);
            notifyDataSetChanged();
        }
    }

    /**
     * Only asks the helper to revoke. The list changes later, when onRecvRevokeMessageNotification
     * arrives.
     */
    private void revokeMessage(final EbkChatMessage messageItem) {
        EbkChatMessageHelper.revokeMessage(messageItem);
    }

    private boolean onInputTouch(View v, MotionEvent event) {
        if (chatMessageInputBar != null) {
            chatMessageInputBar.resetPosition();
        }
        return false;
    }

    private void scrollToBottomIfNeeded(boolean visible) {
        if (visible) {
            scrollToBottom();
        }
    }

    /**
     * Posts to the UI thread and then posts again on the RecyclerView, so the scroll runs after
     * layout from any refresh queued before it.
     */
    private void scrollToBottom() {
        if (mLayoutManager == null) {
            return;
        }
        EbkThreadHelper.runOnUiThread(() -> postScrollToBottom());
    }

    private void postScrollToBottom() {
        mXRecyclerView.post(() -> scrollToLastItem());
    }

    private void scrollToLastItem() {
        // Targets position getItemCount() with offset 0. getItemCount() is read when the post
        // runs, so rows added just before are included.
        mLayoutManager.scrollToPositionWithOffset(mLayoutManager.getItemCount(), 0);
    }

    private void scrollToPosition(int positionStart) {
        if (mLayoutManager == null || mXRecyclerView == null) {
            return;
        }
        EbkThreadHelper.runOnUiThread(() -> scrollToPositionDelayed(positionStart));
    }

    /**
     * Waits 50 ms after posting so a prepended page has been laid out before the scroll.
     */
    private void scrollToPositionDelayed(int positionStart) {
        mXRecyclerView.postDelayed(() -> scrollToPositionTop(positionStart), 50);
    }

    private void scrollToPositionTop(int positionStart) {
        mLayoutManager.scrollToPositionWithOffset(positionStart, 0);
    }

    /**
     * Scrolls down only while the activity is still running, because keyboard events can arrive
     * while it is finishing.
     */
    private void onKeyboardVisibilityChanged(boolean visible) {
        if (visible && getActivity() != null && !getActivity().isFinishing()) {
            scrollToBottom();
        }
    }

    /**
     * Called on the IO thread from onClickVideoMessageEventBus. It does nothing without a URL or
     * an attached activity, and otherwise opens IMVideoPlayerActivity with the URL, cover and
     * title and no window animation.
     */
    private void playVideoMessage(EbkChatVideoMessageClickEvent eventBus) {
        if (eventBus != null && eventBus.imVideoMessage != null) {
            Activity activity = getActivity();
            String videoUrl = eventBus.imVideoMessage.getUrl();
            String videoCover = eventBus.imVideoMessage.getCover();
            String videoTitle = eventBus.imVideoMessage.getTitle();
            if (StringUtils.isEmptyOrNull(videoUrl) || activity == null) {
                return;
            }
            Bundle bundle = new Bundle();
            Intent intent = new Intent(activity, IMVideoPlayerActivity.class);
            bundle.putString(IMVideoPlayerActivity.EXTRA_VIDEO_URL, videoUrl);
            bundle.putString(IMVideoPlayerActivity.EXTRA_VIDEO_COVER, videoCover);
            bundle.putString(IMVideoPlayerActivity.EXTRA_VIDEO_TITLE, videoTitle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Builds two matching lists covering every image message in the adapter, in list order, and
     * records the index of the tapped one. For [text, image A, text, image B tapped] both lists
     * hold 2 entries and the preview opens at index 1. If the tapped item is not found, it opens
     * at 0.
     */
    private void loadImageMessagesAndPreview(final ArrayList<ChatImageManager.ChatImageItem> imageItems, final ArrayList<PhotoModel> photoModelList, final EbkChatImageMessageClickEvent eventBus) {
        int lastImageIndex = 0;
        ChatImageManager.ChatImageItem image;
        PhotoModel photoModel;
        for (int i = 0; i < mChatAdapter.getMessages().size(); i++) {
            EbkChatMessage messageItem = mChatAdapter.getMessages().get(i);
            IMMessageContent content = messageItem != null ? messageItem.getChatMessageContent() : null;
            if (content != null && content instanceof IMImageMessage) {
                IMImageMessage imageMessage = (IMImageMessage) content;
                image = new ChatImageManager.ChatImageItem();
                // Each URL comes from the helper, given the local path, the remote URL and the
                // sender JID. Small uses the thumbnail path and large uses the full image path.
                image.smallUrl = EbkChatMessageHelper.getImageMessageUrl(imageMessage.getThumbPath(), imageMessage.getImageUrl(), messageItem.getSenderJId());
                image.largeUrl = EbkChatMessageHelper.getImageMessageUrl(imageMessage.getImagePath(), imageMessage.getImageUrl(), messageItem.getSenderJId());
                imageItems.add(image);

                photoModel = new PhotoModel();
                photoModel.setOriginalPath(image.largeUrl, true);
                photoModelList.add(photoModel);

                if (messageItem.equals(eventBus.messageItem)) {
                    lastImageIndex = imageItems.size() - 1;
                }
            }
        }

        final int finalLastImageIndex = lastImageIndex;
        // The index is copied into a final variable so the lambda can capture it. The preview then
        // opens on the UI thread.
        EbkThreadHelper.runOnUiThread(() -> previewPicture(photoModelList, finalLastImageIndex));
    }

    private void previewPicture(ArrayList<PhotoModel> photoModelList, int previewPosition) {
        ImagePickerHelper.previewPicture(getActivity(), photoModelList, previewPosition, true);
    }

    /**
     * 选择文件事件
     *
     * @param fileChooseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onActionFileChooseEventBus(EbkChatActionFileChooseEvent fileChooseEvent) {
        // Events with no path are ignored before any file size is read.
        if (fileChooseEvent == null || StringUtils.isEmpty(fileChooseEvent.path)) {
            return;
        }
        showFileSendDialog(fileChooseEvent);
    }

    /**
     * 选择文件后发送
     *
     * @param eventBus
     */
    public void showFileSendDialog(EbkChatActionFileChooseEvent eventBus) {
        // Files larger than FileUtil.fileUploadLimit() only get a notice dialog and are not sent.
        long fileSize = FileUtil.getFileSize(eventBus.path);
        if (fileSize > FileUtil.fileUploadLimit()) {
            IMDialogUtil.showNotifyDialog(getContext(), "抱歉，仅支持发送30M以内的文件", null);
            return;
        }
        // Uses the picked File's name when there is one, and otherwise takes the name from the
        // path.
        String fileName = eventBus.file != null ? eventBus.file.getName() : "";
        if (StringUtils.isEmpty(fileName)) {
            fileName = FileUtil.getFileNameWithSuffix(eventBus.path);
        }
        IMKitMultiContentDialog.MultiContentModel multiDialogModel = new IMKitMultiContentDialog.MultiContentModel();
        multiDialogModel.isMultiLayout = true;
        multiDialogModel.contentText = fileName;
        multiDialogModel.contentType = String.format("[%s]",  "文件");
        multiDialogModel.rightText = "发送";
        multiDialogModel.isGroupChat = true;
        String finalFileName = fileName;
        IMDialogUtil.showActionDialog(getContext(), multiDialogModel, new IMDialogUtil.MultiDialogCallback() {
            @Override
            public void onRightClick() {
                // When a network is available and the reported network class is anything other
                // than 1, a second confirmation is required before upload. In every other case,
                // including no network, the confirmation tap sends right away.
                if (Utils.isNetAvailable() && NetworkUtil.getNetworkClassByType(getContext()) != 1) {
                    IMDialogUtil.showNetConfirmDialog(getContext(), "当前为移动网络，上传会产生手机流量，是否继续？", new IMDialogUtil.MultiDialogCallback() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            sendMessage(EbkChatMessageHelper.createFileMessageItem(finalFileName, fileSize, eventBus.path));
                        }
                    });
                } else {
                    sendMessage(EbkChatMessageHelper.createFileMessageItem(finalFileName, fileSize, eventBus.path));
                }
            }

            @Override
            public void onLeftClick() {
            }
        });
    }

    /**
     * 删除某条消息事件
     *
     * @param actionDeleteMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onActionDeleteChatMessageEventBus(EbkChatMessageActionDeleteEvent actionDeleteMessage) {
        // Events without a message are ignored.
        if (actionDeleteMessage != null && actionDeleteMessage.chatMessage != null) {
            deleteMessage(actionDeleteMessage.chatMessage);
        }
    }

    /**
     * 撤销某条消息事件
     *
     * @param actionRevokeMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onActionRevokeChatMessageEventBus(EbkChatMessageActionRevokeEvent actionRevokeMessage) {
        if (actionRevokeMessage != null && actionRevokeMessage.chatMessage != null) {
            revokeMessage(actionRevokeMessage.chatMessage);
        }
    }

    /**
     * 发送DID事件
     *
     * @param actionSendDidEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onActionSendDidEventBus(EbkChatMessageActionSendDidEvent actionSendDidEvent) {
        // Sends the DID message through the server. A second tap on the same view within 15000 ms
        // only shows a toast. Ids come from the current session info when it exists, otherwise
        // from chatId and sessionId. Result code 0 shows success, 2 shows the low-version string,
        // and other codes show nothing.
        if (actionSendDidEvent.view != null) {
            if (AntiShakeUtils.isInvalidClick(actionSendDidEvent.view, 15000)) {
                ToastUtils.show(getActivity(), "请勿频繁发送");
                return;
            }
            SendDIDMsgRequestType sendDidMsgRdo = new SendDIDMsgRequestType();
            if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
                sendDidMsgRdo.groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
                sendDidMsgRdo.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
            } else {
                sendDidMsgRdo.groupId = EbkChatMessageHelper.chatCacheBean().chatId;
                sendDidMsgRdo.sessionId = EbkChatMessageHelper.chatCacheBean().sessionId;
            }
            // Trims and parses bizType as an integer. A null or non-numeric bizType throws here
            // before any request is made.
            sendDidMsgRdo.bizType = Integer.parseInt(EbkChatMessageHelper.chatCacheBean().bizType.trim());
            EbkChatSender.instance().sendDIDMsg(FEbkBaseApplicationImpl.mContext, sendDidMsgRdo, new RetSenderCallback() {
                @Override
                public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                    return onSuccess(context, (SendDIDMsgResponseType) response);
                }

                public boolean onSuccess(Context context, @NonNull SendDIDMsgResponseType rootDto) {
                    if (rootDto.resultStatus != null) {
                        if (rootDto.resultStatus.resultCode == 0) {
                            ToastUtils.show(context, "发送成功");
                        } else if (rootDto.resultStatus.resultCode == 2) {
                            ToastUtils.show(context, EbkSharkHelper.getNativeString("key.ebk.native.IM.sendDID_fail_lowVersion", R.string.ebk_chat_sendDID_fail_lowVersion));
                        }
                    } else {
                        // A missing resultStatus is shown as a failure even though the call itself
                        // succeeded.
                        ToastUtils.show(context, "发送失败");
                    }
                    return false;
                }

                @Override
                public boolean onFail(Context context, RetApiException ex) {
                    ToastUtils.show(context, "发送失败");
                    return true;
                }

                @Override
                public boolean onComplete(Context context) {
                    return super.onComplete(context);
                }
            });
        }
    }

    /**
     * 点击某张图片,预览
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onClickImageMessageEventBus(EbkChatImageMessageClickEvent eventBus) {
        // Does nothing when the activity is gone, the event has no message, or there is no adapter
        // or list to search.
        if (getActivity() == null || getActivity().isFinishing() || eventBus == null || eventBus.messageItem == null || mChatAdapter == null || mChatAdapter.getMessages().isEmpty()) {
            return;
        }

        // Reacts only when this fragment's activity is the top activity in ActivityStack, so an
        // instance behind it ignores the same event.
        if (ActivityStack.Instance().curr() != getActivity()) {
            return;
        }

        final ArrayList<ChatImageManager.ChatImageItem> imageItems = new ArrayList<>();
        final ArrayList<PhotoModel> photoModelList = new ArrayList<>();

        // The scan over all messages runs on the IO thread. The preview is opened on the UI thread
        // afterwards.
        EbkThreadHelper.runOnIOThread(() -> loadImageMessagesAndPreview(imageItems, photoModelList, eventBus));
    }

    /**
     * 点击发票内容,发送文本消息
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onClickInvoiceEventBus(EbkChatInvoiceClickEvent eventBus) {
        // Invoice content goes as a plain text message tagged with the chat's bizType, without a
        // risk-control check.
        EbkChatMessage messageItem = EbkChatMessageHelper.createTextMessageItem(EbkChatMessageHelper.chatCacheBean().getChatId(), EbkChatMessageHelper.chatCacheBean().getConversationType(), eventBus.content);
        if (messageItem != null && messageItem.chatMessage != null && EbkChatMessageHelper.chatCacheBean().bizType != null) {
            messageItem.chatMessage.setBizType(EbkChatMessageHelper.chatCacheBean().bizType);
        }
        sendMessage(messageItem);
    }

    /**
     * 点击某个视频,播放
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onClickVideoMessageEventBus(final EbkChatVideoMessageClickEvent eventBus) {
        // Reading the video fields and starting the player happen on the IO thread.
        EbkThreadHelper.runOnIOThread(() -> playVideoMessage(eventBus));
    }

    @Override
    public void onChanged(int isChecked) {
        Logger.d(isChecked + "");
    }

    /**
     * 消息同步状态回调
     *
     * @param action
     * @param success
     */
    @Override
    public void onMessageSyncStatusChange(int action, boolean success) {
        Logger.d("success=" + success);
    }

    /**
     * 已读回执回调
     *
     * @param conversationId
     * @param receivedId
     */
    @Override
    public void onReceiveMessageReceipt(String conversationId, String receivedId, long receivedTime) {
        // Walks from the newest message to the oldest. When receivedId matches, that message and
        // every older one are marked READ. For ids [a, b, c, d] and a receipt for c, the marks go
        // to c, b and a, and d is left unchanged.
        if (mChatAdapter == null) {
            return;
        }
        boolean hasRead = false;
        for (int i = mChatAdapter.getMessages().size() - 1; i >= 0; i--) {
            EbkChatMessage message = mChatAdapter.getMessages().get(i);
            if (hasRead || receivedId.equals(message.getMessageId())) {
                message.chatMessage.setReceivedStatus(MessageReceivedStatus.READ);
                hasRead = true;
            }
        }
        notifyDataSetChanged();
        Logger.d("onReceiveMessageReceipt");
    }

    @Override
    public void onReceiveTypingMessage(int messageType, String conversationId, String typingId) {
        Logger.d("%s", conversationId);
    }

    @Override
    public void onReceiveMessage(List<IMMessage> imMessages) {
        // Keeps only messages whose partner JID equals the current chat id, ignoring case. If none
        // match, nothing is done.
        if (imMessages == null || imMessages.isEmpty() || mChatAdapter == null) {
            return;
        }

        //只保留当前会话窗口的IM消息
        List<IMMessage> curConversationMessageItemList = Stream.of(imMessages).filter(message -> {
            return !(message == null || StringUtils.isNullOrWhiteSpace(message.getPartnerJId())) && message.getPartnerJId().equalsIgnoreCase(EbkChatMessageHelper.chatCacheBean().getChatId());
        }).toList();
        if (curConversationMessageItemList.isEmpty()) {
            return;
        }
        // 获取控单卡片的消息
        addPreControlConfirmMsgCache(imMessages);

        // Converting and merging into the shared list happens on the UI thread, where the adapter
        // reads it.
        EbkThreadHelper.runOnUiThread(() -> handleReceivedMessages(curConversationMessageItemList));
    }

    /**
     * 处理获取到的批量消息数据
     */
    private void handleReceivedMessages(List<IMMessage> conversationMessageItemList) {
        // 添加到缓存中
        List<EbkChatMessage> messageItems = new ArrayList<>();
        // Sorts each converted item into one of three cases: drop it, update it in place, or
        // append it. Items with a different partner JID are dropped. Items already cached are
        // updated if received and skipped if sent. Everything else is new.
        List<EbkChatMessage> sameMessages = new ArrayList<>();
        String groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
        ConversationType conversationType = EbkChatMessageHelper.chatCacheBean().getConversationType();
        List<EbkChatMessage> machinedMessages = EbkChatMessageHelper.machiningMessages(groupId, conversationType, conversationMessageItemList);
        for (Iterator<EbkChatMessage> iterator = machinedMessages.iterator(); iterator.hasNext(); ) {
            EbkChatMessage messageItem = iterator.next();
            //去掉不是当前会话的消息
            if (messageItem == null || !StringUtils.equalsStr(groupId, messageItem.getPartnerJId(), true)) {
                continue;
            }
            // A sent message that is already cached was added when it was sent, and sendMessage's
            // callback keeps it current, so only received duplicates go to updateMessage.
            if (EbkChatMessageHelper.Instance().getChatCacheBean().containsMessage(messageItem)) {
                //已存在的发送消息不再处理
                if (messageItem.chatMessage.getMessageDirection() == MessageDirection.SEND) {
                    continue;
                }
                //已存在的接收消息需更新
                sameMessages.add(messageItem);
                continue;
            }
            //新的已读发送消息重置为未读状态
            if (messageItem.chatMessage.getMessageDirection() == MessageDirection.SEND && messageItem.chatMessage.getReceivedStatus() == MessageReceivedStatus.READ) {
                // A new sent message arriving as READ is set to UNREAD, so that only a later
                // receipt through onReceiveMessageReceipt marks it read.
                messageItem.chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
            }
            messageItems.add(messageItem);
        }
        //更新已存在的IM消息
        EbkChatMessageHelper.Instance().getChatCacheBean().updateMessage(sameMessages);
        // Transfer handling runs before time separators are added. The new items are then stamped
        // relative to the adapter's current last item and appended.
        if (!messageItems.isEmpty()) {
            //处理接受转群消息的交互
            handleTransferGroup(messageItems);
            //其他消息增加显示时间的处理
            messageItems = EbkChatMessageHelper.machiningMessagesItemsWithTime(groupId, conversationType, mChatAdapter.getLastMessageItem(), messageItems);
            //添加到已有的消息列表当中
            EbkChatMessageHelper.Instance().getChatCacheBean().addAll(messageItems);
        }
        notifyDataSetChanged();
        scrollToBottom();
        //发送已读回执并标记本地消息已读
        EbkThreadHelper.runOnIOThread(() -> {
            // Sends a read receipt and marks local messages read off the main thread, because the
            // new messages are now on screen.
            EbkChatConversationHelper.sendReadReceiptRequest(groupId, null);
            EbkChatConversationHelper.markLocalMessagesReadInConversation(groupId, true, null);
        });
    }


    /**
     * 处理转群消息的交互
     */
    public void handleTransferGroup(List<EbkChatMessage> messageItems) {
        // Finds the first system message with action NBZ65 whose ext holds a targetGid different
        // from the current chat. It opens that group chat with the title from mapTitle and the
        // message title, then stops. Ext that is not JSON is ignored and the loop moves on.
        IMCustomSysMessage sysMessage;
        JSONObject jsonObject;
        for (EbkChatMessage messageItem : messageItems) {
            IMMessage message = messageItem.chatMessage;
            if (message.getContent() instanceof IMCustomSysMessage) {
                sysMessage = (IMCustomSysMessage) message.getContent();
                if ("NBZ65".equalsIgnoreCase(sysMessage.getAction())) {
                    try {
                        jsonObject = new JSONObject(sysMessage.getExt());
                        String targetId = jsonObject.optString("targetGid");
                        if (targetId.equalsIgnoreCase(EbkChatMessageHelper.chatCacheBean().chatId)) {
                            continue;
                        }
                        String targetBizType = jsonObject.optString("targetBizType");
                        EbkChatHelper.startChatDetail(getActivity(), targetId, mapTitle(targetBizType), ConversationType.GROUP_CHAT, null, targetBizType, false, sysMessage.getTitle(), null);
                        break;
                    } catch (JSONException e) {
                    }
                }
            }
        }
    }

    /**
     * 映射biztype类型
     *
     * @return
     */
    public String mapTitle(String bizType) {
        // Maps a bizType to a localized session title. 1363 joins two strings with "/". Service
        // bizTypes use the stored title. Any other value gives an empty string.
        if ("1363".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Advice", R.string.ebk_chat_SessionType_Advice) + "/" + EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Other", R.string.ebk_chat_SessionType_Other);
        } else if ("1365".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Finance", R.string.ebk_chat_SessionType_Finance);
        } else if ("1362".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Room", R.string.ebk_chat_SessionType_Room);
        } else if ("1364".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Audit", R.string.ebk_chat_SessionType_Audit);
        } else if ("1361".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Order", R.string.ebk_chat_SessionType_Order);
        } else if ("1938".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_BusManager", R.string.ebk_chat_SessionType_BusManager);
        } else if (EbkChatStorage.isServiceBiztype(bizType)) {
            return EbkChatStorage.getTitleByBiztype(bizType);
        }
        return "";
    }

    /**
     * 接收撤销消息通知
     *
     * @param imRevokeMessageNotification
     */
    @Override
    public void onRecvRevokeMessageNotification(IMRevokeMessageNotification imRevokeMessageNotification) {
        // Records the revoked id, removes matching items, then adds a notice without a time
        // separator. The notice reads as the user's own revoke only when messageFromUserId equals
        // the current account.
        if (imRevokeMessageNotification != null && imRevokeMessageNotification.message != null) {
            EbkChatMessageHelper.Instance().getChatCacheBean().revokeMsgGroupIdSet.add(imRevokeMessageNotification.message.getMessageId());
        }
        filterRevokeMessages();
        String messageFromUserId = imRevokeMessageNotification.messageFromUserId;
        if (messageFromUserId != null && messageFromUserId.equals(EbkChatMessageHelper.chatCacheBean().currentAccount)) {
            addMessageToUiWithoutTime(EbkChatMessageHelper.createSysMessageItem("你撤回了一条消息"));
        } else {
            addMessageToUiWithoutTime(EbkChatMessageHelper.createSysMessageItem("对方撤回了一条消息"));
        }
        notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * 收集缓存中的撤销消息，并从消息列表中移除被撤销的消息
     */
    public void filterRevokeMessages() {
        //收集缓存里面的撤销消息
        for (EbkChatMessage item : EbkChatMessageHelper.Instance().getChatCacheBean().messageItems) {
            // First pass: gathers the target ids of every revoke item in the cache into
            // revokeMsgGroupIdSet. Items without a message or content are skipped.
            if (item.chatMessage == null || item.chatMessage.getContent() == null) {
                continue;
            }
            if (item.chatMessage.getContent() instanceof IMRevokeMessage) {
                IMRevokeMessage revokeMessage = (IMRevokeMessage) item.chatMessage.getContent();
                EbkChatMessageHelper.Instance().getChatCacheBean().revokeMsgGroupIdSet.add(revokeMessage.getRevokeMessageId());
            }
        }
        //过滤
        for (Iterator<EbkChatMessage> it = EbkChatMessageHelper.Instance().getChatCacheBean().messageItems.iterator(); it.hasNext(); ) {
            // Second pass: removes every item whose id is in the set. Collecting all ids first
            // means a revoke that appears before or after its target in the list still removes it.
            // Iterator.remove keeps the loop valid while removing.
            EbkChatMessage chatMessageItem = it.next();
            if (EbkChatMessageHelper.Instance().getChatCacheBean().revokeMsgGroupIdSet.contains(chatMessageItem.getMessageId())) {
                it.remove();
            }
        }
    }

    /**
     * The keyboard is hidden only on the first resume. Every resume sends a read receipt and marks
     * local messages read on the IO thread, with debug traces of the result codes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            ImeUtils.hideIme(getActivity());
        }
        isFirstResume = false;
        EbkThreadHelper.runOnIOThread(() -> {
            Map<String, String> param = new HashMap<>();
            param.put("type", "startSendRead");
            param.put("gid", EbkChatMessageHelper.chatCacheBean().getChatId());
            UBTMobileAgent.getInstance().debugTrace("ebk_im_send_read", param, null);
            String groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
            EbkChatConversationHelper.sendReadReceiptRequest(groupId, (code, message, exception) -> {
                Map<String, String> param2 = new HashMap<>();
                param2.put("type", "sendReadReceiptRequest");
                param2.put("code", code.getMessage());
                UBTMobileAgent.getInstance().debugTrace("ebk_im_send_read", param2, null);
            });
            //标记会话下所有消息为已读
            EbkChatConversationHelper.markLocalMessagesReadInConversation(groupId, true, (code, message, exception) -> {
                Map<String, String> param2 = new HashMap<>();
                param2.put("type", "markLocalMessagesReadInConversation");
                param2.put("code", code.getMessage());
                param2.put("exception", exception == null ? "null" : exception.getMessage());
                UBTMobileAgent.getInstance().debugTrace("ebk_im_send_read", param2, null);
            });
        });
    }

    /**
     * Marks the conversation read again when leaving, so messages that arrived while the screen
     * was visible count as read.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 发送会话已读
        EbkThreadHelper.runOnIOThread(() -> {
            String groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
            EbkChatConversationHelper.sendReadReceiptRequest(groupId, null);
            //标记会话下所有消息为已读
            EbkChatConversationHelper.markLocalMessagesReadInConversation(groupId, true, null);
        });
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the input view still exists, before super tears the view down.
        HUIKeyboardHelper.hideKeyboard(chatMessageInputBar);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregisters the SDK listeners and both event buses, and cancels the Timer. Cancelling
        // the Timer stops every scheduled CheckIMStatusTask.
        removeChatListener();
        EbkChatEventBusHelper.unregister(this);
        EventBusManager.unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    public void setCallbacks(EbkChatCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * Returns false for a null bean or a finishing activity. The first call creates the adapter,
     * links its audio controller to this fragment and attaches it to the list. Later calls only
     * swap the bean and refresh. Attaching and refreshing go through runOnUiThread, so this can be
     * called from a background thread.
     */
    public boolean bindChatCacheBean(EbkChatCacheBean chatCacheBean, EbkChatCallbacks callbacks) {
        if (chatCacheBean == null) {
            return false;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }

        mCallbacks = callbacks;
        if (mChatAdapter == null) {
            mChatAdapter = new EbkChatAdapter(getActivity(), mCallbacks);
            mChatAdapter.setAudioController(this);
            mChatAdapter.setChatCacheBean(chatCacheBean);
            getActivity().runOnUiThread(() -> bindChatAdapter());
        } else {
            mChatAdapter.setChatCacheBean(chatCacheBean);
            getActivity().runOnUiThread(() -> refreshAdapter());
        }
        scrollToBottom();
        return true;
    }

    /**
     * 缓存控单确认卡片的消息
     *
     * @param messages
     */
    public void addPreControlConfirmMsgCache(List<IMMessage> messages) {
        // Adds every custom message whose content JSON has action CARD06 to
        // preControlConfirmMsgList. Non-custom messages and content that is not JSON are skipped
        // without notice.
        for (IMMessage msg : messages) {
            if (msg.getContent() == null || !(msg.getContent() instanceof IMCustomMessage)) {
                continue;
            }
            String json = ((IMCustomMessage) msg.getContent()).getContent();
            try {
                JSONObject object = new JSONObject(json);
                String action = object.optString("action", "");
                if (action.equals("CARD06")) {
                    EbkChatMessageHelper.chatCacheBean().preControlConfirmMsgList.add(msg);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns null until bindChatCacheBean has created the adapter.
     */
    public EbkChatCacheBean getChatCacheBean() {
        return mChatAdapter != null ? mChatAdapter.getChatCacheBean() : null;
    }

    /**
     * 表情消息发送
     *
     * @param event
     */
    @Subscribe
    public void onEmotionSendEvent(EmotionSendEvent event) {
        // Builds a CBZ05 custom message. ext holds the emotion's name, type and description, and
        // the title is "[description]" or "[动画表情]" when there is no description. If JSON building
        // fails, the stack trace is printed and nothing is sent.
        if (event == null || event.emotionItemInfo == null) {
            return;
        }
        JSONObject ext = new JSONObject();
        try {
            ext.put("emotionName", event.emotionItemInfo.getName());
            ext.put("emotionType", event.emotionItemInfo.getType());
            ext.put("emotionDes", event.emotionItemInfo.getDes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String des = event.emotionItemInfo.getDes();
        String title = StringUtil.isEmpty(des) ? "[动画表情]" : String.format(Locale.getDefault(), "[%s]", des);
        try {
            JSONObject content = new JSONObject();
            content.put("title", title);
            content.put("ext", ext);
            content.put("action", "CBZ05");
            sendMessage(EbkChatMessageHelper.createCustomMessageItem(content.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击文件消息,进入文件预览
     *
     * @param event
     */
    @Subscribe
    public void onFileMessageClickEventBus(EbkChatFileMessageClickEvent event) {
        if (event == null || event.mEbkChatMessage == null) {
            return;
        }
        // Casts the content to IMFileMessage, so this handler expects only file-message events.
        // The preview screen receives the file's name, URL, size, local path, message ids,
        // bizType, sender side and received time.
        IMFileMessage fileMessage = (IMFileMessage) event.mEbkChatMessage.getChatMessageContent();
        if (fileMessage == null) {
            return;
        }
        Intent intent = new Intent(getContext(), EbkChatFilePreviewActivity.class);
        intent.putExtra(EbkChatFilePreviewActivity.FILE_NAME, fileMessage.getFileName());
        intent.putExtra(EbkChatFilePreviewActivity.FILE_URL, fileMessage.getFileUrl());
        intent.putExtra(EbkChatFilePreviewActivity.FILE_SIZE, fileMessage.getFileSize());
        intent.putExtra(EbkChatFilePreviewActivity.FILE_PATH, fileMessage.getFilePath());
        intent.putExtra(EbkChatFilePreviewActivity.MSG_ID, event.mEbkChatMessage.getMessageId());
        intent.putExtra(EbkChatFilePreviewActivity.MSG_LOCAL_ID, event.mEbkChatMessage.getLocalId());
        intent.putExtra(EbkChatFilePreviewActivity.MSG_BIZ_TYPE, EbkChatMessageHelper.chatCacheBean().bizType);
        intent.putExtra(EbkChatFilePreviewActivity.SELF_MESSAGE, event.isSelf);
        intent.putExtra(EbkChatFilePreviewActivity.MSG_REC_TIME, event.mEbkChatMessage.getReceivedTime());
        getContext().startActivity(intent);
    }

    /**
     * 查询是否需要强制发送订单
     */
    public void getIsForceSendOrder() {
        // Asks the server for the checkOrder authority of the chat's bizType. When it is granted,
        // the force-send-order banner (with optional showAlert text) is shown and the send area is
        // hidden. When it is absent or denied, the send area comes back. If the bizType has no
        // entry, nothing changes.
        GetEbkBizTypeAuthorityRequestType rdo = new GetEbkBizTypeAuthorityRequestType();
        rdo.bizTypes = new ArrayList<>();
        rdo.bizTypes.add(EbkChatMessageHelper.chatCacheBean().bizType);
        EbkChatSender.instance().getEbkBizTypeAuthority(FEbkBaseApplicationImpl.mContext, rdo, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (GetEbkBizTypeAuthorityResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull GetEbkBizTypeAuthorityResponseType response) {
                GetEbkBizTypeAuthorityData data = response.data;
                if (data != null && data.authority != null) {
                    ServiceAuthority serviceAuthority = Stream.of(data.authority)
                            .filter(item -> EbkChatMessageHelper.chatCacheBean().bizType.equals(item.bizType))
                            .findFirst().orElse(null);
                    if (serviceAuthority != null && serviceAuthority.authorities != null) {
                        B2OAuthority checkOrderAuthority = Stream.of(serviceAuthority.authorities)
                                .filter(item -> "checkOrder".equals(item.name))
                                .findFirst().orElse(null);
                        if (checkOrderAuthority != null && checkOrderAuthority.authority) {
                            TextView forceSendOrderText = isForceSendOrderLl.findViewById(R.id.is_force_send_order_text);
                            Map<String, String> ext = checkOrderAuthority.ext;
                            if (ext != null && ext.containsKey("showAlert")) {
                                forceSendOrderText.setText(checkOrderAuthority.ext.get("showAlert"));
                            }
                            ViewUtils.setVisibility(isForceSendOrderLl, View.VISIBLE);
                            chatMessageInputBar.setSendRlVisible(View.GONE);
                        } else {
                            ViewUtils.setVisibility(isForceSendOrderLl, View.GONE);
                            chatMessageInputBar.setSendRlVisible(View.VISIBLE);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * 文本消息风控校验
     *
     * @param content
     * @param messageItem
     */
    public void imTextRiskControl(String content, EbkChatMessage messageItem) {
        // Risk-checks sent text that is already on screen. riskControl 0 and ugcService 0 send it.
        // Otherwise an EBK00 notice is added, then ugcService 1 adds EBK03, riskControl 1 adds
        // EBK02, riskControl 2 opens the what-did dialog, and anything else adds EBK03. With ugc 1
        // and risk 2 the result is EBK03, because ugc is checked first.
        ImTextRiskControlRequestType rdo = new ImTextRiskControlRequestType();
        rdo.content = content;
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
            rdo.groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
            rdo.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
        } else {
            rdo.groupId = EbkChatMessageHelper.chatCacheBean().chatId;
            rdo.sessionId = EbkChatMessageHelper.chatCacheBean().sessionId;
        }
        EbkChatSender.instance().imTextRiskControl(FEbkBaseApplicationImpl.mContext, rdo, new RetSenderCallback() {
            @Override
            public boolean onComplete(Context context) {
                notifyDataSetChanged();
                return super.onComplete(context);
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                // If the check itself fails, the message is still sent, so a service outage does
                // not block the chat.
                messageItem.isSendSuccess = true;
                sendMessageOnlyToServer(messageItem);
                return true;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (ImTextRiskControlResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull ImTextRiskControlResponseType response) {
                ImTextRiskControlResponseType.LevelMap levelMap = response.levelMap;
                if (levelMap != null) {
                    if (levelMap.riskControl == 0 && levelMap.ugcService == 0) {
                        messageItem.isSendSuccess = true;
                        sendMessageOnlyToServer(messageItem);
                    } else {
                        messageItem.isSendSuccess = false;
                        addMessageToUiWithoutTime(EbkChatMessageHelper.createCustomMessageItem("EBK00"));
                        if (levelMap.ugcService == 1) {
                            addMessageToUiWithoutTime(EbkChatMessageHelper.createCustomMessageItem("EBK03"));
                        } else if (levelMap.riskControl == 1) {
                            addMessageToUiWithoutTime(EbkChatMessageHelper.createCustomMessageItem("EBK02"));
                        } else if (levelMap.riskControl == 2) {
                            if (getActivity() != null) {
                                EbkChatWhatDidDialog.show(getActivity());
                            }
                        } else {
                            addMessageToUiWithoutTime(EbkChatMessageHelper.createCustomMessageItem("EBK03"));
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * 点击联想问题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onClickAssociateEventBus(EbkChatClickAssociateEvent eventBus) {
        // Associate taps count only in AI chat mode. They are sent like typed text with the AI
        // key.
        if (eventBus != null && EbkChatMessageHelper.chatCacheBean().isAIChat) {
            Body body = new Body();
            body.title = eventBus.message;
            body.action = "CBZ06";
            body.ext.key = AI_COMMAND_AI;
            createAIChatReq(body, false, eventBus.message);
        }
    }

    /**
     * 点击问题列表
     */
    private void onClickAIQuestion(EbkChatMessage messageItem, EbkChatAIQuestion question) {
        // Leaf questions carry their relationGuid as both the key and the guid, which sends them
        // as ANSWER. Non-leaf questions use the FAQ key with the question id, which requests the
        // next level.
        Body body = new Body();
        body.title = question.questionStr;
        if (question.isleaf) {
            body.ext.key = question.relationGuid;
            body.ext.relationGuid = question.relationGuid;
        } else {
            body.ext.key = AI_COMMAND_FAQ;
            body.ext.questionid = question.questionId;
        }
        body.action = "CBZ06";
        createAIChatReq(body, false, question.questionStr);
    }

    /**
     * 请求人工
     */
    private void requestArtificialService() {
        // Turns off AI mode at once and shows a progress dialog. The onComplete of either AI
        // endpoint dismisses it. needArtificial = true makes a success call checkChatStatus(false)
        // to read the mode again.
        Body body = new Body();
        body.ext.key = AI_COMMAND_AGENT;
        body.action = "CBZ06";
        EbkChatMessageHelper.chatCacheBean().isAIChat = false;
        mArtificialDialog = new EbkChatLoadingProgressDialog(getContext());
        mArtificialDialog.show();
        createAIChatReq(body, true, "转人工");
    }

    /**
     * Sends the current uid and chat id. The response is not used.
     */
    public void updateLastMsgTime() {
        UpdateLastMsgTimeRequestType rdo = new UpdateLastMsgTimeRequestType();
        rdo.sender = EbkChatStorage.getUid();
        rdo.groupId = EbkChatMessageHelper.chatCacheBean().chatId;
        EbkChatSender.instance().updateLastMsgTime(FEbkBaseApplicationImpl.mContext, rdo, new RetSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (EbkChatBaseResponse) response);
            }

            public boolean onSuccess(Context context, @NonNull EbkChatBaseResponse rootDto) {
                return false;
            }
        });
    }

    /**
     * IMPlus判定某个token是否存在有效的服务
     */
    public void checkChatStatus(final boolean needSendAI) {
        // Reads the chat mode for the current group and session. Mode 1 turns on AI chat and any
        // other mode turns it off. needSendAI is true only from the B2O step. An FAQ request is
        // then sent after 500 ms for a new session whose bizType is not 1361.
        if (getActivity() == null || getView() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        APPCheckChatStatusRequestType rdo = new APPCheckChatStatusRequestType();
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
            if (!StringUtils.isEmptyOrNull(EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId)) {
                // Long.parseLong throws for a non-numeric group id. When the id string is empty,
                // the groupId field keeps its default.
                rdo.groupId = Long.parseLong(EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId);
            }
            rdo.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
        } else {
            if (!StringUtils.isEmptyOrNull(EbkChatMessageHelper.chatCacheBean().chatId)) {
                rdo.groupId = Long.parseLong(EbkChatMessageHelper.chatCacheBean().chatId);
            }
            rdo.sessionId = EbkChatMessageHelper.chatCacheBean().sessionId;
        }
        // Skips the request when neither a group id nor a session id is available.
        if (rdo.groupId == 0 && rdo.sessionId == null) {
            return;
        }
        EbkChatSender.instance().checkChatStatus(FEbkBaseApplicationImpl.mContext, rdo, new RetSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (APPCheckChatStatusResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull APPCheckChatStatusResponseType rootDto) {
                if (rootDto.mode == 1) {
                    EbkChatMessageHelper.chatCacheBean().isAIChat = true;
                    if (needSendAI && isNewSession && !"1361".equals(EbkChatMessageHelper.chatCacheBean().bizType)) {
                        //AI模式下的新会话，延时发送FAQ请求
                        new Handler().postDelayed(() -> requestFaqChat(), 500);
                    }
                } else {
                    EbkChatMessageHelper.chatCacheBean().isAIChat = false;
                }
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                return true;
            }

            // Sends an FAQ request with no display text, which asks for the top-level question
            // list.
            private void requestFaqChat() {
                Body body = new Body();
                body.action = "CBZ06";
                body.ext.key = AI_COMMAND_FAQ;
                createAIChatReq(body, false, null);
            }

            @Override
            public boolean onComplete(Context context) {
                return super.onComplete(context);
            }
        });
    }

    /**
     * Bound to the main looper, so work from the Timer thread and delayed retries always runs on
     * the UI thread. Unknown what codes are ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_START_CHAT:
                    // The bizType string is trimmed and parsed for each start-chat attempt. A
                    // non-numeric value throws inside handleMessage.
                    sendIMPlusStartChatService(Integer.parseInt(EbkChatMessageHelper.chatCacheBean().bizType.trim()));
                    break;
                case WHAT_START_CHAT_B2O:
                    sendIMPlusStartChatB2OService(Integer.parseInt(EbkChatMessageHelper.chatCacheBean().bizType.trim()));
                    break;
                case WHAT_CHECK_STATUS:
                    checkChatStatus(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * IMPlus的开始聊天
     */
    public void sendIMPlusStartChatService(int bizType) {
        // First start-chat step. It checks the fragment state, rejects bizType 0 with a toast,
        // marks the bean as waiting in line and sends a group title in the form hotel name（hotel
        // code）：staff name.
        if (getActivity() == null || getView() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }
        if (bizType == 0) {
            ToastUtils.show(getActivity(), "参数异常");
            return;
        }
        EbkChatMessageHelper.chatCacheBean().waitingLine = true;
        ImStartChatRequestType startChatReq = new ImStartChatRequestType();
        startChatReq.bizType = bizType;
        startChatReq.bu.bizType = bizType;
        startChatReq.groupTitle = EbkChatStorage.getHotelName(getActivity()) + "（" + EbkChatStorage.getChooseHotelCode(getActivity()) + "）：" + EbkChatStorage.getHotelStaffName();
        EbkChatSender.instance().startChatIMPlus(getActivity().getApplicationContext(), startChatReq, new RetSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (ImStartChatResponseType) response);
            }

            // On success, chatId and currentSessionInfo are filled from the response, and then the
            // B2O step, history loading and polling start. If the chat id changed, the fetched
            // flag is reset and the listeners are removed and added again. BU order and audit
            // flows then send the order card and re-check AI mode.
            public boolean onSuccess(Context context, @NonNull ImStartChatResponseType response) {
                response.mapData();
                String groupIdbefore = EbkChatMessageHelper.chatCacheBean().getChatId();
                EbkChatMessageHelper.chatCacheBean().isGroupChat = true;
                // Chat info is fetched only on the first successful start. A retry after a session
                // exists just replaces currentSessionInfo.
                if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo == null) {
                    if (response.group != null) {
                        EbkChatMessageHelper.chatCacheBean().chatId = response.group.id;
                        initChatInfos();
                    }
                }
                EbkChatMessageHelper.chatCacheBean().currentSessionInfo = new ImSessionInfo();
                if (response.group != null) {
                    EbkChatMessageHelper.chatCacheBean().chatId = response.group.id;
                    EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId = response.group.id;
                }
                if (response.session != null) {
                    EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId = response.session.sid + "";
                }
                EbkChatMessageHelper.chatCacheBean().currentSessionInfo.threadId = response.threadId;
                EbkChatMessageHelper.chatCacheBean().currentSessionInfo.ebkUid = EbkChatMessageHelper.chatCacheBean().getUid();
                //开始聊天的第二步骤
                sendIMPlusStartChatB2OService(bizType);
                loadMoreHistoryMessages();
                pollingChatStatus();

                //会话ID变更时移除旧的监听
                if (!StringUtils.isEquals(groupIdbefore, EbkChatMessageHelper.chatCacheBean().getChatId())) {
                    EbkChatMessageHelper.Instance().getChatCacheBean().isFetchLatestMessagesInConversation = false;
                    removeChatListener();
                }

                if (!StringUtils.isNullOrWhiteSpace(EbkChatMessageHelper.chatCacheBean().getChatId())) {
                    // A non-blank chat id turns the input bar on and clears any disabled text
                    // before listeners are registered again.
                    chatMessageInputBar.isSetEnabled = true;
                    chatMessageInputBar.unSetEnabledText = null;
                    addChatListener();
                }
                if (mBuType == BU_ORDER_DETAIL) {
                    sendOrderAIChatMessage();
                    sendOrderMessage();
                    EbkChatHelper.ubtTriggerClick(FEbkBaseApplicationImpl.mContext.getString(R.string.im_order_send));
                }
                if (mBuType == BU_AUDIT_MANAGER) {
                    sendOrderAIChatMessage();
                    sendOrderMessage();
                }
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                // Each failure schedules another attempt after WHAT_DELAY_MILLIS. Once a chat id
                // exists the error appears as a system message in the list, and before that only
                // as a toast.
                handler.sendEmptyMessageDelayed(WHAT_START_CHAT, WHAT_DELAY_MILLIS);
                if (!StringUtils.isNullOrWhiteSpace(EbkChatMessageHelper.chatCacheBean().getChatId())) {
                    addMessageToUi(EbkChatMessageHelper.createSysMessageItem(getContext(), R.string.ebk_chat_SessionTypeService_StartChatServiceFail));
                } else {
                    ToastUtils.show(getContext(), R.string.ebk_chat_SessionTypeService_StartChatServiceFail);
                }
                return true;
            }

            @Override
            public boolean onComplete(Context context) {
                // Posts a trace event after every attempt, whether it succeeded or failed.
                EbkChatEventBusHelper.post(new EbkChatIMTraceEvent(EbkChatMessageHelper.chatCacheBean().getUid(), "EbkServiceStartChat4Android"));
                return super.onComplete(context);
            }
        });
    }

    /**
     * IMPlus的开始聊天的第二步骤
     */
    public void sendIMPlusStartChatB2OService(int bizType) {
        // Second start-chat step. It reads groupId, sessionId and threadId from
        // currentSessionInfo, so it relies on the first step having created that object, including
        // retries sent through WHAT_START_CHAT_B2O.
        if (getActivity() == null || getView() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        EbkChatMessageHelper.chatCacheBean().waitingLine = true;
        APPImStartChatB2ORequestType startChatReq = new APPImStartChatB2ORequestType();
        startChatReq.groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
        startChatReq.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
        startChatReq.threadId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.threadId;
        startChatReq.serviceType = String.valueOf(bizType);
        EbkChatSender.instance().startChatIMPlusB2O(getActivity().getApplicationContext(), startChatReq, new RetSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (APPImStartChatB2OResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull APPImStartChatB2OResponseType response) {
                // Result code 1 posts EbkChatGetIMAccountEvent on the UI thread. The sessionId
                // returned below, when not empty, replaces the stored one.
                if (response.resultStatus.resultCode == 1) {
                    EbkChatEventBusHelper.postOnUiThread(new EbkChatGetIMAccountEvent());
                }
                // 服务端返回了新的sessionId时替换掉
                if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
                    if (!StringUtils.isEmptyOrNull(response.sessionId)) {
                        EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId = response.sessionId;
                    }
                    EbkChatMessageHelper.chatCacheBean().currentSessionInfo.workSheetId = response.workSheetId;
                }
                // The only call that passes true, so the automatic FAQ request for a new AI
                // session happens only after this step succeeds.
                checkChatStatus(true);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                handler.sendEmptyMessageDelayed(WHAT_START_CHAT_B2O, WHAT_DELAY_MILLIS);
                if (!StringUtils.isNullOrWhiteSpace(EbkChatMessageHelper.chatCacheBean().getChatId())) {
                    addMessageToUi(EbkChatMessageHelper.createSysMessageItem(getContext(), R.string.ebk_chat_SessionTypeService_StartChatServiceFail));
                } else {
                    ToastUtils.show(getContext(), R.string.ebk_chat_SessionTypeService_StartChatServiceFail);
                }
                return true;
            }

            @Override
            public boolean onComplete(Context context) {
                EbkChatEventBusHelper.post(new EbkChatIMTraceEvent(EbkChatMessageHelper.chatCacheBean().getUid(), "EbkServiceStartChat4Android"));
                return super.onComplete(context);
            }
        });
    }

    /**
     * ai聊天请求
     *
     * @param body
     * @param needArtificial
     */
    public void createAIChatReq(Body body, boolean needArtificial, String onlyChatMessage) {
        // Picks the backend by bizType. 1365 and 1503 use the AI endpoint after an eid lookup.
        // Every other bizType uses the robot endpoint, where the ext key sets the robot command.
        // onlyChatMessage is passed through but not read by either send method.
        if (getActivity() == null || getView() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }
        if (!"1365".equals(EbkChatMessageHelper.chatCacheBean().bizType) && !"1503".equals(EbkChatMessageHelper.chatCacheBean().bizType)) {
            //通过IMPlus机器人的接口调用
            APPSendRobotChatMessageRequestType rdo = new APPSendRobotChatMessageRequestType();
            rdo.groupId = EbkChatMessageHelper.chatCacheBean().chatId;
            rdo.bizType = Integer.parseInt(EbkChatMessageHelper.chatCacheBean().bizType.trim());
            rdo.userMessage = JSONUtils.toJson(body);
            if (AI_COMMAND_FAQ.equals(body.ext.key)) {
                rdo.robotCommand = AICommandEnum.FAQ;
                rdo.questionId = body.ext.questionid;
            } else if (AI_COMMAND_AI.equals(body.ext.key)) {
                rdo.robotCommand = AICommandEnum.MATCH;
            } else if (AI_COMMAND_AGENT.equals(body.ext.key)) {
                rdo.robotCommand = AICommandEnum.DIRECTAGENT;
            } else {
                rdo.robotCommand = AICommandEnum.ANSWER;
                rdo.relationGuid = body.ext.relationGuid;
            }
            sendRobotChatMessageService(rdo, needArtificial, onlyChatMessage);
        } else {
            //走普通的AI接口调用方式，先获取eId
            APPSendAIChatMessageRequestType aiReq = new APPSendAIChatMessageRequestType();
            // Both chatId and bizType must be numeric here. Otherwise parsing throws before the
            // eid request is made.
            aiReq.groupId = Long.parseLong(EbkChatMessageHelper.chatCacheBean().chatId);
            aiReq.gType = Integer.parseInt(EbkChatMessageHelper.chatCacheBean().bizType.trim());
            aiReq.body = JSONUtils.toJson(body);
            getEid(aiReq, needArtificial, onlyChatMessage);
        }
    }

    /**
     * Looks up an eid before the AI call. A non-empty eid sets agentId and chatMode 2. An empty
     * eid, or a failed lookup, still sends the request without them.
     */
    public void getEid(final APPSendAIChatMessageRequestType aiReq, final boolean needArtificial, String onlyChatMessage) {
        if (getActivity() == null || getView() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }
        APPGetEidRequestType getEidReq = new APPGetEidRequestType();
        EbkChatSender.instance().getEid(getActivity().getApplicationContext(), getEidReq, new RetSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (APPGetEidResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull APPGetEidResponseType response) {
                if (!StringUtils.isEmptyOrNull(response.eid)) {
                    aiReq.agentId = response.eid;
                    aiReq.chatMode = 2;
                }
                sendAIChatMessageService(aiReq, needArtificial, onlyChatMessage);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                sendAIChatMessageService(aiReq, needArtificial, onlyChatMessage);
                return true;
            }

            @Override
            public boolean onComplete(Context context) {
                return super.onComplete(context);
            }
        });
    }

    /**
     * 发送AI聊天请求
     *
     * @param aiReq
     * @param needArtificial
     */
    public void sendAIChatMessageService(APPSendAIChatMessageRequestType aiReq, final boolean needArtificial, String onlyChatMessage) {
        // Stores any sessionId the server returns. needArtificial makes it re-check the chat mode.
        // The transfer-to-agent dialog is dismissed on completion whether the call succeeded or
        // failed.
        EbkChatSender.instance().sendAIChatMessage(FEbkBaseApplicationImpl.mContext, aiReq, new RetSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (APPSendAIChatMessageResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull APPSendAIChatMessageResponseType response) {
                if (response.sessionId != null && EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
                    // 服务端返回了新的sessionId时替换掉
                    EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId = response.sessionId;
                }
                if (needArtificial) {
                    checkChatStatus(false);
                }

                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                return true;
            }

            @Override
            public boolean onComplete(Context context) {
                if (mArtificialDialog != null) {
                    mArtificialDialog.dismiss();
                }
                return super.onComplete(context);
            }
        });
    }

    /**
     * 发送机器人聊天请求
     *
     * @param rdo
     * @param needArtificial
     */
    public void sendRobotChatMessageService(APPSendRobotChatMessageRequestType rdo, final boolean needArtificial, String onlyChatMessage) {
        // Same handling as the AI endpoint: store a returned sessionId, re-check the mode for
        // transfer-to-agent requests, and always dismiss the dialog on completion.
        EbkChatSender.instance().sendRobotChatMessage(FEbkBaseApplicationImpl.mContext, rdo, new RetSenderCallback() {

            @Override
            public boolean onComplete(Context context) {
                if (mArtificialDialog != null) {
                    mArtificialDialog.dismiss();
                }
                return super.onComplete(context);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (APPSendRobotChatMessageResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull APPSendRobotChatMessageResponseType response) {
                if (response.sessionId != null && EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
                    EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId = response.sessionId;
                }
                if (needArtificial) {
                    checkChatStatus(false);
                }
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                return true;
            }

        });
    }

    /**
     * 提交评论
     *
     * @param messageItem
     */
    public void sendSubmitCommentService(EbkChatMessage messageItem, int score, String suggestion, boolean isSolved, String tags) {
        // Reads the worksheet id from the system message's ext "id", or uses an empty string when
        // that fails. It posts a WORKSHEET score with the sender JID as agent. On success it
        // deletes lastCommentMessageItem from the cache, not the messageItem argument.
        IMCustomSysMessage message = (IMCustomSysMessage) messageItem.getChatMessageContent();
        String id = "";
        try {
            id = new JSONObject(message.getExt()).getString("id");
        } catch (Exception ignored) {
        }
        ImPostScoreRequestType rdo = new ImPostScoreRequestType();
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
            rdo.groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
        }
        rdo.score.workSheetId = id;
        rdo.score.agentId = messageItem.getSenderJId();
        rdo.score.scoreType = "WORKSHEET";
        rdo.score.score = String.valueOf(score);
        rdo.score.suggestion = suggestion;
        rdo.score.isSolved = isSolved;
        rdo.score.tags = tags;
        EbkChatSender.instance().imPostScore(FEbkBaseApplicationImpl.mContext, rdo, new RetSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (ImPostScoreResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull ImPostScoreResponseType rootDto) {
                ToastUtils.show(getActivity(), EbkSharkHelper.getNativeString("key.ebk.native.im.Comment_Successful", R.string.ebk_chat_Comment_Successful));
                deleteMessage(EbkChatMessageHelper.chatCacheBean().lastCommentMessageItem);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                // Shows the server's error message when there is one, and the localized failure
                // string otherwise.
                ToastUtils.show(getActivity(), StringUtils.isNullOrWhiteSpace(ex.getMessage()) ? EbkSharkHelper.getNativeString("key.ebk.native.im.Comment_Failed", R.string.ebk_chat_Comment_Failed) : ex.getMessage());
                return true;
            }
        });
    }

    /**
     * 自动提交订单
     */
    private void sendOrderMessage() {
        // Reads buData.ext.orderId and sends an empty id when it is missing or buData cannot be
        // read. On success it calls onSendOrderEventBus directly, so the banner hides even without
        // an event-bus post.
        String orderId = "";
        try {
            String buDataJson = mBuData.toString();
            JSONObject jsonObject = new JSONObject(buDataJson);
            JSONObject ext = null;
            if (jsonObject.has("ext")) {
                ext = jsonObject.optJSONObject("ext");
            }
            if (ext != null && ext.has("orderId")) {
                orderId = ext.optString("orderId");
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppSendImOrderCardRequestType rdo = new AppSendImOrderCardRequestType();
        rdo.bizType = EbkChatMessageHelper.chatCacheBean().bizType;
        rdo.groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
        rdo.orderId = orderId;
        EbkChatSender.instance().appSendImOrderCard(getActivity(), rdo, new RetSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (AppSendImOrderCardResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull AppSendImOrderCardResponseType response) {
                onSendOrderEventBus(new EbkChatSendOrderEvent());

                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onSendOrderEventBus(EbkChatSendOrderEvent event) {
        // Reverses the force-send-order state set by getIsForceSendOrder: the banner is hidden and
        // the send area shown.
        ViewUtils.setVisibility(isForceSendOrderLl, View.GONE);
        chatMessageInputBar.setSendRlVisible(View.VISIBLE);
    }

    /**
     * Checks the chat mode like checkChatStatus, but never sends an FAQ. It needs
     * currentSessionInfo and skips the request when that is missing.
     */
    public void sendOrderAIChatMessage() {
        if (getActivity() == null || getView() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo == null) {
            return;
        }
        APPCheckChatStatusRequestType rdo = new APPCheckChatStatusRequestType();
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId != null) {
            rdo.groupId = Long.parseLong(EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId);
        }
        rdo.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
        EbkChatSender.instance().checkChatStatus(getActivity().getApplicationContext(), rdo, new RetSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (APPCheckChatStatusResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull APPCheckChatStatusResponseType rootDto) {
                if (rootDto.mode == 1) {
                    EbkChatMessageHelper.chatCacheBean().isAIChat = true;
                } else {
                    EbkChatMessageHelper.chatCacheBean().isAIChat = false;
                }
                return false;
            }
        });
    }

    /**
     * Created by requestArtificialService and dismissed by the onComplete of both AI endpoints. It
     * stays null until the first transfer-to-agent request.
     */
    private EbkChatLoadingProgressDialog mArtificialDialog;


    /**
     * 结束下拉刷新状态和加载动画
     */
    public void restoreRecyclerView() {
        // Ends the spinner on the UI thread and completes the XRecyclerView refresh state. It does
        // nothing before the view exists.
        if (mXRecyclerView == null) {
            return;
        }

        if (mLoadMoreDrawableAnim != null) {
            EbkThreadHelper.runOnUiThread(() -> stopLoadMoreAnimation());
        }

        RecyclerViewHelper.complete(mXRecyclerView, false);
    }

    private void stopLoadMoreAnimation() {
        mLoadMoreDrawableAnim.end();
    }

    /**
     * Needs a non-blank chat id and callbacks. Latest messages are requested only when the cache
     * bean has not marked them fetched, which updateUiHistoryMessage and a chat-id change control.
     * Group info is always requested.
     */
    private void initChatInfos() {
        String chatId = EbkChatMessageHelper.chatCacheBean().chatId;

        if (StringUtils.isNullOrWhiteSpace(chatId)) {
            return;
        }

        if (mCallbacks == null) {
            return;
        }

        if (mCallbacks.mFetchLatestMessagesInConversationListener != null && !EbkChatMessageHelper.Instance().getChatCacheBean().isFetchLatestMessagesInConversation) {
            mCallbacks.mFetchLatestMessagesInConversationListener.fetchLatestMessagesInConversation(chatId);
        }

        if (mCallbacks.mFetchGroupInfoListener != null) {
            mCallbacks.mFetchGroupInfoListener.fetchGroupInfo();
        }

    }

    /**
     * Message codes for the main-thread handler: start-chat step one, step two, and a status
     * check.
     */
    public static final int WHAT_START_CHAT = 2001;
    public static final int WHAT_START_CHAT_B2O = 2002;
    public static final int WHAT_CHECK_STATUS = 2003;

    /**
     * Delay in ms before a failed start-chat step is retried through the handler.
     */
    public static final int WHAT_DELAY_MILLIS = 5000;

    /**
     * Filled in onViewCreated. Group-info results and the bizType rules there decide whether the
     * company tip row is shown.
     */
    private TextView mCompanyHotelName;
    private LinearLayout    mCompanyTips;
    /**
     * Banner that asks for an order to be sent first. getIsForceSendOrder shows it and hides the
     * send area, and onSendOrderEventBus reverses both.
     */
    private LinearLayout    isForceSendOrderLl;

}
