package ctrip.android.imbridge.callback;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stages of loading an image into a view.
 */
public interface CTIMDrawableLoadCallback {

    void onLoadingStarted(String url, ImageView imageView);

    void onLoadingFailed(String url, ImageView imageView, Throwable e);

    /**
     * Same stages as CTIMImageLoadCallback, but the result is a Drawable, not a Bitmap.
     */
    void onLoadingComplete(String url, ImageView imageView, Drawable drawable);
}
