package ctrip.android.imkit.extend;

import android.view.View;

import ctrip.android.imkit.widget.chat.BaseChatHolder;
import ctrip.android.imlib.sdk.model.IMMessageContent;

/**
 * Base of the message holders a business adds to the chat (cards of its own custom messages).
 */
public abstract class ChatExtendBaseHolder extends BaseChatHolder<IMMessageContent> {

    /**
     * itemView is the business's own card view for the message.
     */
    public ChatExtendBaseHolder(View itemView) {
        super(itemView);
    }
}
