package ctrip.business.pic.album.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

/**
 * Reads the size and type of a picture file without decoding it; width and height are as the picture is
 * shown, so they are swapped for a picture rotated by 90 or 270 degrees.
 */
public class ImageGetMetadataUtil {

    public static class ImageData {
        public int width;
        public int height;
        /** The type the file decodes as, e.g. "image/jpeg"; null when unknown. */
        public String mimeType;
    }

    /**
     * The picture's size, or null when the path is empty or the file can't be read as a picture.
     */
    public static ImageData getImageMetadata(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When the header can't be read, the sizes stay at or below 0, so the file is not treated
        // as a picture.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        ImageData data = new ImageData();
        data.width = options.outWidth;
        data.height = options.outHeight;
        data.mimeType = options.outMimeType;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Transpose and transverse also turn the picture a quarter turn, so they swap the
            // sides too. For example, a 4000x3000 file tagged ROTATE_90 is reported as 3000x4000.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
                    || orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                data.width = options.outHeight;
                data.height = options.outWidth;
            }
        } catch (Exception ignored) {
        }
        return data;
    }
}
