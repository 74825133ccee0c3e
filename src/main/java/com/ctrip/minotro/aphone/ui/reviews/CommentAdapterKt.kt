/*
 * Shared image-loading options that cache images in memory and on disk. Decoding uses RGB_565 at
 * two bytes per pixel. The no_pic drawable is shown while loading, for an empty URI and when
 * loading fails.
 */
@file:JvmName("CommentAdapterKt")

package com.ctrip.minotro.aphone.ui.reviews

import android.graphics.Bitmap

import com.Hotel.MinoTro.R
import com.android.common.imageloader.universalimageloader.core.DisplayImageOptions

val imageOptions: DisplayImageOptions = DisplayImageOptions.Builder()
        .cacheInMemory().cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showStubImage(R.drawable.no_pic)
        .showImageOnLoading(R.drawable.no_pic)
        .showImageForEmptyUri(R.drawable.no_pic)
        .showImageOnFail(R.drawable.no_pic)
        .build()
