/*
 * Renders a loading row in the chat list, with a layout that is never marked as self. The row is
 * widened to the screen width. Binding ignores the message, hides both avatars and centers the
 * content container.
 */
package com.chat.viewholder;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.android.common.utils.ScreenUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMMessageContent;

public class EbkChatLoadingViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkChatLoadingViewHolder(Context context) {
        super(context, false);
        AppMethodBeat.i(6666);
        // The minimum width is set to the full screen width, so the centered indicator sits in the
        // middle of the screen rather than the middle of a narrow bubble.
        this.itemView.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        AppMethodBeat.o(6666);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_chat_item_loading;
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{message, messageContent}, this, changeQuickRedirect, false, 6879, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6679);
        // Passes null because this holder's handleViewVisible reads nothing from the message.
        handleViewVisible(null);
        AppMethodBeat.o(6679);
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6880, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6693);
        ViewUtils.setVisibility(this.mLeftIcon, false);
        ViewUtils.setVisibility(this.mRightIcon, false);
        ViewUtils.setVisibility(this.mMessageContainer, true);
        // 1 is Gravity.CENTER_HORIZONTAL.
        this.mMessageContainer.setGravity(1);
        AppMethodBeat.o(6693);
    }
}
