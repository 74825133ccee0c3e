package ctrip.android.service.exposure;

import ctrip.foundation.util.LogUtil;

/**
 * Helpers of the exposure tracker.
 */
public class ExposureUtils {

    /** Runs a debug log task only while logging is on, so timing logs cost nothing otherwise. */
    public static void log(Runnable task) {
        // A null task is ignored; the task runs on the caller's thread.
        if (task != null && LogUtil.xlgEnabled()) {
            task.run();
        }
    }
}
