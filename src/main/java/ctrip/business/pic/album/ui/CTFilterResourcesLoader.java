package ctrip.business.pic.album.ui;

import ctrip.business.pic.album.filter.STLicenseUtils;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Gets the camera filters ready while the picker opens: the filter SDK's licence is checked (and its
 * activation cached) once per process, off the main thread.
 */
public class CTFilterResourcesLoader {
    private static volatile boolean preloaded;

    /**
     * Only the first call starts the check. Later calls return at once, even while it is still
     * running.
     */
    public static void preload() {
        if (preloaded) {
            return;
        }
        // Set before the task runs, so a failed check is not retried in this process.
        preloaded = true;
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                STLicenseUtils.checkLicense(FoundationContextHolder.getContext());
            }
        });
    }
}
