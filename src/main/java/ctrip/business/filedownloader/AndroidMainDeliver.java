/*
 * Relays download progress, success and error events to registered DownloadCallbacks on the
 * Android main thread. Each deliver method can be called from any thread: it posts a Runnable to a
 * Handler bound to the main Looper, so callbacks run on the main thread in posting order. The
 * callback list is shared by addCallback and those runnables, and both lock on the list itself.
 * Null entries are stored but skipped at delivery.
 */
package ctrip.business.filedownloader;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 在主线程中分发下载回调
 */
public final class AndroidMainDeliver implements Deliver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound to the main Looper at construction, so posts from worker threads run on the main
     * thread.
     */
    private Handler mHandler;
    /**
     * Guarded by its own monitor. A callback added later receives only the events whose runnables
     * run after it was added.
     */
    private final List<DownloadCallback> mCallbacks = new ArrayList<>();

    /**
     * The first callback may be null; it stays in the list and is skipped when events are
     * delivered.
     */
    AndroidMainDeliver(DownloadCallback callback) {
        mCallbacks.add(callback);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void addCallback(DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 38672,
                new Class[]{DownloadCallback.class}).isSupported) return ;
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void deliverProgress(final long download, final long total) {
        if (PatchProxy.proxy(new Object[]{new Long(download), new Long(total)}, this, changeQuickRedirect, false, 38673,
                new Class[]{long.class, long.class}).isSupported) return ;
        // download and total are captured as finals, so each runnable reports the numbers from its
        // own call. For example, 10/100 posted before 20/100 arrives in that order.
        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38676, new Class[0]).isSupported) return ;
                // Holding the lock during iteration keeps a concurrent addCallback from changing
                // the list mid-loop.
                synchronized (mCallbacks) {
                    for(DownloadCallback callback : mCallbacks) {
                        if (callback == null) continue;
                        callback.onProgress(download, total);
                    }
                }
            }
        });
    }

    @Override
    public void deliverSuccess(final String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 38674,
                new Class[]{String.class}).isSupported) return ;
        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38677, new Class[0]).isSupported) return ;
                // Same locking and null-skipping as progress delivery; each callback gets the same
                // filePath.
                synchronized (mCallbacks) {
                    for (DownloadCallback callback : mCallbacks) {
                        if (callback == null) continue;
                        callback.onSuccess(filePath);
                    }
                }
            }
        });
    }

    @Override
    public void deliverError(final DownloadException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 38675,
                new Class[]{DownloadException.class}).isSupported) return ;
        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38678, new Class[0]).isSupported) return ;
                // Each callback receives the same DownloadException instance.
                synchronized (mCallbacks) {
                    for (DownloadCallback callback : mCallbacks) {
                        if (callback == null) continue;
                        callback.onError(e);
                    }
                }
            }
        });
    }
}
