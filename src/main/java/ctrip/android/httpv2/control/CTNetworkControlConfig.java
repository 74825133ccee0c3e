/*
 * Loads the request-control settings once, when the singleton is built, from the
 * "RequestControlConfig" mobile-config category. It then answers questions about those settings
 * for the network layer: whether control is active, the numeric limits, blacklist membership and
 * the priority to give each request. Blacklist and priority lookups match URL substrings against
 * copy-on-write copies of the parsed lists. Nothing in this class re-reads the configuration after
 * construction.
 */
package ctrip.android.httpv2.control;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.httpv2.nqe.NqeManger;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class CTNetworkControlConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "CTNetworkControlExecutor";
    /**
     * Built eagerly at class initialisation, so the mobile configuration is read the first time
     * this class is used and never again.
     */
    private final static CTNetworkControlConfig INATANCE = new CTNetworkControlConfig();

    /**
     * The defaults apply when no mobile config is found; in that case the copy-on-write lists stay
     * null, so blacklist and priority lookups match nothing. This becomes null if parsing yields
     * null, and every getter then falls back to its hard-coded default.
     */
    private RequestControlConfig config = new RequestControlConfig();

    private CTNetworkControlConfig() {
        JSONObject mobileConfig = FoundationLibConfig.getBaseInfoProvider().getMobileConfigModelByCategory("RequestControlConfig");
        LogUtil.d(TAG, "获取配置：" + mobileConfig);
        if (mobileConfig != null) {
            // Replaces the default object wholesale, so any field missing from the JSON takes the
            // initialiser value of the newly parsed instance.
            config = JsonUtils.parse(mobileConfig.toString(), RequestControlConfig.class);
            if (config != null) {
                // Copy the parsed lists into thread-safe lists used at request time
                config.blackList = new CopyOnWriteArrayList<>(config.requestControlUrlBlackList);
                config.VHList = new CopyOnWriteArrayList<>(config.sharedNetworkQueueVeryHighPriorityList);
                config.lowList = new CopyOnWriteArrayList<>(config.sharedNetworkQueueLowPriorityList);
            }
            LogUtil.d(TAG, "解析配置：" + config);
        }
    }

    public static CTNetworkControlConfig getInstance() {
        return INATANCE;
    }

    @Keep
    public static class RequestControlConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 总开关
        public boolean requestControlEnable = false;
        // AB版本
        public String requestControlABVersion = "";
        // 只限制弱网
        public boolean requestControlEnableOnlyBadNetwork = false;
        // 无网管控也停止
        public boolean disableControlForNoNetwork = false;
        // 通道支持的最大并发请求数
        public int sharedNetworkQueueMaxConcurrentCount = 8;
        // 最长运行时间
        public int requestControlMaximumRunningTime = 15;
        // 扩容阈值
        public int requestControlExpansionThreshold = 120;
        // 低优先级接口列表 按URL Like来
        private List<String> sharedNetworkQueueLowPriorityList = new ArrayList<>();
        // 抢占接口列表
        private List<String> sharedNetworkQueueVeryHighPriorityList = new ArrayList<>();
        // 黑名单
        private List<String> requestControlUrlBlackList = new ArrayList<>();

        /**
         * Request-time copies, filled only by the outer constructor after a successful parse; the
         * setters below change the raw lists but not these.
         */
        private CopyOnWriteArrayList<String> blackList;

        private CopyOnWriteArrayList<String> VHList;

        private CopyOnWriteArrayList<String> lowList;

        @Override
        public String toString() {
            // When PatchProxy reports the call as handled, its result is returned and the body
            // below is skipped; the same check opens the other methods that use it.
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17855, new Class[0]);
            if (patchResult.isSupported)
                return (String) patchResult.result;
            return "RequestControlConfig{" +
                    "requestControlEnable=" + requestControlEnable +
                    ", requestControlABVersion='" + requestControlABVersion + '\'' +
                    ", requestControlEnableOnlyBadNetwork=" + requestControlEnableOnlyBadNetwork +
                    ", disableControlForNoNetwork=" + disableControlForNoNetwork +
                    ", sharedNetworkQueueMaxConcurrentCount=" + sharedNetworkQueueMaxConcurrentCount +
                    ", requestControlMaximumRunningTime=" + requestControlMaximumRunningTime +
                    ", requestControlExpansionThreshold=" + requestControlExpansionThreshold +
                    ", blackList=" + blackList +
                    ", VHList=" + VHList +
                    ", lowList=" + lowList +
                    '}';
        }

        /**
         * Returns the copy-on-write list rather than the raw parsed one, and null when no config
         * was parsed.
         */
        public CopyOnWriteArrayList<String> getRequestControlUrlBlackList() {
            return blackList;
        }

        public CopyOnWriteArrayList<String> getSharedNetworkQueueLowPriorityList() {
            return lowList;
        }

        public CopyOnWriteArrayList<String> getSharedNetworkQueueVeryHighPriorityList() {
            return VHList;
        }

        public void setRequestControlUrlBlackList(List<String> requestControlUrlBlackList) {
            this.requestControlUrlBlackList = requestControlUrlBlackList;
        }

        public void setSharedNetworkQueueLowPriorityList(List<String> sharedNetworkQueueLowPriorityList) {
            this.sharedNetworkQueueLowPriorityList = sharedNetworkQueueLowPriorityList;
        }

        public void setSharedNetworkQueueVeryHighPriorityList(List<String> sharedNetworkQueueVeryHighPriorityList) {
            this.sharedNetworkQueueVeryHighPriorityList = sharedNetworkQueueVeryHighPriorityList;
        }
    }

    /**
     * These getters return the same values as the field initialisers when config is null, so
     * callers see defaults either way.
     */
    public String getABVersion() {
        return config != null ? config.requestControlABVersion : "";
    }

    public int getRequestControlExpansionThreshold() {
        return config != null ? config.requestControlExpansionThreshold : 120;
    }

    public int getRequestControlMaximumRunningTime() {
        return config != null ? config.requestControlMaximumRunningTime : 15;
    }


    /**
     * Returns the raw parsed list, not the copy-on-write list that isBlackList actually checks.
     */
    public List<String> getRequestControlUrlBlackList() {
        return config != null ? config.requestControlUrlBlackList : null;
    }

    public List<String> getSharedNetworkQueueLowPriorityList() {
        return config != null ? config.sharedNetworkQueueLowPriorityList : null;
    }

    public int getSharedNetworkQueueMaxConcurrentCount() {
        return config != null ? config.sharedNetworkQueueMaxConcurrentCount : 8;
    }

    public List<String> getSharedNetworkQueueVeryHighPriorityList() {
        return config != null ? config.sharedNetworkQueueVeryHighPriorityList : null;
    }

    /**
     * Sets a priority only on a match and otherwise leaves the wrapper's priority as it is. The
     * very-high list is checked first and the first substring match returns. For example, with
     * very-high ["order"] and low ["submit"], the URL ".../order/submit" becomes VERY_HIGH.
     */
    public void handlePriorityWithConfig(CTNetworkControlWrapper wrapper) {
        if (PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 17854, new Class[]{CTNetworkControlWrapper.class}).isSupported) {
            return;
        }

        // A missing URL or config means no priority change rather than an error.
        if (wrapper == null || wrapper.getNetworkUrl() == null || config == null) return;
        String url = wrapper.getNetworkUrl();
        CopyOnWriteArrayList<String> VeryHighPriorityList = config.getSharedNetworkQueueVeryHighPriorityList();
        if (VeryHighPriorityList != null) {
            for (String s : VeryHighPriorityList) {
                if (url.contains(s)) {
                    wrapper.setPriority(RequestControlPriority.VERY_HIGH);
                    return;
                }
            }
        }
        CopyOnWriteArrayList<String> lowPriorityList = config.getSharedNetworkQueueLowPriorityList();
        if (lowPriorityList != null) {
            for (String s : lowPriorityList) {
                if (url.contains(s)) {
                    wrapper.setPriority(RequestControlPriority.LOW);
                    return;
                }
            }
        }

    }

    /**
     * True as soon as any blacklist entry is a substring of the URL; a null URL or an unloaded
     * list gives false.
     */
    public boolean isBlackList(String url) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17853, new Class[]{String.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }

        CopyOnWriteArrayList<String> blackList = config != null ? config.getRequestControlUrlBlackList() : null;
        if (url != null && blackList != null) {
            for (String s : blackList) {
                if (url.contains(s)) return true;
            }
        }
        return false;
    }

    /**
     * Each condition can veto control, checked in this order: config present, master switch,
     * network availability (only if that option is set), then network quality (only if that option
     * is set). For example, with the switch on and only-bad-network set, control is active only
     * while NqeManger reports a bad network.
     */
    public boolean isEnable() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17852, new Class[0]);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }

        if (config == null) return false;
        // 管控开关
        if (!config.requestControlEnable) return false;

        // 无网络时不开启管控
        if (config.disableControlForNoNetwork) {
            // Calls NetworkStateUtil only when the no-network option is set, so the state is not
            // queried otherwise.
            if (!NetworkStateUtil.checkNetworkState()) return false;
        }
        // 只限制弱网
        if (config.requestControlEnableOnlyBadNetwork) {
            if (!NqeManger.getInstance().isBadNetwork()) return false;
        }

        return true;
    }

    /**
     * Reports only the configured flag, with no live network-quality check, unlike isEnable.
     */
    public boolean isEnableOnlyBadNetwork() {
        return config != null && config.requestControlEnableOnlyBadNetwork;
    }
}
