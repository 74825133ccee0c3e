/*
 * Shows a static risk-control notice whose content comes entirely from its layout. It is always a
 * received row. After the base visibility handling it hides both avatars, both nicknames and their
 * frames. Binding only casts the content to a custom message and runs the base binding, and the
 * holder adds no views of its own.
 */
package com.chat.viewholder;

import android.content.Context;
import android.view.View;

import com.Hotel.EBooking.R;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

public class EbkChatRiskControlMessageViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkChatRiskControlMessageViewHolder(Context context) {
        // isSelf is always false for this notice.
        super(context, false);
    }

    @Override
    public void bindData(final EbkChatMessage msg, IMMessageContent content) {
        if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 6929, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported)
            return;

        // The content must be an IMCustomMessage, or this cast throws ClassCastException.
        bindData(msg, (IMCustomMessage) content);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_risk_control;
    }

    @Override
    public void handleViewVisible(EbkChatMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6928, new Class[]{EbkChatMessage.class}).isSupported) return;

        AppMethodBeat.i(6756);
        // The base runs first, so the GONE settings below override it.
        super.handleViewVisible(msg);

        ViewUtils.setVisibility(mLeftIcon, View.GONE);
        ViewUtils.setVisibility(mRightIcon, View.GONE);
        ViewUtils.setVisibility(mNickNameLeftTv, View.GONE);
        ViewUtils.setVisibility(mNickNameRightTv, View.GONE);
        ViewUtils.setVisibility(mLeftIconFl, View.GONE);
        ViewUtils.setVisibility(mRightIconFl, View.GONE);

        AppMethodBeat.o(6756);
    }

    public void bindData(final EbkChatMessage msg, IMCustomMessage content) {
        if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 6927, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported)
            return;

        AppMethodBeat.i(6747);
        // Only the base binding runs; nothing in this row is filled from the message here.
        super.bindData(msg, content);
        AppMethodBeat.o(6747);
    }
}
