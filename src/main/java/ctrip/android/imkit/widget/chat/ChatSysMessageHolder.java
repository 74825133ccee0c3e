/*
 * Shows a plain system notice by putting the IMSystemMessage content text into the inherited
 * message view.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;

/**
 * 系统消息显示holder
 */
public class ChatSysMessageHolder extends BaseChatNoticeMessageHolder {

    public ChatSysMessageHolder(Context context) {
        super(context);
    }

    @Override
    public void setData(ImkitChatMessage chatMessage, IMMessageContent imMessage) {
        // The cast throws ClassCastException for content of any other type.
        setData(chatMessage, (IMSystemMessage) imMessage);
    }

    public void setData(ImkitChatMessage chatMessage, IMSystemMessage value) {
        message.setText(value.getContent());
    }

}
