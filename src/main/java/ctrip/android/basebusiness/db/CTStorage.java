package ctrip.android.basebusiness.db;

import android.os.Handler;
import android.os.Looper;

import ctrip.foundation.storage.CTKVStorage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Key-value storage of pages and plugins, by domain and key, each value with a lifetime in seconds
 * (-1 or 0: kept until removed). Values live in the app's key-value storage; an entry past its
 * lifetime reads as missing and is removed. The secret flag is accepted as callers pass it; secret
 * values are kept in the same place. A memory-only value lives in this process alone (never
 * written to the key-value storage) and goes with it.
 */
public class CTStorage {

    public interface ResultCallback {
        void onResult(String result);
    }

    public interface ResultAllKeysCallback {
        void onResult(Map<String, Map<String, String>> result);
    }

    /**
     * Expiry times are kept in a sibling domain, "<domain>__ctstorage_expire", under the same key,
     * in ms since the epoch.
     */
    private static final String EXPIRE_DOMAIN_SUFFIX = "__ctstorage_expire";

    private static final CTStorage INSTANCE = new CTStorage();

    /**
     * A single thread, so async reads run off the main thread in the order they were asked.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Memory-only entries: domain and key to {value, expiry time in ms (0: none)}. */
    private final Map<String, Object[]> memoryEntries = new ConcurrentHashMap<>();

    public static CTStorage getInstance() {
        return INSTANCE;
    }

    private CTStorage() {
    }

    private static String expireDomain(String domain) {
        return domain + EXPIRE_DOMAIN_SUFFIX;
    }

    /**
     * A stored 0 means none and never expires. For example, a value set at 1,000,000 ms with a 60
     * s lifetime expires after 1,060,000.
     */
    private boolean isExpired(String domain, String key) {
        long expireAt = CTKVStorage.getInstance().getLong(expireDomain(domain), key, 0L);
        return expireAt > 0 && expireAt < System.currentTimeMillis();
    }

    public String get(String domain, String key, String defaultValue) {
        return get(domain, key, defaultValue, false);
    }

    public String get(String domain, String key, String defaultValue, boolean isSecret) {
        if (domain == null || key == null) {
            return defaultValue;
        }
        // A memory-only entry hides the stored value of the same domain and key.
        Object[] memoryEntry = memoryEntries.get(domain + "\n" + key);
        if (memoryEntry != null) {
            long expireAt = (Long) memoryEntry[1];
            // Still valid at the expiry millisecond itself; 0 means it never expires.
            if (expireAt <= 0 || expireAt >= System.currentTimeMillis()) {
                return (String) memoryEntry[0];
            }
            memoryEntries.remove(domain + "\n" + key);
        }
        // An expired stored value is removed on read, so the next get finds nothing.
        if (isExpired(domain, key)) {
            remove(domain, key);
            return defaultValue;
        }
        return CTKVStorage.getInstance().getString(domain, key, defaultValue);
    }

    /**
     * The value is read off the calling thread and handed to the callback on the main thread.
     */
    public void getAsync(final String key, final String domain, final String defaultValue, final boolean isSecret, final ResultCallback callback) {
        executor.execute(() -> {
            final String value = get(domain, key, defaultValue, isSecret);
            if (callback != null) {
                mainHandler.post(() -> callback.onResult(value));
            }
        });
    }

    public boolean set(String domain, String key, String value, long lifetimeSeconds) {
        return set(domain, key, value, lifetimeSeconds, false);
    }

    public boolean set(String domain, String key, String value, long lifetimeSeconds, boolean isSecret, boolean memoryOnly) {
        if (!memoryOnly) {
            return set(domain, key, value, lifetimeSeconds, isSecret);
        }
        if (domain == null || key == null) {
            return false;
        }
        // A lifetime of 0 or less keeps the value until it is removed or the process ends.
        long expireAt = lifetimeSeconds > 0 ? System.currentTimeMillis() + lifetimeSeconds * 1000L : 0L;
        memoryEntries.put(domain + "\n" + key, new Object[]{value, expireAt});
        return true;
    }

    public boolean set(String domain, String key, String value, long lifetimeSeconds, boolean isSecret) {
        if (domain == null || key == null) {
            return false;
        }
        // Dropped so a stale memory-only value doesn't hide the one written now.
        memoryEntries.remove(domain + "\n" + key);
        CTKVStorage.getInstance().setString(domain, key, value);
        if (lifetimeSeconds > 0) {
            CTKVStorage.getInstance().setLong(expireDomain(domain), key, System.currentTimeMillis() + lifetimeSeconds * 1000L);
        } else {
            CTKVStorage.getInstance().remove(expireDomain(domain), key);
        }
        return true;
    }

    public void remove(String domain, String key) {
        if (domain == null || key == null) {
            return;
        }
        memoryEntries.remove(domain + "\n" + key);
        CTKVStorage.getInstance().remove(domain, key);
        CTKVStorage.getInstance().remove(expireDomain(domain), key);
    }

    /**
     * The live entries of a domain, key to value.
     */
    public Map<String, String> getAllKeysByDomain(String domain) {
        Map<String, String> result = new HashMap<>();
        if (domain == null) {
            return result;
        }
        // Lists stored entries only, not memory-only ones. Expired entries are skipped but left in
        // place.
        for (Map.Entry<String, String> entry : CTKVStorage.getInstance().getAllStringValueFromMMKV(domain).entrySet()) {
            if (!isExpired(domain, entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * Hands the callback, on the main thread, the domain mapped to its live entries.
     */
    public void getAllKeysAsync(final String domain, final ResultAllKeysCallback callback) {
        executor.execute(() -> {
            final Map<String, Map<String, String>> result = new HashMap<>();
            result.put(domain, getAllKeysByDomain(domain));
            if (callback != null) {
                mainHandler.post(() -> callback.onResult(result));
            }
        });
    }
}
