/*
 * Renders a custom card message as a single line of text taken from the JSON title of the bound
 * content. bindData delegates to the overridden getMessageText, which reads the inherited
 * mMessageContent rather than its imMsg argument.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.utils.view.ViewUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import org.json.JSONObject;

/**
 * 卡片item
 */
public class EbkChatCustomMessageViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {
    private final TextView mMessageTv;

    public EbkChatCustomMessageViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);

        // Registers the text view with the inherited long-press handling.
        setOnLongClickOperationListener(mMessageTv);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_text_custom_right : R.layout.ebk_chat_view_chat_item_text_custom_left;
    }

    @Override
    public void handleViewVisible(EbkChatMessage sourceMessageModel) {
        super.handleViewVisible(sourceMessageModel);
    }

    @Override
    public void bindData(EbkChatMessage sourceMessageModel, IMCustomMessage imMsg) {
        super.bindData(sourceMessageModel, imMsg);
        // The text shown is whatever getMessageText yields, so null content or a parse failure
        // passes null to ViewUtils.setText.
        ViewUtils.setText(mMessageTv, getMessageText());
    }

    /**
     * Returns null when there is no content or the content fails to parse, and an empty string
     * when the JSON has no title; for content {"title":"Hi"} it returns Hi.
     */
    @Override
    protected CharSequence getMessageText() {
        String messageStr = null;
        if (mMessageContent == null) {
            return messageStr;
        }
        try {
            String content = mMessageContent.getContent();
            JSONObject ext = new JSONObject(content);
            messageStr = ext.optString("title", "");
        } catch (Exception e) {
            Logger.d(e);
            return messageStr;
        }
        return messageStr;
    }
}
