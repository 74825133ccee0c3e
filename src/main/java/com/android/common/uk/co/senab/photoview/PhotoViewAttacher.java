package com.android.common.uk.co.senab.photoview;

import android.widget.ImageView;

/** The PhotoView library's zoom and pan handling, attached to any image view. */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    /**
     * Both constructors only hand their arguments to the library's attacher.
     */
    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }

    public PhotoViewAttacher(ImageView imageView, boolean zoomable) {
        super(imageView, zoomable);
    }
}
