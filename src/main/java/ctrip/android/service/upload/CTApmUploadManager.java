package ctrip.android.service.upload;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;

/**
 * Uploads files of the performance monitor (traces, dumps) to the APM channel named by the model.
 * No upload service is wired into this build: the file is kept under the app's cache (apm_upload,
 * under the model's file name) and the result reports its name and a failed upload.
 */
public class CTApmUploadManager {
    private static final String TAG = "CTApmUploadManager";
    private static final String DIR = "apm_upload";

    public static void uploadFile(String filePath, String contentType, CTUploadFileImageModel model, CTUploadFileImageCallback callback) {
        JSONObject data = new JSONObject();
        File source = filePath == null ? null : new File(filePath);
        // Any missing input gives a FAILED result with empty data and nothing copied.
        if (source == null || !source.isFile() || model == null || FoundationContextHolder.getContext() == null) {
            result(callback, data);
            return;
        }
        File dir = new File(FoundationContextHolder.getContext().getCacheDir(), DIR);
        // Without a model file name the source's own name is used. An existing file with that name
        // is overwritten.
        String name = model.filename != null ? model.filename : source.getName();
        // If the directory can't be made, nothing is copied and data stays empty.
        if (dir.exists() || dir.mkdirs()) {
            byte[] buffer = new byte[4096];
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(new File(dir, name))) {
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                // Filled only after the whole copy succeeds. A failed copy may leave a partial
                // file, but data then has no file_name.
                data.put("file_name", name);
                data.put("channel", model.channel);
                data.put("content_type", contentType);
            } catch (Exception e) {
                LogUtil.e(TAG, "keep file failed: " + e);
            }
        }
        result(callback, data);
    }

    private static void result(CTUploadFileImageCallback callback, JSONObject data) {
        if (callback != null) {
            // Always FAILED, even when file_name is set.
            callback.onResult(CTUploadFileImageCallback.ResultStatus.FAILED, data);
        }
    }
}
