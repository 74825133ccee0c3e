package com.android.common.db.orm;

import android.database.Cursor;

import com.android.common.db.orm.converter.ColumnConverter;
import com.android.common.db.orm.converter.ColumnConverterFactory;
import com.android.common.db.orm.table.ColumnEntity;
import com.android.common.db.orm.table.TableEntity;
import com.android.common.db.orm.utils.IOUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * A query over one table: conditions joined by AND or OR, order and limit. Values are bound as
 * parameters; column names and operators come from the caller's code.
 */
public final class Selector<T> {

    private final DbManager db;
    private final TableEntity<T> table;
    /**
     * Holds the conditions in call order with ? placeholders. args keeps their values in the same
     * order.
     */
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();
    /**
     * 0 means no LIMIT, and then offset is not used.
     */
    private int limit = 0;
    private int offset = 0;

    Selector(DbManager db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    /**
     * Starts over: earlier conditions and their values are dropped. Order and limit are kept.
     */
    public Selector<T> where(String columnName, String op, Object value) {
        where.setLength(0);
        args.clear();
        appendCondition(null, columnName, op, value);
        return this;
    }

    public Selector<T> and(String columnName, String op, Object value) {
        appendCondition("AND", columnName, op, value);
        return this;
    }

    public Selector<T> or(String columnName, String op, Object value) {
        appendCondition("OR", columnName, op, value);
        return this;
    }

    public Selector<T> orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        orderBy.add("\"" + columnName + "\"" + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * A null value with "=" gives IS NULL, and with any other operator gives IS NOT NULL.
     */
    private void appendCondition(String join, String columnName, String op, Object value) {
        // The first condition gets no joiner, even when added by and or or. AND and OR are not
        // grouped, so SQL precedence applies and AND binds first.
        if (where.length() > 0 && join != null) {
            where.append(' ').append(join).append(' ');
        }
        where.append('"').append(columnName).append("\" ");
        // Case and outer spaces are ignored, so " in " matches IN.
        String operator = op.trim().toUpperCase();
        if ("IN".equals(operator) || "NOT IN".equals(operator)) {
            where.append(operator).append(" (");
            List<Object> items = new ArrayList<>();
            // Arrays, primitive ones too, and Iterables give one placeholder per item: {1, 2, 3}
            // gives IN (?,?,?). Any other value gives IN ().
            if (value != null && value.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            } else if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    items.add(item);
                }
            }
            for (int i = 0; i < items.size(); i++) {
                where.append(i == 0 ? "?" : ",?");
                args.add(toArg(items.get(i)));
            }
            where.append(')');
        } else if (value == null) {
            where.append("=".equals(operator) ? "IS NULL" : "IS NOT NULL");
        } else {
            where.append(operator).append(" ?");
            args.add(toArg(value));
        }
    }

    @SuppressWarnings("unchecked")
    private static String toArg(Object value) {
        if (value == null) {
            return null;
        }
        ColumnConverter converter = ColumnConverterFactory.getColumnConverter(value.getClass());
        // Every value is bound as a string. A registered converter first maps the field value to
        // its database form.
        Object dbValue = converter != null ? converter.fieldValue2DbValue(value) : value;
        return String.valueOf(dbValue);
    }

    private String toSql() {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table.getName()).append('"');
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderBy));
        }
        if (limit > 0) {
            // Limit 10 with offset 20 gives LIMIT 10 OFFSET 20.
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }

    public T findFirst() throws Exception {
        int savedLimit = limit;
        // Asks the database for one row only. The caller's limit is restored even when the query
        // throws.
        limit = 1;
        try {
            List<T> list = findAll();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = savedLimit;
        }
    }

    public List<T> findAll() throws Exception {
        List<T> result = new ArrayList<>();
        Cursor cursor = db.getDatabase().rawQuery(toSql(), args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                T entity = table.createEntity();
                for (ColumnEntity column : table.getColumnMap().values()) {
                    // Columns missing from the result are skipped, and those fields keep the new
                    // entity's values.
                    int index = cursor.getColumnIndex(column.getName());
                    if (index >= 0) {
                        column.setValueFromCursor(entity, cursor, index);
                    }
                }
                result.add(entity);
            }
        } finally {
            IOUtil.closeQuietly(cursor);
        }
        return result;
    }
}
