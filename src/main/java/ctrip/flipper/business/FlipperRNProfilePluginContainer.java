package ctrip.flipper.business;

import ctrip.flipper.plugin.CTFlipperPluginManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class FlipperRNProfilePluginContainer {
    private static volatile IRNProfileReporter instance;
    /**
     * Holds profiles queued before the reporter exists; copy-on-write makes iteration safe while
     * others add.
     */
    private static final CopyOnWriteArrayList<String> pendingProfiles = new CopyOnWriteArrayList<>();

    /**
     * Queue profile data to be sent when reporter is available
     */
    public static synchronized void queueProfile(String data) {
        // Once the reporter exists, data is sent at once; before that it is queued and goes out
        // during the first successful getReporter.
        if (instance != null) {
            instance.reportRNProfile(data);
            return;
        }
        pendingProfiles.add(data);
    }

    public static synchronized IRNProfileReporter getReporter() {
        if (instance == null) {
            synchronized (FlipperRNProfilePluginContainer.class) {
                if (instance == null) {
                    try {
                        instance = (IRNProfileReporter) CTFlipperPluginManager.getReporter("CTRNProfile");
                        // Send any pending profiles
                        for (String data : pendingProfiles) {
                            instance.reportRNProfile(data);
                        }
                        // queueProfile holds the same lock, so no profile is added between the
                        // loop and clear.
                        pendingProfiles.clear();
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }
}
