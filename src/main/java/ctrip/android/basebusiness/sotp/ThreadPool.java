package ctrip.android.basebusiness.sotp;

import android.os.Handler;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app-wide pool that runs background work off the calling thread.
 */
public class ThreadPool {

    /**
     * volatile is what lets double-checked locking publish a fully built instance.
     */
    private static volatile ThreadPool instance;

    /**
     * A cached pool makes threads as needed and reuses idle ones, so the number of threads has no
     * bound.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, DataReadThread> dataThreads = new ConcurrentHashMap<>();

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        if (instance == null) {
            synchronized (ThreadPool.class) {
                if (instance == null) {
                    instance = new ThreadPool();
                }
            }
        }
        return instance;
    }

    /** runs the task on a pool thread */
    public void execute(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    /** Waits for the response of the token; the handler gets the message (obj = token) then. */
    public void getResponseModel(String token, Handler handler, Message message) {
        if (token != null) {
            // A null token is ignored. A second wait on the same token replaces the first in the
            // map.
            dataThreads.put(token, new DataReadThread(token, handler, message));
        }
    }

    public DataReadThread findDataThread(String token) {
        return token == null ? null : dataThreads.get(token);
    }

    void removeDataThread(String token) {
        if (token != null) {
            dataThreads.remove(token);
        }
    }
}
