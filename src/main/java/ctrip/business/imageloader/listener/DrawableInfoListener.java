package ctrip.business.imageloader.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ctrip.business.imageloader.view.CtripImageInfo;

/** A drawable listener that is also told the image's size (and a GIF's length) when it is done. */
public interface DrawableInfoListener extends DrawableLoadListener {

    /**
     * Called right after the plain onLoadingComplete of the same load, with the size and the
     * estimated GIF length.
     */
    void onLoadingComplete(String imageUri, ImageView imageView, Drawable drawable, CtripImageInfo imageInfo);
}
