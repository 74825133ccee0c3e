package ctrip.android.imlib.sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ctrip.android.imlib.sdk.db.entity.UserInfo;

/**
 * DAO of table "user_info" (UserInfo).
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "user_info";

    /**
     * Columns of table user_info, for QueryBuilder.
     */
    public static class Properties {
        /**
         * Each Property ordinal is that column's position: bind index is ordinal + 1 (SQLite binds
         * from 1), and cursor index is offset + ordinal. Keep createTable, bindValues and
         * readEntity in this order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "USER_I_D");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals, bind indexes 1 to 4 and the
        // cursor offsets used in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"user_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_I_D\" TEXT ," +
                "\"NICK_NAME\" TEXT ," +
                "\"AVATAR\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_info\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // A null field binds nothing. Clearing first makes that column NULL instead of keeping a
        // value bound for an earlier entity on the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Writes the new rowid back into the entity so later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
