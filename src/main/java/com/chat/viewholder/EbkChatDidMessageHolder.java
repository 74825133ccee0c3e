/*
 * View holder for a custom-message row that wires the shared send-status views and keeps the bound
 * content, without drawing anything from the message into its own views. The constructor finds the
 * status layout, read-status text, status icon and progress bar in the inflated row so the base
 * class can update them. bindData casts the generic content to IMCustomMessage, runs the base
 * binding and then stores it. The row layout depends on whether the message is the user's own.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

public class EbkChatDidMessageHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the content from the most recent bind and is overwritten on each one. Nothing in this
     * class reads it.
     */
    IMCustomMessage messageContent;

    public EbkChatDidMessageHolder(Context itemView, boolean isSelf) {
        super(itemView, isSelf);
        AppMethodBeat.i(6617);

        // These base-class fields are assigned after super() because the lookups need mItemView.
        // An id absent from the layout leaves its field null.
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);

        AppMethodBeat.o(6617);
    }

    @Override
    public void bindData(EbkChatMessage chatMessage, IMMessageContent messageContent) {
        // A supported patch redirect takes over the call and skips the cast below.
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6844, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Narrows to IMCustomMessage, so other content types throw ClassCastException here.
        bindData(chatMessage, (IMCustomMessage) messageContent);
    }

    @Override
    public void handleViewVisible(EbkChatMessage chatMessage) {
        if (PatchProxy.proxy(new Object[]{chatMessage}, this, changeQuickRedirect, false, 6843, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6636);
        // Adds nothing to the base visibility handling except the trace markers.
        super.handleViewVisible(chatMessage);
        AppMethodBeat.o(6636);
    }

    public void bindData(EbkChatMessage chatMessage, IMCustomMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6842, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6624);
        super.bindData(chatMessage, (IMMessageContent) messageContent);

        // Stored only after the base binding has run with the same content.
        this.messageContent = messageContent;

        AppMethodBeat.o(6624);
    }

    @Override
    public int contentResId() {
        // isSelf selects between the self and other variants of the layout.
        return isSelf ? R.layout.ebk_chat_view_chat_item_did_self : R.layout.ebk_chat_view_chat_item_did_other;
    }
}
