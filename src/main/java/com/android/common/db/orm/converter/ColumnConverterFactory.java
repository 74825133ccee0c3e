package com.android.common.db.orm.converter;

import android.database.Cursor;

import com.android.common.db.orm.sqlite.ColumnDbType;

import java.util.Date;
import java.util.HashMap;

/**
 * Finds the converter between a field type and its column value. Dates are stored as epoch
 * milliseconds.
 */
public final class ColumnConverterFactory {

    /**
     * Keyed by class name, so the primitive and boxed forms of a type each need their own entry.
     * Written only by the static block below.
     */
    private static final HashMap<String, ColumnConverter> columnType_columnConverter_map = new HashMap<>();

    private ColumnConverterFactory() {
    }

    public static ColumnConverter getColumnConverter(Class columnType) {
        // Returns null for a type with no registered converter.
        return columnType_columnConverter_map.get(columnType.getName());
    }

    public static ColumnDbType getDbColumnType(Class columnType) {
        ColumnConverter converter = getColumnConverter(columnType);
        // A type with no converter falls back to a TEXT column.
        return converter != null ? converter.getColumnDbType() : ColumnDbType.TEXT;
    }

    public static boolean isSupportColumnConverter(Class columnType) {
        return columnType_columnConverter_map.containsKey(columnType.getName());
    }

    /**
     * A type registered twice keeps the converter registered last.
     */
    private static void register(ColumnConverter converter, Class... types) {
        for (Class type : types) {
            columnType_columnConverter_map.put(type.getName(), converter);
        }
    }

    static {
        // Booleans go through their own converter class rather than an inline one.
        register(new BooleanColumnConverter(), boolean.class, Boolean.class);
        register(new ColumnConverter<Integer>() {
            @Override
            public Integer getFieldValue(Cursor cursor, int index) {
                // Checking isNull first keeps a NULL column as null for boxed fields instead of
                // reading it as 0. The Long, Double, Float and String readers below do the same.
                return cursor.isNull(index) ? null : cursor.getInt(index);
            }

            @Override
            public Object fieldValue2DbValue(Integer fieldValue) {
                return fieldValue;
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.INTEGER;
            }
        }, int.class, Integer.class);
        register(new ColumnConverter<Long>() {
            @Override
            public Long getFieldValue(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getLong(index);
            }

            @Override
            public Object fieldValue2DbValue(Long fieldValue) {
                return fieldValue;
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.INTEGER;
            }
        }, long.class, Long.class);
        register(new ColumnConverter<Double>() {
            @Override
            public Double getFieldValue(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getDouble(index);
            }

            @Override
            public Object fieldValue2DbValue(Double fieldValue) {
                return fieldValue;
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.REAL;
            }
        }, double.class, Double.class);
        register(new ColumnConverter<Float>() {
            @Override
            public Float getFieldValue(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getFloat(index);
            }

            @Override
            public Object fieldValue2DbValue(Float fieldValue) {
                return fieldValue;
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.REAL;
            }
        }, float.class, Float.class);
        register(new ColumnConverter<String>() {
            @Override
            public String getFieldValue(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getString(index);
            }

            @Override
            public Object fieldValue2DbValue(String fieldValue) {
                return fieldValue;
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.TEXT;
            }
        }, String.class);
        // A Date is stored as epoch milliseconds in an INTEGER column. For example, one second
        // after the epoch is stored as 1000.
        register(new ColumnConverter<Date>() {
            @Override
            public Date getFieldValue(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
            }

            @Override
            public Object fieldValue2DbValue(Date fieldValue) {
                // A null Date is written as a NULL column, not as 0.
                return fieldValue == null ? null : fieldValue.getTime();
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.INTEGER;
            }
        }, Date.class);
        // java.sql.Date needs its own entry because the map is keyed by the exact class name. It
        // is stored the same way, as epoch milliseconds.
        register(new ColumnConverter<java.sql.Date>() {
            @Override
            public java.sql.Date getFieldValue(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : new java.sql.Date(cursor.getLong(index));
            }

            @Override
            public Object fieldValue2DbValue(java.sql.Date fieldValue) {
                return fieldValue == null ? null : fieldValue.getTime();
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.INTEGER;
            }
        }, java.sql.Date.class);
    }
}
