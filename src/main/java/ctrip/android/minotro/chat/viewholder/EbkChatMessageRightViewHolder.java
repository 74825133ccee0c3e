/*
 * Shows a text message on the self side: the text goes through
 * EbkChatMessageHelper.changeHttpOrTelURLView into mMessageTv, and handleViewVisible only hides
 * mLeftIcon.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;

public class EbkChatMessageRightViewHolder extends EbkChatBaseViewHolder<IMTextMessage> {

    private final TextView mMessageTv;

    public EbkChatMessageRightViewHolder(Context context) {
        // The second argument is fixed to true, so this holder is always built for the self side
        // and takes no isSelf parameter.
        super(context, true);

        mMessageTv = mItemView.findViewById(R.id.message_tv);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(R.id.loading_bar);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_view_chat_item_text_self;
    }

    @Override
    public void bindData(EbkChatMessage message, IMTextMessage messageContent) {
        super.bindData(message, messageContent);

        // Returns before setting text when there is no message; a null messageContent still goes
        // on, with an empty string as the text.
        if(message == null || mItemView == null) return;
        EbkChatMessageHelper.changeHttpOrTelURLView(mMessageTv, messageContent!=null?messageContent.getText():"");
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        // Does not call super.handleViewVisible, so this override never updates the status views
        // found in the constructor.
        ViewUtils.setVisibility(mLeftIcon, View.GONE);
    }
}
