package com.android.common.db.orm.table;

import com.android.common.db.orm.DbManager;
import com.android.common.db.orm.annotation.Table;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;

/**
 * The table of one entity class: its name (from @Table), its columns and its id column.
 */
public final class TableEntity<T> {

    private final DbManager db;
    private final String name;
    private final String onCreated;
    private final Class<T> entityType;
    private final Constructor<T> constructor;
    private final LinkedHashMap<String, ColumnEntity> columnMap;
    private ColumnEntity id;
    /**
     * Volatile, so a check recorded on one thread is seen by others without locking.
     */
    private volatile boolean checkedDatabase;

    public TableEntity(DbManager db, Class<T> entityType) throws Exception {
        this.db = db;
        this.entityType = entityType;
        // The entity must have a no-argument constructor, or this throws NoSuchMethodException.
        // setAccessible lets a private one be used.
        this.constructor = entityType.getDeclaredConstructor();
        this.constructor.setAccessible(true);
        Table table = entityType.getAnnotation(Table.class);
        // A class without @Table fails here, after the constructor lookup has already succeeded.
        if (table == null) {
            throw new IllegalArgumentException(entityType.getName() + " has no @Table");
        }
        this.name = table.name();
        this.onCreated = table.onCreated();
        this.columnMap = TableUtils.findColumnMap(entityType);
        // The first column marked isId in map order becomes the id. If no column is marked, id
        // stays null.
        for (ColumnEntity column : columnMap.values()) {
            if (column.isId()) {
                this.id = column;
                break;
            }
        }
    }

    /**
     * Every call returns a new instance built with the no-argument constructor.
     */
    public T createEntity() throws Exception {
        return constructor.newInstance();
    }

    public DbManager getDb() {
        return db;
    }

    public String getName() {
        return name;
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    public String getOnCreated() {
        return onCreated;
    }

    public ColumnEntity getId() {
        return id;
    }

    public LinkedHashMap<String, ColumnEntity> getColumnMap() {
        return columnMap;
    }

    public boolean isCheckedDatabase() {
        return checkedDatabase;
    }

    public void setCheckedDatabase(boolean checkedDatabase) {
        this.checkedDatabase = checkedDatabase;
    }

    @Override
    public String toString() {
        return name;
    }
}
