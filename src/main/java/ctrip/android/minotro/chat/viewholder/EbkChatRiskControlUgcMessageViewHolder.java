/*
 * Shows a fixed risk-control card whose content comes entirely from its layout. bindData only
 * delegates to the base holder. handleViewVisible runs the base logic and then hides both avatars,
 * their frames and both nicknames, so the card shows without sender decoration.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.view.View;

import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

public class EbkChatRiskControlUgcMessageViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {

    public EbkChatRiskControlUgcMessageViewHolder(Context context) {
        super(context, false);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_risk_control_ugc;
    }

    @Override
    public void bindData(EbkChatMessage message, IMCustomMessage data) {
        // Nothing from the message data is shown beyond what the base holder binds.
        super.bindData(message, data);
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        super.handleViewVisible(message);
        // These calls come after super, so they override the base holder's visibility choices.
        ViewUtils.setVisibility(mLeftIcon, View.GONE);
        ViewUtils.setVisibility(mRightIcon, View.GONE);
        ViewUtils.setVisibility(mNickNameLeftTv, View.GONE);
        ViewUtils.setVisibility(mNickNameRightTv, View.GONE);
        ViewUtils.setVisibility(mLeftIconFl, View.GONE);
        ViewUtils.setVisibility(mRightIconFl, View.GONE);
    }
}
