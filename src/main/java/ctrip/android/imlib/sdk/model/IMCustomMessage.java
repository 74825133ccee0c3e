package ctrip.android.imlib.sdk.model;

/**
 * Custom message (type 7): a JSON body with an action code, read by the business layer.
 */
public class IMCustomMessage extends IMMessageContent {

    private String content;

    public static IMCustomMessage obtain(String content) {
        IMCustomMessage message = new IMCustomMessage();
        message.setContent(content);
        return message;
    }

    /** The "action" of the JSON body, or "" when the body has none. */
    public String getAction() {
        // Any parse failure gives "", including null or non-JSON content, because every Exception
        // is caught. A numeric action comes back as its text, so 3 gives "3".
        try {
            return new org.json.JSONObject(content).optString("action", "");
        } catch (Exception e) {
            return "";
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
