/*
 * A chat screen fragment that lists one conversation's messages, loads their history and sends
 * text, image and custom messages. History comes either from the local IM store in pages of 40 or
 * from a remote message service, depending on the business type. For most business types, view
 * creation first starts a service session through a main-looper Handler that retries every 5
 * seconds. A successful start then runs the B2O start, the history load and a Timer that polls the
 * chat status every 5 seconds; that status decides whether typed text goes to the AI endpoint or
 * out as an IM message. Shared state lives in the cache bean from
 * EbkChatMessageHelper.chatCacheBean(), which the adapter renders once bindChatCacheBean has
 * attached it.
 */
package ctrip.android.minotro.chat.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.minotro.common.widget.EbkDividerItemDecoration;
import com.minotro.common.widget.FastScrollLinearLayoutManager;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.callback.RetSenderCallback;
import common.xrecyclerview.XRecyclerView;

import ctrip.android.minotro.chat.EbkChatConversationHelper;
import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.EbkChatHelper;
import ctrip.android.minotro.chat.EbkChatHistoryMessageHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.adapter.EbkChatAdapter;
import ctrip.android.minotro.chat.inter.EbkChatCallbacks;
import ctrip.android.minotro.chat.inter.IEbkChatAudioController;
import ctrip.android.minotro.chat.model.even.EbkChatActionChooseImageEvent;
import ctrip.android.minotro.chat.model.even.EbkChatGetIMAccountEvent;
import ctrip.android.minotro.chat.model.even.EbkChatIMTraceEvent;
import ctrip.android.minotro.chat.model.even.EbkChatImageMessageClickEvent;
import ctrip.android.minotro.chat.model.even.EbkChatMessageActionDeleteEvent;
import ctrip.android.minotro.chat.model.even.EbkChatMessageActionSendDidEvent;
import ctrip.android.minotro.chat.model.even.EbkChatSendOrderEvent;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.minotro.chat.sender.APPCheckChatStatusRequestType;
import ctrip.android.minotro.chat.sender.APPCheckChatStatusResponseType;
import ctrip.android.minotro.chat.sender.APPGetEidRequestType;
import ctrip.android.minotro.chat.sender.APPGetEidResponseType;
import ctrip.android.minotro.chat.sender.APPImStartChatB2ORequestType;
import ctrip.android.minotro.chat.sender.APPImStartChatB2OResponseType;
import ctrip.android.minotro.chat.sender.APPSendAIChatMessageRequestType;
import ctrip.android.minotro.chat.sender.APPSendAIChatMessageResponseType;
import com.chat.sender.EbkChatBaseResponse;
import ctrip.android.minotro.chat.sender.EbkChatSender;
import ctrip.android.minotro.chat.sender.GetImPlusMessagesRequestType;
import ctrip.android.minotro.chat.sender.GetImPlusMessagesResponseType;
import ctrip.android.minotro.chat.sender.ImPostScoreRequestType;
import ctrip.android.minotro.chat.sender.ImPostScoreResponseType;
import ctrip.android.minotro.chat.sender.ImStartChatRequestType;
import ctrip.android.minotro.chat.sender.ImStartChatResponseType;
import ctrip.android.minotro.chat.sender.ImTextRiskControlRequestType;
import ctrip.android.minotro.chat.sender.ImTextRiskControlResponseType;
import ctrip.android.minotro.chat.sender.QueryMessageTranslationRequestType;
import com.chat.sender.QueryMessageTranslationResponseType;
import ctrip.android.minotro.chat.sender.SendDIDMsgRequestType;
import ctrip.android.minotro.chat.sender.SendDIDMsgResponseType;
import ctrip.android.minotro.chat.sender.UpdateLastMsgTimeRequestType;
import ctrip.android.minotro.chat.sender.model.Body;
import ctrip.android.minotro.chat.sender.model.ImSessionInfo;
import com.chat.util.EbkChatCacheBean;
import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.minotro.chat.widget.EbkChatLoadingProgressDialog;
import ctrip.android.minotro.chat.widget.EbkChatRichTextEditor;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.fragment.BaseFragment;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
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
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.socket.IMConnectionService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to the adapter as the audio controller and receives IM message, receipt and
 * connection callbacks once addChatListener has registered it for the current chat id.
 */
public class EbkChatFragment extends BaseFragment implements IEbkChatAudioController, IMChatManagerListener
        , IMConnectionStatusListener {

    /**
     * Argument keys; this class reads only EXTRA_CHAT_EDIT and EXTRA_CONVERSATION_TYPE from the
     * arguments, the rest are for callers building the Bundle.
     */
    public final static String EXTRA_CHAT_EDIT = "EbkChat_ChatEdit";
    public final static String EXTRA_CHAT_TITLE_NAME = "EbkChat_ChatTitle";
    public final static String EXTRA_CHAT_ID = "EbkChat_ChatId";
    public final static String EXTRA_CONVERSATION_TYPE = "EbkChat_ConversationType";
    public final static String EXTRA_IM_SESSION_INFO = "EbkChat_IMSessionInfo";

    /**
     * Set through setCallbacks, bindChatCacheBean or, in onCreate, from the hosting
     * EbkChatActivity. onViewCreated writes its question and human-agent listeners, so it must be
     * non-null by then.
     */
    private EbkChatCallbacks mCallbacks;
    /**
     * Once true, every later addChatListener call registers again, whatever the other conditions
     * are; removeChatListener clears it only when the chat id is not blank.
     */
    private boolean isAddedChatListener;

    private XRecyclerView mXRecyclerView;
    private FastScrollLinearLayoutManager mLayoutManager;
    private EbkChatAdapter mChatAdapter;

    private EbkChatRichTextEditor chatMessageInputBar;
    /**
     * Spins the load-more drawable; started when a history load begins and ended in
     * restoreRecyclerView when that load finishes or fails.
     */
    private ObjectAnimator mLoadMoreDrawableAnim;
    private TextView mCompanyHotelName;
    private LinearLayout mCompanyTips;

    /**
     * Order card built from mBuData after the chat starts; it is shown locally first and kept here
     * so onSendOrderEventBus can later send the same item to the server.
     */
    private EbkChatMessage mSendOrderMessage;

    /**
     * When false, the input bar is hidden, the completed-session tips are shown and chat listeners
     * are registered even without a chat id.
     */
    private boolean isEditAble = true;
    /**
     * Lets onResume hide the soft keyboard only on the first resume.
     */
    private boolean isFirstResume = true;

    /**
     * Both stay false here; initViewData receives them negated, so the input bar gets true for
     * both of its hide flags.
     */
    private boolean isSupportAudio = false;
    private boolean isSupportNeedEmotion = false;

    /**
     * Re-entrancy guard for loadMoreHistoryMessages; cleared by updateUiHistoryMessage or by the
     * remote fetch's onFail.
     */
    private boolean isLoadMoreLoading;
    /**
     * Set from the chat-status response (mode 1 means true). While true, typed text is sent as an
     * AI request body instead of an IM text message.
     */
    private boolean isAIChat = false;

    private LinearLayout mCompleteSessionTips;
    /**
     * Shown when the human-agent item is tapped and dismissed in the AI request's onComplete,
     * whatever the outcome.
     */
    private EbkChatLoadingProgressDialog mArtificialDialog;

    /**
     * Created on the first pollingChatStatus call and cancelled in onDestroy.
     */
    private Timer mTimer;
    /**
     * Reset at the start of each history load so the conversation-info callback triggers only one
     * remote history request per load.
     */
    private boolean isFetchSuccess = false;

    /**
     * Read from the "buType" field of buParam and left at 0 when it is absent or unparsable;
     * BU_ORDER_DETAIL and BU_AUDIT_MANAGER make a successful chat start send the order card.
     */
    private int mBuType = 0;
    /**
     * The "buData" object from buParam; its JSON text becomes the content of the order card.
     */
    private JSONObject mBuData;

    public static final int BU_ORDER_DETAIL = 1;
    public static final int BU_AUDIT_MANAGER = 2;

    /**
     * Message codes for the main-looper handler; the _FIRST variant also asks for the FAQ greeting
     * after a successful start.
     */
    public final static int WHAT_START_CHAT = 2001;
    public final static int WHAT_START_CHAT_B2O = 2002;
    public final static int WHAT_CHECK_STATUS = 2003;
    public final static int WHAT_START_CHAT_FIRST = 2004;

    /**
     * Delay before retrying a failed start request.
     */
    public final static int WHAT_DELAY_MILLIS = 5000;
    /**
     * Period of the repeating status check scheduled by pollingChatStatus.
     */
    public static final int CHECK_STATUS_DURATION_MILLIS = 5000;


    public EbkChatFragment() {
    }

    /**
     * A null Bundle is replaced by an empty one, so onCreate always has arguments and falls back
     * to its defaults (editable, with the conversation type read as 0).
     */
    public static EbkChatFragment newInstance(Bundle args) {
        Bundle b = args == null ? new Bundle() : args;
        EbkChatFragment fragment = new EbkChatFragment();
        fragment.setArguments(b);
        return fragment;
    }

    public void setCallbacks(EbkChatCallbacks callbacks) {
        mCallbacks = callbacks;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before anything else so the order, image and delete subscribers can receive
        // events during the fragment's whole life; onDestroy unregisters.
        EbkChatEventBusHelper.register(this);

        // Falls back to the host activity's callbacks only if none were given through
        // setCallbacks.
        if (getActivity() instanceof EbkChatActivity && mCallbacks == null) {
            mCallbacks = ((EbkChatActivity) getActivity()).mCallbacks;
        }
        Bundle args = getArguments();
        if (args != null) {
            isEditAble = args.getBoolean(EXTRA_CHAT_EDIT, true);
            // Any conversation type other than CHAT is treated as a group chat; the input bar and
            // image messages read this flag later.
            EbkChatMessageHelper.chatCacheBean().isGroupChat = ConversationType.typeOfValue(
                    args.getInt(EXTRA_CONVERSATION_TYPE)) != ConversationType.CHAT;
        }

        // Depends on the chat id already being in the cache bean; with an editable screen and a
        // blank id nothing is registered until a start succeeds.
        addChatListener();
        handleBuParam();
    }

    /**
     * Parses the buParam JSON string from the cache bean into mBuType and mBuData. Any parse error
     * is ignored, leaving type 0 and no data, so no order card is ever sent. The switch takes no
     * action here; the order is sent only after a successful chat start.
     */
    private void handleBuParam() {
        try {
            if (EbkChatMessageHelper.chatCacheBean().buParam != null) {
                JSONObject buParam=new JSONObject(EbkChatMessageHelper.chatCacheBean().buParam);
                mBuType = buParam.optInt("buType");
                mBuData = buParam.optJSONObject("buData");
                switch (mBuType){
                    case BU_ORDER_DETAIL:
                        //订单详情

                        break;
                }
            }
        }catch (Exception e){

        }

    }


    /**
     * Wraps mBuData's JSON text in a custom message flagged isSendOrder and adds it to the list
     * after 500 ms. It is only displayed here; sending it to the server waits for an
     * EbkChatSendOrderEvent.
     */
    private void sendOrderMessage() {
        mSendOrderMessage = EbkChatMessageHelper.createCustomMessageItem(mBuData.toString());
        if (mSendOrderMessage!=null)
        mSendOrderMessage.isSendOrder = true;
        new Handler().postDelayed(() -> addMessageToUi(mSendOrderMessage), 500);

    }


    /**
     * Sends the previously built order card to the server without adding it to the list again,
     * since sendOrderMessage already displayed it. The progress dialog is dismissed after a fixed
     * 500 ms, whatever the send result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onSendOrderEventBus(EbkChatSendOrderEvent event) {
        final EbkChatLoadingProgressDialog dialog = EbkChatLoadingProgressDialog.show(getActivity());
        sendMessageOnlyToServer(mSendOrderMessage);
        new Handler().postDelayed(() -> {
            dialog.dismiss();
        },500);
    }

    /**
     * Registers for messages of the current chat id and for connection changes when the screen is
     * read-only, when the id is not blank, or when it was registered before. Example: an editable
     * screen with a blank id that was never registered does nothing. Synchronized with
     * removeChatListener so the flag and the registrations change together.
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
     * Returns early on a blank chat id, leaving the flag and any registration as they were;
     * failures in the SDK calls are only logged.
     */
    private synchronized void removeChatListener() {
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

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ebk_chat_fragment_chatlist_layout, container, false);
    }

    /**
     * Builds the list, the input bar and the tips, wires every listener, then either starts a
     * service session or loads history directly, depending on the business type.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mLayoutManager = new FastScrollLinearLayoutManager(getActivity());
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.chet_rv);
        mXRecyclerView.setLayoutManager(mLayoutManager);
        mXRecyclerView.addItemDecoration(new EbkDividerItemDecoration(getActivity(), R.drawable.ebk_chat_chat_divider));
        // The list's own refresh and load-more are switched off; older history is loaded from the
        // scroll listener below when the top row is reached.
        mXRecyclerView.setShowEmptyHint(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setHeaderShowProgressBar(false);
        mXRecyclerView.setHeaderAnimationArrowImage(false);
        mXRecyclerView.setHeaderTextContainerVisibility(false);

        // A RotateDrawable's level spans 0 to 10000 for one full turn, so this animator turns the
        // spinner once every 2 seconds, and the repeat count of -1 makes it repeat until ended.
        RotateDrawable loadMoreDrawable = (RotateDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.ebk_chat_loading_progress_spinner);
        mXRecyclerView.setArrowImageView(loadMoreDrawable);
        mLoadMoreDrawableAnim = ObjectAnimator.ofInt(loadMoreDrawable, "level", 0, 10000);
        mLoadMoreDrawableAnim.setDuration(2000);
        mLoadMoreDrawableAnim.setRepeatCount(-1); //循环增长，即从0->max, 0->max...;


        chatMessageInputBar = (EbkChatRichTextEditor) view.findViewById(R.id.input_pan_view);
        // Posted so the focus change runs after the input bar is attached and laid out.
        chatMessageInputBar.post(() -> {
            if (isEditAble) {
                chatMessageInputBar.requestFocusEditor();
            } else {
                chatMessageInputBar.clearFocusEditor();
            }
        });
        mCompanyTips = (LinearLayout) view.findViewById(R.id.company_im_tips);
        mCompanyHotelName = (TextView) view.findViewById(R.id.company_im_hotelname);
        mCompleteSessionTips = (LinearLayout) view.findViewById(R.id.complete_session_tips);

        // Company tips are shown only when the company type is not H and the business type is one
        // of the listed codes or a client type. The group name is then fetched asynchronously, and
        // the tips stay visible only if that name is non-empty.
        if (!EbkChatStorage.isCompanyTypeH() &&
                ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                        || "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                        || "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                        || EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)
                )) {
            ViewUtils.setVisibility(mCompanyTips, View.VISIBLE);
            IMSDK.getService(IMGroupService.class).fetchGroupInfo(EbkChatMessageHelper.chatCacheBean().chatId,
                    (errorCode, bean, e) -> {
                        if (bean != null){
                            // The fetch callback's thread is not fixed, so view changes are moved
                            // to the UI thread.
                            EbkThreadHelper.runOnUiThread(() -> {
                                if (!StringUtils.isEmptyOrNull(bean.getGroupName())) {
                                    ViewUtils.setText(mCompanyHotelName, bean.getGroupName());
                                    ViewUtils.setVisibility(mCompanyTips, View.VISIBLE);
                                } else {
                                    ViewUtils.setVisibility(mCompanyTips, View.GONE);
                                }
                            });
                        }else {
                            EbkThreadHelper.runOnUiThread(() -> {
                                ViewUtils.setVisibility(mCompanyTips, View.GONE);
                            });
                        }
                    });
        } else {
            ViewUtils.setVisibility(mCompanyTips, View.GONE);
        }


        // Loads older history when scrolling stops with adapter position 0 first visible and that
        // row of view type 1. The position starts at -1 and is updated only in onScrolled, so no
        // load happens before the first scroll.
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int firstVisibleItemPosition = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mChatAdapter != null && mChatAdapter.getItemCount() > 0) {
                    if (firstVisibleItemPosition == 0
                            && mChatAdapter.getItemViewType(firstVisibleItemPosition) == 1) {
                        loadMoreHistoryMessages();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItemPosition = mLayoutManager != null ? mLayoutManager.findFirstVisibleItemPosition() : -1;
            }
        });
        // Without an adapter there is nothing to page, so the refresh state is ended and further
        // paging is turned off instead.
        mXRecyclerView.setPullRefreshListener(() -> {
            if (mChatAdapter == null) {
                restoreRecyclerView();
                EbkChatMessageHelper.chatCacheBean().needLoadMore = false;
                return;
            }
            loadMoreHistoryMessages();
        });

        chatMessageInputBar.setChatActivity(getActivity());
        chatMessageInputBar.initViewData(getChildFragmentManager()
                , !isSupportAudio, !isSupportNeedEmotion);
        chatMessageInputBar.setGroupChat(EbkChatMessageHelper.chatCacheBean().isGroupChat);

        // A read-only screen hides the input bar and shows the completed-session tips; only an
        // editable screen gets the touch handler.
        ViewUtils.setVisibility(chatMessageInputBar, isEditAble);
        if (isEditAble) {
            // Any touch on the list collapses the input bar's panels; returning false lets the
            // list still scroll on the same touch.
            mXRecyclerView.setOnTouchListener((v, event) -> {
                if (chatMessageInputBar != null)
                    chatMessageInputBar.resetPosition();
                return false;
            });
            ViewUtils.setVisibility(mCompleteSessionTips, View.GONE);
        } else {
            //不可编辑
            ViewUtils.setVisibility(mCompleteSessionTips, View.VISIBLE);
        }


        // Opening the more panel, popping in a panel, tapping the input or opening the keyboard
        // all scroll to the newest message so it stays above the input area.
        chatMessageInputBar.setOnMorePanVisible(() -> {
            scrollToBottom();
        });
        chatMessageInputBar.setOnPansPopListener(popIn -> {
            if (popIn) {
                scrollToBottom();
            }
        });
        chatMessageInputBar.setOnInputTapedListener(new EbkChatRichTextEditor.OnInputTapedListener() {
            @Override
            public void onInputTapped() {
                scrollToBottom();
            }

            @Override
            public void onTextChanged(int judgeAuditTag) {
            }
        });

        chatMessageInputBar.setOnCheckSetEnabledListener(enabledText -> {
        });

        // In AI mode the text goes out as a Body with key "AI" and no local IM message is created.
        // Otherwise a text message tagged with the business type is built. For the listed
        // risk-checked types it is shown first, and imTextRiskControl decides whether it reaches
        // the server; other types go straight through sendMessage. The "1383" branch runs in
        // either mode.
        chatMessageInputBar.setOnSendMessageListener(new EbkChatRichTextEditor.OnSendMessageListener() {
            @Override
            public void onSendText(String text) {
                Logger.d("发送消息: %s", text);

                if ((isAIChat)) {
                    Body body = new Body();
                    body.title = text;
                    body.action = "CBZ06";
                    body.ext.key = "AI";
                    createAIChatReq(body, false, text);

                } else {
                    EbkChatMessage messageItem = EbkChatMessageHelper.createTextMessageItem(EbkChatMessageHelper.chatCacheBean()
                            .getChatId(), EbkChatMessageHelper.chatCacheBean().getConversationType(), text);

                    if (messageItem != null && messageItem.chatMessage != null && EbkChatMessageHelper.chatCacheBean().bizType != null)
                        messageItem.chatMessage.setBizType(EbkChatMessageHelper.chatCacheBean().bizType);
                    //部分业务类型发送前先对文本内容做风险管控
                    if (("1356").equals(EbkChatMessageHelper.chatCacheBean().bizType) ||
                            ("1357").equals(EbkChatMessageHelper.chatCacheBean().bizType) ||
                            EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)) {
                        addMessageToUi(messageItem);
                        imTextRiskControl(text, messageItem);
                    } else {
                        sendMessage(messageItem);
                    }
                }
                if (("1383").equals(EbkChatMessageHelper.chatCacheBean().bizType)) {
                    updateLastMsgTime();
                    EbkChatHelper.ubtTriggerClick(FEbkBaseApplicationImpl.mContext.getString(R.string.busmanager_send_message), null, null);
                }
            }


            // Only logged; images reach this screen through EbkChatActionChooseImageEvent instead.
            @Override
            public void onSendImage(ArrayList<ChatImageManager.ChatImageInfo> imageInfo) {
                Logger.d("onSendImage");
            }

            @Override
            public void onSendAudio(float audioTime, String audioPath) {
                Logger.d("onSendAudio");
            }

            @Override
            public void onSendAt(String sendText, Collection<String> atMembers) {
                Logger.d("onSendAt");
            }

            @Override
            public void onPasteImage(IMMessage message) {
                Logger.d("onPasteImage");
            }

            @Override
            public void onSendDid(View view) {
                // Routed through the EventBus handler so the same 15-second click throttle applies
                // to both entry points.
                onActionSendDidEventBus(new EbkChatMessageActionSendDidEvent(view));
            }
        });
        // FAQ item taps become AI requests: a leaf question uses its relationGuid as the key,
        // while an inner question uses key "FAQ" plus its question id.
        mCallbacks.mOnClickItemQuestionLister = (action, body) -> {

            Body aiBody = new Body();
            aiBody.title = body.questionStr;
            if (body.isleaf) {
                aiBody.ext.key = body.relationGuid;
            } else {
                aiBody.ext.key = "FAQ";
                aiBody.ext.questionid = body.questionId;
            }
            aiBody.action = "CBZ06";
            createAIChatReq(aiBody, false, body.questionStr);
        };
        // Asking for a human agent clears AI mode at once so the next typed text goes out as an IM
        // message. Passing true makes the response trigger checkChatStatus, which may switch AI
        // mode back on.
        mCallbacks.mOnClickItemArtificialLister = () -> {
            Body body = new Body();
            body.ext.key = "DirectAgent";
            body.action = "CBZ06";
            isAIChat = false;
            mArtificialDialog = new EbkChatLoadingProgressDialog(getContext());
            mArtificialDialog.show();
            createAIChatReq(body, true, "转人工");
        };

        HUIKeyboardHelper.setVisibilityEventListener(getActivity(), isOpen -> {
            if (isOpen && getActivity() != null && !getActivity().isFinishing()) {
                scrollToBottom();
            }
        });

        // For business types outside this list a service session must be started first; it is a
        // "first" start, which also requests the FAQ greeting, only when there is no session info,
        // no pending transfer message and no buParam. The listed types load history directly, and
        // service-market types also start status polling.
        if (!"1356".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !"1383".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !"1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !"1377".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !"1378".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !"1399".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                && !EbkChatStorage.isServiceMarketBiztype(EbkChatMessageHelper.chatCacheBean().bizType)
                && !EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)
        ) {
            if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo == null
                    && EbkChatMessageHelper.Instance().getChatCacheBean().transferMessage == null
                    && EbkChatMessageHelper.chatCacheBean().buParam == null) {
                handler.sendEmptyMessage(WHAT_START_CHAT_FIRST);
            } else {
                handler.sendEmptyMessage(WHAT_START_CHAT);
            }
        } else {
            if (EbkChatStorage.isServiceMarketBiztype(EbkChatMessageHelper.chatCacheBean().bizType))
                pollingChatStatus();
            loadMoreHistoryMessages();
        }

        // Runs 500 ms later, so any messages already in the cache by then stop the "1383" greeting
        // from being added.
        new Handler().postDelayed(() -> {
            if ("1383".equals(EbkChatMessageHelper.chatCacheBean().bizType)) {
                if (EbkChatMessageHelper.Instance().getChatCacheBean().messageItems.size() == 0
                ) {
                    addBusManagerHelloMessage();
                }
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the check, so later resumes leave the keyboard alone.
        if (isFirstResume) {
            ImeUtils.hideIme(getActivity());
        }
        isFirstResume = false;

        // Every resume sends a read receipt for the current chat and marks its local messages
        // read, off the main thread.
        EbkThreadHelper.runOnIOThread(() -> {
            String groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
            EbkChatConversationHelper.sendReadReceiptRequest(groupId, null);
            EbkChatConversationHelper.markLocalMessagesReadInConversation(groupId, true, null);
        });
    }

    /**
     * Returns false and changes nothing for a null bean or a missing or finishing activity. The
     * first call creates the adapter and attaches it on the UI thread. Later calls only swap the
     * bean and refresh. Until this succeeds, addMessageToUi and onReceiveMessage return without
     * changes, because the adapter is null.
     */
    public boolean bindChatCacheBean(EbkChatCacheBean bean, EbkChatCallbacks callbacks) {
        if (bean == null) {
            return false;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        mCallbacks = callbacks;
        if (mChatAdapter == null) {
            mChatAdapter = new EbkChatAdapter(getActivity(), mCallbacks);
            mChatAdapter.setAudioController(this);
            mChatAdapter.setChatCacheBean(bean);
            getActivity().runOnUiThread(() -> {
                mXRecyclerView.setAdapter(mChatAdapter);
            });
        } else {
            mChatAdapter.setChatCacheBean(bean);
            getActivity().runOnUiThread(() -> {
                mChatAdapter.notifyDataSetChanged();
            });
        }
        scrollToBottom();
        return true;

    }

    public EbkChatCacheBean getChatCacheBean() {
        return mChatAdapter != null ? mChatAdapter.getChatCacheBean() : null;
    }

    /**
     * Refreshes are posted to the UI thread because network and IM callbacks call this from other
     * threads; it does nothing before an adapter exists.
     */
    private void notifyDataSetChanged() {
        if (mChatAdapter != null) {
            EbkThreadHelper.runOnUiThread(() -> {
                mChatAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Ends the spinner animation on the UI thread and puts the list out of its refreshing state;
     * it does nothing before the view exists.
     */
    public void restoreRecyclerView() {
        if (mXRecyclerView == null) {
            return;
        }
        if (mLoadMoreDrawableAnim != null)
            EbkThreadHelper.runOnUiThread(() -> {

                mLoadMoreDrawableAnim.end();
            });
        RecyclerViewHelper.complete(mXRecyclerView, false);
    }

    /**
     * The first load takes the latest 40 local messages and scrolls to the bottom; later loads
     * page back from the adapter's first message and keep the view near the old top.
     */
    private boolean isFirstLoadHistoryMessages = true;

    /**
     * Ignores calls while a load is in progress. The first conversation-info fetch only records
     * the owner id. For the listed remote types a second fetch then requests server history, and
     * isFetchSuccess keeps that to one request per load even if the callback fires again. Other
     * types read 40 messages from the local store.
     */
    private void loadMoreHistoryMessages() {
        if (isLoadMoreLoading) {
            return;
        }
        isLoadMoreLoading = true;
        if (mLoadMoreDrawableAnim != null) {
            mLoadMoreDrawableAnim.start();
        }
        //获取会话信息
        isFetchSuccess = false;
        String groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
        if (groupId == null)
            return;

        IMSDK.getService(IMConversationService.class).fetchConversationInfo(groupId, true, new IMResultCallBack<IMConversation>() {
            @Override
            public void onResult(ErrorCode errorCode, IMConversation imConversation, Exception e) {
                if (imConversation != null) {
                    EbkChatMessageHelper.chatCacheBean().ownerId = imConversation.getOwnerId();
                }
            }
        });

        if ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)) {
            IMSDK.getService(IMConversationService.class).fetchConversationInfo(groupId, true, new IMResultCallBack<IMConversation>() {
                @Override
                public void onResult(ErrorCode errorCode, IMConversation imConversation, Exception e) {
                    if (isFetchSuccess) {
                        return;
                    }
                    //获取服务端历史消息
                    sendGetImPlusMessages(groupId, imConversation);
                    isFetchSuccess = true;
                }
            });
        } else {
            if (isFirstLoadHistoryMessages) {
                //获取消息漫游，默认加载40条
                IMSDK.getService(IMConversationService.class)
                        .latestMessagesInConversation(groupId, 40, (errorCode, imMessages, e) ->
                                updateUiHistoryMessage(imMessages, groupId, false, null));
            } else {
                // The adapter must exist on this path, since it supplies the paging anchor.
                IMMessage firstMessage = mChatAdapter.getFirstMessage();
                //获取历史消息，默认加载40条
                IMSDK.getService(IMConversationService.class)
                        .fetchHistoryMessagesInConversation(groupId, firstMessage, 40, (errorCode, imMessages, e) ->
                                updateUiHistoryMessage(imMessages, groupId, false, null));
            }
        }
    }

    /**
     * 获取im服务端历史消息
     */
    private void sendGetImPlusMessages(String groupId, IMConversation imConversation) {
        GetImPlusMessagesRequestType requestType = new GetImPlusMessagesRequestType();
        requestType.conversationType = "C2B";
        requestType.groupId = groupId;
        if (EbkChatMessageHelper.chatCacheBean().mSOALastMessageTime != null) {
            requestType.endTime = EbkChatMessageHelper.chatCacheBean().mSOALastMessageTime;
        }
        requestType.direction = "prev";
        requestType.serviceType = EbkChatMessageHelper.Instance().getChatCacheBean().bizType;

        EbkChatSender.instance().getImPlusMessages(FEbkBaseApplicationImpl.mContext, requestType
                , new RetSenderCallback<GetImPlusMessagesResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull GetImPlusMessagesResponseType bean) {
                        // Result code 1 posts an EbkChatGetIMAccountEvent; the rest of the
                        // handling runs either way.
                        if (bean.resultStatus.resultCode == 1) {
                            EbkChatEventBusHelper.postOnUiThread(new EbkChatGetIMAccountEvent());
                        }
                        // A missing range or message list is treated as an empty result, which
                        // turns paging off.
                        if (bean.rangeMessage == null || bean.rangeMessage.messages == null) {
                            updateUiHistoryMessage(null, groupId, true, null);
                            return false;
                        }
                        List<IMMessage> imMessages = EbkChatHistoryMessageHelper.buildIMMessageFromServerMessages(bean.rangeMessage.messages
                                , imConversation, groupId);
                        updateUiHistoryMessage(imMessages, groupId, true, bean);
                        return false;

                    }

                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        ToastUtils.show(context, "获取历史消息失败");
                        restoreRecyclerView();
                        isLoadMoreLoading = false;
                        return true;
                    }

                    @Override
                    public boolean onComplete(Context context) {
                        return super.onComplete(context);
                    }
                });

    }

    /**
     * Ends the loading state, then merges one page of history into the front of the cache. An
     * empty or null page turns off further paging. A non-null bean always comes with a non-empty
     * remote page, since a null range returns above, so its rangeMessage can be read here.
     */
    private void updateUiHistoryMessage(List<IMMessage> imMessages, String groupId, boolean fromRemoteServer, GetImPlusMessagesResponseType bean) {
        EbkChatMessageHelper.Instance().getChatCacheBean().isFetchLatestMessagesInConversation = true;
        restoreRecyclerView();
        isLoadMoreLoading = false;
        if (mXRecyclerView == null) {
            return;
        }

        if (imMessages == null || imMessages.isEmpty()) {
            EbkChatMessageHelper.chatCacheBean().needLoadMore = false;
            mXRecyclerView.setPullRefreshEnabled(false);
            notifyDataSetChanged();
            return;
        }

        // Saves the remote cursor so the next sendGetImPlusMessages request ends where this page
        // began.
        if (bean != null) {
            EbkChatMessageHelper.chatCacheBean().mSOALastMessageTime = bean.rangeMessage.lastMessageTime;
        }

        //判断是否还需要加载更多
        if (fromRemoteServer) {
            // Remote pages rely on the server's isDone flag. A local page asks for more only when
            // it came back full, for example 40 messages gives true and 25 gives false.
            EbkChatMessageHelper.chatCacheBean().needLoadMore = !bean.rangeMessage.isDone;
        } else {
            EbkChatMessageHelper.chatCacheBean().needLoadMore = imMessages.size() >= 40;
        }
        //过滤退群消息
        EbkChatHistoryMessageHelper.filterIncomeExitMessages(imMessages);
        mXRecyclerView.setPullRefreshEnabled(false);
        //缓存前置查控确认消息
        addPreControlConfirmMsgCache(imMessages);
        ConversationType conversationType = EbkChatMessageHelper.chatCacheBean().getConversationType();
        // Messages are converted to display items, time separators are added, and the result is
        // put before the current items.
        List<EbkChatMessage> addMessages = EbkChatMessageHelper.machiningMessagesWithTime(groupId
                , conversationType, EbkChatMessageHelper.machiningMessages(groupId
                        , conversationType, imMessages));
        EbkChatMessageHelper.chatCacheBean().addAllFirst(addMessages);
        // For overseas hotels whose language code does not contain "zh", translations are
        // requested starting from the last message of this page.
        if (EbkChatStorage.isOverseasHotel() && !EbkChatStorage.getLanguageCode().contains("zh")) {
            if (imMessages != null && imMessages.size() > 0) {
                getTranslatedMessages(imMessages.get(imMessages.size() - 1).getMessageId());
            }
        }
        // A pending transfer notice is appended once as a system item, stamped with the current
        // time, then cleared so later loads do not add it again.
        if (EbkChatMessageHelper.Instance().getChatCacheBean().transferMessage != null) {
            EbkChatMessage messageItem = EbkChatMessageHelper.createSysMessageItem(EbkChatMessageHelper.chatCacheBean().transferMessage);
            messageItem.chatMessage.setReceivedTime(System.currentTimeMillis());
            EbkChatMessageHelper.Instance().getChatCacheBean().messageItems.add(messageItem);
            EbkChatMessageHelper.Instance().getChatCacheBean().transferMessage = null;
        }
        notifyDataSetChanged();
        if (isFirstLoadHistoryMessages) {
            scrollToBottom();
            isFirstLoadHistoryMessages = false;
        } else {
            // Keeps the reader near the row that was on top before the load; for example, 12
            // prepended items scroll to position 13.
            scrollToPosition(addMessages.size() + 1);
        }

    }

    /**
     * Connection changes are only logged.
     */
    @Override
    public void onChanged(int connectionStatus) {
        Logger.d(connectionStatus + "");
    }

    /**
     * Keeps only messages whose partner id matches the current chat id, ignoring case, and drops
     * the batch if none match. Conversion, merging and the scroll run on the UI thread, and the
     * read receipt is sent on the IO thread.
     */
    @Override
    public void onReceiveMessage(List<IMMessage> imMessages) {
        if (imMessages == null || imMessages.isEmpty() || mChatAdapter == null) {
            return;
        }
        List<IMMessage> tmp = Stream.of(imMessages)
                .filter(imMessage -> imMessage != null
                        && !StringUtils.isNullOrWhiteSpace(imMessage.getPartnerJId())
                        && imMessage.getPartnerJId().equalsIgnoreCase(EbkChatMessageHelper.chatCacheBean().getChatId()))
                .toList();
        if (tmp.isEmpty()) {
            return;
        }
        addPreControlConfirmMsgCache(imMessages);
        EbkThreadHelper.runOnUiThread(() -> {
            List<EbkChatMessage> addMessages = new ArrayList<>();
            List<EbkChatMessage> updateMessages = new ArrayList<>();
            String groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
            ConversationType conversationType = EbkChatMessageHelper.chatCacheBean().getConversationType();
            List<EbkChatMessage> tmpMessageItem = EbkChatMessageHelper.machiningMessages(groupId, conversationType, tmp);
            for (EbkChatMessage messageItem : tmpMessageItem) {
                if (messageItem != null
                        && StringUtils.equalsStr(groupId, messageItem.getPartnerJId(), true)) {
                    // For a message already in the cache, a sent one keeps its local send and
                    // receipt state, and a received one is replaced with the new copy.
                    if (EbkChatMessageHelper.Instance().getChatCacheBean().containsMessage(messageItem)) {
                        if (messageItem.chatMessage.getMessageDirection() == MessageDirection.SEND) {
                            //已发出的消息保留本地状态
                            continue;
                        }
                        updateMessages.add(messageItem);
                    } else {
                        // A new outgoing message arriving as READ is reset to UNREAD, so only a
                        // later receipt marks it read.
                        if (messageItem.chatMessage.getMessageDirection() == MessageDirection.SEND
                                && messageItem.chatMessage.getReceivedStatus() == MessageReceivedStatus.READ) {
                            //发出的新消息先置为未读，等待回执
                            messageItem.chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
                        }
                        addMessages.add(messageItem);
                    }
                }
            }
            EbkChatMessageHelper.Instance().getChatCacheBean().updateMessage(updateMessages);
            if (!addMessages.isEmpty()) {
                // May open another chat for a transfer notice; time separators are then computed
                // against the adapter's current last item.
                handleTransferGroup(addMessages);
                List<EbkChatMessage> allMessages = EbkChatMessageHelper.machiningMessagesItemsWithTime(groupId, conversationType
                        , mChatAdapter.getLastMessageItem(), addMessages);
                EbkChatMessageHelper.Instance().getChatCacheBean().addAll(allMessages);
            }
            notifyDataSetChanged();
            scrollToBottom();
            EbkThreadHelper.runOnIOThread(() -> {
                EbkChatConversationHelper.sendReadReceiptRequest(groupId, null);
                EbkChatConversationHelper.markLocalMessagesReadInConversation(groupId, true, null);
            });
        });


    }

    /**
     * Walks from the newest message to the oldest. Once the acknowledged id is found, that message
     * and every older one are marked READ. Example: with five items and a receipt for index 3,
     * items 3, 2, 1 and 0 become READ and item 4 is untouched. An unknown id changes nothing.
     */
    @Override
    public void onReceiveMessageReceipt(String chatId, String messageID, long timeStamp) {
        if (mChatAdapter == null) {
            return;
        }
        int i = mChatAdapter.getMessages().size() - 1;
        boolean findFlag = false;
        EbkChatMessage messageItem;
        while (i >= 0) {
            messageItem = (EbkChatMessage) mChatAdapter.getMessages().get(i);
            if (findFlag || messageID.equals(messageItem.getMessageId())) {
                findFlag = true;
                messageItem.chatMessage.setReceivedStatus(MessageReceivedStatus.READ);
            }
            i--;
        }
        notifyDataSetChanged();
        Logger.d("onReceiveMessageReceipt");
    }

    @Override
    public void onReceiveTypingMessage(int source, String targetId, String typingContent) {
        Logger.d("%s", targetId);
    }

    @Override
    public void onMessageSyncStatusChange(int status, boolean isGroup) {
        Logger.d("success=" + isGroup);
    }

    /**
     * 滚到指定位置
     */
    private void scrollToPosition(final int position) {
        if (mLayoutManager == null || mXRecyclerView == null) {
            return;
        }
        EbkThreadHelper.runOnUiThread(() -> {

            mXRecyclerView.postDelayed(() -> {
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }, 50);

        });
    }

    /**
     * 滚到底部
     */
    private void scrollToBottom() {
        if (mLayoutManager == null) {
            return;
        }
        EbkThreadHelper.runOnUiThread(() -> {

            mXRecyclerView.post(() -> mLayoutManager.scrollToPositionWithOffset(mLayoutManager.getItemCount(), 0));


        });

    }

    /**
     * Only the first chosen path is used, and it serves as the display, thumbnail, original and
     * native path; a blank path or a finishing activity sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onActionChooseImageEventBus(EbkChatActionChooseImageEvent event) {
        if (getActivity() == null
                || getActivity().isFinishing()
                || event == null
                || event.images.isEmpty()) {
            return;
        }
        final String originImagePath = event.images.get(0);
        if (StringUtils.isNullOrWhiteSpace(originImagePath)) {
            return;
        }
        ChatImageManager.ChatImageInfo imageInfo = new ChatImageManager.ChatImageInfo();
        imageInfo.imagePath = originImagePath;
        imageInfo.thumbnailPath = originImagePath;
        imageInfo.originImagePath = originImagePath;
        imageInfo.nativePath = originImagePath;
        final EbkChatMessage messageItem = EbkChatMessageHelper.createImageMessage(EbkChatMessageHelper.chatCacheBean()
                .getChatId(), EbkChatMessageHelper.chatCacheBean().isGroupChat, imageInfo);

        if (EbkChatMessageHelper.chatCacheBean().bizType != null)
            messageItem.chatMessage.setBizType(EbkChatMessageHelper.chatCacheBean().bizType);

        sendMessage(messageItem);
    }

    /**
     * Acts only when this fragment's activity is the one on top of ActivityStack, so other chat
     * screens subscribed to the same event ignore it. The image list is built on the IO thread and
     * the preview opens on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onClickImageMessageEventBus(EbkChatImageMessageClickEvent event) {
        if (getActivity() == null
                || getActivity().isFinishing()
                || event == null
                || event.messageItem == null
                || mChatAdapter == null
                || mChatAdapter.getMessages().isEmpty()) {
            return;
        }
        if (ActivityStack.Instance().curr() != getActivity()) {
            return;
        }
        final ArrayList<PhotoModel> imagesModel = new ArrayList<>();
        final ArrayList<ChatImageManager.ChatImageItem> images = new ArrayList<>();

        EbkThreadHelper.runOnIOThread(() -> {
            int initIndex = 0;
            for (int i = 0; i < mChatAdapter.getMessages().size(); i++) {
                EbkChatMessage messageItem = (EbkChatMessage) mChatAdapter.getMessages().get(i);
                IMMessageContent content = messageItem != null ? messageItem.getChatMessageContent() : null;
                if (content == null || !(content instanceof IMImageMessage)) {
                    continue;
                }
                IMImageMessage imageMessage = (IMImageMessage) content;
                ChatImageManager.ChatImageItem imageItem = new ChatImageManager.ChatImageItem();
                imageItem.smallUrl = EbkChatMessageHelper.getImageMessageUrl(imageMessage.getThumbPath()
                        , imageMessage.getImageUrl(), messageItem.getSenderJId());
                imageItem.largeUrl = EbkChatMessageHelper.getImageMessageUrl(imageMessage.getImagePath()
                        , imageMessage.getImageUrl(), messageItem.getSenderJId());
                images.add(imageItem);
                PhotoModel imagePickerModel = new PhotoModel();
                imagePickerModel.setOriginalPath(imageItem.largeUrl, true);
                imagesModel.add(imagePickerModel);
                // The start index counts only image messages. Example: items [text, image A, text,
                // image B] with B clicked give two images and index 1.
                if (messageItem.equals(event.messageItem)) {
                    initIndex = images.size() - 1;
                }
            }


            final int selectedIndex = initIndex;
            EbkThreadHelper.runOnUiThread(() -> {
                ImagePickerHelper.previewPicture(getActivity(), imagesModel, selectedIndex, true);
            });
        });
    }

    /**
     * Marks the message UNREAD, shows it, then sends it. The callback swaps in the returned
     * message and refreshes once the status is no longer SENDING, which covers both success and
     * failure.
     */
    private void sendMessage(EbkChatMessage messageItem) {
        if (messageItem == null || messageItem.chatMessage == null) {
            return;
        }

        messageItem.chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
        addMessageToUi(messageItem);
        EbkChatMessageHelper.sendMessage(messageItem, (message, status, exception) -> {
            if (status != MessageSendStatus.SENDING) {
                messageItem.chatMessage = message;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Same send path as sendMessage but without adding to the list; used for items already
     * displayed, such as risk-checked text and the order card.
     */
    private void sendMessageOnlyToServer(EbkChatMessage messageItem) {
        if (messageItem == null || messageItem.chatMessage == null) {
            return;
        }
        messageItem.chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
        EbkChatMessageHelper.sendMessage(messageItem, (message, status, exception) -> {
            if (status != MessageSendStatus.SENDING) {
                messageItem.chatMessage = message;
                notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onActionDeleteChatMessageEventBus(EbkChatMessageActionDeleteEvent event) {
        if (event == null || event.chatMessage == null) {
            return;
        }
        deleteMessage(event.chatMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onActionSendDidEventBus(EbkChatMessageActionSendDidEvent event) {
        // A null view sends nothing. Repeated taps on the same view within 15000 ms only show a
        // toast.
        if (event.view != null) {
            if (AntiShakeUtils.isInvalidClick(event.view, 15000)) {
                ToastUtils.show(getActivity(), "请勿频繁发送");
                return;
            }

            SendDIDMsgRequestType requestType = new SendDIDMsgRequestType();
            // Group and session ids come from the current session info when present, otherwise
            // from the cache bean's own chat and session ids.
            if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
                requestType.groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
                requestType.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
            } else {
                requestType.groupId = EbkChatMessageHelper.chatCacheBean().chatId;
                requestType.sessionId = EbkChatMessageHelper.chatCacheBean().sessionId;
            }
            requestType.bizType = Integer.valueOf(EbkChatMessageHelper.chatCacheBean().bizType.trim());
            EbkChatSender.instance().sendDIDMsg(FEbkBaseApplicationImpl.mContext, requestType
                    , new RetSenderCallback<SendDIDMsgResponseType>() {
                        @Override
                        public boolean onSuccess(Context context, @NonNull SendDIDMsgResponseType bean) {
                            // Only result code 0 counts as success; a missing status or any other
                            // code shows the failure toast.
                            if (bean.resultStatus != null
                                    && bean.resultStatus.resultCode == 0) {
                                ToastUtils.show(context, "发送成功");
                            } else {
                                ToastUtils.show(context, "发送失败");
                            }

                            return false;
                        }

                        @Override
                        public boolean onFail(Context context, RetApiException exception) {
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
     * The cached item is removed and the list refreshed only when the helper reports that the
     * delete succeeded.
     */
    private void deleteMessage(EbkChatMessage messageItem) {
        if (EbkChatMessageHelper.deleteMessage(messageItem)) {
            EbkChatMessageHelper.chatCacheBean().removeMessage(messageItem);
            notifyDataSetChanged();

        }
    }

    /**
     * Marks the item UNREAD and appends it with any time separator computed against the adapter's
     * last item, then refreshes and scrolls down; it does nothing before an adapter exists.
     */
    public void addMessageToUi(EbkChatMessage messageItem) {
        if (mChatAdapter == null || messageItem == null) {
            return;
        }
        messageItem.chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
        List<EbkChatMessage> addMessages = EbkChatMessageHelper.machiningMessagesItemsWithTime(EbkChatMessageHelper.chatCacheBean()
                        .getChatId(), EbkChatMessageHelper.chatCacheBean().getConversationType()
                , mChatAdapter.getLastMessageItem(), messageItem);
        EbkChatMessageHelper.Instance().getChatCacheBean().addAll(addMessages);
        notifyDataSetChanged();

        scrollToBottom();

    }

    /**
     * Appends without a time separator; used for the local greeting and the risk-control notices.
     */
    public void addMessageToUiWithoutTime(EbkChatMessage messageItem) {
        if (mChatAdapter == null || messageItem == null) {
            return;
        }
        messageItem.chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
        EbkChatMessageHelper.Instance().getChatCacheBean().add(messageItem);
        notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * The message content must be an IMCustomSysMessage. The worksheet id is the "id" field of its
     * ext JSON and stays empty if parsing fails. The group id is filled only when session info
     * exists.
     */
    public void sendSubmitCommentService(EbkChatMessage message, int score, String suggestion, boolean isSolved) {
        IMCustomSysMessage customSysMessage = (IMCustomSysMessage) message.getChatMessageContent();

        String workSheetId = "";
        try {
            JSONObject jsonObject = new JSONObject(customSysMessage.getExt());
            workSheetId = jsonObject.getString("id");
        } catch (Exception e) {
        }
        ImPostScoreRequestType postScoreRequestType = new ImPostScoreRequestType();
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null)
            postScoreRequestType.groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
        postScoreRequestType.score.workSheetId = workSheetId;
        postScoreRequestType.score.agentId = message.getSenderJId();
        postScoreRequestType.score.scoreType = "WORKSHEET";
        postScoreRequestType.score.score = String.valueOf(score);
        postScoreRequestType.score.suggestion = suggestion;
        postScoreRequestType.score.isSolved = isSolved;

        EbkChatSender.instance().imPostScore(getActivity(), postScoreRequestType, new RetSenderCallback<ImPostScoreResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull ImPostScoreResponseType bean) {
                ToastUtils.show(getActivity(), EbkSharkHelper.getNativeString("key.ebk.native.im.Comment_Successful", R.string.ebk_chat_Comment_Successful));
                // Success deletes the cache bean's lastCommentMessageItem, which can differ from
                // the message passed in.
                deleteMessage(EbkChatMessageHelper.chatCacheBean().lastCommentMessageItem);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException exception) {
                // The server's error text is shown when present, otherwise the localized fallback.
                ToastUtils.show(getActivity(), StringUtils.isNullOrWhiteSpace(exception.getMessage()) ?
                        EbkSharkHelper.getNativeString("key.ebk.native.im.Comment_Failed", R.string.ebk_chat_Comment_Failed) : exception.getMessage());
                return true;
            }
        });
    }

    /**
     * Does nothing for a blank chat id. It asks the callbacks to fetch the latest messages only if
     * no history fetch has been recorded yet, and always to fetch group info.
     */
    private void initChatInfos() {
        String chatId = EbkChatMessageHelper.chatCacheBean().chatId;
        if (StringUtils.isNullOrWhiteSpace(chatId)) {
            return;
        }
        if (mCallbacks != null) {
            if (mCallbacks.mFetchLatestMessagesInConversationListener != null
                    && !EbkChatMessageHelper.Instance().getChatCacheBean().isFetchLatestMessagesInConversation) {
                mCallbacks.mFetchLatestMessagesInConversationListener.fetchLatestMessagesInConversation(chatId);
            }
            if (mCallbacks.mFetchGroupInfoListener != null) {
                mCallbacks.mFetchGroupInfoListener.fetchGroupInfo();
            }
        }
    }

    /**
     * Bound to the main looper, so the start and status requests it triggers, including the
     * timer's periodic checks, run on the UI thread. Start codes parse the trimmed business type
     * as an integer.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_START_CHAT:
                    sendIMPlusStartChatService(Integer.valueOf(EbkChatMessageHelper.chatCacheBean().bizType.trim()), false);
                    break;
                case WHAT_START_CHAT_B2O:
                    sendIMPlusStartChatB2OService(Integer.valueOf(EbkChatMessageHelper.chatCacheBean().bizType.trim()));
                    break;
                case WHAT_CHECK_STATUS:
                    checkChatStatus();
                    break;
                case WHAT_START_CHAT_FIRST:
                    sendIMPlusStartChatService(Integer.valueOf(EbkChatMessageHelper.chatCacheBean().bizType.trim()), true);
                    break;

            }
        }
    };

    /**
     * Returns early if the view is gone or the activity is finishing. On success the chat id comes
     * from the returned group, and a fresh session info replaces any previous one with group,
     * session, thread and uid. The B2O start, a history load and status polling follow. Failure
     * retries the same kind of start after 5 seconds.
     */
    public void sendIMPlusStartChatService(int bizType, boolean isFirstStart) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        EbkChatMessageHelper.chatCacheBean().waitingLine = true;

        ImStartChatRequestType requestType = new ImStartChatRequestType();
        requestType.bu.bizType = bizType;
        // The title is built as hotel name, hotel code in full-width brackets, a full-width colon,
        // then the staff name.
        requestType.groupTitle = EbkChatStorage.getHotelName(getActivity()) + "（" + EbkChatStorage.getChooseHotelCode(getActivity()) + "）" + "：" + EbkChatStorage.getHotelStaffName();
        EbkChatSender.instance().startChatIMPlus(getActivity().getApplicationContext(), requestType,
                new RetSenderCallback<ImStartChatResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull ImStartChatResponseType bean) {
                        if (bean.resultStatus.resultCode == 1) {
                            EbkChatEventBusHelper.postOnUiThread(new EbkChatGetIMAccountEvent());
                        }
                        String cathId = EbkChatMessageHelper.chatCacheBean().getChatId();
                        EbkChatMessageHelper.chatCacheBean().isGroupChat = true;
                        // initChatInfos runs only when this is the first session in this cache,
                        // before the session info is replaced below.
                        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo == null
                                && bean.group != null) {
                            EbkChatMessageHelper.chatCacheBean().chatId = bean.group.id;
                            initChatInfos();
                        }
                        EbkChatMessageHelper.chatCacheBean().currentSessionInfo = new ImSessionInfo();
                        if (bean.group != null) {
                            EbkChatMessageHelper.chatCacheBean().chatId = bean.group.id;
                            EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId = bean.group.id;
                        }

                        if (bean.session != null) {
                            EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId = String.valueOf(bean.session.sid);
                        }

                        EbkChatMessageHelper.chatCacheBean().currentSessionInfo.threadId = bean.threadId;

                        EbkChatMessageHelper.chatCacheBean().currentSessionInfo.ebkUid = EbkChatMessageHelper.chatCacheBean().getUid();
                        sendIMPlusStartChatB2OService(bizType);
                        loadMoreHistoryMessages();

                        pollingChatStatus();

                        // If the chat id changed, the fetched-history flag is cleared and
                        // listeners are removed; they are registered again below for the current
                        // id.
                        if (!StringUtils.isEquals(cathId, EbkChatMessageHelper.chatCacheBean().getChatId())) {
                            EbkChatMessageHelper.Instance().getChatCacheBean().isFetchLatestMessagesInConversation = false;
                            removeChatListener();
                        }

                        if (!StringUtils.isNullOrWhiteSpace(EbkChatMessageHelper.chatCacheBean().getChatId())) {
                            // A usable chat id turns the input back on and clears its disabled
                            // text.
                            chatMessageInputBar.isSetEnabled = true;
                            chatMessageInputBar.unSetEnabledText = null;
                            addChatListener();
                        }

                        // A first start with a group asks for the FAQ greeting 500 ms later.
                        if (isFirstStart && bean.group != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Body body = new Body();
                                    body.action = "CBZ06";
                                    body.ext.key = "FAQ";
                                    createAIChatReq(body, false, null);

                                }
                            }, 500);
                        }
                        // Both order types check the chat status, which may request the FAQ, and
                        // build the order card; only the order-detail type also records a click.
                        if (mBuType == BU_ORDER_DETAIL){
                            sendOrderAIChatMessage();
                            sendOrderMessage();
                            EbkChatHelper.ubtTriggerClick(FEbkBaseApplicationImpl.mContext.getString(R.string.im_order_send));
                        }
                        if (mBuType == BU_AUDIT_MANAGER){
                            sendOrderAIChatMessage();
                            sendOrderMessage();
                        }
                        return false;
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        //重试
                        if (isFirstStart) {
                            handler.sendEmptyMessageDelayed(WHAT_START_CHAT_FIRST, WHAT_DELAY_MILLIS);
                        } else {
                            handler.sendEmptyMessageDelayed(WHAT_START_CHAT, WHAT_DELAY_MILLIS);
                        }

                        // The failure appears as a system message when a chat id is known,
                        // otherwise as a toast.
                        if (!StringUtils.isNullOrWhiteSpace(EbkChatMessageHelper.chatCacheBean().getChatId())) {
                            addMessageToUi(EbkChatMessageHelper.createSysMessageItem(getContext(), R.string.ebk_chat_SessionTypeService_StartChatServiceFail));
                        } else {
                            ToastUtils.show(getContext(), R.string.ebk_chat_SessionTypeService_StartChatServiceFail);
                        }
                        return true;
                    }

                    @Override
                    public boolean onComplete(Context context) {
                        // The trace event is posted after every attempt, successful or not.
                        EbkChatEventBusHelper.post(new EbkChatIMTraceEvent(EbkChatMessageHelper.chatCacheBean().getUid(),
                                "EbkServiceStartChat4Android"));
                        return super.onComplete(context);
                    }
                });
    }

    /**
     * Reads the group, session and thread ids from currentSessionInfo, so it must run after a
     * successful start. On success it keeps the returned session id when non-empty, stores the
     * worksheet id and checks the chat status. Failure retries after 5 seconds.
     */
    public void sendIMPlusStartChatB2OService(int bizType) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        EbkChatMessageHelper.chatCacheBean().waitingLine = true;

        APPImStartChatB2ORequestType requestType = new APPImStartChatB2ORequestType();
        requestType.groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
        requestType.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
        requestType.threadId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.threadId;
        requestType.serviceType = String.valueOf(bizType);
        EbkChatSender.instance().startChatIMPlusB2O(getActivity().getApplicationContext(), requestType,
                new RetSenderCallback<APPImStartChatB2OResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull APPImStartChatB2OResponseType bean) {
                        if (bean.resultStatus.resultCode == 1) {
                            EbkChatEventBusHelper.postOnUiThread(new EbkChatGetIMAccountEvent());
                        }
                        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
                            if (!StringUtils.isEmptyOrNull(bean.sessionId)) {
                                EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId = bean.sessionId;
                            }
                            EbkChatMessageHelper.chatCacheBean().currentSessionInfo.workSheetId = bean.workSheetId;
                        }
                        checkChatStatus();
                        return false;
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        //重试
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
                        EbkChatEventBusHelper.post(new EbkChatIMTraceEvent(EbkChatMessageHelper.chatCacheBean().getUid(),
                                "EbkServiceStartChat4Android"));
                        return super.onComplete(context);
                    }
                });

    }

    /**
     * Both the chat id and the trimmed business type are parsed as numbers, and the body is
     * serialized to JSON. Business type "1365" first fetches an eid; the other types send at once.
     */
    public void createAIChatReq(Body body, boolean isCheckStatus, String question) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        APPSendAIChatMessageRequestType aiReq = new APPSendAIChatMessageRequestType();

        aiReq.groupId = Long.valueOf(EbkChatMessageHelper.chatCacheBean().chatId);
        aiReq.gType = Integer.valueOf(EbkChatMessageHelper.chatCacheBean().bizType.trim());
        aiReq.body = JSONUtils.toJson(body);
        if ("1365".equals(EbkChatMessageHelper.chatCacheBean().bizType)) {
            getEid(aiReq, isCheckStatus, question);
        } else {
            sendAIChatMessageService(aiReq, isCheckStatus, question);
        }
    }

    /**
     * A returned session id replaces the one in the session info when that exists; isCheckStatus
     * then triggers a status check. The human-agent dialog is dismissed in onComplete whether the
     * call succeeded or failed.
     */
    public void sendAIChatMessageService(APPSendAIChatMessageRequestType aiReq, boolean isCheckStatus, String question) {
        EbkChatSender.instance().sendAIChatMessage(getActivity().getApplicationContext(), aiReq,
                new RetSenderCallback<APPSendAIChatMessageResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull APPSendAIChatMessageResponseType bean) {

                        if (bean.sessionId != null) {
                            if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
                                EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId = bean.sessionId;
                            }


                        }
                        if (isCheckStatus) {
                            checkChatStatus();
                        }

                        return false;
                    }

                    @Override
                    public boolean onComplete(Context context) {
                        if (mArtificialDialog != null) {
                            mArtificialDialog.dismiss();
                        }
                        return super.onComplete(context);
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        return true;
                    }


                });
    }

    /**
     * Uses the session info's ids when present, otherwise the cache bean's chat and session ids,
     * and skips the request when the group id is still 0 and there is no session id. A failure
     * leaves AI mode unchanged.
     */
    public void checkChatStatus() {
        if (getActivity() == null || getView() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        APPCheckChatStatusRequestType checkChatStatusRequestType = new APPCheckChatStatusRequestType();
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
            if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId != null) {
                checkChatStatusRequestType.groupId = Long.valueOf(EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId);
            }
            checkChatStatusRequestType.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
        } else {
            if (EbkChatMessageHelper.chatCacheBean().chatId != null) {
                checkChatStatusRequestType.groupId = Long.valueOf(EbkChatMessageHelper.chatCacheBean().chatId);
            }
            checkChatStatusRequestType.sessionId = EbkChatMessageHelper.chatCacheBean().sessionId;
        }

        if (checkChatStatusRequestType.groupId == 0 && checkChatStatusRequestType.sessionId == null) {
            return;
        }
        EbkChatSender.instance().checkChatStatus(getActivity().getApplicationContext(), checkChatStatusRequestType,
                new RetSenderCallback<APPCheckChatStatusResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull APPCheckChatStatusResponseType bean) {

                        // Mode 1 switches AI mode on; any other mode switches it off.
                        if (bean.mode == 1) {
                            isAIChat = true;
                        } else {
                            isAIChat = false;
                        }

                        return false;

                    }

                    @Override
                    public boolean onComplete(Context context) {

                        return super.onComplete(context);
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        return true;
                    }

                });
    }

    /**
     * A non-empty eid is set as the agent id with chat mode 2. The AI message is sent in every
     * case, including on failure, just without those fields.
     */
    public void getEid(APPSendAIChatMessageRequestType aiReq, boolean isCheckStatus, String question) {
        if (getActivity() == null || getView() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        APPGetEidRequestType getEidRequestType = new APPGetEidRequestType();


        EbkChatSender.instance().getEid(getActivity().getApplicationContext(), getEidRequestType,
                new RetSenderCallback<APPGetEidResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull APPGetEidResponseType bean) {

                        if (!StringUtils.isEmptyOrNull(bean.eid)) {
                            aiReq.agentId = bean.eid;
                            aiReq.chatMode = 2;
                        }
                        sendAIChatMessageService(aiReq, isCheckStatus, question);
                        return false;

                    }

                    @Override
                    public boolean onFail(Context context, RetApiException exception) {

                        sendAIChatMessageService(aiReq, isCheckStatus, question);
                        return true;
                    }

                    @Override
                    public boolean onComplete(Context context) {

                        return super.onComplete(context);
                    }


                });
    }


    @Override
    public void onDestroyView() {
        // The keyboard is hidden before super while the input bar still belongs to a live view.
        HUIKeyboardHelper.hideKeyboard(chatMessageInputBar);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Listeners, EventBus and the status timer are released here rather than in onDestroyView
        // because they were set up in onCreate or depend on the cache bean.
        removeChatListener();
        EbkChatEventBusHelper.unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each call adds another task to the shared timer that fires at once and then every 5000 ms,
     * so two calls give two checks per period.
     */
    private void pollingChatStatus() {

        if (mTimer == null) {
            mTimer = new Timer();
        }
        CheckIMStatusTask mTimerTask = new CheckIMStatusTask();
        mTimer.schedule(mTimerTask, new Date(), CHECK_STATUS_DURATION_MILLIS);

    }

    /**
     * Revoke notifications are received but cause no change.
     */
    @Override
    public void onRecvRevokeMessageNotification(IMRevokeMessageNotification imRevokeMessageNotification) {

    }

    // 收到转群系统消息时，打开目标群聊窗口
    public void handleTransferGroup(List<EbkChatMessage> imMessages) {
        // Looks for the first custom system message with action "NBZ65" whose targetGid differs
        // from the current chat and opens that group chat with a title mapped from targetBizType.
        // Notices pointing at this chat or with unparsable ext are skipped, and the loop stops
        // after one chat is opened.
        for (EbkChatMessage ebkChatMessage : imMessages) {
            IMMessage imMessage = ebkChatMessage.chatMessage;
            if (imMessage.getContent() instanceof IMCustomSysMessage) {
                IMCustomSysMessage customSysMessage = (IMCustomSysMessage) imMessage.getContent();
                if ("NBZ65".equalsIgnoreCase(customSysMessage.getAction())) {
                    try {
                        JSONObject jsonObject = new JSONObject(customSysMessage.getExt());
                        String targetGid = jsonObject.optString("targetGid");
                        if (targetGid.equalsIgnoreCase(EbkChatMessageHelper.chatCacheBean().chatId)) {
                            continue;
                        }
                        String bizType = jsonObject.optString("targetBizType");
                        EbkChatHelper.startChatDetail(getActivity()
                                , targetGid
                                , mapTitle(bizType)
                                , ConversationType.GROUP_CHAT
                                , null, bizType, false, customSysMessage.getTitle(), null);
                    } catch (JSONException e) {
                        continue;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Maps fixed business codes to localized titles, each with a bundled string resource as
     * fallback. Service types use the stored title, and anything else gives an empty string.
     */
    public String mapTitle(String bizType) {
        if ("1363".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Advice", R.string.ebk_chat_SessionType_Advice);
        }
        if ("1365".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Finance", R.string.ebk_chat_SessionType_Finance);
        }
        if ("1362".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Room", R.string.ebk_chat_SessionType_Room);
        }
        if ("1364".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Audit", R.string.ebk_chat_SessionType_Audit);
        }
        if ("1366".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Other", R.string.ebk_chat_SessionType_Other);
        }
        if ("1361".equals(bizType)) {
            return EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Order", R.string.ebk_chat_SessionType_Order);
        }
        if (EbkChatStorage.isServiceBiztype(bizType)) {
            return EbkChatStorage.getTitleByBiztype(bizType);
        }
        return "";
    }

    /**
     * Runs on the timer's own thread and only posts WHAT_CHECK_STATUS, so the check itself runs on
     * the main thread.
     */
    class CheckIMStatusTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(WHAT_CHECK_STATUS);
        }
    }

    /**
     * Needs current session info and returns without it. When the status is AI mode it also sends
     * the FAQ request; otherwise it only clears AI mode. There is no onFail override.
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
        APPCheckChatStatusRequestType checkChatStatusRequestType = new APPCheckChatStatusRequestType();
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId != null) {
            checkChatStatusRequestType.groupId = Long.valueOf(EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId);
        }
        checkChatStatusRequestType.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
        EbkChatSender.instance().checkChatStatus(getActivity().getApplicationContext(), checkChatStatusRequestType,
                new RetSenderCallback<APPCheckChatStatusResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull APPCheckChatStatusResponseType bean) {

                        if (bean.mode == 1) {
                            isAIChat = true;
                            Body body = new Body();
                            body.action = "CBZ06";
                            body.ext.key = "FAQ";
                            createAIChatReq(body, false, null);
                        } else {
                            isAIChat = false;
                        }

                        return false;

                    }

                });
    }

    /**
     * The default text depends on whether the hotel is overseas and is replaced by a configured
     * "busManagerHelloMessage" or "busManagerHelloMessageEN" when one exists. It is marked RECEIVE
     * so it shows as incoming and is only added locally, never sent.
     */
    public void addBusManagerHelloMessage() {
        String groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
        ConversationType conversationType = EbkChatMessageHelper.chatCacheBean().getConversationType();
        String welComeMsg = !EbkChatStorage.isOverseasHotel() ? "欢迎来到业务经理模块，在这里您可以向业务经理咨询，各类问题都可沟通\n" +
                "1.携程最新激励活动，可以抽汽车\n" +
                "2.了解最新促销活动，提升流量\n" +
                "3.保留房申请关房\n" +
                "4.点评相关问题申诉\n" +
                "5.合作挂牌咨询\n" +
                "6.携程服务分等各类政策\n" +
                "7.其他各类问题申诉" : "Welcome to the Business Manager module, where you can consult with the business manager and start a chat! The business will reply or process after seeing your message.";
        if (EbkChatStorage.getEbkConfig("busManagerHelloMessage") != null && !EbkChatStorage.isOverseasHotel()) {
            welComeMsg = (String) EbkChatStorage.getEbkConfig("busManagerHelloMessage");
        } else if (EbkChatStorage.getEbkConfig("busManagerHelloMessageEN") != null && EbkChatStorage.isOverseasHotel()) {
            welComeMsg = (String) EbkChatStorage.getEbkConfig("busManagerHelloMessageEN");
        }
        EbkChatMessage messageItem = EbkChatMessageHelper.createTextMessageItem(groupId, conversationType, welComeMsg);
        messageItem.chatMessage.setReceivedTime(System.currentTimeMillis());
        messageItem.chatMessage.setMessageDirection(MessageDirection.RECEIVE);
        addMessageToUiWithoutTime(messageItem);
    }

    /**
     * The message is already on screen when this runs. Both levels at 0 send it to the server.
     * Otherwise it is flagged unsent and one notice is added, with ugcService 1 checked before
     * riskControl 1 and then 2. A null levelMap sends nothing, while a failed check sends the
     * message anyway. Every outcome refreshes in onComplete.
     */
    public void imTextRiskControl(String text, EbkChatMessage messageItem) {
        ImTextRiskControlRequestType requestType = new ImTextRiskControlRequestType();
        requestType.content = text;
        if (EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null) {
            requestType.groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
            requestType.sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
        } else {
            requestType.groupId = EbkChatMessageHelper.chatCacheBean().chatId;
            requestType.sessionId = EbkChatMessageHelper.chatCacheBean().sessionId;
        }
        EbkChatSender.instance().imTextRiskControl(FEbkBaseApplicationImpl.mContext, requestType
                , new RetSenderCallback<ImTextRiskControlResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull ImTextRiskControlResponseType bean) {

                        if (bean.levelMap != null) {
                            if (bean.levelMap.riskControl == 0 && bean.levelMap.ugcService == 0) {
                                messageItem.isSendSuccess = true;
                                sendMessageOnlyToServer(messageItem);
                            } else {
                                messageItem.isSendSuccess = false;
                                if (bean.levelMap.ugcService == 1) {
                                    EbkChatMessage message = EbkChatMessageHelper.createCustomMessageItem("EBK03");
                                    addMessageToUiWithoutTime(message);
                                } else if (bean.levelMap.riskControl == 1) {
                                    EbkChatMessage riskControlMessage = EbkChatMessageHelper.createCustomMessageItem("EBK02");
                                    addMessageToUiWithoutTime(riskControlMessage);
                                } else if (bean.levelMap.riskControl == 2) {
                                    EbkChatMessage riskControlMessage = EbkChatMessageHelper.createCustomMessageItem("EBK01");
                                    addMessageToUiWithoutTime(riskControlMessage);
                                }

                            }
                        }

                        return false;
                    }


                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        messageItem.isSendSuccess = true;
                        sendMessageOnlyToServer(messageItem);
                        return true;
                    }

                    @Override
                    public boolean onComplete(Context context) {
                        notifyDataSetChanged();
                        return super.onComplete(context);
                    }
                });
    }

    /**
     * Sorts the returned entries by numeric translateId, then copies text and source onto cached
     * items with the same message id. Because of the ascending sort, the entry with the highest
     * translateId wins when several match one message, for example ids 3 and 7 leave the text of
     * 7.
     */
    public void getTranslatedMessages(String beginMessageId) {
        QueryMessageTranslationRequestType requestType = new QueryMessageTranslationRequestType();
        requestType.beginMessageId = beginMessageId;
        EbkChatSender.instance().queryMessageTranslation(FEbkBaseApplicationImpl.mContext, requestType
                , new RetSenderCallback<QueryMessageTranslationResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull QueryMessageTranslationResponseType bean) {
                        if (bean.messageList != null) {
                            //做消息排序
                            Collections.sort(bean.messageList, (entity1, entity2) -> {
                                if (Integer.valueOf(entity1.translateId) < Integer.valueOf(entity2.translateId)) {
                                    return -1;
                                }
                                if (Integer.valueOf(entity1.translateId) > Integer.valueOf(entity2.translateId)) {
                                    return 1;
                                }
                                return 0;
                            });

                            for (EbkChatMessage messageItem : EbkChatMessageHelper.chatCacheBean().messageItems) {
                                if (messageItem.chatMessage != null) {
                                    for (QueryMessageTranslationResponseType.MessageTranslationEntity entity : bean.messageList) {
                                        if (entity.messageId.equals(messageItem.chatMessage.getMessageId())) {
                                            messageItem.translatedText = entity.translateText;
                                            messageItem.translatedSource = entity.source;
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
     * 记录前置查控消息list
     */
    public void addPreControlConfirmMsgCache(List<IMMessage> messageItems) {
        for (IMMessage msg : messageItems) {
            if (msg.getContent() != null && msg.getContent() instanceof IMCustomMessage) {
                IMCustomMessage customMessage = (IMCustomMessage) msg.getContent();
                String content = customMessage.getContent();
                try {
                    JSONObject json = new JSONObject(content);
                    String action = json.optString("action", "");
                    if (action.equals("CARD06")) {
                        EbkChatMessageHelper.chatCacheBean().preControlConfirmMsgList.add(msg);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Reports the sender uid and the chat id; the response is ignored and failures fall back to
     * the callback's default handling.
     */
    public void updateLastMsgTime() {
        UpdateLastMsgTimeRequestType requestType = new UpdateLastMsgTimeRequestType();
        requestType.sender = EbkChatStorage.getUid();
        requestType.groupId = EbkChatMessageHelper.chatCacheBean().chatId;
        EbkChatSender.instance().updateLastMsgTime(FEbkBaseApplicationImpl.mContext, requestType,
                new RetSenderCallback<EbkChatBaseResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull EbkChatBaseResponse bean) {
                return false;
            }
        });
    }
}
