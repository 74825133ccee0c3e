/*
 * Shows a risk-control chat notice as a bubble with no avatar or nickname on either side. The
 * constructor always requests the non-self variant. The generic bindData narrows the content to
 * IMCustomMessage and forwards it to the base binding. handleViewVisible lets the base class set
 * visibility first, then hides the avatar, nickname and icon-frame views on both sides.
 */
package com.chat.viewholder;

import android.content.Context;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

public class EbkChatRiskControlUgcMessageViewHolder extends EbkChatBaseViewHolder {
    public EbkChatRiskControlUgcMessageViewHolder(Context context) {
        super(context, false);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_risk_control_ugc;
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent content) {
        bindData(message, (IMCustomMessage) content);
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        AppMethodBeat.i(6761);
        super.handleViewVisible(message);
        ViewUtils.setVisibility(mLeftIcon, View.GONE);
        ViewUtils.setVisibility(mRightIcon, View.GONE);
        ViewUtils.setVisibility(mNickNameLeftTv, View.GONE);
        ViewUtils.setVisibility(mNickNameRightTv, View.GONE);
        ViewUtils.setVisibility(mLeftIconFl, View.GONE);
        ViewUtils.setVisibility(mRightIconFl, View.GONE);
        AppMethodBeat.o(6761);
    }

    public void bindData(EbkChatMessage message, IMCustomMessage content) {
        AppMethodBeat.i(6753);
        super.bindData(message, content);
        AppMethodBeat.o(6753);
    }
}
