/*
 * Holds an interval, a count and a whitelist of strings for open-URL monitoring, filled in through
 * the nested Builder. Unset values default to 2000 for the interval, 3 for the count and an empty
 * whitelist.
 */
package ctrip.business.performance.config;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.Set;

public class CTMonitorOpenUrlConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final long mInterval;
    private final int mCount;
    /**
     * Holds the same Set object the Builder held, not a copy.
     */
    private final Set<String> mWhiteList;

    public CTMonitorOpenUrlConfig(Builder builder) {
        this.mInterval = Builder.getInterval2(builder);
        this.mCount = Builder.getCount2(builder);
        this.mWhiteList = Builder.getWhiteList2(builder);
    }

    public int getCount() {
        return this.mCount;
    }

    public long getInterval() {
        return this.mInterval;
    }

    /**
     * Non-null when the config came from build, which replaces a null whitelist with the empty
     * set.
     */
    @NonNull
    public Set<String> getWhiteList() {
        return this.mWhiteList;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long mInterval = 2000;
        private int mCount = 3;
        private Set<String> mWhiteList;

        static int getCount2(Builder builder) {
            return builder.mCount;
        }

        static long getInterval2(Builder builder) {
            return builder.mInterval;
        }

        static Set getWhiteList2(Builder builder) {
            return builder.mWhiteList;
        }

        public CTMonitorOpenUrlConfig build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39750, new Class[0]);
            if (patchProxyResult.isSupported) {
                return (CTMonitorOpenUrlConfig) patchProxyResult.result;
            }
            // A null whitelist, which is the default when setWhiteList is never called or is
            // called with null, becomes Collections.emptySet(), which is immutable. This
            // assignment also changes the Builder, so later builds see the empty set too.
            if (this.mWhiteList == null) {
                this.mWhiteList = Collections.emptySet();
            }
            return new CTMonitorOpenUrlConfig(this);
        }

        public Builder setCount(int count) {
            this.mCount = count;
            return this;
        }

        public Builder setInterval(long interval) {
            this.mInterval = interval;
            return this;
        }

        public Builder setWhiteList(Set<String> whiteList) {
            this.mWhiteList = whiteList;
            return this;
        }

    }
}
