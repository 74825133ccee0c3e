package ctrip.android.imlib.sdk.db.store;

import java.util.List;

import ctrip.android.imlib.sdk.db.dao.DaoSession;
import ctrip.android.imlib.sdk.db.dao.SyncFlagDao;
import ctrip.android.imlib.sdk.db.entity.SyncFlag;

/**
 * Sync positions of the account (the time the conversation list was last synced up to, ...).
 */
public class CTChatSyncFlagStore {

    private static final CTChatSyncFlagStore inst = new CTChatSyncFlagStore();

    public static CTChatSyncFlagStore instance() {
        return inst;
    }

    /**
     * Names are meant to have a single row; if there are several, only the first is read.
     */
    public synchronized SyncFlag syncFlagForName(String name) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || name == null) {
            return null;
        }
        List<SyncFlag> list = session.getSyncFlagDao().queryBuilder()
                .where(SyncFlagDao.Properties.SyncFlagName.eq(name)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized void insertSyncFlag(String name, String value) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || name == null) {
            return;
        }
        // Reuses the stored row so each name keeps one row. A null value is stored as null, not
        // skipped.
        SyncFlag flag = syncFlagForName(name);
        if (flag == null) {
            flag = new SyncFlag();
            flag.setSyncFlagName(name);
        }
        flag.setSyncFlagValue(value);
        session.getSyncFlagDao().insertOrReplace(flag);
    }
}
