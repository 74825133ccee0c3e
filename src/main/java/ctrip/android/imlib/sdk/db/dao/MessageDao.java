package ctrip.android.imlib.sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ctrip.android.imlib.sdk.db.entity.Message;

/**
 * DAO of table "message" (Message).
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * DaoConfig reads this field to name the table, so it must match the name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "message";

    /**
     * Columns of table message, for QueryBuilder.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable, its bind index minus one, and its
         * step from offset in readEntity. For example, Timestamp has ordinal 14, is bound at index
         * 15 and is read at offset + 14. Moving a column in only one of these places shifts every
         * column after it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names are what existing databases store, so renaming one breaks tables already
         * created.
         */
        public final static Property MessageID = new Property(1, String.class, "messageID", false, "MESSAGE_I_D");
        public final static Property LocalId = new Property(2, String.class, "localId", false, "LOCAL_ID");
        public final static Property ConversationID = new Property(3, String.class, "conversationID", false, "CONVERSATION_I_D");
        public final static Property ThreadId = new Property(4, String.class, "threadId", false, "THREAD_ID");
        public final static Property MsgFrom = new Property(5, String.class, "msgFrom", false, "MSG_FROM");
        public final static Property MsgTo = new Property(6, String.class, "msgTo", false, "MSG_TO");
        public final static Property MsgType = new Property(7, String.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgBody = new Property(8, String.class, "msgBody", false, "MSG_BODY");
        /**
         * IsGroup is a nullable TEXT column holding a String, unlike the NOT NULL int flags that
         * follow.
         */
        public final static Property IsGroup = new Property(9, String.class, "isGroup", false, "IS_GROUP");
        public final static Property IoType = new Property(10, int.class, "ioType", false, "IO_TYPE");
        public final static Property IsRead = new Property(11, int.class, "isRead", false, "IS_READ");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property BizType = new Property(13, int.class, "bizType", false, "BIZ_TYPE");
        /**
         * Timestamp and ReceiptTime are long and are read with getLong. Reading them with getInt
         * would lose any value above 2147483647.
         */
        public final static Property Timestamp = new Property(14, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ReceiptTime = new Property(15, long.class, "receiptTime", false, "RECEIPT_TIME");
        public final static Property ReceiptStatus = new Property(16, int.class, "receiptStatus", false, "RECEIPT_STATUS");
        public final static Property DelFlag = new Property(17, int.class, "delFlag", false, "DEL_FLAG");
        public final static Property NeedSync = new Property(18, int.class, "needSync", false, "NEED_SYNC");
        public final static Property Extend = new Property(19, String.class, "extend", false, "EXTEND");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * When ifNotExists is true, an existing table is left untouched without error. The nine int
     * and long columns are NOT NULL, matching the primitives that bindValues always binds.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"message\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MESSAGE_I_D\" TEXT ," +
                "\"LOCAL_ID\" TEXT ," +
                "\"CONVERSATION_I_D\" TEXT ," +
                "\"THREAD_ID\" TEXT ," +
                "\"MSG_FROM\" TEXT ," +
                "\"MSG_TO\" TEXT ," +
                "\"MSG_TYPE\" TEXT ," +
                "\"MSG_BODY\" TEXT ," +
                "\"IS_GROUP\" TEXT ," +
                "\"IO_TYPE\" INTEGER NOT NULL ," +
                "\"IS_READ\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"BIZ_TYPE\" INTEGER NOT NULL ," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"RECEIPT_TIME\" INTEGER NOT NULL ," +
                "\"RECEIPT_STATUS\" INTEGER NOT NULL ," +
                "\"DEL_FLAG\" INTEGER NOT NULL ," +
                "\"NEED_SYNC\" INTEGER NOT NULL ," +
                "\"EXTEND\" TEXT);");
    }

    /**
     * When ifExists is false, dropping a missing table fails.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"message\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // The statement is reused, and clearing resets every parameter to NULL. A null String
        // field whose bind is skipped therefore stores NULL instead of the value from the previous
        // message.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound _id inserts NULL, so SQLite assigns the row id, which updateKeyAfterInsert
        // copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String messageID = entity.getMessageID();
        if (messageID != null) {
            stmt.bindString(2, messageID);
        }
        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(3, localId);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(4, conversationID);
        }
        String threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindString(5, threadId);
        }
        String msgFrom = entity.getMsgFrom();
        if (msgFrom != null) {
            stmt.bindString(6, msgFrom);
        }
        String msgTo = entity.getMsgTo();
        if (msgTo != null) {
            stmt.bindString(7, msgTo);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(8, msgType);
        }
        String msgBody = entity.getMsgBody();
        if (msgBody != null) {
            stmt.bindString(9, msgBody);
        }
        String isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindString(10, isGroup);
        }
        // Primitive fields cannot be null, so indexes 11 to 19 are always bound.
        stmt.bindLong(11, entity.getIoType());
        stmt.bindLong(12, entity.getIsRead());
        stmt.bindLong(13, entity.getStatus());
        stmt.bindLong(14, entity.getBizType());
        stmt.bindLong(15, entity.getTimestamp());
        stmt.bindLong(16, entity.getReceiptTime());
        stmt.bindLong(17, entity.getReceiptStatus());
        stmt.bindLong(18, entity.getDelFlag());
        stmt.bindLong(19, entity.getNeedSync());
        String extend = entity.getExtend();
        if (extend != null) {
            stmt.bindString(20, extend);
        }
    }

    /**
     * Must match the DatabaseStatement overload index for index, or a row's contents would depend
     * on which statement type was used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String messageID = entity.getMessageID();
        if (messageID != null) {
            stmt.bindString(2, messageID);
        }
        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(3, localId);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(4, conversationID);
        }
        String threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindString(5, threadId);
        }
        String msgFrom = entity.getMsgFrom();
        if (msgFrom != null) {
            stmt.bindString(6, msgFrom);
        }
        String msgTo = entity.getMsgTo();
        if (msgTo != null) {
            stmt.bindString(7, msgTo);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(8, msgType);
        }
        String msgBody = entity.getMsgBody();
        if (msgBody != null) {
            stmt.bindString(9, msgBody);
        }
        String isGroup = entity.getIsGroup();
        if (isGroup != null) {
            stmt.bindString(10, isGroup);
        }
        stmt.bindLong(11, entity.getIoType());
        stmt.bindLong(12, entity.getIsRead());
        stmt.bindLong(13, entity.getStatus());
        stmt.bindLong(14, entity.getBizType());
        stmt.bindLong(15, entity.getTimestamp());
        stmt.bindLong(16, entity.getReceiptTime());
        stmt.bindLong(17, entity.getReceiptStatus());
        stmt.bindLong(18, entity.getDelFlag());
        stmt.bindLong(19, entity.getNeedSync());
        String extend = entity.getExtend();
        if (extend != null) {
            stmt.bindString(20, extend);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        Message entity = new Message();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is where this table's columns begin in the cursor row. The setters for LOCAL_ID and
     * THREAD_ID are setLocalID and setThreadID, spelled differently from the getters bindValues
     * uses.
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMessageID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConversationID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThreadID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgFrom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgTo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsgBody(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsGroup(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Columns 10 to 18 are NOT NULL, so they are read without a null check.
        entity.setIoType(cursor.getInt(offset + 10));
        entity.setIsRead(cursor.getInt(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setBizType(cursor.getInt(offset + 13));
        entity.setTimestamp(cursor.getLong(offset + 14));
        entity.setReceiptTime(cursor.getLong(offset + 15));
        entity.setReceiptStatus(cursor.getInt(offset + 16));
        entity.setDelFlag(cursor.getInt(offset + 17));
        entity.setNeedSync(cursor.getInt(offset + 18));
        entity.setExtend(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    /**
     * Writes SQLite's new row id into the entity so later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not inserted yet.
     */
    @Override
    public Long getKey(Message entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Message entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true makes batch inserts write each new row id back to its message.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
