package com.android.common.imageloader.universalimageloader.utils;

import android.util.Log;

/** The loader's log: messages may carry format arguments. */
public final class L {

    private static final String LOG_TAG = "ImageLoader";

    /**
     * Volatile so that a switch made on any thread is seen by later log calls on every thread.
     */
    private static volatile boolean writeLogs = true;

    private L() {
    }

    public static void writeLogs(boolean writeLogs) {
        L.writeLogs = writeLogs;
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    /**
     * Logs only the throwable's stack trace, with no message before it.
     */
    public static void e(Throwable ex) {
        log(Log.ERROR, ex, null);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    private static void log(int priority, Throwable ex, String message, Object... args) {
        if (!writeLogs) {
            return;
        }
        // Arguments are appended with a space before each, not substituted: d("size", 3) logs
        // "size 3".
        if (message != null && args != null && args.length > 0) {
            StringBuilder builder = new StringBuilder(message);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            message = builder.toString();
        }
        String text;
        if (ex == null) {
            text = message;
        } else {
            String exText = Log.getStackTraceString(ex);
            text = message == null ? exText : message + "\n" + exText;
        }
        // Log.println never gets null: a null message with no throwable logs an empty line.
        Log.println(priority, LOG_TAG, text == null ? "" : text);
    }
}
