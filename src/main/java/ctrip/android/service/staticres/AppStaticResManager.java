package ctrip.android.service.staticres;

/**
 * Fetches the app's static resources when the app comes to the foreground. This app registers no
 * static resource list, so an entry only records when and how often the fetch was asked for.
 */
public class AppStaticResManager {
    private static final AppStaticResManager INSTANCE = new AppStaticResManager();

    /**
     * -1 means the fetch has never been asked for.
     */
    private volatile long lastEnterTime = -1;
    private volatile int enterCount = 0;

    public static AppStaticResManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized because ++ on a volatile isn't atomic. Volatile lets readers without the lock
     * see the latest values.
     */
    public synchronized void enterFetchStaticRes() {
        lastEnterTime = System.currentTimeMillis();
        enterCount++;
    }
}
