package com.android.common.imagepicker.zzti.fengyongge.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imageloader.universalimageloader.core.listener.IPhotoSimpleImageLoadingListener;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.ImagePickerHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.android.common.uk.co.senab.photoview.PhotoView;
import com.android.common.uk.co.senab.photoview.PhotoViewAttacher;
import com.android.common.universalimageloader.R;

/** One page of the picture preview: a zoomable picture with a spinner while it loads. */
public class PhotoPreview extends LinearLayout {

    private final PhotoView photoView;
    private final ProgressBar loading;
    private String path;

    public PhotoPreview(Context context) {
        this(context, null);
    }

    public PhotoPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.imagepicker_view_photopreview, this, true);
        photoView = (PhotoView) findViewById(R.id.iv_content_vpp);
        loading = (ProgressBar) findViewById(R.id.pb_loading_vpp);
    }

    /** The uri of the picture shown: a url, or a local path as given by the model. */
    public String getPath() {
        return path;
    }

    /** Shows the model's picture; a local path is loaded as a file, a url from the net. */
    public void loadImage(PhotoModel photoModel) {
        // With no model or no path, only the path is cleared; the picture and spinner stay as they
        // were, and getPath returns null.
        if (photoModel == null || photoModel.getOriginalPath() == null) {
            path = null;
            return;
        }
        String original = photoModel.getOriginalPath();
        path = photoModel.isNetwork() || original.contains("://") ? original : "file://" + original;
        // The spinner shows before the request starts and is hidden only in onCompleted.
        loading.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(path, photoView,
                ImagePickerHelper.getImagePickerDisplayImageOptions(getContext()),
                new IPhotoSimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The loader's bitmap is swapped for a copy scaled for the preview. A null
                        // bitmap leaves whatever the loader set.
                        if (loadedImage != null) {
                            photoView.setImageBitmap(ImagePickerHelper.scalePreviewBitmap(getContext(), loadedImage));
                        }
                        // The base listener's own completion handling still runs after the swap.
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }

                    @Override
                    public void onCompleted(String imageUri, View view) {
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        photoView.setOnPhotoTapListener(listener);
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        photoView.setOnLongClickListener(listener);
    }
}
