/*
 * Holds a click interval, a click count and a screenshot flag for quick-click settings, filled in
 * through the nested Builder and read through getters. Unset values default to 2000, 3 and false;
 * the interval is a long and the count is an int.
 */
package ctrip.business.performance.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTMonitorQuickClickConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final long mClickInterval;
    private final int mClickCount;
    private final boolean mEnableScreenShot;

    /**
     * Copies the three Builder fields into final fields, so the config cannot change after
     * construction. A null builder throws NullPointerException.
     */
    public CTMonitorQuickClickConfig(Builder builder) {
        this.mClickInterval = Builder.getClickInterval3(builder);
        this.mClickCount = Builder.getClickCount3(builder);
        this.mEnableScreenShot = Builder.getEnableScreenShot(builder);
    }

    public int getClickCount() {
        return mClickCount;
    }

    public long getClickInterval() {
        return mClickInterval;
    }

    public boolean isEnableScreenShot() {
        return mEnableScreenShot;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long mClickInterval = 2000;
        private int mClickCount = 3;
        private boolean mEnableScreenShot = false;

        static int getClickCount3(Builder builder) {
            return builder.mClickCount;
        }

        static long getClickInterval3(Builder builder) {
            return builder.mClickInterval;
        }

        static boolean getEnableScreenShot(Builder builder) {
            return builder.mEnableScreenShot;
        }

        /**
         * Returns a fresh config from the Builder's current values unless a PatchProxy replacement
         * handles the call. No value is checked, so a count of 0 or a negative interval passes
         * through.
         */
        public CTMonitorQuickClickConfig build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39751, new Class[0]);
            if (patchProxyResult.isSupported) {
                return (CTMonitorQuickClickConfig) patchProxyResult.result;
            }
            return new CTMonitorQuickClickConfig(this);
        }

        public Builder setClickCount(int count) {
            this.mClickCount = count;
            return this;
        }

        public Builder setClickInterval(long interval) {
            this.mClickInterval = interval;
            return this;
        }

        /**
         * Screenshots stay off by default; only this setter turns the flag on.
         */
        public Builder setEnableScreenShot(boolean enableScreenShot) {
            this.mEnableScreenShot = enableScreenShot;
            return this;
        }

    }
}
