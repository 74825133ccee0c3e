/*
 * Offers one eagerly created IMHeartBeatManager shared through instance(). Each instance holds its
 * own logger, and its start and reset hooks do nothing.
 */
package ctrip.android.imlib.sdk.manager;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.imlib.sdk.db.util.IMLogger;

public class IMHeartBeatManager
        extends IMManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the class loads, so instance() never returns null and needs no locking.
     */
    private static IMHeartBeatManager inst = new IMHeartBeatManager();
    private IMLogger logger = IMLogger.getLogger(IMHeartBeatManager.class);

    public static IMHeartBeatManager instance() {
        return inst;
    }

    public void doOnStart() {
    }

    public void reset() {
    }
}
