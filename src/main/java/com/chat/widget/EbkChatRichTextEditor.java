/*
 * Builds the chat input bar: an inflated layout with a text field, send, emoji, more and
 * quick-reply buttons, a grid of action cells, an emoji pan, a quick-reply pan, an FAQ suggestion
 * list and a translation bar. Callers set bizType, chatId, session id and listeners, then call
 * initViewData, which inflates and binds every view; most other methods dereference those views,
 * and whether the quick-reply pan is wired depends on bizType at that moment. Clicks flow through
 * onClick to per-action handlers, which pass checkSetEnabled and then either open a picker, after
 * a permission check, or hand results to OnSendMessageListener. A typed "@" opens a member chooser
 * whose picks are tracked in atUserMap until the message is sent or the mention deleted. Most
 * methods start with a PatchProxy guard that returns a replacement result when one handles the
 * call, and bracket their body with AppMethodBeat i/o markers, calling o before early returns.
 */
package com.chat.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.helper.EbkThreadHelper;
import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import com.android.app.trace.DebugIMTrace;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.hui.utils.HUIKeyboardHelper;
import com.android.common.photo.utils.ImagePickerUtil;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatHelper;
import com.chat.EbkChatLogin;
import com.chat.EbkChatMapHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.adapter.EbkChatAssociateAdapter;
import com.chat.map.CTIMMapCallback;
import ctrip.android.imlib.sdk.callback.IMResultCallBack.ErrorCode;
import com.chat.map.MapModel;
import com.chat.model.even.EbkChatClickAssociateEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.sender.EbkChatSender;
import com.chat.sender.GetBuAssociateFaqRequestType;
import com.chat.sender.GetBuAssociateFaqResponseType;
import com.chat.sender.model.FAQItem;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.callback.CTIMImagePickCallback;
import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;
import ctrip.android.imkit.contract.OnChooseCallback;
import ctrip.android.imkit.extend.ChatExtendViewListener;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.widget.ChatEmojiSpan;
import ctrip.android.imkit.widget.emoji.ClassicEmojiItemInfo;
import ctrip.android.imkit.widget.emoji.ClassicEmojiItemInfoNew;
import ctrip.android.imkit.widget.emoji.EmoLayout;
import ctrip.android.imkit.widget.emoji.EmoUtils;
import ctrip.android.imkit.widget.emoji.EmotionViewPager;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.location.CTCoordinate2D;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * One instance is the shared target of its own button and cell clicks, the emoji pan's edit
 * events, the @ member chooser's callbacks, and the text field's key and long-click events, so all
 * of these land in the methods below.
 */
public class EbkChatRichTextEditor extends FrameLayout implements View.OnClickListener, EmoLayout.OnEmojiEditListener, OnChooseCallback, View.OnKeyListener, View.OnLongClickListener {
    /**
     * Handed to each PatchProxy.proxy guard in this class and in its inner listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Views
    private RelativeLayout mSendRl;
    private EbkChatChatEditText mEditText;
    private EbkNewButton mSendBtn;
    private ImageButton mEmojiBtn;
    private ImageButton mMoreBtn;
    private ImageButton mQuickReplyBtn;
    private EmoLayout mEmojiView;
    private EbkChatRichTextEditorGridView mMorePan;
    private EbkChatQuickReplyView mQuickReplyView;
    private LinearLayout mChatTopView;
    private RecyclerView mAssociateRv;
    private EbkChatAssociateAdapter mAssociateAdapter;
    private TextView mOrderQA;
    /**
     * The mutually exclusive bottom pans that hideOtherPans toggles; set in initViewData to the
     * more grid and emoji pan, plus the quick-reply pan for client chats. It stays null until
     * then, and hideOtherPans skips the loop in that case.
     */
    private View[] mMorePanCells;

    private LinearLayout chatTransView;
    private ImageView ivTransPre;
    private TextView btnTrans;

    // Views
    private View mMoreCellImage;
    private View mMoreCellCamera;
    private View mMoreCellDid;
    private View mMoreCellLocation;
    private View mMoreCellSteward;
    private View mMoreCellComplain;
    private View mMoreCellBlock;
    private View mMoreCellFile;

    //区分聊天类型
    private Activity mChatActivity;
    /**
     * Read by initViewData for the client check, by the FAQ request, by the order link and by
     * doPicture, so it should be set through setBizType before initViewData runs.
     */
    private String bizType;
    private String chatId;
    private String sessionId;

    //权限控制
    protected final int PERMISSION_REQUEST_CODE_CAMER = 101;
    protected final int PERMISSION_REQUEST_CODE_STORAGE = 102;
    protected final int PERMISSION_REQUEST_CODE_AUDIO_AND_STORAGE = 103;
    protected final int PERMISSION_REQUEST_CODE_AUDIO_FOR_SPEECH_RECOGNIZER = 104;

    //@功能
    private OnChooseAtRequest onChooseAtRequest;
    /**
     * Maps a chosen member's nickname to user id. Filled by chooseSuccess and addAtText, pruned by
     * onKey when a mention is deleted, and emptied after each send; whether it is empty decides
     * between onSendText and onSendAt. A second member with the same nickname overwrites the first
     * entry.
     */
    private final ArrayMap<String, String> atUserMap = new ArrayMap<>();

    private ChatExtendViewListener tourListener;
    private OnCheckSetEnabledListener onCheckSetEnabledListener;
    public String unSetEnabledText;
    /**
     * Gate read by checkSetEnabled; when false, the gated actions stop and unSetEnabledText, if
     * non-empty, is shown as a toast.
     */
    public boolean isSetEnabled = true;
    private boolean isRobot;
    /**
     * When false the text watcher never opens the @ member chooser.
     */
    private boolean needChooseAction = true;
    private boolean limitMore = false;
    private boolean limitAudio = false;
    private boolean limitNeedEmotion = false;
    /**
     * When true, every text change shows the suggestion list and requests FAQ matches for the
     * whole current text.
     */
    private boolean supportAssociateFaq = false;
    private OnInputTapedListener onInputTapedListener;

    private OnSendMessageListener onSendMessageListener;
    private OnMorePanVisible onMorePanVisible;
    private OnClickTransListener onClickTransListener;
    private OnPansPopListener onPansPopListener;

    /**
     * Receives each outgoing message or action this view produces; registered through
     * setOnSendMessageListener.
     */
    public interface OnSendMessageListener {
        void onSendText(String text);

        void onSendAt(String text, Collection<String> atUserIds);

        void onSendImage(List<CTIMImageInfo> chatChatImages);

        void onSendVideo(List<CTIMVideoInfo> chatChatVideos);

        void onSendDid(View v);

        void onSendSteward();

        void onClickBlock();

        void onSendLocation(EbkChatMessage txtSend);

        void onPasteImage(IMMessage message);
    }

    public interface OnMorePanVisible {
        void onVisible();
    }

    public interface OnClickTransListener {
        void onClickTrans();
    }

    /**
     * Told true when a pan or the keyboard area comes up and false when it goes down.
     */
    public interface OnPansPopListener {
        void onPopUp(boolean isdisplay);
    }

    /**
     * Informed of the current isSetEnabled value on every checkSetEnabled call, allowed or not.
     */
    public interface OnCheckSetEnabledListener {
        void onCheckSetEnabled(boolean isSetEnabled);
    }

    public interface OnInputTapedListener {

        /**
         * on input tapped
         */
        void onInputTapped();

        /**
         * 检测是否有输入框手动输入事件
         *
         * @param eventInput 2:编辑框手动输入   3:输入文字为空或输入框失去焦点
         */
        void onTextChanged(int eventInput);
    }

    @Override
    public void onChooseSuccess(IMGroupMember member) {
        // Called by the member chooser that the text watcher starts; takes the display name from
        // EbkChatMessageHelper and inserts it with the user id through chooseSuccess.
        if (PatchProxy.proxy(new Object[]{member}, this, changeQuickRedirect, false, 7009, new Class[]{IMGroupMember.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7245);
        chooseSuccess(EbkChatMessageHelper.getUserName(member), member.getUserId());
        AppMethodBeat.o(7245);
    }

    @Override
    public void onChooseCancel() {
        //do nothing
    }

    @Override
    public void onEmojiInput(ClassicEmojiItemInfo emojiItemInfo) {
        //do nothing
    }

    /**
     * Asked to open a member chooser when "@" is typed; the chooser reports back through the
     * OnChooseCallback it is given, which is this view.
     */
    public interface OnChooseAtRequest {
        void onStartChoose(OnChooseCallback onChooseCallback);
    }

    /**
     * Shared gate for the action handlers. The listener hears the flag on every call, and the
     * toast appears only when disabled with non-empty text; the return value is isSetEnabled
     * unchanged.
     */
    private boolean checkSetEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7006, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(7215);
        if (!isSetEnabled) {
            if (!TextUtils.isEmpty(unSetEnabledText)) {
                ToastUtils.show(getContext(), unSetEnabledText);
            }
        }
        if (onCheckSetEnabledListener != null) {
            onCheckSetEnabledListener.onCheckSetEnabled(isSetEnabled);
        }
        boolean result = isSetEnabled;
        AppMethodBeat.o(7215);
        return result;
    }

    /**
     * Neither constructor inflates anything; all view fields stay null until initViewData runs.
     */
    public EbkChatRichTextEditor(Context context) {
        super(context);
        AppMethodBeat.i(6870);
        AppMethodBeat.o(6870);
    }

    public EbkChatRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(6878);
        AppMethodBeat.o(6878);
    }

    /**
     * Sends the full input text with bizType and sessionId. On success with a non-null faqList it
     * replaces the adapter data and redraws; a null list leaves the previous suggestions shown.
     * Picking a suggestion posts it on the event bus and clears the field, and that clearing fires
     * the text watcher again.
     */
    public void getBuAssociateFaq(String inputTxt) {
        if (PatchProxy.proxy(new Object[]{inputTxt}, this, changeQuickRedirect, false, 6983, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6947);
        GetBuAssociateFaqRequestType requestType = new GetBuAssociateFaqRequestType();
        requestType.inputTxt = inputTxt;
        requestType.setBizType(bizType);
        requestType.setSessionId(sessionId);
        EbkChatSender.instance().getBuAssociateFaq(FEbkBaseApplicationImpl.mContext, requestType, new EbkSenderCallback() {
            public boolean onSuccess(Context context, @NonNull GetBuAssociateFaqResponseType response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 7042, new Class[]{Context.class, GetBuAssociateFaqResponseType.class});
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                AppMethodBeat.i(6848);
                if (response.faqList != null) {
                    mAssociateAdapter.setData(response.faqList);
                    mAssociateAdapter.setItemClickListener(item -> {
                        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 7044, new Class[]{FAQItem.class}).isSupported) {
                            return;
                        }
                        EbkChatClickAssociateEvent event = new EbkChatClickAssociateEvent();
                        event.setItem(item);
                        EbkChatEventBusHelper.post(event);
                        mEditText.setText("");
                    });
                    mAssociateAdapter.notifyDataSetChanged();
                }
                AppMethodBeat.o(6848);
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 7043, new Class[]{Context.class, IRetResponse.class});
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return onSuccess(context, (GetBuAssociateFaqResponseType) response);
            }
        });
        AppMethodBeat.o(6947);
    }

    /**
     * Needs mAssociateRv, so it only runs from initViewData after the views are found;
     * getBuAssociateFaq depends on the adapter created here.
     */
    public void initAssociateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6982, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6939);
        mAssociateAdapter = new EbkChatAssociateAdapter(getContext());
        mAssociateRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAssociateRv.setAdapter(mAssociateAdapter);
        AppMethodBeat.o(6939);
    }

    /**
     * Must run once before any other method that touches a view. limitMore is forced false here,
     * so the more button starts visible, while the send button starts gone until text is typed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initViewData(FragmentManager fragmentManager, boolean limitAudio, boolean limitNeedEmotion, List<String> rightActions, List<String> leftActions) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, new Byte(limitAudio ? (byte) 1 : (byte) 0), new Byte(limitNeedEmotion ? (byte) 1 : (byte) 0), rightActions, leftActions}, this, changeQuickRedirect, false, 6980, new Class[]{FragmentManager.class, boolean.class, boolean.class, List.class, List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6912);
        // Inflates into this FrameLayout itself, so each findViewById below searches the new
        // children.
        View.inflate(getContext(), R.layout.ebk_chat_rich_text_editor, this);
        this.limitAudio = limitAudio;
        this.limitNeedEmotion = limitNeedEmotion;

        this.limitMore = false;

        // 获取xml组件
        mSendRl = findViewById(R.id.chat_send_rl);
        mEditText = findViewById(R.id.chat_edit);
        mSendBtn = findViewById(R.id.chat_send_btn);
        mEmojiBtn = findViewById(R.id.chat_emoji_btn);
        mMoreBtn = findViewById(R.id.chat_more_btn);
        mQuickReplyBtn = findViewById(R.id.chat_quick_reply_btn);
        mEmojiView = findViewById(R.id.chat_emoji_layout);
        mMorePan = findViewById(R.id.chat_moreChoose);
        mQuickReplyView = findViewById(R.id.chat_reply_layout);
        mChatTopView = findViewById(R.id.chat_top_view);
        mOrderQA = findViewById(R.id.order_qa);
        mAssociateRv = findViewById(R.id.associate_rv);

        chatTransView = findViewById(R.id.chatTransView);
        ivTransPre = findViewById(R.id.ivTransPre);
        btnTrans = findViewById(R.id.btnTrans);

        ViewUtils.setVisibility(mOrderQA, false);
        // The order shortcut shows only when rightActions contains "OrderList"; a null or empty
        // list leaves it hidden.
        if (rightActions != null && !rightActions.isEmpty() && rightActions.contains("OrderList")) {
            ViewUtils.setVisibility(mOrderQA, true);
        }

        // Builds a scheme link from bizType at click time: client chats add the IM uid, the chat
        // id as group id and groupType 1, others add only groupType 2. Any exception while
        // building or navigating is printed and swallowed.
        mOrderQA.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7035, new Class[]{View.class}).isSupported) {
                return;
            }
            try {
                boolean isClient = EbkChatLogin.isClientBiz(bizType);
                StringBuilder builder = new StringBuilder();
                builder.append("ctripebk://wireless/rn/rn_ebkOrder/ebk_Order/OrderImListPageV2?showType=present&istransparentbg=yes");
                builder.append("&biztype=").append(getBizType());
                if (isClient) {
                    builder.append("&customerUid=").append(EbkChatLogin.getIMUid());
                    builder.append("&groupId=").append(getChatId());
                    builder.append("&groupType=").append("1");
                } else {
                    builder.append("&groupType=").append("2");
                }
                String url = builder.toString();
                SchemeFilter.navScheme(mChatActivity, url);
                EbkAppGlobal.ebkCommonClickTrace("10650039109", "order", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Each cell is a quarter of the screen width, so four fit per row; height is a fixed 100
        // dp.
        mMorePan.setCellWidth(HUIDisplayHelper.getScreenWidth(getContext()) / 4);
        mMorePan.setCellHeight(HUIDisplayHelper.dp2px(getContext(), 100));
        mMoreCellImage = createMoreCellItem(EbkSharkHelper.getNativeString("key.ebk.native.im.sendPicture", R.string.ebk_chat_sendPicture), R.mipmap.ebk_chat_icon_pic);
        mMoreCellCamera = createMoreCellItem(EbkSharkHelper.getNativeString("key.ebk.native.im.sendPhoto", R.string.ebk_chat_sendPhoto), R.mipmap.ebk_chat_icon_photograph);
        mMoreCellDid = createMoreCellItem("酒店电话", R.mipmap.ebk_chat_icon_did);
        mMoreCellLocation = createMoreCellItem("地理位置", R.mipmap.ebk_chat_icon_location);
        mMoreCellSteward = createMoreCellItem("示例旅行管家", R.mipmap.ebk_chat_icon_steward);
        mMoreCellComplain = createMoreCellItem("投诉用户", R.mipmap.ebk_chat_icon_complain);
        mMoreCellBlock = createMoreCellItem("拉黑用户", R.mipmap.ebk_chat_icon_block);
        mMoreCellFile = createMoreCellItem("文件", R.mipmap.ebk_chat_icon_file);
        // Picture, camera and location cells are always added; onClick dispatches on these same
        // ids.
        mMorePan.addView(R.id.chat_picture, mMoreCellImage);
        mMorePan.addView(R.id.chat_camera, mMoreCellCamera);
        mMorePan.addView(R.id.chat_location, mMoreCellLocation);

        // Optional cells are added in this fixed order whatever their order in leftActions;
        // unknown entries are ignored, and nothing is added when Utils.emptyList reports the list
        // empty.
        if (!Utils.emptyList(leftActions)) {
            if (leftActions.contains("File")) {
                mMorePan.addView(R.id.chat_file, mMoreCellFile);
            }
            if (leftActions.contains("Did")) {
                mMorePan.addView(R.id.chat_did, mMoreCellDid);
            }
            if (leftActions.contains("TripSupport")) {
                mMorePan.addView(R.id.chat_steward, mMoreCellSteward);
            }

            if (leftActions.contains("Block")) {
                mMorePan.addView(R.id.chat_block, mMoreCellBlock);
            }

        }

        // isClientBiz decides both whether the quick-reply pan joins the exclusive pans and
        // whether its button shows, using bizType as set at this moment.
        if (EbkChatLogin.isClientBiz(bizType)) {
            mMorePanCells = new View[]{mMorePan, mEmojiView, mQuickReplyView};
            ViewUtils.setVisibility(mQuickReplyBtn, true);
        } else {
            mMorePanCells = new View[]{mMorePan, mEmojiView};
            ViewUtils.setVisibility(mQuickReplyBtn, false);
        }

        mEditText.requestFocus();

        mEditText.setHint(EbkSharkHelper.getNativeString("key.ebk.native.im.MessageInputHint", R.string.ebk_chat_MessageInputHint));
        ViewUtils.setVisibility(mSendBtn, View.GONE);
        ViewUtils.setVisibility(mMoreBtn, !limitMore);

        // Text listeners are attached only after all views are found and before the emoji pan is
        // set up.
        initEditTextListeners();

        mMoreBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        mEmojiBtn.setOnClickListener(this);
        mQuickReplyBtn.setOnClickListener(this);
        mMoreCellImage.setOnClickListener(this);
        mMoreCellCamera.setOnClickListener(this);
        mMoreCellDid.setOnClickListener(this);
        mMoreCellLocation.setOnClickListener(this);
        mMoreCellSteward.setOnClickListener(this);
        mMoreCellComplain.setOnClickListener(this);
        mMoreCellBlock.setOnClickListener(this);
        mMoreCellFile.setOnClickListener(this);

        initEmotionView(fragmentManager);
        initAssociateView();
        refreshTransView();
        AppMethodBeat.o(6912);
    }

    public void setSupportAssociateFaq(boolean supportAssociateFaq) {
        this.supportAssociateFaq = supportAssociateFaq;
    }

    public void needChooseAction(boolean chooseAction) {
        this.needChooseAction = chooseAction;
    }

    /**
     * Posts the emoji pan setup to a new Handler on the calling thread's looper, so it runs after
     * initViewData returns. The pan gets this view as its edit listener and its pages only when
     * both the pan and the FragmentManager are non-null; the last argument is the negation of
     * limitNeedEmotion.
     */
    private void initEmotionView(final FragmentManager fragmentManager) {
        if (PatchProxy.proxy(new Object[]{fragmentManager}, this, changeQuickRedirect, false, 6989, new Class[]{FragmentManager.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7018);
        new Handler().post(() -> {
            if (PatchProxy.proxy(new Object[]{fragmentManager}, this, changeQuickRedirect, false, 7030, new Class[]{FragmentManager.class}).isSupported) {
                return;
            }
            RecyclerView mEmojiIndicatorRv = findViewById(R.id.chat_emoji_category_indicator);
            EmotionViewPager emotionViewPager = findViewById(R.id.chat_emoji_pan);
            if (mEmojiView != null && fragmentManager != null) {
                mEmojiView.setOnEmojiEditListener(EbkChatRichTextEditor.this);
                mEmojiView.initView(fragmentManager, mEmojiIndicatorRv, emotionViewPager, !limitNeedEmotion);
            }
        });
        AppMethodBeat.o(7018);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEditTextListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6988, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7010);
        mEditText.setOnLongClickListener(this);
        mEditText.setOnKeyListener(this);

        // Touching the field hides all pans at once, with no pan to show and zero delay, and
        // returns false so the EditText still receives the touch.
        mEditText.setOnTouchListener((v, event) -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 7034, new Class[]{View.class, MotionEvent.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            hideOtherPans(null);
            return false;
        });

        // On focus gain with an input listener set, it reports a tap and manual entry, closes pans
        // and shows the keyboard; the pop-up listener hears true on every focus gain; losing focus
        // reports code 3.
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7033, new Class[]{View.class, boolean.class}).isSupported) {
                return;
            }
            if (hasFocus && onInputTapedListener != null) {
                onInputTapedListener.onInputTapped();
                onInputTapedListener.onTextChanged(2); //手动键入标记
                hideOtherPans(null);
                HUIKeyboardHelper.showKeyboard(mEditText);
            }

            if (hasFocus && onPansPopListener != null) {
                onPansPopListener.onPopUp(true);
            }

            if (!hasFocus && onInputTapedListener != null) {
                onInputTapedListener.onTextChanged(3);
            }
        });

        // A pasted chat message whose content is an image opens a preview dialog, and confirming
        // it hands the whole message to onPasteImage; other content types are ignored.
        mEditText.addOnCTChatMessagePausedListener(ctchatMessage -> {
            if (PatchProxy.proxy(new Object[]{ctchatMessage}, this, changeQuickRedirect, false, 7031, new Class[]{IMMessage.class}).isSupported) {
                return;
            }
            if (ctchatMessage != null && ctchatMessage.getContent() instanceof IMImageMessage) {
                ChatMessageManager.instance().showImagePreviewDialog(getContext(), ctchatMessage, v -> {
                    if (PatchProxy.proxy(new Object[]{ctchatMessage, v}, this, changeQuickRedirect, false, 7032, new Class[]{IMMessage.class, View.class}).isSupported) {
                        return;
                    }
                    if (onSendMessageListener != null) {
                        onSendMessageListener.onPasteImage(ctchatMessage);
                    }
                });
            }
        });
        // 输入字符监听
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 7045, new Class[]{CharSequence.class, int.class, int.class, int.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(6858);
                // The do { } while (false) block lets each check break out straight to the FAQ
                // step below, so @ detection can stop early without skipping the suggestion
                // request.
                do {
                    if (!needChooseAction) {
                        break;
                    }
                    // count == 0 means a pure deletion, and a caret at 0 has no preceding
                    // character, so in neither case was an "@" just typed.
                    if (count == 0 || mEditText.getSelectionStart() <= 0) {
                        break;
                    }
                    // Looks at the single character before the caret. An "@" right after an ASCII
                    // letter or digit, as in "a@", does not open the chooser; one at the start or
                    // after a space or symbol does. Example: typing "hi @" puts the caret at 4,
                    // the character at 3 is "@" and the one at 2 is a space, so the chooser
                    // starts.
                    if (s.toString().substring(mEditText.getSelectionStart() - 1, mEditText.getSelectionStart()).equals("@")) {
                        if (mEditText.getSelectionStart() - 2 >= 0) {
                            String checkCharText = s.toString().substring(mEditText.getSelectionStart() - 2, mEditText.getSelectionStart() - 1);
                            if (('a' <= checkCharText.charAt(0) && checkCharText.charAt(0) <= 'z') || ('A' <= checkCharText.charAt(0) && checkCharText.charAt(0) <= 'Z') || ('0' <= checkCharText.charAt(0) && checkCharText.charAt(0) <= '9')) {
                                break;
                            }
                        }
                        // The chooser later calls onChooseSuccess on this instance; meanwhile the
                        // keyboard is hidden through the emoji view and the pop-up listener hears
                        // false.
                        if (onChooseAtRequest != null) {
                            onChooseAtRequest.onStartChoose(EbkChatRichTextEditor.this);
                            HUIKeyboardHelper.hideKeyboard(mEmojiView);
                            if (onPansPopListener != null) {
                                onPansPopListener.onPopUp(false);
                            }
                        }
                    }
                } while (false);

                // Runs on every change, including the one caused by clearing the field after a
                // send or a suggestion pick.
                if (supportAssociateFaq) {
                    mAssociateRv.setVisibility(VISIBLE);
                    getBuAssociateFaq(s.toString());
                } else {
                    mAssociateRv.setVisibility(GONE);
                }
                AppMethodBeat.o(6858);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 7046, new Class[]{Editable.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(6866);
                // Swaps the send and more buttons: for non-robot chats any text shows send and
                // hides more, and empty text hides send and shows more unless limitMore. For robot
                // chats send is untouched and more is hidden only when limitMore.
                boolean hasInput = !TextUtils.isEmpty(s.toString());

                if (!isRobot) {
                    ViewUtils.setVisibility(mSendBtn, hasInput ? View.VISIBLE : View.GONE);
                    ViewUtils.setVisibility(mMoreBtn, hasInput ? View.GONE : limitMore ? View.GONE : View.VISIBLE);
                } else {
                    if (limitMore) {
                        ViewUtils.setVisibility(mMoreBtn, View.GONE);
                    }
                }

                // Reports code 3 for empty text and 2 otherwise, on every edit.
                if (!hasInput && onInputTapedListener != null) {
                    onInputTapedListener.onTextChanged(3);
                } else if (onInputTapedListener != null) {
                    onInputTapedListener.onTextChanged(2);
                }

                //字符串过长提示
                if (s.toString().length() >= 1000) {
                    // The toast repeats on every edit while the text is at or over 1000
                    // characters; nothing here shortens the text.
                    ToastUtils.show(getContext(), R.string.imkit_max_message_length_remind);
                }
                AppMethodBeat.o(6866);
            }
        });
        AppMethodBeat.o(7010);
    }

    /**
     * Shows one pan and hides the rest, or with null hides them all. The more icon is reset at
     * once, so callers wanting the close icon must set it afterwards. With a pan, the keyboard is
     * hidden first and the switch waits 80 ms; with null the switch is still posted, so it runs
     * after this method returns. The pop-up listener hears true only when a pan was given.
     */
    private void hideOtherPans(final View pan) {
        if (PatchProxy.proxy(new Object[]{pan}, this, changeQuickRedirect, false, 7005, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7209);
        ViewUtils.setImageResource(mMoreBtn, R.mipmap.ebk_chat_icon_more);
        // 先隐藏键盘
        if (pan != null) {
            HUIKeyboardHelper.hideKeyboard(mEditText);
        }

        postDelayed(() -> {
            if (PatchProxy.proxy(new Object[]{pan}, this, changeQuickRedirect, false, 7027, new Class[]{View.class}).isSupported) {
                return;
            }
            if (mMorePanCells != null) {
                // 然后隐藏其他布局
                for (View v : mMorePanCells) {
                    // Only the pans in mMorePanCells are changed, so passing a view that is not in
                    // the array hides every listed pan.
                    ViewUtils.setVisibility(v, v == pan ? View.VISIBLE : View.GONE);
                }
            }

            // 通知面板弹出状态
            if (onPansPopListener != null) {
                onPansPopListener.onPopUp(pan != null);
            }
        }, pan != null ? 80 : 0);
        AppMethodBeat.o(7209);
    }

    /**
     * Toggles the more grid. Closing hides only that grid and reports false; opening first
     * notifies onMorePanVisible and then switches through hideOtherPans, which also hides the
     * keyboard and the other pans.
     */
    private void onClickMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7002, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7183);
        if (!checkSetEnabled()) {
            AppMethodBeat.o(7183);
            return;
        }
        ViewUtils.setVisibility(mEditText, View.VISIBLE);
        ViewUtils.setImageResource(mEmojiBtn, R.mipmap.ebk_chat_emoji);

        if (ViewUtils.getVisibility(mMorePan) == View.VISIBLE) {
            ViewUtils.setVisibility(mMorePan, View.GONE);
            if (onPansPopListener != null) {
                onPansPopListener.onPopUp(false);
            }
            ViewUtils.setImageResource(mMoreBtn, R.mipmap.ebk_chat_icon_more);
            EbkAppGlobal.ebkCommonClickTrace("10650039109", "expandOff", null);
            DebugIMTrace.inputPanelShow("false");
        } else {
            if (null != onMorePanVisible) {
                onMorePanVisible.onVisible();
            }
            hideOtherPans(mMorePan);
            // Set after hideOtherPans, which has just reset this icon to the open state
            // synchronously.
            ViewUtils.setImageResource(mMoreBtn, R.mipmap.ebk_chat_icon_more_close);
            EbkAppGlobal.ebkCommonClickTrace("10650039109", "expandOn", null);

            DebugIMTrace.inputPanelShow("true");
        }
        AppMethodBeat.o(7183);
    }

    /**
     * Same toggle as onClickMore for the emoji pan: opening goes through hideOtherPans, closing
     * hides only the emoji pan. The click trace is sent in both cases.
     */
    private void onClickEmojiBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7003, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7193);
        if (!checkSetEnabled()) {
            AppMethodBeat.o(7193);
            return;
        }

        ViewUtils.setVisibility(mEditText, true);

        if (ViewUtils.getVisibility(mEmojiView) == View.VISIBLE) {
            ViewUtils.setVisibility(mEmojiView, View.GONE);
            ViewUtils.setImageResource(mEmojiBtn, R.mipmap.ebk_chat_emoji);
            if (onPansPopListener != null) {
                onPansPopListener.onPopUp(false);
            }
            DebugIMTrace.inputPanelShow("false");

        } else {
            hideOtherPans(mEmojiView);
            DebugIMTrace.emojiPanelShow();
            DebugIMTrace.inputPanelShow("true");
        }
        EbkAppGlobal.ebkCommonClickTrace("10650039109", "emoji", null);
        AppMethodBeat.o(7193);
    }

    /**
     * Toggles the quick-reply pan and registers the item listener again on every click. A picked
     * reply is appended to the current text with the caret moved to the end; for example "Hello"
     * plus reply "Thanks" becomes "HelloThanks" with the caret at 11.
     */
    private void onClickQuickReply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7004, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7204);
        if (ViewUtils.getVisibility(mQuickReplyView) == View.VISIBLE) {
            ViewUtils.setVisibility(mQuickReplyView, View.GONE);
            if (onPansPopListener != null) {
                onPansPopListener.onPopUp(false);
            }
            DebugIMTrace.inputPanelShow("false");
        } else {
            hideOtherPans(mQuickReplyView);
            DebugIMTrace.inputPanelShow("true");
            DebugIMTrace.showFastReplyList();
            EbkTraceHelper.showFastReplyList();
        }
        mQuickReplyView.setItemClickListener(quickReplyText -> {
            if (PatchProxy.proxy(new Object[]{quickReplyText}, this, changeQuickRedirect, false, 7028, new Class[]{String.class}).isSupported) {
                return;
            }
            // The pan is hidden directly here rather than through hideOtherPans, so no pop-up
            // state is reported for this close.
            if (mEditText.getText() != null) {
                mEditText.setText(mEditText.getText().toString() + quickReplyText);
                mEditText.setSelection(mEditText.getText().toString().length());
            }
            HUIKeyboardHelper.showKeyboard(mEditText);
            ViewUtils.setVisibility(mQuickReplyView, View.GONE);

            DebugIMTrace.inputPanelShow("false");
            DebugIMTrace.fastReplyListSelect(quickReplyText);
            EbkTraceHelper.fastReplyListSelect(quickReplyText);
        });
        EbkAppGlobal.ebkCommonClickTrace("10650039109", "quickReply", null);
        AppMethodBeat.o(7204);
    }

    /**
     * Single click entry for buttons and cells. A view tagged with a ChatExtendViewListener, as
     * addExtendButton sets up, goes to that listener and skips the id dispatch; other views are
     * routed by id, and unknown ids do nothing.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6993, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7090);
        if (view == null) {
            AppMethodBeat.o(7090);
            return;
        }

        if (view.getTag() != null && view.getTag() instanceof ChatExtendViewListener) {
            ((ChatExtendViewListener) view.getTag()).onClick(view);
            AppMethodBeat.o(7090);
            return;
        }

        int id = view.getId();
        if (id == R.id.chat_more_btn) { // 展开或隐藏更多item
            onClickMore();

        } else if (id == R.id.chat_send_btn) { // 发送文本
            onClickSendText();

        } else if (id == R.id.chat_emoji_btn) { // 表情

            onClickEmojiBtn();

        } else if (id == R.id.chat_quick_reply_btn) { // 快捷回复
            onClickQuickReply();

        } else if (id == R.id.chat_camera) { // 拍照
            onClickCamera();

        } else if (id == R.id.chat_picture) { // 图片
            onClickImage();

        } else if (id == R.id.chat_did) { // 酒店电话
            onClickDid(view);

        } else if (id == R.id.chat_location) { // 位置
            onClickLocation();

        } else if (id == R.id.chat_steward) { // 管家
            onClickSteward(view);

        } else if (id == R.id.chat_block) { // 黑名单
            // Blocking needs confirmation: the positive button calls onClickBlock, which still
            // runs checkSetEnabled, and the negative button only closes. The dialog is shown on
            // the current top activity from ActivityStack.
            EbkAlertDialogModel ebkAlertDialogModel = new EbkAlertDialogModel.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setDialogTitle(EbkSharkHelper.getNativeString("key.ebk.im.native.block.title", "确认拉黑用户吗"))
                    .setDialogContent(EbkSharkHelper.getNativeString("key.ebk.im.native.block.content", "拉黑用户后，你将不再收到对方的消息，并且无法发起会话联系此客人"))
                    .setPositiveClickListener(v -> {
                        if (PatchProxy.proxy(new Object[]{view, v}, this, changeQuickRedirect, false, 7029, new Class[]{View.class, View.class}).isSupported) {
                            return;
                        }
                        onClickBlock(view);
                    })
                    .setNegativeClickListener(null).create();

            Activity context = ActivityStack.Instance().curr();
            EbkAlertDialog.show(context, ebkAlertDialogModel);
        } else if (id == R.id.chat_file) {
            // 文件
            onClickFile();
        }
        AppMethodBeat.o(7090);
    }

    /**
     * Trims first, so whitespace-only input counts as empty and gets the empty toast before the
     * enable check. Sends the trimmed text through onSendAt with the mapped user ids when any
     * mention was recorded, otherwise through onSendText; the field and the map are cleared only
     * when a listener is set.
     */
    private void onClickSendText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7001, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7168);
        String content = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getContext(), EbkSharkHelper.getNativeString("key.ebk.native.im.MessageSendEmpty", R.string.ebk_chat_MessageSendEmpty));
            AppMethodBeat.o(7168);
            return;
        }
        if (!checkSetEnabled()) {
            AppMethodBeat.o(7168);
            return;
        }
        if (onSendMessageListener != null) {
            //for @
            if (atUserMap.isEmpty()) {
                onSendMessageListener.onSendText(content);
            } else {
                onSendMessageListener.onSendAt(content, atUserMap.values());
            }
            mEditText.setText("");
            atUserMap.clear();
        }
        AppMethodBeat.o(7168);
    }

    /**
     * Asks for read and write storage under request code 10000. Once granted, it opens a chooser
     * over an ACTION_GET_CONTENT intent for Word, Excel and PDF documents, whose pick returns to
     * the activity's onActivityResult with request code 104; if no activity can handle the intent,
     * a toast appears instead.
     */
    private void onClickFile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7000, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7154);
        if (!checkSetEnabled()) {
            AppMethodBeat.o(7154);
            return;
        }
        String[] needPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsDispatcher.checkPermissions(mChatActivity, 10000, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] grantResults, java.lang.String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 7048, new Class[]{int.class, int[].class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(6867);
                // Goes on only when exactly the two storage permissions were granted, in either
                // order; any other set, or a null array, returns.
                if (permissions == null || permissions.length != 2 || !(Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[0]) && Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[1])) && !(Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[0]) && Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[1]))) {
                    AppMethodBeat.o(6867);
                    return;
                }
                // The code checked is the 10000 passed to checkPermissions above; any other code
                // does nothing.
                if (requestCode == 10000) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    String[] mimetypes = {
                            "application/msword",
                            "application/vnd.ms-excel",
                            "application/pdf",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    Intent destIntent = Intent.createChooser(intent, "请选择应用");
                    PackageManager packageManager = getContext().getPackageManager();
                    // queryIntentActivities checks the plain intent rather than the chooser, so
                    // the toast path is taken when no activity can open such content.
                    List<ResolveInfo> info = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (info != null && info.size() > 0) {
                        ((Activity) getContext()).startActivityForResult(destIntent, 104);
                    } else {
                        ToastUtils.show(mChatActivity, "没有可打开文件的应用");
                    }
                }
                AppMethodBeat.o(6867);
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean canceledOnTouchOutside, java.lang.String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), permissions}, this, changeQuickRedirect, false, 7049, new Class[]{int.class, boolean.class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(6884);
                if (permissions == null || permissions.length <= 0) {
                    AppMethodBeat.o(6884);
                    return;
                }
                PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                AppMethodBeat.o(6884);
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] grantResults, java.lang.String... permissions) {

            }

            @Override
            public void onPermissionsError(int requestCode, int[] grantResults, java.lang.String message, java.lang.String... permissions) {

            }
        }, needPermissions);
        EbkAppGlobal.ebkCommonClickTrace("10650039109", "file", null);
        AppMethodBeat.o(7154);
    }

    /**
     * Image flow: gate, then write-storage permission with code 102, then doPicture from
     * permissionListener once granted.
     */
    private void onClickImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6994, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7099);
        if (!checkSetEnabled()) {
            AppMethodBeat.o(7099);
            return;
        }
        startGallery();
        EbkAppGlobal.ebkCommonClickTrace("10650039109", "photo", null);
        AppMethodBeat.o(7099);
    }

    /**
     * Camera flow: gate, then camera permission with code 101, then doCamera once CAMERA alone is
     * reported granted.
     */
    private void onClickCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6995, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7105);
        if (!checkSetEnabled()) {
            AppMethodBeat.o(7105);
            return;
        }
        startCamera();
        EbkAppGlobal.ebkCommonClickTrace("10650039109", "camera", null);
        AppMethodBeat.o(7105);
    }

    private void onClickDid(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6996, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7111);
        if (!checkSetEnabled()) {
            AppMethodBeat.o(7111);
            return;
        }
        onSendMessageListener.onSendDid(v);
        EbkAppGlobal.ebkCommonClickTrace("10650039109", "did", null);
        AppMethodBeat.o(7111);
    }

    /**
     * Opens the location chooser on mChatActivity. The result builds a location message from
     * longitude, latitude, coordinate type, address, country and chatId, then copies city, POI
     * name and thumbnail URL into its content before passing it to onSendLocation. Any exception
     * in this block is printed and swallowed.
     */
    private void onClickLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6997, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7119);
        if (!checkSetEnabled()) {
            AppMethodBeat.o(7119);
            return;
        }
        EbkChatMapHelper.getInstance(mChatActivity).chooseLocation(mChatActivity, new CTIMMapCallback() {
            @Override
            public void onResult(ErrorCode code, MapModel mapModel) {
                if (PatchProxy.proxy(new Object[]{code, mapModel}, this, changeQuickRedirect, false, 7047, new Class[]{ErrorCode.class, MapModel.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(6856);
                try {
                    CTCoordinate2D coordinate2D = new CTCoordinate2D(mapModel.position.longitude, mapModel.position.latitude);

                    String type = mapModel.position.mLatLngType.getType();
                    EbkChatMessage txtSend = EbkChatMessageHelper.createLocationMessageItem(mapModel.position.longitude, mapModel.position.latitude,
                            type, mapModel.address, mapModel.country, chatId);

                    IMMessage originalMessage = txtSend.chatMessage;
                    if (null != originalMessage) {
                        // The city, POI and thumbnail are set on the same content object the
                        // message holds, so the message handed on carries them.
                        IMLocationMessage originalMsg = (IMLocationMessage) originalMessage.getContent();
                        originalMsg.setCity(mapModel.city);
                        originalMsg.setPoiname(mapModel.poiName);
                        originalMsg.setThumburl(mapModel.imageUrl);

                    }
                    onSendMessageListener.onSendLocation(txtSend);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(6856);
            }
        });
        EbkAppGlobal.ebkCommonClickTrace("10650039109", "location", null);
        AppMethodBeat.o(7119);
    }

    private void onClickSteward(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6998, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7129);
        if (!checkSetEnabled()) {
            AppMethodBeat.o(7129);
            return;
        }
        if (onSendMessageListener != null) {
            onSendMessageListener.onSendSteward();
        }
        EbkAppGlobal.ebkCommonClickTrace("10650039109", "ctripService", null);
        AppMethodBeat.o(7129);
    }

    private void onClickBlock(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6999, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7141);
        if (!checkSetEnabled()) {
            AppMethodBeat.o(7141);
            return;
        }
        if (onSendMessageListener != null) {
            onSendMessageListener.onClickBlock();
        }
        EbkAppGlobal.ebkCommonClickTrace("10650039109", "blacklist", null);
        AppMethodBeat.o(7141);
    }

    /**
     * Inflates one grid cell with no parent, sets the resource as the icon view's background and
     * the label as its text.
     */
    private View createMoreCellItem(String text, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, new Integer(resId)}, this, changeQuickRedirect, false, 7022, new Class[]{String.class, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(7345);
        View cell = LayoutInflater.from(getContext()).inflate(R.layout.ebk_chat_rich_more_cell_item, null);
        ViewUtils.setBackgroundResource(cell.findViewById(R.id.button_img), resId);
        ViewUtils.setText((TextView) cell.findViewById(ctrip.android.ai.R.id.button_text), text);
        AppMethodBeat.o(7345);
        return cell;
    }

    /**
     * Appends a caller-supplied cell to the grid; a null bitmap or empty tip adds nothing. The
     * listener becomes the cell's tag, which onClick checks first, so such cells bypass
     * checkSetEnabled and the id dispatch. Must run after initViewData, which finds mMorePan.
     */
    public void addExtendButton(ChatExtendViewListener listener, Bitmap resId, String tip) {
        if (PatchProxy.proxy(new Object[]{listener, resId, tip}, this, changeQuickRedirect, false, 7021, new Class[]{ChatExtendViewListener.class, Bitmap.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7340);
        if (resId == null || TextUtils.isEmpty(tip)) {
            AppMethodBeat.o(7340);
            return;
        }
        this.tourListener = listener;
        View cellTour = createMoreCellItem(tip, resId);
        cellTour.setOnClickListener(this);
        cellTour.setTag(listener);
        mMorePan.addView(cellTour);
        AppMethodBeat.o(7340);
    }

    /**
     * Same as the resource overload but wraps the bitmap in a BitmapDrawable for the icon
     * background.
     */
    private View createMoreCellItem(String text, Bitmap resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, resId}, this, changeQuickRedirect, false, 7023, new Class[]{String.class, Bitmap.class});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(7350);
        View cell = LayoutInflater.from(getContext()).inflate(R.layout.ebk_chat_rich_more_cell_item, null);
        ViewUtils.setBackgroundDrawable(cell.findViewById(R.id.button_img), new BitmapDrawable(resId));
        ViewUtils.setText((TextView) cell.findViewById(ctrip.android.ai.R.id.button_text), text);
        AppMethodBeat.o(7350);
        return cell;
    }

    public void addAtText(String atUserId, String atNickName) {
        if (PatchProxy.proxy(new Object[]{atUserId, atNickName}, this, changeQuickRedirect, false, 7011, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7266);
        mEditText.setText(mEditText.getText().toString() + "@" + atNickName + " ");
        atUserMap.put(atNickName, atUserId);
        AppMethodBeat.o(7266);
    }

    public void chooseSuccess(String atNickName, String atUserId) {
        if (PatchProxy.proxy(new Object[]{atNickName, atUserId}, this, changeQuickRedirect, false, 7010, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7256);
        // No "@" is added here, because the user already typed it and that triggered the chooser.
        // The name goes in at the caret, just after that "@".
        String text = mEditText.getText().toString();
        int index = mEditText.getSelectionStart();
        // A caret outside 0..length, such as -1 when there is no selection, falls back to the end
        // of the text.
        if (index < 0 || index > text.length()) {
            index = text.length();
        }
        mEditText.setText(text.substring(0, index) + atNickName + " " + text.substring(index));
        // The +1 steps past the space added after the name, so typing continues after the mention.
        mEditText.setSelection(index + atNickName.length() + 1);
        atUserMap.put(atNickName, atUserId);
        AppMethodBeat.o(7256);
    }

    /**
     * Delete key of the emoji pan; EmoUtils.backspace edits the field, and nothing happens while
     * mEditText is still null.
     */
    @Override
    public void onDeleteClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7008, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7238);
        if (mEditText != null) {
            EmoUtils.backspace(mEditText);
        }
        AppMethodBeat.o(7238);
    }

    /**
     * Inserts the emoji's text value at the caret and, when EmoUtils maps it to a drawable, covers
     * exactly those characters with a ChatEmojiSpan. An empty value or a null field is ignored.
     */
    @Override
    public void onEmojiInputNew(ClassicEmojiItemInfoNew info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 7007, new Class[]{ClassicEmojiItemInfoNew.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7227);
        String text = info.getValue();
        if (mEditText == null || TextUtils.isEmpty(text)) {
            AppMethodBeat.o(7227);
            return;
        }

        // 插入文本
        int index = mEditText.getSelectionStart();
        Editable editable = mEditText.getEditableText();
        // A caret at or past the end, or none at all, appends instead of inserting; both paths
        // span the inserted range. Example: field "ab" and a four-character value: caret 1 inserts
        // at 1 and spans 1..5, caret 2 appends and spans 2..6.
        if (index < 0 || index >= editable.length()) {
            editable.append(text);
            int resId = EmoUtils.getEmotionRes(text);
            if (resId > 0) {
                // INCLUSIVE_EXCLUSIVE makes text typed at the span's start join it, while text
                // typed at its end stays outside.
                editable.setSpan(ChatEmojiSpan.get(getContext(), resId, text), editable.length() - text.length(), editable.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            editable.insert(index, text);
            int resId = EmoUtils.getEmotionRes(text);
            if (resId > 0) {
                editable.setSpan(ChatEmojiSpan.get(getContext(), resId, text), index, index + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
        AppMethodBeat.o(7227);
    }

    /**
     * Returns bizType after StringUtils.changeNullOrWhiteSpace; the order link uses this instead
     * of the raw field.
     */
    public String getBizType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6986, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6993);
        String mBizType = StringUtils.changeNullOrWhiteSpace(bizType);
        AppMethodBeat.o(6993);
        return mBizType;
    }

    public String getChatId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6987, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6999);
        String mChatId = StringUtils.changeNullOrWhiteSpace(chatId);
        AppMethodBeat.o(6999);
        return mChatId;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, false, 7012, new Class[]{View.class, Integer.TYPE, KeyEvent.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(7273);
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            final String s = mEditText.getText().toString();
            String userName = s.substring(s.lastIndexOf("@") + 1, s.length());
            if (!TextUtils.isEmpty(atUserMap.get(userName))) {
                atUserMap.remove(userName);
                mEditText.post(() -> {
                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 7026, new Class[]{String.class}).isSupported) {
                        return;
                    }
                    // Keeps everything before the last "@" and moves the caret to its end. An "@"
                    // at index 0 (or no "@") clears the whole field.
                    if (s.lastIndexOf("@") > 0) {
                        mEditText.setText(s.substring(0, s.lastIndexOf("@")));
                        mEditText.setSelection(s.substring(0, s.lastIndexOf("@")).length());
                    } else {
                        mEditText.setText("");
                    }
                });

            }

        }
        AppMethodBeat.o(7273);
        return false;
    }

    /**
     * When ChatMessageManager holds a chat message and the device brand starts with either listed
     * prefix, a long press on the field hands that message to the paused listener, which previews
     * image content, and consumes the event. Otherwise it returns false so the normal long press
     * runs.
     */
    @Override
    public boolean onLongClick(View v) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7013, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(7291);
        if (v == mEditText) {
            if (ChatMessageManager.instance().getCTChatMessage() != null) {
                if (Build.BRAND.toLowerCase(Locale.getDefault()).startsWith("vivo") || Build.BRAND.toLowerCase(Locale.getDefault()).startsWith("xiaomi")) {
                    if (mEditText.getPausedListener() != null) {
                        mEditText.getPausedListener().onPause(ChatMessageManager.instance().getCTChatMessage());
                    }
                    AppMethodBeat.o(7291);
                    return true;
                }
            }
        }
        AppMethodBeat.o(7291);
        return false;
    }

    /**
     * Asks only for write storage, under code 102; the outcome arrives in permissionListener.
     */
    private void requestStoragePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7016, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7313);
        String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsDispatcher.checkPermissions(
                ActivityStack.Instance().curr(),
                PERMISSION_REQUEST_CODE_STORAGE, permissionListener, needPermissions);
        AppMethodBeat.o(7313);
    }

    /**
     * Asks for the camera under code 101; the outcome arrives in permissionListener.
     */
    private void requestCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7017, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7318);
        String[] needPermissions = {Manifest.permission.CAMERA};
        PermissionsDispatcher.checkPermissions(
                ActivityStack.Instance().curr(),
                PERMISSION_REQUEST_CODE_CAMER, permissionListener, needPermissions);
        AppMethodBeat.o(7318);
    }

    private void requestAudioAndStoragePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7018, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7324);
        String[] needPermissions = {
                Manifest.permission.RECORD_AUDIO};
        PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), PERMISSION_REQUEST_CODE_AUDIO_AND_STORAGE, permissionListener, needPermissions);
        AppMethodBeat.o(7324);
    }

    private void startCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7014, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7303);
        requestCameraPermission();
        AppMethodBeat.o(7303);
    }

    private void startGallery() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7015, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7310);
        requestStoragePermission();
        AppMethodBeat.o(7310);
    }

    /**
     * Shared by the storage and camera requests and routed by request code: the camera path
     * continues only when CAMERA is the single granted permission, the storage path on any grant.
     * Denial and error are ignored, and a rationale callback requests the same permissions again
     * on this view's context cast to Activity.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode, int[] grantResults, java.lang.String... permissions) {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 7039, new Class[]{int.class, int[].class, String[].class}).isSupported) {
                return;
            }
            AppMethodBeat.i(6837);
            if (requestCode == PERMISSION_REQUEST_CODE_CAMER) {
                if (permissions != null && permissions.length == 1 && Manifest.permission.CAMERA.equalsIgnoreCase(permissions[0])) {
                    doCamera();
                }
            } else if (requestCode == PERMISSION_REQUEST_CODE_STORAGE) {
                doPicture();
            }
            AppMethodBeat.o(6837);
        }

        @Override
        public void onPermissionsDenied(int requestCode, int[] grantResults, java.lang.String... permissions) {

        }

        @Override
        public void onShowRequestPermissionRationale(int requestCode, boolean canceledOnTouchOutside, java.lang.String... permissions) {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), permissions}, this, changeQuickRedirect, false, 7040, new Class[]{int.class, boolean.class, String[].class}).isSupported) {
                return;
            }
            AppMethodBeat.i(6849);
            if (permissions == null || permissions.length <= 0) {
                AppMethodBeat.o(6849);
                return;
            }
            PermissionsDispatcher.requestPermissions((Activity) getContext(), requestCode, permissions);
            AppMethodBeat.o(6849);
        }

        @Override
        public void onPermissionsError(int requestCode, int[] grantResults, java.lang.String message, java.lang.String... permissions) {

        }
    };

    /**
     * Opens the camera picker on the current top activity; chosen images and videos come back
     * through separate callbacks, each forwarded to the listener through
     * EbkThreadHelper.runOnUiThread.
     */
    private void doCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7020, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7334);
        // 使用图片选择器
        CTIMHelperHolder.getImagePickHelper().pickFromCamera(ActivityStack.Instance().curr(), new CTIMImagePickCallback() {
            @Override
            public void onChoose(final List<CTIMImageInfo> chatChatImages) {
                if (PatchProxy.proxy(new Object[]{chatChatImages}, this, changeQuickRedirect, false, 7054, new Class[]{List.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(6861);
                EbkThreadHelper.runOnUiThread(() -> {
                    if (PatchProxy.proxy(new Object[]{chatChatImages}, this, changeQuickRedirect, false, 7057, new Class[]{List.class}).isSupported) {
                        return;
                    }
                    if (onSendMessageListener != null) {
                        onSendMessageListener.onSendImage(chatChatImages);
                    }
                });
                AppMethodBeat.o(6861);
            }

            @Override
            public void onChooseVideo(final List<CTIMVideoInfo> chatChatVideos) {
                if (PatchProxy.proxy(new Object[]{chatChatVideos}, this, changeQuickRedirect, false, 7055, new Class[]{List.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(6868);
                EbkThreadHelper.runOnUiThread(() -> {
                    if (PatchProxy.proxy(new Object[]{chatChatVideos}, this, changeQuickRedirect, false, 7056, new Class[]{List.class}).isSupported) {
                        return;
                    }
                    if (onSendMessageListener != null) {
                        onSendMessageListener.onSendVideo(chatChatVideos);
                    }
                });
                AppMethodBeat.o(6868);
            }
        });
        AppMethodBeat.o(7334);
    }

    /**
     * Album picker on the current top activity; bizType goes through Integer.valueOf, so it must
     * be a decimal integer string or a NumberFormatException is thrown. Chosen images and videos
     * reach the listener on the UI thread.
     */
    private void doPicture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7019, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7329);
        CTIMHelperHolder.getImagePickHelper().pickFromAlbum(ActivityStack.Instance().curr(), Integer.valueOf(bizType), 3, new CTIMImagePickCallback() {
            @Override
            public void onChoose(final List<CTIMImageInfo> chatChatImages) {
                if (PatchProxy.proxy(new Object[]{chatChatImages}, this, changeQuickRedirect, false, 7050, new Class[]{List.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(6860);
                EbkThreadHelper.runOnUiThread(() -> {
                    if (PatchProxy.proxy(new Object[]{chatChatImages}, this, changeQuickRedirect, false, 7053, new Class[]{List.class}).isSupported) {
                        return;
                    }
                    if (onSendMessageListener != null) {
                        onSendMessageListener.onSendImage(chatChatImages);
                    }
                });
                AppMethodBeat.o(6860);
            }

            @Override
            public void onChooseVideo(final List<CTIMVideoInfo> chatChatVideos) {
                if (PatchProxy.proxy(new Object[]{chatChatVideos}, this, changeQuickRedirect, false, 7051, new Class[]{List.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(6864);
                EbkThreadHelper.runOnUiThread(() -> {
                    if (PatchProxy.proxy(new Object[]{chatChatVideos}, this, changeQuickRedirect, false, 7052, new Class[]{List.class}).isSupported) {
                        return;
                    }
                    if (onSendMessageListener != null) {
                        onSendMessageListener.onSendVideo(chatChatVideos);
                    }
                });
                AppMethodBeat.o(6864);
            }
        });
        AppMethodBeat.o(7329);
    }

    private ImagePickerUtil mImagePicker = null;

    /**
     * Gaining focus triggers the focus listener, which, with an input listener set, closes pans
     * and shows the keyboard.
     */
    public void requestFocusEditor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6991, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7075);
        if (mEditText != null) {
            mEditText.requestFocus();
        }
        AppMethodBeat.o(7075);
    }

    /**
     * Losing focus makes the focus listener report code 3 when an input listener is set.
     */
    public void clearFocusEditor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6992, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7078);
        if (mEditText != null) {
            mEditText.clearFocus();
        }
        AppMethodBeat.o(7078);
    }

    /**
     * Collapses the more and emoji pans, restores both icons, hides the keyboard and reports
     * false; the quick-reply pan is left as it is.
     */
    public void resetPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6990, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7066);
        ViewUtils.setVisibility(mMorePan, View.GONE);
        ViewUtils.setVisibility(mEmojiView, View.GONE);

        ViewUtils.setImageResource(mEmojiBtn, R.mipmap.ebk_chat_emoji);
        ViewUtils.setImageResource(mMoreBtn, R.mipmap.ebk_chat_icon_more);

        // 隐藏键盘
        HUIKeyboardHelper.hideKeyboard(mEditText);
        // 通知面板弹出状态
        if (onPansPopListener != null) {
            onPansPopListener.onPopUp(false);
        }
        AppMethodBeat.o(7066);
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatActivity(Activity mActivity) {
        this.mChatActivity = mActivity;
    }

    public Activity getChatActivity() {
        return mChatActivity;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOnMorePanVisible(OnMorePanVisible onMorePanVisible) {
        this.onMorePanVisible = onMorePanVisible;
    }

    public void setOnClickTransListener(OnClickTransListener onClickTransListener) {
        this.onClickTransListener = onClickTransListener;
    }

    /**
     * Takes a View visibility constant and applies it to the whole input row.
     */
    public void setSendRlVisible(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 6984, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6957);
        ViewUtils.setVisibility(mSendRl, visibility);
        AppMethodBeat.o(6957);
    }

    public void setInputHint(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 6985, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6965);
        mEditText.setHint(hint);
        AppMethodBeat.o(6965);
    }

    /**
     * Rebuilds the translation bar text. With local translation enabled it shows the grey icon and
     * an alert whose "%1$s" is filled with the show-original label, only that label being
     * clickable; otherwise the blue icon and the translate label, all of it clickable. If
     * formatting fails the text stays empty with an empty span; other exceptions go to
     * DebugIMTrace.
     */
    private void refreshTransView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6981, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6930);
        try {
            String tag;
            String tail = "";
            int spanStart = 0;
            int spanEnd = 0;
            if (EbkChatHelper.isEnableLocalTranslate()) {
                //已经翻译过的展示
                ivTransPre.setImageResource(R.mipmap.ebk_im_trans_grey);
                String alert = EbkSharkHelper.getNativeString("key.ebk.im.native.trans.alert", "以上翻译由示例旅行提供，点击%1$s");
                tag = EbkSharkHelper.getNativeString("key.ebk.im.native.trans.showBefore", "展示原文");
                try {
                    String txt = String.format(alert, tag);
                    tail = txt;
                    // Example: a 20-character formatted alert whose 4-character label starts at 16
                    // gives a span of 16..20. If the label is absent from the formatted text,
                    // indexOf returns -1, setSpan throws, and the outer catch reports it.
                    spanStart = txt.indexOf(tag);
                    spanEnd = spanStart + tag.length();
                } catch (Exception e) {
                    spanStart = 0;
                    spanEnd = 0;
                }
            } else {
                try {
                    ivTransPre.setImageResource(R.mipmap.ebk_im_trans_blue);
                    tag = EbkSharkHelper.getNativeString("key.ebk.im.native.trans.showAfter", "翻译当前语言");
                    tail = tag;
                    spanStart = 0;
                    spanEnd = tag.length();
                } catch (Exception e) {
                    spanStart = 0;
                    spanEnd = 0;
                }
            }
            // 当文本中出现一些超链接、邮件地址、电话号码时，需要在TextView中设置一个MovementMethod才可以真正的让这些文字动起来(使其可点击)。
            SpannableString spannableString = new SpannableString(tail);
            // Taps on the span go to tranListener; EbkChatLinkMovementMethod is set so the span
            // actually receives those taps.
            EbkChatClickableSpan clickableSpan = new EbkChatClickableSpan("#3973E6", false, tranListener);
            spannableString.setSpan(clickableSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnTrans.setText(spannableString);
            btnTrans.setMovementMethod(EbkChatLinkMovementMethod.Instance());
        } catch (Exception e) {
            DebugIMTrace.imTransException(StringUtils.changeNullOrWhiteSpace(e.getMessage()));
        }
        AppMethodBeat.o(6930);
    }

    //点击触发
    private View.OnClickListener tranListener = new View.OnClickListener() {
        // Notifies onClickTransListener first and then rebuilds the bar, so the label reflects
        // what isEnableLocalTranslate reports after the listener has run.
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7041, new Class[]{View.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(6846);
            if (onClickTransListener != null) {
                onClickTransListener.onClickTrans();
            }
            refreshTransView();
            AppMethodBeat.o(6846);
        }
    };

    public void setOnInputTapedListener(OnInputTapedListener onInputTapedListener) {
        this.onInputTapedListener = onInputTapedListener;
    }

    public void setOnPansPopListener(OnPansPopListener onPansPopListener) {
        this.onPansPopListener = onPansPopListener;
    }

    public void setOnChooseAtRequest(OnChooseAtRequest onChooseAtRequest) {
        this.onChooseAtRequest = onChooseAtRequest;
    }

    public void setOnSendMessageListener(OnSendMessageListener onSendMessageListener) {
        this.onSendMessageListener = onSendMessageListener;
    }

    public void setOnCheckSetEnabledListener(OnCheckSetEnabledListener onCheckSetEnabledListener) {
        this.onCheckSetEnabledListener = onCheckSetEnabledListener;
    }

    /**
     * Shows or hides only the translation bar; the other views are left as they are.
     */
    public void setSupportTrans(boolean support) {
        if (PatchProxy.proxy(new Object[]{new Byte(support ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7024, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(7365);
        ViewUtils.setVisibility(chatTransView, support);
        AppMethodBeat.o(7365);
    }

    /**
     * Leaves only the translation bar: the top strip, suggestion list, input row and all three
     * pans are hidden. Any exception here is swallowed.
     */
    public void setOnlyTransShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7025, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7370);
        try {
            ViewUtils.setVisibility(chatTransView, true);
            ViewUtils.setVisibility(mChatTopView, false);
            ViewUtils.setVisibility(mAssociateRv, false);
            ViewUtils.setVisibility(mSendRl, false);
            ViewUtils.setVisibility(mMorePan, false);
            ViewUtils.setVisibility(mEmojiView, false);
            ViewUtils.setVisibility(mQuickReplyView, false);
        } catch (Exception e) {
        }

        AppMethodBeat.o(7370);
    }
}
