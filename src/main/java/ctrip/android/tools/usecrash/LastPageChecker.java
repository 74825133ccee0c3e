package ctrip.android.tools.usecrash;

/**
 * What is known of the app's last run when it starts again: whether it ended with a crash the user
 * saw (the page went away without a crash report), and when it exited (ms, 0 when unknown). Read
 * by the reboot status report.
 */
public class LastPageChecker {
    /**
     * Volatile so a value written on one thread is seen by readers on others.
     */
    public static volatile boolean hasUserCrash = false;
    public static volatile long exitTime = 0L;
}
