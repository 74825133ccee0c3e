/*
 * Runs one task on the UI thread after a delay; scheduling a new task first cancels the one still
 * pending.
 */
package ctrip.base.ui.ctcalendar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.foundation.util.threadUtils.ThreadUtils;

public class CalendarDelayTaskHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Runnable mTimeOutRunnable;


    void delayTask(int delayMillis, final Runnable task) {

        if (PatchProxy.proxy(new Object[]{delayMillis, task}, this, changeQuickRedirect, false, 30070, new Class[]{int.class, Runnable.class}).isSupported) {
            return;
        }

        // Cancels any earlier pending task first, so each handler has at most one scheduled run
        // outstanding.
        release();
        mTimeOutRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30072, new Class[0]).isSupported) {
                    return;
                }
                // A null task is accepted; the timer then fires with no effect.
                if (task != null) {
                    task.run();
                }
            }
        };
        ThreadUtils.runOnUiThread(mTimeOutRunnable, delayMillis);
    }

    void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30071, new Class[0]).isSupported) {
            return;
        }
        // Only the most recent runnable is tracked, because delayTask replaces the reference on
        // every call.
        if (mTimeOutRunnable != null) {
            ThreadUtils.removeCallback(mTimeOutRunnable);
        }

    }
}
