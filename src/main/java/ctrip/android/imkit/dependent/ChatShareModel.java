package ctrip.android.imkit.dependent;

/**
 * What a page shares into a chat: a card with a title, text, link and image.
 */
public class ChatShareModel {

    /**
     * Set once in the constructor and never changed. None is checked, so any may be null.
     */
    private final String title;
    private final String message;
    private final String webpageUrl;
    private final String imageUrl;

    public ChatShareModel(String title, String message, String webpageUrl, String imageUrl) {
        this.title = title;
        this.message = message;
        this.webpageUrl = webpageUrl;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
