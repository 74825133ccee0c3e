/*
 * Keeps one process-wide scheduled executor with a single worker thread, used to run delayed tasks
 * such as the request health checks. The holder class defers building the instance until
 * getInstance is first called. postDelayed forwards to the executor and reads the delay as
 * milliseconds. Because the pool has one thread, due tasks run one at a time, so a slow task holds
 * back every task due after it.
 */
package ctrip.android.httpv2.health;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class HealthTimerHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class InstanceHolder {
        public static final HealthTimerHandler instance = new HealthTimerHandler();

        private InstanceHolder() {
        }
    }

    public static HealthTimerHandler getInstance() {
        return InstanceHolder.instance;
    }

    ScheduledThreadPoolExecutor timeExecutor;

    public void postDelayed(Runnable runnable, long delay) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delay)}, this, changeQuickRedirect, false, 17916, new Class[]{Runnable.class, Long.TYPE}).isSupported) {
            return;
        }
        timeExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    private HealthTimerHandler() {
        timeExecutor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Thread newThread(@NonNull Runnable r) {
                PatchProxyResult redirect = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 17917, new Class[]{Runnable.class});
                if (redirect.isSupported) {
                    return (Thread) redirect.result;
                }
                // The worker is named with a fixed prefix plus this handler's default toString,
                // which is the class name and hash code.
                return new Thread(r, "HttpHealthTimerHandler:" + HealthTimerHandler.this);
            }
        });
        timeExecutor.setMaximumPoolSize(1);
        timeExecutor.setKeepAliveTime(60, TimeUnit.SECONDS);
    }
}
