/*
 * Converts one field type: reads it from a Cursor column, makes a storable value, and names its
 * column type.
 */
package com.android.common.db.orm.converter;

import android.database.Cursor;

import com.android.common.db.orm.sqlite.ColumnDbType;

/**
 * 列类型转换器
 */
public interface ColumnConverter<T> {

    T getFieldValue(Cursor cursor, int index);

    Object fieldValue2DbValue(T fieldValue);

    ColumnDbType getColumnDbType();
}
