/*
 * Shows one fixed notice for message types that have no dedicated holder. setData casts the
 * content to IMSystemMessage but never reads it.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;

/**
 * 系统消息Holder，主要是针对不支持的消息类型进行提示
 */
public class ChatUnsupportedMessageHolder extends BaseChatNoticeMessageHolder {
    public ChatUnsupportedMessageHolder(Context context) {
        super(context);
    }

    @Override
    public void setData(ImkitChatMessage data, IMMessageContent value) {
        setData(data, (IMSystemMessage) value);
    }

    public void setData(ImkitChatMessage data, IMSystemMessage value) {
        // The same text is shown whatever the message contains.
        message.setText("暂不支持的消息类型");
    }
}
