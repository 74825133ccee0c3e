/*
 * Top-level monitoring configuration that bundles ten per-feature sub-configs with an environment
 * callback. A caller fills the Builder with sub-configs built elsewhere, then calls build().
 * build() requires the callback, fills in a boot time and a default common config, and hands the
 * Builder to the private constructor. The constructor copies each reference and also writes the
 * boot time into the static CTMonitorContext.appBootTime, so building a config changes
 * process-wide state. getExtMap and getMCDAppId query the callback on every call.
 */
package ctrip.business.performance.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.performance.CTMonitorContext;

import java.util.Map;

public class CTMonitorConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CTMonitorBackEventConfig mBackEventConfig;
    private final CTMonitorBlockConfig mBlockConfig;
    private final CTMonitorClickBlockConfig mClickBlockConfig;
    private final CTMonitorCommonConfig mCommonConfig;
    /**
     * Not null in an instance made by the unpatched build(), which throws when no callback is set.
     */
    private final EnvCallback mEnvCallback;
    private final CTMonitorHitchConfig mHitchConfig;
    private final CTMonitorMemoryConfig mMemoryConfig;
    private final CTMonitorMemoryConfigV2 mMemoryConfigV2;
    private final CTMonitorMemoryV3Config mMemoryV3Config;
    private final CTMonitorOpenUrlConfig mOpenUrlConfig;
    private final CTMonitorQuickClickConfig mQuickClickConfig;

    /**
     * Supplies environment data from the host app; CTMonitorConfig stores none of its answers and
     * asks again on every getExtMap or getMCDAppId call.
     */
    public interface EnvCallback {
        Map<String, Object> getApmExtMap();
        String getMCDAppId();
    }

    /**
     * Delegates each time to EnvCallback.getApmExtMap and returns its result as is, with no
     * caching or null check here.
     */
    public Map<String, Object> getExtMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39743, new Class[0]);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        return this.mEnvCallback.getApmExtMap();
    }

    /**
     * Like getExtMap, asks the callback on each call, so the returned ID follows whatever the
     * callback answers at that moment.
     */
    public String getMCDAppId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39744, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.mEnvCallback.getMCDAppId();
    }

    /**
     * Each construction overwrites the static CTMonitorContext.appBootTime, so the most recently
     * constructed config determines the value held there.
     */
    private CTMonitorConfig(Builder builder) {
        this.mBlockConfig = Builder.getBlockConfig2(builder);
        this.mHitchConfig = Builder.getHitchConfig2(builder);
        this.mEnvCallback = Builder.getEnvCallback(builder);
        this.mMemoryConfig = Builder.getMemoryConfig2(builder);
        this.mMemoryConfigV2 = Builder.getMemoryConfigV22(builder);
        this.mMemoryV3Config = Builder.getMemoryV3Config2(builder);
        this.mQuickClickConfig = Builder.getQuickClickConfig2(builder);
        this.mOpenUrlConfig = Builder.getOpenUrlConfig2(builder);
        this.mBackEventConfig = Builder.getBackEventConfig2(builder);
        this.mCommonConfig = Builder.getCommonConfig2(builder);
        this.mClickBlockConfig = Builder.getClickBlockConfig2(builder);
        // On the path through build() this is either the caller's positive boot time or the build
        // timestamp, never the -1 default.
        CTMonitorContext.appBootTime = Builder.getAppBootTime(builder);
    }

    /**
     * Sub-config getters other than getCommonConfig may return null, since build() fills in only
     * the common config when it was never set.
     */
    public CTMonitorBackEventConfig getBackEventConfig() {
        return this.mBackEventConfig;
    }

    public CTMonitorBlockConfig getBlockConfig() {
        return this.mBlockConfig;
    }

    public CTMonitorClickBlockConfig getClickBlockConfig() {
        return this.mClickBlockConfig;
    }

    public CTMonitorCommonConfig getCommonConfig() {
        return this.mCommonConfig;
    }

    public CTMonitorHitchConfig getHitchConfig() {
        return this.mHitchConfig;
    }

    public CTMonitorMemoryConfig getMemoryConfig() {
        return this.mMemoryConfig;
    }

    public CTMonitorMemoryConfigV2 getMemoryConfigV2() {
        return this.mMemoryConfigV2;
    }

    public CTMonitorMemoryV3Config getMemoryV3Config() {
        return this.mMemoryV3Config;
    }

    public CTMonitorOpenUrlConfig getOpenUrlConfig() {
        return this.mOpenUrlConfig;
    }

    public CTMonitorQuickClickConfig getQuickClickConfig() {
        return this.mQuickClickConfig;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * -1 marks an unset boot time; build() replaces any value at or below zero with the
         * current time.
         */
        private long mAppBootTime = -1;
        private CTMonitorBackEventConfig mBackEventConfig;
        private CTMonitorBlockConfig mBlockConfig;
        private CTMonitorClickBlockConfig mClickBlockConfig;
        private CTMonitorCommonConfig mCommonConfig;
        private EnvCallback mEnvCallback;
        private CTMonitorHitchConfig mHitchConfig;
        private CTMonitorMemoryConfig mMemoryConfig;
        private CTMonitorMemoryConfigV2 mMemoryConfigV2;
        private CTMonitorMemoryV3Config mMemoryV3Config;
        private CTMonitorOpenUrlConfig mOpenUrlConfig;
        private CTMonitorQuickClickConfig mQuickClickConfig;

        /**
         * Package-private static readers through which the private constructor copies Builder
         * state.
         */
        static long getAppBootTime(Builder builder) {
            return builder.mAppBootTime;
        }

        static CTMonitorBackEventConfig getBackEventConfig2(Builder builder) {
            return builder.mBackEventConfig;
        }

        static CTMonitorBlockConfig getBlockConfig2(Builder builder) {
            return builder.mBlockConfig;
        }

        static CTMonitorClickBlockConfig getClickBlockConfig2(Builder builder) {
            return builder.mClickBlockConfig;
        }

        static CTMonitorCommonConfig getCommonConfig2(Builder builder) {
            return builder.mCommonConfig;
        }

        static EnvCallback getEnvCallback(Builder builder) {
            return builder.mEnvCallback;
        }

        static CTMonitorHitchConfig getHitchConfig2(Builder builder) {
            return builder.mHitchConfig;
        }

        static CTMonitorMemoryConfig getMemoryConfig2(Builder builder) {
            return builder.mMemoryConfig;
        }

        static CTMonitorMemoryConfigV2 getMemoryConfigV22(Builder builder) {
            return builder.mMemoryConfigV2;
        }

        static CTMonitorMemoryV3Config getMemoryV3Config2(Builder builder) {
            return builder.mMemoryV3Config;
        }

        static CTMonitorOpenUrlConfig getOpenUrlConfig2(Builder builder) {
            return builder.mOpenUrlConfig;
        }

        static CTMonitorQuickClickConfig getQuickClickConfig2(Builder builder) {
            return builder.mQuickClickConfig;
        }

        public CTMonitorConfig build() {
            // A supported Robust patch replaces the whole build, including the checks below.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39745, new Class[0]);
            if (proxy.isSupported) {
                return (CTMonitorConfig) proxy.result;
            }
            // The env callback is mandatory: without it build() throws a NullPointerException
            // before anything else is set.
            if (this.mEnvCallback == null) {
                throw new NullPointerException("env callback is null");
            } else if (this.mAppBootTime <= 0) {
                this.mAppBootTime = System.currentTimeMillis();
            }

            // Filled with a default Builder result (dark mode false) and stored in this Builder,
            // so later builds share that instance; other missing sub-configs stay null.
            if (this.mCommonConfig == null) {
                this.mCommonConfig = new CTMonitorCommonConfig.Builder().build();
            }

            return new CTMonitorConfig(this);
        }

        /**
         * No check here; values at or below zero are replaced only when build() runs.
         */
        public Builder setAppBootTime(long appBootTime) {
            this.mAppBootTime = appBootTime;
            return this;
        }

        public Builder setBackEventConfig(CTMonitorBackEventConfig ctMonitorBackEventConfig) {
            this.mBackEventConfig = ctMonitorBackEventConfig;
            return this;
        }

        public Builder setBlockConfig(CTMonitorBlockConfig blockConfig) {
            this.mBlockConfig = blockConfig;
            return this;
        }

        public Builder setClickBlockConfig(CTMonitorClickBlockConfig clickBlockConfig) {
            this.mClickBlockConfig = clickBlockConfig;
            return this;
        }

        /**
         * Passing null is allowed; build() then supplies the default common config.
         */
        public Builder setCommonConfig(CTMonitorCommonConfig commonConfig) {
            this.mCommonConfig = commonConfig;
            return this;
        }

        /**
         * Required before build(); leaving it null makes build() throw.
         */
        public Builder setEnvCallback(EnvCallback envCallback) {
            this.mEnvCallback = envCallback;
            return this;
        }

        public Builder setHitchConfig(CTMonitorHitchConfig hitchConfig) {
            this.mHitchConfig = hitchConfig;
            return this;
        }

        public Builder setMemoryConfig(CTMonitorMemoryConfig memoryConfig) {
            this.mMemoryConfig = memoryConfig;
            return this;
        }

        public Builder setMemoryConfigV2(CTMonitorMemoryConfigV2 memoryConfigV2) {
            this.mMemoryConfigV2 = memoryConfigV2;
            return this;
        }

        public Builder setMemoryV3Config(CTMonitorMemoryV3Config memoryV3Config) {
            this.mMemoryV3Config = memoryV3Config;
            return this;
        }

        public Builder setOpenUrlConfig(CTMonitorOpenUrlConfig openUrlConfig) {
            this.mOpenUrlConfig = openUrlConfig;
            return this;
        }

        public Builder setQuickClickConfig(CTMonitorQuickClickConfig quickClickConfig) {
            this.mQuickClickConfig = quickClickConfig;
            return this;
        }
    }
}
