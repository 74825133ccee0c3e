package com.ctrip.ibu.localization.shark.dao.shark;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the translation table of a Shark database. A row is unique per application id, key and
 * language, so insertOrReplace overwrites an older translation.
 */
public class MultiLanguageDao extends AbstractDao<MultiLanguage, Long> {

    public static final String TABLENAME = "MULTI_LANGUAGE";

    public static class Properties {
        /**
         * Ordinals are column positions. bindValues binds ordinal + 1, and readEntity reads offset
         * + ordinal, so keep them in this order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SharkApplicationId = new Property(1, Integer.class, "sharkApplicationId", false, "SHARK_APPLICATION_ID");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
    }

    public MultiLanguageDao(DaoConfig config) {
        super(config);
    }

    public MultiLanguageDao(DaoConfig config, SharkDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MULTI_LANGUAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SHARK_APPLICATION_ID\" INTEGER," +
                "\"KEY\" TEXT," +
                "\"LANGUAGE\" TEXT," +
                "\"VALUE\" TEXT);");
        // This unique index is what lets insertOrReplace overwrite a row with the same app, key
        // and language. SQLite deletes the old row, and the new one gets a new _id. NULLs count as
        // distinct in the index, so rows with a null key or language never replace each other. The
        // IF NOT EXISTS guard matches the table's, so a repeated createTable does not fail.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MULTI_LANGUAGE_APP_KEY_LANGUAGE ON \"MULTI_LANGUAGE\"" +
                " (\"SHARK_APPLICATION_ID\" ASC,\"KEY\" ASC,\"LANGUAGE\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MULTI_LANGUAGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MultiLanguage entity) {
        // Clearing first stops a reused statement from keeping an old value where a field is now
        // null. Unbound parameters are written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves the parameter unbound, so AUTOINCREMENT assigns the id. insertOrReplace
        // then matches rows on the unique index.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer appId = entity.getSharkApplicationId();
        if (appId != null) {
            // bindLong widens the Integer. readEntity reads it back with getInt.
            stmt.bindLong(2, appId);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    /**
     * Same bindings as above, for the platform statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MultiLanguage entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer appId = entity.getSharkApplicationId();
        if (appId != null) {
            stmt.bindLong(2, appId);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts in the cursor row.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MultiLanguage readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order of Properties. A mismatch would put values into the
        // wrong fields.
        return new MultiLanguage(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, MultiLanguage entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setSharkApplicationId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * Writes the new row id back, so later updates and deletes of this object find its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MultiLanguage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MultiLanguage entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(MultiLanguage entity) {
        // An entity without an id has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
