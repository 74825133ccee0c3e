/*
 * Holds the thresholds and limits for a memory monitor, filled in by the nested Builder. Callers
 * chain Builder setters, each storing one value and returning the same Builder, then call build,
 * which passes the Builder to the constructor. The constructor copies every field through
 * package-private static readers on the Builder. The config itself has getters only, so its values
 * stay as they were at build time even if the Builder is changed or reused later. No value is
 * checked or clamped anywhere, so zero or negative numbers pass straight through.
 */
package ctrip.business.performance.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class CTMonitorMemoryConfigV2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False unless the Builder's setEnabled(true) is called, because the Builder's fields have no
     * initializers and start at false or zero.
     */
    private boolean enabled;

    /**
     * Filled from the Builder's checkedInterval field; the names differ, so setCheckedInterval
     * sets the value that getCheckedTimeInterval returns. This class does not fix its unit.
     */
    private long checkedTimeInterval;
    private double javaRate; //java(vss)占比
    private double javaRapidGrowthThreshold; //java内存快速增长阈值
    private double javaStartRapidGrowthThreshold; //java内存开始快速增长阈值
    private double nativeRapidGrowthThreshold; //native内存快速增长阈值
    private double nativeStartRapidGrowthThreshold; //native内存开始快速增长阈值
    private int listMaxSize; //缓存数据的数量最大值
    /**
     * totalUsed and nativeUsed are plain ints with no stated unit; they are 0 when the Builder
     * leaves them unset.
     */
    private int totalUsed;
    private int nativeUsed;
    private int reportSize; //服务调用时汇报数据的最大数量
    private int reportThreshold; //服务调用时汇报阈值
    /**
     * Unlike the JVM and native delta thresholds below, this is an int, so a fractional threshold
     * must be rounded by the caller before it is passed to setDeltaThreshold.
     */
    private int deltaThreshold; //Delta(t-1,t)平均的内存增长阈值

    private double deltaJVMThreshold; //Delta(t-1,t)JVM内存增长阈值
    private double deltaCThreshold; //Delta(t-1,t)Native内存增长阈值
    private double deltaJVMIncOverThreshold; //Delta(t-3,t-1) JVM内存连续增长阈值
    private double deltaCIncOverThreshold; //Delta(t-3,t-1) C内存连续增长阈值

    /**
     * Copies all seventeen Builder fields one to one. A null builder fails with
     * NullPointerException at the first reader, getEnabled. All values are primitives copied by
     * value, so setter calls made later on the same Builder do not reach this instance.
     */
    public CTMonitorMemoryConfigV2(Builder builder) {
        this.enabled = Builder.getEnabled(builder);
        this.javaRate = Builder.getJavaRate3(builder);
        this.nativeUsed = Builder.getNativeUsed3(builder);
        this.totalUsed = Builder.getTotalUsed3(builder);
        this.checkedTimeInterval = Builder.getCheckedInterval(builder);
        this.reportThreshold = Builder.getReportThreshold3(builder);
        this.reportSize = Builder.getReportSize3(builder);
        this.listMaxSize = Builder.getListMaxSize3(builder);
        this.deltaThreshold = Builder.getDeltaThreshold2(builder);
        this.javaRapidGrowthThreshold = Builder.getJavaRapidGrowthThreshold2(builder);
        this.javaStartRapidGrowthThreshold = Builder.getJavaStartRapidGrowthThreshold2(builder);
        this.nativeRapidGrowthThreshold = Builder.getNativeRapidGrowthThreshold2(builder);
        this.nativeStartRapidGrowthThreshold = Builder.getNativeStartRapidGrowthThreshold2(builder);
        this.deltaJVMThreshold = Builder.getDeltaJVMThreshold2(builder);
        this.deltaCThreshold = Builder.getDeltaCThreshold2(builder);
        this.deltaJVMIncOverThreshold = Builder.getDeltaJVMIncOverThreshold2(builder);
        this.deltaCIncOverThreshold = Builder.getDeltaCIncOverThreshold2(builder);
    }


    /**
     * Reports the flag exactly as it was set on the Builder; nothing in this class acts on it.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public long getCheckedTimeInterval() {
        return checkedTimeInterval;
    }

    public double getDeltaCIncOverThreshold() {
        return deltaCIncOverThreshold;
    }

    public double getDeltaCThreshold() {
        return deltaCThreshold;
    }

    public double getDeltaJVMIncOverThreshold() {
        return deltaJVMIncOverThreshold;
    }

    public double getDeltaJVMThreshold() {
        return deltaJVMThreshold;
    }

    public int getDeltaThreshold() {
        return deltaThreshold;
    }

    public double getJavaRapidGrowthThreshold() {
        return javaRapidGrowthThreshold;
    }


    public double getJavaRate() {
        return javaRate;
    }


    public double getJavaStartRapidGrowthThreshold() {
        return javaStartRapidGrowthThreshold;
    }

    public int getListMaxSize() {
        return listMaxSize;
    }

    public double getNativeRapidGrowthThreshold() {
        return nativeRapidGrowthThreshold;
    }


    public double getNativeStartRapidGrowthThreshold() {
        return nativeStartRapidGrowthThreshold;
    }


    public int getNativeUsed() {
        return nativeUsed;
    }

    public int getReportSize() {
        return reportSize;
    }

    public int getReportThreshold() {
        return reportThreshold;
    }

    public int getTotalUsed() {
        return totalUsed;
    }

    /**
     * Every field starts at zero or false, and each setter assigns one field and returns this, so
     * calls chain. For example, new Builder().setEnabled(true).setListMaxSize(50).build() yields a
     * config with enabled true, listMaxSize 50 and every other value zero.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean enabled;
        private long checkedInterval;
        private double javaRate; //java(vss)占比
        private double javaRapidGrowthThreshold; //java内存快速增长阈值
        private double javaStartRapidGrowthThreshold; //java内存开始快速增长阈值
        private double nativeRapidGrowthThreshold; //native内存快速增长阈值
        private double nativeStartRapidGrowthThreshold; //native内存开始快速增长阈值
        private int listMaxSize; //缓存数据的数量最大值
        private int totalUsed;
        private int nativeUsed;
        private int reportSize; //服务调用时汇报数据的最大数量
        private int reportThreshold; //服务调用时汇报阈值
        private int deltaThreshold;
        private double deltaJVMThreshold; //Delta(t-1,t)JVM内存增长阈值
        private double deltaCThreshold; //Delta(t-1,t)Native内存增长阈值
        private double deltaJVMIncOverThreshold; //Delta(t-3,t-1) JVM内存连续增长阈值
        private double deltaCIncOverThreshold; //Delta(t-3,t-1) C内存连续增长阈值

        /**
         * These static readers are package-private and are read by the outer constructor; each
         * returns one field unchanged, e.g. getCheckedInterval feeds checkedTimeInterval.
         */
        static long getCheckedInterval(Builder builder) {
            return builder.checkedInterval;
        }

        static double getDeltaCIncOverThreshold2(Builder builder) {
            return builder.deltaCIncOverThreshold;
        }

        static double getDeltaCThreshold2(Builder builder) {
            return builder.deltaCThreshold;
        }

        static double getDeltaJVMIncOverThreshold2(Builder builder) {
            return builder.deltaJVMIncOverThreshold;
        }

        static double getDeltaJVMThreshold2(Builder builder) {
            return builder.deltaJVMThreshold;
        }

        static int getDeltaThreshold2(Builder builder) {
            return builder.deltaThreshold;
        }

        static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        static double getJavaRapidGrowthThreshold2(Builder builder) {
            return builder.javaRapidGrowthThreshold;
        }

        static double getJavaRate3(Builder builder) {
            return builder.javaRate;
        }

        static double getJavaStartRapidGrowthThreshold2(Builder builder) {
            return builder.javaStartRapidGrowthThreshold;
        }

        static int getListMaxSize3(Builder builder) {
            return builder.listMaxSize;
        }

        static double getNativeRapidGrowthThreshold2(Builder builder) {
            return builder.nativeRapidGrowthThreshold;
        }

        static double getNativeStartRapidGrowthThreshold2(Builder builder) {
            return builder.nativeStartRapidGrowthThreshold;
        }

        static int getNativeUsed3(Builder builder) {
            return builder.nativeUsed;
        }

        static int getReportSize3(Builder builder) {
            return builder.reportSize;
        }

        static int getReportThreshold3(Builder builder) {
            return builder.reportThreshold;
        }

        static int getTotalUsed3(Builder builder) {
            return builder.totalUsed;
        }

        public Builder setCheckedInterval(long checkedInterval) {
            this.checkedInterval = checkedInterval;
            return this;
        }


        public Builder setDeltaCIncOverThreshold(double deltaCIncOverThreshold) {
            this.deltaCIncOverThreshold = deltaCIncOverThreshold;
            return this;
        }

        public Builder setDeltaCThreshold(double deltaCThreshold) {
            this.deltaCThreshold = deltaCThreshold;
            return this;
        }

        public Builder setDeltaJVMIncOverThreshold(double deltaJVMIncOverThreshold) {
            this.deltaJVMIncOverThreshold = deltaJVMIncOverThreshold;
            return this;
        }

        public Builder setDeltaJVMThreshold(double deltaJVMThreshold) {
            this.deltaJVMThreshold = deltaJVMThreshold;
            return this;
        }

        public Builder setDeltaThreshold(int deltaThreshold) {
            this.deltaThreshold = deltaThreshold;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setJavaRapidGrowthThreshold(double javaRapidGrowthThreshold) {
            this.javaRapidGrowthThreshold = javaRapidGrowthThreshold;
            return this;
        }

        /**
         * Stored exactly as passed; nothing here restricts the range of the ratio.
         */
        public Builder setJavaRate(double javaRate) {
            this.javaRate = javaRate;
            return this;
        }


        public Builder setJavaStartRapidGrowthThreshold(double javaStartRapidGrowthThreshold) {
            this.javaStartRapidGrowthThreshold = javaStartRapidGrowthThreshold;
            return this;
        }

        public Builder setListMaxSize(int listMaxSize) {
            this.listMaxSize = listMaxSize;
            return this;
        }

        public Builder setNativeRapidGrowthThreshold(double nativeRapidGrowthThreshold) {
            this.nativeRapidGrowthThreshold = nativeRapidGrowthThreshold;
            return this;
        }


        public Builder setNativeStartRapidGrowthThreshold(double nativeStartRapidGrowthThreshold) {
            this.nativeStartRapidGrowthThreshold = nativeStartRapidGrowthThreshold;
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

        public Builder setTotalUsed(int totalUsed) {
            this.totalUsed = totalUsed;
            return this;
        }

        /**
         * Returns a new config on each call, so two builds from one Builder give distinct objects
         * with equal values, unless a patch handles the call.
         */
        public CTMonitorMemoryConfigV2 build() {
            // PatchProxy checks changeQuickRedirect for a replacement of this method, passing no
            // arguments and no parameter types. When a replacement exists, isSupported is true and
            // its result is returned instead of a config built here.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39748, new Class[0]);
            if (patchProxyResult.isSupported) {
                return (CTMonitorMemoryConfigV2) patchProxyResult.result;
            }
            // Normal path: the constructor reads this Builder's current field values.
            return new CTMonitorMemoryConfigV2(this);
        }

    }

}
