package ctrip.business.share;

import android.graphics.Bitmap;

/**
 * What one share sends: title, text, link and an image given either as a URL or as a bitmap.
 */
public class CTShareModel {

    private final String title;
    private final String message;
    private final String webpageUrl;
    private final String imageUrl;
    private final Bitmap bitmap;

    public CTShareModel(String title, String message, String webpageUrl, String imageUrl) {
        this.title = title;
        this.message = message;
        this.webpageUrl = webpageUrl;
        this.imageUrl = imageUrl;
        this.bitmap = null;
    }

    public CTShareModel(String title, String message, String webpageUrl, Bitmap bitmap) {
        this.title = title;
        this.message = message;
        this.webpageUrl = webpageUrl;
        this.imageUrl = null;
        this.bitmap = bitmap;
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

    public Bitmap getBitmap() {
        return bitmap;
    }
}
