/*
 * Binds a remind message's content into a plain text bubble through
 * URLUtils.changeHttpOrTelURLView and colours the text by side. It uses the same left and right
 * layouts as ordinary text messages, and a long press on the text offers copy, forward and delete.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.widget.TextView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.URLUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;

import java.util.Arrays;
import java.util.List;

public class ChatUserRemindMessageHolder extends BaseChatUserMessageHolder {
    /**
     * Package-private, unlike the view fields of the sibling holders.
     */
    TextView messageText;

    public ChatUserRemindMessageHolder(Context view, boolean isMine) {
        super(view, isMine);
        messageText = itemView.findViewById(R.id.chat_text);
        messageText.setOnLongClickListener(onPopWindowLongClickListener);
    }

    @Override
    public int contentResId() {
        if (isSelf) {
            return R.layout.imkit_chat_item_text_right;
        } else {
            return R.layout.imkit_chat_item_text_left;
        }
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(new ChatMessageManager.PopActions[]{ChatMessageManager.PopActions.COPY, ChatMessageManager.PopActions.FORWARD, ChatMessageManager.PopActions.DELETE});
    }

    @Override
    public void setData(ImkitChatMessage message, IMMessageContent content) {
        // The cast assumes IMRemindMessage content; any other type throws ClassCastException.
        IMRemindMessage customMessage = (IMRemindMessage) content;
        setData(message, customMessage);
    }

    public void setData(ImkitChatMessage message, IMRemindMessage customMessage) {
        super.setData(message, customMessage);
        // The text and its link handling are both set through URLUtils rather than by a direct
        // setText.
        URLUtils.changeHttpOrTelURLView(messageText, customMessage.getContent());
        // The colour is reapplied on every bind: chat_color_ffffff for the user's own messages,
        // chat_message_text_left for the other side's.
        messageText.setTextColor(itemView.getResources().getColor(isSelf ? R.color.chat_color_ffffff : R.color.chat_message_text_left));
    }
}
