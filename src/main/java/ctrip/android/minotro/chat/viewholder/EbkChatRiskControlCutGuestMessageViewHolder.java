/*
 * Shows a fixed risk-control notice for a custom message, with a rules link and no sender
 * decoration. bindData does not read the message content. It only sets a click on the rules text
 * that opens a fixed web page with a fixed title through the "/web/common" route.
 * handleViewVisible runs the base visibility logic first and then hides both avatars, their frames
 * and both nicknames.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

public class EbkChatRiskControlCutGuestMessageViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {

    private final TextView mStandingRules;

    public EbkChatRiskControlCutGuestMessageViewHolder(Context context) {
        super(context, false);
        mStandingRules = mItemView.findViewById(R.id.standing_rules);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_risk_control_cut_guest;
    }

    @Override
    public void bindData(EbkChatMessage message, IMCustomMessage data) {
        super.bindData(message, data);
        // The listener is set again on every bind and always opens the same page, whatever the
        // message data.
        mStandingRules.setOnClickListener(v -> {
            ARouter.getInstance().build("/web/common")
                    .withString("url", "https://hotels.example/HotelSpecification.html")
                    .withString("title", "\u793a\u4f8b\u5546\u5bb6\u7ecf\u8425\u89c4\u5219").navigation();
        });
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        super.handleViewVisible(message);
        // These calls come after super, so they override whatever avatar and nickname visibility
        // the base holder set.
        ViewUtils.setVisibility(mLeftIcon, View.GONE);
        ViewUtils.setVisibility(mRightIcon, View.GONE);
        ViewUtils.setVisibility(mNickNameLeftTv, View.GONE);
        ViewUtils.setVisibility(mNickNameRightTv, View.GONE);
        ViewUtils.setVisibility(mLeftIconFl, View.GONE);
        ViewUtils.setVisibility(mRightIconFl, View.GONE);
    }
}
