/*
 * Placeholder row that binds through the base class but collapses itself when shown.
 * handleViewVisible hides the root layout and gives it zero height, so the row takes up no space
 * in the list. It is always built as the other-party variant and inflates the other-party text
 * layout.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.LinearLayout;

import com.Hotel.MinoTro.R;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMMessageContent;

public class EbkChatEmptyViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    LinearLayout ll_item_root;

    public EbkChatEmptyViewHolder(Context itemView) {
        super(itemView, false);
        AppMethodBeat.i(6627);
        // Root container that handleViewVisible collapses.
        ll_item_root = (LinearLayout) mItemView.findViewById(R.id.ll_item_root);
        AppMethodBeat.o(6627);
    }

    @Override
    public void bindData(EbkChatMessage chatMessage, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6848, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6646);
        // Only base binding happens, and no content is drawn.
        super.bindData(chatMessage, messageContent);
        AppMethodBeat.o(6646);
    }

    @Override
    public void handleViewVisible(EbkChatMessage chatMessage) {
        if (PatchProxy.proxy(new Object[]{chatMessage}, this, changeQuickRedirect, false, 6849, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6657);
        ViewUtils.setVisibility(ll_item_root, false);
        // The value -1 equals LayoutParams.MATCH_PARENT, so the row keeps full width with a height
        // of 0.
        ll_item_root.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
        AppMethodBeat.o(6657);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_view_chat_item_text_other;
    }
}
