package ctrip.business.pic.edit.imagesedit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ctrip.business.pic.picupload.ImagePickerUtil;

/**
 * Loads the pictures of the multiple-images editor at a size fit for editing.
 */
public class MultipleImagesCompressUtil {

    /** The longest edge, in pixels, of the part of a picture that is kept for editing. */
    private static final int MAX_EDGE = 2048;

    /**
     * The picture at path, upright, sampled down so that the part kept after clipping it to the
     * allowed aspect ratios (width / height between minAspectRatio and maxAspectRatio; 0 means no
     * bound) is at most MAX_EDGE on its longest edge. Null when the file cannot be decoded.
     */
    public static Bitmap getBitmap(String path, float minAspectRatio, float maxAspectRatio) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size. No pixels are decoded yet.
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // A file that is not a decodable image reports no positive size and gives null.
        if (width <= 0 || height <= 0) {
            return null;
        }
        float ratio = width / (float) height;
        float keptWidth = width;
        float keptHeight = height;
        // Only the kept part counts toward the size. For example, 4000x1000 with maxAspectRatio 2
        // keeps 2000x1000, so sampleSize stays 1.
        if (maxAspectRatio > 0 && ratio > maxAspectRatio) {
            keptWidth = height * maxAspectRatio;
        } else if (minAspectRatio > 0 && ratio < minAspectRatio) {
            keptHeight = width / minAspectRatio;
        }
        int sampleSize = 1;
        // Powers of two, since the decoder rounds inSampleSize to one anyway. For example, a
        // 6000x4000 picture with no bounds gets 4 and decodes to 1500x1000.
        while (Math.max(keptWidth, keptHeight) / sampleSize > MAX_EDGE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
        // Rotated upright from the file's orientation only after sampling, so the rotation works
        // on the smaller bitmap.
        return bitmap == null ? null : ImagePickerUtil.redressRotate(bitmap, path);
    }
}
