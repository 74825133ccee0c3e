package com.ctrip.minotro.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ctrip.minotro.aphone.manager.EbkAppGlobal;

import java.util.Locale;

/**
 * Provide local cache for simplicity in a way like memcached
 *
 */
public class CacheProvider {
    /**
     * Entries live in their own private preferences file, so clearing other preferences never
     * touches this cache.
     */
    private static final String SP_FILENAME = "CACHE_PROVIDER_CACHE_SP_FILENAME";
    private final Context context;
    private final SharedPreferences prefs;
    private static CacheProvider instance;

    /**
     * Thirty days: 60*60*24*30 = 2,592,000 seconds.
     */
    private static final int DEFAULT_EXPIRE_SECONDS = 60*60*24*30;

    private CacheProvider(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(SP_FILENAME, Context.MODE_PRIVATE);
    }

    public static CacheProvider getInstance() {
        if (instance == null) {
            synchronized (CacheProvider.class) {
                if (instance == null) {
                    instance = new CacheProvider(EbkAppGlobal.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private String encodeValue(String value, int expireSeconds) {
        // The stored form is "<expiry epoch millis>@<value>". Multiplying by 1000L keeps the sum
        // in long arithmetic, so 30 days (2,592,000,000 ms) does not overflow int.
        return String.format(Locale.CHINA, "%d@%s", (long)(System.currentTimeMillis()+expireSeconds*1000L), value);
    }

    private String decodeValue(String value) {
        // The limit of 2 splits only at the first '@', so a value that itself contains '@' comes
        // back whole.
        String[] items = value.split("@", 2);
        // 判断是否过期
        if (Long.parseLong(items[0]) > System.currentTimeMillis()) {
            return items[1];
        } else {
            return null;
        }
    }

    /**
     * Remove key from cache
     * @param key cache key
     */
    public void remove(String key) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * access local cache
     * @param key cache key
     * @return cached value, or null if absent or expired
     */
    public String get(String key) {
        String value = this.prefs.getString(key, null);
        if (value == null) {
            return null;
        } else {
            return decodeValue(value);
        }
    }

    /**
     * write cache operation with default cache expire time(1 month)
     * @param key cache key
     * @param value cache value
     */
    public void put(String key, String value) {
        this.putWithExpire(key, value, DEFAULT_EXPIRE_SECONDS);
    }

    /**
     * Write cache operation
     * @param key cache key
     * @param value cache value
     * @param expireSeconds seconds until the value expires
     * @return true if put success, otherwise false
     */
    public boolean putWithExpire(String key, String value, int expireSeconds) {
        // The == "" checks compare references, so only the interned literal is rejected; an empty
        // string built at runtime is still stored.
        if (key == null || key == "" || value == null || value == "") {
            return false;
        }

        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(key, this.encodeValue(value, expireSeconds));
        // apply() writes to disk asynchronously; a following get() still sees the value from the
        // in-memory copy.
        edit.apply();
        return true;
    }

}
