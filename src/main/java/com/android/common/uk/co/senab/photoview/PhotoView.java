package com.android.common.uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imageloader.universalimageloader.core.assist.FailReason;
import com.android.common.imageloader.universalimageloader.core.listener.ImageLoadingListener;

/**
 * A zoomable image view (the PhotoView library's) that can also show an image by url through the
 * app's image loader, telling a listener how the load went.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    /**
     * This listener is optional and may be null; every forwarded event checks it.
     */
    private ImageLoadingListener imageLoadingListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public void setImageLoadingListener(ImageLoadingListener listener) {
        imageLoadingListener = listener;
    }

    /** Loads the image at this url (a local path is read as a file) and shows it. */
    public void setImageUrl(String url) {
        if (url != null && url.startsWith("/")) {
            url = "file://" + url;
        }
        // The field is read when each event fires, so a listener set after this call still
        // receives later events.
        ImageLoader.getInstance().displayImage(url, this, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (imageLoadingListener != null) {
                    imageLoadingListener.onLoadingStarted(imageUri, view);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (imageLoadingListener != null) {
                    imageLoadingListener.onLoadingFailed(imageUri, view, failReason);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (imageLoadingListener != null) {
                    imageLoadingListener.onLoadingComplete(imageUri, view, loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (imageLoadingListener != null) {
                    imageLoadingListener.onLoadingCancelled(imageUri, view);
                }
            }
        });
    }
}
