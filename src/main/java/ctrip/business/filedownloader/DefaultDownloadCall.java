package ctrip.business.filedownloader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import ctrip.business.filedownloader.http.HttpRequest;

/**
 * One download of a url into the file its policy names: the file is written under a ".tmp" name and
 * renamed when complete. Its callbacks are told on the main thread.
 */
class DefaultDownloadCall implements Runnable {

    static final int STATUS_IDLE = 0;
    static final int STATUS_DOWNLOADING = 1;
    static final int STATUS_SUCCESS = 2;
    static final int STATUS_FAILED = 3;
    static final int STATUS_CANCELED = 4;

    private final DefaultDownloadConfig mConfig;
    private final FileDownloader mDownloader;
    private final Deliver mDeliver;
    private final String mFilePath;
    /**
     * LinkedHashMap so the tasks run and are summed in insertion order. There is only task "0",
     * which covers the whole file from byte 0.
     */
    private final Map<String, DownloadTask> mTasks = new LinkedHashMap<>();
    /**
     * -1 until the size is known, either from the config or from the first response.
     */
    private volatile long mRemoteSize = -1;
    private volatile int mStatus = STATUS_IDLE;
    private volatile boolean mCanceled;
    private long mLastProgressTime;

    DefaultDownloadCall(DefaultDownloadConfig config, FileDownloader downloader) {
        mConfig = config;
        mDownloader = downloader;
        mDeliver = new AndroidMainDeliver(config.getCallback());
        mFilePath = config.getFileTypePolicy().generateFilePath(config.getUrl());
        mRemoteSize = config.getRemoteSize();
        // Start 0, end -1 (to the end of the file), with nothing downloaded yet.
        mTasks.put("0", new DownloadTask(this, "0", 0, -1, 0));
    }

    DefaultDownloadConfig getDownloadConfig() {
        return mConfig;
    }

    HttpRequest getRequest() {
        return new HttpRequest(mConfig.getUrl());
    }

    String getKey() {
        return mConfig.getKey();
    }

    String getType() {
        return mConfig.getFileTypePolicy().getType();
    }

    String getTag() {
        return mConfig.getTag();
    }

    long getRemoteSize() {
        return mRemoteSize;
    }

    Map<String, DownloadTask> getDownloadTasks() {
        return mTasks;
    }

    String getFilePath() {
        return mFilePath;
    }

    String getTempFilePath() {
        return mFilePath + ".tmp";
    }

    int getStatus() {
        return mStatus;
    }

    boolean isCanceled() {
        return mCanceled;
    }

    void addCallback(DownloadCallback callback) {
        mDeliver.addCallback(callback);
    }

    void cancel() {
        mCanceled = true;
    }

    void onRemoteSizeKnown(long size) {
        mRemoteSize = size;
    }

    /** Progress goes to the callbacks at most every 100 ms. */
    void onProgress() {
        long now = System.currentTimeMillis();
        // The first call always passes, since the last time starts at 0. With calls at 0, 50 and
        // 120 ms, only 0 and 120 are delivered.
        if (now - mLastProgressTime < 100) {
            return;
        }
        mLastProgressTime = now;
        mDeliver.deliverProgress(downloaded(), mRemoteSize);
    }

    private long downloaded() {
        long total = 0;
        for (DownloadTask task : mTasks.values()) {
            total += task.getDownloadSize();
        }
        return total;
    }

    @Override
    public void run() {
        mStatus = STATUS_DOWNLOADING;
        File target = new File(mFilePath);
        File parent = target.getParentFile();
        // A folder that cannot be made fails the call before any request is sent.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            finishWithError(new DownloadException(DownloadException.CODE_FILE_ERROR, "can not create " + parent));
            return;
        }
        try {
            for (DownloadTask task : mTasks.values()) {
                // Cancel only sets a flag: the current task stops at its next buffer, and the
                // tasks after it are skipped.
                if (mCanceled) {
                    break;
                }
                task.execute();
            }
        } catch (HttpException e) {
            finishWithError(new DownloadException(e.getCode(), e.getMessage(), e));
            return;
        }
        if (mCanceled) {
            new File(getTempFilePath()).delete();
            finishWithError(new DownloadException(DownloadException.CODE_CANCELED, "canceled"));
            return;
        }
        File temp = new File(getTempFilePath());
        if (target.exists()) {
            // The old file is removed first, because renameTo need not replace an existing file on
            // every platform.
            target.delete();
        }
        if (!temp.renameTo(target)) {
            finishWithError(new DownloadException(DownloadException.CODE_FILE_ERROR, "can not rename to " + mFilePath));
            return;
        }
        // The status is set before onCallFinished, which records only calls marked as SUCCESS.
        mStatus = STATUS_SUCCESS;
        mDownloader.onCallFinished(this);
        // A final progress that bypasses the 100 ms limit, so callbacks see the full size before
        // success.
        mDeliver.deliverProgress(downloaded(), mRemoteSize);
        mDeliver.deliverSuccess(mFilePath);
    }

    private void finishWithError(DownloadException e) {
        // A cancel that happens during an HTTP error is still reported as CANCELED.
        mStatus = mCanceled ? STATUS_CANCELED : STATUS_FAILED;
        mDownloader.onCallFinished(this);
        mDeliver.deliverError(e);
    }
}
