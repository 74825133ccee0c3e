package ctrip.business.filedownloader;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ctrip.foundation.FoundationContextHolder;

/**
 * Downloads files over HTTP on background threads, one call per url (the call's key). A url already
 * downloading gets the new callback added; a finished one is kept so its state and file can be asked.
 */
public class FileDownloader {

    /** {@link #getStatus}: not known here. */
    public static final int STATUS_NONE = DefaultDownloadCall.STATUS_IDLE;
    /** {@link #getStatus}: downloading now. */
    public static final int STATUS_DOWNLOADING = DefaultDownloadCall.STATUS_DOWNLOADING;
    /** {@link #getStatus}: downloaded. */
    public static final int STATUS_SUCCESS = DefaultDownloadCall.STATUS_SUCCESS;
    /** {@link #getStatus}: failed. */
    public static final int STATUS_FAILED = DefaultDownloadCall.STATUS_FAILED;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile FileDownloader instance;

    /**
     * Calls by key; each call removes itself when it ends.
     */
    private final Map<String, DefaultDownloadCall> mCalls = new ConcurrentHashMap<>();
    /**
     * Only successful downloads are kept here, and failed or cancelled ones are forgotten.
     */
    private final Map<String, CallSnapshot> mFinished = new ConcurrentHashMap<>();
    /**
     * At most three downloads run at once, and the rest wait in the executor's queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    private FileDownloader() {
    }

    public static Context getContext() {
        return FoundationContextHolder.getContext();
    }

    /** Starts the download of the config (known by its key), or joins the running download of that key. */
    public synchronized void enqueue(DefaultDownloadConfig config) {
        String key = config.getKey();
        DefaultDownloadCall running = mCalls.get(key);
        // IDLE (0) or DOWNLOADING (1): the new callback joins that call instead of starting a
        // second one.
        if (running != null && running.getStatus() <= DefaultDownloadCall.STATUS_DOWNLOADING) {
            running.addCallback(config.getCallback());
            return;
        }
        List<CallSnapshot> sameType = new ArrayList<>();
        for (CallSnapshot snapshot : mFinished.values()) {
            if (snapshot.getType().equals(config.getFileTypePolicy().getType())) {
                sameType.add(snapshot);
            }
        }
        // The policy sees the finished downloads of its type, including this key's earlier entry,
        // which is dropped only afterwards.
        config.getFileTypePolicy().dealPreDownload(sameType, this);
        // A new download replaces a finished key's entry, but the old file is not deleted here.
        mFinished.remove(key);
        DefaultDownloadCall call = new DefaultDownloadCall(config, this);
        mCalls.put(key, call);
        mExecutor.execute(call);
    }

    /** Cancels the running download of this key; its callbacks get a cancel error. */
    public void cancelCall(String key) {
        DefaultDownloadCall call = key != null ? mCalls.get(key) : null;
        if (call != null) {
            call.cancel();
        }
    }

    /** Forgets the download of this key and deletes its file. */
    public void clearCall(String key) {
        if (key == null) {
            return;
        }
        cancelCall(key);
        // The call can still be running after removal, and it still ends and reports its cancel
        // error.
        mCalls.remove(key);
        CallSnapshot snapshot = mFinished.remove(key);
        if (snapshot != null) {
            new File(snapshot.getFilePath()).delete();
        }
    }

    /** {@link #STATUS_DOWNLOADING} (1) while downloading; see the other STATUS_ values. */
    public int getStatus(String key) {
        DefaultDownloadCall call = key != null ? mCalls.get(key) : null;
        if (call != null) {
            return call.getStatus();
        }
        // A key found only in the finished map reads as SUCCESS even if its file is gone, which is
        // why isDone also checks the file.
        return key != null && mFinished.containsKey(key) ? STATUS_SUCCESS : STATUS_NONE;
    }

    /** Whether the file of this key was downloaded and is still there. */
    public boolean isDone(String key) {
        String path = getFilePath(key);
        return path != null && getStatus(key) == STATUS_SUCCESS && new File(path).exists();
    }

    /** The saved file of this key, or null when it is not downloaded. */
    public String getFilePath(String key) {
        if (key == null) {
            return null;
        }
        CallSnapshot snapshot = mFinished.get(key);
        if (snapshot != null) {
            return snapshot.getFilePath();
        }
        DefaultDownloadCall call = mCalls.get(key);
        return call != null && call.getStatus() == DefaultDownloadCall.STATUS_SUCCESS ? call.getFilePath() : null;
    }

    void onCallFinished(DefaultDownloadCall call) {
        if (call.getStatus() == DefaultDownloadCall.STATUS_SUCCESS) {
            mFinished.put(call.getKey(), new CallSnapshot(call, call.getFilePath()));
        }
        // The two-argument remove keeps an older call that finishes late from removing a newer
        // call under the same key.
        mCalls.remove(call.getKey(), call);
    }
}
