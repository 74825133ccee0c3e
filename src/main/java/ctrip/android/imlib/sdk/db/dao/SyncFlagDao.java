package ctrip.android.imlib.sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ctrip.android.imlib.sdk.db.entity.SyncFlag;

/**
 * DAO of table "sync_flag" (SyncFlag).
 */
public class SyncFlagDao extends AbstractDao<SyncFlag, Long> {

    /**
     * DaoConfig reads this field to name the table, so it must match the name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "sync_flag";

    /**
     * Columns of table sync_flag, for QueryBuilder.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable, its bind index minus one, and its
         * step from offset in readEntity. For example, SyncFlagValue has ordinal 2, is bound at
         * index 3 and is read at offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SyncFlagName = new Property(1, String.class, "syncFlagName", false, "SYNC_FLAG_NAME");
        public final static Property SyncFlagValue = new Property(2, String.class, "syncFlagValue", false, "SYNC_FLAG_VALUE");
    }

    public SyncFlagDao(DaoConfig config) {
        super(config);
    }

    public SyncFlagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The schema puts no UNIQUE constraint on SYNC_FLAG_NAME, so two rows may share a name. Both
     * columns are nullable TEXT. When ifNotExists is true, an existing table is left as is.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"sync_flag\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SYNC_FLAG_NAME\" TEXT ," +
                "\"SYNC_FLAG_VALUE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sync_flag\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SyncFlag entity) {
        // The statement is reused, and clearing resets parameters to NULL, so a skipped bind
        // stores NULL rather than the previous flag's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound _id inserts NULL and lets SQLite assign the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String syncFlagName = entity.getSyncFlagName();
        if (syncFlagName != null) {
            stmt.bindString(2, syncFlagName);
        }
        String syncFlagValue = entity.getSyncFlagValue();
        if (syncFlagValue != null) {
            stmt.bindString(3, syncFlagValue);
        }
    }

    /**
     * Must bind the same indexes, with the same null rules, as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SyncFlag entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String syncFlagName = entity.getSyncFlagName();
        if (syncFlagName != null) {
            stmt.bindString(2, syncFlagName);
        }
        String syncFlagValue = entity.getSyncFlagValue();
        if (syncFlagValue != null) {
            stmt.bindString(3, syncFlagValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SyncFlag readEntity(Cursor cursor, int offset) {
        SyncFlag entity = new SyncFlag();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is where this table's columns begin in the cursor row.
     */
    @Override
    public void readEntity(Cursor cursor, SyncFlag entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setSyncFlagName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSyncFlagValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Stores SQLite's row id in the entity after insert so updates find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SyncFlag entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SyncFlag entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SyncFlag entity) {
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
