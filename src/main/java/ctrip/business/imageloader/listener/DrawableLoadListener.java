package ctrip.business.imageloader.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Told of one image shown in a view: started, done with the drawable, or failed. Called on the main thread. */
public interface DrawableLoadListener {

    void onLoadingStarted(String imageUri, ImageView imageView);

    void onLoadingComplete(String imageUri, ImageView imageView, Drawable drawable);

    /**
     * The load of imageUri into imageView ended without a drawable; throwable holds the cause.
     */
    void onLoadingFailed(String imageUri, ImageView imageView, Throwable throwable);
}
