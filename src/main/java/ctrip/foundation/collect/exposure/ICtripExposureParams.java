package ctrip.foundation.collect.exposure;

import java.util.Map;

/**
 * How one view's exposure is reported: its trace key and data, its thresholds, and the page it
 * counts for.
 */
public interface ICtripExposureParams {
    /**
     * A null or empty key means the exposure is followed but never logged.
     */
    String customKey();

    Map<String, ?> customExtData();

    /** Least visible part, in percent. */
    int effectiveExposureRatio();

    /** Least time on screen, in ms. */
    long effectiveTimeLimit();

    /**
     * True keeps the view from ever counting as exposed.
     */
    boolean ignoreExposure();

    /** The page the exposure is logged for; null for the current page. */
    String getCustomTargetPage();
}
