package ctrip.android.imlib.sdk.db.store;

import java.util.List;

import ctrip.android.imlib.sdk.db.dao.DaoSession;
import ctrip.android.imlib.sdk.db.dao.ThreadDao;
import ctrip.android.imlib.sdk.db.entity.Thread;
import ctrip.android.imlib.sdk.model.IMThreadInfo;

/**
 * Business threads (orders, consultations) that conversations belong to.
 */
public class CTChatThreadDbStore {

    private static final CTChatThreadDbStore inst = new CTChatThreadDbStore();

    public static CTChatThreadDbStore instance() {
        return inst;
    }

    /**
     * Callers pass a non-null thread id. Only the first matching row is used.
     */
    private Thread entity(DaoSession session, String threadId) {
        List<Thread> list = session.getThreadDao().queryBuilder()
                .where(ThreadDao.Properties.ThreadId.eq(threadId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * This store only reads threads. A thread that is not stored gives null.
     */
    public synchronized IMThreadInfo threadForId(String threadId) {
        DaoSession session = CTChatDbStore.session();
        if (session == null || threadId == null) {
            return null;
        }
        Thread entity = entity(session, threadId);
        if (entity == null) {
            return null;
        }
        IMThreadInfo info = new IMThreadInfo();
        info.setThreadId(entity.getThreadId());
        info.setSubject(entity.getSubject());
        info.setNativeLink(entity.getNativeLink());
        info.setHybridLink(entity.getHybridLink());
        info.setH5Link(entity.getH5Link());
        return info;
    }
}
