/*
 * Shows a centred loading row in the chat list, with both avatars hidden, at least one screen
 * width wide. It binds as a non-self holder and ignores the message and content passed to
 * bindData. Its only work is the visibility pass in handleViewVisible.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.view.Gravity;

import com.android.common.utils.ScreenUtils;
import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

/**
 * <p>
 * Description: 加载中...
 * </p>
 */
public class EbkChatLoadingViewHolder extends EbkChatBaseViewHolder {

    public EbkChatLoadingViewHolder(Context context) {
        super(context, false);
        // Making the row at least as wide as the screen lets the horizontal centring place the
        // loading content in the middle of the screen.
        itemView.setMinimumWidth(ScreenUtils.getScreenWidth(context));
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_chat_item_loading;
    }

    @Override
    public void bindData(EbkChatMessage ebkChatMessage, IMMessageContent content) {
        // The bound message is not passed on, so the base visibility pass runs with a null
        // message.
        handleViewVisible(null);
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        // The base pass runs first so the hides and the centring below override whatever it set.
        super.handleViewVisible(message);

        ViewUtils.setVisibility(mLeftIcon, false);
        ViewUtils.setVisibility(mRightIcon, false);

        ViewUtils.setVisibility(mMessageContainer, true);
        mMessageContainer.setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
