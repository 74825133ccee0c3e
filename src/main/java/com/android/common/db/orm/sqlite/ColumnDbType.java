package com.android.common.db.orm.sqlite;

/**
 * The SQLite storage class a column is declared with.
 */
public enum ColumnDbType {
    INTEGER("INTEGER"), REAL("REAL"), TEXT("TEXT"), BLOB("BLOB");

    private final String value;

    ColumnDbType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Yields the SQL name of the storage class, for example "INTEGER".
        return value;
    }
}
