package ctrip.android.imlib.sdk.model;

/**
 * Card message (type 2, mixed): title, description, image and a link.
 */
public class IMCardMessage extends IMMessageContent {

    private String title;
    private String content;
    private String imageUrl;
    private String clickUrl;
    /**
     * Image data carried as text in the message, beside or instead of imageUrl.
     */
    private String imageBase64;
    private String ext;

    /**
     * Every field is copied as given; any of them may be null.
     */
    public static IMCardMessage obtain(String title, String content, String imageUrl, String clickUrl, String imageBase64, String ext) {
        IMCardMessage message = new IMCardMessage();
        message.setTitle(title);
        message.setContent(content);
        message.setImageUrl(imageUrl);
        message.setClickUrl(clickUrl);
        message.setImageBase64(imageBase64);
        message.setExt(ext);
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
