package ctrip.android.imbridge.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stages of loading an image as a bitmap.
 */
public interface CTIMImageLoadCallback {

    void onLoadingStarted(String url, ImageView imageView);

    void onLoadingFailed(String url, ImageView imageView, Throwable e);

    /**
     * Same stages as CTIMDrawableLoadCallback, but the result is a Bitmap.
     */
    void onLoadingComplete(String url, ImageView imageView, Bitmap bitmap);
}
