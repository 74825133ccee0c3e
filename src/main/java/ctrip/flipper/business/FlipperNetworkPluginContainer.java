/*
 * Lazily fetches the "CTHttp" reporter from CTFlipperPluginManager and caches it for later calls.
 */
package ctrip.flipper.business;

import ctrip.flipper.plugin.CTFlipperPluginManager;

public class FlipperNetworkPluginContainer {
    private static volatile IHttpInfoReporter instance;

    public static synchronized IHttpInfoReporter getInstance() {
        if (instance == null) {
            synchronized (FlipperNetworkPluginContainer.class) {
                if (instance == null) {
                    // If the lookup or cast throws, the error is printed and null is returned, and
                    // the next call tries again.
                    try {
                        instance = (IHttpInfoReporter) CTFlipperPluginManager.getReporter("CTHttp");
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }
}
