package ctrip.business.pic.album.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The album's threads: media queries run one after another on a worker thread, results go back on the
 * UI thread.
 */
public class AlbumExecutor {
    private static final AlbumExecutor INSTANCE = new AlbumExecutor();

    /**
     * A single thread, so queries run in the order they are posted and never overlap.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static AlbumExecutor getInstance() {
        return INSTANCE;
    }

    public void runWorker(Runnable runnable) {
        worker.execute(runnable);
    }

    public void runUI(Runnable runnable) {
        // On the main thread the runnable runs at once, so it can finish before runUI returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }
}
