/*
 * Immutable pair of click settings, a count and an interval, made by a Builder that starts them at
 * 3 and 2000. Values pass through unchecked, so zero or negative settings reach getClickCount and
 * getClickInterval exactly as given.
 */
package ctrip.business.performance.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTMonitorClickBlockConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int mClickCount;
    private final long mClickInterval;

    /**
     * Public, unlike the private constructors of most sibling configs, so a Builder can be turned
     * into a config directly as well as through build().
     */
    public CTMonitorClickBlockConfig(Builder builder) {
        this.mClickInterval = Builder.getClickInterval2(builder);
        this.mClickCount = Builder.getClickCount2(builder);
    }

    public int getClickCount() {
        return this.mClickCount;
    }

    public long getClickInterval() {
        return this.mClickInterval;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int mClickCount = 3;
        private long mClickInterval = 2000;

        static int getClickCount2(Builder builder) {
            return builder.mClickCount;
        }

        static long getClickInterval2(Builder builder) {
            return builder.mClickInterval;
        }

        public CTMonitorClickBlockConfig build() {
            // A supported Robust patch on changeQuickRedirect replaces this build and skips the
            // constructor.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39741, new Class[0]);
            if (proxy.isSupported) {
                return (CTMonitorClickBlockConfig) proxy.result;
            }
            return new CTMonitorClickBlockConfig(this);
        }

        public Builder setClickCount(int clickCount) {
            this.mClickCount = clickCount;
            return this;
        }

        public Builder setClickInterval(long clickInterval) {
            this.mClickInterval = clickInterval;
            return this;
        }
    }
}
