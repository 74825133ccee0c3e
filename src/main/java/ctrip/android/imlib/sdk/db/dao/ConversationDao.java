package ctrip.android.imlib.sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ctrip.android.imlib.sdk.db.entity.Conversation;

/**
 * DAO of table "conversation" (Conversation).
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "conversation";

    /**
     * Columns of table conversation, for QueryBuilder.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position. bindValues binds index position + 1
         * and readEntity reads offset + position, so all three must change together. For example,
         * UnReadCount is 8, bound at 9 and read at offset + 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column name splits every capital of conversationID, so SQL must use CONVERSATION_I_D
         * exactly.
         */
        public final static Property ConversationID = new Property(1, String.class, "conversationID", false, "CONVERSATION_I_D");
        public final static Property OwnerId = new Property(2, String.class, "ownerId", false, "OWNER_ID");
        /**
         * Primitive int and boolean properties map to NOT NULL columns and are always bound, never
         * skipped.
         */
        public final static Property ChatType = new Property(3, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property BizType = new Property(4, int.class, "bizType", false, "BIZ_TYPE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property AvatarUrl = new Property(6, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * Stored as 1 or 0. On read, any nonzero value counts as true.
         */
        public final static Property IsBlock = new Property(7, boolean.class, "isBlock", false, "IS_BLOCK");
        public final static Property UnReadCount = new Property(8, int.class, "unReadCount", false, "UN_READ_COUNT");
        /**
         * The times and sync marks are TEXT, so SQL compares them as strings: "9" sorts after
         * "10".
         */
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastActivityTime = new Property(10, String.class, "lastActivityTime", false, "LAST_ACTIVITY_TIME");
        public final static Property UpdateAt = new Property(11, String.class, "updateAt", false, "UPDATE_AT");
        public final static Property TopAtTime = new Property(12, String.class, "topAtTime", false, "TOP_AT_TIME");
        public final static Property LastServerMsgId = new Property(13, String.class, "lastServerMsgId", false, "LAST_SERVER_MSG_ID");
        public final static Property MsgIdSyncAt = new Property(14, String.class, "msgIdSyncAt", false, "MSG_ID_SYNC_AT");
        public final static Property MsgSyncAt = new Property(15, String.class, "msgSyncAt", false, "MSG_SYNC_AT");
        public final static Property ThreadId = new Property(16, String.class, "threadId", false, "THREAD_ID");
    }

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, an existing table keeps its old columns unchanged.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. The four primitive
        // columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"conversation\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONVERSATION_I_D\" TEXT ," +
                "\"OWNER_ID\" TEXT ," +
                "\"CHAT_TYPE\" INTEGER NOT NULL ," +
                "\"BIZ_TYPE\" INTEGER NOT NULL ," +
                "\"TITLE\" TEXT ," +
                "\"AVATAR_URL\" TEXT ," +
                "\"IS_BLOCK\" INTEGER NOT NULL ," +
                "\"UN_READ_COUNT\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" TEXT ," +
                "\"LAST_ACTIVITY_TIME\" TEXT ," +
                "\"UPDATE_AT\" TEXT ," +
                "\"TOP_AT_TIME\" TEXT ," +
                "\"LAST_SERVER_MSG_ID\" TEXT ," +
                "\"MSG_ID_SYNC_AT\" TEXT ," +
                "\"MSG_SYNC_AT\" TEXT ," +
                "\"THREAD_ID\" TEXT);");
    }

    /**
     * This removes every stored conversation. With ifExists false, a missing table makes SQLite
     * fail the statement.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversation\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // The statement is reused across entities. Clearing first makes each skipped null field
        // bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(2, conversationID);
        }
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(3, ownerId);
        }
        // Primitive fields are bound without a null check, so a chatType of 0 is stored as 0,
        // never NULL.
        stmt.bindLong(4, entity.getChatType());
        stmt.bindLong(5, entity.getBizType());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(7, avatarUrl);
        }
        // SQLite has no boolean type, so the flag is bound as 1 or 0.
        stmt.bindLong(8, entity.getIsBlock() ? 1L : 0L);
        stmt.bindLong(9, entity.getUnReadCount());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
        String lastActivityTime = entity.getLastActivityTime();
        if (lastActivityTime != null) {
            stmt.bindString(11, lastActivityTime);
        }
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(12, updateAt);
        }
        String topAtTime = entity.getTopAtTime();
        if (topAtTime != null) {
            stmt.bindString(13, topAtTime);
        }
        String lastServerMsgId = entity.getLastServerMsgId();
        if (lastServerMsgId != null) {
            stmt.bindString(14, lastServerMsgId);
        }
        String msgIdSyncAt = entity.getMsgIdSyncAt();
        if (msgIdSyncAt != null) {
            stmt.bindString(15, msgIdSyncAt);
        }
        String msgSyncAt = entity.getMsgSyncAt();
        if (msgSyncAt != null) {
            stmt.bindString(16, msgSyncAt);
        }
        String threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindString(17, threadId);
        }
    }

    /**
     * This is the same binding for the platform statement type, and both overloads must stay in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(2, conversationID);
        }
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(3, ownerId);
        }
        stmt.bindLong(4, entity.getChatType());
        stmt.bindLong(5, entity.getBizType());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(7, avatarUrl);
        }
        stmt.bindLong(8, entity.getIsBlock() ? 1L : 0L);
        stmt.bindLong(9, entity.getUnReadCount());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
        String lastActivityTime = entity.getLastActivityTime();
        if (lastActivityTime != null) {
            stmt.bindString(11, lastActivityTime);
        }
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(12, updateAt);
        }
        String topAtTime = entity.getTopAtTime();
        if (topAtTime != null) {
            stmt.bindString(13, topAtTime);
        }
        String lastServerMsgId = entity.getLastServerMsgId();
        if (lastServerMsgId != null) {
            stmt.bindString(14, lastServerMsgId);
        }
        String msgIdSyncAt = entity.getMsgIdSyncAt();
        if (msgIdSyncAt != null) {
            stmt.bindString(15, msgIdSyncAt);
        }
        String msgSyncAt = entity.getMsgSyncAt();
        if (msgSyncAt != null) {
            stmt.bindString(16, msgSyncAt);
        }
        String threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindString(17, threadId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        Conversation entity = new Conversation();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // offset is where this entity's columns start in the cursor row. It is not zero when other
        // columns come first.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setConversationID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOwnerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NOT NULL columns are read without an isNull check.
        entity.setChatType(cursor.getInt(offset + 3));
        entity.setBizType(cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatarUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads as blocked.
        entity.setIsBlock(cursor.getShort(offset + 7) != 0);
        entity.setUnReadCount(cursor.getInt(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastActivityTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateAt(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTopAtTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastServerMsgId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMsgIdSyncAt(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMsgSyncAt(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setThreadId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // The SQLite row id is written back so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // A null id means the entity has not been inserted. Unlike getKey, a null entity throws
        // here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets updates write an entity back to its row by _id.
        return true;
    }
}
