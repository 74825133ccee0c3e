package ctrip.business.share.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Types the share module hands to the image source (CTShareConfig.IShareConfigSource) when it
 * shows a channel icon or a preview.
 */
public class CTShareImageLoader {

    /** Placeholder shown while loading, on failure and for an empty URL. */
    public static class ImageLoaderOptions {
        public Drawable defaultDrawable;
    }

    /** Size of a loaded image; a GIF also gives its duration. */
    public static class ImageInfo {
        public int width;
        public int height;
        public int gifDurationMs;
    }

    /**
     * Callback of the four-argument displayImage. Unlike ImageLoadListener, it reports a failure
     * as a Throwable and a success as a Drawable with its size.
     */
    public interface Callback {
        void onLoadingStarted(String url, ImageView imageView);

        void onLoadingFailed(String url, ImageView imageView, Throwable throwable);

        void onLoadingComplete(String url, ImageView imageView, Drawable drawable, ImageInfo imageInfo);
    }
}
