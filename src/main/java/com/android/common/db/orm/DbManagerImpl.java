package com.android.common.db.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.common.db.orm.table.ColumnEntity;
import com.android.common.db.orm.table.EntityObj;
import com.android.common.db.orm.table.TableEntity;
import com.android.common.db.orm.utils.IOUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * The DbManager of one database file, opened in DBHelper's context; one instance per database
 * name.
 */
public final class DbManagerImpl implements DbManager {

    /**
     * Keyed by DaoConfig, which compares names only, so there is one entry per database name.
     */
    private static final HashMap<DaoConfig, DbManagerImpl> DAO_MAP = new HashMap<>();

    private final DaoConfig daoConfig;
    private final SQLiteDatabase database;
    private final HashMap<Class<?>, TableEntity<?>> tableMap = new HashMap<>();

    private DbManagerImpl(DaoConfig config) {
        this.daoConfig = config;
        Context context = DBHelper.getContext();
        // MODE_PRIVATE makes the file readable by this app only.
        this.database = context.openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
        DbOpenListener openListener = config.getDbOpenListener();
        if (openListener != null) {
            openListener.onDbOpened(this);
        }
    }

    /**
     * Opens (once) the database of the config and runs its upgrade listener when the stored
     * version is older than the config's.
     */
    public static synchronized DbManager getInstance(DaoConfig daoConfig) {
        if (daoConfig == null) {
            daoConfig = new DaoConfig();
        }
        // A second config with the same name gets the first instance, whose own config and
        // listeners stay in use. The version check below still uses this call's config.
        DbManagerImpl dao = DAO_MAP.get(daoConfig);
        if (dao == null) {
            dao = new DbManagerImpl(daoConfig);
            DAO_MAP.put(daoConfig, dao);
        }
        SQLiteDatabase database = dao.database;
        int oldVersion = database.getVersion();
        int newVersion = daoConfig.getDbVersion();
        // Runs on every call, not only on first open, and for a lower config version as well as a
        // higher one.
        if (oldVersion != newVersion) {
            // 0 is a new file: the version is only set and no upgrade listener runs. Stored 1 with
            // config 2 calls onUpgrade(1, 2), then 2 is stored.
            if (oldVersion != 0) {
                DbUpgradeListener upgradeListener = daoConfig.getDbUpgradeListener();
                if (upgradeListener != null) {
                    upgradeListener.onUpgrade(dao, oldVersion, newVersion);
                }
            }
            database.setVersion(newVersion);
        }
        return dao;
    }

    @Override
    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> TableEntity<T> getTable(Class<T> entityType) throws Exception {
        // One TableEntity per entity class. The existence check below runs until that entity is
        // marked checked.
        TableEntity<T> table = (TableEntity<T>) tableMap.get(entityType);
        if (table == null) {
            table = new TableEntity<>(this, entityType);
            tableMap.put(entityType, table);
        }
        createTableIfNotExist(table);
        return table;
    }

    private void createTableIfNotExist(TableEntity<?> table) {
        // Set after the first check, so sqlite_master is queried at most once per TableEntity.
        if (table.isCheckedDatabase()) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.getName()).append("\" (");
        boolean first = true;
        for (ColumnEntity column : table.getColumnMap().values()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(column.getName()).append("\" ").append(column.getColumnDbType());
            if (column.isId()) {
                sql.append(column.isAutoId() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(")");
        // Checked separately, even though the statement says IF NOT EXISTS, so the onCreated SQL
        // and the listener run only for a table made now.
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table.getName()});
        boolean exists;
        try {
            exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            IOUtil.closeQuietly(cursor);
        }
        if (!exists) {
            database.execSQL(sql.toString());
            String onCreated = table.getOnCreated();
            if (onCreated != null && onCreated.length() > 0) {
                database.execSQL(onCreated);
            }
            TableCreateListener createListener = daoConfig.getTableCreateListener();
            if (createListener != null) {
                createListener.onTableCreated(this, table);
            }
        }
        // Also set when the table already existed.
        table.setCheckedDatabase(true);
    }

    @Override
    public boolean saveBindingId(EntityObj<?, ?> entityObj) throws Exception {
        Object entity = entityObj.entity;
        if (entity == null) {
            return false;
        }
        TableEntity<?> table = getTable(entity.getClass());
        ContentValues values = new ContentValues();
        ColumnEntity id = table.getId();
        for (ColumnEntity column : table.getColumnMap().values()) {
            // A generated id is left to SQLite.
            if (column.isAutoId()) {
                continue;
            }
            putValue(values, column.getName(), column.getColumnValue(entity));
        }
        // insert returns -1 on failure instead of throwing.
        long rowId = database.insert("\"" + table.getName() + "\"", null, values);
        if (rowId == -1) {
            return false;
        }
        if (id != null && id.isAutoId()) {
            // rowId is the new row's ROWID, which an INTEGER PRIMARY KEY AUTOINCREMENT column
            // equals.
            id.setAutoIdValue(entity, rowId);
        }
        return true;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else {
            // Other types are stored as their text: a Boolean becomes "true".
            values.put(key, value.toString());
        }
    }

    @Override
    public <T> Selector<T> selector(EntityObj<?, Class<T>> entityType) throws Exception {
        return new Selector<>(this, getTable(entityType.entity));
    }

    @Override
    public synchronized void close() throws IOException {
        // Removed from the map first, so a later getInstance with this name opens the file again.
        DAO_MAP.remove(daoConfig);
        database.close();
    }
}
