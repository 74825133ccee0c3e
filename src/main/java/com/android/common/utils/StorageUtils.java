/*
 * Static helpers that read, write and remove values in the app's named SharedPreferences files:
 * each call picks a file by name and a value by key within it. Every public method first offers
 * its arguments to PatchProxy.proxy, and when the result reports isSupported it returns that
 * result without running its own body. Otherwise it brackets its work with AppMethodBeat.i and
 * AppMethodBeat.o, using one number per method and calling o before each normal return. Most
 * writers come in pairs: the plain form applies changes asynchronously and returns nothing, while
 * the Sync form commits on the calling thread and returns whether that succeeded. Doubles are
 * stored as strings and read back by parsing, and the setStorage family maps Java runtime types
 * onto the typed preference slots.
 */
package com.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.SharedPreferencesCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorageUtils {
    /**
     * Passed to every PatchProxy.proxy call in this class. It is public and static and is never
     * assigned within this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Removes every key from the named preferences file but leaves the file itself in place. It
     * does nothing when context is null or StringUtils.isNullOrWhiteSpace(name) is true. The edit
     * goes through SharedPreferencesCompat.EditorCompat, which applies it, so the method returns
     * before the change reaches disk and reports no outcome.
     */
    public static void clear(Context context, String name) {
        if (PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 4742, new Class[]{Context.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17735);
        if (context == null || StringUtils.isNullOrWhiteSpace(name)) {
            AppMethodBeat.o(17735);
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE, the same mode every method here uses, so all of them
        // open the same file for a given name.
        SharedPreferences.Editor editor = context.getSharedPreferences(name, 0).edit();
        editor.clear();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        AppMethodBeat.o(17735);
    }

    /**
     * Deletes a file directly from the app's shared_prefs directory under /data/data/ plus the
     * package name, using name exactly as passed, with no suffix added. It returns File.delete's
     * result when the file exists and true when it is already absent, so true means the file is
     * not there afterwards rather than that something was removed. There is no null check, so
     * context must be non-null.
     */
    public static boolean delFile(Context context, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 4741, new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17733);
        File file = new File("/data/data/" + context.getPackageName() + "/shared_prefs", name);
        if (file.exists()) {
            // File.delete returns false when the file cannot be removed, and that false becomes
            // the result.
            boolean res = file.delete();
            AppMethodBeat.o(17733);
            return res;
        }
        AppMethodBeat.o(17733);
        return true;
    }

    /**
     * Returns the platform's map of every key and value in the file. Values keep their stored
     * types, so numbers written by putDouble appear as Strings and numbers written by putInt
     * appear as Integer. There is no guard on context or name, and an exception while opening or
     * reading the file reaches the caller.
     */
    public static Map<String, ?> getAll(Context context, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 4776, new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (Map) result.result;
        }
        AppMethodBeat.i(17809);
        Map<String, ?> map = context.getSharedPreferences(name, 0).getAll();
        AppMethodBeat.o(17809);
        return map;
    }

    /**
     * Returns dv when context is null, name or key is empty, the key is absent, or the read
     * throws. A ClassCastException from a key stored with another type, such as an int written by
     * putInt, is caught and also yields dv, so a caller cannot tell a type mismatch from a missing
     * key.
     */
    public static boolean getBoolean(Context context, String name, String key, boolean dv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, new Byte(dv ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4772, new Class[]{Context.class, String.class, String.class, Boolean.TYPE});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17799);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17799);
            return dv;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(name, 0);
            if (!sp.contains(key)) {
                AppMethodBeat.o(17799);
                return dv;
            }
            boolean localBoolean = sp.getBoolean(key, dv);
            AppMethodBeat.o(17799);
            return localBoolean;
        } catch (Exception e) {
            // Exceptions from opening or reading the file end here: they are logged and the
            // default is returned instead.
            Logger.d(e);
            AppMethodBeat.o(17799);
            return dv;
        }
    }

    /**
     * Reads the value as a String through getString and parses it, because putDouble,
     * putDoubleSync and the setStorage methods store a Double as its decimal text. For a missing
     * key, getString returns the default text, e.g. dv 1.5 gives "1.5", which
     * NumberUtils.parseDouble receives along with dv as its second argument. A key holding a float
     * makes getString catch a ClassCastException and return that default text.
     */
    public static double getDouble(Context context, String name, String key, double dv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, new Double(dv)}, null, changeQuickRedirect, true, 4769, new Class[]{Context.class, String.class, String.class, Double.TYPE});
        if (result.isSupported) {
            return (Double) result.result;
        }
        AppMethodBeat.i(17790);
        // dv + "" uses Double.toString, so 0.0 becomes "0.0" and NaN becomes "NaN".
        String text = getString(context, name, key, dv + "");
        double value = NumberUtils.parseDouble(text, dv);
        AppMethodBeat.o(17790);
        return value;
    }

    /**
     * Gives the caller a new Editor for the named file. It returns null when context is null, when
     * StringUtils.isNullOrWhiteSpace(name) is true, or when opening the file throws. Nothing is
     * written until the caller invokes apply or commit on the returned Editor, so callers must
     * null-check it and finish the edit themselves.
     */
    public static SharedPreferences.Editor getEditor(Context context, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 4743, new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (SharedPreferences.Editor) result.result;
        }
        AppMethodBeat.i(17736);
        if (context == null || StringUtils.isNullOrWhiteSpace(name)) {
            AppMethodBeat.o(17736);
            return null;
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, 0).edit();
            AppMethodBeat.o(17736);
            return editor;
        } catch (Exception e) {
            AppMethodBeat.o(17736);
            return null;
        }
    }

    /**
     * Same guard and fallback rules as getBoolean, reading with sp.getFloat. A value saved by
     * putDouble is a String, so reading it here throws ClassCastException inside the try and
     * returns dv; getDouble is the reader for those keys.
     */
    public static float getFloat(Context context, String name, String key, float dv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, new Float(dv)}, null, changeQuickRedirect, true, 4766, new Class[]{Context.class, String.class, String.class, Float.TYPE});
        if (result.isSupported) {
            return (Float) result.result;
        }
        AppMethodBeat.i(17786);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17786);
            return dv;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(name, 0);
            if (!sp.contains(key)) {
                AppMethodBeat.o(17786);
                return dv;
            }
            float value = sp.getFloat(key, dv);
            AppMethodBeat.o(17786);
            return value;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17786);
            return dv;
        }
    }

    /**
     * Rebuilds a string map from a JSON array of objects stored under key, merging the fields of
     * every object into one HashMap. It never returns null: any parse failure leaves whatever
     * entries were collected so far. There is no guard on context, name or key.
     */
    public static HashMap<String, String> getHashMap(Context context, String name, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key}, null, changeQuickRedirect, true, 4774, new Class[]{Context.class, String.class, String.class});
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        AppMethodBeat.i(17805);
        HashMap<String, String> map = new HashMap<>();
        // A missing key yields "", which the JSONArray constructor rejects with JSONException, so
        // the method returns an empty map.
        String data = context.getSharedPreferences(name, 0).getString(key, "");
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                // Each element must be a JSON object. A non-object element makes getJSONObject
                // throw, and the loop ends with the entries gathered before it.
                JSONObject itemObject = array.getJSONObject(i);
                JSONArray itemNames = itemObject.names();
                if (itemNames != null) {
                    for (int j = 0; j < itemNames.length(); j++) {
                        String itemName = itemNames.getString(j);
                        // getString turns numbers and booleans into text. A later object with the
                        // same name overwrites an earlier one, e.g. [{"a":"1"},{"a":"2","b":"3"}]
                        // yields {a=2, b=3}.
                        String itemValue = itemObject.getString(itemName);
                        map.put(itemName, itemValue);
                    }
                }
            }
        } catch (JSONException e) {
        }
        AppMethodBeat.o(17805);
        return map;
    }

    /**
     * Same guard and fallback rules as getBoolean, reading with sp.getInt. A Short passed to
     * setStorage is widened and stored as an int, so it reads back here.
     */
    public static int getInt(Context context, String name, String key, int dv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, new Integer(dv)}, null, changeQuickRedirect, true, 4760, new Class[]{Context.class, String.class, String.class, Integer.TYPE});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(17777);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17777);
            return dv;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(name, 0);
            if (!sp.contains(key)) {
                AppMethodBeat.o(17777);
                return dv;
            }
            int value = sp.getInt(key, dv);
            AppMethodBeat.o(17777);
            return value;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17777);
            return dv;
        }
    }

    /**
     * Same guard and fallback rules as getBoolean, reading with sp.getLong. An Integer stored by
     * putInt is not widened: getLong throws ClassCastException inside the try and dv is returned.
     */
    public static long getLong(Context context, String name, String key, long dv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, new Long(dv)}, null, changeQuickRedirect, true, 4763, new Class[]{Context.class, String.class, String.class, Long.TYPE});
        if (result.isSupported) {
            return (Long) result.result;
        }
        AppMethodBeat.i(17781);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17781);
            return dv;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(name, 0);
            if (!sp.contains(key)) {
                AppMethodBeat.o(17781);
                return dv;
            }
            long value = sp.getLong(key, dv);
            AppMethodBeat.o(17781);
            return value;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17781);
            return dv;
        }
    }

    /**
     * Returns the stored String, or dv under the same rules as getBoolean. getDouble relies on
     * this method for its reads. Because putString and putStringSync remove the key when given an
     * empty value, a key written with "" through them reads back as dv; setStorage, however,
     * stores "" as is.
     */
    public static String getString(Context context, String name, String key, String dv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, dv}, null, changeQuickRedirect, true, 4754, new Class[]{Context.class, String.class, String.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(17767);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17767);
            return dv;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(name, 0);
            if (!sp.contains(key)) {
                AppMethodBeat.o(17767);
                return dv;
            }
            String string = sp.getString(key, dv);
            AppMethodBeat.o(17767);
            return string;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17767);
            return dv;
        }
    }

    /**
     * Returns the stored string set, or dv under the same rules as getBoolean. putStringSet and
     * putStringSetSync remove the key for a null or empty set, so writing an empty set through
     * them reads back as dv.
     */
    public static Set<String> getStringSet(Context context, String name, String key, Set<String> dv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, dv}, null, changeQuickRedirect, true, 4757, new Class[]{Context.class, String.class, String.class, Set.class});
        if (result.isSupported) {
            return (Set) result.result;
        }
        AppMethodBeat.i(17770);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17770);
            return dv;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(name, 0);
            if (!sp.contains(key)) {
                AppMethodBeat.o(17770);
                return dv;
            }
            Set<String> stringSet = sp.getStringSet(key, dv);
            AppMethodBeat.o(17770);
            return stringSet;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17770);
            return dv;
        }
    }

    /**
     * Writes one boolean with apply and reports nothing. Nothing is written when context is null
     * or name or key is empty. Exceptions are logged and swallowed.
     */
    public static void putBoolean(Context context, String name, String key, boolean value) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false, while the
        // type array still lists Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{context, name, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4771, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17797);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17797);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            edit.putBoolean(key, value);
            // apply updates the in-memory values at once and schedules the disk write, so a later
            // disk failure is not reported to this caller.
            edit.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17797);
    }

    /**
     * Commits on the calling thread and returns commit's result, so it waits on the disk write,
     * unlike putBoolean. false also covers a null context, an empty name or key, and any
     * exception.
     */
    public static boolean putBooleanSync(Context context, String name, String key, boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4770, new Class[]{Context.class, String.class, String.class, Boolean.TYPE});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17794);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17794);
            return false;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            edit.putBoolean(key, value);
            // commit returns false when the write to disk fails.
            boolean commit = edit.commit();
            AppMethodBeat.o(17794);
            return commit;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17794);
            return false;
        }
    }

    /**
     * Stores the double as text through putString, e.g. 3.0 becomes "3.0", so getDouble is the
     * matching reader and getAll shows a String. The text is never empty, so the removal that
     * putString applies to empty values never happens here.
     */
    public static void putDouble(Context context, String name, String key, double value) {
        if (PatchProxy.proxy(new Object[]{context, name, key, new Double(value)}, null, changeQuickRedirect, true, 4768, new Class[]{Context.class, String.class, String.class, Double.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17788);
        putString(context, name, key, value + "");
        AppMethodBeat.o(17788);
    }

    /**
     * Synchronous counterpart of putDouble, with the same string encoding. It returns
     * putStringSync's commit result, which is false for invalid input.
     */
    public static boolean putDoubleSync(Context context, String name, String key, double value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, new Double(value)}, null, changeQuickRedirect, true, 4767, new Class[]{Context.class, String.class, String.class, Double.TYPE});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17787);
        boolean putStringSync = putStringSync(context, name, key, value + "");
        AppMethodBeat.o(17787);
        return putStringSync;
    }

    /**
     * Stores a native float, unlike putDouble. A value written here must be read with getFloat;
     * getDouble would go through getString, whose read fails with a ClassCastException, and fall
     * back to its default text.
     */
    public static void putFloat(Context context, String name, String key, float value) {
        if (PatchProxy.proxy(new Object[]{context, name, key, new Float(value)}, null, changeQuickRedirect, true, 4765, new Class[]{Context.class, String.class, String.class, Float.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17784);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17784);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            edit.putFloat(key, value);
            edit.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17784);
    }

    /**
     * Commits one float on the calling thread and returns the result. false covers invalid input,
     * a failed write and any logged exception.
     */
    public static boolean putFloatSync(Context context, String name, String key, float value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, new Float(value)}, null, changeQuickRedirect, true, 4764, new Class[]{Context.class, String.class, String.class, Float.TYPE});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17783);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17783);
            return false;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            edit.putFloat(key, value);
            boolean commit = edit.commit();
            AppMethodBeat.o(17783);
            return commit;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17783);
            return false;
        }
    }

    /**
     * Serialises the whole map into one JSON object wrapped in a one-element array, which is the
     * shape getHashMap reads back, e.g. an empty map is stored as "[{}]". The write uses a
     * blocking commit whose result is discarded. There is no guard on context, name or key, and
     * map must be non-null.
     */
    public static void putHashMap(Context context, String name, String key, HashMap<String, String> map) {
        if (PatchProxy.proxy(new Object[]{context, name, key, map}, null, changeQuickRedirect, true, 4773, new Class[]{Context.class, String.class, String.class, HashMap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17803);
        JSONArray array = new JSONArray();
        Set<Map.Entry<String, String>> entrys = map.entrySet();
        JSONObject itemObject = new JSONObject();
        for (Map.Entry<String, String> entry : entrys) {
            try {
                // A JSONException for one entry skips only that entry; the rest of the map is
                // still written.
                itemObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
            }
        }
        array.put(itemObject);
        SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
        edit.putString(key, array.toString());
        edit.commit();
        AppMethodBeat.o(17803);
    }

    /**
     * Applies one int under the same guards and logging as putBoolean. The value occupies the int
     * slot, so getLong on the same key returns its default.
     */
    public static void putInt(Context context, String name, String key, int value) {
        if (PatchProxy.proxy(new Object[]{context, name, key, new Integer(value)}, null, changeQuickRedirect, true, 4759, new Class[]{Context.class, String.class, String.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17775);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17775);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            edit.putInt(key, value);
            edit.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17775);
    }

    /**
     * Commits one int on the calling thread and returns commit's result. false covers invalid
     * input and any logged exception.
     */
    public static boolean putIntSync(Context context, String name, String key, int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, new Integer(value)}, null, changeQuickRedirect, true, 4758, new Class[]{Context.class, String.class, String.class, Integer.TYPE});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17774);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17774);
            return false;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            edit.putInt(key, value);
            boolean commit = edit.commit();
            AppMethodBeat.o(17774);
            return commit;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17774);
            return false;
        }
    }

    /**
     * Applies one long under the same guards and logging as putBoolean. Only getLong reads it
     * back; getInt on the same key hits a type mismatch and returns its default.
     */
    public static void putLong(Context context, String name, String key, long value) {
        if (PatchProxy.proxy(new Object[]{context, name, key, new Long(value)}, null, changeQuickRedirect, true, 4762, new Class[]{Context.class, String.class, String.class, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17779);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17779);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            edit.putLong(key, value);
            edit.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17779);
    }

    /**
     * Commits one long on the calling thread and returns commit's result, or false for invalid
     * input or any logged exception.
     */
    public static boolean putLongSync(Context context, String name, String key, long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, new Long(value)}, null, changeQuickRedirect, true, 4761, new Class[]{Context.class, String.class, String.class, Long.TYPE});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17778);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17778);
            return false;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            edit.putLong(key, value);
            boolean commit = edit.commit();
            AppMethodBeat.o(17778);
            return commit;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17778);
            return false;
        }
    }

    /**
     * Applies one String. A null or empty value removes the key instead of storing it:
     * putString(ctx, "f", "k", "") followed by getString(ctx, "f", "k", "d") returns "d", and
     * contains then reports false.
     */
    public static void putString(Context context, String name, String key, String value) {
        if (PatchProxy.proxy(new Object[]{context, name, key, value}, null, changeQuickRedirect, true, 4753, new Class[]{Context.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17765);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17765);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            if (TextUtils.isEmpty(value)) {
                edit.remove(key);
            } else {
                edit.putString(key, value);
            }
            edit.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17765);
    }

    public static void putStringSet(Context context, String name, String key, @Nullable Set<String> value) {
        if (PatchProxy.proxy(new Object[]{context, name, key, value}, null, changeQuickRedirect, true, 4756, new Class[]{Context.class, String.class, String.class, Set.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17769);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17769);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            if (value == null || value.isEmpty()) {
                edit.remove(key);
            } else {
                edit.putStringSet(key, value);
            }
            edit.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17769);
    }

    /**
     * Commits a string set on the calling thread and returns commit's result. A null or empty set
     * removes the key, and that removal is committed the same way.
     */
    public static boolean putStringSetSync(Context context, String name, String key, @Nullable Set<String> value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, value}, null, changeQuickRedirect, true, 4755, new Class[]{Context.class, String.class, String.class, Set.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17768);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17768);
            return false;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            if (value == null || value.isEmpty()) {
                edit.remove(key);
            } else {
                edit.putStringSet(key, value);
            }
            boolean commit = edit.commit();
            AppMethodBeat.o(17768);
            return commit;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17768);
            return false;
        }
    }

    /**
     * Commits one String on the calling thread and returns commit's result. putDoubleSync depends
     * on it. As in putString, a null or empty value removes the key rather than storing "".
     */
    public static boolean putStringSync(Context context, String name, String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, value}, null, changeQuickRedirect, true, 4752, new Class[]{Context.class, String.class, String.class, String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17761);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17761);
            return false;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            if (TextUtils.isEmpty(value)) {
                edit.remove(key);
            } else {
                edit.putString(key, value);
            }
            boolean commit = edit.commit();
            AppMethodBeat.o(17761);
            return commit;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17761);
            return false;
        }
    }

    /**
     * Removes one key with apply. An absent key is not an error. The effect on the file matches
     * putString with an empty value.
     */
    public static void removeStorage(Context context, String name, String key) {
        if (PatchProxy.proxy(new Object[]{context, name, key}, null, changeQuickRedirect, true, 4745, new Class[]{Context.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17741);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17741);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            edit.remove(key);
            edit.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17741);
    }

    /**
     * Removes one key with a blocking commit. true reports that commit succeeded, not that the key
     * was present beforehand.
     */
    public static boolean removeStorageSync(Context context, String name, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key}, null, changeQuickRedirect, true, 4744, new Class[]{Context.class, String.class, String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17738);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17738);
            return false;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            edit.remove(key);
            boolean commit = edit.commit();
            AppMethodBeat.o(17738);
            return commit;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17738);
            return false;
        }
    }

    /**
     * Writes every entry of the Bundle in one edit, so the entries are applied together; a null or
     * empty Bundle does nothing. Any exception while building the edit is logged, and nothing from
     * the Bundle is saved, because apply is reached only after the loop finishes.
     */
    public static void setStorage(Context context, String name, Bundle storage) {
        if (PatchProxy.proxy(new Object[]{context, name, storage}, null, changeQuickRedirect, true, 4746, new Class[]{Context.class, String.class, Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17744);
        if (context == null || TextUtils.isEmpty(name) || storage == null || storage.isEmpty()) {
            AppMethodBeat.o(17744);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            Set<String> entrySet = storage.keySet();
            for (String key : entrySet) {
                Object value = storage.get(key);
                // A null value removes the key, so one Bundle can both set and delete keys in the
                // same edit.
                if (value == null) {
                    edit.remove(key);
                } else if ((value instanceof Integer) || (value instanceof Short)) {
                    // A Short is widened to int, e.g. (short) 7 is stored as the int 7 and reads
                    // back through getInt, not as a Short.
                    edit.putInt(key, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    edit.putLong(key, ((Long) value).longValue());
                } else if (value instanceof Float) {
                    edit.putFloat(key, ((Float) value).floatValue());
                } else if (value instanceof Double) {
                    // A Double is saved as its text, e.g. 2.5 as "2.5", matching putDouble, so
                    // getDouble can parse it back and getFloat cannot read it.
                    edit.putString(key, value + "");
                } else if (value instanceof Boolean) {
                    edit.putBoolean(key, ((Boolean) value).booleanValue());
                } else if (value instanceof String) {
                    // Unlike putString, an empty String is stored here rather than removing the
                    // key.
                    edit.putString(key, (String) value);
                } else {
                    // Byte, Character, arrays, string sets and any other type reach this branch
                    // and are stored as whatever text JSONUtils.toJson returns; a Set<String> is
                    // therefore not written with putStringSet.
                    edit.putString(key, JSONUtils.toJson(value));
                }
            }
            edit.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17744);
    }

    /**
     * Same type mapping and null handling as setStorage(Bundle), but it commits on the calling
     * thread and returns the result. It returns false for a null context, an empty name, a null or
     * empty Bundle, or any exception; on an exception nothing is committed.
     */
    public static boolean setStorageSync(Context context, String name, Bundle storage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, storage}, null, changeQuickRedirect, true, 4747, new Class[]{Context.class, String.class, Bundle.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17747);
        if (context == null || TextUtils.isEmpty(name) || storage == null || storage.isEmpty()) {
            AppMethodBeat.o(17747);
            return false;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            Set<String> entrySet = storage.keySet();
            for (String key : entrySet) {
                Object value = storage.get(key);
                if (value == null) {
                    edit.remove(key);
                } else if ((value instanceof Integer) || (value instanceof Short)) {
                    edit.putInt(key, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    edit.putLong(key, ((Long) value).longValue());
                } else if (value instanceof Float) {
                    edit.putFloat(key, ((Float) value).floatValue());
                } else if (value instanceof Double) {
                    edit.putString(key, value + "");
                } else if (value instanceof Boolean) {
                    edit.putBoolean(key, ((Boolean) value).booleanValue());
                } else if (value instanceof String) {
                    edit.putString(key, (String) value);
                } else {
                    edit.putString(key, JSONUtils.toJson(value));
                }
            }
            boolean commit = edit.commit();
            AppMethodBeat.o(17747);
            return commit;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17747);
            return false;
        }
    }

    /**
     * Map counterpart of setStorage(Bundle), with identical type mapping and rules, and no result
     * reported. A key mapped to null is removed, so {"a": null, "b": 1} deletes a and stores b as
     * the int 1 in one apply.
     */
    public static void setStorage(Context context, String name, Map<String, Object> storage) {
        if (PatchProxy.proxy(new Object[]{context, name, storage}, null, changeQuickRedirect, true, 4748, new Class[]{Context.class, String.class, Map.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17752);
        if (context == null || TextUtils.isEmpty(name) || storage == null || storage.isEmpty()) {
            AppMethodBeat.o(17752);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            // Keys are iterated and each value is looked up again with get. If a fail-fast map
            // such as HashMap changes during the loop, the iterator throws, the exception is
            // logged and the whole edit is dropped.
            Set<String> entrySet = storage.keySet();
            for (String key : entrySet) {
                Object value = storage.get(key);
                if (value == null) {
                    edit.remove(key);
                } else if ((value instanceof Integer) || (value instanceof Short)) {
                    edit.putInt(key, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    edit.putLong(key, ((Long) value).longValue());
                } else if (value instanceof Float) {
                    edit.putFloat(key, ((Float) value).floatValue());
                } else if (value instanceof Double) {
                    edit.putString(key, value + "");
                } else if (value instanceof Boolean) {
                    edit.putBoolean(key, ((Boolean) value).booleanValue());
                } else if (value instanceof String) {
                    edit.putString(key, (String) value);
                } else {
                    edit.putString(key, JSONUtils.toJson(value));
                }
            }
            edit.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17752);
    }

    /**
     * Synchronous Map counterpart, with the same type mapping. It returns commit's result, or
     * false for invalid input, an empty map or any exception, in which case none of the entries
     * are committed.
     */
    public static boolean setStorageSync(Context context, String name, Map<String, Object> storage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, storage}, null, changeQuickRedirect, true, 4749, new Class[]{Context.class, String.class, Map.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17754);
        if (context == null || TextUtils.isEmpty(name) || storage == null || storage.isEmpty()) {
            AppMethodBeat.o(17754);
            return false;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            Set<String> entrySet = storage.keySet();
            for (String key : entrySet) {
                Object value = storage.get(key);
                if (value == null) {
                    edit.remove(key);
                } else if ((value instanceof Integer) || (value instanceof Short)) {
                    edit.putInt(key, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    edit.putLong(key, ((Long) value).longValue());
                } else if (value instanceof Float) {
                    edit.putFloat(key, ((Float) value).floatValue());
                } else if (value instanceof Double) {
                    edit.putString(key, value + "");
                } else if (value instanceof Boolean) {
                    edit.putBoolean(key, ((Boolean) value).booleanValue());
                } else if (value instanceof String) {
                    edit.putString(key, (String) value);
                } else {
                    edit.putString(key, JSONUtils.toJson(value));
                }
            }
            boolean commit = edit.commit();
            AppMethodBeat.o(17754);
            return commit;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17754);
            return false;
        }
    }

    /**
     * Single-key form of the same runtime-type mapping, applied asynchronously. A null value
     * removes the key, while an empty String is stored as "". An Integer such as 5 lands in the
     * int slot and is read back with getInt.
     */
    public static void setStorage(Context context, String name, String key, Object value) {
        if (PatchProxy.proxy(new Object[]{context, name, key, value}, null, changeQuickRedirect, true, 4750, new Class[]{Context.class, String.class, String.class, Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17756);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17756);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            if (value == null) {
                edit.remove(key);
            } else if ((value instanceof Integer) || (value instanceof Short)) {
                edit.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                edit.putLong(key, ((Long) value).longValue());
            } else if (value instanceof Float) {
                edit.putFloat(key, ((Float) value).floatValue());
            } else if (value instanceof Double) {
                edit.putString(key, value + "");
            } else if (value instanceof Boolean) {
                edit.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof String) {
                edit.putString(key, (String) value);
            } else {
                edit.putString(key, JSONUtils.toJson(value));
            }
            edit.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(17756);
    }

    /**
     * Single-key synchronous form of the type mapping. It returns commit's result, or false for a
     * null context, an empty name or key, or any logged exception. Unlike the Bundle and Map
     * forms, a null value is accepted and commits a removal.
     */
    public static boolean setStorageSync(Context context, String name, String key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key, value}, null, changeQuickRedirect, true, 4751, new Class[]{Context.class, String.class, String.class, Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17758);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17758);
            return false;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
            if (value == null) {
                edit.remove(key);
            } else if ((value instanceof Integer) || (value instanceof Short)) {
                edit.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                edit.putLong(key, ((Long) value).longValue());
            } else if (value instanceof Float) {
                edit.putFloat(key, ((Float) value).floatValue());
            } else if (value instanceof Double) {
                edit.putString(key, value + "");
            } else if (value instanceof Boolean) {
                edit.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof String) {
                edit.putString(key, (String) value);
            } else {
                edit.putString(key, JSONUtils.toJson(value));
            }
            boolean commit = edit.commit();
            AppMethodBeat.o(17758);
            return commit;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17758);
            return false;
        }
    }

    /**
     * Reports whether the key exists in the file; false also covers a null context, an empty name
     * or key, and exceptions. Because putString removes keys for empty values, contains is false
     * after writing "" through putString but true after setStorage with "".
     */
    public static boolean contains(Context context, String name, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, key}, null, changeQuickRedirect, true, 4775, new Class[]{Context.class, String.class, String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17808);
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17808);
            return false;
        }
        try {
            boolean contains = context.getSharedPreferences(name, 0).contains(key);
            AppMethodBeat.o(17808);
            return contains;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(17808);
            return false;
        }
    }
}
