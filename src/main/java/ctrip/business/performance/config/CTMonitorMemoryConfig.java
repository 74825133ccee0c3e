/*
 * Memory-monitoring settings: an enabled flag, a check interval, a rate held as a double and
 * several int limits and counts. A Builder collects the values without checks, and build() or the
 * public constructor copies all nine into the instance through the Builder's package-private
 * static readers. The fields are not final, yet the class offers only getters, so a built config
 * does not change through its own methods. With nothing set, enabled reads false and every number
 * reads 0.
 */
package ctrip.business.performance.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class CTMonitorMemoryConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long checkedTimeInterval;
    private boolean enabled;
    private double javaRate;
    private int listMaxSize;
    private int nativeUsed;
    private int reportSize;
    private int reportThreshold;
    private int risesNums;
    private int totalUsed;

    /**
     * Public, so callers may pass a Builder directly instead of calling build(); each field is
     * read from the Builder once, here.
     */
    public CTMonitorMemoryConfig(Builder builder) {
        this.enabled = Builder.isEnabled2(builder);
        this.javaRate = Builder.getJavaRate2(builder);
        this.nativeUsed = Builder.getNativeUsed2(builder);
        this.totalUsed = Builder.getTotalUsed2(builder);
        this.checkedTimeInterval = Builder.getCheckedInterval(builder);
        this.reportThreshold = Builder.getReportThreshold2(builder);
        this.reportSize = Builder.getReportSize2(builder);
        this.listMaxSize = Builder.getListMaxSize2(builder);
        this.risesNums = Builder.getRisesNums2(builder);
    }

    /**
     * Returns the checkedInterval value given to the Builder under a different name, or 0 if none
     * was set.
     */
    public long getCheckedTimeInterval() {
        return this.checkedTimeInterval;
    }

    public double getJavaRate() {
        return this.javaRate;
    }

    public int getListMaxSize() {
        return this.listMaxSize;
    }

    public int getNativeUsed() {
        return this.nativeUsed;
    }

    public int getReportSize() {
        return this.reportSize;
    }

    public int getReportThreshold() {
        return this.reportThreshold;
    }

    public int getRisesNums() {
        return this.risesNums;
    }

    public int getTotalUsed() {
        return this.totalUsed;
    }

    /**
     * False by default, because the Builder's enabled field starts false and only setEnabled(true)
     * changes it.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * All draft fields start at Java defaults (false, 0, 0.0), and the setters store values
     * without range checks.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long checkedInterval;
        private boolean enabled;
        private double javaRate;
        private int listMaxSize;
        private int nativeUsed;
        private int reportSize;
        private int reportThreshold;
        private int risesNums;
        private int totalUsed;

        /**
         * Static readers through which the constructor copies the private Builder fields.
         */
        static long getCheckedInterval(Builder builder) {
            return builder.checkedInterval;
        }

        static boolean isEnabled2(Builder builder) {
            return builder.enabled;
        }

        static double getJavaRate2(Builder builder) {
            return builder.javaRate;
        }

        static int getListMaxSize2(Builder builder) {
            return builder.listMaxSize;
        }

        static int getNativeUsed2(Builder builder) {
            return builder.nativeUsed;
        }

        static int getReportSize2(Builder builder) {
            return builder.reportSize;
        }

        static int getReportThreshold2(Builder builder) {
            return builder.reportThreshold;
        }

        static int getRisesNums2(Builder builder) {
            return builder.risesNums;
        }

        static int getTotalUsed2(Builder builder) {
            return builder.totalUsed;
        }

        public CTMonitorMemoryConfig build() {
            // A supported Robust patch result takes the place of the new config.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39747, new Class[0]);
            if (proxy.isSupported) {
                return (CTMonitorMemoryConfig) proxy.result;
            }
            return new CTMonitorMemoryConfig(this);
        }

        public Builder setCheckedInterval(long checkedInterval) {
            this.checkedInterval = checkedInterval;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Stored as a double without bounds, so a value like 1.5 or -1 is kept as given.
         */
        public Builder setJavaRate(double javaRate) {
            this.javaRate = javaRate;
            return this;
        }

        /**
         * Any int is accepted, including 0 or negative; the Builder enforces no minimum.
         */
        public Builder setListMaxSize(int listMaxSize) {
            this.listMaxSize = listMaxSize;
            return this;
        }

        public Builder setNativeUsed(int nativeUsed) {
            this.nativeUsed = nativeUsed;
            return this;
        }

        public Builder setReportSize(int reportSize) {
            this.reportSize = reportSize;
            return this;
        }

        public Builder setReportThreshold(int reportThreshold) {
            this.reportThreshold = reportThreshold;
            return this;
        }

        public Builder setRisesNums(int risesNums) {
            this.risesNums = risesNums;
            return this;
        }

        public Builder setTotalUsed(int totalUsed) {
            this.totalUsed = totalUsed;
            return this;
        }
    }
}
