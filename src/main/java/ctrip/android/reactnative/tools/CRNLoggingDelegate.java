package ctrip.android.reactnative.tools;

import android.util.Log;

import com.facebook.common.logging.LoggingDelegate;

import ctrip.foundation.util.LogUtil;

/**
 * FLog's delegate for the CRN engine (set by BaseInit.initCrnSoLoader): lines at or above the
 * minimum level go to the app's log and, while the CRN remote log is on, to the debug server.
 */
public class CRNLoggingDelegate implements LoggingDelegate {
    /**
     * The default is WARN, so verbose, debug and info lines are dropped until the level is
     * lowered.
     */
    private int minimumLoggingLevel = Log.WARN;

    @Override
    public void setMinimumLoggingLevel(int level) {
        minimumLoggingLevel = level;
    }

    @Override
    public int getMinimumLoggingLevel() {
        return minimumLoggingLevel;
    }

    @Override
    public boolean isLoggable(int level) {
        // Android's levels rise from VERBOSE 2 to ASSERT 7; a level equal to the minimum passes.
        return level >= minimumLoggingLevel;
    }

    @Override
    public void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        log(Log.VERBOSE, tag, msg, tr);
    }

    @Override
    public void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        log(Log.DEBUG, tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        log(Log.INFO, tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        log(Log.WARN, tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    @Override
    public void wtf(String tag, String msg) {
        log(Log.ASSERT, tag, msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        log(Log.ASSERT, tag, msg, tr);
    }

    @Override
    public void log(int priority, String tag, String msg) {
        log(priority, tag, msg, null);
    }

    private void log(int priority, String tag, String msg, Throwable tr) {
        if (!isLoggable(priority)) {
            return;
        }
        // ERROR and ASSERT go to LogUtil.e. INFO and WARN go to LogUtil.i with the stack appended
        // to the text. Lower levels go to LogUtil.d.
        if (priority >= Log.ERROR) {
            LogUtil.e(tag, msg, tr);
        } else if (priority >= Log.INFO) {
            LogUtil.i(tag, tr == null ? msg : msg + "\n" + Log.getStackTraceString(tr));
        } else {
            LogUtil.d(tag, msg, tr);
        }
        // Sends only on an already open connection, so this logging never starts one. The remote
        // line carries the message without the throwable.
        if (CRNLogClient.isLogServerAvaiable()) {
            CRNLogClient.wsUBTLog(tag, msg);
        }
    }
}
