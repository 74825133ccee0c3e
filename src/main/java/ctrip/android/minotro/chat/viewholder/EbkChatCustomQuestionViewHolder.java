/*
 * Renders a plain text bubble whose text is the title field of the message's JSON content, using
 * the ordinary text layouts for either side.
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
 * 文字或字符串类型
 */
public class EbkChatCustomQuestionViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {
    private final TextView mMessageTv;

    public EbkChatCustomQuestionViewHolder(Context context, boolean isSelf) {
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
        return isSelf ? R.layout.ebk_chat_view_chat_item_text_self : R.layout.ebk_chat_view_chat_item_text_other;
    }

    @Override
    public void bindData(EbkChatMessage sourceMessageModel, IMCustomMessage imMsg) {
        super.bindData(sourceMessageModel, imMsg);
        // A null message blanks the text instead of leaving an earlier bind's text in place.
        if (imMsg == null) {
            ViewUtils.setText(mMessageTv, "");
            return;
        }
        try {
            String content = imMsg.getContent();
            // Content that is not a JSON object throws, and the catch blanks the text. A missing
            // title also yields an empty bubble, so {"title":"Hi"} shows Hi and {} shows nothing.
            JSONObject jsonObject = new JSONObject(content);
            String txt = "";
            if (jsonObject.has("title")) {
                txt = jsonObject.optString("title", "");
            }
            ViewUtils.setText(mMessageTv, txt);
        } catch (Exception e) {
            Logger.d(e);

            ViewUtils.setText(mMessageTv, "");
        }
    }


    @Override
    public void handleViewVisible(EbkChatMessage sourceMessageModel) {
        super.handleViewVisible(sourceMessageModel);
    }
}
