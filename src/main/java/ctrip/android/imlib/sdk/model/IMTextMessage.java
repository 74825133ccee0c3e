package ctrip.android.imlib.sdk.model;

/**
 * Plain text message (type 0); content is the body as sent, text as shown.
 */
public class IMTextMessage extends IMMessageContent {

    private String text;
    private String content;

    public static IMTextMessage obtain(String text) {
        IMTextMessage message = new IMTextMessage();
        message.setText(text);
        // obtain sets text and content to the same string. The setters change them separately
        // afterwards.
        message.setContent(text);
        return message;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
