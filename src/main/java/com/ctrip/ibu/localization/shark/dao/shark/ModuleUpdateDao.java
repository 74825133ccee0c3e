package com.ctrip.ibu.localization.shark.dao.shark;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ctrip.ibu.localization.site.model.ModuleUpdate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the table of increment versions per locale.
 */
public class ModuleUpdateDao extends AbstractDao<ModuleUpdate, Long> {

    public static final String TABLENAME = "MODULE_UPDATE";

    public static class Properties {
        /**
         * Ordinals are column positions. bindValues binds ordinal + 1, and readEntity reads offset
         * + ordinal, in this order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LocaleName = new Property(1, String.class, "localeName", false, "LOCALE_NAME");
        public final static Property LocaleVersion = new Property(2, String.class, "localeVersion", false, "LOCALE_VERSION");
    }

    public ModuleUpdateDao(DaoConfig config) {
        super(config);
    }

    public ModuleUpdateDao(DaoConfig config, SharkDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no unique index on LOCALE_NAME, so a locale can get several rows unless callers
        // update the existing one.
        db.execSQL("CREATE TABLE " + constraint + "\"MODULE_UPDATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LOCALE_NAME\" TEXT," +
                "\"LOCALE_VERSION\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODULE_UPDATE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModuleUpdate entity) {
        // Clearing first stops a reused statement from keeping an old value where a field is now
        // null. Unbound parameters are written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves the parameter unbound, so AUTOINCREMENT assigns the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String localeName = entity.getLocaleName();
        if (localeName != null) {
            stmt.bindString(2, localeName);
        }
        String localeVersion = entity.getLocaleVersion();
        if (localeVersion != null) {
            stmt.bindString(3, localeVersion);
        }
    }

    /**
     * Same bindings as above, for the platform statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModuleUpdate entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String localeName = entity.getLocaleName();
        if (localeName != null) {
            stmt.bindString(2, localeName);
        }
        String localeVersion = entity.getLocaleVersion();
        if (localeVersion != null) {
            stmt.bindString(3, localeVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts, so a row that holds other columns first
        // can still be read.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ModuleUpdate readEntity(Cursor cursor, int offset) {
        return new ModuleUpdate(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ModuleUpdate entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setLocaleName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocaleVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Writes the new row id back, so later updates and deletes of this object find its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ModuleUpdate entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ModuleUpdate entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ModuleUpdate entity) {
        // An entity without an id has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
