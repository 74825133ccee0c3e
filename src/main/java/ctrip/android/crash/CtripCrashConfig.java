package ctrip.android.crash;

/**
 * Limits of crash recording, as BaseInit passes them: (20, 300000, true, 4, 0).
 */
public class CtripCrashConfig {
    /** at most this many crash records are kept */
    public final int maxCrashCount;
    /** records older than this (ms) are dropped when a new crash is recorded */
    public final long crashKeepTime;
    /** whether the previous uncaught-exception handler still gets the crash */
    public final boolean callPreviousHandler;
    /** number of stack frames kept in a record's message */
    public final int stackDepth;
    /** delay (ms) before the process is handed on after recording */
    public final long delayAfterRecord;

    /**
     * Values are stored as given, with no range checks. BaseInit's 300000 ms keep time is five
     * minutes.
     */
    public CtripCrashConfig(int maxCrashCount, long crashKeepTime, boolean callPreviousHandler, int stackDepth, long delayAfterRecord) {
        this.maxCrashCount = maxCrashCount;
        this.crashKeepTime = crashKeepTime;
        this.callPreviousHandler = callPreviousHandler;
        this.stackDepth = stackDepth;
        this.delayAfterRecord = delayAfterRecord;
    }
}
