package ctrip.android.crash.delivery;

/**
 * Crash log delivery: startTime is the app's birth time, the origin of the times in crash logs.
 */
public class CrashLogService {
    /**
     * In ms. While 0, recorded crash times stay absolute.
     */
    public static long startTime = 0L;
}
