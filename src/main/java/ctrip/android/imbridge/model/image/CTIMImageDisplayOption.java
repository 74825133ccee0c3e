/*
 * Mutable option object describing one image display request. The URL and target view are fixed at
 * construction. It also holds image and display type, fail and loading resource ids, border,
 * loading and default-resource flags, quality, GIF handling, target size and corner radii. Callers
 * create it, adjust it through setters, and hand it to a loader that reads the getters; the class
 * does no loading itself. Defaults are common type, origin display, resource ids -1, sizes, border
 * and radii 0, loading status and default resource on, full quality off, and static GIF on.
 */
package ctrip.android.imbridge.model.image;

import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 加载图片的配置类
 */
public class CTIMImageDisplayOption {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String imageUrl;

    private ImageView imageView;

    private ImageType imageType = ImageType.COMMON;

    private DisplayType displayType = DisplayType.ORIGIN;

    /**
     * -1 marks that no resource id was given. The setters store any value without checks.
     */
    private int failResId = -1;

    private int loadingResId = -1;

    private int borderWidth = 0;

    private int borderColor = 0;

    /**
     * Both flags start true, so callers must clear them to suppress the placeholder and loading
     * state, as displayCommonImageWithoutDefault does.
     */
    private boolean needLoadingStatus = true;

    private boolean needDefaultRes = true;

    private boolean fullQuality = false;

    private boolean staticGif = true;// Gif是否取静态图

    private int imageWidth = 0;

    private int imageHeight = 0;

    /**
     * 圆角相关
     */
    private int radius;

    /**
     * Per-corner radii, kept apart from radius. hasRoundCorner reads only these four, so a value
     * set through setRadius alone never makes it return true.
     */
    private int topLeft;

    private int topRight;

    private int bottomLeft;

    private int bottomRight;

    /**
     * The URL and view are set only here, because their setters are private, so both stay fixed
     * for the life of the option. Neither argument is checked for null.
     */
    public CTIMImageDisplayOption(String imageUrl, ImageView imageView) {
        AppMethodBeat.i(11313);
        setImageUrl(imageUrl);
        setImageView(imageView);
        AppMethodBeat.o(11313);
    }

    private void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBottomLeft() {
        return bottomLeft;
    }

    public int getBottomRight() {
        return bottomRight;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public int getFailResId() {
        return failResId;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getLoadingResId() {
        return loadingResId;
    }

    public int getRadius() {
        return radius;
    }

    public int getTopLeft() {
        return topLeft;
    }

    public int getTopRight() {
        return topRight;
    }

    /**
     * True if any one corner exceeds 0. For example, corners 0, 0, 6, 0 give true. All four at 0
     * give false, even with radius 10, and negative corners count as no rounding.
     */
    public boolean hasRoundCorner() {
        return topLeft > 0 || topRight > 0 || bottomLeft > 0 || bottomRight > 0;
    }

    public boolean isFullQuality() {
        return fullQuality;
    }

    public boolean isNeedDefaultRes() {
        return needDefaultRes;
    }

    public boolean isNeedLoadingStatus() {
        return needLoadingStatus;
    }

    public boolean isStaticGif() {
        return staticGif;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBottomLeft(int bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public void setBottomRight(int bottomRight) {
        this.bottomRight = bottomRight;
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    public void setFailResId(int failResId) {
        this.failResId = failResId;
    }

    public void setFullQuality(boolean fullQuality) {
        this.fullQuality = fullQuality;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setLoadingResId(int loadingResId) {
        this.loadingResId = loadingResId;
    }

    public void setNeedDefaultRes(boolean needDefaultRes) {
        this.needDefaultRes = needDefaultRes;
    }

    public void setNeedLoadingStatus(boolean needLoadingStatus) {
        this.needLoadingStatus = needLoadingStatus;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStaticGif(boolean staticGif) {
        this.staticGif = staticGif;
    }

    public void setTopLeft(int topLeft) {
        this.topLeft = topLeft;
    }

    public void setTopRight(int topRight) {
        this.topRight = topRight;
    }
}
