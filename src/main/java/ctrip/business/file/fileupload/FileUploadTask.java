/*
 * Uploads one file as a runnable task. run reads the whole file into memory and passes non-empty
 * bytes to FileUploadCore.doUpload, whose completion callback records the returned URL and file
 * name. A read that fails or finds no bytes skips the upload and adds a -1001 failure entry to the
 * log. Both paths end in markCompletedAndCallback, which writes the result log, sets the completed
 * flag and notifies the task callback. commonLogMap gathers the file path, ext entries, file size
 * and any upload extras as the task runs.
 */
package ctrip.business.file.fileupload;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.file.fileupload.model.FileModel;
import ctrip.business.file.fileupload.model.ResultFileModel;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 单个文件的上传任务
 *
 */
public class FileUploadTask implements Runnable {
    /**
     * Patch hook checked at the start of each method; when a patch reports the call as supported,
     * its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 文件上传单个任务结束后回调
     */
    public interface FileUploadSingleTaskResultCallback {
        public void onSingleTaskResult();
    }

    public ResultFileModel bindResultFileModel;

    /**
     * Volatile so a thread polling isCompleted() sees the flag written by whichever thread
     * finished the task.
     */
    private volatile boolean isCompleted;// 判断上传任务是否完成

    /**
     * 日志用参数
     */
    private final Map<String, Object> commonLogMap = new HashMap<>();

    /**
     * 外部输入的待上传文件
     */
    private final FileModel fileModel;

    /**
     * 外部应用传入的参数
     */
    private final Map<String, String> ext;

    /**
     * 上传成功后最终上传后的URL
     */
    private String uploadedURL;

    /**
     * 保存最终选用于上传的文件名
     */
    private String uploadedFileName;

    /**
     * 单个上传任务结束后，该 callback 会被调用。
     */
    private final FileUploadSingleTaskResultCallback taskResultCallback;


    /**
     * @param fileModel      需要单独上传的文件对象
     * @param ext            app传入的扩展字段
     * @param taskResultCallback 文件上传任务结束后回调，无论成功或失败都会触发。
     */
    public FileUploadTask(FileModel fileModel, Map<String, String> ext, FileUploadSingleTaskResultCallback taskResultCallback) {
        this.fileModel = fileModel;
        this.ext = ext;
        this.taskResultCallback = taskResultCallback;
        // 初始化文件打点信息
        commonLogMap.put("filePath", fileModel.filePath);
        // ext is optional. Its entries are added after filePath, so an ext key named "filePath"
        // replaces the path in the log.
        if (ext != null) {
            commonLogMap.putAll(ext);
        }
    }

    /**
     * 读取文件二进制内容
     */
    private static byte[] getFileBytes(String filePath) throws Exception {
        // A patch that handles this call supplies the bytes; otherwise the file is read below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 38670,
                new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        FileInputStream fis = null;
        try {
            byte[] buffer = null;
            fis = new FileInputStream(filePath);
            // The buffer is sized from available() and filled by one read. A file that yields no
            // bytes is rejected just below, so run treats it the same as a read exception.
            buffer = new byte[fis.available()];
            fis.read(buffer);
            if (buffer.length == 0) {
                throw new RuntimeException("file length = 0");
            }
            return buffer;
        } finally {
            // Close errors are only printed, so they never replace the returned bytes or an
            // exception already thrown.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 标记单个文件上传结束：记录结果日志并触发回调，只会执行一次。
     *
     * @param commonLogMap 日志字段
     */
    private void markCompletedAndCallback(final Map<String, Object> commonLogMap) {
        if (PatchProxy.proxy(new Object[]{commonLogMap}, this, changeQuickRedirect, false, 38669,
                new Class[]{Map.class}).isSupported)
            return;
        // Makes the method act at most once per task: a later call neither logs nor calls back
        // again.
        if (isCompleted) {
            return;
        }
        commonLogMap.put("uploadedURL", uploadedURL);
        commonLogMap.put("uploadedFileName", uploadedFileName);
        // Success is judged only by the URL. An upload that completes with a null or empty
        // resultURL is logged as a failure but still ends the task.
        final boolean isSuccess = !TextUtils.isEmpty(uploadedURL);
        FileUploadLogUtil.logSingleFileResult(isSuccess, commonLogMap);
        // The flag is set before the callback so that code run by the callback already sees
        // isCompleted() return true.
        isCompleted = true;
        // The callback must not be null; it fires for success and failure alike.
        taskResultCallback.onSingleTaskResult();

    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38668, new Class[0]).isSupported)
            return;
        // Holds the read exception's text, which becomes the failure description when the upload
        // is skipped.
        String fileContentErrorDescription = null;
        byte[] fileBytes = null;
        try {
            fileBytes = getFileBytes(fileModel.filePath);// 读取文件内容
        } catch (Exception e) {
            fileContentErrorDescription = e.toString();
        }
        // Logged as 0 whenever reading failed.
        commonLogMap.put("fileSize", fileBytes == null ? 0 : fileBytes.length);

        // The else branch covers every read failure, including the zero-length rejection, since
        // both leave fileBytes null.
        if (fileBytes != null && fileBytes.length > 0) {
            //上传文件
            FileUploadCore.doUpload(fileBytes, this.fileModel, new FileUploadCore.OnUploadCompleteCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUploadCompleted(String resultURL, String fileName, Map<String, Object> fc_ext) {
                    if (PatchProxy.proxy(new Object[]{resultURL, fileName, fc_ext}, this, changeQuickRedirect, false, 38671,
                            new Class[]{String.class, String.class, Map.class}).isSupported)
                        return;
                    // Stored before completion so the result log and the getters report them.
                    uploadedURL = resultURL;
                    uploadedFileName = fileName;
                    // A null fc_ext is treated as empty. Upload extras are merged last and can
                    // overwrite earlier keys such as fileSize.
                    Map<String, Object> ret_ext = fc_ext == null ? new HashMap<String, Object>() : fc_ext;
                    commonLogMap.putAll(ret_ext);
                    markCompletedAndCallback(commonLogMap);
                }
            });
        } else {
            // The failure entry uses -1001 for both codes and the exception text as its
            // description; the task then completes without uploading.
            commonLogMap.putAll(FileUploadLogUtil.createFailReasonMap(-1001, -1001,
                    fileContentErrorDescription));
            markCompletedAndCallback(commonLogMap);
        }
    }

    /**
     * Returns the live map rather than a copy, so caller edits show up in any later log write.
     */
    public Map<String, Object> getCommonLogMap() {
        return commonLogMap;
    }

    public FileModel getFileModel() {
        return fileModel;
    }

    public String getUploadedFileName() {
        return uploadedFileName;
    }

    /**
     * Stays null until the upload callback runs; a non-empty value means the upload succeeded.
     */
    public String getUploadedURL() {
        return uploadedURL;
    }

    /**
     * 判断本次任务是否已经结束
     */
    public boolean isCompleted() {
        return isCompleted;
    }

}
