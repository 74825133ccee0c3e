/*
 * Shows an image message as a thumbnail, plus a send-status area for the user's own messages. The
 * constructor finds the views, attaches long-press operations to the image, and on tap posts an
 * EbkChatImageMessageClickEvent with the bound data and the clicked view. intOperationActions
 * limits the long-press actions to delete. handleViewVisible shows the status area and uses the
 * current chat's bizType to decide whether the read label appears. bindData sets the read text,
 * toggles the spinner and error icon by send status for own messages, and loads the thumbnail URL
 * derived by EbkChatMessageHelper.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.EbkChatImageLoaderHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import com.chat.model.EbkChatMessageActions;
import ctrip.android.minotro.chat.model.even.EbkChatImageMessageClickEvent;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.minotro.chat.widget.EbkChatOverlayImageView;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMImageMessage;

/**
 * Description:
 * 重要操作点：
 * 1、setOnLongClickOperationListener(mChatImage);
 * 2、mChatImage.setOnClickListener();
 */
public class EbkChatImageMessageViewHolder extends EbkChatBaseViewHolder<IMImageMessage> {


    /**
     * These status views live in this class's own final fields, set once in the constructor. They
     * are the ones that handleViewVisible and bindData toggle.
     */
    private final View mMessageStatusLayout;
    private final TextView mMessageReadStatusTv;
    private final ImageView mMessageStatusIcon;
    private final ProgressBar mMessageLoadingProgressBar;

    private final EbkChatOverlayImageView mChatImage;

    public EbkChatImageMessageViewHolder(Context context, boolean isSelfMessage) {
        super(context, isSelfMessage);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        mChatImage = (EbkChatOverlayImageView) mItemView.findViewById(R.id.chat_message_image);

        setOnLongClickOperationListener(mChatImage);

        // getData() runs when the tap happens, so the event carries the data bound at that moment
        // rather than at construction.
        mChatImage.setOnClickListener((view) -> {
            EbkChatEventBusHelper.post(new EbkChatImageMessageClickEvent(getData(), view));
        });
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_image_self : R.layout.ebk_chat_view_chat_item_image_other;
    }


    @Override
    protected void intOperationActions() {
        // Clearing first drops any actions the list already held, so a long press on an image
        // offers delete only.
        mOperationActions.clear();
        mOperationActions.add(EbkChatMessageActions.DELETE);
    }


    @Override
    public void handleViewVisible(EbkChatMessage message) {
        super.handleViewVisible(message);

        // The status area is made visible here. For own messages, bindData then hides it unless
        // the message is sending, errored or timed out.
        ViewUtils.setVisibility(mMessageStatusLayout, View.VISIBLE);//显示消息状态的View
        // The read label shows only for bizType 1356, 1357, 1383 or 1399, or for a bizType that
        // EbkChatStorage classes as service-market or client. Any other bizType, or a missing
        // label view, leaves it hidden or skipped.
        if (mMessageReadStatusTv != null && ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType) //以下bizType需要展示已读未读状态
                || "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1383".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType)
                || EbkChatStorage.isServiceMarketBiztype(EbkChatMessageHelper.chatCacheBean().bizType)
                || EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType)
        )) {
            ViewUtils.setVisibility(mMessageReadStatusTv, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mMessageReadStatusTv, View.GONE);
        }

        // The icon and spinner start hidden. bindData shows them again only for own messages in
        // the matching send states.
        ViewUtils.setVisibility(mMessageStatusIcon, View.GONE);
        ViewUtils.setVisibility(mMessageLoadingProgressBar, View.GONE);
    }

    @Override
    public void bindData(EbkChatMessage ebkChatMessage, IMImageMessage content) {
        super.bindData(ebkChatMessage, content);

        if (mMessageReadStatusTv != null) {
            // ebkChatMessage is dereferenced here, so it must not be null. Only READ and UNREAD
            // set text; any other received status leaves the label's earlier text in place.
            if (ebkChatMessage.chatMessage.getReceivedStatus() == MessageReceivedStatus.READ) {
                mMessageReadStatusTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.MessageStatus_Read", R.string.ebk_chat_MessageStatus_Read));
            } else if (ebkChatMessage.chatMessage.getReceivedStatus() == MessageReceivedStatus.UNREAD) {
                mMessageReadStatusTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.MessageStatus_unRead", R.string.ebk_chat_MessageStatus_unRead));
            }
        }

        final MessageSendStatus sendStatus = getSendStatus();

        if (isSelf) {
            // Example: SENDING shows the area and the spinner and hides the icon. ERROR or TIMEOUT
            // shows the area and the icon and hides the spinner. Any other status hides all three.
            // Received messages skip this block.
            ViewUtils.setVisibility(mMessageStatusLayout, sendStatus == MessageSendStatus.SENDING
                    || sendStatus == MessageSendStatus.ERROR
                    || sendStatus == MessageSendStatus.TIMEOUT);
            ViewUtils.setVisibility(mMessageLoadingProgressBar, sendStatus == MessageSendStatus.SENDING);
            ViewUtils.setVisibility(mMessageStatusIcon, sendStatus == MessageSendStatus.ERROR
                    || sendStatus == MessageSendStatus.TIMEOUT);
        }

        // Null content gives null for all three values, and they are passed on to the helper as
        // null.
        String originThumbUrl = content != null ? content.getThumbUrl() : null;
        String originUrl = content != null ? content.getImageUrl() : null;
        String path = content != null ? content.getImagePath() : null;

        // The local path is passed in both the first and the third argument positions.
        // EbkChatMessageHelper derives the displayed URL from the path, the full and thumbnail
        // URLs, and the sender id.
        String thumbUrl = EbkChatMessageHelper.getImageMessageThumbUrl(path, originUrl, path, originThumbUrl, getSenderJId());
        EbkChatImageLoaderHelper.displayImage(thumbUrl, mChatImage);
    }
}
