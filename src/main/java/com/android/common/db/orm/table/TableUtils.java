/*
 * Builds, by reflection, the ordered map of persistent columns for an entity class. findColumnMap
 * starts a fresh LinkedHashMap on every call and hands it to addColumns2Map. That method walks
 * from the given class up through its superclasses, stopping at Object, and adds a ColumnEntity
 * for each qualifying field. Both static methods first defer to a PatchProxy patch when one
 * reports isSupported.
 */
package com.android.common.db.orm.table;

import com.android.common.db.orm.annotation.Column;
import com.android.common.db.orm.converter.ColumnConverterFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class TableUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TableUtils() {
    }

    //----------------------------------------------------------------------------------
    // <字段名, ColumnEntity> Column映射表
    //----------------------------------------------------------------------------------

    /**
     * 获取类的字段-列映射
     *
     * @param entityType Class
     * @return LinkedHashMap<ColumnName, Column>
     */
    @SuppressWarnings("unchecked")
    static synchronized LinkedHashMap<String, ColumnEntity> findColumnMap(Class<?> entityType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entityType}, null, changeQuickRedirect, true, 2218,
                new Class[]{Class.class});
        if (result.isSupported) {
            return (LinkedHashMap<String, ColumnEntity>) result.result;
        }
        AppMethodBeat.i(8080);
        // No cache is kept here, so each call reflects over the class again; the static
        // synchronized modifier serializes callers on TableUtils.class.
        LinkedHashMap<String, ColumnEntity> columns = new LinkedHashMap<String, ColumnEntity>();
        addColumns2Map(entityType, columns);
        AppMethodBeat.o(8080);
        return columns;
    }

    private static void addColumns2Map(Class<?> entityType, HashMap<String, ColumnEntity> columMap) {
        if (PatchProxy.proxy(new Object[]{entityType, columMap}, null, changeQuickRedirect, true, 2219,
                new Class[]{Class.class, HashMap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8083);
        // Recursion ends at Object, whose fields are never collected.
        if (Object.class.equals(entityType)) {
            AppMethodBeat.o(8083);
            return;
        }

        try {
            Field[] fields = entityType.getDeclaredFields();
            for (Field field : fields) {
                int modify = field.getModifiers();
                // Static and transient fields are never columns, even when they carry the
                // annotation.
                if (Modifier.isStatic(modify) || Modifier.isTransient(modify)) {
                    continue;
                }
                // 支持注解的列
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    // 转化器不支持的字段类型无效
                    if (!ColumnConverterFactory.isSupportColumnConverter(field.getType())) {
                        continue;
                    }
                    ColumnEntity columnEntity = new ColumnEntity(entityType, field, column);
                    // Subclass fields are visited before superclass ones, so when both map to the
                    // same column name the subclass entry wins and the superclass one is dropped;
                    // within one class the first such field wins likewise.
                    if (!columMap.containsKey(columnEntity.getName())) {
                        columMap.put(columnEntity.getName(), columnEntity);
                    }
                }
            }
            // Recursing after the loop places superclass columns after the subclass's in the
            // LinkedHashMap iteration order.
            addColumns2Map(entityType.getSuperclass(), columMap);// 父类
        } catch (Throwable e) {
            // Any throw in this class's loop is logged and skips its remaining fields and all its
            // superclasses; columns already added stay in the map, and the caller still gets that
            // map back.
            Logger.d(e);
        }
        AppMethodBeat.o(8083);
    }
}
