/*
 * Renders a reminder message as text, in a right or left layout chosen by sender. The constructor
 * fills the base status fields and registers a long-click handler on the text. Binding lets the
 * base store the content, then reads it back through getMessageText and renders it with links made
 * tappable by EbkChatMessageHelper.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.StringUtils;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;

public class EbkChatMessageRemindViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView mMessageTv;

    public EbkChatMessageRemindViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6690);
        this.mMessageTv = (TextView) this.mItemView.findViewById(R.id.message_tv);
        this.mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        this.mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        this.mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        this.mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        // Long-press handling is attached to the text view only, not to the whole row.
        setOnLongClickOperationListener(this.mMessageTv);
        AppMethodBeat.o(6690);
    }

    @Override
    int contentResId() {
        // The right layout is used for own messages and the left one for messages from the other
        // side.
        return isSelf ? R.layout.ebk_chat_view_chat_item_remind_right : R.layout.ebk_chat_view_chat_item_remind_left;
    }

    @Override
    public void bindData(EbkChatMessage chatMessage, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6889, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // The cast throws if the content is not an IMRemindMessage.
        bindData(chatMessage, (IMRemindMessage) messageContent);
    }

    @Override
    public CharSequence getMessageText() {
        // When a patch handles this method, its result is returned instead of the code below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6887, new Class[0]);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        AppMethodBeat.i(6715);
        IMMessageContent content = this.mMessageContent;
        // Reads the base field rather than a parameter. It returns null when nothing is bound, and
        // it assumes the bound content is an IMRemindMessage.
        String remindText = content != null ? ((IMRemindMessage) content).getContent() : null;
        AppMethodBeat.o(6715);
        return remindText;
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6888, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6724);
        super.handleViewVisible(message);
        AppMethodBeat.o(6724);
    }

    public void bindData(EbkChatMessage chatMessage, IMRemindMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6886, new Class[]{EbkChatMessage.class, IMRemindMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6704);
        super.bindData(chatMessage, messageContent);
        // This call comes after super.bindData because getMessageText reads the bound content.
        // changeNull covers a null text before toString is called.
        EbkChatMessageHelper.changeHttpOrTelURLView(this.mMessageTv, StringUtils.changeNull(getMessageText()).toString());
        AppMethodBeat.o(6704);
    }
}
