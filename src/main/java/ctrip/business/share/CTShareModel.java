package ctrip.business.share;

import android.graphics.Bitmap;

/**
 * What one share sends: title, text, link and an image given either as a URL or as a bitmap.
 */
public class CTShareModel {

    /**
     * The content fields are fixed at construction. Only the mini program and toast settings can
     * change afterwards.
     */
    private final String title;
    private final String message;
    private final String webpageUrl;
    private final String imageUrl;
    private final Bitmap bitmap;
    private String miniProgramPath;
    private String miniProgramID;
    private String miniprogramType;
    /**
     * Starts false, so no result toast is shown unless this is set.
     */
    private boolean showResultToast;

    /**
     * Image given as a URL. The bitmap stays null, so exactly one of the two image getters returns
     * a value.
     */
    public CTShareModel(String title, String message, String webpageUrl, String imageUrl) {
        this.title = title;
        this.message = message;
        this.webpageUrl = webpageUrl;
        this.imageUrl = imageUrl;
        this.bitmap = null;
    }

    /**
     * Image given as a bitmap. imageUrl stays null, so a reader must check both getters to find
     * the image.
     */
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

    /** A WeChat mini program page (path) of the program miniProgramID, shared instead of the link. */
    public void setMiniProgramPath(String miniProgramPath, String miniProgramID) {
        // Path and id are always set together. Both stay null until this is called.
        this.miniProgramPath = miniProgramPath;
        this.miniProgramID = miniProgramID;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getMiniProgramID() {
        return miniProgramID;
    }

    /** The mini program's version: "0" release, "1" test, "2" preview. */
    public void setMiniprogramType(String miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public String getMiniprogramType() {
        return miniprogramType;
    }

    /** Whether CTShare shows the result of the share in a toast. */
    public void setShowResultToast(boolean showResultToast) {
        this.showResultToast = showResultToast;
    }

    public boolean isShowResultToast() {
        return showResultToast;
    }
}
