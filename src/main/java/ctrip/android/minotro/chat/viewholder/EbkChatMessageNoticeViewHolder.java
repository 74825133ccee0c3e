/*
 * Base for system-notice rows: a single text view in the notice layout, always bound as non-self.
 * After the base visibility pass it hides both avatars and both nickname labels. Subclasses such
 * as EbkChatCustomSysMessageHolder write their text into the public mMessageTv.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

/**
 * <p>
 * Description: 用来处理展示一些系统消息
 * </p>
 */
public class EbkChatMessageNoticeViewHolder<T extends IMMessageContent> extends EbkChatBaseViewHolder<T> {
    public final TextView mMessageTv;

    public EbkChatMessageNoticeViewHolder(Context context) {
        super(context, false);
        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_view_chat_item_text_notices;
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        // Calling the base first means these GONE settings win over anything the base visibility
        // pass shows.
        super.handleViewVisible(message);

        ViewUtils.setVisibility(mLeftIcon, View.GONE);
        ViewUtils.setVisibility(mRightIcon, View.GONE);

        ViewUtils.setVisibility(mNickNameLeftTv, View.GONE);
        ViewUtils.setVisibility(mNickNameRightTv, View.GONE);
    }
}
