/*
 * Turns a Throwable's stack trace into strings and builds a short text description of the
 * Throwable.
 */
package ctrip.base.launcher.rocket4j.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ThrowableUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns an empty list for a null Throwable or a missing or empty trace. Otherwise it returns
     * one String.valueOf entry per frame, innermost frame first.
     */
    public static List<String> stackTraceToList(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 29712, new Class[]{Throwable.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> arrayList = new ArrayList<>();
        if (throwable == null) {
            return arrayList;
        }
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        if (stackTrace == null || stackTrace.length == 0) {
            return arrayList;
        }
        for (StackTraceElement stackTraceElement : stackTrace) {
            arrayList.add(String.valueOf(stackTraceElement));
        }
        return arrayList;
    }

    /**
     * The trace part uses List.toString. For a null Throwable the result is "ErrorMessage:
     * null\nStackTrace: []", and for a real one the frames appear as "[frame1, frame2]".
     */
    public static String describe(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 29713, new Class[]{Throwable.class});
        return result.isSupported ? (String) result.result : String.format("ErrorMessage: %s\nStackTrace: %s", String.valueOf(throwable), stackTraceToList(throwable));
    }
}
