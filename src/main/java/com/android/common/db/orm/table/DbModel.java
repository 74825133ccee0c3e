/*
 * Holds one result row as column name to text value pairs. add fills the map, and each getter
 * reads the stored string back and converts it to a boolean, number or date on every call; no
 * typed values are kept. Each method except getDataMap first offers its call to PatchProxy with
 * the shared static changeQuickRedirect, and returns the patch's result when isSupported is true.
 * Otherwise it runs its own body between AppMethodBeat.i and AppMethodBeat.o calls that carry the
 * same id.
 */
package com.android.common.db.orm.table;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Date;
import java.util.HashMap;

/** 数据结果实体 */
public final class DbModel {
    /**
     * Static hook shared by every instance and passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values are kept as strings; a column with no entry reads as null in getString and as false
     * in getBoolean, and isEmpty reports it as empty.
     */
    private HashMap<String, String> dataMap;

    public DbModel() {
        AppMethodBeat.i(8035);
        dataMap = new HashMap<String, String>();
        AppMethodBeat.o(8035);
    }

    public void add(String columnName, String value) {
        if (PatchProxy.proxy(new Object[]{columnName, value}, this, changeQuickRedirect, false, 2208,
                new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8050);
        // A repeated column name replaces the earlier value; HashMap also accepts a null name or a
        // null value.
        dataMap.put(columnName, value);
        AppMethodBeat.o(8050);
    }

    // ///////////////////// getting value method ////////////////////////
    public String getString(String columnName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{columnName}, this, changeQuickRedirect, false, 2200,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(8037);
        // Returns null both for an absent column and for one added with a null value.
        String value = dataMap.get(columnName);
        AppMethodBeat.o(8037);
        return value;
    }

    public boolean getBoolean(String columnName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{columnName}, this, changeQuickRedirect, false, 2202,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8041);
        String value = dataMap.get(columnName);
        if (null != value) {
            // A one-character value is true only when it is "1", so "0" or "t" give false; longer
            // values go through Boolean.valueOf, which ignores case, so "TRUE" is true and "yes"
            // is false.
            boolean bool = (value.length() == 1) ? "1".equals(value) : Boolean.valueOf(value);
            AppMethodBeat.o(8041);
            return bool;
        }
        // Every return path closes with AppMethodBeat.o using the same id as its opening i call,
        // so any new return needs its own o call.
        AppMethodBeat.o(8041);
        return false;
    }

    public int getInt(String columnName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{columnName}, this, changeQuickRedirect, false, 2201,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(8039);
        // Precondition: the column exists and holds a decimal integer within int range; a missing
        // value or text like "1.5" makes Integer.valueOf throw NumberFormatException.
        int value = Integer.valueOf(dataMap.get(columnName));
        AppMethodBeat.o(8039);
        return value;
    }

    public double getDouble(String columnName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{columnName}, this, changeQuickRedirect, false, 2203,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Double) result.result;
        }
        AppMethodBeat.i(8042);
        // Double.valueOf throws NullPointerException for an absent column and
        // NumberFormatException for non-numeric text.
        double value = Double.valueOf(dataMap.get(columnName));
        AppMethodBeat.o(8042);
        return value;
    }

    public float getFloat(String columnName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{columnName}, this, changeQuickRedirect, false, 2204,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Float) result.result;
        }
        AppMethodBeat.i(8044);
        // Same preconditions as getDouble; text beyond float range such as "1e40" becomes infinity
        // instead of throwing.
        float value = Float.valueOf(dataMap.get(columnName));
        AppMethodBeat.o(8044);
        return value;
    }

    public long getLong(String columnName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{columnName}, this, changeQuickRedirect, false, 2205,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Long) result.result;
        }
        AppMethodBeat.i(8046);
        // A missing column or non-integer text makes Long.valueOf throw NumberFormatException.
        long value = Long.valueOf(dataMap.get(columnName));
        AppMethodBeat.o(8046);
        return value;
    }

    public java.sql.Date getSqlDate(String columnName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{columnName}, this, changeQuickRedirect, false, 2207,
                new Class[]{String.class});
        if (result.isSupported) {
            return (java.sql.Date) result.result;
        }
        AppMethodBeat.i(8049);
        // The stored text is read as milliseconds since the epoch, so "0" yields the epoch instant
        // and "86400000" one day later.
        long date = Long.valueOf(dataMap.get(columnName));
        java.sql.Date sqlDate = new java.sql.Date(date);
        AppMethodBeat.o(8049);
        return sqlDate;
    }

    public Date getDate(String columnName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{columnName}, this, changeQuickRedirect, false, 2206,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Date) result.result;
        }
        AppMethodBeat.i(8048);
        // Uses the same millisecond reading as getSqlDate but returns a java.util.Date.
        long date = Long.valueOf(dataMap.get(columnName));
        Date utilDate = new Date(date);
        AppMethodBeat.o(8048);
        return utilDate;
    }

    public boolean isEmpty(String columnName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{columnName}, this, changeQuickRedirect, false, 2209,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8052);
        // True for an absent column, a null value or an empty string; whitespace such as " "
        // counts as not empty.
        boolean empty = TextUtils.isEmpty(dataMap.get(columnName));
        AppMethodBeat.o(8052);
        return empty;
    }

    public HashMap<String, String> getDataMap() {
        // Hands out the live map, so changes made through it are seen by every getter.
        return dataMap;
    }
}
