package com.ctrip.infosec.firewall.v2.sdk.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The firewall's one background thread for repeated work.
 */
public class ThreadUtils {

    /**
     * All tasks share one thread, so a slow task delays the others. A task that throws stops its
     * own later runs.
     */
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /** Runs the task every periodMillis, the first time after one period. */
    public static void schedule(Runnable task, long periodMillis) {
        // Runs never overlap. A late run makes the next one start right after it.
        scheduler.scheduleAtFixedRate(task, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }
}
