package ctrip.foundation.util;

import java.util.UUID;

/**
 * State the performance monitors share: the id their reports of this run are tied together by, and
 * whether a touch is blocked right now (the main thread did not answer it in time).
 */
public class PerformanceUtil {

    /** Ties the performance reports of one run of the app together. */
    public static volatile String thransactionID = UUID.randomUUID().toString();

    /** Set while a touch event is blocked, cleared when it is handled. */
    public static volatile boolean hasTouchBlock;
}
