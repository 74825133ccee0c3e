package ctrip.android.imlib.sdk.db.util;

import android.util.Log;

import ctrip.android.imlib.sdk.utils.LogUtils;

/**
 * Logger of one IM SDK class. Messages may carry String.format arguments; debug output is
 * written only when the SDK log is on (LogUtils), errors always.
 */
public class IMLogger {

    private final String tag;

    /**
     * Callers get an instance through getLogger, so every tag carries the SDK prefix.
     */
    private IMLogger(String tag) {
        this.tag = tag;
    }

    public static IMLogger getLogger(Class<?> cls) {
        // The tag is "IMSDK-" plus the simple class name, e.g. "IMSDK-IMChatManager".
        return new IMLogger("IMSDK-" + cls.getSimpleName());
    }

    private static boolean enabled() {
        return LogUtils.isEnabled();
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        // With no arguments the message skips String.format, so a literal '%' in it is logged
        // unchanged.
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder(msg);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            return builder.toString();
        }
    }

    public void d(String msg, Object... args) {
        if (enabled()) {
            Log.d(tag, format(msg, args));
        }
    }

    public void i(String msg, Object... args) {
        if (enabled()) {
            Log.i(tag, format(msg, args));
        }
    }

    /**
     * Warnings and errors are written even with the SDK log off.
     */
    public void w(String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public void e(String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public void error(Exception e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
