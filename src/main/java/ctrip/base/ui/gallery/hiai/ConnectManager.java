package ctrip.base.ui.gallery.hiai;

import com.huawei.hiai.vision.common.ConnectionCallback;

/**
 * The connection to the device's vision service: the callback given to the service on init records
 * whether it is connected, and a worker may wait (a bounded time) for it to come up.
 */
public class ConnectManager {
    private static final long WAIT_CONNECT_MILLIS = 3000;
    private static final ConnectManager INSTANCE = new ConnectManager();

    private final Object lock = new Object();
    private volatile boolean connected;

    private final ConnectionCallback mConnectionCallback = new ConnectionCallback() {
        @Override
        public void onServiceConnect() {
            synchronized (lock) {
                connected = true;
                // Wakes every worker blocked in waitConnect.
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnect() {
            connected = false;
        }
    };

    public static ConnectManager getInstance() {
        return INSTANCE;
    }

    public ConnectionCallback getmConnectionCallback() {
        return mConnectionCallback;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Blocks until the service connects or the wait times out.
     */
    public void waitConnect() {
        synchronized (lock) {
            // The deadline is fixed once, so early wakeups cannot stretch the wait past 3 s.
            long end = System.currentTimeMillis() + WAIT_CONNECT_MILLIS;
            // The condition is checked again after each wake, since wait can return without a
            // connect.
            while (!connected) {
                long left = end - System.currentTimeMillis();
                // The method returns without saying why; isConnected() shows whether the service
                // came up.
                if (left <= 0) {
                    return;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller, then stops waiting.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
