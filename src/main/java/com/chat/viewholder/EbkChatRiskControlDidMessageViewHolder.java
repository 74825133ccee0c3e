/*
 * Shows a risk-control notice with two actions. One opens EbkChatWhatDidDialog; the other posts an
 * EbkChatMessageActionSendDidEvent. The row is always built as a received row. After the base
 * visibility handling it hides avatars, nicknames and their frames. Binding casts the content to a
 * custom message, binds the base, then sets both click listeners, which are replaced on every
 * bind.
 */
package com.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Hotel.EBooking.R;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatEventBusHelper;
import com.chat.model.even.EbkChatMessageActionSendDidEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.widget.EbkChatWhatDidDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import ebk.wireless.android.ui.tag.EBKButton;

public class EbkChatRiskControlDidMessageViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView mWhatDid;
    private final EBKButton mSendDid;

    public EbkChatRiskControlDidMessageViewHolder(Context context) {
        // isSelf is always false for this notice.
        super(context, false);

        AppMethodBeat.i(6723);
        mWhatDid = (TextView) mItemView.findViewById(R.id.what_did);
        mSendDid = (EBKButton) mItemView.findViewById(R.id.send_did);
        AppMethodBeat.o(6723);
    }

    @Override
    public void bindData(final EbkChatMessage msg, IMMessageContent content) {
        if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 6924, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported)
            return;

        // The content must be an IMCustomMessage, or this cast throws ClassCastException.
        bindData(msg, (IMCustomMessage) content);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_risk_control_did;
    }

    @Override
    public void handleViewVisible(EbkChatMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6923, new Class[]{EbkChatMessage.class}).isSupported) return;

        AppMethodBeat.i(6743);
        // The base runs first, so the GONE settings below override it.
        super.handleViewVisible(msg);

        ViewUtils.setVisibility(mLeftIcon, View.GONE);
        ViewUtils.setVisibility(mRightIcon, View.GONE);
        ViewUtils.setVisibility(mNickNameLeftTv, View.GONE);
        ViewUtils.setVisibility(mNickNameRightTv, View.GONE);
        ViewUtils.setVisibility(mLeftIconFl, View.GONE);
        ViewUtils.setVisibility(mRightIconFl, View.GONE);
        AppMethodBeat.o(6743);
    }

    public void bindData(final EbkChatMessage msg, IMCustomMessage content) {
        if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 6922, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported)
            return;

        AppMethodBeat.i(6737);
        super.bindData(msg, content);

        mWhatDid.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6926, new Class[]{View.class}).isSupported)
                return;

            // Casts the holder's context, so the holder must have been created with an Activity.
            EbkChatWhatDidDialog.show((Activity) mContext);
        });

        mSendDid.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 6925, new Class[]{View.class}).isSupported)
                return;

            // The event carries the tapped view; the holder sends nothing itself and leaves the
            // action to the event's subscribers.
            EbkChatEventBusHelper.post(new EbkChatMessageActionSendDidEvent(v));
        });

        AppMethodBeat.o(6737);
    }
}
