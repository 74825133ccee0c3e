/*
 * Static helpers that read and write boolean, int, String and long values in one private
 * SharedPreferences file named by FILE_NAME. Each write has an asynchronous form that uses apply
 * and returns nothing, and a Sync form that uses commit and returns whether the write reached
 * disk. Every method first rejects a null context or an empty key. Each then catches any exception
 * and logs it through Logger, so callers never see a throw. On failure, writers do nothing or
 * return false, and readers return the caller's default.
 */
package common.android.sender.retrofit2.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

public class RetStorage {

    /**
     * All keys share this file; renaming it makes previously stored values unreachable.
     */
    public final static String FILE_NAME = "commonRetrofit";


    /**
     * 保存数据到sp中（异步提交）
     *
     * @param key     需要保存数据的键值
     * @param value   需要保存的数据的值
     */
    public static void putBoolean(Context context, String key, boolean value) {
        // A null context or empty key is ignored silently; nothing is written and no error is
        // reported.
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // no success result is available.
            editor.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * 保存数据到sp中（同步提交）
     *
     * @param key     需要保存数据的键值
     * @param value   需要保存的数据的值
     */
    public static boolean putBooleanSync(Context context, String key, boolean value) {
        // Invalid input returns false, the same result as a failed disk write.
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value);
            // commit blocks the calling thread until the write finishes and returns false if it
            // fails.
            return editor.commit();
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    /**
     * 获取数据，默认为false
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * 获取保存的数据
     */
    public static boolean getBoolean(Context context, String key, boolean defaultBoolean) {
        // Returns defaultBoolean for a null context, an empty key, a missing key or a failed read.
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultBoolean;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            // The contains check returns the default for an absent key. A value stored under the
            // key with another type makes getBoolean throw ClassCastException, and the catch turns
            // that into the default; for example, after putInt(key, 5), getBoolean returns
            // defaultBoolean.
            if (!sp.contains(key)) {
                return defaultBoolean;
            }
            return sp.getBoolean(key, defaultBoolean);
        } catch (Exception e) {
            Logger.d(e);
            return defaultBoolean;
        }
    }


    /**
     * 保存数据到sp中（异步提交）
     *
     * @param key     需要保存数据的键值
     * @param value   需要保存的数据的值
     */
    public static void putInt(Context context, String key, int value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sp.edit();
            // The rules are the same as in putBoolean: the write is asynchronous, and an invalid
            // key or an exception is ignored after logging.
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * 保存数据到sp中（同步提交）
     *
     * @param key     需要保存数据的键值
     * @param value   需要保存的数据的值
     */
    public static boolean putIntSync(Context context, String key, int value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(key, value);
            // Returns true only when commit reports that the value was written.
            return editor.commit();
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    /**
     * 获取数据，默认为0
     */
    public static int getInt(Context context, String key) {
        // With a default of 0, a stored 0 and a missing key give the same result; pass another
        // default to tell them apart.
        return getInt(context, key, 0);
    }

    /**
     * 获取保存的数据
     */
    public static int getInt(Context context, String key, int defint) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defint;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            // A key holding a non-int value, such as a long from putLong, throws
            // ClassCastException, and the default is returned instead.
            if (!sp.contains(key)) {
                return defint;
            }
            return sp.getInt(key, defint);
        } catch (Exception e) {
            Logger.d(e);
            return defint;
        }
    }


    /**
     * 保存数据到sp中（异步提交），值为空时删除该键
     *
     * @param key     需要保存数据的键值
     * @param value   需要保存的数据的值
     */
    public static void putString(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sp.edit();
            // A null or empty value removes the key instead of storing it, so a later getString
            // returns its default.
            if (TextUtils.isEmpty(value)) {
                editor.remove(key);
            } else {
                editor.putString(key, value);
            }
            editor.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * 保存数据到sp中（同步提交），值为空时删除该键
     *
     * @param key     需要保存数据的键值
     * @param value   需要保存的数据的值
     */
    public static boolean putStringSync(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The removal rule is the same as in putString; commit reports whether the removal or
            // the write was saved.
            if (TextUtils.isEmpty(value)) {
                editor.remove(key);
            } else {
                editor.putString(key, value);
            }
            return editor.commit();
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    /**
     * 获取数据，默认为空字符串
     */
    public static String getString(Context context, String key) {
        // A missing key returns an empty string; pass null as the default to detect absence.
        return getString(context, key, "");
    }

    /**
     * 获取保存的数据
     */
    public static String getString(Context context, String key, String defString) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defString;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            // A stored non-String value throws ClassCastException, and the catch then returns
            // defString.
            if (!sp.contains(key)) {
                return defString;
            }
            return sp.getString(key, defString);
        } catch (Exception e) {
            Logger.d(e);
            return defString;
        }
    }


    /**
     * 保存数据到sp中（异步提交）
     *
     * @param key     需要保存数据的键值
     * @param value   需要保存的数据的值
     */
    public static void putLong(Context context, String key, long value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sp.edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * 保存数据到sp中（同步提交）
     *
     * @param key     需要保存数据的键值
     * @param value   需要保存的数据的值
     */
    public static boolean putLongSync(Context context, String key, long value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(key, value);
            return editor.commit();
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    /**
     * 获取数据，默认为0
     */
    public static long getLong(Context context, String key) {
        // With a default of 0, a stored 0 and a missing key give the same result, as with getInt.
        return getLong(context, key, 0l);
    }

    /**
     * 获取保存的数据
     */
    public static long getLong(Context context, String key, long defLong) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defLong;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            if (!sp.contains(key)) {
                return defLong;
            }
            // A value stored with putInt is not widened to long; getLong throws
            // ClassCastException, and defLong is returned.
            return sp.getLong(key, defLong);
        } catch (Exception e) {
            Logger.d(e);
            return defLong;
        }
    }

}
