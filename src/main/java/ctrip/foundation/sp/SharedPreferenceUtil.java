package ctrip.foundation.sp;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.foundation.FoundationContextHolder;

/**
 * The app's default shared preferences file.
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "ctrip_foundation_sp";

    /**
     * Null until the context holder has a context; every getter then returns its default and every
     * put does nothing.
     */
    private static SharedPreferences prefs() {
        Context context = FoundationContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // apply() updates the in-memory copy at once and writes to disk in the background, so
            // a process killed right after may lose the value.
            sp.edit().putString(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defaultValue : sp.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }
}
