/*
 * Hosts one chat conversation. On creation it fills a shared chat cache from the launch extras,
 * lets non-empty route fields override those values, then adds a chat fragment and starts
 * background loads of login, staff, group and member data. Three finish flags are set as the loads
 * end, and checkInitLoadDataFinish hands the cache to the fragment once all three are true and the
 * screen is not finishing. Header buttons toggle a menu card, open an order list, post
 * close-customer and contact events, and report a user through a confirm dialog and a forbid
 * request. Camera and photo-picker results are posted as image events, and destruction cancels the
 * chat notification and posts a conversation-changed event.
 */
package ctrip.android.minotro.chat.ui;

import com.chat.ui.EbkChatBaseActivity;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.helper.EbkThreadHelper;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.ImageUtils;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.callback.RetSenderCallback;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.EbkChatHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.inter.EbkChatCallbacks;
import ctrip.android.minotro.chat.model.even.EbkChatActionChooseImageEvent;
import ctrip.android.minotro.chat.model.even.EbkChatCloseCustomerResultEvent;
import ctrip.android.minotro.chat.model.even.EbkChatCloseCustomerSentEvent;
import ctrip.android.minotro.chat.model.even.EbkChatConversationChangedEvent;
import ctrip.android.minotro.chat.model.even.EbkChatConversationChangedType;
import ctrip.android.minotro.chat.model.even.EbkChatJumpContactBMEvent;
import ctrip.android.minotro.chat.model.even.EbkChatLoadGroupInfoEvent;
import ctrip.android.minotro.chat.notification.EbkChatNotificationHelper;
import ctrip.android.minotro.chat.sender.EbkChatSender;
import ctrip.android.minotro.chat.sender.ForbidRequestType;
import ctrip.android.minotro.chat.sender.ForbidResponseType;
import ctrip.android.minotro.chat.sender.GetHotelStaffStatusInfoResponseType;
import ctrip.android.minotro.chat.sender.ShowForbidEnterRequestType;
import ctrip.android.minotro.chat.sender.ShowForbidEnterResponseType;
import ctrip.android.minotro.chat.sender.model.ImSessionInfo;
import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.minotro.chat.widget.EbkChatOrderListDialog;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmField;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/im/imroom")
public class EbkChatActivity extends EbkChatBaseActivity {

    /**
     * Keys read from the launch bundle: initData reads the first three and onCreate reads
     * EXTRA_IS_COMPLETE_MESSAGE. Anyone launching this screen with extras must use the same
     * strings.
     */
    public static final String EXTRA_BIZ_TYPE = "EbkChat_BIZ_Type";
    public static final String EXTRA_TRANSFER_MESSAGE = "EbkChat_Transfer_Message";
    public static final String EXTRA_BU_PARAM = "EbkChat_Bu_Param";
    public static final String EXTRA_IS_COMPLETE_MESSAGE = "EbkChat_Is_Complete_Message";
    public static final String EXTRA_PAGE_TYPE = "EbkChat_Page_Type";

    /**
     * Created near the end of onCreate. It stays null when initData fails, which is why each later
     * use checks it first.
     */
    private EbkChatFragment chatFragment;

    /**
     * Handed to the fragment through setCallbacks and bindChatCacheBean. initActionListener fills
     * its comment and group-info listeners before the fragment is created.
     */
    public final EbkChatCallbacks mCallbacks = new EbkChatCallbacks();

    /**
     * The generated injector fills these from route intent extras, and initData reads them, so
     * injection has to happen before initData. Only a non-empty value overrides the matching cache
     * entry, or the title in setTitleText.
     */
    @Autowired(name = "groupId")
	@JvmField
	String groupIdArouter = null;
    @Autowired(name = "sessionId")
	@JvmField
	String sessionIdArouter = null;
    @Autowired(name = "bizType")
	@JvmField
	String bizTypeArouter = null;
    @Autowired(name = "title")
	@JvmField
	String titleArouter = null;
    @Autowired(name = "buParam")
	@JvmField
	String buParamArouter = null;
    @Autowired(name = "customerUid")
	@JvmField
	String customerUidArouter = null;

    /**
     * Single-method contract for asking the host to reload group info.
     */
    public interface IFetchGroupInfoListener {
        void fetchGroupInfo();
    }

    /**
     * Single-method contract for reloading the newest messages of one conversation, identified by
     * its id.
     */
    public interface IFetchLatestMessagesInConversationListener {
        void fetchLatestMessagesInConversation(String conversationId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Captured before super.onCreate runs and passed to popAll only at the end of onCreate,
        // after the fragment is in place. The early returns below skip popAll entirely.
        List<Activity> imChatList = ActivityStack.Instance().list(EbkChatActivity.class);
        super.onCreate(savedInstanceState);
        EbkUBTAgent.INSTANCE.startPageView("EBK_Detail_Message");
        // Registered before any early return, and onDestroy unregisters. The subscription is what
        // delivers onCloseCustomerResultEventBus.
        EbkChatEventBusHelper.register(this);
        // Clears the previous chat's values from the shared cache before initData writes this
        // conversation into it. Without this, stale fields such as customerUid could survive into
        // a new chat.
        EbkChatMessageHelper.chatCacheBean().cleanChatInfo();
        if (getIntent() == null) {
            finish();
            return;
        }
        setContentView(R.layout.ebk_chat_activity_chat_layout);
        // On failure initData has already shown a toast and called finish. Setup stops here with
        // no views wired, no fragment and no loads started.
        if (!initData()) {
            return;
        }
        initViews();
        initActionListener();
        // Intent.getExtras returns a copy, so the flags put below reach only the fragment's
        // arguments, not the intent. initData has already rejected null extras, so the
        // empty-bundle fallback is only a guard.
        Bundle bundle = (getIntent() == null) ? null : getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // A complete-message chat marks the cache, passes EbkChat_ChatEdit=false to the fragment
        // and hides the more button. This also overrides the visibility that initViews set just
        // before.
        if (bundle.getBoolean(EXTRA_IS_COMPLETE_MESSAGE)) {
            EbkChatMessageHelper.chatCacheBean().isCompleteMessage = true;
            bundle.putBoolean("EbkChat_ChatEdit", false);
            ViewUtils.setVisibility(findViewById(R.id.ebkMore_iv), false);
        }

        // The callbacks are attached before the replace transaction commits. They are therefore in
        // place by the time the fragment is attached.
        chatFragment = EbkChatFragment.newInstance(bundle);
        chatFragment.setCallbacks(mCallbacks);
        getSupportFragmentManager().beginTransaction().replace(R.id.ebkChatContent_frame, chatFragment).commit();

        // Loads start only after chatFragment exists, so a completion check that passes can bind
        // the cache to it. setTitleText runs afterwards and reads the title extra and its route
        // override.
        initLoadData();
        setTitleText();

        if (imChatList != null) {
            ActivityStack.Instance().popAll(imChatList);
        }

        // Registered last, so a failed initData never registers it, and
        // unregisterNotificationMonitorReceiver's catch absorbs that case in onDestroy.
        registerNotificationMonitorReceiver();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Repeats the check already made inside initLoadData. When all flags are true by now, the
        // fragment can be bound more than once.
        checkInitLoadDataFinish();
    }

    /**
     * Needs initData to have stored bizType in the cache, because every visibility rule here reads
     * it. Listeners on views that are hidden are still set.
     */
    private void initViews() {
        View backView = findViewById(R.id.ebkChatBack_img);
        View settingsView = findViewById(R.id.ebkSettings_img);
        View closeCustomerView = findViewById(R.id.ebkCloseCustomer_tv);
        View contactUsView = findViewById(R.id.ebkContactUs_tv);
        View orderListView = findViewById(R.id.ebkOrderList_tv);
        View reportView = findViewById(R.id.ebkReport_iv);
        final View moreView = findViewById(R.id.ebkMore_iv);
        final View moreCardView = findViewById(R.id.more_card);

        ViewUtils.setVisibility(settingsView, false);

        // The more button shows for 1356, 1357, 1399 and any client biz type. The report icon
        // shows for the same set minus 1357, and isShowForbidEnter may change it again later.
        if ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType) || "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType) || EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)) {
            ViewUtils.setVisibility(moreView, true);
            if (!"1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)) {
                ViewUtils.setVisibility(reportView, true);
            } else {
                ViewUtils.setVisibility(reportView, false);
            }
        } else {
            ViewUtils.setVisibility(moreView, false);
            ViewUtils.setVisibility(reportView, false);
        }

        if ("1383".equals(EbkChatMessageHelper.chatCacheBean().bizType)) {
            ViewUtils.setVisibility(contactUsView, true);
        } else {
            ViewUtils.setVisibility(contactUsView, false);
        }
        // The order list entry depends only on the company type, not on bizType.
        if (EbkChatStorage.isCompanyTypeH()) {
            ViewUtils.setVisibility(orderListView, true);
        } else {
            ViewUtils.setVisibility(orderListView, false);
        }

        ViewUtils.setOnClickListener(backView, v -> finish());

        ViewUtils.setOnClickListener(reportView, v -> {
            // Confirming calls forbid, which sends the report and shows the server's reply in a
            // second dialog. The negative button has no extra action.
            EbkAlertDialogModel.Builder builder = new EbkAlertDialogModel.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setDialogTitle(EbkSharkHelper.getNativeString("key.ebk.native.im.forbid_user", "举报用户")) // 举报用户
                    .setDialogContent(EbkSharkHelper.getNativeString("key.ebk.native.im.forbid_user_tips","举报此用户存在广告、刷单、恶意骚扰等行为。举报后我们将进行核实，如存在骚扰行为将对用户进行严肃处理")) // 举报此用户存在广告、刷单、恶意骚扰等行为。举报后我们将进行核实，如存在骚扰行为将对用户进行严肃处理
                    .setPositiveClickListener((v2) -> forbid())
                    .setNegativeClickListener(null);
            // Shown on the activity at the top of ActivityStack rather than on this instance
            // directly.
            EbkAlertDialog.show(ActivityStack.Instance().curr(), builder.create());
        });

        // A GONE card becomes visible, and any other state hides it. For example, a visible card
        // is hidden and an INVISIBLE one also ends up hidden.
        ViewUtils.setOnClickListener(moreView, v -> ViewUtils.setVisibility(moreCardView, moreCardView.getVisibility() == View.GONE));

        ViewUtils.setOnClickListener(orderListView, v -> {
                EbkChatOrderListDialog.show(EbkChatActivity.this);
                EbkChatHelper.ubtTrace(R.string.ebk_im_chatpage_ordbtn_click, null);
                ViewUtils.setVisibility(moreCardView, View.GONE);
        });

        // Confirming posts a close-customer event with the current session and needShowErrorMsg
        // set. The outcome returns through onCloseCustomerResultEventBus, and the card is hidden
        // immediately, before the dialog is answered.
        ViewUtils.setOnClickListener(closeCustomerView, v -> {
            EbkAlertDialog.show(EbkChatActivity.this, new EbkAlertDialogModel.Builder()
                            .setDialogContent(EbkSharkHelper.getNativeString("key.ebk.native.im.CloseCustomerConfirmTips", R.string.ebk_chat_CloseCustomerConfirmTips))
                            .setPositiveClickListener((v2) -> {
                                EbkChatCloseCustomerSentEvent customerSentEvent = new EbkChatCloseCustomerSentEvent();
                                customerSentEvent.needShowErrorMsg = true;
                                customerSentEvent.imSessionInfo = EbkChatMessageHelper.Instance().getChatCacheBean().currentSessionInfo;
                                EbkChatEventBusHelper.postOnUiThread(customerSentEvent);
                            })
                            .create()
            );
            ViewUtils.setVisibility(moreCardView, View.GONE);
        });

        // Posted without a thread hop, unlike the close-customer event, which goes through
        // postOnUiThread.
        ViewUtils.setOnClickListener(contactUsView, v -> {
            EbkChatJumpContactBMEvent contactBMEvent = new EbkChatJumpContactBMEvent();
            EbkChatEventBusHelper.post(contactBMEvent);
        });
    }

    /**
     * Fills the cache from the extras first and then applies non-empty route overrides, so the
     * route wins. Returns false after errorAndFinish when the extras are missing or the master
     * hotel id is 0; the cache is already written in the second case.
     */
    private boolean initData() {

        final Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            errorAndFinish(null);
            return false;
        }

        String chatId = bundle.getString("EbkChat_ChatId");
        String sessionInfoS = bundle.getString("EbkChat_IMSessionInfo");
        String bizType = bundle.getString(EXTRA_BIZ_TYPE);
        String transferMessage = bundle.getString(EXTRA_TRANSFER_MESSAGE);
        String buParam = bundle.getString(EXTRA_BU_PARAM);

        EbkChatMessageHelper.Instance().getChatCacheBean().bizType = bizType;

        EbkChatMessageHelper.Instance().getChatCacheBean().chatId = bundle.getString("EbkChat_ChatId");
        EbkChatMessageHelper.Instance().getChatCacheBean().titleName = bundle.getString("EbkChat_ChatTitle");
        // Any conversation type other than ConversationType.CHAT is treated as a group chat.
        EbkChatMessageHelper.Instance().getChatCacheBean().isGroupChat = (ConversationType.typeOfValue(bundle.getInt("EbkChat_ConversationType")) != ConversationType.CHAT);
        // The session arrives as a JSON string and is parsed into an ImSessionInfo. initLoadData
        // treats a null result as having no session.
        EbkChatMessageHelper.Instance().getChatCacheBean().currentSessionInfo = JSONUtils.fromJson(JSONUtils.createGson(), sessionInfoS, new TypeToken<ImSessionInfo>(){}.getType());
        EbkChatMessageHelper.Instance().getChatCacheBean().transferMessage = transferMessage;
        EbkChatMessageHelper.Instance().getChatCacheBean().buParam = buParam;

        // Each override applies only when the route value is non-empty. For example, an extra
        // bizType of 1383 with route bizType 1356 leaves 1356, while an empty route value keeps
        // 1383.
        if(!StringUtil.emptyOrNull(groupIdArouter)) {
            EbkChatMessageHelper.Instance().getChatCacheBean().chatId = groupIdArouter;
        }

        if(!StringUtil.emptyOrNull(sessionIdArouter)) {
            EbkChatMessageHelper.Instance().getChatCacheBean().sessionId = sessionIdArouter;
        }

        if(!StringUtil.emptyOrNull(bizTypeArouter)) {
            EbkChatMessageHelper.Instance().getChatCacheBean().bizType = bizTypeArouter;
        }

        if(!StringUtil.emptyOrNull(buParamArouter)) {
            EbkChatMessageHelper.Instance().getChatCacheBean().buParam = buParamArouter;
        }

        if(!StringUtil.emptyOrNull(customerUidArouter)) {
            EbkChatMessageHelper.Instance().getChatCacheBean().customerUid = customerUidArouter;
        }

        // A master hotel id of 0 stops the screen with the hotel-specific error text instead of
        // the generic one.
        if (EbkChatStorage.getMasterHotelId(getApplicationContext()) == 0) {
            errorAndFinish(getString(R.string.ebk_chat_ErrorAndFinish_Hotel));
            return false;
        }
        return true;
    }

    /**
     * Called from onCreate and again from the staff-info success callback. getExtras is
     * dereferenced directly, which relies on initData having rejected null extras. Biz type 1383
     * always shows the localized bus-manager title, whatever the chat title is.
     */
    final void setTitleText() {
        TextView titleView = (TextView) findViewById(R.id.chat_title);
        String titleName = getIntent().getExtras().getString("EbkChat_ChatTitle");

        // A non-empty route title replaces both the cache title and the displayed text.
        if(!StringUtil.emptyOrNull(titleArouter)) {
            EbkChatMessageHelper.Instance().getChatCacheBean().titleName = titleArouter;
            titleName = titleArouter;
        }

        ViewUtils.setText(titleView, "1383".equals(EbkChatMessageHelper.chatCacheBean().bizType)?
                EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_BusManager", R.string.ebk_chat_SessionType_BusManager): titleName);
    }

    /**
     * A null or whitespace message falls back to the generic error string, so errorAndFinish(null)
     * shows the default text.
     */
    private void errorAndFinish(String message) {
        ToastUtils.show(getApplicationContext(), StringUtils.isNullOrWhiteSpace(message) ? getString(R.string.ebk_chat_ErrorAndFinish) : message);
        finish();
    }

    /**
     * Each flag becomes true when its load ends, whether or not the load succeeded. initLoadData
     * may also set them directly.
     */
    private boolean fetchGroupInfoFinish;
    private boolean fetchGroupActiveMembersFinish;
    private boolean latestMessagesInConversationFinish;
    private boolean isFetchSuccess = false;

    /**
     * Binds only when the screen is not finishing and all three flags are true. Each load callback
     * calls it, so whichever finishes last performs the bind. The bind is posted to the UI thread
     * because the callbacks can run on background threads.
     */
    private void checkInitLoadDataFinish() {
        if (!(!isFinishing() && fetchGroupInfoFinish && fetchGroupActiveMembersFinish && latestMessagesInConversationFinish)) {
            return;
        }

        EbkChatActivity.this.runOnUiThread(() -> {
            if (chatFragment != null) {
                EbkChatActivity.this.chatFragment.bindChatCacheBean(EbkChatMessageHelper.Instance().getChatCacheBean(), mCallbacks);
            }
        });
    }

    /**
     * Starts three independent IO tasks for login info, current account and hotel staff status.
     * Their results land in the cache in no fixed order and do not touch the finish flags, so the
     * fragment can be bound before they arrive.
     */
    private void initLoadData() {
        EbkThreadHelper.runOnIOThread(() -> {
            EbkChatMessageHelper.Instance().getChatCacheBean().loginInfo = IMSDK.getService(IMLoginService.class).currentLoginInfo();
        });

        EbkThreadHelper.runOnIOThread(() -> {
            EbkChatMessageHelper.Instance().getChatCacheBean().currentAccount = IMSDK.getService(IMLoginService.class).currentAccount();
        });

        EbkThreadHelper.runOnIOThread(() -> {
            EbkChatSender.instance().getHotelStaffStatusInfo(getApplicationContext(), new RetSenderCallback<GetHotelStaffStatusInfoResponseType>() {
                @Override
                public boolean onSuccess(Context context, @NonNull GetHotelStaffStatusInfoResponseType hotelStaffInfoRsps) {
                    EbkChatMessageHelper.Instance().getChatCacheBean().hotelStaffInfoRsp = hotelStaffInfoRsps;
                    EbkChatActivity.this.setTitleText();
                    return false;
                }
            });
        });

        // Nothing preloads messages here, so this flag is set at once.
        latestMessagesInConversationFinish = true;

        // 没有服务单 不用走到这
        if ((EbkChatMessageHelper.Instance().getChatCacheBean().currentSessionInfo != null)
                || "1356".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || EbkChatStorage.isServiceMarketBiztype(EbkChatMessageHelper.chatCacheBean().bizType)
                || EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)) {
            // With a session or a listed biz type, group info and members are fetched and the
            // forbid status is requested. The check just after normally returns early, because
            // both group flags are still false until the fetches call back.
            initGroupInfo();

            checkInitLoadDataFinish();
            isShowForbidEnter();
        } else {
            // Without a session, the group loads are skipped and their flags are set by hand. The
            // check below can then bind the fragment right away.
            fetchGroupInfoFinish = true;
            fetchGroupActiveMembersFinish = true;

            checkInitLoadDataFinish();
        }
    }

    /**
     * Fetches group details and active members for the cached chatId in parallel. The fragment can
     * trigger it again through mFetchGroupInfoListener, though the flags are already true by then,
     * so each callback may rebind at once.
     */
    public void initGroupInfo() {
        // Read once, so both fetches use the same id even if the cache changes while they run.
        final String chatId = EbkChatMessageHelper.Instance().getChatCacheBean().chatId;
        // 获取IM群详细信息
        EbkThreadHelper.runOnIOThread(() -> {
            IMSDK.getService(IMGroupService.class).fetchGroupInfo(chatId, (errorCode, groupInfo, exception) -> {
                // Set before the result is checked, so a failed fetch still counts as finished.
                // The posted event tells subscribers whether it succeeded, and on failure the
                // event carries whatever groupInfo came back, possibly null.
                fetchGroupInfoFinish = true;
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && (groupInfo != null)) {
                    EbkChatMessageHelper.Instance().getChatCacheBean().groupInfo = groupInfo;
                    EbkChatEventBusHelper.postOnUiThread(new EbkChatLoadGroupInfoEvent(true, groupInfo));
                } else {
                    EbkChatEventBusHelper.postOnUiThread(new EbkChatLoadGroupInfoEvent(false, groupInfo));
                }
                checkInitLoadDataFinish();
            });
        });

        // 获取IM群成员列表
        EbkThreadHelper.runOnIOThread(() -> {
            // Requests at most 100 active members. On success the cached list is replaced as a
            // whole; on failure or null the previous list is kept.
            IMSDK.getService(IMGroupService.class).fetchGroupActiveMembers(chatId, 100, (errorCode, groupMembers, exception) -> {
                fetchGroupActiveMembersFinish = true;
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && groupMembers != null) {
                    EbkChatMessageHelper.Instance().getChatCacheBean().groupMembers.clear();
                    EbkChatMessageHelper.Instance().getChatCacheBean().groupMembers.addAll(groupMembers);
                }
                checkInitLoadDataFinish();
            });
        });
    }

    //初始化操作
    private void initActionListener() {
        // Ignores a null item. An item received more than 24 hours ago (24 × 60 × 60 × 1000 =
        // 86,400,000 ms) only gets a timeout toast. Math.abs also makes a future receive time
        // count by its distance.
        mCallbacks.mPerformanceCommentLister = (lastCommentMessageItem, score, content, anonymous) -> {
            if (lastCommentMessageItem == null) {
                return;
            }
            if (Math.abs(System.currentTimeMillis() - lastCommentMessageItem.getReceivedTime()) > 24 * 1000 * 60 * 60) {
                ToastUtils.show(FEbkBaseApplicationImpl.mContext, EbkSharkHelper.getNativeString("key.ebk.native.im.Comment_TimeOut", R.string.ebk_chat_Comment_TimeOut));
                return;
            }
            // The item and submit time are recorded before the fragment sends the comment, so they
            // are set even when chatFragment is null.
            EbkChatMessageHelper.chatCacheBean().lastCommentMessageItem = lastCommentMessageItem;
            EbkChatMessageHelper.chatCacheBean().lastCommentTime = System.currentTimeMillis();
            if (chatFragment != null) {
                chatFragment.sendSubmitCommentService(lastCommentMessageItem, score, content, anonymous);
            }
        };

        // Lets the fragment ask for a fresh group and member fetch through the shared callbacks.
        mCallbacks.mFetchGroupInfoListener = this::initGroupInfo;
    }

    /**
     * Runs on the main thread. A failure shows its errorMsg only when the sender has not shown it
     * already and it is not blank; a success closes the screen. A failure whose message was
     * already shown does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onCloseCustomerResultEventBus(EbkChatCloseCustomerResultEvent customerResultEvent) {
        if (isFinishing() || customerResultEvent == null) {
            return;
        }

        if(!customerResultEvent.success && !customerResultEvent.shownErrorMsg && !StringUtils.isNullOrWhiteSpace(customerResultEvent.errorMsg)) {
            ToastUtils.show(getApplicationContext(), customerResultEvent.errorMsg);
            return;
        }

        if (customerResultEvent.success) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Cancels any notification for this chat each time the screen returns to the foreground.
        EbkChatNotificationHelper.cancelChat(EbkChatMessageHelper.chatCacheBean().chatId);

        super.onResume();
    }

    /**
     * A registration error is logged and swallowed, leaving the screen running without the
     * receiver.
     */
    private void registerNotificationMonitorReceiver() {
        try {
            IntentFilter broadcastIntentFilter = new IntentFilter();
            broadcastIntentFilter.addAction("com.android.ebk.NOTIFY_LISTENER_CONNECT");
            broadcastIntentFilter.addAction("com.android.ebk.NOTIFY_LISTENER_DISCONNECT");
            registerReceiver(notificationMonitorReceiver, broadcastIntentFilter);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * caught and logged here.
     */
    private void unregisterNotificationMonitorReceiver() {
        try {
            unregisterReceiver(notificationMonitorReceiver);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Ignores broadcasts once the screen is finishing or destroyed. The connect action is only
     * logged, and the disconnect action has no effect.
     */
    private BroadcastReceiver notificationMonitorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFinishingOrDestroyed()) {
                return;
            }

            if (intent == null) {
                return;
            }

            switch (StringUtils.changeNull(intent.getAction())) {
                case "com.android.ebk.NOTIFY_LISTENER_CONNECT":
                    Logger.d((Object) "notificationMonitorReceiver Connect");
                    break;
                case "com.android.ebk.NOTIFY_LISTENER_DISCONNECT":
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        unregisterNotificationMonitorReceiver();
        EbkChatNotificationHelper.cancelChat(EbkChatMessageHelper.chatCacheBean().chatId);
        EbkChatEventBusHelper.unregister(this);

        super.onDestroy();

        EbkChatEventBusHelper.postOnUiThread(new EbkChatConversationChangedEvent(EbkChatMessageHelper.Instance().getChatCacheBean().getCurrentSessionGroupId(), EbkChatConversationChangedType.onConversationChanged));
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Request 1067 resolves the camera path stored in the cache and
        // posts it as a one-image event, then always clears the stored path. Request 1066 posts
        // the non-empty photos list from the result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1067) {
                if (!StringUtils.isNullOrWhiteSpace(EbkChatMessageHelper.chatCacheBean().imagePath4CameraAction)) {
                    ArrayList<String> list = new ArrayList<>();
                    String path = ImageUtils.getImagePath4Camera(EbkChatMessageHelper.chatCacheBean().imagePath4CameraAction);
                    if (!StringUtils.isNullOrWhiteSpace(path)) {
                        list.add(path);
                    }

                    if (list.size() > 0) {
                        EbkChatEventBusHelper.post(new EbkChatActionChooseImageEvent(list));
                    }
                }

                EbkChatMessageHelper.chatCacheBean().imagePath4CameraAction = null;
            } else if (requestCode == 1066 && data != null) {
                try {
                    // The cast is inside the try, so an extra of the wrong type is logged instead
                    // of crashing the screen.
                    ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("photos");
                    if (images != null && images.size() > 0) {
                        EbkChatEventBusHelper.post(new EbkChatActionChooseImageEvent(images));
                    }
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Prefers the cache's customerUid and sessionId and falls back to the session info fields.
     * Only null triggers the fallback, and a value stays null when both sources lack it.
     */
    public void isShowForbidEnter() {
		ShowForbidEnterRequestType request = new ShowForbidEnterRequestType();
		request.groupId = EbkChatMessageHelper.Instance().getChatCacheBean().chatId;
        if (EbkChatMessageHelper.Instance().getChatCacheBean().customerUid != null) {
            request.customerUid = EbkChatMessageHelper.Instance().getChatCacheBean().customerUid;
        } else {
            if (EbkChatMessageHelper.Instance().getChatCacheBean().
                    currentSessionInfo != null) {
                request.customerUid = EbkChatMessageHelper.Instance()
                        .getChatCacheBean().currentSessionInfo.customerUid;
            }
        }
        request.uid = EbkChatStorage.getUid();
        if (EbkChatMessageHelper.Instance().getChatCacheBean().sessionId != null) {
            request.sessionId = EbkChatMessageHelper.Instance()
                    .getChatCacheBean().sessionId;
        } else {
            if (EbkChatMessageHelper.Instance().getChatCacheBean().
                    currentSessionInfo != null) {
                request.sessionId = EbkChatMessageHelper.Instance()
                        .getChatCacheBean().currentSessionInfo.sessionId;
            }
        }

		EbkChatSender.instance().showForbidEnter(FEbkBaseApplicationImpl.mContext, request,
                new RetSenderCallback<ShowForbidEnterResponseType>() {
					@Override
					public boolean onSuccess(Context context, @NonNull ShowForbidEnterResponseType rsp) {
                        // For 1356, 1399 and client biz types the icon is shown at alpha 255 when
                        // isShow is true. Otherwise it is drawn at alpha 100 of 255 and made
                        // unclickable. Every other biz type, including 1357, hides the icon.
                        View reportView = findViewById(R.id.ebkReport_iv);

                        if ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                                || "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType) || EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)) {
                            ViewUtils.setVisibility(reportView, true);
                            final AppCompatImageView reportImageView = (AppCompatImageView) reportView;
                            // mutate gives this drawable its own state, so the alpha change does
                            // not leak into other users of the same resource.
                            Drawable drawable = getResources().getDrawable(R.drawable.ebk_chat_report_icon);
                            if(rsp.isShow) {
                                drawable.mutate().setAlpha(255);
                            } else {
                                drawable.mutate().setAlpha(100);
                                reportImageView.setClickable(false);
                            }
                            reportImageView.setImageDrawable(drawable);
                        } else {
                            ViewUtils.setVisibility(reportView, false);
                        }

                        return false;
					}
				});
    }

	/**
	 * Builds the report with the same customerUid and sessionId fallbacks as isShowForbidEnter. On
	 * success it shows the server's msg in a single-button dialog.
	 */
	public void forbid() {
		ForbidRequestType request = new ForbidRequestType();
		request.groupId = EbkChatMessageHelper.Instance().getChatCacheBean().chatId;
        if (EbkChatMessageHelper.Instance().getChatCacheBean().customerUid != null) {
            request.customerUid = EbkChatMessageHelper.Instance().getChatCacheBean().customerUid;
        } else {
            if (EbkChatMessageHelper.Instance().getChatCacheBean().currentSessionInfo != null) {
                request.customerUid = EbkChatMessageHelper.Instance()
                        .getChatCacheBean().currentSessionInfo.customerUid;
            }
        }

        request.uid = EbkChatStorage.getUid();
        if (EbkChatMessageHelper.Instance().getChatCacheBean().sessionId != null) {
            request.sessionId = EbkChatMessageHelper.Instance()
                    .getChatCacheBean().sessionId;
        } else {
            if (EbkChatMessageHelper.Instance().getChatCacheBean().currentSessionInfo != null) {
                request.sessionId = EbkChatMessageHelper.Instance().
                        getChatCacheBean().currentSessionInfo.sessionId;
            }
        }
		// A stored language of Chinese is sent as SimpChinese, and any other value is sent
		// unchanged.
		if (EbkChatStorage.getLanguageType().equals("Chinese")) {
			request.language = "SimpChinese";
		} else {
			request.language = EbkChatStorage.getLanguageType();
		}

		EbkChatSender.instance().forbid(FEbkBaseApplicationImpl.mContext, request, new RetSenderCallback<ForbidResponseType>() {
			@Override
			public boolean onSuccess(Context context, @NonNull ForbidResponseType rsp) {
				EbkAlertDialogModel.Builder builder = new EbkAlertDialogModel.Builder()
						.setCanceledOnTouchOutside(true)
						.setDialogTitle(EbkSharkHelper.getNativeString("key.ebk.native.im.forbid_user", "举报用户")) // 举报用户
						.setDialogContent(rsp.msg)
						.setPositiveClickListener(null)
						.setSingleType(true);
				// Shown on the top activity of ActivityStack, which may no longer be this screen
				// when the reply arrives.
				EbkAlertDialog.show(ActivityStack.Instance().curr(), builder.create());
				return false;
			}
		});
    }
}
