/*
 * Base view holder for one chat message row in a RecyclerView. The constructor inflates the shared
 * row layout, then inflates the subclass's content layout into the message container, then fills
 * the default long-press actions. bindData stores the message and sets which side's avatar and
 * nickname are visible. It then fills in the sender's name and avatar, either from cached session
 * data or from an asynchronous group-member fetch. The order matters because setUserAvatar and
 * setUserNick only write into views that are already visible. A long press on a registered view
 * builds a popup of copy/delete actions above the pressed view. Copy goes through the system
 * clipboard and a cached copy slot; delete posts an event.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.helper.EbkSharkHelper;
import com.android.app.helper.EbkThreadHelper;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.photo.utils.StringUtil;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.EbkChatGroupHelper;
import ctrip.android.minotro.chat.EbkChatImageLoaderHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.inter.EbkChatCallbacks;
import com.chat.model.EbkChatMessageActions;
import ctrip.android.minotro.chat.model.even.EbkChatMessageActionDeleteEvent;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.minotro.chat.sender.model.BusinessManageGroupInfoDto;
import com.chat.util.EbkChatCacheBean;
import ctrip.android.minotro.chat.util.EbkChatStorage;
import com.chat.widget.EbkAvatarImageView;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class EbkChatBaseViewHolder<T extends IMMessageContent> extends RecyclerView.ViewHolder {
    /**
     * Avatar URL used for business-manager members whose avatar is empty, and as the fallback
     * while scanning members that do not match the sender.
     */
    public static final String ICON_BUSINESS_MANAGER_URL = "https://static.example/ebk/im/ebk_chat_business_manager_headicon.png";

    public final Context mContext;

    public final View mItemView;
    /**
     * Starts as an empty message so the getters return something before the first bindData call.
     */
    private EbkChatMessage mData = new EbkChatMessage();
    public T mMessageContent;
    /**
     * Fixed per holder: true puts the avatar on the right side and hides the nickname; false shows
     * the left avatar and left nickname.
     */
    public final boolean isSelf;

    public final EbkAvatarImageView mLeftIcon;
    public final EbkAvatarImageView mRightIcon;

    public final RelativeLayout mNickNameLayout;
    public final TextView mNickNameLeftTv;
    public final TextView mNickNameRightTv;

    public final LinearLayout mMessageContainer;
    public final FrameLayout mLeftIconFl;
    public final FrameLayout mRightIconFl;

    /**
     * The status and read-status views are not assigned in this class; they stay null unless a
     * subclass sets them, which is why mMessageReadStatusTv is null-checked before use.
     */
    public View mMessageStatusLayout;
    public ImageView mMessageStatusIcon;
    public ProgressBar mMessageLoadingProgressBar;

    public TextView mMessageReadStatusTv;

    public EbkChatCallbacks mCallbacks;

    /**
     * Actions shown in the long-press popup, in list order, with a divider between neighbours.
     */
    protected final List<EbkChatMessageActions> mOperationActions = new ArrayList<>();
    /**
     * Filled lazily from EbkChatMessageHelper by getChatCacheBean unless setChatCacheBean supplied
     * one first.
     */
    private EbkChatCacheBean mChatCacheBean;
    /**
     * The popup content view is inflated once and refilled on each show, while a new PopupWindow
     * is created on every show.
     */
    private PopupWindow mOperationPopupWindow;
    private LinearLayout mOperationPopupWindowView;

    public EbkChatBaseViewHolder(Context context, final boolean isSelf) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied until the
        // RecyclerView attaches the view.
        super(LayoutInflater.from(context).inflate(R.layout.ebk_chat_view_chat_item, null));

        this.mContext = context;
        this.mItemView = this.itemView;

        this.isSelf = isSelf;

        this.mLeftIcon = this.itemView.findViewById(R.id.icon_left);
        this.mRightIcon = this.itemView.findViewById(R.id.icon_right);

        this.mNickNameLayout = this.itemView.findViewById(R.id.nickName_layout);
        this.mNickNameLeftTv = this.itemView.findViewById(R.id.nickNameLeft_tv);
        this.mNickNameRightTv = this.itemView.findViewById(R.id.nickNameRight_tv);

        this.mMessageContainer = this.itemView.findViewById(R.id.messageContainer_layout);
        this.mLeftIconFl = this.itemView.findViewById(R.id.icon_left_fl);
        this.mRightIconFl = this.itemView.findViewById(R.id.icon_right_fl);

        // This runs the abstract contentResId during base construction, before subclass field
        // initializers run, so contentResId must not depend on subclass fields.
        createContainerView();

        // Subclasses may override intOperationActions to change the menu, and the override also
        // runs during construction.
        intOperationActions();
    }

    protected void createContainerView() {
        try {
            // A value of -1 means the subclass has no body layout. Otherwise the layout is
            // inflated and attached into mMessageContainer. Any inflation exception is only
            // logged, which leaves the container empty.
            if (contentResId() == -1) {
                return;
            }
            LayoutInflater.from(mContext).inflate(contentResId(), mMessageContainer);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public EbkChatCacheBean getChatCacheBean() {
        // Resolved on first use and then kept for the lifetime of the holder.
        if (mChatCacheBean == null) {
            mChatCacheBean = EbkChatMessageHelper.Instance().getChatCacheBean();
        }
        return mChatCacheBean;
    }

    public void setChatCacheBean(EbkChatCacheBean chatCacheBean) {
        mChatCacheBean = chatCacheBean;
    }

    /**
     * The visibility pass must come before handleUserInfo, because the avatar and nickname setters
     * skip views that are hidden.
     */
    public void bindData(final EbkChatMessage data, final T messageContent) {
        this.mData = data;
        this.mMessageContent = messageContent;

        handleViewVisible(this.mData);
        handleUserInfo();

        // Only READ and UNREAD set the text; any other received status leaves whatever text the
        // recycled view already showed.
        if (mMessageReadStatusTv != null) {
            if (mData.chatMessage.getReceivedStatus() == MessageReceivedStatus.READ) {
                mMessageReadStatusTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.MessageStatus_Read" , R.string.ebk_chat_MessageStatus_Read));
            } else if (mData.chatMessage.getReceivedStatus() == MessageReceivedStatus.UNREAD) {
                mMessageReadStatusTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.MessageStatus_unRead" , R.string.ebk_chat_MessageStatus_unRead));
            }
        }

    }

    public EbkChatMessage getData() {
        return mData;
    }

    public String getSenderJId() {
        return mData != null ? mData.getSenderJId() : null;
    }

    public MessageSendStatus getSendStatus() {
        return mData != null ? mData.getSendStatus() : null;
    }

    public void setCallbacks(EbkChatCallbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    public IMMessage getIMMessage() {
        return mData != null ? mData.chatMessage : null;
    }

    public void handleViewVisible(EbkChatMessage data) {
        // The right-hand nickname is always hidden, so a nickname appears only on other people's
        // messages.
        ViewUtils.setVisibility(mLeftIcon, !isSelf);
        ViewUtils.setVisibility(mRightIcon, isSelf);

        ViewUtils.setVisibility(mNickNameLeftTv, !isSelf);
        ViewUtils.setVisibility(mNickNameRightTv, false);

        ViewUtils.setVisibility(mMessageContainer, View.VISIBLE);
        ViewUtils.setVisibility(mMessageStatusLayout, View.VISIBLE);
        if (mMessageReadStatusTv != null) {

            // Read as (not complete AND bizType is one of the three listed codes or a
            // service-market type) OR bizType is a client type. A client bizType therefore shows
            // the read status even when isCompleteMessage is true. This reads the helper's shared
            // bean directly, not getChatCacheBean.
            if (!EbkChatMessageHelper.chatCacheBean().isCompleteMessage &&
                    ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType) ||
                            "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType) ||
                            "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType) ||
                            EbkChatStorage.isServiceMarketBiztype(EbkChatMessageHelper.chatCacheBean().bizType))
                            ||
                            EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)) {
                ViewUtils.setVisibility(mMessageReadStatusTv, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(mMessageReadStatusTv, View.GONE);
            }
        }
        // Both are hidden on every bind; subclasses show them according to send state.
        ViewUtils.setVisibility(mMessageStatusIcon, View.GONE);
        ViewUtils.setVisibility(mMessageLoadingProgressBar, View.GONE);
    }

    public void handleUserInfo() {
        // bizType "1383" resolves the sender from the session's member list; every other bizType
        // uses group-member lookup.
        if ("1383".equals(getChatCacheBean().bizType)) {
            handlerFetchBusManagerGroupMember();
        } else {
            handlerFetchGroupMember();
        }
    }

    private void handlerFetchBusManagerGroupMember() {
        // Members are matched by uid against the sender JId, ignoring case. The first match sets
        // its avatar (or the default when empty) and its nickname, then stops. Each non-matching
        // member seen before that sets the default avatar. Example: for members [A, B] with sender
        // B, A sets the default and then B sets B's avatar. If nothing matches, the avatar ends as
        // the default and the nickname is left untouched.
        List<BusinessManageGroupInfoDto.IMMemberInfoDto> members = getChatCacheBean().currentSessionInfo.members;
        if (members == null || members.size() <= 0) {
            return;
        }
        for (BusinessManageGroupInfoDto.IMMemberInfoDto member : members) {
            if (member.uid.equalsIgnoreCase(getSenderJId())) {
                if (StringUtil.emptyOrNull(member.avator)) {
                    setUserAvatar(ICON_BUSINESS_MANAGER_URL);
                } else {
                    setUserAvatar(member.avator);
                }
                setUserNick(member.nickname);
                return;
            } else { //没找到就用默认的
                setUserAvatar(ICON_BUSINESS_MANAGER_URL);
            }
        }
    }


    private void handlerFetchGroupMember() {
        // On a cache hit where the sender is the logged-in account with a non-blank avatar, the
        // cached member's portrait is overwritten with the login avatar. This changes the cached
        // object itself.
        final IMGroupMember localMember = getChatCacheBean().findGroupMember(getSenderJId());
        //群成员为自己时使用登录信息中的头像
        if (localMember != null
                && getChatCacheBean().loginInfo != null
                && !StringUtils.isNullOrWhiteSpace(getChatCacheBean().loginInfo.getAccount())
                && getChatCacheBean().loginInfo.getAccount().equals(getSenderJId())
                && !StringUtils.isNullOrWhiteSpace(getChatCacheBean().loginInfo.getAvatar())) {
            localMember.setPortraitUrl(getChatCacheBean().loginInfo.getAvatar());
        }

        if (localMember != null) {
            // Even a cache hit is applied later on the UI thread, after bindData has returned.
            EbkThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EbkChatMessageHelper.chatCacheBean().getLoginMember(getSenderJId(), localMember);
                    setUserNick4GroupMember(localMember);
                    setUserAvatar4GroupMember(localMember);
                }
            });
            return;
        }

        // On a cache miss the member is fetched on the IO thread and the result is applied on the
        // UI thread, only while the holder is still bound to the same message.
        final String senderJId = getSenderJId();
        // Captured before going async because the holder may be rebound to another message before
        // the fetch returns; stillBound compares against this reference.
        final EbkChatMessage boundData = mData;
        EbkThreadHelper.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                EbkChatGroupHelper.fetchGroupMember(senderJId, getChatCacheBean().getCurrentSessionGroupId(),
                        (code, member, e) -> EbkThreadHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This is an identity comparison. When the holder has been
                                // rebound, the views are left alone but the member is still added
                                // to groupMembers, so later binds hit the cache.
                                boolean stillBound = mData == boundData;
                                // For the logged-in sender, the member returned by getLoginMember
                                // is shown and cached in place of the fetched one.
                                if (EbkChatMessageHelper.chatCacheBean().isMemberLogin(senderJId)) {
                                    IMGroupMember mLoginMember = EbkChatMessageHelper.chatCacheBean().getLoginMember(senderJId, member);
                                    if (stillBound) {
                                        setUserNick4GroupMember(mLoginMember);
                                        setUserAvatar4GroupMember(mLoginMember);
                                    }
                                    if (mLoginMember != null) {
                                        getChatCacheBean().groupMembers.add(mLoginMember);
                                    }
                                } else {
                                    if (stillBound) {
                                        setUserNick4GroupMember(member);
                                        setUserAvatar4GroupMember(member);
                                    }
                                    if (member != null) {
                                        getChatCacheBean().groupMembers.add(member);
                                    }
                                }
                            }
                        }));
            }
        });
    }

    public void setUserAvatar4GroupMember(IMGroupMember member) {
        // A null member passes a null URL to the image loader.
        String url = member != null ? member.getPortraitUrl() : null;
        setUserAvatar(url);
    }

    /**
     * Example: for a guest in one of the listed bizTypes with groupId "G12345678", the nickname
     * becomes the guest label followed by "5678". A groupId shorter than four characters gets the
     * label alone. A null bizType, or a user id with one of the three prefixes, falls back to the
     * display name. The prefix checks require getUserId to be non-null whenever member is
     * non-null.
     */
    public void setUserNick4GroupMember(IMGroupMember member) {
        //非机器人、客服、ebk账号且为指定bizType时，昵称显示为"客人"+群号后四位
        if (member != null &&
                (!member.getUserId().startsWith("_imbot")) &&
                (!member.getUserId().startsWith("_imkf")) &&
                (!member.getUserId().startsWith("_imebk"))
                && EbkChatMessageHelper.chatCacheBean().bizType != null
                && ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType) ||
                "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType) ||
                "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType) ||
                EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType))) {
            if (member.getGroupId() != null && member.getGroupId().length() >= 4) {
                setUserNick("客人" +  member.getGroupId().substring(member.getGroupId().length() - 4, member.getGroupId().length()));
            } else {
                setUserNick("客人");
            }
        } else {
            String nick = member != null ? member.getDisPlayPersonName() : null;
            setUserNick(nick);
        }
    }

    public void setUserAvatar(String url) {
        // Only visible icons are loaded, so this must run after handleViewVisible has set the
        // sides.
        if (ViewUtils.isVisibility(mLeftIcon)) {
            EbkChatImageLoaderHelper.displayChatAvatar(url, mLeftIcon);
        }
        if (ViewUtils.isVisibility(mRightIcon)) {
            EbkChatImageLoaderHelper.displayChatAvatar(url, mRightIcon);
        }
    }

    public void setUserNick(String nick) {
        if (ViewUtils.isVisibility(mNickNameLeftTv)) {
            ViewUtils.setText(mNickNameLeftTv, nick);
        }
        if (ViewUtils.isVisibility(mNickNameRightTv)) {
            ViewUtils.setText(mNickNameRightTv, nick);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 消息的操作  长按消息显示相应的功能面板
    ///////////////////////////////////////////////////////////////////////////

    protected View.OnLongClickListener onPopOperationWindowListener = view -> {
        showOperationWindow(view);
        return true;
    };

    public void showOperationWindow(View anchor) {
        // An empty action list means no popup at all.
        if (mOperationActions.isEmpty()) {
            return;
        }
        if (anchor != null
                && anchor.getContext() != null
                && getData() != null
                && getData().chatMessage != null) {

            // Message types the helper rejects get no popup, even though the listener consumed the
            // press.
            if (EbkChatMessageHelper.isPopOperationWindowInvalidViewType(getData().chatMessage)) {
                return;
            }

            // Inflated with the anchor's context the first time; later shows clear the old items
            // before adding new ones.
            if (mOperationPopupWindowView == null) {
                mOperationPopupWindowView = (LinearLayout) View.inflate(anchor.getContext(), R.layout.ebk_chat_message_operation_window, null);
            } else {
                mOperationPopupWindowView.removeAllViews();
            }
            for (int i = 0; i < mOperationActions.size(); i++) {
                mOperationPopupWindowView.addView(generateOperationItem(
                        anchor.getContext(),
                        getData().chatMessage,
                        mOperationActions.get(i)));

                //添加分割线
                if (mOperationActions.size() > 1 && i <= mOperationActions.size() - 2) {
                    mOperationPopupWindowView.addView(generateOperationDivider(anchor.getContext()));
                }
            }
            // Measured with no constraints so the popup gets the content's natural width and
            // height.
            mOperationPopupWindowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            mOperationPopupWindow = new PopupWindow(
                    mOperationPopupWindowView
                    , mOperationPopupWindowView.getMeasuredWidth()
                    , mOperationPopupWindowView.getMeasuredHeight());
            // Outside touch plus a background drawable lets a tap outside dismiss the popup. Not
            // focusable keeps focus and any keyboard with the window underneath.
            mOperationPopupWindow.setOutsideTouchable(true);
            mOperationPopupWindow.setFocusable(false);
            mOperationPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            //弹窗显示在控件上方，底部不高于状态栏下方50dp处
            int posY = Math.max((StatusBarUtils.getStatusBarHeight(anchor.getContext()) +
                            (HUIDisplayHelper.dp2px(anchor.getContext(), 50) - mOperationPopupWindow.getHeight()))
                    , location[1] - mOperationPopupWindow.getHeight() - 5);

            // Centres the popup horizontally over the anchor. Example: anchor width 300, popup
            // width 120, anchor left 40 gives x = 130.
            mOperationPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY
                    , (anchor.getWidth() - mOperationPopupWindow.getWidth()) / 2 + location[0]
                    , posY);
        }
    }

    /**
     * Builds a white vertical bar 1dp wide with 2dp side margins. Its MATCH_PARENT height from the
     * constructor is replaced by a fixed 12dp.
     */
    private View generateOperationDivider(Context context) {
        View line = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                HUIDisplayHelper.dp2px(context, 1), -1);
        params.height = HUIDisplayHelper.dp2px(context, 12);
        params.leftMargin = HUIDisplayHelper.dp2px(context, 2);
        params.rightMargin = HUIDisplayHelper.dp2px(context, 2);
        params.gravity = Gravity.CENTER;
        line.setLayoutParams(params);
        line.setBackgroundColor(Color.WHITE);
        return line;
    }

    private TextView generateOperationItem(Context context, final IMMessage msg, final EbkChatMessageActions action) {
        final TextView itemOperation = new TextView(context);

        int padding = HUIDisplayHelper.dp2px(context, 5);
        itemOperation.setPadding(padding, padding, padding, padding);
        itemOperation.setIncludeFontPadding(false);
        itemOperation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // The colour state list comes from the holder's context, not the anchor's.
        itemOperation.setTextColor(ContextCompat.getColorStateList(mContext, R.color.comm_text_white_tran_selector));
        itemOperation.setText(action.getAction());
        // The popup is dismissed before acting. COPY runs at once. DELETE first asks for
        // confirmation in a dialog on the current activity from ActivityStack, and only its
        // positive button deletes.
        itemOperation.setOnClickListener(view -> {
            if (mOperationPopupWindow != null) {
                mOperationPopupWindow.dismiss();
            }
            if (action == EbkChatMessageActions.COPY) {
                handlerCopyMessage(msg);
            } else if (action == EbkChatMessageActions.DELETE) {
                EbkAlertDialogModel model = new EbkAlertDialogModel.Builder().setCanceledOnTouchOutside(true)
                        .setDialogContent(EbkSharkHelper.getNativeString("key.ebk.native.im.ActionTipsDelete" , R.string.ebk_chat_ActionTipsDelete))
                        .setPositiveClickListener(v -> handleDeleteMessage()).create();
                EbkAlertDialog.show(ActivityStack.Instance().curr(), model);
            }
        });


        return itemOperation;
    }

    /**
     * 拷贝消息，存入缓存。
     */
    private void handlerCopyMessage(IMMessage msg) {
        // The previous copy is cleared first. It is set again only by the clipboard listener below
        // or by the image path.
        this.getChatCacheBean().copyMessage = null;
        if (mContext == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // A listener is added on every copy and removes itself after the first clipboard change.
        clipboard.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                getChatCacheBean().copyMessage = msg;
                clipboard.removePrimaryClipChangedListener(this);
            }
        });
        // Text, remind and custom messages all copy getMessageText() as plain text. The base
        // returns null, so subclasses supply the text. Images take the cache path, and audio
        // copies nothing.
        if (msg.getContent() instanceof IMTextMessage) {
            ClipData clip = ClipData.newPlainText(null, getMessageText());
            clipboard.setPrimaryClip(clip);
        } else if (msg.getContent() instanceof IMRemindMessage) {
            ClipData clip = ClipData.newPlainText(null, getMessageText());
            clipboard.setPrimaryClip(clip);
        } else if (msg.getContent() instanceof IMCustomMessage) {
            ClipData clip = ClipData.newPlainText(null, getMessageText());
            clipboard.setPrimaryClip(clip);
        }
        else if (msg.getContent() instanceof IMImageMessage) {
            //在点击复制后将IMmessage消息转存
            handleCopyImageMessage(msg);
        } else if (msg.getContent() instanceof IMAudioMessage) {

        }
    }

    private void handleCopyImageMessage(IMMessage msg) {
        if( msg == null || !(msg.getContent() instanceof IMImageMessage)) return;
        // copyMessage points to msg itself, so the setters below write onto that same object. Its
        // content becomes a new IMImageMessage carrying the image paths, URLs and thumbnail size.
        getChatCacheBean().copyMessage = msg;
        IMImageMessage copyContent = new IMImageMessage();

        copyContent.setImagePath(((IMImageMessage) msg.getContent()).getImagePath());
        copyContent.setImageUrl(((IMImageMessage) msg.getContent()).getImageUrl());
        copyContent.setThumbHeight(((IMImageMessage) msg.getContent()).getThumbHeight());
        copyContent.setThumbWidth(((IMImageMessage) msg.getContent()).getThumbWidth());
        copyContent.setThumbPath(((IMImageMessage) msg.getContent()).getThumbPath());
        copyContent.setThumbUrl(((IMImageMessage) msg.getContent()).getThumbUrl());

        getChatCacheBean().copyMessage.setMessageId(msg.getMessageId());
        getChatCacheBean().copyMessage.setConversationType(msg.getConversationType());
        getChatCacheBean().copyMessage.setContent(copyContent);
        getChatCacheBean().copyMessage.setExtend(msg.getExtend());
        getChatCacheBean().copyMessage.setLocalId(msg.getLocalId());
        getChatCacheBean().copyMessage.setMessageDirection(msg.getMessageDirection());
        getChatCacheBean().copyMessage.setId(msg.getId());
        getChatCacheBean().copyMessage.setPartnerJId(msg.getPartnerJId());
        getChatCacheBean().copyMessage.setReceivedStatus(msg.getReceivedStatus());
        getChatCacheBean().copyMessage.setSentTime(msg.getSentTime());
        getChatCacheBean().copyMessage.setReceivedTime(msg.getReceivedTime());
        getChatCacheBean().copyMessage.setThreadId(msg.getThreadId());

        // Done on the IO thread. If the clipboard holds nothing, an empty plain-text clip is
        // placed there; errors are only logged.
        EbkThreadHelper.runOnIOThread(() ->{
            initSystemClipboard();
        });
    }

    private void initSystemClipboard() {
        try {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return;
            }
            if (!clipboard.hasPrimaryClip()) {
                ClipData clip = ClipData.newPlainText(null, "");
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Base returns null; subclasses that allow copying override this to give the text placed on
     * the clipboard.
     */
    protected CharSequence getMessageText() {
        return null;
    }

    private void handleDeleteMessage() {
        // Deletion itself is left to subscribers of the event, which receive the currently bound
        // message.
        EbkChatEventBusHelper.post(new EbkChatMessageActionDeleteEvent(getData()));
    }

    /**
     * 设置消息类型item的长按监听。
     */
    void setOnLongClickOperationListener(View view) {
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(this.onPopOperationWindowListener);
    }

    /**
     * 初始化消息操作：默认是复制和删除
     */
    protected void intOperationActions() {
        // Clearing first means calling this again does not duplicate entries. The default order is
        // COPY then DELETE, and that is the popup order.
        mOperationActions.clear();
        mOperationActions.addAll(Arrays.asList(EbkChatMessageActions.COPY, EbkChatMessageActions.DELETE));
    }

    /**
     * Layout inflated into mMessageContainer during construction; -1 means none.
     */
    @LayoutRes
    abstract int contentResId();
}
