/*
 * Shows one photo, loaded from a URL, in a zoomable PhotoView. When the fragment is flagged as the
 * first picture, it draws a translucent black box with a centred white label in the top-left
 * corner. The loading listener sends a null or recycled bitmap to the failure path. A successful
 * load goes through decorateBitmap into drawLabel. A failed load shows a labelled placeholder
 * drawable, but only for the first picture. The isFirstPicture field is set before loading starts
 * and is read by both the listener and drawLabel.
 */
package com.ctrip.minotro.aphone.ui.photo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseFragment;
import com.android.common.imageloader.universalimageloader.core.assist.FailReason;
import com.android.common.imageloader.universalimageloader.core.listener.ImageLoadingListener;
import com.android.common.photo.utils.ImageUtils;
import com.android.common.uk.co.senab.photoview.PhotoView;
import com.android.common.utils.ScreenUtils;
import com.ctrip.minotro.aphone.EbkApplicationImpl;

public class PhotoEditPreviewFragment extends EbkBaseFragment {
    /**
     * 是否显示封面字样,仅对首张房图有效
     */
    private boolean isFirstPicture;

    /**
     * The argument keys written here must match the ones onCreateView reads back.
     */
    public static PhotoEditPreviewFragment newInstance(String path, boolean isFirstPicture) {
        Bundle intentArgs = new Bundle();
        intentArgs.putString("Pic_Url", path);
        intentArgs.putBoolean("IsFirstPicture", isFirstPicture);

        final PhotoEditPreviewFragment nf = new PhotoEditPreviewFragment();
        nf.setArguments(intentArgs);
        return nf;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, which is why the lint warning is suppressed.
        final View view = inflater.inflate(R.layout.photo_edit_preview_fragment, null);
        String url = getArguments().getString("Pic_Url");
        // The flag is stored before setImageUrl starts loading, because the listener callbacks and
        // drawLabel read the field.
        isFirstPicture = getArgument().getBoolean("IsFirstPicture");

        final PhotoView photoView = (PhotoView) view.findViewById(R.id.aiv);
        photoView.setImageLoadingListener(new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            /**
             * 图片为空或已回收时按加载失败处理
             */
            @Override
            public void onLoadingComplete(final String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage == null || loadedImage.isRecycled()) {
                    onLoadingFailed(imageUri, view, null);
                } else if (isFirstPicture || !loadedImage.isRecycled()) {
                    // For a picture that is not first, drawLabel hands back the loaded bitmap
                    // unchanged, so this just shows it.
                    photoView.setImageBitmap(decorateBitmap(loadedImage));
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Pictures that are not first get no fallback image when loading fails.
                if (isFirstPicture) {
                    Bitmap bitmap = ImageUtils.getBitmapByResourcesId(getActivity(), R.drawable.no_pic);
                    // The placeholder gets a label box whose width comes from a resource, with a
                    // fixed height of 40 and a text size of 20.
                    Bitmap rb = drawLabel(bitmap, EbkApplicationImpl.mContext.getResources().getInteger(R.integer.firstImage_dw), 40, 20);
                    photoView.setImageBitmap(rb);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        photoView.setImageUrl(url);

        return view;
    }

    private Bitmap decorateBitmap(Bitmap srcBitmap) {
        if (srcBitmap.isRecycled()) {
            return null;
        }
        // The label box width and text size come from integer resources, while its height is fixed
        // at 50.
        int w = EbkApplicationImpl.mContext.getResources().getInteger(R.integer.firstImage_w);
        int h = 50;
        int textSize = EbkApplicationImpl.mContext.getResources().getInteger(R.integer.firstImage_textSize);
        return drawLabel(srcBitmap, w, h, textSize);
    }

    /**
     * 给图片打上标签
     */
    private Bitmap drawLabel(Bitmap src, int width, int height, int textSize) {
        // This early return keeps every bitmap that is not first unchanged and unrecycled.
        if (!isFirstPicture) {
            return src;
        }
        if (src == null || width <= 0 || height <= 0) {
            return src;
        }
        if (src.isRecycled()) {
            return null;
        }
        String text = EbkApplicationImpl.mContext.getString(R.string.first_picture);
        int svw = src.getWidth();
        int svh = src.getHeight();
        // A source narrower than the screen is replaced by a copy scaled to screen width, and the
        // overlay takes its size from that copy.
        if (svw < ScreenUtils.getScreenWidth(getContext())) {
            Bitmap bm = ImageUtils.zoomBitmap(src, ScreenUtils.getScreenWidth(getContext()));
            svw = bm.getWidth();
            svh = bm.getHeight();
            src = bm;
        }
        Bitmap overlay = Bitmap.createBitmap(svw, svh, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();

        Canvas canvas = new Canvas(overlay);
        canvas.drawBitmap(src, 0, 0, paint);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(0x88, 0x0, 0x0, 0x0));

        // The box sits at the top-left in bitmap pixels, so its size does not follow the photo's
        // scale.
        Rect rect = new Rect(0, 0, width, height);
        paint.reset();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(0x88, 0x0, 0x0, 0x0));
        canvas.drawRect(rect, paint);
        paint.setColor(Color.WHITE);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // This centres the glyphs vertically: with a 0–50 box, top -20 and bottom 5, the baseline
        // is (50+0-5+20)/2 = 32.
        int baseline = (rect.bottom + rect.top - fm.bottom - fm.top) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.centerX(), baseline, paint);

        canvas.save();
        canvas.restore();
        // The bitmap that was drawn from is recycled here: the scaled copy if scaling happened,
        // otherwise the input. The returned overlay is then the only usable result.
        if (!src.isRecycled()) {
            src.recycle();
        }
        return overlay;
    }
}
