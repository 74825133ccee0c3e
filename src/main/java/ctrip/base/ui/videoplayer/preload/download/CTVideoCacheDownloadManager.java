package ctrip.base.ui.videoplayer.preload.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ctrip.foundation.FoundationContextHolder;

/**
 * Downloads whole videos into the app's cache folder, one task per URL; every callback enqueued
 * for a URL is told the local path when its download ends (or the error), unless removed before.
 */
public class CTVideoCacheDownloadManager {

    public interface OnVideoCacheDownloadCallback {
        void onError();

        void onSuccess(String localCachePath);
    }

    private static final CTVideoCacheDownloadManager INSTANCE = new CTVideoCacheDownloadManager();

    /**
     * Running downloads by URL, with the callbacks waiting on them; guarded by its own lock. A URL
     * is a key only while its download runs.
     */
    private final Map<String, List<OnVideoCacheDownloadCallback>> mTasks = new HashMap<>();
    /**
     * There is one thread, so downloads run one after another in enqueue order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static CTVideoCacheDownloadManager getInstance() {
        return INSTANCE;
    }

    public void enqueue(CTVideoCacheDownloadConfig config, OnVideoCacheDownloadCallback callback) {
        if (config == null || TextUtils.isEmpty(config.getUrl())) {
            return;
        }
        final String url = config.getUrl();
        final File file = getCacheFile(url);
        // Already cached: the callback is told at once on the calling thread, and no task starts.
        if (file.exists() && file.length() > 0) {
            if (callback != null) {
                callback.onSuccess(file.getAbsolutePath());
            }
            return;
        }
        synchronized (mTasks) {
            List<OnVideoCacheDownloadCallback> callbacks = mTasks.get(url);
            // A download of this URL is already running, so the callback joins it instead of
            // starting a second one.
            if (callbacks != null) {
                if (callback != null) {
                    callbacks.add(callback);
                }
                return;
            }
            callbacks = new ArrayList<>();
            // A null callback still starts the download, which then only fills the cache.
            if (callback != null) {
                callbacks.add(callback);
            }
            mTasks.put(url, callbacks);
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = download(url, file);
                finish(url, success ? file.getAbsolutePath() : null);
            }
        });
    }

    public void removeTaskCallback(String url, OnVideoCacheDownloadCallback callback) {
        if (url == null || callback == null) {
            return;
        }
        synchronized (mTasks) {
            List<OnVideoCacheDownloadCallback> callbacks = mTasks.get(url);
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }
    }

    private void finish(String url, final String localPath) {
        final List<OnVideoCacheDownloadCallback> callbacks;
        synchronized (mTasks) {
            // The list is taken out of the map under the lock. A later enqueue of the URL then
            // starts a new task, and removeTaskCallback no longer reaches this list.
            callbacks = mTasks.remove(url);
        }
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        // Callbacks always run on the main thread, in the order they were enqueued.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnVideoCacheDownloadCallback callback : callbacks) {
                    if (localPath != null) {
                        callback.onSuccess(localPath);
                    } else {
                        callback.onError();
                    }
                }
            }
        });
    }

    private static File getCacheFile(String url) {
        File dir = new File(FoundationContextHolder.getContext().getCacheDir(), "video_cache_download");
        // Example: "abc" hashes to 0x17862 and has length 3, so its file is "17862_3".
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    private static boolean download(String url, File file) {
        // The download is written beside the final file and renamed when complete, so a cut-off
        // download never passes the exists-and-non-empty check.
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status outside 200–299 counts as a failure.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return tmp.renameTo(file);
        } catch (Exception e) {
            tmp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
