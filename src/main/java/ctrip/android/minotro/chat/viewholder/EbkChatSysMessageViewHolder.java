/*
 * Shows a system message as notice text. bindData lets the notice base class bind first and then
 * writes getMessageText into mMessageTv. getMessageText returns the content of mMessageContent, or
 * null when that is absent, and the null case goes through StringUtils.changeNull before toString
 * is called.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;

import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;

public class EbkChatSysMessageViewHolder extends EbkChatMessageNoticeViewHolder<IMSystemMessage> {

    public EbkChatSysMessageViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(EbkChatMessage message, IMSystemMessage data) {
        super.bindData(message, data);
        ViewUtils.setText(mMessageTv, StringUtils.changeNull(getMessageText()).toString());
    }

    @Override
    protected CharSequence getMessageText() {
        // Returns null when no content object is present. bindData relies on changeNull to turn
        // that null into a value it can call toString on.
        return mMessageContent != null ? mMessageContent.getContent() : null;
    }
}
