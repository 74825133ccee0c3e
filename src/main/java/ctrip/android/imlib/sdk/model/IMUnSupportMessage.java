package ctrip.android.imlib.sdk.model;

/**
 * A message of a type this version does not know: the raw body and its type code.
 */
public class IMUnSupportMessage extends IMMessageContent {

    private String content;
    /**
     * The numeric type code is kept as received, so the raw body can still be matched to it.
     */
    private int type;

    public static IMUnSupportMessage obtain(String content, int type) {
        IMUnSupportMessage message = new IMUnSupportMessage();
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
