/*
 * Shows a system notice as plain text. It builds on EbkChatMessageNoticeViewHolder and narrows
 * generic content to IMSystemMessage. After the base binding it writes the string from
 * getMessageText into the notice text view.
 */
package com.chat.viewholder;

import android.content.Context;

import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;

public class EbkChatSysMessageViewHolder extends EbkChatMessageNoticeViewHolder {
    public EbkChatSysMessageViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent content) {
        bindData(message, (IMSystemMessage) content);
    }

    @Override
    public CharSequence getMessageText() {
        AppMethodBeat.i(6757);
        // Yields null when no content is held; a held object of another message type would fail
        // this cast.
        String content = mMessageContent!=null?((IMSystemMessage)mMessageContent).getContent():null;
        AppMethodBeat.o(6757);
        return content;
    }

    public void bindData(EbkChatMessage message, IMSystemMessage content) {
        AppMethodBeat.i(6750);
        super.bindData(message, content);
        // getMessageText can return null, so its value goes through StringUtils.changeNull before
        // toString is called.
        ViewUtils.setText(mMessageTv, StringUtils.changeNull(getMessageText()).toString());
        AppMethodBeat.o(6750);
    }
}
