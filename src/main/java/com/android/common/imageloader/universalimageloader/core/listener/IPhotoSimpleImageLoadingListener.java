package com.android.common.imageloader.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.android.common.imageloader.universalimageloader.core.assist.FailReason;

/**
 * A listener that needs no empty methods: each end of a load (done, failed, cancelled) also reaches
 * {@link #onCompleted(String, View)}, where a caller hides its progress.
 */
public class IPhotoSimpleImageLoadingListener implements ImageLoadingListener {

    /**
     * Start does not reach onCompleted; override this method to act when a load begins.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onCompleted(imageUri, view);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onCompleted(imageUri, view);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        onCompleted(imageUri, view);
    }

    /**
     * Runs once for each failed, finished or cancelled load; override it for work common to all
     * three ends.
     */
    public void onCompleted(String imageUri, View view) {
    }
}
