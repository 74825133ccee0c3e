/*
 * Stores strings in a private SharedPreferences file through one lazily created instance, each
 * tagged with an absolute expiry time. putWithExpiry writes the expiry in milliseconds, then '@',
 * then the value. get splits that back apart and returns the value only while the expiry is still
 * in the future.
 */
package com.ctrip.infosec.firewall.v2.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;

import java.util.Locale;

/**
 * SharedPreferences wrapper
 */
public class CacheProvider {

    private static final String PREFS_NAME = "PRIVACY_FIREWALL_CACHE";
    /**
     * 默认过期时间: 30 * 24 * 60 * 60 s
     */
    private static final int DEFAULT_EXPIRE_SECONDS = 2592000;

    private static CacheProvider instance;

    private final Context context;
    private final SharedPreferences prefs;

    private CacheProvider(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取带过期时间的存储值
     *
     * @param value  被缓存的值
     * @param second 过期时间，单位s
     */
    private String encodeWithExpiry(String value, int second) {
        // Example: called at 1000 ms with second 60 and value abc, this stores "61000@abc". The
        // 1000L keeps the multiplication in long.
        return String.format(Locale.CHINA, "%d@%s",
                System.currentTimeMillis() + second * 1000L, value);
    }

    /**
     * Double-checked locking creates the instance once, using the application context from
     * FwBaseContext.
     */
    public static CacheProvider getInstance() {
        if (instance == null) {
            synchronized (CacheProvider.class) {
                if (instance == null) {
                    instance = new CacheProvider(FwBaseContext.getAppContext());
                }
            }
        }

        return instance;
    }

    private String getUnexpiredValue(String storedValue) {
        // A limit of 2 splits only at the first '@', so a value containing '@' comes back whole.
        // An expired entry yields null but stays stored.
        String[] tuple = storedValue.split("@", 2);
        return Long.parseLong(tuple[0]) > System.currentTimeMillis() ? tuple[1] : null;
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // apply writes to disk asynchronously, while the in-memory preferences change at once.
        editor.apply();
    }

    public String get(String key) {
        String ret = prefs.getString(key, null);
        if (ret == null) {
            return null;
        } else {
            return getUnexpiredValue(ret);
        }
    }

    public void put(String key, String value) {
        putWithExpiry(key, value, DEFAULT_EXPIRE_SECONDS);
    }

    /**
     * 保存带有过期时间的值
     *
     * @param second 过期时间，单位s
     */
    public boolean putWithExpiry(String key, String value, int second) {
        if (key == null || key == "" || value == null || value == "") {
            return false;
        }

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key, encodeWithExpiry(value, second));
        editor.apply();

        return true;
    }
}
