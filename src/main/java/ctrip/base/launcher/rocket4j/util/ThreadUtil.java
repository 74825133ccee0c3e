/*
 * Helpers for sleeping without handling interruption and for capturing another thread's stack as
 * text.
 */
package ctrip.base.launcher.rocket4j.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ThreadUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Catching InterruptedException clears the thread's interrupt flag and ends the sleep early
     * with no signal to the caller. Negative values still make Thread.sleep throw
     * IllegalArgumentException.
     */
    public static void sleepQuietly(long millis) {
        if (PatchProxy.proxy(new Object[]{new Long(millis)}, null, changeQuickRedirect, true, 29710, new Class[]{Long.TYPE}).isSupported) {
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException unused) {
        }
    }

    /**
     * Never throws. A null thread, an empty trace (for example a thread that is no longer alive)
     * or any Throwable during capture all yield an empty list.
     */
    public static List<String> getStackTraceStrings(Thread thread) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thread}, null, changeQuickRedirect, true, 29711, new Class[]{Thread.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        if (thread == null) {
            return arrayList;
        }
        try {
            StackTraceElement[] stackTrace = thread.getStackTrace();
            if (stackTrace.length == 0) {
                return arrayList;
            }
            for (StackTraceElement stackTraceElement : stackTrace) {
                arrayList.add(String.valueOf(stackTraceElement));
            }
            return arrayList;
        } catch (Throwable unused) {
            return arrayList;
        }
    }
}
