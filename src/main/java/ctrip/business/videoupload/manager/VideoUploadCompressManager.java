/*
 * Runs queued video compression tasks one at a time, in arrival order, through a process-wide
 * singleton. Adding a task installs an end listener, appends the task and tries to start the head
 * of the list; when a task ends it removes itself and the next head is started. Every list change
 * and start attempt happens under one lock, while the copy-on-write list lets scans iterate over a
 * snapshot.
 */
package ctrip.business.videoupload.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.videoupload.task.VideoCompressTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoUploadCompressManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static VideoUploadCompressManager instance;
    private final List<VideoCompressTask> mCompressTasks = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();

    public static VideoUploadCompressManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42228, new Class[0]);
        if (result.isSupported) {
            return (VideoUploadCompressManager) result.result;
        }
        if (instance == null) {
            synchronized (VideoUploadCompressManager.class) {
                if (instance == null) {
                    instance = new VideoUploadCompressManager();
                }
            }
        }
        return instance;
    }

    public void addCompressTask(final VideoCompressTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42229, new Class[]{VideoCompressTask.class}).isSupported || task == null) {
            return;
        }
        task.setOnTaskEndListener(new VideoCompressTask.OnTaskEndListener() {
            @Override
            public void onTaskEnd() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42232, new Class[0]).isSupported) {
                    return;
                }
                synchronized (lock) {
                    mCompressTasks.remove(task);
                    // Removing the task before scanning keeps the finished task from being counted
                    // as running or started again.
                    executeNextTask();
                }
            }
        });
        synchronized (lock) {
            mCompressTasks.add(task);
            executeNextTask();
        }
    }

    /**
     * 取消并移除key与taskKey相同的所有压缩任务
     */
    public boolean cancelTask(String taskKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskKey}, this, changeQuickRedirect, false, 42231, new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (taskKey == null) {
            return false;
        }
        boolean isCanceled = false;
        synchronized (lock) {
            // Iterating the copy-on-write snapshot lets matching tasks be removed mid-loop, and
            // every task with an equal key is cancelled, not just the first.
            for (VideoCompressTask task : mCompressTasks) {
                if (taskKey.equals(task.getKey())) {
                    task.cancel();
                    mCompressTasks.remove(task);
                    isCanceled = true;
                }
            }
        }
        return isCanceled;
    }

    /**
     * Starts the head only when no queued task reports itself running: with [A running, B] nothing
     * starts, and once A ends and is removed, B runs. run() is called directly on the calling
     * thread while the lock is held.
     */
    private void executeNextTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42230, new Class[0]).isSupported) {
            return;
        }
        boolean hasRunningTask = false;
        for (VideoCompressTask task : mCompressTasks) {
            if (task.isTaskRunning()) {
                hasRunningTask = true;
            }
        }
        if (!hasRunningTask && mCompressTasks.size() > 0) {
            mCompressTasks.get(0).run();
        }
    }
}
