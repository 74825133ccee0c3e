/*
 * Renders a system-style notice line with the notices text layout, never as self. It hides both
 * avatars and both nickname labels after the base visibility handling, and leaves binding to the
 * base class.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMMessageContent;

public class EbkChatMessageNoticeViewHolder<T extends IMMessageContent> extends EbkChatBaseViewHolder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so that callers can set the notice text directly.
     */
    public final TextView mMessageTv;

    public EbkChatMessageNoticeViewHolder(Context context) {
        super(context, false);
        AppMethodBeat.i(6610);
        this.mMessageTv = (TextView) this.mItemView.findViewById(R.id.message_tv);
        AppMethodBeat.o(6610);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_view_chat_item_text_notices;
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6885, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6625);
        // The base logic runs first, and the hides below override whatever it chose for these
        // views.
        super.handleViewVisible(message);
        // 8 matches View.GONE, so these views take no space, unlike an INVISIBLE view.
        ViewUtils.setVisibility(this.mLeftIcon, 8);
        ViewUtils.setVisibility(this.mRightIcon, 8);
        ViewUtils.setVisibility(this.mNickNameLeftTv, 8);
        ViewUtils.setVisibility(this.mNickNameRightTv, 8);
        AppMethodBeat.o(6625);
    }
}
