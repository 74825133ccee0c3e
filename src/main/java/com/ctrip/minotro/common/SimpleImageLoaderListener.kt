/*
 * Gives ImageLoadListener's loading callbacks empty bodies so subclasses override only the ones
 * they need; unlike the other adapters, it records no trace markers.
 */
package com.ctrip.minotro.common

import android.graphics.Bitmap
import android.widget.ImageView

import ctrip.business.imageloader.listener.ImageLoadListener

abstract class SimpleImageLoaderListener : ImageLoadListener {
    override fun onLoadingStarted(
        url: String?,
        imageView: ImageView?
    ) {}

    /**
     * All parameters are nullable, so overrides must handle a null url, view or throwable.
     */
    override fun onLoadingFailed(
        url: String?, imageView: ImageView?,
        throwable: Throwable?
    ) {
    }

    override fun onLoadingComplete(
        url: String?, imageView: ImageView?, bitmap: Bitmap?
    ) {
    }
}
