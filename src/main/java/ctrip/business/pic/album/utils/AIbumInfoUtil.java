package ctrip.business.pic.album.utils;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.business.pic.album.model.ImageInfo;

/**
 * Facts about the album's media and the device.
 */
public class AIbumInfoUtil {

    /**
     * Whether the picture file can be decoded on this device.
     */
    public static boolean isSupportImg(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the header is read and no pixels are allocated. When the
        // file can't be decoded, outWidth and outHeight are left at or below 0.
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    public static boolean isGif(ImageInfo info) {
        if (info == null) {
            return false;
        }
        // The MIME type is compared without regard to case. The suffix is already lower case, so
        // "A.GIF" matches.
        return "image/gif".equalsIgnoreCase(info.imageType) || "gif".equals(getFileSuffix(info.allPath));
    }

    /**
     * The file's suffix in lower case, e.g. "jpg" for ".../a.jpg"; "" when there is none.
     */
    public static String getFileSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name, so "/a.b/c" has no suffix. "a."
        // gives "".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * Whether the host offers the beauty filter camera.
     */
    public static boolean hasSTFilterFeature() {
        return CTMediaToolsExternalApiProvider.hasSTFilterFeature();
    }

    public static boolean beforeAndroidQ() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
