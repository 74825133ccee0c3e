/*
 * Carries a detection interval in milliseconds and an optional callback. Instances can only be
 * made through the nested Builder, because the constructor is private. With no setters called,
 * build gives 1000 ms and a null callback.
 */
package ctrip.business.performance.config;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 内存监控检测配置，默认 1s 检测一次
 */
public class CTMonitorMemoryV3Config {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final long mDetectIntervalMs;
    private final MemoryCallback mMemoryCallback;

    /**
     * Reachable only from Builder.build, so every instance takes its values from a Builder.
     */
    private CTMonitorMemoryV3Config(Builder builder) {
        this.mDetectIntervalMs = Builder.getDetectIntervalMs2(builder);
        this.mMemoryCallback = Builder.getMemoryCallback2(builder);
    }

    public long getDetectIntervalMs() {
        return mDetectIntervalMs;
    }

    /**
     * Null unless setMemoryCallback was given an object, hence the Nullable mark; callers must
     * check before calling detectMemoryIssue.
     */
    @Nullable
    public MemoryCallback getMemoryCallback() {
        return mMemoryCallback;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long mDetectIntervalMs = 1000;
        private MemoryCallback mMemoryCallback = null;

        static long getDetectIntervalMs2(Builder builder) {
            return builder.mDetectIntervalMs;
        }

        static MemoryCallback getMemoryCallback2(Builder builder) {
            return builder.mMemoryCallback;
        }

        /**
         * Unless a PatchProxy replacement handles the call, returns a fresh config holding the
         * Builder's current interval and callback.
         */
        public CTMonitorMemoryV3Config build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39749, new Class[0]);
            if (patchProxyResult.isSupported) {
                return (CTMonitorMemoryV3Config) patchProxyResult.result;
            }
            return new CTMonitorMemoryV3Config(this);
        }

        /**
         * The value is not checked, so zero or negative intervals are stored as given.
         */
        public Builder setDetectIntervalMs(long detectIntervalMs) {
            this.mDetectIntervalMs = detectIntervalMs;
            return this;
        }

        public Builder setMemoryCallback(MemoryCallback memoryCallback) {
            this.mMemoryCallback = memoryCallback;
            return this;
        }

    }

    /**
     * 内存监控检测回调
     */
    public interface MemoryCallback {
        void detectMemoryIssue();
    }
}
