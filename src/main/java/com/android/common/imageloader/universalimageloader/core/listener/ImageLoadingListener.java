package com.android.common.imageloader.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.android.common.imageloader.universalimageloader.core.assist.FailReason;

/** Told of one load: started, failed, done (with the bitmap) or cancelled. Called on the main thread. */
public interface ImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    /**
     * Ends the load without a bitmap; failReason gives the kind of failure and its cause, if one
     * was given.
     */
    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
