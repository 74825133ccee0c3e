/*
 * Base Runnable that records the thread running it, so another thread can later interrupt that run
 * through stop.
 */
package ctrip.android.imlib.sdk.thread;

import androidx.annotation.CallSuper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IMRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Thread mThread;

    /**
     * Subclasses must call super.run(); otherwise mThread stays null and stop does nothing.
     */
    @CallSuper
    public void run() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24230, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        this.mThread = Thread.currentThread();
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24229, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        Thread thread = this.mThread;
        // Skips the interrupt before run has started and when the thread is already interrupted.
        if (thread != null && !thread.isInterrupted()) {
            this.mThread.interrupt();
        }
    }
}
