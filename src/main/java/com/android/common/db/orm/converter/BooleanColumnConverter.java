/*
 * Maps a Boolean field to an INTEGER column: true is written as 1, false as 0 and null as SQL
 * NULL, and reading reverses this.
 */
package com.android.common.db.orm.converter;

import android.database.Cursor;

import com.android.common.db.orm.sqlite.ColumnDbType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Describe:数据库boolean类型列(字段)的默认实现:
 */
public class BooleanColumnConverter implements ColumnConverter<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Boolean getFieldValue(final Cursor cursor, int index) {
        // The index is boxed into the argument array so a patch can receive it; a supported patch
        // result replaces the cursor read.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(index)}, this,
                changeQuickRedirect, false, 2103, new Class[]{Cursor.class, int.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(7758);
        // SQL NULL reads back as null; otherwise only the value 1 gives true, so 0, 2 or -1 all
        // give false.
        Boolean result = cursor.isNull(index) ? null : cursor.getInt(index) == 1;
        AppMethodBeat.o(7758);
        return result;
    }

    @Override
    public Object fieldValue2DbValue(Boolean fieldValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fieldValue}, this, changeQuickRedirect, false,
                2104, new Class[]{Boolean.class});
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        AppMethodBeat.i(7760);
        // Null stays null so the column is stored as NULL rather than 0; the trace exit is
        // recorded before this early return.
        if (fieldValue == null) {
            AppMethodBeat.o(7760);
            return null;
        }
        Object result=fieldValue ? 1 : 0;
        AppMethodBeat.o(7760);
        return result;
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
