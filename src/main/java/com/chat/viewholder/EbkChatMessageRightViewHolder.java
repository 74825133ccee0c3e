/*
 * Shows a text message sent by the current user. The constructor finds the text and send-status
 * views in the layout given by contentResId. bindData casts the content to IMTextMessage, runs the
 * base binding, then renders the text so links and phone numbers are styled. handleViewVisible
 * hides the left avatar for these messages.
 */
package com.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.view.ViewUtils;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;

/**
 * Description:自己发出的消息
 */
public class EbkChatMessageRightViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView mMessageTv;

    public EbkChatMessageRightViewHolder(Context context) {
        super(context, true);
        mMessageTv = mItemView.findViewById(R.id.message_tv);
        // These status fields belong to the base class; setting them here points them at this
        // layout's views.
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(R.id.loading_bar);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_view_chat_item_text_self;
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent msgContent) {
        if (PatchProxy.proxy(new Object[]{message, msgContent}, this, changeQuickRedirect, false, 8591, new Class[]{EbkChatMessage.class, IMMessageContent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callers must pass an IMTextMessage; any other content type throws a ClassCastException
        // here.
        bindData(message, (IMTextMessage) msgContent);
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 8590, new Class[]{EbkChatMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        //隐藏左侧头像
        ViewUtils.setVisibility(mLeftIcon, View.GONE);
    }

    public void bindData(EbkChatMessage message, IMTextMessage msgContent) {
        if (PatchProxy.proxy(new Object[]{message, msgContent}, this, changeQuickRedirect, false, 8589, new Class[]{EbkChatMessage.class, IMTextMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs before the null checks, so the base binding happens even when message is null.
        super.bindData(message, msgContent);
        // Without a message or item view there is nothing to render, so the text view is left as
        // it was.
        if (message == null || mItemView == null) {
            return;
        }
        String content = "";
        // A null msgContent skips the read, and the helper gets an empty string.
        if (msgContent != null) {
            content = msgContent.getText();
        }
        //处理普通消息里的url和tel为特殊颜色字体
        EbkChatMessageHelper.changeHttpOrTelURLView(mMessageTv, content);
    }

}
