/*
 * Owns one shared thread pool for upload work, created lazily with a fixed number of threads and a
 * priority queue. Either reset method shuts the pool down at once and clears it, so the next
 * getVideoUploadExecutor call builds a fresh pool.
 */
package ctrip.business.videoupload.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 上传线程池管理类
 */
@ProguardKeep
public class VideoUploadExecutorManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 默认上传线程池固定线程数是4
    private static final int VIDEO_UPLOAD_EXECUTOR_CORE_THREAD_COUNT = 4;
    // 上传线程池固定线程数
    private static int uploadThreadCount = VIDEO_UPLOAD_EXECUTOR_CORE_THREAD_COUNT;

    private static ExecutorService videoUploadExecutor;


    public static ExecutorService getVideoUploadExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42259, new Class[0]);
        if (result.isSupported) {
            return (ExecutorService) result.result;
        }
        if (videoUploadExecutor == null) {
            synchronized (VideoUploadExecutorManager.class) {
                if (videoUploadExecutor == null) {
                    // Core and max sizes are equal, so the pool stays at uploadThreadCount threads
                    // and the zero keep-alive has no effect. Tasks that must wait in the
                    // PriorityBlockingQueue have to be Comparable, and they leave it by priority,
                    // not in arrival order.
                    videoUploadExecutor = new ThreadPoolExecutor(uploadThreadCount, uploadThreadCount, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
                }
            }
        }
        return videoUploadExecutor;
    }

    public static void cancelAllTask() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42260, new Class[0]).isSupported) {
            return;
        }
        if (videoUploadExecutor != null) {
            // shutdownNow interrupts running tasks and drops queued ones.
            videoUploadExecutor.shutdownNow();
        }
        videoUploadExecutor = null;
    }

    public static void taskComplete() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42261, new Class[0]).isSupported) {
            return;
        }
        if (videoUploadExecutor != null) {
            // This is the same teardown as cancelAllTask.
            videoUploadExecutor.shutdownNow();
        }
        videoUploadExecutor = null;
    }
}
