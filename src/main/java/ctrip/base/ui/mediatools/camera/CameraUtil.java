/*
 * Static helpers for the camera view: they find the Activity behind a Context and save captured
 * image bytes to a uniquely named file in a private camera directory.
 * createNewPrivateCameraImagePath builds the path and creates the directory if needed. byteToFile
 * writes the bytes to that path and returns the file with its decoded pixel size, or null on any
 * failure.
 */
package ctrip.base.ui.mediatools.camera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.util.CTMediaToolsFileStorageManagerUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class CameraUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    CameraUtil() {

    }

    /**
     * Unwraps ContextWrapper chains recursively until it reaches an Activity. A React Native
     * context yields its current activity, and any other context type, or null, yields null.
     */
    static Activity scanForActivity(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33497, new Class[]{Context.class});
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ThemedReactContext) {
            return ((ThemedReactContext) context).getCurrentActivity();//适配RN环境
        } else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) context).getBaseContext());

        return null;
    }

    /**
     * Filled only by byteToFile; width and height are the decoded image dimensions in pixels.
     */
    public static class FileInfo {
        File file;
        int width;
        int height;

        FileInfo() {
        }
    }

    static FileInfo byteToFile(byte[] bfile, String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bfile, fileName}, null, changeQuickRedirect, true, 33494, new Class[]{byte[].class, String.class});
        if (proxy.isSupported) {
            return (FileInfo) proxy.result;
        }
        FileInfo fileInfo = new FileInfo();

        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bfile);
            bos.close();

            // The file is decoded in full to read its width and height. If the bytes are not a
            // decodable image, decodeFile returns null, and the resulting exception makes the
            // method return null.
            Bitmap bitmap = BitmapFactory.decodeFile(fileName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            fileInfo.file = file;
            fileInfo.width = bitmap.getWidth();
            fileInfo.height = bitmap.getHeight();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // A missing or zero-length file is also reported as null, so callers only need one null
        // check.
        if (!file.exists() || file.length() == 0) return null;

        return fileInfo;
    }

    static String createNewPrivateCameraImagePath() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33495, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Gives "<dir>image_<random UUID>.jpg"; the random UUID keeps each capture from
        // overwriting an earlier one.
        return getPrivateCameraImageDirPath() + "image_" + UUID.randomUUID() + ".jpg";
    }

    private static String getPrivateCameraImageDirPath() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33496, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The directory path ends with a separator so that a file name can be appended directly;
        // the directory is created when absent.
        String path = CTMediaToolsFileStorageManagerUtil.getTempMediaPath() + "Camera" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

}
