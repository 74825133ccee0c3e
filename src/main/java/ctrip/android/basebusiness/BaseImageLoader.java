package ctrip.android.basebusiness;

import android.graphics.Bitmap;

/**
 * The image loading the base UI needs; the app hands its implementation to
 * BaseImageLoaderProxy.init.
 */
public interface BaseImageLoader {

    /** Loads the image at url, reporting start, failure or the bitmap to listener. */
    void loadBitmap(String url, BaseImageLoaderProxy.ImageLoadListener listener);

    /** Loads the image at url on the calling thread; null when it can't be had. */
    Bitmap loadBitmapSync(String url);
}
