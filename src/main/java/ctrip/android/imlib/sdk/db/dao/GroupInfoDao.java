package ctrip.android.imlib.sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ctrip.android.imlib.sdk.db.entity.GroupInfo;

/**
 * DAO of table "group_info" (GroupInfo).
 */
public class GroupInfoDao extends AbstractDao<GroupInfo, Long> {

    /**
     * DaoConfig reads this field to name the table, so it must match the name spelled in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "group_info";

    /**
     * Columns of table group_info, for QueryBuilder.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable, its bind index minus one, and its
         * step from offset in readEntity. For example, MemberCount has ordinal 8, is bound at
         * index 9 and is read at offset + 8. Reordering columns in one of these places and not the
         * others shifts every later column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * These column names are what existing databases store, so renaming one breaks queries
         * against tables already created.
         */
        public final static Property ConversationID = new Property(1, String.class, "conversationID", false, "CONVERSATION_I_D");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupAvatar = new Property(3, String.class, "groupAvatar", false, "GROUP_AVATAR");
        public final static Property GroupType = new Property(4, String.class, "groupType", false, "GROUP_TYPE");
        public final static Property GroupDesc = new Property(5, String.class, "groupDesc", false, "GROUP_DESC");
        public final static Property Bulletin = new Property(6, String.class, "bulletin", false, "BULLETIN");
        public final static Property BulletinTitle = new Property(7, String.class, "bulletinTitle", false, "BULLETIN_TITLE");
        public final static Property MemberCount = new Property(8, int.class, "memberCount", false, "MEMBER_COUNT");
        public final static Property IsPush = new Property(9, int.class, "isPush", false, "IS_PUSH");
        public final static Property Source = new Property(10, String.class, "source", false, "SOURCE");
        public final static Property Extend = new Property(11, String.class, "extend", false, "EXTEND");
    }

    public GroupInfoDao(DaoConfig config) {
        super(config);
    }

    public GroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * When ifNotExists is true, the statement succeeds if the table already exists. When it is
     * false, it fails in that case. MEMBER_COUNT and IS_PUSH are NOT NULL, which is why bindValues
     * always binds them.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"group_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONVERSATION_I_D\" TEXT ," +
                "\"GROUP_NAME\" TEXT ," +
                "\"GROUP_AVATAR\" TEXT ," +
                "\"GROUP_TYPE\" TEXT ," +
                "\"GROUP_DESC\" TEXT ," +
                "\"BULLETIN\" TEXT ," +
                "\"BULLETIN_TITLE\" TEXT ," +
                "\"MEMBER_COUNT\" INTEGER NOT NULL ," +
                "\"IS_PUSH\" INTEGER NOT NULL ," +
                "\"SOURCE\" TEXT ," +
                "\"EXTEND\" TEXT);");
    }

    /**
     * When ifExists is false, dropping a table that is not there fails.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"group_info\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfo entity) {
        // Statements are reused across entities. Clearing resets every parameter to NULL, so a
        // bind skipped below stores NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving _id unbound inserts NULL, and SQLite then assigns the next row id.
        // updateKeyAfterInsert copies that id back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(2, conversationID);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
        String groupAvatar = entity.getGroupAvatar();
        if (groupAvatar != null) {
            stmt.bindString(4, groupAvatar);
        }
        String groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindString(5, groupType);
        }
        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(6, groupDesc);
        }
        String bulletin = entity.getBulletin();
        if (bulletin != null) {
            stmt.bindString(7, bulletin);
        }
        String bulletinTitle = entity.getBulletinTitle();
        if (bulletinTitle != null) {
            stmt.bindString(8, bulletinTitle);
        }
        // Primitive fields cannot be null, so they are always bound.
        stmt.bindLong(9, entity.getMemberCount());
        stmt.bindLong(10, entity.getIsPush());
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(11, source);
        }
        String extend = entity.getExtend();
        if (extend != null) {
            stmt.bindString(12, extend);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload. The two must stay in step, or a row's
     * contents would depend on which statement type was used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(2, conversationID);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
        String groupAvatar = entity.getGroupAvatar();
        if (groupAvatar != null) {
            stmt.bindString(4, groupAvatar);
        }
        String groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindString(5, groupType);
        }
        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(6, groupDesc);
        }
        String bulletin = entity.getBulletin();
        if (bulletin != null) {
            stmt.bindString(7, bulletin);
        }
        String bulletinTitle = entity.getBulletinTitle();
        if (bulletinTitle != null) {
            stmt.bindString(8, bulletinTitle);
        }
        stmt.bindLong(9, entity.getMemberCount());
        stmt.bindLong(10, entity.getIsPush());
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(11, source);
        }
        String extend = entity.getExtend();
        if (extend != null) {
            stmt.bindString(12, extend);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Builds a fresh entity. offset is where this table's columns start in the cursor row; it is
     * non-zero when other columns come first.
     */
    @Override
    public GroupInfo readEntity(Cursor cursor, int offset) {
        GroupInfo entity = new GroupInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setConversationID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBulletin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBulletinTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // No null check here, because the NOT NULL columns cannot hold NULL.
        entity.setMemberCount(cursor.getInt(offset + 8));
        entity.setIsPush(cursor.getInt(offset + 9));
        entity.setSource(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtend(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * Stores SQLite's row id in the entity after an insert, so later updates and deletes find the
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(GroupInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(GroupInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * True once the id is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(GroupInfo entity) {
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
