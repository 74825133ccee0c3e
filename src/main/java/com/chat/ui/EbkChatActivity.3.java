package com.chat.ui;
import com.ctrip.minotro.common.storage.CrnStorage;
import android.os.BaseBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo.IMGroupInfo;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.hui.utils.HUIKeyboardHelper;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatHelper;
import com.chat.EbkChatLogin;
import com.chat.adapter.EbkChatAdapter;
import com.chat.helper.EbkChatDataHelper;
import com.chat.inter.EbkChatCallbacks;
import com.chat.model.even.EbkChatCompleteSessionEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.widget.EbkChatRichTextEditor;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.aphone.ui.login.safe.FastClickUtil;
import com.ctrip.minotro.common.storage.Storage;
import com.minotro.common.widget.EbkDividerItemDecoration;
import com.minotro.common.widget.FastScrollLinearLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.foundation.util.StringUtil;
import java.util.List;

/**
 * Chat screen for one IM group. It reads the group id, order id and biz type from the launching
 * intent, looks up the group info, and builds the message list, input bar and header from it.
 * Whether the chat is a client biz decides which header tags are shown and how a finished session
 * is presented.
 */
public class EbkChatActivity extends EbkChatBaseActivity implements EbkChatRichTextEditor.OnSendMessageListener, EbkChatRichTextEditor.OnPansPopListener, IMChatManagerListener,
        IMConnectionStatusListener, EbkChatRichTextEditor.OnInputTapedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String chatId;
    private String bizType;
    private IMGroupInfo groupInfo;
    private boolean needShowHotelName;
    private TextView tvSubHotelName;

    private static long timeInterval = 1000;

    private RecyclerView mRecyclerView;
    private EbkChatAdapter mAdapter;
    private FastScrollLinearLayoutManager mLayoutManager;
    private EbkChatRichTextEditor chatMessageInputBar;

    private LinearLayout mCompleteSessionTips;

    private List<EbkChatMessage> mDataList;
    private LinearLayout mInputContentLayout;

    private boolean supportRead;
    private boolean supportAssociateFaq;
    private String orderId;

    private boolean listLoadByAuto;

    private FrameLayout flBottom;
    private TextView tvDisableSendTips;

    private TextView chatTitle;
    private ImageView ivIconSource;
    private ImageView ivIconSourceTop;
    private ImageView ivIconSourceTopMinor;
    private LinearLayout llTagBottom;
    private LinearLayout llTagTop;
    private TextView tvTags;
    private TextView tvTagsTopMinor;

    /**
     * Fills chatId, orderId, bizType, needShowHotelName and groupInfo from the intent extras. It
     * returns false only after errorAndFinish has been called, so the caller must stop setting up
     * the screen when it gets false. Missing extras, a blank chat id or no cached group info for
     * that id all end the screen this way.
     */
    private boolean initData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6347, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7198);
        BaseBundle extras = getIntent().getExtras();
        if (extras == null) {
            errorAndFinish(null);
            AppMethodBeat.o(7198);
            return false;
        }
        this.chatId = StringUtils.changeNullOrWhiteSpace(extras.getString("EXTRA_GROUP_CHAT_ID"));
        this.orderId = StringUtils.changeNullOrWhiteSpace(extras.getString("EXTRA_GROUP_ORDER_ID"));
        this.bizType = StringUtils.changeNullOrWhiteSpace(extras.getString("EXTRA_BIZ_TYPE"));
        // The hotel-type lookup is wrapped so a failure there only leaves needShowHotelName false.
        // It never blocks opening the chat.
        try {
            final String companyType = CrnStorage.getHotelBelongTo();
            this.sout("companyType:" + companyType);
            // The sub hotel name is shown only for a non-blank company type other than "H". For
            // example, "H" gives false, a blank type gives false, and any other code gives true.
            this.needShowHotelName = (!StringUtils.isNullOrWhiteSpace(companyType) && !"H".equals(companyType));
            this.sout("needShowHotelName 1:" + this.needShowHotelName);
            EbkTraceHelper.logCompanyType(companyType, this.needShowHotelName);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.sout("needShowHotelName:" + this.needShowHotelName);
        this.sout("initData chatId:" + this.chatId + " bizType:" + this.bizType + "\uff0corderId:" + this.orderId);
        if (StringUtils.isNullOrWhiteSpace(this.chatId)) {
            errorAndFinish(null);
            AppMethodBeat.o(7198);
            return false;
        }
        final IMGroupInfo imGroupInfo = EbkChatDataHelper.getImGroupInfo(this.chatId);
        if (imGroupInfo == null) {
            errorAndFinish(null);
            AppMethodBeat.o(7198);
            return false;
        }
        // These are logging only; an exception while serialising or tracing the group info is
        // swallowed so the screen still opens.
        try {
            this.sout("initData imGroupInfo:" + JSONUtils.toJson(imGroupInfo));
            this.sout("initData hotelName:" + imGroupInfo.getHotelName());
            EbkTraceHelper.logHotelName(StringUtils.changeNullOrWhiteSpace(imGroupInfo.getHotelName()));
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
        // groupInfo is assigned only after the null check above, so the is*() helpers below see
        // either null or a valid group.
        this.groupInfo = imGroupInfo;
        this.sout("initData groupInfo:" + JSONUtils.toJson(this.groupInfo));
        AppMethodBeat.o(7198);
        return true;
    }

    public final EbkChatCallbacks mCallbacks;

    /**
     * Must run after initViews, because chatMessageInputBar is assigned there; before that this
     * would throw a NullPointerException.
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6349, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7221);
        this.chatMessageInputBar.setOnClickTransListener(new EbkChatRichTextEditor.OnClickTransListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickTrans() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6546, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(7003);
                // Rapid repeat taps are dropped, so a double tap does not toggle translation twice
                // and post two switch messages.
                if (FastClickUtil.isRapidClick()) {
                    AppMethodBeat.o(7003);
                    return;
                }
                EbkChatHelper.changeIMTranslateState();
                EbkChatActivity.this.CreateIMTransateSwitchMessage();
                AppMethodBeat.o(7003);
            }
        });
        AppMethodBeat.o(7221);
    }

    private void initNetData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6345, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7159);
        // Client-biz chats skip fetching score options.
        if (EbkChatLogin.isClientBiz(this.bizType)) {
            AppMethodBeat.o(7159);
            return;
        }
        EbkChatDataHelper.fetchScoreOptions();
        AppMethodBeat.o(7159);
    }

    /**
     * The adapter is built around the shared mDataList, so later changes to that list are what the
     * RecyclerView shows. supportRead must already be set when this runs, which initViews does
     * first.
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6350, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7236);
        this.mRecyclerView = (RecyclerView)this.findViewById(R.id.chet_rv);
        this.mLayoutManager = new FastScrollLinearLayoutManager(this);
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        this.mRecyclerView.addItemDecoration(new EbkDividerItemDecoration(this, R.drawable.ebk_chat_chat_divider));
        new EbkChatMessage();
        this.mAdapter = new EbkChatAdapter(this, this.mDataList, this.mCallbacks);
        this.mAdapter.setSupportRead(this.supportRead);
        this.mRecyclerView.setAdapter(this.mAdapter);
        // Loads older messages once the list is scrolled to its very top
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Starts at -1 so that a scroll-state change before any onScrolled call cannot trigger
            // a history load.
            private int firstVisibleItemPosition = -1;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                if (PatchProxy.proxy(new Object[] { recyclerView, newState }, this, changeQuickRedirect, false, 6547, new Class[] { RecyclerView.class, Integer.TYPE }).isSupported) {
                    return;
                }
                AppMethodBeat.i(7011);
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. History is loaded only when scrolling
                // has stopped, the list is not empty and the first visible item is position 0.
                // listLoadByAuto marks this load as scroll-triggered and not user-requested.
                if (newState == 0 && EbkChatActivity.this.mAdapter != null && EbkChatActivity.this.mAdapter.getItemCount() > 0 && this.firstVisibleItemPosition == 0) {
                    EbkChatActivity.this.loadMoreHistoryMessages_log("loadMoreHistoryMessages_log load from auto");
                    EbkChatActivity.this.listLoadByAuto = true;
                    EbkChatActivity.this.loadMoreHistoryMessages();
                }
                AppMethodBeat.o(7011);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                if (PatchProxy.proxy(new Object[] { recyclerView, dx, dy }, this, changeQuickRedirect, false, 6548, new Class[] { RecyclerView.class, Integer.TYPE, Integer.TYPE }).isSupported) {
                    return;
                }
                AppMethodBeat.i(7021);
                super.onScrolled(recyclerView, dx, dy);
                // This is recomputed on every scroll so the idle check above uses the position
                // where scrolling ended.
                this.firstVisibleItemPosition = ((EbkChatActivity.this.mLayoutManager != null) ? EbkChatActivity.this.mLayoutManager.findFirstVisibleItemPosition() : -1);
                AppMethodBeat.o(7021);
            }
        });
        AppMethodBeat.o(7236);
    }

    /**
     * The supportRead/supportAssociateFaq/translate flags are read from groupInfo first, because
     * initRecyclerView and the input bar setup below depend on them. This assumes initData has
     * already set groupInfo; with a null groupInfo every flag is false.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6348, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7216);
        this.supportRead = this.isSupportRead();
        this.supportAssociateFaq = this.isSupportAssociateFaq();
        final boolean disableSendMessage = this.isDisableSendMessage();
        final boolean supportTranslate = this.isSupportTranslate();
        this.sout("supportRead:" + this.supportRead + " supportAssociateFaq:" + this.supportAssociateFaq);
        final boolean clientBiz = EbkChatLogin.isClientBiz(this.bizType);
        this.sout("isClientBiz:" + clientBiz);
        EbkTraceHelper.imLogGroupInfo(this.getChatId(), this.supportRead, this.supportAssociateFaq, disableSendMessage, supportTranslate, clientBiz);
        this.initRecyclerView();
        final View viewById = this.findViewById(R.id.ebkChatBack_img);
        this.mInputContentLayout = (LinearLayout)this.findViewById(R.id.inputContent_layout);
        this.chatMessageInputBar = (EbkChatRichTextEditor)this.findViewById(R.id.input_pan_view);
        this.tvDisableSendTips = (TextView)this.findViewById(R.id.tvDisableSendTips);
        this.mCompleteSessionTips = (LinearLayout)this.findViewById(R.id.complete_session_tips);
        this.llTagBottom = (LinearLayout)this.findViewById(R.id.llTagBottom);
        this.llTagTop = (LinearLayout)this.findViewById(R.id.llTagTop);
        this.ivIconSourceTopMinor = (ImageView)this.findViewById(R.id.ivIconSourceTopMinor);
        this.tvTagsTopMinor = (TextView)this.findViewById(R.id.tvTagsTopMinor);
        this.tvSubHotelName = (TextView)this.findViewById(R.id.tvSubHotelName);
        this.flBottom = (FrameLayout)this.findViewById(R.id.flBottom);
        this.chatTitle = (TextView)this.findViewById(R.id.chat_title);
        this.ivIconSource = (ImageView)this.findViewById(R.id.ivIconSource);
        this.ivIconSourceTop = (ImageView)this.findViewById(R.id.ivIconSourceTop);
        this.tvTags = (TextView)this.findViewById(R.id.tvTags);
        this.chatMessageInputBar.setChatActivity(this);
        this.chatMessageInputBar.setBizType(this.getBizType());
        this.chatMessageInputBar.setChatId(this.getChatId());
        this.chatMessageInputBar.setSessionId(this.getSession());
        this.chatMessageInputBar.initViewData(this.getSupportFragmentManager(), true, false, this.getSideTypes(), this.getMessageOperTypes());
        this.chatMessageInputBar.setOnSendMessageListener(this);
        this.chatMessageInputBar.setOnPansPopListener(this);
        this.chatMessageInputBar.setOnInputTapedListener(this);
        this.chatMessageInputBar.setSupportAssociateFaq(this.supportAssociateFaq);
        // When the soft keyboard opens, the list jumps to the latest message. This is skipped once
        // the activity is finishing, to avoid touching views being torn down.
        HUIKeyboardHelper.setVisibilityEventListener(this.getActivity(), visible -> {
            if (PatchProxy.proxy(new Object[] { new Byte(visible ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 6469, new Class[] { Boolean.TYPE }).isSupported) {
                return;
            }
            if (visible && this.getActivity() != null && !this.getActivity().isFinishing()) {
                this.scrollToBottom();
            }
        });
        // This text is the default only; the branch below replaces it with the placeholder for
        // finished non-client chats.
        this.tvDisableSendTips.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.history_conversation", "\u6b64\u4f1a\u8bdd\u5df2\u5b8c\u6210\uff0c\u4ec5\u652f\u6301\u67e5\u770b\u804a\u5929\u5185\u5bb9"));
        // For a finished or send-disabled chat, a non-client biz hides the send area (8 is
        // View.GONE) and shows the completed-session tips (0 is View.VISIBLE). A client biz
        // instead keeps the input, puts the placeholder in its hint and broadcasts a
        // completed-session event.
        if (this.isFinished() || this.isDisableSendMessage()) {
            if (!clientBiz) {
                this.tvDisableSendTips.setText(this.getPlaceholder());
                this.chatMessageInputBar.setSendRlVisible(8);
                ViewUtils.setVisibility(this.mCompleteSessionTips, 0);
            }
            else {
                this.chatMessageInputBar.setInputHint(this.getPlaceholder());
                EbkChatEventBusHelper.post(new EbkChatCompleteSessionEvent());
            }
        }
        ViewUtils.setOnClickListener(viewById, clickedView -> {
            if (PatchProxy.proxy(new Object[] { clickedView }, this, changeQuickRedirect, false, 6468, new Class[] { View.class }).isSupported) {
                return;
            }
            this.onBackPressed();
        });
        final String titleTag = this.getTitleTag();
        if (clientBiz) {
            this.tvTags.setText("");
            this.tvTagsTopMinor.setText("");
            // Here setVisibility means "no tag text". It is false only for the "ORDER" tag, which
            // gets the reservation label; any other tag, including "NO_ANSWER" and null, leaves
            // the text empty. The equalsIgnoreCase result below is discarded, so "NO_ANSWER"
            // behaves like any other value.
            boolean setVisibility;
            String nativeString = "";
            if (StringUtil.equalsIgnoreCase(titleTag, "ORDER")) {
                nativeString = EbkSharkHelper.getNativeString("key.im.IMListPage.HaveReservation", "\u6709\u8ba2\u5355");
                setVisibility = false;
            }
            else {
                StringUtil.equalsIgnoreCase(titleTag, "NO_ANSWER");
                setVisibility = true;
            }
            ViewUtils.setVisibility(this.tvSubHotelName, this.needShowHotelName);
            this.sout("tagIsEmpty:" + setVisibility);
            this.sout("needShowHotelName:" + this.needShowHotelName);
            // With the hotel name shown, the tag moves to the top row and the bottom row is
            // hidden. Without it, the tag sits in the bottom row. In both layouts the source icon
            // at the top is shown only when there is no tag text.
            if (this.needShowHotelName) {
                if (this.groupInfo != null) {
                    this.tvSubHotelName.setText(StringUtils.changeNullOrWhiteSpace(this.groupInfo.getHotelName()));
                }
                ViewUtils.setVisibility(this.llTagBottom, false);
                this.tvTagsTopMinor.setText(nativeString);
                ViewUtils.setVisibility(this.ivIconSourceTop, setVisibility);
                ViewUtils.setVisibility(this.llTagTop, !setVisibility);
            }
            else {
                ViewUtils.setVisibility(this.llTagTop, false);
                ViewUtils.setVisibility(this.llTagBottom, !setVisibility);
                ViewUtils.setVisibility(this.ivIconSourceTop, setVisibility);
                this.tvTags.setText(nativeString);
            }
            ViewUtils.setVisibility(this.ivIconSourceTop, setVisibility);
            EbkTraceHelper.logTagIsEmpty(setVisibility);
        }
        else {
            // Non-client chats show no tags, source icons or sub hotel name. The source image
            // below is still loaded into the hidden icons.
            ViewUtils.setVisibility(this.llTagBottom, false);
            ViewUtils.setVisibility(this.ivIconSource, false);
            ViewUtils.setVisibility(this.llTagTop, false);
            ViewUtils.setVisibility(this.ivIconSourceTop, false);
            ViewUtils.setVisibility(this.tvSubHotelName, false);
        }
        ViewUtils.setText(this.chatTitle, this.getTitleName());
        this.chatMessageInputBar.setSupportTrans(this.isSupportTranslate());
        final String sourceImg = this.getSourceImg();
        CtripImageLoader.getInstance().displayImage(sourceImg, this.ivIconSource);
        CtripImageLoader.getInstance().displayImage(sourceImg, this.ivIconSourceTop);
        CtripImageLoader.getInstance().displayImage(sourceImg, this.ivIconSourceTopMinor);
        AppMethodBeat.o(7216);
    }

    /**
     * The is*() helpers below all return false when groupInfo is null, so calling them before
     * initData succeeds disables every feature instead of throwing.
     */
    private boolean isDisableSendMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6446, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7537);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7537);
            return false;
        }
        final boolean disableSendMessage = this.groupInfo.isDisableSendMessage();
        AppMethodBeat.o(7537);
        return disableSendMessage;
    }

    private boolean isFinished() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6443, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7531);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7531);
            return false;
        }
        final boolean finished = this.groupInfo.getIsFinished();
        AppMethodBeat.o(7531);
        return finished;
    }

    /**
     * An order card is sent on create only when the intent carried a non-blank order id.
     */
    private boolean isNeedSendOrderInCreate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6441, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7526);
        final boolean notNullOrWhiteSpace = StringUtils.isNotNullOrWhiteSpace(this.orderId);
        AppMethodBeat.o(7526);
        return notNullOrWhiteSpace;
    }

    private static long mLastClickTime;

    /**
     * Shared across all instances through the static mLastClickTime. It returns true for a second
     * call within timeInterval (1000 ms) of the last accepted one. For example, accepted calls at
     * t=0 and t=1500 are allowed, while a call at t=1000 is rejected. Only accepted calls update
     * the timestamp, so a burst of rejected taps does not extend the window.
     */
    public static boolean isOrderSendFastClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6463, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7584);
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - EbkChatActivity.mLastClickTime <= EbkChatActivity.timeInterval) {
            AppMethodBeat.o(7584);
            return true;
        }
        EbkChatActivity.mLastClickTime = currentTimeMillis;
        AppMethodBeat.o(7584);
        return false;
    }

    private boolean isSupportAssociateFaq() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6445, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7534);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7534);
            return false;
        }
        final boolean supportAssociateFaq = this.groupInfo.isSupportAssociateFaq();
        AppMethodBeat.o(7534);
        return supportAssociateFaq;
    }

    private boolean isSupportRead() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6444, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7532);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7532);
            return false;
        }
        final boolean supportRead = this.groupInfo.isSupportRead();
        AppMethodBeat.o(7532);
        return supportRead;
    }

    private boolean isSupportTranslate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6442, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(7528);
        if (this.groupInfo == null) {
            AppMethodBeat.o(7528);
            return false;
        }
        final boolean supportTranslate = this.groupInfo.isSupportTranslate();
        AppMethodBeat.o(7528);
        return supportTranslate;
    }

}
