package ctrip.business;

/**
 * Whether the app's requests go to the overseas hosts instead of the mainland ones; the upload and
 * request code asks it which host to use.
 */
public class OverSeaSupportManager {
    private static final OverSeaSupportManager INSTANCE = new OverSeaSupportManager();

    /**
     * Volatile, so a switch made on one thread is seen by requests on other threads without
     * locking.
     */
    private volatile boolean usingOverSeaUrl;

    private OverSeaSupportManager() {
    }

    public static OverSeaSupportManager getInstance() {
        return INSTANCE;
    }

    public boolean isUsingOverSeaUrl() {
        return usingOverSeaUrl;
    }

    public void setUsingOverSeaUrl(boolean usingOverSeaUrl) {
        this.usingOverSeaUrl = usingOverSeaUrl;
    }
}
