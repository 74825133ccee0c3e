/*
 * Holds a single dark-mode flag for monitoring, set through a Builder and fixed once built; the
 * flag is false unless setAppInDarkMode(true) is called.
 */
package ctrip.business.performance.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTMonitorCommonConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean isAppDarkMode;

    /**
     * Copies the flag at construction, so changing the Builder afterwards leaves this instance
     * unchanged.
     */
    private CTMonitorCommonConfig(Builder builder) {
        this.isAppDarkMode = Builder.isAppDarkMode2(builder);
    }

    public boolean isAppDarkMode() {
        return this.isAppDarkMode;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean isAppDarkMode = false;

        static boolean isAppDarkMode2(Builder builder) {
            return builder.isAppDarkMode;
        }

        public CTMonitorCommonConfig build() {
            // A supported Robust patch result is returned in place of a new instance;
            // CTMonitorConfig.Builder also calls this build() to fill in a missing common config.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39742, new Class[0]);
            if (proxy.isSupported) {
                return (CTMonitorCommonConfig) proxy.result;
            }
            return new CTMonitorCommonConfig(this);
        }

        /**
         * 本地记录是否应以暗黑模式展示。
         *
         * @param appInDarkMode true是暗黑模式，false为非暗黑模式
         */
        public Builder setAppInDarkMode(boolean appInDarkMode) {
            this.isAppDarkMode = appInDarkMode;
            return this;
        }
    }
}
