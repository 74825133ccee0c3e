package ctrip.android.imlib.sdk.utils;

import android.graphics.BitmapFactory;

/**
 * Image helpers of the IM SDK.
 */
public class ImageUtil {

    /** The size and type of the image file, read without decoding its pixels. */
    public static BitmapFactory.Options getImageOpts(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The null return of decodeFile is expected. Only the size and MIME type fields of the
        // options are filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
