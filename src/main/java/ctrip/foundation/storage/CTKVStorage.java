package ctrip.foundation.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ctrip.foundation.FoundationContextHolder;

/**
 * Key-value storage by domain, one SharedPreferences file per domain. The "MMKV" methods read the
 * same files (the domains written through this class are listed in an index file).
 */
public class CTKVStorage {

    private static final String DOMAIN_INDEX = "ctkv_domain_index";
    private static final String DOMAINS_KEY = "domains";

    private static final CTKVStorage instance = new CTKVStorage();

    public static CTKVStorage getInstance() {
        return instance;
    }

    private Context context() {
        return FoundationContextHolder.getContext();
    }

    /**
     * A null domain or a missing context gives null; reads then return their default and writes do
     * nothing.
     */
    private SharedPreferences prefs(String domain) {
        Context context = context();
        if (context == null || domain == null) {
            return null;
        }
        return context.getSharedPreferences(domain, Context.MODE_PRIVATE);
    }

    /**
     * Every write path, remove and clear included, goes through here, so any domain written to
     * gets listed in the index.
     */
    private SharedPreferences.Editor editor(String domain) {
        SharedPreferences sp = prefs(domain);
        if (sp == null) {
            return null;
        }
        registerDomain(domain);
        return sp.edit();
    }

    /**
     * Synchronized so two first writes to different domains cannot both read the old set and each
     * overwrite the other's addition.
     */
    private synchronized void registerDomain(String domain) {
        Context context = context();
        if (context == null) {
            return;
        }
        SharedPreferences index = context.getSharedPreferences(DOMAIN_INDEX, Context.MODE_PRIVATE);
        Set<String> domains = index.getStringSet(DOMAINS_KEY, null);
        // Already listed: the index is not rewritten.
        if (domains != null && domains.contains(domain)) {
            return;
        }
        // A copy is stored because the set returned by getStringSet must not be changed in place.
        Set<String> updated = domains == null ? new HashSet<String>() : new HashSet<>(domains);
        updated.add(domain);
        index.edit().putStringSet(DOMAINS_KEY, updated).apply();
    }

    public String getString(String domain, String key, String defaultValue) {
        SharedPreferences sp = prefs(domain);
        if (sp == null) {
            return defaultValue;
        }
        try {
            return sp.getString(key, defaultValue);
        } catch (ClassCastException e) {
            Object value = sp.getAll().get(key);
            return value == null ? defaultValue : String.valueOf(value);
        }
    }

    public void setString(String domain, String key, String value) {
        SharedPreferences.Editor editor = editor(domain);
        if (editor != null) {
            editor.putString(key, value).apply();
        }
    }

    /** The same value as getString (the last flag is accepted for the callers' signature). */
    public String getStringValueFromMMKV(String domain, String key, String defaultValue, boolean flag) {
        return getString(domain, key, defaultValue);
    }

    public boolean getBoolean(String domain, String key, boolean defaultValue) {
        SharedPreferences sp = prefs(domain);
        try {
            return sp == null ? defaultValue : sp.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void setBoolean(String domain, String key, boolean value) {
        SharedPreferences.Editor editor = editor(domain);
        if (editor != null) {
            editor.putBoolean(key, value).apply();
        }
    }

    public int getInt(String domain, String key, int defaultValue) {
        SharedPreferences sp = prefs(domain);
        try {
            return sp == null ? defaultValue : sp.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void setInt(String domain, String key, int value) {
        SharedPreferences.Editor editor = editor(domain);
        if (editor != null) {
            editor.putInt(key, value).apply();
        }
    }

    public long getLong(String domain, String key, long defaultValue) {
        SharedPreferences sp = prefs(domain);
        try {
            return sp == null ? defaultValue : sp.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void setLong(String domain, String key, long value) {
        SharedPreferences.Editor editor = editor(domain);
        if (editor != null) {
            editor.putLong(key, value).apply();
        }
    }

    public Set<String> getStringSet(String domain, String key, Set<String> defaultValue) {
        SharedPreferences sp = prefs(domain);
        try {
            Set<String> value = sp == null ? null : sp.getStringSet(key, null);
            // Copied so callers can change the result without touching the stored set.
            return value == null ? defaultValue : new HashSet<>(value);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void setStringSet(String domain, String key, Set<String> value) {
        SharedPreferences.Editor editor = editor(domain);
        if (editor != null) {
            // Copied so later changes to the caller's set do not reach the stored value; null
            // removes the key.
            editor.putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
        }
    }

    public void remove(String domain, String key) {
        SharedPreferences.Editor editor = editor(domain);
        if (editor != null) {
            editor.remove(key).apply();
        }
    }

    public void removeAllKeysByDomain(String domain) {
        SharedPreferences.Editor editor = editor(domain);
        if (editor != null) {
            // Clears the keys, but the domain stays listed in the index.
            editor.clear().apply();
        }
    }

    /**
     * True only for domains written through this class; a file created some other way is not
     * listed.
     */
    public boolean isMMKVContainsDomain(String domain) {
        Context context = context();
        if (context == null || domain == null) {
            return false;
        }
        Set<String> domains = context.getSharedPreferences(DOMAIN_INDEX, Context.MODE_PRIVATE).getStringSet(DOMAINS_KEY, null);
        return domains != null && domains.contains(domain);
    }

    public List<String> getAllMMKVDomain() {
        Context context = context();
        List<String> list = new ArrayList<>();
        if (context != null) {
            Set<String> domains = context.getSharedPreferences(DOMAIN_INDEX, Context.MODE_PRIVATE).getStringSet(DOMAINS_KEY, null);
            if (domains != null) {
                list.addAll(domains);
            }
        }
        return list;
    }

    public String[] getMMKVAllKeys(String domain) {
        SharedPreferences sp = prefs(domain);
        if (sp == null) {
            return new String[0];
        }
        // Keys of every value type are included.
        Set<String> keys = sp.getAll().keySet();
        return keys.toArray(new String[0]);
    }

    /** The string values of a domain. */
    public Map<String, String> getAllStringValueFromMMKV(String domain) {
        Map<String, String> result = new HashMap<>();
        SharedPreferences sp = prefs(domain);
        if (sp != null) {
            // Booleans, numbers and sets are left out.
            for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
                if (entry.getValue() instanceof String) {
                    result.put(entry.getKey(), (String) entry.getValue());
                }
            }
        }
        return result;
    }

    public Map<String, ?> getSharedPreferencesAllKV(String domain) {
        SharedPreferences sp = prefs(domain);
        // The map comes straight from getAll, and callers must not modify it; an empty map is
        // returned when no file can be opened.
        return sp == null ? new HashMap<String, Object>() : sp.getAll();
    }

    public Map<String, ?> getMMKVKvDetailByDomain(String domain) {
        return getSharedPreferencesAllKV(domain);
    }
}
