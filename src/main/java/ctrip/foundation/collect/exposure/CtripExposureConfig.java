package ctrip.foundation.collect.exposure;

/**
 * Default thresholds of a valid exposure: how long, and how much of the view, must be seen.
 */
public class CtripExposureConfig {
    /**
     * Read at every check through ExposureParamDefaults, so a change also applies to exposures
     * already running.
     */
    private static long defaultTimeLimit = 500L;
    /**
     * 50 means half of the view's area must be visible.
     */
    private static int defaultExposureRatio = 50;

    /** Least time on screen, in ms, for an exposure to count. */
    public static long getDefaultTimeLimit() {
        return defaultTimeLimit;
    }

    public static void setDefaultTimeLimit(long timeLimit) {
        defaultTimeLimit = timeLimit;
    }

    /** Least visible part of the view, in percent, for it to count as on screen. */
    public static int getDefaultExposureRatio() {
        return defaultExposureRatio;
    }

    public static void setDefaultExposureRatio(int ratio) {
        defaultExposureRatio = ratio;
    }
}
