/*
 * Process-wide key/value store backed by a HashMap and reached through a shared instance. Values
 * are stored under the caller's key, or under a key built from the value's hashCode and class name
 * when the key is null or empty. removeValue rebuilds that same key to find the entry. Null values
 * are ignored by both put and removeValue. Every method first asks the patch proxy and runs its
 * own body only when no patch handles the call.
 */
package com.ctrip.minotro.common.storage;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class AttributesSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HashMap<String, Object> attributes = new HashMap<>();

    public AttributesSession() {
    }

    public static AttributesSession getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14796, new Class[0], AttributesSession.class);
        // The shared instance is created when SingleInstanceHolder is initialized, which the JVM
        // does on the first access here.
        return proxyResult.isSupported ? (AttributesSession) proxyResult.result : AttributesSession.SingleInstanceHolder.instance;
    }

    public void clear() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14803, new Class[0], Void.TYPE);
        if (!proxyResult.isSupported) {
            this.attributes.clear();
        }
    }

    public Object getAttribute(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 14798, new Class[]{String.class}, Object.class);
        // Returns null when the key is absent. Because put drops null values, a null result always
        // means the key is absent.
        return proxyResult.isSupported ? proxyResult.result : this.attributes.get(key);
    }

    public String buildKey(Object data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14797, new Class[]{Object.class}, String.class);
        // For example, an Integer with value 42 gets the key "42###java.lang.Integer". Two objects
        // of the same class with equal hash codes share a key, so the second put overwrites the
        // first. Callers here check data for null before calling.
        return proxyResult.isSupported ? (String) proxyResult.result : String.valueOf(data.hashCode()) + "###" + data.getClass().getName();
    }

    public void add(Object data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14800, new Class[]{Object.class}, Void.TYPE);
        if (!proxyResult.isSupported) {
            // Passes a null key, so the value is stored under buildKey(data).
            this.put(null, data);
        }
    }

    public void put(String key, Object data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, data}, this, changeQuickRedirect, false, 14799, new Class[]{String.class, Object.class}, Void.TYPE);
        if (!proxyResult.isSupported) {
            // A null value is dropped, leaving any existing entry under that key untouched.
            if (data != null) {
                if (StringUtils.isEmptyOrNull(key)) {
                    key = this.buildKey(data);
                }

                this.attributes.put(key, data);
            }
        }
    }

    public void removeValue(Object data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14802, new Class[]{Object.class}, Void.TYPE);
        if (!proxyResult.isSupported) {
            if (data != null) {
                // Finds the entry by rebuilding the generated key. A value stored under an
                // explicit key is removed only if that key equals the generated one, and only
                // while the value's hashCode is unchanged since it was stored.
                this.attributes.remove(this.buildKey(data));
            }
        }
    }

    public void removeKey(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 14801, new Class[]{String.class}, Void.TYPE);
        if (!proxyResult.isSupported) {
            // Null or empty keys are ignored instead of being passed to the map.
            if (!StringUtils.isEmptyOrNull(key)) {
                this.attributes.remove(key);
            }
        }
    }

    /**
     * Holds the shared instance; its private constructor prevents creating a holder object.
     */
    public static class SingleInstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final AttributesSession instance = new AttributesSession();

        private SingleInstanceHolder() {
        }
    }
}
