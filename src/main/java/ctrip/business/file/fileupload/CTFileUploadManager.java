/*
 * Wraps each file of a batch in an upload task and runs the tasks on a shared pool. Every task
 * gets the same completion callback, which scans the whole task list each time it fires. Once
 * every task reports completion, it builds a per-file result, logs the batch outcome and posts the
 * result to the caller on the UI thread. The result must be built before the batch is logged,
 * because building it attaches each file's result to its task, where the logger reads it.
 */
package ctrip.business.file.fileupload;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import ctrip.business.file.fileupload.model.CTFileUploadParams;
import ctrip.business.file.fileupload.model.CTFileUploadResultModel;
import ctrip.business.file.fileupload.model.FileModel;
import ctrip.business.file.fileupload.model.ResultFileModel;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// 文件上传服务公共SDK - 调用入口
public class CTFileUploadManager {

    // 线程池
    private static final ExecutorService mExecutorService = new ThreadPoolExecutor(0, 1, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            // The pool has core size zero, maximum one and an unbounded queue, so at most one such
            // thread exists; queued tasks run one after another, and the thread ends after three
            // idle seconds.
            return new Thread(r, "FileUpload");
        }
    });

    /**
     * Maps tasks to result entries in list order, and marks an entry successful (1) only when its
     * task produced a non-empty uploaded URL.
     */
    private static CTFileUploadResultModel buildWhenAllResult(List<FileUploadTask> fileUploadTasks) {
        CTFileUploadResultModel result = new CTFileUploadResultModel();
        List<ResultFileModel> resultFiles = new ArrayList<>();
        for(FileUploadTask task: fileUploadTasks) {
            ResultFileModel file = new ResultFileModel();
            file.filePath = task.getFileModel().filePath;
            file.uploadedURL = task.getUploadedURL();
            file.uploadedFileName = task.getUploadedFileName();
            file.success = !TextUtils.isEmpty(task.getUploadedURL()) ? 1 : 0;
            resultFiles.add(file);
            // The entry is bound back to its task so the batch logger can read it without
            // rebuilding it.
            task.bindResultFileModel = file;
        }
        result.files = resultFiles;
        return result;
    }

    /**
     * Returns false at the first pending task; an empty list counts as all completed, though
     * uploadFiles never passes one.
     */
    private static boolean checkAllTaskCompleted(List<FileUploadTask> tasks) {
        for(FileUploadTask task: tasks) {
            if(!task.isCompleted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 上传文件（异步），上传后结果通过回调接口返回
     * 注：回调在UI线程执行
     */
    public static void uploadFiles(CTFileUploadParams params, OnFileUploadCallback callback) {
        FileUploadLogUtil.logCall(params);
        if(callback == null) return; // 无回调扯什么上传
        // 无上传文件，也不需要扯上传了
        if(params == null || params.files == null || (params.files.size() == 0)) {
            // This early result is delivered synchronously on the calling thread, not posted to
            // the UI thread like the normal path.
            callback.onResult(new CTFileUploadResultModel());
            return;
        }
        final List<FileUploadTask> fileUploadTasks = new ArrayList<>();
        // 上传任务丢入队列准备执行
        for(FileModel fileModel: params.files) {
            FileUploadTask task = new FileUploadTask(fileModel, params.ext, new FileUploadTask.FileUploadSingleTaskResultCallback() {
                // 上传任务完成，根据任务状态回调
                @Override
                public void onSingleTaskResult() {
                    // 回调只在所有任务完成时回调一次
                    if(checkAllTaskCompleted(fileUploadTasks)) {
                        // Built on whichever thread reported the last completion; only the
                        // delivery below is moved to the UI thread.
                        CTFileUploadResultModel resultModel = buildWhenAllResult(fileUploadTasks);
                        FileUploadLogUtil.logAllCompletedResult(fileUploadTasks);
                        // 回调放到主线程
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(resultModel);
                            }
                        });
                    }
                }
            });
            // Every task is added to the list before any is submitted, so the list is complete before
            // any upload can finish.
            fileUploadTasks.add(task);
        }
        for(FileUploadTask task: fileUploadTasks) {
            mExecutorService.submit(task);
        }
    }

}
