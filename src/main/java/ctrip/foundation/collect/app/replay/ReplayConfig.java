/*
 * Holds the remote switch settings for replay collection in one static SwitchConfig and answers
 * filter questions against it. It reports whether a test name in AB_filter, a KV domain and key,
 * or a scene name in MobileConfig_filter is excluded, and what behavior sequence limit applies.
 * ReplayTraceInit parses the fetched config and hands it to setSwitchConfig. Until that happens
 * every disable check returns false and getMaxBehaviorSeq returns 0. sGlobalConfigSupplier is a
 * separate static slot that ReplayTraceInit.init fills.
 */
package ctrip.foundation.collect.app.replay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReplayConfig {
    /**
     * Hot-patch hook: when a patch is installed here, PatchProxy.proxy reports isSupported, and
     * the static methods below return the patch's result instead of running their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /*
    回放主要记录网络请求信息,页面流转事件,用户行为等信息
    采集的内容支持远程开关,保证可控
    该类是回放采集的开关配置信息类
    1.AB实验要做过滤,
    2.kv存储要做过滤,keyvalue
    3.MobileConfig要做过滤
     */

    //采集开关
    private static SwitchConfig switchConfig;

    /**
     * Returns true only when a config is loaded and its AB_filter set contains testName; a missing
     * config or a null set means nothing is filtered. AppMethodBeat.i and AppMethodBeat.o bracket
     * the method for tracing and stay paired on every return path.
     */
    public static boolean disableABTest(String testName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{testName}, null, changeQuickRedirect, true, 39738, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(35102);
        if (switchConfig == null || switchConfig.AB_filter == null) {
            AppMethodBeat.o(35102);
            return false;
        }
        boolean contains = switchConfig.AB_filter.contains(testName);
        AppMethodBeat.o(35102);
        return contains;
    }

    /**
     * @param domain
     * @param key    domain对应的key集合为空时,代表关闭所有该domain采集
     */
    public static boolean disableKV(String domain, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{domain, key}, null, changeQuickRedirect, true, 39737, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(35099);
        // A missing config or a missing map, or a domain absent from the map, means not filtered.
        // A domain that is present with a null or empty key set filters every key. Otherwise only
        // the listed keys are filtered. Example: with kvMaps {"a": {}, "b": {"x"}},
        // disableKV("a","z") is true, ("b","x") is true, ("b","y") is false and ("c","x") is
        // false.
        if (switchConfig == null || switchConfig.kvMaps == null) {
            AppMethodBeat.o(35099);
            return false;
        } else if (!switchConfig.kvMaps.containsKey(domain)) {
            AppMethodBeat.o(35099);
            return false;
        } else {
            // get is only reached after containsKey, so a domain mapped to null here is a
            // deliberate entry and, like an empty set, filters every key; testing get alone could
            // not tell it apart from an absent domain, which filters nothing.
            Set<String> keys = (Set) switchConfig.kvMaps.get(domain);
            boolean filtered = keys == null || keys.size() == 0 || keys.contains(key);
            AppMethodBeat.o(35099);
            return filtered;
        }
    }

    /**
     * Same rule as disableABTest, but checked against MobileConfig_filter with a scene name.
     */
    public static boolean disableMobileConfig(String sceneName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sceneName}, null, changeQuickRedirect, true, 39739, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(35104);
        if (switchConfig == null || switchConfig.MobileConfig_filter == null) {
            AppMethodBeat.o(35104);
            return false;
        }
        boolean contains = switchConfig.MobileConfig_filter.contains(sceneName);
        AppMethodBeat.o(35104);
        return contains;
    }

    public static int getMaxBehaviorSeq() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39736, new Class[0], int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(35094);
        // 0 is returned while no config is loaded, not the SwitchConfig default of 1000; once a
        // config is set, its max_behavior_seq is returned as is, whatever int it holds.
        int maxSeq = 0;
        if (switchConfig != null) {
            maxSeq = switchConfig.max_behavior_seq;
        }
        AppMethodBeat.o(35094);
        return maxSeq;
    }


    /**
     * Set by ReplayTraceInit.init only when a non-null supplier is passed; it stays null otherwise
     * and nothing here clears it.
     */
    public static ReplayTraceInit.GlobalConfigSupplier sGlobalConfigSupplier;


    /**
     * Replaces the whole config at once; passing null sends every check back to its not-filtered
     * default. The object is kept by reference, so calling its setters later changes the answers
     * too.
     */
    public static void setSwitchConfig(SwitchConfig switchConfig) {
        ReplayConfig.switchConfig = switchConfig;
    }

    /**
     * enable is read by ReplayTraceInit to turn ReplayCollectTrace on or off; the other fields
     * back the static checks above.
     */
    public static class SwitchConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean enable;
        /**
         * Starts at 1000 for a new instance; setMax_behavior_seq overwrites it with no range
         * check, so zero or negative values pass through.
         */
        private int max_behavior_seq = 1000;
        /**
         * Maps a domain to the keys filtered in it, where a null or empty set stands for the whole
         * domain; there is no setter named for it, and setAndroid_kv_filter is what builds it.
         */
        private Map<String, Set<String>> kvMaps;
        private Set<String> AB_filter;
        private Set<String> MobileConfig_filter;

        public Set<String> getAB_filter() {
            return this.AB_filter;
        }

        public Map<String, Set<String>> getKvMaps() {
            return this.kvMaps;
        }

        public int getMax_behavior_seq() {
            return this.max_behavior_seq;
        }

        public Set<String> getMobileConfig_filter() {
            return this.MobileConfig_filter;
        }

        public boolean isEnable() {
            return this.enable;
        }

        public void setAB_filter(Set<String> aB_filter) {
            this.AB_filter = aB_filter;
        }

        /**
         * A null list leaves kvMaps as it was, while a non-null list, even an empty one, replaces
         * it with a new map. Null beans and beans whose domainKey StringUtil.isNotEmpty rejects
         * are skipped. A repeated domainKey keeps the last bean's keys. A bean with null keys is
         * stored as null, which disableKV reads as filtering the whole domain.
         */
        public void setAndroid_kv_filter(List<SwitchKVBean> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 39741, new Class[]{List.class}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(35074);
            if (list != null) {
                this.kvMaps = new HashMap();
                for (SwitchKVBean switchKVBean : list) {
                    if (switchKVBean != null && StringUtil.isNotEmpty(switchKVBean.domainKey)) {
                        this.kvMaps.put(switchKVBean.domainKey, switchKVBean.keys);
                    }
                }
            }
            AppMethodBeat.o(35074);
        }

        /**
         * One domain entry of the KV filter list; its keys set goes into kvMaps by reference,
         * without copying.
         */
        public static class SwitchKVBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String domainKey;
            private Set<String> keys;

            public String getDomainKey() {
                return this.domainKey;
            }

            public Set<String> getKeys() {
                return this.keys;
            }

            public void setDomainKey(String value) {
                this.domainKey = value;
            }

            public void setKeys(Set<String> set) {
                this.keys = set;
            }
        }

        public void setEnable(boolean value) {
            this.enable = value;
        }

        public void setMax_behavior_seq(int value) {
            this.max_behavior_seq = value;
        }

        public void setMobileConfig_filter(Set<String> set) {
            this.MobileConfig_filter = set;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39740, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            AppMethodBeat.i(35069);
            // Feeds the log line written after a config is applied; the map and sets print through
            // their own toString.
            String text = "SwitchConfig{enable=" + this.enable + ", max_behavior_seq=" + this.max_behavior_seq + ", kvMaps=" + this.kvMaps + ", AB_filter=" + this.AB_filter + ", MobileConfig_filter=" + this.MobileConfig_filter + '}';
            AppMethodBeat.o(35069);
            return text;
        }
    }
}
