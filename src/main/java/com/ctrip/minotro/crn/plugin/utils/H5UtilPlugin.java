/*
 * Downloads an HTTP or HTTPS resource to a file, and saves a Bitmap as a JPEG after asking for
 * storage write permission. downloadFileV2 copies the body of a 200 response to savePath and
 * compares the byte count with the declared length. It deletes the file when that check or the
 * request fails. saveBmpFileToDisk requests WRITE_EXTERNAL_STORAGE and, from the permission
 * callback, calls isSaveFileSuccess; the outcome is reported through ImageSaveCallback rather than
 * returned. Each method first offers its call to PatchProxy and wraps its body in paired
 * AppMethodBeat entry and exit marks.
 */
package com.ctrip.minotro.crn.plugin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.client.ClientProtocolException;

public class H5UtilPlugin {
    /**
     * Read by every PatchProxy.proxy check in this class; each check passes it with a distinct
     * numeric id and the parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 下载文件
     *
     * @param downloadUrl 要下载的链接
     * @param savePath    下载后文件存储路径
     * @return true - 下载成功， false - 下载失败
     */
    public static boolean downloadFileV2(String downloadUrl, String savePath) {
        // If the proxy reports the call as supported, its result is returned and none of the
        // download logic below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{downloadUrl,savePath}, null, changeQuickRedirect, true, 12015, new Class[]{String.class,String.class});
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        // Every return after this point is preceded by AppMethodBeat.o(5899), either directly or
        // in the finally block, so a new early return must add it too.
        AppMethodBeat.i(5899);
        boolean isSuccess = false;
        InputStream is = null;
        BufferedInputStream in = null;
        FileOutputStream fout = null;
        long length = 0;

        // Null or empty arguments fail before any network or file work, so no file is created or
        // deleted.
        if (StringUtil.emptyOrNull(downloadUrl) || StringUtil.emptyOrNull(savePath)) {
            AppMethodBeat.o(5899);
            return false;
        }
        String loweredUrl = downloadUrl.toLowerCase();
        File downloadFile = new File(savePath);
        if (!loweredUrl.startsWith("http://")
                && !loweredUrl.startsWith("https://")) {
            AppMethodBeat.o(5899);
            return false;
        }
        try {

            // execute() is the synchronous OkHttp call, so the calling thread blocks while the
            // request runs.
            Response response = CtripHTTPClientV2.getInstance().getOkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()).execute();
            // Any status other than 200 leaves isSuccess false, so the finally block deletes a
            // file already present at savePath even though nothing was written to it.
            if (response.code() == 200) {
                // contentLength() is -1 when the length is unknown, which leads to the
                // unconditional success branch below.
                length = response.body().contentLength();
                is = response.body().byteStream();
                in = new BufferedInputStream(is);
                fout = new FileOutputStream(downloadFile);

                byte[] buffer = new byte[1024];

                int offset = 0;
                int total = 0;
                // Each read returns up to 1024 bytes; total counts exactly what was written so it
                // can be compared with the declared length.
                while ((offset = in.read(buffer)) != -1) {
                    total += offset;
                    fout.write(buffer, 0, offset);
                }
                // Example: with a declared length of 2048, reading 2048 bytes succeeds, while a
                // stream that ends at 1500 bytes fails and the partial file is deleted. With no
                // declared length, any stream read to its end counts as success.
                if (length > 0) {
                    if (total == length) {
                        isSuccess = true;
                    } else {
                        isSuccess = false;
                    }
                } else {
                    isSuccess = true;
                }
            }
        } catch (ClientProtocolException e) {
            // An exception from the request or the copy leaves isSuccess false; false is returned
            // after the cleanup in finally.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Each stream is closed in its own try, so a failure closing the output does not skip
            // closing the input; the output is closed before the delete below runs.
            try {
                if (fout != null)
                    fout.close();
            } catch (Exception e) {
            }
            try {
                if (in != null)
                    in.close();
            } catch (Exception e) {
            }
            // if the download failed or its size is not correct, delete the file.
            if (!isSuccess && downloadFile.exists())
                downloadFile.delete();
            // Runs on every path that entered the try, including exceptions, so the exit mark
            // stays paired with the entry mark.
            AppMethodBeat.o(5899);
        }

        return isSuccess;
    }

    /**
     * Builds the name from filePath, the current time in milliseconds and ".jpg" (e.g. "pic_" at
     * time 123 gives "pic_123.jpg") and passes it with "shortcut" to
     * FileUtil.saveFileToPersistentStorage. Returns true once compress, flush and close complete;
     * a null SaveResult or null stream gives false.
     */
    private static boolean isSaveFileSuccess(Context context, Bitmap bit, String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,bit,filePath}, null, changeQuickRedirect, true, 12014, new Class[]{Context.class,Bitmap.class,String.class});
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(5879);
        boolean result = false;
        FileUtil.SaveResult saveResult = FileUtil.saveFileToPersistentStorage(
                filePath + System.currentTimeMillis() + ".jpg",
                "shortcut", true);
        if (saveResult != null) {
            OutputStream fileOutputStream = saveResult.openFile();
            if (fileOutputStream != null) {
                try {
                    // Quality 100 is the JPEG maximum. An exception in compress, flush or close
                    // skips the assignment below, so the method returns false.
                    bit.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    result = true;

                    // The media scan broadcast is sent only when getFileUsingOldStrategy returns a
                    // file, and it uses the Uri that saveResult reports.
                    File fileUsingOldStrategy = saveResult.getFileUsingOldStrategy();
                    if (fileUsingOldStrategy != null) {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveResult.getFileUri()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        AppMethodBeat.o(5879);
        return result;
    }

    /**
     * Returns at once; the result arrives later through imageSaveCallback from the permission
     * callbacks. When bmp or context is null, nothing is requested and no callback method is
     * called. context is cast to Activity for the request.
     */
    public static void saveBmpFileToDisk(final Context context, final Bitmap bmp, final String fileName, final ImageSaveCallback imageSaveCallback) {
        if(PatchProxy.proxy(new Object[]{context,bmp,fileName,imageSaveCallback}, null, changeQuickRedirect, true, 12013, new Class[]{Context.class,Bitmap.class,String.class,ImageSaveCallback.class}).isSupported){
            return;
        }
        AppMethodBeat.i(5843);
        // A one-element array lets the anonymous callback store the save result, because locals
        // captured by an inner class must be effectively final.
        final boolean[] isSaveSuccess = {false};
        if (bmp != null && context != null) {
            CTPermissionHelper.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, new CTPermissionHelper.CTPermissionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                    if(PatchProxy.proxy(new Object[]{permissions,results}, this, changeQuickRedirect, false, 12017, new Class[]{String[].class,CTPermissionHelper.PermissionResult[].class}).isSupported){
                        return;
                    }
                    AppMethodBeat.i(5845);
                    // Only the first permission and result are checked, matching the single
                    // permission requested; a grant leads to the save, and anything else leads to
                    // onFail.
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[0])
                            && results[0].grantResult == PackageManager.PERMISSION_GRANTED) {
                        isSaveSuccess[0] =  isSaveFileSuccess(context, bmp, fileName);
                        if(isSaveSuccess[0]){
                            imageSaveCallback.onSuccess();
                        }else{
                            imageSaveCallback.onFail();
                        }
                    } else {
                        imageSaveCallback.onFail();
                    }
                    AppMethodBeat.o(5845);
                }

                @Override
                public void onPermissionsError(String errorCode, String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                    // A permission error reports onFail without attempting the save.
                    if(PatchProxy.proxy(new Object[]{errorCode,permissions,results}, this, changeQuickRedirect, false, 12018, new Class[]{String.class,String[].class,CTPermissionHelper.PermissionResult[].class}).isSupported){
                        return;
                    }
                    AppMethodBeat.i(5851);
                    imageSaveCallback.onFail();
                    AppMethodBeat.o(5851);
                }
            });
        }
        AppMethodBeat.o(5843);
    }

    /**
     * Each path through the two permission callbacks above calls exactly one of these methods.
     */
    public interface ImageSaveCallback {
        void onSuccess();
        void onFail();
    }
}
