package com.android.common.db.orm;

import android.database.sqlite.SQLiteDatabase;

import com.android.common.db.orm.table.EntityObj;
import com.android.common.db.orm.table.TableEntity;

import java.io.Closeable;

/**
 * One database: tables are created from the entity classes on first use.
 */
public interface DbManager extends Closeable {

    DaoConfig getDaoConfig();

    SQLiteDatabase getDatabase();

    <T> TableEntity<T> getTable(Class<T> entityType) throws Exception;

    /**
     * Inserts the entity (EntityObj.entity) and writes a generated id back into it.
     */
    boolean saveBindingId(EntityObj<?, ?> entity) throws Exception;

    /**
     * Starts a query over the table of the entity class held by EntityObj.entity.
     */
    <T> Selector<T> selector(EntityObj<?, Class<T>> entityType) throws Exception;

    /**
     * Called once, right after the file is opened and before the version is compared.
     */
    interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    /**
     * Gets the version stored in the file and the config's version, and runs before the new
     * version is stored.
     */
    interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    interface TableCreateListener {
        void onTableCreated(DbManager db, TableEntity<?> table);
    }

    /**
     * Name, version and listeners of a database; two configs with the same name open the same
     * database.
     */
    class DaoConfig {
        /**
         * Used when the name is never set or is set to null or empty.
         */
        private String dbName = "common.db";
        /**
         * Compared with the file's stored version on every DbManagerImpl.getInstance call.
         */
        private int dbVersion = 1;
        private DbOpenListener dbOpenListener;
        private DbUpgradeListener dbUpgradeListener;
        private TableCreateListener tableCreateListener;

        public String getDbName() {
            return dbName;
        }

        public DaoConfig setDbName(String dbName) {
            // Null or empty keeps the current name, so dbName is never null and equals and
            // hashCode cannot fail on it.
            if (dbName != null && dbName.length() > 0) {
                this.dbName = dbName;
            }
            return this;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DbOpenListener getDbOpenListener() {
            return dbOpenListener;
        }

        public DaoConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
            return this;
        }

        public TableCreateListener getTableCreateListener() {
            return tableCreateListener;
        }

        public DaoConfig setTableCreateListener(TableCreateListener tableCreateListener) {
            this.tableCreateListener = tableCreateListener;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            // Only the name counts. Configs that differ in version or listeners are equal, so they
            // share one DbManagerImpl.
            return o instanceof DaoConfig && dbName.equals(((DaoConfig) o).dbName);
        }

        @Override
        public int hashCode() {
            return dbName.hashCode();
        }
    }
}
