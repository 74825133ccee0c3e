package ctrip.android.reactnative.manager;

import ctrip.foundation.FoundationContextHolder;

import com.facebook.soloader.SoLoader;

/**
 * The engine's one-time set-up before the first instance: its native library loader.
 */
public class CRNInitializer {
    private static volatile boolean sInitialized;

    public static synchronized void doInitializeOnce() {
        if (sInitialized) {
            return;
        }
        // A failed init is logged and not retried, since sInitialized is set anyway;
        // SO_LOADER_INITED then stays false.
        try {
            SoLoader.init(FoundationContextHolder.getContext(), false);
            CRNInstanceManager.SO_LOADER_INITED = true;
        } catch (Throwable e) {
            ctrip.foundation.util.LogUtil.e("CRNInitializer", "SoLoader init failed", e);
        }
        sInitialized = true;
    }
}
