package ctrip.android.imlib.sdk.model;

/**
 * Image message (type 1): the image and its thumbnail, by url and local path.
 */
public class IMImageMessage extends IMMessageContent {

    /**
     * There is no factory, so any url or path may be null.
     */
    private String imageUrl;
    private String thumbUrl;
    private String imagePath;
    private String thumbPath;
    /**
     * Width and height stay 0 until set, so code that sizes a view from them must treat 0 as
     * unknown.
     */
    private int thumbWidth;
    private int thumbHeight;
    private String ext;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
