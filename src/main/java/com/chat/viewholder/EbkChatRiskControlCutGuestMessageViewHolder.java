/*
 * Shows a fixed risk-control notice with a tappable link to the business rules. It is always built
 * as a received row. After the base visibility handling it hides both avatars, both nicknames and
 * their frames, so the notice stands alone. Binding casts the content to a custom message and
 * makes the rules text open a web page.
 */
package com.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Hotel.EBooking.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

public class EbkChatRiskControlCutGuestMessageViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView mStandingRules;

    public EbkChatRiskControlCutGuestMessageViewHolder(Context context) {
        // isSelf is always false for this notice.
        super(context, false);

        AppMethodBeat.i(6711);
        mStandingRules = (TextView) mItemView.findViewById(R.id.standing_rules);
        AppMethodBeat.o(6711);
    }

    @Override
    public void bindData(final EbkChatMessage msg, IMMessageContent content) {
        if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 6920, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported)
            return;

        // The content must be an IMCustomMessage, or this cast throws ClassCastException.
        bindData(msg, (IMCustomMessage) content);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_risk_control_cut_guest;
    }

    @Override
    public void handleViewVisible(EbkChatMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6919, new Class[]{EbkChatMessage.class}).isSupported) return;

        AppMethodBeat.i(6738);
        // The base runs first, so the GONE settings below override whatever it made visible.
        super.handleViewVisible(msg);

        ViewUtils.setVisibility(mLeftIcon, View.GONE);
        ViewUtils.setVisibility(mRightIcon, View.GONE);
        ViewUtils.setVisibility(mNickNameLeftTv, View.GONE);
        ViewUtils.setVisibility(mNickNameRightTv, View.GONE);
        ViewUtils.setVisibility(mLeftIconFl, View.GONE);
        ViewUtils.setVisibility(mRightIconFl, View.GONE);

        AppMethodBeat.o(6738);
    }

    public void bindData(final EbkChatMessage msg, IMCustomMessage content) {
        if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 6918, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported)
            return;

        AppMethodBeat.i(6729);
        super.bindData(msg, content);

        // Set on every bind; a view keeps a single click listener, so this replaces the previous
        // one.
        mStandingRules.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 6921, new Class[]{View.class}).isSupported)
                return;

            // Navigates to the common web page route, passing the rules page address and a page
            // title as extras.
            ARouter.getInstance().build("/web/common").withString("url", "https://hotels.example/HotelSpecification.html").withString("title", "示例商家经营规则").navigation();
        });

        AppMethodBeat.o(6729);
    }
}
