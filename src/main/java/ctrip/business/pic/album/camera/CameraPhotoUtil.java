/*
 * Builds the file paths used around a camera capture: a unique JPEG path inside a private
 * temporary Camera directory for the camera to write into, a timestamped file name, and a
 * trip_image directory under Pictures for the system album copy. Both directory getters create the
 * directory when it is missing before returning its path, so callers can write straight into it.
 */
package ctrip.business.pic.album.camera;

import android.os.Build;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.util.CTMediaToolsFileStorageManagerUtil;

import java.io.File;
import java.util.UUID;

/**
 * 系统相册及拍照文件管理
 */
public class CameraPhotoUtil {

    /**
     * Album folder name used only by the Q-and-above branch of getPhotoSystemAlbumDirPath; it is
     * public and mutable, and the older branch uses its own literal.
     */
    public static String CAMERA_ALBUM_NAME = "trip_image";
    /**
     * When PatchProxy reports isSupported, the method returns the proxy's result and skips its own
     * body; each method in these files starts with this check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return 调起拍照前生成的临时文件路径
     */
    public static String createNewPrivateImagePath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39868, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The random UUID gives each capture its own file, e.g. <dir>image_<uuid>.jpg; the
        // directory getter already ends with a separator, so nothing is inserted between.
        return getPrivateCameraImageDirPath() + "image_" + UUID.randomUUID() + ".jpg";
    }

    public static String createNewSystemAlbumPhotoName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39867, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The name depends only on the current millisecond, e.g. 12345 gives trip_image_12345.jpg,
        // so two calls in the same millisecond produce the same name.
        return "trip_image_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * @return trip_image专用相册地址.这里要创建目录
     */
    public static String getPhotoSystemAlbumDirPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39866, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }

        StringBuilder pathSb = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //SDK版本不低于Q时取相对路径 Pictures/trip_image/
            pathSb.append(Environment.DIRECTORY_PICTURES).append(File.separator).append(CAMERA_ALBUM_NAME).append(File.separator);
        } else {
            //SDK版本小于Q则取 系统相册 路径为 /sdcard/Pictures/trip_image
            pathSb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).append(File.separator).append("trip_image").append(File.separator);
        }

        // Any exception here is swallowed and the result of mkdirs is not checked, so the path is
        // returned even if the directory could not be made.
        try {
            String path = pathSb.toString();
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
        return pathSb.toString();
    }

    private static String getPrivateCameraImageDirPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39869, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }

        StringBuilder pathSb = new StringBuilder();
        // The temp media path is concatenated directly with Camera and a separator, so the result
        // ends with a separator for createNewPrivateImagePath to append a file name.
        pathSb.append(CTMediaToolsFileStorageManagerUtil.getTempMediaPath()).append("Camera").append(File.separator);
        String path = pathSb.toString();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return pathSb.toString();
    }
}
