/*
 * Immutable thresholds and switches for hitch and jank monitoring: touch, click, frame and three
 * scroll timings, a screenshot flag, a jank-detection flag and an optional per-Activity callback.
 * Callers set the values by chaining Builder setters. They are copied once, through
 * package-private static readers, when build() calls the private constructor. Nothing is validated
 * or defaulted beyond Java's own field defaults, so an unset timing reads 0, an unset flag reads
 * false and an unset callback reads null.
 */
package ctrip.business.performance.config;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTMonitorHitchConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional hook that yields a boolean for a given Activity; consumers reach it through
     * getHitchCallback and must handle its absence.
     */
    public interface HitchCallback {
        boolean isPageEnableDetect(Activity activity);
    }

    /**
     * May be null, as the Builder does not require a callback.
     */
    private final HitchCallback mHitchCallback;
    private final long mTouchBlockTime;
    private final long mClickBlockTime;
    private final long mFrameBlockTime;
    private final long mScrollDropTime;
    private final long mScrollBlockTime;
    private final long mScrollFrozenTime;
    private final boolean mOpenScreenShot;
    private final boolean mEnableJankDetect;

    /**
     * Snapshot of the Builder at build time; later setter calls do not change this instance.
     */
    private CTMonitorHitchConfig(Builder builder) {
        this.mHitchCallback = Builder.getHitchCallback2(builder);
        this.mTouchBlockTime = Builder.getTouchBlockTime2(builder);
        this.mClickBlockTime = Builder.getClickBlockTime2(builder);
        this.mFrameBlockTime = Builder.getFrameBlockTime2(builder);
        this.mScrollDropTime = Builder.getScrollDropTime2(builder);
        this.mScrollBlockTime = Builder.getScrollBlockTime2(builder);
        this.mScrollFrozenTime = Builder.getScrollFrozenTime2(builder);
        this.mOpenScreenShot = Builder.isOpenScreenShot2(builder);
        this.mEnableJankDetect = Builder.isEnableJankDetect2(builder);
    }

    public long getClickBlockTime() {
        return this.mClickBlockTime;
    }

    /**
     * Still filled from setFrameBlockTime even though that setter is marked deprecated.
     */
    public long getFrameBlockTime() {
        return this.mFrameBlockTime;
    }

    /**
     * Returns null when setHitchCallback was never called or was called with null, hence the
     * Nullable marker.
     */
    @Nullable
    public HitchCallback getHitchCallback() {
        return this.mHitchCallback;
    }

    public long getScrollBlockTime() {
        return this.mScrollBlockTime;
    }

    public long getScrollDropTime() {
        return this.mScrollDropTime;
    }

    public long getScrollFrozenTime() {
        return this.mScrollFrozenTime;
    }

    public long getTouchBlockTime() {
        return this.mTouchBlockTime;
    }

    /**
     * False unless setEnableJankDetect(true) was called, because the Builder leaves the flag at
     * its default.
     */
    public boolean isEnableJankDetect() {
        return this.mEnableJankDetect;
    }

    public boolean isOpenScreenShot() {
        return this.mOpenScreenShot;
    }

    /**
     * Holds mutable draft values; one Builder can build several configs, each taking the values
     * current at its build() call.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long mClickBlockTime;
        private boolean mEnableJankDetect;
        private long mFrameBlockTime;
        private HitchCallback mHitchCallback;
        private boolean mOpenScreenShot;
        private long mScrollBlockTime;
        private long mScrollDropTime;
        private long mScrollFrozenTime;
        private long mTouchBlockTime;

        /**
         * Static, package-private readers that the outer constructor uses to copy the private
         * Builder fields.
         */
        static long getClickBlockTime2(Builder builder) {
            return builder.mClickBlockTime;
        }

        static boolean isEnableJankDetect2(Builder builder) {
            return builder.mEnableJankDetect;
        }

        static long getFrameBlockTime2(Builder builder) {
            return builder.mFrameBlockTime;
        }

        static HitchCallback getHitchCallback2(Builder builder) {
            return builder.mHitchCallback;
        }

        static boolean isOpenScreenShot2(Builder builder) {
            return builder.mOpenScreenShot;
        }

        static long getScrollBlockTime2(Builder builder) {
            return builder.mScrollBlockTime;
        }

        static long getScrollDropTime2(Builder builder) {
            return builder.mScrollDropTime;
        }

        static long getScrollFrozenTime2(Builder builder) {
            return builder.mScrollFrozenTime;
        }

        static long getTouchBlockTime2(Builder builder) {
            return builder.mTouchBlockTime;
        }

        public CTMonitorHitchConfig build() {
            // When a Robust patch is active for this method, its supported result is returned and
            // the constructor is skipped.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39746, new Class[0]);
            if (proxy.isSupported) {
                return (CTMonitorHitchConfig) proxy.result;
            }
            return new CTMonitorHitchConfig(this);
        }

        public Builder setClickBlockTime(long clickBlockTime) {
            this.mClickBlockTime = clickBlockTime;
            return this;
        }

        public Builder setEnableJankDetect(boolean enableJankDetect) {
            this.mEnableJankDetect = enableJankDetect;
            return this;
        }

        /**
         * Deprecated but still working: the value is stored and carried into the built config like
         * any other setting.
         */
        @Deprecated
        public Builder setFrameBlockTime(long frameBlockTime) {
            this.mFrameBlockTime = frameBlockTime;
            return this;
        }

        /**
         * Accepts null, which leaves getHitchCallback returning null in the built config.
         */
        public Builder setHitchCallback(HitchCallback hitchCallback) {
            this.mHitchCallback = hitchCallback;
            return this;
        }

        public Builder setOpenScreenShot(boolean openScreenShot) {
            this.mOpenScreenShot = openScreenShot;
            return this;
        }

        public Builder setScrollBlockTime(long scrollBlockTime) {
            this.mScrollBlockTime = scrollBlockTime;
            return this;
        }

        public Builder setScrollDropTime(long scrollDropTime) {
            this.mScrollDropTime = scrollDropTime;
            return this;
        }

        public Builder setScrollFrozenTime(long scrollFrozenTime) {
            this.mScrollFrozenTime = scrollFrozenTime;
            return this;
        }

        /**
         * Stores the value as given; zero or negative values are not rejected here.
         */
        public Builder setTouchBlockTime(long touchBlockTime) {
            this.mTouchBlockTime = touchBlockTime;
            return this;
        }
    }
}
