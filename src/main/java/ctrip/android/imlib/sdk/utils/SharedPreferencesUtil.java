package ctrip.android.imlib.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.android.imlib.sdk.manager.IMLoginManager;

/**
 * Preferences of the IM SDK. get/put keep a value of the default's type; the "CP" forms keep it
 * for the account logged in (the key is prefixed with the account).
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "im_sdk_preferences";

    private static SharedPreferences preferences(Context context) {
        // A null context falls back to the application context, so BaseContextUtil must already
        // hold one.
        Context ctx = context != null ? context : BaseContextUtil.getApplicationContext();
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as its toString text and can only be read
            // back with a String default. A null value stores null, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background. A get right after it already sees the new value
        // in memory.
        editor.apply();
    }

    /** The value of the key, of the default's type; the default when there is none. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        // The default picks the getter. If the stored value has another type, SharedPreferences
        // throws ClassCastException. A null default reads a string.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    private static String accountKey(String key) {
        // Account "abc" and key "unread" give "abc_unread". After the account changes, the other
        // account's values are no longer read.
        return IMLoginManager.instance().currentAccount() + "_" + key;
    }

    public static boolean getCPBoolean(String key, boolean defaultValue) {
        // The cast holds because a Boolean default makes get return a Boolean.
        return (Boolean) get(null, accountKey(key), defaultValue);
    }

    public static void putCPBoolean(String key, boolean value) {
        put(null, accountKey(key), value);
    }

    public static String getCPString(String key, String defaultValue) {
        return (String) get(null, accountKey(key), defaultValue);
    }

    public static void putCPString(String key, String value) {
        put(null, accountKey(key), value);
    }
}
