package ctrip.android.pushsdkv2;

import java.io.Serializable;
import java.util.Map;

/**
 * One push as the app sees it, whatever channel brought it: title and body shown to the user, the
 * deep link to open, and the payload's keys as strings.
 */
public class CtripPushMessage implements Serializable {
    private final String title;
    private final String body;
    private final String deepLink;
    private final String messageId;
    private final String expired;
    private final String sound;
    /**
     * Kept as given, not copied, so the caller's later changes to the map show here. Serializing
     * the message also serializes the map.
     */
    private final Map<String, String> data;

    public CtripPushMessage(String title, String body, String deepLink, String messageId, String expired, String sound, Map<String, String> data) {
        this.title = title;
        this.body = body;
        this.deepLink = deepLink;
        this.messageId = messageId;
        this.expired = expired;
        this.sound = sound;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getExpired() {
        return expired;
    }

    public String getSound() {
        return sound;
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        // expired is left out of this text. Null fields print as "null".
        return "CtripPushMessage{title=" + title + ", body=" + body + ", deepLink=" + deepLink + ", messageId=" + messageId
                + ", sound=" + sound + ", data=" + data + "}";
    }
}
