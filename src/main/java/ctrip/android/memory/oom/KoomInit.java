package ctrip.android.memory.oom;

import android.app.Application;

/**
 * Entry of the memory monitor (OOM and Java leak watching). The monitor engine (KOOM, native
 * libraries) is not part of this build, so init keeps the application and starts nothing.
 */
public class KoomInit {

    private static Application application;

    public static synchronized void init(Application app) {
        // Only the first non-null application is kept, and later calls are ignored; synchronized
        // so concurrent calls keep just one.
        if (app == null || application != null) {
            return;
        }
        application = app;
    }

    /**
     * Java leak watching comes after init; without the engine there is nothing to start.
     */
    public static synchronized void initJavaLeak() {
    }
}
