/*
 * Writes an ExceptionData to the error log. The tag and location form the log tag, and the cause
 * and its stack trace form the body.
 */
package ctrip.base.launcher.rocket4j.exception;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LauncherExceptionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressLint({"LongLogTag"})
    public static void log(ExceptionData exceptionData) {
        if (PatchProxy.proxy(new Object[]{exceptionData}, null, changeQuickRedirect, true, 29700, new Class[]{ExceptionData.class}).isSupported) {
            return;
        }
        if (exceptionData == null) {
            return;
        }
        LogUtil.e("Ctrip Launcher Exception:" + exceptionData.getTag() + "@" + exceptionData.getLocation(), formatException(exceptionData));
    }

    /**
     * The body is the cause's toString(), then a blank line, then one stack frame per line.
     */
    private static String formatException(ExceptionData exceptionData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{exceptionData}, null, changeQuickRedirect, true, 29701, new Class[]{ExceptionData.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        // With no cause, the message is wrapped in a new RuntimeException and stored back into the
        // data. The change outlives this call, and the frames printed are those of this method,
        // not of the original failure.
        if (exceptionData.getCause() == null) {
            exceptionData.setCause(new RuntimeException(exceptionData.getMessage()));
        }
        sb.append(exceptionData.getCause());
        sb.append("\n\n");
        for (StackTraceElement stackTraceElement : exceptionData.getCause().getStackTrace()) {
            sb.append(stackTraceElement);
            sb.append("\n");
        }
        return sb.toString();
    }

    private static String toJson(StackTraceElement[] stackTrace) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stackTrace}, null, changeQuickRedirect, true, 29702, new Class[]{StackTraceElement[].class});
        if (result.isSupported) {
            return (String) result.result;
        }
        List<String> arrayList = new ArrayList<>();
        for (StackTraceElement stackTraceElement : stackTrace) {
            arrayList.add(String.valueOf(stackTraceElement));
        }
        return JSON.toJSONString(arrayList);
    }
}
