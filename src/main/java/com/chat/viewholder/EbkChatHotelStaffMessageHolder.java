/*
 * View holder for a custom-message row that wires the shared send-status views and remembers the
 * bound IMCustomMessage, without writing any of the message's content into its own views. The
 * constructor finds the status layout, read-status text, status icon and progress bar in the
 * inflated row for the base class to update. bindData casts the generic content, runs the base
 * binding and then stores the content. Which layout it uses depends on whether the message is the
 * user's own.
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

public class EbkChatHotelStaffMessageHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content from the latest bind, replaced on each one. This class never reads it back.
     */
    IMCustomMessage messageContent;

    public EbkChatHotelStaffMessageHolder(Context itemView, boolean isSelf) {
        super(itemView, isSelf);
        AppMethodBeat.i(6641);
        // These inherited fields are assigned after super() because the lookups need mItemView. An
        // id missing from the layout leaves its field null.
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);

        AppMethodBeat.o(6641);
    }

    @Override
    public void bindData(EbkChatMessage chatMessage, IMMessageContent messageContent) {
        // A supported patch redirect handles the call instead, and the cast below is skipped.
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6858, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Narrows to IMCustomMessage, so a different content type throws ClassCastException.
        bindData(chatMessage, (IMCustomMessage) messageContent);
    }

    @Override
    public void handleViewVisible(EbkChatMessage chatMessage) {
        if (PatchProxy.proxy(new Object[]{chatMessage}, this, changeQuickRedirect, false, 6857, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6667);
        // Only forwards to the base visibility handling, wrapped in trace markers.
        super.handleViewVisible(chatMessage);
        AppMethodBeat.o(6667);
    }

    public void bindData(EbkChatMessage chatMessage, IMCustomMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6856, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6651);
        super.bindData(chatMessage, (IMMessageContent) messageContent);

        // Kept after the base binding and overwritten on every bind.
        this.messageContent = messageContent;

        AppMethodBeat.o(6651);
    }

    @Override
    public int contentResId() {
        // isSelf selects between the self and other variants of the hotel staff layout.
        return isSelf ? R.layout.ebk_chat_view_chat_item_hotel_staff_self : R.layout.ebk_chat_view_chat_item_hotel_staff_other;
    }
}
