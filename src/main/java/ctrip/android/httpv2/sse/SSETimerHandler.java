package ctrip.android.httpv2.sse;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class SSETimerHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The holder class creates the instance lazily and in a thread-safe way the first time it is
     * used.
     */
    public static SSETimerHandler getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static final SSETimerHandler instance = new SSETimerHandler();

        private InstanceHolder() {
        }
    }

    ScheduledThreadPoolExecutor timeExecutor;

    private SSETimerHandler() {
        // A core size of 0 lets the thread exit when it is idle. The maximum pool size has no
        // effect on a ScheduledThreadPoolExecutor, which grows only as far as its core size.
        timeExecutor = new ScheduledThreadPoolExecutor(0, new ThreadFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Thread newThread(@NonNull Runnable r) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this,
                        changeQuickRedirect, false, 18005, new Class[]{Runnable.class});
                if (result.isSupported) {
                    return (Thread) result.result;
                }
                return new Thread(r, "SSETimerHandler:" + SSETimerHandler.this);
            }
        });
        timeExecutor.setMaximumPoolSize(1);
        // Idle threads end 60 seconds after their last task.
        timeExecutor.setKeepAliveTime(60, TimeUnit.SECONDS);
    }


    public void post(Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, this,
                changeQuickRedirect, false, 18002, new Class[]{Runnable.class}).isSupported) {
            return;
        }
        timeExecutor.submit(r);
    }

    public void postDelayed(Runnable r, long delay) {
        if (PatchProxy.proxy(new Object[]{r, delay}, this, changeQuickRedirect,
                false, 18003, new Class[]{Runnable.class, long.class}).isSupported) {
            return;
        }
        // delay is given in milliseconds.
        timeExecutor.schedule(r, delay, TimeUnit.MILLISECONDS);
    }

    public void removeCallbacks(Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect,
                false, 18004, new Class[]{Runnable.class}).isSupported) {
            return;
        }
        // remove only finds the exact object that was queued. schedule and submit wrap their
        // tasks, so passing the original Runnable here may not match anything.
        timeExecutor.remove(r);
    }


}
