package ctrip.business.imageloader.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Told of one bitmap load: started, done with the bitmap, or failed. Called on the main thread. */
public interface ImageLoadListener {

    void onLoadingStarted(String imageUri, ImageView imageView);

    void onLoadingComplete(String imageUri, ImageView imageView, Bitmap bitmap);

    /**
     * The load of imageUri gave no bitmap; throwable holds the cause.
     */
    void onLoadingFailed(String imageUri, ImageView imageView, Throwable throwable);
}
