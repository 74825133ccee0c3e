package ctrip.android.imlib.sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "thread" (Thread).
 */
public class ThreadDao extends AbstractDao<ctrip.android.imlib.sdk.db.entity.Thread, Long> {

    /**
     * DaoConfig reads this field to name the table, so it must match the name quoted in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "thread";

    /**
     * Columns of table thread, for QueryBuilder.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable, its bind index minus one, and its
         * step from offset in readEntity. For example, H5Link has ordinal 6, is bound at index 7
         * and is read at offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names are what existing databases store, so renaming one breaks tables already
         * created.
         */
        public final static Property ThreadId = new Property(1, String.class, "threadId", false, "THREAD_ID");
        public final static Property ConversationID = new Property(2, String.class, "conversationID", false, "CONVERSATION_I_D");
        public final static Property Subject = new Property(3, String.class, "subject", false, "SUBJECT");
        public final static Property NativeLink = new Property(4, String.class, "nativeLink", false, "NATIVE_LINK");
        public final static Property HybridLink = new Property(5, String.class, "hybridLink", false, "HYBRID_LINK");
        public final static Property H5Link = new Property(6, String.class, "h5Link", false, "H5_LINK");
    }

    public ThreadDao(DaoConfig config) {
        super(config);
    }

    public ThreadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id is nullable TEXT. When ifNotExists is true, an existing table is
        // left as is without error.
        db.execSQL("CREATE TABLE " + constraint + "\"thread\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"THREAD_ID\" TEXT ," +
                "\"CONVERSATION_I_D\" TEXT ," +
                "\"SUBJECT\" TEXT ," +
                "\"NATIVE_LINK\" TEXT ," +
                "\"HYBRID_LINK\" TEXT ," +
                "\"H5_LINK\" TEXT);");
    }

    /**
     * When ifExists is false, dropping a missing table fails.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"thread\"");
    }

    /**
     * The entity type is written fully qualified because the simple name Thread would resolve to
     * java.lang.Thread, which every Java file imports implicitly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ctrip.android.imlib.sdk.db.entity.Thread entity) {
        // The statement is reused, and clearing resets every parameter to NULL. A null field whose
        // bind is skipped therefore stores NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound _id inserts NULL, so SQLite assigns the row id, which updateKeyAfterInsert
        // writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindString(2, threadId);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(3, conversationID);
        }
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
        String nativeLink = entity.getNativeLink();
        if (nativeLink != null) {
            stmt.bindString(5, nativeLink);
        }
        String hybridLink = entity.getHybridLink();
        if (hybridLink != null) {
            stmt.bindString(6, hybridLink);
        }
        String h5Link = entity.getH5Link();
        if (h5Link != null) {
            stmt.bindString(7, h5Link);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does, with the same indexes and null
     * rules.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ctrip.android.imlib.sdk.db.entity.Thread entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindString(2, threadId);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(3, conversationID);
        }
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
        String nativeLink = entity.getNativeLink();
        if (nativeLink != null) {
            stmt.bindString(5, nativeLink);
        }
        String hybridLink = entity.getHybridLink();
        if (hybridLink != null) {
            stmt.bindString(6, hybridLink);
        }
        String h5Link = entity.getH5Link();
        if (h5Link != null) {
            stmt.bindString(7, h5Link);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Builds a fresh entity. offset is where this table's columns begin in the row.
     */
    @Override
    public ctrip.android.imlib.sdk.db.entity.Thread readEntity(Cursor cursor, int offset) {
        ctrip.android.imlib.sdk.db.entity.Thread entity = new ctrip.android.imlib.sdk.db.entity.Thread();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ctrip.android.imlib.sdk.db.entity.Thread entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setThreadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNativeLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHybridLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setH5Link(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * Writes SQLite's new row id into the entity so later updates address that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ctrip.android.imlib.sdk.db.entity.Thread entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not inserted yet.
     */
    @Override
    public Long getKey(ctrip.android.imlib.sdk.db.entity.Thread entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ctrip.android.imlib.sdk.db.entity.Thread entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true makes batch inserts write each new row id back to its entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
