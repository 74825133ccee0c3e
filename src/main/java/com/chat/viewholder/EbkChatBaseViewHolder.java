/*
 * Renders one chat message as a RecyclerView row: the constructor inflates a shared row layout
 * with avatar, nickname and message container, then inflates the subclass's content layout into
 * that container. bindData resets leftovers from the previous bind, stores the message and its
 * typed content, decides which side's avatar and nickname show, loads the avatar and writes read
 * or unread text. A long press on a view registered through setOnLongClickOperationListener
 * rebuilds the action list and shows a popup above that view. The popup's items copy the message,
 * confirm and post a delete event, or post a recall event. Copy results are shared through the
 * system clipboard and EbkChatDataHelper's copy-message slot.
 */
package com.chat.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.helper.EbkThreadHelper;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatImageLoaderHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.helper.EbkChatDataHelper;
import com.chat.inter.EbkChatCallbacks;
import com.chat.model.EbkChatMessageActions;
import com.chat.model.even.EbkChatMessageActionDeleteEvent;
import com.chat.model.even.EbkChatMessageActionRevokeEvent;
import com.chat.richtext.EbkChatMessage;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base for message rows typed by the content class T; subclasses supply contentResId and, for text
 * copying, getMessageText. Most methods first hand their arguments to PatchProxy.proxy with the
 * shared changeQuickRedirect and their own index, and return the proxy's result without running
 * their body when it reports isSupported. AppMethodBeat.i and AppMethodBeat.o bracket the body
 * with matching ids, so each early return after i calls o first.
 */
public abstract class EbkChatBaseViewHolder<T extends IMMessageContent> extends RecyclerView.ViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkChatCallbacks mCallbacks;

    public final Context mContext;
    public final View mItemView;
    /**
     * Fixed at construction: true shows the right avatar and hides the left nickname, and is the
     * only case in which RECALL can be offered.
     */
    public final boolean isSelf;

    public final EbkRoundImageView mLeftIcon;
    public final EbkRoundImageView mRightIcon;

    public final RelativeLayout mNickNameLayout;
    public final TextView mNickNameLeftTv;
    public final TextView mNickNameRightTv;
    public final FrameLayout mLeftIconFl;
    public final FrameLayout mRightIconFl;
    public final LinearLayout mMessageContainer;

    /**
     * These status views are not found by the constructor, so they start null unless assigned
     * outside this class; bindData checks the read-status text for null before writing to it.
     */
    public View mMessageStatusLayout;
    public ImageView mMessageStatusIcon;
    public TextView mMessageReadStatusTv;
    public ProgressBar mMessageLoadingProgressBar;


    public T mMessageContent;
    /**
     * Starts as an empty message, so the getters return its values before the first bindData
     * instead of hitting null.
     */
    private EbkChatMessage mData = new EbkChatMessage();
    /**
     * Read only in handleViewVisible, so setSupportRead must be called before bindData for it to
     * affect that bind.
     */
    private boolean supportRead;
    /**
     * The layout view is inflated once and refilled on later long presses, while a new PopupWindow
     * is built around it on each show.
     */
    private PopupWindow mOperationPopupWindow;
    private LinearLayout mOperationPopupWindowView;

    /**
     * Refilled by intOperationActions on every long press; showOperationWindow shows nothing while
     * it is empty.
     */
    protected final List<EbkChatMessageActions> mOperationActions = new ArrayList<>();
    /**
     * Fills the actions before showing, since showOperationWindow returns early on an empty list;
     * returning true consumes the long press.
     */
    protected View.OnLongClickListener onPopOperationWindowListener = v -> {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6778, new Class[]{View.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        intOperationActions();
        showOperationWindow(v);
        return true;
    };

    /**
     * Inflating with a null parent leaves the row without layout params from its root; the views
     * are looked up before createContainerView, which needs mMessageContainer.
     */
    public EbkChatBaseViewHolder(Context context, boolean isSelf) {
        super(LayoutInflater.from(context).inflate(R.layout.ebk_chat_view_chat_item, null));
        AppMethodBeat.i(6473);
        mContext = context;
        mItemView = itemView;
        this.isSelf = isSelf;
        mLeftIcon = mItemView.findViewById(R.id.icon_left);
        mRightIcon = itemView.findViewById(R.id.icon_right);
        mNickNameLayout = itemView.findViewById(R.id.nickName_layout);
        mNickNameLeftTv = itemView.findViewById(R.id.nickNameLeft_tv);
        mNickNameRightTv = itemView.findViewById(R.id.nickNameRight_tv);
        mMessageContainer = itemView.findViewById(R.id.messageContainer_layout);
        mLeftIconFl = itemView.findViewById(R.id.icon_left_fl);
        mRightIconFl = itemView.findViewById(R.id.icon_right_fl);

        // This calls the subclass's contentResId while the subclass constructor has not yet run,
        // so contentResId must not depend on subclass instance fields.
        createContainerView();
        AppMethodBeat.o(6473);
    }


    /**
     * 创建某个类型消息 从资源文件->view
     */
    public void createContainerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6756, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6491);
        try {
            // -1 means the message type has no content layout; otherwise the inflated layout is
            // attached as a child of mMessageContainer. Any exception is logged and the row keeps
            // an empty container.
            if (contentResId() != -1) {
                LayoutInflater.from(mContext).inflate(contentResId(), mMessageContainer);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6491);
    }

    public void bindData(EbkChatMessage ebkChatMessage, T messageContent) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, messageContent}, this, changeQuickRedirect, false, 6757, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6504);
        // The reset checks visibility left by the previous bind, so it must run before
        // handleViewVisible changes it.
        handleDefaultShow();
        mData = ebkChatMessage;
        mMessageContent = messageContent;

        // Visibility is set before handleAvatar because avatars and nicknames are only written
        // into views that are visible.
        handleViewVisible(ebkChatMessage);
        handleAvatar(ebkChatMessage);

        // Statuses other than READ and UNREAD leave the text and color from the previous bind
        // unchanged.
        if (mMessageReadStatusTv != null) {
            if (ebkChatMessage.chatMessage.getReceivedStatus() == MessageReceivedStatus.READ) {
                mMessageReadStatusTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.MessageStatus_Read", R.string.ebk_chat_MessageStatus_Read));
                mMessageReadStatusTv.setTextColor(Color.parseColor("#9fa7b5"));
            } else if (ebkChatMessage.chatMessage.getReceivedStatus() == MessageReceivedStatus.UNREAD) {
                mMessageReadStatusTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.MessageStatus_unRead", R.string.ebk_chat_MessageStatus_unRead));
                mMessageReadStatusTv.setTextColor(Color.parseColor("#ff8b26"));
            }
        }

        AppMethodBeat.o(6504);
    }

    /**
     * 获取当前绑定的 IMMessage
     */
    public IMMessage getIMMessage() {
        if (mData != null) {
            return mData.chatMessage;
        }
        return null;
    }

    public EbkChatMessage getData() {
        return mData;
    }

    /**
     * Returns null here; handlerCopyMessage uses this as the clipboard text for text, remind and
     * custom messages, so subclasses that allow copying override it.
     */
    public CharSequence getMessageText() {
        return null;
    }

    /**
     * Return -1 for no content layout; it is called during construction, before subclass fields
     * are set.
     */
    abstract
    @LayoutRes
    int contentResId();


    /**
     * 获取聊天ID
     */
    public String getChatId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6759, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(6534);
        String chatId;
        if (mData == null) {
            chatId = "";
        } else {
            chatId = mData.getChatId();
        }
        AppMethodBeat.o(6534);
        return chatId;
    }

    /**
     * 获取发送方Id
     */
    public String getSenderJId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6760, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        String senderJId;
        AppMethodBeat.i(6544);
        if (mData != null) {
            senderJId = mData.getSenderJId();
        } else {
            senderJId = null;
        }
        AppMethodBeat.o(6544);
        return senderJId;
    }

    /**
     * 获取消息发送状态
     */
    public MessageSendStatus getSendStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6761, new Class[0]);
        if (result.isSupported) {
            return (MessageSendStatus) result.result;
        }
        MessageSendStatus sendStatus;
        AppMethodBeat.i(6549);
        if (mData != null) {
            sendStatus = mData.getSendStatus();
        } else {
            sendStatus = null;
        }
        AppMethodBeat.o(6549);
        return sendStatus;
    }

    /**
     * Example: isSelf true, send succeeded, supportRead false gives right avatar shown, left
     * avatar and left nickname hidden, status icon hidden, read text hidden, and the progress bar
     * shown only if data.isSending(). The right nickname is hidden in every case.
     */
    public void handleViewVisible(EbkChatMessage data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6762, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6580);
        ViewUtils.setVisibility(mLeftIcon, !isSelf);
        ViewUtils.setVisibility(mRightIcon, isSelf);

        ViewUtils.setVisibility(mNickNameLeftTv, !isSelf);
        ViewUtils.setVisibility(mNickNameRightTv, false);

        ViewUtils.setVisibility(mMessageContainer, View.VISIBLE);
        ViewUtils.setVisibility(mMessageStatusLayout, View.VISIBLE);
        // A failed or unfinished send shows the status icon and never the read text, whatever
        // supportRead says.
        if (data.isSendSuccess()) {
            ViewUtils.setVisibility(mMessageStatusIcon, View.GONE);
            if (supportRead) {
                ViewUtils.setVisibility(mMessageReadStatusTv, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(mMessageReadStatusTv, View.GONE);
            }
        } else {
            ViewUtils.setVisibility(mMessageStatusIcon, View.VISIBLE);
            ViewUtils.setVisibility(mMessageReadStatusTv, View.GONE);
        }
        // The progress bar depends only on isSending, checked separately from the success branch
        // above.
        if (data.isSending()) {
            ViewUtils.setVisibility(mMessageLoadingProgressBar, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mMessageLoadingProgressBar, View.GONE);
        }

        AppMethodBeat.o(6580);
    }

    /**
     * 显示默认置空数据,隐藏了的 item 的错乱
     */
    private void handleDefaultShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6763, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6586);
        if (ViewUtils.isVisibility(mNickNameLeftTv)) {
            ViewUtils.setText(mNickNameLeftTv, "");
        }
        if (ViewUtils.isVisibility(mLeftIcon)) {
            mLeftIcon.setImageResource(R.mipmap.ebk_chat_user_icon_default);
        }
        if (ViewUtils.isVisibility(mRightIcon)) {
            mRightIcon.setImageResource(R.mipmap.ebk_chat_user_icon_default);
        }
        AppMethodBeat.o(6586);
    }

    /**
     * Without member info nothing is changed, so the defaults from handleDefaultShow stay. Any
     * exception is printed and swallowed, leaving the row partly filled.
     */
    private void handleAvatar(EbkChatMessage data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6758, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6516);
        try {
            IMMemberInfo memberInfo = data.getImMemberInfo();
            if (memberInfo != null) {
                String nickName = memberInfo.getNickName();
                String pic = StringUtils.changeNullOrWhiteSpace(memberInfo.getPic());
                if (pic.startsWith("//")) {
                    pic = "https:" + pic;
                }
                setUserNick(nickName);
                // The same picture goes into whichever avatar handleViewVisible left visible,
                // which is decided by isSelf.
                if (ViewUtils.isVisibility(mLeftIcon)) {
                    EbkChatImageLoaderHelper.displayChatAvatar(pic, mLeftIcon);
                }
                if (ViewUtils.isVisibility(mRightIcon)) {
                    EbkChatImageLoaderHelper.displayChatAvatar(pic, mRightIcon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(6516);
    }

    /**
     * Writes only into visible nickname views; after handleViewVisible this is the left one for
     * others' messages and neither for one's own.
     */
    public void setUserNick(String nick) {
        if (PatchProxy.proxy(new Object[]{nick}, this, changeQuickRedirect, false, 6764, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6599);
        if (ViewUtils.isVisibility(mNickNameLeftTv)) {
            ViewUtils.setText(mNickNameLeftTv, nick);
        }
        if (ViewUtils.isVisibility(mNickNameRightTv)) {
            ViewUtils.setText(mNickNameRightTv, nick);
        }
        AppMethodBeat.o(6599);
    }


    /**
     * Subclasses call this for the view that should open the action popup; a null view is ignored.
     */
    void setOnLongClickOperationListener(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6773, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6708);
        if (view == null) {
            AppMethodBeat.o(6708);
            return;
        }
        view.setOnLongClickListener(onPopOperationWindowListener);
        AppMethodBeat.o(6708);
    }

    /**
     * Returns without showing when there are no actions, no anchor or context, no bound message,
     * or EbkChatMessageHelper rejects the message's type.
     */
    public void showOperationWindow(View anchor) {
        if (PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 6765, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6621);
        if (mOperationActions.isEmpty()) {
            AppMethodBeat.o(6621);
            return;
        }
        if (anchor == null || anchor.getContext() == null || getData() == null || getData().chatMessage == null) {
            AppMethodBeat.o(6621);
            return;
        }
        if (EbkChatMessageHelper.isPopOperationWindowInvalidViewType(getData().chatMessage)) {
            AppMethodBeat.o(6621);
            return;
        }
        if (mOperationPopupWindowView == null) {
            mOperationPopupWindowView = (LinearLayout) View.inflate(anchor.getContext(), R.layout.ebk_chat_message_operation_window, null);
        } else {
            // A reused layout still holds the previous popup's items and dividers, so they are
            // removed before refilling.
            mOperationPopupWindowView.removeAllViews();
        }
        for (int index = 0; index < mOperationActions.size(); index++) {
            mOperationPopupWindowView.addView(generateOperationItem(anchor.getContext(), getData().chatMessage, mOperationActions.get(index)));
            // A divider follows every item except the last; COPY and RECALL give item, divider,
            // item, and a single COPY gives no divider.
            if (mOperationActions.size() > 1 && index <= mOperationActions.size() - 2) {
                mOperationPopupWindowView.addView(generateOperationDivider(anchor.getContext()));
            }
        }
        // A spec of 0 is UNSPECIFIED mode, so the layout measures its natural size, which becomes
        // the window's width and height.
        mOperationPopupWindowView.measure(0, 0);
        mOperationPopupWindow = new PopupWindow(mOperationPopupWindowView, mOperationPopupWindowView.getMeasuredWidth(), mOperationPopupWindowView.getMeasuredHeight());
        // Outside touches with a background drawable let a tap outside dismiss the popup; not
        // focusable keeps focus in the activity.
        mOperationPopupWindow.setOutsideTouchable(true);
        mOperationPopupWindow.setFocusable(false);
        mOperationPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int height = HUIDisplayHelper.dp2px(anchor.getContext(), 50);
        // The popup sits 5 px above the anchor but never above the floor of status bar height plus
        // (50 dp minus popup height). Example: status bar 24, 50 dp = 150, popup 100, anchor top
        // 300 gives max(74, 195) = 195; anchor top 120 gives max(74, 15) = 74.
        int y = Math.max(StatusBarUtils.getStatusBarHeight(anchor.getContext()) + (height - mOperationPopupWindow.getHeight()), location[1] - mOperationPopupWindow.getHeight() - 5);
        // Centers the popup over the anchor: anchor width 600, popup 200, anchor left 40 gives
        // (600 - 200) / 2 + 40 = 240.
        mOperationPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, (anchor.getWidth() - mOperationPopupWindow.getWidth()) / 2 + location[0], y);
        AppMethodBeat.o(6621);
    }

    /**
     * Builds one 13 dp label with 5 dp padding for an action; its click handler captures this
     * message and action.
     */
    private TextView generateOperationItem(Context context, IMMessage message, EbkChatMessageActions action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, message, action}, this, changeQuickRedirect, false, 6767, new Class[]{Context.class, IMMessage.class, EbkChatMessageActions.class});
        if (result.isSupported) {
            return (TextView) result.result;
        }
        AppMethodBeat.i(6647);
        TextView operationView = new TextView(context);
        int padding = HUIDisplayHelper.dp2px(context, 5);
        operationView.setPadding(padding, padding, padding, padding);
        operationView.setIncludeFontPadding(false);
        operationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        operationView.setTextColor(ContextCompat.getColorStateList(mContext, com.ctrip.ebk.ui.R.color.comm_text_white_tran_selector));
        operationView.setText(action.getAction());
        operationView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{action, message, v}, this, changeQuickRedirect, false, 6776, new Class[]{EbkChatMessageActions.class, IMMessage.class, View.class}).isSupported) {
                return;
            }
            // The popup is dismissed before the action runs, so the delete dialog does not appear
            // alongside it.
            if (mOperationPopupWindow != null) {
                mOperationPopupWindow.dismiss();
            }
            if (action == EbkChatMessageActions.COPY) {
                handlerCopyMessage(message);
            } else if (action == EbkChatMessageActions.DELETE) {
                // Delete is confirmed in a dialog on ActivityStack's current activity; only the
                // positive button posts the delete event. Actions other than COPY, DELETE and
                // RECALL do nothing.
                EbkAlertDialogModel.Builder builder = new EbkAlertDialogModel.Builder()
                        .setCanceledOnTouchOutside(true)
                        .setDialogContent(EbkSharkHelper.getNativeString("key.ebk.native.im.ActionTipsDelete", R.string.ebk_chat_ActionTipsDelete))
                        .setPositiveClickListener(vv -> {
                            if (PatchProxy.proxy(new Object[]{vv}, this, changeQuickRedirect, false, 6777, new Class[]{View.class}).isSupported) {
                                return;
                            }
                            handleDeleteMessage();
                        });
                EbkAlertDialog.show(ActivityStack.Instance().curr(), builder.create());
            } else if (action == EbkChatMessageActions.RECALL) {
                handleRevokeMessage();
            }
        });
        AppMethodBeat.o(6647);
        return operationView;
    }

    /**
     * Builds a 1 dp wide vertical line whose height is set to 12 dp in place of MATCH_PARENT, with
     * 2 dp side margins, centered, in opaque white.
     */
    private View generateOperationDivider(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6766, new Class[]{Context.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(6633);
        View operationDivider = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(HUIDisplayHelper.dp2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = HUIDisplayHelper.dp2px(context, 12);
        layoutParams.leftMargin = HUIDisplayHelper.dp2px(context, 2);
        layoutParams.rightMargin = HUIDisplayHelper.dp2px(context, 2);
        layoutParams.gravity = Gravity.CENTER;
        operationDivider.setLayoutParams(layoutParams);
        operationDivider.setBackgroundColor(0xFFFFFFFF);
        AppMethodBeat.o(6633);
        return operationDivider;
    }

    /**
     * COPY is always offered; RECALL is added only for one's own message with status SENT whose
     * age in milliseconds is in [0, 120000). Example: 90000 ms old adds it, 130000 does not, and a
     * sent time ahead of the local clock gives a negative age and does not.
     */
    public void intOperationActions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6774, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6730);
        mOperationActions.clear();
        mOperationActions.addAll(Arrays.asList(
                new EbkChatMessageActions[]
                        {
                                EbkChatMessageActions.COPY,
                        }));
        if (isSelf && mData.getSendStatus() == MessageSendStatus.SENT) {
            long timeDef = System.currentTimeMillis() - mData.getSentTime();
            if (timeDef >= 0 && timeDef < 120 * 1000) {
                mOperationActions.add(EbkChatMessageActions.RECALL);
            }
        }
        AppMethodBeat.o(6730);
    }

    /**
     * The shared copy message is cleared first, so a copy that stops early or copies nothing
     * leaves no earlier message behind.
     */
    private void handlerCopyMessage(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6768, new Class[]{IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6659);
        EbkChatDataHelper.setCopyMessage(null);
        if (mContext == null) {
            AppMethodBeat.o(6659);
            return;
        }
        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            AppMethodBeat.o(6659);
            return;
        }
        // A new listener is added on every copy and removes itself after the first clipboard
        // change.
        manager.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 6775, new Class[]{IMMessage.class}).isSupported) {
                    return;
                }
                EbkChatDataHelper.setCopyMessage(message);
                manager.removePrimaryClipChangedListener(this);
            }
        });
        // The listener is registered before setPrimaryClip so it sees the change this call makes.
        // Audio messages put nothing on the clipboard.
        if (message.getContent() instanceof IMTextMessage) {
            ClipData data = ClipData.newPlainText(null, getMessageText());
            manager.setPrimaryClip(data);
        } else if (message.getContent() instanceof IMRemindMessage) {
            ClipData data = ClipData.newPlainText(null, getMessageText());
            manager.setPrimaryClip(data);
        } else if (message.getContent() instanceof IMCustomMessage) {
            ClipData data = ClipData.newPlainText(null, getMessageText());
            manager.setPrimaryClip(data);
        } else if (message.getContent() instanceof IMImageMessage) {
            handleCopyImageMessage(message);
        } else if (message.getContent() instanceof IMAudioMessage) {
            // 语音消息不做复制处理
        }
        AppMethodBeat.o(6659);
    }

    /**
     * Puts an empty plain-text clip on the clipboard only when it holds none, leaving an existing
     * clip untouched; exceptions are logged.
     */
    private void initSystemClipboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6770, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6680);
        try {
            ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null) {
                AppMethodBeat.o(6680);
                return;
            }
            if (!manager.hasPrimaryClip()) {
                ClipData data = ClipData.newPlainText(null, "");
                manager.setPrimaryClip(data);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6680);
    }

    /**
     * The image itself is not placed on the clipboard: the message is stored as the copy message,
     * and the clipboard only gets an empty clip if it had none.
     */
    private void handleCopyImageMessage(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6769, new Class[]{IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6672);
        if (message == null || !(message.getContent() instanceof IMImageMessage)) {
            AppMethodBeat.o(6672);
            return;
        }
        EbkChatDataHelper.setCopyMessage(message);
        // Builds a new image content from the original's paths, URLs and thumbnail size, copied
        // field by field.
        IMImageMessage imageMessage = new IMImageMessage();
        imageMessage.setImagePath(((IMImageMessage) message.getContent()).getImagePath());
        imageMessage.setImageUrl(((IMImageMessage) message.getContent()).getImageUrl());
        imageMessage.setThumbHeight(((IMImageMessage) message.getContent()).getThumbHeight());
        imageMessage.setThumbWidth(((IMImageMessage) message.getContent()).getThumbWidth());
        imageMessage.setThumbPath(((IMImageMessage) message.getContent()).getThumbPath());
        imageMessage.setThumbUrl(((IMImageMessage) message.getContent()).getThumbUrl());

        // The stored copy message is read back and, when non-null, given the original's ids,
        // direction, status, times, thread and the new image content.
        IMMessage cacheMessage = EbkChatDataHelper.getCopyMessage();
        if (cacheMessage == null) {
            AppMethodBeat.o(6672);
            return;
        }
        cacheMessage.setMessageId(message.getMessageId());
        cacheMessage.setConversationType(message.getConversationType());
        cacheMessage.setContent(imageMessage);
        cacheMessage.setExtend(message.getExtend());
        cacheMessage.setLocalId(message.getLocalId());
        cacheMessage.setMessageDirection(message.getMessageDirection());
        cacheMessage.setId(message.getId());
        cacheMessage.setPartnerJId(message.getPartnerJId());
        cacheMessage.setReceivedStatus(message.getReceivedStatus());
        cacheMessage.setSentTime(message.getSentTime());
        cacheMessage.setReceivedTime(message.getReceivedTime());
        cacheMessage.setThreadId(message.getThreadId());
        // Runs off the main thread; if it sets a clip, the listener from handlerCopyMessage fires
        // and stores the message again.
        EbkThreadHelper.runOnIOThread(this::initSystemClipboard);
        AppMethodBeat.o(6672);
    }

    private void handleDeleteMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6771, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6692);
        // Only posts an event with the bound message; the removal happens wherever that event is
        // handled.
        EbkChatEventBusHelper.post(new EbkChatMessageActionDeleteEvent(getData()));
        AppMethodBeat.o(6692);
    }

    private void handleRevokeMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6772, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6701);
        // Only posts an event with the bound message; whatever recalls it handles that event.
        EbkChatEventBusHelper.post(new EbkChatMessageActionRevokeEvent(getData()));
        AppMethodBeat.o(6701);
    }

    public void setCallbacks(EbkChatCallbacks mCallbacks) {
        this.mCallbacks = mCallbacks;
    }

    /**
     * Takes effect at the next bindData, which is when handleViewVisible reads it.
     */
    public void setSupportRead(boolean supportRead) {
        this.supportRead = supportRead;
    }
}
