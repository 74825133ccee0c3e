package ctrip.business.pic.cropper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumCutConfig;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Crops a picture to the album's cut configuration: the largest centred area of the configured aspect
 * (aspect ratio width/height, else 1:1 or 4:3 by the scale type), saved as a JPEG next to the picture.
 * The result (or a cancel when the picture can't be read) reaches the callback on the UI thread.
 */
public class CropImageViewManager {

    public interface CropImageViewCallback {
        void onCancel();

        void onReCamera();

        void onResult(String imagePath);
    }

    public static void openCropImage(Activity activity, final String imagePath, boolean isFromCamera, final AlbumConfig albumConfig, final CropImageViewCallback callback) {
        // A finishing activity gets no callback at all, not even a cancel.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Decoding, cropping and writing the JPEG happen off the UI thread.
                final String croppedPath = crop(imagePath, aspectOf(albumConfig == null ? null : albumConfig.getCutConfig()));
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback still lets the crop run, and the cropped file is still
                        // written.
                        if (callback == null) {
                            return;
                        }
                        // A null path means the picture could not be read or written, and that is
                        // reported as a cancel.
                        if (croppedPath == null) {
                            callback.onCancel();
                        } else {
                            callback.onResult(croppedPath);
                        }
                    }
                });
            }
        });
    }

    private static double aspectOf(AlbumCutConfig cutConfig) {
        if (cutConfig == null) {
            return 1d;
        }
        Double ratio = cutConfig.getAspectRatio();
        if (ratio != null && ratio > 0) {
            return ratio;
        }
        // A positive aspect ratio wins. Otherwise the result is 4:3 for RATIO_4_3 and 1:1 for
        // everything else, including a missing config.
        return cutConfig.getScaleType() == AlbumCutConfig.SCALE_TYPE.RATIO_4_3 ? 4d / 3d : 1d;
    }

    private static String crop(String imagePath, double aspect) {
        if (imagePath == null || !new File(imagePath).exists()) {
            return null;
        }
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Full width is tried first, and full height when that would be too tall. For example,
        // 4000x3000 at 1:1 gives 3000x3000 at x 500, and 3000x4000 at 4:3 gives 3000x2250 at y
        // 875.
        int cropHeight = (int) Math.round(width / aspect);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) Math.round(height * aspect);
        }
        // The area is centred, and Math.max keeps each side at least 1 pixel for a tiny picture.
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, Math.max(1, cropWidth), Math.max(1, cropHeight));
        // The output sits next to the source, e.g. "/a/b.jpg_crop_<millis>.jpg", and the time
        // keeps repeated crops apart.
        String croppedPath = imagePath + "_crop_" + System.currentTimeMillis() + ".jpg";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(croppedPath);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return croppedPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // createBitmap can return the source itself when the area covers the whole picture, so
            // it is never recycled twice.
            if (cropped != source) {
                cropped.recycle();
            }
            source.recycle();
        }
    }
}
