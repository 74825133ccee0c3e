/*
 * Holds the per-request display settings for an image load: placeholder images for loading,
 * failure and empty URI, caching flags, scale types, WebP and AVIF switches, resizing, rounding, a
 * Fresco postprocessor and tracking maps. Instances come only from the nested Builder, whose
 * values reach the options through the private constructor, and createSimple builds one with every
 * builder default. After build, the bitmap config, AVIF flag, resize options, postprocessor and
 * the two tracking maps can still be changed in place; the other settings have no setter. Each
 * non-trivial method first asks PatchProxy whether a hot-fix redirect handles it, and if so
 * returns that result without running its own body.
 */
package ctrip.business.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class DisplayImageOptions {

    /**
     * Hot-fix redirect handed to PatchProxy at the start of the proxied methods; the Builder and
     * the ScaleTypeExt enum each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int CACHING_STRATEGY_NO_CACHE = 0;

    public static final int CACHING_STRATEGY_FRESCO_CACHE = 1;

    public static final int CACHING_STRATEGY_FRESCO_CACHE_NO_REUSING = 2;

    public static final int CACHING_STRATEGY_KEEP_LAST_CACHE = 3;

    /**
     * Each placeholder can be given both as a Drawable and as a resource id; the getters prefer a
     * non-zero id, so zero means that no resource was chosen.
     */
    private final Drawable imageOnLoading;
    private final Drawable imageForEmptyUri;
    private final Drawable imageOnFail;
    private final RoundParams roundParams;
    private final int imageResOnLoading;
    private final int imageResForEmptyUri;
    private final int imageResOnFail;
    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;
    private final boolean tapToRetryEnabled;
    private final int fadeDuration;
    private final boolean cacheHierarchy;

    /**
     * These fields are not final, but bitmapConfig is the only one of them with a setter here, so
     * the scale types and biztype keep their build-time values.
     */
    private ImageView.ScaleType scaleType;
    private ScaleTypeExt scaleTypeExt;
    private ImageView.ScaleType emptyScaleType;
    private ImageView.ScaleType failScaleType;
    private Bitmap.Config bitmapConfig;
    private String biztype;

    private final boolean enableWebp;
    /**
     * Unlike enableWebp, this flag can be changed after build through the package-private
     * setAvifEnable.
     */
    private boolean enableAvif;
    private ImageResizeOptions resizeOptions;
    private final boolean staticImage;
    private BasePostprocessor postprocessor;

    /**
     * Filled from the builder and extended by putUbtMapData, whereas ubtDataV2 is set only through
     * setUbtDataV2 and never comes from the builder.
     */
    private Map<String, String> ubtMapData;
    private Map<String, String> ubtDataV2;

    /**
     * Both default to -1 from the Builder and change only through setGifBetaOption.
     */
    private int framePrepareNumber;
    private int frameCachePolicy;

    /**
     * Builds options with nothing but the Builder defaults: no placeholders, memory and disk
     * caching on, WebP and AVIF on, tap-to-retry on, fade duration 200.
     */
    public static DisplayImageOptions createSimple() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39124, new Class[0]);
        if (result.isSupported) {
            return (DisplayImageOptions) result.result;
        }
        return new Builder().build();
    }

    public ImageView.ScaleType getEmptyScaleType() {
        return this.emptyScaleType;
    }

    public ImageView.ScaleType getFailScaleType() {
        return this.failScaleType;
    }

    public Bitmap.Config getBitmapConfig() {
        return this.bitmapConfig;
    }

    public String getBiztype() {
        return this.biztype;
    }

    /**
     * Mutates this instance in place, so every caller holding the same options object sees the new
     * config on its next use.
     */
    public void setBitmapConfig(Bitmap.Config config) {
        this.bitmapConfig = config;
    }

    public int getFadeDuration() {
        return this.fadeDuration;
    }

    public int getFramePrepareNumber() {
        return this.framePrepareNumber;
    }

    public int getFrameCachePolicy() {
        return this.frameCachePolicy;
    }

    public boolean getTapToRetryEnabled() {
        return this.tapToRetryEnabled;
    }

    public boolean getEnableWebp() {
        return this.enableWebp;
    }

    public boolean getEnableAvif() {
        return this.enableAvif;
    }

    public ImageResizeOptions getResizeOptions() {
        return this.resizeOptions;
    }

    public RoundParams getRoundParams() {
        return this.roundParams;
    }

    public ImageView.ScaleType getScaleType() {
        return this.scaleType;
    }

    public ScaleTypeExt getScaleTypeExt() {
        return this.scaleTypeExt;
    }

    public boolean isCacheHierarchy() {
        return this.cacheHierarchy;
    }

    public BasePostprocessor getPostprocessor() {
        return this.postprocessor;
    }

    public boolean isStaticImage() {
        return this.staticImage;
    }

    public boolean isCacheInMemory() {
        return this.cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return this.cacheOnDisk;
    }

    public Map<String, String> getUbtMapData() {
        return this.ubtMapData;
    }

    public Map<String, String> getUbtDataV2() {
        return this.ubtDataV2;
    }

    /**
     * Package-private, so AVIF can be turned off on a built instance only from code in this
     * package.
     */
    void setAvifEnable(boolean avifEnable) {
        this.enableAvif = avifEnable;
    }

    /**
     * Replaces the resize options on this instance in place, with no copy.
     */
    public void setResizeOptions(ImageResizeOptions imageResizeOptions) {
        this.resizeOptions = imageResizeOptions;
    }

    public void setPostprocessor(BasePostprocessor postprocessor) {
        this.postprocessor = postprocessor;
    }

    public void setUbtDataV2(Map<String, String> map) {
        this.ubtDataV2 = map;
    }

    /**
     * A non-zero resource id wins over the stored Drawable: with imageResForEmptyUri set to 5 and
     * a Drawable also given, the drawable for resource 5 is loaded from the passed Resources on
     * every call; with id 0 the stored Drawable, possibly null, is returned and resources is not
     * touched.
     */
    public Drawable getImageForEmptyUri(Resources resources) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resources}, this, changeQuickRedirect, false, 39121, new Class[]{Resources.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return this.imageResForEmptyUri != 0 ? resources.getDrawable(this.imageResForEmptyUri) : this.imageForEmptyUri;
    }

    /**
     * Same rule as the empty-URI getter, using the failure id and Drawable.
     */
    public Drawable getImageOnFail(Resources resources) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resources}, this, changeQuickRedirect, false, 39122, new Class[]{Resources.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return this.imageResOnFail != 0 ? resources.getDrawable(this.imageResOnFail) : this.imageOnFail;
    }

    /**
     * Same rule again, using the loading id and Drawable.
     */
    public Drawable getImageOnLoading(Resources resources) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resources}, this, changeQuickRedirect, false, 39120, new Class[]{Resources.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return this.imageResOnLoading != 0 ? resources.getDrawable(this.imageResOnLoading) : this.imageOnLoading;
    }

    /**
     * A null map is ignored. The first merge into a null field copies the argument into a new
     * HashMap, so the caller's map is not held; later merges call putAll, letting incoming keys
     * overwrite existing ones. If the field came from Builder.setUbtMapData, it is the caller's
     * own map, and putAll writes into it.
     */
    public void putUbtMapData(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 39123, new Class[]{Map.class}).isSupported) {
            return;
        }
        if (map != null) {
            if (this.ubtMapData == null) {
                this.ubtMapData = new HashMap<>(map);
            } else {
                this.ubtMapData.putAll(map);
            }
        }
    }

    /**
     * True when either form of the placeholder is set, which matches the case where
     * getImageForEmptyUri has something to return.
     */
    public boolean shouldShowImageForEmptyUri() {
        return (this.imageForEmptyUri == null && this.imageResForEmptyUri == 0) ? false : true;
    }

    public boolean shouldShowImageOnFail() {
        return (this.imageOnFail == null && this.imageResOnFail == 0) ? false : true;
    }

    public boolean shouldShowImageOnLoading() {
        return (this.imageOnLoading == null && this.imageResOnLoading == 0) ? false : true;
    }

    /**
     * Collects settings with mutable fields and hands them to the private DisplayImageOptions
     * constructor in build; one builder can produce several options objects, which share its
     * object references.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults: no placeholders, both caches on, WebP and AVIF on, tap-to-retry on, fade
         * duration 200, cacheHierarchy on, and -1 for both frame settings.
         */
        private int imageResOnLoading = 0;
        private int imageResForEmptyUri = 0;
        private int imageResOnFail = 0;
        private Drawable imageOnLoading = null;
        private Drawable imageForEmptyUri = null;
        private Drawable imageOnFail = null;
        private boolean cacheInMemory = true;
        private boolean cacheOnDisk = true;
        private RoundParams roundParams;
        private Bitmap.Config bitmapConfig;
        private ImageView.ScaleType scaleType;
        private ImageView.ScaleType emptyScaleType;
        private ImageView.ScaleType failScaleType;
        private boolean enableWebp = true;
        private boolean enableAvif = true;
        private boolean tapToRetryEnabled = true;
        private int fadeDuration = 200;
        private boolean staticImage = false;
        private ImageResizeOptions resizeOptions;
        private boolean cacheHierarchy = true;
        private boolean disableRoundsParamsWhenUrlInvalid = false;
        private BasePostprocessor postprocessor;
        private ScaleTypeExt scaleTypeExt;
        private String biztype;
        private Map<String, String> ubtMapData = null;
        private int framePrepareNumber = -1;
        private int frameCachePolicy = -1;

        /**
         * The int and Drawable overloads write separate fields, so both can be set at once, and
         * then the resource id is the one shown.
         */
        public Builder showImageOnLoading(int imageRes) {
            this.imageResOnLoading = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            this.imageResOnFail = imageRes;
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            this.imageResForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnLoading(Drawable drawable) {
            this.imageOnLoading = drawable;
            return this;
        }

        public Builder showImageOnFail(Drawable drawable) {
            this.imageOnFail = drawable;
            return this;
        }

        public Builder showImageForEmptyUri(Drawable drawable) {
            this.imageForEmptyUri = drawable;
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public Builder setRoundParams(RoundParams roundParams) {
            this.roundParams = roundParams;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setScaleTypeExt(ScaleTypeExt scaleTypeExt) {
            this.scaleTypeExt = scaleTypeExt;
            return this;
        }

        /**
         * Returns void, unlike most setters here, so it cannot be chained in a call sequence;
         * setFailScaleType and setStaticImage are the same.
         */
        public void setEmptyScaleType(ImageView.ScaleType scaleType) {
            this.emptyScaleType = scaleType;
        }

        public void setFailScaleType(ImageView.ScaleType scaleType) {
            this.failScaleType = scaleType;
        }

        public Builder setWebpEnable(boolean enableWebp) {
            this.enableWebp = enableWebp;
            return this;
        }

        public Builder setAvifEnable(boolean enableAvif) {
            this.enableAvif = enableAvif;
            return this;
        }

        public Builder setBiztype(String biztype) {
            this.biztype = biztype;
            return this;
        }

        public Builder setTapToRetryEnabled(boolean isTapToRetryEnabled) {
            this.tapToRetryEnabled = isTapToRetryEnabled;
            return this;
        }

        public Builder setDisableRoundsParamsWhenUrlInvalid(boolean disableRoundsParams) {
            this.disableRoundsParamsWhenUrlInvalid = disableRoundsParams;
            return this;
        }

        /**
         * Stored as given, with no range check.
         */
        public Builder setFadeDuration(int fadeDuration) {
            this.fadeDuration = fadeDuration;
            return this;
        }

        public Builder setImageResizeOptions(ImageResizeOptions resizeOptions) {
            this.resizeOptions = resizeOptions;
            return this;
        }

        public void setStaticImage(boolean staticImage) {
            this.staticImage = staticImage;
        }

        public Builder setCacheHierarchy(boolean cacheHierarchy) {
            this.cacheHierarchy = cacheHierarchy;
            return this;
        }

        public Builder setPostprocessor(BasePostprocessor postprocessor) {
            this.postprocessor = postprocessor;
            return this;
        }

        /**
         * Sets both frame values in one call; there is no setter for either alone.
         */
        public Builder setGifBetaOption(int framePrepareNumber, int frameCachePolicy) {
            this.framePrepareNumber = framePrepareNumber;
            this.frameCachePolicy = frameCachePolicy;
            return this;
        }

        /**
         * Keeps the caller's map reference; build passes it on, so later putUbtMapData calls on
         * the options write into this same map.
         */
        public Builder setUbtMapData(Map<String, String> map) {
            this.ubtMapData = map;
            return this;
        }

        /**
         * Copies the placeholders, caching flags, scale types, format flags, fade, resize,
         * postprocessor, scaleTypeExt and biztype from built options; cacheHierarchy, the tracking
         * map and the frame settings keep this builder's current values. Object references are
         * shared, not duplicated.
         */
        public Builder cloneFrom(DisplayImageOptions options) {
            this.imageResOnLoading = options.imageResOnLoading;
            this.imageResForEmptyUri = options.imageResForEmptyUri;
            this.imageResOnFail = options.imageResOnFail;
            this.imageOnLoading = options.imageOnLoading;
            this.imageForEmptyUri = options.imageForEmptyUri;
            this.imageOnFail = options.imageOnFail;
            this.cacheInMemory = options.cacheInMemory;
            this.cacheOnDisk = options.cacheOnDisk;
            this.roundParams = options.roundParams;
            this.bitmapConfig = options.bitmapConfig;
            this.scaleType = options.scaleType;
            this.emptyScaleType = options.emptyScaleType;
            this.failScaleType = options.failScaleType;
            this.enableWebp = options.enableWebp;
            this.enableAvif = options.enableAvif;
            this.tapToRetryEnabled = options.tapToRetryEnabled;
            this.fadeDuration = options.fadeDuration;
            this.resizeOptions = options.resizeOptions;
            this.staticImage = options.staticImage;
            this.postprocessor = options.postprocessor;
            this.scaleTypeExt = options.scaleTypeExt;
            this.biztype = options.biztype;
            return this;
        }

        public Builder() {
        }

        /**
         * Copies the same set of fields as the options overload, from another builder, with the
         * same fields left as they are.
         */
        public Builder cloneFrom(Builder builder) {
            this.imageResOnLoading = builder.imageResOnLoading;
            this.imageResForEmptyUri = builder.imageResForEmptyUri;
            this.imageResOnFail = builder.imageResOnFail;
            this.imageOnLoading = builder.imageOnLoading;
            this.imageForEmptyUri = builder.imageForEmptyUri;
            this.imageOnFail = builder.imageOnFail;
            this.cacheInMemory = builder.cacheInMemory;
            this.cacheOnDisk = builder.cacheOnDisk;
            this.roundParams = builder.roundParams;
            this.bitmapConfig = builder.bitmapConfig;
            this.scaleType = builder.scaleType;
            this.emptyScaleType = builder.emptyScaleType;
            this.failScaleType = builder.failScaleType;
            this.enableWebp = builder.enableWebp;
            this.enableAvif = builder.enableAvif;
            this.tapToRetryEnabled = builder.tapToRetryEnabled;
            this.fadeDuration = builder.fadeDuration;
            this.resizeOptions = builder.resizeOptions;
            this.staticImage = builder.staticImage;
            this.postprocessor = builder.postprocessor;
            this.scaleTypeExt = builder.scaleTypeExt;
            this.biztype = builder.biztype;
            return this;
        }

        /**
         * Without a redirect, each call makes a new options object from the builder's current
         * values, so the builder can be changed and built again.
         */
        public DisplayImageOptions build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39125, new Class[0]);
            if (result.isSupported) {
                return (DisplayImageOptions) result.result;
            }
            return new DisplayImageOptions(this);
        }
    }

    /**
     * Plain field-by-field assignment: Drawables, RoundParams, resize options, postprocessor and
     * the tracking map are shared with the builder rather than copied.
     */
    private DisplayImageOptions(Builder builder) {
        this.imageResOnLoading = builder.imageResOnLoading;
        this.imageResForEmptyUri = builder.imageResForEmptyUri;
        this.imageResOnFail = builder.imageResOnFail;
        this.imageOnLoading = builder.imageOnLoading;
        this.imageForEmptyUri = builder.imageForEmptyUri;
        this.imageOnFail = builder.imageOnFail;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.ubtMapData = builder.ubtMapData;
        this.roundParams = builder.roundParams;
        this.bitmapConfig = builder.bitmapConfig;
        this.scaleType = builder.scaleType;
        this.scaleTypeExt = builder.scaleTypeExt;
        this.emptyScaleType = builder.emptyScaleType;
        this.failScaleType = builder.failScaleType;
        this.enableWebp = builder.enableWebp;
        this.enableAvif = builder.enableAvif;
        this.tapToRetryEnabled = builder.tapToRetryEnabled;
        this.fadeDuration = builder.fadeDuration;
        this.resizeOptions = builder.resizeOptions;
        this.staticImage = builder.staticImage;
        this.cacheHierarchy = builder.cacheHierarchy;
        this.postprocessor = builder.postprocessor;
        this.framePrepareNumber = builder.framePrepareNumber;
        this.frameCachePolicy = builder.frameCachePolicy;
        this.biztype = builder.biztype;
    }

    /**
     * Extra scale modes stored next to the platform ScaleType; this class only carries the choice
     * and does not interpret it.
     */
    public enum ScaleTypeExt {
        CENTER_CROP_FIT_WIDTH,
        CENTER_CROP_FIT_HEIGHT,
        TOP_CROP,
        TOP_CROP_FIT_WIDTH,
        BOTTOM_CROP,
        BOTTOM_CROP_FIT_WIDTH,
        WRAP_CONTENT_LEFT_TOP;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Single-method contract for putting a decoded Bitmap into an ImageView.
     */
    public interface BitmapDisplayer {
        void display(Bitmap bitmap, ImageView imageView);
    }
}
