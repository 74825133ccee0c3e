/*
 * Immutable settings for block and ANR detection: two thresholds and three flags. Callers chain
 * the Builder setters, then call build(). Its private constructor copies each value through the
 * Builder's package-private static readers, so the config does not change once built. No value is
 * checked: an unset threshold stays 0 and the report flags stay false, while block detection
 * starts enabled.
 */
package ctrip.business.performance.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTMonitorBlockConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final long mAnrTime;
    private final long mBlockTime;
    private final boolean mEnableBlockDetect;
    private final boolean mReportAnr;
    private final boolean mReportBlock;

    /**
     * Reads the Builder once, so later setter calls on the same Builder do not reach this
     * instance.
     */
    private CTMonitorBlockConfig(Builder builder) {
        this.mBlockTime = Builder.getBlockTime2(builder);
        this.mAnrTime = Builder.getAnrTime2(builder);
        this.mReportAnr = Builder.isReportAnr2(builder);
        this.mReportBlock = Builder.isReportBlock2(builder);
        this.mEnableBlockDetect = Builder.isEnableBlockDetect2(builder);
    }

    public long getAnrTime() {
        return this.mAnrTime;
    }

    public long getBlockTime() {
        return this.mBlockTime;
    }

    public boolean isEnableBlockDetect() {
        return this.mEnableBlockDetect;
    }

    public boolean isReportAnr() {
        return this.mReportAnr;
    }

    public boolean isReportBlock() {
        return this.mReportBlock;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long mAnrTime;
        private long mBlockTime;
        /**
         * Unlike the other fields, this one does not start at its Java default: detection stays on
         * unless enableBlockDetect(false) is called.
         */
        private boolean mEnableBlockDetect = true;
        private boolean mReportAnr;
        private boolean mReportBlock;

        /**
         * Static readers let the outer class copy the private Builder fields without public
         * getters on the Builder.
         */
        static long getAnrTime2(Builder builder) {
            return builder.mAnrTime;
        }

        static long getBlockTime2(Builder builder) {
            return builder.mBlockTime;
        }

        static boolean isEnableBlockDetect2(Builder builder) {
            return builder.mEnableBlockDetect;
        }

        static boolean isReportAnr2(Builder builder) {
            return builder.mReportAnr;
        }

        static boolean isReportBlock2(Builder builder) {
            return builder.mReportBlock;
        }

        public CTMonitorBlockConfig build() {
            // If Robust has a patch installed through changeQuickRedirect, its result is returned
            // and no new config is made here.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39740, new Class[0]);
            if (proxy.isSupported) {
                return (CTMonitorBlockConfig) proxy.result;
            }
            return new CTMonitorBlockConfig(this);
        }

        public Builder enableBlockDetect(boolean enableBlockDetect) {
            this.mEnableBlockDetect = enableBlockDetect;
            return this;
        }

        public Builder reportAnr(boolean reportAnr) {
            this.mReportAnr = reportAnr;
            return this;
        }

        public Builder reportBlock(boolean reportBlock) {
            this.mReportBlock = reportBlock;
            return this;
        }

        /**
         * Stored as given, zero or negative included; no unit or range is enforced here.
         */
        public Builder setAnrTime(long anrTime) {
            this.mAnrTime = anrTime;
            return this;
        }

        public Builder setBlockTime(long blockTime) {
            this.mBlockTime = blockTime;
            return this;
        }
    }
}
