/*
 * Shows a risk-control card with two actions and no sender decoration. bindData ignores the
 * message content and only wires the two clicks. One tap opens an explanatory dialog. The other
 * posts an EbkChatMessageActionSendDidEvent on the event bus, so a subscriber elsewhere handles
 * the sending. handleViewVisible runs the base logic and then hides both avatars, their frames and
 * both nicknames.
 */
package ctrip.android.minotro.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.model.even.EbkChatMessageActionSendDidEvent;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.minotro.chat.widget.EbkChatWhatDidDialog;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import ebk.wireless.android.ui.tag.EBKButton;

public class EbkChatRiskControlDidMessageViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {

    private final TextView mWhatDid;
    private final EBKButton mSendDid;

    public EbkChatRiskControlDidMessageViewHolder(Context context) {
        super(context, false);
        mWhatDid = mItemView.findViewById(R.id.what_did);
        mSendDid = mItemView.findViewById(R.id.send_did);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_risk_control_did;
    }

    @Override
    public void bindData(EbkChatMessage message, IMCustomMessage data) {
        super.bindData(message, data);
        mWhatDid.setOnClickListener(v -> {
            // mContext is cast to Activity, so this holder must be built with an Activity context
            // or the tap throws a ClassCastException.
            EbkChatWhatDidDialog.show((Activity) mContext);
        });
        mSendDid.setOnClickListener(v -> {
            // The tapped view travels in the event. This holder does nothing else on tap.
            EbkChatEventBusHelper.post(new EbkChatMessageActionSendDidEvent(v));
        });
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        super.handleViewVisible(message);
        // These calls come after super, so they override the base holder's avatar and nickname
        // visibility.
        ViewUtils.setVisibility(mLeftIcon, View.GONE);
        ViewUtils.setVisibility(mRightIcon, View.GONE);
        ViewUtils.setVisibility(mNickNameLeftTv, View.GONE);
        ViewUtils.setVisibility(mNickNameRightTv, View.GONE);
        ViewUtils.setVisibility(mLeftIconFl, View.GONE);
        ViewUtils.setVisibility(mRightIconFl, View.GONE);
    }
}
