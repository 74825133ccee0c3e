/*
 * Collects the start-up data for the replay component: A/B test entries, mobile config entries,
 * per-domain storage key/value pairs and a custom map, plus locale, currency and country. The
 * constructor fills those three strings from ReplayConfig.sGlobalConfigSupplier when it is set.
 * The add methods drop null input. A/B and config entries go into hash sets whose equals and
 * hashCode look only at code or name, so one entry per code or name is kept. Storage entries are
 * grouped into a nested map by domain and then by key, and the getters return the live
 * collections.
 */
package ctrip.foundation.collect.app.replay.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.collect.app.replay.ReplayConfig;
import ctrip.foundation.collect.app.replay.ReplayTraceInit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Replay 组件初始化数据
 */
public class UbtReplayInitBean {
    /**
     * Hook for the PatchProxy checks in this class: each checked method first asks PatchProxy
     * whether a patch takes the call, and returns at once (with the patch's result where one is
     * expected) when it does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unique by code only, because ABItem.equals and hashCode use nothing else.
     */
    private final Set<ABItem> abTests;
    private final Set<MobileConfigItem> mobileConfigList;
    /**
     * Domain to (key to value); the inner map for a domain is created on first use in
     * addStorageItem.
     */
    private final Map<String, Map<String, Object>> storage;
    private Map<String, Object> custom;
    private String locale;
    private String currency;
    private String country;

    public UbtReplayInitBean() {
        // The AppMethodBeat.i and o calls mark method entry and exit for tracing, and each return
        // path in these methods calls o before leaving.
        AppMethodBeat.i(35348);
        abTests = new HashSet<>();
        mobileConfigList = new HashSet<>();
        storage = new HashMap<>();
        custom = new HashMap<>();
        ReplayTraceInit.GlobalConfigSupplier configSupplier = ReplayConfig.sGlobalConfigSupplier;
        // With no global supplier set, locale, currency and country stay null until their setters
        // are called.
        if (configSupplier != null) {
            locale = configSupplier.getLocale();
            currency = configSupplier.getCurrency();
            country = configSupplier.getCountry();
        }
        AppMethodBeat.o(35348);
    }

    public void addABTestItem(ABItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 39799, new Class[]{ABItem.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35355);
        // Null is ignored. An item whose code matches one already held is also left out, because
        // HashSet.add keeps the existing element: adding code "A" with version 2 after code "A"
        // with version 1 keeps version 1.
        if (item == null) {
            AppMethodBeat.o(35355);
        } else {
            this.abTests.add(item);
            AppMethodBeat.o(35355);
        }
    }

    public void addMobileConfigItem(MobileConfigItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 39800, new Class[]{MobileConfigItem.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35356);
        // Null is ignored, and for items with the same name the first one added stays in the set.
        if (item == null) {
            AppMethodBeat.o(35356);
        } else {
            this.mobileConfigList.add(item);
            AppMethodBeat.o(35356);
        }
    }

    public void addStorageItem(StorageItem storageItem) {
        if (PatchProxy.proxy(new Object[]{storageItem}, this, changeQuickRedirect, false, 39798, new Class[]{StorageItem.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35351);
        // Items missing a domain or a key are dropped; a null value is still stored.
        if (storageItem != null && storageItem.isValid()) {
            String domain = storageItem.getDomain();
            Map<String, Object> sItemFromStore = this.storage.get(domain);
            String key = storageItem.getKey();
            Object value = storageItem.getValue();
            // The first item for a domain creates that domain's map with just this key.
            if (sItemFromStore == null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(key, value);
                this.storage.put(domain, map);
            } else if (sItemFromStore.get(key) == null) {
                sItemFromStore.put(key, value);
            }
            AppMethodBeat.o(35351);
            return;
        }
        AppMethodBeat.o(35351);
    }

    /**
     * Returns the internal set itself, so a caller's changes to it show up in this bean.
     */
    public Set<ABItem> getAbTests() {
        return this.abTests;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCurrency() {
        return this.currency;
    }

    public Map<String, Object> getCustom() {
        return this.custom;
    }

    public String getLocale() {
        return this.locale;
    }

    public Set<MobileConfigItem> getMobileConfigList() {
        return this.mobileConfigList;
    }

    public Map<String, Map<String, Object>> getStorage() {
        return this.storage;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Replaces the map made in the constructor; getCustom then returns exactly the map passed
     * here.
     */
    public void setCustom(Map<String, Object> custom) {
        this.custom = custom;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * One storage entry whose identity is the domain and key pair; value takes no part in equals
     * or hashCode.
     */
    public static class StorageItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String domain;
        private String key;
        private Object value;

        public StorageItem() {
        }

        public StorageItem(String domain, String key, Object value) {
            this.domain = domain;
            this.key = key;
            this.value = value;
        }

        @Override // java.lang.Object
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 39805, new Class[]{Object.class}, Boolean.TYPE);
            boolean isEqual = true;
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            AppMethodBeat.i(35338);
            // The same instance falls through to the final return true.
            if (this == o) {
                AppMethodBeat.o(35338);
            } else if (o == null || getClass() != o.getClass()) {
                AppMethodBeat.o(35338);
                return false;
            } else {
                StorageItem that = (StorageItem) o;
                // Equal when both domain and key match under Objects.equals, so two nulls count as
                // a match; value is ignored.
                if (!Objects.equals(this.domain, that.domain) || !Objects.equals(this.key, that.key)) {
                    isEqual = false;
                }
                AppMethodBeat.o(35338);
                return isEqual;
            }
            return true;
        }

        public String getDomain() {
            return this.domain;
        }

        public String getKey() {
            return this.key;
        }

        public Object getValue() {
            return this.value;
        }

        @Override // java.lang.Object
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39806, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            AppMethodBeat.i(35341);
            // Hashes the same two fields that equals compares, which keeps equal items in the same
            // hash bucket.
            int hash = Objects.hash(this.domain, this.key);
            AppMethodBeat.o(35341);
            return hash;
        }

        /**
         * addStorageItem stores an item only when this holds; value may be null.
         */
        public boolean isValid() {
            return this.domain != null && this.key != null;
        }
    }

    /**
     * A/B entry identified by code alone; version is carried along but never compared.
     */
    public static class ABItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String code;
        private String version;

        @Override // java.lang.Object
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 39801, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            AppMethodBeat.i(35321);
            if (this == o) {
                AppMethodBeat.o(35321);
            } else if (o == null || getClass() != o.getClass()) {
                AppMethodBeat.o(35321);
                return false;
            } else {
                // Only code is compared, so items with the same code and different versions are
                // equal.
                boolean equals = Objects.equals(this.code, ((ABItem) o).code);
                AppMethodBeat.o(35321);
                return equals;
            }
            return true;
        }

        public String getCode() {
            return this.code;
        }

        public String getVersion() {
            return this.version;
        }

        @Override // java.lang.Object
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39802, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            AppMethodBeat.i(35324);
            int hash = Objects.hash(this.code);
            AppMethodBeat.o(35324);
            return hash;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public static class PackageItem {
        private String buildId;
        private String channelCode;
    }

    /**
     * Config entry identified by name alone; value is carried along but never compared.
     */
    public static class MobileConfigItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private String value;

        @Override // java.lang.Object
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 39803, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            AppMethodBeat.i(35331);
            if (this == o) {
                AppMethodBeat.o(35331);
            } else if (o == null || getClass() != o.getClass()) {
                AppMethodBeat.o(35331);
                return false;
            } else {
                // Only name is compared, so two items with the same name and different values are
                // equal.
                boolean equals = Objects.equals(this.name, ((MobileConfigItem) o).name);
                AppMethodBeat.o(35331);
                return equals;
            }
            return true;
        }

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }

        @Override // java.lang.Object
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39804, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            AppMethodBeat.i(35332);
            int hash = Objects.hash(this.name);
            AppMethodBeat.o(35332);
            return hash;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
