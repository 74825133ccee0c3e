package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.EbkMessageText;
import com.Hotel.MinoTro.sender.model.entity.im.EbkSessionMessage;
import com.Hotel.MinoTro.sender.model.request.im.SaveIMTraceRequest;
import com.Hotel.MinoTro.sender.model.response.im.GetIMAccountInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.im.GetIMLoginAuthCodeResponseType;
import com.Hotel.MinoTro.sender.model.response.settlement.GetPaymentTypeResponse;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.helper.EbkThreadHelper;
import com.android.app.helper.RecyclerViewHelper;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.notification.EbkNotificationHelper;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.photo.utils.StringUtil;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.ExtensionsUtilsKt;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatConversationHelper;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatHelper;
import com.chat.model.even.EbkChatChangeOpenIMViewEvent;
import com.chat.model.even.EbkChatCloseCustomerResultEvent;
import com.chat.model.even.EbkChatCloseCustomerSentEvent;
import com.chat.model.even.EbkChatConversationChangedEvent;
import com.chat.model.even.EbkChatConversationChangedType;
import com.chat.model.even.EbkChatGetIMAccountEvent;
import com.chat.model.even.EbkChatIMReverseEvent;
import com.chat.model.even.EbkChatIMTraceEvent;
import com.chat.model.even.EbkChatJumpContactBMEvent;
import com.chat.model.even.EbkChatOpenIMEvent;
import com.chat.model.even.EbkChatUrlSchemeEvent;
import com.chat.sender.APPChangeMemberInfoToUserCenterRequestType;
import com.chat.sender.APPChangeMemberInfoToUserCenterResponseType;
import com.chat.sender.APPCreateEBKIMUserRequestType;
import com.chat.sender.APPCreateEBKIMUserResponseType;
import com.chat.sender.CloseSessionRequestType;
import com.chat.sender.CloseSessionResponseType;
import com.chat.sender.EbkChatSender;
import com.chat.sender.GetHotelStaffStatusInfoResponseType;
import com.chat.sender.GetIMAutoQARequest;
import com.chat.sender.GetIMAutoQAResponse;
import com.chat.sender.GetImSessionListByGroupIdRequestType;
import com.chat.sender.GetImSessionListByGroupIdResponseType;
import com.chat.sender.GetImSessionListResponseType;
import com.chat.sender.model.ImSessionInfo;
import com.chat.sender.model.SourceTypeEnum;
import com.chat.ui.EbkChatActivity;
import com.chat.ui.EbkChatOpenIMActivity;
import com.chat.util.EbkChatStorage;
import com.chat.widget.pullextend.ExtendListHeader;
import com.chat.widget.pullextend.PullExtendLayout;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.service.EbkJobServiceHelper;
import com.ctrip.minotro.aphone.ui.home.activity.HomeActivity;
import com.ctrip.minotro.aphone.ui.home.fragment.MainBaseFragment;
import com.ctrip.minotro.common.model.event.EbkHotelStaffInfoEvent;
import com.ctrip.minotro.common.model.event.EbkSessionListEvent;
import com.ctrip.minotro.common.model.view.EbkMainMessageViewModel;
import com.ctrip.minotro.common.model.view.bean.MessageBean;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.callback.RetSenderCallback;
import common.xrecyclerview.XRecyclerView;

import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EbkContentViewRes(R.layout.fragment_message)
@EbkUseRxBus
public class MessageFragment extends MainBaseFragment<EbkMainMessageViewModel> implements IMConversationManagerListener {
    /**
     * This is the bus code that drives toSubscribeUpdateUnReadeCount.
     */
    public static final int unReadRefreshCode = -90;
    public static final String CLOSE_OPEN_IM_TIME_KEY = "close_open_im_time";
    public static int conversationFetchCount = 20;
    private MessageRecyclerAdapter messageAdapter;
    @BindView(R.id.pull_extend)
    PullExtendLayout mPullExtendLayout;
    /**
     * 下拉view
     * 用于展示业务类型
     */
    @BindView(R.id.extend_header)
    ExtendListHeader mPullNewHeader;
    private RecyclerView headRecyclerView;
    private MessageHeadRecyclerAdapter headAdapter;
    @BindView(R.id.notify_setting)
    LinearLayout notifySettingLl;
    @BindView(R.id.open_im_tips)
    LinearLayout openIMLl;
    @BindView(R.id.autoQA_setting)
    LinearLayout autoQASettingLl;
    private List<String> bizTypeList;
    private long lastConversationTime;
    private boolean hasConversationChange = false;
    private final Handler handler = new Handler();

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.message_rv)
    XRecyclerView messageRV;

    @BindView(R.id.messageTitle_rl)
    RelativeLayout messageTitleRl;

    private void setupViews() {
        if (messageRV == null || getView() == null) {
            return;
        }

        openIMLl.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), EbkChatOpenIMActivity.class);
            startActivity(intent);
        });
        //通知权限设置
        notifySettingLl.setOnClickListener(view -> ARouter.getInstance()
                .build("/setting/notifycourse")
                .withBoolean("isWeChatRemind",false)
                .navigation());
        // 自动回复设置
        autoQASettingLl.setOnClickListener(v -> {
            SchemeFilter.navScheme(getActivity(), "ctripebk://wireless/setting/autoQA");
        });

        RecyclerViewHelper.initRecyclerView4LinearLayout(getActivity(), messageRV, false);

        messageRV.setLoadingMoreEnabled(false);
        messageRV.addHeaderView(new MessageHeadView(getActivity()));

        messageAdapter = new MessageRecyclerAdapter(getActivity());
        messageAdapter.add(createCompletedBean());
        messageRV.setAdapter(messageAdapter);
        messageAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
            //跳转业务详情页
            MessageBean bean = messageAdapter.getItem(position);
            if (bean != null && !StringUtils.isNullOrWhiteSpace(bean.type)) {
                MessageHelper.openMessage(getActivity(), bean);
            }
        });

        ViewGroup.LayoutParams para = messageTitleRl.getLayoutParams();
        para.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // A status bar height of 0 dp gets a fixed 68 dp title. Otherwise the title is the status
        // bar height plus 40 dp.
        if (HUIDisplayHelper.pxToDp(StatusBarUtils.getStatusBarHeight(getContext())) == 0) {
            para.height = HUIDisplayHelper.dpToPx(68);
        } else {
            para.height = StatusBarUtils.getStatusBarHeight(getContext()) + HUIDisplayHelper.dpToPx(40);
        }
        messageTitleRl.setLayoutParams(para);
    }

    private MessageBean createCompletedBean() {
        MessageBean bean = new MessageBean("Completed");
        EbkMessageText messageText = new EbkMessageText();
        messageText.emptyStr = EbkSharkHelper.getNativeString("key.ebk.native.im.completed_messages", R.string.message_completed_messages);
        bean.messageText = messageText;
        bean.isEnabled = true;
        bean.messageText.showEmptyViews = true;
        return bean;
    }

    private void checkAutoQA() {
        GetIMAutoQARequest request = new GetIMAutoQARequest();
        EbkChatSender.instance().getIMAutoQA(getApplicationContext(), request, new RetSenderCallback<GetIMAutoQAResponse>() {
            @Override
            public boolean onComplete(Context context) {
                return super.onComplete(context);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull GetIMAutoQAResponse response) {
                int emptyCount = 0;
                if (response.imQuestionAnswerEntityList != null) {
                    for (GetIMAutoQAResponse.AutoQADto autoQADto : response.imQuestionAnswerEntityList) {
                        if (autoQADto.answer == null || autoQADto.answer.length() == 0) {
                            emptyCount++;
                        }
                    }
                }
                // The auto reply guide is shown when at least one answer is null or empty. A null
                // list hides it.
                if (emptyCount > 0) {
                    ViewUtils.setVisibility(autoQASettingLl, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(autoQASettingLl, View.GONE);
                }
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                // 拉取失败不显示引导条
                ViewUtils.setVisibility(autoQASettingLl, View.GONE);
                // This returns true only when the fragment is not visible. That return value
                // decides whether the sender's default failure handling still runs.
                return !MessageFragment.this.isVisible;
            }
        });
    }

    private void loadSessionList() {
        if (!getData().isShowImViews()) {
            return;
        }

        setLoadingContentViewsVisibility(false);
        EbkChatSender.instance().getImSessionList(EbkAppGlobal.getApplicationContext(), new RetSenderCallback<GetImSessionListResponseType>() {
            @Override
            public boolean onComplete(Context context) {
                if (!isFinishingOrDestroyed()) {
                    completeRefresh(messageRV);
                    // When the polling flag stored as a Boolean is true, polling is stopped after
                    // the session list loads. A missing flag counts as false.
                    if (null != Storage.getEbkConfig("isPollingSessionList") &&
                            (Boolean) Storage.getEbkConfig("isPollingSessionList")) {
                        stopJobs();
                    }
                }
                return super.onComplete(context);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull GetImSessionListResponseType response) {
                onEbkSessionListEventBus(new EbkSessionListEvent(response));
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                return !MessageFragment.this.isVisible;
            }
        });
    }

    private void loginIm() {
        EbkUBTAgent.INSTANCE.logTrace("isLogined", EbkChatHelper.isLogined());
        if (getData().isShowImViews()) {
            if (getData().imAccountInfoRsp != null) {
                if (getData().hasIMPermission()) {
                    String imUid = Storage.getImUid();
                    Logger.d("ImUid=%s", imUid);
                    if (!StringUtils.isNullOrWhiteSpace(imUid)) {
                        // Login happens in onComplete, not onSuccess. It uses whatever token is
                        // stored, so a failed auth-code request retries login with the previous
                        // token.
                        EbkSender.INSTANCE.getIMLoginAuthCode(getApplicationContext(), new EbkSenderCallback<GetIMLoginAuthCodeResponseType>() {
                            @Override
                            public boolean onComplete(Context context) {
                                //获取token
                                String password = Storage.getImToken();
                                EbkUBTAgent.INSTANCE.logTrace("im_uid", imUid);
                                EbkUBTAgent.INSTANCE.logTrace("im_auth", !StringUtils.isNullOrWhiteSpace(password));
                                //登录
                                EbkChatHelper.login(imUid, password, password, "message_page", (errorCode, data, exception) -> {
                                    //登录回调
                                    if (EbkChatHelper.isLogined()) {
                                        UBTMobileAgent.getInstance().debugTrace("ebk_imsdk_login_success", null, null);
                                        Logger.d("imlogin:" + data);
                                        hasConversationChange = true;
                                        // After a successful login, the connection is set up, the
                                        // listener is attached, the list is fetched and polling
                                        // starts, in that order. Conversation changes are flagged
                                        // first so onResume also fetches.
                                        retryConnect(0);
                                        //会话状态监听
                                        IMSDK.getService(IMConversationService.class).addConversationListener(MessageFragment.this, "chat_list_key");
                                        fetchConversationList2();
                                        startJobs();
                                    } else {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("errorCode", errorCode.toString());
                                        if (exception != null) {
                                            map.put("exception", exception.toString());
                                        }
                                        UBTMobileAgent.getInstance().debugTrace("ebk_imsdk_login_fail", map, null);
                                    }
                                });
                                return super.onComplete(context);
                            }

                            @Override
                            public boolean onSuccess(Context context, @NonNull GetIMLoginAuthCodeResponseType imLoginAuthCodeResp) {
                                Logger.e("IM Token present = %s", !StringUtils.isNullOrWhiteSpace(imLoginAuthCodeResp.token));
                                if (!StringUtils.isNullOrWhiteSpace(imLoginAuthCodeResp.token)) {
                                    Storage.saveImToken(imLoginAuthCodeResp.token);
                                }
                                return false;
                            }

                            @Override
                            public boolean onFail(Context context, RetApiException e) {
                                return !MessageFragment.this.isVisible;
                            }
                        });
                    }
                }
            }
        }
    }

    private void sortAdapters() {
        // The 1383 rows with no activity time come first. All other rows are ordered by last
        // activity time, newest first. When only one of the pair has a zero time, the rule falls
        // through to the time comparison.
        Collections.sort(messageAdapter.getData(), (o1, o2) -> {
            // This calls equals on o1.type, so every row in the adapter needs a non-null type.
            // That includes the "Completed" bean added in setupViews.
            if (o1.type.equals("1383")
                    && o1.getSessionLastActivityTimeNum() == 0
                    && o2.getSessionLastActivityTimeNum() == 0) {
                return -1;
            } else if (o2.type.equals("1383")
                    && o1.getSessionLastActivityTimeNum() == 0
                    && o2.getSessionLastActivityTimeNum() == 0) {
                return 1;
            } else if (o1.getSessionLastActivityTimeNum() < o2.getSessionLastActivityTimeNum()) {
                return 1;
            } else if (o1.getSessionLastActivityTimeNum() > o2.getSessionLastActivityTimeNum()) {
                return -1;
            } else {
                return 0;
            }
        });

        // In the header strip, any 1383 row is pinned first, whatever its time. The rest are
        // sorted newest first. If both rows are 1383, the first one compared returns -1.
        Collections.sort(headAdapter.getData(), (o1, o2) -> {
            if (o1.type.equals("1383")) {
                return -1;
            } else if (o2.type.equals("1383")) {
                return 1;
            } else if (o1.getSessionLastActivityTimeNum() < o2.getSessionLastActivityTimeNum()) {
                return 1;
            } else if (o1.getSessionLastActivityTimeNum() > o2.getSessionLastActivityTimeNum()) {
                return -1;
            } else {
                return 0;
            }
        });
    }

    private void startJobs() {
        if (!getData().isShowImViews()) {
            return;
        }
        EbkJobServiceHelper.getInstance().startPolling();
    }

    private void stopJobs() {
        if (!getData().isShowImViews()) {
            return;
        }

        EbkJobServiceHelper.getInstance().stopPolling();
    }

    private void traceUnreadSessions() {
        for (int i = 0; i < messageAdapter.getItemCount(); i++) {
            MessageBean bean = messageAdapter.getItem(i);
            // The loop stops at the first bean with no type instead of skipping it. Rows after
            // that bean are not traced.
            if (bean == null || StringUtils.isNullOrWhiteSpace(bean.type)) {
                break;
            }

            if (bean.getChatModel() != null && bean.getChatModel().getUnReadCount() > 0) {
                EbkChatHelper.ubtTrace(R.string.ebk_im_session_noreadmsg_show, bean.getSessionInfo() != null ? bean.getSessionInfo().sessionId : null);
            }
        }
    }

    private void fetchConversationList2() {
        synchronized (getData().lock) {
            if (!EbkChatHelper.isLogined()) {
                return;
            }
            try {
                // The fetch runs on the conversation worker. Its callback may arrive after the
                // fragment has gone, which is why liveness is checked before any UI work.
                ThreadUtil.getCovWork(() -> IMSDK.getService(IMConversationService.class).fetchConversationList(conversationFetchCount,
                        true, (errorCode, serverData, exception) -> {
                            //serverData 某些极端场景下为空
                            if (serverData != null) {
                                EbkUBTAgent.INSTANCE.logTrace("fetchConversationList", serverData);
                            }
                            if (serverData != null) {
                                List<String> groupIds = new ArrayList<>();
                                for (IMConversation conversation : serverData) {
                                    groupIds.add(conversation.getPartnerId());
                                }
                                Map<String, String> pros = new HashMap<>();
                                pros.put("groupIds", groupIds.toString());
                                UBTMobileAgent.getInstance().debugTrace("ebk_imsdk_groupids", pros, null);
                            }
                            // A full page grows the next fetch size by doubling it: 20, then 40,
                            // then 80. The value is static, so it carries over to every instance
                            // of this fragment and is never reduced.
                            if (serverData != null && serverData.size() == conversationFetchCount) {
                                conversationFetchCount += conversationFetchCount;
                            }
                            if (isFinishingOrDestroyed()) {
                                return;
                            }
                            boolean needRefresh = false;
                            boolean keepLoading = true;
                            // On success with an empty result and sync status 0, the loading view
                            // is hidden. In every other case it is kept, but only while this
                            // fragment is the current one.
                            if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {//获取数据成功
                                int syncStatus = IMSDK.getService(IMConversationService.class).getSyncStatus();
                                if (serverData != null && serverData.size() > 0) {
                                    getData().setChatListData(ctrip.android.minotro.chat.EbkChatConversationHelper.chatListModelChange(serverData));
                                } else if (syncStatus == 0) {
                                    keepLoading = false;
                                }
                                needRefresh = true;
                            } else if ((errorCode == IMResultCallBack.ErrorCode.FAILED || errorCode == IMResultCallBack.ErrorCode.EXCEPTION)
                                    && exception != null) {//获取数据失败
                                EbkUBTAgent.INSTANCE.logTrace("fetchConversationList_error", exception);
                            }
                            if (needRefresh) {
                                refreshSessionsAsync();
                            }
                            if (isShowingLoadingContentView()) {
                                setLoadingContentViewsVisibility(keepLoading && (getCurrentFragment() instanceof MessageFragment));
                            }
                        }));
            } catch (Exception e) {
                Logger.d(e);
            }
        }
    }

    private void refreshSessionsAsync() {
        synchronized (getData().lock) {
            if (!EbkChatHelper.isLogined()) {
                return;
            }
            // The type list is rebuilt off the main thread, and the adapters are notified
            // afterwards in the second block. Exceptions from the rebuild are swallowed, so the UI
            // still refreshes.
            ExtensionsUtilsKt.asyncSubscribe(() -> {
                // This copies the field into a local, so a new list assigned during the background
                // work does not swap the list partway through.
                List<String> types = bizTypeList;
                if (types != null) {
                    try {
                        updateSessionItems(types, true, false);
                    } catch (Exception ignored) {
                    }
                }
                return null;
            }, () -> {
                completeRefresh(messageRV);
                headAdapter.notifyDataSetChanged();
                updateUnReadText();
                return null;
            });
        }
    }

    private void updateUnReadText() {
        if (!isFinishingOrDestroyed() && getHomeActivity() != null) {
            // Negative totals are shown as 0.
            int count = messageAdapter != null ? messageAdapter.getTotalUnreadCount() : 0;
            getHomeActivity().setMessageUnReadText(count > 0 ? count : 0);
        }
    }

    @Override
    public String getTitle() {
        return EbkSharkHelper.getNativeString("key.ebk.native.im.message_title", R.string.message_title);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        getData();
    }

    @Override
    public void initViews(@NonNull View view) {
        super.initViews(view);

        setupViews();
        initHeadList();
        refreshSettingViews();
    }

    public void refreshSettingViews() {
        if (getView() == null) {
            return;
        }

        TextView settingButton = getView().findViewById(R.id.messageSettings_tv);
        settingButton.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.setting", ctrip.android.map.R.string.setting));

        if (!EbkNotificationHelper.areNotificationsEnabled(getActivity())) {
            ViewUtils.setVisibility(notifySettingLl, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(notifySettingLl, View.GONE);
        }

        checkAutoQA();

        // Overseas hotels always show settings and never show the open-IM banner, whatever their
        // whitelisting status.
        if (EbkHotelInfoHelper.isOverseasHotel()) {
            ViewUtils.setVisibility(getView().findViewById(R.id.messageSettings_tv), true);
            ViewUtils.setVisibility(openIMLl, false);
            return;
        }
        // Status 0 means not whitelisted. Status 1 shows the open-IM banner unless it was closed
        // today.
        boolean hasWhitelisted = getData().clientWhitelistingStatus != 0;
        if (getData().isShowImViews() && hasWhitelisted && EbkAppGlobal.hasOrderPermission()) {
            ViewUtils.setVisibility(getView().findViewById(R.id.messageSettings_tv), true);
            if (1 == getData().clientWhitelistingStatus) {
                //如果开通弹窗关闭了,明天重新显示一次
                if (TimeUtils.currentDate().equals(Storage.getAppString(CLOSE_OPEN_IM_TIME_KEY))) {
                    ViewUtils.setVisibility(openIMLl, false);
                } else {
                    ViewUtils.setVisibility(openIMLl, true);
                    //开启弹窗时关闭其他view
                    ViewUtils.setVisibility(notifySettingLl, View.GONE);
                    ViewUtils.setVisibility(autoQASettingLl, View.GONE);
                }
            } else {
                ViewUtils.setVisibility(openIMLl, false);
            }
        } else {
            ViewUtils.setVisibility(getView().findViewById(R.id.messageSettings_tv), false);
            ViewUtils.setVisibility(openIMLl, false);
        }
    }

    @Override
    public void lazyLoad() {
        // Loading also repeats whenever account info is missing, for example after a failed fetch.
        if (isFirstLoad() || getData().imAccountInfoRsp == null) {
            isFirstLoad = false;
            loadImAccountInfo(true);
            Logger.d("first load message fragment");

            if (EbkHotelInfoHelper.isOverseasHotel()) {
                fetchPaymentType();
            }
        }

        traceUnreadSessions();
    }

    @Override
    public EbkMainMessageViewModel getData() {
        // The view model is created lazily, so getData never returns null.
        EbkMainMessageViewModel viewModel = super.getData();
        if (viewModel == null) {
            viewModel = new EbkMainMessageViewModel();
            setData(viewModel);
        }
        return viewModel;
    }

    @OnClick(R.id.messageSettings_tv)
    public final void onClickSettings() {
        EbkActivityFactory.openSetting();
        EbkAppGlobal.ubtTriggerClick(R.string.im_setting);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onOpenIMEventBus(EbkChatOpenIMEvent event) {
        if (isFinishingOrDestroyed() || event == null) {
            return;
        }
        openIm();
    }

    public final void openIm() {
        setLoadingContentViewsVisibility(true);
        // Users who already have IM permission and a staff uid skip account creation. Otherwise a
        // user is created first, and the uid it returns is used.
        if (getData().hasIMPermission() && !StringUtils.isNullOrWhiteSpace(getData().getHotelStaffUid())) {
            enableImForStaff(getData().getHotelStaffUid());
            EbkChatEventBusHelper.postOnUiThread(new EbkChatChangeOpenIMViewEvent());
        } else {
            APPCreateEBKIMUserRequestType createEBKIMUserRequest = new APPCreateEBKIMUserRequestType();
            EbkChatSender.instance().createEBKIMUser(getApplicationContext(), createEBKIMUserRequest, new RetSenderCallback<APPCreateEBKIMUserResponseType>() {
                @Override
                public boolean onSuccess(Context context, @NonNull APPCreateEBKIMUserResponseType response) {
                    enableImForStaff(response.uid);
                    EbkChatEventBusHelper.postOnUiThread(new EbkChatChangeOpenIMViewEvent());
                    return false;
                }

                @Override
                public boolean onFail(Context context, RetApiException e) {
                    ToastUtils.show(context, "开通失败");
                    return !MessageFragment.this.isVisible;
                }
            });
        }
    }


    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveIMTraceEventBus(EbkChatIMTraceEvent event) {
        if (event != null && !StringUtils.isNullOrWhiteSpace(event.actionType)) {
            String uid = StringUtils.isNullOrWhiteSpace(event.uid) ? getData().getHotelStaffUid() : event.uid;
            SaveIMTraceRequest request = new SaveIMTraceRequest(uid, event.actionType);
            EbkSender.INSTANCE.saveIMTrace(EbkApplicationImpl.getContext(), request, new EbkSenderCallback<EbkBaseResponse>() {
                @Override
                public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
                    return false;
                }

                @Override
                public boolean onFail(Context context, RetApiException e) {
                    return true;
                }
            });
        }
    }

    private void enableImForStaff(String uid) {
        setLoadingContentViewsVisibility(true);
        // A blank uid falls back to the staff uid. That value is used only by the trace event
        // below, not by the enable request.
        if (StringUtils.isNullOrWhiteSpace(uid)) {
            uid = getData().getHotelStaffUid();
        }
        APPChangeMemberInfoToUserCenterRequestType request = new APPChangeMemberInfoToUserCenterRequestType();
        request.isEnable = true;
        EbkChatSender.instance().changeMemberInfoToUserCenter(getApplicationContext(), request, new RetSenderCallback<APPChangeMemberInfoToUserCenterResponseType>() {
            @Override
            public boolean onComplete(Context context) {
                setLoadingContentViewsVisibility(false);
                return super.onComplete(context);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull APPChangeMemberInfoToUserCenterResponseType response) {
                loadImAccountInfo(true);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                return !MessageFragment.this.isVisible;
            }
        });
        final String tempUid = uid;
        onSaveIMTraceEventBus(new EbkChatIMTraceEvent(tempUid, "isNotIOS"));
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotelStaffInfoEventBus(EbkHotelStaffInfoEvent event) {
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (event != null && !StringUtils.isNullOrWhiteSpace(event.tag) && event.hotelStaffInfo != null) {
            getData().hotelStaffInfo = event.hotelStaffInfo;
        }
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateIMReverseEventBus(EbkChatIMReverseEvent event) {
        if (isFinishingOrDestroyed() || event == null) {
            return;
        }

        fetchConversationList2();
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbkChatGetIMAccountEventBus(EbkChatGetIMAccountEvent event) {
        if (isFinishingOrDestroyed() || event == null) {
            return;
        }

        loadImAccountInfo(false);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCustomerEventBus(EbkChatCloseCustomerSentEvent event) {
        if (isFinishingOrDestroyed() || event == null || event.imSessionInfo == null) {
            return;
        }

        CloseSessionRequestType request = new CloseSessionRequestType();
        request.groupId = event.imSessionInfo.groupId;
        request.token = EbkSenderHandler.getSToken();
        request.SessionId = event.imSessionInfo.taskKey;
        request.SourceType = SourceTypeEnum.IMService;
        EbkChatCloseCustomerResultEvent resultEvent = new EbkChatCloseCustomerResultEvent();
        EbkChatSender.instance().closeSession(getApplicationContext(), request, new RetSenderCallback<CloseSessionResponseType>() {
            @Override
            public boolean onComplete(Context context) {
                EbkChatEventBusHelper.postOnUiThread(resultEvent);
                return super.onComplete(context);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull CloseSessionResponseType response) {
                resultEvent.success = true;
                loadSessionList();
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                resultEvent.success = false;
                resultEvent.code = e != null ? e.code : null;
                resultEvent.errorMsg = e != null ? e.getMessage() : null;
                // When the sender is left to show the error, shownErrorMsg is true. The result
                // event posts in onComplete, after these fields are set.
                resultEvent.shownErrorMsg = !event.needShowErrorMsg;
                return !event.needShowErrorMsg;
            }
        });
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConversationChangedEventBus(EbkChatConversationChangedEvent event) {
        if (isFinishingOrDestroyed() || event == null || event.changedType == null) {
            return;
        }
        hasConversationChange = true;
        // This is a debounce. A change within 2000 ms of the previous one does not fetch at once.
        // It schedules a single fetch 2000 ms later. A change after a longer gap fetches
        // immediately.
        if (System.currentTimeMillis() - lastConversationTime < 2000) {
            lastConversationTime = System.currentTimeMillis();
            // Each change inside the window posts its own delayed task, and none of the earlier
            // ones are cancelled. A burst of events can therefore still trigger several fetches
            // once the delay ends.
            handler.postDelayed(() -> {
                if (hasConversationChange && getView() != null && !isDestroy()) {
                    lastConversationTime = System.currentTimeMillis();
                    fetchConversationList2();
                }
            }, 2000);
        } else {
            lastConversationTime = System.currentTimeMillis();
            fetchConversationList2();
        }
    }

    public void syncConversationSessions(List<IMConversation> conversations) {
        for (IMConversation conversation : conversations) {
            // If no session list has been loaded yet, every conversation is skipped, so nothing is
            // synced or posted.
            if (conversation == null || getData().sessionListResponseType == null) {
                continue;
            }

            // A conversation is unsynced when no session in the last session list has the same
            // group id as its partner id. It needs a lookup only if it is also absent from
            // newSessionResponseTypes.
            boolean isUnsynced = true;
            for (ImSessionInfo sessionInfo : getData().sessionListResponseType.getSessionInfos()) {
                String groupId = sessionInfo.groupId;
                if (groupId != null && groupId.equals(conversation.getPartnerId())) {
                    isUnsynced = false;
                    break;
                }
            }
            boolean isAsync = isUnsynced;
            if (isUnsynced) {
                for (GetImSessionListByGroupIdResponseType newSession : getData().newSessionResponseTypes) {
                    String groupId = newSession.imSessionInfo.groupId;
                    if (groupId != null && groupId.equals(conversation.getPartnerId())) {
                        isAsync = false;
                        break;
                    }
                }
            }
            if (isAsync) {
                GetImSessionListByGroupIdRequestType request = new GetImSessionListByGroupIdRequestType();
                request.groupId = conversation.getPartnerId();
                EbkChatSender.instance().getImSessionListByGroupId(getApplicationContext(), request, new RetSenderCallback<GetImSessionListByGroupIdResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull GetImSessionListByGroupIdResponseType response) {
                        // A response is stored only once, and only when it carries vendor
                        // conversation info. Either way a change event is posted so the list
                        // refreshes.
                        if (!getData().newSessionResponseTypes.contains(response) && response.vendorActiveConversationInfo != null) {
                            getData().newSessionResponseTypes.add(response);
                        }
                        EbkChatEventBusHelper.postOnUiThread(new EbkChatConversationChangedEvent(EbkChatConversationChangedType.onConversationChanged));
                        return false;
                    }
                });
            } else {
                EbkChatEventBusHelper.postOnUiThread(new EbkChatConversationChangedEvent(EbkChatConversationChangedType.onConversationChanged));
            }
        }
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactBusManagerEventBus(EbkChatJumpContactBMEvent event) {
        EbkCRNJumpHelper.INSTANCE.jumpContactBusManagerPage(getActivity());
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbkSessionListEventBus(EbkSessionListEvent event) {
        if (isFinishingOrDestroyed() || event == null) {
            return;
        }
        if (!StringUtils.isNullOrWhiteSpace(event.tag) && event.sessionListRsp != null) {
            getData().sessionListResponseType = event.sessionListRsp;
            getData().newSessionResponseTypes.clear();
            fetchConversationList2();
        }
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUrlSchemeEventBus(EbkChatUrlSchemeEvent event) {
        if (event == null) {
            return;
        }
        if (!StringUtils.isNullOrWhiteSpace(event.urlScheme)) {
            SchemeFilter.navScheme(getActivity(), event.urlScheme);
        }
    }

    /**
     * 处理消息小红点
     */
    @EbkSubscribe(tagClass = true, code = unReadRefreshCode, thread = EbkEventThread.MAIN_THREAD)
    @Keep
    public void toSubscribeUpdateUnReadeCount(Boolean isRefresh) {
        if (isFinishingOrDestroyed() || isRefresh == null) {
            return;
        }
        if (isRefresh) {
            // Nothing is refreshed while the adapter is empty.
            if (messageAdapter != null && !messageAdapter.isEmpty()) {
                messageAdapter.notifyDataSetChanged();
                updateUnReadText();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroyView. A view that is
        // recreated does not register again.
        EbkChatEventBusHelper.register(this);
        EbkJobServiceHelper.getInstance().setHomeActivity(getHomeActivity());
    }

    @Override
    public void onHomeActivityAttached(@NonNull HomeActivity activity) {
        if (isFinishingOrDestroyed()) {

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // This flag records whether the message tab is on screen. It is set to true only when
            // the home activity is on top.
            EbkChatStorage.putBoolean(FEbkBaseApplicationImpl.mContext, "EbkChat_MessageUI", false);
        } else {
            if (ActivityStack.Instance().curr() instanceof HomeActivity) {
                EbkChatStorage.putBoolean(FEbkBaseApplicationImpl.mContext, "EbkChat_MessageUI", true);
                loadImAccountInfo(false);
            }
        }
    }

    public void fetchPaymentType() {
        EbkSender.INSTANCE.getPaymentType(getApplicationContext(), new EbkSenderCallback<GetPaymentTypeResponse>() {

            @Override
            public boolean onSuccess(Context context, @NonNull GetPaymentTypeResponse paymentTypeResponse) {
                if (paymentTypeResponse.paymentTypeModels != null && paymentTypeResponse.paymentTypeModels.size() > 0) {
                    boolean isSetPaymentType = false;
                    for (GetPaymentTypeResponse.PaymentType responsePaymentTypeModel : paymentTypeResponse.paymentTypeModels) {
                        if (responsePaymentTypeModel.paymentType == null) {
                            continue;
                        }
                        isSetPaymentType = true;
                        // Only the first entry with a non-null payment type decides the VCC flag.
                        // Types 20 and 102 set it. Every other outcome clears it.
                        if (responsePaymentTypeModel.paymentType == 20 || responsePaymentTypeModel.paymentType == 102) {
                            EbkChatStorage.setIsVcc(true);
                        } else {
                            EbkChatStorage.setIsVcc(false);
                        }
                        break;
                    }
                    if (!isSetPaymentType) {
                        EbkChatStorage.setIsVcc(false);
                    }
                } else {
                    EbkChatStorage.setIsVcc(false);
                }
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                EbkChatStorage.setIsVcc(false);
                return !MessageFragment.this.isVisible;
            }

            @Override
            public boolean onComplete(Context context) {
                return super.onComplete(context);
            }
        });
    }

    public void initHeadList() {
        headRecyclerView = mPullNewHeader.getRecyclerView();
        headAdapter = new MessageHeadRecyclerAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecyclerView.setLayoutManager(layoutManager);
        headRecyclerView.setAdapter(headAdapter);
        headAdapter.add(createCompletedBean());
        // The "Completed" bean was just added, so this branch always enables pull at setup.
        if (headAdapter.getData().size() == 0) {
            mPullExtendLayout.setPullRefreshEnabled(false);
        } else {
            mPullExtendLayout.setPullRefreshEnabled(true);
        }
        //头部
        headAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
            //跳转业务详情页
            MessageBean bean = headAdapter.getItem(position);
            if (bean != null && !StringUtils.isNullOrWhiteSpace(bean.type)) {
                MessageHelper.openMessage(getActivity(), bean);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasConversationChange && getData().isShowImViews()) {
            fetchConversationList2();
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown stops polling, unregisters events, removes the conversation listener and logs
        // out of IM. All of it is tied to the view, not to onDestroy.
        EbkJobServiceHelper.getInstance().cancelAllJobs();
        EbkChatEventBusHelper.unregister(this);
        EbkJobServiceHelper.getInstance().release();
        IMSDK.getService(IMConversationService.class).removeConversationListener(this, "chat_list_key");
        EbkChatHelper.logout(null);
        super.onDestroyView();
    }

    @Override
    public void onConversationChanged(List<IMConversation> list) {
        if (null != list) {
            EbkUBTAgent.INSTANCE.logTrace("onConversationChanged", list);
        }
        if (!isFinishingOrDestroyed() && getData() != null && list != null && !list.isEmpty()) {
            Logger.d(JSONUtils.toJson(list));
            synchronized (getData().lock) {
                hasConversationChange = true;
                List<IMConversation> imConversations = new ArrayList<>();
                for (IMConversation conversation : list) {
                    if (conversation == null || conversation.getChatMessage() == null) {
                        continue;
                    }
                    // Message ids are recorded even when they are already known. A conversation
                    // only counts as new the first time its latest message id is seen. A repeat of
                    // the same message is dropped.
                    if (!getData().chatListListenerMessageId.contains(conversation.getChatMessage().getMessageId())) {
                        imConversations.add(conversation);
                    }
                    getData().chatListListenerMessageId.add(conversation.getChatMessage().getMessageId());
                }
                if (imConversations.isEmpty()) {
                    return;
                }
                // No session sync is done while a chat screen is on the activity stack. The
                // message ids have already been recorded above, so those changes are not
                // re-examined later.
                if (ActivityStack.Instance().exist4Class(EbkChatActivity.class)) {
                    return;
                }
                // The full incoming list is passed here, not only the new entries. As a result,
                // conversations that were already seen are synced again along with the new ones.
                syncConversationSessions(list);
            }
        }
    }

    @Override
    public void onConversationRemove(String partnerId, IMResultCallBack.ErrorCode errorCode) {
        Logger.d(partnerId);
    }

    @Override
    public void onConversationSyncStatusChange(int status, boolean alive) {
        Logger.d("onConversationSyncStatusChange:" + status);
    }

    private void updateSessionItems(List<String> typess, boolean enable, boolean isNeedRefresh) {
        // This clears the previous dynamic rows before rebuilding from the type list. The
        // "Completed" bean is expected to survive in both adapters.
        messageAdapter.removeOtherMessages();
        headAdapter.removeNonCompletedMessages();
        for (String types : typess) {
            if (types.equals("1361")
                    || types.equals("1364")
                    || types.equals("1365")
                    || types.equals("1362")
                    || types.equals("1363")
                    || types.equals("1367")
                    || types.equals("1369")
                    || types.equals("1368")
                    || types.equals("1370")
                    || types.equals("1372")
                    || types.equals("1371")
                    || types.equals("1374")
                    || types.equals("1376")
                    || types.equals("1375")
                    || types.equals("1373")
                    || EbkChatStorage.isServiceBiztype(types)) {
                MessageBean bean = new MessageBean(types);
                bean.isEnabled = enable;

                // This condition reduces to: logged in, and either an overseas hotel or the
                // account has IM permission. When it fails, rows of these types are removed, not
                // added.
                if (EbkChatHelper.isLogined() &&
                        ((getData().hasIMPermission() && !EbkHotelInfoHelper.isOverseasHotel()) ||
                                EbkHotelInfoHelper.isOverseasHotel())) {
                    List<EbkSessionMessage> sessionMessages = getData().getSessionMessage(types);
                    if (sessionMessages != null && !sessionMessages.isEmpty()) {
                        for (EbkSessionMessage sessionMessage : sessionMessages) {
                            if (sessionMessage.chat != null) {
                                bean.sessionMessage = sessionMessage;
                                break;
                            }
                        }
                    }
                    messageAdapter.updateAddData(bean);
                    headAdapter.updateAddData(bean);
                } else {
                    messageAdapter.remove(bean);
                    headAdapter.remove(bean);
                }
            } else if (types.equals("1356")
                    || types.equals("1357")
                    || types.equals("1377")
                    || types.equals("1378")
                    || types.equals("1399")
                    || EbkChatStorage.isServiceMarketBiztype(types)
                    || EbkChatStorage.isClientBiztype(types)) {
                List<EbkSessionMessage> sessionMessages = getData().getSessionMessage(types);
                if (sessionMessages != null && !sessionMessages.isEmpty()) {
                    // Every session with a chat of these types gets its own row, so one type can
                    // produce several rows in the main list. None of these rows go into the header
                    // strip.
                    for (EbkSessionMessage sessionMessage : sessionMessages) {
                        if (sessionMessage.chat != null) {
                            // 设置其他cell的IM数据
                            MessageBean bean = new MessageBean(types);
                            bean.isEnabled = enable;
                            bean.sessionMessage = sessionMessage;
                            messageAdapter.updateAddData(bean);
                        }
                    }
                }
            } else if (types.equals("1383")) {
                MessageBean bean = new MessageBean(types);
                bean.isEnabled = enable;

                if (getData().hasIMPermission() && EbkChatHelper.isLogined()) {
                    // If the business manager session has no session info, the 1383 row is neither
                    // added nor removed this pass. It keeps whatever state it had before.
                    if (getData().getBusManagerSessionMessage().sessionInfo == null) {
                        continue;
                    }

                    List<EbkSessionMessage> sessionMessages = getData().getSessionMessage(types);
                    if (sessionMessages != null && !sessionMessages.isEmpty() && sessionMessages.get(0).chat != null) {
                        for (EbkSessionMessage sessionMessage : sessionMessages) {
                            if (sessionMessage.chat == null) {
                                continue;
                            }
                            // 设置商务经理cell的IM数据
                            bean.sessionMessage = sessionMessage;
                            // The loop breaks once the chosen message already has text. Only an
                            // empty last message triggers the one-message history lookup below.
                            if (null == bean.sessionMessage || null == bean.sessionMessage.chat || !StringUtil.isEmptyOrNull(bean.sessionMessage.chat.getMessage())) {
                                break;
                            }
                            // 没有消息内容时，通过groupId获取最新一条消息
                            IMSDK.getService(IMConversationService.class).latestMessagesInConversation(getData().getBusManagerSessionMessage().sessionInfo.groupId, 1,
                                    (errorCode1, objects, exception) -> {
                                        // The lookup callback mutates a bean that is already in
                                        // the adapters. The new text appears only after a later
                                        // notifyDataSetChanged.
                                        if (errorCode1 == IMResultCallBack.ErrorCode.SUCCESS && objects != null && objects.size() > 0) {
                                            bean.sessionMessage.chat.setMessage(EbkChatConversationHelper.getMessageContent(objects.get(0)));
                                        }
                                    });
                            break;
                        }
                    } else {// 商务经理不存在会话或者会话数量为0，无法获取IM数据
                        bean.sessionMessage = getData().getBusManagerSessionMessage();
                        // 通过groupId获取最新一条消息
                        IMSDK.getService(IMConversationService.class).latestMessagesInConversation(getData().getBusManagerSessionMessage().sessionInfo.groupId, 1,
                                (errorCode1, objects, exception) -> {
                                    if (errorCode1 == IMResultCallBack.ErrorCode.SUCCESS) {
                                        // On success a fresh ChatListModel replaces chat even when
                                        // no message comes back. In that case the row gets an
                                        // empty model with no time, so it counts as zero activity
                                        // when sorted.
                                        bean.sessionMessage.chat = new ChatListModel();
                                        if (objects != null && objects.size() > 0) {
                                            bean.sessionMessage.chat.setMessage(EbkChatConversationHelper.getMessageContent(objects.get(0)));
                                            bean.sessionMessage.chat.setLastActivityTime(String.valueOf(objects.get(0).getReceivedTime()));
                                        }
                                    }
                                });
                    }
                    messageAdapter.updateAddData(bean);
                    headAdapter.updateAddData(bean);
                } else {
                    messageAdapter.remove(bean);
                    headAdapter.remove(bean);
                }
            }
        }
        // Pull-down opens the header strip only when it has entries. The pull listener is set only
        // in that case.
        if (mPullExtendLayout != null) {
            if (headAdapter.getData().size() == 0) {
                mPullExtendLayout.setPullRefreshEnabled(false);
            } else {
                mPullExtendLayout.setPullRefreshEnabled(true);
                mPullExtendLayout.setOnPullListener(() -> {
                    EbkAppGlobal.ubtTriggerClick(R.string.im_fast_entry);
                });
            }
        }

        sortAdapters();

        // Notification is posted to the UI thread because this method also runs from the
        // background work in refreshSessionsAsync. With false, the caller has to refresh the
        // adapters itself.
        if (isNeedRefresh) {
            EbkThreadHelper.runOnUiThread(() -> messageAdapter.notifyDataSetChanged());
            EbkThreadHelper.runOnUiThread(() -> headAdapter.notifyDataSetChanged());
        }
    }

    /**
     * 刷新list，隐藏loading页面
     */
    private void completeRefresh(XRecyclerView recycler) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (messageRV == recycler && messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
        setLoadingContentViewsVisibility(false);
        RecyclerViewHelper.complete(recycler, false);
    }

    private void loadImAccountInfo(boolean needLoginIm) {
        if (!getData().isShowImViews()) {
            return;
        }
        EbkSender.INSTANCE.getIMAccountInfo(getApplicationContext(), new EbkSenderCallback<GetIMAccountInfoResponseType>() {
            @Override
            public boolean onComplete(Context context) {
                if (!isFinishingOrDestroyed()) {
                    refreshSettingViews();
                }
                // The session list is loaded on every completion, success or failure. It returns
                // early while IM views are hidden.
                loadSessionList();
                setLoadingContentViewsVisibility(false);

                return super.onComplete(context);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull GetIMAccountInfoResponseType response) {
                if (isFinishingOrDestroyed()) {
                    return false;
                }

                EbkChatSender.instance().getHotelStaffStatusInfo(getApplicationContext(), new RetSenderCallback<GetHotelStaffStatusInfoResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull GetHotelStaffStatusInfoResponseType response) {
                        if (response.hotelStaffStatusInfo != null) {
                            Storage.saveImUid(response.hotelStaffStatusInfo.uid);
                            EbkChatStorage.setHotelStaffName(response.hotelStaffStatusInfo.nickName);
                        }
                        getData().hotelStaffInfo = response;
                        onHotelStaffInfoEventBus(new EbkHotelStaffInfoEvent(response));
                        return false;
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException e) {
                        return true;
                    }
                });

                // The uid and account response are saved before loginIm, because loginIm reads
                // both of them.
                Storage.saveImUid(response.uid);
                getData().imAccountInfoRsp = response;
                getData().clientWhitelistingStatus = response.getClientWhitelistingStatus();
                if (needLoginIm) {
                    loginIm();
                }

                // Overseas hotels use a fixed type list chosen by language. The 1383 business
                // manager row is always included. One payment row is chosen with VCC first, then
                // by language. Other hotels use the server whitelist.
                if (EbkHotelInfoHelper.isOverseasHotel()) {
                    bizTypeList = new ArrayList<>();
                    bizTypeList.add("1399");
                    bizTypeList.add("1377");
                    bizTypeList.add("1378");
                    bizTypeList.add("1357");
                    if (EbkChatStorage.isJa()) {
                        // 日文
                        bizTypeList.add("1369");
                        bizTypeList.add("1372");
                    } else if (EbkChatStorage.isKo()) {
                        // 韩语
                        bizTypeList.add("1368");
                        bizTypeList.add("1371");
                    } else {
                        // 英文
                        bizTypeList.add("1367");
                        bizTypeList.add("1370");
                    }
                    // 商务经理
                    bizTypeList.add("1383");
                    if (EbkChatStorage.isVcc()) {// VCC支付方式
                        bizTypeList.add("1373");
                    } else if (EbkChatStorage.isJa()) {
                        // 日语
                        bizTypeList.add("1376");
                    } else if (EbkChatStorage.isKo()) {
                        // 韩语
                        bizTypeList.add("1375");
                    } else {
                        // 英文
                        bizTypeList.add("1374");
                    }
                } else {
                    bizTypeList = response.getWhiteListType();
                }
                // Configured types are appended to the list. For the non-overseas case this
                // mutates the list returned by the response.
                bizTypeList.addAll(EbkChatStorage.getConfigBiztype());

                updateSessionItems(bizTypeList, true, true);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                //失败之后5秒重新加载一次
                handler.postDelayed(() -> {
                    if (EbkChatHelper.isLogined()) {
                        loadImAccountInfo(false);
                    } else {
                        loadImAccountInfo(true);
                    }
                }, 5000);
                // The stored uid is cleared on failure, so loginIm skips login until a later
                // success saves it again.
                Storage.saveImUid(null);
                return !MessageFragment.this.isVisible;
            }
        });
    }

    /**
     * 登录成功后，建立通信连接，失败时重试
     */
    private void retryConnect(final int count) {
        // At most 10 attempts are made, counting from 0, each 500 ms after the previous failure.
        // Success ends the chain.
        if (count >= 10) {
            return;
        }
        final int nextCount = count + 1;
        IMConnectManager.instance().mayBeInitConnnect(new IMResultCallBack() {
            @Override
            public void onResult(ErrorCode errorCode, Object result, Exception exception) {
                if (errorCode != ErrorCode.SUCCESS) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            retryConnect(nextCount);
                        }
                    }, 500);
                }
                Logger.d("imlogin:connect back" + errorCode + (exception != null ? exception.getMessage() : ""));
            }
        });
    }

}
