package ctrip.android.imlib.sdk.model;

import ctrip.android.imlib.sdk.constant.MessageType;

/**
 * System notice (group invite/quit/kick, read receipts, time separators): text and its type.
 */
public class IMSystemMessage extends IMMessageContent {

    private String content;
    private MessageType type;

    /**
     * Any MessageType is accepted, and a null type is stored as null.
     */
    public static IMSystemMessage obtain(String content, MessageType type) {
        IMSystemMessage message = new IMSystemMessage();
        message.setContent(content);
        message.setType(type);
        return message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }
}
