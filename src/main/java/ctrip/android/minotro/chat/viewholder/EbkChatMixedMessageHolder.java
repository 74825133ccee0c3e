/*
 * Shows a card message as a title, a description and an image, in a self or other layout chosen by
 * isSelf. The constructor also assigns the status views to fields declared outside this class.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imkit.utils.ViewUtils;
import ctrip.android.imlib.sdk.model.IMCardMessage;

public class EbkChatMixedMessageHolder extends EbkChatBaseViewHolder<IMCardMessage> {
    TextView tvTitle;
    ImageView ivCardImage;
    TextView tvContent;
    View content;
    /**
     * Holds the card from the latest bindData; nothing in this class reads it afterwards.
     */
    IMCardMessage messageContent;

    public EbkChatMixedMessageHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        // These four views are found through itemView, while the status views below use mItemView.
        tvTitle = itemView.findViewById(R.id.chat_mix_msg_title);
        ivCardImage = itemView.findViewById(R.id.chat_message_miximage);
        tvContent = itemView.findViewById(R.id.chat_mix_msg_desc);
        content = itemView.findViewById(R.id.content);

        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(R.id.loading_bar);
    }

    @Override
    public void bindData(EbkChatMessage message, IMCardMessage messageContent) {
        super.bindData(message, messageContent);
        // messageContent is used without a null check, so a card content must be supplied.
        tvTitle.setText(messageContent.getTitle());
        tvContent.setText(messageContent.getContent());
        // Image loading uses the ViewUtils imported from ctrip.android.imkit.utils, not the common
        // ViewUtils used by the other holders.
        ViewUtils.displayCommonImg(messageContent.getImageUrl(), ivCardImage);
        this.messageContent = messageContent;
    }

    @Override
    protected int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_mix_self : R.layout.ebk_chat_view_chat_item_mix_other;
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        // Only delegates; the card adds no visibility rules of its own.
        super.handleViewVisible(message);
    }


}
