package ctrip.android.httpv2.badnetwork;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Runs a send once a network is there, checking again up to retryCount times.
 */
public class BadNetworkUtils {

    private static final String TAG = "BadNetworkUtils";

    /**
     * Runs the task at once when there is a network. Otherwise checks again every retryDelay ms,
     * at most retryCount times; after the last check the task runs when sendFinally is set (it
     * then reports the missing network itself), else it is dropped.
     */
    public static void doUntilNetworkAvailable(final Runnable task, final int retryCount, final long retryDelay,
                                               final boolean sendFinally, final String url) {
        if (task == null) {
            return;
        }
        // A count of zero or below runs the task at once even without a network. On this path the
        // task runs on the caller's thread.
        if (NetworkStateUtil.checkNetworkState() || retryCount <= 0) {
            task.run();
            return;
        }
        LogUtil.d(TAG, "no network, wait to send " + url + ", checks left:" + retryCount);
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (NetworkStateUtil.checkNetworkState()) {
                    task.run();
                } else if (retryCount - 1 > 0) {
                    doUntilNetworkAvailable(task, retryCount - 1, retryDelay, sendFinally, url);
                } else if (sendFinally) {
                    task.run();
                } else {
                    LogUtil.e(TAG, "no network, dropped " + url);
                }
            }
        }, Math.max(0, retryDelay));
    }
}
