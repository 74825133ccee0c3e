/*
 * Saves images and videos into a subfolder named after the app's package under the shared Pictures
 * directory, choosing the method by API level. Below Android 10 it writes a file directly into the
 * public Pictures directory and asks the media scanner to index it. From Android 10 on it inserts
 * a MediaStore row, streams the data into it, then sets IS_PENDING to 0. The public
 * saveBitmapToAlbum, saveImgFileToAlbum and saveVideoToAlbum route to these private writers. Every
 * method first calls PatchProxy and returns the proxy's result instead of running its body when
 * that result reports support.
 */
package com.android.common.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * 保存文件工具类
 */
public class SaveUtils {

    private static final String TAG = "SaveUtils";
    /**
     * Passed into every PatchProxy.proxy call in this class; the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 保存图片到相册，sdk >28适配
     */
    public static boolean saveBitmapToAlbum(Context context, Bitmap bmp) {
        // When the proxy reports support, its result replaces the whole method, including the null
        // check below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, bmp}, null, changeQuickRedirect, true, 4224,
                new Class[]{Context.class, Bitmap.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(10343);
        // A null bitmap, such as a file that failed to decode in saveImgFileToAlbum, reports false
        // without touching storage.
        if (bmp == null) {
            AppMethodBeat.o(10343);
            return false;
        }
        // API 28 and lower take the direct-file route; API 29 (Q) and higher go through MediaStore
        // with a relative path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            boolean result = saveBitmapToFile(context, bmp);
            AppMethodBeat.o(10343);
            return result;
        } else {
            boolean result = saveBitmapToMediaStore(context, bmp);
            AppMethodBeat.o(10343);
            return result;
        }
    }

    /**
     * 保存图片文件到相册
     */
    public static boolean saveImgFileToAlbum(Context context, String imgFilePath) {
        // The whole file is decoded into memory and then handed to saveBitmapToAlbum, so it
        // follows the same API split and null handling.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, imgFilePath}, null, changeQuickRedirect, true, 4223,
                new Class[]{Context.class, String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(10341);
        new StringBuilder().append("saveImgToAlbum() imageFile = [").append(imgFilePath).append("]");
        boolean result;
        try {
            // A missing or unreadable file makes decodeFile return null, which becomes false
            // downstream; the catch turns any exception from decoding or saving into false.
            Bitmap bitmap = BitmapFactory.decodeFile(imgFilePath);
            result = saveBitmapToAlbum(context, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        AppMethodBeat.o(10341);
        return result;
    }

    /**
     * 保存视频到相册，sdk >28适配
     */
    public static boolean saveVideoToAlbum(Context context, String videoFilePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, videoFilePath}, null, changeQuickRedirect, true, 4228,
                new Class[]{Context.class, String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(10355);
        new StringBuilder().append("saveVideoToAlbum() videoFile = [").append(videoFilePath).append("]");
        boolean result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            result = saveVideoToFile(context, videoFilePath);
        } else {
            result = saveVideoToMediaStore(context, videoFilePath);
        }
        AppMethodBeat.o(10355);
        return result;
    }

    /**
     * 保存图片到文件
     */
    private static boolean saveBitmapToFile(Context context, Bitmap bmp) {
        // Stays false unless compress reports success; an IOException leaves it false.
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, bmp}, null, changeQuickRedirect, true, 4226,
                new Class[]{Context.class, Bitmap.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(10351);
        File parentFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name is the current millisecond time plus .jpg inside a package-named subfolder, so
        // two saves in the same millisecond write the same file and the second overwrites the
        // first.
        File file = new File(parentFile, context.getPackageName() + File.separator + System.currentTimeMillis() + ".jpg");
        OutputStream output = null;
        try {
            // mkdirs creates the package subfolder on first use; FileOutputStream would create or
            // truncate the file even without createNewFile.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // 得到文件的输出流
            output = new BufferedOutputStream(new FileOutputStream(file));
            // 将bitmap压缩成jpg图片，并把图片输出出去
            result = bmp.compress(Bitmap.CompressFormat.JPEG, 50, output);
            // The bitmap is recycled after compressing, so the caller cannot draw it after this
            // route; the MediaStore route leaves it usable.
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The scan is requested whatever the outcome of the write, and its completion goes to
        // onImageScanned; the returned value reflects only compress.
        MediaScannerConnection.scanFile(
                context, new String[]{file.getAbsolutePath()},
                new String[]{"image/*"}, SaveUtils::onImageScanned
        );
        AppMethodBeat.o(10351);
        return result;
    }

    /**
     * 保存图片到MediaStore，sdk >28
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean saveBitmapToMediaStore(Context context, Bitmap bmp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, bmp}, null, changeQuickRedirect, true, 4225,
                new Class[]{Context.class, Bitmap.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(10346);
        // external：SD卡内容数据，internal：机身内存数据
        Uri collection = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        // The values carry IS_PENDING = 1, so the row stays pending until the update below resets
        // it.
        ContentValues values = getImageContentValues(context);
        Uri uri = context.getContentResolver().insert(collection, values);
        // insert returns null when the provider rejects the row; nothing was created, so there is
        // nothing to delete.
        if (uri == null) {
            AppMethodBeat.o(10346);
            return false;
        }
        OutputStream output = null;
        try {
            output = context.getContentResolver().openOutputStream(uri);
            // The compress return value is not checked; true is returned once the stream, compress
            // and update finish without an exception.
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, output);
            values.clear();
            // Clearing first makes the update touch only IS_PENDING, which publishes the finished
            // image.
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);
            AppMethodBeat.o(10346);
            return true;
        } catch (Exception e) {
            // On failure the inserted row is deleted, so no empty entry is left in the collection.
            context.getContentResolver().delete(uri, null, null);
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(10346);
        return false;
    }

    /**
     * Builds the insert values for a new image: a millisecond-time name, relative path
     * Pictures/<package>, pending flag 1 and all three dates set to the current time.
     * RELATIVE_PATH and IS_PENDING exist only from API 29, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static ContentValues getImageContentValues(Context context){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4227,
                new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (ContentValues) proxyResult.result;
        }
        AppMethodBeat.i(10353);
        ContentValues values = new ContentValues();
        // 图片名称
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + context.getPackageName());
        values.put(MediaStore.Images.Media.IS_PENDING, 0x1);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
        AppMethodBeat.o(10353);
        return values;
    }

    /**
     * 图片扫描完成回调
     */
    private static void onImageScanned(String s, Uri uri) {
        // Callback given to MediaScannerConnection.scanFile in saveBitmapToFile; it receives the
        // scanned path and the content uri assigned to it.
        if (PatchProxy.proxy(new Object[]{s, uri}, null, changeQuickRedirect, true, 4234,
                new Class[]{String.class, Uri.class}).isSupported) {
            return;
        }
        new StringBuilder().append("saveImgToAlbum: ").append(s).append(" ").append(uri);
    }

    /**
     * 视频扫描完成回调
     */
    private static void onVideoScanned(String s, Uri uri) {
        // Callback given to MediaScannerConnection.scanFile in saveVideoToFile, with the scanned
        // path and its content uri.
        if (PatchProxy.proxy(new Object[]{s, uri}, null, changeQuickRedirect, true, 4233,
                new Class[]{String.class, Uri.class}).isSupported) {
            return;
        }
        new StringBuilder().append("saveVideoToAlbum: ").append(s).append(" ").append(uri);
    }

    /**
     * Unlike the image values, these set no IS_PENDING, and RELATIVE_PATH (also
     * Pictures/<package>) is added only on API 29+. Title, name and size come from the source
     * file, and all three dates come from the one timestamp passed in.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long timestamp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, file, timestamp}, null, changeQuickRedirect,
                true, 4232, new Class[]{Context.class, File.class, long.class});
        if (proxyResult.isSupported) {
            return (ContentValues) proxyResult.result;
        }
        AppMethodBeat.i(10370);
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 适配Android10
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + context.getPackageName());
        }
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Images.Media.DATE_TAKEN, timestamp);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timestamp);
        values.put(MediaStore.Images.Media.DATE_ADDED, timestamp);
        // File.length() returns 0 for a missing file, so the row would record size 0.
        values.put(MediaStore.Images.Media.SIZE, file.length());
        AppMethodBeat.o(10370);
        return values;
    }

    /**
     * 保存视频到MediaStore，sdk >28
     */
    private static boolean saveVideoToMediaStore(Context context, String srcPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, srcPath}, null, changeQuickRedirect, true, 4229,
                new Class[]{Context.class, String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(10357);
        try {
            ContentResolver resolver = context.getContentResolver();
            File videoFile = new File(srcPath);
            // One timestamp is shared by all three date columns of the row.
            long timestamp = System.currentTimeMillis();
            ContentValues values = getVideoContentValues(context, videoFile, timestamp);
            // Always uses the external video collection; unlike the image path, the mount state is
            // not checked.
            Uri item = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // On API 29+ the source file is deleted after a successful copy, so the original path
            // no longer exists afterwards.
            copyFileToUri(context, resolver, videoFile, item);
            values.clear();
            // The row was inserted without IS_PENDING, so this update sets it to 0 explicitly.
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(item, values, null, null);
            // Asks the media scanner to pick up the new content uri.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", item));
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(10357);
            return false;
        }
        AppMethodBeat.o(10357);
        return true;
    }

    private static void copyFileToUri(Context context, ContentResolver resolver, File videoFile, Uri item) throws IOException {
        if (PatchProxy.proxy(new Object[]{context, resolver, videoFile, item}, null, changeQuickRedirect, true, 4231,
                new Class[]{Context.class, ContentResolver.class, File.class, Uri.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10368);
        // The copy only happens when the device runs Android 10 or later.
        // Otherwise nothing is copied and the source file is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            OutputStream os = resolver.openOutputStream(item);
            Files.copy(videoFile.toPath(), os);
            os.close();
            // Reached only after the copy and close succeed; if either throws, the IOException
            // goes to saveVideoToMediaStore and the source stays.
            videoFile.delete();
        }
        AppMethodBeat.o(10368);
    }

    /**
     * 保存视频到文件
     */
    private static boolean saveVideoToFile(Context context, String srcPath) {
        // Becomes true only when the copy loop finishes without an exception and the scan has been
        // requested.
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, srcPath}, null, changeQuickRedirect, true, 4230,
                new Class[]{Context.class, String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(10365);
        File parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File srcFile = new File(srcPath);
        // The destination keeps the source file's name under Pictures/<package>; an existing file
        // of that name is truncated and overwritten.
        File destFile = new File(parent, context.getPackageName() + File.separator + srcFile.getName());
        FileInputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(srcFile);
            destFile.getParentFile().mkdirs();
            output = new BufferedOutputStream(new FileOutputStream(destFile));
            // Copies in 1 KB chunks; read returns -1 at end of file, which ends the loop.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            // The scan is requested only after every chunk has been written, and its completion
            // goes to onVideoScanned.
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{destFile.getAbsolutePath()},
                    new String[]{"video/*"},
                    SaveUtils::onVideoScanned
            );
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Both streams are closed here on success and on failure; the source file is left
                // in place on this route.
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(10365);
        return result;
    }
}
